/*
 * Collects registration fields, checks them locally, posts them through RegisterRequest and, on
 * success, stores the new account as the logged-in user before closing. initView binds the views
 * and wires the title-bar, agreement and register buttons. Pressing register runs validate, fills
 * a UserBean, converts it to JSON and executes the request. onRequestServerBegin creates the
 * progressDialog field that onRequestServerEnd dismisses, so the request relies on begin running
 * before end.
 */
package com.ixberix.cnwest.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.goso.utility.NumberTools;
import cn.jpush.android.api.JPushInterface;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.UserBean;
import com.solsano.own.common.PointUtil;
import com.solsano.own.request.RegisterRequest;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

	private ImageView btnLeft;
	private TextView tvCenterTitle, tvCnwestAgreementTittle;
	private EditText etUserName, etPassword, etRepeat, etNickName;
	private Button btnRegister;
	private EditText etEmail, etPhoneNum;
	private Button btnRightText;
	private CheckBox cboxAgree;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_register);

		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		tvCnwestAgreementTittle = (TextView) findViewById(R.id.tvCnwestAgreementTittle);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
		btnRightText = (Button) findViewById(R.id.btnRightText);
		cboxAgree = (CheckBox) findViewById(R.id.cboxAgree);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etRepeat = (EditText) findViewById(R.id.etRepeat);
		etNickName = (EditText) findViewById(R.id.etNickName);
		btnRegister = (Button) findViewById(R.id.btnRegister);

		// 显示标题
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("注   册");

		// 显示左上角图标
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 显示右上角按钮
		btnRightText.setVisibility(View.VISIBLE);
		btnRightText.setText("登录");
		btnRightText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishes this screen after opening login, so going back from login does not
				// return to registration.
				Intent intent = new Intent(aContext, LoginActivity.class);
				startActivity(intent);
				RegisterActivity.this.finish();
			}
		});

		// 查看协议
		tvCnwestAgreementTittle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(aContext, UserAgreementActivity.class);
				startActivity(intent);
			}
		});

		// 注册
		btnRegister.setOnClickListener(new 	View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// validate shows its own toast for the first failing rule, so a failed check needs
				// no message here.
				if (validate()) {
					// The bean starts from whatever UtilTools.getLocationBean fills in; the form
					// fields then overwrite the user-supplied values.
					UserBean bean = UtilTools.getLocationBean(new UserBean());
					bean.setUsername(etUserName.getText().toString());
					bean.setPassword(etPassword.getText().toString());
					bean.setNickname(etNickName.getText().toString());
					bean.setPhonenum(etPhoneNum.getText().toString());
					bean.setEmail(etEmail.getText().toString());
					try {
						// A failure building the JSON is caught below and reported as a network
						// error toast without sending anything.
						JSONObject parm = bean.getJsonObject();

						new RegisterRequest(
								aContext,
								new BaseRequestAsyncTask.RequestServerListener() {
									@Override
									public void onRequestServerEnd(Object result) {
										// Dismissed before the result is inspected, so the dialog
										// closes whether the result is success, error, null or
										// malformed.
										progressDialog.dismiss();
										JSONObject jsonResult = (JSONObject) result;
										try {
											// "1" means success; "2" shows the server's message;
											// null or any other value only closes the dialog.
											if (jsonResult!=null&&"1".equals(jsonResult
													.getString("result"))) {
												ViewTools.showShortToast(aContext,
														"注册成功！");
												LoginUserBean userBean = new LoginUserBean();

												// The server returns userid as a string, which
												// NumberTools.stringToInt turns into the int the
												// bean stores.
												userBean.setUserid(NumberTools
														.stringToInt(UtilTools
																.getJSONString(
																		"userid",
																		jsonResult)));

												// The stored login fields are read back from the
												// form rather than from the response, so they equal
												// exactly what was submitted.
												userBean.setUsername(etUserName
														.getText().toString());
												userBean.setPassword(etPassword
														.getText().toString());
												userBean.setNickname(etNickName
														.getText().toString());
												userBean.setPhonenum(etPhoneNum
														.getText().toString());
												userBean.setEmail(etEmail
														.getText().toString());

												// The user is kept both on the application and
												// through UtilTools.setSPFromLoginUserBean, then the
												// push alias is set to the username.
												BaseApplication
														.setLoginUserBean(userBean);
												UtilTools.setSPFromLoginUserBean(
														aContext, userBean);

												PointUtil.SignIn(
														aContext, null);

												JPushInterface
														.setAlias(
																RegisterActivity.this,
																etUserName.getText()
																		.toString(),
																null);

												aContext.finish();
											} else if (jsonResult!=null&&"2".equals(jsonResult
													.getString("result"))) {
												ViewTools.showShortToast(aContext,
														jsonResult
																.getString("message"));
											}
										} catch (Exception e) {
											e.printStackTrace();

										}
									}

									@Override
									public void onRequestServerBegin() {
										progressDialog = ViewTools.showLoading(
												aContext, "提交数据中...");
									}
								}).execute(parm);
					} catch (Exception e) {
						e.printStackTrace();
						ViewTools.showShortToast(aContext, "网络错误");
					}
				}
			}

		});

	}

	@Override
	protected void initData() {

	}

	/**
	 * Assigned in onRequestServerBegin and read in onRequestServerEnd, so it is null until a
	 * request has started.
	 */
	ProgressDialog progressDialog;

	 /**
	  * The empty checks short-circuit, so only the first empty field is toasted and focused. Then
	  * come, in order: length 6 to 20 for username, password and repeat (minimums first), the
	  * agreement box, email format and password match. Example: username "abc" is rejected for
	  * length even if the box is unchecked. Nickname and phone number are never checked.
	  */
	 public boolean validate() {
	        boolean empty = validateDataIsNull(etUserName, "用户名")
	        		||validateDataIsNull(etPassword, "密码")
	        		||validateDataIsNull(etRepeat, "确认密码")
	        		||validateDataIsNull(etEmail, "电子邮箱");
	        if(empty){
	        	return false;
	        }
	        if(etUserName.getText().toString().length()<6){
	          ViewTools.showShortToast(aContext,"用户名至少需要6位");
	          return false;
	        }else if(etPassword.getText().toString().length()<6){
	        	ViewTools.showShortToast(aContext,"密码至少需要6位");
	        	return false;
	        }else if(etRepeat.getText().toString().length()<6){
	        	ViewTools.showShortToast(aContext,"确认密码至少需要6位");
	        	return false;
	        }else if(etUserName.getText().toString().length()>20){
	        	ViewTools.showShortToast(aContext,"用户名最多20位");
	        	return false;
	        }else if(!cboxAgree.isChecked()){
	        	ViewTools.showShortToast(aContext,"请同意协议内容之后再注册");
	        	return false;
	        }else if(etPassword.getText().toString().length()>20){
	        	ViewTools.showShortToast(aContext,"密码最多20位");
	        	return false;
	        }else if(etRepeat.getText().toString().length()>20){
	        	ViewTools.showShortToast(aContext,"确认密码最多20位");
	        	return false;
	        }else if(!UtilTools.isEmail(etEmail.getText().toString())){
	        	ViewTools.showShortToast(aContext,"邮箱格式不正确");
	        	return false;
	        }
	        else if(!etPassword.getText().toString().equals(etRepeat.getText().toString())){
	        	ViewTools.showShortToast(aContext,"两次输入的密码不一致");
	        	return false;

	        }else{
	        	return true;
	        }


	    }



	/**
	 * Returns true when the field is empty, the opposite of a validity flag, so validate ORs the
	 * results; it toasts the key with a must-not-be-empty suffix and moves focus to the field.
	 */
	private boolean validateDataIsNull(EditText editText, String key) {
		if (UtilTools.isNullOrEmpty(editText.getText().toString())) {
			ViewTools.showShortToast(aContext, key + "不能为空");
			editText.requestFocus();
			return true;
		} else {
			return false;
		}
	}

}
