/*
 * Awards points to the logged-in user by sending an AddPointRequest with a JSON body and handling
 * the JSON reply in a listener callback. SignIn gives the once-a-day login award, gated by a
 * per-user date that saveSignInSP writes and getSignInFromSP reads. The addPoint overloads send a
 * point amount, a type, or both. Every reply is handled the same way: result "1" passes the
 * returned point value to UserInfoTools.updatePoint and toasts the change, while "2" and "3" toast
 * the server's message.
 */
package com.solsano.own.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.request.AddPointRequest;
import com.solsano.own.tools.UserInfoTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分功能类-增加积分,登录
 * 
 * @file PointUtil
 * 
 */
public class PointUtil {

	/**
	 * 增加积分(登录积分)
	 * 
	 * @param context
	 * @param handler
	 */
	@SuppressLint("SimpleDateFormat")
	public static void SignIn(Context context, Handler handler) {

		// The arguments are copied into finals so the anonymous listener can capture them.
		final Handler mHandler = handler;
		final Context mContext = context;

		if (true == UtilTools.isLogin()) {

			final LoginUserBean userBean = BaseApplication.getLoginUserBean();
			// Dates are compared as yyyy-MM-dd strings in the device's default time zone, so the
			// award happens at most once per local calendar day.
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
			String todayDate = sdfDate.format(new Date());
			String mSignInStr = getSignInFromSP(mContext, userBean.getUserid()
					.toString());
			// An empty value means this user has no saved sign-in on this device. Any stored date
			// other than today's also sends the request.
			if (mSignInStr.equals("") || !mSignInStr.equals(todayDate)) {
				//存储日期
				final String mSignInDate = todayDate;
				// 参数转化
				JSONObject params = new JSONObject();
				try {
					params.put("userid", userBean.getUserid());
					// The fixed type string "登录" marks this request as the login award.
					params.put("type", "登录");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AddPointRequest mRequest = new AddPointRequest(mContext,
						new BaseRequestAsyncTask.RequestServerListener() {

							@Override
							public void onRequestServerEnd(Object result) {
								JSONObject jsonResult = (JSONObject) result;
								// The empty Message is only a signal. It reaches the handler after
								// every reply, whether the reply succeeded, was rejected, was null
								// or threw, so the caller continues either way.
								Message msg = new Message();
								try {
									if (jsonResult != null
											&& "1".equals(jsonResult
													.getString("result"))) {

										// A non-numeric point value throws into the catch below,
										// which skips both the toast and the saved date.
										UserInfoTools
												.updatePoint(
														mContext,
														Integer.parseInt(jsonResult
																.getString("point")));
										ViewTools.showLongToast(mContext,
												"每日登录成功，积分+"
														+ jsonResult
																.getString("changepoint"));
										// The date is saved only after result "1", so a rejected
										// or failed request leaves the old date and the next
										// SignIn call tries again.
										saveSignInSP(mContext, userBean
												.getUserid().toString(),
												mSignInDate);

									} else if (jsonResult != null
											&& "2".equals(jsonResult
													.getString("result"))) {
										ViewTools.showShortToast(mContext,
												jsonResult
														.getString("message"));
									} else if (jsonResult != null
											&& "3".equals(jsonResult
													.getString("result"))) {
										ViewTools.showShortToast(mContext,
												jsonResult
														.getString("message"));
									}
								} catch (Exception e) {

									e.printStackTrace();
								}

								if (mHandler != null) {
									mHandler.sendMessage(msg);
								}
							}

							@Override
							public void onRequestServerBegin() {

							}
						});
				// The reply comes back only through onRequestServerEnd, so nothing after this call
				// can rely on it.
				mRequest.execute(params);
			} else {
				// 今日已签到,直接通知
				if (mHandler != null) {
					Message msg = new Message();
					mHandler.sendMessage(msg);
				}
			}
		}

	}

	/**
	 * 增加积分
	 * 
	 * @param context
	 * @param douTotal
	 * @param flag
	 *            是否显示积分toast
	 */
	public static void addPoint(Context context, int douTotal,
			final Boolean flag) {

		final Context mContext = context;
		final int doutotal = douTotal;

		if (true == UtilTools.isLogin()) {

			final LoginUserBean userBean = BaseApplication.getLoginUserBean();
			// 参数转化
			JSONObject params = new JSONObject();
			try {
				params.put("userid", userBean.getUserid());
				// douTotal is sent as given. The toast shows the server's changepoint, not
				// douTotal.
				params.put("point", doutotal);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AddPointRequest mRequest = new AddPointRequest(mContext,
					new BaseRequestAsyncTask.RequestServerListener() {

						@Override
						public void onRequestServerEnd(Object result) {
							JSONObject jsonResult = (JSONObject) result;
							try {
								if (jsonResult != null
										&& "1".equals(jsonResult
												.getString("result"))) {

									UserInfoTools
											.updatePoint(
													mContext,
													Integer.parseInt(jsonResult
															.getString("point")));
									// flag only controls the success toast. The point update has
									// already run by this line.
									if (flag) {
										// changepoint is parsed before concatenation, so "05"
										// shows as "+5积分". A non-numeric value throws into the
										// catch and skips the toast.
										ViewTools
												.showLongToast(
														mContext,
														"+"
																+ Integer
																		.parseInt(jsonResult
																				.getString("changepoint"))
																+ "积分");
									}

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
			mRequest.execute(params);

		} else {
			// This overload and the next one warn the user when nobody is logged in. The type-only
			// overload stays silent.
			ViewTools.showShortToast(mContext, "您还没有登录哦");
		}
	}

	/**
	 * 增加积分（传入Type加分类型）
	 * 
	 * @param context
	 * @param type
	 * @param douTotal
	 * @param flag
	 */
	public static void addPoint(Context context, String type, int douTotal,
			final Boolean flag) {

		final Context mContext = context;
		final int doutotal = douTotal;

		if (true == UtilTools.isLogin()) {

			final LoginUserBean userBean = BaseApplication.getLoginUserBean();
			// 参数转化
			JSONObject params = new JSONObject();
			try {
				params.put("userid", userBean.getUserid());
				params.put("point", doutotal);
				// Amount and type are sent together. Unlike the overload above, the success toast
				// here is always shown.
				params.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AddPointRequest mRequest = new AddPointRequest(mContext,
					new BaseRequestAsyncTask.RequestServerListener() {

						@Override
						public void onRequestServerEnd(Object result) {
							JSONObject jsonResult = (JSONObject) result;
							try {
								if (jsonResult != null
										&& "1".equals(jsonResult
												.getString("result"))) {
									UserInfoTools
											.updatePoint(
													mContext,
													Integer.parseInt(jsonResult
															.getString("point")));
									ViewTools
											.showLongToast(
													mContext,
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
			mRequest.execute(params);

		} else {
			ViewTools.showShortToast(mContext, "您还没有登录哦");
		}
	}
	/**
	 * 增加积分（传入Type加分类型）
	 * 
	 * @param context
	 * @param type
	 */
	public static void addPoint(Context context, String type) {

		final Context mContext = context;

		if (true == UtilTools.isLogin()) {

			final LoginUserBean userBean = BaseApplication.getLoginUserBean();
			// 参数转化
			JSONObject params = new JSONObject();
			try {
				params.put("userid", userBean.getUserid());
				// Only userid and type are sent, with no point amount.
				params.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AddPointRequest mRequest = new AddPointRequest(mContext,
					new BaseRequestAsyncTask.RequestServerListener() {

						@Override
						public void onRequestServerEnd(Object result) {
							JSONObject jsonResult = (JSONObject) result;
							try {
								if (jsonResult != null
										&& "1".equals(jsonResult
												.getString("result"))) {
									UserInfoTools
											.updatePoint(
													mContext,
													Integer.parseInt(jsonResult
															.getString("point")));
									ViewTools
											.showLongToast(
													mContext,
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
			mRequest.execute(params);

		}
	}

	/**
	 * 保存签到日期到Preferences
	 * 
	 * @param context
	 * @param uid
	 * @param signInStr
	 */
	public static void saveSignInSP(Context context, String uid,
			String signInStr) {

		SharedPreferences sp = context.getSharedPreferences(
				CommonData.SP_POINT, 0);
		SharedPreferences.Editor e = sp.edit();
		// The key is KEY_POINT_USERID plus the user id, so each user on the device keeps a
		// separate last sign-in date. commit writes the value synchronously.
		e.putString(CommonData.KEY_POINT_USERID + uid, signInStr);
		e.commit();
	}

	/**
	 * 登录后获取Preference中登录日期
	 * 
	 * @param context
	 * @param uid
	 */
	public static String getSignInFromSP(Context context, String uid) {

		SharedPreferences sp = context.getSharedPreferences(
				CommonData.SP_POINT, 0);
		// Returns "" when this user has no saved date, which SignIn treats as not signed in today.
		return sp.getString(CommonData.KEY_POINT_USERID + uid, "");
	}

	/**
	 * 显示登录提示框
	 */
	protected static void showLoginDialog(Context context) {

		final Context iContext = context;
		// The builder needs a Context that can show a window, normally an Activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(iContext);
		// setCancelable(true) lets the back key dismiss the dialog. The "否" button cancels it
		// explicitly.
		builder.setMessage("您还没有登录，无法累计积分，是否现在登录？")
				.setTitle("提示登录：")
				.setCancelable(true)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				})
				.setNegativeButton("否",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}

}
