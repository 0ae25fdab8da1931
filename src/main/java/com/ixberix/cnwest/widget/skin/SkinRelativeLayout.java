/*
 * A RelativeLayout whose background follows the app's skin. It keeps the android:background
 * resource id from XML and listens for SkinChangeEvent only while attached. On each event it
 * reloads that id through SkinCompatResources. The subscription is sticky, so registering on
 * attach also delivers the last posted skin event at once.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinRelativeLayout extends RelativeLayout {
    private int mBgColorResId;
    private int mSrcResId;

    public SkinRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when created from code
        if (attrs != null) {
            // Stays 0 when the attribute is missing or is not a resource reference, and then
            // onSkinChange does nothing.
            mBgColorResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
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

    @SuppressWarnings("deprecation")
    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        if (mBgColorResId != 0) {
            try {
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgColorResId));
            } catch (Resources.NotFoundException e) {
                // When the id cannot be resolved as a color, the same id is retried as a drawable;
                // below API 16 this fallback leaves the background unchanged.
                Drawable drawable = SkinCompatResources.getInstance().getDrawable(mBgColorResId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackground(drawable);
                }
            }
        }
    }
}
