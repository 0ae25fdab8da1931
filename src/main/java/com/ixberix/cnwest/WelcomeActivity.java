/*
 * Runs the launch screen. It gates startup on a stored privacy consent flag, then fetches a remote
 * switch for the Smcic logger, a splash image with its display time, and tab theme data that it
 * stores in static fields of ProjectApplication. getData is the entry point; when consent is
 * missing it shows a dialog whose dismissal either reruns getData or finishes the activity. Once
 * the splash image loads or fails, a JUMP_TO_MAIN message is scheduled on mHandler, and jumpToMain
 * stops the CircleProgress animation, clears pending messages and starts MainActivity. Failed
 * splash or theme requests also schedule that message, and device info is posted on a worker
 * thread until one post succeeds.
 */
package com.ixberix.cnwest;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.HadoopSwitchBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.ThemeBeanNew;
import com.ixberix.cnwest.bean.ThemeList;
import com.ixberix.cnwest.bean.WelcomeNewsBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CircleProgress;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {
    /**
     * What value of the Message that mHandler turns into jumpToMain; every delayed jump uses it,
     * so removeMessages(JUMP_TO_MAIN) cancels all pending ones at once.
     */
    private static final int JUMP_TO_MAIN = 112;
    private CircleProgress pv;
    private ImageView iv_welcome;
    /**
     * Milliseconds between the splash image loading (or failing) and the automatic jump; it starts
     * at 4000 and is replaced by the splash response's play time in seconds times 1000, e.g. 6
     * gives 6000.
     */
    private long mSleepTime = 4000;
    private ImageView iv_welcome_image;
    private ImageView iv_bottom;
    /**
     * Mirror of the server statistics switch; it starts true, so if the consent button is pressed
     * before getHadoop has answered, the logger is started as if the switch were on.
     */
    private boolean init = true;
    /**
     * Layout choice from the splash response, read when the image is ready: 1 hides iv_bottom, 2
     * shows it, and any other value leaves it as the layout set it.
     */
    private int listType;

    public WelcomeActivity() {
        super(R.layout.act_welcome);
    }

    @Override
    protected void getData() {
        // The switch request goes out before the consent check, so it also runs on a first launch
        // while the dialog is up; its callback starts the logger only once is_ok is true.
        getHadoop();
        // Without stored consent nothing else is loaded here; the dialog's dismiss listener calls
        // getData again after consent, which sends the switch request a second time.
        if (!PreferencesUtil.getBooleanPreferences(this, "is_ok", false)) {
            showPrivacyPolicy();
            return;
        }
        // A saved user whose phone number is empty is dropped from ProjectApplication before the
        // later steps read the current user.
        if (ProjectApplication.getCurrentUser() != null && TextUtils.isEmpty(ProjectApplication.getCurrentUser().getPhoneNum())) {
            ProjectApplication.setCurrentUser(null);
        }
        boolean isHasDeviceInfo = PreferencesUtil.getBooleanPreferences(this, "post_devicen_info", false);
        // Once a post has succeeded the splash request is made directly; otherwise it is made
        // after the post inside postDeviceInfO.
        if (isHasDeviceInfo) {
            getWelcomeNews();
        } else {
            // CNWestApi.deviceBaseInfo returns its result directly rather than through a callback,
            // so it is run off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    postDeviceInfO();
                }
            }).start();
        }

        // Theme loading runs alongside the splash request and does not wait for it.
        getOnlineTheme();
    }

    //获取后台是否初始化统计
    public void getHadoop() {
        String url = "http://portal.example/api/v3/hadoop/switch?platform=android";
        HttpManager.getInstance().getAsync(url, null, new JsonHttpCallBack<ResultBean<HadoopSwitchBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<HadoopSwitchBean> t) {
                // Only the exact string on turns statistics on; any other value, including null,
                // turns it off.
                if (TextUtils.equals(t.getData().getSw(),"on")) {
                    init = true;
                } else {
                    init = false;
                }
                // The result is copied to ProjectApplication.init so it can be read outside this
                // activity.
                ProjectApplication.init = init;
                // Starting the logger needs both stored consent and the switch; on a first launch
                // it is instead started from the dialog's OK button.
                if (PreferencesUtil.getBooleanPreferences(WelcomeActivity.this, "is_ok", false) && init) {
                    ProjectApplication.initSmcicLogger();
                    if (ProjectApplication.getCurrentUser() != null) {
                        SmcicUtil.setUserInfo(WelcomeActivity.this);
                    }
                    SmcicUtil.appStart();
                }
            }

            @Override
            public Type getType() {
                // The anonymous TypeToken subclass keeps the full generic type so the callback can
                // parse the body into ResultBean<HadoopSwitchBean>.
                return new TypeToken<ResultBean<HadoopSwitchBean>>() {
                }.getType();
            }
        }, this);
    }

    /**
     * Builds a drawable that shows checkDrawable while the view is selected and normalDrawable
     * otherwise; the negated state in the second entry matches any view that is not selected.
     */
    private StateListDrawable createDrawableSelector(Drawable checkDrawable, Drawable normalDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // 选中状态图
        drawable.addState(new int[]{android.R.attr.state_selected}, checkDrawable);
        // 未选中状态
        drawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
        return drawable;
    }

    public void getOnlineTheme() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        String url = CNWestUrl.GET_ONLINE_THEME;
        LogUtil.d("dm = " + dm.density);
        // Screens denser than 2.5 ask for 3x images and the rest for 2x, e.g. density 3.0 appends
        // ppi=3x while exactly 2.5 or 2.0 appends ppi=2x.
        if (dm.density > 2.5) {
            url += "&ppi=3x";
        } else {
            url += "&ppi=2x";
        }
        HttpManager.getInstance().getAsync(url, null, new JsonHttpCallBack<ResultBean<ThemeBeanNew>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<ThemeBeanNew> t) {
                // On an unsuccessful response nothing changes and no jump is scheduled here; the
                // move to MainActivity then comes from the splash flow.
                if (t.isSuccess()) {
                    // The gray switch sets the two gray flags for off, home and all; any other
                    // value leaves both flags as they were.
                    if ("off".equals(t.getGraySwitch())) {
                        ProjectApplication.isHomeGray = false;
                        ProjectApplication.isAllGray = false;
                    }
                    if ("home".equals(t.getGraySwitch())) {
                        ProjectApplication.isHomeGray = true;
                        ProjectApplication.isAllGray = false;
                    }
                    if ("all".equals(t.getGraySwitch())) {
                        ProjectApplication.isHomeGray = false;
                        ProjectApplication.isAllGray = true;
                    }
                    // Each of the five theme slots below, BLUE, RED, DEEP, GREEN and QING, is
                    // filled from the same light and dark lists of this response.
                    ThemeBeanNew resultObject = t.getData();
                    ThemeList lightTheme = resultObject.getLight();
                    ThemeList darkTheme = resultObject.getDark();
                    ProjectApplication.BLUE.tabBarTextColor = lightTheme.getTabBarTextColor();
                    ProjectApplication.BLUE.tabBarTextColorActive = lightTheme.getTabBarTextColorActive();
                    ProjectApplication.BLUE.tabBg = lightTheme.getBanner();
                    ProjectApplication.BLUE.tabBg_night = darkTheme.getBanner();
                    // The URL lists are appended to, not replaced, so each successful callback
                    // adds the response's entries again; both lists are copied only when the
                    // active list is present.
                    if (lightTheme.getActive() != null) {
                        for (int i = 0; i < lightTheme.getNormal().size(); i++) {
                            String url = lightTheme.getNormal().get(i);
                            LogUtil.d("url =" + url);
                            ProjectApplication.BLUE.lightNormalList.add(url);
                        }
                        for (int i = 0; i < lightTheme.getActive().size(); i++) {
                            String url = lightTheme.getActive().get(i);
                            ProjectApplication.BLUE.lightCheckList.add(url);
                        }
                        // indicatorColor is set only when the active text colour is non-empty; the
                        // RED block checks the same value, so its later assignment is the one that
                        // stays.
                        if (lightTheme.tabBarTextColorActive != null && lightTheme.tabBarTextColorActive.length() > 0) {
                            ProjectApplication.indicatorColor = lightTheme.tabBarTextColorActive;
                        }
                    }
                    if (darkTheme.getActive() != null) {
                        for (int i = 0; i < darkTheme.getNormal().size(); i++) {
                            String url = darkTheme.getNormal().get(i);
                            ProjectApplication.BLUE.darkNormalList.add(url);
                        }
                        for (int i = 0; i < darkTheme.getActive().size(); i++) {
                            String url = darkTheme.getActive().get(i);
                            ProjectApplication.BLUE.darkCheckList.add(url);
                        }
                    }
                    ThemeList lightThemeRed = resultObject.getLight();
                    ThemeList darkThemeRed = resultObject.getDark();
                    ProjectApplication.RED.tabBarTextColor = lightThemeRed.getTabBarTextColor();
                    ProjectApplication.RED.tabBarTextColorActive = lightThemeRed.getTabBarTextColorActive();
                    ProjectApplication.RED.tabBg = lightThemeRed.getBanner();
                    ProjectApplication.RED.tabBg_night = darkThemeRed.getBanner();
                    // Unlike in the BLUE block, this check runs even when the active list is null.
                    if (lightThemeRed.tabBarTextColorActive != null && lightThemeRed.tabBarTextColorActive.length() > 0) {
                        ProjectApplication.indicatorColor = lightThemeRed.tabBarTextColorActive;
                    }
                    if (lightThemeRed.getActive() != null) {
                        for (int i = 0; i < lightThemeRed.getNormal().size(); i++) {
                            String url = lightThemeRed.getNormal().get(i);
                            ProjectApplication.RED.lightNormalList.add(url);
                        }
                        for (int i = 0; i < lightThemeRed.getActive().size(); i++) {
                            String url = lightThemeRed.getActive().get(i);
                            ProjectApplication.RED.lightCheckList.add(url);
                        }
                    }
                    if (darkThemeRed.getActive() != null) {
                        for (int i = 0; i < darkThemeRed.getNormal().size(); i++) {
                            String url = darkThemeRed.getNormal().get(i);
                            ProjectApplication.RED.darkNormalList.add(url);
                        }
                        for (int i = 0; i < darkThemeRed.getActive().size(); i++) {
                            String url = darkThemeRed.getActive().get(i);
                            ProjectApplication.RED.darkCheckList.add(url);
                        }
                    }
                    ThemeList lightThemeDeep = resultObject.getLight();
                    ThemeList darkThemeDeep = resultObject.getDark();
                    ProjectApplication.DEEP.tabBarTextColor = lightThemeDeep.getTabBarTextColor();
                    ProjectApplication.DEEP.tabBarTextColorActive = lightThemeDeep.getTabBarTextColorActive();
                    ProjectApplication.DEEP.tabBg = lightThemeDeep.getBanner();
                    ProjectApplication.DEEP.tabBg_night = darkThemeDeep.getBanner();
                    if (lightThemeDeep.getActive() != null) {
                        for (int i = 0; i < lightThemeDeep.getNormal().size(); i++) {
                            String url = lightThemeDeep.getNormal().get(i);
                            ProjectApplication.DEEP.lightNormalList.add(url);
                        }
                        for (int i = 0; i < lightThemeDeep.getActive().size(); i++) {
                            String url = lightThemeDeep.getActive().get(i);
                            ProjectApplication.DEEP.lightCheckList.add(url);
                        }
                    }
                    if (darkThemeDeep.getActive() != null) {
                        for (int i = 0; i < darkThemeDeep.getNormal().size(); i++) {
                            String url = darkThemeDeep.getNormal().get(i);
                            ProjectApplication.DEEP.darkNormalList.add(url);
                        }
                        for (int i = 0; i < darkThemeDeep.getActive().size(); i++) {
                            String url = darkThemeDeep.getActive().get(i);
                            ProjectApplication.DEEP.darkCheckList.add(url);
                        }
                    }
                    ThemeList lightThemeGreen = resultObject.getLight();
                    ThemeList darkThemeGreen = resultObject.getDark();
                    ProjectApplication.GREEN.tabBarTextColor = lightThemeGreen.getTabBarTextColor();
                    ProjectApplication.GREEN.tabBarTextColorActive = lightThemeGreen.getTabBarTextColorActive();
                    ProjectApplication.GREEN.tabBg = lightThemeGreen.getBanner();
                    ProjectApplication.GREEN.tabBg_night = darkThemeGreen.getBanner();
                    if (lightThemeGreen.getActive() != null) {
                        for (int i = 0; i < lightThemeGreen.getNormal().size(); i++) {
                            String url = lightThemeGreen.getNormal().get(i);
                            ProjectApplication.GREEN.lightNormalList.add(url);
                        }
                        for (int i = 0; i < lightThemeGreen.getActive().size(); i++) {
                            String url = lightThemeGreen.getActive().get(i);
                            ProjectApplication.GREEN.lightCheckList.add(url);
                        }
                    }
                    if (darkThemeGreen.getActive() != null) {
                        for (int i = 0; i < darkThemeGreen.getNormal().size(); i++) {
                            String url = darkThemeGreen.getNormal().get(i);
                            ProjectApplication.GREEN.darkNormalList.add(url);
                        }
                        for (int i = 0; i < darkThemeGreen.getActive().size(); i++) {
                            String url = darkThemeGreen.getActive().get(i);
                            ProjectApplication.GREEN.darkCheckList.add(url);
                        }
                    }
                    ThemeList lightThemeQing = resultObject.getLight();
                    ThemeList darkThemeQing = resultObject.getDark();
                    ProjectApplication.QING.tabBarTextColor = lightThemeQing.getTabBarTextColor();
                    ProjectApplication.QING.tabBarTextColorActive = lightThemeQing.getTabBarTextColorActive();
                    ProjectApplication.QING.tabBg = lightThemeQing.getBanner();
                    ProjectApplication.QING.tabBg_night = darkThemeQing.getBanner();
                    if (lightThemeQing.getActive() != null) {
                        for (int i = 0; i < lightThemeQing.getNormal().size(); i++) {
                            String url = lightThemeQing.getNormal().get(i);
                            ProjectApplication.QING.lightNormalList.add(url);
                        }
                        for (int i = 0; i < lightThemeQing.getActive().size(); i++) {
                            String url = lightThemeQing.getActive().get(i);
                            ProjectApplication.QING.lightCheckList.add(url);
                        }
                    }
                    if (darkThemeQing.getActive() != null) {
                        for (int i = 0; i < darkThemeQing.getNormal().size(); i++) {
                            String url = darkThemeQing.getNormal().get(i);
                            ProjectApplication.QING.darkNormalList.add(url);
                        }
                        for (int i = 0; i < darkThemeQing.getActive().size(); i++) {
                            String url = darkThemeQing.getActive().get(i);
                            ProjectApplication.QING.darkCheckList.add(url);
                        }
                    }
                    PreferencesUtil.getIntPreferences(WelcomeActivity.this, "themeColor", Constants.THEME_COLOR_BLUE);
                    // The global lists and colours then point at the BLUE slot; the lists are
                    // shared references, so later additions to BLUE's lists also appear in the
                    // globals.
                    ProjectApplication.lightCheckList = ProjectApplication.BLUE.lightCheckList;
                    ProjectApplication.lightNormalList = ProjectApplication.BLUE.lightNormalList;
                    ProjectApplication.darkCheckList = ProjectApplication.BLUE.darkCheckList;
                    ProjectApplication.darkNormalList = ProjectApplication.BLUE.darkNormalList;
                    ProjectApplication.tabBg = ProjectApplication.BLUE.tabBg;
                    ProjectApplication.tabBg_night = ProjectApplication.BLUE.tabBg_night;
                    ProjectApplication.tabBarTextColorActive = ProjectApplication.BLUE.tabBarTextColorActive;
                    ProjectApplication.tabBarTextColor = ProjectApplication.BLUE.tabBarTextColor;
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                // After the base handling, a jump is scheduled after mSleepTime, so a failed theme
                // request also leads to MainActivity, in addition to any jump from the splash
                // flow.
                super.onFailure(call, e);
                mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, mSleepTime);
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<ThemeBeanNew>>() {
                }.getType();
            }
        }, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Status bar icons are drawn dark and the navigation bar uses the white colour resource.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The screen width in pixels is stored on the application instance for use elsewhere.
        ProjectApplication.getInstance().setWidth(width);
        iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        iv_welcome_image = (ImageView) findViewById(R.id.iv_welcome_image);
        iv_bottom = (ImageView) findViewById(R.id.iv_bottom);
        pv = (CircleProgress) findViewById(R.id.pv);
        // Tapping the progress ring skips the countdown and goes straight to MainActivity.
        pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });
    }

    //    获取启动页提前拿到图片
    private void getWelcomeNews() {
        // If the window service is missing, dm keeps its default zero width and height, and those
        // zeros are still sent.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        HashMap<String, Object> map = new HashMap<>();
        // The screen's pixel width and height go into the request parameters under width and
        // height.
        map.put("width", dm.widthPixels);
        map.put("height", dm.heightPixels);
        String url = CNWestUrl.GET_WELCOME_NEWS;
        HttpManager.getInstance().getAsync(url, map, new JsonHttpCallBack<ResultBean<WelcomeNewsBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<WelcomeNewsBean> t) {
                if (t.isSuccess()) {
                    WelcomeNewsBean news = t.getData();
                    // playExpire is in seconds; 0 falls back to 4, so mSleepTime becomes 4000 ms,
                    // and e.g. 5 gives 5000 ms.
                    int duration = news.getPlayExpire();
                    if (duration == 0) {
                        duration = 4;
                    }
                    mSleepTime = duration * 1000;
                    // The ring receives the same duration that the later delayed jump will use.
                    pv.setDuration(mSleepTime);
                    // listType has to be set before the image load starts, since CustomListener
                    // reads it in onResourceReady.
                    listType = news.getListType();
                    // No jump is scheduled here; CustomListener schedules it once the image loads
                    // or fails, so the splash screen stays up until the download ends.
                    MyGlideUtils.loadIvListener(WelcomeActivity.this, news.getWelcomePicurl(), new CustomListener(),
                            Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    iv_welcome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // MainActivity is started before the news intent, then any pending
                            // automatic jump is removed so the timer cannot start MainActivity
                            // again.
                            jumpToMain();
                            Intent intent = news.getIntent(WelcomeActivity.this);
                            IntentUtil.startIntent(WelcomeActivity.this, intent, false, true);
                            mHandler.removeMessages(JUMP_TO_MAIN);
                        }
                    });
                } else {
                    // An unsuccessful response leaves after 10 ms, without showing a splash image.
                    mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, 10);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // The same short 10 ms exit is used when the request fails.
                mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, 10);
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<WelcomeNewsBean>>() {
                }.getType();
            }
        }, this);
    }

    /**
     * Called on the worker thread from getData; the preference flag is set only when the response
     * reports success, so a failed post is tried again on the next launch.
     */
    private void postDeviceInfO() {
        try {
            ResultBean resultBean = CNWestApi.deviceBaseInfo(this);
            // The result is handled on the main thread, where getWelcomeNews then starts the
            // splash request.
            WelcomeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resultBean.isSuccess()) {
                        PreferencesUtil.setPreferences(WelcomeActivity.this, "post_devicen_info", true);
                    }
                    getWelcomeNews();
                }
            });
        } catch (Exception e) {
            // If the call throws, the splash request is still made, here directly from the worker
            // thread.
            e.printStackTrace();
            getWelcomeNews();
        }
    }

    public void jumpToMain() {
        // Stopping the ring and dropping pending jumps means a tap followed by the timer does not
        // start MainActivity twice.
        pv.cancelAni();
        mHandler.removeMessages(JUMP_TO_MAIN);
        Intent intent = new Intent(this, MainActivity.class);
        IntentUtil.startIntent(this, intent, false, true);
    }

    /**
     * Created while the activity is constructed on the main thread with the no-argument
     * constructor, so it uses that thread's Looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JUMP_TO_MAIN:
                    jumpToMain();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Glide listener for the splash image; both outcomes start the countdown and show the ring,
     * with the work posted to pv's message queue.
     */
    class CustomListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            pv.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, mSleepTime);
                    pv.startAni();
                    pv.setVisibility(View.VISIBLE);
                }
            });
            // Returning false lets Glide go on with its usual failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            pv.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, mSleepTime);
                    pv.startAni();
                    pv.setVisibility(View.VISIBLE);
                    // The drawable is set by hand because onResourceReady returns true, which
                    // tells Glide not to set it on the target itself.
                    iv_welcome.setImageDrawable(resource);
                    // The second image view is hidden only when a downloaded image is shown.
                    iv_welcome_image.setVisibility(View.GONE);
                    // An animated GIF has to be started explicitly before it plays.
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        gifDrawable.start();
                    }
                    switch (listType) {
                        case 1:
                            iv_bottom.setVisibility(View.GONE);
                            break;
                        case 2:
                            iv_bottom.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The screen view is reported before super.onDestroy runs.
        SmcicUtil.appViewScreen("开屏页", "", "", false);
        super.onDestroy();
        // The ring animation is cancelled in case the activity closes while it is still running.
        pv.cancelAni();
    }

    private void showPrivacyPolicy() {
        final View inflate = getLayoutInflater().inflate(R.layout.privacy_policy_layout, null);
        // The dialog cannot be closed with Back; it closes through the OK button after consent or
        // through the exit button.
        final Dialog dialog = new Dialog(this, R.style.TransDialogTheme);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The activity window is dimmed to half opacity behind the dialog and restored to full in
        // the dismiss listener.
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //此处可执行解除透明度的动作
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
                // Both buttons dismiss the dialog, so the stored flag decides here whether loading
                // restarts or the activity finishes; the exit button therefore closes this
                // activity.
                if (PreferencesUtil.getBooleanPreferences(WelcomeActivity.this, "is_ok", false)) {
                    getData();
                } else {
                    finish();
                }
            }
        });
        dialog.show();
        TextView tv_msg = (TextView) inflate.findViewById(R.id.tv_msg);
        final TextView tv_select = (TextView) inflate.findViewById(R.id.tv_select);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the selected state, and the OK button reads that state as the
                // consent choice.
                tv_select.setSelected(!tv_select.isSelected());
            }
        });
        inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the selection only a toast is shown and the dialog stays open.
                if (tv_select.isSelected()) {
                    PreferencesUtil.setPreferences(WelcomeActivity.this, "is_ok", true);
                    // init may still hold its default true if getHadoop has not answered yet.
                    if (init) {
                        ProjectApplication.initSmcicLogger();
                        if (ProjectApplication.getCurrentUser() != null) {
                            SmcicUtil.setUserInfo(WelcomeActivity.this);
                        }
                        SmcicUtil.appStart();
                    }
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast("请同意隐私策略和用户协议");
                }
            }
        });
        inflate.findViewById(R.id.tv_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The agreement text comes from a string resource, and the spans below use fixed character
        // offsets into it.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.privacy_policy));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", "http://portal.example/sxtt/agreements/privacyPolicy.html");
                IntentUtil.startIntent(WelcomeActivity.this, intent);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", "http://portal.example/sxtt/agreements/userAgreement.html");
                IntentUtil.startIntent(WelcomeActivity.this, intent);
            }
        };
        // Character ranges 59 to 63 and 64 to 68, end exclusive and four characters each, become
        // links; editing the string resource shifts the text under these offsets, and an end past
        // its length makes setSpan throw.
        builder.setSpan(clickableSpan1, 59, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 64, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3B89FF")), 59, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3B89FF")), 64, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the clickable spans react to taps.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_msg.setText(builder);
        // A transparent highlight hides the colour flash when a link is pressed.
        tv_msg.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 9001 reruns getData; other codes are only passed to the base class.
        if (requestCode == 9001) {
            getData();
        }
    }
}
