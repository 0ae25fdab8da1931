/*
 * Backs a mixed recommendation list in a RecyclerView. The constructor builds eight item delegates
 * from one shared inflater and registers each with the inherited delegate manager, mManager. The
 * view-type, create and bind hooks then all forward to that manager with the same mList, so the
 * manager alone decides which delegate renders each position. The loading row is inflated from a
 * layout found by name at runtime. setListener passes the click listener to the base class and to
 * the normal-video delegate only.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.NewsListScrollPageAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.recommend.RecommendRadioListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.recommend.RecommendRadioMoreListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.recommend.RecommendTVClassListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.recommend.RecommendTVListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.recommend.RecommendVideoListNewAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.recommend.RecommendVideoNormalNewAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.tv.TvBigPicAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class RecommendVideoAdapter extends BaseListRecyclerAdapter {

    /**
     * Only the normal-video delegate is read again after construction, in setListener; the other
     * delegates are reached only through mManager.
     */
    RecommendVideoListNewAdapterDelegate recommendVideoListAdapterDelegate;
    RecommendVideoNormalNewAdapterDelegate recommendVideoNormalAdapterDelegate;
    RecommendRadioListAdapterDelegate recommendRadioListAdapterDelegate;
    RecommendRadioMoreListAdapterDelegate recommendRadioMoreListAdapterDelegate;
    RecommendTVClassListAdapterDelegate recommendTVClassListAdapterDelegate;
    RecommendTVListAdapterDelegate recommendTVListAdapterDelegate;
    NewsListScrollPageAdapterDelegate newsListScrollPageAdapterDelegate;
    TvBigPicAdapterDelegate tvBigPicAdapterDelegate;
    public RecommendVideoAdapter(Context context, List list) {
        super(context, list);
        // One inflater built from mContext, which the super constructor has already set, is shared
        // by every delegate.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        recommendVideoListAdapterDelegate = new RecommendVideoListNewAdapterDelegate(inflater);
        mManager.addDelegate(recommendVideoListAdapterDelegate);

        recommendVideoNormalAdapterDelegate = new RecommendVideoNormalNewAdapterDelegate(inflater);
        mManager.addDelegate(recommendVideoNormalAdapterDelegate);

        recommendRadioListAdapterDelegate = new RecommendRadioListAdapterDelegate(inflater);
        mManager.addDelegate(recommendRadioListAdapterDelegate);

        recommendRadioMoreListAdapterDelegate = new RecommendRadioMoreListAdapterDelegate(inflater);
        mManager.addDelegate(recommendRadioMoreListAdapterDelegate);

        recommendTVClassListAdapterDelegate = new RecommendTVClassListAdapterDelegate(inflater);
        mManager.addDelegate(recommendTVClassListAdapterDelegate);

        recommendTVListAdapterDelegate = new RecommendTVListAdapterDelegate(inflater);
        mManager.addDelegate(recommendTVListAdapterDelegate);

        newsListScrollPageAdapterDelegate = new NewsListScrollPageAdapterDelegate(inflater);
        mManager.addDelegate(newsListScrollPageAdapterDelegate);

        tvBigPicAdapterDelegate=new TvBigPicAdapterDelegate(inflater);
        mManager.addDelegate(tvBigPicAdapterDelegate);
    }

    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        // The loading layout is found by name in this app's package; if no layout has that name,
        // getIdentifier returns 0 and inflate throws a resource-not-found exception.
        String packName = mContext.getPackageName();
        int layoutId = mContext.getResources().getIdentifier("common_list_loading_rv_item", "layout", packName);
        View mLoadingView = LayoutInflater.from(mContext).inflate(layoutId, parent,false);
        // The loading row has no data to show, so its setData is left empty.
        AbstractViewHolder loadHolder = new AbstractViewHolder(mLoadingView) {
            @Override
            public void setData(int position) {
            }
        };
        return loadHolder;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The manager picks the type from the item in mList at this position; it must be the same
        // list later passed to onBindViewHolder.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes every registered delegate creates an AbstractViewHolder; any other
        // holder type would throw ClassCastException here.
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        super.setListener(listener);
        // Only this delegate gets the listener from here; clicks in rows drawn by the other
        // delegates are not wired to it by this method.
        if(recommendVideoNormalAdapterDelegate!=null)
            recommendVideoNormalAdapterDelegate.setClickListener(listener);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // Binding reads the same mList and position used for the view type, so the delegate that
        // created the holder is the one that fills it.
        mManager.onBindViewHolder(mList, position, holder);
    }

}
