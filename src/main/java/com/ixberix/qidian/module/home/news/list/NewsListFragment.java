/*
 * Shows one news channel as a pull-to-refresh RecyclerView, with items loaded through a bound
 * NewsListPresenter that calls back into showListData, showListDataByAd, showNetError and the
 * feedback methods. The first bean of each fresh page configures the navigation bar background:
 * its colour or URL, "dark" or light type, "glass" display mode, and the list offset at which the
 * background switches while scrolling. The fragment posts BitmapChangeEvent with that value and
 * mirrors the light state into the static ProjectApplication.isLight and ProjectApplication.change
 * fields. A ListVideoDelegate autoplays video rows after the list settles, and it is reset
 * whenever the page refreshes, pauses or is hidden. EventBus registration follows
 * setUserVisibleHint, so the @Subscribe handlers run only while this page is the one shown.
 */
package com.ixberix.qidian.module.home.news.list;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.MainActivity;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.adapter.MenuBillAdapter;
import com.ixberix.qidian.adapter.NewsListAdapter;
import com.ixberix.qidian.adapter.delegate.newslist.NewsListMoreScrollPageAdapterDelegate;
import com.ixberix.qidian.bean.ContentBean;
import com.ixberix.qidian.bean.EmptyBean;
import com.ixberix.qidian.bean.LiveHeaderBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.BitmapChangeEvent;
import com.ixberix.qidian.eventbus.ChannelNameChangeEvent;
import com.ixberix.qidian.eventbus.CityNewsEvent;
import com.ixberix.qidian.eventbus.CityShowEmptyEvent;
import com.ixberix.qidian.eventbus.LikeMainChangeEvent;
import com.ixberix.qidian.eventbus.NewListFragmentCurrentItem;
import com.ixberix.qidian.eventbus.NewsBeginEvent;
import com.ixberix.qidian.eventbus.RecommendInitEvent;
import com.ixberix.qidian.eventbus.SubMainChangeEvent;
import com.ixberix.qidian.eventbus.TextSizeChangeEvent;
import com.ixberix.qidian.eventbus.ThemeChangeEvent;
import com.ixberix.qidian.eventbus.VideoStartEvent;
import com.ixberix.qidian.player.CustomIjkPlayer;
import com.ixberix.qidian.player.ListVideoDelegate;
import com.ixberix.qidian.player.PlusListVideoDelegate;
import com.ixberix.qidian.share.CustomShareActionListener;
import com.ixberix.qidian.util.NewsFeedBackPopupWindow;
import com.ixberix.qidian.util.NewsListUtil;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.LoadingDialog;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseRefreshFragment<NewsListAdapter> implements
        NewsListContract.View, OnCustomClickListener {
    /**
     * Static, so every instance of this fragment shares one Timer, and it outlives any single
     * fragment; generateAdapter hands it to the adapter only for the channel named 头条.
     */
    private static Timer timer = new Timer();

    /**
     * Set by bindPresenter and cleared by unbindPresenter in onDestroyView; the load and refresh
     * paths skip their work while it is null.
     */
    private NewsListPresenter mPresenter;
    /**
     * Created in initView; refresh, pause, hide and a feedback removal all reset and detach it so
     * no player stays attached to a row that is leaving.
     */
    private ListVideoDelegate mDelegate;
    private PlusListVideoDelegate mPlusDelegate;
    /**
     * Created only when a feedback popup submits, and dismissed by onNewsFeedBackSuccess or
     * onNewsFeedBackError, so those callbacks expect a submit to have happened first.
     */
    private LoadingDialog mLoadingDialog;
    private NewsFeedBackPopupWindow mPopupWindow;
    /**
     * Becomes true in initView when the presenter's id is "167".
     */
    private boolean isCity = false;
    /**
     * True after a county name is tapped; showListData then splices the new page into the head of
     * the current list instead of replacing it. Choosing a class via tv_name or a CityNewsEvent
     * clears it.
     */
    private boolean isSelectCounty;
    private LinearLayout ll_ad_top;
    private ImageView iv_ad_close;
    private ImageView iv_ad;
    /**
     * Both this and viewPager come from the latest RecommendInitEvent.
     */
    private int pagerPosition = -1;
    private ViewPager viewPager;
    /**
     * Set back to 0 on every fresh (non load-more) page and whenever RecommendInitEvent brings a
     * different id.
     */
    private int totalDy = 0;
    /**
     * Id of the last RecommendInitEvent seen; -1 until one arrives, so the first event always
     * resets totalDy.
     */
    private int nowId = -1;
    private String fragmentId;
    private String fragmentName;
    /**
     * First completely visible adapter position, refreshed on every onScrolled call;
     * LinearLayoutManager reports -1 when no item is fully visible.
     */
    private int nowPosition = 3;
    /**
     * False while a refresh is pending and set back to true when list data arrives, so a
     * NewsBeginEvent does not start a second refresh over a running one.
     */
    private boolean canRefresh = true;
    private String isToutiao = "";
    private boolean namerefresh = false;
    /**
     * Lets setUserVisibleHint report a screen leave only right after a visible state, so an
     * invisible-to-invisible call reports nothing.
     */
    private boolean isStatics = false;
    /**
     * Last position autoplay examined on scroll idle; autoplay is reconsidered only when the
     * settled position differs from this.
     */
    private int nowPlayPosition = 0;

    /**
     * Navigation background value last chosen for this page: a colour, a URL, a
     * "<viewpager>"-prefixed value or "#00000000". setUserVisibleHint posts it again when the page
     * returns, and it stays empty until the first load.
     */
    private String nowUrl = "";
    /**
     * True when the configured type is "dark"; copied into ProjectApplication.isLight whenever the
     * page is visible and applies its background.
     */
    private boolean nowlight = false;
    private TextView tv_loading_tips;
    private ImageView iv_empty;
    private ImageView iv_refresh_bg;

    public boolean isGray = false;
    /**
     * Channel-name event built while the page was not visible; setUserVisibleHint posts it once
     * the page becomes visible.
     */
    private ChannelNameChangeEvent channelNameChangeEvent;

    /**
     * Kept as fields so that click listeners created before the dialogs exist can dismiss them
     * later.
     */
    private BottomSheetDialog selectBottomSheetDialog;
    private BottomSheetDialog fankuiBottomSheet;
    private BottomSheetDialog selectSuccessSheetDialog;


    /**
     * The value set here is overwritten by each fresh page, which reads it from the first bean's
     * leave offset.
     */
    public void setPushEventIndex(int pushEventIndex) {
        this.pushEventIndex = pushEventIndex;
    }

    /**
     * List position where the navigation background switches while scrolling; both scroll checks
     * require it to be above 0, so 0 turns switching off.
     */
    private int pushEventIndex = 0;

    /**
     * Colour used for the leave range (one to three items past pushEventIndex) when no leave URL
     * is set.
     */
    public void setNewsNavBgLeaveColor(String newsNavBgLeaveColor) {
        this.newsNavBgLeaveColor = newsNavBgLeaveColor;
    }

    public void setNewsNavBgLeaveType(String newsNavBgLeaveType) {
        this.newsNavBgLeaveType = newsNavBgLeaveType;
    }

    /**
     * The leave pair, colour or URL plus "dark" or light type, applies after scrolling past
     * pushEventIndex, while the un-suffixed pair applies at it.
     */
    private String newsNavBgLeaveColor;
    private String newsNavBgLeaveType;

    /**
     * True when the first bean's display type is "glass"; on 头条 it swaps what is posted at
     * pushEventIndex for the carousel's value.
     */
    private boolean showGlass = false;

    public void setNewsNavBgColor(String newsNavBgColor) {
        this.newsNavBgColor = newsNavBgColor;
    }

    /**
     * A type of "dark" makes the page's light flag true wherever the scroll code reads this field.
     */
    public void setNewsNavBgType(String newsNavBgType) {
        this.newsNavBgType = newsNavBgType;
        LogUtil.d("name = " + fragmentName + "-- TYPE =" + newsNavBgType);
    }

    /**
     * When non-empty this URL wins over newsNavBgColor at the switch position.
     */
    public void setNewsNavBgUrl(String newsNavBgUrl) {
        this.newsNavBgUrl = newsNavBgUrl;
        LogUtil.d("name = " + fragmentName + "-- BGURL =" + newsNavBgUrl);
    }

    /**
     * Overwritten by each fresh page in showListData; the colour is kept from before when the
     * bean's colour is empty.
     */
    private String newsNavBgColor;
    private String newsNavBgType;
    private String newsNavBgUrl;
    /**
     * Set when the list enters the leave range; the next return to pushEventIndex on a glass 头条
     * page uses it to restore firstUrl and then clears it. Visibility changes also read it to
     * decide whether the carousel shows.
     */
    private boolean hashide = false;

    /**
     * "<viewpager>"-prefixed background captured for glass mode, restored when scrolling back from
     * the leave range.
     */
    private String firstUrl = "";
    /**
     * Extra value passed as the third BitmapChangeEvent argument in red-skin glass mode; it is
     * reset to "" for every glass page.
     */
    private String redColorTop = "";

    public void setNewsNavBgLeaveUrl(String newsNavBgLeaveUrl) {
        this.newsNavBgLeaveUrl = newsNavBgLeaveUrl;
    }

    private String newsNavBgLeaveUrl;

    /**
     * onActivityCreated parses this with Integer.parseInt when ProjectApplication.isGray is set,
     * so in gray mode a non-numeric id throws NumberFormatException.
     */
    public void setFramgentId(String id) {
        fragmentId = id;
    }

    /**
     * generateAdapter reads the name, and many branches test it against 头条, 推荐 and 我的, so a name
     * set after the adapter is built does not change the adapter's setup.
     */
    public void setFramgentName(String name) {
        fragmentName = name;
    }

    /**
     * Hands the layout to BaseRefreshFragment, which supplies rootView, mAdapter, mRecyclerView
     * and mRefresh used throughout.
     */
    public NewsListFragment() {
        super(R.layout.frg_news_list);
    }

    /**
     * Called after a follow request; the toast depends on the bean's attentive flag as it now
     * stands. The row at position must be a NewsListBean, or the cast throws ClassCastException.
     */
    public void showFollowSuccess(int position) {
        if (mAdapter.getData().get(position) != null) {
            if (((NewsListBean) mAdapter.getData().get(position)).getFeedback().isAttentive()) {
                ToastUtil.showCenterShortToast("关注成功");
            } else {
                ToastUtil.showCenterShortToast("取消关注成功");
            }
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Builds the adapter with stable ids and this fragment as click listener, and tags it with a
     * home string joining name and id by "<a>"; for name 推荐 and id "3" the tag is "推荐<a>3".
     */
    @Override
    protected NewsListAdapter generateAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(getContext(), new ArrayList<>());
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        // The carousel is shown only when the start channel constant and this page's name are both
        // 头条.
        if (TextUtils.equals("头条", Constants.START_INDEX_NAME) && TextUtils.equals("头条",fragmentName)) {
            adapter.setPageShow(true);
        }
        LogUtil.d("name = "+fragmentName);
        adapter.setHome(fragmentName+"<a>"+fragmentId);

        // Only the 头条 page gets the shared timer and the carousel's page-change listener.
        if (TextUtils.equals("头条", fragmentName)) {
            adapter.setTimer(timer);
            adapter.setOnPageBitmapListener(new NewsListMoreScrollPageAdapterDelegate.PageBitMapChangeListener() {
                // Runs when the carousel changes page. A "#00000000" URL means a transparent bar
                // whose light flag comes from the carousel, applied only while visible; any other
                // URL is posted at once with redColorTop, whether visible or not.
                @Override
                public void onChange(String url, boolean light) {
                    LogUtil.d("change = "+url+fragmentName);
                    nowUrl = url;
                    if (TextUtils.equals("头条", fragmentName)) {
                        if (TextUtils.equals("#00000000", nowUrl)) {
                            if (light) {
                                nowlight = true;
                            } else {
                                nowlight = false;
                            }

                            // change is computed from the old global value before isLight is
                            // overwritten below, so the two steps must stay in this order.
                            if (mIsVisibleToUser) {
                                if (ProjectApplication.isLight == nowlight) {
                                    ProjectApplication.change = false;
                                } else {
                                    ProjectApplication.change = true;
                                }
                                if (light) {
                                    ProjectApplication.isLight = true;
                                } else {
                                    ProjectApplication.isLight = false;
                                }
                                EventBus.getDefault().post(new BitmapChangeEvent(url));
                            }
                        }else{
                            EventBus.getDefault().post(new BitmapChangeEvent(url,"",redColorTop));
                        }
                    }
                }
            });
        }


        // Mirrors visibility at the moment the adapter is built; later visibility changes go
        // through setPageShow instead.
        if (mIsVisibleToUser) {
            adapter.setShow(true);
        } else {
            adapter.setShow(false);
        }


        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Pull-to-refresh path: marks a refresh as pending, asks the presenter for fresh data with
     * true, and stops any list video so it does not keep playing over rows about to be replaced.
     */
    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            canRefresh = false;
            mPresenter.refreshData(true);
        }
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }

    }

    /**
     * In gray mode, desaturates the whole page when its numeric id is in
     * ProjectApplication.graylist, using a hardware layer whose paint carries a zero-saturation
     * colour filter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ProjectApplication.isGray) {


            LogUtil.d("fragmentid = "+fragmentId+"--"+fragmentName);
            // Throws NumberFormatException for a non-numeric fragmentId; the id is parsed only
            // inside this gray-mode branch.
            int id = Integer.parseInt(fragmentId);
            for (int i = 0; i < ProjectApplication.graylist.size(); i++) {
                if (ProjectApplication.graylist.get(i) == id) {
                    Paint paint = new Paint();
                    ColorMatrix cm = new ColorMatrix();
                    // Saturation 0.0 maps every pixel to its luminance, so the layer draws in
                    // grayscale.
                    cm.setSaturation(0.0f);
                    paint.setColorFilter(new ColorMatrixColorFilter(cm));
                    getView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
            }
        }
    }

    /**
     * Restores the item's video thumbnail and releases the player when the host pauses, so nothing
     * plays in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("newlistfragment onPause");
        if (mDelegate != null) {
            mDelegate.showItemVideo();
            mDelegate.reset();
            mDelegate.detach();

        }
    }

    /**
     * Asks the presenter for the next page, which comes back through showListData with loadMore
     * true.
     */
    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    /**
     * Sets up the video delegate, header widgets, the ad banner and the scroll listener, then
     * starts the first load if a presenter is already bound.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The delegate shares the adapter and rootView, so it plays inside list rows rather than
        // in a separate view.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        mDelegate.setOnThumbVideoClickListener(new ListVideoDelegate.OnThumbVideoClickListener() {
            @Override
            public void onClick(int position) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        // With thumbs off, the thumbnail click listener above only scrolls to the item's position.
        mDelegate.setEnableThumb(false);

        tv_loading_tips = rootView.findViewById(R.id.tv_loading_tips);
        iv_empty = rootView.findViewById(R.id.iv_empty);
        iv_refresh_bg = rootView.findViewById(R.id.iv_refresh_bg);
        iv_ad = rootView.findViewById(R.id.iv_ad);
        ll_ad_top = rootView.findViewById(R.id.ll_ad_top);
        // The ad container stays hidden until showListData finds an ad for this channel in
        // ProjectApplication.adMap.
        ll_ad_top.setVisibility(View.GONE);
        iv_ad_close = rootView.findViewById(R.id.iv_ad_close);
        iv_refresh_bg = rootView.findViewById(R.id.iv_refresh_bg);

        SmartRefreshLayout sp=rootView.findViewById(R.id.sp);
        // The channel named 我的 gets a light gray background on the refresh layout.
        if(TextUtils.equals(fragmentName,"我的")) {
            sp.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }


        // Tapping anywhere on the ad container, or on its close icon, hides the banner.
        ll_ad_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_ad_top.setVisibility(View.GONE);
            }
        });
        iv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_ad_top.setVisibility(View.GONE);
            }
        });
        iv_empty.setVisibility(View.GONE);

        iv_refresh_bg.setVisibility(View.GONE);

        // Banner that setAnimation slides in to report how many items a 推荐 refresh brought.
        tv_loading_success = rootView.findViewById(R.id.tv_loading_success);

        // One listener handles autoplay when scrolling settles and navigation-bar switching on
        // every scroll step.
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            // Autoplay check runs only on SCROLL_STATE_IDLE; dragging and settling states do
            // nothing here.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        // Returns -1 when no item is fully visible; the current >= 1 test further
                        // down then skips autoplay.
                        final int current = layoutManager.findFirstCompletelyVisibleItemPosition();

                        // Repeated idle states on the same item do not restart playback.
                        if (nowPlayPosition != current) {
                            nowPlayPosition = current;
                            LogUtil.d("current = " + current+"---"+((NewsListAdapter)mAdapter).getItemCount()+"---"+isVisible()+"---"+mIsVisibleToUser);

                            if (((NewsListAdapter)mAdapter).getData() != null && ((NewsListAdapter)mAdapter).getData().size() > 0) {
                                // Position 0 never autoplays, even when it is a video row.
                                if(current>=1) {
                                    final List data = ((NewsListAdapter) mAdapter).getData();

                                    if (data != null && data.size() > current && data.get(current) instanceof NewsListBean) {
                                        NewsListBean tvBean = (NewsListBean) data.get(current);
                                        LogUtil.d("showtype = " + tvBean.getShowType());
                                        // Only list types 6 and 98 with a non-empty video URL
                                        // autoplay, and only while the page is visible to the
                                        // user.
                                        if (tvBean.getListType() == 6 || tvBean.getListType() == 98) {
                                            if (tvBean.getVideoUrl().getUrl().length() > 0) {
                                                if(mIsVisibleToUser){
                                                    // One-shot 500 ms delay: tick and finish intervals
                                                    // are equal, so onFinish does the work, logging a
                                                    // play statistic and starting playback for the
                                                    // captured row.
                                                    new CountDownTimer(500, 500) {
                                                        public void onTick(long millisUntilFinished) {
                                                        }

                                                        public void onFinish() {
                                                            SmcicUtil.videoPlay("列表",""+tvBean.getId(),tvBean.getTitle(),0,0, TimeUtil.toDate(tvBean.getCreateTime()),true);
                                                            mDelegate.onItemClick(current, tvBean.getVideoUrl().getUrl(),tvBean.getTitle());
                                                        }
                                                    }.start();
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            // Only logs whether more can load; loading itself goes through onLoadMore.
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                LogUtil.d("onBottomReach  " + canLoadMore());
            }

            // Drives the navigation background from the first fully visible position. Example with
            // pushEventIndex 5: position 5 posts the entering background, positions 6, 7 and 8
            // post the leave background, and 9 and later post nothing.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This position is the one both switch checks below compare against
                // pushEventIndex.
                int current =((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                nowPosition=current;
                LogUtil.d("nowPosition = " + nowPosition+"-------"+pushEventIndex+"---"+newsNavBgColor+"---");

                // 滚动到切换导航栏背景的位置
                if (nowPosition == pushEventIndex && pushEventIndex > 0) {
                    // At the switch position the background URL wins over the colour when both are
                    // set.
                    if(TextUtils.isEmpty(newsNavBgUrl)) {
                        nowUrl = newsNavBgColor;
                    }else{
                        nowUrl=newsNavBgUrl;
                    }
                    // Glass 头条 page: after returning from the leave range (hashide) the captured
                    // firstUrl is restored once and hashide cleared; otherwise, or with no
                    // firstUrl, the bar goes transparent.
                    if (TextUtils.equals("头条", fragmentName) && showGlass) {
                        if (firstUrl != null && firstUrl.length() > 0) {
                            LogUtil.d("hashide ="+hashide);
                            if (hashide) {
                                nowUrl = firstUrl;
                                hashide = false;
                            } else {
                                nowUrl = "#00000000";
                            }
                        } else {

                            nowUrl = "#00000000";
                        }
                    }

                    // "dark" type maps to a light flag of true; any other value, including null,
                    // gives false.
                    if (TextUtils.equals(newsNavBgType, "dark")) {
                        nowlight = true;
                    } else {
                        nowlight = false;
                    }
                    // change records whether the light state flips, comparing before isLight is
                    // overwritten.
                    if (ProjectApplication.isLight == nowlight) {
                        ProjectApplication.change = false;
                    } else {
                        ProjectApplication.change = true;
                    }
                    if (TextUtils.equals(newsNavBgType, "dark")) {
                        ProjectApplication.isLight = true;
                    } else {
                        ProjectApplication.isLight = false;
                    }


                    LogUtil.d("nowPosition = " + nowPosition+"---"+newsNavBgType+"---"+ProjectApplication.isLight);

                    // Entering the switch position on 头条 shows the carousel again.
                    if (TextUtils.equals("头条", fragmentName)) {
                        ((NewsListAdapter) mAdapter).setPageShow(true);

                    }


                    // In red-skin mode a glass 头条 page posts the colour with redColorTop instead
                    // of nowUrl; every other case posts nowUrl alone.
                    if (ProjectApplication.redSkinMode) {
                        if (TextUtils.equals("头条", fragmentName)) {
                            if (showGlass) {
                                EventBus.getDefault().post(new BitmapChangeEvent(newsNavBgColor,"",redColorTop));
                            } else {
                                EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                            }
                        }else{
                            EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                        }
                    }else {
                        EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                    }
                }

                // 离开切换位置后的几项内使用离开时的导航栏背景
                if (nowPosition >= pushEventIndex + 1 && nowPosition < pushEventIndex + 4 && pushEventIndex > 0) {

                    // Leave range, one to three items past the switch position: marks that the
                    // page scrolled past so a return restores firstUrl, applies the leave colour
                    // or URL and hides the carousel. Like the switch block, it runs again on each
                    // onScrolled call inside the range.
                    hashide = true;
                    if(TextUtils.isEmpty(newsNavBgLeaveUrl)) {
                        nowUrl = newsNavBgLeaveColor;
                    }else{
                        nowUrl=newsNavBgLeaveUrl;
                    }


                    if (TextUtils.equals(newsNavBgLeaveType, "dark")) {
                        nowlight = true;
                    } else {
                        nowlight = false;
                    }
                    if (ProjectApplication.isLight == nowlight) {
                        ProjectApplication.change = false;
                    } else {
                        ProjectApplication.change = true;
                    }
                    if (TextUtils.equals(newsNavBgLeaveType, "dark")) {
                        ProjectApplication.isLight = true;
                    } else {
                        ProjectApplication.isLight = false;
                    }
                    ((NewsListAdapter) (mAdapter)).setPageShow(false);
                    // The leave background is posted without redColorTop, even in red-skin mode.
                    EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                }

            }

        });


        // First load: shows the loading state and refreshes with false, unlike the pull-to-refresh
        // path, which passes true.
        if (mPresenter != null) {
            showLoading();
            // Id "167" is the only id that marks this page as the city page.
            if (TextUtils.equals(mPresenter.getId(), "167")) {
                isCity = true;
            }
            mPresenter.refreshData(false);
        }
    }

    /**
     * Resumes a video where it stopped: NewsListUtil returns the stored time for the URL, and "0"
     * means nothing stored. A non-numeric time makes Long.parseLong throw.
     */
    @Subscribe
    public void onVideoStartEvent(VideoStartEvent event) {
        String time = NewsListUtil.getPlayTime(event.url);
        if (!time.equals("0")) {
            if (mDelegate != null) {
                mDelegate.seekToReady(Long.parseLong(time));
            }
        }
    }

    /**
     * Starts an auto refresh only when none is pending, but always scrolls to the top while a
     * presenter is bound.
     */
    @Subscribe
    public void onBegin(NewsBeginEvent event) {

        LogUtil.d("onbEGIN");
        if (mPresenter != null) {
            if (canRefresh) {
                canRefresh = false;
                mRefresh.autoRefresh();

            }
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Unlike onBegin, a theme change refreshes without checking canRefresh.
     */
    @Subscribe
    public void onThemeChange(ThemeChangeEvent event) {
        if (mPresenter != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Takes the pager and position from the event; a different id resets the scroll total. Once
     * the pager is at least partly on screen, the event is removed from EventBus's sticky store so
     * later registrations do not get it again.
     */
    @Subscribe
    public void onRecommentInit(RecommendInitEvent event) {
        if (nowId != event.id) {
            totalDy = 0;
        }
        nowId = event.id;
        viewPager = event.viewPager;
        // getLocalVisibleRect returns true when any part of the view is visible; the Rect it fills
        // is not used.
        if (viewPager.getLocalVisibleRect(new Rect())) {
            EventBus.getDefault().removeStickyEvent(event);
        }

        pagerPosition = event.pagerPosition;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Wraps the layout's SmartRefreshLayout and gives the adapter the same Refresh, so rows and
     * the fragment drive one refresh control.
     */
    @Override
    protected Refresh getRefresh() {
        SmartRefresh refresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        mAdapter.setRefresh(refresh);
        return refresh;
    }

    /**
     * The adapter's error row appears only when there is nothing to show; existing rows stay on a
     * failed refresh. Pull-to-refresh is re-enabled so the user can retry.
     */
    @Override
    public void showNetError() {
        super.showNetError();
        if(mAdapter.getData().size()<=0) {
            mAdapter.showNetError(true);
        }
        mRefresh.setCanRefresh(true);
    }

    /**
     * Shows the loading hint and re-enables pull-to-refresh; showListData and showListDataByAd
     * hide the hint again.
     */
    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }

    /**
     * Feedback for a row succeeded: closes the progress dialog, stops the video if that row is
     * playing, shows a toast that differs for signed-out users, and takes the row out of the list.
     */
    @Override
    public void onNewsFeedBackSuccess(int position) {
        mLoadingDialog.dismiss();
        // Compares the delegate's playing row with the removed position so only the affected video
        // is released.
        if (mDelegate.getPlayingPosition() == position) {
            mDelegate.reset();
            mDelegate.detach();
        }
        if (ProjectApplication.getCurrentUser() == null) {
            ToastUtil.showCenterShortToast("将减少此类内容出现,登录后推荐更精准");
        } else {
            ToastUtil.showCenterShortToast("将减少此类内容出现");
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        // The first three rows are removed outright and the adapter is set again to force a full
        // rebind; later rows get an EmptyBean at the same position through setData instead of a
        // removal.
        if (position < 3) {
            mAdapter.getData().remove(position);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(position, new EmptyBean());
        }

    }

    /**
     * The submit failed: closes the progress dialog and asks the user to retry; the list is left
     * as it was.
     */
    @Override
    public void onNewsFeedBackError() {
        mLoadingDialog.dismiss();
        ToastUtil.showCenterShortToast("提交失败,请稍后重试");
    }

    /**
     * The presenter must be a NewsListPresenter, or the cast throws ClassCastException; this class
     * calls methods beyond the contract, such as getId and putFankui.
     */
    @Override
    public void bindPresenter(NewsListContract.Presenter presenter) {
        mPresenter = (NewsListPresenter) presenter;
    }

    /**
     * After this, the null checks make refresh, load-more and event handlers skip presenter calls.
     */
    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * Main data callback. A fresh page (loadMore false) configures the ad banner, the navigation
     * background and the channel name from its first bean, then the page is inserted by county
     * splice, by the 推荐 prepend with its animation, or by the base class.
     */
    @Override
    public void showListData(List currentList, boolean loadMore) {
        tv_loading_tips.setVisibility(View.GONE);
        canRefresh = true;
        // An empty or null page only shows a toast and returns; canRefresh is already true again,
        // so a later refresh can start.
        if (currentList == null || currentList.size() == 0) {
            ToastUtil.showToast("没有数据了..");
            return;
        }

        // A fresh page pauses a playing video; load-more pages leave it running, because rows
        // already shown stay in place.
        if (mDelegate != null && mDelegate.getmPlayer().isPlaying() && !loadMore) {
            mDelegate.onPause();
        }
        // Seeds the global list only while it is empty; the field then refers to this same list
        // object rather than a copy.
        if (ProjectApplication.currentList.size() == 0) {
            ProjectApplication.currentList = currentList;
        }

        // More than two items in either the current data or the new page hides the empty-state
        // image.
        if(mAdapter!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()>2){
            iv_empty.setVisibility(View.GONE);
        }
        if(currentList!=null&&currentList.size()>2){
            iv_empty.setVisibility(View.GONE);
        }

        // Everything up to the insertion step below runs only for a fresh page, not for load-more.
        if (!loadMore) {
            totalDy = 0;

            if (mPresenter != null) {
                // adMap is keyed by presenter id; an entry shows the banner, otherwise the banner
                // is hidden again.
                if (ProjectApplication.adMap.get(mPresenter.getId()) != null) {
                    ll_ad_top.setVisibility(View.VISIBLE);
                    NewsListBean bean = ProjectApplication.adMap.get(mPresenter.getId());
                    if (bean.getNewsModalWidth() != null && bean.getNewsModalWidth().length() > 0) {
                        // Width is parsed from a string with Float.parseFloat, so a non-numeric
                        // value throws; the bottom margin is converted from dp to pixels.
                        MyViewUtil.setViewWidth(iv_ad, Float.parseFloat(bean.getNewsModalWidth()), getContext());
                        MyViewUtil.setViewBottomMargin(ll_ad_top, DensityUtil.dip2px(bean.getNewsModalBottom()));
                    }
                    LogUtil.d("adMap get" + mPresenter.getId() + "----" + bean.getTitle());
                    // Replaces the container's listener set in initView with one that does the
                    // same hiding.
                    ll_ad_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ll_ad_top.setVisibility(View.GONE);
                        }
                    });
                    if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                        MyGlideUtils.loadIv(getContext(), (String) bean.getListPicUrl().get(0), iv_ad);
                    }
                    // Tapping the ad image opens the bean's target, tagged with the home string
                    // "头条<a>1".
                    NewsListUtil.setNewsJumpWithSearchOrHome(iv_ad, bean, "","头条<a>"+1);
                } else {
                    ll_ad_top.setVisibility(View.GONE);
                }
            }


            // The first bean, when it is a NewsListBean, carries the navigation settings for the
            // whole page.
            if (currentList != null && currentList.size() > 0 && currentList.get(0) instanceof NewsListBean) {
                NewsListBean bean = (NewsListBean) currentList.get(0);


                // A leave offset of 0 turns off scroll switching, since both scroll checks need
                // pushEventIndex above 0.
                pushEventIndex = bean.getNewsNavBgLeaveItemOffset();
                newsNavBgUrl = bean.getNewsNavBgUrl();
                newsNavBgType = bean.getNewsNavBgType();
                String newsNavBgDisplayType = bean.getNewsNavBgDisplayType();
                // An empty colour keeps the previous colour, set earlier by a page or through
                // setNewsNavBgColor.
                if (!TextUtils.isEmpty(bean.getNewsNavBgColor()))
                    newsNavBgColor = bean.getNewsNavBgColor();
                // Three cases: a solid colour when set and not glass, the glass carousel when the
                // display type is "glass", otherwise the "auto" background.
                if (bean.getNewsNavBgColor() != null && bean.getNewsNavBgColor().length() > 0 && !TextUtils.equals(newsNavBgDisplayType, "glass")) {

                    if (bean.getListType() == 113) {
                        iv_refresh_bg.setVisibility(View.GONE);
                    } else {
                        iv_refresh_bg.setVisibility(View.GONE);
                    }


                    // nowUrl and nowlight are stored even while invisible, so setUserVisibleHint
                    // can apply them later.
                    nowUrl = bean.getNewsNavBgColor();
                    if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                        nowlight = true;
                    } else {
                        nowlight = false;
                    }

                    // A solid-colour page turns the 头条 glass overlay off.
                    if (TextUtils.equals("头条", fragmentName)) {
                        ((NewsListAdapter) mAdapter).setGlassShow(false);
                    }

                    // Global light state and the event are touched only while visible, so a page
                    // loading off screen does not change the bar.
                    if (mIsVisibleToUser) {
                        if (ProjectApplication.isLight == nowlight) {
                            ProjectApplication.change = false;
                        } else {
                            ProjectApplication.change = true;
                        }
                        if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                            ProjectApplication.isLight = true;
                        } else {
                            ProjectApplication.isLight = false;
                        }
                        EventBus.getDefault().post(new BitmapChangeEvent(bean.getNewsNavBgColor()));
                    }

                } else {

                    // Glass mode: the bar takes its value from the carousel, with "<viewpager>"
                    // prefixed to the value.
                    if (TextUtils.equals(bean.getNewsNavBgDisplayType(), "glass")) {
                        ((NewsListAdapter) mAdapter).setGlassShow(true);
                        showGlass = true;
                        redColorTop="";
                        // Red-skin glass pages use the configured colour, and redColorTop takes
                        // the background URL when it differs from "". TextUtils.equals(null, "")
                        // is false, so a null URL is copied in as null.
                        if (ProjectApplication.redSkinMode) {
                            newsNavBgColor = "<viewpager>" + bean.getNewsNavBgColor();
                            nowUrl = "<viewpager>" + bean.getNewsNavBgColor();
                            firstUrl = "<viewpager>" + bean.getNewsNavBgColor();
                            if(!TextUtils.equals(bean.getNewsNavBgUrl(),"")){
                                redColorTop=bean.getNewsNavBgUrl();
                            }

                        }else{
                            // The background comes from the first picture of the nested item at
                            // getNewsTopNum; that item must exist and have a picture, or get
                            // throws IndexOutOfBoundsException.
                            nowUrl = "<viewpager>" + (String) ((NewsListBean) bean.getmNewsList().get(bean.getNewsTopNum())).getListPicUrl().get(0);
                            firstUrl = "<viewpager>" + (String) ((NewsListBean) bean.getmNewsList().get(bean.getNewsTopNum())).getListPicUrl().get(0);
                        }

                        if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                            nowlight = true;
                        } else {
                            nowlight = false;
                        }

                        if (mIsVisibleToUser) {
                            if (ProjectApplication.isLight == nowlight) {
                                ProjectApplication.change = false;
                            } else {
                                ProjectApplication.change = true;
                            }
                            if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                                ProjectApplication.isLight = true;
                            } else {
                                ProjectApplication.isLight = false;
                            }
                            if (ProjectApplication.redSkinMode) {
                                EventBus.getDefault().post(new BitmapChangeEvent(nowUrl,"",redColorTop ));
                            } else {
                                EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                            }
                        }

                    } else {

                        // Neither colour nor glass: glass is turned off and, while visible, the
                        // "auto" value is posted along with the light state.
                        showGlass = false;
                        if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                            nowlight = true;
                        } else {
                            nowlight = false;
                        }

                        if (mIsVisibleToUser) {
                            if (ProjectApplication.isLight == nowlight) {
                                ProjectApplication.change = false;
                            } else {
                                ProjectApplication.change = true;
                            }
                            if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                                ProjectApplication.isLight = true;
                            } else {
                                ProjectApplication.isLight = false;
                            }
                            EventBus.getDefault().post(new BitmapChangeEvent("auto"));
                        }
                    }
                }



                // Type 112 pages send their title and, when present, the MCN channel id as a
                // channel name. A visible page posts it now; otherwise the event is stored for
                // setUserVisibleHint.
                if (bean.getListType() == 112) {
                    if (mIsVisibleToUser) {
                        LogUtil.d("122");
                        // This local variable hides the field, so a page that is visible during
                        // load posts the event without storing it.
                        ChannelNameChangeEvent channelNameChangeEvent = new ChannelNameChangeEvent(bean.getTitle());
                        if (bean.getMcn() != null) {
                            channelNameChangeEvent.id = bean.getMcn().getChannelId();
                        }
                        EventBus.getDefault().post(channelNameChangeEvent);

                    } else {
                        channelNameChangeEvent = new ChannelNameChangeEvent(bean.getTitle());
                        if (bean.getMcn() != null) {
                            channelNameChangeEvent.id = bean.getMcn().getChannelId();
                        }
                    }
                }
            }
        }

        // County splice: the first type-108 row marks the boundary (index stays 0 if none).
        // Example: data [a, b, C108, old...] and a new page of 10 gives index 2, so a and b become
        // new[0] and new[1], the existing C108 stays, and new[3..9] go in after it, ahead of the
        // old rows.
        if (isSelectCounty && !loadMore) {
            List data = mAdapter.getData();
            if (currentList != null && currentList.size() > 0 && data != null && data.size() > 0) {
                int index = 0;
                // Only the first type-108 row counts, thanks to the break.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) instanceof NewsListBean) {
                        if (((NewsListBean) data.get(i)).getListType() == 108) {
                            index = i;
                            break;
                        }
                    }
                }
                LogUtil.d("index = " + index);
                // subList is a view of the adapter's data: removals and additions through it
                // change that list directly, and data must not be changed structurally while the
                // view is in use.
                List subList = data.subList(0, index + 1);
                // With index 0 no head rows are replaced; only the tail after position 0 is
                // inserted.
                if (index != 0) {
                    List addList = new ArrayList<>();
                    for (int i = 0; i < index; i++) {
                        // 逐个移除头部的旧数据，替换为新数据
                        subList.remove(0);
                        addList.add(currentList.get(i));
                    }
                    // Puts the new head rows back at the front in the same count that was removed,
                    // so the range-changed notice covers exactly index rows.
                    subList.addAll(0,addList);
                    mAdapter.notifyItemRangeChanged(0,index);
                }

                // Adding at the end of the view inserts right after the boundary row in the full
                // list; the new page must have at least index + 1 items.
                subList.addAll(currentList.subList(index + 1, currentList.size()));
                // Example: index 2 and a page of 10 insert 7 rows starting at position 3.
                mAdapter.notifyItemRangeInserted(index + 1, currentList.size() - index - 1);
            }
        } else {

            // 推荐 refresh with rows already shown: the "refresh" marker string is moved from the
            // old data to the end of the new page, the page goes to showListBeginData, the list
            // scrolls to the top, and the banner counts the items without the marker.
            if (!loadMore && TextUtils.equals(fragmentName, "推荐")&&mAdapter.getData().size()>0) {
                // List.remove(Object) removes only the first element equal to "refresh" and does
                // nothing when none is present.
                mAdapter.getData().remove("refresh");
                currentList.add("refresh");
                // currentList is the caller's list and now ends with the marker, so its size is
                // one more than the number of news items.
                super.showListBeginData(currentList, loadMore);
                mRecyclerView.smoothScrollToPosition(0);
                // 添加动画
                setAnimation(currentList.size() - 1);
            } else if (loadMore) {
                if (currentList == null||currentList.size()<=0) {
                    ToastUtil.showToast("已经到底了..");
                } else {
                    // Load-more pages with data append through the base class.
                    super.showListData(currentList, loadMore);
                }

            } else {
                super.showListData(currentList, loadMore);
            }
        }

        // Every fresh page ends by calling showItemVideo with no event.
        if (!loadMore) {
            showItemVideo(null);
        }
    }


    /**
     * Runs on the main thread. For each type-93 row whose nested list holds the liked item's id,
     * sets the like flag on that item, puts the row back at its index and refreshes the whole
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeMainChangeEvent(LikeMainChangeEvent event) {
        LogUtil.d("onLike");
        if (mAdapter != null && mAdapter.getData() != null) {

            // Ids are compared as strings, so the numeric id is turned into text before matching
            // event.newsId.
            List data = mAdapter.getData();

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof NewsListBean) {
                    NewsListBean bean = (NewsListBean) data.get(i);
                    // Only the nested lists of type-93 rows are searched; plain rows are not
                    // updated here.
                    if (bean.getListType() == 93) {
                        boolean isChange = false;
                        for (int j = 0; j < bean.getmNewsList().size(); j++) {
                            NewsListBean mNewsBean = (NewsListBean) bean.getmNewsList().get(j);
                            if (TextUtils.equals("" + mNewsBean.getId(), event.newsId)) {
                                LogUtil.d("onLike =" + mNewsBean.getTitle() + "---" + mNewsBean.getListType());
                                // Removing and adding at the same index keeps the list order and
                                // size unchanged, so the outer loop's index i stays valid.
                                data.remove(i);
                                mNewsBean.setNewsIsLike(event.isLike);
                                data.add(i, bean);
                                isChange = true;
                            }
                        }
                        // The row is swapped once more and notifyDataSetChanged runs once for each
                        // changed row.
                        if (isChange) {
                            data.remove(i);
                            data.add(i, bean);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs on the main thread. Sets the subscribe flag on every item whose media open id or
     * account id matches; rows of type 511 and 93 are checked through their nested items, and all
     * other rows are checked directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubMainChangeEvent(SubMainChangeEvent event) {
        LogUtil.d("onSub");
        if (mAdapter != null && mAdapter.getData() != null) {
            List data = mAdapter.getData();

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof NewsListBean) {
                    NewsListBean bean = (NewsListBean) data.get(i);
                    // Container rows are updated through their children; the row itself is swapped
                    // only when a child changed.
                    if (bean.getListType() == 511 || bean.getListType() == 93) {
                        boolean isChange = false;
                        for (int j = 0; j < bean.getmNewsList().size(); j++) {
                            NewsListBean mNewsBean = (NewsListBean) bean.getmNewsList().get(j);
                            LogUtil.d("onsub");
                            // A null id on the event is not compared, so two nulls do not count
                            // as a match.
                            if ((event.openId != null && TextUtils.equals(mNewsBean.getMediaOpenId(), event.openId)) || (event.accountId != null && TextUtils.equals(mNewsBean.getMediaAccountId(), event.accountId))) {
                                LogUtil.d("onSub =" + mNewsBean.getTitle() + "---" + event.isSub + "---" + event.accountId);
                                mNewsBean.setMediaIsSubscribe(event.isSub);
                                isChange = true;
                            }
                        }
                        if (isChange) {
                            data.remove(i);
                            data.add(i, bean);
                        }
                    } else {
                        // Plain rows match on their own media ids, with the same null-skipping
                        // rule as the nested check.
                        if ((event.openId != null && TextUtils.equals(bean.getMediaOpenId(), event.openId)) || (event.accountId != null && TextUtils.equals(bean.getMediaAccountId(), event.accountId))) {
                            LogUtil.d("onSub =" + bean.getTitle() + "---" + bean.getListType());
                            data.remove(i);
                            bean.setMediaIsSubscribe(event.isSub);
                            data.add(i, bean);
                        }
                    }


                }
            }
            // Always refreshes the whole adapter, even when nothing matched.
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Variant of showListData for the ad path: no early return on an empty page, no ad banner and
     * no scroll-switch or glass setup; the bar is set from a solid colour or "auto" only. The id
     * argument is not read here.
     */
    public void showListDataByAd(List list, boolean loadMore, String id) {

        tv_loading_tips.setVisibility(View.GONE);

        canRefresh = true;
        // A fresh page pauses a playing video; load-more leaves it running.
        if (mDelegate != null && mDelegate.getmPlayer().isPlaying() && !loadMore) {
            mDelegate.onPause();

        }
        if (ProjectApplication.currentList.size() == 0) {
            ProjectApplication.currentList = list;
        }
        if(mAdapter!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()>2){
            iv_empty.setVisibility(View.GONE);
        }
        if(list!=null&&list.size()>2){
            iv_empty.setVisibility(View.GONE);
        }


        // Navigation setup and the channel-name event apply only to a fresh page.
        if (!loadMore) {
            totalDy = 0;

            // Only a NewsListBean in the first slot can carry navigation settings.
            if (list != null && list.size() > 0 && list.get(0) instanceof NewsListBean) {
                NewsListBean bean = (NewsListBean) list.get(0);
                // A non-empty colour is posted as is; unlike showListData, glass mode is not
                // checked on this path.
                if (bean.getNewsNavBgColor() != null && bean.getNewsNavBgColor().length() > 0) {

                    if (bean.getListType() == 113) {
                        iv_refresh_bg.setVisibility(View.GONE);
                    } else {
                        iv_refresh_bg.setVisibility(View.GONE);
                    }

                    nowUrl = bean.getNewsNavBgColor();
                    if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                        nowlight = true;
                    } else {
                        nowlight = false;
                    }
                    if (mIsVisibleToUser) {
                        if (ProjectApplication.isLight == nowlight) {
                            ProjectApplication.change = false;
                        } else {
                            ProjectApplication.change = true;
                        }
                        if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                            ProjectApplication.isLight = true;
                        } else {
                            ProjectApplication.isLight = false;
                        }
                        EventBus.getDefault().post(new BitmapChangeEvent(bean.getNewsNavBgColor()));
                    }
                } else {
                    // Without a colour, only the light flag changes and "auto" is posted while
                    // visible.
                    if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                        nowlight = true;
                    } else {
                        nowlight = false;
                    }
                    if (mIsVisibleToUser) {
                        if (ProjectApplication.isLight == nowlight) {
                            ProjectApplication.change = false;
                        } else {
                            ProjectApplication.change = true;
                        }
                        if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                            ProjectApplication.isLight = true;
                        } else {
                            ProjectApplication.isLight = false;
                        }
                        EventBus.getDefault().post(new BitmapChangeEvent("auto"));
                    }
                }
                // Same channel-name handling as showListData: post it now if visible, or keep it
                // in the field until the page is shown.
                if (bean.getListType() == 112) {
                    if (mIsVisibleToUser) {
                        LogUtil.d("122");
                        ChannelNameChangeEvent channelNameChangeEvent = new ChannelNameChangeEvent(bean.getTitle());
                        if (bean.getMcn() != null) {
                            channelNameChangeEvent.id = bean.getMcn().getChannelId();
                        }
                        EventBus.getDefault().post(channelNameChangeEvent);

                    } else {
                        channelNameChangeEvent = new ChannelNameChangeEvent(bean.getTitle());
                        if (bean.getMcn() != null) {
                            channelNameChangeEvent.id = bean.getMcn().getChannelId();
                        }
                    }
                }
            }
        }

        // Same county splice as showListData, but it notifies a full data change first and marks
        // the tail as changed rather than inserted.
        if (isSelectCounty && !loadMore) {
            List data = mAdapter.getData();
            if (list != null && list.size() > 0 && data != null && data.size() > 0) {
                int index = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) instanceof NewsListBean) {
                        if (((NewsListBean) data.get(i)).getListType() == 108) {
                            index = i;
                            break;
                        }
                    }
                }
                LogUtil.d("index = " + index);
                List subList = data.subList(0, index + 1);
                // A full-change notice before the splice makes the adapter rebind everything,
                // whatever the range notices below report.
                mAdapter.notifyDataSetChanged();
                if (index != 0) {
                    List addList = new ArrayList<>();
                    for (int i = 0; i < index; i++) {
                        // 逐个移除头部的旧数据，替换为新数据
                        subList.remove(0);
                        addList.add(list.get(i));
                    }
                    subList.addAll(0,addList);
                    // The first index rows are now the new page's head.
                    mAdapter.notifyItemRangeChanged(0, index);
                }

                // After addAll the view spans index + 1 plus the added rows; that size is passed
                // below as the count of changed rows.
                subList.addAll(list.subList(index + 1, list.size()));
                // Example: index 2 and a list of 10 add 7 rows, so the view holds 10 and the
                // notice covers rows 3 through 12.
                mAdapter.notifyItemRangeChanged(index+1,subList.size());
            }
        } else {

            // Same 推荐 handling as showListData: move the marker to the end of the new page, hand
            // it to showListBeginData, scroll up and animate.
            if (!loadMore && TextUtils.equals(fragmentName, "推荐") && mAdapter.getData().size()>0) {
                mAdapter.getData().remove("refresh");
                list.add("refresh");
                super.showListBeginData(list, loadMore);
                mRecyclerView.smoothScrollToPosition(0);
                // 添加动画
                setAnimation(list.size() - 1);
            } else {
                super.showListData(list, loadMore);
            }
        }

        if (!loadMore) {
            showItemVideo(null);
        }


    }

    /**
     * Found in initView; setAnimation expects initView to have run.
     */
    private TextView tv_loading_success;

    /**
     * Slides the banner down from one own height above (-1.0 relative to self) over 500 ms, holds
     * it for 1000 ms, then slides it back up over 200 ms and hides it, about 1.7 s in total.
     */
    public void setAnimation(int count) {
        tv_loading_success.setText("已为您推荐" + count + "条新闻");
        tv_loading_success.setVisibility(View.VISIBLE);


        // 创建一个向上消失的动画相应的Animation对象
        final TranslateAnimation mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        // The closing animation is built first so the opening animation's end callback can start
        // it.
        mCloseAction.setDuration(200);
        // fillAfter keeps the banner at its final offset; the close animation's end callback then
        // hides it.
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

        // 创建一个从上向下移动的动画相应的Animation对象
        final TranslateAnimation mOpenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Both animations fill after, so the banner stays down during the delay that follows.
        mOpenAction.setDuration(500);
        mOpenAction.setFillAfter(true);
        mOpenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // A Handler made with no arguments uses the looper of the thread running the
                // callback, here the main thread, which animation callbacks run on.
                new Handler().postDelayed(new Runnable() {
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

        // Starting the opening animation is the only step run at call time; the rest follows from
        // the end callbacks.
        tv_loading_success.startAnimation(mOpenAction);
    }

    /**
     * Rebinds every row so the new text size shows.
     */
    @Subscribe
    public void onFontEvent(TextSizeChangeEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Updated only by setUserVisibleHint; false until that is called, so many branches act as if
     * the page were off screen before then.
     */
    private boolean mIsVisibleToUser;


    /**
     * Called by the pager when this page gains or loses focus; it pauses the video, reapplies or
     * withdraws this page's navigation state, reports the screen view, and registers with EventBus
     * or unregisters from it.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        // Pauses on both gaining and losing visibility; playback starts again only through clicks
        // or scroll autoplay.
        if (mDelegate != null) {
            mDelegate.onPause();
        }


        LogUtil.d("setUserVisibleHint isVisibleToUser =" + isVisibleToUser + "---" + fragmentName);

        // Setting the flag before the check means a visible call always enters the block. An
        // invisible call enters only if the last call was visible; it then reports the leave and
        // clears the flag, so a second invisible call reports nothing.
        if (isVisibleToUser) {
            isStatics = true;

        }
        // The block reports screen entry and exit through SmcicUtil.appViewScreen and restores or
        // hides this page's nav state.
        if (isStatics) {

            if (isVisibleToUser) {


                if (mAdapter != null) {
                    // Posts the channel name that showListData stored while the page was hidden;
                    // the field is not cleared, so each visit posts it again.
                    if (channelNameChangeEvent != null) {
                        EventBus.getDefault().post(channelNameChangeEvent);
                    }

                    // The carousel on 头条 stays hidden if the list had scrolled past the switch
                    // range.
                    if (TextUtils.equals("头条", fragmentName)) {
                        if(hashide) {
                            mAdapter.setPageShow(false);
                        }else {
                            mAdapter.setPageShow(true);
                        }
                    }
                }
                // Reapplies this page's stored background once it has one; change is computed from
                // the global state that the previous page left.
                if (nowUrl.length() > 0) {
                    if (ProjectApplication.isLight == nowlight) {
                        ProjectApplication.change = false;
                    } else {
                        ProjectApplication.change = true;
                    }
                    LogUtil.d("BitmapChangeEvent notlight = " + nowlight + "---" + nowUrl);
                    LogUtil.d("nowUrl = " + nowUrl);
                    // Copies the page's light flag into the global after change has been worked
                    // out from the old value.
                    ProjectApplication.isLight = nowlight;

                    // Red-skin mode sends redColorTop as well, the same way the carousel and glass
                    // paths do.
                    if (ProjectApplication.redSkinMode) {
                        EventBus.getDefault().post(new BitmapChangeEvent(nowUrl,"",redColorTop));
                    } else {
                        EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                    }
                }

                // Reports the screen as entered; the false call in the other branch reports the
                // leave.
                SmcicUtil.appViewScreen(fragmentName,fragmentId,"","首页",true);
            } else {


                if(mAdapter!=null) {
                    if (TextUtils.equals("头条", fragmentName)) {
                        mAdapter.setPageShow(false);
                    }
                }


                // Cleared so that further invisible calls do not report another leave.
                isStatics = false;
                SmcicUtil.appViewScreen(fragmentName,fragmentId,"","首页",false);
            }

        }


        // Event handlers are live only while the page is visible, so events posted while it is off
        // screen do not reach it.
        if (isVisibleToUser) {

            registerEventBus();
            showItemVideo(null);


        } else {
            unRegisterEventBus();
        }
    }

    /**
     * Drops the presenter and unregisters so no callbacks reach views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, null checks on mPresenter make later refreshes and events skip their
        // presenter calls.
        unbindPresenter();
        unRegisterEventBus();
    }

    /**
     * Show/hide path, as opposed to the pager's visibility hint: the carousel on 头条 follows
     * hashide when shown, and hiding pauses, resets and detaches the player.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("setUserVisibleHint onHiddenChanged" + hidden + "---" + fragmentName);
        // Hiding always hides the carousel; showing restores it unless the list had scrolled past
        // the switch range.
        if(hidden){
            if (mAdapter != null) {
                if (TextUtils.equals("头条", fragmentName)) {
                    mAdapter.setPageShow(false);
                }
            }
        } else {
            if (mAdapter != null) {
                if (TextUtils.equals("头条", fragmentName)) {
                    if(hashide) {
                        mAdapter.setPageShow(false);
                    }else {
                        mAdapter.setPageShow(true);
                    }
                }
            }
        }
        // Hiding releases the player fully instead of only pausing it.
        if (hidden) {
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
    }

    /**
     * Adds a toast on top of the base class's no-more-data handling.
     */
    @Override
    public void showNoMore() {
        super.showNoMore();
        ToastUtil.showToast("已经到底了");
    }


    /**
     * Shares through ShareSDK to the named platform and does nothing when the platform is not
     * found. Type 0 shares the bean's postcard as an image, any other type shares a web page, and
     * Sina Weibo gets its own text with the title and URL. bean must not be null.
     */
    public void share(final String platformName, final String title, final String url, final int type, NewsListBean bean) {
        // The platform is looked up by name, so the name must match one ShareSDK knows.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);
            // Weibo is recognised by comparing, by reference, with the platform looked up for
            // SinaWeibo.NAME.
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                params.setText("起点新闻：" + title + " " + url);
                if(bean.getShareImageUrlV2()!=null&&bean.getShareImageUrlV2().length()>0){
                    params.setImageUrl(bean.getShareImageUrlV2());

                }else {
                    params.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
                }
            } else {
                params.setText("来自起点新闻客户端");
                // Type 0 uses the postcard image, while other types fall back to the common share
                // picture when no V2 share image is set.
                if (type == 0) {
                    params.setImageUrl(bean.getmPostcard());
                } else {
                    if(bean.getShareImageUrlV2()!=null&&bean.getShareImageUrlV2().length()>0){
                        LogUtil.d("share image = "+bean.getShareImageUrlV2());
                        params.setImageUrl(bean.getShareImageUrlV2());
                    }else {
                        params.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
                    }
                }
            }
            // Both the link and the title link point to the same URL.
            params.setUrl(url);
            params.setTitleUrl(url);
            // Weibo with type 0 is also sent as an image share, even though its image comes from
            // the Weibo branch above.
            if (type == 0) {
                params.setShareType(Platform.SHARE_IMAGE);
            } else {
                params.setShareType(Platform.SHARE_WEBPAGE);
            }
            // Share results go to CustomShareActionListener.
            platform.setPlatformActionListener(new CustomShareActionListener());
            platform.share(params);
        }
    }

    /**
     * Bottom sheet with three actions for an item: share to WeChat Moments as a web page, mark as
     * not interested, or file a complaint. Each action closes this sheet.
     */
    public void showMenuSelect(final NewsListBean newsListBean) {
        View view = View.inflate(getContext(), R.layout.dia_sheet_main_menu_update, null);
        TextView tv_share = view.findViewById(R.id.tv_share);
        TextView tv_bugan = view.findViewById(R.id.tv_bugan);
        TextView tv_tousu = view.findViewById(R.id.tv_tousu);

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 means a web-page share with the V2 image or the common picture.
                share(WechatMoments.NAME,newsListBean.getTitle(),newsListBean.getShareUrl(),1,newsListBean);
                fankuiBottomSheet.dismiss();
            }
        });

        tv_bugan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not-interested feedback sends an empty reason with content id "0", then shows
                // the success sheet.
                mPresenter.putFankui(""+newsListBean.getId(),"","0");
                showMenu();
                fankuiBottomSheet.dismiss();
            }
        });

        tv_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fankuiBottomSheet.dismiss();
                // The complaint path opens the type list from the item's complaint types after
                // closing this sheet.
                showFankuiSelect(newsListBean,newsListBean.getNewsComplaintTypes());
            }
        });
        // The sheet is created after the listeners, but before any click can happen, so the
        // listeners find the field set.
        fankuiBottomSheet = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        fankuiBottomSheet.setContentView(view);
        fankuiBottomSheet.show();
    }

    /**
     * Lets the user pick one complaint type from a list of ContentBean and submit it. The list
     * must not be null once submit is tapped, since the submit loop reads its size.
     */
    public void showFankuiSelect(final NewsListBean newsListBean, final List list) {

        View view = View.inflate(getContext(), R.layout.dia_sheet_main_fankui_select, null);

        RecyclerView rv_common = view.findViewById(R.id.rv_common);
        TextView textView1 = view.findViewById(R.id.tv_qiehuan);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If several entries were somehow selected, the last selected one wins.
                ContentBean selectBean = null;
                for (int i = 0; i < list.size(); i++) {
                    ContentBean mBean = (ContentBean) list.get(i);
                    if (mBean.isSelect()) {
                        selectBean = mBean;
                    }
                }
                if (selectBean != null) {
                    selectBottomSheetDialog.dismiss();
                    // For the "其他" entry, the user's typed text is sent instead of the entry's
                    // label.
                    mPresenter.putFankui("" + newsListBean.getId(), selectBean.getContent().equals("其他") ? selectBean.getEt_content() : selectBean.getContent(), selectBean.getContentId());
                    showMenu();
                } else {
                    ToastUtil.showToast("未选择举报内容");
                }
            }
        });

        rv_common.setLayoutManager(new LinearLayoutManager(getContext()));
        // The dialog is created before the adapter because the adapter is given it as its parent.
        selectBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        if (list != null && list.size() > 0) {
            // The adapter is set only for a non-empty list; with none, the sheet still opens but
            // has no rows.
            final MenuBillAdapter playBillAdapter = new MenuBillAdapter(getContext(), list);
            playBillAdapter.setPartentBill(selectBottomSheetDialog);
            rv_common.setAdapter(playBillAdapter);
            playBillAdapter.setListener(new OnCustomClickListener() {
                @Override
                public void onCustomerListener(View view, int position) {
                    LogUtil.d("position = " + position + "--" + list.size());
                    // Makes the tapped entry the only selected one, then redraws the list.
                    for (int i = 0; i < list.size(); i++) {
                        ContentBean mBean = (ContentBean) list.get(i);
                        if (i == position) {
                            mBean.setSelect(true);
                        } else {
                            mBean.setSelect(false);
                        }
                    }
                    playBillAdapter.notifyDataSetChanged();
                }

                @Override
                public void onErrorClick() {

                }
            });


        }
        // setContentView gives the view a parent, which BottomSheetBehavior.from needs on the next
        // line.
        selectBottomSheetDialog.setContentView(view);
        // Opens fully expanded and skips the collapsed state, so closing hides the sheet in one
        // step.
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBottomSheetBehavior.setSkipCollapsed(true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        selectBottomSheetDialog.show();
    }

    /**
     * Shows the feedback-done sheet each time; a new dialog replaces the field every time.
     */
    private void showMenu() {

        View view = View.inflate(getContext(), R.layout.dia_sheet_main_fankui_success, null);
        selectSuccessSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        selectSuccessSheetDialog.setContentView(view);
        selectSuccessSheetDialog.show();
    }

    /**
     * Dispatches row clicks by view id. For tv_city_name, tv_name and iv_1 to iv_4, position
     * carries the county or class id to send; for the others it is an adapter position.
     */
    @Override
    public void onCustomerListener(View view, final int position) {
        switch (view.getId()) {
            // Picking a county makes the next fresh page splice into the head of the list instead
            // of replacing it.
            case R.id.tv_city_name:
                isSelectCounty = true;
                mPresenter.setCountyId(String.valueOf(position));
                mPresenter.refreshData(false);
                break;
            // Follow goes through the presenter, and the result comes back through
            // showFollowSuccess with the same position.
            case R.id.tv_right:
            LogUtil.d("111");
                NewsListBean newsListBean = (NewsListBean) mAdapter.getData().get(position);
                mPresenter.follow(newsListBean, position);
                break;
            // Picking a class clears county mode and starts a pull refresh, which goes through
            // onRefreshData.
            case R.id.tv_name:
                isSelectCounty = false;


                mPresenter.setClassId(String.valueOf(position));
                   mRefresh.autoRefresh();
                break;
            // iv_more1 opens the menu for the second nested item; iv_more below opens it for the
            // first.
            case R.id.iv_more1:
                NewsListBean newsListBean1 = (NewsListBean) mAdapter.getItem(position);
                newsListBean1 = (NewsListBean) newsListBean1.getmNewsList().get(1);
                showMenuSelect(newsListBean1);
                break;
            case R.id.iv_more:
                NewsListBean newsListBean2 = (NewsListBean) mAdapter.getItem(position);
                newsListBean2 = (NewsListBean) newsListBean2.getmNewsList().get(0);
                showMenuSelect(newsListBean2);

                break;
            // Releases the shared plus-player first so that only one player runs at a time. Video
            // rows and live headers start playback at their position; a row without a video URL
            // pauses the player instead.
            case R.id.iv_pic:
                // Static field on MainActivity, shared with whatever else uses it.
                if (MainActivity.mPlusDelegate != null) {
                    MainActivity.mPlusDelegate.reset();
                    MainActivity.mPlusDelegate.detach();

                }
                // Both checks run in turn; a row is either a NewsListBean or a LiveHeaderBean, so
                // at most one starts playback.
                if (mDelegate != null) {
                    if (mAdapter.getItem(position) instanceof NewsListBean) {
                        NewsListBean show = (NewsListBean) mAdapter.getItem(position);
                        if (show.getVideoUrl() != null && show.getVideoUrl().getUrl().length() > 0) {
                            String url = show.getVideoUrl().getUrl();

                            LogUtil.d("url = " + url + "---isvi =" + isVisible() + "--" + mIsVisibleToUser);
                            SmcicUtil.videoPlay("列表",""+show.getId(),show.getTitle(),0,0, TimeUtil.toDate(show.getCreateTime()),true);

                            mDelegate.onItemClick(position, url);
                        }else{
                            LogUtil.d("回收播放器 ");
                            mDelegate.onPause();
                        }
                    }

                    // Live headers play their stream URL without the statistic logged for news
                    // videos.
                    if (mAdapter.getItem(position) instanceof LiveHeaderBean) {
                        String url = ((LiveHeaderBean) mAdapter.getItem(position)).getmVideoUrl().getUrl();
                        mDelegate.onItemClick(position, url);
                    }

                }
                break;
            // In-list refresh button: refreshes through the presenter with true, as
            // pull-to-refresh does.
            case R.id.rl_refresh:
                mPresenter.refreshData(true);
                break;
            // Tabs tv_gz, tv_jx, tv_sn and tv_sb switch to fixed class ids 46, 45, 47 and 48, and
            // refresh only when the id actually changes.
            case R.id.tv_gz:
                if (!mPresenter.getId().equals("46")) {
                    mPresenter.setClassId("46");
                    onRefreshData();
                }
                break;
            case R.id.tv_jx:
                if (!mPresenter.getId().equals("45")) {
                    mPresenter.setClassId("45");
                    onRefreshData();
                }
                break;
            case R.id.tv_sn:
                if (!mPresenter.getId().equals("47")) {
                    mPresenter.setClassId("47");
                    onRefreshData();
                }
                break;
            case R.id.tv_sb:
                if (!mPresenter.getId().equals("48")) {
                    mPresenter.setClassId("48");
                    onRefreshData();
                }
                break;
            // Opens the feedback popup anchored at the tapped view; a submit shows progress and
            // sends the feedback, whose result comes back through onNewsFeedBackSuccess or
            // onNewsFeedBackError.
            case R.id.iv_lose:
                mPopupWindow = new NewsFeedBackPopupWindow(getActivity(), view, new NewsFeedBackPopupWindow.PopupListener() {

                    @Override
                    public void onPopupListener(String content) {
                        // The dialog is created here, before the presenter call, which is why the
                        // result callbacks can dismiss it.
                        mLoadingDialog = new LoadingDialog(getActivity());
                        mLoadingDialog.setText("提交中...");
                        mLoadingDialog.show();
                        NewsListBean bean = (NewsListBean) mAdapter.getData().get(position);

                        mPresenter.newsFeedBack(String.valueOf(bean.getId()), content, position);


                    }
                });
                break;
            // Same feedback flow as iv_lose, started from the second feedback icon.
            case R.id.iv_lose_2:
                mPopupWindow = new NewsFeedBackPopupWindow(getActivity(), view, new NewsFeedBackPopupWindow.PopupListener() {

                    @Override
                    public void onPopupListener(String content) {
                        mLoadingDialog = new LoadingDialog(getActivity());
                        mLoadingDialog.setText("提交中...");
                        mLoadingDialog.show();
                        NewsListBean bean = (NewsListBean) mAdapter.getData().get(position);

                        mPresenter.newsFeedBack(String.valueOf(bean.getId()), content, position);


                    }
                });
                break;
            // These four icons share one action: switch the class id to the passed value and
            // refresh.
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
            case R.id.iv_4:
                mPresenter.setClassId(String.valueOf(position));
                onRefreshData();
                break;
        }
    }

    @Subscribe
    public void showItemVideo(NewListFragmentCurrentItem event) {
    }


    /**
     * Switches to the city given by the event, leaves county mode and clears the county id, then
     * loads with false as on first load.
     */
    @Subscribe
    public void initData(CityNewsEvent event) {
        LogUtil.d("city = " + event.getId());
        mPresenter.setClassId(event.getId());
        isSelectCounty = false;
        // A null county id here, together with isSelectCounty false, makes the next page replace
        // the list instead of splicing into it.
        mPresenter.setCountyId(null);
        mPresenter.refreshData(false);
    }

    @Subscribe
    public void onEmpty(CityShowEmptyEvent event) {
    }

    /**
     * Defers to the base class's load-more check.
     */
    @Override
    protected boolean canLoadMore() {
        return super.canLoadMore();
    }
}
