/*
 * Receives the tapped DivisionParentBean, before the selector asks its dialog to close.
 */
package com.ixberix.cnwest.widget.wheelDialog.BottomSheet;

import com.ixberix.cnwest.bean.DivisionParentBean;

/**
 * Told which division (department) was chosen in the AddressSelector.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(DivisionParentBean beanParent);
}
