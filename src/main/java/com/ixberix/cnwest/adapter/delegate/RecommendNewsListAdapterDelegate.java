/*
 * Renders one recommendation row of a news list as a horizontal ViewPager of story cards that
 * scrolls itself slowly. The delegate claims NewsListBean items of list type 101, binds the row's
 * title and "more" link, feeds the item's sub-list to the pager adapter and posts a
 * RecommendInitEvent carrying the pager. A Timer on a background thread sends a message every few
 * milliseconds to a Handler, which moves the pager's scroll offset a few pixels and wraps it to
 * the start after the last page. The fields viewPager, nowX, pageWidth and size belong to the
 * delegate, not the holder, so every bound row shares them and the pager bound last is the one
 * that scrolls.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

public class RecommendNewsListAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    private String mHome;
    /**
     * Null while no timer runs; the attach listener relies on this to decide whether to start a
     * new one.
     */
    private Timer mTimer;

    public RecommendNewsListAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // True only when the item's class is NewsListBean or a supertype of it and its list type
        // is 101; any other item is left to other delegates.
        Object object = items.get(position);
        //是同一个的bean
        if (object.getClass().isAssignableFrom(NewsListBean.class)) {
            return ((NewsListBean) object).getListType() == 101;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_newslist_recommend, parent, false);
        return new RecommendSubscriptionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder newscard_holder = (RecommendSubscriptionViewHolder) holder;
        // Marking the holder non-recyclable keeps RecyclerView from reusing this row for another
        // item, so the pager, its adapter and the listeners added below stay with one news item.
        holder.setIsRecyclable(false);
        NewsListBean news = (NewsListBean) items.get(position);
        newscard_holder.tv_title.setText(news.getTitle());
        String nameTitle = news.getFrom();
        final List<NewsListBean> newslist = news.getmNewsList();
        // Overwrites the shared pager reference, so the handler's scrolling and nowX follow the
        // row bound most recently.
        viewPager = newscard_holder.viewPager;


        // The "more" link is shown only for a positive show type; its jump is set up with an empty
        // source name and the home tag given through setmHome.
        if (news.getShowType() > 0) {
            newscard_holder.tv_more.setVisibility(View.VISIBLE);
            String sourceName = "";
            if (nameTitle != null) {
                int nameLenth = nameTitle.length();
            }
            NewsListUtil.setNewsJumpWithSearchOrHome(newscard_holder.tv_more, news, sourceName, mHome);
        } else {
            newscard_holder.tv_more.setVisibility(View.GONE);
        }
        NewsListUtil.setNewsJump(newscard_holder.tv_title, news);
        newscard_holder.myAdapter.setData(newslist);
        // Keeps up to 20 pages on each side of the current one built, so pages stay in place while
        // the offset scrolls through them.
        newscard_holder.viewPager.setOffscreenPageLimit(20);
        newscard_holder.viewPager.setPageMargin(20);
        newscard_holder.viewPager.setCurrentItem(0);
        // The event hands the pager, this row's adapter position and the news id to EventBus
        // subscribers once the pager has its data.
        RecommendInitEvent event = new RecommendInitEvent();
        event.viewPager = newscard_holder.viewPager;
        event.pagerPosition = position;
        event.id = news.getId();
        //告知banner已经设置
        EventBus.getDefault().post(event);
        // Starts once per delegate, and only with at least two pages, since a single page has
        // nothing to scroll to; it pauses while the pager is detached. The timer fires every 30 ms
        // from the start and each tick moves 3 px, about 100 px per second.
        if (newslist.size() > 1 && isStart) {
            //缓慢地自动滚动
            startTimer();
            isStart = false;
        }
        // A new listener is added on each bind of this holder. Each one copies the pager's scroll
        // offset into nowX, so after the user drags the pager the auto-scroll continues from where
        // the drag left it instead of jumping back.
        event.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d("onPageScrolled = " + position + "--" + viewPager.getScrollX());
                nowX = viewPager.getScrollX();
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("pageSelect = " + position + "--" + viewPager.getScrollX());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    /**
     * The TimerTask runs on the Timer's own thread, so it only posts message 1 and leaves all view
     * work to the handler. mTimer is replaced on each call, so callers guard against a second
     * timer with isStart or a null check.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(1);
                            }
                        },
                0, 30);
    }

    //创建对应的viewholder
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;
        TextView tv_title;
        TextView tv_more;
        ImageView iv_news_shape;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once, and the pager gets a fresh adapter with an empty list that
            // bind fills through setData.
            viewPager = itemView.findViewById(R.id.vp_recommend);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_news_shape = itemView.findViewById(R.id.iv_news_shape);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
            // Pauses auto-scroll while the row is off the window. Attaching restarts the timer
            // only after the first start has happened (isStart false) and no timer is running.
            // Detaching cancels the timer and drops queued ticks, so none scroll a detached pager.
            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (mTimer == null && !isStart) {
                        startTimer();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    handler.removeMessages(1);
                }
            });
        }
    }


    //创建内部的适配器
    //多流程的viewpager
    public class MyAdapter extends PagerAdapter {
        /**
         * Replaced by setData; getItemPosition returning POSITION_NONE makes notifyDataSetChanged
         * destroy and rebuild every page after the swap.
         */
        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public float getPageWidth(int position) {

            // Every page gets the same fraction, 307 dp over the window width in dp, so pages are
            // 307 dp wide when the pager spans the window. Example: a 360 dp window gives 307 /
            // 360 ≈ 0.853, which leaves part of the next card visible.
            return 307f / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int finalPosition = position;
            final NewsListBean bean = list.get(position);
            View view = mInflater.inflate(R.layout.item_list_recommend, container, false);
            ImageView ivPic = view.findViewById(R.id.iv_pic);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvTimes = view.findViewById(R.id.tv_times);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView tv_play = view.findViewById(R.id.tv_play);
            RelativeLayout rl_main = view.findViewById(R.id.rl_main);
            // Only when the bean has at least one picture is the image sized to 16:9 and the first
            // URL loaded with corner radius 15; otherwise the layout's default stays.
            if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                MyViewUtil.setViewRatio(mInflater.getContext(), ivPic, 16, 16, 9);
                MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), bean.getListPicUrl().get(0), ivPic, 15);
            }
            // A non-empty video duration shows the time label. Otherwise the count label shows the
            // number of pictures, 0 when the list is null, followed by a count suffix.
            if (bean.getVideoUrl() != null && bean.getVideoUrl().getTime() != null && !bean.getVideoUrl().getTime().equals("")) {
                tv_play.setVisibility(View.GONE);
                tvTimes.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(bean.getVideoUrl().getTime());

            } else {
                tv_play.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText((bean.getListPicUrl() == null ? 0 : bean.getListPicUrl().size()) + "张");
            }
            // A non-null push time replaces the time label's text in either branch. Its visibility
            // stays as set above, so for picture items it remains hidden.
            if (list.get(finalPosition).getPushTime() != null) {
                tvTime.setText(list.get(finalPosition).getPushTime());

            }

            tvTitle.setText(list.get(finalPosition).getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each card opens its own news target, tagged with an empty search source and
                    // the row's home tag.
                    Intent intent = list.get(finalPosition).getIntent(mInflater.getContext());
                    intent.putExtra("staticsSearch", "");
                    intent.putExtra("staticsHome", mHome);
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Besides rebuilding the pages, this caches the page-width fraction and the item count in
         * the delegate fields the handler uses to find where the scroll wraps.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            pageWidth = getPageWidth(0);
            size = list.size();
        }
    }

    //自动滚动
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that created the delegate, so the view calls here
        // happen on that thread even though the Timer posts from its own.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: a page fraction of 0.85, a pager 1000 px wide and 5 pages give maxScroll =
            // (int)(850) * 4 + 70 = 3470. Once nowX reaches 3470 it resets to 0, and the next tick
            // scrolls to 3.
            nowX = nowX + 3;
            viewPager.scrollTo(nowX, 0);
            maxScroll = (int) (pageWidth * viewPager.getMeasuredWidth()) * (size - 1) + 70;
            if (nowX >= maxScroll) {
                nowX = 0;
            }

        }
    };
    //自动滚动的标志位
    private int size = 0;
    /**
     * True until the first bind with two or more pages starts the timer; after that only the
     * attach listener restarts it.
     */
    private boolean isStart = true;
    ViewPager viewPager;
    /**
     * Horizontal offset in px that the handler scrolls to. Ticks advance it and user drags reset
     * it through the page-change listener.
     */
    int nowX = 0;
    int maxScroll = 0;
    /**
     * Page width as a fraction of the pager width, cached by setData.
     */
    float pageWidth = 0;

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {

            if (position <= 1) { // [-Infinity,1]

                // Worked values: offset 0 gives 1.0, ±0.5 gives 0.925 and ±1 gives 0.85. Offsets
                // below -1 keep shrinking, so -2 gives 0.7, because only offsets above 1 are held
                // at MIN_SCALE. The translation of ±2·scale px nudges side pages toward the
                // center.
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) { //[0,1]
                    view.setTranslationX(-2 * scaleFactor);
                } else if (position < 0) { // [-1,0]
                    view.setTranslationX(2 * scaleFactor);
                }

                view.setScaleY(scaleFactor);

            } else { //  (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    //修改滑动的阻尼
    public class FixedSpeedScroller extends Scroller {
        /**
         * Duration in ms used in place of every duration a scroll is started with; 1500 until
         * setmDuration changes it.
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
         * Set the fixed duration used for every scroll
         */
        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }

}
