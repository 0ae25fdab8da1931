/*
 * Renders a list-type-99 news row as a swipeable ranking board: a ViewPager whose MyAdapter builds
 * one page per entry of the row's sub-list, with indicator dots and an optional top-to-bottom
 * gradient background. Each page shows up to five titles from its entry's own sub-list, numbered
 * continuously across pages. On bind, the holder's single MyAdapter receives the new list and the
 * pager returns to page 0. The dots are rebuilt only when their count differs from the page count,
 * and a new page listener moves the highlighted dot. ListImageAdapterAdapter is a separate
 * BaseQuickAdapter that numbers and titles a flat list of entries.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

public class BoardItemAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    /**
     * Holds the pager from the most recent bind; each bind overwrites it.
     */
    ViewPager viewPager;
    public BoardItemAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // As in the other list delegates, only an exact NewsListBean passes the class check, and
        // the list type must be 99.
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType()==99;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_board, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        RecommendSubscriptionViewHolder recommendSubscriptionViewHolder=((RecommendSubscriptionViewHolder) holder);
        // Keeps this holder out of the recycle pool. Each bind replaces the page listener and
        // rebuilds the dot row when the page count changes.
        holder.setIsRecyclable(false);
        NewsListBean item = (NewsListBean) items.get(position);
        List<NewsListBean> newsList = item.getmNewsList();
        viewPager=recommendSubscriptionViewHolder.mPager;
        List<NewsListBean> list = item.getmNewsList();
        // setData swaps the list and notifies the adapter; because getItemPosition returns
        // POSITION_NONE, every existing page is dropped and rebuilt from the new list.
        recommendSubscriptionViewHolder.mAdapter.setData(list);
        // Keeps up to three pages on each side of the current one attached, and draws pages 20
        // pixels apart.
        recommendSubscriptionViewHolder.mPager.setOffscreenPageLimit(3);
        recommendSubscriptionViewHolder.mPager.setPageMargin(20);
        recommendSubscriptionViewHolder.mPager.setCurrentItem(0);
        // The dots are compared with the list size, so a rebind with the same number of pages
        // keeps the existing dots and whichever one is highlighted.
        int childCount = recommendSubscriptionViewHolder.ll_indicator.getChildCount();
        // one indicator dot per page, rebuilt when the page count changes
        if(childCount != list.size()){
            // The number of dots comes from the current list size; an old dot row is replaced.
            recommendSubscriptionViewHolder.ll_indicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                LinearLayout.LayoutParams leftMargin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30);
                View view = mInflater.inflate(R.layout.an_dot, null);
                // The id and the tag both hold the dot's index, but the page listener below finds
                // dots by child index instead.
                view.setId(i);
                view.setTag(i);
                leftMargin.setMargins(0, 0, 0, 0);
                if (i == 0) {
                    ((ImageView)view.findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_shen_select);
                } else {
                    ((ImageView)view.findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_shen_unselect);
                }
                recommendSubscriptionViewHolder.ll_indicator.addView(view);
            }
        }
        // Removes listeners added by earlier binds so they do not pile up on the same pager.
        recommendSubscriptionViewHolder.mPager.clearOnPageChangeListeners();
        recommendSubscriptionViewHolder.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then highlights the one at the selected index; selecting page
                // 2 of 4 leaves dots 0, 1 and 3 unselected.
                LinearLayout ll_indicator=recommendSubscriptionViewHolder.ll_indicator;
                for (int i=0;i<ll_indicator.getChildCount();i++){
                    ((ImageView)ll_indicator.getChildAt(i).findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_shen_unselect);
                }
                // getChildAt(position) relies on the dot row having one child per page, which the
                // rebuild above keeps in step with the list size.
                if (newsList.size()>0){
                    ((ImageView)ll_indicator.getChildAt(position).findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_shen_select);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        String newsStartBgColor = item.getNewsStartBgColor();
        String newsEndBgColor = item.getNewsEndBgColor();
        // Both colours must be present, or the background is left as it was; Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        if (newsStartBgColor!=null&&newsEndBgColor!=null){
            int[] i = {Color.parseColor(newsStartBgColor),Color.parseColor(newsEndBgColor)};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,i);
            recommendSubscriptionViewHolder.itemView.setBackground(gd);
        }

    }

    /**
     * Each holder creates one MyAdapter with an empty list and attaches it to the pager once;
     * later binds only replace its data.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager mPager;
        public MyAdapter mAdapter;
        LinearLayout ll_indicator;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            mPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            ll_indicator = (LinearLayout) itemView.findViewById(R.id.ll_indicator);
            mAdapter = new MyAdapter(new ArrayList<>());
            mPager.setAdapter(mAdapter);
        }
    }

    /**
     * Pager adapter with one page per NewsListBean; the object that keys each page is the inflated
     * view itself, which is why isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        public List<NewsListBean>   list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount returns list.size(), so position is always below the size and the modulo
            // leaves it unchanged.
            int newPosition = position % list.size();
            View view = mInflater.inflate(R.layout.item_newslist_board_list_item, container, false);
            TextView tvTitle1= (TextView) view.findViewById(R.id.tv_title);
            TextView tvTitle2= (TextView) view.findViewById(R.id.tv_title_1);
            TextView tvTitle3= (TextView) view.findViewById(R.id.tv_title_2);
            TextView tvTitle4=(TextView) view.findViewById(R.id.tv_title_3);
            TextView tvTitle5= (TextView) view.findViewById(R.id.tv_title_4);
            TextView tvPos1=(TextView) view.findViewById(R.id.tv_num);
            TextView tvPos2=(TextView) view.findViewById(R.id.tv_num_2);
            TextView tvPos3= (TextView) view.findViewById(R.id.tv_num_3);
            TextView tvPos4=(TextView) view.findViewById(R.id.tv_num_4);
            TextView tvPos5= (TextView) view.findViewById(R.id.tv_num_5);
            LinearLayout  ll_0 =view.findViewById(R.id.ll_0);
            LinearLayout ll_1 =view.findViewById(R.id.ll_1);
            LinearLayout ll_2 =view.findViewById(R.id.ll_2);
            LinearLayout ll_3 =view.findViewById(R.id.ll_3);
            LinearLayout ll_4 =view.findViewById(R.id.ll_4);

            // Rank numbers continue across pages: page 0 shows 1 to 5, and page 2 shows 11 to 15.
            tvPos1.setText(""+(newPosition * 5  + 1));
            tvPos2.setText(""+(newPosition * 5  + 2));
            tvPos3.setText(""+(newPosition * 5  + 3));
            tvPos4.setText(""+(newPosition * 5  + 4));
            tvPos5.setText(""+(newPosition * 5  + 5));
            NewsListBean newsListBean = list.get(newPosition);
            // The first row is always filled, so each entry's sub-list needs at least one element,
            // since get(0) fails on an empty one.
            NewsListUtil.setNewsJumpWithSearchOrHome(
                    ll_0, newsListBean.getmNewsList().get(0),"","");
            tvTitle1.setText(newsListBean.getmNewsList().get(0).getTitle());
            // Each threshold hides its own row and every row after it when the sub-list is
            // shorter; with three entries, rows 0 to 2 show and rows 3 and 4 are gone.
            if (newsListBean.getmNewsList().size()>=2) {
                ll_1.setVisibility(View.VISIBLE);
                tvTitle2.setText(newsListBean.getmNewsList().get(1).getTitle());
                NewsListUtil.setNewsJumpWithSearchOrHome(ll_1, newsListBean.getmNewsList().get(1),"","");

            }else {
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);
                ll_4.setVisibility(View.GONE);
            }
            if (newsListBean.getmNewsList().size()>=3){
                ll_2.setVisibility(View.VISIBLE);
                tvTitle3.setText(newsListBean.getmNewsList().get(2).getTitle());
                NewsListUtil.setNewsJumpWithSearchOrHome(ll_2, newsListBean.getmNewsList().get(2),"","");
            }else {
                ll_2.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);
                ll_4.setVisibility(View.GONE);
            }
            if (newsListBean.getmNewsList().size()>=4){
                ll_3.setVisibility(View.VISIBLE);
                tvTitle4.setText(newsListBean.getmNewsList().get(3).getTitle());
                NewsListUtil.setNewsJumpWithSearchOrHome(ll_3, newsListBean.getmNewsList().get(3),"","");
            }else {
                ll_3.setVisibility(View.GONE);
                ll_4.setVisibility(View.GONE);
            }
            if (newsListBean.getmNewsList().size()>=5){
                ll_4.setVisibility(View.VISIBLE);
                tvTitle5.setText(newsListBean.getmNewsList().get(4).getTitle());
                NewsListUtil.setNewsJumpWithSearchOrHome(ll_4, newsListBean.getmNewsList().get(4),"","");
            }else {
                ll_4.setVisibility(View.GONE);
            }
            // The page is attached here because destroyItem later removes this same view from the
            // container.
            container.addView(view);


            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged discard all current pages and call
            // instantiateItem again, so setData always redraws from the new list.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }


    /**
     * Numbers rows from the adapter position plus one, so the first row shows 1; each row's tap is
     * routed through NewsListUtil.setNewsJump.
     */
    class ListImageAdapterAdapter  extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
        public List<NewsListBean>   list;
        public ListImageAdapterAdapter(int layoutResId, List<NewsListBean> data) {
            super(layoutResId, data);
            list=data;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsListBean item) {
            LogUtil.d("set title "+item.getTitle());
            TextView tv_num =helper.getView(R.id.tv_num);
            TextView tvTitle =helper.getView(R.id.tv_title);
            NewsListUtil.setNewsJump(helper.itemView, item);
            tvTitle.setText(item.getTitle());
            tv_num.setText(""+(helper.getAdapterPosition()+1));
        }
    }

}
