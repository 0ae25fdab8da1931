/*
 * Holds an id and a show type, both defaulting to -1, and a name defaulting to empty.
 */
package com.ixberix.cnwest.eventbus;

public class JumpEvent {
    public int id = -1;
    public int showType = -1;
    public String name = "";
}
