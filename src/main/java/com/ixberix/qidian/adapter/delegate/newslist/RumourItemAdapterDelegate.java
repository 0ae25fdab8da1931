/*
 * Renders a "rumour" block for news-list items of list type 97: a header title, a vertical inner
 * RecyclerView of titles, and a background that is either a two-color vertical gradient or white.
 * onBindViewHolder builds a new LinearLayoutManager and a new ListImageAdapterAdapter from the
 * bean's getmNewsList() on every bind. The adapter's convert step wires each title row through
 * NewsListUtil using the home string set by setHome.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

public class RumourItemAdapterDelegate extends AdapterDelegate<List> {

    public RumourItemAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Matches only when the runtime class is NewsListBean or a supertype of it, and the list type
     * is 97, so the cast that follows cannot fail.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) &&
                ((NewsListBean) item).getListType() == 97;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_rumour, parent, false));
    }

    ViewPager viewPager;

    /**
     * 辟谣列表
     */
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        // Marking the holder non-recyclable keeps it out of the view pool, so its inner list and
        // background are never reused for another item.
        holder.setIsRecyclable(false);
        final NewsListBean bean = (NewsListBean) items.get(position);
        final List<NewsListBean> newsList = bean.getmNewsList();

        viewHolder.tv_top_name.setText(bean.getTitle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.itemView.getContext());//朝向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //垂直方向
        viewHolder.rvCity.setLayoutManager(layoutManager);

        // A new adapter is built on each bind and wraps the bean's own list reference. A null or
        // empty list gives an empty inner list.
        ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_newslist_rumour_list_item, newsList);
        viewHolder.rvCity.setAdapter(adapter);

        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.ll_top, bean, "", "");

        //设置渐变方向，渐变颜色数组
        if (bean.getNewsStartBgColor() != null && bean.getNewsEndBgColor() != null) {
            int colors[] = {Color.parseColor(bean.getNewsStartBgColor()), Color.parseColor(bean.getNewsEndBgColor())};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            viewHolder.itemView.setBackground(drawable);
        } else {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }

    }

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        RecyclerView rvCity;
        LinearLayout ll_top;
        TextView tv_top_name;

        public RecommendSubscriptionViewHolder(View view) {
            super(view);
            rvCity = (RecyclerView) view.findViewById(R.id.rv);
            ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
            tv_top_name = (TextView) view.findViewById(R.id.tv_top_name);
        }
    }

    class ListImageAdapterAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {

        public List<NewsListBean> list;

        public ListImageAdapterAdapter(int layoutResId, List<NewsListBean> data) {
            super(layoutResId, data);
            list = data;
        }

        /**
         * The fourth argument is the delegate's home field, read at convert time, so a setHome
         * call also affects rows converted later. The header row above passes an empty string
         * instead.
         */
        @Override
        protected void convert(BaseViewHolder helper, NewsListBean item) {
            LogUtil.d("set title " + item.getTitle());
            TextView textView = helper.getView(R.id.tv_title);
            NewsListUtil.setNewsJumpWithSearchOrHome(helper.itemView, item, "", home);
            textView.setText(item.getTitle());
        }
    }


    private String home;

    public void setHome(String home) {
        this.home = home;
    }

}
