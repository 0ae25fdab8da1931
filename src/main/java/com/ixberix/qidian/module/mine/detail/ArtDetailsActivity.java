/*
 * Shows one media account's public page. getData reads "orgId" from the intent and asks
 * ArtDetailsPresenter for page 1. The presenter answers through the ArtDetailsUi callbacks, where
 * onDepartmentDetails rebuilds the header, the counts and one ArtDetailsPagerFragment per list
 * type, and initPager links the tab navigator to the ViewPager. data (tab titles) and fragments
 * are parallel lists read by index by both the navigator adapter and the pager adapter, so they
 * are always cleared and refilled together. Follow state is kept in tvType's selected flag.
 */
package com.ixberix.qidian.module.mine.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.ixberix.cnwest.module.home.news.search.NewsSearchActivity;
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
 * 起点号主页（访客视角）：按 intent 的 "orgId"（起点号 id）加载账号信息，每个列表类型一页（ArtDetailsPagerFragment），
 * 可关注/取消关注。从 initCommonView 到 onDestroy 注册在 EventBus 上（查看大图）。
 */
public class ArtDetailsActivity extends BaseSlideCloseActivity implements ArtDetailsUi {
    /**
     * Created in getData; the refresh listener and the follow button both send their requests
     * through it.
     */
    private ArtDetailsPresenter presenter;
    /**
     * Tab titles; entry i is the title of fragments entry i.
     */
    private List<String> data = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last loaded account info, null until the first successful page; the collapse listener and
     * follow click check it before use.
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
    @BindView(R.id.iv_magic_bg)
    ImageView iv_magic_bg;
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
    @BindView(R.id.tv_renzheng)
    ImageView iv_renzheng;

    /**
     * Assigned in getData only after the first request has been sent, which is why fail checks it
     * for null.
     */
    private SmartRefresh smartRefresh;
    //起点号ID
    private int mOrgId;

    public ArtDetailsActivity() {
        super(R.layout.activity_art_details);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // 与 onDestroy 中的反注册成对
        EventBus.getDefault().register(this);
        //设置 沉浸式状态栏模式，只有导航栏颜色随夜间模式变化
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
        // The night overlay is chosen once per load from the current mode.
        night_bg.setVisibility(ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE);
        // 展开时偏移为 0，收起时越来越负；超过 180dp 后标题栏变为实色并显示账号名
        appBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // Example: at density 3, dip2px(180) is 540 px, so an offset of -300 keeps the
            // transparent bar and -600 switches to the solid one. While orgInfo is still null,
            // collapsing changes nothing.
            if (verticalOffset > -DensityUtil.dip2px(180)) {
                tvTitle.setText("");
                toolbar.setBackgroundResource(R.color.transparent);
                ivBack.setSelected(false);
                ivSearch.setSelected(false);
                iv_magic_bg.setBackgroundResource(R.drawable.art_main_menu_bg);
            } else if (orgInfo != null) {
                iv_magic_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                tvTitle.setText(orgInfo.getName());
                if (ProjectApplication.isInNightMode()) {
                    toolbar.setBackgroundResource(R.color.t373737);
                } else {
                    toolbar.setBackgroundResource(R.color.common_background);
                }
                ivBack.setSelected(true);
                ivSearch.setSelected(true);
            }
        });
        // The presenter must exist before the first request below and before the refresh listener
        // can fire.
        presenter = new ArtDetailsPresenter(this);
        // 全屏模式下内容画在状态栏下面，标题栏和表头下移状态栏高度
        toolbar.setPadding(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        //表头view
        MyViewUtil.setViewLayoutParams(rl_top_bg, 0, DensityUtil.dip2px(236) + Constants.STATUS_BAR_HEIGHT);

        // 没有 extra 时 id 为 0；首次加载和下拉刷新都请求第 1 页
        mOrgId = getIntent().getIntExtra("orgId", 0);
        // The reply arrives as onDepartmentDetails or fail; the loading layer shown in initView
        // stays up until one of them runs.
        presenter.getDepartmentDetails(mOrgId, 1);

        smartRefresh = new SmartRefresh(sp);
        // A pull to refresh reloads page 1 for the same id, and the reply closes the refresh
        // state.
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getDepartmentDetails(mOrgId, 1);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 加载层一直显示，直到 onDepartmentDetails 或 fail 隐藏它
        list_loding_base.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Opens the search page, tagging the request with "from" = "main".
                Intent intent = new Intent();
                intent.setClass(this, NewsSearchActivity.class);
                intent.putExtra("from", "main");
                IntentUtil.startIntent(this, intent);
                break;
            case R.id.tv_type:
                // 关注需要登录，未登录时打开登录页，不发请求
                if (ProjectApplication.getCurrentUser() == null) {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    IntentUtil.startIntent(this, LoginActivity.class);
                    return;
                }
                // 数据还没回来时没有可关注的账号
                if (orgInfo == null) {
                    return;
                }
                // tvType 的选中状态即是否已关注
                if (!tvType.isSelected()) {
                    // Only a request is sent here; tvType changes in onSubscribe or onUnSubscribe
                    // once the presenter reports success.
                    presenter.subscribe(orgInfo.getMediaOpenid(), orgInfo.getName());
                } else {
                    presenter.unSubscribe(orgInfo.getMediaOpenid(), orgInfo.getName());
                }
                break;
        }
    }

    @Override
    public void onDepartmentDetails(DepartmentDetailsBean bean) {
        // The one-argument form is treated as a first page, so it always rebuilds the header and
        // tabs.
        onDepartmentDetails(bean, false);
    }

    /**
     * 第 1 页（首次加载、下拉刷新）重建表头和各列表页；更多页由各 ArtDetailsPagerFragment 自己加载，这里不处理。
     */
    @Override
    public void onDepartmentDetails(DepartmentDetailsBean bean, boolean isLoadMore) {
        // The refresh and loading layer are closed before the early return, so a null, empty or
        // load-more reply still ends both.
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        list_loding_base.setVisibility(View.GONE);
        // When the reply is unusable, the header and pages already on screen stay as they were.
        if (isLoadMore || bean == null || bean.getOrgInfo() == null) {
            return;
        }
        // 先清空标题和页面，刷新时重建而不是追加
        data.clear();
        fragments.clear();
        orgInfo = bean.getOrgInfo();

        // 认证标记："0" 未认证，"1" 黄色，"2" 蓝色
        if (TextUtils.equals(orgInfo.getMediaIsVerify(), "1")) {
            iv_renzheng.setVisibility(View.VISIBLE);
            iv_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);
        } else if (TextUtils.equals(orgInfo.getMediaIsVerify(), "2")) {
            iv_renzheng.setVisibility(View.VISIBLE);
            iv_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
        } else {
            iv_renzheng.setVisibility(View.GONE);
        }

        // 没有头像时显示名称的第一个字（去掉开头的《）
        if (TextUtils.isEmpty(orgInfo.getAvatar())) {
            // Example: a name of "《Daily》" becomes "Daily" and shows "D". Every 《 is removed, and
            // a null or empty name shows nothing.
            String name = orgInfo.getName() == null ? "" : orgInfo.getName().replace("《", "");
            tv_photo.setText(name.length() > 0 ? String.valueOf(name.charAt(0)) : "");
            tv_photo.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(this).load(orgInfo.getAvatar()).into(ivPhoto);
            tv_photo.setVisibility(View.INVISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
        }

        tvName.setText(orgInfo.getName());
        tvDes.setText(orgInfo.getDescription());

        // 底部统计：发稿数、粉丝数、评论数、受理数，没有的项留空
        boolean hasCount = false;
        // Plain |= does not short-circuit, so all four setCount calls run and each empty item is
        // hidden. The bar disappears only when all four are empty.
        hasCount |= setCount(tvLy, orgInfo.getNewsCount());
        hasCount |= setCount(tvSl, orgInfo.getSubscribeNum());
        hasCount |= setCount(bj, orgInfo.getCommentsCount());
        hasCount |= setCount(tvBjl, orgInfo.getAcceptCount());
        llBottom.setVisibility(hasCount ? View.VISIBLE : View.GONE);

        // Text and selected state are set together because onViewClicked decides between subscribe
        // and unsubscribe from the selected state.
        tvType.setText(orgInfo.isIsAttentive() ? "已关注" : "关注");
        tvType.setSelected(orgInfo.isIsAttentive());

        tvDurignTime.setText(orgInfo.getDuringTime());

        // 第 i 页的标题和数据都取列表第 i 项
        if (bean.getList() != null) {
            // Titles follow the server's list order, so page i shows list item i.
            for (int i = 0; i < bean.getList().size(); i++) {
                data.add(bean.getList().get(i).getTypeName());
            }
            for (int i = 0; i < data.size(); i++) {
                // Each page receives the org id, its title, its own list item and the account
                // openid; later pages are loaded inside the fragment.
                ArtDetailsPagerFragment fragment = ArtDetailsPagerFragment.newInstance(mOrgId, data.get(i),
                        bean.getList().get(i), orgInfo.getMediaOpenid());
                fragments.add(fragment);
            }
        }
        // 每次都重建导航，使数量与新数据一致
        initPager();
        // A new adapter is built on every load, so the pager shows the freshly created fragments
        // rather than the cleared ones.
        viewPager.setAdapter(new TopicDetailsPagerAdapter(getSupportFragmentManager(), data, fragments));
    }

    /**
     * 显示一项统计，返回是否有值
     */
    private boolean setCount(TextView view, DepartmentDetailsBean.CountBean count) {
        // Example: value "12" and name "fans" show "12\nfans", and an empty name shows just "12".
        // A null count or null value hides the view and returns false.
        if (count != null && count.getValue() != null) {
            view.setText(TextUtils.isEmpty(count.getName()) ? count.getValue() : count.getValue() + "\n" + count.getName());
            view.setVisibility(View.VISIBLE);
            return true;
        }
        view.setVisibility(View.GONE);
        return false;
    }

    /**
     * presenter 确认后才调用，文字和选中状态一起改
     */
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
        // The adapter below reads data when titles are drawn, so initPager must run after data has
        // been refilled.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Title colours are chosen by night mode when each title is created, not when the
                // mode later changes.
                SkinTitleView titleView = new SkinTitleView(ArtDetailsActivity.this);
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
                        // index is the title's own position, so tapping a title opens the matching
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(ArtDetailsActivity.this);
                // 指示线用保存的主题色，默认蓝色
                indicator.setColors(PreferencesUtil.getIntPreferences(ArtDetailsActivity.this, "themeColor", Constants.THEME_COLOR_BLUE));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4.0f);
                indicator.setLineWidth(DensityUtil.dip2px(30));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator line and the selected title in step with the pager's scrolling and
        // page changes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 失败时关闭加载层和刷新，已显示的页面保持不变
     */
    @Override
    public void fail(String msg) {
        list_loding_base.setVisibility(View.GONE);
        // smartRefresh may still be null if the failure arrives before getData creates it.
        if (smartRefresh != null && smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        ToastUtil.showToast(msg);
    }

    /**
     * 在最上层打开点中的图片
     */
    @Subscribe
    public void onPic(PicEvent event) {
        // The image is shown only when the watcher view is bound.
        if (imageWatcher != null) {
            LogUtil.d("show Pic  =" + event.pic);
            imageWatcher.bringToFront();
            // bringToFront puts the watcher above the app bar and pager before it opens event.pic
            // among event.urls.
            imageWatcher.show(event.pic, event.urls);
        }
    }

    @Override
    public void onBackPressed() {
        // 大图打开时先关闭大图
        if (imageWatcher != null) {
            // handleBackPressed returns true when it used the back press itself; otherwise the
            // activity closes as usual.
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
        // Unregisters only if initCommonView actually registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
