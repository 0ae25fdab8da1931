/*
 * Screen with a banner, a tab strip holding one JiFenMainPagerFragment page per category from a
 * JiFenMainListBean, two filter spinners, and the member's number with login-dependent buttons. A
 * JiFenMainPresenter is built with this activity as its JiFenMainUi and reports back through three
 * callbacks. onJiFenDetails rebuilds the lists, fragments, tabs and spinner contents; updateStore
 * refreshes only the member number and login views; fail ends loading with a toast. The spinner
 * listeners send each choice to the fragment on the current page, but only once fragments exist.
 * Pull-to-refresh, and onResume once fragments exist, call presenter.updateStore. An EventBus
 * subscription, ended in onDestroy, opens pictures in the ImageWatcher.
 */
package com.ixberix.cnwest.module.mine.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.TopicDetailsPagerAdapter;
import com.ixberix.cnwest.adapter.jifen.JiFenPagerAdapter;
import com.ixberix.cnwest.adapter.jifen.JiFenSpinnerAdapter;
import com.ixberix.cnwest.adapter.jifen.SortSpinnerAdapter;
import com.ixberix.cnwest.bean.JiFenMainListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.cnwest.module.mine.jifen.convert.ConvertMainActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.skin.SkinMagicIndicator;
import com.ixberix.cnwest.widget.skin.SkinTextView;
import com.ixberix.cnwest.widget.skin.SkinTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.BannerPager;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JiFenMainActivity extends BaseSlideCloseActivity implements JiFenMainUi, OnCustomClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_me_login)
    TextView tv_me_login;
    @BindView(R.id.tv_me)
    TextView tv_me;
    @BindView(R.id.tv_me_num)
    TextView tv_me_num;
    @BindView(R.id.tv_duihuan)
    TextView tv_duihuan;
    @BindView(R.id.vp)
    BannerPager vp;

    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;

    private ImageView sort_iv_jifen;

    private int mOrgId;

    @BindView(R.id.jifen_spinner)
    Spinner jifen_spinner;

    @BindView(R.id.sort_spinner)
    Spinner sort_spinner;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;

    @BindView(R.id.iv_watcher)
    ImageWatcher imageWatcher;

    @BindView(R.id.tv_title)
    SkinTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Wraps the SmartRefreshLayout sp and is created in getData. Each result callback closes it if
     * a refresh is still running.
     */
    private SmartRefresh smartRefresh;

    @BindView(R.id.sp)
    SmartRefreshLayout sp;

    @BindView(R.id.rl_top_bg)
    RelativeLayout rl_top_bg;

    private JiFenPagerAdapter discoveryBannerAdapter;

    @BindView(R.id.night_bg)
    View night_bg;


    @BindView(R.id.indicator)
    SkinMagicIndicator indicator;


    public JiFenMainActivity() {
        super(R.layout.activity_jifen_details );
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // Registers this activity for PicEvent delivery to onPic; onDestroy removes the
        // registration.
        EventBus.getDefault().register( this );
        // Only the navigation bar colour differs between night mode and day mode.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarColor(R.color.t373737)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarColor(R.color.white)
                    .fullScreen(true)
                    .init();
        }
    }

    private JiFenMainPresenter presenter;
    /**
     * Tab titles, one per entry of bean.getList(), kept in the same order as fragments so that
     * index i names fragment i. The navigator in initPager reads this list's size live.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Backs jiFenSpinnerAdapter: the two fixed entries come first, followed by the integral levels
     * of the first list entry once details arrive.
     */
    private List<String> spinnerData = new ArrayList<>();
    /**
     * Backs sortSpinnerAdapter and starts with one entry tagged "default". onJiFenDetails clears
     * it without re-adding that entry, so a bean with no sort types leaves the sort spinner empty.
     */
    private List<JiFenMainListBean.SortBean> sortData = new ArrayList<>();
    private List<JiFenMainListBean.BannerData> pagerData = new ArrayList<>();
    private JiFenSpinnerAdapter jiFenSpinnerAdapter;
    private SortSpinnerAdapter sortSpinnerAdapter;
    /**
     * Empty until onJiFenDetails fills it. onResume and both spinner listeners treat a non-empty
     * list as the sign that details have loaded.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void getData() {
        night_bg.setVisibility( ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE );
        presenter = new JiFenMainPresenter( this );
        // First full load, using the same arguments that the refresh path and onResume pass to
        // updateStore.
        presenter.getDepartmentDetails( 0, 1, "", "" );
        smartRefresh = new SmartRefresh( sp );
        smartRefresh.setOnRefreshListener( new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only calls updateStore, which changes the member number and
                // login views. The banner, tabs and spinners keep their contents.
                presenter.updateStore( 0, 1, "", "" );
            }
        } );
        // The jifen spinner listener compares against these two exact strings, and onJiFenDetails
        // re-adds them. Any change here must be made in all three places.
        spinnerData.add( "全部积分" );
        spinnerData.add( "我能兑换" );
        JiFenMainListBean.SortBean sortBean = new JiFenMainListBean.SortBean();
        sortBean.setName( "默认排序" );
        sortBean.setTag( "default" );
        sortBean.setShow( true );
        sortData.add( sortBean );

        // Same four-view login toggle as updateStore: with no current user, only the login prompt
        // is shown.
        if (ProjectApplication.getCurrentUser() != null) {
            tv_me_login.setVisibility( View.GONE );
            tv_me.setVisibility( View.VISIBLE );
            tv_me_num.setVisibility( View.VISIBLE );
            tv_duihuan.setVisibility( View.VISIBLE );
        } else {
            tv_me_login.setVisibility( View.VISIBLE );
            tv_me.setVisibility( View.GONE );
            tv_me_num.setVisibility( View.GONE );
            tv_duihuan.setVisibility( View.GONE );
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading cover stays up until onJiFenDetails or fail hides it.
        list_loding_base.setVisibility( View.VISIBLE );
        // The adapters receive the spinnerData and sortData lists themselves. onJiFenDetails
        // refills those lists in place and then calls notifyDataSetChanged.
        jiFenSpinnerAdapter = new JiFenSpinnerAdapter( spinnerData, this );
        sortSpinnerAdapter = new SortSpinnerAdapter( sortData, this );
        jifen_spinner.setAdapter( jiFenSpinnerAdapter );
        sort_spinner.setAdapter( sortSpinnerAdapter );
        jifen_spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.d( "data = " + spinnerData.get( i ) );
                // Maps the chosen entry to the value sent to the page. With the default myStr,
                // picking the second entry sends "0-500" and the first entry sends an empty
                // string. Any level added from the bean is sent unchanged.
                String jiFenQujian = spinnerData.get( i );
                if (jiFenQujian.equals( "我能兑换" )) {
                    jiFenQujian = myStr;
                }
                if (jiFenQujian.equals( "全部积分" )) {
                    jiFenQujian = "";
                }
                // The view is the selected item's view from the adapter. Its arrow is shown
                // whenever a choice is made. The view is null when the spinner reports the
                // selection while it re-measures after its data changed.
                if (view != null) {
                    ImageView iv_jiantou = view.findViewById( R.id.iv_jiantou );
                    iv_jiantou.setVisibility( View.VISIBLE );
                }
                LogUtil.d( "data = " + fragments.size() );
                if (fragments.size() > 0) {
                    // Only the page currently shown gets the new filter. The cast holds because
                    // onJiFenDetails fills fragments with JiFenMainPagerFragment instances only.
                    JiFenMainPagerFragment fragment = (JiFenMainPagerFragment) fragments.get( viewPager.getCurrentItem() );
                    fragment.setJiFenQuJian( jiFenQujian );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        } );
        sort_spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.d( "data = " + sortData.get( i ) );
                // The page receives the entry's tag, such as "default" for the built-in entry, not
                // its displayed name.
                JiFenMainListBean.SortBean s = sortData.get( i );
                if (view != null) {
                    ImageView iv_jiantou = view.findViewById( R.id.iv_jiantou );
                    iv_jiantou.setVisibility( View.VISIBLE );
                }
                LogUtil.d( "data = " + fragments.size() );
                if (fragments.size() > 0) {
                    JiFenMainPagerFragment fragment = (JiFenMainPagerFragment) fragments.get( viewPager.getCurrentItem() );
                    fragment.setJiFenSort( s.getTag() );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        } );
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        // The bars are set up full screen in initCommonView, so the top bar is pushed down by the
        // status bar height to stay clear of it.
        params.setMargins( 0, Constants.STATUS_BAR_HEIGHT, 0, 0 );
        rl_top.setLayoutParams( params );
        MyViewUtil.setViewRatio( this, vp, 10, 3 );
        // The banner adapter starts with an empty list; onJiFenDetails later appends the bean's
        // banners to the adapter's own list.
        discoveryBannerAdapter = new JiFenPagerAdapter( new ArrayList<JiFenMainListBean.BannerData>(), this );
        vp.setAdapter( discoveryBannerAdapter );
    }

    /**
     * Value sent in place of the second jifen spinner entry. Each onJiFenDetails replaces it with
     * the member data's getiCanBuy.
     */
    private String myStr = "0-500";

    @OnClick({R.id.iv_back, R.id.tv_me_login, R.id.tv_duihuan})
    public void onViewClicked(View view) {
        // The login button, and the exchange button when no user is signed in, both show the same
        // toast and open LoginActivity.
        switch (view.getId()) {
            case R.id.tv_me_login:
                ToastUtil.showToast( "登录账号,体验更多功能" );
                IntentUtil.startIntent( this, new Intent( this, LoginActivity.class ) );
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_duihuan:
                if (ProjectApplication.getCurrentUser() != null) {
                    Intent intent = new Intent();
                    intent.setClass( this, ConvertMainActivity.class );
                    IntentUtil.startIntent( this, intent );
                } else {
                    ToastUtil.showToast( "登录账号,体验更多功能" );
                    IntentUtil.startIntent( this, new Intent( this, LoginActivity.class ) );
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips any resume before onJiFenDetails has built fragments. Later resumes, such as
        // returning from LoginActivity or ConvertMainActivity, refresh the member number and login
        // views.
        if (fragments != null && fragments.size() > 0) {
            presenter.updateStore( 0, 1, "", "" );
        }
    }

    @Override
    public void onJiFenDetails(JiFenMainListBean bean) {
        // Any running refresh is closed first so the pull-to-refresh header does not stay open
        // after a full rebuild.
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        list_loding_base.setVisibility( View.GONE );
        data.clear();
        fragments.clear();
        pagerData.clear();
        // The clear above empties the old list object; the field then points at the bean's banner
        // list.
        pagerData = bean.getBanner();
        spinnerData.clear();
        sortData.clear();
        spinnerData.add( "全部积分" );
        spinnerData.add( "我能兑换" );
        // Choosing the second jifen spinner entry later sends this value.
        myStr = bean.getMemberData().getiCanBuy();

        if (discoveryBannerAdapter != null) {
            discoveryBannerAdapter.getData().addAll( pagerData );
            discoveryBannerAdapter.notifyDataSetChanged();
        }
        tv_me_num.setText( bean.getMemberData().getIntegral() + "" );

        for (int i = 0; i < bean.getList().size(); i++) {
            data.add( bean.getList().get( i ).getTypeName() );
        }

        // Builds one fragment per list entry from the entry at the same index as its title. This
        // keeps data and fragments aligned for TopicDetailsPagerAdapter.
        for (int i = 0; i < data.size(); i++) {
            JiFenMainPagerFragment jiFenMainPagerFragment = JiFenMainPagerFragment.newInstance( bean.getList().get( i ).getCateId(), data.get( i ), bean.getList().get( i ) );
            fragments.add( jiFenMainPagerFragment );
        }
        // initPager runs before the pager gets its adapter. The navigator takes its count and
        // titles from data, and ViewPagerHelper.bind links it to viewPager.
        initPager();
        TopicDetailsPagerAdapter adapter = new TopicDetailsPagerAdapter( getSupportFragmentManager(), data, fragments );
        viewPager.setAdapter( adapter );

        if (bean.getList() != null && bean.getList().size() > 0) {
            // Levels come from the first list entry only, whichever page is selected. The
            // drop-down is shifted 44dp down.
            spinnerData.addAll( bean.getList().get( 0 ).getIntegralLevels() );
            jifen_spinner.setDropDownVerticalOffset( DensityUtil.dip2px( 44 ) );
        }
        if (bean.getSortType() != null && bean.getSortType().size() > 0) {
            sortData.addAll( bean.getSortType() );
            sort_spinner.setDropDownVerticalOffset( DensityUtil.dip2px( 44 ) );
        }
        // Both spinner adapters are notified only after both lists are fully rebuilt.
        jiFenSpinnerAdapter.notifyDataSetChanged();
        sortSpinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateStore(JiFenMainListBean bean) {
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        // A null bean or missing member data leaves the shown number unchanged. Login visibility
        // is still re-evaluated below.
        if (bean != null && bean.getMemberData() != null) {
            tv_me_num.setText( bean.getMemberData().getIntegral() + "" );
        }
        if (ProjectApplication.getCurrentUser() != null) {
            tv_me_login.setVisibility( View.GONE );
            tv_me.setVisibility( View.VISIBLE );
            tv_me_num.setVisibility( View.VISIBLE );
            tv_duihuan.setVisibility( View.VISIBLE );
        } else {
            tv_me_login.setVisibility( View.VISIBLE );
            tv_me.setVisibility( View.GONE );
            tv_me_num.setVisibility( View.GONE );
            tv_duihuan.setVisibility( View.GONE );
        }
    }

    private void initPager() {
        // Builds the tab strip above viewPager. Its title count and text come from the data field.
        CommonNavigator commonNavigator = new CommonNavigator( this );
        commonNavigator.setFollowTouch( true );
        commonNavigator.setAdapter( new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SkinTitleView titleView = new SkinTitleView( JiFenMainActivity.this );
                titleView.setText( data.get( index ) );
                titleView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 17 );
                if (ProjectApplication.isInNightMode()) {
                    // Tab text colours depend on night mode, which is read each time a title view
                    // is built.
                    titleView.setSelectedColor( ContextCompat.getColor( ProjectApplication.getInstance(), R.color.color_666 ) );
                    titleView.setNormalColor( ContextCompat.getColor( ProjectApplication.getInstance(), R.color.color_99666 ) );
                } else {
                    titleView.setSelectedColor( ContextCompat.getColor( ProjectApplication.getInstance(), R.color.color_222 ) );
                    titleView.setNormalColor( ContextCompat.getColor( ProjectApplication.getInstance(), R.color.color_99222 ) );
                }
                titleView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click only moves the pager; the indicator follows through the
                        // binding made at the end of initPager.
                        viewPager.setCurrentItem( index );
                    }
                } );
                titleView.setGravity( Gravity.CENTER );
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator( JiFenMainActivity.this );
                // The line colour is the saved themeColor preference, falling back to
                // Constants.THEME_COLOR_BLUE when none is stored.
                indicator.setColors( PreferencesUtil.getIntPreferences( JiFenMainActivity.this, "themeColor", Constants.THEME_COLOR_BLUE ) );
                indicator.setMode( LinePagerIndicator.MODE_EXACTLY );
                indicator.setRoundRadius( 4f );
                indicator.setLineWidth( DensityUtil.dip2px( 30 ) );
                indicator.setLineHeight( DensityUtil.dip2px( 4 ) );
                return indicator;
            }
        } );
        indicator.setNavigator( commonNavigator );
        ViewPagerHelper.bind( indicator, viewPager );
    }

    @Override
    public void fail(String msg) {
        // Hides the loading cover and ends any refresh, so a failed load does not leave the screen
        // covered or the header open.
        list_loding_base.setVisibility( View.GONE );
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        ToastUtil.showToast( msg );
    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onCustomerListener(View view, int position) {

    }

    /**
     * Receives PicEvent posts between initCommonView and onDestroy. The watcher is brought to the
     * front so it draws over the rest of the layout.
     */
    @Subscribe
    public void onPic(PicEvent event) {

        if (imageWatcher != null) {
            LogUtil.d( "show Pic  =" + event.pic );
            final List<String> data = new ArrayList<>();
            data.add( event.pic );
            imageWatcher.bringToFront();
            imageWatcher.show( event.pic, event.urls );
        }

    }

    @Override
    public void onBackPressed() {
        // The image watcher gets the back press first. The activity handles it only when the
        // watcher reports it did not, or when there is no watcher.
        if (imageWatcher != null) {
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while still registered, pairing with the register call in
        // initCommonView.
        if (EventBus.getDefault().isRegistered( this )) {
            EventBus.getDefault().unregister( this );
        }
    }
}
