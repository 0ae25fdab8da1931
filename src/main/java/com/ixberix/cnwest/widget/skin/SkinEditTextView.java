/*
 * EditText that reloads its background and text color from the active skin whenever a
 * SkinChangeEvent arrives. The constructor keeps the resource ids of android:background and
 * android:textColor from XML. Registration with the default EventBus lasts from attach to detach,
 * and the sticky subscription applies the latest skin as soon as the view attaches.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinEditTextView extends AppCompatEditText {

    private int mBgResId;
    private int mTextColorResId;

    public SkinEditTextView(Context context) {
        this(context, null);
    }

    public SkinEditTextView(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform EditText appearance whether the view is built
        // from XML or from code.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SkinEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            mBgResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
            mTextColorResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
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
        // The resource type decides the call: a drawable id becomes a background drawable and a
        // color id becomes a flat background color; any other type leaves the background
        // unchanged.
        if (mBgResId != 0) {
            String resourceTypeName = getResources().getResourceTypeName(mBgResId);

            if (TextUtils.equals("drawable", resourceTypeName)) {
                setBackgroundDrawable(SkinCompatResources.getInstance().getDrawable(mBgResId));
            }
            if (TextUtils.equals("color", resourceTypeName)) {
                setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
            }
        }
        // Only a textColor given as a resource reference is reloaded; a literal color in XML
        // leaves the id at 0.
        if (mTextColorResId != 0) {
            setTextColor(SkinCompatResources.getInstance().getColor(mTextColorResId));
        }
    }
}
