/*
 * Auto-scrolls a list of comments at a slow, steady rate and toggles a companion view, hiding it
 * when the last item is visible and showing it otherwise. A self-reposting task re-runs every 10
 * ms while `running` is set, reaching the list only through a weak reference. `start`, `pause`,
 * `stop` and touch handling steer the two flags that the task reads. Touching the list pauses
 * scrolling, and releasing it restarts scrolling.
 */
package com.ixberix.cnwest.module.online.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
	/**
	 * Tick period in milliseconds. Each tick scrolls 2 pixels on each axis, so the list moves
	 * about 200 pixels per second while scrolling is allowed.
	 */
	private static final long delayTime = 10L;
	private boolean running;
	/**
	 * `running` keeps the task re-posting, while `canRun` only gates the scroll step. Pausing
	 * therefore keeps the polling and the companion-view toggling alive.
	 */
	private boolean canRun;
	private View mView;

	public AutoPollRecyclerView(Context context) {
		super(context);
	}

	AutoPollTask autoPollTask;

	public AutoPollRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation from XML uses this constructor, so lists declared in layouts get their poll
		// task here.
		autoPollTask = new AutoPollTask(this);
	}

	public void setTextView(View mView) {
		this.mView = mView;
		if (autoPollTask != null) {
			autoPollTask.setTextView(mView);
		}
	}

	static class AutoPollTask implements Runnable {
		private final WeakReference<AutoPollRecyclerView> mReference;
		private View mView;

		public AutoPollTask(AutoPollRecyclerView reference) {
			this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
		}

		public void setTextView(View mView) {
			this.mView = mView;
		}

		@Override
		public void run() {
			AutoPollRecyclerView recyclerView = mReference.get();
			// The task re-posts itself only while `running` is true, so `stop` ends the loop by
			// clearing the flag and removing the pending copy.
			if (recyclerView != null && recyclerView.running) {
				if (recyclerView.canRun) {
					recyclerView.scrollBy(2, 2);
				}
				recyclerView.postDelayed(recyclerView.autoPollTask, delayTime);
			}
			if (mView == null || recyclerView == null) {
				return;
			}
			if (isVisBottom(recyclerView)) {
				if (mView.getVisibility() == VISIBLE) {
					mView.setVisibility(GONE);
				}
			} else {
				if (mView.getVisibility() == GONE) {
					mView.setVisibility(VISIBLE);
				}
			}
		}
	}

	/**
	 * recyclerview是否滑到底部
	 */
	public static boolean isVisBottom(RecyclerView recyclerView) {
		// A missing or hidden list counts as being at the bottom, so the companion view is hidden.
		if (recyclerView == null || recyclerView.getVisibility() != VISIBLE) {
			return true;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		//当前最后一个可见View的位置
		int lastPosition = layoutManager.findLastVisibleItemPosition();
		// The list is at the bottom only when a child is laid out and the last visible position is
		// the final index. For example, with 20 items and position 19 visible it returns true, and
		// an empty list never counts as at the bottom.
		int childCount = layoutManager.getChildCount();
		//列表总数
		int allCount = layoutManager.getItemCount();
		recyclerView.getScrollState();

		//recyclerView滚动到底部判定
		return childCount > 0 && lastPosition == allCount - 1;
	}

	public void start() {
		// Stopping first removes the pending task, so repeated calls never leave two copies posted
		// at double the scroll speed.
		if (running) {
			stop();
		}
		canRun = true;
		running = true;
		postDelayed(autoPollTask, delayTime);
		// If the list already shows its end, scrolling is paused at once, but polling continues so
		// the view still reappears if more items arrive.
		if (isVisBottom(this)) {
			if (mView != null && mView.getVisibility() == VISIBLE) {
				mView.setVisibility(GONE);
			}
			pause();
		}

	}

	public void pause() {
		canRun = false;
	}

	public void stop() {
		running = false;
		removeCallbacks(autoPollTask);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (running) {
					//按住列表的时候让它停止滚动
					pause();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (running) {
					//松开列表的时候让它开始滚动
					start();
				}
				break;
		}
		return super.onTouchEvent(e);
	}
}
