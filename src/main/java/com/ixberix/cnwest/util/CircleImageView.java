/*
 * Clips the image drawing to a circle centred in the view whose radius is half the shorter side.
 * The path is rebuilt every frame from the current size, and the canvas state is saved and
 * restored so the clip affects only this drawing.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（头像），按控件短边裁成圆形
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 裁剪路径需要软件绘制才有效
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The size is zero before layout; drawing unclipped then avoids a zero-radius path that
        // would hide everything.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        mPath.reset();
        // Example: a 120×80 view gets a circle at (60, 40) with radius 40, so 20 pixels are cut
        // away on the left and on the right.
        mPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
