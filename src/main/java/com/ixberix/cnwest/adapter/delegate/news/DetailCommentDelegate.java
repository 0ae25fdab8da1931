/*
 * Binds one comment row in a news-detail list: it claims list entries that are CommentBean objects
 * whose showReply is 0, inflates the comment layout, and fills in the avatar, nickname, content,
 * time-plus-location and a reply label. Click handling goes out to a single OnCustomClickListener
 * supplied through setOnCustomListener. The whole row, and in one state the reply area, report the
 * bound position to it, so the listener must be set before any row can be tapped.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.util.CircleImageView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.TimeUtil;

public class DetailCommentDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener onCustomListener;

    public DetailCommentDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Null entries are declined before getClass is called. A CommentBean matches only when
        // getShowReply() is 0, so rows with any other value are left for other delegates.
        Object item = items.get(position);
        if (item == null) {
            return false;
        }
        if (item.getClass().isAssignableFrom(CommentBean.class)) {
            return ((CommentBean) item).getShowReply() == 0;
        } else {
            return false;
        }
    }

    public void setOnCustomListener(OnCustomClickListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_newsdetail_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsDetailTitleHolder newsDetailTitleHolder = (NewsDetailTitleHolder) holder;

        CommentBean postInfoBean = (CommentBean) items.get(position);
        MyGlideUtils.loadIv(mInflater.getContext(),
                postInfoBean.getFacePicurl(), R.mipmap.bg_preload_head, newsDetailTitleHolder.iv_face);
        newsDetailTitleHolder.tv_comment.setText(postInfoBean.getComContent());
        newsDetailTitleHolder.tv_name.setText(postInfoBean.getNickname());

        LogUtil.d("time = " + postInfoBean.getCreateTime() + "---" + postInfoBean.getPubLocation());
        // A null location is replaced on the bean itself, so the default label stays for later
        // binds of the same object; an empty string is kept as it is.
        if (postInfoBean.getPubLocation() == null) {
            postInfoBean.setPubLocation("来自陕西");
        }
        // When createTime is null or empty, tv_time is not written at all; otherwise it shows
        // TimeUtil's formatted date, a space, then the location.
        if (postInfoBean.getCreateTime() != null && postInfoBean.getCreateTime().length() > 0) {
            newsDetailTitleHolder.tv_time.setText(TimeUtil.getShowDate(postInfoBean.getCreateTime()) + " " + postInfoBean.getPubLocation());
        }

        // Clearing the listener first stops a recycled holder from keeping a reply click from an
        // earlier row. setClickable(false) must come after it because setOnClickListener makes the
        // view clickable even when passed null.
        newsDetailTitleHolder.ll_reply.setOnClickListener(null);
        newsDetailTitleHolder.ll_reply.setClickable(false);
        // There are three label states. comState 1 and not in reply gives the sent label with no
        // click. comState 1 and in reply gives the view-original label and a click that reports
        // the reply area. Any other comState gives the reply label with no click on the reply
        // area.
        if (postInfoBean.getComState() == 1) {
            if (!postInfoBean.isInReply()) {
                newsDetailTitleHolder.tv_reply.setText("已发送");
            } else {
                newsDetailTitleHolder.tv_reply.setText("查看原文");
                newsDetailTitleHolder.ll_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCustomListener.onCustomerListener(view, position);
                    }
                });
            }
        } else {
            newsDetailTitleHolder.tv_reply.setText("回复");
        }

        // The whole row reports tv_comment, not the row view, together with the position captured
        // at bind time.
        newsDetailTitleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomListener.onCustomerListener(newsDetailTitleHolder.tv_comment, position);
            }
        });
    }

    /**
     * Each child view is looked up once, at holder creation, so binding only reads fields.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {

        CircleImageView iv_face;

        LinearLayout ll_top;

        TextView tv_name;

        TextView tv_time;

        TextView tv_comment;

        TextView tv_reply;

        LinearLayout ll_reply;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            iv_face = (CircleImageView) itemView.findViewById(R.id.iv_face);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            ll_reply = (LinearLayout) itemView.findViewById(R.id.ll_reply);
        }
    }
}
