/*
 * Renders a recommendation row of subscription accounts as a looping ViewPager that advances by
 * itself. The delegate claims SubscriptionListBean items with a non-empty list, uses reflection to
 * swap the pager's internal scroller for one with a fixed duration, loads the list into the pager
 * adapter and starts a Timer. The adapter reports a hundred times the list length and maps
 * positions back by modulo, so paging keeps going past the last account. Each timer tick, passed
 * through a Handler, moves the shared pager one page ahead. The card's button either subscribes,
 * opens the account or sends the user to login.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.SubscriptionListBean;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;

public class RecommendNewsListAdapterNewDelegate extends AdapterDelegate<List> {



    private OnCustomClickListener mListener;
    /**
     * Null while no timer runs; the attach listener relies on this to decide whether to start a
     * new one.
     */
    private Timer mTimer;

    public RecommendNewsListAdapterNewDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener){
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // True only when the item's class is SubscriptionListBean or a supertype of it and its
        // list is non-null and non-empty, so the adapter's modulo never divides by zero for rows
        // this delegate binds.
        if (items.get(position).getClass().isAssignableFrom(SubscriptionListBean.class)) {
            SubscriptionListBean data = (SubscriptionListBean) items.get(position);
            return data.getList() != null && data.getList().size() > 0;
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

        final int finalPosition = position;
        RecommendSubscriptionViewHolder newscard_holder = (RecommendSubscriptionViewHolder) holder;
        SubscriptionListBean data = (SubscriptionListBean) items.get(finalPosition);
            // Overwrites the shared pager reference, so the handler advances the row bound most
            // recently.
            viewPager = newscard_holder.viewPager;
            /**
             * 切换的阻尼减缓
             */
            try {
                // Replaces ViewPager's private mScroller field with a FixedSpeedScroller on an
                // accelerating curve, so every page change, including the timer's, animates in 300
                // ms. If the field cannot be found or set, the exception is printed and the pager
                // keeps its default scroller. This runs on each bind and installs a new scroller
                // every time.
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
                mField.set(viewPager, scroller);
                scroller.setmDuration(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            newscard_holder.myAdapter.setData(data.getList());
            // Keeps three pages on each side of the current one built.
            newscard_holder.viewPager.setOffscreenPageLimit(3);
            newscard_holder.viewPager.setPageMargin(40);
            // Opens on position 1, which the modulo maps to the second account, or back to the
            // first when there is only one.
            newscard_holder.viewPager.setCurrentItem(1);
            // Starts one timer per delegate, and only for two or more items. The first tick comes
            // after 5 s, then one every 5 s. Each tick is posted to the handler, which runs on the
            // looper of the thread that created the delegate. It pauses while the pager is detached.
            if (data.getList().size() > 1 && isStart) {
                startTimer();
                isStart = false;
            }
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it only posts message 1 and leaves the page
     * change to the handler's looper. mTimer is replaced on each call, so callers check isStart or
     * null first.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(1);
                            }
                        },
                5000, 5000);
    }

    //创建对应的ViewHolder
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;
        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            // Each holder gets its own adapter, which starts empty until bind calls setData.
            myAdapter = new MyAdapter(new ArrayList<SubscriptionBean>());
            viewPager.setAdapter(myAdapter);
            // Pauses auto-advance while the row is off the window. Attaching restarts the timer
            // only after the first start has happened (isStart false) and no timer runs. Detaching
            // cancels the timer and drops queued ticks.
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

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {

            if (position <= 1) { // [-Infinity,1]

                // Worked values: offset 0 gives 1.0, ±0.5 gives 0.925 and ±1 gives 0.85. Offsets
                // below -1 keep shrinking, so -2 gives 0.7, because only offsets above 1 are held
                // at MIN_SCALE.
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) { //[0,1]
                    view.setTranslationX(-2*scaleFactor);
                } else if (position < 0) { // [-1,0]
                    view.setTranslationX(2*scaleFactor);
                }

                view.setScaleY(scaleFactor);

            } else { //  (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    //创建内部的适配器
    class MyAdapter extends PagerAdapter {
        List<SubscriptionBean> list;

        public MyAdapter(List<SubscriptionBean> subscriptionBeans) {
            this.list = subscriptionBeans;
        }

        @Override
        public int getCount() {
            // Reports 100 copies of the list so the pager can keep advancing past the last
            // account; 3 accounts give 300 positions. An empty list gives 0, so instantiateItem is
            // never asked for a page.
            return list.size()*100;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // Maps the looping position back to an account: with 3 accounts, position 7 shows
            // account 1.
            final int finalPosition = position % list.size();
            View view = mInflater.inflate(R.layout.item_recommend_class, container, false);
            ImageView iv_icon = view.findViewById(R.id.iv_icon);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_title = view.findViewById(R.id.tv_title);
            final ProgressBar pb = view.findViewById(R.id.pb);
            final TextView tv_select = view.findViewById(R.id.tv_select);
            ImageView iv_image = view.findViewById(R.id.iv_image);
            MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), list.get(finalPosition).getContentThumb(), iv_image, 15);
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), list.get(finalPosition).getAvatar(), iv_icon);
            tv_name.setText(list.get(finalPosition).getAccountName());
            tv_title.setText(list.get(finalPosition).getTitle());
            final SubscriptionBean sub = list.get(finalPosition);
            /**
             * 设置监听
             */
            if(SubscriptionBean.isSubscribed(sub.getIsSubscribed())){
                tv_select.setText("进入");
            } else {
                tv_select.setText("订阅");
            }
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not logged in shows a toast and opens LoginActivity. Logged in and
                    // unsubscribed runs SubscribeSubscription through UseCaseHandler. Logged in
                    // and subscribed opens the detail screen with the bean.
                    if(ProjectApplication.getCurrentUser()!=null){
                        if(!SubscriptionBean.isSubscribed(sub.getIsSubscribed())){
                            // While the request runs, the label is cleared and the progress bar
                            // shown. Success sets the subscribed label, failure restores the
                            // subscribe label, and both hide the bar.
                            pb.setVisibility(View.VISIBLE);
                            tv_select.setText("");
                            SubscribeSubscription subscribeSubscription = new SubscribeSubscription();
                            UseCaseHandler.getInstance().execute(subscribeSubscription, new SubscribeSubscription.RequestValues(sub),
                                    new UseCase.UseCaseCallback<SubscribeSubscription.ResponseValues>() {
                                        @Override
                                        public void onSuccess(SubscribeSubscription.ResponseValues response) {
                                            pb.setVisibility(View.GONE);
                                            tv_select.setText("进入");

                                        }

                                        @Override
                                        public void onError() {
                                            pb.setVisibility(View.GONE);
                                            tv_select.setText("订阅");
                                        }
                                    } );
                        } else {
                            Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                            intent.putExtra("subscriptionBean",sub);
                            IntentUtil.startIntent(mInflater.getContext(),intent);
                        }

                    } else {
                        ToastUtil.showToast("登录账号,体验更多功能");
                        Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                        IntentUtil.startIntent(mInflater.getContext(),intent);
                    }

                }
            });
            // Tapping anywhere else on the card opens the detail screen with no login check.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                    intent.putExtra("subscriptionBean",sub);
                    IntentUtil.startIntent(mInflater.getContext(),intent);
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
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page when setData
            // swaps the list.
            return POSITION_NONE;
        }

        public void setData(List<SubscriptionBean> subscriptionBeans){
            this.list = subscriptionBeans;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    /**
     * Runs on the looper of the thread that created the delegate, so the view calls here happen on
     * that thread even though the Timer posts from its own.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int current = viewPager.getCurrentItem();
            // Each tick moves the shared pager one position ahead. ViewPager animates the move
            // once it has been laid out, using the 300 ms scroller installed at bind.
            viewPager.setCurrentItem(current+1);
        }
    };
    //自动滚动的标志位
    private boolean isStart = true;
    /**
     * Shared by every bound row; the handler acts on whichever pager was bound last.
     */
    ViewPager viewPager;

    //修改滑动的阻尼
    public class FixedSpeedScroller extends Scroller {
        /**
         * Duration in ms used in place of every duration a scroll is started with; 1500 until
         * setmDuration changes it, and bind sets it to 300.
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
