/*
 * Binds news list items of list type 1 as a text-only row in a delegate-based RecyclerView
 * adapter. The adapter asks isForViewType whether an item belongs here, inflates a row through
 * onCreateViewHolder, and fills that row in onBindViewHolder. Binding reads the global search
 * keywords in ProjectApplication for two things: highlighting the title and description, and
 * tagging the row's jump as coming from search. The listener, home value and showFrom flag are
 * read on every bind, so changes reach only rows that are bound afterwards.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.TimeUtil;

public class NoPicAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Handed to NewsListUtil.setLoseListener on every bind and stays null until setListener is
     * called.
     */
    private OnCustomClickListener mListener;
    private String mKeyWord;
    /**
     * Forwarded unchanged to setNewsJumpWithSearchOrHome together with the jump source string.
     */
    private String mHome;
    /**
     * Chooses between the two visibility schemes at the end of onBindViewHolder and is false by
     * default.
     */
    private boolean showFrom = false;

    public NoPicAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public void setHome(String home) {
        this.mHome = home;
    }

    /**
     * Accepts a non-null item whose class is assignable from NewsListBean and whose list type is
     * 1. For example, a NewsListBean with list type 8 is left to another delegate.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object obj = items.get(position);
        return obj != null && obj.getClass().isAssignableFrom(NewsListBean.class)
            && ((NewsListBean)obj).getListType() == 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View convertView = mInflater.inflate(R.layout.item_newslist_nopic, parent, false);
        return new NoPicViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Both casts hold only because the adapter binds a position after isForViewType accepted
        // it, with a holder made by onCreateViewHolder.
        NewsListBean newsListBean = (NewsListBean)items.get(position);
        NoPicViewHolder noPicViewHolder = (NoPicViewHolder)holder;
        NewsListUtil.setColorKeyWord(noPicViewHolder.tv_title, newsListBean.getTitle(), ProjectApplication.searchKeyWords);
        NewsListUtil.setNewsDes(newsListBean,noPicViewHolder.tv_des, ProjectApplication.searchKeyWords);
        NewsListUtil.setNewsDate(noPicViewHolder.tv_num, newsListBean.getCreateTime());
        noPicViewHolder.tv_from.setText(newsListBean.getFrom());
        // tv_comment_num is written only when a view count is present. Otherwise it is cleared.
        if (newsListBean.getNewsView() !=null && newsListBean.getNewsView().length() > 0) {
            NewsListUtil.setNewsRead(noPicViewHolder.tv_comment_num, newsListBean.getNewsView());
        } else {
            noPicViewHolder.tv_comment_num.setText("");
        }
        NewsListUtil.setNewsListMark(noPicViewHolder.itemView, newsListBean.getNewsListMarkArr());
        NewsListUtil.setLoseListener(noPicViewHolder.itemView, newsListBean, position, mListener);
        NewsListUtil.setNewsTitleTextSize(noPicViewHolder.tv_title);

        // An empty string means no search source. A global keyword list with at least one entry
        // turns it into "fromSearch".
        String jumpfrom = "";
        if (ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0) {
            jumpfrom = "fromSearch";
        }
        NewsListUtil.setNewsJumpWithSearchOrHome(noPicViewHolder.itemView, newsListBean, jumpfrom, mHome);
        NewsListUtil.setCollectView(noPicViewHolder.itemView,position);

        // With showFrom on, tv_num shows only for items created today, but a non-empty view count
        // forces tv_num visible and hides tv_from. In every other case tv_from keeps whatever
        // visibility an earlier bind left. For example, yesterday's item with view count "12" ends
        // with tv_num visible and tv_from gone.
        if (showFrom) {
            if(TimeUtil.isToday(newsListBean.getCreateTime())) {
                noPicViewHolder.tv_num.setVisibility(View.VISIBLE);
            } else {
                noPicViewHolder.tv_num.setVisibility(View.GONE);
            }

            if (newsListBean.getNewsView() != null && newsListBean.getNewsView().length() > 0) {
                noPicViewHolder.tv_from.setVisibility(View.GONE);
                noPicViewHolder.tv_num.setVisibility(View.VISIBLE);
            }
        }
        else if(TimeUtil.isToday(newsListBean.getCreateTime())) {
            noPicViewHolder.tv_num.setVisibility(View.VISIBLE);
            noPicViewHolder.tv_from.setVisibility(View.GONE);
        } else {
            noPicViewHolder.tv_num.setVisibility(View.VISIBLE);
            noPicViewHolder.tv_from.setVisibility(View.VISIBLE);
        }
    }

    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }

    /**
     * Field initializers run right after super(itemView) returns, so getView already has the item
     * view to search. Each child is looked up once per holder and reused on every bind.
     */
    static class NoPicViewHolder extends AbstractViewHolder {
        public TextView tv_title = getView(R.id.tv_title);
        public TextView tv_num = getView(R.id.tv_num);
        public TextView tv_from = getView(R.id.tv_from);
        public TextView tv_comment_num = getView(R.id.tv_comment_num);
        public TextView tv_state = getView(R.id.tv_state);
        private ImageView iv_lose = getView(R.id.iv_lose);
        public TextView tv_des = getView(R.id.tv_des);
        public NoPicViewHolder(View itemView) {
            super(itemView);
        }
    }

}
