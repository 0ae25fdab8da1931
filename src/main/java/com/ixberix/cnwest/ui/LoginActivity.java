/*
 * Signs a user in either with a typed username and password or through Sina Weibo or QQ
 * authorization, and in both cases finishes with the same server login request. Password login
 * builds a UserBean and sends its JSON through LoginRequest. Third-party login goes authorize,
 * then a ShareSDK callback, then thirdPlatFormLogin, which posts a JSON message to qqHandler, and
 * that handler starts the same LoginRequest. Both paths report to the shared loginListener, which
 * stores the returned user, sets the JPush alias and closes the screen. The userPic field carries
 * the platform avatar from thirdPlatFormLogin over to loginListener.
 */
package com.ixberix.cnwest.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.ixberix.cnwest.R;
import com.mob.tools.utils.UIHandler;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.UserBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.PointUtil;
import com.solsano.own.request.LoginRequest;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	private ImageView btnLeft;
	private TextView tvCenterTitle;
	private TextView tvRegister;
	private TextView otherLoginText;
	private TextView tvFindPsw;
	private EditText etUserName;
	private EditText etPassword;
	private Button btnLogin;
	private ImageButton ibtnSinaLogin;
	private ImageButton ibtnQQLogin;
	private ImageButton ibtnCnwestLogin;
	private ProgressDialog progressDialog; 
	/**
	 * Codes passed to handleMessage through UIHandler; each one only picks which string resource
	 * is toasted, and MSG_LOGIN also carries the platform name in obj for the formatted string.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is also initialised again before each platform authorization below, and
        // onDestroy stops it.
        ShareSDK.initSDK(aContext);
        
		// These listeners dereference the view fields, so the views must already be bound by the
		// time super.onCreate returns.
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// validate stops at the first empty field, so a blank username is reported and the
				// password is not checked.
				if (validate()) {
					// The bean starts from getLocationBean, and only the username and password are
					// then overwritten from the form.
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

		// -----------分享------------

		ibtnSinaLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareSDK.initSDK(aContext);
				// Disabling the button blocks a second authorization while one is running; only
				// onCancel and onError make it clickable again.
				ibtnSinaLogin.setClickable(false);
				platform = new SinaWeibo(aContext);
				// Clearing the saved account first means each press starts from a fresh
				// authorization rather than reusing a previous session.
				platform.removeAccount();
				authorize(platform);
			}
		});

		ibtnQQLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareSDK.initSDK(aContext);
				ibtnQQLogin.setClickable(false);
				platform = new QQ(aContext);
				platform.removeAccount();
				authorize(platform);
			}
		});
		
		 // Handler() binds to the looper of the thread running onCreate, so the LoginRequest
		 // started here runs from that thread, whatever thread thirdPlatFormLogin posts from.
		 qqHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					super.handleMessage(msg);
					new LoginRequest(aContext, loginListener).execute(msg.obj);
				}

			};
    }
	@Override
	protected void initView() {
		setContentView(R.layout.activity_login);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		tvRegister = (TextView)findViewById(R.id.tvRegister);
		otherLoginText = (TextView)findViewById(R.id.otherLoginText);
		tvFindPsw =(TextView) findViewById(R.id.tvFindPsw);

		etUserName = (EditText)findViewById(R.id.etUserName);
		etPassword = (EditText)findViewById(R.id.etPassword);
		btnLogin=(Button)findViewById(R.id.btnLogin);	

		ibtnSinaLogin=(ImageButton)findViewById(R.id.ibtnSinaLogin);
		ibtnQQLogin=(ImageButton)findViewById(R.id.ibtnQQLogin);	
		ibtnCnwestLogin=(ImageButton)findViewById(R.id.ibtnCnwestLogin);	
		// Request code 0 is the one onActivityResult checks; type 3 selects the third branding
		// case in LoginChoseActivity.initView.
		ibtnCnwestLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(aContext, LoginChoseActivity.class);
				intent.putExtra("type", 3);
				startActivityForResult(intent, 0);
			}
		});
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("登   录");
		
		tvRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the forgotten-password link, this closes the login screen.
				Intent intent = new Intent(aContext, RegisterActivity.class);
				startActivity(intent);
				finish();
			}
		});
		tvFindPsw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(aContext, FindPasswordActivity.class);
				startActivity(intent);
			}
		});
		otherLoginText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onDestroy() {
		ShareSDK.stopSDK(aContext);
		super.onDestroy();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// LoginChoseActivity sets RESULT_OK only after a successful login, so this screen closes
		// as well instead of being shown again.
		if (requestCode == 0 && resultCode == aContext.RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * Shared by the password button and the qqHandler path, so both report their server result
	 * here.
	 */
	BaseRequestAsyncTask.RequestServerListener loginListener = new BaseRequestAsyncTask.RequestServerListener() {

		@Override
		public void onRequestServerEnd(Object result) {
			// This relies on onRequestServerBegin having run first to create the dialog.
			progressDialog.dismiss();
			JSONObject json = (JSONObject) result;
			try {
				// Result "1" is success, and "2" or "3" reset CommonData.loginState and show the
				// server message. A null result or any other code only dismisses the dialog.
				if (json != null&& "1".equals(json.getString("result"))) {
					String alias = etUserName.getText().toString();
					// A third-party login leaves the field empty, so the alias falls back to the
					// server's username. For example, an empty field and a username of "abc" in
					// the reply give the alias "abc".
					if (TextUtils.isEmpty(alias)) {
						alias = UtilTools.getJSONString("username", json);
					}
					JPushInterface.setAlias(aContext, alias,null);
					if(UtilTools.getJSONString("nickname",json)!=null){
						ViewTools.showShortToast(aContext,"欢迎回来，"+  UtilTools.getJSONString("nickname", json));
					}else{
						ViewTools.showShortToast(aContext,"欢迎回来，"+UtilTools.getJSONString("username", json));
					}
					// userPic is the avatar captured by thirdPlatFormLogin, or the initial empty
					// string if no platform login has run.
					json.put(CommonData.KEY_USERFACEPIC,userPic);
					UtilTools.setLoginUserBean(json);
					UtilTools.setSPFromLoginUserJson(aContext, json);
					PointUtil.SignIn(aContext, null);
					aContext.finish();
				} else if (json != null&& "2".equals(json.getString("result"))) {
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
		return true;
	}

	private boolean validateDataIsNull(EditText textView, String name) {
		if (UtilTools.isNullOrEmpty(textView.getText().toString())) {
			ViewTools.showShortToast(aContext, name + "不能为空");
			textView.requestFocus();
			return true;
		}
		return false;
	}
	// ---------------分享-------------
	Platform platform = null;

/**
 * If the platform already holds a valid session with a user id, the toasts are shown and showUser
 * is skipped. Otherwise this activity becomes the listener, and showUser leads to onComplete,
 * onCancel or onError.
 */
private void authorize(Platform plat) {
		ViewTools.showShortToast(aContext,"正在拉取授权信息，请稍后");
		if(plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), userId, null);
				return;
			}
		}
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	/**
	 * Only the platform name is posted, as the argument for the logining string; no server request
	 * is made here.
	 */
	private void login(String plat, String userId, HashMap<String, Object> userInfo) {
		
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
		}

	@Override
	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
		UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
		// The account is cleared on every outcome so that the next button press starts over.
		plat.removeAccount();
		ibtnSinaLogin.setClickable(true);
		ibtnQQLogin.setClickable(true);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
		UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
		// thirdPlatFormLogin reads uid, icon and nickname from plat.getDb(), so it must run before
		// removeAccount below.
		thirdPlatFormLogin(plat,action, res);
		}
		plat.removeAccount();
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
		UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		plat.removeAccount();
		ibtnSinaLogin.setClickable(true);
		ibtnQQLogin.setClickable(true);
		t.printStackTrace();
	}
	private Handler qqHandler;
	private String userPic="";
	/**
	 * Builds the server request from the stored LoginUserBean plus the platform's uid, a "weibo"
	 * or "qq" type and the nickname. The avatar is kept in userPic for loginListener, and the JSON
	 * is handed to qqHandler. Any failure is shown as an authorization error toast.
	 */
	private void thirdPlatFormLogin(Platform plat,int action, HashMap<String, Object> res){
		
		try {
			LoginUserBean ur = UtilTools.getLocationBean(new LoginUserBean());
			JSONObject json = new JSONObject();
			// The empty object is replaced by the bean's JSON, so the fields put below are added
			// to what the bean already holds.
			json = ur.getJsonObject();
			json.put("uid", plat.getDb().getUserId());
			if(plat.getName().equals(SinaWeibo.NAME)){
				json.put("type", "weibo");
			}
			
			else if(plat.getName().equals(QQ.NAME)){
			    json.put("type", "qq");
			}
			userPic = plat.getDb().getUserIcon();
			System.out.println("userPic"+userPic);
			json.put("nickname",plat.getDb().getUserName());

			Message msg = new Message();
			msg.obj = json;
			qqHandler.sendMessage(msg);

		} catch (Exception e) {
			ViewTools.showShortToast(aContext, "授权错误");
			e.printStackTrace();
		}
	
		
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Every case just toasts a string resource; codes it does not know fall through with
		// nothing shown.
		String text;
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			text = aContext.getString(R.string.userid_found);
			Toast.makeText(aContext, text, Toast.LENGTH_SHORT).show();
			}
			break;
		case MSG_LOGIN: {
			text = aContext.getString(R.string.logining, msg.obj);
			Toast.makeText(aContext, text, Toast.LENGTH_SHORT).show();
			}
			break;
		case MSG_AUTH_CANCEL: {
			text = aContext.getString(R.string.auth_cancel);
			Toast.makeText(aContext, text, Toast.LENGTH_SHORT).show();
			}
			break;
		case MSG_AUTH_ERROR: {
			text = aContext.getString(R.string.auth_error);
			Toast.makeText(aContext, text, Toast.LENGTH_SHORT).show();
			}
			break;
		case MSG_AUTH_COMPLETE: {
			text = aContext.getString(R.string.auth_complete);
			Toast.makeText(aContext, text, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return false;
	}
}
