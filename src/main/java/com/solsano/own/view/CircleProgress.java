/*
 * Custom view that draws a circular progress button: a filled disc, a full ring, an arc covering
 * value percent of the ring from startAngle, and centered text. Setters store one style value,
 * request a redraw and return this for chaining. onDraw reads every value fresh and reuses one
 * Paint, resetting its style and color before each shape.
 */
package com.solsano.own.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 启动页右上角的圆形倒计时按钮：圆底、底环、按 value（0~100）画出的进度弧，中间是“跳过”。
 * 各 set 方法返回自身，可连写。
 */
public class CircleProgress extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int textColor = Color.BLACK;
	private int circleBackground = Color.WHITE;
	private int preProgressColor = Color.LTGRAY;
	private int progressColor = Color.RED;
	private int progressWidth = 6;
	private float paddingScale = 0.8f;
	/**
	 * Canvas angles start at three o'clock and grow clockwise, so 270 starts the arc at the top.
	 */
	private int startAngle = 270;
	/**
	 * Text size is in pixels and is not scaled for density.
	 */
	private int textSize = 28;
	private int value = 0;
	private String text = "跳过";

	public CircleProgress(Context context) {
		super(context);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleProgress setTextColor(int color) {
		textColor = color;
		invalidate();
		return this;
	}

	public CircleProgress setCircleBackgroud(int color) {
		circleBackground = color;
		invalidate();
		return this;
	}

	/** 底环颜色 */
	public CircleProgress setPreProgress(int color) {
		preProgressColor = color;
		invalidate();
		return this;
	}

	/** 进度弧颜色 */
	public CircleProgress setProgress(int color) {
		progressColor = color;
		invalidate();
		return this;
	}

	public CircleProgress setProdressWidth(int width) {
		progressWidth = width;
		invalidate();
		return this;
	}

	/** 圆底半径占控件半径的比例 */
	public CircleProgress setPaddingscale(float scale) {
		paddingScale = scale;
		invalidate();
		return this;
	}

	public CircleProgress setStartAngle(int angle) {
		startAngle = angle;
		invalidate();
		return this;
	}

	public CircleProgress setTextSize(int size) {
		textSize = size;
		invalidate();
		return this;
	}

	/** 进度 0~100 */
	public CircleProgress setValue(int value) {
		// Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
		this.value = Math.max(0, Math.min(100, value));
		invalidate();
		return this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Subtracting half the stroke keeps the ring inside the view: 100x80 with width 6 gives cx
		// 50, cy 40, radius 37.
		float radius = Math.min(cx, cy) - progressWidth / 2f;
		// Before layout, or when the stroke is wider than the view, nothing is drawn.
		if (radius <= 0) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(circleBackground);
		// The disc is drawn first so the ring and arc paint over it; the default scale 0.8 leaves
		// a gap inside the ring.
		canvas.drawCircle(cx, cy, radius * paddingScale, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(progressWidth);
		paint.setColor(preProgressColor);
		canvas.drawCircle(cx, cy, radius, paint);

		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setColor(progressColor);
		// Sweep is value percent of a full turn, so value 25 gives 90 degrees; false means no
		// lines back to the center.
		canvas.drawArc(oval, startAngle, 360f * value / 100f, false, paint);

		if (text != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics fm = paint.getFontMetrics();
			// ascent is negative, so subtracting the average of ascent and descent moves the
			// baseline down and centers the glyphs on cy.
			canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, paint);
		}
	}
}
