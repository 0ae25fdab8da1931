/*
 * Builds the home news screen: a top bar with search, media shortcuts and a rotating logo and
 * keyword area, above a ViewPager of per-channel child fragments that is driven by a
 * MagicIndicator tab strip. initView wires the views and installs empty pager and tab adapters,
 * then onChannelChange loads the user's channels through the GetChannels use case and replaces
 * both adapters with ones built on the same channel list. EventBus subscribers, registered in
 * onStart and unregistered in onStop, restyle the bar for light, dark, red and gray skins, react
 * to channel and keyword changes, and jump between channels. Each page selection is copied into
 * MainActivity's static show-fragment fields, so a playing video can move to a small window when
 * the user leaves its page.
 */
package com.ixberix.qidian.module.home.news;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.asha.vrlib.VRPlaySdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixberix.cnwest.R;
import com.ixberix.qidian.MainActivity;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.adapter.NewsFragmentAdapter;
import com.ixberix.qidian.bean.ChannelBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.BitmapChangeEvent;
import com.ixberix.qidian.eventbus.ChangeSearch;
import com.ixberix.qidian.eventbus.ChannelChangeEvent;
import com.ixberix.qidian.eventbus.ChannelNameChangeEvent;
import com.ixberix.qidian.eventbus.JumpEvent;
import com.ixberix.qidian.eventbus.NewListFragmentCurrentItem;
import com.ixberix.qidian.eventbus.NewsBeginEvent;
import com.ixberix.qidian.eventbus.SkinChangeEvent;
import com.ixberix.qidian.eventbus.ThemeChangeEvent;
import com.ixberix.qidian.eventbus.TwoChangeEvent;
import com.ixberix.qidian.module.home.news.channel.ChannelActivity;
import com.ixberix.qidian.module.home.news.channel.usecase.GetChannels;
import com.ixberix.qidian.module.home.news.search.NewsSearchActivity;
import com.ixberix.qidian.module.home.topic.TopicNewsListActivity;
import com.ixberix.qidian.module.media.MediaNewActivity;
import com.ixberix.qidian.module.media.shortvideo.ShortVideoActivity;
import com.ixberix.qidian.util.MyAppUtils;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.qqSlidingMenu.QQSlidingMenu;
import com.ixberix.qidian.widget.qqSlidingMenu.SlidingViewPager;
import com.ixberix.qidian.widget.skin.SkinSwitchLogoView;
import com.ixberix.qidian.widget.skin.TopSkinSwitchTextView;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ImageListener;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerImageView;
import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 新闻首页
 */
public class NewsFragment extends BaseFragment {

    /**
     * Holds one child fragment per channel. Its adapter is replaced on every successful channel
     * load, and several methods cast that adapter to NewsFragmentAdapter to read the current
     * channel list.
     */
    private SlidingViewPager mViewPager;

    /**
     * Child fragment manager handed to every NewsFragmentAdapter. onChannelChange and
     * onHiddenChanged find existing channel fragments in it by the tag String.valueOf(channel id).
     */
    private FragmentManager mChildFragmentManager;

    //记录当前的ChannelId
    private int mCurrentChannelId = -1;

    private String key = "";

    /**
     * Tab strip navigator bound to the indicator. Its adapter is swapped together with the pager
     * adapter, so tab index i and pager page i name the same channel.
     */
    private CommonNavigator mNavigator;

    /**
     * 获取频道的接口
     */
    private GetChannels mGetChannels = new GetChannels();

    /**
     * One listener instance, added once in initView. It keeps mCurrentChannelId and the
     * MainActivity show-fragment fields in step with the selected page.
     */
    private CustomPageChangeListener mListener = new CustomPageChangeListener();

    /**
     * Retry image. onError shows it when the channel load fails, and tapping it hides it again and
     * reloads.
     */
    private ImageView iv_error;
    private LinearLayout iv_logo;
    private RelativeLayout rl_nav_bar;
    /**
     * Tab adapter built from the most recently loaded channel list. It stays null until the first
     * successful load, which is why onResume and onJumpEvent check it before use.
     */
    private CustomNavigatorAdapter customNavigatorAdapter;
    private ImageView iv_right_icon, iv_subscribe;
    private ImageView iv_top_logo;
    private ImageView iv_left_icon;
    private TextView tv_search;
    private QQSlidingMenu slidingMenu;
    private String newsNavBgUrl;
    private String newsNavBgColor;
    private String newsNavBgLeaveColor;
    /**
     * Set to true by onTwoHidden when a hidden event names the selected channel, and back to false
     * when the matching shown event arrives.
     */
    private boolean isLeave = false;
    /**
     * iv_bg carries full-width background images placed with a matrix. iv_tt_bg carries the
     * blurred or solid background for the first page; onNightEvent switches between the two.
     */
    private ImageView iv_bg;
    private ImageView iv_tt_bg;
    private CoordinatorLayout cd_root;
    private ImageView iv_tv;
    private ImageView iv_radio;
    private ImageView iv_phone;
    private SkinSwitchLogoView logoview;
    private TopSkinSwitchTextView skinTextView;
    private RelativeLayout rl_switch;
    private LinearLayout ll_title_bar, ll_unLogin;

    public NewsFragment() {
        super(R.layout.frg_news);
    }

    public void setSlidingMenu(QQSlidingMenu slidingMenu) {
    }


    /**
     * Runs once per view. It finds and wires every view, installs empty adapters, starts the first
     * channel load, and then applies the red or gray skin and the optional nav background image
     * read from ProjectApplication.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The display metrics are only written to the log; no layout value here depends on them.
        DisplayMetrics dm = new DisplayMetrics();

        Display display = (getActivity()).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        int mWidthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        LogUtil.d("屏幕px = " + mWidthPixels);
        LogUtil.d("屏幕dp = " + DensityUtil.px2dip(mWidthPixels));

        // Sets the global normal font size from the pixel value of 10 dp divided by 7.5, truncated
        // to an int. For example, a 30 px result gives 4.
        Constants.SP_FONT_SIZE_NORMAL = (int) (DensityUtil.dip2px(10) / 7.5);


        rl_nav_bar = rootView.findViewById(R.id.rl_nav_bar);

        // The nav bar grows by the status bar height so its background can reach under the status
        // bar, which the skin code makes transparent. For example, a 48 px bar with a 72 px status
        // bar becomes 120 px tall.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_nav_bar.getLayoutParams();
        params.height += Constants.STATUS_BAR_HEIGHT;
        rl_nav_bar.setLayoutParams(params);

        cd_root = rootView.findViewById(R.id.cd_root);
        iv_left_icon = rootView.findViewById(R.id.iv_left_icon);
        iv_right_icon = rootView.findViewById(R.id.iv_right_icon);
        iv_bg = rootView.findViewById(R.id.iv_bg);
        iv_tt_bg = rootView.findViewById(R.id.iv_tt_bg);
        iv_tv = rootView.findViewById(R.id.iv_tv);
        iv_phone = rootView.findViewById(R.id.iv_phone);
        iv_radio = rootView.findViewById(R.id.iv_radio);
        iv_subscribe = rootView.findViewById(R.id.iv_subscribe);
        iv_top_logo = rootView.findViewById(R.id.iv_top_logo);
        tv_search = rootView.findViewById(R.id.tv_search);
        skinTextView = rootView.findViewById(R.id.tv_switch);
        logoview = rootView.findViewById(R.id.logoview);
        // The logo view receives a list with one entry, or two entries when
        // ProjectApplication.nowWenDu is non-empty. The entries are new beans with no fields set;
        // only the list length differs.
        List<NewsListBean> list1 = new ArrayList<>();
        NewsListBean bean1 = new NewsListBean();
        list1.add(bean1);
        if (ProjectApplication.nowWenDu.length() > 0) {
            NewsListBean bean2 = new NewsListBean();
            list1.add(bean2);
        }
        logoview.startPlay(list1);
        // Clears the keyword view's isStart flag before onChangeSearch supplies any tag beans to
        // rotate.
        skinTextView.isStart = false;
        // The TV and radio shortcuts both open MediaNewActivity and differ only in the "frg" extra
        // ("tv" or "radio"). The short-video shortcut opens ShortVideoActivity with "phone".
        iv_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MediaNewActivity.class);
                intent.putExtra("frg", "tv");
                IntentUtil.startIntent(getContext(), intent);
            }
        });

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ShortVideoActivity.class);
                intent.putExtra("frg", "phone");
                IntentUtil.startIntent(getContext(), intent);

            }
        });
        iv_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MediaNewActivity.class);
                intent.putExtra("frg", "radio");
                IntentUtil.startIntent(getContext(), intent);
            }
        });


        // Tapping the keyword container opens search with "from" set to "news" and no keyword. The
        // keyword view's own listener, set in onChangeSearch, adds keyword and keywordId extras.
        rl_switch = rootView.findViewById(R.id.rl_switch);
        rl_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), NewsSearchActivity.class);
                intent.putExtra("from", "news");
                IntentUtil.startIntent(getContext(), intent);
            }
        });
        LinearLayout ll_nav_bar = rootView.findViewById(R.id.ll_nav_bar);

        // Pushes the inner bar row down by the status bar height, matching the extra height given
        // to rl_nav_bar above, so the icons sit below the status bar.
        ll_nav_bar.setLayoutParams(MyViewUtil.setViewMargin(ll_nav_bar, 0, Constants.STATUS_BAR_HEIGHT, 0, 0));

        //获取内嵌的Fragment
        mChildFragmentManager = getChildFragmentManager();
        //设置ViewPager
        mViewPager = rootView.findViewById(R.id.vp_news);
        // Starts with an empty channel list so the pager, the page listener and the indicator
        // binding all exist before onChannelChange supplies real data.
        mViewPager.setAdapter(new NewsFragmentAdapter(mChildFragmentManager, new ArrayList<>()));

        mViewPager.addOnPageChangeListener(mListener);

        //初始化
        mNavigator = new CommonNavigator(getContext());
        // The navigator also starts with an empty list, so getCount is 0 and no tabs are drawn
        // until the first load succeeds.
        mNavigator.setAdapter(new CustomNavigatorAdapter(new ArrayList<>()));

        MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
        indicator.setNavigator(mNavigator);
        // Binds the indicator to the pager's scroll and selection callbacks. Later code swaps
        // adapters on these same pager and navigator objects instead of binding again.
        ViewPagerHelper.bind(indicator, mViewPager);

        // Opens channel management with R.anim.activity_open as the enter animation and no exit
        // animation.
        rootView.findViewById(R.id.iv_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startIntent(getContext(), ChannelActivity.class);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        iv_error = rootView.findViewById(R.id.iv_error);

        iv_logo = rootView.findViewById(R.id.iv_logo);
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Retry path: hides the error image and reruns the load with a new ChannelChangeEvent
        // whose channel is not set here, so onChannelChange decides the selection through its
        // fallback rules.
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_error.setVisibility(View.GONE);
                onChannelChange(new ChannelChangeEvent());
            }
        });

        // Writes a stored search key into the search text. A null, blank or whitespace-only key
        // leaves the layout's own text.
        if (ProjectApplication.searchKey != null && ProjectApplication.searchKey.trim().length() > 0) {
            TextView tv_search = rootView.findViewById(R.id.tv_search);
            tv_search.requestFocus();
            tv_search.setText(ProjectApplication.searchKey + "");
        }
        VRPlaySdk.checkAppKey("YOUR_VR_APP_KEY", new VRPlaySdk.VRCheckListener() {
            @Override
            public void onCheckResult(boolean pass, String reason) {
            }
        });
        // MyAppUtils.isFastClick filters out rapid repeat taps so a double tap does not open the
        // search screen twice.
        rootView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyAppUtils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewsSearchActivity.class);
                    intent.putExtra("from", "news");
                    IntentUtil.startIntent(getContext(), intent);
                }
            }
        });
        //显示频道列表
        onChannelChange(new ChannelChangeEvent());

        String tabSkin = ProjectApplication.tabBg;

        if (tabSkin != null) {
            if (tabSkin.length() > 0) {

            }
        }

        // Red skin: the bar takes the color parsed from localRed, the icons switch to their light
        // variants, and the search text turns translucent white. The status bar is first colored
        // black and then, on API 21 and later, made transparent so the bar color shows through
        // under the layout-fullscreen flags.
        if (ProjectApplication.redSkinMode) {
            int color = Color.parseColor(ProjectApplication.localRed);
            rl_nav_bar.setBackgroundColor(color);
            iv_subscribe.setImageResource(R.mipmap.iv_channel_light);
            iv_top_logo.setImageResource(R.mipmap.iv_logo_light);
            iv_tv.setImageResource(R.mipmap.iv_top_tv_light);
            iv_radio.setImageResource(R.mipmap.iv_top_radio_light);
            iv_phone.setImageResource(R.mipmap.iv_top_short_video_light);
            tv_search.setTextColor(getResources().getColor(R.color.t70ffffff));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.black));

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getActivity().getWindow();
                // Translucent status bar
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            Drawable leftDraw = null;
            Resources res = getResources();
            leftDraw = res.getDrawable(R.mipmap.iv_search_nav_light);
            Drawable rightDraw = null;
            rightDraw = res.getDrawable(R.mipmap.iv_search_right_light);
            tv_search.setCompoundDrawablesWithIntrinsicBounds(leftDraw, null,
                    rightDraw, null);
        }

        // Gray mode repeats the red-skin styling with localGRAY. Only the subscribe icon depends
        // on isLight, because that if has no braces; the icon changes after it always run in this
        // branch.
        if (ProjectApplication.isGray || ProjectApplication.isAllGray) {
            int color = Color.parseColor(ProjectApplication.localGRAY);
            rl_nav_bar.setBackgroundColor(color);
            if (ProjectApplication.isLight)
                iv_subscribe.setImageResource(R.mipmap.iv_channel_light);
            iv_top_logo.setImageResource(R.mipmap.iv_logo_light);
            iv_tv.setImageResource(R.mipmap.iv_top_tv_light);
            iv_radio.setImageResource(R.mipmap.iv_top_radio_light);
            iv_phone.setImageResource(R.mipmap.iv_top_short_video_light);
            tv_search.setTextColor(getResources().getColor(R.color.t70ffffff));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.black));

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getActivity().getWindow();
                // Translucent status bar
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            Drawable leftDraw = null;
            Resources res = getResources();
            leftDraw = res.getDrawable(R.mipmap.iv_search_nav_light);
            Drawable rightDraw = null;
            rightDraw = res.getDrawable(R.mipmap.iv_search_right_light);
            tv_search.setCompoundDrawablesWithIntrinsicBounds(leftDraw, null,
                    rightDraw, null);
        }

        // Optional nav background image, requested at 1080 px width and original height with
        // fitCenter. When the bitmap arrives, the callback scales it to the bar width and aligns
        // its bottom with iv_bg's bottom.
        if (null != ProjectApplication.newsNavBgUrl) {
            if (ProjectApplication.newsNavBgUrl.length() > 0) {

                Glide.with(this).asBitmap().load(ProjectApplication.newsNavBgUrl).fitCenter().into(new SimpleTarget<Bitmap>(1080, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        Drawable drawable = new BitmapDrawable(bitmap);
                        Matrix matrix = new Matrix();

                        int w = drawable.getIntrinsicWidth();
                        int h = drawable.getIntrinsicHeight();
                        // The sizes are read when the bitmap arrives. If the views have not been
                        // measured yet they read 0, and a bar width of 0 gives a scale of 0.
                        int rl_width = rl_nav_bar.getMeasuredWidth();
                        int rl_height = iv_bg.getMeasuredHeight();
                        String wString = rl_width + "";
                        String w1String = w + "";
                        // The ints become floats through their decimal strings, so scale is simply
                        // bar width divided by image width.
                        float fw = Float.parseFloat(wString);
                        float fw1 = Float.parseFloat(w1String);
                        float scale = fw / fw1;
                        LogUtil.d("drawable width = " + w + "---height =" + h + "rl width = " + rl_nav_bar.getMeasuredWidth());

                        // Example: a 1080 px bar and a 720 x 300 image give a scale of 1.5 and a
                        // scaled height of 450. With iv_bg 400 px tall, translateY is -50, so the
                        // top 50 px are cut off and the image bottom meets the view bottom.
                        matrix.setScale(scale, scale);
                        float translateY = rl_height - h * scale;
                        matrix.postTranslate(0, 1.0f * translateY);

                        // The MATRIX scale type is needed for setImageMatrix to take effect; the
                        // other scale types place the image themselves and ignore the matrix.
                        iv_bg.setScaleType(ImageView.ScaleType.MATRIX);
                        iv_bg.setImageMatrix(matrix);

                        iv_bg.setImageDrawable(drawable);

                    }
                });
            }
        }

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event) {
        LogUtil.d("onEvent bg = " + ProjectApplication.tabBg);
        if (ProjectApplication.tabBg != null) {
            if (ProjectApplication.tabBg.length() > 0) {

            }
        }
    }

    /**
     * Responds to another screen's hidden state. When hidden, the bar gets a solid color: red in
     * red skin (which also sets isLight), otherwise the stored themeColor with THEME_COLOR_BLUE as
     * default. When shown, the bar color is set to 0, which is fully transparent. isLeave changes
     * only when event.id matches the selected channel.
     */
    @Subscribe
    public void onTwoHidden(TwoChangeEvent event) {
        if (event.hidden) {
            if (event.id == mCurrentChannelId) {
                isLeave = true;
            }
            if (ProjectApplication.redSkinMode) {
                int color = Color.parseColor(ProjectApplication.localRed);
                ProjectApplication.isLight = true;
                rl_nav_bar.setBackgroundColor(color);
            } else {

                int color = PreferencesUtil.getIntPreferences(getActivity(),
                        "themeColor", Constants.THEME_COLOR_BLUE);
                rl_nav_bar.setBackgroundColor(color);
            }
        } else {
            if (event.id == mCurrentChannelId) {
                isLeave = false;
            }
            rl_nav_bar.setBackgroundColor(0);

        }
    }


    /**
     * First restyles the icons, text and status bar for light or dark mode. It then treats
     * event.url as a command: "auto" means a theme color, an http address means an image plus a
     * color, the "<viewpager>" and "<inviewpager>" prefixes drive the first-page background
     * iv_tt_bg, and any other value is parsed as a plain color.
     */
    @Subscribe
    public void onNightEvent(BitmapChangeEvent event) {
        LogUtil.d("news BitmapChangeEvent =" + event.url + "--" + ProjectApplication.isInLightMode() + "---" + ProjectApplication.change);
        String url = event.url;
        // Light mode uses light icons and white text over a colored bar, with the status bar
        // colored black before it is made transparent. The else branch uses dark icons, dark text
        // and a white status bar color.
        if (ProjectApplication.isInLightMode()) {
            iv_subscribe.setImageResource(R.mipmap.iv_channel_light);
            iv_top_logo.setImageResource(R.mipmap.iv_logo_light);
            iv_tv.setImageResource(R.mipmap.iv_top_tv_light);
            iv_radio.setImageResource(R.mipmap.iv_top_radio_light);
            iv_left_icon.setImageResource(R.mipmap.iv_search_nav_light);
            iv_right_icon.setImageResource(R.mipmap.iv_search_right_light);
            iv_phone.setImageResource(R.mipmap.iv_top_short_video_light);
            tv_search.setTextColor(getResources().getColor(R.color.t70ffffff));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.black));
            skinTextView.setTextColor(Color.WHITE);
            logoview.setTopLogo(R.mipmap.iv_news_logo_light);
            logoview.setTopWeather();
            rl_switch.setBackgroundResource(R.drawable.shape_nav_round_51abfd);


            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getActivity().getWindow();
                // Translucent status bar
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            Drawable leftDraw = null;
            Resources res = getResources();
            leftDraw = res.getDrawable(R.mipmap.iv_search_nav_light);
            Drawable rightDraw = null;
            rightDraw = res.getDrawable(R.mipmap.iv_search_right_light);
            tv_search.setCompoundDrawablesWithIntrinsicBounds(leftDraw, null,
                    rightDraw, null);
        } else {
            iv_subscribe.setImageResource(R.mipmap.iv_channel);
            iv_top_logo.setImageResource(R.mipmap.iv_logo);
            iv_tv.setImageResource(R.mipmap.iv_top_tv);
            iv_radio.setImageResource(R.mipmap.iv_top_radio);
            iv_phone.setImageResource(R.mipmap.iv_top_short_video);
            iv_left_icon.setImageResource(R.mipmap.iv_search_nav);
            iv_right_icon.setImageResource(R.mipmap.iv_search_right);
            rl_switch.setBackgroundResource(R.drawable.shape_nav_round_3d3d3d);

            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
            skinTextView.setTextColor(Color.parseColor("#303030"));
            logoview.setTopLogo(R.mipmap.iv_news_logo_dark);
            logoview.setTopWeather();

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getActivity().getWindow();
                // Translucent status bar
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            tv_search.setTextColor(getResources().getColor(R.color.t50000000));
            Drawable leftDraw = null;
            Resources res = getResources();
            leftDraw = res.getDrawable(R.mipmap.iv_search_nav);
            Drawable rightDraw = null;
            rightDraw = res.getDrawable(R.mipmap.iv_search_right);
            tv_search.setCompoundDrawablesWithIntrinsicBounds(leftDraw, null,
                    rightDraw, null);
        }

        // When ProjectApplication.change is set, the tab strip rebuilds its title views and
        // indicator, so they pick up the new mode's colors from getTitleView and getIndicator.
        if (ProjectApplication.change) {
            mNavigator.getAdapter().notifyDataSetChanged();
        }
        // "auto" gives a solid bar: the localRed color in red skin (which also sets isLight),
        // otherwise the stored themeColor with THEME_COLOR_BLUE as default.
        if (TextUtils.equals("auto", url)) {

            if (ProjectApplication.redSkinMode) {
                int color = Color.parseColor(ProjectApplication.localRed);
                ProjectApplication.isLight = true;
                rl_nav_bar.setBackgroundColor(color);
            } else {
                int color = PreferencesUtil.getIntPreferences(getActivity(),
                        "themeColor", Constants.THEME_COLOR_BLUE);
                rl_nav_bar.setBackgroundColor(color);
            }
        } else if (url.startsWith("http")) {
            // An http value must have the form image address, then "<a>", then a color such as
            // "#336699". Without the separator, index 1 below throws, and Color.parseColor throws
            // for a color it cannot parse.
            iv_bg.setVisibility(View.VISIBLE);
            iv_tt_bg.setVisibility(View.GONE);
            String url_1 = url.split("<a>")[0];
            String url_2 = url.split("<a>")[1];
            int color = Color.parseColor(url_2);
            rl_nav_bar.setBackgroundColor(color);
            // Uses the same fit-width, bottom-aligned placement as the startup image, but without
            // fitCenter on the request.
            Glide.with(this).asBitmap().load(url_1).into(new SimpleTarget<Bitmap>(1080, Target.SIZE_ORIGINAL) {

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    Matrix matrix = new Matrix();

                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();
                    int rl_width = rl_nav_bar.getMeasuredWidth();
                    int rl_height = iv_bg.getMeasuredHeight();
                    String wString = rl_width + "";
                    String w1String = w + "";
                    float fw = Float.parseFloat(wString);
                    float fw1 = Float.parseFloat(w1String);
                    float scale = fw / fw1;
                    LogUtil.d("drawable width = " + w + "---height =" + h + "rl width = " + rl_nav_bar.getMeasuredWidth() + "----scale =" + scale);

                    matrix.setScale(scale, scale);
                    float translateY = rl_height - h * scale;
                    matrix.postTranslate(0, 1.0f * translateY);

                    iv_bg.setScaleType(ImageView.ScaleType.MATRIX);
                    iv_bg.setImageMatrix(matrix);

                    iv_bg.setImageDrawable(drawable);

                }
            });

        } else if (url.startsWith("<viewpager>")) {
            // The transparent bar and the iv_tt_bg swap apply only while the first page is
            // selected. On other pages, only iv_tt_bg's color or image changes here.
            if (mViewPager.getCurrentItem() == 0) {
                rl_nav_bar.setBackgroundColor(Color.parseColor("#00000000"));
                iv_bg.setVisibility(View.GONE);
                iv_tt_bg.setVisibility(View.VISIBLE);
            }
            // In red skin the first-page background becomes a solid color. It comes from the part
            // before "<a>" with the tag removed when redUrl is empty, and from the part after
            // "<a>" otherwise. For example, "<viewpager>#112233<a>#445566" gives #112233 when
            // redUrl is empty. A non-empty redUrl is then loaded into iv_bg with the fit-width
            // placement.
            if (ProjectApplication.redSkinMode) {
                int color = 0;
                if (TextUtils.isEmpty(event.redUrl)) {
                    String url_1 = url.split("<a>")[0];
                    String url_2 = url_1.replace("<viewpager>", "");
                    color = Color.parseColor(url_2);
                } else {
                    String url_2 = url.split("<a>")[1];
                    String url_3 = url_2.replace("<viewpager>", "");
                    color = Color.parseColor(url_3);
                }
                ProjectApplication.isLight = true;
                iv_tt_bg.setBackgroundColor(color);
                if (null != event.redUrl) {
                    if (event.redUrl.length() > 0) {
                        iv_bg.setVisibility(View.VISIBLE);
                        Glide.with(this).asBitmap().load(event.redUrl).into(new SimpleTarget<Bitmap>(1080, Target.SIZE_ORIGINAL) {

                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                Drawable drawable = new BitmapDrawable(bitmap);
                                Matrix matrix = new Matrix();

                                int w = drawable.getIntrinsicWidth();
                                int h = drawable.getIntrinsicHeight();
                                int rl_width = rl_nav_bar.getMeasuredWidth();
                                int rl_height = iv_bg.getMeasuredHeight();
                                String wString = rl_width + "";
                                String w1String = w + "";
                                float fw = Float.parseFloat(wString);
                                float fw1 = Float.parseFloat(w1String);
                                float scale = fw / fw1;
                                LogUtil.d("drawable width = " + w + "---height =" + h + "rl width = " + rl_nav_bar.getMeasuredWidth() + "----scale =" + scale);

                                matrix.setScale(scale, scale);
                                float translateY = rl_height - h * scale;
                                matrix.postTranslate(0, 1.0f * translateY);

                                iv_bg.setScaleType(ImageView.ScaleType.MATRIX);
                                iv_bg.setImageMatrix(matrix);

                                iv_bg.setImageDrawable(drawable);

                            }
                        });
                    }
                }
            } else {
                // Outside red skin, the part before "<a>" with the tag removed is an image
                // address. The image is center-cropped, blurred with radius 25 and sampling 8, and
                // darkened with a translucent tint in DARKEN mode before it fills iv_tt_bg.
                String url_1 = url.split("<a>")[0];
                String url_2 = url_1.replace("<viewpager>", "");
                Glide.with(this).asBitmap().load(url_2).centerCrop().apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8))).into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        Drawable drawable = new BitmapDrawable(bitmap);
                        drawable.setColorFilter(Color.argb(95, 64, 156, 255), PorterDuff.Mode.DARKEN);

                        Matrix matrix = new Matrix();

                        int w = drawable.getIntrinsicWidth();
                        int h = drawable.getIntrinsicHeight();
                        int rl_width = rl_nav_bar.getMeasuredWidth();
                        int rl_height = iv_tt_bg.getMeasuredHeight();
                        String wString = rl_width + "";
                        String w1String = w + "";
                        float fw = Float.parseFloat(wString);
                        float fw1 = Float.parseFloat(w1String);
                        float scale = fw / fw1;
                        LogUtil.d("drawable width = " + w + "---height =" + h + "rl width = " + rl_nav_bar.getMeasuredWidth() + "----scale =" + scale);

                        matrix.setScale(scale, scale);
                        float translateY = rl_height - h * scale;
                        matrix.postTranslate(0, 1.0f * translateY);

                        // With CENTER_CROP, iv_tt_bg scales and places the image itself to fill
                        // the view.
                        iv_tt_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        iv_tt_bg.setImageDrawable(drawable);
                    }
                });
            }
        } else if (url.startsWith("<inviewpager>")) {
            // "<inviewpager>" works like the non-red "<viewpager>" case but leaves the bar color
            // unchanged. It blurs with a larger sampling factor of 30, lightens with a fixed tint
            // in SCREEN mode, and stretches the result with FIT_XY.
            if (mViewPager.getCurrentItem() == 0) {
                iv_bg.setVisibility(View.GONE);
                iv_tt_bg.setVisibility(View.VISIBLE);
            }
            String url_1 = url.split("<a>")[0];
            String url_2 = url_1.replace("<inviewpager>", "");
            // An empty remainder, as in "<inviewpager><a>" followed by anything, returns after the
            // visibility change and leaves iv_tt_bg's previous image in place.
            if (TextUtils.isEmpty(url_2)) {
                return;
            }
            Glide.with(this).asBitmap().load(url_2).centerCrop().apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 30))).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    String bgStr = "#80E5E7F3";
                    int color = Color.parseColor(bgStr);
                    drawable.setColorFilter(color, PorterDuff.Mode.SCREEN);

                    Matrix matrix = new Matrix();

                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();
                    int rl_width = rl_nav_bar.getMeasuredWidth();
                    int rl_height = iv_tt_bg.getMeasuredHeight();
                    String wString = rl_width + "";
                    String w1String = w + "";
                    float fw = Float.parseFloat(wString);
                    float fw1 = Float.parseFloat(w1String);
                    float scale = fw / fw1;
                    LogUtil.d("drawable width = " + w + "---height =" + h + "rl width = " + rl_nav_bar.getMeasuredWidth() + "----scale =" + scale);

                    matrix.setScale(scale, scale);
                    float translateY = rl_height - h * scale;
                    matrix.postTranslate(0, 1.0f * translateY);

                    iv_tt_bg.setScaleType(ImageView.ScaleType.FIT_XY);

                    iv_tt_bg.setImageDrawable(drawable);
                }
            });
        } else {
            // A fully transparent color keeps iv_tt_bg visible behind the bar. Any other color
            // hides both background images, so the solid bar color alone shows.
            if (TextUtils.equals("#00000000", url)) {
                iv_bg.setVisibility(View.GONE);
                iv_tt_bg.setVisibility(View.VISIBLE);
                rl_nav_bar.setBackgroundColor(Color.parseColor(url));

            } else {
                iv_bg.setVisibility(View.GONE);
                iv_tt_bg.setVisibility(View.GONE);
                rl_nav_bar.setBackgroundColor(Color.parseColor(url));

            }
        }
    }

    /**
     * Checked by the channel callback before it touches views. A BaseActivity host is judged only
     * by its destroyed state; any other host counts as gone when there is no activity or context,
     * or when the fragment is detached.
     */
    private boolean isDestory() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).isDestroyed();
        }

        if (getActivity() == null || getContext() == null || isDetached()) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread and sets the search bar to one of three states from
     * ProjectApplication.tagBeans: rotating keywords, an empty keyword container, or the plain
     * search text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSearch(ChangeSearch searchKey) {

        // The stored search key is written here, but every later path sets the same text view to
        // "", so the key does not stay visible.
        if (ProjectApplication.searchKey != null && ProjectApplication.searchKey.trim().length() > 0) {
            TextView textView = rootView.findViewById(R.id.tv_search);

            textView.setText(ProjectApplication.searchKey);
        }
        LogUtil.d("ChangeSearch = " + (null != ProjectApplication.tagBeans && ProjectApplication.tagBeans.size() > 0));
        if (null != ProjectApplication.tagBeans && ProjectApplication.tagBeans.size() > 0) {
            LogUtil.d("ChangeSearch =" + ProjectApplication.firstChange);
            // With firstChange set, the rotating keyword view appears and the plain search text is
            // hidden. Otherwise the keyword view is hidden while its container stays visible.
            if (ProjectApplication.firstChange) {
                //显示关键词
                skinTextView.setVisibility(View.VISIBLE);
                rl_switch.setVisibility(View.VISIBLE);
                TextView textView = rootView.findViewById(R.id.tv_search);
                textView.setText("");
                textView.setVisibility(View.GONE);
                LogUtil.d("ChangeSearch =" + ProjectApplication.tagBeans.size());
                skinTextView.startKeyPlay(ProjectApplication.tagBeans);
                skinTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转关键词
                        String keyword = TextUtils.equals(skinTextView.getTagBeans().get(skinTextView.getPosition()).getKeyword(),"")?skinTextView.getTagBeans().get(skinTextView.getPosition()).getAlias():skinTextView.getTagBeans().get(skinTextView.getPosition()).getKeyword();
                        // Uses the tag at the keyword view's current position: its keyword, or its
                        // alias when the keyword is exactly the empty string. The tag's keywordId
                        // is passed along with it.
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewsSearchActivity.class);
                        intent.putExtra("from", "news");
                        intent.putExtra("keyword", keyword);
                        intent.putExtra("keywordId", skinTextView.getTagBeans().get(skinTextView.getPosition()).getKeywordId());
                        IntentUtil.startIntent(getContext(), intent);

                    }
                });
            } else {
                skinTextView.setVisibility(View.GONE);
                rl_switch.setVisibility(View.VISIBLE);
                TextView textView = rootView.findViewById(R.id.tv_search);
                textView.setText("");
                textView.setVisibility(View.GONE);
            }

            // When hasbean is set, this block shows the keyword view again and restarts the
            // rotation even if the branch above hid it, so it wins over the not-firstChange state.
            if (ProjectApplication.hasbean) {
                skinTextView.setVisibility(View.VISIBLE);
                rl_switch.setVisibility(View.VISIBLE);
                skinTextView.startKeyPlay(ProjectApplication.tagBeans);
                TextView textView = rootView.findViewById(R.id.tv_search);
                skinTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转关键词
                        String keyword = TextUtils.equals(skinTextView.getTagBeans().get(skinTextView.getPosition()).getKeyword(),"")?skinTextView.getTagBeans().get(skinTextView.getPosition()).getAlias():skinTextView.getTagBeans().get(skinTextView.getPosition()).getKeyword();
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewsSearchActivity.class);
                        intent.putExtra("from", "news");
                        intent.putExtra("keyword", keyword);
                        intent.putExtra("keywordId", skinTextView.getTagBeans().get(skinTextView.getPosition()).getKeywordId());
                        IntentUtil.startIntent(getContext(), intent);

                    }
                });
                textView.setText("");
                textView.setVisibility(View.GONE);
            }
        } else {
            // With no tag beans, the keyword view and its container are hidden and the plain
            // search text is shown, emptied.
            skinTextView.setVisibility(View.GONE);
            rl_switch.setVisibility(View.GONE);
            TextView textView = rootView.findViewById(R.id.tv_search);
            textView.setText("");
            textView.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe
    public void onChannelNameChangeEvent(ChannelNameChangeEvent event) {
        LogUtil.d("ChannelNameChangeEvent = " + event.name);
    }

    /**
     * Loads the channel list asynchronously. On success it removes the old child fragments and
     * installs new pager and tab adapters on the loaded list. It selects event.channelId when the
     * event is valid and that id is in the list; otherwise it selects Constants.START_INDEX.
     * initView and the retry tap also call it directly.
     */
    @Subscribe
    public void onChannelChange(ChannelChangeEvent event) {
        LogUtil.d("ChannelChangeEvent =" + event.channelId + "---");
        UseCaseHandler.getInstance().execute(mGetChannels, new GetChannels.RequestValues(true), new UseCase.UseCaseCallback<GetChannels.ResponseValues>() {

            @Override
            public void onSuccess(GetChannels.ResponseValues response) {
                // The callback can arrive after the host is gone; returning here keeps the code
                // away from views that may no longer exist.
                if (isDestory()) {
                    return;
                }

                iv_error.setVisibility(View.GONE);
                List<ChannelBean> myChannels = response.getMyChannels();

                for (int i = 0; i < myChannels.size(); i++) {
                    LogUtil.d(myChannels.get(i).getClassName() + "---" + myChannels.get(i).getNewsNavBgType());
                }

                // Every fragment found under an old channel's id tag is removed, each in its own
                // commit, before the new adapter is set. This way the new adapter does not start
                // with fragments left under the old tags.
                if (mChildFragmentManager != null && mViewPager.getAdapter() != null) {
                    List<ChannelBean> oldList =
                            ((NewsFragmentAdapter) (mViewPager.getAdapter())).getList();
                    if (oldList != null && oldList.size() > 0) {
                        //先删除旧的Fragment，再更新mViewPager的数据
                        for (ChannelBean c : oldList) {
                            Fragment oldFragment = mChildFragmentManager.findFragmentByTag(String.valueOf(c.getId()));
                            if (null != oldFragment) {

                                FragmentTransaction remove = mChildFragmentManager.beginTransaction().remove(oldFragment);
                                remove.commit();
                            }
                        }
                    }
                }

                // The tab adapter stores the list it is given, so ProjectApplication.list,
                // assigned at the end, is this same myChannels object.
                NewsFragmentAdapter fragmentAdapter = new NewsFragmentAdapter(mChildFragmentManager, myChannels);

                mViewPager.setAdapter(fragmentAdapter);

                customNavigatorAdapter = new CustomNavigatorAdapter(myChannels);
                mNavigator.setAdapter(customNavigatorAdapter);
                int index = -1;
                //查找需要选中的页面的索引
                int channelId = event.channelId;
                boolean needSetToFirst = true;
                // Example: with channel ids [5, 9, 12] and a valid event for id 9, index 1 is
                // selected without animation and the navigator is told about the same index. An id
                // not in the list, or an invalid event, leaves needSetToFirst true.
                for (int i = 0; i < myChannels.size(); i++) {

                    ChannelBean channelBean = myChannels.get(i);

                    if (event.isValid() && channelBean.getId() == channelId) {
                        index = i;

                        //直接跳到页面的索引并刷新
                        LogUtil.d("id = " + index);
                        mViewPager.setCurrentItem(index, false);
                        mNavigator.onPageSelected(index);
                        needSetToFirst = false;
                        break;

                    }
                }

                // Fallback selection. This call uses the pager's default smooth scroll, unlike the
                // jump above.
                if (needSetToFirst) {
                    mViewPager.setCurrentItem(Constants.START_INDEX);
                    mNavigator.onPageSelected(Constants.START_INDEX);
                }

                ProjectApplication.list = customNavigatorAdapter.getData();
            }

            @Override
            public void onError() {
                // Shows the retry image; tapping it hides the image and reruns this load.
                iv_error.setVisibility(View.VISIBLE);
                ToastUtil.showToast("获取频道失败,请点击重试");
            }
        });
    }


    /**
     * Because the subscriber is sticky, a SkinChangeEvent posted before registration is still
     * delivered when the fragment registers. Both adapters then rebuild their views with the new
     * skin.
     */
    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        mViewPager.getAdapter().notifyDataSetChanged();
        mNavigator.getAdapter().notifyDataSetChanged();

    }

    /**
     * Subscriptions last from onStart to onStop, so events posted while the fragment is stopped
     * are missed, except for the sticky skin event.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerEventBus();
    }

    /**
     * Rebuilds the tab titles on resume, so the mode-dependent colors chosen in getTitleView are
     * current.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (customNavigatorAdapter != null) {
            customNavigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }


    /**
     * When shown, records the current page for video handling, posts NewListFragmentCurrentItem,
     * registers with EventBus again, and passes "visible" to each channel fragment found by its id
     * tag. When hidden, it passes "hidden" to them. Only fragments that already exist are reached.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //我的fragment变为可见状态
        if (!hidden) {
            setshowFragmentName(mViewPager.getCurrentItem());
            EventBus.getDefault().post(new NewListFragmentCurrentItem());

            registerEventBus();
            if (mChildFragmentManager != null) {
                List<ChannelBean> oldList =
                        ((NewsFragmentAdapter) (mViewPager.getAdapter())).getList();

                for (ChannelBean c : oldList) {

                    Fragment oldFragment = mChildFragmentManager.findFragmentByTag(String.valueOf(c.getId()));

                    if (null != oldFragment) {
                        oldFragment.onHiddenChanged(false);
                    }
                }


            }

        } else {
            //我的fragment变为不可见状态

            if (mChildFragmentManager != null) {
                List<ChannelBean> oldList =
                        ((NewsFragmentAdapter) (mViewPager.getAdapter())).getList();

                for (ChannelBean c : oldList) {

                    Fragment oldFragment = mChildFragmentManager.findFragmentByTag(String.valueOf(c.getId()));

                    if (null != oldFragment) {
                        oldFragment.onHiddenChanged(true);
                    }
                }


            }
        }
    }

    /**
     * Reports a screen view to SmcicUtil on every visibility hint change, together with the
     * visibility flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SmcicUtil.appViewScreen("首页", "", "新闻", isVisibleToUser);
    }

    /**
     * 显示网络图片
     */
    private void showNetworkImage(String url, ImageView imageView) {

        // Loads url into the view at its source size. DiskCacheStrategy.DATA caches the downloaded
        // original rather than transformed results.
        RequestBuilder<Drawable> builderTrasiction =
                Glide.with(this)
                        .load(url);
        RequestOptions opts = new RequestOptions();
        opts.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        opts.diskCacheStrategy(DiskCacheStrategy.DATA);
        builderTrasiction.apply(opts).into(imageView);
    }

    /**
     * 记录当前显示的频道页面，正在播放的视频不在该页面时显示小窗
     */
    private void setshowFragmentName(int position) {
        // Example: selecting position 3 whose channel id is 42 stores "1-3" as the show name and
        // "42" as the show id. The position must be within the list; with an empty list, both
        // static fields keep their old values.
        List<ChannelBean> list = ((NewsFragmentAdapter) (mViewPager.getAdapter())).getList();
        int id;
        if (list.size() > 0) {
            ChannelBean bean = list.get(position);
            id = bean.getId();
            MainActivity.mShowFragmentName = "1-" + position;
            MainActivity.mShowFragmentId = String.valueOf(id);
        }

        // The video moves to its thumbnail window only when a player delegate exists, its page
        // name differs from the shown one, isOutPlay is false and the video is playing.
        if (MainActivity.mPlusDelegate != null) {
            if (TextUtils.equals(MainActivity.mPlayFragmentName, MainActivity.mShowFragmentName)) {
                // 正在播放的页面就是当前显示的页面
            } else {
                if (!MainActivity.isOutPlay) {
                    if (MainActivity.mPlusDelegate.isPlay()) {
                        MainActivity.mPlusDelegate.showThumbVideo();
                    }
                }

            }
        }

    }

    /**
     * 页面切换
     *
     * @param index
     */
    public void jumpPlayNewsFragment(int index) {
        // Acts only when the target page differs from the current one; in that case it records the
        // name and switches with the default smooth scroll.
        int first = mViewPager.getCurrentItem();
        if (first != index) {
            setshowFragmentName(index);
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * 跳转到指定频道，频道不在列表中时打开专题页
     *
     */
    @Subscribe
    public void onJumpEvent(JumpEvent event) {
        LogUtil.d("jump =" + event.id);
        // Does nothing until the first channel load has built the tab adapter.
        if (customNavigatorAdapter == null) {
            return;
        }
        List<ChannelBean> list = customNavigatorAdapter.getData();
        boolean hasIn = false;
        // If the id is in the tab list, its page is selected without animation and the navigator
        // is updated. Otherwise the id, as a string, and the name open TopicNewsListActivity with
        // fromMain set to "1".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == event.id) {
                mViewPager.setCurrentItem(i, false);
                mNavigator.onPageSelected(i);
                hasIn = true;
                break;
            }
        }

        if (!hasIn) {
            Intent intent = new Intent();
            intent.setClass(getContext(), TopicNewsListActivity.class);
            intent.putExtra("topicid", "" + event.id);
            intent.putExtra("topicname", event.name);
            intent.putExtra("fromMain", "1");

            IntentUtil.startIntent(getContext(), intent);
        }
    }

    /**
     * Packs ARGB components into one int; each component is expected in the range 0 to 255. For
     * example, (128, 16, 32, 64) gives 0x80102040. An alpha of 128 or more makes the int negative,
     * as Android color ints are.
     */
    public int getColor(int alpha, int red, int green, int blue) {
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Tab adapter over the channel list. A channel becomes an icon tab when it has a class icon,
     * and a colored text tab otherwise. Both kinds post NewsBeginEvent when the already selected
     * tab is tapped again, and then switch pages without animation.
     */
    class CustomNavigatorAdapter extends CommonNavigatorAdapter {

        private List<ChannelBean> mChannels;

        CustomNavigatorAdapter(List<ChannelBean> channels) {

            mChannels = channels;
        }

        @Override
        public int getCount() {

            // A null list counts as zero tabs.
            return mChannels == null ? 0 : mChannels.size();
        }

        public List<ChannelBean> getData() {
            return mChannels;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ChannelBean channelBean = mChannels.get(index);

            ColorTransitionPagerTitleView colorTransitionPagerTitleView;
            colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(getContext());

            // Icon tabs load their image into R.layout.image_class, which is inflated into the tab
            // view. Each icon list is read at index 0 for the unselected state and index 1 for the
            // selected state.
            if (null != channelBean.getNewsClassIcon() && channelBean.getNewsClassIcon().length() > 0) {
                SimplePagerImageView simplePagerImageView = new SimplePagerImageView(getContext());
                View newsClass = SimplePagerImageView.inflate(getContext(), R.layout.image_class, simplePagerImageView);
                ImageView iv_channel = newsClass.findViewById(R.id.iv_channel);

                simplePagerImageView.setImageListener(new ImageListener() {
                    @Override
                    public void onSelect(int position) {
                        LogUtil.d("on select =" + position);
                        // Uses getLight() when isInLightMode is false and getDark() when it is
                        // true; onDeselected below follows the same choice.
                        if (!ProjectApplication.isInLightMode()) {
                            showNetworkImage(channelBean.getNewsClassIconNavBgTypeMaps().getLight().get(1), iv_channel);
                        } else {
                            showNetworkImage(channelBean.getNewsClassIconNavBgTypeMaps().getDark().get(1), iv_channel);

                        }
                    }

                    @Override
                    public void onDeselected(int position) {
                        LogUtil.d("onDeselected =" + position);
                        if (!ProjectApplication.isInLightMode()) {
                            LogUtil.d("url = " + channelBean.getNewsClassIconNavBgTypeMaps().getLight().get(0));
                            showNetworkImage(channelBean.getNewsClassIconNavBgTypeMaps().getLight().get(0), iv_channel);

                        } else {
                            showNetworkImage(channelBean.getNewsClassIconNavBgTypeMaps().getDark().get(0), iv_channel);

                        }

                    }
                });

                // Tapping the already selected tab posts NewsBeginEvent. Every tap records the
                // page name and jumps to the page without animation.
                simplePagerImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mViewPager.getCurrentItem() == index) {
                            EventBus.getDefault().post(new NewsBeginEvent());
                        }
                        setshowFragmentName(index);
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerImageView;
            }

            // Text tabs show the channel name at 16 sp, with no scaling on selection and a
            // transparent background.
            colorTransitionPagerTitleView.setText(channelBean.getClassName());
            colorTransitionPagerTitleView.setText(channelBean.getClassName());
            colorTransitionPagerTitleView.setIsScale(false);
            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            colorTransitionPagerTitleView.setBackgroundColor(Color.parseColor("#00000000"));

            // Each index ends up with 7 dp of padding on both sides.
            if (index == 0) {
                int padding = UIUtil.dip2px(context, 7);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
            } else if (index == 1) {
                int paddingLeft = UIUtil.dip2px(context, 14);
                int padding = UIUtil.dip2px(context, 7);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
            } else if (index == 2) {
                int padding = UIUtil.dip2px(context, 7);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
            } else {
                int padding = UIUtil.dip2px(context, 7);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
            }

            // Light mode uses white tones for normal and selected titles, and dark mode uses
            // translucent blacks. ColorTransitionPagerTitleView blends between the two colors
            // while the pager scrolls.
            if (ProjectApplication.isInLightMode()) {
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.t85ffffff));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.tffffff));
            } else {
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.t50000000));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.t70000000));
            }

            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mViewPager.getCurrentItem() == index) {
                        EventBus.getDefault().post(new NewsBeginEvent());
                    }
                    setshowFragmentName(index);
                    mViewPager.setCurrentItem(index, false);
                }
            });
            colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);

            return colorTransitionPagerTitleView;
        }

        /**
         * One underline indicator for the whole strip: 15 dp wide and 2 dp tall with a corner
         * radius of 4. MODE_EXACTLY keeps the line at that width whatever the title width. It is
         * white in light mode.
         */
        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(getContext());
            if (ProjectApplication.isInLightMode()) {
                indicator.setColors(Color.parseColor("#ffffff"));
            } else {
                indicator.setColors(Color.parseColor("#95000000"));
            }

            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setRoundRadius(4);
            indicator.setLineWidth(DensityUtil.dip2px(15));
            indicator.setLineHeight(DensityUtil.dip2px(2));
            return indicator;
        }
    }

    class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Reads the channel at the selected position from the current pager adapter, so the
            // position must index the list that adapter holds.
            List<ChannelBean> oldList =
                    ((NewsFragmentAdapter) (mViewPager.getAdapter())).getList();

            ChannelBean classNav = oldList.get(position);
            // onTwoHidden compares incoming event ids against this value.
            mCurrentChannelId = classNav.getId();
            if (TextUtils.equals(classNav.getClassName(), "头条")) {
                iv_tt_bg.setVisibility(View.VISIBLE);
            } else {
                iv_tt_bg.setVisibility(View.VISIBLE);
            }
            // Records the new page so that a video playing on another page can move to the small
            // window.
            setshowFragmentName(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
