// Stand-in for LikeButton (not served): an icon button that toggles between a like and an unlike drawable on click and tells its listener.
package com.like;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final ImageView icon;
    private Drawable likeDrawable;
    private Drawable unLikeDrawable;
    private OnLikeListener likeListener;
    private boolean isChecked;
    private boolean isEnabled = true;

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        likeDrawable = heart(0xFFE5534B);
        unLikeDrawable = heart(0xFFAAAAAA);
        updateIcon();
        setOnClickListener(this);
    }

    /** The default icon (a heart) until the app sets its own drawables. */
    private Drawable heart(int color) {
        Path path = new Path();
        path.moveTo(12, 21);
        path.cubicTo(5, 15.5f, 2, 12, 2, 8);
        path.cubicTo(2, 5, 4.5f, 3, 7, 3);
        path.cubicTo(9, 3, 11, 4.5f, 12, 6);
        path.cubicTo(13, 4.5f, 15, 3, 17, 3);
        path.cubicTo(19.5f, 3, 22, 5, 22, 8);
        path.cubicTo(22, 12, 19, 15.5f, 12, 21);
        path.close();
        ShapeDrawable d = new ShapeDrawable(new PathShape(path, 24, 24));
        d.getPaint().setColor(color);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        d.setIntrinsicWidth(size);
        d.setIntrinsicHeight(size);
        return d;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled) {
            return;
        }
        // No animation runs here, while the library also plays its burst animation when the button
        // becomes liked.
        isChecked = !isChecked;
        updateIcon();
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    private void updateIcon() {
        icon.setImageDrawable(isChecked ? likeDrawable : unLikeDrawable);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        isChecked = status != null && status;
        updateIcon();
    }

    public boolean isLiked() {
        return isChecked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        isEnabled = enabled;
    }

    public void setLikeDrawableRes(int resId) {
        likeDrawable = ContextCompat.getDrawable(getContext(), resId);
        updateIcon();
    }

    public void setUnlikeDrawableRes(int resId) {
        unLikeDrawable = ContextCompat.getDrawable(getContext(), resId);
        updateIcon();
    }
}
