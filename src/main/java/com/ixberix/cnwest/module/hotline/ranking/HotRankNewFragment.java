/*
 * Shows the ranking screen as a swipeable banner row above tabbed rank lists. initView finds the
 * views and asks the bound presenter for data. showListData then fills the banner pager through
 * initTopViewPager, builds one HotRankPagerFragment per rank entry, and links the tab strip to the
 * lower pager through initPager. Dragging the banner past its last item by more than a quarter
 * page and releasing opens RankNormalListActivity; the to and isJump fields hold that state until
 * onResume moves the banner back to its last item. setUserVisibleHint reports the start and end of
 * each visible period to the statistics helper.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.HotRankMainAdapter;
import com.ixberix.cnwest.adapter.HotRankPagerAdapter;
import com.ixberix.cnwest.adapter.RankPagerAdapter;
import com.ixberix.cnwest.bean.HotRankBean;
import com.ixberix.cnwest.bean.HotRankPageBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.skin.SkinTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.widget.CustomViewPager;

public class HotRankNewFragment extends BaseFragment implements HotRankContract.View, HotRankMainAdapter.PagerChangeListener {

    private HotRankContract.Presenter mPresenter;

    /**
     * Tab titles and their page fragments, kept index-aligned with the rank list of the latest
     * response.
     */
    private List<String> data = new ArrayList<>();
    private List<HotRankPagerFragment> fragments = new ArrayList<>();

    private MagicIndicator mIndicator;
    private ViewPager viewPager;
    private CommonNavigator mNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private CustomViewPager vp_rank;
    private RankPagerAdapter myAdapter;
    private HotRankBean hotRankBean;

    public HotRankNewFragment() {
        super(R.layout.frg_hot_rank);
    }

    public void bindPresenter(HotRankContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void unbindPresenter() {
        mPresenter = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the jump guard so the next swipe past the end can open the list activity again.
        isJump = false;
        // Acts only when coming back from the rank list jump: it moves the banner back to index
        // list.size() - 1 without animation and clears the marker, so later resumes leave the
        // banner alone.
        if (hotRankBean!=null && list != null && to.equals("toRank")) {
            to = "";
            vp_rank.setCurrentItem(list.size() - 1, false);
        }
    }

    @Override
    public void showLoadingFooter(boolean isshow) {

    }

    @Override
    public void refreshComplete() {

    }


    @Override
    public void showListData(List listDatas, boolean showLoadingMore) {

        // The presenter passes a one-element list that holds the whole response.
        hotRankBean = (HotRankBean) listDatas.get(0);

        initTopViewPager(hotRankBean);

        // Cleared first so that a repeated refresh replaces the tabs instead of appending to them.
        data.clear();
        fragments.clear();
        for (int i = 0; i < hotRankBean.getRankList().size(); i++) {
            data.add(hotRankBean.getRankList().get(i).getRankName());
        }

        for (int i = 0; i < data.size(); i++) {
            HotRankPagerFragment fragment = HotRankPagerFragment.newInstance(data.get(i), hotRankBean.getRankList().get(i));
            fragments.add(fragment);
        }

        // The navigator is built before the pager adapter is set; its title count reads data,
        // which is filled just above.
        initPager();

        // The child fragment manager keeps the tab pages nested inside this fragment's lifecycle.
        viewPager.setAdapter(new HotRankPagerAdapter(getChildFragmentManager(), data, fragments));
    }

    private void initPager() {
        mNavigator = new CommonNavigator(getContext());
        mNavigator.setFollowTouch(true);//是否紧跟指示器滑动
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read at call time, so the strip reflects whatever data holds when the navigator
                // asks.
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SkinTitleView colorTransitionPagerTitleView = new SkinTitleView(getContext());
                colorTransitionPagerTitleView.setText(data.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Selected and normal title colours are picked from the night mode flag each time
                // a title view is created.
                if (ProjectApplication.isInNightMode()) {
                    colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                    colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                } else {
                    colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                    colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
                }
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the lower pager to that tab, using the index
                        // captured for that title.
                        viewPager.setCurrentItem(index);
                    }
                });
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getContext());

                // The indicator colour comes from the saved theme colour preference and falls back
                // to the blue theme constant.
                int  themeColor = PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE);
                indicator.setColors(themeColor);

                // MODE_EXACTLY draws the line at the fixed 25 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4);
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }
        };
        mNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(mNavigator);
        // Forwards the lower pager's scroll and selection events to the indicator so the two move
        // together.
        ViewPagerHelper.bind(mIndicator, viewPager);
    }

    public void initTopViewPager(HotRankBean hotRankBean) {

        // Kept in a field because the page listener and onResume both measure against the banner
        // count.
        list = hotRankBean.getBanners();
        MyViewUtil.setViewRatio(getContext(), vp_rank, 16, 9);

        myAdapter = new RankPagerAdapter(hotRankBean.getBanners(), getContext());
        myAdapter.setData(list);
        vp_rank.addOnPageChangeListener(new ViewPagerOnPageChangeListener());
        vp_rank.setAdapter(myAdapter);
        vp_rank.setOffscreenPageLimit(1);
//        设置每个页卡之间的间距
        vp_rank.setPageMargin(20);
        vp_rank.setCurrentItem(1);
    }

    public class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The last selected banner index, set in onPageSelected and checked when the drag settles.
         */
        int currPosition = 0;

        /**
         * canLeft goes false while a drag starts from index list.size() - 1, and canJump records
         * whether that drag has passed a quarter page. The two animation flags take turns, so each
         * arrow rotation runs once per crossing of the threshold rather than on every scroll
         * callback.
         */
        boolean canLeft = true;
        boolean canJump = false;
        boolean isObjAnmatitor = true;
        boolean isObjAnmatitor2 = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Trace: dragging from the last banner to offset 0.3 sets canJump and, once, rotates
            // the arrow from 0 to 180 degrees and changes the hint text. Pulling back to 0.2
            // clears canJump and rotates it from 180 to 360. An offset of exactly 0 hits neither
            // branch and leaves canJump unchanged.
            if (position == (list.size() - 1)) {
                canLeft = false;
                if ((double) positionOffset > 0.25) {
                    canJump = true;

                    // The arrow and hint views are fields on the adapter; the animation runs only
                    // when both are set.
                    if (myAdapter.iv_arrow != null && myAdapter.tv_slideText != null && isObjAnmatitor) {
                        isObjAnmatitor = false;

                        //箭头旋转动画
                        ObjectAnimator animator = ObjectAnimator.ofFloat(myAdapter.iv_arrow, "rotation", 0f, 180f);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The reverse animation is armed only after this one ends, so a
                                // quick back-and-forth cannot run both rotations at once.
                                myAdapter.tv_slideText.setText("松开跳到详情");
                                isObjAnmatitor2 = true;
                            }
                        });
                        animator.setDuration(500).start();
                    }
                } else if ((double) positionOffset <= 0.25 && positionOffset > 0) {
                    canJump = false;

                    if (myAdapter.iv_arrow != null && myAdapter.tv_slideText != null && isObjAnmatitor2) {
                        isObjAnmatitor2 = false;
                        //箭头旋转动画
                        ObjectAnimator animator = ObjectAnimator.ofFloat(myAdapter.iv_arrow, "rotation", 180f, 360f);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                myAdapter.tv_slideText.setText("继续滑动跳到详情");
                                isObjAnmatitor = true;
                            }
                        });
                        animator.setDuration(500).start();
                    }
                }
            } else
                canLeft = true;
        }

        @Override
        public void onPageSelected(int position) {
            currPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 2 is ViewPager.SCROLL_STATE_SETTLING, reached after the finger lifts. Past the
            // threshold, this opens the rank list, sets the markers that onResume reads, and
            // clears canJump so the same release cannot fire twice.
            if (currPosition == (list.size() - 1) && !canLeft && canJump && state == 2) {

                isJump = true;
                to = "toRank";
                canJump = false;
                IntentUtil.startIntent(getContext(), RankNormalListActivity.class);

            }
            // Also opens the list when the selected index equals the banner count; isJump keeps
            // this from launching a second activity right after the branch above, until onResume
            // resets it.
            if (currPosition == list.size() && !isJump) {
                to = "toRank";
                IntentUtil.startIntent(getContext(), RankNormalListActivity.class);
            }
        }
    }

    /**
     * Shared by the page listener and onResume; to holds "toRank" from the launch until the next
     * onResume.
     */
    private boolean isJump = false;
    private String to = "";

    private boolean isStatics = false;//是否统计过

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Trace: the first visible call sets isStatics and reports a start, and a later hidden
        // call reports the end and clears the flag, so an end is sent only after a start. Repeated
        // visible calls each report another start.
        if (!isStatics && visible) {
            isStatics = true;
        }
        if (isStatics)
            if (visible) {
//访问开始
                SmcicUtil.appViewScreen("排行", "", "", "排行", true);
            } else {
//访问结束
                isStatics = false;
                SmcicUtil.appViewScreen("排行", "", "", "排行", false);
            }
    }

    private List<NewsListBean> list = new ArrayList<>();

    @Override
    public void pagerChange(int position) {

    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showNoMore() {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        vp_rank = (CustomViewPager) findViewById(R.id.vp_rank);

        // The presenter must already be bound because the request is made directly here; its
        // callback reaches showListData only after the views above are found.
        mPresenter.refreshData(1, "");
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

}
