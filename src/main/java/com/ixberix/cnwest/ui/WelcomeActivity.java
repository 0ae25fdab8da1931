/*
 * Shows a splash screen with a start-up image and a circular countdown, then either opens
 * MainTabActivity or simply closes. LoadData shows the image URL cached in shared preferences and
 * fetches a fresh one in the background for the next launch. At the same time, onRefreshData asks
 * the server for one featured news item, which a tap on the image opens. Timer ticks and the
 * server reply both post to mHandler, which advances the countdown or ends the screen. isJump and
 * the static sleepTime, shared by these paths, decide whether ending means opening the main screen
 * or just finishing.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.FileHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.update.UpdateManager;
import com.solsano.own.view.CircleProgress;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

	private ImageView ivLoad;
	private CircleProgress btnToMain;
	private boolean isJump = false;
	/**
	 * The delay before message 1 after the news reply. 3999 marks a launch made while the app was
	 * already in the foreground, and then message 1 only finishes. Being static, a value set by
	 * one instance is still seen by later instances in the same process.
	 */
	private static long sleepTime = 4000;

	private List<BaseBean> newsList;
	DisplayImageOptions optionspic;

	Handler mHandler;

	private RelativeLayout rl_btn;
	private Timer timer;
	private int x = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built with the no-argument constructor, so it is bound to the thread running onCreate,
		// and messages posted from the Timer thread are handled where views may be updated.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (sleepTime == 3999) {
						finish();
					} else {
						jumpToMain();
					}
				} else if (msg.what == 10) {
					// x/100 uses integer division. Tick 1 shows 1, tick 4 shows 5 (500/100), and
					// 100 is reached on tick 80 (x = 10000), about 4.25 s after scheduling given
					// the 300 ms start and 50 ms period.
					x += 125;
					btnToMain.setValue(x / 100);
					if (x / 100 >= 100) {
						timer.cancel();
						if (BaseApplication.ISAPPFOREGROUND) {
							finish();
						} else {
							jumpToMain();
						}
					}
				}
				super.handleMessage(msg);
			}
		};
		LoadData();
		if (!BaseApplication.ISAPPFOREGROUND) {
			onRefreshData();
		} else {
			onRefreshData();
			// The request still runs so the featured item can be tapped; 3999 only changes what
			// message 1 does.
			sleepTime = 3999;
		}

		UpdateManager.addBaseInfo("开启");

		UtilTools.setSPStartTime(this, DateHelper.getNow());
	}

	private void jumpToMain() {
		// isJump keeps the countdown, message 1 and the button from starting MainTabActivity more
		// than once.
		if (!BaseApplication.ISAPPFOREGROUND && !isJump) {
			Intent intent;
			intent = new Intent(aContext, MainTabActivity.class);
			startActivity(intent);
			aContext.finish();
			isJump = true;
		}
	}

	@Override
	protected void initData() {
		// 设置图片显示方式
		optionspic = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.transparent)
				.showImageForEmptyUri(R.drawable.transparent)
				.showImageOnFail(R.drawable.transparent).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_welcome);

		ivLoad = (ImageView) findViewById(R.id.ivLoad);
		btnToMain = (CircleProgress) findViewById(R.id.progressview1);

		ivLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until a reply with result "1" has filled newsList; a "2" reply
				// leaves it null.
				if (newsList != null && newsList.size() > 0) {
					JumpTools.JumpToShowView(aContext, true,
							(NNewsBean) newsList.get(0),
							((NNewsBean) newsList.get(0)).getTopicid(),
							((NNewsBean) newsList.get(0)).getNewsclassid(),
							((NNewsBean) newsList.get(0)).getNewstypeid());
					isJump = true;
					aContext.finish();
				}
			}
		});

		// 消失按钮
		btnToMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sleepTime != 3999) {
					if (!isJump) {
						Intent intent = new Intent(aContext,
								MainTabActivity.class);
						startActivity(intent);
					}
				}
				isJump = true;
				aContext.finish();
			}
		});

		btnToMain.setTextColor(Color.BLACK).setCircleBackgroud(Color.WHITE)
				.setPreProgress(Color.WHITE).setProgress(Color.WHITE)
				.setProdressWidth(10).setPaddingscale(0.8f);
		btnToMain.setStartAngle(270);
		btnToMain.setTextSize(28);

		btnToMain.setValue(0);
		btnToMain.setProgress(Color.RED);
		timer = new Timer();
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				mHandler.sendEmptyMessage(10);

			}
		};
		// Ticks run on the Timer thread, so they only post message 10 rather than touching the
		// view.
		timer.schedule(timerTask, 300, 50);

		// Tapping the countdown exits early, and cancelling the timer stops a later tick from
		// reaching 100 and exiting again.
		btnToMain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				jumpToMain();
				timer.cancel();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onRefreshData() {
		JSONObject params = new JSONObject();
		try {
			params.put("newstypeid", "7");
			params.put("pagesize", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList(aContext).execute(params);
	}

	private class GetNewsList extends GetNewsListService {
		public GetNewsList(Context context) {
			super(context, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerEnd(Object jsonObject) {
					if (jsonObject != null) {
						try {
							JSONObject object = (JSONObject) jsonObject;
							// Results "1" and "2" both schedule message 1 after sleepTime, but
							// only "1" fills newsList. A null reply, any other result or a parse
							// error schedules nothing, leaving the countdown alone to end the
							// screen. Whichever exit fires first wins, because isJump blocks a
							// second launch.
							if (UtilTools.getJSONString("result", object)
									.equals("1")) {
								newsList = UtilTools.getListFromJSONArray(
										object.getJSONArray("list"),
										new NNewsBean(), NNewsBean.class);
								mHandler.sendEmptyMessageDelayed(1, sleepTime);
							} else if (UtilTools
									.getJSONString("result", object).equals("2")) {
								mHandler.sendEmptyMessageDelayed(1, sleepTime);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onRequestServerBegin() {
				}
			});
		}

	}

	private void LoadData() {
		final String url = UtilTools.getStringSharedPreferences(aContext,
				CommonData.SP_LOADURL, CommonData.SP_LOADURL, null);
		// A URL saved by an earlier launch is shown at once; a ".gif" suffix sends it to Glide as
		// an animation, anything else to the inherited imageLoader.
		if (url != null) {
			if (url.endsWith(".gif")) {
				Glide.with(this).asGif().load(url).into(ivLoad);
			} else {
				imageLoader.displayImage(url, ivLoad);
			}
		}
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object... params) {
				Random random = new Random();
				// The random 0–999 query string makes each request URL differ, so an old cached
				// response is less likely to be returned.
				return FileHelper.getText(
						CommonRequestUrl.loadPicUrl + "?"
								+ random.nextInt(1000), "utf-8");
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null && result.toString() != null
						&& !result.toString().equals("")) {
					String staUrl = UtilTools.getStringSharedPreferences(
							aContext, CommonData.SP_LOADURL,
							CommonData.SP_LOADURL, null);
					// The fresh image is shown only when nothing was cached, so an image already
					// on screen is not swapped mid-splash. The new URL is saved either way for the
					// next launch.
					if (staUrl == null) {
						if (result.toString().endsWith(".gif")) {
							Glide.with(WelcomeActivity.this)
									.asGif().load(result.toString())
									.into(ivLoad);
						} else {
							imageLoader.displayImage(result.toString(),
									ivLoad);
						}
					}
					UtilTools.setStringSharedPreferences(aContext,
							CommonData.SP_LOADURL, CommonData.SP_LOADURL,
							result.toString());
				}
			}

		};
		task.execute();
	}
}
