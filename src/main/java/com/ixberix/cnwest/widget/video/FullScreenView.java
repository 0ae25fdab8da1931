/*
 * Provides a full-screen container with an opaque black background (0xff000000) that turns the
 * back key into a callback. It records in isShow whether it is attached to a window. While
 * attached, it consumes the release of the back key and notifies an OnBackPressedListener.
 */
package com.ixberix.cnwest.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class FullScreenView extends RelativeLayout {
    private OnBackPressedListener pressedListener;

    private boolean isShow = false;


    public FullScreenView(Context context) {
        this(context, null);

    }

    public FullScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FullScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundColor(0xff000000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShow = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_UP of the back key is taken; the ACTION_DOWN still goes to super.
        // Returning true even with no listener swallows the press, so the default back handling
        // does not run while the view is attached.
        if (isShow && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (pressedListener != null) {
                pressedListener.OnPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setPressedListener(OnBackPressedListener pressedListener) {
        this.pressedListener = pressedListener;
    }


    @Override
    public void setKeepScreenOn(boolean isKeepScreenOn) {
        super.setKeepScreenOn(isKeepScreenOn);
    }


    public interface OnBackPressedListener {
        public void OnPressed();
    }
}
