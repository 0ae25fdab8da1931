/*
 * Collects a title and description for a live stream and passes them to PushStreamActivity.
 * publish checks for a non-empty title and a logged-in user before starting the stream screen with
 * the extras "title", "content" and "username".
 */
package com.ixberix.cnwest.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.bean.LoginUserBean;

public class SelectPublishActivity extends BaseActivity {

	private TextView tv_title;
	private ImageView iv_left;
	private EditText et_title;
	private EditText et_content;

	/**
	 * Nothing to load; every view is set up in initView.
	 */
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.act_select_publish);
		iv_left = (ImageView) findViewById(R.id.btnLeft);
		et_title = (EditText) findViewById(R.id.et_title);
		tv_title = (TextView) findViewById(R.id.tvCenterTitle);
		et_content = (EditText) findViewById(R.id.et_content);
		iv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title.setText("直播");
	}

	/**
	 * Takes a View parameter, the signature an XML onClick handler needs. The check is on the
	 * untrimmed text, so a title of spaces passes, while the content may be empty.
	 */
	public void publish(View view) {
		if (TextUtils.isEmpty(et_title.getText().toString()))
			Toast.makeText(getApplicationContext(), "请输入标题", Toast.LENGTH_SHORT).show();
		else {
			// A null bean is treated as not logged in, and a toast is shown instead of starting
			// the stream screen.
			LoginUserBean loginUserBean = BaseApplication.getLoginUserBean();
			if (loginUserBean == null)
				Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();
			else {
				Intent intent = new Intent(this,PushStreamActivity.class);
				intent.putExtra("title", et_title.getText().toString());
				intent.putExtra("content", et_content.getText().toString());
				intent.putExtra("username", loginUserBean.getUsername());
				startActivity(intent);
			}
		}
	}
}
