/*
 * Re-applies a linear layout's android:background from the current skin, trying it first as a
 * color and then as a drawable. The id comes from XML in the constructor. Each SkinChangeEvent
 * received while attached, including the sticky one at registration, triggers the lookup through
 * SkinCompatResources.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinLinearLayout extends LinearLayout {
    private int mBgColorResId;

    public SkinLinearLayout(Context context) {
        this(context,null);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs!=null){
            // Stays 0 when the attribute is absent, which turns the re-skin off.
            mBgColorResId=attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","background",0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach so the same view is never registered twice, which the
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

            // A Resources.NotFoundException from the color lookup sends the id down the drawable
            // path instead; other exceptions propagate.
            try {
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgColorResId));
            } catch (Resources.NotFoundException e) {
                //背景不是颜色资源时按drawable处理
                LogUtil.d("catch exception");
                Drawable dr = SkinCompatResources.getInstance().getDrawable(mBgColorResId);
                // setBackground exists from API 16, so below that the background stays unchanged.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                    setBackground(dr);
                }
            }
        }


    }

}
