/*
 * Renders NewsListBean entries as timeline rows with a title, an optional year, and the month-day
 * and hour-minute of the creation time, plus a line colour and dot icon that depend on the theme.
 * onBindViewHolder chooses between two sub-layouts. The push block is used when the bean carries
 * neither a comment-subscription date nor a view date, and the other block, with those dates, an
 * optional time and optional comment text, is used otherwise. Taps on the title are wired through
 * NewsListUtil.setNewsJump, and the host adapter picks this delegate through isForViewType.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.TimeUtil;

public class PushDateDelegate extends AdapterDelegate<List> {

    public static final String TAG = "PushDateDelegate";


    public PushDateDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        // Claims non-null items whose runtime class is NewsListBean or one of its supertypes.
        return (item != null && item.getClass().isAssignableFrom(NewsListBean.class));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_push_date, parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull List items, int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NewsDetailTitleHolder viewHolder = (NewsDetailTitleHolder) holder;
        NewsListBean bean = (NewsListBean) items.get(position);
        viewHolder.tv_title.setText(bean.getTitle());
        // The colour is chosen again on every bind from the application's night-mode flag, so rows
        // follow the current theme whenever they are rebound.
        viewHolder.iv_line.setBackgroundColor(Color.parseColor(ProjectApplication.isInNightMode()?"#063D76":"#C8E3FF"));
        // When IsNowYear yields an empty string the year label is hidden, and any other result is
        // shown as the year text.
        if (TextUtils.equals("", TimeUtil.IsNowYear(bean.getCreateTime()))) {
            viewHolder.tv_year.setVisibility(View.GONE);
        } else {
            viewHolder.tv_year.setVisibility(View.VISIBLE);
            viewHolder.tv_year.setText(TimeUtil.IsNowYear(bean.getCreateTime()));
        }
        NewsListUtil.setNewsJump(viewHolder.tv_title, bean);
        viewHolder.tv_date.setText(TimeUtil.getMonthAndDay(bean.getCreateTime()));
        viewHolder.tv_time.setText(TimeUtil.getHourAndMinute(bean.getCreateTime()));
        viewHolder.iv_icon.setBackgroundResource(ProjectApplication.isInNightMode() ? R.mipmap.push_dot_dark : R.mipmap.push_dot);
        // Starts from the other block shown and the push block hidden, and the check below
        // overrides this for rows that have no other date.
        viewHolder.ll_other.setVisibility(View.VISIBLE);
        viewHolder.ll_push.setVisibility(View.GONE);
        // Both dates being null makes this a plain push row, so the other date label and block are
        // hidden and the push block is shown.
        if (bean.getNewsCommentSubDate() == null && bean.getViewDate() == null) {
            viewHolder.tv_other_date.setVisibility(View.GONE);
            viewHolder.ll_push.setVisibility(View.VISIBLE);
            viewHolder.ll_other.setVisibility(View.GONE);
        } else {
            viewHolder.ll_push.setVisibility(View.GONE);
        }
        if (bean.getNewsCommentSubDate() != null) {
            viewHolder.tv_other_date.setVisibility(View.VISIBLE);
            viewHolder.tv_other_date.setText(bean.getNewsCommentSubDate());
        }
        // Checked after the comment-subscription date, so when both dates are set the view date's
        // text is the one shown.
        if (bean.getViewDate() != null) {
            viewHolder.tv_other_date.setVisibility(View.VISIBLE);
            viewHolder.tv_other_date.setText(bean.getViewDate());
        }
        // The time and comment labels are set visible or gone in every case, so recycled holders
        // never show stale text.
        if (bean.getNewsCommentSubTime() != null) {
            viewHolder.tv_other_time.setVisibility(View.VISIBLE);
            viewHolder.tv_other_time.setText(bean.getNewsCommentSubTime());
        } else {
            viewHolder.tv_other_time.setVisibility(View.GONE);
        }
        if (bean.getNewsCommentContent() != null) {
            viewHolder.tv_comment.setVisibility(View.VISIBLE);
            viewHolder.tv_comment.setText(bean.getNewsCommentContent());
        } else {
            viewHolder.tv_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's labels, icons and the two alternative blocks that onBindViewHolder toggles
     * between.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_date, tv_time, tv_title, tv_year, tv_other_date, tv_other_time, tv_comment;
        ImageView iv_icon, iv_line;
        LinearLayout ll_push, ll_other;

        public NewsDetailTitleHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_year = (TextView) itemView.findViewById(R.id.tv_year);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            ll_push = (LinearLayout) itemView.findViewById(R.id.ll_push);
            ll_other = (LinearLayout) itemView.findViewById(R.id.ll_other);
            tv_other_date = (TextView) itemView.findViewById(R.id.tv_other_date);
            tv_other_time = (TextView) itemView.findViewById(R.id.tv_other_time);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }

}
