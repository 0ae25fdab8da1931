/*
 * Shows a NewsListBean with listType 103 as an auto-scrolling banner ViewPager of its nested news
 * items. Each bind publishes the nested list to ProjectApplication.currentList, posts
 * OnViewPagerBegin on EventBus and loads the list into the holder's adapter. A Timer ticks every 8
 * seconds, and a Handler advances the pager one page on each tick. The delegate-wide fields
 * mTimer, isStart and viewPager are shared by every holder: startTimer clears isStart, and
 * detaching cancels the timer, drops pending ticks and sets isStart again so a later bind or
 * attach restarts it. MyAdapter reports 100 times the item count and maps each page back by modulo
 * to give a looping effect.
 */
package com.ixberix.cnwest.adapter.delegate.newslistbak;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class NewsListScrollPageAdapterDelegate extends AdapterDelegate<List> {



    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }
    private Timer mTimer;

    public NewsListScrollPageAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class)
                &&((NewsListBean)item).getListType()== 103;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        NewsListBean listBean = (NewsListBean) items.get(position);
        // The same list reference is kept both locally and in the application-wide static field.
        List list = ProjectApplication.currentList =  listBean.getmNewsList();
        EventBus.getDefault().post(new OnViewPagerBegin(true));
        // The handler moves whichever pager is stored here, so the last bound banner is the one
        // that scrolls.
        viewPager = viewHolder.viewPager;
        MyViewUtil.setViewRatio(mInflater.getContext(),viewHolder.viewPager,16, 9);
        viewHolder.myAdapter.setData(list);
        // Keeps three pages built on each side of the current one.
        viewHolder.viewPager.setOffscreenPageLimit(3);
        viewHolder.viewPager.setPageMargin(20);
        // Starts on page 1, which maps to the second item (1 % size), or back to the first when
        // there is one item.
        viewHolder.viewPager.setCurrentItem(1);
        // The timer runs at most once at a time, only while the banner is attached, and only for
        // more than one item. It first fires after 8 s, then every 8 s. The Timer thread only
        // sends a message, so the page change runs on the handler's looper.
        if(listBean.getmNewsList().size()>1&&isStart){
            startTimer();
        }

    }
    ViewPager viewPager;
    /**
     * True while no timer is running, and it guards every startTimer call.
     */
    private boolean isStart = true;

    /**
     * Creates a new Timer without checking mTimer, so callers rely on isStart to avoid starting
     * two at once.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                // Message code 1 is the one removed on detach, so queued ticks do not move a
                // detached pager.
                handler.sendEmptyMessage(1);
            }
        }, 8000, 8000);
        isStart = false;
    }
    /**
     * A no-arg Handler binds to the looper of the thread that constructs the delegate, and page
     * changes run there.
     */
    private Handler handler = new Handler()//自动轮播广告条
    {public void handleMessage(Message msg) {
        super.handleMessage(msg);
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);}};




    class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;
        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }
        @Override
        public int getCount() {
            // With 3 items this reports 300 pages, and an empty list reports 0, so instantiateItem
            // is never asked for a page.
            return list.size()*100;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page 4 with 3 items maps to index 1.
            int newPosition = position%list.size();
            View view = mInflater.inflate(R.layout.item_newslist_page, container, false);
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_online = (TextView) view.findViewById(R.id.tv_online);
            MyViewUtil.setViewRatio(mInflater.getContext(), iv_image, 16, 16, 9);
            MyViewUtil.setViewRatio(mInflater.getContext(), rl_main, 16, 16, 9);
            // Only the first picture URL of each item is shown.
            MyGlideUtils.loadIv(mInflater.getContext(),(String) list.get(newPosition).getListPicUrl().get(0), iv_image);
            NewsListUtil.setNewsJumpWithStatics(view, list.get(newPosition), "头条<a>" + 1);
            NewsListUtil.setNewsTopMark(view, list.get(newPosition).getMark());
            if(list.get(newPosition).getListType()==11){
                tv_state.setVisibility(View.VISIBLE);
            }else{
                tv_state.setVisibility(View.GONE);
            }
            // Types 302, 304, 305 and 306 show the online marker; type 11 above shows the state
            // label instead.
            if(list.get(newPosition).getListType()==304
                    ||list.get(newPosition).getListType()==305
                    ||list.get(newPosition).getListType()==302
                    ||list.get(newPosition).getListType()==306){
                tv_online.setVisibility(View.VISIBLE);
            }else{
                tv_online.setVisibility(View.GONE);
            }
            tv_title.setText(list.get(newPosition).getTitle());
            // The view is returned as the page key, which is why isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }


    /**
     * An inner class so the attach listener can reach the delegate's shared timer, flag and pager
     * fields.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;
        public RecommendSubscriptionViewHolder(View v) {
            super(v);
            viewPager=(ViewPager)v.findViewById(R.id.vp_recommend);
            // Starts empty, so the pager shows nothing until the first bind calls setData.
            myAdapter =new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Restarts on attach only when no timer is running and there are at least two
                    // items; it also points the shared pager field at this holder's pager.
                    if (isStart && myAdapter.list != null && myAdapter.list.size() > 1) {
                        NewsListScrollPageAdapterDelegate.this.viewPager = RecommendSubscriptionViewHolder.this.viewPager;
                        startTimer();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    handler.removeMessages(1);
                    // Clearing the timer and resetting the flag lets the next attach or bind start
                    // scrolling again.
                    isStart = true;
                }
            });
        }
    }


    /**
     * viewpager滑动监听
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            // Position 0 is the centered page and ±1 is one page away. At 0.5 the scale is 0.85 +
            // 0.5 × 0.15 = 0.925, and the page shifts left by 1.85 px.
            if (position <= 1) {
//            position:0为居中，1为滑过一页，-1为左滑过一页
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);//最小0.85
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
