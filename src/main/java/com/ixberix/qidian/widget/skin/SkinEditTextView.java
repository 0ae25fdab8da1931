/*
 * Keeps an edit text's background and text color in step with the skin. The constructor records
 * the android:background and android:textColor ids. Each SkinChangeEvent received while attached
 * looks them up through SkinCompatResources, and the sticky subscription also applies the last
 * posted event at registration.
 */
package com.ixberix.qidian.widget.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixberix.qidian.eventbus.SkinChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinEditTextView extends AppCompatEditText {
    private int mBgResId;
    private int mTextColorResId;

    public SkinEditTextView(Context context) {
        this(context,null);
    }

    public SkinEditTextView(Context context, AttributeSet attrs) {
        // Passing editTextStyle rather than 0 keeps the platform's default edit-text look when no
        // style is given in XML.
        this(context, attrs,android.R.attr.editTextStyle);
    }

    public SkinEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs!=null){
            //获取背景ID.
            mBgResId=attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","background",0);
            //获取文本颜色ID
            mTextColorResId=attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","textColor",0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach so the view is only registered while attached and never
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event){
        if (mBgResId!=0){
            // The resource type name of the id picks the lookup: drawable backgrounds go through
            // getDrawable and color backgrounds through getColor. Any other type leaves the
            // background as it is.
            String typeNameStr=getResources().getResourceTypeName(mBgResId);
            if (TextUtils.equals("drawable",typeNameStr)){
                setBackgroundDrawable(SkinCompatResources.getInstance().getDrawable(mBgResId));
            }
            if (TextUtils.equals("color",typeNameStr)){
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
            }
        }

        if (mTextColorResId!=0){
            // The text color id is always looked up as a color resource.
            setTextColor(SkinCompatResources.getInstance().getColor(mTextColorResId));
        }

    }


}
