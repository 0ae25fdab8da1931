/*
 * Shows the live-video section as a tab bar (MagicIndicator driven by a CommonNavigator) over a
 * ViewPager of channel pages. initView installs empty adapters so the bar and pager can be bound
 * at once, then onChannelChange runs the GetVideoChannel use case asynchronously. On success the
 * channels become one ChannelBean list that backs both a new pager adapter and a new navigator
 * adapter, so tab i always matches page i. On failure an error image appears, and tapping it hides
 * the image and retries. currentId follows the selected channel, and hiding the fragment is passed
 * on to child pages found by channel-id tag.
 */
package com.ixberix.cnwest.module.online.video;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.OnLineVideoFragmentAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.VideoChannelBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.module.online.video.usecase.GetVideoChannel;
import com.ixberix.cnwest.util.stastics.SmcicUtil;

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
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * 功能:在线直播fragment
 */
public class OnLineVideoFragment extends BaseFragment {


    /**
     * Navigator whose adapter is swapped for a CustomNavigatorAdapter each time channels load.
     */
    private CommonNavigator mNavigator;
    private MagicIndicator mIndicator;
    private FragmentManager mChildFragmentManager;

    //子TAB
    private GetVideoChannel mGetChannels = new GetVideoChannel();


    /**
     * Id of the selected channel: set to the first channel after a load, then updated by
     * CustomPageChangeListener on each page change.
     */
    private int currentId;

    /**
     * Null until the first successful channel load; it shares its list with the pager's adapter.
     */
    private CustomNavigatorAdapter customNavigatorAdapter;
    private ViewPager mViewPager;

    private ImageView iv_error;

    /**
     * Single listener instance, added once in initView, so swapping pager adapters later keeps it
     * attached.
     */
    private CustomPageChangeListener mListener = new CustomPageChangeListener();

    public OnLineVideoFragment() {
        super(R.layout.frg_online_video);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports both gaining and losing visibility, passing the hint as the last argument.
        SmcicUtil.appViewScreen("直播", "", "直播", isVisibleToUser);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mChildFragmentManager = getChildFragmentManager();

        mViewPager = rootView.findViewById(R.id.vp_video);
        // Empty placeholder adapter so ViewPagerHelper.bind has a pager to attach to before the
        // channel request returns.
        mViewPager.setAdapter(new OnLineVideoFragmentAdapter(mChildFragmentManager, new ArrayList<ChannelBean>()));
        mViewPager.addOnPageChangeListener(mListener);

        iv_error = rootView.findViewById(R.id.iv_error);
        // Retry path: hide the error image first so the failure from a new attempt can show it
        // again.
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_error.setVisibility(View.GONE);
                onChannelChange();
            }
        });

        mNavigator = new CommonNavigator(getContext());
        mNavigator.setAdapter(new CustomNavigatorAdapter(new ArrayList<ChannelBean>()));
        mIndicator = rootView.findViewById(R.id.indicator);
        // The cast requires the indicator's parent to be a LinearLayout; the top margin moves the
        // tab bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
        layoutParams.topMargin = Constants.STATUS_BAR_HEIGHT;
        mIndicator.setLayoutParams(layoutParams);
        mIndicator.setNavigator(mNavigator);
        // Forwards pager scroll and selection to the indicator; tab taps go the other way through
        // the title views' click listener.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        onChannelChange();
    }

    /**
     * Titles are rebuilt so colors read in getTitleView (night mode) and getIndicator (theme
     * color) reflect any change made while away.
     */
    public void onResume() {
        super.onResume();
        if (customNavigatorAdapter != null) {
            customNavigatorAdapter.notifyDataSetChanged();
        }
    }

    public void onSkinEvent(SkinChangeEvent event) {
        LogUtil.d("online skin");
        // Colors are only read when title and indicator views are created, so a skin change must
        // rebuild them.
        mIndicator.getNavigator().notifyDataSetChanged();
        mViewPager.getAdapter().notifyDataSetChanged();
        mNavigator.getAdapter().notifyDataSetChanged();
        customNavigatorAdapter.notifyDataSetChanged();
    }

    /**
     * For a BaseActivity host only its destroyed state counts; otherwise a missing activity or
     * context, or detachment, counts as gone.
     */
    private boolean isDestory() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).isDestroyed();
        } else {
            return getActivity() == null || getContext() == null || isDetached();
        }
    }


    public void onChannelChange() {
        UseCaseHandler.getInstance().execute(mGetChannels, new GetVideoChannel.RequestValues(false), new UseCase.UseCaseCallback<GetVideoChannel.ResponseValues>() {
            @Override
            public void onSuccess(GetVideoChannel.ResponseValues response) {
                // The callback can arrive after the screen is torn down; touching views then is
                // skipped.
                if (isDestory()) {
                    return;
                }
                iv_error.setVisibility(View.GONE);
                List<VideoChannelBean> listVideoChannelBean = response.getMyChannels();
                // A null list leaves the current adapters in place; an empty list installs empty
                // adapters and keeps the old currentId.
                if (listVideoChannelBean != null) {
                    List<ChannelBean> list = new ArrayList<ChannelBean>();
                    for (int i = 0; i < listVideoChannelBean.size(); i++) {
                        // Each channel keeps its id and name; the 1 and -1 are passed as given for
                        // every channel.
                        list.add(new ChannelBean(listVideoChannelBean.get(i).getId(), listVideoChannelBean.get(i).getName(), 1, -1));
                    }
                    if (listVideoChannelBean.size() > 0) {
                        // Example: channel ids 5 and 8 give currentId 5, matching page 0 that the
                        // new adapter shows first.
                        currentId = listVideoChannelBean.get(0).getId();
                    }
                    OnLineVideoFragmentAdapter adapter = new OnLineVideoFragmentAdapter(mChildFragmentManager,
                            list);
                    // A fresh adapter replaces the old one instead of updating it, and the same
                    // list instance backs the tab adapter below.
                    mViewPager.setAdapter(adapter);

                    customNavigatorAdapter = new CustomNavigatorAdapter(list);
                    mNavigator.setAdapter(customNavigatorAdapter);
                }
            }

            @Override
            public void onError() {
                // The error image stays visible until tapped, which retries the request.
                iv_error.setVisibility(View.VISIBLE);
                ToastUtil.showToast("获取频道失败,请点击重试");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, everything is redrawn; when hidden, only the hidden state is forwarded
        // to child pages.
        if (hidden == false) {
            mIndicator.getNavigator().notifyDataSetChanged();
            mViewPager.getAdapter().notifyDataSetChanged();
            mNavigator.getAdapter().notifyDataSetChanged();
            if (customNavigatorAdapter != null)
                customNavigatorAdapter.notifyDataSetChanged();
        } else {
            if (mChildFragmentManager != null) {
                // The cast holds because initView and onChannelChange only ever install
                // OnLineVideoFragmentAdapter.
                OnLineVideoFragmentAdapter adapter = (OnLineVideoFragmentAdapter)mViewPager.getAdapter();
                List<ChannelBean> list = adapter.getList();
                for (ChannelBean tab : list){
                    // Child pages are looked up by the string form of their channel id; channels
                    // with no fragment under that tag are skipped.
                    Fragment mNewsListFragment = mChildFragmentManager.findFragmentByTag(String.valueOf(tab.getId()));
                    if (mNewsListFragment != null) {
                        mNewsListFragment.onHiddenChanged(hidden);
                    }
                }
            }
        }
    }


    class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            OnLineVideoFragmentAdapter adapter = (OnLineVideoFragmentAdapter) mViewPager.getAdapter();
            // The position indexes the adapter's channel list, the same list that orders the tabs.
            ChannelBean channelBean = adapter.getList().get(position);
            currentId = channelBean.getId();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Builds one title view per channel plus a shared line indicator; a null list counts as zero
     * tabs.
     */
    class CustomNavigatorAdapter extends CommonNavigatorAdapter {

        private List<ChannelBean> mChannels;

        public CustomNavigatorAdapter(List<ChannelBean> channels) {
            this.mChannels = channels;
        }

        public int getCount() {
            return mChannels == null ? 0 : mChannels.size();
        }

        public IPagerTitleView getTitleView(Context context, final int index) {
            ChannelBean channelBeanClass = mChannels.get(index);
            ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(getContext());
            simplePagerTitleView.setText(channelBeanClass.getClassName());
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Padding by position: index 0 gets none, index 1 gets 15dp on each side, and later
            // tabs get 7dp on each side.
            if (index == 0) {
                simplePagerTitleView.setPadding(0, 0, 0, 0);
            } else if (index == 1) {
                int padding = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
            } else {
                int padding = UIUtil.dip2px(context, 7);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
            }
            // In night mode the normal and selected colors are the same grey; in day mode the
            // selected title is darker than the others.
            if (ProjectApplication.isInNightMode()) {
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.t666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.t666666));
            } else {
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
            }

            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tab selects the page at the same index, which the bound indicator
                    // then follows.
                    mViewPager.setCurrentItem(index);
                }
            });
            simplePagerTitleView.setGravity(Gravity.CENTER);
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(getContext());
            // Line color comes from the stored "themeColor" preference, with the blue theme
            // constant as the default; in MODE_EXACTLY the line is a fixed 25dp by 4dp with
            // rounded ends.
            indicator.setColors(PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE));
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setRoundRadius(4);
            indicator.setLineWidth(DensityUtil.dip2px(25));
            indicator.setLineHeight(DensityUtil.dip2px(4));
            return indicator;
        }
    }
}
