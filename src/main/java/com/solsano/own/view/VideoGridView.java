/*
 * Grid view that draws a bitmap under its children on each draw, once for every three children.
 */
package com.solsano.own.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ixberix.cnwest.R;

public class VideoGridView extends GridView {

	private Bitmap background;
	public VideoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		int num = this.getChildCount();
		// The bitmap is decoded again on every draw pass.
		background=BitmapFactory.decodeResource(this.getResources(), R.drawable.fav_click);
		for(int i=0;i<num/3;i++){
			// Copies sit at x 20 and y i, so they differ by one pixel each: 9 children draw 3
			// copies at y 0, 1 and 2.
			canvas.drawBitmap(background, 20, i, null);
		}
		super.dispatchDraw(canvas);
	}
}
