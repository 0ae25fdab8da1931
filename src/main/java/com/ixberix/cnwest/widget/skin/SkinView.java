/*
 * A plain View whose background color follows the active skin. The constructor records the
 * resource id behind android:background. While attached, the view is registered on the default
 * EventBus. Each sticky SkinChangeEvent then re-resolves that id through SkinCompatResources and
 * applies it as the background color. Because the event is sticky, a view attached after a skin
 * switch still receives the latest event as soon as it registers.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinView extends View {


    private int mBgColorResId;

    public SkinView(Context context) {
        this(context,null);
    }

    public SkinView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a resource reference yields a nonzero id; a missing attribute or a literal color
        // value gives 0, and that turns off all skin updates in onSkinChange.
        mBgColorResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","background",0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keeps exactly one subscription per
        // attachment; the sticky event is delivered right away, so the first skin color is applied
        // on attach.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {

        // On NotFoundException the current background stays as it is, and only the id and its
        // resource name are logged.
        if ( mBgColorResId != 0){
            try {
                int i = SkinCompatResources.getInstance().getColor(mBgColorResId);
                setBackgroundColor(i);
            }catch (Resources.NotFoundException e)
            {
                LogUtil.d("未找到的颜色 = "+mBgColorResId+ "name ="+getResources().getResourceName(mBgColorResId));
            }

        }

    }

}
