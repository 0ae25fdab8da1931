/*
 * Shows one tab of the news feed: pages arrive from a bound NewsListPresenter through showListData
 * and are merged into a NewsListAdapter, while a ListVideoDelegate plays inline video for tapped
 * rows. Tab visibility drives the rest: becoming visible registers EventBus, reports a view
 * statistic and, for city channels, requests location permission, reads the last network location
 * and reverse-geocodes it into a stored city name; hiding undoes the registration and location
 * updates. Row clicks come back through onCustomerListener to submit feedback, switch the class or
 * county id and reload, or start video. The presenter must be bound before initView for the first
 * load to start, and canRefresh blocks a NewsBeginEvent refresh until showListData clears it.
 */
package com.ixberix.cnwest.module.home.news.list;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.EmptyBean;
import com.ixberix.cnwest.bean.LiveHeaderBean;
import com.ixberix.cnwest.bean.LocationBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.eventbus.ChangeSearch;
import com.ixberix.cnwest.eventbus.CityNewsEvent;
import com.ixberix.cnwest.eventbus.NewListFragmentCurrentItem;
import com.ixberix.cnwest.eventbus.NewsBeginEvent;
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
import com.ixberix.cnwest.eventbus.TextSizeChangeEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.player.PlusListVideoDelegate;
import com.ixberix.cnwest.util.NewsFeedBackPopupWindow;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.LoadingDialog;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsListFragment extends BaseRefreshFragment<NewsListAdapter> implements NewsListContract.View, OnCustomClickListener {
    /**
     * Null until bindPresenter and again after unbindPresenter, which onDestroyView calls; most
     * entry points skip their work while it is null.
     */
    private NewsListPresenter mPresenter;
    /**
     * Created anew for every feedback submission and dismissed by onNewsFeedBackSuccess or
     * onNewsFeedBackError, so those callbacks expect a submission to have run first.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Built in initView; every "stop playback" path here calls reset followed by detach on it.
     */
    private ListVideoDelegate mDelegate;
    private PlusListVideoDelegate mPlusDelegate;
    /**
     * Holds the last value given to setUserVisibleHint.
     */
    private boolean mIsVisibleToUser;
    /**
     * Copied from the latest RecommendInitEvent, together with viewPager.
     */
    private int pagerPosition = -1;
    /**
     * Zeroed when a RecommendInitEvent carries a new id or when a fresh, non load-more list
     * arrives.
     */
    private int totalDy = 0;
    /**
     * Id of the last RecommendInitEvent, compared to tell a new id from a repeat.
     */
    private int nowId = -1;
    private ViewPager viewPager;

    /**
     * False while a refresh started by onRefreshData or onBegin is in flight; showListData sets it
     * back to true.
     */
    private boolean canRefresh = true;
    private TextView tv_loading_tips;
    private TextView tv_loading_success;
    private String isToutiao = "";
    private NewsFeedBackPopupWindow mPopupWindow;
    /**
     * Only a channel whose isCityClass is true triggers the location lookup in setUserVisibleHint.
     */
    private ChannelBean channelBean;
    /**
     * Used in the adapter tag and statistics; it must be set before onActivityCreated, because
     * contains is called on it there.
     */
    private String fragmentName;
    private String fragmentId;
    /**
     * Set by a county click; while true, a fresh list keeps the first two adapter rows and
     * replaces the rest. Cleared by a CityNewsEvent.
     */
    private boolean isSelectCounty;
    /**
     * Like isSelectCounty, but a fresh list keeps only the first adapter row.
     */
    private boolean isSelectSecondary;
    /**
     * The one active location listener, or null; removeLocationUpdates unregisters it and clears
     * the field.
     */
    private LocationListener mLocationListener;

    public NewsListFragment() {
        // The base fragment inflates this layout, which must contain the refresh layout and the
        // two tip text views looked up later.
        super(R.layout.frg_news_list);
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public void setFramgentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public void setFramgentName(String name) {
        this.fragmentName = name;
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(getContext(), new ArrayList());
        //设置id稳定
        adapter.setHasStableIds(true);
        adapter.setListener(this);

        LogUtil.d("name = " + fragmentName);
        // The adapter gets name and id joined by the literal "<a>", e.g. name "Local" and id "12"
        // give "Local<a>12".
        adapter.setHome(fragmentName + "<a>" + fragmentId);
        return adapter;
    }


    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d("fragmentName = " + fragmentName + "---" + ProjectApplication.isHomeGray);
        // Gray mode applies only to a fragment whose name contains the fixed marker string, and
        // only while the global flag is set.
        if (ProjectApplication.isHomeGray && fragmentName.contains("头条")) {
            Paint grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 removes all color, and the paint is used as a hardware layer filter, so
            // every child view is drawn in grayscale.
            colorMatrix.setSaturation(0);
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

            // 整个页面以灰度绘制
            View view = getView();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onRefreshData() {
        // Marks a refresh as in flight so onBegin won't start a second one, then stops video
        // because the rows are about to change.
        if (mPresenter != null) {
            canRefresh = false;
            mPresenter.refreshData(true);
        }
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops video so nothing keeps playing after the fragment leaves the foreground.
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The delegate gets the adapter and root view; tapping its thumbnail smooth-scrolls the
        // list to that position, although thumbnails are turned off just after.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        mDelegate.setOnThumbVideoClickListener(new ListVideoDelegate.OnThumbVideoClickListener() {
            @Override
            public void onClick(int position) {
                mRecyclerView.smoothScrollToPosition(position);
            }

        });
        mDelegate.setEnableThumb(false);
        tv_loading_tips = rootView.findViewById(R.id.tv_loading_tips);
        tv_loading_success = rootView.findViewById(R.id.tv_loading_success);

        // The first load shows the loading state and calls refreshData(false), as the class and
        // county switches also do, while pull-to-refresh and onBegin pass true.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData(false);
        }
    }

    private void requestPermission(String permission) {
        // The result is delivered to the activity's permission callback under request code 9001,
        // not to this fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                // 权限字符串
                , 9001);// 请求码

    }

    @Subscribe
    public void onVideoStartEvent(VideoStartEvent startEvent) {
        // A stored play time of "0" means nothing to resume; any other value must parse as a long,
        // e.g. "15000" seeks to 15000, or parseLong throws.
        String playTime = NewsListUtil.getPlayTime(startEvent.url);
        if (!playTime.equals("0")) {
            if (mDelegate != null)
                mDelegate.seekToReady(Long.parseLong(playTime));
        }
    }

    @Subscribe
    public void onBegin(NewsBeginEvent event) {
        // The refresh is skipped while another one is in flight, but the list still jumps to the
        // top.
        if (mPresenter != null) {
            if (canRefresh) {
                canRefresh = false;
                mPresenter.refreshData(true);
            }
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onThemeChange(ThemeChangeEvent event) {
        if (mPresenter != null) {
            // Goes through the refresh widget's own auto refresh instead of calling the presenter
            // directly, then jumps to the top.
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onRecommentInit(RecommendInitEvent event) {
        // A repeat of the same id keeps the accumulated scroll distance; a different id starts it
        // from zero.
        if (nowId != event.id) {
            totalDy = 0;
        }

        nowId = event.id;
        viewPager = event.viewPager;
        // The sticky event is removed only once the pager is at least partly on screen, so until
        // then a later subscriber still receives it.
        if (viewPager.getLocalVisibleRect(new Rect())) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        pagerPosition = event.pagerPosition;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected Refresh getRefresh() {
        // The same SmartRefresh wrapper is given to the adapter, so both drive one refresh layout.
        SmartRefresh refresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        mAdapter.setRefresh(refresh);
        return refresh;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The adapter's error view appears only when there are no rows; existing content stays on
        // screen after a failed refresh.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.showNetError(true);
        }

        mRefresh.setCanRefresh(true);

    }

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);

    }

    @Override
    public void onNewsFeedBackSuccess(int position) {
        // Closes the dialog opened in onCustomerListener before reacting to the result.
        mLoadingDialog.dismiss();

        // If the removed row is the one playing, playback stops before the row is removed or
        // blanked.
        if (mDelegate.getPlayingPosition() == position) {
            mDelegate.reset();
            mDelegate.detach();
        }

        if (ProjectApplication.getCurrentUser() == null) {//未登录
            ToastUtil.showCenterShortToast("将减少此类内容出现,登录后推荐更精准");
        } else {//登录了
            ToastUtil.showCenterShortToast("将减少此类内容出现");
        }

        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        // Rows 0 to 2 are removed and the adapter is set again so every view rebinds; from row 3
        // on, the row becomes an EmptyBean, which keeps the list length and the positions of later
        // rows unchanged.
        if (position < 3) {
            mAdapter.getData().remove(position);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(position, new EmptyBean());
        }

    }

    @Override
    public void onNewsFeedBackError() {
        mLoadingDialog.dismiss();
        ToastUtil.showCenterShortToast("提交失败,请稍后重试");
    }

    @Override
    public void bindPresenter(NewsListContract.Presenter presenter) {
        // The contract type is cast to NewsListPresenter, so any other implementation throws
        // ClassCastException here.
        mPresenter = (NewsListPresenter) presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showListData(List list, boolean loadMore) {
        tv_loading_tips.setVisibility(View.GONE);
        // Any list arriving ends the in-flight refresh and lets onBegin refresh again.
        canRefresh = true;

        if (ProjectApplication.currentList.size() == 0) {
            // The global list takes this list reference, not a copy, and only while the global one
            // is empty.
            ProjectApplication.currentList = list;//仅在全局列表为空时初始化
        }

        if (!loadMore) {
            totalDy = 0;
            // On a fresh load, a non-empty hot search string on the first item becomes the global
            // search key and a ChangeSearch event is posted.
            if ((list != null && list.size() > 0) && list.get(0) instanceof NewsListBean) {
                NewsListBean bean = (NewsListBean) list.get(0);
                if (bean.getHotSearch() != null && bean.getHotSearch().length() > 0) {
                    ProjectApplication.searchKey = bean.getHotSearch();
                    EventBus.getDefault().post(new ChangeSearch());
                }
            }
        }

        // County mode on a fresh list: with 12 rows and 10 new items, subList(2, 12) is cleared,
        // leaving 2 rows, and 10 are added, giving 12. The adapter must hold at least 2 rows, or
        // subList throws.
        if (isSelectCounty && !loadMore) {
            List allList = mAdapter.getData();
            allList.subList(2, allList.size()).clear();
            allList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else if (isSelectSecondary && !loadMore) {
            List allList = mAdapter.getData();
            allList.subList(1, allList.size()).clear();
            allList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            // Load-more pages, and fresh lists outside both modes, use the base class merge.
            super.showListData(list, loadMore);
        }

        if (!loadMore) {
            showItemVideo(null);
        }
    }

    @Subscribe
    public void showItemVideo(NewListFragmentCurrentItem newlistbean) {
    }


    public void setAnimation(int mState) {
        // Shows the count in the banner text, e.g. 8 gives the text with 8 in it.
        tv_loading_success.setText("已为您推荐" + mState + "条新闻");
        tv_loading_success.setVisibility(View.VISIBLE);
        // Slides the banner up by its own height in 200 ms and hides it when the slide ends.
        final TranslateAnimation mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mCloseAction.setDuration(200);
        mCloseAction.setFillAfter(true);
        mCloseAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_loading_success.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Slides the banner down from one height above into place in 500 ms; fill-after keeps it
        // there.
        final TranslateAnimation mOpenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        mOpenAction.setDuration(500);
        mOpenAction.setFillAfter(true);
        mOpenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The handler is created inside an animation callback, so it posts to the UI
                // thread, and the close slide starts 1000 ms after the open slide ends.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_loading_success.startAnimation(mCloseAction);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tv_loading_success.startAnimation(mOpenAction);
    }

    @Override
    protected boolean canLoadMore() {
        // With fewer than 10 rows, e.g. 9, load-more is refused no matter what the base class
        // decides.
        if (mAdapter.getData().size() < 10) {
            return false;
        } else {
            return super.canLoadMore();
        }
    }

    @Subscribe
    public void onFontEvent(TextSizeChangeEvent event) {
        // Rebinds every row so the new text size takes effect.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //新闻列表片段被隐藏，也要暂停视频
        mIsVisibleToUser = isVisibleToUser;
        if (mDelegate != null) {
            // Any change of visibility pauses video, including becoming visible.
            mDelegate.onPause();
        }

        //统计进入页面
            if (isVisibleToUser) {
                // Entering sets the flag and reports an enter statistic; leaving reports an exit
                // and clears the flag only if an enter came first. So true, false, false reports
                // enter, exit and then nothing.
                isStatics = true;
            }
                if (isStatics) {
                    if (isVisibleToUser) {
                        SmcicUtil.appViewScreen(fragmentName, "", fragmentId, fragmentName, true);
                    } else {
                        isStatics = false;
                        SmcicUtil.appViewScreen(fragmentName, "", fragmentId, fragmentName, false);
                    }

        }

        if (isVisibleToUser) {
            // Registration exists only while the tab is visible, so broadcast events such as
            // NewsBeginEvent reach only the shown tab.
            registerEventBus();
            showItemVideo(null);
            if (channelBean != null && channelBean.isCityClass()) {
                LogUtil.d("channelbean = " + channelBean.getClassName());
                //获取定位经纬度
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // The request is skipped when RxPermissions has no helper fragment to ask through.
                if (rxPermissions.mRxPermissionsFragment != null) {
                    rxPermissions.setLogging(true);
                    rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    LogUtil.d("checkPermission22--:" + granted + "---" + (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED));
                                    LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                                    // The callback's granted flag is not used for the decision;
                                    // the code goes on when fine or coarse location is actually
                                    // granted.
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        LogUtil.d("未获取到权限");
                                    } else {
                                        //检查定位权限
                                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                            LogUtil.d("未获取到权限");
                                            return;
                                        }
                                        //从网络定位获取最近的定位信息
                                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                        // Any earlier listener is removed first, so at most one
                                        // stays registered.
                                        removeLocationUpdates();
                                        mLocationListener = new LocationListener() {
                                            @Override
                                            public void onLocationChanged(Location location) {

                                            }

                                            @Override
                                            public void onStatusChanged(String s, int i, Bundle bundle) {

                                            }

                                            @Override
                                            public void onProviderEnabled(String s) {

                                            }

                                            @Override
                                            public void onProviderDisabled(String s) {

                                            }
                                        };
                                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
                                        LogUtil.d("尝试获取经纬度信息 =" + location);
                                        // Without a cached fix nothing is looked up on this visit.
                                        if (location != null) {
                                            double latitude = location.getLatitude();
                                            double longitude = location.getLongitude();
                                            LogUtil.d("latitude = " + latitude);
                                            LogUtil.d("longitude = " + longitude);
                                            // The reverse lookup takes longitude first, then
                                            // latitude, joined by a comma.
                                            HttpManager.getInstance().getAsync("https://gateway.example/geo/regeo?location=" + longitude + "," + latitude, new JsonHttpCallBack<ResultBean<LocationBean>>("", false) {
                                                @Override
                                                public void onSuccess(Call call, ResultBean<LocationBean> response) {
                                                    //获取到当前的城市信息
                                                    LogUtil.d("获取到城市信息 = " + response.getData().getCity());
                                                    // The city is stored globally and, if the fragment
                                                    // is still attached, in preferences under the key
                                                    // "location".
                                                    ProjectApplication.setLocation(response.getData().getCity());
                                                    if (getActivity() != null) {
                                                        PreferencesUtil.setPreferences(getActivity(), "location", response.getData().getCity());
                                                    }
                                                }

                                                @Override
                                                public Type getType() {
                                                    // The anonymous TypeToken carries the full generic
                                                    // type, so the JSON callback can parse
                                                    // ResultBean<LocationBean>.
                                                    return new TypeToken<ResultBean<LocationBean>>() {
                                                    }.getType();
                                                }
                                            });
                                        }


                                    }

                                }
                            });

                }

            }

        } else {
            // Hiding stops event delivery and location updates, mirroring the visible branch.
            unRegisterEventBus();
            removeLocationUpdates();

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, presenter callbacks that check for null do nothing.
        unbindPresenter();
        unRegisterEventBus();
        removeLocationUpdates();
    }

    private void removeLocationUpdates() {
        // LocationManager is reached through the activity, so removal happens only while the
        // fragment is attached.
        if (mLocationListener != null && getActivity() != null) {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(mLocationListener);
            mLocationListener = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any hide or show pauses video; hiding also releases the player view.
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        if (hidden) {
            if (mDelegate != null) {
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Override
    public void showNoMore() {
        super.showNoMore();
        // Adds a bottom-of-list toast to the base handling.
        ToastUtil.showToast("已经到底了");
    }

    @Override
    public void onCustomerListener(View view, int position) {
        // Here position is usually an adapter position; for tv_city_name and tv_name it is passed
        // on as the county id string, e.g. 5 becomes "5".
        switch (view.getId()) {
            case R.id.iv_lose:
            case R.id.iv_lose_2:
                // When a reason is chosen, a dialog is shown and the row's id and reason go to the
                // presenter. The row at position must be a NewsListBean or the cast throws.
                mPopupWindow = new NewsFeedBackPopupWindow(getActivity(), view, new NewsFeedBackPopupWindow.PopupListener() {
                    @Override
                    public void onPopupListener(String result) {
                        mLoadingDialog = new LoadingDialog(getActivity());
                        mLoadingDialog.setText("提交中...");
                        mLoadingDialog.show();
                        NewsListBean bean = (NewsListBean) mAdapter.getData().get(position);
                        mPresenter.newsFeedBack(String.valueOf(bean.getId()), result, position);
                    }
                });
                break;
            case R.id.iv_pic:
                // The player held on MainActivity is stopped first, then the tapped row's url
                // plays in this list; only NewsListBean and LiveHeaderBean rows have a url here.
                if (MainActivity.mPlusDelegate != null) {
                    MainActivity.mPlusDelegate.reset();
                    MainActivity.mPlusDelegate.detach();
                }

                if (mDelegate != null) {
                    if (mAdapter.getItem(position) instanceof NewsListBean) {
                        String url = ((NewsListBean) mAdapter.getItem(position)).getVideoUrl().getUrl();
                        mDelegate.onItemClick(position, url);
                    }

                    if (mAdapter.getItem(position) instanceof LiveHeaderBean) {
                        String url = ((LiveHeaderBean) mAdapter.getItem(position)).getmVideoUrl().getUrl();
                        mDelegate.onItemClick(position, url);
                    }


                }
                break;
            case R.id.tv_jx:
            case R.id.tv_gz:
            case R.id.tv_sn:
            case R.id.tv_sb:
                // 已是当前类型时不重复切换
                if (view.getId() == R.id.tv_jx && mPresenter.getId().equals("45")) {
                    return;
                }

                if (view.getId() == R.id.tv_gz && mPresenter.getId().equals("46")) {
                    return;
                }

                if (view.getId() == R.id.tv_sn && mPresenter.getId().equals("47")) {
                    return;
                }

                if (view.getId() == R.id.tv_sb && mPresenter.getId().equals("48")) {
                    return;
                }

                // The ids map as tv_jx "45", tv_gz "46", tv_sn "47", tv_sb "48"; each switch runs
                // a full onRefreshData, which also stops video.
                if (view.getId() == R.id.tv_jx) {
                    mPresenter.setClassId("45");
                    onRefreshData();
                } else if (view.getId() == R.id.tv_gz) {
                    mPresenter.setClassId("46");
                    onRefreshData();
                } else if (view.getId() == R.id.tv_sn) {
                    mPresenter.setClassId("47");
                    onRefreshData();
                } else if (view.getId() == R.id.tv_sb) {
                    mPresenter.setClassId("48");
                    onRefreshData();
                }
                break;
            case R.id.rl_refresh:
                // Calls the presenter directly, so canRefresh neither blocks nor changes here.
                mPresenter.refreshData(true);
                break;
            case R.id.tv_city_name:
                // Sets the mode before the reload so the list that arrives keeps the first two
                // rows.
                isSelectCounty = true;
                mPresenter.setCountyId(String.valueOf(position));
                mPresenter.refreshData(false);
                break;
            case R.id.tv_name:
                // Sets the mode before the reload so the list that arrives keeps the first row.
                isSelectSecondary = true;
                mPresenter.setCountyId(String.valueOf(position));
                mPresenter.refreshData(false);
                break;
        }
    }

    @Subscribe
    public void initData(CityNewsEvent event) {
        // Leaves county mode: the class id comes from the event, the county id is cleared and the
        // flag is reset before reloading, so the next list replaces all rows through the base
        // class.
        if (isSelectCounty && mPresenter != null) {
            mPresenter.setClassId(event.getId());
            isSelectCounty = false;
            mPresenter.setCountyId(null);
            mPresenter.refreshData(false);
        }
        if (isSelectSecondary && mPresenter != null) {
            mPresenter.setClassId(event.getId());
            mPresenter.setCountyId(null);
            isSelectSecondary = false;
            mPresenter.refreshData(false);
        }
    }

    /**
     * True after a visible enter statistic and until the matching exit has been reported.
     */
    private boolean isStatics = false;
}
