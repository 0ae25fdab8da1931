/*
 * Clips the image to the view's rectangle with 4 dp corners, a radius converted to pixels once in
 * the constructor. Each frame rebuilds the rounded path from the current size, clips, draws and
 * restores the canvas. Software layer rendering is set up front, as in CircleImageView.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片，四个角圆角半径 4dp
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 3 the radius is 12 pixels, so clipping applies only once both sides
        // reach 24 pixels.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // 控件比圆角还小时不裁剪
        if (width >= mRadius * 2 && height >= mRadius * 2) {
            mPath.reset();
            mRect.set(0, 0, width, height);
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            int save = canvas.save();
            // save and restoreToCount limit the clip to this drawing.
            canvas.clipPath(mPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
