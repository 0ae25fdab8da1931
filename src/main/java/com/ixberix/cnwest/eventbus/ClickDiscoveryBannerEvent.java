/*
 * Holds one untyped public object, null until a caller assigns it; no constructor is declared.
 */
package com.ixberix.cnwest.eventbus;

public class ClickDiscoveryBannerEvent {

    public Object obj;
}
