/*
 * Binds a WheelPicker inside whatever content the dialog is given. Both setContentView overloads
 * end in the View one, which finds the first wheel in the view tree, or adds one, and installs the
 * column formatter on it. setData, setWheelPickerListener and getSelectItem only delegate to that
 * wheel, so they must be called after setContentView; before it the wheel field is null.
 */
package com.ixberix.cnwest.widget.wheelDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixberix.cnwest.bean.HotColumnBean;

import java.util.List;

/**
 * Bottom sheet with one WheelPicker, used to choose a hotline column. The content layout given to
 * setContentView holds the wheel (one is added when it has none). setData fills the wheel
 * (columns are shown by name), a tap on an item goes to the wheel listener, and getSelectItem
 * is the item in the middle of the wheel.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    private WheelPicker mWheelPicker;
    private View mContentView;

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public MyBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        mWheelPicker = findWheel(view);
        if (mWheelPicker == null) {
            mWheelPicker = new WheelPicker(getContext());
            // A ViewGroup gets the new wheel appended as its last child. Any other view is wrapped
            // in a vertical LinearLayout, with the view above the wheel, and that wrapper becomes
            // the content.
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(mWheelPicker, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                LinearLayout root = new LinearLayout(getContext());
                root.setOrientation(LinearLayout.VERTICAL);
                root.addView(view);
                root.addView(mWheelPicker);
                view = root;
            }
        }
        setWheelPicker(mWheelPicker);
        // Kept for getView, which searches this view, including the wrapper when one was made.
        mContentView = view;
        super.setContentView(view);
    }

    /**
     * Uses this wheel of the content for the data and the selection.
     */
    public void setWheelPicker(WheelPicker wheelPicker) {
        mWheelPicker = wheelPicker;
        // Replaces any formatter the wheel had. Columns show their name, and anything else shows
        // its String.valueOf text, e.g. "null" for a null item.
        mWheelPicker.setFormatter(new WheelPicker.Formatter() {
            @Override
            public String format(Object item) {
                if (item instanceof HotColumnBean) {
                    return ((HotColumnBean) item).getName();
                }
                return String.valueOf(item);
            }
        });
    }

    /**
     * A view of the content set with setContentView.
     */
    public View getView(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /**
     * Depth-first in child order, so when there are several wheels the first one in layout order
     * is used.
     */
    private static WheelPicker findWheel(View view) {
        if (view instanceof WheelPicker) {
            return (WheelPicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelPicker found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setData(List data) {
        mWheelPicker.setData(data);
    }

    public void setWheelPickerListener(WheelPicker.OnItemSelectedListener listener) {
        mWheelPicker.setOnItemSelectedListener(listener);
    }

    /**
     * Returns 0 both for the first item and for an empty wheel.
     */
    public int getSelectItem() {
        return mWheelPicker.getCurrentItemPosition();
    }
}
