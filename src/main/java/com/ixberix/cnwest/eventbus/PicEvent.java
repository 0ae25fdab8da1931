/*
 * Holds a single picture string and a list of url strings, both null until assigned.
 */
package com.ixberix.cnwest.eventbus;

import java.util.List;

public class PicEvent {
    public String pic;
    public List<String> urls;
}
