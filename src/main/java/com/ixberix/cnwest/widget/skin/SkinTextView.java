/*
 * Reapplies text color and background from the skin library each time a SkinChangeEvent arrives
 * while the view is attached. The resource ids are captured once from the inflation attributes.
 * The sticky subscription delivers the latest event on each attach, so a view added later starts
 * in the current skin.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * TextView whose android:textColor and android:background resources are read again from the
 * active skin on every SkinChangeEvent.
 */
public class SkinTextView extends AppCompatTextView {
    /**
     * Cleared to 0 once a color lookup fails, so later skin changes no longer try it.
     */
    private int mTextColorResId;
    private int mBgResId;

    public SkinTextView(Context context) {
        this(context, null);
    }

    public SkinTextView(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle so that inflation without an explicit style gets the
        // same defaults as a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when created from code; both ids then stay 0 and skin changes do nothing.
        if (attrs != null) {
            mTextColorResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
            mBgResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment and unregistration follows detachment, so a detached
        // view receives no events and the bus drops its reference.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        if (mTextColorResId != 0) {
            // A textColor that is a selector cannot be read as a plain color; the old one stays.
            try {
                setTextColor(SkinCompatResources.getInstance().getColor(mTextColorResId));
            } catch (Resources.NotFoundException e) {
                mTextColorResId = 0;
            }
        }
        if (mBgResId != 0) {
            // The background id may name a color or a drawable: color first, then drawable.
            try {
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
            } catch (Resources.NotFoundException e) {
                setBackground(SkinCompatResources.getInstance().getDrawable(mBgResId));
            }
        }
    }
}
