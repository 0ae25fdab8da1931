/*
 * Popup bar of actions shown next to an anchor view. Each added ActionItem becomes a text button
 * in a horizontal track held by a PopupWindow; a click reports the item's position and id to the
 * listener and then closes the popup. show measures the track as it is at that moment, so items
 * should be added first.
 */
package com.solsano.own.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在某个视图上方弹出的一排操作（顶、复制、回复……），点击后回调 OnActionItemClickListener 并关闭。
 */
public class QuickAction {
	private final Context context;
	private final PopupWindow window;
	private final LinearLayout track;
	/**
	 * Used only to give each item its index; views join track in the same order.
	 */
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;

	public QuickAction(Context context) {
		this.context = context;
		track = new LinearLayout(context);
		track.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xE0333333);
		// 8 dp corners, converted to pixels by display density.
		bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
		track.setBackground(bg);
		window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with outside-touchable lets a tap outside close the popup
		// on older platforms.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		// Focusable lets the back key dismiss the popup.
		window.setFocusable(true);
	}

	public void addActionItem(ActionItem action) {
		actionItems.add(action);
		// Index and id are captured now, so the callback reports the values this item had when
		// added.
		final int pos = actionItems.size() - 1;
		final int actionId = action.getActionId();
		// 10 dp in pixels, used for the sides, with half of it above and below.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		TextView item = new TextView(context);
		item.setText(action.getTitle());
		item.setTextColor(Color.WHITE);
		item.setGravity(Gravity.CENTER);
		item.setPadding(pad, pad / 2, pad, pad / 2);
		if (action.getIcon() != null) {
			item.setCompoundDrawablesWithIntrinsicBounds(null, action.getIcon(), null, null);
		}
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					// The listener is read at click time, so it may be set after items are added.
					itemClickListener.onItemClick(QuickAction.this, pos, actionId);
				}
				dismiss();
			}
		});
		track.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	/** 显示在 anchor 上方（上方放不下时放在下方） */
	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Measured unconstrained to learn the popup's natural size before it is shown.
		track.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int height = track.getMeasuredHeight();
		int width = track.getMeasuredWidth();
		// Centers on the anchor: an anchor at x 100 and 200 wide with a 120-wide popup gives 100 +
		// 40 = 140.
		int x = location[0] + (anchor.getWidth() - width) / 2;
		int y = location[1] - height;
		// When there is no room above, the popup flips below the anchor; x is clamped at 0, but
		// the right edge is not.
		if (y < 0) {
			y = location[1] + anchor.getHeight();
		}
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
	}

	public void dismiss() {
		window.dismiss();
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}
}
