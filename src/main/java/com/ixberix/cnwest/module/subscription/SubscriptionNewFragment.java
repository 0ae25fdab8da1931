/*
 * Hosts the three-tab subscription screen: a ViewPager filled by SubAdapter and a MagicIndicator
 * tab strip whose titles come from strings. initView binds the strip and the pager together. For
 * each child fragment that the child FragmentManager already holds under a known tag, it also
 * constructs a presenter around that fragment. Title colours follow night mode, and the indicator
 * line follows the themeColor preference. Skin, theme and resume events make the navigator adapter
 * notify a change so that both are read again. EventBus registration happens in initCommonView and
 * again whenever the fragment is shown, and it is undone in onDestroy.
 */
package com.ixberix.cnwest.module.subscription;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.SubAdapter;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.module.subscription.follow.FollowFragment;
import com.ixberix.cnwest.module.subscription.follow.FollowPresenter;
import com.ixberix.cnwest.module.subscription.follow.usecase.GetFollow;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionPresenter;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetMatrix;
import com.ixberix.cnwest.module.subscription.newrecommend.NewsRecommendListFragment;
import com.ixberix.cnwest.module.subscription.newrecommend.NewsRecommendListPresenter;
import com.ixberix.cnwest.module.subscription.submatrix.SubscriptionMatrixFragment;
import com.ixberix.cnwest.module.subscription.usecase.SubData;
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
import net.obvitra.common.util.PreferencesUtil;

import org.greenrobot.eventbus.Subscribe;

public class SubscriptionNewFragment extends BaseFragment {


    /**
     * Tab titles in display order; their count is what getCount reports.
     */
    private String[] strings = {"推荐" ,"关注", "矩阵" };
    /**
     * Holds the title view that getTitleView built most recently, and onSkinChange recolours this
     * view before asking for a rebuild.
     */
    private SkinTitleView mTitleView;
    private ViewPager mViewPager;
    private MagicIndicator mIndicator;
    private CommonNavigator mNavigator;
    public static final String TAG = "SubscriptionFragment";
    /**
     * Kept in a field so that onSkinChange and onResume can notify it; it stays null until
     * initView runs.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;


    public SubscriptionNewFragment() {
        super(R.layout.frg_subscription_new);
    }

    @Override
    protected void initCommonView(@Nullable Bundle savedInstanceState) {
        // Registering here delivers any sticky SkinChangeEvent at once, possibly before the tab
        // strip exists, which onSkinChange guards against.
        registerEventBus();

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mIndicator = rootView.findViewById(R.id.indicator);
        // The cast requires the indicator's parent to be a LinearLayout. A top margin of the
        // status bar height places the tab strip below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
        layoutParams.topMargin = Constants.STATUS_BAR_HEIGHT;
        mIndicator.setLayoutParams(layoutParams);


        mViewPager = rootView.findViewById(R.id.vp_media);
        // A limit of 3 on each side keeps all three tab pages alive once they are created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        FragmentManager fragmentManager= getChildFragmentManager();
        SubAdapter adapter = new SubAdapter(fragmentManager);
        // A presenter is built here only when the child manager already holds a fragment under
        // this tag; otherwise this method creates nothing for that tab. The follow and matrix tabs
        // below use the same pattern.
        NewsRecommendListFragment newsRecommendListFragment = (NewsRecommendListFragment) fragmentManager.findFragmentByTag("NewsRecommendListFragment");
        if (newsRecommendListFragment != null) {
            NewsRecommendListPresenter homePresenter = new NewsRecommendListPresenter(newsRecommendListFragment);
        }
        FollowFragment followFragment = (FollowFragment) fragmentManager.findFragmentByTag("FollowFragment");
        if (followFragment != null) {
            FollowPresenter followPresenter = new FollowPresenter(followFragment, new GetFollow(), new PositionIndicator(), new SubData());
        }
        SubscriptionMatrixFragment moreSubscriptionFragment=(SubscriptionMatrixFragment) fragmentManager.findFragmentByTag("SubscriptionMatrixFragment");
        if(moreSubscriptionFragment!=null) {
            MoreSubscriptionPresenter moreSubscriptionPresenter=new MoreSubscriptionPresenter(new GetMatrix(),moreSubscriptionFragment);
        }

        mNavigator = new CommonNavigator(getContext());
        // Follow touch lets the indicator track the pager while it is being dragged.
        mNavigator.setFollowTouch(true);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {


                // Each call builds a new view, and every tab gets 18sp text and 7dp horizontal
                // padding whatever its index.
                mTitleView = new SkinTitleView(getContext());
                mTitleView.setText(strings[index]);
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                if (index == 0) {
                    int padding = UIUtil.dip2px(context, 7);
                    mTitleView.setPadding(padding, 0, padding, 0);
                } else if (index == 1) {
                    int padding = UIUtil.dip2px(context, 7);
                    mTitleView.setPadding(padding, 0, padding, 0);
                }  else {
                    int padding = UIUtil.dip2px(context, 7);
                    mTitleView.setPadding(padding, 0, padding, 0);
                }

                // Night mode is checked each time a title is built, so a rebuild through
                // notifyDataSetChanged picks up the current mode.
                if (ProjectApplication.isInNightMode()) {
                    mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                    mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                } else {
                    mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                    mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
                }
                mTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab's position, so a tap selects the matching pager page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                mTitleView.setGravity(Gravity.CENTER);
                return mTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator mSelectedIndicator = new LinePagerIndicator(getContext());
                // The line colour comes from the themeColor preference and defaults to
                // Constants.THEME_COLOR_BLUE when none is stored. It is read again each time the
                // indicator is built.
                mSelectedIndicator.setColors(PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE));
                mSelectedIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                mSelectedIndicator.setRoundRadius(4);
                // Exact mode draws a fixed line, 25dp wide and 4dp high, under the selected title
                // rather than sizing it to the title text.
                mSelectedIndicator.setLineWidth(DensityUtil.dip2px(25));
                mSelectedIndicator.setLineHeight(DensityUtil.dip2px(4));
                return mSelectedIndicator;

            }
        };
        mNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(mNavigator);
        mViewPager.setAdapter(adapter);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the strip
        // follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // These callbacks are empty, because the binding above already keeps the indicator in step
        // with the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a view of this screen to the statistics helper, together with whether it is now
        // visible to the user.
        SmcicUtil.appViewScreen("陕西号", "", "陕西号", isVisibleToUser);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers again each time the fragment is shown; in this class, unregistering happens in
        // onDestroy.
        if (!hidden) {
            registerEventBus();
        }
    }

    @Subscribe(sticky = true)
    public void onSkinChange(SkinChangeEvent event) {
        // Returns early when the tab strip isn't built yet, as when the sticky event arrives
        // during registration.
        if (commonNavigatorAdapter == null || mTitleView == null) {
            return;
        }
        if (ProjectApplication.isInNightMode()) {
            mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
            mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
        } else {
            mTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
            mTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
        }
        // Notifying makes the navigator request its title views again, and getTitleView applies
        // the current night-mode colours to each one.
        commonNavigatorAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event) {
        // A rebuild makes getIndicator read the themeColor preference again, so the line takes the
        // new theme colour.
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
        if (commonNavigatorAdapter != null) {
            // Rebuilds the titles and the indicator on return, so skin or theme changes made
            // elsewhere show up. The null check skips this until initView has created the adapter.
            commonNavigatorAdapter.notifyDataSetChanged();
        }

    }
}
