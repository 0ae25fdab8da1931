/*
 * Runs a lucky-wheel screen where a logged-in user spins a prize wheel and is awarded points for
 * the slice it lands on. initView sizes four centred rings from the screen width and fills
 * StopDegree, then onCreate wires the back and spin buttons. Each spin builds a fresh
 * RotateAnimation toward a randomly weighted slice. While the wheel turns, a Handler and Runnable
 * flash the rim lights and the controls and back key are locked. When the spin ends, GameOver maps
 * the slice to a points value and addPoint reports it to the server.
 */
package com.ixberix.cnwest.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.request.AddPointRequest;
import com.solsano.own.tools.UserInfoTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: KBZhuanActivity
 * @Description: 幸运大转盘
 */
public class KBZhuanActivity extends BaseActivity {

	private ImageView ivPanContent, ivPanBig, ivLight, ivPoint;
	private ImageButton ibZhuan;
	/**
	 * Picks which of the two light images is shown next; handleMessage flips it on every message,
	 * so the rim alternates between them.
	 */
	boolean flag = false;
	/**
	 * 转盘停止时旋转到的角度，每一格36度
	 */
	private float[] StopDegree = new float[10];
	// 用于存放积分
	private int[] douArray = { 50, 30, 10, 200, 20, 50, 100, 30, -1, 30 };

	// 记录是否处于动画进行中
	private boolean canBack = true;

	/** 点亮背景切换 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is used, so other messages are ignored; task sends one every 200 ms
			// while a spin runs.
			if (msg.what == 1) {
				// 切换背景灯图片
				if (flag) {
					ivLight.setBackgroundResource(R.drawable.pan_bg_light1);
				}else {
					ivLight.setBackgroundResource(R.drawable.pan_bg_light2);
				}
				flag = !flag;
			}
		}
	};

	/** 点亮背景切换 Runnable */
	private Runnable task = new Runnable() {

		// Reschedules itself 200 ms ahead before sending the toggle message, so it repeats until
		// removeCallbacks(task) is called at the end of the spin.
		@Override
		public void run() {
			// 每次发消息
			handler.postDelayed(this, 200);
			handler.sendEmptyMessage(1);
		}
	};

	private ImageView btnLeft;

	/**
	 * The listeners below use btnLeft and ibZhuan, which initView assigns.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				aContext.finish();
			}
		});

		ibZhuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A spin is only started when logged in, because the result is reported under the
				// logged-in user's id; otherwise a dialog offers to open LoginActivity.
				if (!UtilTools.isLogin()) {
					ViewTools.showConfirm(aContext, "", "请登录后参与", "登录", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(aContext, LoginActivity.class);
									startActivity(intent);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
				} else {
					// Every tap builds a new animation, so each spin picks its own random slice.
					ivPanContent.startAnimation(initAnimation());
				}
			}
		});
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only closes the screen when no spin is running; canBack is false from animation
		// start to end. The method returns false in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && canBack) {
			aContext.finish();
		}

		return false;
	}

	@Override
	protected void initData() {
		for (int i = 0; i < 10; i++) {
			// Fifty full turns plus half a slice (18°) plus i slices of 36°, so the wheel stops on
			// the middle of slice i; for example, i = 3 gives 18000 + 18 + 108 = 18126 degrees.
			StopDegree[i] = 50 * 360.f + 18 + 36 * i;
		}
	}

	/**
	 * 初始化转盘动画
	 * 
	 * @return
	 */
	private RotateAnimation initAnimation() {
		int over = 9;

		RotateAnimation rotateAnimation;
		Random random = new Random();
		// Maps 0..99 to weighted slices: 98–99 → slice 3 (200 points, 2%), 93–97 → 6 (100, 5%),
		// 83–92 → 0 (50, 10%), 73–82 → 5 (50, 10%), 58–72 → 9, 43–57 → 1 and 28–42 → 7 (30 each,
		// 15% each), 18–27 → 4 (20, 10%), 10–17 → 2 (10, 8%), 0–9 → 8 (−1, 10%).
		int type = random.nextInt(100);
		if (type == 99 || type == 98) {
			over = 3;
		} else {
			if (type > 92 && type <= 97) {
				over = 6;
			} else if (type > 82 && type <= 92) {
				over = 0;
			} else if (type > 72 && type <= 82) {
				over = 5;
			} else if (type > 57 && type <= 72) {
				over = 9;
			} else if (type > 42 && type <= 57) {
				over = 1;
			} else if (type > 27 && type <= 42) {
				over = 7;
			} else if (type > 17 && type <= 27) {
				over = 4;
			} else if (type > 9 && type <= 17) {
				over = 2;
			} else {
				over = 8;
			}
		}
		final int over1 = over;
		// Rotates about the image centre from 0°, so every spin starts from the unrotated wheel
		// rather than from the last stop.
		rotateAnimation = new RotateAnimation(0, StopDegree[over],
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(5000);
		// Keeps the wheel at its final angle after the 5-second spin, so the chosen slice stays
		// under the pointer.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Locks the back button, the spin button and the back key for the whole spin, and
				// starts the light flashing.
				btnLeft.setClickable(false);
				ibZhuan.setClickable(false);
				canBack = false;
				handler.post(task);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Stops the flashing before awarding points, then unlocks the controls.
				handler.removeCallbacks(task);
				GameOver(over1);
				btnLeft.setClickable(true);
				ibZhuan.setClickable(true);
				canBack = true;
			}
		});
		return rotateAnimation;
	}

	/**
	 * 转盘结束后
	 * 
	 * @param rotner
	 *            最后指定的点
	 */
	private void GameOver(int rotner) {
		// The −1 slice awards 0 points but still sends a request with type "转盘".
		if (douArray[rotner] == -1) {
			addPoint(aContext, "转盘", 0, false);
		} else {
			addPoint(aContext, "转盘", douArray[rotner], false);
		}
	}

	/**
	 * 
	 * 
	 * @Description: 奖励积分 *
	 * @param context
	 * @param type
	 *            类型
	 * @param douTotal
	 *            增加的积分
	 * @param flag
	 */
	public void addPoint(final Context context, String type, final int douTotal,
			Boolean flag) {
		final Context mContext = context;
		// Checks login again, because the user can log out before a spin ends.
		if (!UtilTools.isLogin()) {
			ViewTools.showShortToast(mContext, "您还没有登录哦");
		} else {

			LoginUserBean userBean = BaseApplication.getLoginUserBean();
			JSONObject params = new JSONObject();
			// A JSONException is only printed, and the request is still sent with whatever fields
			// were put.
			try {
				params.put("userid", userBean.getUserid());
				params.put("point", douTotal);
				params.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			AddPointRequest request = new AddPointRequest(mContext,
					new BaseRequestAsyncTask.RequestServerListener() {

						@Override
						public void onRequestServerEnd(Object result) {
							// On result "1", the new total in "point" is saved and "changepoint"
							// is shown as +N points. Results "2" and "3" show the server's
							// message, and any other result shows nothing. A missing key or a
							// non-numeric value lands in the catch and is only printed.
							JSONObject jsonResult = (JSONObject) result;
							try {
								if (jsonResult != null
										&& "1".equals(jsonResult
												.getString("result"))) {
									int point = Integer
											.parseInt(jsonResult
													.getString("point"));
									UserInfoTools.updatePoint(mContext, point);
									ViewTools.showLongToast(mContext,
											"+"
													+ Integer.parseInt(jsonResult
															.getString("changepoint"))
													+ "积分");
								} else if (jsonResult != null
										&& "2".equals(jsonResult
												.getString("result"))) {
									ViewTools.showShortToast(mContext,
											jsonResult.getString("message"));
								} else if (jsonResult != null
										&& "3".equals(jsonResult
												.getString("result"))) {
									ViewTools.showShortToast(mContext,
											jsonResult.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onRequestServerBegin() {

						}
					});
			request.execute(params);
		}
	}

	public void showMessage(Context context, String message) {
		AlertDialog.Builder builders = new AlertDialog.Builder(context);
		builders.setTitle("提示信息");
		builders.setMessage(message);
		builders.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (UtilTools.isLogin()) {
						}
					}

				});
		builders.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_zhuan);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		TextView tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		tvCenterTitle.setText("幸运大转盘");

		ibZhuan = (ImageButton) findViewById(R.id.ibZhuan);
		ivPanContent = (ImageView) findViewById(R.id.ivPanContent);
		ivPanBig = (ImageView) findViewById(R.id.ivPanBig);
		ivLight = (ImageView) findViewById(R.id.ivLight);
		ivPoint = (ImageView) findViewById(R.id.ivPoint);

		// p is one percent of the screen width, so the rings are 95%, 80%, 65% and 40% of the
		// width; for a width of 1080, p is 10.8, giving 1026, 864, 702 and 432 px.
		// CENTER_IN_PARENT keeps the rings concentric.
		@SuppressWarnings("deprecation")
		float p = (float) (aContext.getWindowManager().getDefaultDisplay()
				.getWidth() / 100.0);
		RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(
				(int) (p * 95), (int) (p * 95));
		RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
				(int) (p * 80), (int) (p * 80));
		RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
				(int) (p * 65), (int) (p * 65));
		RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(
				(int) (p * 40), (int) (p * 40));
		rl1.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl3.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl4.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivPanBig.setLayoutParams(rl1);
		ivLight.setLayoutParams(rl2);
		ivPanContent.setLayoutParams(rl3);
		ivPoint.setLayoutParams(rl4);
		// Fills StopDegree before any spin can read it.
		initData();
	}
}
