/*
 * Supplies an item type for a RecyclerView adapter that shows a news entry as an embedded web
 * page, along with a progress bar. isForViewType claims only NewsListBean entries with one fixed
 * title. onCreateViewHolder inflates the web item layout. onBindViewHolder then sets up a fresh
 * chrome client and web client on the holder's OutNewsWebView for each bind and loads the entry's
 * outside URL. The progress bar is driven only by the chrome client's progress callback.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.widget.MyWebViewChromeClient;
import com.ixberix.cnwest.widget.MyWebViewClient;
import com.ixberix.cnwest.widget.OutNewsWebView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class H5AdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public H5AdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        // Only an entry whose title exactly equals this fixed string gets the web layout. Any
        // other title falls through to other delegates.
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            return ((NewsListBean) item).getTitle().equals("战疫情123");
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new H5ViewHolder(mInflater.inflate(R.layout.item_newslist_html, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        // The cast is safe only because isForViewType accepted this position as a NewsListBean.
        NewsListBean newsListBean = (NewsListBean) items.get(position);

        H5ViewHolder myHolder = (H5ViewHolder) holder;
        final ProgressBar pb = myHolder.pb;
        // A transparent background leaves only the progress track drawn over the page.
        pb.setBackgroundColor(Color.TRANSPARENT);
        OutNewsWebView wv = myHolder.webView;
        // WRAP_CONTENT lets the row's height follow the loaded page rather than the parent.
        wv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A new client is made on every bind, so it always captures this holder's own progress
        // bar.
        MyWebViewChromeClient chromeClient = new MyWebViewChromeClient() {
            @Override
            public void onProgress(int newProgress) {
                // When the load completes, the bar is removed from layout with GONE.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    // Only INVISIBLE is switched back to VISIBLE. Once a finished load has set
                    // GONE, later progress updates change the value but keep the bar hidden.
                    if (View.INVISIBLE == pb.getVisibility()) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void onGetImagePath(String imagePath) {
            }

            @Override
            public void onOpen(Intent intent) {
            }

            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> uploadMsg) {
            }
        };
        wv.setWebChromeClient(chromeClient);
        // The web client is built around this same view and is given the URL below before loading
        // starts.
        MyWebViewClient client = new MyWebViewClient(wv);
        wv.setWebViewClient(client);
        //加载网址
        int version = Build.VERSION.SDK_INT;
        // The autoplay setting is applied only on API 17 and above. Older devices keep their
        // default.
        if (version >= 17) {
            wv.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        String url = newsListBean.getOutUrl();
        // The URL is handed to the client before loadUrl so the client already knows it when
        // callbacks for this load arrive.
        client.setUrl(url);
        myHolder.webView.loadUrl(url);
    }

    /**
     * Holds the progress bar and web view, looked up once per inflated row.
     */
    static class H5ViewHolder extends AbstractViewHolder {
        public ProgressBar pb;
        public OutNewsWebView webView;

        public H5ViewHolder(View view) {
            super(view);
            webView = (OutNewsWebView) getView(R.id.web);
            pb = (ProgressBar) getView(R.id.pb);
        }
    }
}
