/*
 * Binds the image blocks of a hotline detail body: rows whose NewsHotDetailContentBean has type
 * "img". The text delegate checks the same bean class, and the type string decides which of the
 * two takes a row. Binding loads the block's URL into a single ImageView. Taps on the image are
 * passed, with the row position, to the listener set through setOnCustomClickListener.
 */
package com.ixberix.cnwest.adapter.delegate.hotDetail;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailContentBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class HotDetailPicDelegate extends AdapterDelegate<List> {
    public static final String TAG = "HotDetailTitleDelegate";

    public NewsDetailBean newsDetailBean;

    SparseArray<ImageView> imageGroupList;
    List<String> imageUrl;

    /**
     * Stores the caller's image views and URL list by reference, so later changes the caller makes
     * to them show through these fields.
     */
    public void setHotPic(SparseArray<ImageView> imageGroupList,List<String> imageUrl) {
        this.imageGroupList = imageGroupList;
        this.imageUrl = imageUrl;
    }

    private OnCustomClickListener onCustomClickListener;

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    public HotDetailPicDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object item = list.get(position);
        if (item != null && item.getClass().isAssignableFrom(NewsHotDetailContentBean.class)) {
            // TextUtils.equals accepts a null type, which simply fails the match.
            if (TextUtils.equals(((NewsHotDetailContentBean) item).getType(), "img"))
                return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_hotdetail_pic,parent,false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder h = (NewsDetailTitleHolder) holder;
        NewsHotDetailContentBean newsHotDetailContentBean = (NewsHotDetailContentBean) items.get(position);

        // The URL is read from the bean's value object, so each img row needs a value.
        MyGlideUtils.loadIv(mInflater.getContext(),newsHotDetailContentBean.getValue().getUrl(),h.iv_pic);
        h.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tapped view and the row position to the listener, which is called
                // without a null check and so must be set first.
                onCustomClickListener.onCustomerListener(v,position);
            }
        });
    }

    class NewsDetailTitleHolder extends AbstractViewHolder {

        ImageView iv_pic;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
