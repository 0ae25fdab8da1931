/*
 * Draws a filled triangle that fills its width × height box and points in one of four directions.
 * Color, width, height and direction come from the SanJiaoView styleable attributes, read by
 * index. The defaults are black, 50 px, 50 px and TOP. The view always measures to that fixed
 * size, whatever layout params it gets, so NewsFeedBackPopupWindow can use its layout params only
 * to place it with a left margin.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixberix.cnwest.R;

public class SanJiaoView extends View {
    private final static int TOP = 0;
    private final static int BOTTOM = 1;
    private final static int RIGHT = 2;
    private final static int LEFT = 3;

    private Paint mPaint = new Paint();
    private int color = Color.BLACK;
    private int width = 50;
    private int height = 50;
    /**
     * Holds one of TOP, BOTTOM, RIGHT or LEFT. Any other value draws nothing, because the path
     * stays empty.
     */
    private int direction = 0;

    public SanJiaoView(Context context) {
        super(context);
    }

    public SanJiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SanJiaoView, 0, 0);
        // Index 0 is the color, 3 the width, 2 the height and 1 the direction; the field defaults
        // apply when an attribute is missing.
        color = typedArray.getColor(0, color);
        width = (int) typedArray.getDimension(3, width);
        height = (int) typedArray.getDimension(2, height);
        direction = typedArray.getInt(1, direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size super computed, so match_parent or fixed sizes in layouts have no
        // effect.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // In each direction, the apex sits at the middle of one side and the base spans the
        // opposite side. width / 2 is integer division, so with width 25 the TOP apex lands at x =
        // 12.
        switch (direction) {
            // The base runs along the bottom edge and the apex sits at the top center, pointing
            // up.
            case TOP:
                path.moveTo(0f, height); // 设置Path的起点
                path.lineTo(width, height); // 画向终点
                path.lineTo(width / 2, 0f); // 画向终点
                break;
            // The base runs along the top edge and the apex sits at the bottom center, pointing
            // down.
            case BOTTOM:
                path.moveTo(0f, 0f); // 设置Path的起点
                path.lineTo(width / 2, height); // 画向终点
                path.lineTo(width, 0f); // 画向终点
                break;
            // The base runs along the left edge and the apex sits at the right middle.
            case RIGHT:
                path.moveTo(0f, 0f); // 设置Path的起点
                path.lineTo(0f, height); // 画向终点
                path.lineTo(width, height/2); // 画向终点
                break;
            // The apex sits at the left middle and the base runs along the right edge.
            case LEFT:
                path.moveTo(0f, height / 2); // 设置Path的起点
                path.lineTo(width, height); // 画向终点
                path.lineTo(width, 0f); // 画向终点
                break;
            default:
                break;
        }
        path.close();
        canvas.drawPath(path, mPaint);
    }


}
