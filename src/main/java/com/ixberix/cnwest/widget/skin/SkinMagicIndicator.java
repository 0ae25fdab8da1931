/*
 * Keeps the indicator's background in step with the skin by registering on the default EventBus
 * while attached. Because the subscription is sticky, the last SkinChangeEvent is delivered at
 * registration, so an indicator attached after a skin switch still gets the current skin.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * MagicIndicator whose android:background resource is reapplied from the active skin on every
 * SkinChangeEvent. The navigator and its title views handle their own colours.
 */
public class SkinMagicIndicator extends MagicIndicator {
    private int mBgResId;

    public SkinMagicIndicator(Context context) {
        this(context, null);
    }

    public SkinMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Raw resource id from the android namespace. It is 0 when the attribute is missing or
            // not a resource reference, and always 0 when built in code.
            mBgResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        if (mBgResId != 0) {
            try {
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
            } catch (Resources.NotFoundException e) {
                // When getColor throws, the same id is loaded as a drawable instead.
                setBackground(SkinCompatResources.getInstance().getDrawable(mBgResId));
            }
        }
    }
}
