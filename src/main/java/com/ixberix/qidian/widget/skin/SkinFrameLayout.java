/*
 * Re-applies a frame layout's android:background as a skin color. The id is read once from XML.
 * Each SkinChangeEvent received while attached, including the sticky one delivered at
 * registration, looks it up through SkinCompatResources.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinFrameLayout extends FrameLayout {
    private int mBgColorResId;

    public SkinFrameLayout(Context context) {
        this(context,null);
    }

    public SkinFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs!=null){
            // Stays 0 when the attribute is absent, which leaves the background untouched on skin
            // changes.
            mBgColorResId=attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","background",0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach so the view is never registered twice, which the
        // default EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event){
        if (mBgColorResId!=0){
            // The id is looked up as a color resource only.
            setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgColorResId));
        }



    }

}
