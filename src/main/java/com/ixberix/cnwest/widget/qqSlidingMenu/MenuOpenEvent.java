/*
 * Declares an empty class with no fields or methods.
 */
package com.ixberix.cnwest.widget.qqSlidingMenu;

public class MenuOpenEvent {
}
