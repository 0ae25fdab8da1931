/*
 * Renders a news article detail screen as one RecyclerView list. The constructor builds one
 * delegate per row kind and registers each with the manager inherited from NewsListAdapter. The
 * view-type, create and bind hooks all forward to that manager along with the shared list. The
 * host then hands in the article bean, the fragment and a click listener, and the setters push
 * these into the delegates that keep them. Every setter works on delegates the constructor has
 * already created, so any of them can be called at any time after construction.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.news.AttachmentsDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailAuthorDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailBlockTitleDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailCommentDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailCommentMoreDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailLineDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReadBottomDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReadDetailDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReadTitleDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailRecommendCardAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReplyDelegate;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;

public class NewsDetailAdapter extends NewsListAdapter {
    /**
     * Delegates kept as fields are the ones that later setters reach. The read-bottom delegate is
     * created inline because nothing configures it afterwards.
     */
    private DetailLineDelegate detailLineDelegate;
    private DetailBlockTitleDelegate detailBlockTitleDelegate;
    private DetailReadTitleDelegate detailReadTitleDelegate;
    private DetailReadDetailDelegate detailReadDetailDelegate;
    private DetailAuthorDelegate detailAuthorDelegate;
    private DetailCommentDelegate detailCommentDelegate;
    private DetailReplyDelegate detailReplyDelegate;
    private DetailCommentMoreDelegate detailCommentMoreDelegate;
    private AttachmentsDelegate attachmentsDelegate;
    private DetailRecommendCardAdapterDelegate detailRecommendCardAdapterDelegate;


    public NewsDetailAdapter(Context context, List list) {
        super(context, list);
        // One inflater built from the adapter's context is shared by every delegate created here.
        LayoutInflater inflater = LayoutInflater.from(context);
        detailLineDelegate = new DetailLineDelegate(inflater);
        detailBlockTitleDelegate = new DetailBlockTitleDelegate(inflater);
        detailReadTitleDelegate = new DetailReadTitleDelegate(inflater);
        detailReadDetailDelegate =  new DetailReadDetailDelegate(inflater);
        detailAuthorDelegate = new DetailAuthorDelegate(inflater);
        detailCommentDelegate = new DetailCommentDelegate(inflater);
        detailReplyDelegate = new DetailReplyDelegate(inflater);
        detailCommentMoreDelegate = new DetailCommentMoreDelegate(inflater);
        attachmentsDelegate = new AttachmentsDelegate(inflater);
        detailRecommendCardAdapterDelegate = new DetailRecommendCardAdapterDelegate(inflater);
        // Each row kind is added without an explicit view type, so the manager assigns the type
        // numbers it later reports.
        mManager.addDelegate(detailLineDelegate);
        mManager.addDelegate(detailBlockTitleDelegate);
        mManager.addDelegate(detailReadTitleDelegate);
        mManager.addDelegate(detailReadDetailDelegate);
        mManager.addDelegate(detailAuthorDelegate);
        mManager.addDelegate(detailCommentDelegate);
        mManager.addDelegate(detailReplyDelegate);
        mManager.addDelegate(detailCommentMoreDelegate);
        mManager.addDelegate(attachmentsDelegate); // 附件
        mManager.addDelegate(new DetailReadBottomDelegate(inflater));
        /**
         * 底部推荐
         */
        mManager.addDelegate(detailRecommendCardAdapterDelegate);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Returns the type the manager derives from the item at this position of mList, the same
        // list the bind step reads.
        return mManager.getItemViewType(mList, position);
    }

    /**
     * The author delegate and the comment-more delegate both receive the same bean reference
     * rather than separate objects.
     */
    public void setNewsDetailBean(NewsDetailBean newsDetailBean) {
        detailAuthorDelegate.newsDetailBean = newsDetailBean;
        if (detailCommentMoreDelegate != null) {
            detailCommentMoreDelegate.newsDetailBean = newsDetailBean;
        }
    }

    /**
     * Only the comment-more delegate takes the postCard string; no other row receives it.
     */
    public void setPostCard(String postCard) {
        if (detailCommentMoreDelegate != null) {
            detailCommentMoreDelegate.postCard = postCard;
        }
    }
    /**
     * The author delegate gets the fragment through a field, while the read-detail delegate gets
     * it through its setter.
     */
    public void setNewsFragment(NewsDetailNewFragment newsDetailNewFragment) {
        detailAuthorDelegate.newsDetailNewFragment = newsDetailNewFragment;
        detailReadDetailDelegate.setFragment(newsDetailNewFragment);
    }

    /**
     * One listener serves the base adapter's own events and five delegates: author, comment,
     * attachments, comment-more and recommend. The remaining rows get no listener from here.
     */
    public void setCustomListener(OnCustomClickListener customListener) {
        /*
         * 父类基本事件的监听器
         */
        setListener(customListener);
        detailAuthorDelegate.setOnCustomClickListener(customListener);
        detailCommentDelegate.setOnCustomListener(customListener);
        attachmentsDelegate.setOnCustomListener(customListener);
        detailCommentMoreDelegate.setOnCustomClickListener(customListener);
        detailRecommendCardAdapterDelegate.setOnCustomClickListener(customListener);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // Binding passes the whole list and the position, so the delegate chosen for this row
        // reads its own item.
        mManager.onBindViewHolder(mList, position, holder);
    }

    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        // The loading row layout is looked up by name in the app's package at runtime. If no
        // layout of that name exists, getIdentifier returns 0 and the inflate call throws
        // Resources.NotFoundException.
        String packageName = mContext.getPackageName();
        int resParent = mContext.getResources()
                .getIdentifier("common_list_loading_rv_item", "layout", packageName);
        View view = LayoutInflater.from(mContext).inflate(resParent, parent, false);
        // The holder has nothing to bind, so setData is empty and the inflated view is shown as it
        // is.
        return new AbstractViewHolder(view) {
            @Override
            public void setData(int position) {

            }
        };
    }
}
