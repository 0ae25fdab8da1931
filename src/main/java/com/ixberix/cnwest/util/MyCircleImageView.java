/*
 * Draws a white 1 dp ring over CircleImageView's circular image, after the parent has drawn and
 * restored its clip.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 带白色描边的圆形图片（直播头像、账号头像）
 */
public class MyCircleImageView extends CircleImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyCircleImageView(Context context) {
        this(context, null);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        // A stroke width equal to the density is 1 dp in pixels.
        mBorderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            float stroke = mBorderPaint.getStrokeWidth();
            // The radius is inset by half the stroke so the ring falls inside the circle: a
            // 100-pixel view at density 2 has a 2-pixel stroke and radius 49, so the ring covers
            // 48 to 50 pixels from the centre.
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - stroke / 2, mBorderPaint);
        }
    }
}
