/*
 * Runs a radio-listening screen: a horizontal gallery of channels at the top, the selected
 * channel's play bill below, a strip of up to seven days for loading other days' schedules, and a
 * play button driving the application-wide radio player. The presenter's load reaches
 * showListData, which fills the gallery; each gallery selection sets radioChannelBean and path,
 * rebuilds the program list and, if already playing, restarts the player through onPlay. isPlay,
 * path and the nowId/nowOnlineName/nowPlayName trio are shared by the click handlers, EventBus
 * subscribers and lifecycle callbacks, and the trio pairs each LiveInOut "leave" (false) report
 * with the next "enter" (true) report. When the fragment is destroyed while audio plays, the
 * current channel is handed to the floating player through a RadioListEvent.
 */
package com.ixberix.qidian.module.media.channel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.adapter.PlayBillAdapter;
import com.ixberix.qidian.adapter.RadioChannelTopAdapter;
import com.ixberix.qidian.bean.MediaBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.bean.RadioChannelBean;
import com.ixberix.qidian.bean.RadioIntentBean;
import com.ixberix.qidian.bean.RadioMainBean;
import com.ixberix.qidian.bean.RadioProgramBean;
import com.ixberix.qidian.bean.VideoProgramBean;
import com.ixberix.qidian.bean.VideoWeekBean;
import com.ixberix.qidian.eventbus.AudioPlay;
import com.ixberix.qidian.eventbus.AudioPreparedEvent;
import com.ixberix.qidian.eventbus.NightModeEvent;
import com.ixberix.qidian.eventbus.RadioEvent;
import com.ixberix.qidian.eventbus.RadioListEvent;
import com.ixberix.qidian.module.media.usecase.GetTvRadioMenuChannel;
import com.ixberix.qidian.module.mine.myart.usecase.AddLive;
import com.ixberix.qidian.player.MediaPlayer;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.ProgressWheel;
import com.ixberix.qidian.widget.video.MediaController;
import com.ixberix.qidian.widget.video.MediaControllerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvalio.sxlogkit.pb.LiveInOutProto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * bindPresenter must run before initView, because initView calls mPresenter.getRadioChanel
 * directly and a null presenter would throw there.
 */
public class RadioChannelNewFragment extends BaseFragment implements RadioChannelContract.View, OnCustomClickListener {

    private RecyclerView rvTop;
    private RadioChannelTopAdapter radioChannelTopAdapter;
    private RecyclerView rv_radio_program;

    private ImageView iv_play;
    private ImageView iv_back;
    private ImageView iv_tv_more;
    /**
     * Taken from ProjectApplication rather than created here, so playback state can outlive this
     * fragment and is read again in onDestroy to decide whether to hand off to the floating
     * player.
     */
    private MediaPlayer mPlayer = ProjectApplication.getRadioPlayer();

    private PlayBillAdapter radioProgramNewAdapter;

    private TextView tv_name;
    private TextView tv_play_name;
    private TextView tv_more;
    private LinearLayout ll_waveview;
    private RelativeLayout rv_top_bg;

    /**
     * URL that onPlay hands to the player: the channel's live stream URL after a gallery selection
     * or a live-row click, or a program's replay URL after a replay-row click; null means onPlay
     * does nothing.
     */
    private String path;
    public static final String TAG = "radio_channel";
    /**
     * This fragment's view of whether audio should be playing; it is set by the play button,
     * program clicks, onPlay and the EventBus subscribers, and it decides whether a channel switch
     * restarts playback.
     */
    private boolean isPlay = false;
    private RadioChannelContract.Presenter mPresenter;
    private SmartRefresh smartRefresh;

    private ProgressBar progress;
    private RadioChannelBean radioChannelBean;
    /**
     * Index of the program whose state is 1 in the selected channel's menu; it is the scroll
     * target after a channel switch and is not reset between channels.
     */
    private int nowPosition = 0;//默认为第0个等于数组里面的第一个开始
    /**
     * nowId, nowOnlineName and nowPlayName describe the entry last reported as entered to
     * LiveInOut; every switch first sends the "leave" report with the old values, then overwrites
     * them and sends "enter", and an empty nowPlayName suppresses both reports.
     */
    private String nowId = "";//当前播放的电台ID
    private String nowPlayName = "";//当前正在播放的节目名
    private String nowOnlineName = "";//当前播放的电台名
    private String onlineName = "";
    private String onlinePlayName = "";
    private RadioIntentBean radioIntentBean;
    private RelativeLayout ll_base;
    private String onlineUrl = "";
    private String fragmentName;//fragment的名字
    private RecyclerView recyclerView;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Replay program currently chosen, or null while the live stream is selected; a day reload
     * uses its full start time to re-highlight the same program, and a channel selection clears
     * it.
     */
    private VideoProgramBean nowVideoProgramBean;
    /**
     * Set when the page becomes visible so that a "hidden" screen-view report is only sent after a
     * matching "visible" one.
     */
    private boolean isStatics = false;
    /**
     * Picture URL of the selected channel, loaded into the floating view's drawable when playback
     * starts.
     */
    private String imageurl;

    public RadioChannelNewFragment() {
        super(R.layout.frg_radio_new_channel);
    }

    /**
     * Called by the presenter with the loaded data; only the first element is used, and it must be
     * a RadioMainBean whose radio list has at least one entry because index 0 is read
     * unconditionally.
     */
    @Override
    public void showListData(List list, boolean isRefresh) {
        smartRefresh.close();
        ll_waveview.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            RadioMainBean radioMainBean = (RadioMainBean) list.get(0);
            //默认第一个
            radioMainBean.getRadio().get(0).setSelect(true);
            radioChannelTopAdapter = new RadioChannelTopAdapter(getActivity(), radioMainBean.getRadio());
            rvTop.setAdapter(radioChannelTopAdapter);
            // Scrolls to the position equal to the radio count; onItemSelected reduces positions
            // modulo the data size, so with 5 radios a selection at position 5 resolves to channel
            // 0.
            rvTop.smoothScrollToPosition(radioMainBean.getRadio().size());
            // The program adapter is created empty in initView and is only filled when a gallery
            // channel is selected.
            rv_radio_program.setAdapter(radioProgramNewAdapter);
        }
    }

    /**
     * Has an empty body; the argument is ignored.
     */
    public void setNowPlay(String nowPlay) {
    }

    /**
     * Binds the seven day cells of the layout to the given day list, highlights the day whose
     * active flag is 1, and gives each cell a click handler that fetches that day's schedule and
     * replaces the contents of playBillAdapter. Cells beyond the list length are INVISIBLE rather
     * than GONE so the remaining cells keep their positions; days beyond the seventh are not
     * shown. Because setOnClickListener replaces the previous listener, calling this again for a
     * new channel rebinds every visible cell.
     */
    private void initTopData(View view, List<VideoWeekBean> data, PlayBillAdapter playBillAdapter) {
        List<LinearLayout> lls = new ArrayList<>();
        List<TextView> days = new ArrayList<>();
        List<TextView> dates = new ArrayList<>();
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        LinearLayout ll_6 = view.findViewById(R.id.ll_6);
        LinearLayout ll_7 = view.findViewById(R.id.ll_7);
        lls.add(ll_1);
        lls.add(ll_2);
        lls.add(ll_3);
        lls.add(ll_4);
        lls.add(ll_5);
        lls.add(ll_6);
        lls.add(ll_7);
        TextView tv_day_1 = view.findViewById(R.id.tv_day_1);
        TextView tv_day_2 = view.findViewById(R.id.tv_day_2);
        TextView tv_day_3 = view.findViewById(R.id.tv_day_3);
        TextView tv_day_4 = view.findViewById(R.id.tv_day_4);
        TextView tv_day_5 = view.findViewById(R.id.tv_day_5);
        TextView tv_day_6 = view.findViewById(R.id.tv_day_6);
        TextView tv_day_7 = view.findViewById(R.id.tv_day_7);
        days.add(tv_day_1);
        days.add(tv_day_2);
        days.add(tv_day_3);
        days.add(tv_day_4);
        days.add(tv_day_5);
        days.add(tv_day_6);
        days.add(tv_day_7);
        TextView tv_date_1 = view.findViewById(R.id.tv_date_1);
        TextView tv_date_2 = view.findViewById(R.id.tv_date_2);
        TextView tv_date_3 = view.findViewById(R.id.tv_date_3);
        TextView tv_date_4 = view.findViewById(R.id.tv_date_4);
        TextView tv_date_5 = view.findViewById(R.id.tv_date_5);
        TextView tv_date_6 = view.findViewById(R.id.tv_date_6);
        TextView tv_date_7 = view.findViewById(R.id.tv_date_7);
        dates.add(tv_date_1);
        dates.add(tv_date_2);
        dates.add(tv_date_3);
        dates.add(tv_date_4);
        dates.add(tv_date_5);
        dates.add(tv_date_6);
        dates.add(tv_date_7);
        // Fixed at 7 because the layout has exactly seven cells; for example a 5-day list fills
        // cells 0 to 4 and hides cells 5 and 6.
        for (int i = 0; i < 7; i++) {
            if (i < data.size()) {
                lls.get(i).setVisibility(View.VISIBLE);
                days.get(i).setText(data.get(i).getWeek());
                dates.get(i).setText(data.get(i).getDay());
                if (data.get(i).getActive() == 1) {
                    initDate(data, i, lls, days, dates);
                }
                // A copy of the loop index is needed because the anonymous listener can only
                // capture effectively final locals.
                int finalI = i;
                lls.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initDate(data, finalI, lls, days, dates);
                        GetTvRadioMenuChannel getTvRadioMenuChannel = new GetTvRadioMenuChannel();
                        UseCaseHandler.getInstance().execute(getTvRadioMenuChannel,
                                new GetTvRadioMenuChannel.RequestValues(data.get(finalI).getId() + ""),
                                new UseCase.UseCaseCallback<GetTvRadioMenuChannel.ResponseValues>() {
                                    @Override
                                    public void onSuccess(GetTvRadioMenuChannel.ResponseValues response) {
                                        // This local list shadows the outer day list inside the
                                        // callback; from here on data means the programs returned
                                        // for the clicked day.
                                        List data = response.getData();
                                        if (data != null && data.size() > 0) {
                                            if (nowVideoProgramBean != null) {
                                                // Stays 0 when no program matches, so the list then
                                                // scrolls to the top; when several match, the last
                                                // match wins.
                                                int firtstPosition = 0;
                                                for (int position = 0; position < data.size(); position++) {
                                                    VideoProgramBean videoProgramBean = (VideoProgramBean) data.get(position);
                                                    // TextUtils.equals also treats two null start times
                                                    // as equal.
                                                    if (TextUtils.equals(nowVideoProgramBean.getOlmStartFull(), videoProgramBean.getOlmStartFull())) {
                                                        videoProgramBean.setNowPlay(true);
                                                        firtstPosition = position;
                                                    }
                                                }
                                                playBillAdapter.clearList();
                                                playBillAdapter.addAllData(data);
                                                playBillAdapter.notifyDataSetChanged();
                                                // TopSmoothScroller snaps the target row to the top
                                                // of the list instead of just bringing it into view.
                                                RadioChannelNewFragment.TopSmoothScroller scroller = new RadioChannelNewFragment.TopSmoothScroller(getActivity());
                                                scroller.setTargetPosition(firtstPosition);
                                                rv_radio_program.getLayoutManager().startSmoothScroll(scroller);

                                            } else {
                                                playBillAdapter.clearList();
                                                playBillAdapter.addAllData(data);
                                                playBillAdapter.notifyDataSetChanged();
                                                RadioChannelNewFragment.TopSmoothScroller scroller = new RadioChannelNewFragment.TopSmoothScroller(getActivity());
                                                scroller.setTargetPosition(0);
                                                rv_radio_program.getLayoutManager().startSmoothScroll(scroller);
                                            }
                                        } else {
                                            // An empty schedule is shown as a single placeholder
                                            // row holding the text "暂无" instead of a program bean.
                                            List list = new ArrayList();
                                            list.add("暂无");
                                            playBillAdapter.clearList();
                                            playBillAdapter.addAllData(list);
                                            playBillAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    // A failed request leaves the current list and the day
                                    // highlight unchanged.
                                    @Override
                                    public void onError() {

                                    }
                                }
                        );
                    }
                });
            } else {
                //gone 没有控件
                //inVisible 有控件 不显示
                lls.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Gives the cell at position the selected look (orange text on a light background) and every
     * other cell the unselected grey-on-white look; it walks data.size() cells, so each day entry
     * needs its own cell.
     */
    public void initDate(List data, int position, List<LinearLayout> lls, List<TextView> days, List<TextView> dates) {
        for (int i = 0; i < data.size(); i++) {
            LinearLayout ll = lls.get(i);
            TextView tvWeek = days.get(i);
            TextView tvDay = dates.get(i);
            if (i == position) {
                ll.setBackgroundColor(Color.parseColor("#FFF5E7"));
                tvWeek.setTextColor(Color.parseColor("#FE9807"));
                tvDay.setTextColor(Color.parseColor("#FE9807"));
                //选中
            } else {
                ll.setBackgroundColor(Color.parseColor("#ffffff"));
                tvWeek.setTextColor(Color.parseColor("#999999"));
                tvDay.setTextColor(Color.parseColor("#999999"));
                //未选中
            }
        }
    }

    /**
     * Shows the name of the first program as the current program; an empty list leaves the text
     * unchanged.
     */
    @Override
    public void showRadioProgramList(List<RadioProgramBean> listBeans) {
        smartRefresh.close();
        if (listBeans.size() > 0) {
            RadioProgramBean radioProgramBean = listBeans.get(0);
            tv_play_name.setText(radioProgramBean.getRamName());
        }
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    /**
     * Sets the music stream to 60 percent of its maximum using integer math, for example a maximum
     * of 15 gives 15 * 60 / 100 = 9; flag 0 means no volume UI is shown.
     */
    public void setVolumeHalf() {
        AudioManager audioManager = (AudioManager) ProjectApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  //获取系统最大音量
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * 60 / 100, 0);
        }
    }

    /**
     * Reports screen views only in visible/hidden pairs via isStatics, then pauses playback when
     * the page stops being visible to the user. It can be called before initView has created the
     * views, which is why each view is null-checked before use.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isStatics = true;
        }
        if (isStatics) {

            if (isVisibleToUser) {
                //页面埋点显示
                SmcicUtil.appViewScreen("听广播", "", "", "听广播", true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen("听广播", "", "", "听广播", false);
            }

        }


        LogUtil.d("isVisibleToUser = " + isVisibleToUser);
        // Only a playing player is paused; a prepared but paused player and the current path are
        // left intact so the play button can resume.
        if (!isVisibleToUser) {
            //暂停
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                if (ll_waveview != null)
                    ll_waveview.setVisibility(View.GONE);
                if (radioChannelTopAdapter != null) {
                    radioChannelTopAdapter.setPlay(false);
                }
                if (iv_play != null)
                    iv_play.setSelected(false);
                isPlay = false;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the subscribers below can run at any
        // point between those two calls.
        EventBus.getDefault().register(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        ll_waveview = rootView.findViewById(R.id.ll_waveview);
        progress = rootView.findViewById(R.id.progress);
        rv_top_bg = rootView.findViewById(R.id.rv_top_bg);
        // Starts with the same dark background the night-mode handler applies for night mode.
        rv_top_bg.setBackgroundResource(R.drawable.shape_444_7);
        radioProgramNewAdapter = new PlayBillAdapter(getContext(), new ArrayList<>());
        // Row click in the play bill. A row with a replay URL switches path to that replay; a row
        // without one switches back to the channel's live URL, but only when it is the current
        // live program (state 1). If audio is already playing, the old LiveInOut entry is closed
        // and a new one opened before onPlay restarts the player; otherwise the play button's own
        // handler is run instead.
        radioProgramNewAdapter.setListener(new OnCustomClickListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                VideoProgramBean data = radioProgramNewAdapter.getData().get(position);
                if (data.getOlmReplayUrl() != null && data.getOlmReplayUrl().length() > 0) {
                    //有回放链接，播放回放
                    nowVideoProgramBean = data;
                    // Exactly one row is marked as now playing, so the adapter highlights only the
                    // clicked program.
                    for (int i = 0; i < radioProgramNewAdapter.getData().size(); i++) {
                        if (i == position) {
                            radioProgramNewAdapter.getData().get(i).setNowPlay(true);
                        } else {
                            radioProgramNewAdapter.getData().get(i).setNowPlay(false);
                        }
                    }
                    radioProgramNewAdapter.notifyDataSetChanged();
                    path = data.getOlmReplayUrl();
                    tv_play_name.setText(data.getOlmReplayName().trim());
                    if (isPlay) {
                        //播放统计
                        if (nowPlayName.length() > 0)
                            SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", false);
                        // The statistics entry is recorded under the channel's id and its current
                        // live program name, even when a replay is what gets played.
                        nowId = radioChannelBean.getId() + "";//当前ID
                        nowOnlineName = radioChannelBean.getRadioName() + " " + radioChannelBean.getRadioChannel();
                        nowPlayName = radioChannelBean.getNowPlayingName();
                        if (nowPlayName.length() > 0)
                            SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", true);
                        onPlay();
                    } else {
                        // Runs the play button's listener; with an unprepared player that branch
                        // calls onPlay and opens the LiveInOut entry itself.
                        iv_play.callOnClick();
                    }


                } else {
                    //没链接，使用默认的直播
                    if (radioChannelBean != null && data.getState() == 1) {
                        for (int i = 0; i < radioProgramNewAdapter.getData().size(); i++) {
                            if (i == position) {
                                radioProgramNewAdapter.getData().get(i).setNowPlay(true);
                            } else {
                                radioProgramNewAdapter.getData().get(i).setNowPlay(false);
                            }
                        }
                        radioProgramNewAdapter.notifyDataSetChanged();
                        path = radioChannelBean.getRadioUrlForandroid();
                        tv_play_name.setText(radioChannelBean.getNowPlayingName().trim());

                        if (isPlay) {
                            //播放统计
                            if (nowPlayName.length() > 0)
                                SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", false);
                            nowId = radioChannelBean.getId() + "";//当前ID
                            nowOnlineName = radioChannelBean.getRadioName() + " " + radioChannelBean.getRadioChannel();
                            nowPlayName = radioChannelBean.getNowPlayingName();
                            if (nowPlayName.length() > 0)
                                SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", true);
                            onPlay();
                        } else {
                            iv_play.callOnClick();
                        }
                    }
                }

            }

            @Override
            public void onErrorClick() {

            }
        });
        ll_base = rootView.findViewById(R.id.ll_base);
        iv_play = rootView.findViewById(R.id.iv_play);
        iv_tv_more = rootView.findViewById(R.id.iv_tv_more);
        tv_more = rootView.findViewById(R.id.tv_more);
        // The text and the icon below open the same full-schedule sheet; before it opens, the
        // entry whose name equals the channel's now-playing name is marked as playing, comparing
        // names because the menu has no other link to the live program.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioChannelBean != null && radioChannelBean.getOnlineMenuList() != null) {
                    for (int i = 0; i < radioChannelBean.getOnlineMenuList().size(); i++) {
                        if (TextUtils.equals(radioChannelBean.getNowPlayingName(), radioChannelBean.getOnlineMenuList().get(i).getOlmName())) {
                            radioChannelBean.getOnlineMenuList().get(i).setNowPlay(true);
                        } else {
                            radioChannelBean.getOnlineMenuList().get(i).setNowPlay(false);
                        }
                    }
                    showTvMenu(radioChannelBean.getOnlineMenuList());
                }
            }
        });
        iv_tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioChannelBean != null && radioChannelBean.getOnlineMenuList() != null) {
                    for (int i = 0; i < radioChannelBean.getOnlineMenuList().size(); i++) {
                        if (TextUtils.equals(radioChannelBean.getNowPlayingName(), radioChannelBean.getOnlineMenuList().get(i).getOlmName())) {
                            radioChannelBean.getOnlineMenuList().get(i).setNowPlay(true);
                        } else {
                            radioChannelBean.getOnlineMenuList().get(i).setNowPlay(false);
                        }
                    }
                    showTvMenu(radioChannelBean.getOnlineMenuList());
                }
            }
        });
        radioIntentBean = new RadioIntentBean();
        // Play/pause toggle. With a prepared player, starting calls onPlay (a full reset and
        // re-prepare of path), sends an AddLive request for the channel and, when the floating
        // view is shown, updates its picture; stopping only pauses. With an unprepared player it
        // always starts via onPlay and opens a LiveInOut entry for the selected channel.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer.isPrepared()) {
                    if (!isPlay) {
                        isPlay = true;
                        onPlay();

                        // Reads radioChannelBean without a null check, so this branch expects a
                        // channel to have been selected already.
                        AddLive text = new AddLive(radioChannelBean.getId() + "");
                        UseCaseHandler.getInstance().execute(text, null, null);


                        iv_play.setSelected(true);
                        if (((BaseActivity) getActivity()).floatingDragger.floatingDraggedView.getVisibility() == View.VISIBLE) {

                            // A SimpleTarget sized Integer.MIN_VALUE in both directions asks Glide
                            // for the image at its original size; the result is stored in
                            // ProjectApplication.radioDrawable for the floating view to use.
                            Glide.with(ProjectApplication.getInstance())
                                    .asDrawable()
                                    .load(imageurl)
                                    .fitCenter()
                                    .into(new SimpleTarget<Drawable>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                              @Override
                                              public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                  ProjectApplication.radioDrawable = resource;
                                                  LogUtil.d("radioDrawable =" + resource);
                                              }
                                          }
                                    );
                            if (((BaseActivity) getActivity()).floatingDragger.floatingDraggedView != null) {
                                // After 500 ms the floating view is given whatever
                                // ProjectApplication.radioDrawable holds at that moment, which is
                                // the previous image, or null, if the Glide load has not finished
                                // yet.
                                new CountDownTimer(500, 500) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        ((BaseActivity) getActivity()).floatingDragger.floatingDraggedView.showMenuDraw(ProjectApplication.radioDrawable);
                                    }
                                }.start();
                            }
                        }
                        ll_waveview.setVisibility(View.VISIBLE);
                    } else {
                        isPlay = false;

                        iv_play.setSelected(false);
                        mPlayer.pause();
                        ll_waveview.setVisibility(View.GONE);
                    }
                } else {

                    iv_play.setSelected(true);
                    onPlay();
                    if (radioChannelBean != null) {
                        nowId = radioChannelBean.getId() + "";//当前ID
                        nowOnlineName = radioChannelBean.getRadioName() + " " + radioChannelBean.getRadioChannel();
                        nowPlayName = radioChannelBean.getNowPlayingName();
                        if (nowPlayName.length() > 0)
                            SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", true);

                    }

                }
            }
        });
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_play_name = rootView.findViewById(R.id.tv_play_name);
        rvTop = rootView.findViewById(R.id.rv_top);
        //使用画廊布局替换recyclerview的布局
        GalleryLayoutManager manager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);

        //设置滑动
        manager.attach(rvTop);

        manager.setItemTransformer(new Transformer());

        // Makes the centered channel current: clears any replay choice, loads path, image and
        // title from the channel, rebuilds the program list with the live program highlighted,
        // rebuilds the day strip and scrolls to the live program. If audio was playing, AddLive is
        // sent with nowId before it is updated, so it carries the channel being left; then the
        // LiveInOut reports are swapped and the new live stream is started.
        manager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                nowVideoProgramBean = null;
                // Maps the gallery position onto the data list, for example with 4 channels
                // position 6 becomes 6 % 4 = 2.
                position = position % (radioChannelTopAdapter.getData().size());
                LogUtil.d("position = " + position);
                radioChannelBean = radioChannelTopAdapter.getData().get(position);
                path = radioChannelBean.getRadioUrlForandroid();

                imageurl = radioChannelBean.getRadioPicurl();//记录当前电台的图片地址

                tv_name.setText(radioChannelBean.getRadioName() + " " + radioChannelBean.getRadioChannel());


                if (radioProgramNewAdapter != null) {
                    radioProgramNewAdapter.clearList();
                    // When several programs have state 1 the last one is kept; when none has,
                    // nowPosition keeps the value from the previously selected channel.
                    for (int i = 0; i < radioChannelBean.getOnlineMenuList().size(); i++) {
                        if (radioChannelBean.getOnlineMenuList().get(i).getState() == 1) {
                            nowPosition = i;
                        }
                    }
                    for (int i = 0; i < radioChannelBean.getOnlineMenuList().size(); i++) {
                        VideoProgramBean videoProgramBean = radioChannelBean.getOnlineMenuList().get(i);
                        if (videoProgramBean.getState() == 1) {
                            videoProgramBean.setNowPlay(true);
                        } else {
                            videoProgramBean.setNowPlay(false);
                        }
                    }
                    radioProgramNewAdapter.addAllData(radioChannelBean.getOnlineMenuList());
                    radioProgramNewAdapter.notifyDataSetChanged();
                    // The day strip is only rebuilt when the channel provides day data; otherwise
                    // the cells keep their previous content and listeners.
                    if (radioChannelBean.getOnlineMenuDays() != null) {
                        List<VideoWeekBean> data = radioChannelBean.getOnlineMenuDays();
                        initTopData(rootView, data, radioProgramNewAdapter);
                    }
                    RadioChannelNewFragment.TopSmoothScroller scroller = new RadioChannelNewFragment.TopSmoothScroller(getActivity());
                    scroller.setTargetPosition(nowPosition);
                    rv_radio_program.getLayoutManager().startSmoothScroll(scroller);
                }
                tv_play_name.setText(radioChannelBean.getNowPlayingName().trim());

                if (isPlay) {
                    AddLive text = new AddLive(nowId);
                    UseCaseHandler.getInstance().execute(text, null, null);


                    //播放统计
                    if (nowPlayName.length() > 0)
                        SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", false);
                    nowId = radioChannelBean.getId() + "";//当前ID
                    nowOnlineName = radioChannelBean.getRadioName() + " " + radioChannelBean.getRadioChannel();
                    nowPlayName = radioChannelBean.getNowPlayingName();
                    if (nowPlayName.length() > 0)
                        SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", true);
                    onPlay();
                }
            }
        });

        // Set up before the presenter's first load below, because showListData attaches the
        // adapter to this list.
        rv_radio_program = rootView.findViewById(R.id.rv_radio_program);
        rv_radio_program.setLayoutManager(new LinearLayoutManager(getContext()));

        smartRefresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        // Pull-to-refresh stops a prepared player and clears the play state before reloading,
        // since the reload replaces the channel list; showListData closes the refresh indicator
        // when the data arrives.
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (mPlayer.isPrepared()) {
                    mPlayer.stop();
                    isPlay = false;
                    iv_play.setSelected(isPlay);
                }
                mPresenter.getRadioChanel(false);
            }
        });
        mPresenter.getRadioChanel(true);
        // Stops the parent from intercepting touches so horizontal swipes reach the gallery;
        // returning false lets the gallery still handle the event itself.
        rvTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rvTop.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    //展示菜单列表
    public void showTvMenu(List<VideoProgramBean> list) {
        View shareView = View.inflate(getContext(), R.layout.dia_sheet_playbill, null);
        recyclerView = shareView.findViewById(R.id.rv_common);
        ImageView iv_close = shareView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (list != null && list.size() > 0) {
            PlayBillAdapter videoMenuAdapter = new PlayBillAdapter(getContext(), list);
            recyclerView.setAdapter(videoMenuAdapter);
        }
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        bottomSheetDialog.setContentView(shareView);

        // After setContentView the content's parent is the bottom-sheet container, so the behavior
        // can only be looked up once the content has been set.
        View parent = (View) shareView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(getPeekHeight());

        bottomSheetDialog.show();
    }

    /**
     * Returns two thirds of the screen height with integer math, for example 1920 - 1920 / 3 =
     * 1280 pixels.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        //设置弹窗高度为屏幕高度的2/3
        return peekHeight - peekHeight / 3;
    }


    /**
     * Smooth scroller that aligns the target item with the start of the list, the top for this
     * vertical list, instead of the nearest edge.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;//这里是SNAP_TO_Start
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * This and the contract methods below have empty bodies, so the presenter's refresh, paging,
     * empty and error signals change nothing on this screen.
     */
    @Override
    public void onCustomerListener(View view, int position) {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showLoadingFooter(boolean noMore) {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetError() {

    }


    /**
     * Has no thread mode, so EventBus runs it on the posting thread. With a prepared player the
     * event's flag resumes (through a full onPlay restart) or pauses; with an unprepared player
     * onPlay runs whatever the flag says, which sets isPlay back to true whenever path is set.
     */
    @Subscribe
    public void videoPreparedEvent(AudioPreparedEvent event) {
        LogUtil.d("isPlay = " + event.isPlay);
        isPlay = event.isPlay;
        if (ll_waveview != null)
            ll_waveview.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        if (mPlayer.isPrepared()) {
            if (isPlay) {
                onPlay();
                ll_waveview.setVisibility(View.VISIBLE);
            } else {
                mPlayer.pause();
                ll_waveview.setVisibility(View.GONE);
                radioChannelTopAdapter.setPlay(false);
            }
        } else {
            onPlay();
        }
    }

    /**
     * Only syncs the button and the wave animation with the reported state; it does not touch the
     * player.
     */
    @Subscribe
    public void onAudioPlay(AudioPlay audioPlay) {
        Log.e("ssssss", "audioPlay:" + audioPlay.isPlay);
        isPlay = audioPlay.isPlay;
        iv_play.setSelected(isPlay);
        if (ll_waveview != null)
            ll_waveview.setVisibility(isPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * Shrinks gallery items as they move away from the center: scale = 1 - |fraction| * 0.3, so
     * the centered item (fraction 0) keeps scale 1.0 and an item one slot away (fraction 1) gets
     * 0.7; the pivot sits at one third of the width and height.
     */
    public class Transformer implements GalleryLayoutManager.ItemTransformer {

        @Override
        public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
            item.setPivotX(item.getWidth() / 3f);
            item.setPivotY(item.getHeight() / 3f);
            float scale = 1 - Math.abs(fraction) * 0.3f;
            item.setScaleX(scale);
            item.setScaleY(scale);
        }
    }


    /**
     * Scrolls the gallery to the channel whose id matches the event, using index 0 when none
     * matches and the last index when several match. isPlay is set to true first, so the resulting
     * selection takes the playing branch and starts that channel's live stream.
     */
    @Subscribe
    public void onTabChange(RadioEvent radioEvent) {
        isPlay = true;
        if (radioChannelTopAdapter != null) {
            int position = 0;
            //查找事件对应电台的位置
            List<RadioChannelBean> data = radioChannelTopAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == (radioEvent.id)) {
                    position = i;
                }
            }
            rvTop.smoothScrollToPosition(position);
        }
        if (ll_waveview != null)
            ll_waveview.setVisibility(isPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the main thread because it changes views. The program adapter is notified so its
     * rows are redrawn for the new mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isNight(NightModeEvent isNight) {
        if (rv_top_bg != null) {
            if (isNight.isNight) {
                rv_top_bg.setBackgroundResource(R.drawable.shape_444_7);
            } else {
                rv_top_bg.setBackgroundResource(R.drawable.shape_f8_7);
            }
        }
        if (radioProgramNewAdapter != null) {
            radioProgramNewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Restarts playback from path: reset clears the previous source before the new path is set,
     * and prepareAsync prepares the new source without blocking the caller. An
     * IllegalStateException from prepareAsync resets the player again, yet isPlay is still set to
     * true.
     */
    private void onPlay() {
        if (path != null) {
            ll_waveview.setVisibility(View.VISIBLE);
            mPlayer.reset();
            mPlayer.setPath(path);
            try {
                mPlayer.prepareAsync();//准备
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mPlayer.reset();
            }
            isPlay = true;
        }
    }

    /**
     * Sends a LiveInOut "leave" for the open entry; nowPlayName is not cleared, so a later switch
     * sends another leave report for the same entry.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("mPlayer on stop");
        if (nowPlayName.length() > 0)
            SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", false);

    }

    /**
     * Stops (not pauses) the player when the fragment is hidden and resets the button and wave
     * view; isPlay itself is left unchanged.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("onHiddenChanged =" + hidden + "--- fragmentName =" + fragmentName);
        if (hidden) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    LogUtil.d("mPlayer on hidden");
                    mPlayer.stop();
                }
                if (ll_waveview != null)
                    ll_waveview.setVisibility(View.GONE);
                if (iv_play != null) {
                    iv_play.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("mPlayer on onPause");
    }

    /**
     * If audio is still playing when the fragment is destroyed, the current channel is described
     * as a NewsListBean, stored in ProjectApplication's now-playing fields, posted as a
     * RadioListEvent and passed to the activity's floating player so playback can continue there.
     * If nothing is playing, the floating radio is flagged off. Playing with no channel selected
     * leaves showRadio as it was.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        EventBus.getDefault().unregister(this);
        if (mPlayer.isPlaying()) {
            RadioListEvent data = new RadioListEvent();
            data.listBeans = null;
            if (radioChannelBean != null) {
                NewsListBean newsListBean = new NewsListBean();
                ProjectApplication.nowPlayId = radioChannelBean.getId() + "";
                ProjectApplication.nowName = radioChannelBean.getRadioName();
                ProjectApplication.nowPlayName = radioChannelBean.getNowPlayingName() + "";
                //电台名称
                newsListBean.setTopicName(radioChannelBean.getRadioName());
                newsListBean.setClassId(radioChannelBean.getId() + "");
                //名称
                newsListBean.setTitle(radioChannelBean.getNowPlayingName());
                //地址Bean
                MediaBean mediaBean = new MediaBean();
                // path is preferred because it may hold a replay URL chosen in the play bill; the
                // channel's live URL is only used when path is empty.
                if (path != null && path.length() > 0) {
                    mediaBean.setUrl(path);
                } else {
                    mediaBean.setUrl(radioChannelBean.getRadioUrlForandroid());
                }
                mediaBean.setPicUrl(radioChannelBean.getRadioPicurl());
                newsListBean.setAudioUrl(mediaBean);
                List<String> pics = new ArrayList<>();
                pics.add(radioChannelBean.getRadioPicurl());
                newsListBean.setListPicUrl(pics);
                data.now = newsListBean;
                ProjectApplication.showRadio = true;
                EventBus.getDefault().post(data);
                ((BaseActivity) getActivity()).floatingDragger.initRadio(data);
            }
        } else {
            ProjectApplication.showRadio = false;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pauses this fragment's pending Glide image loads once its views are gone.
        MyGlideUtils.pauseRequests(this);
    }


    @Override
    public void bindPresenter(RadioChannelContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * The name is only used in the log line of onHiddenChanged.
     */
    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    //播放器的操作
    class RadioMediaController extends MediaControllerAdapter implements View.OnClickListener {
        /**
         * Hides the fragment's iv_play field inside this class, so every use of iv_play here
         * refers to the button inside mRootView.
         */
        private ImageView iv_play;
        private ProgressWheel pb;
        private View mRootView;
        private MediaController.OnPlayClickListener mOnPlayClickListener;

        public RadioMediaController(View rootView) {
            this.mRootView = rootView;
            initView();
        }

        private void initView() {
            iv_play = mRootView.findViewById(R.id.iv_play);
            pb = mRootView.findViewById(R.id.pb);
            if (iv_play != null) {
                iv_play.setOnClickListener(this);
            }
        }

        @Override
        public void setOnPlayClickListener(MediaController.OnPlayClickListener listener) {
            this.mOnPlayClickListener = listener;
        }

        @Override
        public void showPlay() {
            if (iv_play != null)
                iv_play.setSelected(true);
        }

        @Override
        public void showPause() {
            if (iv_play != null)
                iv_play.setSelected(false);
        }

        @Override
        public void showBufferProgress(long percent) {
        }

        @Override
        public void onClick(View v) {
            // Only a view with the id iv_play_or_pause is handled; the listener receives the
            // button's selected state, and an empty RadioListEvent is posted first when a listener
            // is set.
            if (v.getId() == R.id.iv_play_or_pause) {
                if (mOnPlayClickListener != null) {
                    EventBus.getDefault().post(new RadioListEvent());
                }
                mOnPlayClickListener.onClickPlay(iv_play.isSelected());
            }
        }
    }

}
