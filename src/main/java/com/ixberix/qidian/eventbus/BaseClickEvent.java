/*
 * Bundles a clicked resource id, an attached object of type T and its position.
 */
package com.ixberix.qidian.eventbus;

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
