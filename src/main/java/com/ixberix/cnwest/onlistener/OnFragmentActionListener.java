/*
 * Declares a single callback with no arguments and no result for implementers to receive.
 */
package com.ixberix.cnwest.onlistener;

public interface OnFragmentActionListener {
	void onFragmentAction();
}
