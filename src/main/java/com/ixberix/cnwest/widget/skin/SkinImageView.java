/*
 * Keeps an image view's android:src and android:background in step with the current skin. The
 * constructor records both resource ids from XML, and setImageResource records a new source id.
 * onSkinChange looks up whichever ids are non-zero through SkinCompatResources. The view registers
 * with the default EventBus only while attached, and because the subscription is sticky the latest
 * skin event is also applied at registration.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinImageView extends AppCompatImageView {
    /**
     * Resource id of the image source, 0 when none was given. The id is kept rather than the
     * drawable so each skin change can look it up again.
     */
    private int mSrcResId;
    private int mBackReskId;


    public SkinImageView(Context context) {
        this(context, null);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs!=null){
            // getAttributeResourceValue returns the default 0 when src is missing or is not a
            // resource reference, which switches off the source re-skin.
            mSrcResId = attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android",
                    "src", 0);
            //获取背景ID
            mBackReskId = attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android",
                    "background", 0);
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
    public void setImageResource(int resid) {
        //这里只能设置本地的资源包括换肤资源.
        mSrcResId=resid;
        // The image is looked up through the skin resources rather than the platform, so it comes
        // from the active skin at once.
        setImageDrawable(SkinCompatResources.getInstance().getMipmap(mSrcResId));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event){
        if (mSrcResId!=0){
            //等下一次布局完成后再加载换肤图片,只执行一次.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // The listener removes itself first so the image is set once per skin event;
                // removeGlobalOnLayoutListener is the older name used before API 16.
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //获取皮肤资源接口单例的实例对象
                    Drawable drawable=SkinCompatResources.getInstance().getMipmap(mSrcResId);
                    setImageDrawable(drawable);
                }
            });
        }
        //判断背景资源ID是否为0
        if (mBackReskId!=0){
            // 获取皮肤资源接口的实例对象
            Drawable dr = SkinCompatResources.getInstance().getDrawable(mBackReskId);
            // setBackground exists only from API 16, so on older devices the original background
            // stays.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                setBackground(dr);
            }
        }
    }
}
