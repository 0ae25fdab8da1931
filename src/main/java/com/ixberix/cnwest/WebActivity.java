/*
 * Shows one web page in a WebView on a screen that closes by sliding. getData reads the extras,
 * and initView uses them to set the title, configure the WebView, attach its two clients and load
 * the first URL. The WebViewClient keeps in-page links inside the view and toggles the progress
 * bar. The WebChromeClient moves the progress bar and can supply the title. Back steps through the
 * WebView history first, and onDestroy stops and releases the WebView.
 */
package com.ixberix.cnwest;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.template.BaseSlideCloseActivity;

/**
 * 网页页面（隐私政策、用户协议、积分规则、外链等）
 * extras: type 1 打开 url；title 标题（不传时用网页标题）；url 网页地址
 */
public class WebActivity extends BaseSlideCloseActivity {

    /**
     * 打开 url 指定的网页
     */
    public static final int TYPE_URL = 1;

    /**
     * The WebView is nulled in onDestroy; the other two views are read from the client callbacks.
     */
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;

    private int mType;
    private String mTitle;
    private String mUrl;

    public WebActivity() {
        super(R.layout.act_infra_web);
    }

    @Override
    protected void getData() {
        // A missing "type" extra falls back to TYPE_URL, so a caller that only passes a url still
        // gets it loaded.
        mType = getIntent().getIntExtra("type", TYPE_URL);
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_web_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_web_title);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_web);
        mWebView = (WebView) findViewById(R.id.wv_web);
        // With no title extra, the bar keeps its layout text until onReceivedTitle delivers the
        // page title.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the next line, lays out pages at their viewport width and zooms them out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面内的 http 链接也在本页打开
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Links are passed through HttpManager.toServer just like the first URL;
                    // returning true stops the WebView from also loading the unchanged link.
                    view.loadUrl(HttpManager.toServer(url));
                    return true;
                }
                // Links with any other scheme return false, which leaves them to the WebView's
                // default handling.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown again on every page start, including pages reached through
                // links, and hidden in onPageFinished.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100.
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A caller-supplied title always wins; an empty page title leaves the current text
                // in place.
                if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });

        // Any other type, or an empty url, leaves the WebView blank.
        if (mType == TYPE_URL && !TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(HttpManager.toServer(mUrl));
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press after onDestroy has released the view.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading is stopped before destroy, and the field is nulled so that onBackPressed
            // skips the released view.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
