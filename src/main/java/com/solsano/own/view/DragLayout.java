package com.solsano.own.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.solsano.own.tools.UtilTools;

public class DragLayout extends RelativeLayout {

	private ViewDragHelper helper;
	private DragTextView mDragView;
	private int verticalRange;
	private boolean isDragView = false; // 是否拖动在textview上。
	
	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		helper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

			@Override
			public boolean tryCaptureView(View view, int arg1) {
				// Only the registered view can be captured; any other child is left in place.
				isDragView = (mDragView == view);
				return isDragView;
			}
			
			@Override
			  public int clampViewPositionVertical(View child, int top, int dy) {
				int topBound = getPaddingTop();
				// The lowest allowed top leaves 134 dp of the layout below the view.
				int bottomBound = getMeasuredHeight() - UtilTools.dip2px(getContext(), 134);
				int newTop = Math.min(Math.max(top, topBound), bottomBound);
				Log.d("DRAG","clampViewPositionVertical");
			  return newTop;
			  }

				@Override
				public int getViewVerticalDragRange(View child) {
					Log.d("DRAG","getViewVerticalDragRange");
					return verticalRange;
				}
			  
			  @Override
			  public int clampViewPositionHorizontal(View child, int left, 
					  int dx) {
				  	// Returning the current left cancels every horizontal movement.
				  	return child.getLeft();
				  }
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputed on each size change: height 1000 px, 134 dp as 268 px and no padding give
		// 732.
		verticalRange = getMeasuredHeight() - UtilTools.dip2px(getContext(), 134) - getPaddingTop();
	}
	
	public void toBottom(){
		// The view stays hidden until the posted offset has moved it, then is shown again.
		mDragView.setVisibility(View.INVISIBLE);
		requestLayout();
		post(new Runnable() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				// Offsetting by y minus verticalRange in the opposite direction sets y to
				// verticalRange: y 100 with range 732 gives -632, so the view moves down 632.
				int ary = (int) (ViewCompat.getY(mDragView)-verticalRange);
				ViewCompat.offsetTopAndBottom(mDragView, -ary);
				mDragView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void setDragView(DragTextView dragView){
		mDragView = dragView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		boolean b = false;
		if ((action == MotionEvent.ACTION_CANCEL)
				|| (action == MotionEvent.ACTION_UP)) {
			// Up and cancel end any capture in the helper and are never intercepted.
			helper.cancel();
			b = false;
		}else{
			b = helper.shouldInterceptTouchEvent(ev);
		}
		return b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b = false;
		switch(MotionEventCompat.getActionMasked(event)){
			case MotionEvent.ACTION_DOWN:
				// A down that did not start on the drag view returns false, so this layout gets no
				// more events of that gesture.
				if(!mDragView.isTouch()){
					return b;
				}
				break;
			case MotionEvent.ACTION_UP:
				mDragView.setTouch(false);
				break;
		}
		try{
			// Exceptions from the helper are printed and dropped, and the event is still reported
			// as consumed.
			helper.processTouchEvent(event);
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
}
