/*
 * Shows one audio channel's episode list under a fading header and drives the app-wide radio
 * player from it. initView attaches the shared player to a bottom-sheet controller and asks the
 * presenter for the first page; showListData puts a header row in front and copies the adapter
 * rows into nowPlayList. Row taps reach onCustomerListener, which calls showRadioBottom to load
 * the item at nowPosition and open the player sheet. The previous/next buttons, the mini bar and
 * the playlist menu (through the ChangeRadio event and updateRadio) all move nowPosition and
 * reload the player. Index 0 of nowPlayList is the header row, so playable positions start at 1.
 */
package com.ixberix.cnwest.module.media.channel.detail;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.ChannelDetailAdapter;
import com.ixberix.cnwest.adapter.NewsHotDetailAdapter;
import com.ixberix.cnwest.adapter.PlayBillAdapter;
import com.ixberix.cnwest.bean.ColumnDeatilTopBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.ChangeRadio;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.RadioListEvent;
import com.ixberix.cnwest.eventbus.VideoBeginEvent;
import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.skin.SkinView;
import com.ixberix.cnwest.widget.video.MediaController;
import com.ixberix.cnwest.widget.video.RadioMediaController;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelDetailsFragment extends BaseRefreshFragment<ChannelDetailAdapter>
        implements ChannelDetailsContract.View, OnCustomClickListener {
    /**
     * 日志标记
     */
    public static final String TAG = "ColumnDetailsFragment";
    /**
     * Set by bindPresenter and cleared in onDestroyView, so every presenter call below is guarded
     * against null.
     */
    private ChannelDetailsContract.Presenter mPresenter;
    /**
     * Channel cover URL from the arguments, used for the title-bar logo and the header row built
     * in showListData.
     */
    private String videoClassImage;
    private String videoClassName;
    private String id;
    /**
     * Channel description from the arguments, copied into the header row on each non-load-more
     * page.
     */
    private String des;
    private SkinView iv_bg;
    private ImageView iv_left;
    /**
     * 底边条
     */
    private RadioMediaController mItemMediaController;
    private ListVideoDelegate mDelegate;
    private RecyclerView radiorecyclerView;
    /**
     * 播放状态控制
     */
    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean isStart) {
            if (mPlayer.isPrepared()) {
                if (isStart) {
                    mPlayer.pause();
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().playPlayer();
                    }
                } else {
                    mPlayer.play();
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                    }
                }
            } else {
                try {
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 自定义播放器
     */
    private CustomIjkPlayer mPlayer = ProjectApplication.getRadioPlayer();
    /**
     * 拖动进度条监听
     */
    MediaController.OnProgressChangeListener mOnProgressChangeListener = new MediaController.OnProgressChangeListener() {
        @Override
        public void onProgress(long progress, long max) {
            if (mPlayer.isPrepared()) {
                // Seek target scales the bar position to the track length: progress 30 of max 100
                // on a 200000 ms track seeks to 60000 ms. Seeking happens once the player is
                // prepared, also while paused, and max must be nonzero.
                mPlayer.seek(progress * mPlayer.getDuration() / max);
            }
        }
    };
    private View sheetView;
    private LinearLayout ll_bottom;
    private ImageView iv_image;
    private TextView tv_radio_title;
    private ImageView iv_image_logo;
    private ImageView iv_bottom_play;
    private ImageView iv_bottom_next;
    /**
     * Index into nowPlayList of the playing item. It starts at 1 because index 0 is the header row
     * inserted by showListData; showRadioBottom, the previous/next buttons and onRadio all keep it
     * at 1 or above.
     */
    private int nowPosition = 1;
    private ImageView iv_bottom_close;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog textbottomSheetDialog;
    private BottomSheetDialog menubottomSheetDialog;
    private View view_black;
    private TextView tv_title_bar_title;
    private LinearLayout ll_top_top;
    private ImageView iv_share;
    /**
     * Tracks whether the header has fully faded in, so the back and share icons are swapped only
     * when the scroll crosses that point, not on every scroll event.
     */
    private boolean mIsTitleBarOutScreen = false;
    /**
     * Raw list holding the header row plus the playable NewsListBean items, in play order; tapping
     * a row reorders it so it can differ from the adapter order.
     */
    private List nowPlayList = new ArrayList();
    private List list = new ArrayList();

    /**
     * 构造
     */
    public ChannelDetailsFragment() {
        // The layout must contain the views looked up in initView and the SmartRefreshLayout with
        // id sp used by getRefresh.
        super(R.layout.frg_channel_details);
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears the app-wide highlighted item id, so no row shows as playing until the user picks
        // one here.
        ProjectApplication.checkPosition = -1;
        // Registration is paired with the unregister in onDestroyView; subscribers here receive
        // ChangeRadio, VideoBeginEvent and VideoStartEvent.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The player sheet view is inflated once here and reused by every showRadioBottom and
        // updateRadio call.
        sheetView = View.inflate(getContext(), R.layout.dia_sheet_radio, null);
        mItemMediaController = new RadioMediaController(sheetView);
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        /**
         * 进度条监听
         */
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        // Hands the shared player this fragment's controller, so progress and play state show in
        // this sheet. A track that is already prepared from elsewhere is paused rather than left
        // running.
        mPlayer.setController(mItemMediaController);
        if (mPlayer.isPrepared()) {
            mPlayer.pause();
        }
        // All values are read from the arguments without checks; a missing bundle would throw, and
        // missing keys give null strings.
        videoClassImage = (String) bundle.get("videoClassImage");
        videoClassName = (String) bundle.get("videoClassName");
        id = (String) bundle.get("id");
        des = (String) bundle.get("des");
        String shareUrl = (String) bundle.get("shareUrl");
        //加载数据
        if (mPresenter != null) {
            showLoading();
            mPresenter.getVideos(false, false);
        }
        boolean isInNightMode = ProjectApplication.isInNightMode();
        // The night_bg overlay is set once from the global night flag; later NightModeEvents are
        // not handled by this fragment.
        if (isInNightMode) {
            rootView.findViewById(R.id.night_bg).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.night_bg).setVisibility(View.GONE);
        }
        view_black = rootView.findViewById(R.id.view_black);
        iv_bg = rootView.findViewById(R.id.iv_bg);
        iv_left = rootView.findViewById(R.id.iv_left);
        iv_bottom_play = rootView.findViewById(R.id.iv_play);
        // Selected means the paused look; the mini bar's play listener flips it as playback
        // changes.
        iv_bottom_play.setSelected(true);
        iv_bottom_next = rootView.findViewById(R.id.iv_next);
        iv_bottom_close = rootView.findViewById(R.id.iv_close);
        ll_bottom = rootView.findViewById(R.id.ll_bottom);
        iv_image = rootView.findViewById(R.id.iv_image);
        tv_radio_title = rootView.findViewById(R.id.tv_radio_title);
        // The mini player bar stays hidden until a track is chosen in showRadioBottom or
        // updateRadio.
        ll_bottom.setVisibility(View.GONE);
        iv_share = rootView.findViewById(R.id.iv_share);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share click is recorded for statistics even when there is no share URL and
                // no dialog opens.
                SmcicUtil.detailShareClick(id, videoClassName, "");
                if (!TextUtils.isEmpty(shareUrl)) {
                    final DetailDialog detailDialog = new DetailDialog(getActivity(), shareUrl);
                    // Like, collect and mode options are hidden, so the dialog only offers share
                    // targets; the chosen platform name and type go on to share.
                    detailDialog.hideLike();
                    detailDialog.hideCollect();
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String name, int type) {
                            detailDialog.dismiss();
                            share(name, videoClassName, shareUrl, type);
                        }
                    });
                    detailDialog.show();
                }
            }
        });

        ll_top_top = rootView.findViewById(R.id.ll_top_top);
        tv_title_bar_title = rootView.findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText(videoClassName);
        iv_image_logo = rootView.findViewById(R.id.iv_image_logo);
        MyGlideUtils.loadIv(getActivity(), videoClassImage, iv_image_logo);
        // Fades in the background and the top bar as the header scrolls away, and swaps the icons
        // once it is fully covered.
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            // Header height in pixels that maps scroll distance to alpha; the 115 dp value is
            // converted for the screen density.
            private int mHeaderViewHeight = DensityUtil.dip2px(115);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                float alpha = 1.0f;
                LogUtil.d("du = " + dy);
                // Alpha is the first row's distance above the list top divided by the header
                // height. With a 230 px header and the first row at top -115, alpha is 0.5. Once
                // that row has left the screen, findViewByPosition returns null and alpha stays
                // 1.0. An empty list gives 0.
                if (mAdapter.getItemCount() != 0) {
                    View firstChild = recyclerView.getLayoutManager().findViewByPosition(0);
                    if (firstChild != null) {
                        int firstVisiblePos = (int) Math.abs(firstChild.getTop());
                        alpha = firstVisiblePos / (float) mHeaderViewHeight;
                    }
                } else {
                    alpha = 0f;
                }
                ViewCompat.setAlpha(iv_bg, alpha);
                ViewCompat.setAlpha(ll_top_top, alpha);
                // Runs only when the alpha crosses 1 in either direction, choosing dark icons on
                // the opaque bar and light icons on the transparent one.
                if (mIsTitleBarOutScreen != alpha >= 1) {
                    mIsTitleBarOutScreen = (alpha >= 1);
                    iv_left.setImageResource(mIsTitleBarOutScreen ? R.mipmap.iv_video_back_black : R.mipmap.iv_video_back);
                    iv_share.setImageResource(mIsTitleBarOutScreen ? R.mipmap.iv_tab_show : R.mipmap.topic_share);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /**
     * 下拉刷新
     */
    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            // Pull-to-refresh reloads from the first page; the result comes back through
            // showListData with isLoadMore false, which adds the header row again.
            mPresenter.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.d("ondestory");
        // If audio is still playing as the fragment is destroyed, the current play list and item
        // are posted as a RadioListEvent so a subscriber elsewhere can carry on with them. The
        // bounds check keeps nowPosition a valid index into the list.
        if (mPlayer.isPlaying()) {
            if (nowPlayList != null && nowPlayList.size() > 0 && nowPosition < nowPlayList.size()) {
                RadioListEvent radioListEvent = new RadioListEvent();
                radioListEvent.listBeans = nowPlayList;
                NewsListBean now = (NewsListBean) nowPlayList.get(nowPosition);
                radioListEvent.now = now;
                EventBus.getDefault().post(radioListEvent);
            }
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe
    public void onVideoStartEvent(VideoStartEvent event) {
        final String playTime = event.url;
        String playTime1 = NewsListUtil.getPlayTime(playTime);
        // The result of the play-time check is not used for anything in this method.
        if (playTime1.equals("0")) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the EventBus subscription made in initView and drops the presenter, so later
        // refresh or load-more calls become no-ops.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe
    public void onBegin(VideoBeginEvent beginEvent) {
        if (mRecyclerView != null) {
            // A VideoBeginEvent makes the list refresh and jump back to the top.
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 适配器实例
     *
     * @return
     */
    @Override
    protected ChannelDetailAdapter generateAdapter() {
        // The adapter starts empty and is filled through showListData. Registering this fragment
        // as listener routes the iv_listen and rl_title clicks into onCustomerListener.
        List<NewsListBean> datas = new ArrayList<>();
        final ChannelDetailAdapter adapter = new ChannelDetailAdapter(getActivity(), datas);
        adapter.setListener(this);
        return adapter;
    }

    /**
     * Opens the full player sheet for data.get(nowPosition), loads its audio if it is not already
     * loaded, and binds the sheet and mini-bar buttons. It does nothing for a null or empty list.
     * Listeners are set again on each call, which replaces the earlier ones, so they always
     * capture the newest data list.
     */
    public void showRadioBottom(final List<NewsListBean> data) {
        if (data != null && data.size() > 0) {
            //更新dialog数据
            ImageView iv_pic = sheetView.findViewById(R.id.iv_pic);
            ImageView iv_pro = sheetView.findViewById(R.id.iv_pro);
            ImageView iv_next = sheetView.findViewById(R.id.iv_next);
            ImageView iv_play_list = sheetView.findViewById(R.id.iv_play_list);
            TextView tv_look = sheetView.findViewById(R.id.tv_look);
            TextView tv_title = sheetView.findViewById(R.id.tv_title);
            TextView tv_des = sheetView.findViewById(R.id.tv_des);
            ImageView iv_back = sheetView.findViewById(R.id.iv_back);
            NewsListBean bean;
            // When nowPosition is past the end, the last item is used instead. With 3 entries and
            // nowPosition 3, index 2 is shown.
            if (nowPosition >= data.size()) {
                bean = data.get(nowPosition - 1);
            } else {
                bean = data.get(nowPosition);
            }
            tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsListBean b;
                    if (nowPosition >= data.size()) {
                        b = data.get(nowPosition - 1);
                    } else {
                        b = data.get(nowPosition);
                    }
                    LogUtil.d("size = " + b.getNewsAndroidContent().size());
                    // Reading the text turns on app-wide night mode through a sticky event; the
                    // text dialog's dismiss listener in showText turns it back off.
                    ProjectApplication.getInstance().setIsnight(true);
                    NightModeEvent nightModeEvent = new NightModeEvent();
                    nightModeEvent.isNight = true;
                    ProjectApplication.setNightMode(true);
                    EventBus.getDefault().postSticky(nightModeEvent);
                    showText(b.getNewsAndroidContent());

                }
            });
            iv_play_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the menu list from the NewsListBean entries only, so the header row
                    // drops out. Only the item at nowPosition gets the banner flag, which
                    // PlayBillAdapter presumably uses to mark the current track. Menu index i
                    // therefore matches nowPlayList index i + 1, which onRadio relies on.
                    List radios = new ArrayList();
                    for (int i = 0; i < nowPlayList.size(); i++) {
                        if (i == nowPosition) {
                            ((NewsListBean) nowPlayList.get(i)).setBanner(true);
                        } else {
                            if (nowPlayList.get(i) instanceof NewsListBean) {
                                ((NewsListBean) nowPlayList.get(i)).setBanner(false);
                            }
                        }
                        if (nowPlayList.get(i) instanceof NewsListBean) {
                            radios.add(nowPlayList.get(i));
                        }
                    }
                    showRadioMenu(radios);
                }
            });
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.cancel();
                }
            });
            iv_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 1 is the first playable item because index 0 is the header row.
                    if (nowPosition == 1) {
                        ToastUtil.showToast("已经是第一个了");
                    } else {
                        // Each track change runs reset, setPath, then prepareAsync in that order,
                        // so the old stream is released before the new path is set. checkPosition
                        // plus notifyDataSetChanged moves the list highlight to the new item, and
                        // the sheet and the mini bar are both refreshed.
                        nowPosition = nowPosition - 1;
                        NewsListBean b = data.get(nowPosition);
                        ProjectApplication.checkPosition = b.getId();
                        mAdapter.notifyDataSetChanged();
                        mPlayer.reset();
                        mPlayer.setPath(b.getAudioUrl().getUrl());
                        mPlayer.prepareAsync();
                        if (b.getListPicUrl() != null && b.getListPicUrl().size() > 0) {
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(), b.getListPicUrl().get(0), iv_pic, 12);
                        }
                        tv_title.setText(b.getTitle());
                        tv_des.setText(b.getNewsDescription());
                        ll_bottom.setVisibility(View.VISIBLE);
                        if (b.getListPicUrl() != null && b.getListPicUrl().size() > 0) {
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(), b.getListPicUrl().get(0), iv_image, 3);
                        }
                        tv_radio_title.setText(b.getTitle());
                    }
                }
            });
            iv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last playable index is size minus 1. With 5 entries (header plus 4
                    // tracks), next is refused once nowPosition reaches 4.
                    if (nowPosition >= data.size() - 1) {
                        ToastUtil.showToast("已经是最后一个了");
                    } else {
                        nowPosition = nowPosition + 1;
                        NewsListBean b = data.get(nowPosition);
                        ProjectApplication.checkPosition = b.getId();
                        mAdapter.notifyDataSetChanged();
                        mPlayer.reset();
                        mPlayer.setPath(b.getAudioUrl().getUrl());
                        mPlayer.prepareAsync();
                        if (b.getListPicUrl() != null && b.getListPicUrl().size() > 0) {
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(), b.getListPicUrl().get(0), iv_pic, 12);
                        }
                        tv_title.setText(b.getTitle());
                        tv_des.setText(b.getNewsDescription());
                        ll_bottom.setVisibility(View.VISIBLE);
                        if (b.getListPicUrl() != null && b.getListPicUrl().size() > 0) {
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(), b.getListPicUrl().get(0), iv_image, 3);
                        }
                        tv_radio_title.setText(b.getTitle());
                    }
                }
            });
            // Same as the sheet's next button, but reached from the mini bar, so the user can skip
            // tracks without opening the sheet.
            iv_bottom_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nowPosition >= data.size() - 1) {
                        ToastUtil.showToast("已经是最后一个了");
                    } else {
                        nowPosition = nowPosition + 1;
                        NewsListBean b = data.get(nowPosition);
                        ProjectApplication.checkPosition = b.getId();
                        mAdapter.notifyDataSetChanged();
                        mPlayer.reset();
                        mPlayer.setPath(b.getAudioUrl().getUrl());
                        mPlayer.prepareAsync();
                        if (b.getListPicUrl() != null && b.getListPicUrl().size() > 0) {
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(), b.getListPicUrl().get(0), iv_pic, 12);
                        }
                        tv_title.setText(b.getTitle());
                        tv_des.setText(b.getNewsDescription());
                        ll_bottom.setVisibility(View.VISIBLE);
                        if (b.getListPicUrl() != null && b.getListPicUrl().size() > 0) {
                            MyGlideUtils.loadIvRoundRectBitmap(getContext(), b.getListPicUrl().get(0), iv_image, 3);
                        }
                        tv_radio_title.setText(b.getTitle());
                    }
                }
            });
            iv_bottom_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only acts on a prepared player; while a track is still preparing, taps are
                    // ignored. The selected state follows the result: true after pausing, false
                    // after playing.
                    if (mPlayer.isPrepared()) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                            iv_bottom_play.setSelected(true);
                        } else {
                            mPlayer.play();
                            iv_bottom_play.setSelected(false);
                        }
                    }
                }
            });
            iv_bottom_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the mini bar stops the shared player, hides the bar and clears the
                    // list highlight; nowPosition keeps its value.
                    mPlayer.reset();
                    ll_bottom.setVisibility(View.GONE);
                    ProjectApplication.checkPosition = -1;
                    mAdapter.notifyDataSetChanged();
                }
            });
            // An unprepared player gets the item's path and is prepared. A prepared player is
            // reloaded only when its URL differs, so opening the sheet for the track already
            // playing does not restart it.
            if (!mPlayer.isPrepared()) {
                try {
                    mPlayer.setPath(bean.getAudioUrl().getUrl());
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.equals(bean.getAudioUrl().getUrl(), mPlayer.getUrl())) {
                    mPlayer.reset();
                    mPlayer.setPath(bean.getAudioUrl().getUrl());
                    mPlayer.prepareAsync();
                }
            }
            if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmap(getContext(), bean.getListPicUrl().get(0), iv_pic, 12);
            }
            tv_title.setText(bean.getTitle());
            tv_des.setText(bean.getNewsDescription());
            // The dialog is created once and reused with the same sheetView. A peek height equal
            // to the screen height makes the sheet open fully expanded; sheetView has a parent
            // only after setContentView, so that order is needed.
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
                bottomSheetDialog.setContentView(sheetView);
                BottomSheetBehavior.from((View) sheetView.getParent())
                        .setPeekHeight(getResources().getDisplayMetrics().heightPixels);
            }
            // The mini bar is shown at the same time as the sheet, so it stays available after the
            // sheet is closed.
            ll_bottom.setVisibility(View.VISIBLE);
            if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmap(getContext(), bean.getListPicUrl().get(0), iv_image, 3);
            }
            tv_radio_title.setText(bean.getTitle());
            bottomSheetDialog.show();
        }
    }

    /**
     * Switches playback to the given item without opening the sheet, refreshing the sheet views
     * and the mini bar like the previous/next buttons do. Callers must set nowPosition themselves,
     * as onRadio does. The sheetView check only guards calls made before initView.
     */
    public void updateRadio(NewsListBean data) {
        if (sheetView != null) {
            //更新dialog数据
            ImageView iv_pic = sheetView.findViewById(R.id.iv_pic);
            ImageView iv_pro = sheetView.findViewById(R.id.iv_pro);
            ImageView iv_next = sheetView.findViewById(R.id.iv_next);
            ImageView iv_play_list = sheetView.findViewById(R.id.iv_play_list);
            TextView tv_look = sheetView.findViewById(R.id.tv_look);
            TextView tv_title = sheetView.findViewById(R.id.tv_title);
            TextView tv_des = sheetView.findViewById(R.id.tv_des);
            ImageView iv_back = sheetView.findViewById(R.id.iv_back);
            // The id drives the adapter's playing highlight; notifyDataSetChanged redraws every
            // row so the old highlight is cleared.
            ProjectApplication.checkPosition = data.getId();
            mAdapter.notifyDataSetChanged();
            mPlayer.reset();
            mPlayer.setPath(data.getAudioUrl().getUrl());
            mPlayer.prepareAsync();
            if (data.getListPicUrl() != null && data.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmap(getContext(), data.getListPicUrl().get(0), iv_pic, 12);
            }
            tv_title.setText(data.getTitle());
            tv_des.setText(data.getNewsDescription());
            ll_bottom.setVisibility(View.VISIBLE);
            if (data.getListPicUrl() != null && data.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmap(getContext(), data.getListPicUrl().get(0), iv_image, 3);
            }
            tv_radio_title.setText(data.getTitle());
        }
    }

    /**
     * 布局类型
     *
     * @return
     */
    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 绑定Presenter
     */
    @Override
    public void bindPresenter(ChannelDetailsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 解绑定Presenter
     */
    @Override
    public void unbindPresenter() {
        this.mPresenter = null;
    }

    /**
     * 显示列表数据
     *
     * @param list
     */
    @Override
    public void showListData(List list, boolean isLoadMore) {
        // On a fresh load, a header row built from the arguments is inserted at index 0. Its count
        // text comes from the first item's comment number, so a first item with 12 gives 共12期. A
        // fresh page must contain at least one NewsListBean, because list.get(0) is read before
        // anything is checked.
        if (!isLoadMore) {
            ColumnDeatilTopBean topBean = new ColumnDeatilTopBean();
            topBean.setImageUrl(videoClassImage);
            topBean.setName(videoClassName);
            topBean.setDes(des);
            NewsListBean b = (NewsListBean) list.get(0);
            topBean.setNum("共" + b.getCommentNum() + "期");
            list.add(0, topBean);
        }
        super.showListData(list, isLoadMore);
        // After the adapter takes the page, nowPlayList is replaced with a copy of all adapter
        // rows, header included. Both branches end with the same contents, so any reordering from
        // an earlier row tap is lost on refresh or load more.
        if (nowPlayList.size() == 0) {
            nowPlayList.addAll(mAdapter.getData());
        } else {
            nowPlayList.clear();
            nowPlayList.addAll(mAdapter.getData());
        }
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            // The listen button plays from the adapter order at the current nowPosition, after
            // rebuilding nowPlayList from the adapter rows.
            case R.id.iv_listen:
                if (mAdapter != null) {
                    if (nowPlayList != null) {
                        nowPlayList.clear();
                    }
                    nowPlayList.addAll(mAdapter.getData());
                    showRadioBottom(nowPlayList);
                }
                break;
            case R.id.rl_title:
                // Moves the tapped item to index 1, just after the header, and plays it from
                // there. With [header, A, B, C], tapping C gives [header, C, A, B] and nowPosition
                // 1. With fewer than two entries the item is appended instead.
                NewsListBean bean = (NewsListBean) mAdapter.getData().get(position);
                ProjectApplication.checkPosition = bean.getId();
                if (nowPlayList.contains(bean)) {
                    nowPlayList.remove(bean);
                    if (nowPlayList.size() >= 2) {
                        nowPlayList.add(1, bean);
                    } else {
                        nowPlayList.add(bean);
                    }
                } else {
                    if (nowPlayList.size() >= 2) {
                        nowPlayList.add(1, bean);
                    } else {
                        nowPlayList.add(bean);
                    }
                }
                nowPosition = 1;
                showRadioBottom(nowPlayList);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The black cover view is shown only in landscape and hidden for every other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view_black.setVisibility(View.VISIBLE);
        } else {
            view_black.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the item's content blocks in a new text bottom sheet on each call. Its dismiss
     * listener posts a sticky NightModeEvent with isNight false, which undoes the night mode set
     * by the read-text button.
     */
    public void showText(List list) {
        View sheetView = View.inflate(getContext(), R.layout.dia_sheet_text, null);
        RecyclerView rv_common = sheetView.findViewById(R.id.rv_common);
        rv_common.setLayoutManager(new LinearLayoutManager(getContext()));
        NewsHotDetailAdapter newsHotDetailAdapter = new NewsHotDetailAdapter(getContext(), list);
        rv_common.setAdapter(newsHotDetailAdapter);
        textbottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        textbottomSheetDialog.setContentView(sheetView);
        textbottomSheetDialog.show();
        textbottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProjectApplication.getInstance().setIsnight(false);
                NightModeEvent nightModeEvent = new NightModeEvent();
                nightModeEvent.isNight = false;
                ProjectApplication.setNightMode(false);
                EventBus.getDefault().postSticky(nightModeEvent);
            }
        });
    }

    /**
     * Builds a new playlist sheet on each call and overwrites menubottomSheetDialog, so the close
     * button always cancels the latest one. radiorecyclerView keeps pointing at this list so
     * onRadio can update it later.
     */
    public void showRadioMenu(List list) {
        View sheetView = View.inflate(getContext(), R.layout.dia_sheet_playbill, null);
        TextView tv_icon_title = sheetView.findViewById(R.id.tv_icon_title);
        ImageView iv_close = sheetView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menubottomSheetDialog.cancel();
            }
        });
        tv_icon_title.setText("正在播放");
        radiorecyclerView = sheetView.findViewById(R.id.rv_common);
        radiorecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // An empty or null list leaves the RecyclerView without an adapter.
        if (list != null && list.size() > 0) {
            PlayBillAdapter playBillAdapter = new PlayBillAdapter(getContext(), list);
            radiorecyclerView.setAdapter(playBillAdapter);
        }

        menubottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        menubottomSheetDialog.setContentView(sheetView);
        menubottomSheetDialog.show();
    }

    @Subscribe
    public void onRadio(ChangeRadio changeRadio) {
        // The position is an index into the playlist menu, which has no header row, so nowPosition
        // becomes i + 1. For example, picking menu row 2 sets nowPosition to 3. The old banner
        // flag is cleared and the picked row is flagged and played through updateRadio. Nothing
        // happens until the menu has been opened once.
        int position = changeRadio.position;
        if (radiorecyclerView != null) {
            PlayBillAdapter adapter = (PlayBillAdapter) radiorecyclerView.getAdapter();
            List data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                NewsListBean bean = (NewsListBean) data.get(i);
                if (bean.isBanner()) {
                    bean.setBanner(false);
                    adapter.notifyItemChanged(i);
                }
                if (position == i) {
                    nowPosition = i + 1;
                    bean.setBanner(true);
                    adapter.notifyItemChanged(i);
                    updateRadio(bean);
                }
            }
        }
    }

    public void share(String share, String title, String url, int type) {
        // The share image path is a global static picked on every share: the _HEI variant while
        // gray mode is on, otherwise the default image.
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://static.example/share/pic/logo.png";
        }
        Platform plat = ShareSDK.getPlatform(share);
        if (null != plat) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            // Weibo receives the title and URL inside the text; every other platform gets a fixed
            // source line. Both use the same image.
            if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("示例新闻：" + title + " " + url);
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                sp.setText("来自示例新闻客户端");
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
            // The share is recorded for statistics before the platform is called, so it counts
            // even if the share later fails or is cancelled.
            SmcicUtil.detailShare(id, videoClassName, "", share);
            sp.setUrl(url);
            sp.setTitleUrl(url);
            // The dialog's type 0 maps to ShareSDK share type 2 and any other value to 4; the
            // result is reported to CustomShareActionListener.
            if (type == 0) {
                sp.setShareType(2);
            } else {
                sp.setShareType(4);
            }
            plat.setPlatformActionListener(new CustomShareActionListener());
            plat.share(sp);
        }

    }
}
