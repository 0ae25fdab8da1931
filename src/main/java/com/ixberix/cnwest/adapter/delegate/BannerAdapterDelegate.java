/*
 * Shows one NewsBannerBean row as a ViewPager carousel whose pages are ImageViews built by
 * BannerPagerAdapter. Each BannerViewHolder owns one pager adapter and one auto-scroll Runnable
 * posted on its ViewPager. Binding loads the banner list, resets to page 0 and restarts the timer,
 * while attach and detach start and stop it. Page selection drives the title and the counter
 * through showIndex.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsBannerBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

/**
 * 新闻列表顶部的轮播图：一条 NewsBannerBean，每张轮播一页，显示第一张列表图和标题、“当前/总数”。
 * 轮播每 4 秒自动翻页，点击打开对应新闻。
 */
public class BannerAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Delay in milliseconds, used both for the first post and for every re-post.
     */
    private static final long AUTO_SCROLL_DELAY = 4000;

    public BannerAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // This matches only when the item's runtime class is NewsBannerBean or a supertype of it.
        // A subclass instance is not claimed here.
        return object != null && object.getClass().isAssignableFrom(NewsBannerBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BannerViewHolder(mInflater.inflate(R.layout.item_news_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final BannerViewHolder viewHolder = (BannerViewHolder) holder;
        NewsBannerBean bannerBean = (NewsBannerBean) items.get(position);
        viewHolder.bannerAdapter.setData(bannerBean.getBanners());
        // The jump is not animated, so a recycled holder does not visibly slide back from the
        // previous banner's page.
        viewHolder.viewPager.setCurrentItem(0, false);
        // showIndex is called directly because setCurrentItem fires no onPageSelected when the
        // pager is already on page 0. Without this call the old title and counter would stay.
        viewHolder.showIndex(0);
        // Restarting here covers rebinding a holder that is already attached, where
        // onViewAttachedToWindow does not run again.
        viewHolder.startAutoScroll();
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((BannerViewHolder) holder).startAutoScroll();
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((BannerViewHolder) holder).stopAutoScroll();
    }

    static class BannerViewHolder extends AbstractViewHolder {
        private final ViewPager viewPager;
        private final TextView tv_title;
        private final TextView tv_index;
        private final BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
        /**
         * The Runnable turns one page and re-posts itself. With 0 or 1 banner it does neither, so
         * scrolling stops until startAutoScroll runs again.
         */
        private final Runnable autoScroll = new Runnable() {
            @Override
            public void run() {
                int count = bannerAdapter.getCount();
                if (count > 1) {
                    // The page wraps to the first after the last. With 3 banners, page 2 gives (2
                    // + 1) % 3 = 0.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                    viewPager.postDelayed(this, AUTO_SCROLL_DELAY);
                }
            }
        };

        BannerViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_news_banner);
            tv_title = itemView.findViewById(R.id.tv_news_banner_title);
            tv_index = itemView.findViewById(R.id.tv_news_banner_index);
            viewPager.setAdapter(bannerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // This keeps the title and counter in step with manual swipes as well as with
                    // auto-scroll.
                    showIndex(position);
                }
            });
        }

        void showIndex(int position) {
            int count = bannerAdapter.getCount();
            // An empty list clears both texts instead of calling getItem, which would fail on an
            // empty list.
            if (count == 0) {
                tv_title.setText("");
                tv_index.setText("");
                return;
            }
            tv_title.setText(bannerAdapter.getItem(position).getTitle());
            // The counter is one-based over the total. For example, position 0 of 5 gives "1/5".
            tv_index.setText((position + 1) + "/" + count);
        }

        void startAutoScroll() {
            // Removing first keeps at most one pending callback, because bind and attach can both
            // call this for the same holder.
            viewPager.removeCallbacks(autoScroll);
            viewPager.postDelayed(autoScroll, AUTO_SCROLL_DELAY);
        }

        void stopAutoScroll() {
            viewPager.removeCallbacks(autoScroll);
        }
    }

    static class BannerPagerAdapter extends PagerAdapter {
        private final List<NewsListBean> mData = new ArrayList<>();

        void setData(List<NewsListBean> data) {
            // The banners are copied into mData, so later changes to the caller's list reach the
            // pager only through another setData. A null list gives an empty pager.
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        NewsListBean getItem(int position) {
            return mData.get(position);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            NewsListBean bean = mData.get(position);
            List<String> pics = bean.getListPicUrl();
            // Only the first list picture is used. A missing or empty list passes a null url to
            // the loader together with the placeholder resource.
            String url = pics != null && !pics.isEmpty() ? pics.get(0) : null;
            MyGlideUtils.loadIv(container.getContext(), url, R.mipmap.bg_preloadbig, imageView);
            // Tapping a page opens that banner's news item through the shared jump helper.
            NewsListUtil.setNewsJump(imageView, bean);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone makes the ViewPager destroy and rebuild all pages on
            // notifyDataSetChanged, so new banner data replaces the old images.
            return POSITION_NONE;
        }
    }
}
