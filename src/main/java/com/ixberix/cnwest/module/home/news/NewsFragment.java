/*
 * Shows the home news screen: a top bar, a swipeable page per subscribed channel, a tab strip
 * bound to those pages, and a search entry that can show rotating keywords. On initView, empty
 * adapters are bound first, then onChannelChange loads the channel list through the GetChannels
 * use case and rebuilds the pager and tab adapters together. The position to select is chosen from
 * the requested channel id or the last selected one, kept in mCurrentChannelId by the page
 * listener. Subscribed EventBus handlers react to theme, skin, search, channel and jump events
 * while the fragment is started or shown. The current page is also published to static fields of
 * MainActivity so a playing video can shrink to a thumbnail when its page is left.
 */
package com.ixberix.cnwest.module.home.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsFragmentAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.ChangeSearch;
import com.ixberix.cnwest.eventbus.ChannelChangeEvent;
import com.ixberix.cnwest.eventbus.CityNewsEvent;
import com.ixberix.cnwest.eventbus.JumpEvent;
import com.ixberix.cnwest.eventbus.NewListFragmentCurrentItem;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.OnViewPagerBegin;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.module.home.news.channel.ChannelActivity;
import com.ixberix.cnwest.module.home.news.channel.usecase.GetChannels;
import com.ixberix.cnwest.module.home.news.search.NewsSearchActivity;
import com.ixberix.cnwest.module.home.topic.TopicNewsListActivity;
import com.ixberix.cnwest.util.MyAppUtils;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.qqSlidingMenu.QQSlidingMenu;
import com.ixberix.cnwest.widget.qqSlidingMenu.SlidingMenuLinster;
import com.ixberix.cnwest.widget.qqSlidingMenu.SlidingViewPager;
import com.ixberix.cnwest.widget.skin.SkinSearchSwitchTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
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

public class NewsFragment extends BaseFragment {

    private ImageView iv_bg;
    private RelativeLayout rl_nav_bar;
    private RelativeLayout ll_title_bar;
    private CoordinatorLayout cd_root;
    private RelativeLayout rl_switch;
    private LinearLayout ll_unLogin;
    private SkinSearchSwitchTextView skinTextView;
    private ImageView iv_me;
    /**
     * Tapping it opens or closes the side menu passed to setSlidingMenu.
     */
    private LinearLayout iv_logo; //侧拉主界面按钮
    private ImageView iv_dot;
    private ImageView iv_shade;
    private ImageView iv_error;

    private FragmentManager mChildFragmentManager;
    private SlidingViewPager mViewPager;
    /**
     * Id of the last selected channel; -1 until a page is selected, so no channel is reselected on
     * the first load unless one has that id.
     */
    private int mCurrentChannelId = -1;
    private String key = "";
    private CustomNavigatorAdapter customNavigatorAdapter;
    private CommonNavigator mNavigator;
    private QQSlidingMenu slidingMenu;

    /**
     * Use case run on every channel reload; its result is delivered to a CallBack built in
     * onChannelChange.
     */
    private GetChannels mGetChannels = new GetChannels();
    private CustomPageChangeListener mListener = new CustomPageChangeListener();

    public NewsFragment() {
        super(R.layout.frg_news);
    }

    /**
     * The listener dereferences iv_dot, so the menu should not be opened before initView has
     * assigned it. Opening also hides the dot, and both directions post OnViewPagerBegin so other
     * subscribers learn the menu state.
     */
    public void setSlidingMenu(QQSlidingMenu slidingMenu) {
        this.slidingMenu = slidingMenu;
        this.slidingMenu.setSlidingMenuListener(new SlidingMenuLinster() {
            @Override
            public void open() {
                iv_dot.setVisibility(View.GONE);
                EventBus.getDefault().post(new OnViewPagerBegin(true));
            }

            @Override
            public void close() {
                EventBus.getDefault().post(new OnViewPagerBegin(false));
            }
        });
    }

    @Override
    protected void initView(Bundle bundle) {
        rl_nav_bar = rootView.findViewById(R.id.rl_nav_bar);
        ll_title_bar = rootView.findViewById(R.id.ll_title_bar);
        cd_root = rootView.findViewById(R.id.cd_root);
        iv_bg = rootView.findViewById(R.id.iv_bg);
        rl_switch = rootView.findViewById(R.id.rl_switch);
        skinTextView = rootView.findViewById(R.id.tv_switch);
        skinTextView.setLines(1);
        /**
         * 绘制导航栏
         */
        LinearLayout ll_nav_bar = rootView.findViewById(R.id.ll_nav_bar);
        // Pushes the nav row down by the status bar height so it sits below the status bar.
        ll_nav_bar.setLayoutParams(MyViewUtil.setViewMargin(ll_nav_bar, 0, Constants.STATUS_BAR_HEIGHT, 0, 0));
        // The stored theme color falls back to the blue default when no preference is saved.
        int color = PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE);
        rl_nav_bar.setBackgroundColor(color);
        mChildFragmentManager = getChildFragmentManager();
        mViewPager = rootView.findViewById(R.id.vp_news);
        iv_dot = rootView.findViewById(R.id.iv_dot);
        iv_shade = rootView.findViewById(R.id.iv_shade);
        // The title bar and shade image follow night mode; the shade alpha is set only here, 0.7
        // at night and 1.0 by day.
        if (ProjectApplication.isInNightMode()) {
            ll_title_bar.setBackgroundColor(getResources().getColor(R.color.t444444));
            iv_shade.setBackgroundResource(R.mipmap.iv_home_shade_dark);
            iv_shade.setAlpha(0.7f);
        } else {
            ll_title_bar.setBackgroundColor(getResources().getColor(R.color.tf8f8f8));
            iv_shade.setBackgroundResource(R.mipmap.iv_home_shade);
            iv_shade.setAlpha(1.0f);
        }


        // Empty adapters let the indicator bind to the pager now; onChannelChange replaces them
        // once channels arrive.
        mViewPager.setAdapter(new NewsFragmentAdapter(mChildFragmentManager, new ArrayList<ChannelBean>()));
        mViewPager.addOnPageChangeListener(mListener);
        mNavigator = new CommonNavigator(getContext());
        mNavigator.setAdapter(new CustomNavigatorAdapter(new ArrayList<ChannelBean>()));
        MagicIndicator indicator = rootView.findViewById(R.id.indicator);
        indicator.setNavigator(mNavigator);
        // Ties tab strip scrolling and selection to the pager, so swiping moves the indicator.
        ViewPagerHelper.bind(indicator, mViewPager);
        rootView.findViewById(R.id.iv_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startIntent(getContext(), ChannelActivity.class);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        iv_error = rootView.findViewById(R.id.iv_error);
        iv_logo = rootView.findViewById(R.id.iv_logo);
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingMenu != null) {
                    // Toggles on the menu's own open flag; nothing happens if setSlidingMenu was
                    // never called.
                    if (slidingMenu.mMenuIsOpen) {
                        slidingMenu.quickCloseMenu();
                    } else {
                        slidingMenu.openMenu();
                    }
                }
            }
        });
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a failed load: hides the error image and reloads the channels with a
                // default event.
                iv_error.setVisibility(View.GONE);
                onChannelChange(new ChannelChangeEvent());
            }
        });
        // A blank or whitespace-only search key leaves the layout's own text in place.
        if (ProjectApplication.searchKey != null && ProjectApplication.searchKey.trim().length() > 0) {
            TextView tv_search = rootView.findViewById(R.id.tv_search);
            tv_search.setText(ProjectApplication.searchKey);
        }
        rootView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick suppresses repeated taps, so a double tap opens only one search
                // screen.
                if (!MyAppUtils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewsSearchActivity.class);
                    intent.putExtra("from", "news");//从什么页面进字入
                    IntentUtil.startIntent(getContext(), intent);
                }
            }
        });
        // The first channel load starts here; later loads come from ChannelChangeEvent posts or
        // the retry tap.
        onChannelChange(new ChannelChangeEvent());
        // A background image is loaded only when tabBg is longer than 6 characters; otherwise the
        // theme color set above stays. At night the night URL is used instead, while the length
        // test still reads tabBg.
        if (ProjectApplication.tabBg != null && ProjectApplication.tabBg.length() > 6) {
            if (ProjectApplication.isInNightMode()) {
                Glide.with(this)
                        .asBitmap()
                        .load(ProjectApplication.tabBg_night)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The decoded bitmap replaces the solid color as the nav bar
                                // background whenever Glide finishes.
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                rl_nav_bar.setBackground(bitmapDrawable);
                            }
                        });
            } else {
                Glide.with(this)
                        .asBitmap()
                        .load(ProjectApplication.tabBg)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                rl_nav_bar.setBackground(bitmapDrawable);

                            }
                        });
            }
        }

    }

    /**
     * Reapplies the nav bar background after a theme change: an image when tabBg is longer than 8
     * characters, otherwise the color carried by the event.
     */
    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event) {
        LogUtil.d("onEvent bg = " + ProjectApplication.tabBg);
        if (ProjectApplication.tabBg != null && ProjectApplication.tabBg.length() > 8) {
            if (ProjectApplication.isInNightMode()) {
                Glide.with(this)
                        .asBitmap()
                        .load(ProjectApplication.tabBg_night)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                rl_nav_bar.setBackground(bitmapDrawable);
                            }
                        });
            } else {
                Glide.with(this)
                        .asBitmap()
                        .load(ProjectApplication.tabBg)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                rl_nav_bar.setBackground(bitmapDrawable);

                            }
                        });
            }
        } else {
            rl_nav_bar.setBackgroundColor(event.color);
        }
    }

    @Subscribe
    public void onNightEvent(NightModeEvent event) {
        LogUtil.d("news night");

    }

    /**
     * For a BaseActivity host only its destroyed flag is checked; for any other host the fragment
     * counts as gone when it has no activity or context, or is detached. Used to skip UI updates
     * from async callbacks.
     */
    private boolean isDestory() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            return activity.isDestroyed();
        }
        return getActivity() == null || getContext() == null || isDetached();
    }

    /**
     * Switches the search area between the plain search box and the rotating keyword view
     * according to the shared tag list and flags in ProjectApplication.
     */
    @Subscribe
    public void onChangeSearch(ChangeSearch event) {
        //修改标题
        if (ProjectApplication.searchKey != null && ProjectApplication.searchKey.trim().length() > 0) {
            TextView tv_search = rootView.findViewById(R.id.tv_search);
            tv_search.setText(ProjectApplication.searchKey);
        }

        LogUtil.d("size =" + ProjectApplication.hasbean + "---" + (ProjectApplication.tagBeans != null && ProjectApplication.tagBeans.size() > 0) + "---" + ProjectApplication.firstChange);
        // A null or empty tag list always ends with the plain search box visible and its text
        // cleared.
        if (ProjectApplication.tagBeans != null && ProjectApplication.tagBeans.size() > 0) {
            // Only this branch starts the rotation and sets the click handler, so rotation begins
            // when firstChange is true.
            if (ProjectApplication.firstChange) {
                skinTextView.setLines(1);
                skinTextView.setVisibility(View.VISIBLE);
                rl_switch.setVisibility(View.VISIBLE);
                TextView tv_search = rootView.findViewById(R.id.tv_search);
                tv_search.setText("");
                tv_search.setVisibility(View.GONE);
                skinTextView.startKeyPlay(ProjectApplication.tagBeans);
                skinTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click uses the keyword currently shown, found by the view's position
                        // in tagBeans.
                        LogUtil.d("position =" + skinTextView.getPosition() + "=-====" + ProjectApplication.tagBeans.get(skinTextView.getPosition()).getKeyword());
                        String keyword = "";
                        // Falls back to the alias only when the keyword equals the empty string; a
                        // null keyword is passed on as null.
                        if (TextUtils.equals(ProjectApplication.tagBeans.get(skinTextView.getPosition()).getKeyword(), "")) {
                            keyword = ProjectApplication.tagBeans.get(skinTextView.getPosition()).getAlias();
                        } else {
                            keyword = ProjectApplication.tagBeans.get(skinTextView.getPosition()).getKeyword();
                        }
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewsSearchActivity.class);
                        intent.putExtra("from", "news");//从什么页面进字入
                        intent.putExtra("keyword", keyword);
                        intent.putExtra("keywordId", ProjectApplication.tagBeans.get(skinTextView.getPosition()).getKeywordId());
                        IntentUtil.startIntent(getContext(), intent);
                    }
                });
            } else {
                skinTextView.setVisibility(View.GONE);
                rl_switch.setVisibility(View.GONE);
                TextView tv_search = rootView.findViewById(R.id.tv_search);
                tv_search.setText("");
                tv_search.setVisibility(View.VISIBLE);
            }
            // hasbean forces the keyword view visible even when the branch above hid it, without
            // starting rotation.
            if (ProjectApplication.hasbean) {
                skinTextView.setVisibility(View.VISIBLE);
                rl_switch.setVisibility(View.VISIBLE);
                TextView tv_search = rootView.findViewById(R.id.tv_search);
                tv_search.setText("");
                tv_search.setVisibility(View.GONE);
            }
        } else {
            skinTextView.setVisibility(View.GONE);
            rl_switch.setVisibility(View.GONE);
            TextView tv_search = rootView.findViewById(R.id.tv_search);
            tv_search.setText("");
            tv_search.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reloads the channel list and rebuilds both adapters, then selects a page. The event's
     * channel id is fixed in the callback when the request is made.
     */
    @Subscribe
    public void onChannelChange(ChannelChangeEvent event) {
        // Local class so the callback can read the event's validity flag and the fragment's views.
        class CallBack implements UseCase.UseCaseCallback<GetChannels.ResponseValues> {
            private int channelId;

            public CallBack(int channelId) {
                this.channelId = channelId;
            }

            @Override
            public void onSuccess(GetChannels.ResponseValues response) {
                // The use case answers asynchronously; if the screen is already gone the result is
                // dropped so no view of a destroyed host is touched.
                if (!isDestory()) {
                    iv_error.setVisibility(View.GONE);
                    List<ChannelBean> channelBeans = response.getMyChannels();
                    for (int i = 0; i < channelBeans.size(); i++) {
                        LogUtil.d(channelBeans.get(i).getClassName());
                    }
                    // A new pager adapter and a new tab adapter are built from the same list so
                    // tab index i always matches page i.
                    NewsFragmentAdapter fragmentAdapter = new NewsFragmentAdapter(mChildFragmentManager, channelBeans);
                    mViewPager.setAdapter(fragmentAdapter);
                    customNavigatorAdapter = new CustomNavigatorAdapter(channelBeans);
                    mNavigator.setAdapter(customNavigatorAdapter);
                    boolean isToTop = true;
                    // Channel id 164 always selects the first page, ignoring the previous
                    // selection.
                    if (channelId == 164) {
                        mViewPager.setCurrentItem(0);
                        mNavigator.onPageSelected(0);
                        isToTop = false;
                    } else {
                        // The loop stops at the requested id, so it wins over the previously
                        // shown channel wherever either sits in the list. A requested id counts
                        // only when event.isValid() is
                        // true.
                        for (int i = 0; i < channelBeans.size(); i++) {
                            ChannelBean channelBean = channelBeans.get(i);
                            // Example with ids [10, 20, 30]: a valid request for 20 selects index
                            // 1; a request for 40 while mCurrentChannelId is 30 selects index 2;
                            // with neither found, isToTop stays true and index 0 is selected.
                            if (event.isValid() && channelBean.getId() == channelId) {
                                // Both the pager and the navigator are told, so the tab highlight
                                // matches the page even when the pager does not report a change.
                                mViewPager.setCurrentItem(i);
                                mNavigator.onPageSelected(i);
                                isToTop = false;
                                break;
                            } else if (channelBean.getId() == mCurrentChannelId) {
                                mViewPager.setCurrentItem(i);
                                mNavigator.onPageSelected(i);
                                isToTop = false;
                            }
                        }
                        if (isToTop) {
                            mViewPager.setCurrentItem(0);
                            mNavigator.onPageSelected(0);
                        }
                    }
                    // Publishes the loaded list in ProjectApplication so other screens can read
                    // the current channels.
                    ProjectApplication.list = customNavigatorAdapter.getData();

                }
            }

            @Override
            public void onError() {
                // On failure the error image is shown, and tapping it starts another load.
                iv_error.setVisibility(View.VISIBLE);
                ToastUtil.showToast("获取频道失败,请点击重试");
            }
        }
        UseCaseHandler.getInstance().execute(mGetChannels, new GetChannels.RequestValues(true),
                new CallBack(event.channelId));
    }

    /**
     * Sticky, so a skin event posted before registration is still delivered when the fragment
     * registers in onStart.
     */
    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        if (ProjectApplication.isInNightMode()) {
            ll_title_bar.setBackgroundColor(getResources().getColor(R.color.t444444));
            iv_shade.setBackgroundResource(R.mipmap.iv_home_shade_dark);
        } else {
            ll_title_bar.setBackgroundColor(getResources().getColor(R.color.tf8f8f8));
            iv_shade.setBackgroundResource(R.mipmap.iv_home_shade);
        }
        // Unlike the theme handler, this loads the image without checking the tabBg length.
        if (ProjectApplication.isInNightMode()) {
            Glide.with(this)
                    .asBitmap()
                    .load(ProjectApplication.tabBg_night)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            rl_nav_bar.setBackground(bitmapDrawable);
                        }
                    });
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(ProjectApplication.tabBg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            rl_nav_bar.setBackground(bitmapDrawable);
                        }
                    });
        }

        // Both adapters are notified so tabs and pages are rebuilt; getTitleView reads night mode
        // on each build, so tab colors follow the new skin.
        mViewPager.getAdapter().notifyDataSetChanged();
        mNavigator.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, and again when the fragment is
        // shown in onHiddenChanged.
        registerEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds tab titles on resume so colors match the current mode; null until the first
        // successful channel load.
        if (customNavigatorAdapter != null) {
            customNavigatorAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the current page is republished to MainActivity and
        // NewListFragmentCurrentItem is posted so listeners can react to the visible page.
        if (!hidden) {
            setshowFragmentName(mViewPager.getCurrentItem());
            EventBus.getDefault().post(new NewListFragmentCurrentItem());
            registerEventBus();

        } else {
            // When hidden, each child page found by the tag equal to its channel id is told it is
            // hidden too; channels with no such fragment are skipped.
            if (mChildFragmentManager != null) {
                NewsFragmentAdapter adapter = (NewsFragmentAdapter) mViewPager.getAdapter();
                List<ChannelBean> list = adapter.getList();
                for (ChannelBean bean : list) {
                    Fragment fragment = mChildFragmentManager.findFragmentByTag(String.valueOf(bean.getId()));
                    if (fragment != null) {
                        fragment.onHiddenChanged(true);
                    }
                }
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a screen view for the news screen along with whether it is now visible.
        SmcicUtil.appViewScreen("新闻", "", "新闻", isVisibleToUser);
    }

    @Override
    protected void initCommonView(Bundle bundle) {
    }

    class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Remembers the selected channel id so the next reload in onChannelChange selects it
         * again, and publishes the page to MainActivity.
         */
        @Override
        public void onPageSelected(int position) {
            ChannelBean channelBean = ((NewsFragmentAdapter) mViewPager.getAdapter()).getList().get(position);
            mCurrentChannelId = channelBean.getId();
            setshowFragmentName(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Writes the shown page to MainActivity, e.g. position 3 of channel id 57 gives name "1-3" and
     * id "57". The position must be valid for the adapter list when that list is not empty.
     */
    private void setshowFragmentName(int position) {
        List<ChannelBean> list = ((NewsFragmentAdapter) mViewPager.getAdapter()).getList();
        if (list.size() > 0) {
            ChannelBean channelBean = ((NewsFragmentAdapter) mViewPager.getAdapter()).getList().get(position);
            MainActivity.mShowFragmentName = "1-" + position;
            MainActivity.mShowFragmentId = String.valueOf(channelBean.getId());
        }
        // When a video player exists, is not playing outside, is playing, and its page name
        // differs from the shown page, the video shrinks to a thumbnail. This check runs even when
        // the list is empty and the name was left unchanged.
        if (MainActivity.mPlusDelegate != null && !TextUtils.equals(MainActivity.mPlayFragmentName, MainActivity.mShowFragmentName)) {
            if (!MainActivity.isOutPlay) {
                if (MainActivity.mPlusDelegate.isPlay()) {
                    MainActivity.mPlusDelegate.showThumbVideo();
                }
            }
        }
    }

    /**
     * Nothing happens when the page is already current. The name is published before switching,
     * and the page listener publishes it again if the switch fires onPageSelected.
     */
    public void jumpPlayNewsFragment(int position) {
        if (mViewPager.getCurrentItem() != position) {
            setshowFragmentName(position);
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Builds one tab title per channel and the line indicator; its list is the same one given to
     * the pager adapter in onChannelChange.
     */
    class CustomNavigatorAdapter extends CommonNavigatorAdapter {

        private List<ChannelBean> mChannels;

        CustomNavigatorAdapter(List<ChannelBean> channels) {
            mChannels = channels;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero tabs.
            return mChannels == null ? 0 : mChannels.size();
        }

        public List<ChannelBean> getData() {
            return mChannels;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            final ChannelBean channelBean = mChannels.get(index);
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(getContext());
            titleView.setText(channelBean.getClassName());
            titleView.setIsScale(false);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Every index ends with 7dp padding on each side, converted to pixels for the given
            // context.
            if (index == 0) {
                int paddingLeftRight = UIUtil.dip2px(context, 7);
                titleView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            } else if (index == 1) {
                int paddingLeftRight = UIUtil.dip2px(context, 14);
                paddingLeftRight = UIUtil.dip2px(context, 7);
                titleView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            } else if (index == 2) {
                int paddingLeftRight = UIUtil.dip2px(context, 7);
                titleView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            } else {
                int paddingLeftRight = UIUtil.dip2px(context, 7);
                titleView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            }
            // By day, unselected and selected tabs use different colors; at night both use the
            // same gray, so only the indicator marks the selection.
            if (!ProjectApplication.isInNightMode()) {
                titleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.t99222222));
                titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.frg_news_list_title));
            } else {
                titleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.t666666));
                titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.t666666));
            }
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a city channel tab while it is already current posts CityNewsEvent
                    // with that channel id, letting its page react without switching pages.
                    if (channelBean.isCityClass() && mViewPager.getCurrentItem() == index) {
                        EventBus.getDefault().post(new CityNewsEvent(String.valueOf(channelBean.getId())));
                    }
                    // Publishes the page before the animated switch so MainActivity sees the
                    // target page at once.
                    setshowFragmentName(index);
                    mViewPager.setCurrentItem(index, true);
                }
            });
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            return titleView;
        }

        //自定义指示器
        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(getContext());
            // A non-empty indicatorColor must be a string Color.parseColor accepts, such as
            // #RRGGBB, or parsing throws; otherwise the stored theme color is used.
            if (ProjectApplication.indicatorColor != null && !ProjectApplication.indicatorColor.equals("")) {
                indicator.setColors(Color.parseColor(ProjectApplication.indicatorColor));
            } else {
                indicator.setColors(PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE));
            }

            // MODE_EXACTLY draws a fixed-width line of 25dp by 4dp with rounded ends, independent
            // of the title width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setRoundRadius(4);
            indicator.setLineWidth(DensityUtil.dip2px(25));
            indicator.setLineHeight(DensityUtil.dip2px(4));
            return indicator;
        }
    }

    /**
     * Jumps to the channel with the event id if it is loaded; otherwise opens the topic list
     * screen for that id and name.
     */
    @Subscribe
    public void onJumpEvent(JumpEvent jumpEvent) {
        LogUtil.d("jump =" + jumpEvent.id);
        // Before the first successful channel load there is no list, so the event is ignored
        // rather than opening a topic screen.
        if (customNavigatorAdapter == null) {
            return;
        }
        List<ChannelBean> channelBeans = customNavigatorAdapter.getData();
        boolean isNews = false;
        // The first channel with a matching id wins; the pager and the tab highlight are both
        // moved to it.
        for (int i = 0; i < channelBeans.size(); i++) {
            if (channelBeans.get(i).getId() == jumpEvent.id) {
                mViewPager.setCurrentItem(i);
                mNavigator.onPageSelected(i);
                isNews = true;
                break;
            }
        }
        if (!isNews) {
            //正常频道不存在，跳转至专题界面
            Intent intent = new Intent();
            intent.setClass(getContext(), TopicNewsListActivity.class);
            // The id is sent as a string, and fromMain "1" tells the topic screen it was opened
            // from the main screen.
            intent.putExtra("topicid", jumpEvent.id + "");
            intent.putExtra("topicname", jumpEvent.name);
            intent.putExtra("fromMain", "1");//1 表示从主界面跳转的
            IntentUtil.startIntent(getContext(), intent);
        }
    }
}
