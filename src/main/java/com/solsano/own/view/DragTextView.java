/*
 * Text view that sets a flag when a down event reaches it and keeps it until setTouch clears it;
 * DragLayout reads this flag to accept a drag only when it began on this view. Other touch
 * handling is left to TextView.
 */
package com.solsano.own.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class DragTextView extends TextView {
	
	private boolean isTouch;

	public DragTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("Drag", "DT DOWN");
		switch(MotionEventCompat.getActionMasked(event)){
		case MotionEvent.ACTION_DOWN:
			isTouch = true;
			break;
		}
		return super.onTouchEvent(event);
	}
	
	public boolean isTouch(){
		return isTouch;
	}
	
	public void setTouch(boolean p){
		isTouch = p;
	}
}
