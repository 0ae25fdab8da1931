/*
 * Holds an int isSub value plus account id and open id strings, set after construction.
 */
package com.ixberix.cnwest.eventbus;

public class SubMainChangeEvent {

    public int isSub;
    public String accountId;
    public String openId;

    public SubMainChangeEvent() {
    }
}
