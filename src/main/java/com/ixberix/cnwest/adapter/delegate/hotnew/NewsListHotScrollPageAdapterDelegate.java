/*
 * Shows a list entry of type 251 as an endlessly looping, auto-advancing banner. Binding hands the
 * entry's nested news list to a PagerAdapter that reports 100 pages per item and maps each page
 * back with modulo, stores that list in ProjectApplication.currentList and posts
 * OnViewPagerBegin(true). Auto-advance is a Timer whose task posts message 1 to a Handler, which
 * moves the ViewPager held in the delegate's viewPager field one page on. The isStart flag,
 * cleared by startTimer and set again by stopTimer, keeps bind and attach from starting a second
 * timer until the holder's detach callback has stopped the first.
 */
package com.ixberix.cnwest.adapter.delegate.hotnew;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.OnViewPagerBegin;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

public class NewsListHotScrollPageAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private Timer mTimer;

    public NewsListHotScrollPageAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        // Matches only a NewsListBean whose list type is 251; every other entry is left to other
        // delegates.
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == 251;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_hot_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final List items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        RecommendSubscriptionViewHolder holder1 = (RecommendSubscriptionViewHolder) holder;

        NewsListBean listBean = (NewsListBean) items.get(position);

        List<NewsListBean> mList = listBean.getmNewsList();
        ProjectApplication.currentList = mList;
        EventBus.getDefault().post(new OnViewPagerBegin(true));

        // This field is shared by the whole delegate, so the handler always moves the pager of the
        // row bound most recently.
        viewPager = holder1.viewPager;
        MyViewUtil.setViewRatio(mInflater.getContext(), holder1.viewPager, 5, 2);
        holder1.myAdapter.setData(mList);
        holder1.viewPager.setOffscreenPageLimit(3);
        holder1.viewPager.setPageMargin(20);
        // With modulo mapping, page 1 shows list element 1 % size: element 1 for three items,
        // element 0 for a single item.
        holder1.viewPager.setCurrentItem(1);

        // At most one timer runs per delegate at a time, and only for more than one item. It
        // fires first after 8000 ms and then every 8000 ms. Its task runs on the timer thread, so
        // it only sends a message and the handler changes the page.
        if (listBean.getmNewsList().size() > 1 && isStart) {
            startTimer();
        }
    }

    /**
     * A new Timer is built on each call. Clearing isStart makes both the bind check and the attach
     * check skip until stopTimer sets it again.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The message code is not read by the handler, but stopTimer uses code 1 to remove
                // advances that are still queued.
                handler.sendEmptyMessage(1);
            }
        }, 8000, 8000);
        isStart = false;
    }

    /**
     * Cancelling stops future runs, and removing queued messages keeps an advance already in the
     * queue from changing the page after the row leaves the window.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        handler.removeMessages(1);
        isStart = true;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the delegate, so page
     * changes run there and not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // ViewPager clamps an index past the end to the last page, so after 100 × size pages
            // the banner stops moving, e.g. after page 399 with four items.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };

    ViewPager viewPager;
    /**
     * True means no timer is running and one may be started.
     */
    private boolean isStart = true;

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.vp_recommend);

            // Starts empty and gets its data only when onBindViewHolder calls setData.
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);

            // Ties the timer to the row being in the window: scrolling the banner off screen stops
            // it, and bringing it back restarts it when there is more than one item.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (isStart && myAdapter.list.size() > 1) {
                        startTimer();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopTimer();
                }
            });
        }

    }

    /***无限轮播图**/
    class MyAdapter extends PagerAdapter {

        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> mList) {
            list = mList;
        }

        @Override
        public int getCount() {
            // Repeats the list 100 times so swiping seems endless, e.g. 3 items give 300 pages. An
            // empty list gives 0, so no page is built and the modulo never divides by zero.
            return list.size() * 100;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // 使用n%list.size()是为了不越界
            final int n = position % list.size();

            View item = mInflater.inflate(R.layout.item_newslist_page, container, false);

            TextView mTvState = item.findViewById(R.id.tv_state);
            RelativeLayout mRlMain = item.findViewById(R.id.rl_main);
            ImageView mIvImage = item.findViewById(R.id.iv_image);
            TextView mTvTitle = item.findViewById(R.id.tv_title);
            TextView mTvOnline = item.findViewById(R.id.tv_online);

            MyViewUtil.setViewRatio(mInflater.getContext(), mIvImage,16, 5,2);
            MyViewUtil.setViewRatio(mInflater.getContext(), mRlMain,16, 5,2);
            // Requires each item to have at least one picture URL; get(0) throws on an empty list.
            MyGlideUtils.loadIv(mInflater.getContext(), (String) list.get(n).getListPicUrl().get(0), mIvImage);
            NewsListUtil.setNewsJumpWithSearchOrHome(item, list.get(n), "","");
            NewsListUtil.setNewsTopMark(item, list.get(n).getMark());

            // The state label shows only for type 11 and the online label only for types 302, 304,
            // 305 and 306; any other type hides both.
            if (list.get(n).getListType() == 11) {
                mTvState.setVisibility(View.VISIBLE);
            } else {
                mTvState.setVisibility(View.GONE);
            }

            if (list.get(n).getListType() == 304 || list.get(n).getListType() == 305 || list.get(n).getListType() == 302 || list.get(n).getListType() == 306) {
                mTvOnline.setVisibility(View.VISIBLE);
            } else {
                mTvOnline.setVisibility(View.GONE);
            }

            mTvTitle.setText(list.get(n).getTitle());

            container.addView(item);
            return item;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged,
            // so pages show the list passed to setData instead of the old one.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> mList) {
            // Keeps the caller's list reference itself rather than a copy.
            list = mList;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1f;


        @Override
        public void transformPage(@NonNull View page, float position) {
            // Scale falls linearly from 1 at the centre to 0.85 one page away, e.g. position 0.5
            // gives 0.85 + 0.5 × 0.15 = 0.925. Left of -1 it keeps falling, e.g. -2 gives 0.7,
            // while right of 1 it stays at 0.85.
            if (position <= 1) {
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position))
                        * (1 - MIN_SCALE);
                page.setScaleX(scaleFactor);
                if (position > 0) {
                    // Shifts a side page about two pixels toward the centre, to the left when it
                    // lies right of centre and to the right when it lies left of it.
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

}
