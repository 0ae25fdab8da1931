/*
 * Plays a live stream from the "path" argument and lists programs below it in a refreshable list.
 * A single TextureView is moved between two places. One is the rl_controller area in the layout,
 * which uses the small controller; the other is a FullScreenView added to the window, which uses
 * the full-screen controller. showItemVideo and showFullVideo switch the player's texture and
 * controller together with the views. Both controllers share one full-screen listener and one play
 * listener. initView asks the bound presenter for the program list, and showListData scrolls to
 * the program on air now.
 */
package com.ixberix.cnwest.module.media.live;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.LiveProgramAdapter;
import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.MediaPlayer;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.widget.video.FullScreenMediaController;
import com.ixberix.cnwest.widget.video.FullScreenView;
import com.ixberix.cnwest.widget.video.ItemMediaController;
import com.ixberix.cnwest.widget.video.MediaController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

/**
 * 直播
 */
public class LiveFragment extends BaseRefreshFragment implements LiveContract.View {
    private LiveContract.Presenter mPresenter;
    /**
     * Created in the constructor, so the listeners, initView and onResume can use it without a
     * null check.
     */
    private MediaPlayer mPlayer;
    private TextureView mVideoView;
    private View mTopControllerView;
    private ItemMediaController mItemMediaController;
    private FullScreenMediaController mFullScreenMediaController;
    private View mFullScreenControllerView;
    private RelativeLayout mTopRoot;
    private FullScreenView mFullView;
    private ImageView iv_back;
    private String mPath;
    private String mId;
    private String dar;

    /**
     * One fill-parent params object reused for every view moved into mTopRoot or mFullView.
     */
    private RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    public LiveFragment() {
        super(R.layout.frg_live);
        mPlayer = new CustomIjkPlayer();
    }

    /**
     * The flag is the controller's current state: false means the small player is showing, so it
     * switches to full screen; true switches back.
     */
    MediaController.OnFullClickListener clickFullListener = new MediaController.OnFullClickListener() {
        @Override
        public void onChange(boolean isFullScreen) {
            if (!isFullScreen) {
                showFullVideo();
            } else {
                showItemVideo();
            }
        }
    };
    /**
     * The flag is the current playing state, so false means start. An unprepared player gets its
     * path again and is prepared asynchronously. The layout then follows the device orientation.
     */
    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean play) {
            if (!play) {
                if (mPlayer.isPrepared()) {
                    mPlayer.play();
                } else {
                    mPlayer.setPath(mPath);
                    mPlayer.prepareAsync();
                }
                if (ViewHelper.isLandScape(getContext())) {
                    showFullVideo();
                } else {
                    showItemVideo();
                }
            } else {
                mPlayer.pause();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Loading is shown and the list requested only if bindPresenter ran before initView.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData();
        }
        mVideoView = new TextureView(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mTopControllerView = inflater.inflate(R.layout.common_live_video_controller, null);
        //视频小屏播放控制
        mItemMediaController = new ItemMediaController(mTopControllerView);
        mItemMediaController.setOnFullClickListener(clickFullListener);
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        // Both controllers hide the seek bar, and the full-screen one also turns sharing off.
        mItemMediaController.showSeekBar(false);
        mFullScreenControllerView = inflater.inflate(R.layout.common_full_screen_video_controller, null);
        mFullScreenMediaController = new FullScreenMediaController(mFullScreenControllerView);
        //视频大屏播放控制
        mFullScreenMediaController.setOnFullClickListener(clickFullListener);
        mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mFullScreenMediaController.showSeekBar(false);
        mFullScreenMediaController.setShare(false);
        mTopRoot = (RelativeLayout) rootView.findViewById(R.id.rl_controller);
        MyViewUtil.setViewRatio(getContext(), mTopRoot, 16, 9);
        mFullView = new FullScreenView(getContext());
        // Back in the full-screen view returns to the small player instead of leaving the screen.
        mFullView.setPressedListener(new FullScreenView.OnBackPressedListener() {
            @Override
            public void OnPressed() {
                showItemVideo();
            }
        });

        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The path must be read before setPath and prepareAsync below; LiveActivity always
        // supplies these three keys.
        Bundle arguments = getArguments();
        mPath = (String) arguments.get("path");
        mId = (String) arguments.get("id");
        dar = (String) arguments.get("dar");

        ((CustomIjkPlayer) mPlayer).setmUpdate(true, dar);
        mPlayer.setPath(mPath);
        // Pauses the app's audio through its notification so it does not play over the stream.
        // This runs only when both the radio player and the notification exist.
        if (ProjectApplication.getRadioPlayer() != null
                && ProjectApplication.getInstance().getAudioNotification() != null) {
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
        // If prepareAsync throws IllegalStateException, the player is reset and showItemVideo is
        // skipped. The small player area then stays empty until play is pressed.
        try {
            mPlayer.prepareAsync();
            showItemVideo();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mPlayer.reset();
        }
    }

    @Override
    protected BaseListRecyclerAdapter generateAdapter() {
        // Starts with an empty list; showListData fills it from the presenter.
        return new LiveProgramAdapter(getContext(), new ArrayList());
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {

        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void bindPresenter(LiveContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    @Override
    public void showListData(List items, boolean isFinish) {
        super.showListData(items, isFinish);
        Calendar c = Calendar.getInstance();
        // Program start and end are clock times only, so today's date is prefixed to build
        // parsable timestamps in the yyyy-MM-dd HH:mm pattern.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String date = sd.format(c.getTime());
        long sysT = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            VideoProgramBean programBean = (VideoProgramBean) items.get(i);
            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String startTime = String.format("%s %s", date, programBean.getOlmStart());
            String endTime = String.format("%s %s", date, programBean.getOlmEnd());
            try {
                // Scroll so the program currently on air sits just below the top
                if (sysT > sim.parse(startTime).getTime() && sysT < sim.parse(endTime).getTime() && i > 1) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i - 1, 0);
                }
            } catch (ParseException e) {
                // A program with an unparsable time is only skipped; later items are still
                // checked.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onLoadMore() {
        // Programs are not paged, so load-more only hides the footer.
        showLoadingFooter(false);
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The display is released before the player is stopped and released.
        if (mPlayer != null) {
            mPlayer.releaseDisplay();
            mPlayer.stop();
            mPlayer.release();
        }
    }

    /**
     * 全屏
     */
    private void showFullVideo() {
        // Requests landscape, then adds the FullScreenView to the window with immersive flags that
        // hide the status and navigation bars. The video and full controller are moved into it.
        ViewHelper.requestFullLandScapeScreen(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        ViewHelper.addViewToWindow(getActivity().getWindowManager(), mFullView, params);
        ViewHelper.addViewToParent(mFullView, mVideoView, rl_params);
        ViewHelper.addViewToParent(mFullView, mFullScreenControllerView, rl_params);
        mPlayer.setController(mFullScreenMediaController);
        mPlayer.setTexture(mVideoView);
        mVideoView.setOnClickListener(null);
    }

    /**
     * 正常播放
     */
    private void showItemVideo() {
        ViewHelper.requestPortraitScreen(getActivity());
        // The full-screen view is removed from the window before the video and small controller
        // are put back into mTopRoot.
        ViewHelper.detachViewFromWindow(getActivity().getWindowManager(), mFullView);
        ViewHelper.addViewToParent(mTopRoot, mVideoView, rl_params);
        ViewHelper.addViewToParent(mTopRoot, mTopControllerView, rl_params);
        mPlayer.setTexture(mVideoView);
        mPlayer.setController(mItemMediaController);
        mVideoView.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are reattached only while playing. Only SCREEN_ORIENTATION_LANDSCAPE counts as
        // landscape, so other landscape values fall back to the small player.
        if (mPlayer.isPlaying()) {
            boolean isLand = getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? true : false;
            if (isLand) {
                ViewHelper.addViewToParent(mFullView, mVideoView, rl_params);
                ViewHelper.addViewToParent(mFullView, mFullScreenControllerView, rl_params);
            } else {
                ViewHelper.addViewToParent(mTopRoot, mVideoView, rl_params);
                ViewHelper.addViewToParent(mTopRoot, mTopControllerView, rl_params);
            }
            mPlayer.setTexture(mVideoView);
            mPlayer.setController(isLand ? mFullScreenMediaController : mItemMediaController);
        }
    }


}
