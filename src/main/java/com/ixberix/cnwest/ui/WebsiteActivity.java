/*
 * Shows one web page in a WebView, taking its title and address from the launching Intent's
 * extras. initData reads the extras, initView looks up the views and configures the WebView, and
 * onCreate then wires the listeners and starts the load. Two overlays follow the page state: the
 * loading overlay appears when a page starts and hides when it finishes, and the reload overlay
 * appears on a load error and, when tapped, loads websiteURL again.
 */
package com.ixberix.cnwest.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.common.CommonData;

public class WebsiteActivity extends BaseActivity {

	public String websiteName;//网站名称
	public String websiteURL;//网站地址
	private WebView webViewShanxi;
	public int mType;
	private RelativeLayout reLayoutLoading;// 加载
	private RelativeLayout reLayoutReload;// 重新加载

	private ImageButton imageButtonback;
	private ImageButton imageButtongo;
	private ImageButton imageButtonrefresh;
	private ImageView btnLeft;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every view field used below is assigned only in initView, so the views must already be
		// set when super.onCreate returns; otherwise the first listener call throws
		// NullPointerException.
		super.onCreate(savedInstanceState);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aContext.finish();
			};
		});

		// 设置页面属性
		webViewShanxi.setWebViewClient(new WebViewClient() {

			// Returning false lets this WebView load the link itself, so navigation stays inside it
			// while redirects replace their history entry and form posts keep their data.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// 在当前 WebView 内打开链接
				Log.d("web", "shouldOverrideUrlLoading");
				return false;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				reLayoutLoading.setVisibility(View.GONE);

			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {

				// Cancelling stops this page from loading instead of continuing past the
				// certificate error; neither overlay is changed here.
				handler.cancel();// 证书错误时停止加载
			}

			// 出现错误时显示重新加载按钮
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Only this callback shows the reload overlay, and it stays visible until tapped,
				// even if a later page finishes.
				reLayoutReload.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				reLayoutLoading.setVisibility(View.VISIBLE);
			}

		});

		// The first load starts only after the client is set, so onPageStarted and onPageFinished
		// fire for it and drive the loading overlay.
		webViewShanxi.loadUrl(websiteURL);// 网站的地址

		// 刷新功能，重新加载

		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 重新加载，代码和刚进入的一样
				reLayoutLoading.setVisibility(View.VISIBLE);
				reLayoutReload.setVisibility(View.GONE);
				try {
					webViewShanxi.loadUrl(websiteURL);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

		webViewShanxi.setWebChromeClient(new WebChromeClient());
		// 返回，前进，刷新
		imageButtonback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				webViewShanxi.goBack();

			}
		});

		imageButtongo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				webViewShanxi.goForward();

			}
		});

		imageButtonrefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unlike the reload overlay, which goes back to websiteURL, this reloads the page
				// currently shown.
				webViewShanxi.reload();

			}
		});

	}

	@Override
	protected void initData() {

		// Both extras must be present, because toString on a missing extra throws
		// NullPointerException. initData must also run before initView, which puts websiteName
		// into the title.
		websiteName = getIntent().getSerializableExtra(
				CommonData.INTENT_WEBSITE_NAME).toString();
		websiteURL = getIntent().getSerializableExtra(
				CommonData.INTENT_WEBSITE_URL).toString();

	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_website);
		((TextView) findViewById(R.id.tvCenterTitle)).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tvCenterTitle))
				.setText(websiteName);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		webViewShanxi = (WebView) findViewById(R.id.webViewShanxi);

		imageButtonback = (ImageButton) findViewById(R.id.imageButtonback);
		imageButtongo = (ImageButton) findViewById(R.id.imageButtongo);
		imageButtonrefresh = (ImageButton) findViewById(R.id.imageButtonrefresh);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);

		webViewShanxi.getSettings().setUseWideViewPort(true);
		webViewShanxi.getSettings().setJavaScriptEnabled(true);
		webViewShanxi.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		webViewShanxi.getSettings().setAllowFileAccess(true);
		webViewShanxi.getSettings().setSupportZoom(true);
		webViewShanxi.getSettings().setBuiltInZoomControls(true);
		webViewShanxi.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		// With this mode a cached copy is used whenever one exists, even if expired, and the
		// network is used only when nothing is cached.
		webViewShanxi.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webViewShanxi.getSettings().setDomStorageEnabled(true);
		webViewShanxi.getSettings().setDatabaseEnabled(true);

	}

}
