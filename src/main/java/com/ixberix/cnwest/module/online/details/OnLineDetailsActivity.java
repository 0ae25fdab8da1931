/*
 * Plays a live broadcast page driven by a socket.io connection. A NewsListBean is read from the
 * launch intent, and the connection is rebuilt on every resume. Each "baseinfo" message updates
 * the view and like counts and carries a status that picks one of five screens: not started, live,
 * ended, replay or interrupted. Each screen method is guarded by showSign, so it runs once per
 * change, and the live and replay screens build the player through initVideo. Each "news" message
 * fills or extends the auto-scrolling comment list. Taps toggle overlays, send likes over the
 * socket, open share and comment dialogs, and submit comments through OnLineDetailsPresenter,
 * which reports back through fail or onSubmitSuccess.
 */
package com.ixberix.cnwest.module.online.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.OnLineCommentAdapter;
import com.ixberix.cnwest.bean.LiveSocketBaseInfoMsg;
import com.ixberix.cnwest.bean.LiveSocketMsg;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.OnLiveSendBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.player.OnLineCustomIjkPlayer;
import com.ixberix.cnwest.player.OnLineVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.DivergeView;
import com.ixberix.cnwest.util.MarqueeTextView;
import com.ixberix.cnwest.util.MyCircleImageView;
import com.ixberix.cnwest.util.socket.Md5Utils;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.ShareDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.NetStateUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.LoadingDialog;

import org.droidparts.util.AppUtils;

public class OnLineDetailsActivity extends BaseActivity implements OnLineDetailsUi {

    /**
     * Comment list that scrolls on its own; start and pause are called from onResume, onPause and
     * after each news update.
     */
    @BindView(R.id.rv_comment)
    AutoPollRecyclerView rvComment;
    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.iv_play_or_pause)
    ImageView ivPlayPause;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ya_like)
    TextView yaLike;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    @BindView(R.id.ll_seekbar)
    LinearLayout llSeekBar;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.iv_yugao)
    ImageView ivYuGao;
    @BindView(R.id.tv_yugao)
    TextView tvYuGao;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go_bottom)
    TextView tvGoBottom;
    @BindView(R.id.rl_base)
    RelativeLayout rlBase;
    /**
     * Foreground heart layer, animated only when the user taps like; mDivergeViewBg below it is
     * fed by runnable every 500 ms while the live or replay screen is shown.
     */
    @BindView(R.id.divergeView)
    DivergeView mDivergeView;
    @BindView(R.id.divergeViewbg)
    DivergeView mDivergeViewBg;
    @BindView(R.id.ll_live_title)
    LinearLayout llLiveTitle;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_video_all)
    RelativeLayout rlVideoAll;
    @BindView(R.id.iv_live_image)
    MyCircleImageView ivLiveImage;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.ll_comment_bottom)
    LinearLayout llCommentBottom;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_new_name)
    MarqueeTextView tv_new_name;
    @BindView(R.id.ll_clear_bottom)
    LinearLayout llClearBottom;
    @BindView(R.id.ll_new_text)
    LinearLayout ll_new_text;
    @BindView(R.id.tv_all_new_name)
    TextView tv_all_new_name;
    @BindView(R.id.tv_new_text)
    TextView tv_new_text;
    @BindView(R.id.tv_yugao_close)
    TextView tv_yugao_close;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.new_name_bg)
    View new_name_bg;

    /**
     * 分享内容处理
     */
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();

    /**
     * Current player wrapper; null until the first live or replay status, and replaced in
     * initVideo after the previous one is stopped.
     */
    private OnLineVideoDelegate mDelegate;

    private OnLineDetailsPresenter mPresenter;

    private OnLineCommentAdapter onLineCommentAdapter;

    /**
     * Taken from the launch intent in getData; almost every method dereferences it, so the intent
     * must carry it under newslistBean.
     */
    private NewsListBean mNewsListBean;

    /**
     * Shown in getData and dismissed by whichever screen method runs first, so it stays up until a
     * status or an error arrives.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Main-thread handler that drives the background heart loop.
     */
    Handler mHandler = new Handler();

    public OnLineDetailsActivity() {
        super(R.layout.activity_on_line_details);
    }

    @Override
    protected void getData() {
        // The loading dialog covers the page until the socket reports a state.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setBg(getResources().getColor(R.color.transparent));
        mLoadingDialog.show();
        mPresenter = new OnLineDetailsPresenter(this);
        // Both branches set the same full-screen bars and differ only in navigation bar colour;
        // the dialog dismiss listeners repeat this setup to restore it.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarColor(R.color.t373737)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarColor(R.color.white)
                    .fullScreen(true)
                    .init();
        }
        // The layout is full screen, so the top bar is padded down by the status bar height.
        ll_top.setPadding(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        mNewsListBean = (NewsListBean) getIntent().getSerializableExtra("newslistBean");
        Log.e("ssss", "mNewsListBean:" + mNewsListBean.toString());
        tvLiveName.setText(mNewsListBean.getmName());
        // Uses the live title when set, otherwise the name; with an empty live title and name X,
        // both the marquee and the expanded header show X.
        tv_new_name.setText(TextUtils.isEmpty(mNewsListBean.getMliveTitle()) ? mNewsListBean.getmName() : mNewsListBean.getMliveTitle());
        tv_all_new_name.setText(TextUtils.isEmpty(mNewsListBean.getMliveTitle()) ? mNewsListBean.getmName() : mNewsListBean.getMliveTitle());
        // The summary only replaces the layout's default text when it is non-empty.
        if (!TextUtils.isEmpty(mNewsListBean.getSummary())) {
            tv_new_text.setText(mNewsListBean.getSummary());
        }
        Glide.with(this).load(mNewsListBean.getmIcon()).into(ivLiveImage);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; socket news events fill it.
        onLineCommentAdapter = new OnLineCommentAdapter(R.layout.online_comment_item, new ArrayList<>());
        // Gives the list the jump-to-bottom TextView to work with.
        rvComment.setTextView(tvGoBottom);
        rvComment.setAdapter(onLineCommentAdapter);
    }

    /**
     * Parses ratio as width:height and picks a container and player. Landscape goes into rl_video,
     * sized to the ratio. Portrait wider than 9:16 goes into rlVideoAll, sized to the ratio.
     * Anything 9:16 or narrower gets a player built with true and no container resizing.
     */
    private void initVideo(final String videoPath, String ratio) {
        Log.e("ssssssss", videoPath + "---" + ratio);
        // Stops the old player first so a status change does not leave the previous stream
        // running.
        if (mDelegate != null) {
            mDelegate.onStop();
        }
        // The ratio must hold two numbers around a colon; without a colon split[1] throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        String[] split = ratio.split(":");
        final float w = Float.parseFloat(split[0]);
        final float h = Float.parseFloat(split[1]);
        // For example, 16:9 gives w 16 > h 9, so rl_video is sized to about 1.78 and the delegate
        // is created with true.
        if (w > h) {
            // Posted to the view's queue, so sizing and player creation run on the main thread
            // after pending layout work.
            rl_video.post(new Runnable() {
                @Override
                public void run() {
                    rl_video.setBackgroundResource(R.color.color_66000000);
                    MyViewUtil.setViewRatio(rl_video, w / h);
                    OnLineCustomIjkPlayer onLineCustomIjkPlayer = new OnLineCustomIjkPlayer(false);
                    mDelegate = new OnLineVideoDelegate(onLineCustomIjkPlayer, OnLineDetailsActivity.this, rlBase, true);
                    mDelegate.onItemClick(videoPath);
                }
            });
        } else {
            rlVideoAll.post(new Runnable() {
                @Override
                public void run() {
                    // 9f/16f is 0.5625. A 3:4 ratio gives 0.75, which is larger, so rlVideoAll is
                    // sized to it. A 9:16 ratio gives exactly 0.5625, which is not greater, so it
                    // takes the else branch.
                    if (w / h > (9f / 16f)) {
                        rlVideoAll.setBackgroundResource(R.color.color_66000000);
                        MyViewUtil.setViewRatio(rlVideoAll, w / h);
                        OnLineCustomIjkPlayer onLineCustomIjkPlayer = new OnLineCustomIjkPlayer(false);
                        mDelegate = new OnLineVideoDelegate(onLineCustomIjkPlayer, OnLineDetailsActivity.this, rlBase, false);
                        mDelegate.onItemClick(videoPath);
                    } else {
                        OnLineCustomIjkPlayer onLineCustomIjkPlayer = new OnLineCustomIjkPlayer(true);
                        mDelegate = new OnLineVideoDelegate(onLineCustomIjkPlayer, OnLineDetailsActivity.this, rlBase, false);
                        mDelegate.onItemClick(videoPath);
                    }
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Background heart loop: each run emits a heart with a random index 0 to 2, matching the
        // three bitmaps in Provider, then reschedules itself 500 ms later until removeCallbacks
        // stops it. It is first posted only after the providers are set in onLiveIng or
        // onLiveReplay.
        runnable = new Runnable() {
            @Override
            public void run() {
                mDivergeViewBg.startDiverges((new Random()).nextInt(3));
                mHandler.postDelayed(this, 500);
            }
        };
    }

    /**
     * Single handler for every bound tap. The overlay toggles act only when showSign is 1 (live)
     * or 3 (replay), so the not-started, ended and interrupted screens ignore them.
     */
    @OnClick({R.id.iv_close, R.id.iv_share, R.id.ll_new_text, R.id.tv_yugao_close, R.id.rl_video_all
            , R.id.iv_thumb, R.id.tv_go_bottom, R.id.tv_comment, R.id.tv_share, R.id.ya_like, R.id.rl_video, R.id.tv_new_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
            case R.id.tv_share:
                // Records the share tap for statistics before the dialog opens.
                SmcicUtil.detailShareClick(mNewsListBean.getClassId(), mNewsListBean.getTitle(), "");
                DetailDialog detailDialog = new DetailDialog(this, mNewsListBean.getOutUrl(), mNewsListBean.getmPostcard());
                // Only the share options stay visible in this dialog.
                detailDialog.hideLikeAndCollect();
                detailDialog.hideMode();
                detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                    // type 0 shares the postcard as an image and any other value shares the
                    // article page; see share.
                    @Override
                    public void onShare(String platform, int type) {
                        //shareType  0：分享图片  1：分享文章
                        share(platform, mNewsListBean.getTitle(), mNewsListBean.getOutUrl(), type);
                    }
                });
                detailDialog.show();
                // Restores the bar setup from getData once the dialog closes.
                detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (ProjectApplication.isInNightMode()){
                            ImmersionBar.with(OnLineDetailsActivity.this)
                                    .statusBarDarkFont(true)
                                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                    .navigationBarColor(R.color.t373737)
                                    .fullScreen(true)
                                    .init();
                        }else {
                            ImmersionBar.with(OnLineDetailsActivity.this)
                                    .statusBarDarkFont(true)
                                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                    .navigationBarColor(R.color.white)
                                    .fullScreen(true)
                                    .init();
                        }
                    }
                });
                break;
            case R.id.iv_thumb:
            case R.id.rl_video_all:
            case R.id.rl_video:
                // Tapping the video toggles a clean view. Hiding the comments, title, view count
                // and marquee shows llClearBottom and stops the background hearts. Tapping again
                // restores them and restarts the loop after 500 ms.
                if (showSign == 3 || showSign == 1) {
                    if (llCommentBottom.getVisibility() == View.VISIBLE) {
                        llCommentBottom.setVisibility(View.GONE);
                        rvComment.setVisibility(View.GONE);
                        llLiveTitle.setVisibility(View.GONE);
                        tvLookNum.setVisibility(View.GONE);
                        tv_new_name.setVisibility(View.GONE);
                        llClearBottom.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(runnable);
                    } else {
                        llCommentBottom.setVisibility(View.VISIBLE);
                        rvComment.setVisibility(View.VISIBLE);
                        llLiveTitle.setVisibility(View.VISIBLE);
                        tvLookNum.setVisibility(View.VISIBLE);
                        tv_new_name.setVisibility(View.VISIBLE);
                        llClearBottom.setVisibility(View.GONE);
                        mHandler.postDelayed(runnable, 500);
                    }
                }
                break;
            case R.id.tv_yugao_close:
                // The label decides the action. The 关闭 label set by onLineNoStrt closes the page.
                // Any other label, such as 刷新一下 from OnLiveError, shows the spinner for 1000 ms
                // and then puts the 刷新一下 text back; nothing else is done here.
                if (TextUtils.equals(tv_yugao_close.getText().toString(), "关闭")) {
                    finish();
                } else {
                    tv_yugao_close.setText("");
                    progress.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                tv_yugao_close.setText("刷新一下");
                                progress.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);
                }
                break;
            case R.id.tv_go_bottom:
                // The item count, one past the last index, is passed as the scroll target.
                rvComment.smoothScrollToPosition(onLineCommentAdapter.getData().size());
                break;
            case R.id.tv_comment:
                CommentDialog commentDialog = new CommentDialog(this);
                // Pre-fills the dialog through setEtText with the moderation notice.
                commentDialog.setEtText("评论审核通过后显示");
                commentDialog.setListener(new CommentDialog.OnSendCommentListener() {
                    @Override
                    public void onSend(String comments) {
                        UserBean currentUser = ProjectApplication.getCurrentUser();
                        // Sending needs a logged-in user with a phone number. With no user,
                        // LoginActivity opens; with a user but no phone, BindPhoneActivity opens;
                        // both use REQUEST_LOGIN. In either case the typed comment is not
                        // submitted.
                        if (currentUser == null || TextUtils.isEmpty(currentUser.getPhoneNum())) {
                            if (currentUser == null) {
                                Intent intent = new Intent(OnLineDetailsActivity.this, LoginActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            } else if (TextUtils.isEmpty(currentUser.getPhoneNum())) {
                                Intent intent = new Intent(OnLineDetailsActivity.this, BindPhoneActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            }
                        } else {
                            // The result comes back through fail or onSubmitSuccess.
                            mPresenter.submitComment(mNewsListBean.getLiveId(), comments);
                        }
                    }
                });
                commentDialog.show();
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (ProjectApplication.isInNightMode()){
                            ImmersionBar.with(OnLineDetailsActivity.this)
                                    .statusBarDarkFont(true)
                                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                    .navigationBarColor(R.color.t373737)
                                    .fullScreen(true)
                                    .init();
                        }else {
                            ImmersionBar.with(OnLineDetailsActivity.this)
                                    .statusBarDarkFont(true)
                                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                    .navigationBarColor(R.color.white)
                                    .fullScreen(true)
                                    .init();
                        }
                    }
                });
                break;
            case R.id.ya_like:
                // The local heart plays at once; the count in yaLike changes only when the next
                // baseinfo message sets it.
                mDivergeView.startDiverges((new Random()).nextInt(3));
                // Without a socket the like is only animated and nothing is sent.
                if (socket != null) {
                    socket.emit("add", new Gson().toJson(new OnLiveSendBean("like")));
                }
                break;
            case R.id.tv_new_name:
                // Tapping the marquee title swaps between the expanded description panel with its
                // dimming background and the comment area. The background hearts pause while the
                // description is open.
                if (showSign == 1 || showSign == 3) {
                    if (ll_new_text.getVisibility() == View.GONE) {
                        new_name_bg.setVisibility(View.VISIBLE);
                        ll_new_text.setVisibility(View.VISIBLE);
                        llCommentBottom.setVisibility(View.GONE);
                        rvComment.setVisibility(View.GONE);
                        mHandler.removeCallbacks(runnable);
                    } else {
                        new_name_bg.setVisibility(View.GONE);
                        ll_new_text.setVisibility(View.GONE);
                        llCommentBottom.setVisibility(View.VISIBLE);
                        rvComment.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(runnable, 500);
                    }
                }
                break;
            case R.id.ll_new_text:
                // Tapping the open description closes it, the same as a second tap on the title.
                if (showSign == 1 || showSign == 3) {
                    ll_new_text.setVisibility(View.GONE);
                    llCommentBottom.setVisibility(View.VISIBLE);
                    rvComment.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(runnable, 500);
                    new_name_bg.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds ShareSDK parameters for the named platform. It first sets the shared
     * Constants.COMMON_SHARE_PIC_PATH to the dark logo when either gray flag is set, otherwise to
     * a fixed logo address; later reads elsewhere see this value too. When getPlatform returns
     * null, nothing is shared.
     */
    public void share(String share, String title, String url, int shareType) {
        Platform plat = ShareSDK.getPlatform(share);
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        }else {
            Constants.COMMON_SHARE_PIC_PATH = "https://static.example/share/pic/vi_logo_ori.png";
        }
        if (plat != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            // SinaWeibo gets the title and link inside its text and always uses the logo image,
            // even for shareType 0. Other platforms get a fixed text and either the postcard (type
            // 0) or the logo.
            if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("示例新闻：" + title + " " + url);
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                sp.setText("来自示例新闻客户端");
                if (shareType == 0) {
                    sp.setImageUrl(mNewsListBean.getmPostcard());
                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            sp.setUrl(url);
            sp.setTitleUrl(url);
            // shareType 0 sends an image share; every other value sends a web page share.
            if (shareType == 0) {
                sp.setShareType(Platform.SHARE_IMAGE);
            } else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
            plat.setPlatformActionListener(mShareActionListener);
            plat.share(sp);
        }
    }

    /**
     * 分享弹出窗口
     */
    private void showShareDialog(final String url, final String postcard, final String title) {
        // Builds the same parameters as share, but takes url, postcard and title as arguments and
        // gives each share its own new CustomShareActionListener instead of the shared field.
        ShareDialog dialog = new ShareDialog(this, url, postcard);
        dialog.setListener(new ShareDialog.OnClickShareListener() {
            @Override
            public void onShare(String share, int type) {
                if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
                    Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
                }else {
                    Constants.COMMON_SHARE_PIC_PATH = "https://static.example/share/pic/vi_logo_ori.png";
                }
                Platform plat = ShareSDK.getPlatform(share);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(title);
                if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                    sp.setText("示例新闻：" + title + " " + url);
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                } else {
                    sp.setText("来自示例新闻客户端");
                    if (type == 0) {
                        sp.setImageUrl(postcard);
                    } else {
                        sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                    }
                }
                sp.setUrl(url);
                sp.setTitleUrl(url);
                if (type == 0) {
                    sp.setShareType(Platform.SHARE_IMAGE);
                } else {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                }
                plat.setPlatformActionListener(new CustomShareActionListener());
                plat.share(sp);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onStop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onResume() {
        // Resumes the player if there is one, restarts comment scrolling and opens a fresh socket.
        // An init news event then replaces the list emptied in onPause. A repeated status only
        // rebuilds the screen if it differs from showSign.
        super.onResume();
        if (mDelegate != null) {
            mDelegate.getPlayer().play();
        }
        rvComment.start();
        initSocket();
    }

    @Override
    protected void onPause() {
        // Pauses playback and scrolling, then disconnects and removes the news, baseinfo and error
        // listeners. It also empties the comment list, so a later resume starts from what arrives
        // on the new socket.
        super.onPause();
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        rvComment.pause();
        if (socket != null) {
            socket.disconnect();
            socket.off("news");
            socket.off("baseinfo");
            socket.off("error");
            onLineCommentAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Replaced by each initSocket call; null until the first resume.
     */
    private Socket socket;

    /**
     * Builds the connection query from the live id, the device id, the time in seconds and the
     * current user, signs it with an MD5 token and connects over websocket only. It then registers
     * listeners. Socket.io callbacks run off the main thread, so all UI work in them is posted to
     * views.
     */
    private void initSocket() {
        LogUtil.d("init socket");
        // parseInt runs before the try block, so a non-numeric live id throws here instead of
        // reaching OnLiveError.
        int contentId = Integer.parseInt(mNewsListBean.getLiveId());
        String devildId = ProjectApplication.getDeviceId_2();
        // Whole seconds by integer division; for example, 12345 ms becomes 12.
        String datetime = String.valueOf(System.currentTimeMillis() / 1000);

        // A logged-out user is sent as id 0 with an empty name and icon.
        int userId = 0;
        String userName = "";
        String userIcon = "";
        UserBean currentUser = ProjectApplication.getCurrentUser();
        if (currentUser != null) {
            userId = Integer.parseInt(currentUser.getUserId());
            // Uses the nickname when present, otherwise the user name.
            userName = TextUtils.isEmpty(currentUser.getNickName()) ? currentUser.getUserName() : currentUser.getNickName();
            userIcon = currentUser.getFacePicurl();
        }

        // The token hashes, in this order, jiami of the device id, a fixed string, the content id,
        // jiami of the time, the user id, the name and the icon. The same raw values also go into
        // the query below, so changing any order or transform changes the hash.
        String jiami = jiami(devildId);
        String token = Md5Utils.md5(jiami + "TOKEN_SALT_PLACEHOLDER" + contentId + jiami(datetime) + userId + userName + userIcon);

        try {
            IO.Options options = new IO.Options();
            // At most two reconnection attempts, a 4000 ms connect timeout and websocket transport
            // only.
            options.reconnectionAttempts = 2;
            options.timeout = 4000;
            options.transports = new String[]{"websocket"};
            // Only userIcon is URL-encoded. The UnsupportedEncodingException that
            // URLEncoder.encode declares is caught below, together with any socket creation
            // failure.
            options.query = "type=message&appid=18&contentId=" + contentId + "&deviceId=" + devildId
                    + "&dateTime=" + datetime + "&userId=" + userId + "&userName=" + userName
                    + "&userIcon=" + URLEncoder.encode(userIcon, "utf-8") + "&token=" + token;
            //建立socket 的时候提供token和其他参数
            socket = IO.socket(HttpManager.toServer("http://push.example"), options);

            // 连接服务器
            socket.connect();

            //连接成功返回的
            socket.on(Socket.EVENT_CONNECT, args -> {

                // On connect, sends an env message with the brand, model, OS release, app version,
                // IP and network type through the same add event used for likes.
                OnLiveSendBean mBean = new OnLiveSendBean("env");
                OnLiveSendBean.DataBean mData = new OnLiveSendBean.DataBean();
                mData.setOs(Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE);
                mData.setToutiaoVer("V" + AppUtils.getVersionName(this, false));
                mData.setIp(NetStateUtil.getIPAddress(this));
                mData.setNetwork(NetStateUtil.getAPNType(this));
                mBean.setData(mData);
                LogUtil.d("socket EVENT_CONNECT");
                socket.emit("add", new Gson().toJson(mBean));

            }).on("news", args -> {
                // Parses args[0] as JSON. Top items go before regular items, and an empty combined
                // list changes nothing.
                final LiveSocketMsg liveSocketMsg = new Gson().fromJson(args[0].toString(), LiveSocketMsg.class);
                if (liveSocketMsg.getData() != null) {
                    List<LiveSocketMsg.DataBean.DatalistsBean> toplists = liveSocketMsg.getData().getToplists();
                    List<LiveSocketMsg.DataBean.DatalistsBean> datalists = liveSocketMsg.getData().getDatalists();
                    List<LiveSocketMsg.DataBean.DatalistsBean> list = new ArrayList<>();
                    if (toplists != null) {
                        list.addAll(toplists);
                    }
                    if (datalists != null) {
                        list.addAll(datalists);
                    }
                    if (list.size() > 0) {
                        // Posted to the list's thread. An init event replaces the adapter data and
                        // a push event appends to it. Any other event leaves the data unchanged
                        // but still restarts scrolling.
                        rvComment.post(() -> {
                            switch (liveSocketMsg.getEvent()) {
                                case "init":
                                    onLineCommentAdapter.setNewData(list);
                                    break;
                                case "push":
                                    onLineCommentAdapter.addData(list);
                                    break;
                            }
                            rvComment.start();
                        });
                    }
                }
                LogUtil.d("socket news");

            }).on("baseinfo", args -> {
                Log.e("ssssss", "baseInfo数据:" + args[0].toString());
                // Counts and status arrive together. The view and like texts are refreshed on
                // every message, but the screen changes only when the status differs from
                // showSign.
                final LiveSocketBaseInfoMsg liveSocketMsg = new Gson().fromJson(args[0].toString(), LiveSocketBaseInfoMsg.class);
                if (liveSocketMsg.getData() != null) {
                    LiveSocketBaseInfoMsg.DataBean data = liveSocketMsg.getData();
                    if (data != null) {
                        tvLookNum.post(new Runnable() {
                            @Override
                            public void run() {

                                // The value is concatenated as text; for example, 120 is shown as
                                // 120次观看.
                                tvLookNum.setText(data.getView() + "次观看");
                                LogUtil.d("likenum = " + data.getLike());
                                yaLike.setText(data.getLike());

                                final LiveSocketBaseInfoMsg.MediaBean media;
                                // Status 0 is not started, 1 is live, 2 is ended and -1 is
                                // interrupted; other values only update the counts. A live status
                                // without url or resolution shows the interrupted screen. An ended
                                // status without them shows the ended screen, and with them the
                                // replay.
                                switch (data.getStatus()) {
                                    case 0:
                                        //直播未开始
                                        onLineNoStrt();
                                        break;
                                    case 1:
                                        //直播中
                                        media = data.getMedia();
                                        if (TextUtils.isEmpty(media.getUrl()) || TextUtils.isEmpty(media.getResolution())) {
                                            OnLiveError();
                                        } else {
                                            onLiveIng(media);
                                        }
                                        break;
                                    case 2:
                                        //直播已经结束。
                                        media = data.getMedia();
                                        if (TextUtils.isEmpty(media.getUrl()) || TextUtils.isEmpty(media.getResolution())) {
                                            onLineOver();
                                        } else {
                                            onLiveReplay(media);
                                        }
                                        break;
                                    case -1:
                                        //直播中断
                                        OnLiveError();
                                        break;
                                }
                            }
                        });
                    }
                }
            }).on("reconnect_error", new Emitter.Listener() {
                // Both a failed reconnection and a socket error show the interrupted screen;
                // OnLiveError posts its own work to the main thread, so these callbacks can call
                // it directly.
                @Override
                public void call(Object... args) {
                    Log.e("sssssss", "重连失败" + args[0]);
                    OnLiveError();
                }
            }).on("error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("sssssss", "error收到了:" + args[0]);
                    OnLiveError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            OnLiveError();
        }
    }

    /**
     * 直播结束(回播)
     */
    final void onLiveReplay(final LiveSocketBaseInfoMsg.MediaBean mediaBean) {
        // Runs once per change to showSign 3. It hides the overlay and shows the counts, comments
        // and background hearts. The seek bar shows only for a positive duration; otherwise
        // INVISIBLE keeps its space. Then it starts the player.
        if (showSign != 3) {
            showSign = 3;
            rlShow.setVisibility(View.GONE);
            tvComment.setVisibility(View.VISIBLE);
            yaLike.setVisibility(View.VISIBLE);
            tvLookNum.setVisibility(View.VISIBLE);
            rvComment.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.GONE);
            mLoadingDialog.dismiss();
            mDivergeViewBg.setVisibility(View.VISIBLE);
            if (mediaBean.getDuration() > 0) {
                llSeekBar.setVisibility(View.VISIBLE);
            } else {
                llSeekBar.setVisibility(View.INVISIBLE);
            }
            initVideo(mediaBean.getUrl(), mediaBean.getDar());
            mDivergeViewBg.post(() -> {
                // Posted so getMeasuredWidth is read after measuring; the end point is 10 px left
                // of the centre at the top, so a width of 200 gives (90, 0). The loop starts only
                // once the provider exists.
                mDivergeViewBg.setEndPoint(new PointF(mDivergeViewBg.getMeasuredWidth() / 2 - 10, 0));
                mDivergeViewBg.setDivergeViewProvider(new Provider(true));
                mHandler.postDelayed(runnable, 500);
            });
            mDivergeView.post(() -> {
                mDivergeView.setEndPoint(new PointF(mDivergeView.getMeasuredWidth() / 2 - 10, 0));
                mDivergeView.setDivergeViewProvider(new Provider(false));
            });
        }
    }

    /**
     * 直播中
     */
    final void onLiveIng(final LiveSocketBaseInfoMsg.MediaBean mediaBean) {
        // Runs once per change to showSign 1. It works like the replay screen but never shows the
        // seek bar. It also restores the play button, both video containers and the comment bar,
        // and hides llClearBottom, which undoes what onLineNoStrt or OnLiveError changed.
        if (showSign != 1) {
            showSign = 1;
            rlShow.setVisibility(View.GONE);
            tvComment.setVisibility(View.VISIBLE);
            yaLike.setVisibility(View.VISIBLE);
            tvLookNum.setVisibility(View.VISIBLE);
            llSeekBar.setVisibility(View.INVISIBLE);
            llClearBottom.setVisibility(View.GONE);
            ivPlayPause.setVisibility(View.VISIBLE);
            mDivergeViewBg.setVisibility(View.VISIBLE);
            rvComment.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.GONE);
            mLoadingDialog.dismiss();
            rlVideoAll.setVisibility(View.VISIBLE);
            llCommentBottom.setVisibility(View.VISIBLE);
            initVideo(mediaBean.getUrl(), mediaBean.getDar());
            mDivergeViewBg.post(() -> {
                mDivergeViewBg.setEndPoint(new PointF(mDivergeViewBg.getMeasuredWidth() / 2 - 10, 0));
                mDivergeViewBg.setDivergeViewProvider(new Provider(true));
                mHandler.postDelayed(runnable, 500);
            });
            mDivergeView.post(() -> {
                mDivergeView.setEndPoint(new PointF(mDivergeView.getMeasuredWidth() / 2 - 10, 0));
                mDivergeView.setDivergeViewProvider(new Provider(false));
            });
        }
    }

    /**
     * 直播已结束
     */
    final void onLineOver() {
        // Shows the first list picture with a placeholder, the ended text and the title, and hides
        // the counts, comments and background hearts. The player is stopped and its containers
        // hidden only if a player was created.
        if (showSign != 2) {
            showSign = 2;
            rlShow.setVisibility(View.VISIBLE);
            tvText.setText("直播已结束");
            tvText.setVisibility(View.VISIBLE);
            if (mNewsListBean.getListPicUrl() != null && mNewsListBean.getListPicUrl().size() > 0) {
                Glide.with(this).load(mNewsListBean.getListPicUrl().get(0)).placeholder(R.mipmap.bg_preloadbig).into(ivYuGao);
            }
            tvYuGao.setVisibility(View.GONE);
            viewLoading.setVisibility(View.GONE);
            mLoadingDialog.dismiss();
            tvTitle.setText(mNewsListBean.getTitle());
            tvTime.setVisibility(View.GONE);
            tvComment.setVisibility(View.INVISIBLE);
            yaLike.setVisibility(View.INVISIBLE);
            tvLookNum.setVisibility(View.INVISIBLE);
            rvComment.setVisibility(View.GONE);
            mDivergeViewBg.setVisibility(View.GONE);
            if (mDelegate != null) {
                mDelegate.onStop();
                rl_video.setVisibility(View.GONE);
                rlVideoAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 直播未开始
     */
    final void onLineNoStrt() {
        // Shows the start time and sets the close button to 关闭, so tapping it closes the page. The
        // comment bar is hidden, llClearBottom is shown and no player is created.
        if (showSign != 0) {
            showSign = 0;
            rlShow.setVisibility(View.VISIBLE);
            if (mNewsListBean.getListPicUrl() != null && mNewsListBean.getListPicUrl().size() > 0) {
                Glide.with(this).load(mNewsListBean.getListPicUrl().get(0)).placeholder(R.mipmap.bg_preloadbig).into(ivYuGao);
            }
            tvTitle.setText(mNewsListBean.getTitle());
            tvTime.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.GONE);
            viewLoading.setVisibility(View.GONE);
            mLoadingDialog.dismiss();
            tvTime.setText(mNewsListBean.getmStartTime() + "开始");
            tv_yugao_close.setText("关闭");
            tvYuGao.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.INVISIBLE);
            yaLike.setVisibility(View.INVISIBLE);
            tvLookNum.setVisibility(View.INVISIBLE);
            ivPlayPause.setVisibility(View.INVISIBLE);
            llSeekBar.setVisibility(View.INVISIBLE);
            llCommentBottom.setVisibility(View.GONE);
            llClearBottom.setVisibility(View.VISIBLE);
            mDivergeViewBg.setVisibility(View.GONE);
            rvComment.setVisibility(View.GONE);
        }
    }

    /**
     * 直播中断
     */
    final void OnLiveError() {
        // Called from socket threads as well as the main thread. showSign is checked right away
        // but set to -1 only inside the runnable posted to rlShow, which does all the view work on
        // the main thread.
        if (showSign != -1) {
            rlShow.post(new Runnable() {
                @Override
                public void run() {
                    showSign = -1;
                    rlShow.setVisibility(View.VISIBLE);
                    if (mNewsListBean.getListPicUrl() != null && mNewsListBean.getListPicUrl().size() > 0) {
                        Glide.with(OnLineDetailsActivity.this).load(mNewsListBean.getListPicUrl().get(0)).placeholder(R.mipmap.bg_preloadbig).into(ivYuGao);
                    }
                    tvText.setText("直播已中断");
                    // The 刷新一下 label sends the close button into its non-closing branch in
                    // onViewClicked.
                    tv_yugao_close.setText("刷新一下");
                    tvYuGao.setVisibility(View.GONE);
                    tvText.setVisibility(View.VISIBLE);
                    tvTitle.setText(mNewsListBean.getTitle());
                    tvTime.setVisibility(View.GONE);
                    tvComment.setVisibility(View.INVISIBLE);
                    yaLike.setVisibility(View.INVISIBLE);
                    tvLookNum.setVisibility(View.INVISIBLE);
                    rvComment.setVisibility(View.GONE);
                    mDivergeViewBg.setVisibility(View.GONE);
                    viewLoading.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                    // The player is stopped and its containers hidden only if one was created.
                    if (mDelegate != null) {
                        rl_video.setVisibility(View.GONE);
                        rlVideoAll.setVisibility(View.GONE);
                        mDelegate.onStop();
                    }
                }
            });
        }
    }

    // Reverses the string and Base64-encodes it
    private String jiami(String str) {
        // The trim removes the line break that Base64.DEFAULT appends. For example, 123 is
        // reversed to 321 and encodes to MzIx. The empty-string return is reached only if the
        // UTF-8 decode throws.
        try {
            StringBuilder builder = new StringBuilder(str);
            String reversedStr = builder.reverse().toString();
            byte[] bytes = Base64.encode(reversedStr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            return new String(bytes, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both presenter callbacks only show a toast and leave the comment list unchanged.
     */
    @Override
    public void fail(String msg) {
        ToastUtil.showToast("提交失败,请稍后重试");
        //提交到直播评论接口返回错误
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.showToast("评论已提交,等待审核后显示");
        //提交到直播评论接口返回成功
    }

    /**
     * Created in initView and posted or removed through mHandler from several places;
     * removeCallbacks drops every pending post of it.
     */
    private Runnable runnable;

    /**
     * -2 matches no status, so the first status message always runs its screen method. After that
     * each method skips repeats of its own value; for example, a second status 1 neither rebuilds
     * the player nor resets visibility.
     */
    private int showSign = -2; //0：直播未开始 1:直播中  2:直播完成 -1中断 3回播

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page directly and returns false instead of passing the key to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Supplies the heart bitmaps for a DivergeView. isBg picks the online_like1 to online_like3
     * set for the background layer, or online_like11 to online_like33 for the foreground layer.
     * Only the chosen set is built and the other list stays null.
     */
    class Provider implements DivergeView.DivergeViewProvider {

        private List<Bitmap> mListLike;
        private List<Bitmap> mListLikeBg;
        private boolean isBg;

        private Provider(boolean isBg) {
            this.isBg = isBg;
            if (isBg) {
                mListLikeBg = new ArrayList<>();
                // Each cast assumes the resource decodes to a BitmapDrawable.
                mListLikeBg.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like1, null)).getBitmap());
                mListLikeBg.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like2, null)).getBitmap());
                mListLikeBg.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like3, null)).getBitmap());
            } else {
                mListLike = new ArrayList<>();
                mListLike.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like11, null)).getBitmap());
                mListLike.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like22, null)).getBitmap());
                mListLike.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like33, null)).getBitmap());
            }
        }

        @Override
        public Bitmap getBitmap(Object index) {
            if (isBg) {
                // The index is the 0 to 2 value given to startDiverges; any index outside the
                // three entries throws IndexOutOfBoundsException. The null branch cannot be
                // reached, because the constructor builds the list for the chosen mode.
                return mListLikeBg != null ? mListLikeBg.get((Integer) index) : null;

            } else {
                return mListLike != null ? mListLike.get((Integer) index) : null;
            }
        }
    }

}
