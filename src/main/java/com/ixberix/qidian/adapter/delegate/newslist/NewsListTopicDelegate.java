/*
 * Renders a topic card row in a delegate-based news list: the delegate claims items whose list
 * type is 107, shows the card's title with a jump handler on its header, and fills a nested
 * vertical RecyclerView with the card's child news. Each child row comes from the inner
 * BaseQuickAdapter, which draws the title, date and marks, adds an optional rounded cover and
 * wires its own click jump.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class NewsListTopicDelegate extends AdapterDelegate<List> {

    private String mKeyWord;

    public NewsListTopicDelegate(LayoutInflater inflater) {
        super(inflater);
    }
    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    /**
     * Claims the row only when the item's runtime class is exactly NewsListBean (isAssignableFrom
     * is false for a subclass instance) and its list type is 107; every other item is left for
     * another delegate.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        if (o.getClass().isAssignableFrom(NewsListBean.class)) {
            if (((NewsListBean) o).getListType() == 107)
                return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_newslist_topic_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        BigPicViewHolder viewHolder = (BigPicViewHolder) holder;
        viewHolder.tv_title.setText(newsListBean.getTitle());

        // The whole header area ll_top opens the topic bean, not just the title text.
        NewsListUtil.setNewsJump(viewHolder.ll_top,newsListBean);
        initCenter(viewHolder, newsListBean);
    }
    /**
     * Builds a fresh LinearLayoutManager and adapter on every bind, so a recycled holder never
     * shows the previous topic's children; the adapter works on the bean's child list directly.
     */
    private void initCenter(BigPicViewHolder holder, NewsListBean newsListBean2) {
        holder.rv_pic.setLayoutManager(new LinearLayoutManager(mInflater.getContext()));
        ListImageAdapterAdapter listImageAdapterAdapter = new ListImageAdapterAdapter(R.layout.item_newslist_topic_inner_list,newsListBean2.getmNewsList());
        holder.rv_pic.setAdapter(listImageAdapterAdapter);
    }
    /**
     * Adapter over the topic's child beans; BaseQuickAdapter calls convert once for each child row
     * it binds.
     */
    class ListImageAdapterAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder>{
        public List<NewsListBean> list;
        public ListImageAdapterAdapter(int layoutResId, @Nullable List<NewsListBean> data) {
            super(layoutResId, data);
            this.list = data;
        }
        @Override
        protected void convert(BaseViewHolder holder, NewsListBean bean) {

            ImageView iv_pic = holder.getView(R.id.iv_pic);
            RelativeLayout rl_small_video = holder.getView(R.id.rl_small_video);
            LinearLayout ll_bottom = holder.getView(R.id.ll_bottom);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_num = holder.getView(R.id.tv_num);

            NewsListUtil.setNewsTitleTextSize(tv_title);
            NewsListUtil.setNewsDate(tv_num,bean.getCreateTime());

            // Visibility is set on every bind because rows are recycled inside the nested list.
            ll_bottom.setVisibility(View.VISIBLE);
            tv_title.setText(bean.getTitle());
            NewsListUtil.setNewsListMark(holder.itemView,bean.getNewsListMarkArr());

            // Only the first picture URL is used; with a null or empty list the whole picture
            // block is set to GONE, so no earlier cover stays visible.
            List<String> imageurl = bean.getListPicUrl();
            if (imageurl == null || imageurl.isEmpty()) {
                rl_small_video.setVisibility(View.GONE);
            }else {
                rl_small_video.setVisibility(View.VISIBLE);
                String s = imageurl.get(0);
                // Loads with the bg_preloadbig placeholder and a corner value of 10.
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(),s,R.mipmap.bg_preloadbig,iv_pic,10);
            }

            // Child clicks go through the search-or-home variant with an empty first string and a
            // fixed tag string, unlike the header, which uses setNewsJump.
            NewsListUtil.setNewsJumpWithSearchOrHome(holder.itemView,bean,"","头条<a>1");
        }
    }
    /**
     * Caches the card's views once at creation so each bind only sets data.
     */
    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public LinearLayout ll_parent;
        public LinearLayout ll_top;
        public RecyclerView rv_pic;
        public BigPicViewHolder(View inflate) {
            super(inflate);
            tv_title = getView(R.id.tv_title);
            ll_parent = getView(R.id.ll_parent);
            ll_top = getView(R.id.ll_top);
            rv_pic = getView(R.id.rv_pic);
        }
    }
}
