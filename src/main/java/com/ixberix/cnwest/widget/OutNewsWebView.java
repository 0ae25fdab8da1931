/*
 * X5 web view that applies its page settings in every constructor and sends each loadUrl through
 * toServer. MyWebViewClient calls the same toServer for tapped links, so addresses loaded by the
 * app and tapped links take one path. javascript:, file: and other schemes pass through unchanged.
 */
package com.ixberix.cnwest.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import net.obvitra.common.http.HttpManager;

/**
 * Web view (X5) of the external-link and H5 news pages. It comes with the settings those pages
 * need (JavaScript, DOM storage, fitting the page to the screen) and sends every absolute http(s)
 * address it loads to the app's server setting (HttpManager.toServer), like every other request
 * of the app.
 */
public class OutNewsWebView extends WebView {

    public OutNewsWebView(Context context) {
        super(context);
        initSettings();
    }

    public OutNewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public OutNewsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        // When the X5 view returns no settings object, the view keeps its default settings.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide view port together with overview mode scales the page's layout width to fit the
        // view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
    }

    @Override
    public void loadUrl(String url) {
        // Because loadUrl is overridden, callers cannot load an http(s) address here without it
        // going through toServer.
        super.loadUrl(toServer(url));
    }

    /**
     * http(s) addresses go to the server setting; javascript:, file: and other schemes are kept.
     */
    static String toServer(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return HttpManager.toServer(url);
        }
        return url;
    }
}
