/*
 * Application subclass that starts the app process and holds static state that screens share:
 * channel and theme lists, weather, radio playback, the logged-in user and a per-install device
 * id. onCreate registers a connectivity receiver, fixes the device id, loads the skin, adds two
 * activity lifecycle observers and starts database setup on a background thread. It then reads the
 * status bar height, applies the font and night settings and configures the video player. Push,
 * analytics, sharing and web-core SDKs start only when a caller invokes allInit, because onCreate
 * does not call it. Static helpers that read `instance` or `DEVICE_ID` return usable values only
 * after onCreate has run.
 */
package com.ixberix.cnwest;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchTagBean;
import com.ixberix.cnwest.bean.ThemeRealBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.database.AppDataBase;
import com.ixberix.cnwest.eventbus.NetStateChangeEvent;
import com.ixberix.cnwest.eventbus.OnLineBeginEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.RadioPlayer;
import com.ixberix.cnwest.receiver.OppoPushReceiver;
import com.ixberix.cnwest.tiktok.render.TikTokRenderViewFactory;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.RomUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.AudioNotification;
import com.obvalio.sxlogkit.reporter.SmcicLogger;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.obvitra.common.BaseApplication;
import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.NetStateUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.UpdateUtil;
import net.obvitra.common.widget.refresh.SmartHeaderLottieRefresh;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class ProjectApplication extends BaseApplication {
    public static String IP_ADDRESS;
    public static boolean isnight = false;
    public static String searchKey = "";
    public static String debug = "";
    public static boolean isIn = false;
    /**
     * Channel list shared between screens; it starts empty and holds whatever a caller last
     * stored.
     */
    public static List<ChannelBean> list = new ArrayList<>();;

    public static List<String> lightNormalList = new ArrayList<>();
    public static List<String> lightCheckList = new ArrayList<>();

    static {
        // Runs once when the class loads, before onCreate, so refresh layouts that do not set
        // their own header get the Lottie header tinted with the primary colour and white.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new SmartHeaderLottieRefresh(context);
            }
        });
    }

    public static List<String> darkNormalList = new ArrayList<>();
    public static List<String> darkCheckList = new ArrayList<>();

    public static List<String> searchKeyWords = new ArrayList<>();

    public static List<SearchTagBean> tagBeans = new ArrayList<>();
    public static List<SearchTagBean> tagBeans1 = new ArrayList<>();
    public static boolean hasbean = false;
    public static boolean firstChange = false;
    public static Map<String, String> idsMap = new HashMap<>(); // 按频道 id 存接口返回的 exclude，推荐页为 "-11"
    public static Map<String, NewsListBean> adMap = new HashMap<>(); // 按频道 id 存接口返回的 modalData（弹窗广告），推荐页为 "-11"

    public static String getTag() {
        return tag;
    }

    public static void setTag(String tag) {
        ProjectApplication.tag = tag;
    }

    private static String tag="全部"; //频道标签

    private static String mLocation = "西安";//定位
    private static String recRequestid="";

    public static String tabBarTextColor = "";
    public static String tabBarTextColorActive = "";

    public static String tabBg = "";
    public static String tabBg_night = "";

    public static int checkPosition = -1;
    public static boolean isAllGray = false;
    public static boolean isHomeGray = false;
    public static String indicatorColor = "";
    /**
     * Theme beans, one per colour option, created empty at class load; their contents are filled
     * elsewhere.
     */
    public static ThemeRealBean BLUE = new ThemeRealBean();
    public static ThemeRealBean DEEP = new ThemeRealBean();
    public static ThemeRealBean RED = new ThemeRealBean();
    public static ThemeRealBean GREEN = new ThemeRealBean();
    public static ThemeRealBean QING = new ThemeRealBean();
    public static List currentList = new ArrayList<>();

    /* 以下为 qidian 各页面共用的状态 */
    public static boolean isLight = false;//首页顶部为浅色（白字）样式
    public static boolean erLight = false;//直播页顶部为浅色样式
    public static boolean change = false;//浅色样式刚发生切换
    public static boolean cdnSwitch = false;//详情走 CDN 地址
    public static String detailUrl = "";//最近打开的详情 CDN 地址
    public static boolean redSkinMode = false;//红色皮肤
    public static String nowCity = "";//天气：城市
    public static String nowWenDu = "";//天气：温度
    public static String nowWeatherLightUrl = "";//天气图标（浅色样式）
    public static String nowWeatherDarkUrl = "";//天气图标（深色样式）
    public static boolean showRadio = false;//电台悬浮球显示中
    public static String nowPlayId = "";//正在播放的电台 id
    public static String nowName = "";//正在播放的电台名
    public static String nowPlayName = "";//正在播放的节目名
    public static Drawable radioDrawable;//电台封面
    public static int nowAcountId;//当前号（账号）id

    /**
     * 顶部是否为浅色（白字）样式
     */
    public static boolean isInLightMode() {
        return isLight;
    }

    /**
     * 请求参数 deviceInfo：设备 id
     */
    public static String getDeviceInfo() {
        // Returns DEVICE_ID, which stays null until onCreate has assigned it.
        return getDeviceId_2();
    }

    /**
     * 请求参数 version：客户端版本
     */
    public static String getVersion() {
        // Adds the "android_" prefix to the installed version name that UpdateUtil reads.
        return "android_" + UpdateUtil.getCurrentVersionName();
    }

    public static String getRecRequestid() {
        return recRequestid;
    }
    /**
     * Set as the first step of onCreate; static helpers such as getCurrentUser and initTheme go
     * through it.
     */
    private static ProjectApplication instance;

    /**
     * Built with the application object, registered in onCreate and unregistered in onTerminate.
     */
    private NetStateBroadcastReceiver receiver = new NetStateBroadcastReceiver();

    /**
     * Pixel width that callers store through setWidth; it stays 0 until one does.
     */
    private int width=0;
    /**
     * Theme colour loaded from preferences by initTheme; it changes only on the next onCreate, not
     * when setTheme saves a new value.
     */
    private int color;
    /**
     * Cache for getCurrentUser; null means not yet loaded or no saved user.
     */
    private static UserBean mUser;

    public static SmcicLogger smcicLogger;

    /**
     * One player object created at class load and shared by all callers of getRadioPlayer.
     */
    private static RadioPlayer radioPlayer = new RadioPlayer();

    private static String PREFERENCE_USER_DATA = "PREFERENCE_USER_DATA";

    private AudioNotification audioNotification;
    private AudioNotification.ButtonBroadcastReceiver buttonBroadcastReceiver;

    private static String DEVICE_ID;

    public int currentTvPosition = 0;


    public static String getDeviceId_2() {
        return DEVICE_ID;
    }

    private void initCloudChannel(Context context) {
        PushServiceFactory.init(context);
    }

    public static void setRecRequestid(String recRequestid) {
        ProjectApplication.recRequestid = recRequestid;
    }

    /**
     * 位置信息，值为 "null" 时返回默认城市
     */
    public static String getLocation() {
        // The check compares against the four-letter string "null"; if mLocation is a real null
        // reference, the comparison fails and null is returned.
        if (TextUtils.equals("null",mLocation)){
            return "西安";
        }else {
            return mLocation;
        }
    }

    public int getCurrentTvPosition() {
        return currentTvPosition;
    }

    public void setCurrentTvPosition(int currentTvPosition) {
        this.currentTvPosition = currentTvPosition;
    }

    public static void setLocation(String mLocation) {
        ProjectApplication.mLocation = mLocation;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initTheme, which reads the preference through getInstance() and would
        // get null without this assignment.
        instance = this;
        // Registered at runtime on the application, so the receiver lives as long as the process.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, intentFilter);

        // Fixed for the whole process; getUniquePsuedoID returns the same saved UUID on later
        // launches.
        DEVICE_ID = getUniquePsuedoID();

        // The skin must be loaded before isInNightMode runs below, because that check asks
        // SkinCompatResources whether the default skin is active.
        SkinCompatManager.init(this).loadSkin();

        NewsListUtil.switchNewsTitleTextSize(PreferencesUtil.getStringPreferences(this, "font-size", "默认"));
        registerActivityLifecycleCallbacks(new CustomLifeCallBack(this));
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        // onCreate does not wait for this thread, so database setup runs alongside the rest of
        // startup.
        new Thread(){
            @Override
            public void run() {
                super.run();
                AppDataBase.init();
            }
        }.start();

        // Looks up the framework dimension by name; if the result is not positive, 20dp converted
        // to pixels is used.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(identifier);
        Constants.STATUS_BAR_HEIGHT = statusBarHeight > 0 ? statusBarHeight : DensityUtil.dip2px(20);

        initTheme();

        // The serif asset font is applied only when the saved "font-type" value equals this exact
        // string; the default "系统默认" leaves the system font in place.
        if (TextUtils.equals(PreferencesUtil.getStringPreferences(this, "font-type", "系统默认"), "思源宋体")) {
            replaceSystemDefaultFont(getApplicationContext(), "fonts/SourceHanSerifCN-Medium-6.otf");
        }
        // Copies the skin state at startup into the isnight flag; setNightMode does not update
        // this flag later.
        if (isInNightMode()) {
            isnight = true;
        }

        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //设置渲染View工厂，需要继承RenderViewFactory
                .setRenderViewFactory(TikTokRenderViewFactory.create())
                .build());
    }

    /**
     * Each call builds a new logger; initSmcicLogger keeps the one that the rest of the app uses.
     */
    public static SmcicLogger getSmcicLogger(Context context) {
        return new SmcicLogger(context, "sxtt");
    }

    //初始化事件统计
    public static void initSmcicLogger() {
        // Creates and initialises the logger only once, and reports the splash-page view only on
        // that first creation.
        if (smcicLogger == null) {
            smcicLogger = ProjectApplication.getSmcicLogger(ProjectApplication.getInstance().getBaseContext());
            smcicLogger.Systematic().Init("YOUR_SMCIC_APP_ID", "");

            SmcicUtil.appViewScreen("开屏页", "", "", true);
        }
    }

    /**
     * Returns null whenever init is false; otherwise it returns the cached logger, creating it on
     * first use.
     */
    public static SmcicLogger SmcicInstance() {
        if (init) {
            if (smcicLogger != null) {
                return smcicLogger;
            }
            initSmcicLogger();
            return smcicLogger;
        }
        return null;
    }

    /**
     * Gate read by SmcicInstance; it is true unless some caller clears it.
     */
    public static boolean init = true;

    /**
     * Starts the third-party SDKs in this order: cloud channel, web core, sharing, privacy
     * consent, VM policy, vendor push, then analytics. It reads `this` and the application
     * context, so it needs a created Application.
     */
    public void allInit(){
        initCloudChannel(this);
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });

        MobSDK.init(this);

        new Thread(){
            @Override
            public void run() {
                super.run();
                // Reports consent as granted on a worker thread; the callbacks below only write a
                // log line.
                submitPrivacyGrantResult(true);
            }
        }.start();

        // Replaces any earlier VM policy with one built from a fresh builder.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        initAPPPush();
        // Starts analytics with the channel label "三方市场" for a phone device; log output and
        // automatic page collection are switched on just after.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "三方市场", UMConfigure.DEVICE_TYPE_PHONE, "");
        /**
         * 设置组件化的Log开关
         */
        UMConfigure.setLogEnabled(true);
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 按机型厂商注册对应的推送通道
     */
    private void initAPPPush() {
        if (RomUtil.isOppo()) {
            HeytapPushManager.init(this, true);
            if (HeytapPushManager.isSupportPush()) {
                HeytapPushManager.register(this,"YOUR_OPPO_APP_KEY","YOUR_OPPO_APP_SECRET",new OppoPushReceiver());

                return;
            }

        }
        if (RomUtil.isMiui() && shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            return;
        }
        if (RomUtil.isFlyme()) {
            PushManager.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
            return;
        }


        if (RomUtil.isEmui()) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
            return;
        }
        // Reached on every ROM that is not EMUI, including unsupported ones from the first branch,
        // so HMS auto-init is turned off before the vivo check.
        HmsMessaging.getInstance(this).setAutoInitEnabled(false);

        if (RomUtil.isVivo()) {
            PushClient.getInstance(this).initialize();
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 is treated as success and the registration id is logged; any other
                    // state is logged as failure.
                    if (state == 0) {
                        LogUtil.d("vivo推送开启成功" + PushClient.getInstance(getApplicationContext()).getRegId());

                    } else {
                        LogUtil.d("vivo推送开启失败");
                    }
                }
            });
        }
    }

    /**
     * Starts JPush, tags this device "newVersion", registers a custom notification layout under
     * builder id 12 and resumes pushing.
     */
    private void initJpush() {
        JPushInterface.init(this);
        Set<String> tags = new HashSet<String>();
        tags.add("newVersion");
        JPushInterface.setTags(getApplicationContext(), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtil.d("i = " + i + "s=" + s);
            }
        });

        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(ProjectApplication.getInstance(),
                R.layout.custom_notificaiton_layout, R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.mipmap.ic_launcher_main;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(12, builder);
        JPushInterface.resumePush(this);

    }

    /**
     * Returns true only if the running process list has an entry with this pid and the main
     * process name. A secondary process such as one whose name ends in ":push" returns false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result is reported through MobSDK; both callbacks only write a debug log.
     */
    private void submitPrivacyGrantResult(boolean granted) {
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                LogUtil.d("分享成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                LogUtil.d("分享失败");
            }
        });
    }

    /**
     * 请求参数 imeiId：本机唯一 id，与 getUniquePsuedoID 相同
     */
    public String getUUid() {
        return getUniquePsuedoID();
    }

    /**
     * On first launch the "toutiao-uuid" preference is missing or empty, so a random UUID is
     * generated, saved and returned. Later calls find the saved value and return it unchanged
     * until the app data is cleared.
     */
    public String getUniquePsuedoID() {

        if (PreferencesUtil.getStringPreferences(this, "toutiao-uuid") != null && PreferencesUtil.getStringPreferences(this, "toutiao-uuid").length() > 0) {
            return PreferencesUtil.getStringPreferences(this, "toutiao-uuid");
        }
        String uuid = UUID.randomUUID().toString();
        PreferencesUtil.setPreferences(this, "toutiao-uuid", uuid);
        return uuid;
    }

    /**
     * Uses reflection to overwrite the static Typeface.MONOSPACE field with the asset font, so
     * code that reads that field afterwards gets the new font. If the field or the asset is
     * missing, the stack trace is printed and the old typeface stays.
     */
    public void replaceSystemDefaultFont(Context context, String nameFontFile) {
        try {
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, Typeface.createFromAsset(context.getAssets(), nameFontFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static CustomIjkPlayer getRadioPlayer() {
        return radioPlayer;
    }

    /**
     * Falls back to Constants.THEME_COLOR_BLUE when no "themeColor" preference has been saved.
     */
    private void initTheme() {
        color = PreferencesUtil.getIntPreferences(ProjectApplication.getInstance(), "themeColor", Constants.THEME_COLOR_BLUE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate so classes in secondary dex files can be loaded once startup
        // code runs.
        MultiDex.install(this);
    }

    /**
     * Android does not call onTerminate on real devices, so there the receiver is normally
     * released only when the process ends.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(receiver);
    }

    /**
     * Loads the user from preferences on first use and caches it; it returns null if no user was
     * saved, and it needs instance to be set.
     */
    public static UserBean getCurrentUser() {
        if (mUser == null) {
            mUser = (UserBean) PreferencesUtil.getPreferences(instance, PREFERENCE_USER_DATA);
        }
        return mUser;
    }

    /**
     * True exactly when getCurrentUser finds a saved user.
     */
    public  static boolean hasCreateLive() {
        boolean flag = false;
        if (getCurrentUser() != null) {
            flag = true;
        }
        return flag;
    }

    /**
     * Refreshes the user's token end before caching and saving. A null user clears the cache and
     * writes null. Every call, including logout, posts OnLineBeginEvent.
     */
    public static void setCurrentUser(UserBean user) {
        if (user != null) {
            user.updateEndToken();
        }
        mUser = user;
        PreferencesUtil.setPreferences(instance, PREFERENCE_USER_DATA, user);

        EventBus.getDefault().post(new OnLineBeginEvent());
    }

    /**
     * Only saves the colour; the in-memory color field keeps its old value until initTheme runs
     * again.
     */
    public static void setTheme(Constants.Theme theme) {
        PreferencesUtil.setPreferences(instance, "themeColor", theme.getColor());
    }

    /**
     * Any non-default skin counts as night mode.
     */
    public static boolean isInNightMode() {
        return !SkinCompatResources.getInstance().isDefaultSkin();
    }
    public static boolean isNight(){
        return  isnight;
    }

    public static ProjectApplication getInstance() {
        return instance;
    }

    /**
     * Returns "" when the package lookup fails; Bundle.get gives null for a key that is absent
     * from the manifest meta-data.
     */
    public Object getMetaData(String key) {
        try {
            ApplicationInfo ai = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.get(key);
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Switches the skin through SkinCompatManager; isnight is not changed here, so isNight() can
     * disagree until a caller updates it.
     */
    public static void setNightMode(boolean isNightMode) {
        if (isNightMode) {
            SkinCompatManager.getInstance().loadSkin("skin-night.skin");
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }


    public int getColor() {
        return color;
    }

    /**
     * Post-increment: the first call returns 200, the next 201, and so on, so each notification
     * posted with these ids gets its own id.
     */
    public static int getNotifyId() {
        return notifyId++;
    }

    private static int notifyId = 200;

    public AudioNotification.ButtonBroadcastReceiver getButtonBroadcastReceiver() {
        return buttonBroadcastReceiver;
    }

    public void setButtonBroadcastReceiver(AudioNotification.ButtonBroadcastReceiver buttonBroadcastReceiver) {
        this.buttonBroadcastReceiver = buttonBroadcastReceiver;
    }

    public void setAudioNotification(AudioNotification audioNotification) {
        this.audioNotification = audioNotification;
    }

    /**
     * For every FragmentActivity, registers the same fragment callbacks object (children included,
     * via the true flag) and unregisters it on destroy. Destroyed fragments and activities are
     * then passed to LeakManager to watch. The constructor ignores its context.
     */
    static class CustomLifeCallBack implements Application.ActivityLifecycleCallbacks {

        public CustomLifeCallBack(Context context) {
        }

        private FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                super.onFragmentDestroyed(fm, f);
                LeakManager.getInstance().watch(f);
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Unregisters the same callbacks instance that onActivityCreated added, so a destroyed
            // activity's fragment manager no longer holds it.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
            }
            LogUtil.d("destory");
            // The activity is handed to LeakManager after its fragment callbacks are removed.
            LeakManager.getInstance().watch(activity);
        }
    }


    /**
     * 网络连接的广播接收者
     */
    class NetStateBroadcastReceiver extends BroadcastReceiver {
        // 通过网络状态的监听来判断接收到广播以及广播接受事件的条件
        @Override
        public void onReceive(Context context, Intent intent) {
            // 条件：当前事件是网络状态的改变
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // Subscribers get an event with no payload and must query the network state
                // themselves.
                EventBus.getDefault().post(new NetStateChangeEvent());
            }

            // The IP is refreshed only while a connection exists; after a disconnect, IP_ADDRESS
            // keeps the last value.
            if (NetStateUtil.isNetworkConnected(ProjectApplication.getInstance())) {
                IP_ADDRESS = NetStateUtil.getIPAddress(ProjectApplication.getInstance());
            }

        }

    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Instance accessor for the static isnight flag, so every instance reads the same value.
     */
    public boolean isIsnight() {
        return isnight;
    }

    public void setIsnight(boolean isnight) {
        this.isnight = isnight;
    }


    public AudioNotification getAudioNotification(){
        return null;
    }

    /**
     * Counts lifecycle transitions in static fields shared by every instance. Opening activity A
     * gives started=1, stopped=0, so the app is visible. Moving from A to B raises started to 2
     * before A's stop raises stopped to 1, so visibility holds during the switch. Pressing Home
     * makes stopped 2, so the app is no longer visible.
     */
    static class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
        // I use four separate variables here. You can, of course, just use two and
        // increment/decrement them instead of using four and incrementing them all.
        private static int resumed;
        private static int paused;
        private static int started;
        private static int stopped;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.w("test", "application is visible +destory: " + activity.getClass());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Incremented for every activity start; paired with stopped in isApplicationVisible.
            ++started;

        }

        @Override
        public void onActivityResumed(Activity activity) {
            ++resumed;

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // After this increment, resumed > paused only if another activity has resumed without
            // pausing yet.
            ++paused;
            Log.w("test", "application is in foreground: " + (resumed > paused));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Counts only up and is never reset, so the difference from started matters, not the
            // values.
            ++stopped;
            Log.w("test", "application is visible: " + (started > stopped) + "---" + activity.getClass());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        /**
         * True while at least one activity is between onStart and onStop.
         */
        public static boolean isApplicationVisible() {
            return started > stopped;
        }

        /**
         * True while at least one activity is between onResume and onPause.
         */
        public static boolean isApplicationInForeground() {
            return resumed > paused;
        }
    }

}
