/*
 * Drives an auto-advancing banner inside a RecyclerView item: onBindViewHolder hands the nested
 * list to the holder's PagerAdapter, rebuilds the indicator dots and registers one page listener
 * that moves the selected dot and posts a BitmapChangeEvent. A java.util.Timer thread sends a
 * message every 10 seconds to a Handler, which moves the ViewPager forward and wraps to page 0.
 * The timer, the viewPager the handler moves and the isStart flag are fields of the delegate,
 * shared by every holder it binds, so the pager bound most recently is the one that rotates. The
 * holder's attach listener starts the timer, and its detach listener stops it and clears pending
 * messages.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.qidian.eventbus.BitmapChangeEvent;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.qidian.widget.skin.TopSkinSwitchTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds items with list type 103 (100+3). Shows the item's nested news list as a 16:9 ViewPager
 * with a row of indicator dots and two switching text views that play the same list. While more
 * than one page exists, the pager advances every 10 seconds while it is attached to the window.
 */
public class NewsListScrollPageAdapterDelegateBAK2 extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    /**
     * Set by startTimer, then cancelled and set to null when the pager detaches.
     */
    private Timer mTimer;
    private BezierPagerIndicator bezierPagerIndicator;
    /**
     * Reassigned on every bind, so the handler always moves the pager of the holder bound last.
     */
    ViewPager viewPager;

    /**
     * Runs on the Looper of the thread that created the delegate and treats every message the
     * same, whatever its what value: with 4 pages, page 2 goes to 3 and page 3 wraps to 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewPager.getCurrentItem() ==
                    viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };


    public NewsListScrollPageAdapterDelegateBAK2(LayoutInflater mInflater) {
        super(mInflater);
    }
    /**
     * True while no timer is running: startTimer clears it and the detach listener sets it again,
     * and both onBindViewHolder and the attach listener check it before starting a timer.
     */
    private boolean isStart = true;
    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    /**
     * isAssignableFrom is called on the item's runtime class, so this holds for items whose class
     * is exactly NewsListBean; an instance of a NewsListBean subclass fails the check.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == 100+3;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_toutiao_banner, parent, false));
    }

    /**
     * Reads the nested list of the item at position and publishes it to
     * ProjectApplication.currentList. It then sets up the text views, dots, adapter and listener
     * in turn. With an empty nested list the jump setup is skipped, and no dots or timer are
     * created.
     */
    @Override
    protected void onBindViewHolder(final List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        List<NewsListBean> list = ((NewsListBean) items.get(position)).getmNewsList();
        ProjectApplication.currentList = list;
        viewPager = subscriptionViewHolder.viewPager;
        // Both switching text views play the full list, and each is then linked to the item at its
        // own current position.
        subscriptionViewHolder.topSkinSwitchTextView1.startPlay(list);
        subscriptionViewHolder.topSkinSwitchTextView1.setTextColor(Color.WHITE);
        subscriptionViewHolder.topSkinSwitchTextView2.startPlay(list);
        subscriptionViewHolder.topSkinSwitchTextView2.setTextColor(Color.WHITE);
        // Guards the list.get calls below, which would throw on an empty list.
        if (!list.isEmpty()) {
            NewsListUtil.setNewsJumpWithSearchOrHome(subscriptionViewHolder.topSkinSwitchTextView1,list.get(subscriptionViewHolder.topSkinSwitchTextView1.getPosition()),"","");
            NewsListUtil.setNewsJumpWithSearchOrHome(subscriptionViewHolder.topSkinSwitchTextView2,list.get(subscriptionViewHolder.topSkinSwitchTextView2.getPosition()),"","");
        }
        //设置轮播点
        if (subscriptionViewHolder.ll_indicator.getChildCount() != list.size()) {
            // Dots are rebuilt whenever their count differs from the page count. onPageSelected
            // indexes these dots by page number, so the count has to cover every page.
            subscriptionViewHolder.ll_indicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30);
                // Each dot's id and tag are its page index.
                View view = mInflater.inflate(R.layout.an_dot, null);
                view.setId(i);
                view.setTag(i);
                params.setMargins(0, 0, 0, 0);
                // Only the first dot starts out selected, matching setCurrentItem(0) below.
                if (i == 0) {
                    ((ImageView) view.findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_select);
                } else {
                    ((ImageView) view.findViewById(R.id.iv)).setImageResource(R.mipmap.page_unselect);
                }
                subscriptionViewHolder.ll_indicator.addView(view);
            }
        }
        MyViewUtil.setViewRatio(mInflater.getContext(), subscriptionViewHolder.viewPager, 16, 9);
        // Removing earlier listeners first stops rebinds from stacking listeners that still refer
        // to an older list and holder.
        subscriptionViewHolder.viewPager.clearOnPageChangeListeners();
        //设置适配器
        subscriptionViewHolder.myAdapter.setData(list);
        //设置缓存页面
        subscriptionViewHolder.viewPager.setOffscreenPageLimit(3);//少量缓存及性能和流畅性
        //设置间距
        subscriptionViewHolder.viewPager.setPageMargin(20);
        //设置默认为第一个item
        subscriptionViewHolder.viewPager.setCurrentItem(0);
        //设置当前被选中的页面
        subscriptionViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // With 5 pages and page 2 selected, every dot is first reset to page_unselect, and
                // then dot 2 alone gets iv_dot_select.
                LinearLayout ll_indicator = subscriptionViewHolder.ll_indicator;
                // 获得滚动到的位置，循环所有的圆点，把所有的圆点改为:没有选中的
                for (int j = 0; j < ll_indicator.getChildCount(); j++) {
                    ((ImageView) ll_indicator.getChildAt(j).findViewById(R.id.iv)).setImageResource(R.mipmap.page_unselect);
                }
                //轮播条数大于0时，滑动小圆点才移动
                if (list.size() > 0) {
                    //获得滚动到的位置，循环所有的圆点，把这个圆点改为：被选中的
                    ((ImageView) ll_indicator.getChildAt(i).findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_select);
                }
               // setShow(false) stops these events, while the dots keep updating.
               if (show && list.get(i).getListPicUrl() != null && list.get(i).getListPicUrl().size() > 0) {
                   // The event carries the page's first picture URL with "<a>" appended. Pages
                   // without a picture URL post no event.
                   EventBus.getDefault().post(new BitmapChangeEvent(list.get(i).getListPicUrl().get(0)+"<a>"));
               }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A single page never starts the timer, since there is no other page to rotate to.
        if (list.size() > 1) {
            // isStart makes sure at most one Timer runs per delegate instance, however often
            // items are rebound; detaching the pager cancels it and sets isStart again.
            if (isStart) {
                startTimer();
            }
        }

    }

    /**
     * The first run comes after 10000 ms and then repeats every 10000 ms. The task only sends
     * message 1, so the ViewPager itself is changed on the handler's thread, not on the Timer
     * thread. Clearing isStart records that a timer is live.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 10000, 10000);
        isStart = false;
    }


    //下面是viewholder和adapter
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;
        LinearLayout ll_indicator;
        ImageView iv_bg;
        TextView tv_text_1, tv_text_2;

        TopSkinSwitchTextView  topSkinSwitchTextView1,topSkinSwitchTextView2;

        /**
         * Finds the views, gives the pager its own empty MyAdapter (filled later by setData), and
         * ties the shared timer to whether the pager is attached to the window.
         */
        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            ll_indicator = itemView.findViewById(R.id.ll_indicator);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_text_1 = itemView.findViewById(R.id.tv_text_1);
            tv_text_2 = itemView.findViewById(R.id.tv_text_2);
            topSkinSwitchTextView1 = itemView.findViewById(R.id.tv_switch1);
            topSkinSwitchTextView2 = itemView.findViewById(R.id.tv_switch2);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts rotation when a pager with at least two pages comes back to the
                    // window after a detach.
                    if (isStart && myAdapter.getCount() > 1) {
                        startTimer();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Stopping the timer and dropping any queued message 1 keeps a detached pager
                    // from being advanced; resetting isStart lets the next attach or bind start a
                    // fresh timer.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    handler.removeMessages(1);
                    isStart = true;
                }
            });
        }
    }

    /**
     * Page adapter over a list that setData replaces; every page view is inflated anew in
     * instantiateItem.
     */
    class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount equals list.size, so for any position the ViewPager asks for, the modulo
            // leaves it unchanged: position 2 of 3 pages stays 2.
            int mPosition = position % list.size();
            View view = mInflater.inflate(R.layout.item_newslist_page, container, false);
            TextView tv_state=view.findViewById(R.id.tv_state);
            RelativeLayout relativeLayout=view.findViewById(R.id.rl_main);
            ImageView iv_image=view.findViewById(R.id.iv_image);
            TextView tv_title=view.findViewById(R.id.tv_title);
            TextView tv_online=view.findViewById(R.id.tv_online);
            MyViewUtil.setViewRatio(mInflater.getContext(), iv_image, 16, 16, 9);
            MyViewUtil.setViewRatio(mInflater.getContext(), relativeLayout, 16, 16, 9);
            // A page without a picture URL keeps the layout's default image.
            if (list.get(mPosition).getListPicUrl() != null && list.get(mPosition).getListPicUrl().size() > 0) {
                String imageUrl = (String) list.get(mPosition).getListPicUrl().get(0);
                MyGlideUtils.loadIv(mInflater.getContext(),imageUrl, iv_image);
            }
            NewsListUtil.setNewsJumpWithStatics(view, list.get(mPosition), "头条" + "<a>1");
            NewsListUtil.setNewsTopMark(view,list.get(mPosition).getMark());
            // List type 11 shows the state label, and types 302, 304, 305 and 306 show the online
            // label; all other types hide both labels.
            if (list.get(mPosition).getListType()==11){
                tv_state.setVisibility(View.VISIBLE);
            }else {
                tv_state.setVisibility(View.GONE);
            }
            if (list.get(mPosition).getListType()==304||list.get(mPosition).getListType()==305||list.get(mPosition).getListType()==302||list.get(mPosition).getListType()==306){
                tv_online.setVisibility(View.VISIBLE);
            }else {
                tv_online.setVisibility(View.GONE);
            }
            tv_title.setText(list.get(mPosition).getTitle());

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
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
         * Keeps the caller's list reference instead of copying it, then rebuilds the pages.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    /**
     * Defaults to true, so background events are posted until setShow(false) is called.
     */
    private boolean show = true;

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Scales each page by its distance from the centre of the pager and nudges side pages toward
     * the middle.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {

            // Position 0 gives scale 1.0, ±0.5 gives 0.925 and ±1 gives 0.85. A page to the right
            // of centre shifts left by twice its scale in pixels, and a page to the left shifts
            // right by the same amount.
            if (position <= 1) { // [-Infinity,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                // Pages beyond position 1 keep the smallest scale, and their translation is not
                // changed.
                view.setScaleY(MIN_SCALE);
            }
        }

    }


}
