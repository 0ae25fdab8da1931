/*
 * Renders a NewsDetailBean as a CustomWebView article body. Each bind picks one of four bundled
 * HTML templates from the saved "font-type" preference and night mode, applies web settings and
 * zoom, then inserts the article content. The most recently bound web view is kept so the host can
 * reach it through getmWebView. setActivity and setOnEventListener only take effect for binds that
 * happen after they are called.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.widget.video.CustomWebView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;

public class DetailWebDelegate extends AdapterDelegate<List> {

    private Activity activity;
    private CustomWebView.OnEventListener mListener;
    private CustomWebView mWebView;


    public DetailWebDelegate(LayoutInflater inflater) {
        super(inflater);
    }
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Logs on every view-type check, which RecyclerView performs for each position it lays
        // out.
        LogUtil.d("position = "+position);
        return item != null && item.getClass().isAssignableFrom(NewsDetailBean.class);
    }

    public CustomWebView getmWebView() {
        return mWebView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailWebHolder(mInflater.inflate(R.layout.item_detail_web, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailWebHolder viewHolder = (NewsDetailWebHolder) holder;
        NewsDetailBean newsDetailBean = (NewsDetailBean) items.get(position);
        // Overwritten on each bind, so getmWebView returns the last bound holder's view, or null
        // before any bind.
        mWebView =viewHolder.custom;
        if (activity != null) {
            mWebView.setManager(activity.getWindowManager());
        }
        String fontType = PreferencesUtil.getStringPreferences(mInflater.getContext(), "font-type", "系统默认");
        // Only this exact preference value selects the first template pair; the default and every
        // other value fall through to the "_nor" templates.
        if (fontType.equals("思源宋体")) {
            mWebView.loadUrl(ProjectApplication.isInNightMode()? "file:///android_asset/frg_news_detail_night.html" : "file:///android_asset/frg_news_detail.html");
        } else {
            mWebView.loadUrl(ProjectApplication.isInNightMode() ? "file:///android_asset/frg_news_detail_night_nor.html" : "file:///android_asset/frg_news_detail_nor.html");
        }
        if (mListener != null) {
            mWebView.setEventListener(mListener);
        }
        if (activity != null) {
            mWebView.setActivity(activity);
        }
        // Color value 0 is fully transparent, so the row background shows through the page.
        mWebView.setBackgroundColor(0);
        mWebView.setEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // WebView text zoom is a percentage with 100 as its default, so the setting is applied
        // only when the constant differs.
        if (Constants.TEXT_ZOOM != 100) {
            mWebView.getSettings().setTextZoom(Constants.TEXT_ZOOM);
        }
        // The body is inserted after the template URL has been requested.
        mWebView.insertBody(newsDetailBean.getContent());
    }
    static class NewsDetailWebHolder extends AbstractViewHolder {
        public CustomWebView custom;

        public NewsDetailWebHolder(View v) {
            super(v);
            custom=(CustomWebView)v.findViewById(R.id.custom);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnEventListener(CustomWebView.OnEventListener listener) {
        mListener = listener;
    }


}
