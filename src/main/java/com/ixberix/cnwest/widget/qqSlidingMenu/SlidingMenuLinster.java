/*
 * Declares two no-argument callbacks, open and close, for implementers.
 */
package com.ixberix.cnwest.widget.qqSlidingMenu;

public interface SlidingMenuLinster {
    void open();
    void close();
}
