/*
 * Wraps one AddressSelector in a themed Dialog and forwards data and listeners to it. The
 * selector's close text and item taps only call the close listener, so whoever sets that listener
 * must dismiss the dialog. A touch outside cancels the dialog directly without calling it.
 */
package com.ixberix.cnwest.widget.wheelDialog.BottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixberix.cnwest.R;

import java.util.List;

/**
 * Bottom dialog holding an AddressSelector for choosing the division of a hotline message.
 * setRootData fills the list; the listeners are those of the selector.
 */
public class BottomDialog extends Dialog {

    private AddressSelector selector;

    public BottomDialog(Context context) {
        super(context, R.style.DialogTheme);
        init(context);
    }

    private void init(Context context) {
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show so they act on the window now showing: pinned to the bottom, full
        // width and as tall as its content. The decor padding is removed so the sheet reaches the
        // screen edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public void setRootData(List list) {
        selector.setData(list);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }
}
