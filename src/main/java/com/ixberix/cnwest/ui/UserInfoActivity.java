/*
 * Shows and edits the logged-in user's profile (nickname, sex, phone, email, avatar) and lets the
 * user change their password through a dialog. The activity toggles between a read-only mode made
 * of TextViews and an edit mode made of EditTexts and a RadioGroup, with curMode deciding what the
 * title-bar right button does. Both the profile save and the password change send an
 * UpdateUserInfoRequest. On success they write the server's reply back into the shared
 * LoginUserBean from BaseApplication and into SharedPreferences. The view fields must be assigned
 * in initView before switchVisibleView or either bind method runs.
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.goso.utility.StringTools;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.UpdateUserInfoRequest;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/* 用户中心 */
public class UserInfoActivity extends BaseActivity {
	/**
	 * Screen modes stored in curMode; only these two values are handled by switchTitlebarText,
	 * switchVisibleView and the right-button click.
	 */
	private final int MODE_DISABLE_EDIT = 0;
	private final int MODE_EDIT = 1;

	/**
	 * Starts as MODE_EDIT, so the screen first opens with editable fields and the right button
	 * acting as save.
	 */
	int curMode = MODE_EDIT;
	private ImageView btnLeft;
	private Button btnRightText;
	private TextView tvCenterTitle;
	private RadioGroup rgSex;
	private LinearLayout LlBottomPart;
	private EditText etNickName;
	private EditText etPhoneNum;
	private EditText etEmail;
	private TextView tvNickName;
	private TextView tvPhoneNum;
	private TextView tvEmail;
	private TextView tvSex;
	private CircleImageView ivFacePic;
	private Button btnModifyPassword;
	/**
	 * One dialog shared by both requests: it is assigned in each request's begin callback and
	 * dismissed in its end callback.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate and relies on the view fields being set by then. This call
		// overrides the "编辑" label set in initView with "保存", because curMode starts in edit mode.
		switchVisibleView(curMode);
		// Repeats the binding that switchVisibleView already did for MODE_EDIT, so the edit fields
		// are filled twice with the same values.
		bindDataToEdit();
	}

	private void switchTitlebarText(int mode) {
		if (mode == MODE_EDIT) {
			btnRightText.setText("保存");
		} else if (mode == MODE_DISABLE_EDIT) {
			btnRightText.setText("编辑");
		}
	}

	/**
	 * Sets curMode, refills the visible widgets from the current LoginUserBean and swaps
	 * visibility, so each mode always shows fresh bean data. Any other mode value only changes
	 * nothing beyond the title text.
	 */
	private void switchVisibleView(int mode) {
		switchTitlebarText(mode);
		if (mode == MODE_EDIT) {
			curMode = MODE_EDIT;
			bindDataToEdit();
			tvNickName.setVisibility(View.GONE);
			tvSex.setVisibility(View.GONE);
			tvPhoneNum.setVisibility(View.GONE);
			tvEmail.setVisibility(View.GONE);

			etNickName.setVisibility(View.VISIBLE);
			rgSex.setVisibility(View.VISIBLE);
			etPhoneNum.setVisibility(View.VISIBLE);
			etEmail.setVisibility(View.VISIBLE);
		} else if (mode == MODE_DISABLE_EDIT) {
			curMode = MODE_DISABLE_EDIT;
			bindDataToView();
			tvNickName.setVisibility(View.VISIBLE);
			tvSex.setVisibility(View.VISIBLE);
			tvPhoneNum.setVisibility(View.VISIBLE);
			tvEmail.setVisibility(View.VISIBLE);

			etNickName.setVisibility(View.GONE);
			rgSex.setVisibility(View.GONE);
			etPhoneNum.setVisibility(View.GONE);
			etEmail.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_userinfo);

		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		ivFacePic = (CircleImageView) findViewById(R.id.ivFacePic);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnRightText = (Button) findViewById(R.id.btnRightText);

		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("用户中心");

		btnRightText.setVisibility(View.VISIBLE);
		btnRightText.setText("编辑");
		btnRightText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// In read-only mode a tap only switches to editing. In edit mode it calls
				// saveData, and the screen leaves edit mode only after the server confirms the
				// save.
				if (curMode == MODE_DISABLE_EDIT) {
					switchVisibleView(MODE_EDIT);
				} else if (curMode == MODE_EDIT) {
					saveData();
				}
			}
		});
		tvNickName = (TextView) findViewById(R.id.tvNickName);
		tvSex = (TextView) findViewById(R.id.tvSex);
		tvPhoneNum = (TextView) findViewById(R.id.tvPhoneNum);
		tvEmail = (TextView) findViewById(R.id.tvEmail);

		etNickName = (EditText) findViewById(R.id.etNickName);
		rgSex = (RadioGroup) findViewById(R.id.rgSex);
		etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
		etEmail = (EditText) findViewById(R.id.etEmail);
		LlBottomPart = (LinearLayout) findViewById(R.id.LlBottomPart);
		btnModifyPassword = (Button) findViewById(R.id.btnModifyPassword);
		btnModifyPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View layout = getLayoutInflater().inflate(R.layout.view_modifypassword,
						null);
				final EditText etPwdNew, etPwdRepeat;
				etPwdNew = (EditText) layout.findViewById(R.id.etPwdNew);
				etPwdRepeat = (EditText) layout.findViewById(R.id.etPwdRepeat);
				new AlertDialog.Builder(aContext)
						.setTitle("修改密码")
						.setView(layout)
						.setPositiveButton("保存",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// 提交数据
										if (validatePwd(etPwdNew,
												etPwdRepeat)) {
											// The shared bean's password is set to the new value
											// only so that getJsonObject sends it. Every path
											// below puts oldPwd back unless the server confirms
											// the change.
											LoginUserBean bean = BaseApplication
													.getLoginUserBean();
											final String oldPwd = bean
													.getPassword();
											bean.setPassword(etPwdRepeat.getText().toString());
											try {
												new UpdateUserInfoRequest(
														aContext,
														new BaseRequestAsyncTask.RequestServerListener() {
															@Override
															public void onRequestServerEnd(
																	Object result) {
																progressDialog
																		.dismiss();
																// Restores the old password first, so any result
																// other than "1" leaves the stored password
																// unchanged. For example, an unknown result such as
																// "0" shows no toast and keeps oldPwd.
																BaseApplication
																		.getLoginUserBean()
																		.setPassword(
																				oldPwd);
																JSONObject jsonResult = (JSONObject) result;
																try {
																	if (jsonResult != null
																			&& "1".equals(jsonResult
																			.getString("result"))) {
																		ViewTools
																				.showShortToast(
																						aContext,
																						"修改成功");
																		// On success the password returned by the server,
																		// not the typed one, becomes the in-memory value. It
																		// is also persisted under KEY_USERPASSWORD.
																		BaseApplication
																				.getLoginUserBean()
																				.setPassword(
																						jsonResult.getString("password"));
																		UtilTools
																				.setStringSharedPreferences(
																						aContext,
																						CommonData.SP_USERINFO,
																						CommonData.KEY_USERPASSWORD,
																						jsonResult.getString("password"));
																	} else if (jsonResult != null
																			&& "2".equals(jsonResult
																			.getString("result"))) {
																		ViewTools
																				.showShortToast(
																						aContext,
																						jsonResult
																								.getString("message"));
																		BaseApplication
																				.getLoginUserBean()
																				.setPassword(
																						oldPwd);
																	} else if (jsonResult != null
																			&& "3".equals(jsonResult
																			.getString("result"))) {
																		ViewTools
																				.showShortToast(
																						aContext,
																						jsonResult
																								.getString("message"));
																		BaseApplication
																				.getLoginUserBean()
																				.setPassword(
																						oldPwd);
																	}
																} catch (JSONException e) {
																	e.printStackTrace();
																}
															}

															@Override
															public void onRequestServerBegin() {
																progressDialog = ViewTools
																		.showLoading(
																				aContext,
																				"提交数据中...");
															}
														}).execute(bean.getJsonObject());

											} catch (Exception e) {
												e.printStackTrace();
												// Covers a failure while building or starting the
												// request: the new password is reverted and a
												// network-error toast is shown.
												bean.setPassword(oldPwd);
												ViewTools.showShortToast(aContext, "网络错误");
											}
										}
									}
								}).setNegativeButton("取消", null).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressLint("NewApi")
	private void bindDataToView() {
		// Sex is read as 0 for female; null or any other value shows male. For example, getSex()
		// == null gives "男" and the man drawable.
		tvNickName.setText(BaseApplication.getLoginUserBean().getNickname());
		tvPhoneNum.setText(BaseApplication.getLoginUserBean().getPhonenum());
		tvEmail.setText(BaseApplication.getLoginUserBean().getEmail());
		// Without a face-picture URL the avatar is a local drawable chosen by sex; with one,
		// imageLoader loads the URL into ivFacePic.
		if (StringTools.isEmpty(BaseApplication.getLoginUserBean().getUserfacepic())) {
			if (BaseApplication.getLoginUserBean().getSex() != null
					&& BaseApplication.getLoginUserBean().getSex() == 0) {
				tvSex.setText("女");
				ivFacePic.setBackground(aContext.getResources()
						.getDrawable(R.drawable.woman));
			} else {
				tvSex.setText("男");
				ivFacePic.setBackground(aContext.getResources()
						.getDrawable(R.drawable.man));
			}
		} else {
			if (BaseApplication.getLoginUserBean().getSex() != null
					&& BaseApplication.getLoginUserBean().getSex() == 0) {
				tvSex.setText("女");
			} else {
				tvSex.setText("男");
			}
			imageLoader.displayImage(
					BaseApplication.getLoginUserBean().getUserfacepic(),
					ivFacePic);
		}
	}

	@SuppressLint("NewApi")
	private void bindDataToEdit() {
		// Mirrors bindDataToView but fills the editable widgets, checking rbFemale only when sex
		// is exactly 0.
		etNickName.setText(BaseApplication.getLoginUserBean().getNickname());
		etPhoneNum.setText(BaseApplication.getLoginUserBean().getPhonenum());
		etEmail.setText(BaseApplication.getLoginUserBean().getEmail());
		if (StringTools.isEmpty(BaseApplication.getLoginUserBean().getUserfacepic())) {
			if (BaseApplication.getLoginUserBean().getSex() != null
					&& BaseApplication.getLoginUserBean().getSex() == 0) {
				rgSex.check(R.id.rbFemale);
				ivFacePic.setBackground(aContext.getResources()
						.getDrawable(R.drawable.woman));
			} else {
				rgSex.check(R.id.rbMale);
				ivFacePic.setBackground(aContext.getResources()
						.getDrawable(R.drawable.man));
			}
		} else {
			if (BaseApplication.getLoginUserBean().getSex() != null
					&& BaseApplication.getLoginUserBean().getSex() == 0) {
				rgSex.check(R.id.rbFemale);
			} else {
				rgSex.check(R.id.rbMale);
			}
			imageLoader.displayImage(BaseApplication.getLoginUserBean().getUserfacepic(), ivFacePic);
		}
	}

	/**
	 * Only a valid email gates the save; nickname and phone are sent as typed, even if empty.
	 */
	private void saveData() {
		boolean flag = validate();
		try {
			if (flag) {
				// A fresh bean is built so the shared LoginUserBean is not changed before the
				// server answers. Id, username and password are copied from the logged-in user,
				// and the edited fields come from the widgets.
				final LoginUserBean bean = UtilTools.getLocationBean(new LoginUserBean());
				bean.setUserid(BaseApplication.getLoginUserBean().getUserid());
				bean.setUsername(BaseApplication.getLoginUserBean().getUsername());
				bean.setPassword(BaseApplication.getLoginUserBean().getPassword());
				bean.setEmail(etEmail.getText().toString());
				bean.setPhonenum(etPhoneNum.getText().toString());
				bean.setNickname(etNickName.getText().toString());
				// Encodes sex as 1 for rbMale and 0 for anything else, including no selection.
				// This matches the bind methods, which treat only 0 as female.
				if (rgSex.getCheckedRadioButtonId() == R.id.rbMale) {
					bean.setSex(1);
				} else {
					bean.setSex(0);
				}

				new UpdateUserInfoRequest(aContext,
						new BaseRequestAsyncTask.RequestServerListener() {
							@Override
							public void onRequestServerEnd(Object result) {
								progressDialog.dismiss();
								JSONObject jsonResult = (JSONObject) result;
								try {
									if (jsonResult != null
											&& "1".equals(jsonResult.getString("result"))) {
										ViewTools.showShortToast(aContext, "保存成功");
										// The reply is given the current point and face picture
										// before it replaces the logged-in bean. This keeps those
										// values, assuming the reply does not already carry them.
										jsonResult.put("point", BaseApplication.getLoginUserBean().getPoint());
										jsonResult.put(CommonData.KEY_USERFACEPIC, BaseApplication.getLoginUserBean().getUserfacepic());
										UtilTools.setLoginUserBean(jsonResult);
										// SharedPreferences are written from the locally built
										// bean, while memory is written from the server reply.
										UtilTools.setSPFromLoginUserBean(aContext, bean);
										switchVisibleView(MODE_DISABLE_EDIT);
									} else if (jsonResult != null
											&& "2".equals(jsonResult.getString("result"))) {
										// Result "2" shows the server message and stays in edit
										// mode, so the user can correct the input and tap again.
										ViewTools.showShortToast(aContext, jsonResult.getString("message"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onRequestServerBegin() {
								progressDialog = ViewTools.showLoading(aContext, "提交数据中...");
							}
						}).execute(bean.getJsonObject());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ViewTools.showShortToast(aContext, "网络错误");
		}
	}

	public boolean validate() {
		boolean flag = false;
		// Fails on an empty email or one rejected by UtilTools.isEmail, and shows the same format
		// toast in both cases.
		if (!StringTools.isEmpty(etEmail.getText().toString()) && UtilTools.isEmail(etEmail.getText().toString())) {
			flag = true;
		} else {
			ViewTools.showShortToast(aContext, "邮箱地址格式不正确");
		}
		return flag;
	}

	/**
	 * Returns true when the field is empty, the opposite of a pass flag. In that case it also
	 * shows "<fieldName>不能为空" and moves focus to the field.
	 */
	private boolean validateDataIsNull(EditText et, String fieldName) {
		boolean flag = false;
		if (UtilTools.isNullOrEmpty(et.getText().toString())) {
			ViewTools.showShortToast(aContext, fieldName + "不能为空");
			et.requestFocus();
			flag = true;
		}
		return flag;
	}

	@Override
	protected void initData() {
	}

	public boolean validatePwd(EditText etPsw, EditText etPswConfirm) {
		boolean flag = false;
		// The && stops at the first empty field, so only one empty-field toast appears and focus
		// goes to that field.
		if (!validateDataIsNull(etPsw, "密码")
				&& !validateDataIsNull(etPswConfirm, "确认密码")) {
			// The checks run in order and only the first failure is shown. For example, "abc12" (5
			// characters) reports the minimum length before any mismatch is checked. Both entries
			// must be 6 to 20 characters and identical for flag to become true.
			if (etPsw.getText().toString().length() < 6) {
				ViewTools.showShortToast(aContext, "密码至少需要6位");
			} else if (etPswConfirm.getText().toString().length() < 6) {
				ViewTools.showShortToast(aContext, "确认密码至少需要6位");
			} else if (etPsw.getText().toString().length() > 20) {
				ViewTools.showShortToast(aContext, "密码最多20位");
			} else if (etPswConfirm.getText().toString().length() > 20) {
				ViewTools.showShortToast(aContext, "确认密码最多20位");
			} else if (!etPsw
					.getText()
					.toString()
					.equals(etPswConfirm.getText().toString())) {
				ViewTools.showShortToast(aContext, "两次输入的密码不一致");
			} else {
				flag = true;
			}
		}
		return flag;
	}

}
