/*
 * Hosts four fragments behind four radio buttons and keeps exactly one of them visible. initView
 * creates the fragments (or reuses ones the fragment manager restored), adds any new ones to the
 * container and shows the first. Each radio click stores its index in position and calls
 * showCurrentFrg, which runs one show/hide transaction over the whole array. The saved position is
 * written on save and replayed through performClick on restore. onCreate registers a phone
 * broadcast receiver that onDestroy unregisters, and the back key needs a second press within 5
 * seconds before the task moves to the background.
 */
package com.ixberix.cnwest.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.fragment.FragmentLife;
import com.ixberix.cnwest.fragment.FragmentMine;
import com.ixberix.cnwest.fragment.FragmentNews;
import com.ixberix.cnwest.fragment.FragmentVideoAndAudio;
import com.solsano.own.base.BaseFragmentActivity;
import com.solsano.own.common.PointUtil;
import com.solsano.own.receiver.PhoneBroadcastReceiver;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.update.UpdateManager;

import java.util.Timer;
import java.util.TimerTask;

public class MainTabActivity extends BaseFragmentActivity {
	private RadioButton rbOne;
	private RadioButton rbTwo;
	private RadioButton rbThree;
	private RadioButton rbFour;

	/**
	 * Indexes 0–3 match position and the rbOne–rbFour order, so both click handling and show/hide
	 * loops rely on this ordering.
	 */
	private Fragment[] mCustomFragments;
	private FragmentManager fragmentManager;
	/**
	 * Non-null only between beginTransaction and commit in initView and showCurrentFrg;
	 * addOrRestore needs it open.
	 */
	private FragmentTransaction fragmentTransaction;
	Timer timer = new Timer();
	/**
	 * Static, so its value is shared by every instance of this activity; true means a back press
	 * happened within the last 5000 ms.
	 */
	private static Boolean isQuit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UpdateManager.update();
		PhoneBroadcastReceiver.register(this);// 注册广播
		PointUtil.SignIn(this, null);
	}

	/**
	 * Stays -1 until initView sets it to 0, so any tab click before that would count as a change.
	 */
	private int position = -1;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_maintab);
		rbOne = (RadioButton) findViewById(R.id.rbOne);
		rbTwo = (RadioButton) findViewById(R.id.rbTwo);
		rbThree = (RadioButton) findViewById(R.id.rbThree);
		rbFour = (RadioButton) findViewById(R.id.rbFour);
		fragmentManager = getSupportFragmentManager();
		mCustomFragments = new Fragment[] { new FragmentNews(),
				new FragmentVideoAndAudio(), new FragmentLife(),
				new FragmentMine() };
		fragmentTransaction = fragmentManager.beginTransaction();
		// Any not restored by the fragment manager are added in a single transaction under the
		// tags "one" to "four". After that they are only shown or hidden.
		addOrRestore(0, "one");
		addOrRestore(1, "two");
		addOrRestore(2, "three");
		addOrRestore(3, "four");
		// Starts on the first tab even after recreation; onRestoreInstanceState later switches to
		// the saved tab.
		position = 0;
		for (int i = 0; i < mCustomFragments.length; i++) {
			if (position == i) {
				fragmentTransaction.show(mCustomFragments[i]);
			} else {
				fragmentTransaction.hide(mCustomFragments[i]);
			}
		}
		fragmentTransaction.commit();
		fragmentTransaction = null;

		setFragmentIndicator();
	}

	/**
	 * Put the restored instance into the array so later show/hide calls act on the fragment
	 * actually attached; otherwise the fresh one is added in the open transaction.
	 */
	private void addOrRestore(int index, String tag) {
		Fragment restored = fragmentManager.findFragmentByTag(tag);
		if (restored != null) {
			mCustomFragments[index] = restored;
		} else {
			fragmentTransaction.add(R.id.container, mCustomFragments[index], tag);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void initData() {
	}

	private void setFragmentIndicator() {
		rbOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skips an empty transaction when the tab is already current.
				if (position != 0) {
					position = 0;
					showCurrentFrg();
				}
			}
		});
		rbTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position != 1) {
					position = 1;
					showCurrentFrg();
				}
			}
		});
		rbThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position != 2) {
					position = 2;
					showCurrentFrg();
				}
			}
		});
		rbFour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (position != 3) {
					position = 3;
					showCurrentFrg();
				}
			}
		});

	}

	private void showCurrentFrg() {
		fragmentTransaction = fragmentManager.beginTransaction();
		// Hides rather than removes, so each fragment keeps its view and state; e.g. position 2
		// hides 0, 1, 3 and shows 2.
		for (int i = 0; i < mCustomFragments.length; i++) {
			if (position == i) {
				fragmentTransaction.show(mCustomFragments[i]);
			} else {
				fragmentTransaction.hide(mCustomFragments[i]);
			}
		}
		fragmentTransaction.commit();
		fragmentTransaction = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// First press shows a toast and schedules the flag reset on the timer's background
			// thread; a second press before the reset goes to moveTaskToBack, which keeps the
			// activity alive instead of finishing it.
			if (isQuit == false) {
				timer = new Timer();
				isQuit = true;
				ViewTools
						.showShortToast(getApplicationContext(), "再按一次退出陕西头条");
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						isQuit = false;
					}
				};
				timer.schedule(task, 5000);
			} else {
				moveTaskToBack(true);
			}
		} else {
			// Non-back keys keep the default handling and its return value.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// Balances the register call in onCreate before the base class tears down.
		PhoneBroadcastReceiver.unregister();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Read back in onRestoreInstanceState under the same "position" key.
			outState.putInt("position", position);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			int temp = savedInstanceState.getInt("position");
			// the click listeners update position and switch the shown fragment
			switch (temp) {
			case 0:
				rbOne.performClick();
				break;
			case 1:
				rbTwo.performClick();
				break;
			case 2:
				rbThree.performClick();
				break;
			case 3:
				rbFour.performClick();
				break;
			// Values outside 0–3 leave the first tab shown.
			default:
				break;
			}
		}

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

}
