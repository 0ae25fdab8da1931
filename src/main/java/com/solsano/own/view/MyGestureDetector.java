/*
 * Gesture listener that turns a horizontal fling into a switch to another activity. A fling of
 * more than 250 px to the left starts intentLeft, one to the right starts intentRight, and either
 * finishes the current activity with a fade. The context must be an Activity, and a side works
 * only when its class argument is non-null.
 */
package com.solsano.own.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

	private static final int SWIPE_MIN_DISTANCE = 250;
	private static final int SWIPE_MAX_OFF_PATH = 350;
	private static final int SWIPE_THRESHOLD_VELOCITY = 350;
	Intent intentLeft, intentRight;
	Context context;
	Class<?> clsLeft,clsRight;

	public MyGestureDetector(Intent intentLeft, Intent intentRight,
			Context context,Class<?> clsLeft,Class<?> clsRight) {
		this.intentLeft = intentLeft;
		this.intentRight = intentRight;
		this.clsLeft = clsLeft;
		this.clsRight = clsRight;
		this.context = context;
	}

	/*
	 * 重写手势监听类
	 * 
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling that drifts more than 350 px vertically is not a horizontal swipe.
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
			return false;
		}
		// right to left swipe
		if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			if (clsLeft != null) {
				context.startActivity(intentLeft);
				((Activity) context).overridePendingTransition(
						android.R.anim.fade_in, android.R.anim.fade_out);
				((Activity) context).finish();
			}
		} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			if (clsRight != null) {
				context.startActivity(intentRight);
				((Activity) context).finish();
				((Activity) context).overridePendingTransition(
						android.R.anim.fade_in, android.R.anim.fade_out);
			}
		}
		// Returns false in every case, so a fling is never reported as handled.
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Accepting every down keeps the detector tracking the gesture, so it can report the
		// fling.
		return true;
	}
}
