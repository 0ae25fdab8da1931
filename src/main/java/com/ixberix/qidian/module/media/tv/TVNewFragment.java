/*
 * Shows a refreshable list of TV channels with an inline player, and lets the user pick live or
 * replay programmes from a bottom-sheet playbill. The presenter loads channels into the list
 * through showListData. That method records the first TVBean as the current channel and plays it
 * after a short delay if the fragment is visible. A TvEvent from EventBus rebuilds the list around
 * another channel, and playbill rows hand live or replay URLs to the same TvListVideoDelegate.
 * Shared fields track visibility, the counted channel for LiveInOut enter/exit statistics, and the
 * programme chosen in the sheet.
 */
package com.ixberix.qidian.module.media.tv;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.adapter.PlayBillAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TVBean;
import com.ixberix.cnwest.bean.TVListBean;
import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.bean.VideoWeekBean;
import com.ixberix.cnwest.eventbus.TvEvent;
import com.ixberix.cnwest.module.media.live.LiveActivity;
import com.ixberix.cnwest.module.media.tv.TVContract;
import com.ixberix.qidian.module.media.usecase.GetTvRadioMenuChannel;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.TvListVideoDelegate;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.skin.SkinView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvalio.sxlogkit.pb.LiveInOutProto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the list adapter's listener in generateAdapter, so every clickable view inside a
 * row reaches onCustomerListener, which dispatches on the view id.
 */
public class TVNewFragment extends BaseRefreshFragment implements TVContract.View ,OnCustomClickListener{
    public static final String TAG = "tv";
    /**
     * Set by bindPresenter and cleared by unbindPresenter during onDestroy; initView and
     * onRefreshData only start a load while it is set.
     */
    private TVContract.Presenter mPresenter;

    /**
     * Starts as the main list, but showTvMenu and showNewMenu reassign it to the sheet's list, and
     * the scroll calls in initTopData act on whatever list it holds then.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the most recently opened playbill sheet; programme clicks and the close button dismiss
     * this instance.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Created in initView and owns the player; every play, reset, detach and seek-bar toggle in
     * this class goes through it.
     */
    private TvListVideoDelegate mDelegate;
    private SkinView iv_bg;
    private ImageView tv_bg,iv_top_bg,iv_play,iv_left;
    private ImageView iv_back;
    private TextView tv_title;

    /**
     * Mirrors the last setUserVisibleHint value; delayed auto-play and TvEvent handling only act
     * while it is true.
     */
    private boolean show =false ;
    /**
     * Set when the screen becomes visible, so a hidden-screen event is sent only after a visible
     * one: visible sends true; hidden then sends false and clears it; a second hidden in a row
     * sends nothing.
     */
    private boolean isStatics = false; //是否需要进行埋点
    /**
     * Channel id passed to loadMore; taken from the first loaded channel or from a TvEvent id.
     */
    private int classid = 0;

    private boolean mIsTitleBarOutScreen = false;
    private boolean isVisible = false;
    /**
     * Identify the channel currently counted as watched; an empty nowPlayName means no enter event
     * is open, so the exit calls are skipped.
     */
    private String nowId="",nowPlayName="",nowOnlineName="";
    /**
     * Programme picked in a playbill sheet; null means the live stream. It is cleared on every
     * channel switch and decides which row is marked as playing and where the sheet scrolls.
     */
    private VideoProgramBean nowVideoProgramBean;
    /**
     * First day with active == 1 met by initTopData; it is only filled while null and is never
     * cleared here.
     */
    private VideoWeekBean firstBean;
    public TVNewFragment() {
        // The base refresh fragment inflates this layout; initView and getRefresh look up views
        // inside it.
        super(R.layout.frg_tv_new);
    }

    public void setChannelBean(ChannelBean channelBean) {
        // Only stored; nothing else in this class reads it.
        this.channelBean = channelBean;
    }

    private ChannelBean channelBean;
    private void setTitleBarImage() {
        // Picks one of two back icons, depending on whether the title bar has scrolled off screen.
        iv_left.setImageResource(mIsTitleBarOutScreen ? R.mipmap.iv_back_slide : R.mipmap.iv_media_goback);
    }
    @Override
    public void showNoMore() {
        super.showNoMore();
        ToastUtil.showToast("已经到底了...");
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tv_bg image is shown only in landscape and is gone in portrait, switched each time
        // the orientation changes.
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            tv_bg.setVisibility(View.VISIBLE);
        }else {
            tv_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Only written to the scroll log.
     */
    private int nowPosition =0 ;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the delegate before looking up views and starts it with both seek bars hidden,
        // because the first stream played is live; replay selection in the playbill turns them
        // back on.
        LogUtil.d("init tv View");
        mDelegate = new TvListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView,null);
        mDelegate.hideFullSeek();
        mDelegate.showSeek(false);
        // The first load is only requested when a presenter is already bound; the loading view is
        // shown before the request.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getTVs(true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_common);
        iv_bg = (SkinView) rootView.findViewById(R.id.iv_bg);
        tv_bg = (ImageView) rootView.findViewById(R.id.tv_bg);
        iv_top_bg = (ImageView) rootView.findViewById(R.id.iv_top_bg);
        iv_left = (ImageView) rootView.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_title = (TextView) rootView.findViewById(R.id.tv_title_bar_title);
        // When row 0 is fully visible again after scrolling and the fragment is shown, the first
        // row's Android URL is handed to the delegate after 500 ms, unless something is already
        // playing.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstCompletelyVisibleItemPosition=((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                LogUtil.d("firstCompletelyVisibleItemPosition ="+firstCompletelyVisibleItemPosition+"---nowPosition = "+nowPosition);
                if (firstCompletelyVisibleItemPosition==0){
                    List tvBeans = mAdapter.getData();
                    if (tvBeans!=null&& tvBeans.size()>0){
                        TVBean tv = (TVBean) tvBeans.get(0);
                        LogUtil.d("isVisible ="+show+"scroll");
                        if (show) {
                            // Total time and interval are both 500 ms and onTick is empty, so the
                            // timer acts as a one-shot 500 ms delay that runs onFinish on the main
                            // thread.
                            new CountDownTimer(500, 500) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    // isPlay is checked when the delay ends, so playback started
                                    // during the wait is not restarted.
                                    if (!mDelegate.isPlay()) {
                                        //默认播放第一个频道
                                        mDelegate.onItemClick(0, tv.getOnlineUrlForandroid());
                                    }
                                }
                            }.start();
                        }
                    }
                    LogUtil.d("滑动到顶部");
                }

            }
        });
    }

    @Override
    public void showEmpty() {
        // Hides the top background as well, so an empty list shows no header artwork.
        super.showEmpty();
        iv_top_bg.setVisibility(View.GONE);
    }
    private TVBean noTv;
    @Override
    public void showListData(List list, boolean isRefresh) {
        super.showListData(list, isRefresh);
        //默认播放
        if (!isRefresh) {
            if (list!=null&&list.size()>0) {
                TVBean tv = (TVBean) list.get(0);
                noTv=tv;
                classid = tv.getId();
                mPresenter.setNowSelectId(tv.getId());
                nowId=""+tv.getId();
                nowOnlineName=tv.getOnlineName();
                nowPlayName=tv.getNowPlayingName();
                // Pauses the shared radio player so it does not play alongside the TV stream.
                if (ProjectApplication.getRadioPlayer().isPlaying()){
                    ProjectApplication.getRadioPlayer().pause();
                }
                // Sends the enter event (last argument true); the exit events in onTvChange,
                // onPause and onDestroy send the same identifiers with false.
                SmcicUtil.LiveInOut(""+tv.getId(), "", tv.getOnlineName(), "", "", tv.getNowPlayingName(), LiveInOutProto.LiveType.TV, "", "", true);
                new CountDownTimer(500,500){
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        // Both mDelegate and show are checked when the delay ends, so a fragment
                        // hidden within 500 ms does not start playing.
                        if (mDelegate!=null&& show){
                            mDelegate.onItemClick(0,tv);
                        }
                    }
                }.start();
            }
        }
    }
    @Override
    protected BaseListRecyclerAdapter generateAdapter() {
        // Stores the adapter in the inherited mAdapter field, which every handler in this class
        // reads, and routes row clicks back to this fragment.
        mAdapter = new NewsListAdapter(getContext(), new ArrayList<NewsListBean>());
        mAdapter.setListener(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        // Plain vertical list; the scroll listener in initView casts the layout manager to
        // LinearLayoutManager.
        return new LinearLayoutManager(getContext());
    }

    @Subscribe
    public void onTvChange(TvEvent tvEvent) {
        if (show) {
            nowVideoProgramBean=null;
            int position = tvEvent.position;
            // An id of 0 means the event's position is used as given.
            if (tvEvent.id != 0) {
                classid = tvEvent.id;
                TVListBean bean = (TVListBean) mAdapter.getData().get(1);
                //判断id 也就是 频道id

                for (int i = 0; i < bean.getTvBeans().size(); i++) {
                    if (((TVBean) bean.getTvBeans().get(i)).getId() == tvEvent.id) {
                        position=i;
                    }
                }
            }
            TVListBean bean = (TVListBean) mAdapter.getData().get(1);
            List lists = new ArrayList<>();
            for (int i = 0; i < bean.getTvBeans().size(); i++) {
                // Only the channel at position is checked and the rest unchecked; if position is
                // outside the channel list, lists stays empty and the event changes nothing.
                if (i == position) {
                    TVBean tv = (TVBean) bean.getTvBeans().get(i);
                    tv.setCheck(true);
                    lists.add(bean.getTvBeans().get(i));
                    lists.add(bean);
                    if (((TVBean) bean.getTvBeans().get(i)).getCateLists()!=null&&((TVBean) bean.getTvBeans().get(i)).getCateLists().size()>0) {
                        lists.addAll(((TVBean) bean.getTvBeans().get(i)).getCateLists());
                    }else {
                        LogUtil.d("add empty bean---");
                        List<NewsListBean> emptys = new ArrayList<>();
                        NewsListBean listBean = new NewsListBean();
                        // Placeholder row with a fixed list type, added when the channel has no
                        // categories, so the list still has a row after the channel header.
                        listBean.setListType(92939);
                        emptys.add(listBean);
                        lists.addAll(emptys);
                    }
                } else {
                    ((TVBean) bean.getTvBeans().get(i)).setCheck(false);
                }
            }
            //每次切换频道都可以统计
            if (lists.size()>0) {
                // Closes the statistics entry of the previous channel before the names are
                // overwritten, for example leaving channel 3 sends an exit for id "3" before nowId
                // becomes the new id.
                if(nowPlayName.length()>0) {
                    SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.TV, "", "", false);
                }
                TVBean tv = (TVBean) lists.get(0);
                nowId=""+tv.getId();
                nowOnlineName=tv.getOnlineName();
                nowPlayName=tv.getNowPlayingName();
                // Goes through showListData with isRefresh false, which also sends the new
                // channel's enter event and stores it as noTv.
                showListData(lists, false);
                mAdapter.notifyDataSetChanged();
                new CountDownTimer(500,500){
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        // Puts the seek bars back into live mode, in case a replay from the
                        // playbill left them visible, then plays the new channel.
                        mDelegate.hideFullSeek();
                        mDelegate.showSeek(false);
                        mDelegate.onItemClick(0,tv);
                    }
                }.start();
            }
        }
    }
    @Override
    public void onPause() {
        // Pauses playback and sends the exit event for the counted channel; the now fields are
        // kept, so onDestroy sends the exit again if nowPlayName is still non-empty.
        super.onPause();
        if (mDelegate!=null) {
            mDelegate.getmPlayer().pause();
        }
        if(nowPlayName.length()>0){
            SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.TV, "", "", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void showSheetDialog(String id) {
        // Asks the presenter for the programme menu of the given channel id.
        mPresenter.getTVMenu(id);
    }
    @Override
    public void onDestroy() {
        // Pauses, releases and detaches the player, sends the final exit event, then drops the
        // presenter and the EventBus registration.
        super.onDestroy();
        if (mDelegate.getmPlayer()!=null) {
            mDelegate.getmPlayer().pause();
            mDelegate.getmPlayer().release();
            mDelegate.detach();
        }
        if(nowPlayName.length()>0){
            SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.TV, "", "", false);
        }
        unbindPresenter();
        unRegisterEventBus();
    }

    protected int getPeekHeight() {
        // Uses the full screen height in pixels and returns five sixths of it with integer maths:
        // 1920 gives 1920 - 320 = 1600, and 2340 gives 2340 - 390 = 1950.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        //设置弹窗高度为屏幕高度的5/6
        return peekHeight - peekHeight * 1 / 6;
    }
    @Override
    public void bindPresenter(TVContract.Presenter presenter) {
        mPresenter = presenter;
    }
    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        show =isVisibleToUser;
        if (show){
            isStatics =true;
        }
        if (isStatics){
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen("看电视","","","看电视",true);
            }else {
                isStatics=false;
                SmcicUtil.appViewScreen("看电视","","","看电视",false);
            }
        }
        if (isVisibleToUser) {
            registerEventBus();
            if (iv_play!=null){
                iv_play.setVisibility(View.VISIBLE);
            }
            // Only runs once showListData has set noTv; before the first load there is nothing to
            // play.
            if (mDelegate!=null&&!mDelegate.isPlay()&&noTv!=null){
                //默认播放第一个频道
                new CountDownTimer(1000,500){
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        mDelegate.onItemClick(0,noTv);
                    }
                }.start();
            }
        }else {
            if(mDelegate!=null){
                LogUtil.d("play = cancel");
                if (mDelegate.isPlay()){
                    // Runs on top of the immediate reset below; when it fires after 1 s it resets
                    // again only if playback has started since then.
                    new CountDownTimer(1000,500){
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            if (mDelegate.isPlay()){
                                mDelegate.reset();
                                mDelegate.detach();
                            }
                        }
                    }.start();

                }

            }
            if (mDelegate!=null){
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads the channels through the presenter, and does nothing while no
        // presenter is bound.
        if (mPresenter != null) {
            mPresenter.getTVs(true);
        }
    }
    @Override
    protected void onLoadMore() {
        // More is only requested when the list has more than 5 rows, for the current classid; with
        // 4 rows the footer is turned off instead.
        if (mAdapter.getData()!=null&&mAdapter.getData().size()>5) {
            showLoadingFooter(true);
            mPresenter.loadMore(classid);
        }else {
            showLoadingFooter(false);
        }
    }
    @Override
    protected Refresh getRefresh() {
        // Wraps the SmartRefreshLayout with id sp as the base class's refresh control.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()){
            // Error row: shows the loading view again and reloads the channels with false.
            case R.id.common_net_error:
                showLoading();
                mPresenter.getTVs(false);
                break;
            // Opens the full live screen with the channel id, its Android URL and its "dar" value
            // as string extras, after stopping the inline player so the two do not play at once.
            case R.id.rl_tv_root:
                TVBean itemInfo= (TVBean) mAdapter.getItem(position);
                Intent intent =new Intent(getContext(), LiveActivity.class);
                intent.putExtra("id",itemInfo.getId()+"");
                intent.putExtra("path",itemInfo.getOnlineUrlForandroid());
                intent.putExtra("dar",itemInfo.getOnlineDar());
                if (mDelegate.isPlay()) {
                    mDelegate.reset();
                    mDelegate.detach();
                }
                IntentUtil.startIntent(getContext(),intent);
                break;
            // Both "more" views open the playbill of the channel in adapter row 0, or show a toast
            // when it has no menu.
            case R.id.iv_tv_more:
            case R.id.tv_more:
                //弹出详情
                if (mAdapter!=null&& mAdapter.getData()!=null&& mAdapter.getData().size()>0){
                    TVBean tv = (TVBean) mAdapter.getData().get(0);
                    if (tv.getOnlineMenuList()!=null&& tv.getOnlineMenuList().size()>0) {
                        int tempP =0;
                        // With no programme chosen, the row whose name equals the channel's
                        // now-playing name and whose state is 1 is marked as playing, and every
                        // other row is cleared. tempP keeps the last such index, or 0 if none
                        // match.
                        if (nowVideoProgramBean==null){
                            for (int i = 0; i< tv.getOnlineMenuList().size(); i++){
                                if (TextUtils.equals(tv.getNowPlayingName(), ((VideoProgramBean) tv.getOnlineMenuList().get(i)).getOlmName())){
                                    if(((VideoProgramBean) tv.getOnlineMenuList().get(i)).getState()==1) {
                                        ((VideoProgramBean) tv.getOnlineMenuList().get(i)).setNowPlay(true);
                                        nowVideoProgramBean=(VideoProgramBean) tv.getOnlineMenuList().get(i);
                                        tempP = i;
                                    }else {
                                        ((VideoProgramBean) tv.getOnlineMenuList().get(i)).setNowPlay(false);
                                    }
                                }else {
                                    ((VideoProgramBean) tv.getOnlineMenuList().get(i)).setNowPlay(false);
                                }
                            }
                        }else {
                            // With a chosen programme, the row with the same start time and name
                            // is marked instead, so the sheet reopens on the replay the user
                            // picked.
                            for (int i = 0; i< tv.getOnlineMenuList().size(); i++){
                                if (TextUtils.equals(nowVideoProgramBean.getOlmStartFull(), ((VideoProgramBean) tv.getOnlineMenuList().get(i)).getOlmStartFull())){
                                    LogUtil.d("show new MENU "+nowVideoProgramBean.getOlmName()+"____"+ ((VideoProgramBean) tv.getOnlineMenuList().get(i)).getOlmName());
                                    if (TextUtils.equals(nowVideoProgramBean.getOlmName(), ((VideoProgramBean) tv.getOnlineMenuList().get(i)).getOlmName())){
                                        ((VideoProgramBean) tv.getOnlineMenuList().get(i)).setNowPlay(true);
                                        tempP = i;
                                    }else {
                                        ((VideoProgramBean) tv.getOnlineMenuList().get(i)).setNowPlay(false);
                                    }

                                }else {
                                    ((VideoProgramBean) tv.getOnlineMenuList().get(i)).setNowPlay(false);
                                }
                            }
                        }
                        showNewMenu(tv.getOnlineMenuList(),tempP,tv.getOnlineMenuDays());
                    }else {
                        ToastUtil.showToast("暂无节目单信息");
                    }
                }
            break;
            case R.id.iv_pic:
                if (mAdapter!=null&& mAdapter.getData()!=null&& mAdapter.getData().size()>0) {
                    // Row click on a picture: sets up the jump for that row, then callOnClick runs
                    // whatever click listener the view has at that moment.
                    NewsListBean newsListBean = (NewsListBean) mAdapter.getData().get(position);
                    NewsListUtil.setNewsJumpWithSearchOrHome(view, newsListBean, "", "");
                    view.callOnClick();
                }
                break;
            case R.id.iv_play:
                // Keeps the button so setUserVisibleHint can show it again; it is hidden while the
                // first channel plays.
                iv_play = (ImageView) view;
                    view.setVisibility(View.GONE);
                    if (mDelegate!=null){
                                TVBean tv = (TVBean) mAdapter.getData().get(0);
                                //默认播放第一个频道
                                mDelegate.onItemClick(0, tv);
                    }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When hidden, pauses the player and then resets and detaches the delegate; becoming shown
        // again does not restart playback here.
        super.onHiddenChanged(hidden);
        if (hidden){
            mDelegate.getmPlayer().pause();
        }
        if (hidden){
            if (mDelegate!=null){
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }
    @Override
    public void showTvMenu(List olmMenuList) {
        int position = 0; // the program's presenter opens the playbill at its top
        View bsDialog = View.inflate(getContext(), R.layout.dia_sheet_playbill_new, null);
        List days =new ArrayList<>();
        days.add("1");
        days.add("1");
        days.add("1");
        days.add("1");
        days.add("1");
        days.add("1");
        days.add("1");
        recyclerView = (RecyclerView) bsDialog.findViewById(R.id.rv_common);
        View iv_close = bsDialog.findViewById(R.id.iv_close);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (olmMenuList != null && olmMenuList.size() > 0) {
            PlayBillAdapter adapter = new PlayBillAdapter(getContext(), olmMenuList);
            initTopData(bsDialog,new ArrayList<VideoWeekBean>(),adapter);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new OnCustomClickListener() {
                @Override
                public void onCustomerListener(View view, int position) {
                    //根据回看地址选择播放
                    VideoProgramBean bean = (VideoProgramBean) adapter.getData().get(position);
                    if (mDelegate!=null&& bean.getOlmReplayUrl()!=null&& bean.getOlmReplayUrl().length()>0) {
                        nowVideoProgramBean =(VideoProgramBean) adapter.getData().get(position);
                        mDelegate.showSeek(true);
                        mDelegate.showFullSeek();
                        TVBean temp =new TVBean();
                        temp.setNowPlayingName(nowVideoProgramBean.getOlmReplayName());
                        temp.setNewsTvCastSwitch(1);
                        temp.setOnlineUrlForandroid(nowVideoProgramBean.getOlmReplayUrl());
                        mDelegate.onItemClick(0,temp);
                        bottomSheetDialog.dismiss();
                    }
                }
                @Override
                public void onErrorClick() {
                }
            });
        }
        LogUtil.d("position = "+position);
        // Scrolls the sheet list straight to the row index, with no animation.
        layoutManager.scrollToPositionWithOffset(position,0);
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        bottomSheetDialog.setContentView(bsDialog);
        // The parent exists only after setContentView, so this lookup must follow it; the peek
        // height lets the sheet open at five sixths of the screen.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) bsDialog.getParent());
        mBehavior.setPeekHeight(getPeekHeight());
        bottomSheetDialog.show();
        //处理点击事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
            }
        });
    }
    /**
     * Opens the playbill sheet with the day tabs from days, scrolled to position. A programme with
     * a replay URL is played through a temporary TVBean that copies its cast fields; the seek bars
     * are hidden when its state is 1 and shown otherwise. A row without a replay URL but with
     * state 1 returns to the live channel noTv.
     */
    public void showNewMenu(List olmMenuList, int position, List<VideoWeekBean> days) {
        View bsDialog = View.inflate(getContext(), R.layout.dia_sheet_playbill_new, null);
        recyclerView = (RecyclerView) bsDialog.findViewById(R.id.rv_common);
        View iv_close = bsDialog.findViewById(R.id.iv_close);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (olmMenuList != null && olmMenuList.size() > 0) {
            PlayBillAdapter adapter = new PlayBillAdapter(getContext(), olmMenuList);
            initTopData(bsDialog,days,adapter);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new OnCustomClickListener() {
                @Override
                public void onCustomerListener(View view, int position) {
                    //根据回看地址选择播放
                    VideoProgramBean bean = (VideoProgramBean) adapter.getData().get(position);
                    if (mDelegate!=null&& bean.getOlmReplayUrl()!=null&& bean.getOlmReplayUrl().length()>0) {
                        //修改顶部，变成回看名字
                        NewsListAdapter listAdapter = (NewsListAdapter) mAdapter;
                        // The list header shows the replay name while that programme plays.
                        listAdapter.setTvTitle(bean.getOlmReplayName());
                        nowVideoProgramBean =(VideoProgramBean) adapter.getData().get(position);
                        if (nowVideoProgramBean.getState()==1){
                            //正在播放
                            mDelegate.showSeek(false);
                            mDelegate.hideFullSeek();
                        }else {
                            mDelegate.showSeek(true);
                            mDelegate.showFullSeek();
                        }
                        TVBean temp =new TVBean();
                        temp.setNowPlayingName(nowVideoProgramBean.getOlmReplayName());
                        temp.setNewsTvCastSwitch(nowVideoProgramBean.getNewsTvCastSwitch());
                        temp.setNewsTvCastUrl(nowVideoProgramBean.getOlmReplayUrl());
                        temp.setNewsTvCastTitle(nowVideoProgramBean.getNewsTvCastTitle());
                        temp.setNewsTvCastPoster(nowVideoProgramBean.getNewsTvCastPoster());
                        temp.setOnlineUrlForandroid(nowVideoProgramBean.getOlmReplayUrl());
                        mDelegate.onItemClick(0,temp);
                        bottomSheetDialog.dismiss();
                    }else {
                        // Rows with neither a replay URL nor state 1 are ignored, and the sheet
                        // stays open.
                        if (mDelegate!=null&&bean.getState()==1){
                            //修改顶部，变成回看名字
                            NewsListAdapter listAdapter = (NewsListAdapter) mAdapter;
                            listAdapter.setTvTitle(bean.getOlmReplayName());
                            nowVideoProgramBean =(VideoProgramBean) adapter.getData().get(position);
                            mDelegate.showSeek(false);
                            mDelegate.hideFullSeek();
                            mDelegate.onItemClick(0, noTv);
                            bottomSheetDialog.dismiss();
                        }
                    }
                }
                @Override
                public void onErrorClick() {
                }
            });
        }
        LogUtil.d("position = "+position);
        layoutManager.scrollToPositionWithOffset(position,0);
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        bottomSheetDialog.setContentView(bsDialog);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) bsDialog.getParent());
        mBehavior.setPeekHeight(getPeekHeight());
        bottomSheetDialog.show();
        //处理点击事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
            }
        });
    }
    /**
     * Binds up to seven fixed day cells from the layout to days: extra cells are made invisible,
     * and the day with active == 1 is highlighted. A day click highlights it, loads that day's
     * programmes by day id, replaces the adapter contents and scrolls to the chosen programme or
     * to the top. Afterwards the chosen programme is marked in the current adapter data.
     */
    private void initTopData(View bsDialog,List<VideoWeekBean> days,PlayBillAdapter adapter) {
        List<LinearLayout> ll =new ArrayList<>();
        List<TextView> tv_week =new ArrayList<>();
        List<TextView> tv_date =new ArrayList<>();
          LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5,ll_6,ll_7;
         ll_1 = (LinearLayout) bsDialog.findViewById(R.id.ll_1);
         ll_2 = (LinearLayout) bsDialog.findViewById(R.id.ll_2);
         ll_3 = (LinearLayout) bsDialog.findViewById(R.id.ll_3);
         ll_4 = (LinearLayout) bsDialog.findViewById(R.id.ll_4);
         ll_5 = (LinearLayout) bsDialog.findViewById(R.id.ll_5);
         ll_6 = (LinearLayout) bsDialog.findViewById(R.id.ll_6);
         ll_7= (LinearLayout) bsDialog.findViewById(R.id.ll_7);
        ll.add(ll_1);
        ll.add(ll_2);
        ll.add(ll_3);
        ll.add(ll_4);
        ll.add(ll_5);
        ll.add(ll_6);
        ll.add(ll_7);
        //初始化数据------这里固定7天
         TextView tv_day_1 = (TextView) bsDialog.findViewById(R.id.tv_day_1);
         TextView tv_day_2 = (TextView) bsDialog.findViewById(R.id.tv_day_2);
         TextView tv_day_3 = (TextView) bsDialog.findViewById(R.id.tv_day_3);
         TextView tv_day_4 = (TextView) bsDialog.findViewById(R.id.tv_day_4);
         TextView tv_day_5 = (TextView) bsDialog.findViewById(R.id.tv_day_5);
         TextView tv_day_6 = (TextView) bsDialog.findViewById(R.id.tv_day_6);
         TextView ll_day_7= (TextView) bsDialog.findViewById(R.id.tv_day_7);
        tv_week.add(tv_day_1);
        tv_week.add(tv_day_2);
        tv_week.add(tv_day_3);
        tv_week.add(tv_day_4);
        tv_week.add(tv_day_5);
        tv_week.add(tv_day_6);
        tv_week.add(ll_day_7);
        TextView tv_date_1 = (TextView) bsDialog.findViewById(R.id.tv_date_1);
        TextView tv_date_2 = (TextView) bsDialog.findViewById(R.id.tv_date_2);
        TextView tv_date_3 = (TextView) bsDialog.findViewById(R.id.tv_date_3);
        TextView tv_date_4 = (TextView) bsDialog.findViewById(R.id.tv_date_4);
        TextView tv_date_5 = (TextView) bsDialog.findViewById(R.id.tv_date_5);
        TextView tv_date_6 = (TextView) bsDialog.findViewById(R.id.tv_date_6);
        TextView ll_date_7= (TextView) bsDialog.findViewById(R.id.tv_date_7);
        tv_date.add(tv_date_1);
        tv_date.add(tv_date_2);
        tv_date.add(tv_date_3);
        tv_date.add(tv_date_4);
        tv_date.add(tv_date_5);
        tv_date.add(tv_date_6);
        tv_date.add(ll_date_7);
        // The cells are fixed at seven, and initDate indexes them by day index, so days is
        // expected to hold no more than seven entries.
        for (int i = 0; i < 7; i++) {
            if (i<days.size()){
                ll.get(i).setVisibility(View.VISIBLE);
                tv_week.get(i).setText(days.get(i).getWeek());
                tv_date.get(i).setText(days.get(i).getDay());
                if (days.get(i).getActive()==1){
                    if (firstBean==null){
                        firstBean=days.get(i);
                    }
                    initDate(days,i,ll,tv_week,tv_date);
                }
                // Copy of the loop index, because the click listener can only capture an
                // effectively final variable.
                int finalX = i;
                ll.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initDate(days, finalX,ll,tv_week,tv_date);
                        //请求数据
                        GetTvRadioMenuChannel getTvRadioMenuChannel =new GetTvRadioMenuChannel();
                        UseCaseHandler.getInstance().execute(getTvRadioMenuChannel, new GetTvRadioMenuChannel.RequestValues(days.get(finalX).getId()+""), new UseCase.UseCaseCallback<GetTvRadioMenuChannel.ResponseValues>() {
                            @Override
                            public void onSuccess(GetTvRadioMenuChannel.ResponseValues response) {
                                List<VideoProgramBean> mListInfo =response.getData();
                                if (mListInfo!=null&& mListInfo.size()>0){
                                    //更新数据
                                    int tempP =0;
                                    // Here only the start time is compared, and tempP keeps the
                                    // last matching row, for example a match at rows 2 and 5
                                    // scrolls to row 5.
                                    if (nowVideoProgramBean!=null) {
                                        for (int n = 0; n < mListInfo.size(); n++) {
                                            VideoProgramBean p = mListInfo.get(n);
                                            if (TextUtils.equals(nowVideoProgramBean.getOlmStartFull(), p.getOlmStartFull())){
                                                p.setNowPlay(true);
                                                tempP=n;
                                            }
                                        }
                                        adapter.clearList();
                                        adapter.addAllData(mListInfo);
                                        adapter.notifyDataSetChanged();
                                        TopSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
                                        smoothScroller.setTargetPosition(tempP);
                                        ((LinearLayoutManager) recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
                                    }else {
                                        adapter.clearList();
                                        adapter.addAllData(mListInfo);
                                        adapter.notifyDataSetChanged();
                                        TopSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
                                        smoothScroller.setTargetPosition(0);
                                        ((LinearLayoutManager) recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);

                                    }
                                }else {
                                    // An empty day replaces the list with a single string row
                                    // instead of programme beans.
                                    List strings =new ArrayList<>();
                                    strings.add("暂无");
                                    adapter.clearList();
                                    adapter.addAllData(strings);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                });
            }else {
                ll.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // Marks the playing row only when both start time and name match, then scrolls so that row
        // sits at the top; row 0 is used if nothing matches.
        if (nowVideoProgramBean!=null){
            int x =0;
            for (int n = 0; n < adapter.getData().size(); n++) {
                VideoProgramBean p = (VideoProgramBean) adapter.getData().get(n);
                if (TextUtils.equals(nowVideoProgramBean.getOlmStartFull(), p.getOlmStartFull())&&TextUtils.equals(nowVideoProgramBean.getOlmName(),p.getOlmName())){
                    p.setNowPlay(true);
                    x=n;
                }
            }
            TopSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
            smoothScroller.setTargetPosition(x);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
        }
    }
    /**
     * Walks every day: the chosen index gets active = 1 with the highlight colours and the others
     * get 0 with the plain ones, so at most one day stays active.
     */
    public void initDate(List<VideoWeekBean> days, int position,List<LinearLayout> lls,List<TextView> tv_week,List<TextView> tv_date) {
        for (int i = 0; i < days.size(); i++) {
            LinearLayout ll =lls.get(i);
            TextView week =tv_week.get(i);
            TextView date =tv_date.get(i);
            if (i==position){
                days.get(i).setActive(1);
                ll.setBackgroundColor(Color.parseColor("#FFF5E7"));
                week.setTextColor(Color.parseColor("#FE9807"));
                date.setTextColor(Color.parseColor("#FE9807"));
            }else {
                days.get(i).setActive(0);
                ll.setBackgroundColor(Color.parseColor("#fff9f9f9"));
                week.setTextColor(Color.parseColor("#999999"));
                date.setTextColor(Color.parseColor("#999999"));
            }
        }
    }
    /**
     * LinearSmoothScroller defaults to snapping to the nearest edge; both preferences here return
     * SNAP_TO_START, so the target row ends up aligned with the top (or left) of the list.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
