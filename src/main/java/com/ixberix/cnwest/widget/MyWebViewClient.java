/*
 * Routes link taps inside the news web view and holds back pictures during page loads.
 * shouldOverrideUrlLoading sends http(s) links back into the same view through
 * OutNewsWebView.toServer and hands every other scheme to the system as an ACTION_VIEW intent. The
 * request-based overload takes the uri out of the request and follows the same path. onPageStarted
 * blocks network pictures and onPageFinished lifts the block, so pictures are held back from the
 * start of each page until it finishes.
 */
package com.ixberix.cnwest.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web view client of the news web pages. http(s) links open inside the same web view (through
 * the server setting, see OutNewsWebView); other schemes (tel:, mailto:, app links) go to the
 * system. Pictures are held back while the page loads and shown once it has finished. url is the
 * page the screen opened (setUrl); isSub marks a 陕西号 article page.
 */
public class MyWebViewClient extends WebViewClient {

    private WebView mWebView;
    private String mUrl;
    /**
     * 1 marks an article page of that kind; any other value, including the default 0, makes
     * isSub() false.
     */
    private int isSub = 0;

    public MyWebViewClient(WebView webView) {
        this.mWebView = webView;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    public boolean isSub() {
        return isSub == 1;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // Returning false lets the web view handle an empty url itself.
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The view loads the toServer form and true is returned, so the web view does not also
            // load the url as given.
            view.loadUrl(OutNewsWebView.toServer(url));
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the start work from a view context that need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app handles the scheme, so the web view itself never loads
        // tel:, mailto: or app links.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request == null || request.getUrl() == null) {
            // With no uri to route, the web view loads the request as usual.
            return false;
        }
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view.getSettings() != null) {
            // Pictures stay blocked until onPageFinished, so the page's text can lay out first.
            view.getSettings().setBlockNetworkImage(true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view.getSettings() != null) {
            view.getSettings().setBlockNetworkImage(false);
        }
    }
}
