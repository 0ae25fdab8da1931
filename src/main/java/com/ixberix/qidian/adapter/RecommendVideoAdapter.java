/*
 * Displays a mixed recommendation list of video, radio, TV and scroll-page news rows. It does this
 * by registering eight delegates with the base adapter's delegate manager mManager, which picks a
 * delegate for each row from the items in mList. All three custom hooks (type, create, bind)
 * forward straight to mManager with no local fallback, so every delegate must be registered in the
 * constructor before the list is shown. Only the normal-video delegate is handed the click
 * listener given to setListener. The loading placeholder row is built separately, from a layout
 * looked up by name.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberix.qidian.adapter.delegate.media.recommend.RecommendRadioListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.recommend.RecommendRadioMoreListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.recommend.RecommendTVClassListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.recommend.RecommendTVListAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.recommend.RecommendVideoListNewAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.recommend.RecommendVideoNormalNewAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.media.tv.TvBigPicAdapterDelegate;
import com.ixberix.qidian.adapter.delegate.newslist.NewsListScrollPageAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class RecommendVideoAdapter extends BaseListRecyclerAdapter {

    /**
     * 视频
     */
    RecommendVideoListNewAdapterDelegate recommendVideoListAdapterDelegate;
    RecommendVideoNormalNewAdapterDelegate recommendVideoNormalAdapterDelegate;
    RecommendRadioListAdapterDelegate recommendRadioListAdapterDelegate;
    RecommendRadioMoreListAdapterDelegate recommendRadioMoreListAdapterDelegate;
    RecommendTVClassListAdapterDelegate recommendTVClassListAdapterDelegate;
    RecommendTVListAdapterDelegate recommendTVListAdapterDelegate;
    NewsListScrollPageAdapterDelegate newsListScrollPageAdapterDelegate;

    TvBigPicAdapterDelegate tvBigPicAdapterDelegate;


    /**
     * Uses the base class's mContext after super so one inflater can be shared by every delegate;
     * the addDelegate calls determine which delegates mManager knows about.
     */
    public RecommendVideoAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //视频列表
        recommendVideoListAdapterDelegate = new RecommendVideoListNewAdapterDelegate(inflater);
        mManager.addDelegate(recommendVideoListAdapterDelegate);
        //视频普通
        recommendVideoNormalAdapterDelegate = new RecommendVideoNormalNewAdapterDelegate(inflater);
        mManager.addDelegate(recommendVideoNormalAdapterDelegate);
        //广播list
        recommendRadioListAdapterDelegate = new RecommendRadioListAdapterDelegate(inflater);
        mManager.addDelegate(recommendRadioListAdapterDelegate);
        //广播more list
        recommendRadioMoreListAdapterDelegate = new RecommendRadioMoreListAdapterDelegate(inflater);
        mManager.addDelegate(recommendRadioMoreListAdapterDelegate);
        //TV ClassList
        recommendTVClassListAdapterDelegate = new RecommendTVClassListAdapterDelegate(inflater);
        mManager.addDelegate(recommendTVClassListAdapterDelegate);
        //TV list
        recommendTVListAdapterDelegate = new RecommendTVListAdapterDelegate(inflater);
        mManager.addDelegate(recommendTVListAdapterDelegate);
        //新闻 scrollpage
        newsListScrollPageAdapterDelegate = new NewsListScrollPageAdapterDelegate(inflater);
        mManager.addDelegate(newsListScrollPageAdapterDelegate);
        //TV 大图
        tvBigPicAdapterDelegate = new TvBigPicAdapterDelegate(inflater);
        mManager.addDelegate(tvBigPicAdapterDelegate);
    }

    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup viewGroup) {
        String packageName = mContext.getPackageName();
        // The layout is found by name at runtime instead of through a generated R id; if the app
        // package has no layout with that name, getIdentifier returns 0 and the inflate call
        // cannot succeed.
        int layoutID = mContext.getResources().getIdentifier("common_list_loading_rv_item", "layout", packageName);
        View view = LayoutInflater.from(mContext).inflate(layoutID, viewGroup, false);
        // The loading row carries no item data, so its setData does nothing.
        return new AbstractViewHolder(view) {
            @Override
            public void setData(int position) {

            }
        };
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The type comes from mManager inspecting the item at this position in mList; the same
        // number is later passed back into onCreateCustomViewHolder.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup viewGroup, int i) {
        // The cast holds only as long as every registered delegate creates an AbstractViewHolder
        // subclass.
        return (AbstractViewHolder) mManager.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // The base adapter gets the listener first, then the normal-video delegate gets it too;
        // the null check covers a call made before that delegate field has been assigned.
        super.setListener(listener);
        if (recommendVideoNormalAdapterDelegate != null) {
            recommendVideoNormalAdapterDelegate.setClickListener(listener);
        }
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder abstractViewHolder, int i) {
        // Passes the whole list and the position to mManager, so the delegate that created the
        // holder for this type also fills it.
        mManager.onBindViewHolder(mList, i, abstractViewHolder);
    }


}
