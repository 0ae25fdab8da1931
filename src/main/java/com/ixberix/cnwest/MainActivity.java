/*
 * Runs the app's main screen: a bottom tab bar that shows one of several fragments, a sliding side
 * menu, a floating small video window, and a bottom radio bar with its bottom sheets. Fragments
 * are added once to one container and then shown or hidden by tag through setCurrentFragment. Most
 * coordination runs through EventBus: initView registers the activity, the @Subscribe methods
 * react to login, tab, night-mode, floating-video, picture and radio-list events, and onDestroy
 * unregisters it. The public static fields hold floating-player and night-mode state that lasts
 * beyond a single call. initView must finish before any tap or event arrives, because the
 * listeners use the fragments and views it assigns.
 */
package com.ixberix.cnwest;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberix.cnwest.adapter.MenuAdapter;
import com.ixberix.cnwest.adapter.NewsHotDetailAdapter;
import com.ixberix.cnwest.adapter.PlayBillAdapter;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.ALLMineBean;
import com.ixberix.cnwest.bean.MenuCardBean;
import com.ixberix.cnwest.bean.MenuItemBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UpdateBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.ChangeRadio;
import com.ixberix.cnwest.eventbus.FirstEvent;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.eventbus.HotBeginEvent;
import com.ixberix.cnwest.eventbus.JumpEvent;
import com.ixberix.cnwest.eventbus.LoginEvent;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.eventbus.NewListFragmentCurrentItem;
import com.ixberix.cnwest.eventbus.NewsBeginEvent;
import com.ixberix.cnwest.eventbus.NewsJumpEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.OnLineBeginEvent;
import com.ixberix.cnwest.eventbus.OnViewPagerBegin;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.cnwest.eventbus.RadioBottomEvent;
import com.ixberix.cnwest.eventbus.RadioListEvent;
import com.ixberix.cnwest.eventbus.ShowOnlineGuideEvent;
import com.ixberix.cnwest.eventbus.SubBeginEvent;
import com.ixberix.cnwest.eventbus.TabEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.eventbus.VideoBeginEvent;
import com.ixberix.cnwest.module.home.news.NewsFragment;
import com.ixberix.cnwest.module.hotline.HotFragment;
import com.ixberix.cnwest.module.media.MediaFragment;
import com.ixberix.cnwest.module.media.live.LiveActivity;
import com.ixberix.cnwest.module.media.radio.RadioActivity;
import com.ixberix.cnwest.module.media.recommend.details.RecommendDetailsActivity;
import com.ixberix.cnwest.module.media.recommend.details.RecommendDetailsForFullActivity;
import com.ixberix.cnwest.module.media.video.VideoActivity;
import com.ixberix.cnwest.module.mine.MineFragment;
import com.ixberix.cnwest.module.mine.setting.SettingAcitivty;
import com.ixberix.cnwest.module.mine.usecase.GetALLMineData;
import com.ixberix.cnwest.module.mine.usecase.GetSubNumData;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.online.video.OnLineVideoFragment;
import com.ixberix.cnwest.module.subscription.SubscriptionNewFragment;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.PlusListVideoDelegate;
import com.ixberix.cnwest.tiktok.TikTokFragment;
import com.ixberix.cnwest.util.RomUtil;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.AudioNotification;
import com.ixberix.cnwest.widget.UpdateApkDialog;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.qqSlidingMenu.MenuOpenEvent;
import com.ixberix.cnwest.widget.qqSlidingMenu.QQSlidingMenu;
import com.ixberix.cnwest.widget.video.MediaController;
import com.ixberix.cnwest.widget.video.RadioMediaController;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.http.HttpCallBack;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.OSUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.QuitOperateUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.UpdateUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements RadioGroup.OnCheckedChangeListener so that every change of the checked bottom button
 * reaches onCheckedChanged, which is the main tab-switch path. The tab rows (ll_news, ll_video and
 * the others) switch tabs without the RadioGroup, by setting mCurrentTag and calling
 * setCurrentFragment directly.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request code sent with the coarse-location permission request in requestPermission.
     */
    protected static final int ACCESS_LOCATION = 101;
    /**
     * Set to true when opening the media tab turned night mode on because it was off. While it
     * stays true, each switch to another tab posts a night-off event, and onCheckedChanged skips
     * its own initRB call for the video button because setCurrentFragment has already redrawn the
     * icons.
     */
    public static boolean fromMedia;
    /**
     * True while the floating window holds a player. It is set at the end of onShowFloating and
     * cleared by the close button, by the teardown in onPause and by a hide FloatingEvent.
     */
    public static boolean isOutPlay;
    /**
     * Identifies the source of the floating player. It is either a plain screen name matched in
     * onShowFloating and jumpVideoPlay, or a "group-index" code split on the dash in
     * jumpVideoPlay. It is set to null whenever the floating player is torn down.
     */
    public static String mPlayFragmentName;
    /**
     * Index of the playing item, with -1 meaning none. Every floating-player teardown here puts it
     * back to -1.
     */
    public static int mPlayingPosition = -1;
    /**
     * Delegate of the floating small-window player; null when no floating player exists. Both the
     * close button and onPause reset and stop it before setting it to null.
     */
    public static PlusListVideoDelegate mPlusDelegate;
    public static String mShowFragmentId;
    /**
     * Code of the visible tab as "group-index", starting at "1-0". Tab taps set "3-0", "4-0" or
     * "6-0". onShowFloating and jumpVideoPlay compare it with mPlayFragmentName to tell whether
     * the floating video came from the tab on screen.
     */
    public static String mShowFragmentName = "1-0";

    private boolean hasInit = false;
    private RadioGroup rg_group;
    /**
     * Index of the current radio item in the list passed to showRadioBottom. The prev and next
     * buttons and ChangeRadio move it, and showRadioBottom pulls it back into range when the list
     * has become shorter.
     */
    private int nowPosition = 0;
    private NewsFragment mNewsFragment;
    private MediaFragment mMediaFragment;
    private OnLineVideoFragment mOnLineVideoFragment;
    private MineFragment mMineFragment;
    private SubscriptionNewFragment mSubscriptionFragment;
    private HotFragment mHotFragment;
    private TikTokFragment tikTokFragment;
    /**
     * Each tag serves both as the FragmentManager tag of a fragment and as a possible value of
     * mCurrentTag, so a tag must stay identical in both uses.
     */
    private String mNewsTag = "news";
    private String mMediasTag = "media";
    /**
     * No fragment is added under this tag, so setCurrentFragment finds nothing for it and skips
     * it. setStatusBarColor still has a branch for it.
     */
    private String mDiscoverTag = "discover";
    private String mMineTag = "mine";
    private String mSubscriptionTag = "subscription";
    private String mOnLineVideoTag = "online";
    private String mHotlineTag = "hotline";

    /**
     * setCurrentFragment walks this array to show the fragment whose tag equals mCurrentTag and
     * hide the rest. A fragment added under a tag missing from this array is never hidden or shown
     * by tab switches.
     */
    private String[] mTagArray = new String[]{mNewsTag, mMediasTag, mDiscoverTag, mHotlineTag, mMineTag, mSubscriptionTag, mOnLineVideoTag};
    private FragmentManager mManager;
    /**
     * Holds the tag of the visible tab. It is empty until initFragment sets it, and
     * onSaveInstanceState writes it under the key "tag" so that a restored activity can reopen the
     * same tab.
     */
    private String mCurrentTag = "";
    private RadioButton rb_news;
    private RadioButton rb_video;
    private RadioButton rb_hotline;
    private RadioButton rb_subscription;
    private RadioButton rb_my;
    private RadioButton rb_online_video;

    private LinearLayout ll_news;
    private LinearLayout ll_video;
    private LinearLayout ll_sub;
    private LinearLayout ll_me;
    private LinearLayout ll_online;

    private TextView tv_news;
    private TextView tv_video;
    private TextView tv_sub;
    private TextView tv_online;
    private TextView tv_sub_me;

    private LottieAnimationView sub_news;
    private LottieAnimationView sub_video;
    private LottieAnimationView sub_sub;
    private LottieAnimationView sub_me;

    private LottieAnimationView sub_online;

    /**
     * Pop animation played on the newly checked radio button: it scales from 80% to full size
     * around the centre in 100 ms and does not keep its end state.
     */
    private ScaleAnimation animation;
    /**
     * Order is news, video, subscription, online, me. setTabTextColor uses indexes 0 to 4 in
     * exactly this order, so the array and that method must change together.
     */
    private TextView[] tab_tv;
    public RelativeLayout rl_guide;
    public RelativeLayout rl_font;
    private ImageView guide_me;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    //-----------------sliding menu-----------
    private QQSlidingMenu qqSlidingMenu;
    private ImageView iv_set, iv_user, guide_liu, guide_liu_search_f, guide_hot;
    private ImageView guide_me_search, guide_hot_search;
    private RelativeLayout rl_user, rl_login;
    public RelativeLayout common_net_error;
    private ImageView iv_net_error;

    private TextView btn_login;

    private LinearLayout ll_bottom;
    private ImageView iv_bottom_play;
    private ImageView iv_bottom_next;
    private ImageView iv_bottom_close;
    private ImageView iv_center;
    private ImageView iv_image;
    private ImageView iv_next;
    private ImageView iv_close;
    private ImageView iv_play;
    private TextView tv_radio_title;
    private TextView tv_online_guide;

    private RelativeLayout rl_menu_collect;
    private RelativeLayout rl_menu_message;
    private RelativeLayout rl_menu_sub;
    private TextView tv_menu_sub;
    private TextView tv_num;
    private TextView tv_name;

    //--------ImageWatcher---------------
    private ImageWatcher imageWatcher;

    private MenuAdapter menuAdapter;
    private RecyclerView rv_center;
    private RecyclerView recyclerView;

    //video----
    public RelativeLayout rl_video_show;
    private ImageView iv_video_pause;
    private ImageView iv_image_top;
    private FrameLayout flFrameLayout;
    private TextView tvTitle;
    private FloatingEvent mfloatingEvent;
    private View nightBg;
    private AudioNotification audioNotification;
    private LocationClient mLocationClient;
    private boolean isStart = false;

    private RadioMediaController mItemMediaController;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog menubottomSheetDialog;

    private BottomSheetDialog textbottomSheetDialog;
    private View sheetView;

    /**
     * Play-button handler of the radio bottom sheet. isPlay true means the player is playing and
     * is to be paused. Pausing calls the notification's playPlayer and playing calls pausePlayer,
     * the same pairing the floating-video button uses, so the notification shows the opposite
     * action.
     */
    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean isPlay) {
            if (mPlayer.isPrepared()) {
                if (isPlay) {
                    // 暂停
                    mPlayer.pause();
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().playPlayer();
                    }
                } else {
                    // 播放
                    mPlayer.play();
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                    }
                }
            } else {
                // An unprepared player only starts async preparation on a tap. An
                // IllegalStateException from a player in the wrong state is printed and swallowed,
                // so the tap does nothing further.
                try {
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Seek handler of the bottom-sheet radio controller. A change that arrives before preparation
     * is dropped, and no seek is queued for later.
     */
    MediaController.OnProgressChangeListener mOnProgressChangeListener = new MediaController.OnProgressChangeListener() {
        @Override
        public void onProgress(long current, long max) {
            if (mPlayer.isPrepared()) {
                // The multiplication comes before the division so the long value keeps its
                // precision. For example, current 30 of max 100 on a duration of 200000 seeks to
                // 60000. This applies once the player is prepared, also while paused.
                mPlayer.seek(current * mPlayer.getDuration() / max);
            }

        }
    };

    /**
     * Registered with the location client in initLocation; each city it receives is stored for the
     * app.
     */
    private BDLocationListener mBDLocationListener = new CustomListener();
    /**
     * Raw list shared with menuAdapter. Row 0 is always a MenuItemBean for the subscription entry
     * and the later rows are MenuCardBeans. updateMenu casts row 0 to MenuItemBean, so every
     * rebuild must keep it first.
     */
    private List rv_centerData = new ArrayList<>();

    /**
     * Hands the layout id to BaseActivity, which inflates the screen.
     */
    public MainActivity() {
        super(R.layout.act_main);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化view 与控件
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Setup runs in a fixed order: push channel and registration, view lookups and menu, tab
        // listeners, EventBus registration, fragments, location, tab colours and the update check.
        // The tab listeners dereference fragment fields that only initFragment assigns near the
        // end, so any new code that posts events or taps tabs during setup must run after that
        // call.
        LogUtil.d(OSUtil.getDeviceBrand() + "-----");


        //--------------Aliyun推送-----------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String id = "aliyun";
            CharSequence name = "notification channel";
            String description = "notification description";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a delay:
            // wait 100, vibrate 200, wait 300, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
        // Registration is asynchronous. On success the push device id goes to
        // refreshedTokenToServer; on failure only the error code and message are logged and
        // nothing is retried.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setNotificationShowInGroup(true);
        // Local copy that the anonymous callback uses to read the device id once registration
        // succeeds.
        final CloudPushService finalPushService = pushService;
        pushService.setLogLevel(2);
        pushService.register(getApplicationContext(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("init cloudchannel success+_--" + finalPushService.getDeviceId());
                refreshedTokenToServer(finalPushService.getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {
                LogUtil.d("init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });
        ProjectApplication.getInstance().allInit();

        //------------------新版侧滑---------------------------
        view_night = (View) findViewById(R.id.view_night);
        rl_all_menu = (RelativeLayout) findViewById(R.id.rl_all_menu);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_radio);
        iv_bottom_play = (ImageView) findViewById(R.id.iv_play);
        iv_bottom_play.setSelected(true);
        iv_bottom_next = (ImageView) findViewById(R.id.iv_next);
        iv_bottom_close = (ImageView) findViewById(R.id.iv_close);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_radio_title = (TextView) findViewById(R.id.tv_radio_title);

        iv_next = (ImageView) findViewById(R.id.iv_next);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_image = (ImageView) findViewById(R.id.iv_image);

        sheetView = View.inflate(MainActivity.this, R.layout.dia_sheet_radio, null);
        mItemMediaController = new RadioMediaController(sheetView);
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        view_night.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (qqSlidingMenu.mMenuIsOpen == true) {
                    qqSlidingMenu.quickCloseMenu();
                    // Analytics pair for the swap: the user-centre view ends (false) and the home
                    // view begins (true).
                    SmcicUtil.appViewScreen("用户中心", "", "", false);
                    SmcicUtil.appViewScreen("首页", "", "", true);
                    return true;
                }
                return false;
            }
        });
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        iv_man_more = (ImageView) findViewById(R.id.iv_man_more);
        // Both menu colours are read from the current night flag. The flag is forced off a little
        // later in this method, and onNightEvent recomputes both colours when night mode changes.
        rl_all_menu.setBackgroundColor(ProjectApplication.isInNightMode() ? getResources().getColor(R.color.t333333) : getResources().getColor(R.color.tf5f5f5));
        iv_man_more.setBackgroundResource(ProjectApplication.isInNightMode() ? R.mipmap.iv_menu_item_next_dark : R.mipmap.iv_menu_item_next);
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        rl_user = (RelativeLayout) findViewById(R.id.rl_user);
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startIntent(MainActivity.this, SettingAcitivty.class);
            }
        });
        btn_login = (TextView) findViewById(R.id.btn_login);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_name = (TextView) findViewById(R.id.tv_name);
        btn_login = (TextView) findViewById(R.id.btn_login);
        rv_center = (RecyclerView) findViewById(R.id.rv_center);
        iv_user = (ImageView) findViewById(R.id.iv_user);
        rv_center = (RecyclerView) findViewById(R.id.rv_center);
        qqSlidingMenu = (QQSlidingMenu) findViewById(R.id.qq_slidingMenu);
        common_net_error = (RelativeLayout) findViewById(R.id.common_net_error);
        iv_net_error = (ImageView) findViewById(R.id.iv_net_error);
        // The adapter is built on rv_centerData, so initSlidingMenu and updateMenu change that
        // list and then call notifyDataSetChanged or notifyItemChanged to redraw.
        menuAdapter = new MenuAdapter(this, rv_centerData);
        rv_center.setAdapter(menuAdapter);
        rv_center.setLayoutManager(new LinearLayoutManager(this));
        // initMenuTop fills the header from the cached user at once. initSlidingMenu starts
        // background requests that fill the menu rows later.
        initMenuTop();
        initSlidingMenu();
        // Resets the application night flag to day each time the screen is built, so the tab
        // colours and icons drawn later in this method are the day versions.
        ProjectApplication.setNightMode(false);
        imageWatcher = findViewById(R.id.iv_watcher);

        // Pivot 0.5 of the view's own size on both axes, so the button grows from its centre.
        animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(false);
        sub_news = findViewById(R.id.sub_news);
        ll_news = findViewById(R.id.ll_news);
        tv_sub_me = findViewById(R.id.tv_sub_me);

        sub_video = findViewById(R.id.sub_video);
        ll_video = findViewById(R.id.ll_video);

        sub_sub = findViewById(R.id.sub_sub);
        ll_sub = findViewById(R.id.ll_sub);
        recyclerView = findViewById(R.id.rv_common);

        sub_online = findViewById(R.id.sub_online);
        ll_online = findViewById(R.id.ll_online);

        ll_me = findViewById(R.id.ll_me);
        sub_me = findViewById(R.id.sub_me);

        tv_news = findViewById(R.id.tv_news);
        tv_sub = findViewById(R.id.tv_sub);
        tv_online = findViewById(R.id.tv_online);
        tv_video = findViewById(R.id.tv_video);

        rl_font = findViewById(R.id.rl_font);
        rl_guide = findViewById(R.id.rl_guide);

        guide_me = findViewById(R.id.guide_me);
        tv_online_guide = findViewById(R.id.tv_online_guide);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guide_me.getLayoutParams();

        // Puts the guide image just under the status bar, pulled up by 10 px, and 12 dp from the
        // right edge. With a status bar 72 px tall the top margin is 62 px.
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(this) - 10, DensityUtil.dip2px(12), 0);
        guide_me.setLayoutParams(layoutParams);

        guide_me_search = findViewById(R.id.guide_me_search);
        guide_hot = findViewById(R.id.guide_hot);
        guide_hot_search = findViewById(R.id.guide_hot_search);

        guide_liu = findViewById(R.id.guide_liu);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) guide_liu.getLayoutParams();

        // Same placement for the second guide image, pulled up 5 px with a 6 dp right margin; a 72
        // px status bar gives a 67 px top margin.
        layoutParams1.setMargins(0, ScreenUtils.getStatusBarHeight(this) - 5, DensityUtil.dip2px(6), 0);
        guide_liu.setLayoutParams(layoutParams1);
        guide_liu_search_f = findViewById(R.id.guide_liu_search_f);


        tab_tv = new TextView[]{tv_news, tv_video, tv_sub, tv_online, tv_sub_me};
        // News is the first tab, so its animated icon starts at its final frame (progress 1.0),
        // which shows it as selected.
        sub_news.setProgress(1.0f);
        // newsShow is set before resetTab so that resetTab does not rewind the news animation that
        // is about to play. Unlike the other rows, this one calls resetTab before
        // setCurrentFragment. NewsBeginEvent is posted only while the news fragment is already
        // visible.
        ll_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsShow = true;
                mCurrentTag = mNewsTag;
                resetTab();
                setCurrentFragment();
                sub_news.playAnimation();
                if (mNewsFragment.isVisible()) {
                    EventBus.getDefault().post(new NewsBeginEvent());
                }
            }
        });

        // When the news icon animation ends, its flag is cleared. If the user moved to another tab
        // while it played, the icon rewinds to frame 0. Example: tap news, then subscription
        // within the animation time; at the end mCurrentTag is subscription, so the news icon
        // returns to its unselected frame.
        sub_news.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                newsShow = false;
                if (!mCurrentTag.equals(mNewsTag)) {
                    sub_news.setProgress(0);
                }
            }
        });

        // Same end-of-animation rule as the news icon, applied to the video icon and the media
        // tag.
        sub_video.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                videoShow = false;
                if (!mCurrentTag.equals(mMediasTag)) {
                    sub_video.setProgress(0);
                }
            }
        });

        // Same rule for the subscription icon.
        sub_sub.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                subShow = false;
                if (!mCurrentTag.equals(mSubscriptionTag)) {
                    sub_sub.setProgress(0);
                }
            }
        });

        // Same rule for the online icon.
        sub_online.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onlineShow = false;
                if (!mCurrentTag.equals(mOnLineVideoTag)) {
                    sub_online.setProgress(0);
                }
            }
        });

        // Same rule for the me icon.
        sub_me.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                meShow = false;
                if (!mCurrentTag.equals(mMineTag)) {
                    sub_me.setProgress(0);
                }
            }
        });

        // Here setCurrentFragment runs before resetTab, and subShow is already true, so resetTab
        // keeps the subscription animation. "3-0" marks the subscription tab for the
        // floating-video checks.
        ll_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentTag = mSubscriptionTag;
                subShow = true;
                setCurrentFragment();
                resetTab();
                sub_sub.playAnimation();
                mShowFragmentName = "3-0";
                if (mSubscriptionFragment.isVisible())
                    EventBus.getDefault().post(new SubBeginEvent());
            }
        });

        // Switches to the mine tab and marks it "6-0"; no begin event is posted for this tab.
        ll_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentTag = mMineTag;
                meShow = true;
                setCurrentFragment();
                resetTab();
                sub_me.playAnimation();
                mShowFragmentName = "6-0";
            }
        });

        // Switches to the online tab and marks it "4-0". OnLineBeginEvent is posted only while the
        // online fragment is already visible.
        ll_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentTag = mOnLineVideoTag;
                setCurrentFragment();
                onlineShow = true;
                resetTab();
                sub_online.playAnimation();
                mShowFragmentName = "4-0";
                if (mOnLineVideoFragment.isVisible()) {
                    EventBus.getDefault().post(new OnLineBeginEvent());
                }

            }
        });

        // Selecting the media tag makes setCurrentFragment turn night mode on if it was off and
        // post a sticky NightModeEvent, so the whole screen changes theme before this icon
        // animates.
        ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentTag = mMediasTag;
                setCurrentFragment();
                videoShow = true;
                resetTab();
                sub_video.playAnimation();
                if (mMediaFragment.isVisible()) {
                    EventBus.getDefault().post(new VideoBeginEvent());
                }

            }
        });

        // The font overlay hides itself on any tap.
        rl_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_font.setVisibility(View.GONE);
            }
        });

        // Registration must come before any event meant for this activity; events posted earlier
        // are lost unless they are sticky. onDestroy unregisters.
        EventBus.getDefault().register(this);

        rg_group = (RadioGroup) findViewById(R.id.rg_bottom);
        // From now on each checked-state change of the bottom buttons runs onCheckedChanged.
        rg_group.setOnCheckedChangeListener(this);
        rl_video_show = (RelativeLayout) findViewById(R.id.rl_video_show);
        // An empty click listener makes the floating-window container clickable, so taps on its
        // background are consumed and do not reach the views underneath.
        rl_video_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        nightBg = findViewById(R.id.night_bg);
        // Draws the night overlay from the flag that was forced to day a few steps earlier.
        setNightBG(ProjectApplication.isInNightMode());
        iv_image_top = (ImageView) findViewById(R.id.iv_image_top);
        flFrameLayout = (FrameLayout) findViewById(R.id.fl_frameLayout);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Tapping the floating window title opens the full player screen for its source.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpVideoPlay();
            }
        });
        iv_video_pause = (ImageView) findViewById(R.id.iv_video_pause);
        // Toggles the floating player between playing and paused and swaps the icon to show the
        // next action. It expects mPlusDelegate to be non-null, which holds while the floating
        // window is visible.
        iv_video_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlusDelegate.isPlay()) {
                    mPlusDelegate.getmPlayer().pause();
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().playPlayer();
                    }
                    MyGlideUtils.loadIv(MainActivity.this, R.mipmap.iv_video_play, iv_video_pause);
                } else {
                    mPlusDelegate.getmPlayer().play();
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                    }
                    MyGlideUtils.loadIv(MainActivity.this, R.mipmap.iv_video_pause, iv_video_pause);
                }
            }
        });
        // Closes the floating window. The player is reset and stopped before the static fields are
        // cleared, then the window and cover image are hidden and the cover is replaced with a
        // transparent colour.
        findViewById(R.id.iv_video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlusDelegate.reset();
                mPlusDelegate.onStop();
                mPlayingPosition = -1;
                mPlayFragmentName = null;
                mPlusDelegate = null;
                rl_video_show.setVisibility(View.GONE);
                iv_image_top.setVisibility(View.INVISIBLE);
                MyGlideUtils.loadIv(MainActivity.this, R.color.transparent, iv_image_top);
                isOutPlay = false;
            }
        });

        //----------------初始化底部资源文件---------------------
        rb_my = (RadioButton) rg_group.findViewById(R.id.rb_my);             //我的
        // The buttons are looked up inside the RadioGroup. Their view tags, read in
        // onCheckedChanged, must equal the fragment tags.
        rb_news = rg_group.findViewById(R.id.rb_news);           //新闻
        rb_hotline = rg_group.findViewById(R.id.rb_hotline);     //热线
        rb_video = rg_group.findViewById(R.id.rb_video);        //视频
        rb_subscription = rg_group.findViewById(R.id.rb_subscription); //订阅号
        rb_online_video = rg_group.findViewById(R.id.rb_online_video);
        // Sets the first news icon; initRB near the end of initView redraws all the buttons.
        rb_news.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_news_night_press : R.mipmap.iv_news_press).mutate(), null, null);

        // Only records the tab code; onCheckedChanged, which fires on the same tap, does the
        // actual switch.
        rb_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowFragmentName = "6-0";
            }
        });

        // A RadioButton toggles its checked state, and so runs onCheckedChanged, before it calls
        // this click listener, so the tab switch has already been requested here. Transactions
        // committed with commitAllowingStateLoss run later, so isVisible is true mainly when the
        // news tab was already showing, which makes this a re-tap action.
        rb_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_online_guide.setVisibility(View.GONE);
                if (mNewsFragment.isVisible()) {
                    EventBus.getDefault().post(new NewsBeginEvent());
                }
            }
        });

        // Same re-tap rule for the video tab; it also hides the online guide text.
        rb_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_online_guide.setVisibility(View.GONE);
                if (mMediaFragment.isVisible()) {
                    EventBus.getDefault().post(new VideoBeginEvent());
                }

            }
        });

        // Same re-tap rule for the hotline tab.
        rb_hotline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_online_guide.setVisibility(View.GONE);
                if (mHotFragment.isVisible()) {
                    EventBus.getDefault().post(new HotBeginEvent());
                }
            }
        });

        // Records "3-0" and, when the subscription tab was already showing, posts SubBeginEvent.
        rb_subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowFragmentName = "3-0";
                tv_online_guide.setVisibility(View.GONE);
                if (mSubscriptionFragment.isVisible()) {
                    EventBus.getDefault().post(new SubBeginEvent());
                }
            }
        });

        // The online guide TextView travels inside the event so the receiving fragment can show or
        // hide it.
        rb_online_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowFragmentName = "4-0";
                if (mOnLineVideoFragment.isVisible()) {
                    OnLineBeginEvent event = new OnLineBeginEvent();
                    event.tv_online_guide = tv_online_guide;
                    EventBus.getDefault().post(event);
                }
            }
        });
        // The centre image switches to the hotline tab by hand and then checks rb_hotline.
        // setChecked fires onCheckedChanged when the state really changes, which repeats the
        // analytics and the fragment switch; when hotline is already checked only the manual steps
        // run.
        iv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton button = (RadioButton) rg_group.findViewById(R.id.rb_hotline);
                SmcicUtil.appViewScreen("热线", "", "", "", true);
                mCurrentTag = mHotlineTag;
                setCurrentFragment();
                tv_online_guide.setVisibility(View.GONE);
                initRB(button, R.id.rb_hotline);
                rb_hotline.setChecked(true);
                tv_online_guide.setVisibility(View.GONE);
                if (mHotFragment.isVisible()) {
                    EventBus.getDefault().post(new HotBeginEvent());
                    LogUtil.d("send event HotBeginEvent");
                }
            }
        });

        // Header label for a guest; onResume and the login and logout handlers keep it up to date
        // later.
        if (ProjectApplication.getCurrentUser() == null) {
            tv_sub_me.setText("未登录");
        }
        // Must come before the colour and button setup below, because those read mCurrentTag,
        // which initFragment sets.
        initFragment(savedInstanceState);
        initLocation();
        setTabTextColor();
        // Draws the buttons with news selected, whatever tag initFragment restored.
        initRB(rb_news, R.id.rb_news);

        // Gray mode selects the alternate share image. A random number from 0 to 99 is added as a
        // query, for example "?42", so the share image URL differs between launches.
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI + "?" + new Random().nextInt(100);

        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://app.newsapp.example/share/pic/vi_logo_ori.png?" + new Random().nextInt(100);

        }
        // Asks the server for update info; a dialog appears only if a newer version is reported.
        requestUpdateInfo();
    }

    /**
     * 初始化侧滑菜单顶部的用户信息
     */
    private void initMenuTop() {
        // The user is read once, so a login that happens later needs another call; the login and
        // logout handlers do that.
        final UserBean user = ProjectApplication.getCurrentUser();
        // The network-error image retries the whole menu load.
        iv_net_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("初始化");
                initSlidingMenu();
            }
        });
        // A logged-in user sees the name and avatar; a guest sees a login button that opens
        // LoginActivity. Each call sets the listeners again.
        if (user != null) {
            rl_user.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.GONE);
            tv_name.setText(user.getNickName());
            Glide.with(this).load(user.getFacePicurl()).placeholder(R.mipmap.bg_preload_head).into(iv_user);
        } else {
            rl_user.setVisibility(View.GONE);
            rl_login.setVisibility(View.VISIBLE);
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.startIntent(MainActivity.this, LoginActivity.class);
                }
            });


        }
    }

    //--------------阿里推送----------------------
    private void refreshedTokenToServer(String pushToken) {

        String url = "http://app.newsapp.example/app/addPushToken";
        HashMap<String, Object> map = new HashMap<>();
        // The first matching ROM check decides the device type in this order: OPPO, MIUI, EMUI,
        // vivo, and otherwise the plain Android label.
        if (RomUtil.isOppo()) {
            map.put("deviceType", "OPPO");
        } else if (RomUtil.isMiui()) {
            map.put("deviceType", "XIAOMI");
        } else if (RomUtil.isEmui()) {
            map.put("deviceType", "HUAWEI");
        } else if (RomUtil.isVivo()) {
            map.put("deviceType", "VIVO");
        } else {
            map.put("deviceType", "Android");
        }

        map.put("deviceId", ProjectApplication.getDeviceId_2());
        // userId is sent only when someone is logged in, so a guest's token is tied to the device
        // id alone.
        if (ProjectApplication.getCurrentUser() != null) {
            map.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        map.put("pushToken", pushToken);
        map.put("pushChannel", "aliyun");
        map.put("osType", "android");
        map.put("osVersion", RomUtil.getVersion());
        // The request is sent as a form post. A failure is ignored and a response is only logged,
        // so the token is not sent again in this code.
        HttpManager.getInstance().postAsyncByForm(url, map, new HttpCallBack() {

            @Override
            public boolean isRequesting() {
                return false;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(Call call, String response, int id, String tag) {
                LogUtil.d(response);
            }
        });
    }

    private void requestPermission(String rationale) {
        // If the system advises showing a rationale, a dialog explains it first and the request
        // follows only on the positive button; otherwise the request is made directly. Runtime
        // permission requests exist from Android 6.0 (API 23), so older versions skip them.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            new AlertDialog.Builder(this).setTitle(R.string.mis_location_permission_dialog_title).setMessage(rationale).setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MainActivity.this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION);
                    }
                }
            }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION);
            }
        }
    }


    public void initSlidingMenu() {
        // The same GetALLMineData instance is run in every branch; only a logged-in user first
        // fetches the subscription count.
        final GetALLMineData getMineData = new GetALLMineData();
        if (ProjectApplication.getCurrentUser() != null) {
            GetSubNumData getSubNumData = new GetSubNumData();
            // The subscription-count request goes first. Whether it succeeds or fails, the
            // menu-data request runs next, so a failed count still gives a full menu.
            UseCaseHandler.getInstance().execute(getSubNumData, new GetSubNumData.RequestValues(), new UseCase.UseCaseCallback<GetSubNumData.ResponseValues>() {
                @Override
                public void onSuccess(GetSubNumData.ResponseValues response) {
                    // Runs only after the count request succeeded, so getSubNum on the current
                    // user is up to date when row 0 is built.
                    UseCaseHandler.getInstance().execute(getMineData, new GetALLMineData.RequestValues(), new UseCase.UseCaseCallback<GetALLMineData.ResponseValues>() {
                        @Override
                        public void onSuccess(GetALLMineData.ResponseValues response) {

                            // Success hides the error view and shows the list. The error callbacks
                            // leave both views as they are.
                            common_net_error.setVisibility(View.GONE);
                            rv_center.setVisibility(View.VISIBLE);
                            ALLMineBean bean = response.getBean();
                            // The list is rebuilt from scratch: row 0 is the subscription entry,
                            // followed by one card per news list. Example: three news lists give
                            // four rows.
                            rv_centerData.clear();
                            MenuItemBean menuItemBean = new MenuItemBean();
                            if (ProjectApplication.getCurrentUser() != null) {
                                // The count is shown only for a logged-in user. The user is
                                // checked again here because a logout may happen while the request
                                // is running.
                                menuItemBean.setNum("" + ProjectApplication.getCurrentUser().getSubNum());
                                menuItemBean.setName("我的订阅");
                            } else {
                                menuItemBean.setName("我的订阅");
                            }
                            rv_centerData.add(menuItemBean);

                            for (int i = 0; i < bean.getNewslist().size(); i++) {
                                // Each element of getNewslist is cast to NewsListBean, so any
                                // other element type would throw ClassCastException.
                                NewsListBean newsList = (NewsListBean) bean.getNewslist().get(i);
                                MenuCardBean mcb = new MenuCardBean();
                                mcb.setName(newsList.getTitle());
                                mcb.setList(newsList.getmNewsList());
                                rv_centerData.add(mcb);
                            }
                            menuAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError() {
                            // On failure the menu shrinks to the single subscription row, with no
                            // count and no cards.
                            rv_centerData.clear();

                            MenuItemBean menuItemBean = new MenuItemBean();
                            menuItemBean.setName("我的订阅");
                            rv_centerData.add(menuItemBean);
                            menuAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError() {
                    // Count request failed: the same menu load runs, so row 0 shows whatever count
                    // the cached user already holds.
                    UseCaseHandler.getInstance().execute(getMineData, new GetALLMineData.RequestValues(), new UseCase.UseCaseCallback<GetALLMineData.ResponseValues>() {
                        @Override
                        public void onSuccess(GetALLMineData.ResponseValues response) {

                            common_net_error.setVisibility(View.GONE);
                            rv_center.setVisibility(View.VISIBLE);
                            ALLMineBean bean = response.getBean();
                            rv_centerData.clear();
                            MenuItemBean menuItemBean = new MenuItemBean();
                            if (ProjectApplication.getCurrentUser() != null) {
                                menuItemBean.setNum("" + ProjectApplication.getCurrentUser().getSubNum());
                                menuItemBean.setName("我的订阅");
                            } else {
                                menuItemBean.setName("我的订阅");
                            }
                            rv_centerData.add(menuItemBean);

                            for (int i = 0; i < bean.getNewslist().size(); i++) {
                                NewsListBean newsList = (NewsListBean) bean.getNewslist().get(i);
                                MenuCardBean mcb = new MenuCardBean();
                                mcb.setName(newsList.getTitle());
                                mcb.setList(newsList.getmNewsList());
                                rv_centerData.add(mcb);
                            }
                            menuAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError() {
                            rv_centerData.clear();

                            MenuItemBean menuItemBean = new MenuItemBean();
                            menuItemBean.setName("我的订阅");
                            rv_centerData.add(menuItemBean);
                            menuAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        } else {
            // A guest gets only the menu-data request. The user check inside success still runs,
            // in case someone logs in while it is running.
            UseCaseHandler.getInstance().execute(getMineData, new GetALLMineData.RequestValues(), new UseCase.UseCaseCallback<GetALLMineData.ResponseValues>() {
                @Override
                public void onSuccess(GetALLMineData.ResponseValues response) {

                    common_net_error.setVisibility(View.GONE);
                    rv_center.setVisibility(View.VISIBLE);
                    ALLMineBean bean = response.getBean();
                    rv_centerData.clear();
                    MenuItemBean menuItemBean = new MenuItemBean();
                    if (ProjectApplication.getCurrentUser() != null) {
                        menuItemBean.setNum("" + ProjectApplication.getCurrentUser().getSubNum());
                        menuItemBean.setName("我的订阅");
                    } else {
                        menuItemBean.setName("我的订阅");
                    }
                    rv_centerData.add(menuItemBean);
                    for (int i = 0; i < bean.getNewslist().size(); i++) {
                        NewsListBean newsList = (NewsListBean) bean.getNewslist().get(i);
                        MenuCardBean mcb = new MenuCardBean();
                        mcb.setName(newsList.getTitle());
                        mcb.setList(newsList.getmNewsList());
                        rv_centerData.add(mcb);
                    }
                    menuAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError() {
                    rv_centerData.clear();

                    MenuItemBean menuItemBean = new MenuItemBean();
                    menuItemBean.setName("我的订阅");
                    rv_centerData.add(menuItemBean);
                    menuAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void setTabTextColor() {
        // In night mode every label gets t666666, selected or not. In day mode the current tab
        // uses frg_news_list_title and the others t99222222. The hotline tag has no entry in
        // tab_tv, so while hotline is current all five labels show the unselected colour.
        if (ProjectApplication.isInNightMode()) {
            if (mCurrentTag.equals(mNewsTag)) {
                tab_tv[0].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            } else {
                tab_tv[0].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            }

            if (mCurrentTag.equals(mMediasTag)) {
                tab_tv[1].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            } else {
                tab_tv[1].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            }

            if (mCurrentTag.equals(mSubscriptionTag)) {
                tab_tv[2].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            } else {
                tab_tv[2].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            }


            if (mCurrentTag.equals(mOnLineVideoTag)) {
                tab_tv[3].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            } else {
                tab_tv[3].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            }

            if (mCurrentTag.equals(mMineTag)) {
                tab_tv[4].setTextColor(ContextCompat.getColor(this, R.color.t666666));
            } else {
                tab_tv[4].setTextColor(ContextCompat.getColor(this, R.color.t666666));

            }
        } else {
            if (mCurrentTag.equals(mNewsTag)) {
                tab_tv[0].setTextColor(ContextCompat.getColor(this, R.color.frg_news_list_title));
            } else {
                tab_tv[0].setTextColor(ContextCompat.getColor(this, R.color.t99222222));
            }

            if (mCurrentTag.equals(mMediasTag)) {
                tab_tv[1].setTextColor(ContextCompat.getColor(this, R.color.frg_news_list_title));
            } else {
                tab_tv[1].setTextColor(ContextCompat.getColor(this, R.color.t99222222));
            }

            if (mCurrentTag.equals(mSubscriptionTag)) {
                tab_tv[2].setTextColor(ContextCompat.getColor(this, R.color.frg_news_list_title));
            } else {
                tab_tv[2].setTextColor(ContextCompat.getColor(this, R.color.t99222222));
            }


            if (mCurrentTag.equals(mOnLineVideoTag)) {
                tab_tv[3].setTextColor(ContextCompat.getColor(this, R.color.frg_news_list_title));
            } else {
                tab_tv[3].setTextColor(ContextCompat.getColor(this, R.color.t99222222));
            }

            if (mCurrentTag.equals(mMineTag)) {
                tab_tv[4].setTextColor(ContextCompat.getColor(this, R.color.frg_news_list_title));
            } else {
                tab_tv[4].setTextColor(ContextCompat.getColor(this, R.color.t99222222));

            }
        }
    }

    public void resetTab() {
        // Rewinds each animated icon to frame 0 unless it belongs to the current tab or its
        // animation is still playing (its Show flag). Playing animations rewind themselves in
        // their end listener, so an icon is never cut off mid-animation.
        if (!mCurrentTag.equals(mNewsTag) && !newsShow) {
            sub_news.setProgress(0);
        }

        if (!mCurrentTag.equals(mMediasTag) && !videoShow) {
            sub_video.setProgress(0);
        }

        if (!mCurrentTag.equals(mSubscriptionTag) && !subShow) {
            sub_sub.setProgress(0);
        }

        if (!mCurrentTag.equals(mOnLineVideoTag) && !onlineShow) {
            sub_online.setProgress(0);

        }

        if (!mCurrentTag.equals(mMineTag) && !meShow) {
            sub_me.setProgress(0);
        }

        // Colours follow mCurrentTag, so callers set the tag before calling resetTab.
        setTabTextColor();
    }

    /**
     * 重写各种生命周期函数
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Floating-window and picture events are accepted only while this flag is true, that is,
        // between onResume and onPause.
        isShow = true;
        // Brings the floating play/pause icon in line with the player, whose state may have
        // changed on another screen.
        if (mPlusDelegate != null) {
            if (!mPlusDelegate.isPlay()) {
                MyGlideUtils.loadIv(this, R.mipmap.iv_video_play, iv_video_pause);
            } else {
                MyGlideUtils.loadIv(this, R.mipmap.iv_video_pause, iv_video_pause);
            }
        }

        if (audioNotification != null) {
            audioNotification.cancel();
        }
        // Records the start of whichever screen is showing, matching the end recorded in onPause.
        if (qqSlidingMenu != null && qqSlidingMenu.mMenuIsOpen) {
            SmcicUtil.appViewScreen("用户中心", "", "", true);
        } else {
            SmcicUtil.appViewScreen("首页", "", "", true);
        }

        // Refreshes the header label in case a login or logout happened on another screen.
        if (ProjectApplication.getCurrentUser() == null) {
            tv_sub_me.setText("未登录");
        } else {
            tv_sub_me.setText("我的");
        }
        LogUtil.d("night resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("onPause foreground = " + ProjectApplication.isApplicationBroughtToBackground(this));
        // Every floating player except a radio one is torn down when the activity pauses, so a
        // radio keeps playing in the small window while other screens are on top.
        if (mPlusDelegate != null && !TextUtils.equals("radioFragment", mPlayFragmentName)) {
            mPlusDelegate.reset();
            mPlusDelegate.onPause();
            mPlayingPosition = -1;
            mPlayFragmentName = null;
            flFrameLayout.removeAllViews();
            mPlusDelegate = null;
            rl_video_show.setVisibility(View.GONE);
            iv_image_top.setVisibility(View.INVISIBLE);
            MyGlideUtils.loadIv(this, R.color.transparent, iv_image_top);
            isOutPlay = false;
        }

        // The bottom-bar radio player is paused only if it is prepared and playing, and the play
        // icon is deselected to show the paused state.
        if (mPlayer != null) {
            if (mPlayer.isPrepared()) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    iv_bottom_play.setSelected(false);
                }
            }
        }
        if (qqSlidingMenu != null && qqSlidingMenu.mMenuIsOpen) {
            SmcicUtil.appViewScreen("用户中心", "", "", false);
        } else {
            SmcicUtil.appViewScreen("首页", "", "", false);
        }
        // Cleared last, after the teardown, so events that arrive while the screen is paused are
        // ignored.
        isShow = false;
    }

    /**
     * 初始化Fragment及标签
     *
     * @param savedInstanceState 保存的状态
     */
    private void initFragment(Bundle savedInstanceState) {
        mManager = getSupportFragmentManager();
        // With no saved state, six fragments are created and added to one container. With saved
        // state, the FragmentManager has already re-created them, so they are only looked up by
        // tag, and creating new ones would put duplicates in the container.
        if (savedInstanceState == null) {
            mNewsFragment = new NewsFragment();
            mNewsFragment.setSlidingMenu(qqSlidingMenu);
            mMediaFragment = new MediaFragment();
            tikTokFragment = new TikTokFragment();
            mMineFragment = new MineFragment();
            mSubscriptionFragment = new SubscriptionNewFragment();
            mOnLineVideoFragment = new OnLineVideoFragment();

            mHotFragment = new HotFragment();
            FragmentTransaction transactionOne = mManager.beginTransaction();
            // Each fragment is added and hidden in the same transaction, then news is shown, so
            // only one fragment is visible after the single commit.
            transactionOne.add(R.id.fl_container, mNewsFragment, mNewsTag).hide(mNewsFragment);
            transactionOne.add(R.id.fl_container, mMediaFragment, mMediasTag).hide(mMediaFragment);
            transactionOne.add(R.id.fl_container, mMineFragment, mMineTag).hide(mMineFragment);
            transactionOne.add(R.id.fl_container, mSubscriptionFragment, mSubscriptionTag).hide(mSubscriptionFragment);
            transactionOne.add(R.id.fl_container, mOnLineVideoFragment, mOnLineVideoTag).hide(mOnLineVideoFragment);
            transactionOne.add(R.id.fl_container, mHotFragment, mHotlineTag).hide(mHotFragment);

            transactionOne.show(mNewsFragment);
            // commitAllowingStateLoss commits even after the state was saved, in which case the
            // change can be lost if the activity is later restored.
            transactionOne.commitAllowingStateLoss();
            mCurrentTag = mNewsTag;
            setStatusBarColor();
        } else {
            // Restores the tab from onSaveInstanceState. setCurrentFragment then applies show and
            // hide again to match that tab.
            mCurrentTag = savedInstanceState.getString("tag");
            mNewsFragment = (NewsFragment) mManager.findFragmentByTag(mNewsTag);
            mMediaFragment = (MediaFragment) mManager.findFragmentByTag(mMediasTag);
            mMineFragment = (MineFragment) mManager.findFragmentByTag(mMineTag);
            mSubscriptionFragment = (SubscriptionNewFragment) mManager.findFragmentByTag(mSubscriptionTag);
            mOnLineVideoFragment = (OnLineVideoFragment) mManager.findFragmentByTag(mOnLineVideoTag);

            mHotFragment = (HotFragment) mManager.findFragmentByTag(mHotlineTag);
            setCurrentFragment();
        }
    }

    public static boolean isCreate = false;

    /**
     * 根据Tag显示隐藏Fragment
     */
    public void setCurrentFragment() {
        // All show and hide calls go into one transaction, so there is no frame with two fragments
        // visible. A tag without a fragment is skipped.
        FragmentTransaction transaction = mManager.beginTransaction();
        for (String tag : mTagArray) {
            Fragment fragment = mManager.findFragmentByTag(tag);
            if (fragment != null) {
                if (TextUtils.equals(mCurrentTag, tag)) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        LogUtil.d("tag = " + mCurrentTag + "--" + mMediasTag);
        // The media tab forces night mode. Example: switching to media in day mode sets fromMedia
        // true, turns night on and posts a sticky NightModeEvent. Switching to media while already
        // in night mode sets fromMedia false, so leaving later keeps night mode on.
        if (TextUtils.equals(mCurrentTag, mMediasTag)) {
            if (ProjectApplication.isInNightMode()) {
                fromMedia = false;
            } else {
                fromMedia = true;
                ProjectApplication.setNightMode(true);
                LogUtil.d("send tag = " + mCurrentTag + "--" + mMediasTag);
                ProjectApplication.isnight = true;
                LogUtil.d("click = " + ProjectApplication.isInNightMode());
                NightModeEvent event = new NightModeEvent();
                event.isNight = true;
                event.fromMedia = true;
                event.fromId = R.id.rb_video;
                ProjectApplication.getInstance().setIsnight(true);
                // Posted sticky, so subscribers registered later also receive the latest night
                // state.
                EventBus.getDefault().postSticky(event);
                // The night flag is set before this call, and the three-argument initRB takes the
                // mode from its argument, so the icons are drawn dark at once.
                initRB(rb_video, R.id.rb_video, true);
            }

        } else {
            // fromMedia is not cleared here, so each later switch away from media posts the
            // night-off event again until media is opened in night mode.
            if (fromMedia) {
                ProjectApplication.setNightMode(false);
                LogUtil.d("click = " + ProjectApplication.isInNightMode());
                NightModeEvent event = new NightModeEvent();
                event.isNight = false;
                ProjectApplication.getInstance().setIsnight(false);
                EventBus.getDefault().postSticky(event);
            }
        }

        // The transaction is committed after the night-mode event, so subscribers see the new mode
        // before the tab change is carried out.
        transaction.commitAllowingStateLoss();
        setStatusBarColor();
    }

    /**
     * 设置沉浸式的状态栏
     */
    private void setStatusBarColor() {
        // News uses the stored theme colour, defaulting to THEME_COLOR_BLUE, with layout flags
        // that let content draw under the status bar. Media and hotline always get the dark
        // colour. Discover, subscription and online follow night mode. The mine tab gets no colour
        // call.
        if (TextUtils.equals(mCurrentTag, mNewsTag)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarCompat.setStatusBarColor(this, PreferencesUtil.getIntPreferences(this, "themeColor", Constants.THEME_COLOR_BLUE));
        } else if (TextUtils.equals(mCurrentTag, mMediasTag) || TextUtils.equals(mCurrentTag, mHotlineTag)) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));

        } else if (TextUtils.equals(mCurrentTag, mDiscoverTag) || TextUtils.equals(mCurrentTag, mSubscriptionTag) || TextUtils.equals(mCurrentTag, mOnLineVideoTag)) {
            if (ProjectApplication.isInNightMode()) {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
            } else {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
            }
        }
        // On Android 5.0 and later the window status bar colour is set to transparent after the
        // StatusBarCompat call above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 保存的状态
     *
     * @param outState Bundle类
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tag is stored before super saves the fragment state; initFragment reads it back
        // under the same key.
        if (outState != null) {
            outState.putString("tag", mCurrentTag);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * 点击菜单键或返回键收到的事件处理
     *
     * @param keyCode 点击事件的keycode
     * @param event   点击事件
     * @return false为不处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handed to QuitOperateUtil. false is returned for every key, so no key is marked
        // as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 退出程序
     */
    private void exitBy2Click() {
        QuitOperateUtil.quitProgram(this);
    }

    /**
     * 底部rb点击监听事件
     *
     * @param group     rb所在的组RadioGroup
     * @param checkedId 被选的id，扔给隐藏显示函数
     */

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The new tab's view is recorded as starting, then the tab in mCurrentTag as ending. After
        // that mCurrentTag takes the checked button's view tag, so each button's tag in the layout
        // must equal one of the fragment tags.
        RadioButton rb = group.findViewById(checkedId);

        if (checkedId == R.id.rb_news) {
            SmcicUtil.appViewScreen("新闻", "", "", "", true);
        }
        if (checkedId == R.id.rb_video) {
            SmcicUtil.appViewScreen("视频", "", "", "", true);
        }
        if (checkedId == R.id.rb_subscription) {
            SmcicUtil.appViewScreen("陕西号", "", "", "", true);
        }

        if (checkedId == R.id.rb_hotline) {
            SmcicUtil.appViewScreen("热线", "", "", "", true);
        }

        if (checkedId == R.id.rb_online_video) {
            SmcicUtil.appViewScreen("直播", "", "", "", true);

        }

        if (TextUtils.equals(mCurrentTag, mNewsTag)) {
            SmcicUtil.appViewScreen("新闻", "", "", "", false);
        }
        if (TextUtils.equals(mCurrentTag, mOnLineVideoTag)) {
            SmcicUtil.appViewScreen("直播", "", "", "", false);

        }

        if (TextUtils.equals(mCurrentTag, mSubscriptionTag)) {
            SmcicUtil.appViewScreen("陕西号", "", "", "", false);
        }

        if (TextUtils.equals(mCurrentTag, mHotlineTag)) {
            SmcicUtil.appViewScreen("热线", "", "", "", false);
        }

        if (TextUtils.equals(mCurrentTag, mMediasTag)) {
            SmcicUtil.appViewScreen("视频", "", "", "", false);
        }
        mCurrentTag = (String) rb.getTag();
        setCurrentFragment();
        // Replays the shared 100 ms scale animation on the newly checked button.
        rb.setAnimation(animation);
        animation.startNow();

        LogUtil.d("change = " + checkedId);
        // Only the online tab gets the guide text, through a sticky event carrying the TextView;
        // every other tab hides it.
        if (checkedId == R.id.rb_online_video) {
            LogUtil.d("sendEvent");
            ShowOnlineGuideEvent onlineEvent = new ShowOnlineGuideEvent();
            onlineEvent.tv_online_guide = tv_online_guide;
            EventBus.getDefault().postSticky(onlineEvent);
        } else {
            tv_online_guide.setVisibility(View.GONE);

        }

        LogUtil.d("isNight = " + ProjectApplication.isnight);
        // When switching to video has just forced night mode, setCurrentFragment has already
        // redrawn the buttons in night colours, so this call is skipped. Example: news to video in
        // day mode sets fromMedia, and initRB(rb, checkedId) does not run.
        if (checkedId == R.id.rb_video && fromMedia) {

        } else {
            initRB(rb, checkedId);
        }
    }

    private void initRB(RadioButton rb, int checkedId) {
        // Theme colour for the selected label in the local-icon path, defaulting to
        // THEME_COLOR_BLUE.
        int mThemeColor = PreferencesUtil.getIntPreferences(MainActivity.this, "themeColor", Constants.THEME_COLOR_BLUE);
        // Server-supplied icons win over local ones when either list is non-empty. List indexes: 0
        // news, 1 video, 2 centre image, 3 online, 4 me. rb_subscription and rb_hotline keep their
        // current drawables in this path.
        if (ProjectApplication.lightNormalList.size() > 0 || ProjectApplication.darkNormalList.size() > 0) {
            if (ProjectApplication.isInNightMode()) {
                setRadioButtonSelectorDrawable(this.rb_news, ProjectApplication.darkNormalList.get(0), ProjectApplication.darkCheckList.get(0));
                setRadioButtonSelectorDrawable(this.rb_video, ProjectApplication.darkNormalList.get(1), ProjectApplication.darkCheckList.get(1));
                MyGlideUtils.loadIv(this, ProjectApplication.darkNormalList.get(2), iv_center);
                setRadioButtonSelectorDrawable(this.rb_online_video, ProjectApplication.darkNormalList.get(3), ProjectApplication.darkCheckList.get(3));
                setRadioButtonSelectorDrawable(this.rb_my, ProjectApplication.darkNormalList.get(4), ProjectApplication.darkCheckList.get(4));
            } else {
                setRadioButtonSelectorDrawable(this.rb_news, ProjectApplication.lightNormalList.get(0), ProjectApplication.lightCheckList.get(0));
                setRadioButtonSelectorDrawable(this.rb_video, ProjectApplication.lightNormalList.get(1), ProjectApplication.lightCheckList.get(1));
                MyGlideUtils.loadIv(this, ProjectApplication.lightNormalList.get(2), iv_center);
                setRadioButtonSelectorDrawable(this.rb_online_video, ProjectApplication.lightNormalList.get(3), ProjectApplication.lightCheckList.get(3));
                setRadioButtonSelectorDrawable(this.rb_my, ProjectApplication.lightNormalList.get(4), ProjectApplication.lightCheckList.get(4));
            }
            // Text colours are parsed from the application's colour strings. Color.parseColor
            // throws IllegalArgumentException on a string that is not a colour such as "#RRGGBB".
            this.rb_news.setTextColor(Color.parseColor(checkedId == R.id.rb_news ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_video.setTextColor(Color.parseColor(checkedId == R.id.rb_video ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_subscription.setTextColor(Color.parseColor(checkedId == R.id.rb_subscription ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_online_video.setTextColor(Color.parseColor(checkedId == R.id.rb_online_video ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_hotline.setTextColor(Color.parseColor(checkedId == R.id.rb_hotline ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_my.setTextColor(Color.parseColor(checkedId == R.id.rb_my ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));

            return;
        }

        // Local-icon path: the selected button gets its pressed image and the theme colour, and
        // each other button gets its normal image and a night or day grey. The selected hotline
        // and mine buttons keep their previous text colour. The rb argument is not read in this
        // form.
        if (checkedId == R.id.rb_news) {
            rb_news.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_news_night_press : R.mipmap.iv_news_press).mutate(), null, null);
            rb_news.setTextColor(mThemeColor);
        } else {
            rb_news.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_news_night_nor : R.mipmap.iv_news_nor).mutate(), null, null);
            rb_news.setTextColor(ProjectApplication.isInNightMode() ? getResources().getColor(R.color.t808080) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_video) {
            rb_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_video_night_press : R.mipmap.iv_video_press).mutate(), null, null);
            rb_video.setTextColor(mThemeColor);
        } else {
            rb_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_video_night_nor : R.mipmap.iv_video_nor).mutate(), null, null);
            rb_video.setTextColor(ProjectApplication.isInNightMode() ? getResources().getColor(R.color.t808080) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_subscription) {
            rb_subscription.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_subscription_night_select : R.mipmap.iv_subscription_select).mutate(), null, null);
            rb_subscription.setTextColor(mThemeColor);
        } else {
            rb_subscription.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_subscription_night_normal : R.mipmap.iv_subscription_normal).mutate(), null, null);
            rb_subscription.setTextColor(ProjectApplication.isInNightMode() ? getResources().getColor(R.color.t808080) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_hotline) {
            rb_hotline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_live_night_press : R.mipmap.tab_hot_press).mutate(), null, null);
        } else {
            rb_hotline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_live_night_nor : R.mipmap.tab_hot_nor).mutate(), null, null);
            rb_hotline.setTextColor(ProjectApplication.isInNightMode() ? getResources().getColor(R.color.t808080) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_online_video) {
            rb_online_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.tab_hot_night_press : R.mipmap.iv_live_press).mutate(), null, null);
            rb_online_video.setTextColor(mThemeColor);
        } else {
            rb_online_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.tab_hot_night_nor : R.mipmap.iv_live_nor).mutate(), null, null);
            rb_online_video.setTextColor(ProjectApplication.isInNightMode() ? getResources().getColor(R.color.t808080) : getResources().getColor(R.color.color_222));

        }

        if (checkedId == R.id.rb_my) {
            rb_my.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_me_night_press : R.mipmap.iv_me_press).mutate(), null, null);
        } else {
            rb_my.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(ProjectApplication.isInNightMode() ? R.mipmap.iv_me_night_nor : R.mipmap.iv_me_nor).mutate(), null, null);
            rb_my.setTextColor(ProjectApplication.isInNightMode() ? getResources().getColor(R.color.taoaoao) : getResources().getColor(R.color.color_222));
        }
    }


    private void initRB(RadioButton rb, int checkedId, boolean nightmode) {
        LogUtil.d("initRB" + checkedId + "---" + rb + "---" + nightmode);
        int mThemeColor = PreferencesUtil.getIntPreferences(MainActivity.this, "themeColor", Constants.THEME_COLOR_BLUE);
        // Same as the two-argument form, except that night mode comes from the nightmode argument
        // rather than the application flag, so a caller can draw the new mode before the flag
        // changes.
        if (ProjectApplication.lightNormalList.size() > 0 || ProjectApplication.darkNormalList.size() > 0) {
            if (nightmode) {
                setRadioButtonSelectorDrawable(this.rb_news, ProjectApplication.darkNormalList.get(0), ProjectApplication.darkCheckList.get(0));
                setRadioButtonSelectorDrawable(this.rb_video, ProjectApplication.darkNormalList.get(1), ProjectApplication.darkCheckList.get(1));
                MyGlideUtils.loadIv(this, ProjectApplication.darkNormalList.get(2), iv_center);
                setRadioButtonSelectorDrawable(this.rb_online_video, ProjectApplication.darkNormalList.get(3), ProjectApplication.darkCheckList.get(3));
                setRadioButtonSelectorDrawable(this.rb_my, ProjectApplication.darkNormalList.get(4), ProjectApplication.darkCheckList.get(4));
            } else {
                setRadioButtonSelectorDrawable(this.rb_news, ProjectApplication.lightNormalList.get(0), ProjectApplication.lightCheckList.get(0));
                setRadioButtonSelectorDrawable(this.rb_video, ProjectApplication.lightNormalList.get(1), ProjectApplication.lightCheckList.get(1));
                MyGlideUtils.loadIv(this, ProjectApplication.lightNormalList.get(2), iv_center);
                setRadioButtonSelectorDrawable(this.rb_online_video, ProjectApplication.lightNormalList.get(3), ProjectApplication.lightCheckList.get(3));
                setRadioButtonSelectorDrawable(this.rb_my, ProjectApplication.lightNormalList.get(4), ProjectApplication.lightCheckList.get(4));
            }

            this.rb_news.setTextColor(Color.parseColor(checkedId == R.id.rb_news ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_video.setTextColor(Color.parseColor(checkedId == R.id.rb_video ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_subscription.setTextColor(Color.parseColor(checkedId == R.id.rb_subscription ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_online_video.setTextColor(Color.parseColor(checkedId == R.id.rb_online_video ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_hotline.setTextColor(Color.parseColor(checkedId == R.id.rb_hotline ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));
            this.rb_my.setTextColor(Color.parseColor(checkedId == R.id.rb_my ? ProjectApplication.tabBarTextColorActive : ProjectApplication.tabBarTextColor));

            return;
        }
        if (checkedId == R.id.rb_news) {
            rb_news.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_news_night_press : R.mipmap.iv_news_press).mutate(), null, null);
        } else {
            rb_news.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_news_night_nor : R.mipmap.iv_news_nor).mutate(), null, null);
            // Unselected labels use taoaoao at night and color_222 by day. Unlike the two-argument
            // form, selected labels get no colour inside the branches.
            rb_news.setTextColor(nightmode ? getResources().getColor(R.color.taoaoao) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_video) {
            rb_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_video_night_press : R.mipmap.iv_video_press).mutate(), null, null);
        } else {
            rb_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_video_night_nor : R.mipmap.iv_video_nor).mutate(), null, null);
            rb_video.setTextColor(nightmode ? getResources().getColor(R.color.taoaoao) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_subscription) {
            rb_subscription.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_subscription_night_select : R.mipmap.iv_subscription_select).mutate(), null, null);
        } else {
            rb_subscription.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_subscription_night_normal : R.mipmap.iv_subscription_normal).mutate(), null, null);
            rb_subscription.setTextColor(nightmode ? getResources().getColor(R.color.taoaoao) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_hotline) {
            rb_hotline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_live_night_press : R.mipmap.tab_hot_press).mutate(), null, null);
        } else {
            rb_hotline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_live_night_nor : R.mipmap.tab_hot_nor).mutate(), null, null);
            rb_hotline.setTextColor(nightmode ? getResources().getColor(R.color.taoaoao) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_online_video) {
            rb_online_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.tab_hot_night_press : R.mipmap.iv_live_press).mutate(), null, null);
        } else {
            rb_online_video.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.tab_hot_night_nor : R.mipmap.iv_live_nor).mutate(), null, null);
            rb_online_video.setTextColor(nightmode ? getResources().getColor(R.color.taoaoao) : getResources().getColor(R.color.color_222));
        }

        if (checkedId == R.id.rb_my) {
            rb_my.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_me_night_press : R.mipmap.iv_me_press).mutate(), null, null);
        } else {
            rb_my.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(nightmode ? R.mipmap.iv_me_night_nor : R.mipmap.iv_me_nor).mutate(), null, null);
            rb_my.setTextColor(nightmode ? getResources().getColor(R.color.taoaoao) : getResources().getColor(R.color.color_222));
        }
        // The theme colour goes on the rb argument, not on the button matching checkedId. Example:
        // onNightEvent passes rb_news with fromId rb_video, so the news label is coloured while
        // the video icon shows pressed.
        rb.setTextColor(mThemeColor);
    }

    private void setRadioButtonSelectorDrawable(final RadioButton radioButton, final String normalPath, final String checkPath) {
        // Builds a two-state drawable: the normal image for unchecked, then the checked image for
        // checked. The two state specs are exclusive, so the order in which they are added does
        // not change which image is shown.
        final StateListDrawable stateListDrawable = new StateListDrawable();
        Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(final ObservableEmitter<Drawable> emitter) throws Exception {
                // Glide loads the normal image. Its bounds are set to 28 px and it is emitted,
                // then the stream completes. If the load fails, nothing is emitted, the checked
                // image is never requested, and the button keeps its old drawable.
                Glide.with(MainActivity.this).asDrawable().load(normalPath).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        resource.setBounds(0, 0, 28, 28);
                        emitter.onNext(resource);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Drawable>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Drawable drawable) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawable);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // The checked image starts loading only after the normal image has been added, so
                // the drawable is installed with both states present.
                Glide.with(MainActivity.this).load(checkPath).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, resource);
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, stateListDrawable, null, null);
                        DisplayMetrics dm = new DisplayMetrics();
                        // 获取分辨率
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        LogUtil.d("dm =" + (dm.density == 3.0f));
                        Rect rect = new Rect();
                        // Icon size depends on screen density: above 2.5 it is 84 px, otherwise 56
                        // px. Example: density 3.0 gives 84 px, density 2.0 gives 56 px.
                        if (dm.density > 2.5f) {
                            rect.set(0, 0, 84, 84);
                        } else {
                            rect.set(0, 0, 56, 56);
                        }
                        // Index 1 of the compound drawables is the top one, where the icon was
                        // just placed.
                        Drawable images[] = radioButton.getCompoundDrawables();
                        images[1].setBounds(rect);// 调整后x,y的值
                        radioButton.setCompoundDrawables(null, images[1], null, null);
                    }
                });
            }
        });
    }


    @Override
    public void onTrimMemory(int level) {
        // Glide's memory cache is cleared at every trim level, not only the severe ones.
        super.onTrimMemory(level);
     /*
     TRIM_MEMORY_COMPLETE：内存不足，并且该进程在后台进程列表最后一个，马上就要被清理
     TRIM_MEMORY_MODERATE：内存不足，并且该进程在后台进程列表的中部。
     TRIM_MEMORY_BACKGROUND：内存不足，并且该进程是后台进程。
     TRIM_MEMORY_UI_HIDDEN：内存不足，并且该进程的UI已经不可见了。
     TRIM_MEMORY_RUNNING_CRITICAL：内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存
     TRIM_MEMORY_RUNNING_LOW：内存不足(后台进程不足5个)，并且该进程优先级比较高，需要清理内存
     TRIM_MEMORY_RUNNING_MODERATE：内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存
      */
        MyGlideUtils.clearMemory(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A low-memory callback also clears Glide's memory cache.
        MyGlideUtils.clearMemory(this);

    }

    /**
     * activity销毁时注销EventBus并处理输入法的内存泄漏
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset on destroy so other code reading this static flag sees that the activity is gone.
        isCreate = false;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Lets LeakManager release the input-method references to this activity.
        LeakManager.getInstance().fixInputMethodManagerLeak(this);

    }


    private void requestUpdateInfo() {

        HashMap<String, Object> map = new HashMap<>();
        // Only the platform is sent; UpdateUtil.needUpdate compares the returned version with the
        // installed one.
        map.put("platform", "android");
        HttpManager.getInstance().postAsyncByForm(CNWestUrl.GET_UPDATE_INFO, map, new JsonHttpCallBack<ResultBean<UpdateBean>>("", false) {
            @Override
            public Type getType() {
                // The TypeToken carries the full generic type ResultBean<UpdateBean>, which would
                // otherwise be lost through type erasure during parsing.
                return new TypeToken<ResultBean<UpdateBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(Call call, ResultBean<UpdateBean> baseBean) {
                //-----------升级-----------------
                if (baseBean.getData() != null)
                    LogUtil.d("data = " + baseBean.getData().getUptVersion() + "-----" + baseBean.isSuccess() + "----" + UpdateUtil.needUpdate(baseBean.getData().getUptVersion()));
                // The dialog shows only when the server reports success and a newer version. The
                // force flag from the data is passed to the dialog.
                if (baseBean.isSuccess() && UpdateUtil.needUpdate(baseBean.getData().getUptVersion())) {
                    UpdateApkDialog dialog = new UpdateApkDialog(MainActivity.this, baseBean.getData().getUptDescribe(), baseBean.getData().getUptUrl(), baseBean.getData().isForeUpdate());
                    dialog.show();
                }
            }
        });
    }

    /**
     * 接收stask被唤起的intent
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {

        // setIntent makes getIntent return this new intent for the rest of the activity's life.
        setIntent(intent);
        String radioName = intent.getStringExtra("radioName");
        LogUtil.d("radioName = " + radioName);
        // A radio name switches to the media tab and opens that radio in MediaFragment. Checking
        // rb_video already runs onCheckedChanged, and the tag and fragment are then set again
        // directly.
        if (radioName != null) {
            LogUtil.d("radioName = " + radioName);
            if (mMediaFragment != null) {
                rb_video.setChecked(true);
                mCurrentTag = mMediasTag;
                setCurrentFragment();
                mMediaFragment.jumpToRadio(radioName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 9001 is handled. It shows a toast if location was not granted, hides
        // the guide the first time and stores guideOpen as 1, and then checks for updates.
        switch (requestCode) {
            case 9001: {
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast("取消定位");
                }

                if (PreferencesUtil.getIntPreferences(this, "guideOpen", 0) == 0) {
                    rl_guide.setVisibility(View.GONE);
                    PreferencesUtil.setPreferences(this, "guideOpen", 1);
                }

                //--------------判断升级---------------
                requestUpdateInfo();
            }

        }
    }

    private class CustomListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored. Otherwise the city goes both to the application and to the
            // "location" preference.
            if (location == null) {
                return;
            }
            LogUtil.d("城市 = " + location.getCity());
            ProjectApplication.setLocation(location.getCity());
            PreferencesUtil.setPreferences(MainActivity.this, "location", location.getCity());

        }
    }

    /**
     * 判断应用是否在前台
     *
     * @return boolean
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A process counts as foreground only if its name equals the package name and its
        // importance is IMPORTANCE_FOREGROUND. A null process list returns false.
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // Login and logout share the same steps: update the header label, rebuild the menu header,
        // and refresh the subscription count in the menu.
        if (ProjectApplication.getCurrentUser() == null) {
            tv_sub_me.setText("未登录");
        } else {
            tv_sub_me.setText("我的");
        }
        initMenuTop();
        updateMenu();
    }

    private void updateMenu() {
        LogUtil.d("update Menu");
        // Runs only when the menu has been loaded at least once. Its success path updates row 0 in
        // place and never rebuilds the rows.
        if (rv_centerData.size() > 0) {
            GetALLMineData getMineData = new GetALLMineData();
            UseCaseHandler.getInstance().execute(getMineData, new GetALLMineData.RequestValues(), new UseCase.UseCaseCallback<GetALLMineData.ResponseValues>() {
                @Override
                public void onSuccess(GetALLMineData.ResponseValues response) {
                    // The fetched data is not used; a successful request only triggers the count
                    // refresh below.
                    response.getBean();

                    // Needs at least two rows and row 0 being a MenuItemBean. A guest's count
                    // shows "0". Example: a logout with four rows sets row 0 to "0" and redraws
                    // only that row.
                    if (rv_centerData != null && rv_centerData.size() > 1) {
                        MenuItemBean menuItemBean = (MenuItemBean) rv_centerData.get(0);
                        menuItemBean.setName("我的订阅");

                        if (ProjectApplication.getCurrentUser() != null) {
                            menuItemBean.setNum("" + ProjectApplication.getCurrentUser().getSubNum());
                        } else {
                            menuItemBean.setNum("0");
                        }

                        menuAdapter.notifyItemChanged(0);
                        LogUtil.d("notify");

                    }
                }

                @Override
                public void onError() {
                    // On failure the menu shrinks to the single subscription row, as in
                    // initSlidingMenu.
                    rv_centerData.clear();
                    MenuItemBean menuItemBean = new MenuItemBean();
                    menuItemBean.setName("我的订阅");
                    rv_centerData.add(menuItemBean);
                    menuAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe
    public void onLoginOutEvent(LogoutEvent logoutEvent) {
        if (ProjectApplication.getCurrentUser() == null) {
            tv_sub_me.setText("未登录");
        } else {
            tv_sub_me.setText("我的");
        }
        initMenuTop();
        updateMenu();
    }

    private ImageView iv_man_more;
    private View view_night;
    private TextView tv_mode;

    @Subscribe
    public void onViewpagerBegin(OnViewPagerBegin begin) {
        LogUtil.d("viewpagerbegin =" + begin.begin);
        // The overlay is shown while begin is true and removed otherwise; while shown, its touch
        // handler closes an open menu.
        view_night.setVisibility(begin.begin ? View.VISIBLE : View.GONE);
    }

    private RelativeLayout rl_all_menu;

    @Subscribe
    public void onMenuOpen(MenuOpenEvent event) {
        // Opening the menu ends the home view and starts the user-centre view for analytics, then
        // refreshes the subscription count.
        SmcicUtil.appViewScreen("用户中心", "", "", true);
        SmcicUtil.appViewScreen("首页", "", "", false);
        //--------更新侧滑----------
        updateMenu();
    }

    @Subscribe
    public void onTabEvent(TabEvent tabEvent) {
        // Any tab request first closes the sliding menu.
        if (qqSlidingMenu != null && qqSlidingMenu.mMenuIsOpen) {
            qqSlidingMenu.closeMenu();
        }
        RadioButton rb = null;
        // Mapping of ids: 0 news, 1 video, 2 subscription, 3 online, 4 hotline. A button is
        // checked only when its tab is not already current, and checking it runs onCheckedChanged.
        // Other ids do nothing.
        switch (tabEvent.id) {
            case 4:
                if (!mCurrentTag.equals(mHotlineTag)) {
                    rb = rb_hotline;
                }
                break;
            case 0:
                if (!mCurrentTag.equals(mNewsTag)) {
                    rb = rb_news;
                }
                //----------------发个消息----------
                JumpEvent jumpEvent = new JumpEvent();
                jumpEvent.id = 1;
                jumpEvent.name = "头条";
                EventBus.getDefault().post(jumpEvent);
                break;
            case 1:
                if (!mCurrentTag.equals(mMediasTag)) {
                    rb = rb_video;
                }
                break;
            case 2:
                if (!mCurrentTag.equals(mSubscriptionTag)) {
                    rb = rb_subscription;
                }
                break;

            case 3:
                if (!mCurrentTag.equals(mOnLineVideoTag)) {
                    rb = rb_online_video;
                }
                break;
        }

        if (rb != null) {
            rb.setChecked(true);
        }
    }

    @Subscribe
    public void onFirstEvent(FirstEvent event) {
        // Stores guidehotOpen as 1 the first time this event arrives; no view is changed.
        if (PreferencesUtil.getIntPreferences(this, "guidehotOpen", 0) == 0) {

            PreferencesUtil.setPreferences(this, "guidehotOpen", 1);
        }
    }


    private void initPush() {
        // Reads the push registration id and only logs it.
        String id = JPushInterface.getRegistrationID(ProjectApplication.getInstance());
        LogUtil.d("id = " + id);
    }

    /**
     * True between onResume and onPause.
     */
    private boolean isShow = false;
    /**
     * The five Show flags are true while the matching tab icon animation is playing. resetTab uses
     * them to avoid rewinding an icon mid-animation.
     */
    private boolean newsShow = false;
    private boolean videoShow = false;
    private boolean subShow = false;
    private boolean onlineShow = false;
    private boolean meShow = false;

    /**
     * The shared radio player from the application is read when the activity object is
     * constructed, before onCreate.
     */
    private CustomIjkPlayer mPlayer = ProjectApplication.getRadioPlayer();

    /**
     * 收到此消息开始显示小窗
     *
     * @param floatingEvent 小窗参数
     */
    @Subscribe
    public void onShowFloating(final FloatingEvent floatingEvent) {
        // Events that arrive while the activity is not in the foreground are dropped, not queued.
        if (!isShow) {//------判断当前的显隐---------
            return;
        }
        //根据mPlayFragmentName判断从哪个页面跳出，创建对应的小窗播放器

        if (floatingEvent.isShow()) {
            if (ProjectApplication.getInstance().getAudioNotification() != null) {
                ProjectApplication.getInstance().getAudioNotification().pausePlayer();
            }
            int type = -1;
            // mPlayFragmentName must be non-null here, because a switch on a null String throws
            // NullPointerException. Names: liveFragment 0, videoFragment 1, radioFragment 2,
            // newsDetailActivity 3, RecommendDetailsFragment 4. Any other name leaves type at -1
            // and creates no player.
            switch (mPlayFragmentName) {
                case "RecommendDetailsFragment": {
                    type = 4;
                    break;
                }

                case "videoFragment": {
                    type = 1;
                    break;
                }

                case "radioFragment": {
                    type = 2;
                    break;
                }

                case "newsDetailActivity": {
                    type = 3;
                    break;
                }
                case "liveFragment": {
                    type = 0;
                    break;
                }

                default:
                    break;
            }
            switch (type) {

                case 0:{
                    mfloatingEvent = floatingEvent;
                    CustomIjkPlayer obtainPlayer = new CustomIjkPlayer();
                    obtainPlayer.setPath(floatingEvent.getUrl());
                    // Preparation is asynchronous. If it throws IllegalStateException, the player
                    // is reset and the delegate is still built on it.
                    try {
                        obtainPlayer.prepareAsync();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        obtainPlayer.reset();
                    }
                    mPlusDelegate = new PlusListVideoDelegate(obtainPlayer, this, null, null);
                    break;
                }
                case 1: {
                    mfloatingEvent = floatingEvent;
                    MyGlideUtils.loadIv(MainActivity.this, floatingEvent.getPicUrl(), iv_image_top);
                    iv_image_top.setVisibility(View.VISIBLE);
                    // For video the frame stays hidden and the cover image stays up until the
                    // player is prepared, so the window does not show a blank surface.
                    flFrameLayout.setVisibility(View.INVISIBLE);
                    final CustomIjkPlayer obtainPlayer = new CustomIjkPlayer();
                    obtainPlayer.setPath(floatingEvent.getUrl());
                    try {
                        obtainPlayer.prepareAsync();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        obtainPlayer.reset();
                    }

                    obtainPlayer.getmPlayer().setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer iMediaPlayer) {
                            // Resumes from the position the source screen stored in the event,
                            // then removes the cover and shows the video.
                            obtainPlayer.seek(mfloatingEvent.getCurrentPosition());
                            iv_image_top.setVisibility(View.INVISIBLE);
                            MyGlideUtils.loadIv(MainActivity.this, R.color.transparent, iv_image_top);
                            flFrameLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    mPlusDelegate = new PlusListVideoDelegate(obtainPlayer, this, null, null);
                    break;
                }
                case 2: {
                    mfloatingEvent = floatingEvent;
                    // Radio shows a fixed background image as its cover, and no prepared listener
                    // ever removes it.
                    MyGlideUtils.loadIv(MainActivity.this, R.mipmap.frg_radio_controller_bg, iv_image_top);
                    iv_image_top.setVisibility(View.VISIBLE);
                    CustomIjkPlayer obtainPlayer = new CustomIjkPlayer();
                    obtainPlayer.setPath(floatingEvent.getUrl());
                    try {
                        obtainPlayer.prepareAsync();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        obtainPlayer.reset();
                    }
                    mPlusDelegate = new PlusListVideoDelegate(obtainPlayer, MainActivity.this, null, null);
                    break;
                }
                case 3: {
                    mfloatingEvent = floatingEvent;
                    MyGlideUtils.loadIv(MainActivity.this, floatingEvent.getPicUrl(), iv_image_top);
                    iv_image_top.setVisibility(View.VISIBLE);
                    final CustomIjkPlayer obtainPlayer = new CustomIjkPlayer();
                    obtainPlayer.setPath(floatingEvent.getUrl());
                    try {
                        obtainPlayer.prepareAsync();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        obtainPlayer.reset();
                    }

                    obtainPlayer.getmPlayer().setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer iMediaPlayer) {
                            obtainPlayer.seek(mfloatingEvent.getCurrentPosition());
                            flFrameLayout.setVisibility(View.VISIBLE);
                            // The cover stays for a radio item and is removed once playback is
                            // ready for anything else.
                            if (!mfloatingEvent.isRadio()) {
                                iv_image_top.setVisibility(View.INVISIBLE);
                                MyGlideUtils.loadIv(MainActivity.this, R.color.transparent, iv_image_top);
                            }
                        }
                    });
                    mPlusDelegate = new PlusListVideoDelegate(obtainPlayer, this, null, null);
                    break;
                }
                case 4: {
                    mfloatingEvent = floatingEvent;
                    MyGlideUtils.loadIv(MainActivity.this, floatingEvent.getPicUrl(), iv_image_top);
                    iv_image_top.setVisibility(View.VISIBLE);
                    final CustomIjkPlayer obtainPlayer = new CustomIjkPlayer();
                    obtainPlayer.setPath(floatingEvent.getUrl());
                    try {
                        obtainPlayer.prepareAsync();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        obtainPlayer.reset();
                    }

                    obtainPlayer.getmPlayer().setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer iMediaPlayer) {
                            obtainPlayer.seek(mfloatingEvent.getCurrentPosition());
                            flFrameLayout.setVisibility(View.VISIBLE);
                            if (!mfloatingEvent.isRadio()) {
                                iv_image_top.setVisibility(View.INVISIBLE);
                                MyGlideUtils.loadIv(MainActivity.this, R.color.transparent, iv_image_top);
                            }
                        }
                    });
                    mPlusDelegate = new PlusListVideoDelegate(obtainPlayer, this, null, null);
                    break;
                }
                default:

                    break;
            }
            // An event whose source code equals the visible tab code, or "2-0", is kept even when
            // no case above matched, so jumpVideoPlay can still read it.
            if (TextUtils.equals(mPlayFragmentName, mShowFragmentName) || TextUtils.equals(mPlayFragmentName, "2-0")) {
                mfloatingEvent = floatingEvent;
            }
            rl_video_show.setVisibility(View.VISIBLE);
            // Builds a new delegate around the player of the delegate created above in order to
            // get its TextureView; the static field now holds this second delegate.
            CustomIjkPlayer mediaPlayer = (CustomIjkPlayer) mPlusDelegate.getmPlayer();
            mPlusDelegate = new PlusListVideoDelegate(mediaPlayer, this, null, null);
            final TextureView textureView = mPlusDelegate.getmVideoView();
            // When playback ends, the window closes if it is visible; the player is neither
            // released nor reset here.
            mediaPlayer.getmPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    if (rl_video_show.getVisibility() == View.VISIBLE) {
                        MyGlideUtils.loadIv(MainActivity.this, mPlusDelegate.getmPlayer().isPlaying() ? R.mipmap.iv_video_pause : R.mipmap.iv_video_play, iv_video_pause);
                        rl_video_show.setVisibility(View.GONE);
                    }
                }
            });
            // The video view is 150 by 86 dp and centred; at density 3.0 that is 450 by 258 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(150), DensityUtil.dip2px(86));
            layoutParams.gravity = Gravity.CENTER;
            ViewHelper.addViewToParent(flFrameLayout, textureView, layoutParams);
            // The player is pointed at the texture view so that its frames appear in the small
            // window.
            mediaPlayer.setTexture(textureView);
            tvTitle.setText(TextUtils.isEmpty(floatingEvent.getTitle()) ? "" : floatingEvent.getTitle());
            MyGlideUtils.loadIv(MainActivity.this, R.mipmap.iv_video_pause, iv_video_pause);
            isOutPlay = true;
            textureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  jumpVideoPlay();
                }
            });
        } else {
            // A hide event only hides the window and its cover image and clears isOutPlay; the
            // player and mPlusDelegate stay as they are.
            if (rl_video_show.getVisibility() == View.VISIBLE) {
                rl_video_show.setVisibility(View.GONE);
                iv_image_top.setVisibility(View.INVISIBLE);
                MyGlideUtils.loadIv(MainActivity.this, R.color.transparent, iv_image_top);
                isOutPlay = false;
            }
        }
    }

    @Subscribe
    public void onShowRadio(RadioBottomEvent radioBottomEvent) {
        if (!isShow) {//------判断当前的显隐---------
            return;
        }
    }

    private void jumpVideoPlay() {
        // Dashed names are "group-index". Group 1 is news: if it matches the visible tab,
        // NewListFragmentCurrentItem is posted; otherwise the news tab opens at the index.
        // Integer.valueOf throws NumberFormatException for an index that is not a number. Example:
        // "1-3" while "6-0" is showing switches to news and calls jumpPlayNewsFragment(3).
        if(mPlayFragmentName.contains("-")){
            String[] oldId = mPlayFragmentName.split("-");
            switch (oldId[0]) {
                case "1": {
                    //如果是新闻
                    if (TextUtils.equals(mPlayFragmentName, mShowFragmentName)) {
                        EventBus.getDefault().post(new NewListFragmentCurrentItem());
                    } else {
                        if (mNewsFragment != null) {
                            rb_news.setChecked(true);
                            mCurrentTag = mNewsTag;
                            setCurrentFragment();
                            mNewsFragment.jumpPlayNewsFragment(Integer.valueOf(oldId[1]));
                        }
                    }
                    break;
                }
                case "2": {
                    // Android 8.0 exactly (API 26) uses the full-screen variant of the detail
                    // screen. Both variants receive the event with the current playback position
                    // so playback can resume there.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        Intent intent = new Intent(MainActivity.this, RecommendDetailsForFullActivity.class);
                        mfloatingEvent.setCurrentPosition(mPlusDelegate.getmPlayer().getCurrentPosition());
                        intent.putExtra("floatingEvent", mfloatingEvent);
                        IntentUtil.startIntent(MainActivity.this, intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, RecommendDetailsActivity.class);
                        mfloatingEvent.setCurrentPosition(mPlusDelegate.getmPlayer().getCurrentPosition());
                        intent.putExtra("floatingEvent", mfloatingEvent);
                        IntentUtil.startIntent(MainActivity.this, intent);
                    }

                    break;
                }
                default:break;
            }
        }else{
            // Plain names open the full screen for their source. Screens that resume video first
            // store the current position in the event.
            String mFragmentName = mPlayFragmentName;
        switch (mFragmentName) {
            case "liveFragment": {
                Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                intent.putExtra("id", mfloatingEvent.getLiveId());
                intent.putExtra("path", mfloatingEvent.getUrl());
                IntentUtil.startIntent(MainActivity.this, intent);
                break;
            }

            case "videoFragment": {
                Intent intent = new Intent(MainActivity.this, VideoActivity.class);
                mfloatingEvent.setCurrentPosition(mPlusDelegate.getmPlayer().getCurrentPosition());
                intent.putExtra("floatingEvent", mfloatingEvent);
                IntentUtil.startIntent(MainActivity.this, intent);
                break;
            }


            case "newsDetailActivity": {
               // The news item builds its own intent for the detail screen.
               IntentUtil.startIntent(MainActivity.this, mfloatingEvent.getmNewsListBean().getIntent(this));
                break;
            }

            case "radioFragment": {
                Intent intent = new Intent(MainActivity.this, RadioActivity.class);
                intent.putExtra("channel", mfloatingEvent.getLiveId());
                intent.putExtra("path", mfloatingEvent.getUrl());
                IntentUtil.startIntent(MainActivity.this, intent);
                break;
            }

            case "RecommendDetailsFragment": {
                Intent intent = new Intent(MainActivity.this, RecommendDetailsActivity.class);
                mfloatingEvent.setCurrentPosition(mPlusDelegate.getmPlayer().getCurrentPosition());
                intent.putExtra("floatingEvent", mfloatingEvent);
                IntentUtil.startIntent(MainActivity.this, intent);
                break;
            }

            default:
                break;
        }
    }
    }

    /**
     * 设置主界面夜间遮罩的显隐
     *
     * @param isNight
     */
    public void setNightBG(boolean isNight) {
        // The overlay is visible only in night mode and removed from layout otherwise.
        nightBg.setVisibility(isNight ? View.VISIBLE : View.GONE);
    }


    /**
     * 主题切换后刷新底部按钮
     *
     * @param themeChangeEvent
     */
    @Subscribe
    public void onThemeEvent(ThemeChangeEvent themeChangeEvent) {
        // The two-argument initRB decides everything from checkedId, so news is drawn as selected
        // whatever tab is showing.
        RadioButton rb = (RadioButton) rg_group.findViewById(R.id.rb_my);
        if (Build.VERSION.SDK_INT >= 17) {
            initRB(rb, R.id.rb_news);
        }
    }

    @Subscribe
    public void onNightEvent(NightModeEvent event) {
        LogUtil.d("on Night Event");
        RadioButton rb = (RadioButton) rg_group.findViewById(R.id.rb_news);
        if (Build.VERSION.SDK_INT >= 17) {
            // Icons are redrawn using the event's night value and fromId, while the menu colours
            // below read the application's isnight flag.
            initRB(rb, event.fromId, event.isNight);
        }
        rl_all_menu.setBackgroundColor(ProjectApplication.isnight ? getResources().getColor(R.color.t333333) : getResources().getColor(R.color.tf5f5f5));
        iv_man_more.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_item_next_dark : R.mipmap.iv_menu_item_next);
        // Events posted by the media tab switch leave the main overlay alone. Any other night
        // change redraws the overlay and shows the menu-closing touch layer.
        if (!event.fromMedia) {
            setNightBG(ProjectApplication.isInNightMode());
            view_night.setVisibility(View.VISIBLE);
        }

        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {

        // The image viewer handles back first; the activity's back action runs only if the viewer
        // reports it did not handle it.
        if (imageWatcher != null) {
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onPic(PicEvent picEvent) {
        //------------------判断是否未当前页面---------
        if(imageWatcher !=null) {
            // Pictures open only while the activity is in the foreground.
            if (isShow) {
                LogUtil.d("show Pic  =" + picEvent.pic);
                List<String> pics = new ArrayList<>();
                pics.add(picEvent.pic);
                showPics(picEvent.pic, picEvent.urls);
            }
        }
    }

    public void showPics(String curr, List<String> picList) {
        // bringToFront raises the viewer above its siblings so it covers the screen before it
        // opens.
        imageWatcher.bringToFront();
        imageWatcher.show(curr, picList);
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }

    @Subscribe
    public void onJumpEvent(NewsJumpEvent newsJumpEvent) {
        //--------关闭侧滑----------
        if (qqSlidingMenu != null)
            qqSlidingMenu.closeMenu();

    }

    /**
     * Latest radio list with non-NewsListBean items removed; the playlist sheet marks and lists
     * from it.
     */
    private List nowPlayList = new ArrayList<>();
    @Subscribe
    public void onRadioEvent(final RadioListEvent radioListEvent) {
        LogUtil.d("radiolist event");
        // A null list hides the radio bar and pauses playback. A non-null list attaches the sheet
        // controller and starts the given item.
        if (radioListEvent.listBeans != null) {
            final List listBeans = radioListEvent.listBeans;
            mPlayer.setController(mItemMediaController);
            NewsListBean nowRadio = radioListEvent.now;
            // Removes non-NewsListBean items in place; i-- makes the loop check the item that
            // shifted into the freed slot. Example: [A, x, B] removes x at index 1, goes back to
            // 0, then checks B at index 1. The event's own list is changed.
            for (int i = 0; i < listBeans.size(); i++) {
                Object obj = listBeans.get(i);
                if (!(obj instanceof NewsListBean)) {
                    listBeans.remove(i);
                    i--;
                }
            }
            nowPlayList = listBeans;
            updateRadio(nowRadio);
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is passed to a List<NewsListBean> parameter unchecked; the filter
                    // above ensures that every item is a NewsListBean.
                    showRadioBottom(listBeans);
                }
            });
        } else {
            ll_bottom.setVisibility(View.GONE);
            //--------------暂停播放----------------
            if (mPlayer != null) {
                mPlayer.pause();
            }
        }
    }

    public void showRadioBottom(final List<NewsListBean> beans) {
        // A null or empty list does nothing. All listeners are set again on each call and read
        // nowPosition when tapped, not when set.
        if (beans != null && beans.size() > 0) {
            final ImageView iv_pic = (ImageView) sheetView.findViewById(R.id.iv_pic);
            final ImageView iv_pro = (ImageView) sheetView.findViewById(R.id.iv_pro);
            final ImageView iv_next = (ImageView) sheetView.findViewById(R.id.iv_next);
            ImageView iv_play_list = (ImageView) sheetView.findViewById(R.id.iv_play_list);
            TextView tv_look = (TextView) sheetView.findViewById(R.id.tv_look);
            final TextView tv_title = (TextView) sheetView.findViewById(R.id.tv_title);
            final TextView tv_des = (TextView) sheetView.findViewById(R.id.tv_des);
            ImageView iv_back = (ImageView) sheetView.findViewById(R.id.iv_back);
            NewsListBean nowRadio;
            // nowPosition is pulled back into range when the list has shrunk. Example: size 3 with
            // nowPosition 5 becomes 2.
            if (nowPosition >= beans.size()) {
                nowPosition = beans.size() - 1;
                nowRadio = beans.get(beans.size() - 1);
            } else {
                nowRadio = beans.get(nowPosition);
            }
            tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsListBean nowRadio;
                    // Picks the current item with its own range check, then turns night mode on
                    // and opens the text sheet. showText's dismiss listener turns night mode back
                    // off.
                    if (nowPosition >= beans.size()) {
                        nowRadio = beans.get(nowPosition - 1);
                    } else {
                        nowRadio = beans.get(nowPosition);
                    }
                    LogUtil.d("size = " + nowRadio.getNewsAndroidContent().size());
                    ProjectApplication.getInstance().setIsnight(true);
                    NightModeEvent event = new NightModeEvent();
                    event.isNight = true;
                    ProjectApplication.setNightMode(true);
                    EventBus.getDefault().postSticky(event);
                    showText(nowRadio.getNewsAndroidContent());
                }
            });
            iv_play_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List list = new ArrayList();
                    // Marks only the current position as banner (highlighted) before opening the
                    // playlist, and copies the NewsListBean items into a new list for the adapter.
                    for (int i = 0; i < nowPlayList.size(); i++) {
                        if (i == nowPosition) {
                            ((NewsListBean) nowPlayList.get(i)).setBanner(true);
                        } else {
                            if (nowPlayList.get(i) instanceof NewsListBean) {
                                ((NewsListBean) nowPlayList.get(i)).setBanner(false);
                            }
                        }
                        if (nowPlayList.get(i) instanceof NewsListBean) {
                            list.add(nowPlayList.get(i));
                        }

                    }
                    showRadioMenu(list);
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
                    // Position 0 shows a toast instead of moving. Otherwise the player is reset
                    // and restarted on the previous item's audio, and both the sheet and the
                    // bottom bar show that item.
                    if (nowPosition <= 0) {
                        ToastUtil.showToast("已经是第一个了");

                    } else {
                        nowPosition--;
                        final NewsListBean bean = beans.get(nowPosition);
                        ProjectApplication.checkPosition = bean.getId();
                        mPlayer.reset();
                        mPlayer.setPath(bean.getAudioUrl().getUrl());
                        mPlayer.prepareAsync();
                        if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0)
                            MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) bean.getListPicUrl().get(0), iv_pic, 12);
                        tv_title.setText(bean.getTitle());
                        tv_des.setText(bean.getNewsDescription());

                        ll_bottom.setVisibility(View.VISIBLE);
                        if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0)
                            MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) bean.getListPicUrl().get(0), iv_image, 3);
                        tv_radio_title.setText(bean.getTitle());
                    }

                }
            });

            iv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last index shows a toast. Otherwise the next item is played and shown;
                    // checkPosition stores its id.
                    if (nowPosition == beans.size() - 1) {
                        ToastUtil.showToast("已经是最后一个了");
                    } else {
                        nowPosition++;
                        final NewsListBean bean = beans.get(nowPosition);

                        ProjectApplication.checkPosition = bean.getId();

                        mPlayer.reset();
                        mPlayer.setPath(bean.getAudioUrl().getUrl());
                        mPlayer.prepareAsync();
                        if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0)
                            MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) bean.getListPicUrl().get(0), iv_pic, 12);
                        tv_title.setText(bean.getTitle());
                        tv_des.setText(bean.getNewsDescription());

                        ll_bottom.setVisibility(View.VISIBLE);
                        if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0)
                            MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) bean.getListPicUrl().get(0), iv_image, 3);
                        tv_radio_title.setText(bean.getTitle());
                    }

                }
            });

            // Same as the sheet's next button, applied to the bottom bar's next button.
            iv_bottom_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nowPosition == beans.size() - 1) {
                        ToastUtil.showToast("已经是最后一个了");
                    } else {
                        nowPosition++;
                        final NewsListBean bean = beans.get(nowPosition);

                        ProjectApplication.checkPosition = bean.getId();

                        mPlayer.reset();
                        mPlayer.setPath(bean.getAudioUrl().getUrl());
                        mPlayer.prepareAsync();
                        if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0)
                            MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) bean.getListPicUrl().get(0), iv_pic, 12);
                        tv_title.setText(bean.getTitle());
                        tv_des.setText(bean.getNewsDescription());

                        ll_bottom.setVisibility(View.VISIBLE);
                        if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0)
                            MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) bean.getListPicUrl().get(0), iv_image, 3);
                        tv_radio_title.setText(bean.getTitle());
                    }

                }
            });

            iv_bottom_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before preparation are ignored. The selected state of the icon follows
                    // playing.
                    if (mPlayer.isPrepared()) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                            iv_bottom_play.setSelected(false);
                        } else {
                            mPlayer.play();
                            iv_bottom_play.setSelected(true);
                        }
                    }
                }
            });

            iv_bottom_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the player and hides the bar. A checkPosition of -1 marks that no
                    // radio item is current.
                    mPlayer.reset();
                    ll_bottom.setVisibility(View.GONE);
                    ProjectApplication.checkPosition = -1;
                }
            });

            // An unprepared player starts on the current item. A prepared one restarts only if its
            // URL differs, so reopening the sheet on the same item keeps playback going.
            if (!mPlayer.isPrepared()) {
                try {
                    mPlayer.setPath(nowRadio.getAudioUrl().getUrl());
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.equals(nowRadio.getAudioUrl().getUrl(), mPlayer.getUrl())) {
                    mPlayer.reset();
                    mPlayer.setPath(nowRadio.getAudioUrl().getUrl());
                    mPlayer.prepareAsync();
                }
            }

            if (nowRadio.getListPicUrl() != null && nowRadio.getListPicUrl().size() > 0)
                MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) nowRadio.getListPicUrl().get(0), iv_pic, 12);
            tv_title.setText(nowRadio.getTitle());
            tv_des.setText(nowRadio.getNewsDescription());
            // The dialog is created once and reused, because sheetView can only be attached to one
            // parent. The peek height equals the screen height, so the sheet opens fully expanded.
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(MainActivity.this, R.style.DialogTheme);
                bottomSheetDialog.setContentView(sheetView);
                // The parent of sheetView exists only after setContentView, which is why the
                // behaviour is looked up here.
                BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                mDialogBehavior.setPeekHeight(this.getResources().getDisplayMetrics().heightPixels);
            }

            ll_bottom.setVisibility(View.VISIBLE);
            if (nowRadio.getListPicUrl() != null && nowRadio.getListPicUrl().size() > 0)
                MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) nowRadio.getListPicUrl().get(0), iv_image, 3);
            tv_radio_title.setText(nowRadio.getTitle());
            bottomSheetDialog.show();

        }
    }

    @Subscribe
    public void onRadio(ChangeRadio changeRadio) {
        int position = changeRadio.position;
        // Works only after showRadioMenu has created the playlist list view. The old banner item
        // is cleared and the chosen position becomes current. Example: position 2 sets nowPosition
        // to 2, highlights row 2 and plays it.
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
                    nowPosition = i;
                    bean.setBanner(true);
                    adapter.notifyItemChanged(i);
                    updateRadio(bean);
                }
            }
        }
    }


    public void updateRadio(NewsListBean nowRadio) {
        // Needs sheetView, which initView inflates. The playback rule matches showRadioBottom:
        // prepare when idle, and restart only on a different URL.
        if (sheetView != null) {
            ImageView iv_pic = (ImageView) sheetView.findViewById(R.id.iv_pic);
            final ImageView iv_pro = (ImageView) sheetView.findViewById(R.id.iv_pro);
            final ImageView iv_next = (ImageView) sheetView.findViewById(R.id.iv_next);
            ImageView iv_play_list = (ImageView) sheetView.findViewById(R.id.iv_play_list);
            TextView tv_look = (TextView) sheetView.findViewById(R.id.tv_look);
            TextView tv_title = (TextView) sheetView.findViewById(R.id.tv_title);
            TextView tv_des = (TextView) sheetView.findViewById(R.id.tv_des);
            ImageView iv_back = (ImageView) sheetView.findViewById(R.id.iv_back);
            // Stores the id of the item now playing in the application.
            ProjectApplication.checkPosition = nowRadio.getId();

            if (!mPlayer.isPrepared()) {
                try {
                    mPlayer.setPath(nowRadio.getAudioUrl().getUrl());
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.d("path = " + nowRadio.getAudioUrl().getUrl() + "----" + mPlayer.getUrl());
                if (!TextUtils.equals(nowRadio.getAudioUrl().getUrl(), mPlayer.getUrl())) {
                    mPlayer.reset();
                    mPlayer.setPath(nowRadio.getAudioUrl().getUrl());
                    mPlayer.prepareAsync();
                }
            }

            if (nowRadio.getListPicUrl() != null && nowRadio.getListPicUrl().size() > 0)
                MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) nowRadio.getListPicUrl().get(0), iv_pic, 12);
            tv_title.setText(nowRadio.getTitle());
            tv_des.setText(nowRadio.getNewsDescription());

            // The bottom bar shows the item's small image and title even when the sheet is closed.
            ll_bottom.setVisibility(View.VISIBLE);
            if (nowRadio.getListPicUrl() != null && nowRadio.getListPicUrl().size() > 0)
                MyGlideUtils.loadIvRoundRectBitmap(MainActivity.this, (String) nowRadio.getListPicUrl().get(0), iv_image, 3);
            tv_radio_title.setText(nowRadio.getTitle());
        }

    }


    public void showText(List all) {
        // A new sheet is inflated on each call, so nothing from an earlier text sheet is reused.
        View sheetView = View.inflate(this, R.layout.dia_sheet_text, null);

        RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.rv_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NewsHotDetailAdapter adapter = new NewsHotDetailAdapter(this, all);
        recyclerView.setAdapter(adapter);
        textbottomSheetDialog = new BottomSheetDialog(this, R.style.DialogTheme);
        textbottomSheetDialog.setContentView(sheetView);

        textbottomSheetDialog.show();
        // Dismissing the sheet turns night mode off and posts a sticky event, undoing what the
        // tv_look tap turned on.
        textbottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProjectApplication.getInstance().setIsnight(false);
                NightModeEvent event = new NightModeEvent();
                event.isNight = false;
                ProjectApplication.setNightMode(false);
                EventBus.getDefault().postSticky(event);
            }
        });

    }

    public void showRadioMenu(List all) {
        // Builds a new playlist sheet each time and keeps its list view in radiorecyclerView for
        // onRadio. An adapter is attached only when the list has items.
        View sheetView = View.inflate(this, R.layout.dia_sheet_playbill, null);
        TextView tv_icon_title = (TextView) sheetView.findViewById(R.id.tv_icon_title);
        ImageView iv_close = (ImageView) sheetView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menubottomSheetDialog.cancel();
            }
        });
        tv_icon_title.setText("正在播放");
        radiorecyclerView = (RecyclerView) sheetView.findViewById(R.id.rv_common);
        radiorecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (all != null && all.size() > 0) {
            PlayBillAdapter playBillAdapter = new PlayBillAdapter(this, all);
            radiorecyclerView.setAdapter(playBillAdapter);
        }
        menubottomSheetDialog = new BottomSheetDialog(this, R.style.DialogTheme);
        menubottomSheetDialog.setContentView(sheetView);
        menubottomSheetDialog.show();
    }

    private RecyclerView radiorecyclerView;
    private void initLocation() {
        // 百度定位：CustomListener 收到城市后存入 "location"，本地频道按它取新闻
        mLocationClient = new LocationClient(getApplicationContext());
        // Coordinates are requested in the bd09ll system, and address data is requested so the
        // location carries a city.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mBDLocationListener);
        // Location updates start here and are delivered to mBDLocationListener.
        mLocationClient.start();
    }

}
