/*
 * Shows a pull-to-refreshable list filled through the presenter's normal-news calls, and uses an
 * OnLineTopVideoDelegate to auto-play the first item when it is a NewsListBean with list type 309.
 * Becoming visible, resuming and receiving first-page data each start a short CountDownTimer that
 * lowers the volume and plays item 0. Hiding, pausing and pull-to-refresh reset and detach the
 * delegate. The canRefresh flag decides whether an OnLineBeginEvent may refresh the list; it turns
 * true only after a delay once the fragment is shown or first-page data arrives. While visible,
 * first-page data also sets ProjectApplication.erLight and posts an ErBitmapChangeEvent for the
 * title background.
 */
package com.ixberix.qidian.module.online.video.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.MainActivity;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.adapter.NewsListAdapter;
import com.ixberix.qidian.bean.ChannelBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.eventbus.ErBitmapChangeEvent;
import com.ixberix.qidian.eventbus.OnLineBeginEvent;
import com.ixberix.qidian.module.home.news.search.NewsSearchActivity;
import com.ixberix.qidian.player.CustomIjkPlayer;
import com.ixberix.qidian.player.OnLineTopVideoDelegate;
import com.ixberix.cnwest.widget.skin.SkinView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnLineVideoListFragment extends BaseRefreshFragment<NewsListAdapter>
        implements OnLineVideoListContract.View, OnCustomClickListener {

    /**
     * Set by the presenter through bindPresenter and cleared by unbindPresenter, so every use is
     * null-checked.
     */
    private OnLineVideoListContract.Presenter mPresenter;
    private ChannelBean channelBean;
    private TextView tv_loading_tips;
    private boolean isStatics = false;
    private TextView tv_online_guide;
    private RelativeLayout rl_title;
    private SkinView iv_bg;
    /**
     * Created in initView, so lifecycle callbacks that can run earlier check it for null.
     */
    private OnLineTopVideoDelegate mDelegate;
    private boolean nowlight;
    private ImageView iv_search;
    /**
     * Written by setUserVisibleHint and onHiddenChanged; showListData reads it so only a visible
     * fragment changes erLight or posts the background event.
     */
    private boolean mIsVisibleToUser;
    private TextView tv_title;
    /**
     * Only the autoplay timer from onResume is stored, which is what lets onPause and
     * onHiddenChanged(true) cancel it before it fires.
     */
    private CountDownTimer mResumeTimer;

    public OnLineVideoListFragment() {
        super(R.layout.frg_online_news_list);
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    /**
     * Shows the loading tips and turns pull-to-refresh back on.
     */
    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }

    /**
     * Clears canRefresh on every call, whether visible or not; only the delayed timers in
     * onHiddenChanged(false) and showListData set it back to true. When hidden it pauses the
     * delegate; when visible it schedules autoplay of item 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("isVisibleToUser =" + isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        canRefresh = false;

        if( !isVisibleToUser&&mDelegate!=null){
            mDelegate.onPause();
        }else if(mDelegate!=null&&mAdapter!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()>0) {
            if (mAdapter.getData().get(0) instanceof NewsListBean) {
                final NewsListBean news = (NewsListBean) mAdapter.getData().get(0);
                final String url = news.getVideoUrl().getUrl();
                if (news.getListType() == 309) {
                    // The interval equals the duration, so the timer effectively fires once:
                    // onTick does nothing and onFinish plays item 0 about 500 ms later.
                    CountDownTimer countDownTimer = new CountDownTimer(500, 500) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            mDelegate.setVolDown();
                            mDelegate.onItemClick(0, url, news);
                        }
                    };
                    countDownTimer.start();
                }

            }
        }
    }

    /**
     * Does nothing while the hidden flag is set or there is no delegate or data; otherwise it uses
     * the same 500 ms autoplay as setUserVisibleHint, keeping the timer so it can be cancelled.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d( "  resume video");
        if(hidden||mDelegate==null||mAdapter==null||mAdapter.getData()==null||mAdapter.getData().size()<=0)return;
        if (mAdapter.getData().get(0)instanceof NewsListBean){
            final NewsListBean news= (NewsListBean) mAdapter.getData().get(0);
            // 自动播放视频
            if(news.getListType()==309){
                final String url=news.getVideoUrl().getUrl();
                CountDownTimer countDownTimer=mResumeTimer=new CountDownTimer(500,500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        mDelegate.setVolDown();
                        mDelegate.onItemClick(0,url,news);
                    }
                };
                countDownTimer.start();
            }
        }
    }
    /**
     * Mirrors the last onHiddenChanged argument; onResume and showListData return early while it
     * is true, so a hidden fragment does not start playback.
     */
    private boolean hidden = false;
    /**
     * On show it schedules autoplay and re-enables refresh after a delay. On hide it clears
     * canRefresh, pauses, cancels any pending resume autoplay, then resets and detaches the
     * delegate.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("isVisibleToUser hidden = " + hidden);
        this.mIsVisibleToUser      = !hidden;
        this.hidden = hidden;
        if(!hidden){

            if (  mDelegate!=null&&mAdapter!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()>0&&mAdapter.getData().get(0)instanceof NewsListBean){
                final NewsListBean news= (NewsListBean) mAdapter.getData().get(0);
                final String url=news.getVideoUrl().getUrl();
                // 自动播放视频
                if(news.getListType()==309){
                    CountDownTimer countDownTimer=new CountDownTimer(500,500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            mDelegate.setVolDown();
                            mDelegate.onItemClick(0,url,news);
                        }
                    };
                    countDownTimer.start();
                }
            }
            // Runs whether or not autoplay was scheduled: canRefresh turns true 1200 ms after
            // showing, which is 700 ms after the 500 ms autoplay timer fires.
            CountDownTimer countDownTimer=new CountDownTimer(1200,1200) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    canRefresh = true;

                }
            };
            countDownTimer.start();

        }else{
            canRefresh = false;
        }
        if(hidden&&mDelegate!=null){
            mDelegate.onPause();
        }
        // Cancelling mResumeTimer first stops its onFinish from calling onItemClick on a delegate
        // that is being detached.
        if (hidden) {
            if (mResumeTimer != null) {
                mResumeTimer.cancel();
            }
            if (mDelegate != null) {
                mDelegate.reset();
                mDelegate.detach();
            }
        }

    }

    /**
     * Ignores hasPre and calls the base class's two-argument version directly, not this class's
     * override, so no background event or autoplay comes from this path.
     */
    @Override
    public void showListData(List list, boolean isLoadMore, boolean hasPre) {
        super.showListData(list, isLoadMore);
    }

    /**
     * The error placeholder appears only when the adapter holds no items, so a failed refresh
     * keeps any list already shown.
     */
    @Override
    public void showNetError() {
        super.showNetError();
        if (mAdapter.getData().size() <= 0) {
            mAdapter.showNetError(true);
        }
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void bindPresenter(OnLineVideoListContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * Tapping a picture first resets and detaches the static MainActivity.mPlusDelegate player.
     * Then, if the item is type 309, it lowers the volume and plays it at the tapped position;
     * other views and item types are ignored.
     */
    @Override
    public void onCustomerListener(View view, int position) {
        if (view.getId() == R.id.iv_pic) {
            if (MainActivity.mPlusDelegate != null) {
                MainActivity.mPlusDelegate.reset();
                MainActivity.mPlusDelegate.detach();
            }


            if (mDelegate != null&&mAdapter.getItem(position) instanceof NewsListBean) {
                NewsListBean item = (NewsListBean) mAdapter.getItem(position);
                if (item.getListType() == 309) {
                    String url = item.getVideoUrl().getUrl();
                    mDelegate.setVolDown();
                    mDelegate.onItemClick(position, url, item);
                }
            }


        }
    }

    /**
     * Asks for the first page of normal data and tears down the current player; the next autoplay
     * comes from showListData when the data arrives.
     */
    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshNormalData(true);
        }
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    /**
     * Leaves the player running, because appending items does not replace item 0.
     */
    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadNormalMore();
        }

    }

    /**
     * Cancels a pending resume autoplay before resetting the delegate, so playback cannot restart
     * after the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mResumeTimer != null) {
            mResumeTimer.cancel();
        }
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    /**
     * Starts empty and registers this fragment as the item listener, which routes item view taps
     * to onCustomerListener.
     */
    @Override
    protected NewsListAdapter generateAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(getContext(), new ArrayList());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Gates onBegin. It is false until a delayed timer after showing or first-page data, and is
     * cleared again by hiding and by every visibility hint.
     */
    public boolean canRefresh = false;
    /**
     * Registers on EventBus (undone in onDestroyView) and wires the search button, which opens
     * NewsSearchActivity with extra "from" set to "online". It also builds the video delegate. The
     * first load runs only if a presenter was bound before this point.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        registerEventBus();
        tv_loading_tips = (TextView) rootView.findViewById(R.id.tv_loading_tips);
        rl_title = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        iv_bg = (SkinView) rootView.findViewById(R.id.iv_bg);
        iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title_bar_title);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), NewsSearchActivity.class);
                intent.putExtra("from", "online");
                IntentUtil.startIntent(getContext(), intent);
            }
        });
        // The delegate gets mAdapter, and the adapter gets the delegate back, so this needs the
        // adapter the base class creates. Thumbnail clicks scroll the list to the given position.
        mDelegate = new OnLineTopVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter,rootView);
        mAdapter.setVideoDelegate(mDelegate);
        mDelegate.setOnThumbVideoClickListener(new OnLineTopVideoDelegate.OnThumbVideoClickListener() {
            @Override
            public void onClick(int pos) {
                mRecyclerView.smoothScrollToPosition(pos);
            }
        });
        mDelegate.setEnableThumb(true);
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshNormalData(false);
        }
        // Each override only calls super, so scroll behaviour is exactly the base listener's;
        // unlike OnLineVideoNowListFragment, reaching the bottom does not load more here.
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onBottomReach() {
                super.onBottomReach();
            }

            @Override
            public void onDragging() {
                super.onDragging();
            }

            @Override
            public void release() {
                super.release();
            }


        });
        // Returning false leaves touches on the root unconsumed, so they carry on to normal
        // handling.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


    }
    /**
     * Runs on the main thread. It refreshes and jumps to the top only when canRefresh is true, so
     * events that arrive inside the post-show or post-load delay are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBegin(OnLineBeginEvent event) {
        if (mRecyclerView != null) {
            LogUtil.d( "OnLineBeginEvent "+canRefresh);
            if(canRefresh) {
                mRefresh.autoRefresh();
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Only a non-empty first page is handled here; load-more pages get only the base behaviour.
     * Item 0 is cast to NewsListBean, so the first item must be one.
     */
    @Override
    public void showListData(List list, boolean isLoadMore) {
        super.showListData(list, isLoadMore);

        if (!isLoadMore && list != null && !list.isEmpty()) {
            NewsListBean bean = (NewsListBean) list.get(0);

            // A null or empty colour falls to the else branch, which posts "auto" instead. In both
            // branches erLight is true only when the type equals "dark".
            if (bean.getNewsNavBgColor()!=null&&bean.getNewsNavBgColor().length()>0) {
                LogUtil.d(mIsVisibleToUser + "--erBit");
                if (mIsVisibleToUser) {
                    if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                        ProjectApplication.erLight = true;
                    } else {
                        ProjectApplication.erLight = false;
                    }
                    EventBus.getDefault().post(new ErBitmapChangeEvent(bean.getNewsNavBgColor()));
                }

            }else{
                if (mIsVisibleToUser) {
                    if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                        ProjectApplication.erLight = true;
                    } else {
                        ProjectApplication.erLight = false;
                    }
                    EventBus.getDefault().post(new ErBitmapChangeEvent("auto"));
                }
            }
            // A hidden fragment or missing delegate skips autoplay and also leaves canRefresh
            // unchanged.
            if(hidden||mDelegate==null||list==null||list.size()<=0)return;

            if (  mDelegate!=null&&list!=null&&list.size()>0){
                if(list.get(0)instanceof NewsListBean){
                    final NewsListBean news= (NewsListBean) list.get(0);
                    // 自动播放视频
                    final String url=news.getVideoUrl().getUrl();
                    if(news.getListType()==309){
                        CountDownTimer countDownTimer=new CountDownTimer(500,500) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                mDelegate.setVolDown();
                                mDelegate.onItemClick(0,url,news);
                            }
                        };
                        countDownTimer.start();
                    }
                }

                // Runs even when item 0 is not type 309: canRefresh turns true 800 ms after the
                // data arrives, 300 ms after any 500 ms autoplay.
                CountDownTimer countDownTimer2=new CountDownTimer(800,800) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        canRefresh = true;

                    }
                };
                countDownTimer2.start();
            }


        }
    }

    /**
     * Pairs with registerEventBus in initView, so no events reach a fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus();
    }
}
