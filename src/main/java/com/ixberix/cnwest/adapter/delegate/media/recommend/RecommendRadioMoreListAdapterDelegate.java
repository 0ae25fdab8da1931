/*
 * Renders a horizontally paged strip of recommended radio items for NewsListBean rows of list type
 * 21. Each view holder creates one MyAdapter with an empty list and attaches it to its ViewPager
 * once. Binding only swaps in the row's child list through setData, which rebuilds every page.
 * Pages are inflated in instantiateItem, keyed by their own view, and sized to 146dp against the
 * screen width so several fit side by side. ZoomOutPageTransformer and FixedSpeedScroller are
 * nested helpers for scaling pages and for scrolling with a fixed duration.
 */
package com.ixberix.cnwest.adapter.delegate.media.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class RecommendRadioMoreListAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    /**
     * Assigned in onBindViewHolder, so it refers to the pager of the row bound most recently.
     */
    ViewPager viewPager;

    public RecommendRadioMoreListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        // Same class test as the other recommend delegate, but list type 21; the two types select
        // different layouts.
        if (o.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) o).getListType() == 21) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_radiolist_recommend, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        holder.setIsRecyclable(false);
        NewsListBean rbean = (NewsListBean) items.get(position);
        final List<NewsListBean> newsListBeans = rbean.getmNewsList();

        final MyAdapter myAdapter = viewHolder.myAdapter;
        this.viewPager = viewHolder.viewPager;
        // setData replaces the list and notifies; because getItemPosition returns POSITION_NONE,
        // every existing page is destroyed and rebuilt from the new list.
        myAdapter.setData(newsListBeans);
        // Keeps up to 20 pages on each side of the current one attached, so short lists keep all
        // their pages alive while scrolling.
        viewHolder.viewPager.setOffscreenPageLimit(20);
        // The gap between pages is in pixels, 8 px here, not dp.
        viewHolder.viewPager.setPageMargin(8);
        // Each bind returns the strip to its first page, even when the holder was showing a later
        // page.
        viewHolder.viewPager.setCurrentItem(0);
    }


    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        TextView tv_title;
        TextView tv_more;
        ImageView iv_news_shape;
        ViewPager viewPager;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View view) {
            super(view);
            viewPager = view.findViewById(R.id.vp_recommend);
            tv_title = view.findViewById(R.id.tv_title);
            tv_more = view.findViewById(R.id.tv_more);
            iv_news_shape = view.findViewById(R.id.iv_news_shape);
            // Starts with an empty list, so getCount is zero until the first bind supplies data.
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
        }
    }


    public class MyAdapter extends PagerAdapter {

        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        //每页宽度为146dp，按屏幕宽度(dp)折算成比例
        @Override
        public float getPageWidth(int position) {
            // On a screen 360dp wide this returns 146 / 360 ≈ 0.41, so about two and a half pages
            // are visible at once.
            return 146.0F / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged drop all current pages,
            // which lets setData show a different list in a reused pager.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page view itself, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The bean is read up front so the click listener captures it; a page keeps its target
            // until it is destroyed and rebuilt.
            final NewsListBean newsListBean = list.get(position);
            View view = mInflater.inflate(R.layout.item_radio_list_recommend, container, false);

            TextView titleView = view.findViewById(R.id.tv_title);
            TextView desView = view.findViewById(R.id.tv_des);
            ImageView iconView = view.findViewById(R.id.iv_icon);

            if (newsListBean.getListPicUrl() != null && newsListBean.getListPicUrl().size() > 0)
                MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), newsListBean.getListPicUrl().get(0), iconView, 8);
            titleView.setText(list.get(position).getTitle());
            desView.setText(list.get(position).getFrom());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsListUtil.setNewsJump(mInflater.getContext(), newsListBean);
                }
            });
            // The page has to be added to the container here, because ViewPager only receives the
            // returned key; destroyItem removes this same view.
            container.addView(view);
            return view;
        }

        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        /**
         * MIN_SCALE is the size at one page away from centre, and MAX_SCALE is the full size of
         * the centred page.
         */
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View page, float position) {
            if (position <= MAX_SCALE) {
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                page.setScaleX(scaleFactor);
                if (position > 0) {
                    // Pages to the right move left and pages to the left move right by twice the
                    // scale, at most 2 px; the centred page at 0 keeps its translation.
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }

    }

    //控制图片滚动的速度
    public class FixedSpeedScroller extends Scroller {

        /**
         * Length in milliseconds of every scroll this scroller starts, whatever duration the
         * caller asks for.
         */
        private int mDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * Affects only scrolls started afterwards; a scroll already running keeps the duration it
         * began with.
         */
        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }
}
