/*
 * Rotating headline view that shows one item of a list at a time and moves to the next every five
 * seconds with a slide-and-fade transition. startPlay cycles through news titles and startKeyPlay
 * through search-keyword aliases. Each schedules a java.util.Timer whose ticks post setText onto
 * the UI thread, and each stores a restart Runnable. Detaching cancels the timer, and the next
 * attach runs the stored Runnable to resume. Skin events reload the background and recolor the
 * TextViews the factory produced, which are kept in list.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchTagBean;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class SkinSearchSwitchTextView extends TextSwitcher {

	private int Lines = 1;
	/**
	 * Every TextView the factory creates; ViewSwitcher.setFactory builds two, so this normally
	 * holds both children.
	 */
	private List<TextView> list = new ArrayList<TextView>();
	private List<NewsListBean> newsList = new ArrayList<>();
	/**
	 * Shared cursor into the current data; startPlay reduces it modulo len, while startKeyPlay
	 * wraps it back to 0.
	 */
	int position = 0;
	private Timer timer;
	/**
	 * Closure over the last list passed to startPlay or startKeyPlay, replayed by
	 * onAttachedToWindow when no timer is running.
	 */
	private Runnable mRestart;
	private int mBgResId;
	private int mTextColorResId;

	public SkinSearchSwitchTextView(Context context) {
		this(context, null);
	}

	public SkinSearchSwitchTextView(Context context, AttributeSet attr) {
		super(context, attr);
		mBgResId = attr == null ? 0 : attr.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
		mTextColorResId = attr == null ? 0 : attr.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
		this.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				TextView tv = new TextView(context);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_VERTICAL;
				tv.setLayoutParams(params);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				// Read when each view is built; setFactory runs in this constructor, so a later
				// setLines call does not change the two views that already exist.
				tv.setMaxLines(Lines);
				if (ProjectApplication.getInstance().isIsnight()) {
					tv.setTextColor(getResources().getColor(R.color.t808080));
				} else {
					tv.setTextColor(getResources().getColor(R.color.refresh));
				}
				tv.setTextSize(15.6f);
				list.add(tv);
				return tv;
			}
		});

		// Offsets are in pixels: incoming text starts 140px below and rises into place while
		// fading in over 1200ms, and outgoing text moves 70px up while fading out over 800ms.
		// AnimationSet(true) makes both parts of each set share one interpolator.
		Animation mFlipAnimationIn = new TranslateAnimation(0, 0, 140, 0);
		Animation mFlipAnimation = new TranslateAnimation(0, 0, 0, -70);

		Animation mFadeIn = new AlphaAnimation(0, 1);
		Animation mFadeOut = new AlphaAnimation(1, 0);


		AnimationSet set = new AnimationSet(true);
		set.addAnimation(mFlipAnimationIn);
		set.addAnimation(mFadeIn);
		set.setDuration(1200);

		AnimationSet set2 = new AnimationSet(true);
		set2.addAnimation(mFlipAnimation);
		set2.addAnimation(mFadeOut);
		set2.setDuration(800);
		this.setInAnimation(set);
		this.setOutAnimation(set2);

	}

	public void setLines(int line) {
		this.Lines = line;
	}

	int len;

	public int getPosition() {
		// Needs a prior startPlay or startKeyPlay so that len is nonzero. Example: len 3 and
		// position 7 give index 1.
		return position % len;
	}

	public static boolean isStart=false;

	public void startPlay(final List<NewsListBean> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		len = data.size();
		mRestart = new Runnable() {
			@Override
			public void run() {
				startPlay(data);
			}
		};
		// The first title shows at once only while position is below the number of factory views,
		// that is 0 or 1; otherwise the display waits for the first tick.
		if (position < list.size()) {
			setText(data.get(position % len).getTitle());
		}

		// Both branches schedule the same task; a running timer is cancelled first, so at most one
		// timer drives this view. The first tick comes after 5000ms and then every 5000ms.
		if (timer != null) {
			timer.cancel();
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// position is incremented on the timer thread and read later in the posted
					// Runnable, so the index is taken when the Runnable runs on the UI thread.
					position++;
					post(new Runnable() {

						@Override
						public void run() {
							setText(data.get(position % len).getTitle());
						}
					});
				}
			}, 5000, 5000);
		} else {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					position++;
					post(new Runnable() {

						@Override
						public void run() {
							setText(data.get(position % len).getTitle());
						}
					});
				}
			}, 5000, 5000);
		}
	}


	public void startKeyPlay(final List<SearchTagBean> data) {
		// isStart is static, so once any instance starts keyword play, this call returns early on
		// every instance until that view is detached.
		if (isStart) {
			return;
		}
		if(data == null || data.size() == 0){
			return;
		}
		isStart=true;
		len = data.size();
		mRestart = new Runnable() {
			@Override
			public void run() {
				startKeyPlay(data);
			}
		};
		if (position < list.size()) {
			setText(data.get(position % len).getAlias());
		}

		if (timer != null) {
			timer.cancel();
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {

					post(new Runnable() {

						@Override
						public void run() {
							// Here both the increment and the wrap happen on the UI thread: with 3
							// aliases, position goes 1, 2, 0, 1.
							position++;

							if (position >= data.size()) {
								position = 0;
							}
							setText(data.get(position).getAlias());

						}
					});
				}
			}, 5000, 5000);
		} else {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {

					post(new Runnable() {

						@Override
						public void run() {
							position++;

							if (position >= data.size()) {
								position = 0;
							}
							setText(data.get(position).getAlias());
						}
					});
				}
			}, 5000, 5000);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
		// Resumes playback after a detach; timer is null only before the first start or after
		// onDetachedFromWindow cleared it.
		if (timer == null && mRestart != null) {
			mRestart.run();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Lets any instance start keyword play again.
		isStart = false;
	}

	@Subscribe(sticky = true)
	public void onSkinChange(SkinChangeEvent event) {
		if (mBgResId != 0) {
			String resourceTypeName = getResources().getResourceTypeName(mBgResId);

			if (TextUtils.equals("drawable", resourceTypeName)) {
				setBackgroundDrawable(SkinCompatResources.getInstance().getDrawable(mBgResId));
			}
			if (TextUtils.equals("color", resourceTypeName)) {
				setBackgroundColor(SkinCompatResources.getInstance().getColor(mBgResId));
			}
		}



		LogUtil.d("skin Change " + list.size());
		// Night mode uses t808080, as the factory does; day mode uses frg_news_list_title instead
		// of the factory's refresh color.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (ProjectApplication.getInstance().isIsnight()) {
					list.get(i).setTextColor(getResources().getColor(R.color.t808080));
				} else {
					list.get(i).setTextColor(getResources().getColor(R.color.frg_news_list_title));
				}
			}
		}
	}
	public void setNewsList(List<NewsListBean> newsList) {
		this.newsList = newsList;
	}
}
