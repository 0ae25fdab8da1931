/*
 * Runs the splash screen. On first launch it shows a privacy-consent dialog. Once consent is
 * stored under "is_ok", it fetches remote switches, weather and a welcome payload, then shows a
 * video, a single image or a paged picture carousel before moving on to MainActivity or
 * BiaoQianActivity. The switch response fills shared static fields on ProjectApplication and
 * Constants, and the cdnSwitch value held when getWelcomeNews runs picks which welcome request is
 * sent. Timed exits go through mHandler: JUMP_TO_MAIN calls jumpToMain, which finishes this
 * activity, and CHANGE_PAGE advances the carousel. Taps on the content, tv_tiao, the progress view
 * and the end of the video also route through jumpToMain, which clears the queued jump.
 */
package com.ixberix.qidian;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixberix.cnwest.R;
import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.qidian.api.CNWestUrl;
import com.ixberix.qidian.bean.AllTheme;
import com.ixberix.cnwest.bean.BiaoQianBean;
import com.ixberix.qidian.bean.CdnBean;
import com.ixberix.qidian.bean.HadoopSwitchBean;
import com.ixberix.qidian.bean.ResultBean;
import com.ixberix.qidian.bean.ThemeBean;
import com.ixberix.qidian.bean.ThemeList;
import com.ixberix.qidian.bean.UserBean;
import com.ixberix.qidian.bean.WeatherNewBean;
import com.ixberix.qidian.bean.WelcomeNewsBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.module.mine.usecase.GetUserBiaoqianData;
import com.ixberix.qidian.util.NewsListUtil;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.CircleProgress;
import com.ixberix.qidian.widget.CustomVideoView;
import com.ixberix.qidian.widget.NowSwipViewPager;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.BaseVPAdapter;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

import okhttp3.Call;

/**
 * Splash activity built on BaseActivity with the act_welcome layout. getData and initView are its
 * BaseActivity overrides. Network callbacks here write either to this activity's views or to
 * static fields on ProjectApplication and Constants.
 */
public class WelcomeActivity extends BaseActivity {
    private ImageView iv_welcome;
    private ImageView iv_welcome_image;
    private ImageView iv_bottom;
    private NowSwipViewPager viewPager;
    private MyAdapter myAdapter;
    /**
     * Delay in milliseconds before the automatic jump. It starts at 4000 and initView lowers it to
     * 3000. The single-image branch replaces it with playExpire * 1000, so a playExpire of 5 gives
     * 5000. The theme and welcome failure paths reuse it as their exit delay.
     */
    private long mSleepTime = 4000;
    private TextView tv_tiao;
    private LinearLayout ll_indicator;
    private CustomVideoView cvv;
    /**
     * Local copy of the analytics switch. It is set from the hadoop switch responses and copied to
     * ProjectApplication.init. It is read again in onDestroy and in the consent handler.
     */
    private boolean init = false;
    private boolean tiao = false;
    /**
     * Filled asynchronously by GetUserBiaoqianData. jumpToMain opens BiaoQianActivity only if this
     * has arrived and its tagsShow is 1. A jump made before the use case answers, or after it
     * fails, goes to MainActivity.
     */
    private BiaoQianBean biaoQianBean;
    /**
     * Message codes for mHandler: JUMP_TO_MAIN leaves the splash, and CHANGE_PAGE advances the
     * carousel by one page.
     */
    private static final int JUMP_TO_MAIN = 112;
    private static final int CHANGE_PAGE = 113;
    private Timer mTimer;
    /**
     * Carousel page index driven by mHandler. Each CHANGE_PAGE increments it, and onPageSelected
     * rewrites it to the selected page modulo the list size.
     */
    int position = 0;
    private CircleProgress pv;
    /**
     * Layout choice taken from the single-image payload and read by CustomListener. A value of 1
     * hides iv_bottom, 2 shows it, and any other value leaves iv_bottom as it is.
     */
    private int listType;

    /**
     * Passes the splash layout id to BaseActivity. The findViewById lookups in initView expect
     * their ids to exist in that layout.
     */
    public WelcomeActivity() {
        super(R.layout.act_welcome);
    }

    @Override
    protected void getData() {
        //第一次需要 提示用户隐私条款
        boolean first = PreferencesUtil.getBooleanPreferences(this, "is_ok", false);
        if (!first) {
            showPrivacyPolicy();
        }

    }

    /**
     * Starts the startup requests only after consent has been stored. getWelcomeNews is called
     * right after the worker thread starts, so it reads whatever cdnSwitch holds at that moment.
     * The switch request started just before may not have answered yet.
     */
    public void initData() {
        boolean first = PreferencesUtil.getBooleanPreferences(this, "is_ok", false);
        if (first) {
            // Weather and the switch request are started from a new thread. Their results land in
            // static ProjectApplication and Constants fields, not in this activity's views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getWeather();
                    getCndSwitch();
                }
            }).start();
            // A stored user without a phone number is treated as logged out. It is cleared before
            // the requests below read getCurrentUser.
            if (ProjectApplication.getCurrentUser() != null && TextUtils.isEmpty(ProjectApplication.getCurrentUser().getPhoneNum())) {
                ProjectApplication.setCurrentUser(null);
            }

            boolean post_devicen_info = PreferencesUtil.getBooleanPreferences(this, "post_devicen_info", false);
            if (post_devicen_info) {
                getWelcomeNews();
            } else {
                getWelcomeNews();

            }

        }
    }

    /**
     * Reads the analytics switch from a gateway endpoint. "on" sets init, which is copied to
     * ProjectApplication.init. Only in that case does it initialize the logger, attach user info
     * when a user is stored, and record an app start. getCndSwitch applies the same steps from its
     * own hadoopSwitch field.
     */
    public void getHadoop() {
        HttpManager.getInstance().getAsync("https://gateway.newsapp.example/api/v3/hadoop/switch?platform=android", null, new JsonHttpCallBack<ResultBean<HadoopSwitchBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<HadoopSwitchBean> bean) {
                // bean.getData() is dereferenced directly, so the response must carry data. Any
                // value other than exactly "on", including null, leaves analytics off.
                if (TextUtils.equals(bean.getData().getSw(), "on")) {
                    init = true;
                } else {
                    init = false;
                }
                ProjectApplication.init = init;
                if (init) {
                    ProjectApplication.initSmcicLogger();
                    if (ProjectApplication.getCurrentUser() != null)
                        SmcicUtil.setUserInfo(WelcomeActivity.this);
                    SmcicUtil.appStart();
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<HadoopSwitchBean>>() {
                }.getType();
            }
        }, this);
    }

    /**
     * Builds a selector drawable: a view in the selected state draws drawableEnabled, and every
     * other state draws drawableUnabled. StateListDrawable uses the first matching entry, so the
     * selected entry is added first.
     */
    private StateListDrawable createDrawableSelector(Drawable drawableEnabled, Drawable drawableUnabled) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, drawableEnabled);
        drawable.addState(new int[]{-android.R.attr.state_selected}, drawableUnabled);
        return drawable;
    }

    /**
     * Fetches the remote settings JSON and copies it into static fields: CDN mode, skin modes, nav
     * colors, player user agent, tab icons and colors, and the analytics switch. When CDN mode is
     * off, it also posts device info from a worker thread. Nothing is written on failure, so
     * values from earlier runs stay in place.
     */
    public void getCndSwitch() {
        HttpManager.getInstance().getAsync("https://assets.newsapp.example/data/json/setting/switchSimpleV5.json", new JsonHttpCallBack<ResultBean<CdnBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<CdnBean> bean) {
                CdnBean data = bean.getData();
                Constants.videoContentLength = data.getVideoContentLength();
                Constants.imageContentLength = data.getImageContentLength();
                LogUtil.d("Switch = " + data.getCdnMode());
                if (TextUtils.equals(data.getCdnMode(), "on")) {
                    ProjectApplication.cdnSwitch = true;
                } else {
                    ProjectApplication.cdnSwitch = false;
                }
                //启动颜色
                if (TextUtils.equals(data.getRedSkinMode(), "on")) {
                    ProjectApplication.redSkinMode = true;
                    ProjectApplication.isLight = true;
                    ProjectApplication.localRed = data.getNewsNavBgColor();
                } else {
                    ProjectApplication.redSkinMode = false;
                    ProjectApplication.isLight = false;
                }
                if (TextUtils.equals(data.getGraySkinMode(), "on")) {
                    ProjectApplication.isAllGray = true;
                } else {
                    ProjectApplication.isAllGray = false;
                }
                // Gray home mode reads a comma-separated list of category ids into
                // ProjectApplication.graylist. For example, "3,7" adds 3 and 7, and "5" adds 5.
                // Entries are appended without clearing the list. A non-numeric entry makes
                // Integer.parseInt throw NumberFormatException. isGray becomes true even when the
                // id text is empty or null.
                if (TextUtils.equals(data.getGrayHomeSkinMode(), "on")) {
                    if (data.getGrayHomeSkinCates() != null && data.getGrayHomeSkinCates().length() > 0) {
                        String grayHomeSkinCates = data.getGrayHomeSkinCates();
                        if (grayHomeSkinCates.contains(",")) {
                            String[] split = grayHomeSkinCates.split(",");
                            for (int i = 0; i < split.length; i++) {
                                ProjectApplication.graylist.add(Integer.parseInt(split[i]));
                            }
                        } else {
                            ProjectApplication.graylist.add(Integer.parseInt(grayHomeSkinCates));

                        }
                    }
                    ProjectApplication.isGray = true;
                } else {
                    ProjectApplication.isGray = false;
                }
                // Overrides the isLight value set by the red-skin branch: only "dark" turns it on.
                // With red skin on and any other nav type, isLight ends false.
                if (TextUtils.equals(data.getNewsNavBgType(), "dark")) {
                    ProjectApplication.isLight = true;
                } else {
                    ProjectApplication.isLight = false;
                }
                ProjectApplication.localColor = data.getNewsNavBgColor();
                ProjectApplication.playerUa = data.getNewsVideoUa();
                // The tab icon lists replace the current ones only when both the normal and active
                // lists are non-empty. A partial pair keeps the previous icons.
                if (data.tabBarIcons != null && data.tabBarIcons.size() > 0 && data.tabBarIconsActive != null && data.tabBarIconsActive.size() > 0) {
                    ProjectApplication.lightNormalList = data.tabBarIcons;
                    ProjectApplication.lightCheckList = data.tabBarIconsActive;

                }
                // Likewise, both text colors must be non-empty to replace the current pair, and a
                // null background URL below keeps the previous one.
                if (data.tabBarTextColor != null && data.tabBarTextColor.length() > 0 && data.tabBarTextColorActive != null && data.tabBarTextColorActive.length() > 0) {
                    ProjectApplication.tabBarTextColor = data.tabBarTextColor;
                    ProjectApplication.tabBarTextColorActive = data.tabBarTextColorActive;
                }
                if (data.newsNavBgUrl != null) {
                    ProjectApplication.newsNavBgUrl = data.newsNavBgUrl;
                }
                // Same analytics steps as getHadoop, driven here by this response's hadoopSwitch
                // field.
                if (TextUtils.equals(data.getHadoopSwitch(), "on")) {
                    init = true;
                } else {
                    init = false;
                }
                ProjectApplication.init = init;
                LogUtil.d("init smcic" + init);
                if (init) {
                    ProjectApplication.initSmcicLogger();
                    if (ProjectApplication.getCurrentUser() != null)
                        SmcicUtil.setUserInfo(WelcomeActivity.this);
                    SmcicUtil.appStart();
                }
                // Device info is posted from a worker thread only when CDN mode is off.
                // postDeviceInfO falls back to getWelcomeNews if that call throws.
                if (!ProjectApplication.cdnSwitch) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            postDeviceInfO();
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Only the base failure handling runs here; this callback schedules no jump.
                super.onFailure(call, e);
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<CdnBean>>() {
                }.getType();
            }
        }, this);
    }

    /**
     * Sends location and device identifiers with the weather request. On success it stores the
     * city, the temperature text and the dark and light icon URLs in ProjectApplication. The
     * temperature text is newsTemp joined with newsTempUnit.
     */
    public void getWeather() {
        Map<String, Object> map = new HashMap<>();
        map.put("cnwestLbs", ProjectApplication.getLocation());
        map.put("deviceInfo", ProjectApplication.getDeviceInfo());
        map.put("version", ProjectApplication.getVersion());
        map.put("imeiId", ProjectApplication.getInstance().getUUid());
        map.put("deviceId", ProjectApplication.getDeviceId_2());
        HttpManager.getInstance().getAsync(CNWestUrl.GET_WEATHER, map, new JsonHttpCallBack<ResultBean<WeatherNewBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<WeatherNewBean> bean) {
                // A null body or null data skips the update. Once data is present,
                // getNewsUrlIcon() is dereferenced without a check.
                if (bean != null && bean.getData() != null) {
                    ProjectApplication.nowCity = bean.getData().getNewsCity();
                    ProjectApplication.nowWenDu = bean.getData().getNewsTemp() + bean.getData().getNewsTempUnit();
                    ProjectApplication.nowWeatherDarkUrl = bean.getData().getNewsUrlIcon().getDark();
                    ProjectApplication.nowWeatherLightUrl = bean.getData().getNewsUrlIcon().getLight();
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<WeatherNewBean>>() {
                }.getType();
            }
        }, this);
    }

    /**
     * Loads tab themes for five colors (BLUE, RED, DEEP, GREEN, QING), each with a light and a
     * dark variant, into static holders on ProjectApplication. It then points the global tab
     * fields at the holder for the saved "themeColor" preference, which defaults to blue. On
     * failure it schedules the exit after mSleepTime.
     */
    public void getOnlineTheme() {
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        String url = CNWestUrl.GET_ONLINE_THEME;
        LogUtil.d("dm = " + dm.density);
        // Picks the asset density bucket. A density of 3.0 appends "&ppi=3x", while 2.0 or exactly
        // 2.5 appends "&ppi=2x".
        if (dm.density > 2.5f) {
            url += "&ppi=3x";
        } else {
            url += "&ppi=2x";
        }
        HttpManager.getInstance().getAsync(url, null, new JsonHttpCallBack<ResultBean<ThemeBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<ThemeBean> bean) {
                // When isSuccess is false, every holder is left untouched. Past this point
                // getLight, getDark and each color entry are dereferenced without checks, so the
                // payload must carry all five colors in both modes.
                if (!bean.isSuccess()) return;
                ThemeBean data = bean.getData();
                AllTheme lightdata = data.getLight();
                AllTheme darkdata = data.getDark();
                //蓝色
                ThemeList blueData = lightdata.getTHEME_COLOR_BLUE();
                ThemeList blueDatadark = darkdata.getTHEME_COLOR_BLUE();
                ProjectApplication.BLUE.tabBarTextColor = blueData.getTabBarTextColor();
                ProjectApplication.BLUE.tabBarTextColorActive = blueData.getTabBarTextColorActive();
                ProjectApplication.BLUE.tabBg = blueData.getBanner();
                ProjectApplication.BLUE.tabBg_night = blueDatadark.getBanner();
                // Icon lists are copied only when the active list is non-null, but the normal list
                // is then read too, so both must be present together. Items are appended to the
                // holder's existing lists, so a second successful call adds every icon again.
                if (blueData.getActive() != null) {
                    for (int i = 0; i < blueData.getNormal().size(); i++) {
                        String s = blueData.getNormal().get(i);
                        ProjectApplication.BLUE.lightNormalList.add(s);
                    }
                    for (int i = 0; i < blueData.getActive().size(); i++) {
                        String s = blueData.getActive().get(i);
                        ProjectApplication.BLUE.lightCheckList.add(s);
                    }
                }
                if (blueDatadark.getActive() != null) {
                    for (int i = 0; i < blueDatadark.getNormal().size(); i++) {
                        String s = blueDatadark.getNormal().get(i);
                        ProjectApplication.BLUE.darkNormalList.add(s);
                    }
                    for (int i = 0; i < blueDatadark.getActive().size(); i++) {
                        String s = blueDatadark.getActive().get(i);
                        ProjectApplication.BLUE.darkCheckList.add(s);
                    }
                }
                //红色
                ThemeList redData = lightdata.getTHEME_COLOR_RED();
                // Red, deep, green and qing repeat the blue steps field for field. Changing one
                // color's mapping needs the same change in the other four blocks.
                ThemeList redDatadark = darkdata.getTHEME_COLOR_RED();
                ProjectApplication.RED.tabBarTextColor = redData.getTabBarTextColor();
                ProjectApplication.RED.tabBarTextColorActive = redData.getTabBarTextColorActive();
                ProjectApplication.RED.tabBg = redData.getBanner();
                ProjectApplication.RED.tabBg_night = redDatadark.getBanner();
                if (redData.getActive() != null) {
                    for (int i = 0; i < redData.getNormal().size(); i++) {
                        String s = redData.getNormal().get(i);
                        ProjectApplication.RED.lightNormalList.add(s);
                    }
                    for (int i = 0; i < redData.getActive().size(); i++) {
                        String s = redData.getActive().get(i);
                        ProjectApplication.RED.lightCheckList.add(s);
                    }
                }
                if (redDatadark.getActive() != null) {
                    for (int i = 0; i < redDatadark.getNormal().size(); i++) {
                        String s = redDatadark.getNormal().get(i);
                        ProjectApplication.RED.darkNormalList.add(s);
                    }
                    for (int i = 0; i < redDatadark.getActive().size(); i++) {
                        String s = redDatadark.getActive().get(i);
                        ProjectApplication.RED.darkCheckList.add(s);
                    }
                }
                //墨亭
                ThemeList deepData = lightdata.getTHEME_COLOR_DEEP();
                ThemeList deepDatadark = darkdata.getTHEME_COLOR_DEEP();
                ProjectApplication.DEEP.tabBarTextColor = deepData.getTabBarTextColor();
                ProjectApplication.DEEP.tabBarTextColorActive = deepData.getTabBarTextColorActive();
                ProjectApplication.DEEP.tabBg = deepData.getBanner();
                ProjectApplication.DEEP.tabBg_night = deepDatadark.getBanner();
                if (deepData.getActive() != null) {
                    for (int i = 0; i < deepData.getNormal().size(); i++) {
                        String s = deepData.getNormal().get(i);
                        ProjectApplication.DEEP.lightNormalList.add(s);
                    }
                    for (int i = 0; i < deepData.getActive().size(); i++) {
                        String s = deepData.getActive().get(i);
                        ProjectApplication.DEEP.lightCheckList.add(s);
                    }
                }
                if (deepDatadark.getActive() != null) {
                    for (int i = 0; i < deepDatadark.getNormal().size(); i++) {
                        String s = deepDatadark.getNormal().get(i);
                        ProjectApplication.DEEP.darkNormalList.add(s);
                    }
                    for (int i = 0; i < deepDatadark.getActive().size(); i++) {
                        String s = deepDatadark.getActive().get(i);
                        ProjectApplication.DEEP.darkCheckList.add(s);
                    }
                }
                //绿色
                ThemeList greenData = lightdata.getTHEME_COLOR_GREEN();
                ThemeList greenDatadark = darkdata.getTHEME_COLOR_GREEN();
                ProjectApplication.GREEN.tabBarTextColor = greenData.getTabBarTextColor();
                ProjectApplication.GREEN.tabBarTextColorActive = greenData.getTabBarTextColorActive();
                ProjectApplication.GREEN.tabBg = greenData.getBanner();
                ProjectApplication.GREEN.tabBg_night = greenDatadark.getBanner();
                if (greenData.getActive() != null) {
                    for (int i = 0; i < greenData.getNormal().size(); i++) {
                        String s = greenData.getNormal().get(i);
                        ProjectApplication.GREEN.lightNormalList.add(s);
                    }
                    for (int i = 0; i < greenData.getActive().size(); i++) {
                        String s = greenData.getActive().get(i);
                        ProjectApplication.GREEN.lightCheckList.add(s);
                    }
                }
                if (greenDatadark.getActive() != null) {
                    for (int i = 0; i < greenDatadark.getNormal().size(); i++) {
                        String s = greenDatadark.getNormal().get(i);
                        ProjectApplication.GREEN.darkNormalList.add(s);
                    }
                    for (int i = 0; i < greenDatadark.getActive().size(); i++) {
                        String s = greenDatadark.getActive().get(i);
                        ProjectApplication.GREEN.darkCheckList.add(s);
                    }
                }
                //青色
                ThemeList qingData = lightdata.getTHEME_COLOR_QING();
                ThemeList qingDatadark = darkdata.getTHEME_COLOR_QING();
                ProjectApplication.QING.tabBarTextColor = qingData.getTabBarTextColor();
                ProjectApplication.QING.tabBarTextColorActive = qingData.getTabBarTextColorActive();
                ProjectApplication.QING.tabBg = qingData.getBanner();
                ProjectApplication.QING.tabBg_night = qingDatadark.getBanner();
                if (qingData.getActive() != null) {
                    for (int i = 0; i < qingData.getNormal().size(); i++) {
                        String s = qingData.getNormal().get(i);
                        ProjectApplication.QING.lightNormalList.add(s);
                    }
                    for (int i = 0; i < qingData.getActive().size(); i++) {
                        String s = qingData.getActive().get(i);
                        ProjectApplication.QING.lightCheckList.add(s);
                    }
                }
                if (qingDatadark.getActive() != null) {
                    for (int i = 0; i < qingDatadark.getNormal().size(); i++) {
                        String s = qingDatadark.getNormal().get(i);
                        ProjectApplication.QING.darkNormalList.add(s);
                    }
                    for (int i = 0; i < qingDatadark.getActive().size(); i++) {
                        String s = qingDatadark.getActive().get(i);
                        ProjectApplication.QING.darkCheckList.add(s);
                    }
                }
                // The global fields receive the holder's list objects themselves, not copies, so
                // later appends to a holder also show through the globals. A stored value matching
                // none of the five constants leaves the global tab fields as they were.
                int themeColor = PreferencesUtil.getIntPreferences(WelcomeActivity.this, "themeColor", Constants.THEME_COLOR_BLUE);
                if (themeColor == Constants.THEME_COLOR_BLUE) {
                    ProjectApplication.lightCheckList = ProjectApplication.BLUE.lightCheckList;
                    ProjectApplication.lightNormalList = ProjectApplication.BLUE.lightNormalList;
                    ProjectApplication.darkCheckList = ProjectApplication.BLUE.darkCheckList;
                    ProjectApplication.darkNormalList = ProjectApplication.BLUE.darkNormalList;
                    ProjectApplication.tabBg = ProjectApplication.BLUE.tabBg;
                    ProjectApplication.tabBg_night = ProjectApplication.BLUE.tabBg_night;
                    ProjectApplication.tabBarTextColorActive = ProjectApplication.BLUE.tabBarTextColorActive;
                    ProjectApplication.tabBarTextColor = ProjectApplication.BLUE.tabBarTextColor;
                }
                if (themeColor == Constants.THEME_COLOR_DEEP) {
                    ProjectApplication.lightCheckList = ProjectApplication.DEEP.lightCheckList;
                    ProjectApplication.lightNormalList = ProjectApplication.DEEP.lightNormalList;
                    ProjectApplication.darkCheckList = ProjectApplication.DEEP.darkCheckList;
                    ProjectApplication.darkNormalList = ProjectApplication.DEEP.darkNormalList;
                    ProjectApplication.tabBg = ProjectApplication.DEEP.tabBg;
                    ProjectApplication.tabBg_night = ProjectApplication.DEEP.tabBg_night;
                    ProjectApplication.tabBarTextColorActive = ProjectApplication.DEEP.tabBarTextColorActive;
                    ProjectApplication.tabBarTextColor = ProjectApplication.DEEP.tabBarTextColor;
                }
                if (themeColor == Constants.THEME_COLOR_GREEN) {
                    ProjectApplication.lightCheckList = ProjectApplication.GREEN.lightCheckList;
                    ProjectApplication.lightNormalList = ProjectApplication.GREEN.lightNormalList;
                    ProjectApplication.darkCheckList = ProjectApplication.GREEN.darkCheckList;
                    ProjectApplication.darkNormalList = ProjectApplication.GREEN.darkNormalList;
                    ProjectApplication.tabBg = ProjectApplication.GREEN.tabBg;
                    ProjectApplication.tabBg_night = ProjectApplication.GREEN.tabBg_night;
                    ProjectApplication.tabBarTextColorActive = ProjectApplication.GREEN.tabBarTextColorActive;
                    ProjectApplication.tabBarTextColor = ProjectApplication.GREEN.tabBarTextColor;
                }
                if (themeColor == Constants.THEME_COLOR_QING) {
                    ProjectApplication.lightCheckList = ProjectApplication.QING.lightCheckList;
                    ProjectApplication.lightNormalList = ProjectApplication.QING.lightNormalList;
                    ProjectApplication.darkCheckList = ProjectApplication.QING.darkCheckList;
                    ProjectApplication.darkNormalList = ProjectApplication.QING.darkNormalList;
                    ProjectApplication.tabBg = ProjectApplication.QING.tabBg;
                    ProjectApplication.tabBg_night = ProjectApplication.QING.tabBg_night;
                    ProjectApplication.tabBarTextColorActive = ProjectApplication.QING.tabBarTextColorActive;
                    ProjectApplication.tabBarTextColor = ProjectApplication.QING.tabBarTextColor;
                }
                if (themeColor == Constants.THEME_COLOR_RED) {
                    ProjectApplication.lightCheckList = ProjectApplication.RED.lightCheckList;
                    ProjectApplication.lightNormalList = ProjectApplication.RED.lightNormalList;
                    ProjectApplication.darkCheckList = ProjectApplication.RED.darkCheckList;
                    ProjectApplication.darkNormalList = ProjectApplication.RED.darkNormalList;
                    ProjectApplication.tabBg = ProjectApplication.RED.tabBg;
                    ProjectApplication.tabBg_night = ProjectApplication.RED.tabBg_night;
                    ProjectApplication.tabBarTextColorActive = ProjectApplication.RED.tabBarTextColorActive;
                    ProjectApplication.tabBarTextColor = ProjectApplication.RED.tabBarTextColor;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Unlike success, failure schedules JUMP_TO_MAIN, so the splash still closes after
                // mSleepTime.
                super.onFailure(call, e);
                mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, mSleepTime);
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<ThemeBean>>() {
                }.getType();
            }
        }, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the system bars and records the screen width. It then wires views and listeners,
        // and calls initData last, so the adapter and every listener exist before any request is
        // started.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ProjectApplication.getInstance().setWidth(screenWidth);
        iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        ll_indicator = (LinearLayout) findViewById(R.id.ll_indicator);
        viewPager = (NowSwipViewPager) findViewById(R.id.vp_recommend);
        viewPager.setSwipeable(true);
        cvv = (CustomVideoView) findViewById(R.id.cvv);
        tv_tiao = (TextView) findViewById(R.id.tv_tiao);
        // The adapter starts with an empty list, so getCount is 0 until a carousel payload calls
        // setData.
        myAdapter = new MyAdapter(new ArrayList<WelcomeNewsBean>(), this);
        viewPager.setAdapter(myAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby carousel pages
        // stay created between scheduled page changes.
        viewPager.setOffscreenPageLimit(3);
        // Skip tap: sets tiao and leaves through jumpToMain, which also removes the pending
        // JUMP_TO_MAIN.
        tv_tiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiao = true;
                jumpToMain();
            }
        });
        // Once the video is prepared, every info event mutes the player. When the info code equals
        // 3, the view's background is cleared so the video frame shows through. Returning false
        // reports the event as not handled.
        cvv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        mp.setVolume(0, 0);
                        LogUtil.d("media = " + what + "---3");
                        if (what == 3) {
                            cvv.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return false;
                    }
                });
            }
        });
        // When the video ends, tv_tiao is shown and the activity leaves through jumpToMain.
        cvv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                tv_tiao.setVisibility(View.VISIBLE);
                jumpToMain();
            }
        });
        iv_welcome_image = (ImageView) findViewById(R.id.iv_welcome_image);
        iv_bottom = (ImageView) findViewById(R.id.iv_bottom);
        pv = (CircleProgress) findViewById(R.id.pv);
        // The progress view starts hidden. Its 3000 ms duration matches the mSleepTime set just
        // below, and tapping it leaves at once.
        pv.setVisibility(View.GONE);
        pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });
        pv.setDuration(3000);
        mSleepTime = 3000;
        //初始化数据
        initData();
    }


    /**
     * Requests the welcome payload and renders one of three layouts by welcomeType. "video" plays
     * the URL in cvv; "image" or "img" shows one picture with a timed exit; any other value builds
     * the paged carousel from getWelcomePicurlArr. It also starts the tag use case whose result
     * jumpToMain reads. Only the non-CDN request sends the query map built here.
     */
    private void getWelcomeNews() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // If the window service is missing, dm keeps its default zero sizes, so width 0 and height
        // 0 are sent.
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(dm);
        HashMap<String, Object> map = new HashMap<>();
        map.put("width", dm.widthPixels);
        map.put("height", dm.heightPixels);
        map.put("deviceInfo", ProjectApplication.getDeviceInfo());
        map.put("version", ProjectApplication.getVersion());
        map.put("imeiId", ProjectApplication.getInstance().getUUid());
        UserBean currentUser = ProjectApplication.getCurrentUser();
        // userId is added only when a user is stored.
        if (currentUser != null)
            map.put("userId", currentUser.getUserId());
        map.put("deviceId", ProjectApplication.getDeviceId_2());
        // Runs alongside the welcome request. On error biaoQianBean stays null, so jumpToMain
        // falls back to MainActivity.
        GetUserBiaoqianData getUserBiaoqianData = new GetUserBiaoqianData();
        UseCaseHandler.getInstance().execute(getUserBiaoqianData, new GetUserBiaoqianData.RequestValues(), new UseCase.UseCaseCallback<GetUserBiaoqianData.ResponseValues>() {
            @Override
            public void onSuccess(GetUserBiaoqianData.ResponseValues response) {
                biaoQianBean = response.getBean();
            }

            @Override
            public void onError() {

            }
        });
        // The CDN request sends no parameters, while the regular one sends the map. Both callbacks
        // render the same three layouts.
        if (ProjectApplication.cdnSwitch) {
            HttpManager.getInstance().getAsync(ProjectApplication.cdnSwitch ? CNWestUrl.GET_WELCOME_NEWS_CDN : CNWestUrl.GET_WELCOME_NEWS, null, new JsonHttpCallBack<ResultBean<WelcomeNewsBean>>("", false) {
                @Override
                public void onSuccess(Call call, ResultBean<WelcomeNewsBean> bean) {
                    // On a non-success result this callback renders nothing and schedules nothing.
                    // A success with null data leaves at once through jumpToMain.
                    if (bean.isSuccess()) {
                        WelcomeNewsBean news = bean.getData();
                        if (news != null) {
                            news.setWelcomeType("111");
                            if (TextUtils.equals(news.getWelcomeType(), "video")) {
                                news.getWelcomeId();
                                String welcomePicurl = news.getWelcomePicurl();
                                // The video path comes from the welcomePicurl field. The prepared
                                // listener set in initView mutes playback and clears the
                                // background once info code 3 arrives.
                                cvv.setVisibility(View.VISIBLE);
                                cvv.setVideoPath(welcomePicurl);
                                cvv.start();
                                LogUtil.d("type = " + news.getShowType());
                                // A tap on the video opens the linked content only when showType
                                // is non-zero. The tap leaves the splash first and then starts the
                                // content intent.
                                if (news.getShowType() != 0) {
                                    cvv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            jumpToMain();
                                            Intent intent = news.getIntent(WelcomeActivity.this);
                                            IntentUtil.startIntent(WelcomeActivity.this, intent, false, true);
                                        }
                                    });
                                }
                                tv_tiao.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.equals(news.getWelcomeType(), "image") && !TextUtils.equals(news.getWelcomeType(), "img")) {
                                // Carousel: indicator dots are built only when the indicator is
                                // still empty and the list has more than one item, so a repeated
                                // response does not add a second row. The first dot is loaded as
                                // selected.
                                cvv.setVisibility(View.GONE);
                                final List<WelcomeNewsBean> list = news.getWelcomePicurlArr();
                                if (list != null && list.size() > 0) {
                                    if (ll_indicator.getChildCount() == 0) {
                                        if (list.size() > 1) {
                                            for (int i = 0; i < list.size(); i++) {
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 33);
                                                View view = getLayoutInflater().inflate(R.layout.an_dot, null);
                                                view.setId(i);
                                                view.setTag(i);
                                                layoutParams.setMargins(0, 0, 0, 0);
                                                if (i == 0) {
                                                    ImageView imageView = view.findViewById(R.id.iv);
                                                    Glide.with(getLayoutInflater().getContext()).asBitmap().centerCrop().load(R.mipmap.page_select_new).override(18, 18).into(imageView);
                                                } else {
                                                    ImageView imageView = view.findViewById(R.id.iv);
                                                    Glide.with(getLayoutInflater().getContext()).asBitmap().centerCrop().load(R.mipmap.page_unselect).override(18, 18).into(imageView);
                                                }
                                                ll_indicator.addView(view);
                                            }
                                        }

                                    }
                                    // Schedules one CHANGE_PAGE for every item except the last,
                                    // and one JUMP_TO_MAIN for the last. Each delay counts from
                                    // now, not from the previous page. For example, timeouts of 3,
                                    // 5 and 4 seconds post changes at 3000 and 5000 ms and the
                                    // jump at 4000 ms.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i != list.size() - 1) {
                                            LogUtil.d("time = " + list.get(i).getPlayExpireTimeout() * 1000);
                                            mHandler.sendEmptyMessageDelayed(CHANGE_PAGE, list.get(i).getPlayExpireTimeout() * 1000);

                                        } else {
                                            mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, list.get(i).getPlayExpireTimeout() * 1000);
                                        }
                                    }
                                    // The listener below keeps a reference to this same list and
                                    // uses its size for the modulo.
                                    myAdapter.setData(list);
                                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {

                                        }

                                        @Override
                                        public void onPageSelected(int i) {
                                            LinearLayout ll_tishi_indicator = ll_indicator;
                                            // With several items the adapter reports 10000 pages,
                                            // so the page index is reduced modulo the list size;
                                            // page 7 of a 3-item list selects dot 1. All dots are
                                            // first redrawn unselected, then the dot for this page
                                            // is drawn selected.
                                            i = i % list.size();
                                            position = i;
                                            for (int j = 0; j < ll_tishi_indicator.getChildCount(); j++) {
                                                ImageView imageView = ll_tishi_indicator.getChildAt(j).findViewById(R.id.iv);
                                                Glide.with(getLayoutInflater().getContext()).asDrawable().centerCrop().load(R.mipmap.page_unselect).override(13, 13).into(imageView);

                                            }
                                            if (list.size() > 0) {
                                                ImageView imageView = ll_tishi_indicator.getChildAt(i).findViewById(R.id.iv);
                                                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL
                                                // value, so the selected dot keeps its own width and
                                                // is sized to 13 pixels high.
                                                Glide.with(getLayoutInflater().getContext()).asBitmap().centerCrop().load(R.mipmap.iv_dot_select).override(Integer.MIN_VALUE, 13).into(imageView);

                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                                }
                                tv_tiao.setVisibility(View.VISIBLE);
                            } else {
                                cvv.setVisibility(View.GONE);
                                // Single image: the exit is scheduled after playExpire seconds, so
                                // 5 gives 5000 ms. listType is stored before the load starts so
                                // that CustomListener can read it.
                                int playExpire = news.getPlayExpire();
                                LogUtil.d("type = " + news.getShowType());
                                mSleepTime = playExpire * 1000;
                                listType = news.getListType();
                                mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, mSleepTime);
                                // With a non-zero showType, a tap leaves the splash, opens the
                                // linked content, and removes any JUMP_TO_MAIN still queued.
                                if (news.getShowType() != 0) {
                                    iv_welcome.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            jumpToMain();
                                            Intent intent = news.getIntent(WelcomeActivity.this);
                                            IntentUtil.startIntent(WelcomeActivity.this, intent, false, true);
                                            mHandler.removeMessages(JUMP_TO_MAIN);
                                        }
                                    });
                                }
                                // No view is passed to this load, because CustomListener places
                                // the drawable into iv_welcome itself.
                                MyGlideUtils.loadIvListener(ProjectApplication.getInstance().getApplicationContext(), news.getWelcomePicurl(), new CustomListener(), Integer.MIN_VALUE, Integer.MIN_VALUE);
                                tv_tiao.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LogUtil.d("jumpToMain");
                            jumpToMain();
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }

                @Override
                public Type getType() {
                    return new TypeToken<ResultBean<WelcomeNewsBean>>() {
                    }.getType();
                }
            }, this);

        } else {
            // Non-CDN request, sent with the device and screen map. It renders the same three
            // layouts as the CDN branch.
            HttpManager.getInstance().getAsync(ProjectApplication.cdnSwitch ? CNWestUrl.GET_WELCOME_NEWS_CDN : CNWestUrl.GET_WELCOME_NEWS, map, new JsonHttpCallBack<ResultBean<WelcomeNewsBean>>("", false) {
                @Override
                public void onSuccess(Call call, ResultBean<WelcomeNewsBean> bean) {
                    if (bean.isSuccess()) {
                        WelcomeNewsBean news = bean.getData();
                        if (news != null) {
                            if (TextUtils.equals(news.getWelcomeType(), "video")) {
                                news.getWelcomeId();
                                String welcomePicurl = news.getWelcomePicurl();
                                cvv.setVisibility(View.VISIBLE);
                                cvv.setVideoPath(welcomePicurl);
                                cvv.start();
                                LogUtil.d("type = " + news.getShowType());
                                if (news.getShowType() != 0) {
                                    cvv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            jumpToMain();
                                            Intent intent = news.getIntent(WelcomeActivity.this);
                                            IntentUtil.startIntent(WelcomeActivity.this, intent, false, true);
                                        }
                                    });
                                }
                                tv_tiao.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.equals(news.getWelcomeType(), "image") && !TextUtils.equals(news.getWelcomeType(), "img")) {
                                cvv.setVisibility(View.GONE);
                                final List<WelcomeNewsBean> list = news.getWelcomePicurlArr();
                                // Dots are built only for an empty indicator and a list of more
                                // than one item. The timers and setData below run whenever the
                                // list is non-null.
                                if (ll_indicator.getChildCount() == 0 && list != null && list.size() > 0) {
                                    if (list.size() > 1) {
                                        for (int i = 0; i < list.size(); i++) {
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 33);
                                            View view = getLayoutInflater().inflate(R.layout.an_dot, null);
                                            view.setId(i);
                                            view.setTag(i);
                                            layoutParams.setMargins(0, 0, 0, 0);
                                            if (i == 0) {
                                                ImageView imageView = view.findViewById(R.id.iv);
                                                Glide.with(getLayoutInflater().getContext()).asBitmap().centerCrop().load(R.mipmap.page_select_new).override(18, 18).into(imageView);
                                            } else {
                                                ImageView imageView = view.findViewById(R.id.iv);
                                                Glide.with(getLayoutInflater().getContext()).asBitmap().centerCrop().load(R.mipmap.page_unselect).override(18, 18).into(imageView);
                                            }
                                            ll_indicator.addView(view);
                                        }
                                    }
                                }
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i != list.size() - 1) {
                                            LogUtil.d("time = " + list.get(i).getPlayExpireTimeout() * 1000);
                                            mHandler.sendEmptyMessageDelayed(CHANGE_PAGE, list.get(i).getPlayExpireTimeout() * 1000);

                                        } else {
                                            mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, list.get(i).getPlayExpireTimeout() * 1000);
                                        }
                                    }
                                    myAdapter.setData(list);
                                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {

                                        }

                                        @Override
                                        public void onPageSelected(int i) {
                                            LinearLayout ll_tishi_indicator = ll_indicator;
                                            // Same page-to-dot mapping as the CDN branch, except
                                            // that both dot states are drawn at 18 by 18 pixels.
                                            i = i % list.size();
                                            position = i;
                                            for (int j = 0; j < ll_tishi_indicator.getChildCount(); j++) {
                                                ImageView imageView = ll_tishi_indicator.getChildAt(j).findViewById(R.id.iv);
                                                Glide.with(getLayoutInflater().getContext()).asDrawable().centerCrop().load(R.mipmap.page_unselect).override(18, 18).into(imageView);

                                            }
                                            if (list.size() > 0) {
                                                ImageView imageView = ll_tishi_indicator.getChildAt(i).findViewById(R.id.iv);
                                                Glide.with(getLayoutInflater().getContext()).asBitmap().centerCrop().load(R.mipmap.page_select_new).override(18, 18).into(imageView);

                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                                }
                                tv_tiao.setVisibility(View.VISIBLE);
                            } else {
                                cvv.setVisibility(View.GONE);
                                // Same single-image steps as the CDN branch, except that tv_tiao
                                // is shown first and iv_welcome_image is hidden before the load
                                // finishes.
                                tv_tiao.setVisibility(View.VISIBLE);
                                int playExpire = news.getPlayExpire();
                                LogUtil.d("type = " + news.getShowType());
                                mSleepTime = playExpire * 1000;
                                listType = news.getListType();
                                mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, mSleepTime);
                                iv_welcome_image.setVisibility(View.GONE);
                                if (news.getShowType() != 0) {
                                    iv_welcome.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            jumpToMain();
                                            Intent intent = news.getIntent(WelcomeActivity.this);
                                            IntentUtil.startIntent(WelcomeActivity.this, intent, false, true);
                                            mHandler.removeMessages(JUMP_TO_MAIN);
                                        }
                                    });
                                }
                                MyGlideUtils.loadIvListener(ProjectApplication.getInstance().getApplicationContext(), news.getWelcomePicurl(), new CustomListener(), Integer.MIN_VALUE, Integer.MIN_VALUE);
                            }
                        } else {
                            LogUtil.d("jumpToMain");
                            jumpToMain();
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                    // Failure schedules the exit after mSleepTime, so the splash still closes.
                    mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, mSleepTime);
                }

                @Override
                public Type getType() {
                    return new TypeToken<ResultBean<WelcomeNewsBean>>() {
                    }.getType();
                }
            }, this);
        }

    }

    /**
     * Glide listener for the single welcome image. On failure it only shows tv_tiao and returns
     * false, leaving Glide's own failure handling in place. On success it returns true, so Glide
     * does not hand the drawable to a target. The posted runnable places it in iv_welcome instead,
     * hides the placeholder, starts a GIF, and applies listType.
     */
    class CustomListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            tv_tiao.setVisibility(View.VISIBLE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Posting through pv queues these view updates on the UI thread's message queue.
            pv.post(new Runnable() {
                @Override
                public void run() {
                    iv_welcome.setImageDrawable(resource);
                    iv_welcome_image.setVisibility(View.GONE);
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        gifDrawable.start();
                    }
                    // listType 1 hides the bottom image and 2 shows it. Any other value leaves its
                    // visibility as it was.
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

    /**
     * Posts device info through CNWestApi. If that call throws, the stack trace is printed and the
     * welcome payload is requested again from this worker thread.
     */
    private void postDeviceInfO() {
        try {
            CNWestApi.deviceBaseInfo(WelcomeActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            getWelcomeNews();
        }

    }

    /**
     * Leaves the splash. It cancels the progress animation and the queued JUMP_TO_MAIN, then opens
     * BiaoQianActivity when tagsShow is 1 or MainActivity otherwise, finishing this activity with
     * a fade. "post_biaoqian_info" is reset to false on every call and set true only on the guide
     * path. Queued CHANGE_PAGE messages are left for onDestroy to remove.
     */
    public void jumpToMain() {
        pv.cancelAni();
        mHandler.removeMessages(JUMP_TO_MAIN);
        PreferencesUtil.setPreferences(this, "post_biaoqian_info", false);
        if (biaoQianBean != null && biaoQianBean.getTagsShow() == 1) {
            LogUtil.d("jumo to guide");
            PreferencesUtil.setPreferences(this, "post_biaoqian_info", true);
            Intent intent = new Intent(WelcomeActivity.this, BiaoQianActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        } else {
            // Like the guide branch, this path calls finish().
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

        }

    }

    @Override
    protected void onDestroy() {
        // A screen view is recorded only when analytics is on. Both handler codes are then removed
        // and the progress animation stopped, so no queued message calls jumpToMain after
        // destruction.
        if (init)
            SmcicUtil.appViewScreen("开屏页", "", "", false);
        super.onDestroy();
        mHandler.removeMessages(JUMP_TO_MAIN);
        mHandler.removeMessages(CHANGE_PAGE);
        pv.cancelAni();
    }

    /**
     * Shows a non-cancelable consent dialog. Accepting requires tv_select to be in the selected
     * state; it stores "is_ok", runs the switch request, and goes straight to BiaoQianActivity
     * with "post_biaoqian_info" true. Declining only dismisses the dialog, and the dismiss
     * listener finishes the activity whenever "is_ok" is still false.
     */
    private void showPrivacyPolicy() {
        View view = getLayoutInflater().inflate(R.layout.privacy_policy_layout, null);
        final Dialog dialog = new Dialog(this, R.style.TransDialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // Dims this activity's window to alpha 0.5 while the dialog is up; the dismiss listener
        // sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .5f;
        getWindow().setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                if (!PreferencesUtil.getBooleanPreferences(WelcomeActivity.this, "is_ok", false))
                    finish();
            }
        });
        dialog.show();
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        final TextView tv_select = view.findViewById(R.id.tv_select);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box is a plain toggle of the TextView's selected state, which the
                // OK handler reads.
                tv_select.setSelected(!tv_select.isSelected());
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_select.isSelected()) {
                    cvv.start();
                    tiao = true;
                    tv_tiao.setVisibility(View.VISIBLE);
                    // "is_ok" is stored before dialog.dismiss(), so the dismiss listener sees
                    // consent and does not finish the activity itself. finish() is called
                    // explicitly further down, after BiaoQianActivity is started.
                    PreferencesUtil.setPreferences(WelcomeActivity.this, "is_ok", true);
                    getCndSwitch();
                    if (init) {
                        ProjectApplication.initSmcicLogger();
                        if (ProjectApplication.getCurrentUser() != null)
                            SmcicUtil.setUserInfo(WelcomeActivity.this);
                        SmcicUtil.appStart();
                    }
                    dialog.dismiss();
                    PreferencesUtil.setPreferences(WelcomeActivity.this, "post_biaoqian_info", true);
                    Intent intent = new Intent(WelcomeActivity.this, BiaoQianActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

                } else {
                    ToastUtil.showToast("请同意隐私策略和用户协议");
                }
            }
        });
        view.findViewById(R.id.tv_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing without stored consent makes the dismiss listener finish the
                // activity.
                dialog.dismiss();
            }
        });
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getString(R.string.privacy_policy));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", "http://portal.newsapp.example/app/agreements/privacyPolicy.html");
                IntentUtil.startIntent(WelcomeActivity.this, intent);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", "https://assets.newsapp.example/static/html/userAgreement.html");
                IntentUtil.startIntent(WelcomeActivity.this, intent);
            }
        };
        // Spans use fixed character offsets, 59 to 63 and 64 to 68, into the privacy_policy
        // string. Edits to that text or its translations must keep the link words at these
        // offsets. A text shorter than 68 characters makes setSpan throw
        // IndexOutOfBoundsException.
        style.setSpan(clickableSpan, 59, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan1, 64, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3B89FF")), 59, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3B89FF")), 64, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
        // highlight color hides the press highlight.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_msg.setText(style);
        tv_msg.setHighlightColor(getResources().getColor(R.color.transparent));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("code = " + requestCode);
        // Request code 9001 reruns initData, which still does nothing until "is_ok" is stored.
        if (requestCode == 9001) {
            initData();
        }
    }

    /**
     * Pager adapter for the carousel. It reports a large page count and maps each page back onto
     * the list by modulo, so scheduled page changes keep moving forward through repeats of the
     * same items. Each page loads its own picture, and tapping a page leaves the splash for that
     * item.
     */
    class MyAdapter extends BaseVPAdapter {
        List<WelcomeNewsBean> list;

        public MyAdapter(List<WelcomeNewsBean> list, Context context) {
            super(list, context);
            this.list = list;
        }

        @Override
        public int getCount() {
            // Returns 0 pages for a null or empty list and exactly 1 for a single item. Otherwise
            // it returns 10000: with 3 items, pages 0 to 9999 show items 0, 1, 2, 0, 1, 2 and so
            // on.
            if (list == null || list.size() == 0) {
                return 0;
            } else if (list.size() == 1) {
                return 1;

            }
            return 10000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, which instantiateItem returns as the page
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.item_welcome_pic, container, false);
            // With an empty list the inflated page is still added, just without content or a click
            // handler.
            if (list.size() > 0) {
                position = position % list.size();
                final ImageView iv_image = view.findViewById(R.id.iv_image);
                final WelcomeNewsBean newsListBean = list.get(position);
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("title = " + newsListBean.getTitle() + "---" + newsListBean.getShowType());
                        LogUtil.d("欢迎页跳转");
                        // Leaves the splash first, then opens the tapped item through NewsListUtil
                        // with empty extra arguments.
                        jumpToMain();
                        NewsListUtil.JumpWithSearchOrHome(v.getContext(), newsListBean, "", "");
                    }
                });
                // This listener load only detects that the picture is ready; returning true keeps
                // Glide from showing its drawable. The posted runnable reloads the URL into
                // iv_image, using the GIF loader for URLs ending in ".gif" and the plain loader
                // otherwise. A failed first load returns false and nothing is reloaded.
                MyGlideUtils.loadIvListener(getLayoutInflater().getContext(), newsListBean.getWelcomePicurl(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        iv_image.post(new Runnable() {
                            @Override
                            public void run() {
                                String welcomePicurl = newsListBean.getWelcomePicurl();
                                if (welcomePicurl.endsWith(".gif")) {
                                    MyGlideUtils.loadIvRoundRectGIFWithHolder(WelcomeActivity.this, welcomePicurl, iv_image);
                                } else {
                                    MyGlideUtils.loadIv(WelcomeActivity.this, welcomePicurl, iv_image);
                                }
                            }
                        });
                        return true;
                    }
                }, Integer.MIN_VALUE, Integer.MIN_VALUE);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        /**
         * Keeps the given list reference rather than a copy. Returning POSITION_NONE from
         * getItemPosition makes ViewPager recreate every existing page with the new data after
         * notifyDataSetChanged.
         */
        public void setData(List<WelcomeNewsBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Handler created without an explicit Looper, so it binds to the looper of the thread
     * constructing the activity. JUMP_TO_MAIN leaves the splash. CHANGE_PAGE moves the pager one
     * page forward with a smooth scroll.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == JUMP_TO_MAIN) {
                jumpToMain();
            }
            if (msg.what == CHANGE_PAGE) {
                // position is also rewritten by onPageSelected to the page modulo the list size.
                // After a swipe to page 4 of a 3-item list, position becomes 1, and the next
                // change scrolls to page 2.
                position++;
                viewPager.setCurrentItem(position, true);
                LogUtil.d("now position =" + position);
            }

        }
    };
}
