/*
 * Shows one topic's details: a collapsing header with photo, name, description, post count and
 * follow state, above a tab strip and pager with one fragment per list entry of the loaded bean.
 * getData reads keyId and title from the intent and asks the presenter for the details, and
 * pull-to-refresh repeats that request. The presenter answers through onTopicDetails, fail,
 * onSubscribe and onUnSubscribe. The loaded hotWordInfo is shared state: the collapsed toolbar
 * title, sharing and the bottom button do nothing until it is set. Picture events from the event
 * bus open an overlay image viewer, and that viewer gets the back key first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.TopicDetailsPagerAdapter;
import com.ixberix.cnwest.bean.TopicDetailsBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.cnwest.module.hotline.issue.HotIssueActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.CustomRoundAngleImageView;
import com.ixberix.cnwest.util.ExpandableTextView;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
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

public class TopicDetailsActivity extends BaseSlideCloseActivity implements TopicDetailsUi {


    @BindView(R.id.tv_title)
    SkinTextView tvTitle;
    @BindView(R.id.iv_photo)
    CustomRoundAngleImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    SkinTextView tvType;
    @BindView(R.id.tv_des)
    ExpandableTextView tvDes;
    @BindView(R.id.indicator)
    SkinMagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.sp)
    SmartRefreshLayout sp;
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;
    @BindView(R.id.night_bg)
    View night_bg;
    @BindView(R.id.rl_top_bg)
    RelativeLayout rl_top_bg;

    /**
     * Tab titles, index-aligned with fragments and with the bean's list entries; both lists are
     * rebuilt on every load.
     */
    private List<String> data = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TopicDetailsPresenter presenter;
    private SmartRefresh smartRefresh;
    /**
     * Topic key from the "keyId" extra, 0 when absent; used for loading, following and the screen
     * statistics.
     */
    private int mKeyId;
    /**
     * Null until the first successful load, so every reader checks it or runs only after
     * onTopicDetails.
     */
    private TopicDetailsBean.HotWordInfoBean hotWordInfo;
    /**
     * The default is replaced in getData by the "title" extra, which is null if that extra is
     * missing; onResume and onPause report this value.
     */
    private String title = "话题详情";
    private String id = "";

    @BindView(R.id.iv_watcher)
    ImageWatcher imageWatcher;

    public TopicDetailsActivity() {
        super(R.layout.activity_topic_details);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // The two branches differ only in the navigation bar colour.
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
    protected void onResume() {
        super.onResume();
        // The final flag is true here and false in onPause, so each visible period is bracketed by
        // a pair of calls with the same key as text.
        SmcicUtil.appViewScreen(title, mKeyId + "", "", "", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmcicUtil.appViewScreen(title, mKeyId + "", "", "", false);
    }

    @Override
    protected void getData() {
        // Needed for onPic to receive PicEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        night_bg.setVisibility(ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE);
        presenter = new TopicDetailsPresenter(this);
        // Pads the toolbar by the status bar height so its contents sit below the status bar in
        // full-screen mode; the header background below grows by the same amount on top of 140dp.
        toolbar.setPadding(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        MyViewUtil.setViewLayoutParams(rl_top_bg, 0, Constants.STATUS_BAR_HEIGHT + DensityUtil.dip2px(140));
        // The key must be read before the request below, which uses it.
        mKeyId = getIntent().getIntExtra("keyId", 0);
        title = getIntent().getStringExtra("title");
        // The refresh listener below repeats this exact call, so a refresh reloads the same topic
        // from the start.
        presenter.getTopicDetails(mKeyId, 1);

        smartRefresh = new SmartRefresh(sp);
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getTopicDetails(mKeyId, 1);
            }
        });
        // The loading view stays up until onTopicDetails or fail hides it.
        list_loding_base.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // For example, at -50dp the toolbar stays transparent with no title, and at -100dp it
        // passes the 80dp threshold and gets a solid background, the topic name and selected
        // icons.
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset > -DensityUtil.dip2px(80)) {
                tvTitle.setText("");
                toolbar.setBackgroundResource(R.color.transparent);
                ivBack.setSelected(false);
                ivShare.setSelected(false);
            } else {
                // Before data arrives the collapsed branch changes nothing, so the toolbar keeps
                // its transparent look.
                if (null != hotWordInfo) {
                    if (ProjectApplication.isInNightMode()) {
                        toolbar.setBackgroundResource(R.color.t373737);
                    } else {
                        toolbar.setBackgroundResource(R.color.common_background);
                    }
                    tvTitle.setText(hotWordInfo.getName());
                    ivBack.setSelected(true);
                    ivShare.setSelected(true);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_bottom, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs the loaded topic; with none, or with an empty share URL, the click
                // does nothing.
                if (hotWordInfo == null) {
                    return;
                }
                // This local title shadows the field, so the share text uses the topic name, not
                // the intent title.
                final String title = hotWordInfo.getName();
                final String shareUrl = hotWordInfo.getShareUrl();
                if (!TextUtils.isEmpty(shareUrl)) {
                    final DetailDialog detailDialog = new DetailDialog(TopicDetailsActivity.this, shareUrl);
                    detailDialog.hideLike();
                    detailDialog.hideCollect();
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int type) {
                            detailDialog.dismiss();
                            // The dialog is dismissed first; the share image is a fixed URL, not
                            // one of the topic's thumbnails.
                            share(platform, title,
                                    shareUrl, "http://share.example/pic/message.png", type);
                        }
                    });
                    detailDialog.show();
                }
                break;
            case R.id.ll_bottom:
                // Both the bottom button and the follow button need a signed-in user; otherwise a
                // toast is shown and the login screen opens.
                if (null == ProjectApplication.getCurrentUser()) {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    IntentUtil.startIntent(this, LoginActivity.class);
                } else {
                    if (null != hotWordInfo) {
                        // Passes the topic id and name to the posting screen; before the first
                        // load the click is ignored.
                        IntentUtil.startIntent(this, new Intent(this, HotIssueActivity.class)
                                .putExtra("topicId", hotWordInfo.getId())
                                .putExtra("topicName", hotWordInfo.getName()));

                    }
                }
                break;
            case R.id.tv_type:
                if (null == ProjectApplication.getCurrentUser()) {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    IntentUtil.startIntent(this, LoginActivity.class);
                } else {
                    // tvType's selected state is the follow state; it changes only when the
                    // presenter answers through onSubscribe or onUnSubscribe, not on the click
                    // itself.
                    if (!tvType.isSelected()) {
                        presenter.subscribe("rxKw",mKeyId);
                    } else {
                        presenter.unSubscribe("rxKw",mKeyId);
                    }
                }
                break;
        }
    }

    @Override
    public void onTopicDetails(TopicDetailsBean bean) {
        // Bound views become null after unbinding, so a late answer after teardown is dropped
        // here.
        if (list_loding_base == null) {
            return;
        }
        list_loding_base.setVisibility(View.GONE);
        // Stops the pull-to-refresh animation when this load was started by a refresh.
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        // Cleared first so that a refresh replaces the tabs instead of appending to them.
        data.clear();
        fragments.clear();
        // The lines below read hotWordInfo without a null check, so the bean must carry it.
        hotWordInfo = bean.getHotWordInfo();
        // Loads the first thumbnail, or null when the list is missing or empty, which leaves the
        // placeholder showing.
        Glide.with(this).load(hotWordInfo.getThumbs() == null || hotWordInfo.getThumbs().isEmpty() ? null : hotWordInfo.getThumbs().get(0)).placeholder(R.mipmap.topic_photo).into(ivPhoto);
        tvName.setText(hotWordInfo.getName());
        if (TextUtils.isEmpty(hotWordInfo.getDescription())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setText(hotWordInfo.getDescription(), TextView.BufferType.NORMAL);
            tvDes.setVisibility(View.VISIBLE);
        }
        tvNum.setText("已有" + hotWordInfo.getArcCount() + "条动态");
        tvType.setText(hotWordInfo.isAttentive() ? "已关注" : "关注");
        tvType.setSelected(hotWordInfo.isAttentive());
        // One tab per list entry. The second loop pairs title i with entry i, so with 3 entries
        // there are 3 titles and 3 fragments in the same order.
        for (int i = 0; i < bean.getList().size(); i++) {
            data.add(bean.getList().get(i).getTypeName());
        }
        for (int i = 0; i < data.size(); i++) {
            TopicDetailsPagerFragment fragment = TopicDetailsPagerFragment.newInstance(hotWordInfo.getId(), data.get(i), bean.getList().get(i));
            fragments.add(fragment);
        }

        // Builds the tab strip after data is filled, since its adapter counts and labels tabs from
        // data.
        initPager();

        // A fresh adapter on every load makes the pager show the rebuilt fragment list.
        viewPager.setAdapter(new TopicDetailsPagerAdapter(getSupportFragmentManager(), data, fragments));

    }

    @Override
    public void onSubscribe() {
        // Runs only after the presenter reports success, keeping the text and the selected state
        // in step.
        tvType.setText("已关注");
        ToastUtil.showCenterToast("关注成功");
        tvType.setSelected(true);
    }

    @Override
    public void onUnSubscribe() {
        tvType.setText("关注");
        ToastUtil.showCenterToast("取消关注成功");
        tvType.setSelected(false);
    }

    /**
     * Builds the tab strip. Tapping a title moves the pager, and ViewPagerHelper.bind moves the
     * indicator when the user swipes.
     */
    private void initPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SkinTitleView skinPagerTitleView = new SkinTitleView(TopicDetailsActivity.this);
                skinPagerTitleView.setText(data.get(index));
                skinPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // Colours follow the night mode at the time the title is built; a later mode
                // change takes effect only on the next rebuild.
                if (ProjectApplication.isInNightMode()) {
                    skinPagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_666));
                    skinPagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                } else {
                    skinPagerTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_222));
                    skinPagerTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
                }
                skinPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                skinPagerTitleView.setGravity(Gravity.CENTER);
                return skinPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(TopicDetailsActivity.this);
                // The line colour comes from the stored "themeColor" preference, with the blue
                // theme constant as the default.
                indicator.setColors(PreferencesUtil.getIntPreferences(TopicDetailsActivity.this, "themeColor", Constants.THEME_COLOR_BLUE));
                // MODE_EXACTLY makes the line a fixed 30dp wide and 4dp high with rounded ends,
                // whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4);
                indicator.setLineWidth(DensityUtil.dip2px(30));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }

        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }


    @Override
    public void fail(String msg) {
        // Does the same cleanup as a successful load, then shows the message; existing tabs and
        // header stay as they were.
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        list_loding_base.setVisibility(View.GONE);
        ToastUtil.showToast(msg);
    }


    /**
     * 分享
     *
     * @param platName 平台名称
     * @param title    标题
     * @param url      分享的url
     * @param imgUrl   分享图片的路径
     * @param actionId 分享类型(0为图片,其他为网页)
     */
    public void share(String platName, String title, String url, String imgUrl, int actionId) {
        // An unknown platform name gives null, and then nothing is shared.
        Platform sharePlat = ShareSDK.getPlatform(platName);
        if (sharePlat != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("【陕西头条话题】#" + title + "#");
            // Only the Weibo text carries the link inline; both branches set the same image.
            if (sharePlat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("我正在参与陕西头条话题讨论，来一起看看吧~ " + url);
                sp.setImageUrl(imgUrl);
            } else {
                sp.setText("我正在参与陕西头条话题讨论，来一起看看吧~");
                sp.setImageUrl(imgUrl);
            }
            sp.setUrl(url);
            sp.setTitleUrl(url);
            // Following the parameter doc, actionId 0 shares an image and any other value shares a
            // web page.
            if (actionId == 0) {
                sp.setShareType(Platform.SHARE_IMAGE);
            } else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
            sharePlat.setPlatformActionListener(new CustomShareActionListener());
            sharePlat.share(sp);
        }
    }

    @Subscribe
    public void onPic(PicEvent event) {
        // Brings the watcher above the rest of the layout, then opens it at the event's picture
        // within the event's URL list.
        if (imageWatcher != null) {
            LogUtil.d("show Pic  =" + (event.pic));
            List<String> list = new ArrayList<>();
            list.add(event.pic);
            imageWatcher.bringToFront();
            imageWatcher.show(event.pic, event.urls);
        }
    }


    @Override
    public void onBackPressed() {
        // The watcher handles back first, for example to close itself; only when it reports false
        // does the activity handle back.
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
        // The check covers the case where the activity is destroyed before getData registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
