/*
 * Fetches the user agreement text from CommonRequestUrl.agreementUrl on a background AsyncTask and
 * shows it, with a spinner visible until the result arrives. The task is kept in a field so
 * onDestroy can cancel it. A cancelled AsyncTask skips onPostExecute, so the views of a finished
 * screen are not touched.
 */
package com.ixberix.cnwest.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.tools.FileHelper;

/**
 * 用户协议：从服务器读取协议文字并显示。
 */
public class UserAgreementActivity extends BaseActivity {
	private TextView tvContent;
	private ProgressBar pbLoading;
	private AsyncTask<Void, Void, String> task;

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_text);
		((TextView) findViewById(R.id.tv_title)).setText("用户协议");
		tvContent = (TextView) findViewById(R.id.tv_content);
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		((ImageView) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pbLoading.setVisibility(View.VISIBLE);
		task = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return FileHelper.getTextByline(CommonRequestUrl.agreementUrl, "utf-8");
			}

			@Override
			protected void onPostExecute(String result) {
				pbLoading.setVisibility(View.GONE);
				// A null reply and an empty reply both show the failure message instead of blank
				// text.
				if (result == null || result.length() == 0) {
					tvContent.setText("用户协议加载失败，请稍后再试");
				} else {
					tvContent.setText(result);
				}
			}
		}.execute();
	}

	@Override
	protected void onDestroy() {
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}
}
