/*
 * Generic holder that pairs a resource id, an object of type T and a position. All three are
 * public and are set together by the sole constructor.
 */
package com.ixberix.cnwest.eventbus;

public class BaseClickEvent<T> {
    public int resId;
    public T object;
    public int position;

    public BaseClickEvent(int resId, T object, int position) {
        this.resId = resId;
        this.object = object;
        this.position = position;
    }
}
