/*
 * Renders a list item of list type 19 as a header title, a "more" link and a horizontal ViewPager
 * of the item's child entries. Each holder creates its own MyAdapter once and attaches it to its
 * pager. onBindViewHolder swaps in the item's child list, returns the pager to its first page and
 * posts a RecommendInitEvent. That event carries the pager, the adapter position and the item id.
 * Taps on the more link and on single pages post MedioTabEvent objects to the default EventBus,
 * while a tap on the header title opens the item through NewsListUtil.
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
import com.ixberix.cnwest.eventbus.MedioTabEvent;
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 视频-推荐-电视精选
 */
public class RecommendTVListAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    ViewPager viewPager;

    public RecommendTVListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }



    /**
     * Uses the same class check as the sibling delegates, but claims only list type 19.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object ret = items.get(position);
        boolean isFrom = false;
        isFrom = ret.getClass().isAssignableFrom(NewsListBean.class);
        if (isFrom) {
            NewsListBean newsListBean = (NewsListBean) ret;
            return newsListBean.getListType() == 19;
        }
        return isFrom;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_tvlist_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // Keeping the holder out of recycling means each item keeps its own pager and adapter
        // instead of sharing one with another position.
        holder.setIsRecyclable(false);

        NewsListBean bean = (NewsListBean) items.get(position);

        subscriptionViewHolder.tv_title.setText(bean.getTitle());
        List<NewsListBean> newsListBeans = bean.getmNewsList();

        // The field points at the most recently bound holder's pager, and each bind overwrites it.
        viewPager = subscriptionViewHolder.viewPager;


        // The more link posts the code 1 with no id. A page tap in MyAdapter posts the same code
        // together with that page's id.
        subscriptionViewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MedioTabEvent(1));
            }
        });
        NewsListUtil.setNewsJump(subscriptionViewHolder.tv_title, bean);
        // The adapter drops and rebuilds every page here, because getItemPosition returns
        // POSITION_NONE.
        subscriptionViewHolder.myAdapter.setData(newsListBeans);

        // With a limit of 20, ViewPager keeps up to 20 pages on each side of the current page
        // alive, so lists of that size never destroy pages while scrolling. The margin puts 20 px
        // between pages.
        subscriptionViewHolder.viewPager.setOffscreenPageLimit(20);
        subscriptionViewHolder.viewPager.setPageMargin(20);

        // Each bind returns to the first page, so a rebound item does not keep an older scroll
        // position.
        subscriptionViewHolder.viewPager.setCurrentItem(0);

        // The event is posted only after the adapter holds this item's pages, so a subscriber gets
        // a filled pager along with the position and id it needs to match it.
        RecommendInitEvent event = new RecommendInitEvent();
        event.viewPager = subscriptionViewHolder.viewPager;
        event.pagerPosition = position;
        event.id = bean.getId();
        EventBus.getDefault().post(event);

    }

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1f;

        /**
         * Scales each page by its distance from the center. The factor is 1 at position 0, 0.85 +
         * 0.5 × 0.15 = 0.925 at 0.5, and 0.85 at ±1. Pages to the right of center shift left by
         * twice the factor in pixels, and pages to the left shift right, so the shift is −1.85 px
         * at position 0.5.
         */
        @Override
        public void transformPage(View page, float position) {
            if (position <= 1) {
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

                page.setScaleX(scaleFactor);
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                // Scale the page down to MIN_SCALE
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }


    /**
     * The adapter starts with an empty list and is attached at once, so the pager already has an
     * adapter before the first bind supplies data.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        MyAdapter myAdapter;
        TextView tv_title, tv_more;
        ImageView iv_news_shape;


        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);

            viewPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
        }
    }


    /**
     * Supplies one inflated page for each child bean. The page view is also its key object, which
     * isViewFromObject compares by identity and destroyItem removes.
     */
    public class MyAdapter extends PagerAdapter {

        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Returns 176 divided by the window width after px2dip. For a result of 352 the fraction
         * is 0.5, so each page takes half the pager width and two pages show side by side.
         */
        @Override
        public float getPageWidth(int position) {
            return 176f / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The first picture URL fills the large image and the second fills the small icon. A bean
         * with one URL leaves the icon at its layout default. The description goes into tv_title
         * and the title into tv_icon_title.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final NewsListBean newsListBean = list.get(position);

            View view = mInflater.inflate(R.layout.item_tv_list_recommend, container, false);

            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_icon_title = (TextView) view.findViewById(R.id.tv_icon_title);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);


            if (newsListBean.getListPicUrl()!=null && newsListBean.getListPicUrl().size() >= 1) {
                MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), newsListBean.getListPicUrl().get(0), iv_pic, 15);
            }

            if (newsListBean.getListPicUrl()!=null && newsListBean.getListPicUrl().size() >= 2) {
                MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), newsListBean.getListPicUrl().get(1), iv_icon);
            }

            tv_title.setText(list.get(position).getNewsDescription());
            tv_icon_title.setText(list.get(position).getTitle());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MedioTabEvent(1,newsListBean.getId()));
                }
            });

            // The page must be added to the container here, because ViewPager only keeps the
            // returned object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page
         * instead of keeping stale ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Stores the caller's list reference rather than a copy, then redraws the pages from it.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }


    /**
     * This Scroller ignores any requested duration. Both startScroll overloads pass on mDuration,
     * which is 1500 ms unless setmDuration changes it.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }


        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }
}
