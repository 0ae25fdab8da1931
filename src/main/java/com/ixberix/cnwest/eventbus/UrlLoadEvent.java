/*
 * Holds one url string, null until a caller assigns it after the empty constructor.
 */
package com.ixberix.cnwest.eventbus;

public class UrlLoadEvent {

    public String url;

    public UrlLoadEvent() {

    }
}
