/*
 * Fetches the about text from a remote URL in a background task and shows it, with a loading
 * overlay during the fetch and a reload overlay on failure. The listeners set in onCreate use
 * views looked up in initView, so BaseActivity's onCreate must have called initView before it
 * returns.
 */
package com.ixberix.cnwest.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.tools.FileHelper;

import java.util.Random;

public class AboutActivity extends BaseActivity {
	
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	private TextView tvAbout;
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_about);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvAbout = (TextView) findViewById(R.id.tvAbout);
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("关于我们");
		
		btnLeft.setVisibility(View.VISIBLE);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Tapping the reload overlay retries the fetch; onPreExecute then hides this overlay again
		// until the result arrives.
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				getAbout();
			}
		});
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aContext.finish();
				
			}
		});
		getAbout();
	}
	/**
	 * Reads the text off the main thread and applies it in onPostExecute, which runs on the main
	 * thread.
	 */
	public void getAbout(){
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				reLayoutLoading.setVisibility(View.VISIBLE);
				reLayoutReload.setVisibility(View.GONE);
			}
			
			@Override
			protected Object doInBackground(Object... arg0) {
				Random random = new Random();
				// A random number from 0 to 999 is appended as a query string, for example
				// aboutUrl?417, so the request URL varies between calls and a cached copy is less
				// likely to be served; the body is read as UTF-8.
				return FileHelper.getTextByline(CommonRequestUrl.aboutUrl+"?"+random.nextInt(1000), "utf-8");
			}
			
			@Override
			protected void onPostExecute(Object result) {
				
				reLayoutLoading.setVisibility(View.GONE);
				// A null result counts as a failed fetch and reveals the reload overlay; the
				// loading overlay is hidden in both cases.
				if (result != null) {
					tvAbout.setText(result.toString());
				} else {
					reLayoutReload.setVisibility(View.VISIBLE);
				}

			}

		}.execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
