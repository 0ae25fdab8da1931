/*
 * Renders one reading-list entry, a NewsListBean whose myDetailType is 10, as a title with a
 * styled leading icon. When the bean's showType is 11, tapping the title opens
 * TopicNewsListActivity directly. For every other showType, the title's click is wired by
 * NewsListUtil.setNewsJump.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.JumpEvent;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;
import com.ixberix.cnwest.module.home.topic.TopicNewsListActivity;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;

public class DetailReadDetailDelegate extends AdapterDelegate<List> {

    NewsDetailNewFragment newsDetailNewFragment;

    public DetailReadDetailDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Null entries are declined before the class check. A NewsListBean is claimed only when
        // getMyDetailType() equals 10.
        Object item = items.get(position);
        if (item == null) {
            return false;
        }
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            return ((NewsListBean) item).getMyDetailType() == 10;
        } else {
            return false;
        }
    }

    public void setFragment(NewsDetailNewFragment newsDetailNewFragment) {
        this.newsDetailNewFragment = newsDetailNewFragment;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailWebHolder(mInflater.inflate(R.layout.item_newsdetail_readdetail, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        NewsDetailWebHolder newsDetailWebHolder = (NewsDetailWebHolder) holder;
        newsDetailWebHolder.textView.setText(newsListBean.getTitle());

        // NewsListUtil styles the leading icon with the list key; the read-title row passes the
        // topic key instead.
        NewsListUtil.setDetailSet(newsDetailWebHolder.iv_readleft, "list", mInflater.getContext());

        // The click handler captures the final bean, and a new handler is set on each bind, so a
        // recycled holder opens the item bound to it most recently.
        if (newsListBean.getShowType() == 11) {

            newsDetailWebHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("beanid  = " + newsListBean.getmMoreNewsClassId());
                    // The JumpEvent only carries the id and title here; both are copied into the
                    // intent extras below.
                    JumpEvent event = new JumpEvent();
                    event.id = newsListBean.getmMoreNewsClassId();
                    event.name = newsListBean.getTitle();

                    Intent intent = new Intent();
                    intent.setClass(mInflater.getContext(), TopicNewsListActivity.class);
                    // Concatenating with an empty string turns the class id into text, so topicid
                    // is always passed as a String extra. fromMain is the literal "1" as a string.
                    intent.putExtra("topicid", "" + event.id);
                    intent.putExtra("topicname", event.name);
                    intent.putExtra("fromMain", "1");
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }
            });

        } else {
            // Any other showType hands click handling on the title to the shared news-jump helper.
            NewsListUtil.setNewsJump(newsDetailWebHolder.textView, newsListBean);
        }

    }

    static class NewsDetailWebHolder extends AbstractViewHolder {

        public TextView textView;
        public ImageView iv_readleft;

        /**
         * Views are found through getView, so the layout must contain the tv_title and iv_readleft
         * ids.
         */
        public NewsDetailWebHolder(View itemView) {
            super(itemView);
            textView = getView(R.id.tv_title);
            iv_readleft = getView(R.id.iv_readleft);
        }
    }
}
