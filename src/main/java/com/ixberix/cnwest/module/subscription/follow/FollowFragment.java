/*
 * Shows the follow tab, which is either a paged news list with inline video or a panel of up to
 * eight suggested accounts that can be followed in one request. A FollowContract presenter is
 * bound from outside through bindPresenter. It loads the data and calls back showListData and
 * showFollowSuccess. The fragment asks it to refreshData on resume, after a LoginEvent and on
 * pull-to-refresh, and to loadMoreData on load-more. A ListVideoDelegate plays list videos and is
 * reset and detached on pause and on refresh. The iv_follows toggles and myListBean share slot
 * positions, which the follow button uses to build a comma-joined id string.
 */
package com.ixberix.cnwest.module.subscription.follow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.SubscriptionMyListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.LoginEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as both the FollowContract view and the adapter's custom click listener, so taps on list
 * rows arrive in onCustomerListener.
 */
public class FollowFragment extends BaseRefreshFragment<NewsListAdapter> implements FollowContract.View, OnCustomClickListener {

    public static final String TAG = "FollowFragment";
    /**
     * Null until bindPresenter runs and null again after onDestroyView; the lifecycle and refresh
     * paths check it first, so calls made while unbound are skipped.
     */
    private FollowContract.Presenter mPresenter;
    /**
     * Refresh layout holding the news list; showListData hides it while the suggestion panel
     * ll_main is shown, and shows it in list mode.
     */
    private SmartRefreshLayout sp;
    private TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_follow;
    private TextView tv_des_1, tv_des_2, tv_des_3, tv_des_4, tv_des_5, tv_des_6, tv_des_7, tv_des_8;
    private ImageView iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, iv_8;
    private ImageView iv_renzheng_1, iv_renzheng_2, iv_renzheng_3, iv_renzheng_4, iv_renzheng_5, iv_renzheng_6, iv_renzheng_7, iv_renzheng_8;
    private LinearLayout ll_look, ll_main;
    private ImageView iv_follow_1, iv_follow_2, iv_follow_3, iv_follow_4, iv_follow_5, iv_follow_6, iv_follow_7, iv_follow_8;
    /**
     * Follow toggles in slot order: index i matches myListBean.getList().get(i), and a selected
     * toggle means that account goes into the request when tv_follow is tapped.
     */
    private ImageView[] iv_follows = new ImageView[8];
    private ListVideoDelegate mDelegate;
    private DetailDialog detailDialog;
    /**
     * Last suggestion payload, set only by a single-item first page; while it is null the follow
     * button sends an empty id string.
     */
    private SubscriptionMyListBean myListBean;
    /**
     * True between a visible screen report and the matching hidden report in setUserVisibleHint,
     * so a hidden report is sent only after a visible one.
     */
    private boolean isStatics=false;

    public FollowFragment() {
        // The layout holds both the refreshable list sp and the suggestion panel ll_main; only one
        // of them is visible at a time.
        super(R.layout.frg_recommend_sub);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            LogUtil.d("refresh");
            // Reloads on every resume, so returning from the login, detail or subscription screens
            // shows the current state.
            mPresenter.refreshData();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);
        tv_5 = findViewById(R.id.tv_5);
        tv_6 = findViewById(R.id.tv_6);
        tv_7 = findViewById(R.id.tv_7);
        tv_8 = findViewById(R.id.tv_8);
        iv_renzheng_1 = findViewById(R.id.iv_renzheng_1);
        iv_renzheng_2 = findViewById(R.id.iv_renzheng_2);
        iv_renzheng_3 = findViewById(R.id.iv_renzheng_3);
        iv_renzheng_4 = findViewById(R.id.iv_renzheng_4);
        iv_renzheng_5 = findViewById(R.id.iv_renzheng_5);
        iv_renzheng_6 = findViewById(R.id.iv_renzheng_6);
        iv_renzheng_7 = findViewById(R.id.iv_renzheng_7);
        iv_renzheng_8 = findViewById(R.id.iv_renzheng_8);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        iv_5 = findViewById(R.id.iv_5);
        iv_6 = findViewById(R.id.iv_6);
        iv_7 = findViewById(R.id.iv_7);
        iv_8 = findViewById(R.id.iv_8);
        iv_follow_1 = findViewById(R.id.iv_follow_1);
        iv_follows[0] = iv_follow_1;
        // Each toggle only flips its own selected state; nothing is sent until tv_follow is
        // tapped.
        iv_follow_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_1.setSelected(!iv_follow_1.isSelected());
            }
        });
        iv_follow_2 = findViewById(R.id.iv_follow_2);
        iv_follows[1] = iv_follow_2;
        iv_follow_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_2.setSelected(!iv_follow_2.isSelected());
            }
        });
        iv_follow_3 = findViewById(R.id.iv_follow_3);
        iv_follows[2] = iv_follow_3;
        iv_follow_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_3.setSelected(!iv_follow_3.isSelected());
            }
        });
        iv_follow_4 = findViewById(R.id.iv_follow_4);
        iv_follows[3] = iv_follow_4;
        iv_follow_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_4.setSelected(!iv_follow_4.isSelected());
            }
        });
        iv_follow_5 = findViewById(R.id.iv_follow_5);
        iv_follows[4] = iv_follow_5;
        iv_follow_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_5.setSelected(!iv_follow_5.isSelected());
            }
        });
        iv_follow_6 = findViewById(R.id.iv_follow_6);
        iv_follows[5] = iv_follow_6;
        iv_follow_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_6.setSelected(!iv_follow_6.isSelected());
            }
        });
        iv_follow_7 = findViewById(R.id.iv_follow_7);
        iv_follows[6] = iv_follow_7;
        iv_follow_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_7.setSelected(!iv_follow_7.isSelected());
            }
        });
        iv_follow_8 = findViewById(R.id.iv_follow_8);
        iv_follows[7] = iv_follow_8;
        iv_follow_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_follow_8.setSelected(!iv_follow_8.isSelected());
            }
        });
        tv_des_1 = findViewById(R.id.tv_des_1);
        tv_des_2 = findViewById(R.id.tv_des_2);
        tv_des_3 = findViewById(R.id.tv_des_3);
        tv_des_4 = findViewById(R.id.tv_des_4);
        tv_des_5 = findViewById(R.id.tv_des_5);
        tv_des_6 = findViewById(R.id.tv_des_6);
        tv_des_7 = findViewById(R.id.tv_des_7);
        tv_des_8 = findViewById(R.id.tv_des_8);
        sp = findViewById(R.id.sp);
        ll_look = findViewById(R.id.ll_look);
        ll_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SubscriptionClassActivity.class);
                intent.putExtra("showTag", "more");
                IntentUtil.startIntent(getContext(), intent);
            }
        });
        ll_main = findViewById(R.id.ll_main);
        tv_follow = findViewById(R.id.tv_follow);
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-out user gets a toast and the login screen instead of a request;
                // onLoginEvent refreshes the data once a LoginEvent arrives.
                if (ProjectApplication.getCurrentUser() == null) {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    IntentUtil.startIntent(getContext(), intent);
                } else {
                    String openIds = "";
                    if (myListBean != null) {
                        // Walks at most eight slots (the shorter of the list and iv_follows) and
                        // appends each selected account's media open id plus a comma. Example: ids
                        // A, B and C with the second toggle cleared gives "A,C,". With nothing
                        // selected or no payload, the string stays empty.
                        for (int i = 0; i < myListBean.getList().size() && i < iv_follows.length; i++) {
                            if (iv_follows[i].isSelected()) {
                                openIds = openIds + myListBean.getList().get(i).getMediaOpenId() + ",";
                            }
                        }
                    }
                    // The joined ids and the action "subscribe" go to the presenter;
                    // showFollowSuccess reloads the first page when success is reported back.
                    mPresenter.follow(openIds, "subscribe");
                }


            }
        });
        // Shares the list's adapter and root view, so the positions passed to onItemClick index
        // the same items as mAdapter.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        // A tap on a thumbnail scrolls the list to that item's position.
        mDelegate.setOnThumbVideoClickListener(new ListVideoDelegate.OnThumbVideoClickListener() {
            @Override
            public void onClick(int position) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        mDelegate.setEnableThumb(false);
        LogUtil.d("mPresenter =" + mPresenter);
        // The first load happens here only if the presenter was bound before the view was set up;
        // otherwise the refreshData in onResume fetches the data.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getVideos(false);
        }

    }

    @Subscribe
    private void onLoginEvent(LoginEvent event) {
        LogUtil.d("refresh");
        if (mPresenter != null) {
            LogUtil.d("refresh");
            mPresenter.refreshData();
        }
    }

    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event) {

    }

    @Override
    protected void onRefreshData() {
        // The video delegate is reset and detached only when a presenter is bound; this stops
        // inline playback on the items that the refresh is about to replace.
        if (mPresenter != null) {
            mPresenter.refreshData();
            if (mDelegate != null) {
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Override
    protected void onLoadMore() {
        // Does nothing while no presenter is bound.
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }
    }

    @Override
    protected Refresh getRefresh() {
        // Wraps sp in a new SmartRefresh on each call rather than reusing one instance.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mDelegate != null) {
            // Any visibility change pauses the inline video before anything else.
            mDelegate.onPause();
        }
        // EventBus registration follows the fragment's visibility through the base class helpers.
        if (isVisibleToUser) {
            registerEventBus();
        } else {
            unRegisterEventBus();
        }
        // Becoming visible arms isStatics and sends a screen report with true. Becoming hidden
        // sends false and clears the flag, but only after a visible report. Example: hide, then
        // show, then hide sends nothing, then true, then false.
        if (isVisibleToUser) {
            isStatics=true;
        }
        if (isStatics){
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen("关注", "", "", "关注", true);
            } else{
                isStatics=false;
                SmcicUtil.appViewScreen("关注", "", "", "关注", false);
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the presenter turns the null-checked callbacks above into no-ops once the view
        // is gone.
        unbindPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected NewsListAdapter generateAdapter() {
        // Starts empty; rows arrive through super.showListData. Registering this fragment routes
        // the adapter's custom clicks to onCustomerListener.
        NewsListAdapter adapter = new NewsListAdapter(getActivity(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void bindPresenter(FollowContract.Presenter presenter) {
        // Must run before initView for the initial getVideos load to happen there.
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.mPresenter = null;
    }

    @Override
    public void showListData(List data, boolean isMore) {
        LogUtil.d("data = " + data.size());
        if (!isMore&& data!=null&&data.size()==1) {
            myListBean = (SubscriptionMyListBean) data.get(0);
            sp.setVisibility(View.GONE);
            ll_main.setVisibility(View.VISIBLE);
            // Slot index i fills the views numbered i+1; each filled slot's toggle is reset to
            // selected, so every suggested account is followed unless the user clears it.
            for (int i = 0; i < myListBean.getList().size(); i++) {
                final SubscriptionBean subscriptionBean = myListBean.getList().get(i);
                if (i == 0) {
                    // The listener captures this slot's bean; tapping the avatar marks that bean
                    // as subscribed and opens the detail screen with it.
                    iv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // The verify flag picks the badge: "0" hides it, "1" shows iv_huang_renzheng
                    // and "2" shows iv_lan_renzheng; any other value leaves the badge as it was.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_1.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_1.setVisibility(View.VISIBLE);
                        iv_renzheng_1.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_1.setVisibility(View.VISIBLE);
                        iv_renzheng_1.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_1.setText(subscriptionBean.getAccountName());
                    tv_des_1.setText(subscriptionBean.getmDescription());
                    // Preselected so this account is in the follow request by default.
                    iv_follow_1.setSelected(true);
                    // Glide ties the avatar load to this fragment's lifecycle.
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_1);

                }
                if (i == 1) {
                    iv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // Same badge rule as the first slot, applied to the second slot's badge.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_2.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_2.setVisibility(View.VISIBLE);
                        iv_renzheng_2.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_2.setVisibility(View.VISIBLE);
                        iv_renzheng_2.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_2.setText(subscriptionBean.getAccountName());
                    tv_des_2.setText(subscriptionBean.getmDescription());
                    iv_follow_2.setSelected(true);
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_2);

                }
                if (i == 2) {
                    iv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // Same badge rule, third slot.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_3.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_3.setVisibility(View.VISIBLE);
                        iv_renzheng_3.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_3.setVisibility(View.VISIBLE);
                        iv_renzheng_3.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_3.setText(subscriptionBean.getAccountName());
                    tv_des_3.setText(subscriptionBean.getmDescription());
                    iv_follow_3.setSelected(true);
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_3);

                }
                if (i == 3) {
                    iv_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // Same badge rule, fourth slot.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_4.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_4.setVisibility(View.VISIBLE);
                        iv_renzheng_4.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_4.setVisibility(View.VISIBLE);
                        iv_renzheng_4.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_4.setText(subscriptionBean.getAccountName());
                    tv_des_4.setText(subscriptionBean.getmDescription());
                    iv_follow_4.setSelected(true);
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_4);

                }
                if (i == 4) {
                    iv_5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // Same badge rule, fifth slot.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_5.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_5.setVisibility(View.VISIBLE);
                        iv_renzheng_5.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_5.setVisibility(View.VISIBLE);
                        iv_renzheng_5.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_5.setText(subscriptionBean.getAccountName());
                    tv_des_5.setText(subscriptionBean.getmDescription());
                    iv_follow_5.setSelected(true);
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_5);

                }
                if (i == 5) {
                    iv_6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // Same badge rule, sixth slot.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_6.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_6.setVisibility(View.VISIBLE);
                        iv_renzheng_6.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_6.setVisibility(View.VISIBLE);
                        iv_renzheng_6.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_6.setText(subscriptionBean.getAccountName());
                    tv_des_6.setText(subscriptionBean.getmDescription());
                    iv_follow_6.setSelected(true);
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_6);

                }
                if (i == 6) {
                    iv_7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // Same badge rule, seventh slot.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_7.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_7.setVisibility(View.VISIBLE);
                        iv_renzheng_7.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_7.setVisibility(View.VISIBLE);
                        iv_renzheng_7.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_7.setText(subscriptionBean.getAccountName());
                    tv_des_7.setText(subscriptionBean.getmDescription());
                    iv_follow_7.setSelected(true);
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_7);

                }
                if (i == 7) {
                    iv_8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                            subscriptionBean.setIsSubscribed(1);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(getContext(), intent);
                        }
                    });
                    // Same badge rule, eighth and last slot; a ninth account never reaches any
                    // view.
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
                        iv_renzheng_8.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
                        iv_renzheng_8.setVisibility(View.VISIBLE);
                        iv_renzheng_8.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                    }
                    if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
                        iv_renzheng_8.setVisibility(View.VISIBLE);
                        iv_renzheng_8.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                    }
                    tv_8.setText(subscriptionBean.getAccountName());
                    tv_des_8.setText(subscriptionBean.getmDescription());
                    iv_follow_8.setSelected(true);
                    Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_8);

                }

            }
        } else {
            // List mode: show the refresh list and hide the panel, then let the base class add the
            // data, replacing or appending according to isMore.
            sp.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
            super.showListData(data, isMore);
        }

    }

    @Override
    public void onCustomerListener(View view, int position) {
        // Only taps on iv_pic are handled; other view ids fall through and are ignored.
        switch (view.getId()) {
            case R.id.iv_pic:
                // Resets and detaches the static delegate on MainActivity first, so only this
                // list's player takes over for the tapped item.
                if (MainActivity.mPlusDelegate != null) {
                    MainActivity.mPlusDelegate.reset();
                    MainActivity.mPlusDelegate.detach();
                }
                // Only NewsListBean rows are played; the delegate gets the row position and its
                // video URL.
                if (mDelegate != null && mAdapter.getItem(position) instanceof NewsListBean) {
                    String videoUrl = ((NewsListBean) mAdapter.getItem(position)).getVideoUrl().getUrl();
                    mDelegate.onItemClick(position, videoUrl);
                }
                break;
        }
    }

    /**
     * Shares to the ShareSDK platform named by platform and does nothing when no platform matches
     * that name. A shareType of 0 shares as an image; any other value shares shareLink as a web
     * page.
     */
    public void share(String platform, String title, String shareLink, int shareType, String picUrl) {

        Platform pf = ShareSDK.getPlatform(platform);
        // Side effect: rewrites the global Constants.COMMON_SHARE_PIC_PATH. It uses
        // COMMON_SHARE_PIC_PATH_HEI when either gray flag in ProjectApplication is set, and every
        // later reader of that field sees this choice.
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://share.example/pic/vi_logo_ori.png";
        }
        if (pf != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);
            // Compares by reference with the Sina Weibo platform. Weibo gets the title and link in
            // its text and always the common picture, whatever shareType is.
            if (pf == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                params.setText("陕西头条：" + title + " " + shareLink);
                params.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                params.setText("来自陕西头条客户端");
                // Other platforms get fixed text; shareType 0 uses the caller's picUrl, and any
                // other value uses the common picture.
                if (shareType == 0) {
                    params.setImageUrl(picUrl);
                } else {
                    params.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }

            }

            // Both the page URL and the title URL point at shareLink for every platform.
            params.setUrl(shareLink);
            params.setTitleUrl(shareLink);
            if (shareType == 0) {
                params.setShareType(Platform.SHARE_IMAGE);
            } else {
                params.setShareType(Platform.SHARE_WEBPAGE);
            }

            // A new CustomShareActionListener is attached for each share, just before the share
            // call.
            pf.setPlatformActionListener(new CustomShareActionListener());
            pf.share(params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDelegate != null) {
            // Releases the inline player whenever the fragment pauses, as when a detail or login
            // screen opens over it.
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Override
    public void showFollowSuccess() {
        // Reloads the first page with getVideos(false), the same call initView makes, so the
        // result passes through showListData again.
        mPresenter.getVideos(false);
    }
}
