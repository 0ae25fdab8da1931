/*
 * Holds no fields, so its type alone conveys the message and there is nothing to set.
 */
package com.ixberix.cnwest.eventbus;

public class ChangeSearch {
    public ChangeSearch() {
    }
}
