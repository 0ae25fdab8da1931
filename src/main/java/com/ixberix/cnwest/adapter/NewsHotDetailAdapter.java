/*
 * Renders the hot-topic detail screen as a RecyclerView list. It combines the shared
 * article-detail row delegates with hot-detail ones for timeline, titles, text, pictures, source
 * and video. The constructor registers them all with the manager inherited from NewsListAdapter,
 * and the view-type, create and bind hooks forward to that manager together with mList. Later
 * setters reach only delegates kept in fields: the picture delegate gets its image views and
 * strings, a text delegate gets the small-text call, and setListener spreads one click listener.
 * The adapter also supplies its own loading and empty rows.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.delegate.hotDetail.HotDetailOrgTitleDelegate;
import com.ixberix.cnwest.adapter.delegate.hotDetail.HotDetailPicDelegate;
import com.ixberix.cnwest.adapter.delegate.hotDetail.HotDetailSourceDelegate;
import com.ixberix.cnwest.adapter.delegate.hotDetail.HotDetailTextDelegate;
import com.ixberix.cnwest.adapter.delegate.hotDetail.HotDetailTimeLineDelegate;
import com.ixberix.cnwest.adapter.delegate.hotDetail.HotDetailTitleDelegate;
import com.ixberix.cnwest.adapter.delegate.hotDetail.HotDetailVideoDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailAuthorDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailBlockTitleDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailCommentDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailCommentMoreDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailLineDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReadBottomDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReadDetailDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReadTitleDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReplyDelegate;
import com.ixberix.cnwest.bean.NewsHotDetailBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * 热点详情的适配器
 */
public class NewsHotDetailAdapter extends NewsListAdapter {


    /**
     * Fields hold the delegates that setters configure later. The read-bottom, timeline, title and
     * source delegates are created inline because nothing addresses them afterwards.
     */
    private DetailLineDelegate detailLineDelegate;
    private DetailBlockTitleDelegate detailBlockTitleDelegate;
    private DetailReadTitleDelegate detailReadTitleDelegate;
    private DetailReadDetailDelegate detailReadDetailDelegate;
    private DetailAuthorDelegate detailAuthorDelegate;
    private DetailCommentDelegate detailCommentDelegate;
    private DetailReplyDelegate detailReplyDelegate;
    private DetailCommentMoreDelegate detailCommentMoreDelegate;
    private HotDetailPicDelegate hotDetailPicDelegate;
    private HotDetailVideoDelegate hotDetailVideoDelegate;
    private HotDetailOrgTitleDelegate hotDetailOrgTitleDelegate;
    private HotDetailTextDelegate hotDetailTextDelegate;



    public NewsHotDetailAdapter(Context context, List list) {
        super(context, list);
        // One inflater built from the adapter's context is shared by every delegate.
        LayoutInflater inflater = LayoutInflater.from(context);
        detailLineDelegate = new DetailLineDelegate(inflater);
        detailBlockTitleDelegate = new DetailBlockTitleDelegate(inflater);
        detailReadTitleDelegate = new DetailReadTitleDelegate(inflater);
        detailReadDetailDelegate =  new DetailReadDetailDelegate(inflater);
        detailAuthorDelegate = new DetailAuthorDelegate(inflater);
        detailCommentDelegate = new DetailCommentDelegate(inflater);
        detailReplyDelegate = new DetailReplyDelegate(inflater);
        detailCommentMoreDelegate = new DetailCommentMoreDelegate(inflater);
        hotDetailOrgTitleDelegate = new HotDetailOrgTitleDelegate(inflater);
        hotDetailPicDelegate = new HotDetailPicDelegate(inflater);
        // The article-detail delegates are registered first, then the hot-detail ones. None gets
        // an explicit view type, so the manager assigns the types it reports.
        mManager.addDelegate(detailLineDelegate);
        mManager.addDelegate(detailBlockTitleDelegate);
        mManager.addDelegate(detailReadTitleDelegate);
        mManager.addDelegate(detailReadDetailDelegate);
        mManager.addDelegate(detailAuthorDelegate);
        mManager.addDelegate(detailCommentDelegate);
        mManager.addDelegate(detailReplyDelegate);
        mManager.addDelegate(detailCommentMoreDelegate);
        mManager.addDelegate(new DetailReadBottomDelegate(inflater));
        mManager.addDelegate(new HotDetailTimeLineDelegate(inflater));
        mManager.addDelegate(new HotDetailTitleDelegate(inflater));
        mManager.addDelegate(hotDetailOrgTitleDelegate);
        mManager.addDelegate(new HotDetailTextDelegate(inflater));
        mManager.addDelegate(hotDetailPicDelegate);
        mManager.addDelegate(new HotDetailSourceDelegate(inflater));
        // The video delegate is kept in a field so that setListener can attach the click listener
        // to it.
        hotDetailVideoDelegate = new HotDetailVideoDelegate(inflater);
        mManager.addDelegate(hotDetailVideoDelegate);

        hotDetailTextDelegate = new HotDetailTextDelegate(inflater);
        mManager.addDelegate(hotDetailTextDelegate);
    }

    public void setNewsDetailBean(NewsHotDetailBean newsDetailBean) {
    }

    /**
     * The caller's SparseArray of image views and the hwsList strings are passed through to the
     * picture delegate unchanged.
     */
    public void setPicHolder(SparseArray<ImageView> mImgViews, List<String> hwsList) {
        hotDetailPicDelegate.setHotPic(mImgViews, hwsList);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The type comes from the manager reading the item at this position of mList.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // The manager picks the delegate for this row and binds it with the full list and the
        // position.
        mManager.onBindViewHolder(mList, position, holder);
    }

    public void setTextSmall() {
        hotDetailTextDelegate.setTextSmall();
    }


    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        // The loading layout is resolved by name in the app package. A missing name yields 0, and
        // the inflate call then throws Resources.NotFoundException.
        String packageName = mContext.getPackageName();
        int resParent = mContext.getResources()
                .getIdentifier("common_list_loading_rv_item", "layout", packageName);
        View view = LayoutInflater.from(mContext).inflate(resParent, parent, false);
        // The loading holder binds nothing, so its view is shown unchanged.
        return new AbstractViewHolder(view) {
            @Override
            public void setData(int position) {

            }
        };
    }

    @Override
    protected AbstractViewHolder getDefaultEmptyView(ViewGroup parent) {
        // Unlike the loading row, the empty row uses a compile-time layout reference, so a missing
        // layout fails at build time instead of at runtime.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_empty_rv_item, parent, false);
        return new AbstractViewHolder(view) {
            @Override
            public void setData(int position) {
            }
        };
    }

    /**
     * One call sets the base adapter's listener and also wires the comment, comment-more, video,
     * org-title and picture delegates. Rows such as timeline, title and source get no listener
     * from here.
     */
    @Override
    public void setListener(OnCustomClickListener customListener) {
        super.setListener(customListener);
        detailCommentDelegate.setOnCustomListener(customListener);
        detailCommentMoreDelegate.setOnCustomClickListener(customListener);
        hotDetailVideoDelegate.setOnCustomClickListener(customListener);
        hotDetailOrgTitleDelegate.setListener(customListener);
        hotDetailPicDelegate.setOnCustomClickListener(customListener);
    }
}
