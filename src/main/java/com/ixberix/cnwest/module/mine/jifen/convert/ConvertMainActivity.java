/*
 * Shows a swipeable screen of four order lists, one per order state, with a tab strip above them.
 * initView fills the label list, builds one ConvertMainPagerFragment per label in the same order,
 * offsets the top bar, then wires the tab strip and hands labels and fragments to the pager
 * adapter, so tab i, label i and page i always line up. The tab strip reads the same label list
 * for its count and titles, so the labels must exist before initPager runs. initCommonView only
 * sets up immersive system bars, and onDestroy drops any EventBus registration.
 */
package com.ixberix.cnwest.module.mine.jifen.convert;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.TopicDetailsPagerAdapter;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.mine.jifen.JiFenMainPresenter;
import com.ixberix.cnwest.widget.skin.SkinMagicIndicator;
import com.ixberix.cnwest.widget.skin.SkinTitleView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;

public class ConvertMainActivity extends BaseSlideCloseActivity {
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.indicator)
    SkinMagicIndicator indicator;

    /**
     * Tab labels. Each string is both the tab title and the argument the page fragment matches to
     * pick its order state, so the text must stay identical to the strings checked in
     * ConvertMainPagerFragment.
     */
    private List<String> data = new ArrayList<>();
    private SmartRefresh smartRefresh;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private JiFenMainPresenter presenter;

    private DepartmentDetailsBean.OrgInfoBean orgInfo;
    private int mOrgId;
    /**
     * Pages kept parallel to data by index; both lists go to the pager adapter, which pairs them
     * by position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The layout id is handed to the base activity rather than inflated here.
     */
    public ConvertMainActivity() {
        super(R.layout.activity_covert_list);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // Both branches set the same bar options and differ only in the navigation bar color, dark
        // in night mode and white otherwise.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true) //改变状态图片的颜色，true时是黑色的，false时是淡灰的
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)// 隐藏虚拟导航栏
                    .navigationBarColor(R.color.t373737) // 虚拟导航栏的颜色
                    .fullScreen(true)   // 全屏显示
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true) //改变状态图片的颜色，true时是黑色的，false时是淡灰的
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) // 隐藏虚拟导航栏
                    .navigationBarColor(R.color.white) // 虚拟导航栏的颜色
                    .fullScreen(true)   // 全屏显示
                    .init();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Order matters: position 0 to 3 becomes the tab and page order, and the fragment maps
        // these labels to states 0 to 3 respectively.
        data.add("全部");
        data.add("可使用");
        data.add("已使用");
        data.add("已过期");

        // One fragment per label, created up front so the adapter receives a complete list.
        for (int i = 0; i < data.size(); i++) {
            ConvertMainPagerFragment fragment = ConvertMainPagerFragment.newInstance(data.get(i));
            fragments.add(fragment);
        }

        // The cast requires rl_top to sit inside a RelativeLayout; the top margin of
        // Constants.STATUS_BAR_HEIGHT pushes the bar below the status bar area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        layoutParams.setMargins(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        rl_top.setLayoutParams(layoutParams);

        // Must run after data is filled, because the navigator adapter reads data.size() and
        // data.get(index) to build its titles.
        initPager();

        viewPager.setAdapter(new TopicDetailsPagerAdapter(getSupportFragmentManager(), data, fragments));
    }

    @Override
    protected void getData() {

    }


    /**
     * Both the back and search views route here; only the back view has an action, which closes
     * the activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                break;
        }
    }

    /**
     * Builds the tab strip: a CommonNavigator whose adapter makes one title per label and a single
     * line indicator, then binds it to viewPager so swipes move the indicator and tab taps move
     * the pager.
     */
    private void initPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the label list, so it always equals the number of pages.
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SkinTitleView simplePagerTitleView = new SkinTitleView(ConvertMainActivity.this);
                simplePagerTitleView.setText(data.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // Selected and normal title colors depend on night mode, read once when each title
                // is created.
                if (ProjectApplication.isInNightMode()) {
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                } else {
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));

                }


                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position captured when the title was built, so a tap
                        // opens the page at the same position.
                        viewPager.setCurrentItem(index);
                    }
                });

                simplePagerTitleView.setGravity(Gravity.CENTER);
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(ConvertMainActivity.this);
                // The line color comes from the saved "themeColor" preference, falling back to the
                // blue theme constant when none is stored.
                indicator.setColors(PreferencesUtil.getIntPreferences(ConvertMainActivity.this, "themeColor", Constants.THEME_COLOR_BLUE));
                // MODE_EXACTLY draws the line at the fixed width set below, 30dp, instead of
                // stretching it to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4);
                indicator.setLineWidth(DensityUtil.dip2px(30));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(indicator, viewPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when currently registered, so closing the screen never tries to
        // unregister a subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
