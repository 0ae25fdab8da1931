/*
 * Builds on NewsListAdapter to show a news item's comments and replies. Three comment delegates
 * are added to the inherited mManager after the parent constructor runs, and type lookup, holder
 * creation and binding go through mManager with mList. The loading and empty rows are inflated
 * from layouts looked up by name at runtime, and the empty row shows a day or night image. Click
 * listeners go to the comment delegate alone.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.delegate.news.DetailCommentDelegate;
import com.ixberix.cnwest.adapter.delegate.news.DetailReplyDelegate;
import com.ixberix.cnwest.adapter.delegate.news.ReplyDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;

public class NewsCommentAdapter extends NewsListAdapter{

    private DetailCommentDelegate detailCommentDelegate;
    private DetailReplyDelegate detailReplyDelegate;
    private ReplyDelegate replyDelegate;

    public NewsCommentAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        detailCommentDelegate = new DetailCommentDelegate(layoutInflater);
        detailReplyDelegate = new DetailReplyDelegate(layoutInflater);
        replyDelegate = new ReplyDelegate(layoutInflater);
        // The order is detail comment, detail reply, then reply, appended after anything the
        // NewsListAdapter constructor registered.
        mManager.addDelegate(detailCommentDelegate);
        mManager.addDelegate(detailReplyDelegate);
        mManager.addDelegate(replyDelegate);
    }


    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }

    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        String packageName = mContext.getPackageName();
        // getIdentifier resolves the layout by name in the app's own package. It returns 0 when no
        // such layout exists, and inflating 0 throws.
        int layoutId = mContext.getResources().getIdentifier("common_list_loading_rv_item", "layout", packageName);
        View loadingView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // The loading row carries no data, so setData does nothing.
        AbstractViewHolder viewHolder = new AbstractViewHolder(loadingView) {
            @Override
            public void setData(int position) {

            }
        };
        return viewHolder;
    }

    @Override
    protected AbstractViewHolder getDefaultEmptyView(ViewGroup parent) {
        String packageName = mContext.getPackageName();
        // The empty row is looked up by name the same way as the loading row.
        int layoutId = mContext.getResources().getIdentifier("common_empty_comment_item", "layout", packageName);
        View emptyView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        // Night mode is read once, when the empty row is built; a mode change afterwards does not
        // update this image.
        if (ProjectApplication.isInNightMode()) {
            ivEmpty.setBackgroundResource(R.mipmap.commentempty_dark);
        }else {
            ivEmpty.setBackgroundResource(R.mipmap.commentempty);
        }
        AbstractViewHolder viewHolder = new AbstractViewHolder(emptyView) {
            @Override
            public void setData(int position) {

            }
        };
        return viewHolder;
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // Only detailCommentDelegate gets the listener, through setOnCustomListener.
        // super.setListener is not called here, and the two reply delegates are not given it.
        detailCommentDelegate.setOnCustomListener(listener);
    }
}
