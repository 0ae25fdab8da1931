/*
 * Builds the hot tab: a nav bar offset by the status bar height with search and add buttons, and a
 * ViewPager of HotAdapter pages tied to a MagicIndicator tab strip. The strings array drives both
 * the adapter's HotIndicatorBean list and the navigator's title count. The fragment registers with
 * the event bus when its common view is set up and again whenever it is unhidden, and unregisters
 * in onDestroy. Skin and theme events, and onResume, make the navigator rebuild or recolor its
 * titles so they follow night mode and the stored theme color.
 */
package com.ixberix.cnwest.module.hotline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.HotAdapter;
import com.ixberix.cnwest.bean.HotIndicatorBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.module.home.news.search.NewsSearchActivity;
import com.ixberix.cnwest.module.hotline.issue.HotIssueActivity;
import com.ixberix.cnwest.module.hotline.search.HotSearchActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.util.MyAppUtils;
import com.ixberix.cnwest.widget.skin.SkinTitleView;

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
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class HotFragment extends BaseFragment{
    private ViewPager mViewPager;
    private MagicIndicator mIndicator;
    private CommonNavigator mNavigator;
    /**
     * Tab titles; the same length feeds the adapter list and the navigator count, keeping pages
     * and titles in step.
     */
    private String[] strings = new String[]{"新关注"};
    private LinearLayout ll_nav_bar;
    private ImageView iv_search;
    private RelativeLayout rl_add;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Holds only the title view built last by getTitleView, so onSkinChange recolors that view
     * alone.
     */
    private SkinTitleView mTitleView;

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // Registering here lets the sticky SkinChangeEvent subscription receive the last sticky
        // skin event as soon as registration happens.
        registerEventBus();
    }

    public HotFragment(){
        super(R.layout.frg_hot);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mIndicator = (MagicIndicator)rootView.findViewById(R.id.indicator);
        ll_nav_bar = (LinearLayout) rootView.findViewById(R.id.ll_nav_bar);
        rootView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick flags are dropped; otherwise the news search opens with
                // from set to news.
                if (!MyAppUtils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewsSearchActivity.class);
                    intent.putExtra("from", "news");
                    IntentUtil.startIntent(getContext(), intent);
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_nav_bar.getLayoutParams();
        // Pushes the nav bar down by Constants.STATUS_BAR_HEIGHT; the cast above needs the bar's
        // parent to be a LinearLayout, or it throws ClassCastException.
        layoutParams.topMargin = Constants.STATUS_BAR_HEIGHT;
        ll_nav_bar.setLayoutParams(layoutParams);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp_hot);
        iv_search = (ImageView)rootView.findViewById(R.id.iv_search);
        rl_add = (RelativeLayout)rootView.findViewById(R.id.rl_add);
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // when swiped away.
        mViewPager.setOffscreenPageLimit(3);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HotSearchActivity.class);
                intent.putExtra("from", "main");
                IntentUtil.startIntent(getContext(), intent);
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a hot issue needs a login: without a current user a toast is shown and
                // the login screen opens instead of HotIssueActivity.
                if (ProjectApplication.getCurrentUser()==null) {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    IntentUtil.startIntent(getContext(), LoginActivity.class);

                }else{
                    IntentUtil.startIntent(getContext(), HotIssueActivity.class);
                }

            }
        });

        FragmentManager fragmentManager = getChildFragmentManager();
        List<HotIndicatorBean> list = new ArrayList<>();
        // Each bean's id is its index in strings, e.g. 0 for the first title, so ids line up with
        // pager positions.
        for(int i=0; i<strings.length; i++){
            HotIndicatorBean bean = new HotIndicatorBean();
            bean.setId(i);
            bean.setName(strings[i]);
            list.add(bean);
        }
        final HotAdapter adapter = new HotAdapter(fragmentManager, list);
        mNavigator = new CommonNavigator(getContext());
        // The indicator follows the finger during a swipe instead of jumping once the page
        // settles.
        mNavigator.setFollowTouch(true);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // A new SkinTitleView is made on every call, including each rebuild after
                // notifyDataSetChanged.
                mTitleView = new SkinTitleView(getContext());
                mTitleView.setText(strings[index]);
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Every title gets 7dp on both sides: the bold selected title is drawn a little
                // wider than it measures, and a title with no left padding has its first word cut.
                if (index == 0){
                    int padding = UIUtil.dip2px(context,7);
                    mTitleView.setPadding(padding,0,padding,0);
                }else if(index==1){
                    int padding = UIUtil.dip2px(context,7);
                    mTitleView.setPadding(padding,0,padding,0);
                }else{
                    int padding = UIUtil.dip2px(context,7);
                    mTitleView.setPadding(padding,0,padding,0);
                }

                // Night mode uses color_666 for the selected title and color_99666 for the others;
                // day mode uses color_222 and color_99222.
                if (ProjectApplication.isInNightMode()){
                    mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                    mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                }else{
                    mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(),
                            R.color.color_222));
                    mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
                }
                mTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that title's index, captured as final
                        // for the anonymous listener.
                        mViewPager.setCurrentItem(index);
                    }
                });
                mTitleView.setGravity(Gravity.CENTER);
                return mTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getContext());
                // The line color is read from the themeColor preference each time an indicator is
                // built, defaulting to THEME_COLOR_BLUE, so rebuilding the navigator picks up a
                // new theme.
                indicator.setColors( PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE));
                // MODE_EXACTLY draws the line at the fixed 25dp width set below rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4);
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }
        };
        mNavigator.setAdapter(commonNavigatorAdapter);

        mIndicator.setNavigator(mNavigator);
        mViewPager.setAdapter(adapter);
        // Binding forwards the pager's scroll and selection events to the indicator so the strip
        // tracks swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewPager.setCurrentItem(1);
        mNavigator.onPageSelected(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("hotfragment"+hidden);
        // Registering again when the fragment is shown mirrors initCommonView; hiding does not
        // unregister, only onDestroy does.
        if (!hidden){
            registerEventBus();
        }
    }

    /**
     * onSkinChange:(皮肤变更回调)
     */
    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        // Skips the update until the navigator adapter and a title view exist, since the sticky
        // event can arrive as soon as registration happens.
        if (commonNavigatorAdapter != null&&mTitleView!=null) {
            if (ProjectApplication.isInNightMode()){
                mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
            }else{
                mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
            }
            // Re-notifying the adapter makes the navigator ask for fresh title views, which apply
            // the night-mode colors again in getTitleView.
            commonNavigatorAdapter.notifyDataSetChanged();
        }

    }
    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event){
        // Rebuilds the titles and indicator so the indicator rereads the themeColor preference;
        // this needs initView to have set mNavigator.
        mNavigator.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the titles on each resume so they reflect the current night mode and theme
        // color.
        if (commonNavigatorAdapter!=null){
            commonNavigatorAdapter.notifyDataSetChanged();
        }

    }
}
