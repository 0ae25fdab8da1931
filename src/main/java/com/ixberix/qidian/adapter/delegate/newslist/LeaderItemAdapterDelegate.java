/*
 * Renders a news-list row of list type 119 as a header with a name, a scrolling description and an
 * optional picture, above a vertical list of the bean's nested entries and a more link.
 * onBindViewHolder fills the header from the bean. It then builds a fresh LinearLayoutManager and
 * ListImageAdapterAdapter over getmNewsList for the nested RecyclerView and wires the jumps. The
 * row, the more link and every nested title all jump using the home value from setHome, passed
 * after an empty string in the argument before it.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.qidian.widget.MarqueeView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

public class LeaderItemAdapterDelegate extends AdapterDelegate<List> {
    private String home;
    private OnCustomClickListener mListener;
    ViewPager viewPager;

    public void setHome(String home) {
        this.home = home;
    }

    public LeaderItemAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Class<?> clazz = list.get(position).getClass();
        boolean isAssign = clazz.isAssignableFrom(NewsListBean.class);
        if (isAssign) {
            NewsListBean bean = (NewsListBean) list.get(position);
            // Only NewsListBean rows of list type 119 are claimed; isAssignableFrom is reversed,
            // so subclasses of NewsListBean do not match.
            isAssign = bean.getListType() == 119;
        }
        return isAssign;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_leader, parent, false));
    }

    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

        RecommendSubscriptionViewHolder myViewHolder = (RecommendSubscriptionViewHolder) holder;
        // Marking the holder non-recyclable keeps RecyclerView from reusing this row view for
        // other positions. Each bind still replaces the nested layout manager and adapter.
        holder.setIsRecyclable(false);
        NewsListBean cates = (NewsListBean) list.get(position);
        List<NewsListBean> subscriptionBeans = cates.getmNewsList();
        myViewHolder.tv_name.setText(cates.getTitle());
        myViewHolder.tv_des.setText(cates.getNewsDescription());
        // The picture shows only when the URL list exists, is non-empty and its first URL has at
        // least one character. Otherwise the view is set to GONE, so an empty first URL hides it
        // just as a missing list does.
        if(cates.getListPicUrl() != null && cates.getListPicUrl().size() > 0 && cates.getListPicUrl().get(0).length() > 0){
            myViewHolder.iv_pic.setVisibility(View.VISIBLE);
            MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), cates.getListPicUrl().get(0), myViewHolder.iv_pic);
        } else {
            myViewHolder.iv_pic.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(myViewHolder.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myViewHolder.rvCity.setLayoutManager(manager);
        ListImageAdapterAdapter myCityAdapter = new ListImageAdapterAdapter(R.layout.item_newslist_rumour_list_item, subscriptionBeans);
        myCityAdapter.setNotDoAnimationCount(0);
        myViewHolder.rvCity.setAdapter(myCityAdapter);
        // The more link shows only for three or more nested entries: 3 entries show it and 2 hide
        // it, and a null list also hides it.
        if (subscriptionBeans != null && subscriptionBeans.size() >= 3) {
            myViewHolder.tv_more.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_more.setVisibility(View.GONE);
        }
        NewsListUtil.setNewsJumpWithSearchOrHome(myViewHolder.itemView,cates,"",home);
        NewsListUtil.setNewsJumpWithSearchOrHome(myViewHolder.tv_more,cates,"",home);
    }


    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        RecyclerView rvCity;
        ImageView iv_pic,iv_zhengshi;
        TextView tv_name, tv_more;
        MarqueeView tv_des;
        RelativeLayout ll_top;
        View line;

        public RecommendSubscriptionViewHolder(View view) {
            super(view);
            rvCity = view.findViewById(R.id.rv);
            ll_top = view.findViewById(R.id.ll_top);
            iv_pic = view.findViewById(R.id.iv_pic);
            iv_zhengshi = view.findViewById(R.id.iv_zhengshi);

            tv_name = view.findViewById(R.id.tv_name);
            tv_more = view.findViewById(R.id.tv_more);
            tv_des = view.findViewById(R.id.tv_des);
            line = view.findViewById(com.king.zxing.R.id.line);
        }
    }

    /**
     * As a non-static inner class it reads the outer delegate's home field each time convert runs,
     * not a copy taken at construction. Its list field holds the same reference passed to the base
     * adapter.
     */
    class ListImageAdapterAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
        public List<NewsListBean> list;
        public ListImageAdapterAdapter(int layoutResId, List<NewsListBean> data) {
            super(layoutResId, data);
            list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsListBean item) {
            LogUtil.d("set title " + item.getTitle());
            TextView tv_title = helper.getView(R.id.tv_title);
            // Each nested row jumps to its own entry, separately from the outer row's jump to the
            // parent bean.
            NewsListUtil.setNewsJumpWithSearchOrHome(helper.itemView,item,"",home);
            tv_title.setText(item.getTitle());
        }
    }

}
