/*
 * Logs in with a partner account, chosen by the "type" extra (1, 2 or anything else) that selects
 * the button image and prompt text. The credentials are checked for presence and a 6 to 20
 * character length before LoginRequest is sent. On success the returned user is stored, RESULT_OK
 * is set and the screen closes, which LoginActivity uses to close itself too. initData must run
 * before initView so that the branding follows the extra.
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.UserBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.PointUtil;
import com.solsano.own.request.LoginRequest;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import org.json.JSONObject;

public class LoginChoseActivity extends BaseActivity{
	private ImageView btnLeft;
	private TextView tvCenterTitle;
	private TextView otherLoginText;
	private EditText etUserName;
	private EditText etPassword;
	private Button btnLogin;
	private ImageButton ibtnLogin;
	private ProgressDialog progressDialog; 
	/**
	 * Defaults to the first branding if the extra is absent or initData has not yet run.
	 */
	int type=1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// The views must already be bound by the time super.onCreate returns.
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (validate()) {
					UserBean user = UtilTools.getLocationBean(new UserBean());
					user.setUsername(etUserName.getText().toString());
					user.setPassword(etPassword.getText().toString());
					try {
						new LoginRequest(aContext, loginListener).execute(user.getJsonObject());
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
		type = getIntent().getIntExtra("type",1);
	}
	@Override
	@SuppressLint("NewApi")
	protected void initView() {
		setContentView(R.layout.activity_loginchose);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);

		etUserName = (EditText)findViewById(R.id.etUserName);
		etPassword = (EditText)findViewById(R.id.etPassword);
		btnLogin=(Button)findViewById(R.id.btnLogin);	
		ibtnLogin = (ImageButton)findViewById(R.id.ibtnLogin);
		otherLoginText=(TextView)findViewById(R.id.otherLoginText);
		btnLeft.setVisibility(View.VISIBLE);

		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("登   录");
		
		// 1 selects the first branding, 2 the second, and every other value, including the 3 sent
		// by LoginActivity, the third.
		if(type==1){
			ibtnLogin.setBackground(getResources().getDrawable(R.drawable.slt_btn_login_dskb));
			otherLoginText.setText("请使用都市快报账号登录:");
		}else if(type==2){
			ibtnLogin.setBackground(getResources().getDrawable(R.drawable.slt_btn_login_dyxw));
			otherLoginText.setText("请使用第一新闻账号登录:");
		}else{
			ibtnLogin.setBackground(getResources().getDrawable(R.drawable.slt_btn_login_cnwest));
			otherLoginText.setText("请使用无线陕西账号登录:");
		}
	}

	BaseRequestAsyncTask.RequestServerListener loginListener = new BaseRequestAsyncTask.RequestServerListener() {

		@Override
		public void onRequestServerEnd(Object result) {
			// onRequestServerBegin must have run first to create the dialog.
			progressDialog.dismiss();
			JSONObject json = (JSONObject) result;
			try {
				if (json != null&& "1".equals(json.getString("result"))) {
					if(UtilTools.getJSONString("nickname",json)!=null){
						ViewTools.showShortToast(aContext,"欢迎回来，"+  UtilTools.getJSONString("nickname", json));
					}else{
						ViewTools.showShortToast(aContext,"欢迎回来，"+UtilTools.getJSONString("username", json));
					}

					UtilTools.setLoginUserBean(json);
					UtilTools.setSPFromLoginUserJson(aContext, json);
					PointUtil.SignIn(aContext, null);
					// This result is what makes LoginActivity.onActivityResult finish that screen
					// as well.
					Intent intent = new Intent();
					aContext.setResult(aContext.RESULT_OK,intent);
					aContext.finish();
				} else if (json != null&& "2".equals(json.getString("result"))) {
					// Codes "2" and "3" reset the login state and show the server message. A null
					// result or any other code leaves the screen open with nothing shown.
					CommonData.loginState = 0;
					ViewTools.showShortToast(aContext,json.getString("message"));
				} else if (json != null&& "3".equals(json.getString("result"))) {
					CommonData.loginState = 0;
					ViewTools.showShortToast(aContext,json.getString("message"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onRequestServerBegin() {
			progressDialog = ViewTools.showLoading(aContext, "登录中...");
		}
	};
	public boolean validate() {
		if (validateDataIsNull(etUserName, "用户名") 
				|| validateDataIsNull(etPassword, "密码"))
			return false;
		else{
			// The checks run in order: username minimum, password minimum, username maximum, then
			// password maximum, and each reports only the first failure. Lengths from 6 to 20
			// inclusive pass, so a 5-character username is rejected, while 6 and 20 characters are
			// accepted and 21 is not.
			if(etUserName.getText().toString().length()<6){
				ViewTools.showShortToast(aContext, "用户名至少需要6位");
				return false;
			}else if(etPassword.getText().toString().length()<6){
				ViewTools.showShortToast(aContext, "密码至少需要6位");
				return false;
			}else if(etUserName.getText().toString().length()>20){
				ViewTools.showShortToast(aContext, "用户名最多20位");
				return false;
			}else if(etPassword.getText().toString().length()>20){
				ViewTools.showShortToast(aContext, "密码最多20位");
				return false;
			}else{
				return true;
			}
		}
	}

	private boolean validateDataIsNull(EditText textView, String name) {
		// Returns true when the field is empty, after toasting the field name and moving focus
		// there.
		if (UtilTools.isNullOrEmpty(textView.getText().toString())) {
			ViewTools.showShortToast(aContext, name + "不能为空");
			textView.requestFocus();
			return true;
		}
		return false;
	}
	
	
}
