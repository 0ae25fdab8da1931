/*
 * Renders a list item of list type 101 as a horizontal ViewPager of video entries that drifts on
 * its own. The delegate is its own Runnable. onBindViewHolder stores the bound pager in the
 * delegate-wide viewPager field and posts the delegate on it. run then pushes that pager's scroll
 * offset 5 px further and reposts itself. Because the field and the offset nowX belong to the
 * delegate rather than to a holder, only the most recently bound pager keeps drifting.
 */
package com.ixberix.cnwest.adapter.delegate.media.recommend;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * 视频推荐-视频直播
 */
public class RecommendVideoListNewAdapterDelegate extends AdapterDelegate<List> implements Runnable {

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    ViewPager viewPager;

    public RecommendVideoListNewAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * This is the scroll offset in pixels that all bound pagers share. It only grows, by 5 per
     * tick, and binding a new pager does not reset it.
     */
    int nowX = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            nowX += 5;
            viewPager.scrollTo(-nowX, 0);
        }
    };

    private boolean isStart = true;

    // Scrolls the pager a little further every 200 ms
    @Override
    public void run() {
        nowX += 5;
        // A negative x in scrollTo moves the content to the right. After 10 ticks, which takes 2
        // s, the offset is −50 px.
        viewPager.scrollTo(-nowX, 0);
        // Reposting on the pager keeps the loop alive until removeCallbacks in onBindViewHolder
        // stops it.
        viewPager.postDelayed(this, 200);

    }

    /**
     * Uses the same class check as the sibling delegates, but claims only list type 101.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object ret = items.get(position);
        boolean isFrom = false;
        isFrom = ret.getClass().isAssignableFrom(NewsListBean.class);
        if (isFrom) {
            NewsListBean newsListBean = (NewsListBean) ret;
            return newsListBean.getListType() == 101;
        }
        return isFrom;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_videolist_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        holder.setIsRecyclable(false);

        NewsListBean bean = (NewsListBean) items.get(position);
        List<NewsListBean> newsListBeans = bean.getmNewsList();


        // Stops the pending tick on the previously bound pager before the field moves on, so one
        // pager drifts at a time.
        if (viewPager != null) {
            viewPager.removeCallbacks(RecommendVideoListNewAdapterDelegate.this);
        }
        viewPager = subscriptionViewHolder.viewPager;


        // The adapter rebuilds every page, because getItemPosition returns POSITION_NONE.
        subscriptionViewHolder.myAdapter.setData(newsListBeans);
        subscriptionViewHolder.viewPager.setOffscreenPageLimit(20);
        subscriptionViewHolder.viewPager.setPageMargin(20);


        subscriptionViewHolder.viewPager.setCurrentItem(0);


        // Clears any pending tick on this pager before posting a new one 200 ms out, so rebinding
        // never leaves two loops running on it.
        viewPager.removeCallbacks(RecommendVideoListNewAdapterDelegate.this);
        viewPager.postDelayed(RecommendVideoListNewAdapterDelegate.this, 200);
    }

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        MyAdapter myAdapter;
        ImageView iv_news_shape;


        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);

            viewPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
            // The adapter starts with an empty list and is attached at once, so the pager has an
            // adapter before the first bind.
            myAdapter = new MyAdapter(new ArrayList<>());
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

        @Override
        public float getPageWidth(int position) {
            // The result is 176 divided by the window width after px2dip. A width of 352 gives
            // 0.5, so two pages fit side by side.
            return 176f / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The count equals the list size, so position always stays below it and the modulo
            // returns position unchanged. An empty list gives a count of 0, so this line never
            // runs with a zero divisor.
            final int pagerPosition = position % list.size();

            final NewsListBean newsListBean = list.get(pagerPosition);

            View view = mInflater.inflate(R.layout.item_list_video_recommend, container, false);

            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            ImageView tv_play = (ImageView) view.findViewById(R.id.tv_play);

            // The cover picture comes from the bean's video object. Without that object the image
            // keeps its layout default.
            if (newsListBean.getVideoUrl() != null) {
                String video_pic = newsListBean.getVideoUrl().getPicUrl();

                MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), video_pic, iv_pic, 15);
            }
            // The play icon and the duration appear only when the video object exists and its time
            // string is non-empty. Otherwise GONE takes both out of the layout.
            if (newsListBean.getVideoUrl() != null && newsListBean.getVideoUrl().getTime() != null && !newsListBean.getVideoUrl().getTime().equals("")) {
                tv_play.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(newsListBean.getVideoUrl().getTime());
            } else {
                tv_play.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
            }

            tv_title.setText(list.get(pagerPosition).getTitle());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens this page's bean through NewsListUtil, using the inflater's
                    // context.
                    NewsListUtil.setNewsJump(mInflater.getContext(), newsListBean);
                }
            });

            if (pagerPosition == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            if (pagerPosition == list.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged re-create every page from the new list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Keeps the caller's list reference rather than a copy. A null list would make getCount
         * throw on the next layout.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }
}
