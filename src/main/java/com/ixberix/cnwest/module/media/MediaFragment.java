/*
 * Hosts the media section: a ViewPager of child fragments with a MagicIndicator tab strip above
 * it. When the view is built, it looks up child fragments that already exist by tag and attaches a
 * presenter to each one found, then builds the tab titles from the strings array and binds the
 * strip to the pager. Tab taps, page changes and MedioTabEvent bus events all move the pager. Each
 * page shown is recorded in MainActivity's static show-fragment fields, and that record decides
 * whether a playing video shrinks to a thumbnail. Hidden-state changes are passed on to the child
 * fragments, with the TV and radio pages told only when they are the current page. EventBus
 * registration starts in initCommonView and ends in onDestroy.
 */
package com.ixberix.cnwest.module.media;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MediaAdapter;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.MedioTabEvent;
import com.ixberix.cnwest.eventbus.RadioEvent;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.eventbus.TvEvent;
import com.ixberix.cnwest.model.channel.RadioChannelModelImpl;
import com.ixberix.cnwest.model.column.ColumnModelImpl;
import com.ixberix.cnwest.model.tv.TVModelImpl;
import com.ixberix.cnwest.module.media.channel.RadioChannelNewFragment;
import com.ixberix.cnwest.module.media.channel.RadioChannelPresenter;
import com.ixberix.cnwest.module.media.column.ColumnFragment;
import com.ixberix.cnwest.module.media.column.ColumnPresenter;
import com.ixberix.cnwest.module.media.column.usecase.GetColumnMainList;
import com.ixberix.cnwest.module.media.recommend.RecommendFragment;
import com.ixberix.cnwest.module.media.recommend.RecommendPresenter;
import com.ixberix.cnwest.module.media.recommend.usecase.GetRecommendVideos;
import com.ixberix.cnwest.module.media.tv.TVFragment;
import com.ixberix.cnwest.module.media.tv.TVPresenter;
import com.ixberix.cnwest.module.media.tv.usecase.GetTvPlayList;
import com.ixberix.cnwest.tiktok.TikTokFragment;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.skin.SkinTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MediaFragment extends BaseFragment {

    private MagicIndicator mIndicator;
    private CommonNavigator mNavigator;
    private ViewPager mViewPager;
    private SkinTitleView mTitleView;
    /**
     * The navigator's title count is this array's length, so each entry here adds one tab to the
     * strip.
     */
    private String[] strings = {"推荐"};
    private RadioChannelNewFragment radioChannelFragment;
    private TVFragment tvFragment;
    //当前显示的Item
    private int CurrentIndex = 0;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    public MediaFragment() {
        super(R.layout.frg_media);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        registerEventBus();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mIndicator = rootView.findViewById(R.id.indicator);
        mIndicator.setVisibility(View.INVISIBLE);
        //状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
        // The cast requires the indicator's parent to be a LinearLayout; the top margin pushes the
        // strip below the status bar.
        layoutParams.topMargin = Constants.STATUS_BAR_HEIGHT;
        mIndicator.setLayoutParams(layoutParams);

        mViewPager = rootView.findViewById(R.id.vp_media);
        // Up to three pages on each side of the current one are kept alive, so paging away does
        // not destroy the TV or radio fragments.
        mViewPager.setOffscreenPageLimit(3);

        FragmentManager fragmentManager = getChildFragmentManager();
        MediaAdapter adapter = new MediaAdapter(fragmentManager);



        // A tag lookup only finds fragments the child manager already holds, so for any tag that
        // returns null no presenter is attached here; presenters are not kept in fields.
        RecommendFragment recommendFragment = (RecommendFragment) fragmentManager.findFragmentByTag("recommend");
        if (recommendFragment != null) {
            //推荐列表
            new RecommendPresenter(recommendFragment, new GetRecommendVideos(), new PositionIndicator());
        }

        //栏目
        ColumnFragment columnFragment = (ColumnFragment) fragmentManager.findFragmentByTag("column");
        if(columnFragment != null){
            new ColumnPresenter(columnFragment, new ColumnModelImpl(), new GetColumnMainList());
        }

        // The TV and radio fragments are kept in fields; jumpToRadio later uses the radio one.
        tvFragment = (TVFragment) fragmentManager.findFragmentByTag("tv");
        if (tvFragment != null) {
            //电视直播
            new TVPresenter(tvFragment, new TVModelImpl(), new GetTvPlayList());
        }

        //广播
        radioChannelFragment = (RadioChannelNewFragment) fragmentManager.findFragmentByTag("radio_channel");
        if (radioChannelFragment != null){
            new RadioChannelPresenter(radioChannelFragment, new RadioChannelModelImpl());
        }


        mNavigator = new CommonNavigator(getContext());
        mNavigator.setFollowTouch(true);


        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Each call overwrites mTitleView, so the field ends up holding only the last
                // title built, and onSkinChange recolours only that one.
                mTitleView = new SkinTitleView(getContext());
                mTitleView.setText(strings[index]); // 标题
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                // All three branches apply the same 7dp padding on both sides.
                if (index == 0) {
                    int i = UIUtil.dip2px(context, 7);
                    mTitleView.setPadding(i, 0, i, 0);
                } else if (index == 1) {
                    int i = UIUtil.dip2px(context, 7);
                    mTitleView.setPadding(i, 0, i, 0);
                } else {
                    int i = UIUtil.dip2px(context, 7);
                    mTitleView.setPadding(i, 0, i, 0);
                }

                // Normal and selected colours are both white, so the selected tab is shown by the
                // line indicator rather than by text colour.
                mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.white));
                mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.white));

                mTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page name is recorded before switching; the pager's listener records
                        // it again when the page actually changes.
                        setshowFragmentName(index);
                        mViewPager.setCurrentItem(index);
                    }
                });
                mTitleView.setGravity(Gravity.CENTER);
                return mTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getContext());
                indicator.setColors(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.white));
                // 样式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4.0F);
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }
        };


        mNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(mNavigator);

        mViewPager.setAdapter(adapter);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
        // The page listener is only added after this line, so the initial selection has to be
        // pushed to the navigator by hand.
        mNavigator.onPageSelected(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // CurrentIndex is what onHiddenChanged uses to decide which child fragment to
                // notify.
                setshowFragmentName(position);
                CurrentIndex = position;
                // Returning to page 0 tells the tiktok child it is visible again; nothing happens
                // if that tag is not present.
                if (position == 0) {
                    TikTokFragment fragment = (TikTokFragment) getChildFragmentManager().findFragmentByTag("tiktok");
                    if (fragment != null) {
                        fragment.onHiddenChanged(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports this screen's visibility to statistics each time the hint changes, both on show
        // and on hide.
        SmcicUtil.appViewScreen("视频","","视频",isVisibleToUser);
    }

    /**
     * 跳转广播
     */
    public void jumpToRadio(String nowPlay) {
        // Both the pager and the navigator are set, because this path does not go through a tab
        // tap; the pager listener records the page name only if the page actually changes.
        mViewPager.setCurrentItem(2);
        mNavigator.onPageSelected(2);

        if (radioChannelFragment != null){
            radioChannelFragment.setNowPlay(nowPlay);
        }

    }

    @Subscribe
    public void onTabEvent(MedioTabEvent event) {
        // event.id is used directly as the page index; only ids 1 and 2 trigger a follow-up event
        // that carries the classId on to the TV or radio page.
        mViewPager.setCurrentItem(event.id);
        mNavigator.onPageSelected(event.id);
        if(event.id == 1){
            TvEvent tvEvent = new TvEvent();
            tvEvent.id = event.classId;
            EventBus.getDefault().post(tvEvent);
        }

        if(event.id == 2){
            LogUtil.d("classid = " + event.classId);
            RadioEvent radioEvent = new RadioEvent();
            radioEvent.id = event.classId;
            EventBus.getDefault().post(radioEvent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the current page is recorded once more and the bus is registered
        // again.
        if (!hidden) {
            setshowFragmentName(mViewPager.getCurrentItem());

            registerEventBus();
        }
        // On hide, the recommend and tiktok children are always told, while TV and radio are told
        // only when CurrentIndex points at them (1 and 2).
        RecommendFragment recommendFragment = (RecommendFragment) getChildFragmentManager().findFragmentByTag("recommend");
        if (hidden) {
            if (recommendFragment != null) {
                recommendFragment.onHiddenChanged(hidden);
            }

            TikTokFragment tikTokFragment = (TikTokFragment) getChildFragmentManager().findFragmentByTag("tiktok");
            if (tikTokFragment != null) {
                tikTokFragment.onHiddenChanged(hidden);
            }

            //判断当前的Item是否是电视Item
            TVFragment tvFragment = (TVFragment) getChildFragmentManager().findFragmentByTag("tv");
            if (tvFragment != null && CurrentIndex == 1) {
                tvFragment.onHiddenChanged(hidden);
            }

            //判断当前的Item是否是广播频道Item
            RadioChannelNewFragment radioChannelNewFragment = (RadioChannelNewFragment) getChildFragmentManager().findFragmentByTag("radio_channel");
            if (radioChannelNewFragment != null && CurrentIndex == 2) {
                radioChannelNewFragment.onHiddenChanged(hidden);
            }

        } else {
            //判断当前的Item是否是第一个Item
            TikTokFragment tikTokFragment = (TikTokFragment) getChildFragmentManager().findFragmentByTag("tiktok");
            // On show, only the tiktok child is notified, and only when page 0 is current.
            if (tikTokFragment != null && CurrentIndex == 0) {
                tikTokFragment.onHiddenChanged(hidden);
            }
        }
    }


    /**
     * As a sticky subscriber, this receives the last posted skin event when registering; the null
     * checks skip it if it arrives before the strip is built.
     */
    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        if ((commonNavigatorAdapter != null) && (mTitleView != null)) {
            if (ProjectApplication.isInNightMode()) {
                mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
            } else {
                mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
            }
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event) {
        // mNavigator's adapter is the same object as commonNavigatorAdapter.
        mNavigator.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    //更新Item的Fragment名
    private void setshowFragmentName(int position) {
        // Name and id get the same value, for example position 1 gives "2-1".
        MainActivity.mShowFragmentName = "2-" + position;
        MainActivity.mShowFragmentId = "2-" + position;
        // A thumbnail is shown only when a delegate exists, the playing fragment differs from the
        // one now shown, isOutPlay is false and the delegate reports it is playing.
        if (MainActivity.mPlusDelegate != null && !TextUtils.equals(MainActivity.mPlayFragmentName, MainActivity.mShowFragmentName) && !MainActivity.isOutPlay) {
            if (MainActivity.mPlusDelegate.isPlay()) {//是否在播放
                MainActivity.mPlusDelegate.showThumbVideo();
            }
        }
    }

    //跳转Item位置
    public void jumpPlayMediaFragment(int position) {
        // If the pager is already on that page, nothing is done and the show name is left
        // unchanged.
        if (mViewPager.getCurrentItem() != position) {
            setshowFragmentName(position);
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新一下样式
        if(commonNavigatorAdapter != null){
            // The strip is refreshed on every resume, once the adapter exists.
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }
}
