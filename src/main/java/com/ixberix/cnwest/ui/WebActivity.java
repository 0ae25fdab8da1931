/*
 * Opens the page of the NNewsBean passed as the "data" extra, using bbsurl if set and
 * cnwestnewsurl otherwise. The title is title if set, otherwise newstitle. The WebView runs
 * JavaScript and DOM storage, and every http or https URL, including links clicked inside the
 * page, goes through HttpManager.toServer before loading. A progress bar tracks loading, back
 * steps through page history before closing, and onDestroy destroys the WebView.
 */
package com.ixberix.cnwest.ui;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.tools.NStringTools;

import net.obvitra.common.http.HttpManager;

/**
 * 网页新闻（图文混排、民生热线反馈等）：Intent 参数 data 为 NNewsBean，
 * 打开其 bbsurl，没有时打开 cnwestnewsurl；标题取 title，没有时取 newstitle。
 */
public class WebActivity extends BaseActivity {
	private WebView webView;
	private ProgressBar pbWeb;
	private NNewsBean bean;

	@Override
	protected void initData() {
		bean = (NNewsBean) getIntent().getSerializableExtra("data");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_web);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		pbWeb = (ProgressBar) findViewById(R.id.pb_web);
		webView = (WebView) findViewById(R.id.webview);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Wide viewport together with overview mode lays pages out at their own width and zooms
		// them out to fit the screen.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Taking over http(s) links keeps navigation inside this WebView and lets toServer
				// rewrite each address; other schemes return false and are left to the WebView's
				// own handling.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					view.loadUrl(HttpManager.toServer(url));
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pbWeb.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pbWeb.setVisibility(View.GONE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pbWeb.setProgress(newProgress);
			}
		});

		// Without a bean there is nothing to show, so the screen closes.
		if (bean == null) {
			finish();
			return;
		}
		String title = NStringTools.isNullorEmpty(bean.getTitle()) ? bean.getNewstitle() : bean.getTitle();
		tvTitle.setText(NStringTools.GetResultString(title, ""));
		String url = NStringTools.isNullorEmpty(bean.getBbsurl()) ? bean.getCnwestnewsurl() : bean.getBbsurl();
		// With neither URL set, the page stays blank and only the title shows.
		if (!NStringTools.isNullorEmpty(url)) {
			webView.loadUrl(HttpManager.toServer(url));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while history exists; only on the first page does it fall
		// through and close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
