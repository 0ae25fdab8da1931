/*
 * Re-applies the collapsing toolbar layout's android:background as a skin color. The id is read
 * once from XML in the constructor. Each SkinChangeEvent received while attached, including a
 * sticky one delivered on registration, looks it up through SkinCompatResources.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinCollapsingToolBarLayout extends CollapsingToolbarLayout {
    private int mBgColorResId;

    public SkinCollapsingToolBarLayout(Context context) {
        this(context,null);
    }

    public SkinCollapsingToolBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinCollapsingToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs!=null){
            // Stays 0 when the background is missing, which turns the re-skin off.
            mBgColorResId=attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","background",0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the calls paired; the default
        // EventBus throws if the same subscriber registers twice.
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
            // The id is read as a color, so the re-skin suits a color background.
            setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgColorResId));
        }



    }

}
