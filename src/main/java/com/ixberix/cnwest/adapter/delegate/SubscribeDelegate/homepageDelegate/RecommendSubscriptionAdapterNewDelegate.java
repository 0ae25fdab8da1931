/*
 * Shows recommended subscription accounts as an auto-advancing carousel inside a home-feed row.
 * The holder creates a ViewPager with an empty MyAdapter. onBindViewHolder hands it the bean's
 * list, forces a 300 ms page-scroll duration through reflection and jumps to page 1. A
 * java.util.Timer sends a message every 10 s to the delegate's Handler, which moves the pager one
 * page forward, and the pager's attach and detach callbacks stop and restart that timer. The
 * delegate fields viewPager, mTimer and isStart are shared by every row this delegate binds, so
 * ticks advance whichever pager was bound last.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate;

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

import androidx.annotation.NonNull;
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

public class RecommendSubscriptionAdapterNewDelegate extends AdapterDelegate<List> {
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the delegate. The
     * message is not inspected: any delivered message advances the pager in the viewPager field by
     * one page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };
    /**
     * Set on each bind to the holder's pager, so the handler always acts on the most recently
     * bound row.
     */
    ViewPager viewPager;
    private OnCustomClickListener mListener;
    /**
     * Non-null while auto-advance is running and cleared on detach. The attach callback uses that
     * null to decide whether to start a new timer.
     */
    private Timer mTimer;

    public RecommendSubscriptionAdapterNewDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List list, int position) {
        Object object = list.get(position);
        if (object.getClass().isAssignableFrom(SubscriptionListBean.class)) {
            SubscriptionListBean subscriptionListBean = (SubscriptionListBean) object;
            if (subscriptionListBean.getList() != null && subscriptionListBean.getList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_recommend_subscription_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List list, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        SubscriptionListBean data = (SubscriptionListBean) list.get(position);
        // Copied into the delegate field so the handler, which has no holder reference, can reach
        // this pager.
        viewPager = viewHolder.viewPager;
        //利用反射取出 mScroller
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            //设置反射允许访问，因为mScroller是私有的
            mScroller.setAccessible(true);//允许访问
            //创建调速的类，在下面定义
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(viewPager
                    .getContext(), new AccelerateInterpolator());
            //进行替换
            mScroller.set(viewPager, fixedSpeedScroller);
            //设置duration
            fixedSpeedScroller.setmDuration(300);
        } catch (Exception e) {
            // A failure anywhere in the scroller replacement, such as a missing field, is only
            // printed. The pager then keeps its default scroller and duration.
            e.printStackTrace();
        }
        // setData replaces the list and notifies. Because getItemPosition returns POSITION_NONE,
        // every existing page is destroyed and rebuilt with the new accounts.
        viewHolder.myAdapter.setData(data.getList());
        viewHolder.viewPager.setOffscreenPageLimit(3);//左右保留3个预加载
        // Adds 40 px of space between adjacent pages.
        viewHolder.viewPager.setPageMargin(40);
        // Page 1 maps to account 1 % size, so with 3 accounts the row opens on the second account
        // and the first is one swipe to the left.
        viewHolder.viewPager.setCurrentItem(1);
        // The timer starts only for more than one account and only once per delegate instance,
        // and it pauses while the pager is detached. After a 10 s delay it posts a tick every 10 s.
        if (data.getList().size() > 1 && isStart) {
            startTimer();
            isStart = false;
        }
    }

    /**
     * Each call creates a new Timer whose task runs on the Timer's own thread. It therefore posts
     * message 1 to the handler instead of touching the pager. Callers guard with isStart or mTimer
     * == null so only one timer is running. The same message id is removed on detach.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //发送消息
                handler.sendEmptyMessage(1);
            }
        }, 10000, 10000);
    }

    /**
     * Stays true until the first timer start. The attach callback restarts the timer only once
     * this is false, so attaching before any multi-account bind does not start auto-advance.
     */
    private boolean isStart = true;

    /**
     * Declared as an inner class so its attach listener can read and reset the delegate's mTimer,
     * isStart and handler.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            // Starts empty, so getCount is 0 and no page is built until onBindViewHolder calls
            // setData.
            List<SubscriptionBean> list = new ArrayList<>();
            myAdapter = new MyAdapter(list);
            viewPager.setAdapter(myAdapter);
            // Detaching cancels the timer and drops queued ticks so an off-screen pager stops
            // advancing. Re-attaching restarts the timer only if auto-advance was enabled before
            // and none is currently running.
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

    /**
     * Serves a virtual page range much longer than the account list, with every page mapped back
     * to an account.
     */
    class MyAdapter extends PagerAdapter {
        List<SubscriptionBean> list;

        public MyAdapter(List<SubscriptionBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {

            // For example, 3 accounts give 300 pages and an empty list gives 0. Once the last page
            // is reached, further ticks stay there because ViewPager clamps setCurrentItem to its
            // count.
            return list.size() * 100;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the inflated view that instantiateItem returns, so
            // identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps a virtual page to an account, e.g. page 7 with 3 accounts gives index 7 % 3 =
            // 1. getCount is 0 for an empty list, so this modulo never runs with a zero size.
            final int index = position % list.size();
            View itemView = mInflater.inflate(R.layout.item_recommend_class, container, false);
            ImageView iv_icon = itemView.findViewById(R.id.iv_icon);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            final ProgressBar pb = itemView.findViewById(R.id.pb);
            final TextView tv_select = itemView.findViewById(R.id.tv_select);
            ImageView iv_image = itemView.findViewById(R.id.iv_image);
            MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), list.get(index).getContentThumb(), iv_image, 15);
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), list.get(index).getAvatar(), iv_icon);
            tv_name.setText(list.get(index).getAccountName());
            tv_title.setText(list.get(index).getTitle());
            final SubscriptionBean sub = list.get(index);
            // The label reflects the bean's subscribed state when the page was built.
            if (SubscriptionBean.isSubscribed(sub.getIsSubscribed())) {
                tv_select.setText("进入");
            } else {
                tv_select.setText("订阅");
            }
            // A logged-out user gets a toast and LoginActivity. A subscribed account opens its
            // detail screen. Otherwise the progress bar replaces the label while
            // SubscribeSubscription runs through UseCaseHandler, and the callback hides it again
            // and sets the label to the subscribed text on success or back to the subscribe text
            // on error.
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProjectApplication.getCurrentUser() != null) {
                        if (SubscriptionBean.isSubscribed(sub.getIsSubscribed())) {
                            Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                            intent.putExtra("subscriptionBean", sub);
                            IntentUtil.startIntent(mInflater.getContext(), intent);
                        } else {
                            pb.setVisibility(View.VISIBLE);
                            tv_select.setText("");
                            SubscribeSubscription subscription = new SubscribeSubscription();
                            UseCaseHandler.getInstance().execute(subscription, new SubscribeSubscription.RequestValues(sub), new UseCase.UseCaseCallback<SubscribeSubscription.ResponseValues>() {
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
                            });
                        }
                    } else {
                        ToastUtil.showToast("登录账号,体验更多功能");
                        Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                        IntentUtil.startIntent(mInflater.getContext(), intent);
                    }
                }
            });
            // Tapping anywhere else on the page opens the detail screen, with no login check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                    intent.putExtra("subscriptionBean", sub);
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }
            });
            // Following the PagerAdapter contract, the view is added to the container and also
            // returned as the key that isViewFromObject and destroyItem receive.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE marks every page stale on notifyDataSetChanged, which makes
            // setData rebuild pages instead of keeping old accounts.
            return POSITION_NONE;
        }

        public void setData(List<SubscriptionBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    /**
     * Scale is 0.85 + 0.15 × (1 − |position|): 1.0 for the centred page at 0, 0.925 at ±0.5 and
     * 0.85 at ±1. Pages right of +1 are fixed at 0.85. Pages on either side are also shifted 2 ×
     * scale px toward the centre.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {

            if (position <= 1) { // [-Infinity,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                if (position > 0) {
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

    /**
     * Both startScroll overloads replace the requested duration with mDuration, so every ViewPager
     * page change takes that fixed time. The default is 1500 ms, and onBindViewHolder sets it to
     * 300 ms.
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
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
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
