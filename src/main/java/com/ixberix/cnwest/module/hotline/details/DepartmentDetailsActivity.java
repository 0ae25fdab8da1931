/*
 * Shows one department's profile page. The org id from the intent goes to the presenter, and its
 * callback fills the header (avatar or initial, name, counters, follow state) and builds one tab
 * and one pager fragment for each entry in the returned list. The follow label also works as a
 * toggle: its selected state decides between subscribe and unsubscribe, and the presenter's
 * onSubscribe and onUnSubscribe callbacks keep that state in step. When the app bar collapses past
 * a fixed offset, the transparent toolbar becomes a titled, solid one. Pull to refresh repeats the
 * same request, and an EventBus picture event opens a full-screen image viewer that also takes
 * back presses.
 */
package com.ixberix.cnwest.module.hotline.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.TopicDetailsPagerAdapter;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.cnwest.module.hotline.search.HotSearchActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.util.CircleImageView;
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
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements DepartmentDetailsUi so the presenter can report results through onDepartmentDetails,
 * onSubscribe, onUnSubscribe and fail.
 */
public class DepartmentDetailsActivity extends BaseSlideCloseActivity implements DepartmentDetailsUi {
    private DepartmentDetailsPresenter presenter;
    /**
     * Holds the tab titles, kept index-aligned with fragments and rebuilt from scratch on every
     * details response; the navigator adapter reads its size at call time.
     */
    private List<String> data = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the first details response arrives; the app bar listener checks it before showing
     * the title.
     */
    private DepartmentDetailsBean.OrgInfoBean orgInfo;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_type)
    SkinTextView tvType;
    @BindView(R.id.tv_name)
    SkinTextView tvName;
    @BindView(R.id.tv_des)
    SkinTextView tvDes;
    @BindView(R.id.tv_ly)
    SkinTextView tvLy;
    @BindView(R.id.tv_sl)
    SkinTextView tvSl;
    @BindView(R.id.bj)
    SkinTextView bj;
    @BindView(R.id.tv_bjl)
    SkinTextView tvBjl;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    SkinTextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indicator)
    SkinMagicIndicator indicator;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.sp)
    SmartRefreshLayout sp;
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;
    @BindView(R.id.night_bg)
    View night_bg;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.rl_top_bg)
    RelativeLayout rl_top_bg;
    @BindView(R.id.iv_watcher)
    ImageWatcher imageWatcher;
    @BindView(R.id.tv_during_time)
    TextView tvDurignTime;

    private SmartRefresh smartRefresh;
    /**
     * Org id read from the launching intent, 0 when the extra is absent; refresh, follow and
     * unfollow all reuse it.
     */
    private int mOrgId;

    public DepartmentDetailsActivity() {
        super(R.layout.activity_department_details);
    }
    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onPic receives PicEvent posts while
        // the activity is alive.
        EventBus.getDefault().register(this);
        // Both branches hide the navigation bar, go full screen and use dark status bar icons;
        // only the navigation bar colour depends on night mode.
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

    @Override
    protected void getData() {
        night_bg.setVisibility(ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE);
        // The offset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. If DensityUtil.dip2px(180) returns 540, an offset of -300 keeps the toolbar
        // transparent and untitled. An offset of -600 shows the org name on an opaque background
        // and selects the back and search icons so their selected-state look applies.
        appBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int i) -> {
            if (i > -DensityUtil.dip2px(180)) {
                tvTitle.setText("");
                toolbar.setBackgroundResource(R.color.transparent);
                ivBack.setSelected(false);
                ivSearch.setSelected(false);
            } else {
                // Before the first response there is no name to show, so the toolbar is left as it
                // was.
                if (orgInfo != null) {
                    tvTitle.setText(orgInfo.getName());
                    if (ProjectApplication.isInNightMode()) {
                        toolbar.setBackgroundResource(R.color.t373737);
                    } else {
                        toolbar.setBackgroundResource(R.color.common_background);
                    }
                    ivBack.setSelected(true);
                    ivSearch.setSelected(true);
                }
            }
        });
        presenter = new DepartmentDetailsPresenter(this);
        // Top padding equal to the status bar height keeps the toolbar content clear of the status
        // bar, since the window runs full screen.
        toolbar.setPadding(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        //表头view
        MyViewUtil.setViewLayoutParams(rl_top_bg, 0, DensityUtil.dip2px(236) + Constants.STATUS_BAR_HEIGHT);

        mOrgId = getIntent().getIntExtra("orgId", 0);
        // The second argument is 1 both here and in the refresh listener.
        presenter.getDepartmentDetails(mOrgId, 1);

        smartRefresh = new SmartRefresh(sp);
        // Refresh reloads the same org; onDepartmentDetails or fail closes the refresh indicator.
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getDepartmentDetails(mOrgId, 1);
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading overlay stays visible until onDepartmentDetails or fail hides it.
        list_loding_base.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent();
                intent.setClass(this, HotSearchActivity.class);
                intent.putExtra("from", "main");
                IntentUtil.startIntent(this, intent);
                break;
            case R.id.tv_type:

                // Following needs a logged-in user; without one a toast is shown, the login screen
                // opens and no request is sent.
                if(ProjectApplication.getCurrentUser()==null){
                    ToastUtil.showToast("登录账号,体验更多功能");
                    IntentUtil.startIntent(this, LoginActivity.class);
                    return;
                }

                // The label's selected state mirrors the current follow state, so an unselected
                // label subscribes and a selected one unsubscribes. The label changes only when
                // the presenter confirms through onSubscribe or onUnSubscribe.
                if (!tvType.isSelected()) {
                    presenter.subscribe("org", mOrgId);
                } else {
                    presenter.unSubscribe("org", mOrgId);
                }
                break;
        }
    }

    @Override
    public void onDepartmentDetails(DepartmentDetailsBean departmentDetails) {
        // Closes the pull-to-refresh indicator when this response came from a refresh.
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        // Returns without touching any views once the bindings have been cleared, since unbind
        // sets this field to null.
        if (list_loding_base == null) {
            return;
        }
        list_loding_base.setVisibility(View.GONE);
        // Both lists are cleared before rebuilding so a refresh replaces the tabs instead of
        // appending to them.
        data.clear();
        fragments.clear();
        orgInfo = departmentDetails.getOrgInfo();

        // Without an avatar URL, the first character of the name is shown in place of the image; a
        // name starting with X shows X.
        if (TextUtils.isEmpty(orgInfo.getAvatar())) {
            tv_photo.setText(String.valueOf(orgInfo.getName().charAt(0)));
            tv_photo.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(orgInfo.getAvatar()).into(ivPhoto);
            tv_photo.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
        }

        tvName.setText(orgInfo.getName());
        tvDes.setText("认证:" + orgInfo.getDescription());
        tvLy.setText(orgInfo.getCommentsCount().getValue());
        tvSl.setText(orgInfo.getAcceptCount().getValue());
        bj.setText(orgInfo.getReplyCount().getValue());
        tvBjl.setText(orgInfo.getReplyPercent().getValue());

        // Label text and selected state are set together from the server's follow flag, and
        // onViewClicked reads the selected state to pick the request.
        tvType.setText(orgInfo.isIsAttentive() ? "已关注" : "关注");
        tvType.setSelected(orgInfo.isIsAttentive());

        tvDurignTime.setText(orgInfo.getDuringTime());

        for (int i = 0; i < departmentDetails.getList().size(); i++) {
            data.add(departmentDetails.getList().get(i).getTypeName());
        }
        // data was filled from the same list in the same order, so index i pairs each title with
        // its own list entry and fragment.
        for (int i = 0; i < data.size(); i++) {
            DepartmentDetailsPagerFragment fragment = DepartmentDetailsPagerFragment.newInstance(mOrgId, data.get(i), departmentDetails.getList().get(i));
            fragments.add(fragment);
        }
        // A new navigator and a new pager adapter are created on each response, replacing the
        // previous tabs.
        initPager();
        viewPager.setAdapter(new TopicDetailsPagerAdapter(getSupportFragmentManager(), data, fragments));
    }

    @Override
    public void onSubscribe() {
        tvType.setText("已关注");
        tvType.setSelected(true);
        ToastUtil.showCenterToast("关注成功");
    }

    @Override
    public void onUnSubscribe() {
        tvType.setText("关注");
        tvType.setSelected(false);
        ToastUtil.showCenterToast("取消关注成功");
    }

    /**
     * 初始化头部nav
     */
    private void initPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        // getCount reads data at call time, so it reflects the titles filled just before initPager
        // ran.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SkinTitleView titleView = new SkinTitleView((DepartmentDetailsActivity.this));
                titleView.setText(data.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                //修改选中、未选中、颜色
                if (ProjectApplication.isInNightMode()) {
                    titleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                    titleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                } else {
                    titleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                    titleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
                }


                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager to that tab's position.
                        viewPager.setCurrentItem(index);
                    }
                });
                titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(DepartmentDetailsActivity.this);
                // The line colour comes from the saved themeColor preference, with
                // Constants.THEME_COLOR_BLUE as the fallback.
                indicator.setColors(PreferencesUtil.getIntPreferences(DepartmentDetailsActivity.this, "themeColor", Constants.THEME_COLOR_BLUE));
                // MODE_EXACTLY draws a fixed-width line, here 30 dp wide and 4 dp tall with
                // rounded ends, instead of matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4.0f);
                indicator.setLineWidth(DensityUtil.dip2px(30));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolls and page changes to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }


    @Override
    public void fail(String msg) {
        // Hides the loading overlay and closes the refresh indicator so a failed load does not
        // leave the screen stuck loading.
        list_loding_base.setVisibility(View.GONE);
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        ToastUtil.showToast(msg);
    }

    @Subscribe
    public void onPic(PicEvent event) {
        if (imageWatcher != null) {
            LogUtil.d("show Pic  =" + event.pic);
            List<String> urls = new ArrayList<>();
            urls.add(event.pic);
            // Brought to the front so the viewer draws above the rest of the page content.
            imageWatcher.bringToFront();
            // Opens the viewer on event.pic together with the event's url list.
            imageWatcher.show(event.pic, event.urls);
        }
    }

    @Override
    public void onBackPressed() {
        // While an image viewer is bound it gets the back press first; the activity handles it
        // only when handleBackPressed returns false or no viewer is bound.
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
        // Pairs with the registration done in initCommonView.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);

        }
    }
}
