package com.solsano.own.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片（图集浏览）：双指缩放、双击放大/还原、放大后拖动。
 * 未放大时 pagerCanScroll() 为 true，由 GalleryViewPager 翻页；放大后拖到左/右边缘时
 * onLeftSide/onRightSide 为 true，继续向外拖才翻页。
 */
public class TouchImageView extends ImageView {
	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private float saveScale = 1f;
	/** 图片适应控件后的宽高 */
	private float origWidth;
	private float origHeight;
	private int viewWidth;
	private int viewHeight;
	private final PointF last = new PointF();
	private boolean dragging = false;

	public boolean onLeftSide = false;
	public boolean onTopSide = false;
	public boolean onRightSide = false;
	public boolean onBottomSide = false;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (saveScale > MIN_SCALE) {
					resetScale();
				} else {
					scaleBy(DOUBLE_TAP_SCALE / saveScale, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}
		});
	}

	/** 未放大时可以翻页 */
	public boolean pagerCanScroll() {
		return saveScale <= MIN_SCALE + 0.01f;
	}

	/** 还原为适应控件的大小 */
	public void resetScale() {
		saveScale = 1f;
		fitImageToView();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		saveScale = 1f;
		fitImageToView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		fitImageToView();
	}

	private void fitImageToView() {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || viewWidth == 0
				|| viewHeight == 0) {
			return;
		}
		float dw = d.getIntrinsicWidth();
		float dh = d.getIntrinsicHeight();
		float scale = Math.min(viewWidth / dw, viewHeight / dh);
		matrix.reset();
		matrix.setScale(scale, scale);
		origWidth = dw * scale;
		origHeight = dh * scale;
		matrix.postTranslate((viewWidth - origWidth) / 2f, (viewHeight - origHeight) / 2f);
		setImageMatrix(matrix);
		updateSides();
	}

	private void scaleBy(float factor, float focusX, float focusY) {
		float origScale = saveScale;
		saveScale *= factor;
		if (saveScale > MAX_SCALE) {
			saveScale = MAX_SCALE;
			factor = MAX_SCALE / origScale;
		} else if (saveScale < MIN_SCALE) {
			saveScale = MIN_SCALE;
			factor = MIN_SCALE / origScale;
		}
		matrix.postScale(factor, factor, focusX, focusY);
		fixTranslation();
		setImageMatrix(matrix);
		updateSides();
	}

	/** 图片小于控件时居中，大于控件时不露出空白 */
	private void fixTranslation() {
		matrix.getValues(values);
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];
		float imgW = origWidth * saveScale;
		float imgH = origHeight * saveScale;
		float fixX = fixTrans(transX, viewWidth, imgW);
		float fixY = fixTrans(transY, viewHeight, imgH);
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	private float fixTrans(float trans, float viewSize, float contentSize) {
		float min;
		float max;
		if (contentSize <= viewSize) {
			float center = (viewSize - contentSize) / 2f;
			return center - trans;
		}
		min = viewSize - contentSize;
		max = 0;
		if (trans < min) {
			return min - trans;
		}
		if (trans > max) {
			return max - trans;
		}
		return 0;
	}

	private void updateSides() {
		matrix.getValues(values);
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];
		float imgW = origWidth * saveScale;
		float imgH = origHeight * saveScale;
		onLeftSide = transX >= -1f;
		onRightSide = transX + imgW <= viewWidth + 1f;
		onTopSide = transY >= -1f;
		onBottomSide = transY + imgH <= viewHeight + 1f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			last.set(curr);
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging && !scaleDetector.isInProgress() && !pagerCanScroll()) {
				float dx = curr.x - last.x;
				float dy = curr.y - last.y;
				float imgW = origWidth * saveScale;
				float imgH = origHeight * saveScale;
				matrix.postTranslate(imgW <= viewWidth ? 0 : dx, imgH <= viewHeight ? 0 : dy);
				fixTranslation();
				setImageMatrix(matrix);
				updateSides();
			}
			last.set(curr);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}
}
