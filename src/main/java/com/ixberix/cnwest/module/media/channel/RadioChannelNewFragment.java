/*
 * Shows a horizontal gallery of radio channels and plays the selected one through the radio player
 * held by the application. initView registers for EventBus events and asks the presenter for
 * channels, and the presenter answers through showListData, which installs the gallery adapter.
 * Each gallery selection stores the channel, its stream path and its program menu, and refills the
 * playbill list. The play button and several event handlers share the isPlay flag and call onPlay,
 * which resets the player and prepares the stored path asynchronously. The nowId, nowOnlineName
 * and nowPlayName fields hold the stream last reported as started, so each later stop report names
 * the same stream.
 */
package com.ixberix.cnwest.module.media.channel;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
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

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.PlayBillAdapter;
import com.ixberix.cnwest.adapter.RadioChannelTopAdapter;
import com.ixberix.cnwest.bean.RadioChannelBean;
import com.ixberix.cnwest.bean.RadioIntentBean;
import com.ixberix.cnwest.bean.RadioMainBean;
import com.ixberix.cnwest.bean.RadioProgramBean;
import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.eventbus.AudioPlay;
import com.ixberix.cnwest.eventbus.AudioPreparedEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.RadioEvent;
import com.ixberix.cnwest.eventbus.RadioListEvent;
import com.ixberix.cnwest.model.channel.RadioChannelModelImpl;
import com.ixberix.cnwest.module.media.channel.usecase.GetRadioMain;
import com.ixberix.cnwest.player.MediaPlayer;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.ProgressWheel;
import com.ixberix.cnwest.widget.video.MediaController;
import com.ixberix.cnwest.widget.video.MediaControllerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvalio.sxlogkit.pb.LiveInOutProto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioChannelNewFragment extends BaseFragment implements RadioChannelContract.View, OnCustomClickListener {

    public static final String TAG = "radio_channel";
    /**
     * Created in initCommonView, replaced by bindPresenter and set to null by unbindPresenter
     * during onDestroy.
     */
    private RadioChannelContract.Presenter mPresenter;
    private SmartRefresh smartRefresh;
    private ImageView iv_back,iv_play,iv_tv_more;
    private RecyclerView recyclerView;
    /**
     * Taken from the application when the fragment is constructed instead of being created here,
     * so playback state may also be changed by code outside this fragment.
     */
    private MediaPlayer mPlayer =  ProjectApplication.getRadioPlayer();
    private BottomSheetDialog bottomSheetDialog;
    private LinearLayout ll_base,ll_waveview;
    private TextView tv_more,tv_name,tv_play_name;
    /**
     * Whether the fragment treats playback as on. A new gallery selection checks it to decide
     * whether to switch streams at once.
     */
    private boolean isPlay = false;
    private RadioChannelTopAdapter radioChannelTopAdapter;
    private PlayBillAdapter radioProgramNewAdapter;
    private RecyclerView rvTop,rv_radio_program;
    private RadioChannelBean radioChannelBean;
    /**
     * Stream URL of the selected channel. onPlay does nothing while this is null, which is the
     * case until the gallery first reports a selection.
     */
    private String path;
    private String imageurl;
    private ProgressBar progress;
    private RadioIntentBean radioIntentBean;
    /**
     * Pairs each visible screen-view report with one hidden report. It is set when the fragment
     * becomes visible and cleared once the hidden report is sent, so a hide with no earlier show
     * sends nothing.
     */
    private boolean isStatics = false;
    private RelativeLayout rv_top_bg;
    /**
     * Index of the entry flagged as now playing in the selected channel's menu. If several entries
     * are flagged the last one wins, and if none is flagged it keeps the value from the previous
     * channel.
     */
    private int nowPosition = 0;
    /**
     * Identifiers of the stream for which a start LiveInOut report was last sent. An empty
     * nowPlayName suppresses both start and stop reports.
     */
    private String nowId = "";
    private String nowPlayName = "";
    private String nowOnlineName = "";

    public RadioChannelNewFragment() {
        super(R.layout.frg_radio_new_channel);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        mPresenter = new RadioChannelPresenter(this, new GetRadioMain(),new RadioChannelModelImpl());
    }

    /**
     * Sets the music stream directly with flags 0, so no system volume panel is shown. Integer
     * division truncates: a maximum of 7 gives 420 / 100 = 4.
     */
    public void setVolumeHalf(){
        AudioManager audioManager = (AudioManager)ProjectApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // The target volume is 60 percent of the stream maximum. A maximum of 15 gives 9.
        int m = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int value = m * 60 / 100;
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        }
    }

    /**
     * Reports the screen as entered or left. When the fragment becomes invisible while audio
     * plays, it also pauses the player, resets the play UI and sends a stop report for the stream
     * recorded in the now fields.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            isStatics = true;
        if (isStatics) {
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen("听广播", "", "", "听广播", true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen("听广播", "", "", "听广播", false);
            }
        }
        // The null check on ll_waveview skips this block when the hint arrives before initView has
        // bound the views.
        if(!isVisibleToUser && ll_waveview != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            ll_waveview.setVisibility(View.GONE);
            if (radioChannelTopAdapter != null) {
                radioChannelTopAdapter.setPlay(false);
            }
            iv_play.setSelected(false);
            isPlay = false;
            if (nowPlayName.length() > 0) {
                SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", false);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Registration happens here but unregistration only in onDestroy, so events can still
        // arrive after the view is destroyed.
        EventBus.getDefault().register(this);
        ll_waveview = rootView.findViewById(R.id.ll_waveview);
        progress = rootView.findViewById(R.id.progress);
        rv_top_bg = rootView.findViewById(R.id.rv_top_bg);

        // Picks the starting background from the application's night mode. Later changes arrive
        // through isNight.
        boolean isNightMode = ProjectApplication.isInNightMode();
        if (isNightMode){
            rv_top_bg.setBackgroundResource(R.drawable.shape_444_7);
        }else {
            rv_top_bg.setBackgroundResource(R.drawable.shape_f8_7);
        }


        // Starts empty and is attached to rv_radio_program only in showListData, after the first
        // channel load.
        radioProgramNewAdapter =  new PlayBillAdapter(getContext(),new ArrayList());

        ll_base = rootView.findViewById(R.id.ll_base);
        iv_play = rootView.findViewById(R.id.iv_play);
        iv_tv_more = rootView.findViewById(R.id.iv_tv_more);
        tv_more = rootView.findViewById(R.id.tv_more);
        // Flags the menu entry whose olmName equals the channel's now-playing name and clears the
        // flag on all others, then opens the playbill sheet. iv_tv_more below does the same.
        // TextUtils.equals counts two nulls as equal.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioChannelBean != null && radioChannelBean.getOnlineMenuList() != null){
                    for (int i = 0; i < radioChannelBean.getOnlineMenuList().size(); i++) {
                        if (TextUtils.equals(radioChannelBean.getNowPlayingName(),radioChannelBean.getOnlineMenuList().get(i).getOlmName())){
                            radioChannelBean.getOnlineMenuList().get(i).setNowPlay(true);
                        }else {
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
                if (radioChannelBean != null && radioChannelBean.getOnlineMenuList() != null){
                    for (int i = 0; i < radioChannelBean.getOnlineMenuList().size(); i++) {
                        if (TextUtils.equals(radioChannelBean.getNowPlayingName(),radioChannelBean.getOnlineMenuList().get(i).getOlmName())){
                            radioChannelBean.getOnlineMenuList().get(i).setNowPlay(true);
                        }else {
                            radioChannelBean.getOnlineMenuList().get(i).setNowPlay(false);
                        }
                    }
                    showTvMenu(radioChannelBean.getOnlineMenuList());
                }
            }
        });
        radioIntentBean = new RadioIntentBean();
        // When the player is prepared, the button toggles between onPlay, which re-prepares from
        // path rather than resuming, and pause. Otherwise it records the current channel as the
        // reported stream, sends a start report and calls onPlay.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer.isPrepared()) {
                    if (!isPlay) {
                        isPlay = true;
                        onPlay();
                        iv_play.setSelected(true);
                        ll_waveview.setVisibility(View.VISIBLE);
                    } else {
                        isPlay = false;
                        iv_play.setSelected(false);
                        mPlayer.pause();
                        ll_waveview.setVisibility(View.GONE);
                    }
                } else {
                    // The button is selected before preparation finishes, so it shows the playing
                    // state while the stream loads.
                    iv_play.setSelected(true);
                    if (radioChannelBean != null) {
                        nowId = radioChannelBean.getId() + "";
                        nowOnlineName = radioChannelBean.getRadioName();
                        nowPlayName = radioChannelBean.getNowPlayingName();
                    }
                    if (nowPlayName.length() > 0) {
                        SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", true);
                    }
                    onPlay();
                }
            }
        });
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_play_name = rootView.findViewById(R.id.tv_play_name);
        rvTop = rootView.findViewById(R.id.rv_top);
        // Horizontal gallery over rvTop. Transformer shrinks items by their distance from the
        // centre, and the listener below drives all channel selection.
        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        galleryLayoutManager.attach(rvTop);
        galleryLayoutManager.setItemTransformer(new Transformer());
        galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                // Maps the gallery position onto the data list. With 5 channels, position 7 gives
                // index 2.
                int realPosition = position % radioChannelTopAdapter.getData().size();
                LogUtil.d("position = " + realPosition);
                radioChannelBean = (RadioChannelBean) radioChannelTopAdapter.getData().get(realPosition);
                path = radioChannelBean.getRadioUrlForandroid();
                imageurl = radioChannelBean.getRadioPicurl();
                tv_name.setText(radioChannelBean.getRadioName());

                // Refills the playbill with the new channel's menu and scrolls so its now-playing
                // entry sits at the top.
                if (radioProgramNewAdapter != null) {
                    radioProgramNewAdapter.clearList();
                    for (int i = 0; i < radioChannelBean.getOnlineMenuList().size(); i++) {
                        if (radioChannelBean.getOnlineMenuList().get(i).isNowPlay()) {
                            nowPosition = i;
                        }
                    }
                    radioProgramNewAdapter.addAllData(radioChannelBean.getOnlineMenuList());
                    radioProgramNewAdapter.notifyDataSetChanged();
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getActivity());
                    topSmoothScroller.setTargetPosition(nowPosition);
                    ((LinearLayoutManager) rv_radio_program.getLayoutManager()).startSmoothScroll(topSmoothScroller);
                }

                tv_play_name.setText("正在播放:"+radioChannelBean.getNowPlayingName().trim());
                // While playing, a new selection switches streams. It sends a stop report for the
                // old identifiers, records the new channel, sends a start report, and onPlay
                // resets the player with the new path.
                if (isPlay){
                    if (nowPlayName.length() > 0) {
                        SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", false);
                    }
                    if (radioChannelBean!=null) {
                        nowId = radioChannelBean.getId() + "";
                        nowOnlineName = radioChannelBean.getRadioName();
                        nowPlayName = radioChannelBean.getNowPlayingName();
                    }
                    if (nowPlayName.length() > 0) {
                        SmcicUtil.LiveInOut(nowId, "", nowOnlineName, "", "", nowPlayName, LiveInOutProto.LiveType.AUDIO, "", "", true);
                    }
                    onPlay();

                }
            }
        });

        rv_radio_program = rootView.findViewById(R.id.rv_radio_program);
        rv_radio_program.setLayoutManager(new LinearLayoutManager(getContext()));
        SmartRefreshLayout sp = rootView.findViewById(R.id.sp);
        smartRefresh = new SmartRefresh(sp);
        // Pull-to-refresh stops a prepared player and clears the play state before reloading. It
        // passes false, whereas the first load in this method passes true.
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPlayer.isPrepared()) {
                    mPlayer.stop();
                    isPlay = false;
                    iv_play.setSelected(false);
                }
                mPresenter.getRadioChanel(false);
            }

        });


        mPresenter.getRadioChanel(true);

        // Stops the parent from intercepting touches that start on the gallery, so horizontal
        // swipes are not taken by an enclosing view. Returning false lets the RecyclerView still
        // handle the event.
        rvTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rvTop.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


    }

    /**
     * Builds a new bottom sheet on every call and stores it in bottomSheetDialog, which the close
     * button cancels. A null or empty list still shows the sheet, with no adapter set.
     */
    public void showTvMenu(List<VideoProgramBean> menuPlaybillBeans) {
        View inflate = View.inflate(getContext(), R.layout.dia_sheet_playbill, null);
        recyclerView = inflate.findViewById(R.id.rv_common);
        ImageView imageView = inflate.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (menuPlaybillBeans!=null && menuPlaybillBeans.size()>0){
            PlayBillAdapter playBillAdapter = new PlayBillAdapter(getContext(),menuPlaybillBeans);
            recyclerView.setAdapter(playBillAdapter);
        }
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        bottomSheetDialog.setContentView(inflate);
        // The inflated view only has a parent, the sheet container, after setContentView. That is
        // why this lookup must follow it.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) inflate.getParent());
        behavior.setPeekHeight(getPeekHeight());
        bottomSheetDialog.show();

    }
    /**
     * Two thirds of the screen height using integer division. 1920 pixels gives 1920 - 640 = 1280,
     * and 2000 gives 2000 - 666 = 1334.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;

    }

    /*
    接收音频准备事件
     */
    @Subscribe
    public void videoPreparedEvent(AudioPreparedEvent preparedEvent) {
        LogUtil.d("isPlay = " + preparedEvent.isPlay);
        isPlay = preparedEvent.isPlay;
        if (ll_waveview != null) {
            ll_waveview.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        }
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

    /*
    接收列表播放事件
     */
    @Subscribe
    public void onAudioPlay(AudioPlay event) {
        Log.e("ssssss","audioPlay:"+event.isPlay);
        isPlay = event.isPlay;
        iv_play.setSelected(isPlay);
        if (ll_waveview!=null)
            ll_waveview.setVisibility(isPlay?View.VISIBLE:View.GONE);
    }

    @Subscribe
    public void onTabChange(RadioEvent event) {
        isPlay = true;

        if (radioChannelTopAdapter!=null){
            List<RadioChannelBean> data = radioChannelTopAdapter.getData();
            int position = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == event.id){
                    position = i;
                }
            }
            rvTop.smoothScrollToPosition(position);
        }
        if (ll_waveview!=null)
            ll_waveview.setVisibility(isPlay?View.VISIBLE:View.GONE);
    }

    /**
     * Runs on the main thread because it changes views. It recolours the header and redraws the
     * playbill so its rows bind again.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void isNight(NightModeEvent nightModeEvent){
        if (rv_top_bg !=null){
            if (nightModeEvent.isNight){
                rv_top_bg.setBackgroundResource(R.drawable.shape_444_7);
            }else {
                rv_top_bg.setBackgroundResource(R.drawable.shape_f8_7);
            }
        }
        if (radioProgramNewAdapter!=null){
            radioProgramNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置播放器并异步准备当前频道
     */
    private void onPlay() {
        if (path != null) {
            ll_waveview.setVisibility(View.VISIBLE);
            mPlayer.reset();
            mPlayer.setPath(path);
            try {
                mPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mPlayer.reset();
            }
            isPlay = true;
        }

    }

    /**
     * Uses only the first RadioMainBean. It marks that bean's first channel as selected, installs
     * a new gallery adapter on each load and scrolls back to the start. A null or empty list
     * leaves the existing adapters in place.
     */
    @Override
    public void showListData(List list, boolean isLoadRefresh) {
        smartRefresh.close();
        if (list!=null  && list.size()>0){
            RadioMainBean datum = (RadioMainBean) list.get(0);
            ((RadioChannelBean)datum.getRadio().get(0)).setSelect(true);
            radioChannelTopAdapter = new RadioChannelTopAdapter(getActivity(), datum.getRadio());
            rvTop.setAdapter(radioChannelTopAdapter);
            rvTop.smoothScrollToPosition(0);
            rv_radio_program.setAdapter(radioProgramNewAdapter);
        }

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

    @Override
    public void showLoadingFooter(boolean isShow) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onCustomerListener(View v, int position) {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("mPlayer on stop");
    }

    /**
     * When hidden during playback, the player is stopped rather than paused, unlike
     * setUserVisibleHint, and the play UI is reset.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            if (mPlayer!=null && mPlayer.isPlaying()){
                LogUtil.d("mPlayer on onPause");
                mPlayer.stop();
                ll_waveview.setVisibility(View.GONE);
                if (iv_play!=null){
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
     * Clears the presenter and ends the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses image loads bound to this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyGlideUtils.pauseRequests(this);
    }

    @Override
    public void bindPresenter(RadioChannelContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.mPresenter = null;
    }

    /**
     * Shows the first program in the list as the current one. An empty list leaves the label
     * unchanged.
     */
    @Override
    public void showRadioProgramList(List<RadioProgramBean> list) {
        smartRefresh.close();
        if (list.size() > 0) {
            tv_play_name.setText("正在播放:"+list.get(0).getRamName());
        }
    }

    /**
     * 电台播放控制面板
     */
    class RadioMediaController extends MediaControllerAdapter implements View.OnClickListener {
        private View mRootView;
        /**
         * Shadows the fragment's iv_play field and is looked up inside the root view passed to the
         * constructor.
         */
        private ImageView iv_play;
        private ProgressWheel pb;
        private MediaController.OnPlayClickListener mOnPlayClickListener;

        public RadioMediaController(View rootView) {
            mRootView = rootView;
            initView();
        }

        private void initView() {
            iv_play = mRootView.findViewById(R.id.iv_play);
            pb = mRootView.findViewById(R.id.pb);
            // 设置按钮监听
            if (iv_play != null) {
                iv_play.setOnClickListener(this);
            }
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
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_play_or_pause) {
                if (mOnPlayClickListener != null) {
                    EventBus.getDefault().post(new RadioListEvent());
                    mOnPlayClickListener.onClickPlay(iv_play.isSelected());
                }
            }
        }

        @Override
        public void setOnPlayClickListener(MediaController.OnPlayClickListener listener) {
            mOnPlayClickListener = listener;
        }

        @Override
        public void showBufferProgress(long cacheBytes) {

        }
    }

    public void setNowPlay(String name){
    }

    /**
     * Snaps the target row to the start in both directions, so the now-playing entry ends at the
     * top of the list instead of just coming into view.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller (Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    // 画廊动画
    public class Transformer implements GalleryLayoutManager.ItemTransformer {

        @Override
        public void transformItem(final GalleryLayoutManager layoutManager, View item, float fraction) {
            item.setPivotX(item.getWidth() / 3f);
            item.setPivotY(item.getHeight()  / 3f);
            float scale = 1 - Math.abs(fraction) * 0.3f;
            item.setScaleX(scale);
            item.setScaleY(scale);
        }
    }

}
