/*
 * Shows list items of type 96 as a titled row holding a horizontal ViewPager of picture cards, and
 * scrolls that pager slowly on its own. onBindViewHolder fills the holder's MyAdapter, posts a
 * RecommendInitEvent carrying the pager, and starts a Timer that every 30 ms sends the Handler a
 * message that moves the pager 3 px and wraps back to 0 near the end. The fields nowX, maxScroll,
 * pageWidth, size, isStart and viewPager belong to the delegate, not the holder, so all rows share
 * them and they follow the pager bound last. The holder's attach listener stops the timer when
 * that pager leaves the window and restarts it when it returns.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

public class LikeNewsListWithPicAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private String mHome;
    private Timer mTimer;
    public void setmHome(String home) {
        this.mHome = home;
    }
    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }
    public LikeNewsListWithPicAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object object = items.get(position);
        return object.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) object).getListType() == 96;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_like_with_pic, parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        // A non-recyclable holder is not handed to another position, so each row keeps its own
        // pager, adapter and listeners.
        viewHolder.setIsRecyclable(false);
        NewsListBean bean = (NewsListBean) items.get(position);
        viewHolder.tv_title.setText(bean.getTitle());
        List<NewsListBean> list = bean.getmNewsList();
        // Must be set before setData below, which reads this field's measured width; the Handler
        // and the attach listener also act on this pager.
        viewPager = viewHolder.viewPager;
        // showType 0 hides the "more" entry; other values make title and "more" open the news
        if (bean.getShowType() == 0){
            viewHolder.iv_more.setVisibility(View.GONE);
        }else {
            NewsListUtil.setNewsJump(viewHolder.tv_title, bean);
            NewsListUtil.setNewsJump(viewHolder.iv_more, bean);
            viewHolder.iv_more.setVisibility(View.VISIBLE);
        }
        // Before the pager's first layout its measured width is 0, so setData leaves maxScroll at
        // 0 until the Handler recomputes it.
        viewHolder.myAdapter.setData(list);
        // Keeps up to 20 pages on each side alive, so cards are not destroyed and re-inflated
        // while the ticker scrolls past them; the page margin is 20 px.
        viewHolder.viewPager.setOffscreenPageLimit(20);
        viewHolder.viewPager.setPageMargin(20);
        viewHolder.viewPager.setCurrentItem(0);
        RecommendInitEvent recommendInitEvent = new RecommendInitEvent();
        recommendInitEvent.viewPager = viewHolder.viewPager;
        recommendInitEvent.pagerPosition = position;
        recommendInitEvent.id = bean.getId();
        // Subscribers on the default EventBus receive the pager, the adapter position and the item
        // id.
        EventBus.getDefault().post(recommendInitEvent);
        // auto-scroll ticker, one per delegate, stopped while its pager is detached
        if (list.size() > 1 && isStart){
            // Runs only for more than one card; startTicker clears isStart, so binding again while
            // a timer runs does not start a second one.
            startTicker();
        }
        recommendInitEvent.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LogUtil.d("onPageScrolled = "+ i+"--"+viewPager.getScrollX());
                // Copies the pager's real scroll offset into nowX, so a manual swipe moves the
                // ticker's starting point as well.
                nowX= viewPager.getScrollX();
            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.d("pageSelect = "+ i+"--"+viewPager.getScrollX());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    /**
     * Horizontal scroll offset in px that the ticker advances.
     */
    int nowX = 0;
    /**
     * Offset past which the Handler switches from scrolling to waiting and wrapping.
     */
    int maxScroll = 0;
    /**
     * Fraction of the pager's width that one card takes, from getPageWidth.
     */
    float pageWidth  = 0;
    private int size = 0;
    /**
     * True while no timer is running.
     */
    private boolean isStart = true;

    /**
     * The timer thread only posts messages and never touches the view: what 1 when nowX is at or
     * below maxScroll, what 2 past it, starting at once and then every 30 ms.
     */
    private void startTicker() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (nowX > maxScroll) {
                    handler.sendEmptyMessage(2);
                }else {
                    handler.sendEmptyMessage(1);
                }
            }
        },0, 30);
        isStart = false;
    }

    /**
     * Removing queued messages keeps a stale step from scrolling after detach; isStart lets a
     * later bind or reattach start a new timer.
     */
    private void stopTicker() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        isStart = true;
    }
    /**
     * Created without a Looper, it handles messages on the looper of the thread that builds the
     * delegate. At 3 px per 30 ms tick the pager moves 100 px per second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                nowX += 3;
                viewPager.scrollTo(nowX,0);
                // The int cast covers only pageWidth times width, and the result is then
                // multiplied by size-1. For example, 0.5 × 1000 px = 500, times 4 for five cards =
                // 2000, minus 300 gives 1700.
                maxScroll = (int) (pageWidth * viewPager.getMeasuredWidth() )* (size-1) -300;

            }
            // Past maxScroll only nowX advances, so the pager rests; with maxScroll 1700 it waits
            // for 100 ticks (3 s) until nowX reaches 2000, then jumps to 0, and nowX is reset at
            // 2300.
            if (msg.what == 2) {
                nowX += 3;
                if (nowX >= maxScroll+300){
                    viewPager.scrollTo(0, 0);

                }
                if (nowX >= maxScroll+600){
                    nowX = 0;
                }
                maxScroll = (int) (pageWidth * viewPager.getMeasuredWidth() )* (size-1) -300;
            }
        }
    };

    /**
     * Pager of the row bound most recently; the Handler scrolls it and the attach listener
     * compares against it.
     */
    ViewPager viewPager;
    /**
     * Builds one card view per NewsListBean, with the list replaced through setData.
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
         * Each page takes 176 dp of the window. On a window 360 dp wide that is 176 / 360 ≈ 0.49
         * of the pager's width, so about two cards show at once.
         */
        @Override
        public float getPageWidth(int position) {
            int px = 176;
            // screen width in dp
            int dp = DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));

            return (float) (px / (float)dp);
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            NewsListBean bean = list.get(position);
            // 自定义视图卡片
            View view = mInflater.inflate(R.layout.item_list_like_with_pic, container, false);
            ImageView ivPic = view.findViewById(R.id.iv_pic);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvState = view.findViewById(R.id.tv_state);
            TextView tvState1 = view.findViewById(R.id.tv_state_1);
            TextView tvState2 = view.findViewById(R.id.tv_state_2);
            ImageView tvPlay = view.findViewById(R.id.tv_play);

            // Only the first picture is loaded; with no pictures, ivPic keeps its layout default.
            if(bean.getListPicUrl() != null && bean.getListPicUrl().size()>0){
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), bean.getListPicUrl().get(0), R.mipmap.bg_preloadbig,ivPic,15);
            }


            // "lives" shows tvState, "prevLives" shows tvState2 and "afterLives" shows tvState1.
            // Any other non-empty value leaves tvState visible and the other two at their layout
            // defaults.
            if(null != bean.getLiveState() && bean.getLiveState().length() >0 ){
                tvState.setVisibility(View.VISIBLE);
                if(TextUtils.equals("prevLives",bean.getLiveState())){
                    tvState1.setVisibility(View.GONE);
                    tvState.setVisibility(View.GONE);
                    tvState2.setVisibility(View.VISIBLE);
                }
                if(TextUtils.equals("lives",bean.getLiveState())){
                    tvState1.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                    tvState2.setVisibility(View.GONE);
                }
                if(TextUtils.equals("afterLives",bean.getLiveState())){
                    tvState1.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.GONE);
                    tvState2.setVisibility(View.GONE);
                }
            }else {
                tvState1.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                tvState2.setVisibility(View.GONE);
            }



            // The play icon is hidden in both branches; only the time label depends on the video
            // having a time.
            if(bean.getVideoUrl() != null && null!= bean.getVideoUrl().getTime() && !bean.getVideoUrl().getTime().equals("")){
                tvPlay.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(bean.getVideoUrl().getTime());
            }else{
                tvPlay.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            }


            // Push time replaces the video time text but does not change visibility, so it shows
            // only when tvTime is already visible.
            if(list.get(position).getPushTime() != null){
                tvTime.setText(list.get(position).getPushTime());
            }

            // A tap on the card passes mHome along, so setmHome must be called before cards are
            // built for its value to apply.
            NewsListUtil.setNewsJumpWithSearchOrHome(view, bean,"",mHome);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so each setData redraws all cards.
            return POSITION_NONE;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Caches pageWidth, size and maxScroll for the Handler; this maxScroll lacks the 300 px
         * margin the Handler subtracts when it recomputes.
         */
        public void setData(List<NewsListBean> list){
            this.list = list;
            notifyDataSetChanged();
            pageWidth = getPageWidth(0);
            size = list.size();
            maxScroll = (int) (pageWidth * viewPager.getMeasuredWidth() )* (size-1);
            LogUtil.d("notify");
        }

    }
    /**
     * Creates one MyAdapter per holder and sets it on the pager once; bind only swaps its data.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        TextView tv_title;
        ImageView iv_news_shape;
        TextView iv_more;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_news_shape = itemView.findViewById(R.id.iv_news_shape);
            iv_more = itemView.findViewById(R.id.tv_more);
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts only when no timer is running, there is more than one card, and
                    // this view is the delegate's current pager.
                    if (v == LikeNewsListWithPicAdapterDelegate.this.viewPager && isStart && size > 1) {
                        startTicker();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (v == LikeNewsListWithPicAdapterDelegate.this.viewPager) {
                        stopTicker();
                    }
                }
            });
        }
    }

    /**
     * Scales a page from 1.0 at the centre toward 0.85 one page away. At position ±0.5 the scale
     * is 0.85 + 0.5 × 0.15 = 0.925. Positions below -1 take the first branch, so -2 gives 0.7. The
     * ±2 × scale px shift moves side pages toward the centre.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.85f;

        public void transformPage(View view, float position) {
            if (position <= 1) {
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }
}
