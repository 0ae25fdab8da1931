/*
 * Drives the "mine" tab. It has a profile header that switches between signed-in and signed-out
 * layouts, discovery grids and a recommend pager filled from MineFragmentPresenter, and a settings
 * block for night mode, push, cache, theme, font size and version checks. initView wires the views
 * and asks the presenter for data, and the contract callbacks onSuccess and onError fill the
 * shared lists that the adapters read. onResume re-runs the version check and the login-state
 * switch each time the page returns. loginSign remembers the last login state, so a change
 * triggers a single reload. Clicks arrive through onClick for views registered by hand, and
 * through the ButterKnife-bound onViewClicked for the rest.
 */
package com.ixberix.cnwest.module.mine;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MineDiscoverNewAdapter;
import com.ixberix.cnwest.adapter.MineSubAdapter;
import com.ixberix.cnwest.adapter.MineViewPagerAdapter;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.MemberAssetsBean;
import com.ixberix.cnwest.bean.MineDataBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.UpdateBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.eventbus.NewsBeginEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.TextSizeChangeEvent;
import com.ixberix.cnwest.module.discover.DiscoverActivity;
import com.ixberix.cnwest.module.hotline.department.DepartmentClassActivity;
import com.ixberix.cnwest.module.hotline.issue.HotIssueActivity;
import com.ixberix.cnwest.module.hotline.mine.MyAttentionActivity;
import com.ixberix.cnwest.module.hotline.mine.MyIssueActivity;
import com.ixberix.cnwest.module.mine.comment.MyCommentListActivity;
import com.ixberix.cnwest.module.mine.comment.MyReadListActivity;
import com.ixberix.cnwest.module.mine.jifen.JiFenMainActivity;
import com.ixberix.cnwest.module.mine.message.MessageActivity;
import com.ixberix.cnwest.module.mine.setting.SettingAcitivty;
import com.ixberix.cnwest.module.mine.store.UserStoreActivity;
import com.ixberix.cnwest.module.mine.usercenter.AboutActivity;
import com.ixberix.cnwest.module.mine.usercenter.ChooseThemeActivity;
import com.ixberix.cnwest.module.mine.usercenter.FeedBackActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.userinfo.UserInfoActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.RomUtil;
import com.ixberix.cnwest.widget.UpdateApkDialog;
import com.google.gson.reflect.TypeToken;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.GlideCacheUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.UpdateUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the listener for views registered with setOnClickListener(this) and as the view
 * side of MineFragmentContract. The presenter built in initCommonView holds this instance and
 * reports results through the overridden callbacks.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineFragmentContract.View {

    /*适配器*/
    private MineDiscoverNewAdapter mineDiscoverAdapter;
    private MineSubAdapter mineSubAdapter;

    //数据
    private List<NewsListBean> listDiscoverData = new ArrayList<>();
    private List<SubscriptionBean> listSubData = new ArrayList<>();
    /**
     * Wraps the SmartRefreshLayout. Both onSuccess and onError close it, so the pull-to-refresh
     * spinner stops whether the load worked or failed.
     */
    private SmartRefresh smartRefresh;
    private TextView tv_my_sub;
    private RecyclerView rv_discover_data;
    private RecyclerView rv_sub_data;
    /**
     * Holds the server's update info only while its version code is above the installed one. It is
     * set or cleared by checkUpdate's callback. While it is null, tapping the version row shows
     * the "already latest" toast instead of the update dialog.
     */
    private UpdateBean mVersionBean;
    private MineFragmentPresenter mineFragmentPresenter;
    /**
     * Last login state seen by switchLoginUser. initView seeds it from the current user.
     * switchLoginUser compares it with the live user and calls getData only on a change. For
     * example, if it is false and a user is now present, it becomes true and one reload runs;
     * later resumes with the same user do nothing.
     */
    private boolean loginSign;
    private ViewPager vp_recommend;
    private MineViewPagerAdapter mineViewPagerAdapter;
    /**
     * Backing list for the recommend ViewPager. onSuccess refills it with at most eight entries.
     */
    private ArrayList<NewsListBean> listNews = new ArrayList<>();


    /**
     * ButterKnife leaves these fields null until the layout is bound. That is why onResume and
     * checkUpdate's callback test tv_new_version and tv_version before touching any view.
     */
    @BindView(R.id.iv_user_icon) ImageView iv_user_icon;//用户图片
    @BindView(R.id.tv_qiandaotx) TextView tv_qiandaotx;//发布留言
    @BindView(R.id.tv_user_name) TextView tv_user_name;//用户名
    @BindView(R.id.tv_sub) TextView tv_sub;//未登录时订阅
    @BindView(R.id.btn_logout) Button btn_logout;//退出登录
    @BindView(R.id.tv_message) TextView tv_message;//推送消息
    @BindView(R.id.tv_user_store) TextView tv_user_store;//我的收藏
    @BindView(R.id.tv_setting) TextView tv_setting;//设置
    @BindView(R.id.ll_guanzhu) LinearLayout ll_guanzhu;
    @BindView(R.id.ll_liuyan) LinearLayout ll_liuyan;
    @BindView(R.id.ll_gengduo) LinearLayout ll_gengduo;
    @BindView(R.id.ll_minsheng) LinearLayout ll_minsheng;
    @BindView(R.id.ll_my_sub) LinearLayout ll_my_sub;
    @BindView(R.id.ll_base) LinearLayout ll_base;//整个外层背景
    @BindView(R.id.ll_tese) LinearLayout ll_tese;
    @BindView(R.id.ll_tese_more) LinearLayout ll_tese_more;
    @BindView(R.id.ll_jifen_mall) LinearLayout ll_jifen_mall;//积分商城
    /**
     * Despite its name, a tap on this view opens MyCommentListActivity in onViewClicked, behind
     * the usual login check.
     */
    @BindView(R.id.tv_night_icon) TextView tv_night_icon;
    @BindView(R.id.ll_find) LinearLayout llFind;
    @BindView(R.id.rv_find) RecyclerView rv_find;
    @BindView(R.id.ll_login) LinearLayout llLogin;
    @BindView(R.id.ll_unLogin) LinearLayout llUnLogin;
    @BindView(R.id.iv_logout_night) ImageView iv_logout_night;

    @BindView(R.id.rl_top) RelativeLayout rl_top;
    @BindView(R.id.ll_top) LinearLayout ll_top;
    @BindView(R.id.rl_logout) RelativeLayout rl_logout;//整个代退出登录的布局
    @BindView(R.id.scrollView) NestedScrollView scrollView;


    /**
     * onViewClicked treats a tap on this row as the night-mode toggle, and setNightModeView
     * repaints its background along with the other settings rows.
     */
    @BindView(R.id.rl_text_size) RelativeLayout rlTextSize;//夜间模式
    @BindView(R.id.rl_jifen) RelativeLayout rl_jifen;//积分商城，
    @BindView(R.id.rl_change_typeface) RelativeLayout rlChangeTypeface;//切换字体类型
    /*==>推送开关控制*/
    @BindView(R.id.cb_push_switch) CheckBox cb_push_switch;
    @BindView(R.id.rl_push_switch) RelativeLayout rlPushSwitch;//推送开关
    /*==><=*/

    @BindView(R.id.cb_night_switch) CheckBox cb_night_switch;//夜间模式
    @BindView(R.id.rl_clear_cash) RelativeLayout rlClearCash;//清除缓存
    /**
     * Shows the Glide cache size as returned by GlideCacheUtil. It is filled in initView and
     * re-read after ClearCacheTask finishes.
     */
    @BindView(R.id.tv_clear_cash) TextView tv_clear_cash;//清除缓存
    @BindView(R.id.rl_my_style) RelativeLayout rlMyStyle;//主题样式
    @BindView(R.id.tv_theme_name) TextView tv_theme_name;//主题名称
    @BindView(R.id.rl_about_us) RelativeLayout rlAboutUs;//关于我们
    @BindView(R.id.rl_version) LinearLayout rlVersion;//版本信息区域。
    @BindView(R.id.rl_feed_back) RelativeLayout rlFeedBack;//意见反馈
    @BindView(R.id.tv_new_version) TextView tv_new_version;//新版本号
    @BindView(R.id.tv_version) TextView tv_version;//版本号

    /**
     * Hands the frg_mine layout id to BaseFragment's constructor.
     */
    public MineFragment() {
        super(R.layout.frg_mine);
    }

    @Override
    public void onResume() {
        // Skips the work until the bound views exist; otherwise checkUpdate and switchLoginUser
        // would reach into null views.
        if(tv_new_version != null && tv_version != null){//视图未绑定时不刷新
            checkUpdate();
            switchLoginUser();
        }

        super.onResume();
    }

    /**
     * Repaints the header and theme label from stored preferences, then shows the signed-in or
     * signed-out block. It asks the presenter to reload when the login state differs from
     * loginSign. It runs from onResume and right after the logout button clears the user.
     */
    private void switchLoginUser() {

        // Falls back to THEME_COLOR_BLUE when nothing is stored under "themeColor". In day mode
        // the stored int is used directly as the header colour.
        int theme = PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE);
        if (ProjectApplication.isInNightMode()) {
            rl_top.setBackgroundResource(R.color.theme_color_blue_dark);
        } else {
            rl_top.setBackgroundColor(theme);
        }

        // Only the five known theme constants get a label. Any other stored value leaves
        // tv_theme_name with whatever text it already had.
        if (theme == Constants.THEME_COLOR_DEEP) {
            tv_theme_name.setText("主题深");
        } else if (theme == Constants.THEME_COLOR_QING) {
            tv_theme_name.setText("主题青");
        } else if (theme == Constants.THEME_COLOR_GREEN) {
            tv_theme_name.setText("主题绿");
        } else if (theme == Constants.THEME_COLOR_RED) {
            tv_theme_name.setText("主题红");
        } else if (theme == Constants.THEME_COLOR_BLUE) {
            tv_theme_name.setText("主题蓝");
        }
        tv_version.setText("V" + UpdateUtil.getCurrentVersionName());
        UserBean userBean = ProjectApplication.getCurrentUser();
        // A non-null user from ProjectApplication means signed in: show the name, avatar and the
        // my-subscribe caption. The avatar uses a placeholder while Glide loads it.
        if (userBean != null) {

            // rl_logout is hidden in both branches.
            rl_logout.setVisibility(View.GONE);
            llUnLogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            tv_user_name.setText(userBean.getNickName());
            tv_my_sub.setText(R.string.my_subscribe);
            Glide.with(this).load(userBean.getFacePicurl()).placeholder(R.mipmap.bg_preload_head).into(iv_user_icon);
            // Reloads only on a transition into the signed-in state, such as returning from
            // LoginActivity. Staying signed in across many resumes triggers no further requests.
            if (!loginSign) {
                loginSign = true;//为了不再次执行。
                if (mineFragmentPresenter != null) {//防止首次登陆报可空指针。
                    mineFragmentPresenter.getData();
                }
            }
        } else {//未登录时，显示未登录状态
            rl_logout.setVisibility(View.GONE);
            llUnLogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            tv_my_sub.setText("推荐订阅");
            // The mirror case for sign-out. After logout clears the user, loginSign goes from true
            // to false and one getData call refreshes the content for an anonymous visitor.
            if (loginSign) {
                loginSign = false;//为了不再次执行。
                if (mineFragmentPresenter != null) {//防止首次登陆报可空指针。
                    mineFragmentPresenter.getData();
                }
            }
        }
    }


    @Override
    protected void initCommonView(Bundle savedInstanceState) {

        // initView calls getData on this presenter and installs a refresh listener that uses it,
        // both without a null check, so it depends on this running before initView.
        mineFragmentPresenter = new MineFragmentPresenter(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Seeds loginSign from the current user so the first switchLoginUser does not fire a
        // second reload; initView already calls getData further down.
        loginSign = ProjectApplication.getCurrentUser() != null;

        // tv_my_sub and the three text rows are looked up by hand. The rows route to this
        // fragment's onClick, not to onViewClicked.
        tv_my_sub = (TextView) rootView.findViewById(R.id.tv_my_sub);
        rootView.findViewById(R.id.tv_user_store).setOnClickListener(this);
        rootView.findViewById(R.id.tv_message).setOnClickListener(this);
        rootView.findViewById(R.id.tv_setting).setOnClickListener(this);

        tv_clear_cash.setText(GlideCacheUtil.getInstance().getCacheSize(getActivity()));

        // Defaults to true, so a fresh install shows push as on until the user switches it off.
        boolean saveSwitchState= PreferencesUtil.getBooleanPreferences(getActivity(),"push-switch",true);//从文件中获取存储的推送开关的状态
        cb_push_switch.setChecked(saveSwitchState);//使checkBox的状态和文件中存储的保持一致

        LogUtil.d("night = "+ProjectApplication.isNight()+"----"+ProjectApplication.isInNightMode());
        // The night checkbox takes ProjectApplication.isNight, while the view colours below use
        // isInNightMode; the log line prints both values.
        cb_night_switch.setChecked(ProjectApplication.isNight());
        // Reads the saved font size, defaulting to "默认", and applies it through NewsListUtil on
        // each view creation, so a saved size takes effect without reopening the size dialog.
        String nowTextSize = PreferencesUtil.getStringPreferences(getActivity(), "font-size", "默认") ;
        NewsListUtil.switchNewsTitleTextSize(nowTextSize);//切换字体字号的方法

        // Both discovery grids are backed by the same listDiscoverData, so one refill in onSuccess
        // feeds both.
        initDiscoverView();
        initTuijianView();
        initTeseView();

        // Pull-to-refresh calls the same getData as the initial load, and the presenter answers
        // through onSuccess or onError.
        smartRefresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh));
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mineFragmentPresenter.getData();//获取数据
            }
        });
        mineFragmentPresenter.getData();
        // Applies the night or day colours once at creation; later toggles go through the
        // rl_text_size branch of onViewClicked.
        setNightModeView(ProjectApplication.isInNightMode());

    }


    /**
     * 精品专题
     */
    private void initTeseView() {
        // The first adapter wraps the empty listNews. onSuccess swaps in a fresh adapter each time
        // recommend data arrives.
        vp_recommend = (ViewPager) findViewById(R.id.vp_recommend);
        mineViewPagerAdapter = new MineViewPagerAdapter(getContext(), listNews);
        vp_recommend.setAdapter(mineViewPagerAdapter);
    }

    /**
     * 初始化发现视图
     */
    private void initDiscoverView() {
        rootView.findViewById(R.id.ll_discover_more).setOnClickListener(this);
        rv_discover_data = (RecyclerView) findViewById(R.id.rv_discover_data);
        // Uses four columns. With onSuccess capping the list at eight entries, that is at most two
        // rows.
        rv_discover_data.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mineDiscoverAdapter = new MineDiscoverNewAdapter(getContext(), listDiscoverData);
        rv_discover_data.setAdapter(mineDiscoverAdapter);
    }

    /**
     * 初始化推荐视图
     */
    private void initTuijianView() {
        // A second grid over the same list, but with its own adapter instance. That is why
        // onSuccess notifies rv_find's adapter separately from mineDiscoverAdapter.
        rv_find.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_find.setAdapter(new MineDiscoverNewAdapter(getContext(), listDiscoverData));

    }

    /**
     * 初始化我的订阅
     */
    private void initSubscribeView() {
        rootView.findViewById(R.id.ll_subscribe_more).setOnClickListener(this);
        rv_sub_data = (RecyclerView) rootView.findViewById(R.id.rv_sub_data);
        rv_sub_data.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mineSubAdapter = new MineSubAdapter(listSubData);
        rv_sub_data.setAdapter(mineSubAdapter);
        mineSubAdapter.setOnItemClickListener(new MineSubAdapter.OnItemClickListener() {
            @Override
            public void onIvSubAddClick(int position) {
                if (ProjectApplication.getCurrentUser() != null) {
                    final SubscriptionBean subscriptionBean = listSubData.get(position);
                    UseCaseHandler.getInstance().execute(new SubscribeSubscription(), new SubscribeSubscription.RequestValues(subscriptionBean), new UseCase.UseCaseCallback<SubscribeSubscription.ResponseValues>() {
                        @Override
                        public void onSuccess(SubscribeSubscription.ResponseValues response) {
                            subscriptionBean.setIsSubscribed(1);
                            mineSubAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError() {
                            subscriptionBean.setIsSubscribed(0);
                            mineSubAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getActivity(), intent);
                }
            }

            @Override
            public void onIvSubImageClick(int position) {
                Intent intent = new Intent(getActivity(), SubscriptionDetailActivity.class);
                intent.putExtra("subscriptionBean", (Serializable) listSubData.get(position));
                IntentUtil.startIntent(getContext(), intent);
            }
        });
    }

    /**
     * Handles the views registered in initView and initDiscoverView. Entries that need an account
     * check getCurrentUser; anonymous users get a toast and are sent to LoginActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_discover_more://更多发现
                IntentUtil.startIntent(getContext(), DiscoverActivity.class);
                break;
            // ll_subscribe_more falls through to the tv_setting branch, so both open
            // MyReadListActivity for signed-in users.
            case R.id.ll_subscribe_more://我的订阅
            case R.id.tv_setting:
                if (ProjectApplication.getCurrentUser() != null) {
                    IntentUtil.startIntent(getActivity(), MyReadListActivity.class);
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getContext(), intent);
                }
                break;
            case R.id.tv_message:
                if (ProjectApplication.getCurrentUser() != null) {
                    IntentUtil.startIntent(getActivity(), MessageActivity.class);
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getActivity(), intent);
                }
                break;
            // The store list opens without a login check, unlike the neighbouring entries.
            case R.id.tv_user_store:
                IntentUtil.startIntent(getContext(), UserStoreActivity.class);
                break;
        }
    }

    /**
     * Closes the spinner first, then refills discovery and recommend content from MineDataBean,
     * each capped at eight items. It also updates the points-mall entry. A null bean does nothing
     * beyond closing the spinner.
     */
    @Override
    public void onSuccess(MineDataBean userBean) {
        smartRefresh.close();
        if (userBean != null) {
            List<NewsListBean> discovery = userBean.getWebsite();//推荐数据
            //处理推荐数据
            if (discovery != null && discovery.size() > 0) {
                listDiscoverData.clear();
                for (int i = 0; i < discovery.size(); i++) {
                    // Stops once index 8 is reached, so twelve items from the server become eight
                    // here, and five stay five.
                    if (i == 8) break;
                    listDiscoverData.add(discovery.get(i));
                }
            }
            mineDiscoverAdapter.notifyDataSetChanged();
            // rv_find's adapter was created inline in initTuijianView with no field holding it, so
            // it is fetched from the view to be notified.
            if (rv_find.getAdapter() != null) {
                rv_find.getAdapter().notifyDataSetChanged();
            }

            List<NewsListBean> listBeans = userBean.getRecommend();//精品专题
            // Unlike discovery data, empty recommend data hides the pager and its "more" row
            // entirely.
            if (listBeans != null && listBeans.size() > 0) {
                listNews.clear();
                for (int i = 0; i < listBeans.size(); i++) {
                    if (i == 8) break;//最多展示八条数据。
                    listNews.add(listBeans.get(i));
                }
                // Builds a fresh adapter over the same listNews so the pager rebuilds its pages
                // rather than reusing stale ones.
                mineViewPagerAdapter = new MineViewPagerAdapter(getContext(), listNews);
                vp_recommend.setAdapter(mineViewPagerAdapter);
                vp_recommend.setVisibility(View.VISIBLE);
                ll_tese_more.setVisibility(View.VISIBLE);
            } else {
                vp_recommend.setVisibility(View.GONE);
                ll_tese_more.setVisibility(View.GONE);
            }

            // The mall row changes only when shop data is present: a shopsShow value of 1 shows it
            // and any other value hides it. Missing shop data leaves its last visibility as is.
            if (userBean.getShopsData() != null) {
                if (userBean.getShopsData().getShopsShow() == 1) {
                    ll_jifen_mall.setVisibility(View.VISIBLE);//积分商城接口存在
                } else {
                    ll_jifen_mall.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError() {
        // On failure the subscribe section is hidden, while the discovery and recommend sections
        // keep whatever they last showed.
        smartRefresh.close();
        ll_my_sub.setVisibility(View.GONE);
    }

    @Override
    public void refreshStore() {

    }

    @Override
    public void updateStoreList(MemberAssetsBean bean) {

    }

    @OnClick({R.id.iv_back, R.id.btn_logout,R.id.ll_gengduo,R.id.ll_guanzhu,R.id.ll_liuyan,R.id.ll_minsheng
            ,R.id.ll_login,R.id.rl_about_us,R.id.rl_change_typeface,R.id.rl_clear_cash,R.id.rl_feed_back
    ,R.id.rl_jifen,R.id.rl_my_style,R.id.rl_push_switch,R.id.rl_text_size,R.id.rl_version,R.id.tv_login,R.id.tv_night_icon})
    public void onViewClicked(View view) {
        // ButterKnife routes every id listed in the OnClick annotation here. The login-gated
        // branches repeat the same toast-and-LoginActivity fallback used in onClick.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            // Logout order matters. First the third-party authorisation cookie is dropped, then
            // the user is cleared and LogoutEvent is broadcast. Only then does switchLoginUser see
            // a null user and, because loginSign was true, reload the data for the signed-out
            // view.
            case R.id.btn_logout:
                ShareSDK.removeCookieOnAuthorize(true);//第三方登录
                ProjectApplication.setCurrentUser(null);//用户信息清除
                EventBus.getDefault().post(new LogoutEvent());//退出登录之后发送的消息
                switchLoginUser();
                scrollView.fullScroll(View.FOCUS_UP);
                //退出登录之后重新上报设备信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CNWestApi.deviceBaseInfo(Objects.requireNonNull(getActivity()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case R.id.ll_gengduo:
                if (ProjectApplication.getCurrentUser() != null) {
                    IntentUtil.startIntent(getActivity(), DepartmentClassActivity.class);
                }  else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getActivity(), intent);
                }
                break;
            case R.id.ll_guanzhu:
                if (ProjectApplication.getCurrentUser()!=null) {
                    IntentUtil.startIntent(getActivity(), MyAttentionActivity.class);
                }else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getActivity(), intent);
                }
               break;
            case R.id.ll_liuyan:
                if (ProjectApplication.getCurrentUser()!=null) {
                    IntentUtil.startIntent(getActivity(), MyIssueActivity.class);
                }else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getActivity(), intent);
                }
                break;
            case R.id.ll_minsheng:
                if (ProjectApplication.getCurrentUser()!=null) {
                    IntentUtil.startIntent(getActivity(), HotIssueActivity.class);
                }else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getActivity(), intent);
                }
                break;
            case R.id.ll_login:
                IntentUtil.startIntent(getActivity(), UserInfoActivity.class);
                break;
            case R.id.rl_about_us://关于我们
                IntentUtil.startIntent(getActivity(), AboutActivity.class);
                break;
            case R.id.rl_change_typeface://切换字体类型
                IntentUtil.startIntent(getContext(),SettingAcitivty.class);
            break;
            case R.id.rl_clear_cash://清理缓存
                // Clearing runs in ClearCacheTask so the disk work stays off the main thread.
                new ClearCacheTask().execute();
                break;
            case R.id.rl_feed_back://意见反馈
                IntentUtil.startIntent(getActivity(), FeedBackActivity.class);
                        break;
            case R.id.rl_jifen://积分商城
                IntentUtil.startIntent(getActivity(), JiFenMainActivity.class);
                break;
            case R.id.rl_my_style://主题样式
                IntentUtil.startIntent(getActivity(), ChooseThemeActivity.class);
                        break;
            case R.id.rl_push_switch:
                pushManage();
                break;
            case R.id.rl_text_size: //夜间模式切换
                    // The views are repainted for the opposite of the current mode before the mode
                    // is stored. Every later read of isInNightMode in this branch runs after
                    // setNightMode, so it sees the state that call left behind.
                    setNightModeView(!ProjectApplication.isInNightMode());
                    ProjectApplication.setNightMode(!ProjectApplication.isInNightMode());
                    LogUtil.d("click = "+ProjectApplication.isInNightMode());
                    NightModeEvent event = new NightModeEvent();
                    event.isNight = !ProjectApplication.isInNightMode();
                    event.fromId = R.id.rb_my;

                    // Marks on MainActivity that this toggle came from the mine page.
                    MainActivity.fromMedia = false;//在我的页面切换，设定状态
                    PreferencesUtil.setPreferences(getContext(), "NowSkinMode",!ProjectApplication.isInNightMode());
                    ProjectApplication.getInstance().setIsnight(!ProjectApplication.isInNightMode());
                    // Posts NightModeEvent as sticky so subscribers that register later still
                    // receive the latest one. NewsBeginEvent follows as an ordinary post.
                    EventBus.getDefault().postSticky(event);
                    EventBus.getDefault().post(new NewsBeginEvent());
                    cb_night_switch.setChecked(event.isNight);

                break;
            case R.id.rl_version://版本信息
                // mVersionBean is null when no check has finished yet or the server version was
                // not newer; both cases show the toast.
                if (mVersionBean == null) {
                    ToastUtil.showToast("已是最新版本");
                } else {
                    // Passes the description, download URL and force-update flag from the stored
                    // bean to the dialog.
                    new UpdateApkDialog(getActivity(), mVersionBean.getUptDescribe(), mVersionBean.getUptUrl(), mVersionBean.isForeUpdate())
                    .show();
                }
                break;
            case R.id.tv_login://登录

                IntentUtil.startIntent(getActivity(),LoginActivity.class);
                break;
            case R.id.tv_night_icon://我的评论

                if (ProjectApplication.getCurrentUser() != null) {
                    IntentUtil.startIntent(getActivity(), MyCommentListActivity.class);
                }  else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getActivity(), intent);
                }
                break;
        }
    }

    /**
     * Toggles push delivery. The preference flips first, whatever the SDK outcome. On devices
     * where RomUtil.isVivo is true, the checkbox changes only in the SDK callback when it reports
     * state 0. On other devices the checkbox and toast update at once, and then one vendor call is
     * chosen by the RomUtil checks in order.
     */
    private void pushManage() {
        boolean isOpen = PreferencesUtil.getBooleanPreferences(getActivity(),"push-switch",true);//获取当前推送服务的开关状态
        PreferencesUtil.setPreferences(getActivity(),"push-switch",!isOpen);//切换 推送服务的开关状态
        if(isOpen){//推送当前是打开的，现在要进行关闭的操作
            if (RomUtil.isVivo()){
                // This call is asynchronous. A non-zero state only shows the failure toast,
                // leaving the checkbox as it was even though the preference has already flipped.
                PushClient.getInstance(getActivity()).turnOffPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int i) {
                        if (i==0){
                            cb_push_switch.setChecked(false);//去除选中状态
                            ToastUtil.showToast("推送服务已关闭");
                        }else {
                            ToastUtil.showToast("推送服务关闭失败");
                        }
                    }
                });

            }else {
                cb_push_switch.setChecked(false);//去除选中状态
                ToastUtil.showToast("推送服务已关闭");

                // When none of the RomUtil checks match, only the preference and the checkbox
                // change.
                if (RomUtil.isMiui()){
                    MiPushClient.pausePush(this.getActivity(), null);
                }else if (RomUtil.isEmui()){
                    HmsMessaging.getInstance(this.getActivity()).turnOffPush();
                }else if (RomUtil.isFlyme()){
                    PushManager.unRegister(this.getActivity(),"YOUR_FLYME_APP_ID","YOUR_FLYME_APP_KEY");
                }else if (RomUtil.isOppo()){
                    HeytapPushManager.pausePush();
                }

            }

        }else {
            if (RomUtil.isVivo()){
                PushClient.getInstance(getActivity()).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int i) {
                        if (i==0){
                            cb_push_switch.setChecked(true);//将选中状态
                            ToastUtil.showToast("推送服务已开启");
                        }else {
                            ToastUtil.showToast("推送服务开启失败");
                        }
                    }
                });
            }else {
                cb_push_switch.setChecked(true);//将选中状态
                ToastUtil.showToast("推送服务已开启");
                // resumePush runs only when shouldInit confirms this is the app's main process.
                if (RomUtil.isMiui() && shouldInit()){
                    MiPushClient.resumePush(this.getActivity(),null);
                }else if (RomUtil.isEmui()){
                    HmsMessaging.getInstance(this.getActivity()).turnOnPush();
                }else if (RomUtil.isFlyme()){
                    PushManager.register(this.getActivity(),"YOUR_FLYME_APP_ID","YOUR_FLYME_APP_KEY");
                }else if (RomUtil.isOppo()){
                    HeytapPushManager.resumePush();
                }

            }
        }

    }

    /**
     * Sets the selected flag on header and section views and swaps fixed colour resources for the
     * backgrounds, the settings rows and the secondary text. The night branch also shows
     * iv_logout_night; the day branch hides it.
     */
    private void setNightModeView(boolean inNightMode) {
        if (inNightMode) {
            tv_message.setSelected(true);
            tv_user_store.setSelected(true);
            tv_setting.setSelected(true);
            ll_top.setSelected(true);
            llFind.setSelected(true);
            ll_my_sub.setSelected(true);
            ll_tese.setSelected(true);
            ll_base.setBackgroundResource(R.color.t373737);
            rl_top.setBackgroundResource(R.color.theme_color_blue_dark);
            rlTextSize.setBackgroundResource(R.color.t444444);
            rlChangeTypeface.setBackgroundResource(R.color.t444444);
            rlPushSwitch.setBackgroundResource(R.color.t444444);
            rlClearCash.setBackgroundResource(R.color.t444444);
            rlMyStyle.setBackgroundResource(R.color.t444444);
            rlAboutUs.setBackgroundResource(R.color.t444444);
            rlVersion.setBackgroundResource(R.color.t444444);
            rlFeedBack.setBackgroundResource(R.color.t444444);
            iv_logout_night.setVisibility(View.VISIBLE);
            tv_clear_cash.setTextColor(getResources().getColor(R.color.t808080));
            tv_theme_name.setTextColor(getResources().getColor(R.color.t808080));
            tv_version.setTextColor(getResources().getColor(R.color.t808080));


        } else {
            tv_message.setSelected(false);
            tv_user_store.setSelected(false);
            tv_setting.setSelected(false);
            ll_top.setSelected(false);
            llFind.setSelected(false);
            ll_tese.setSelected(false);
            ll_my_sub.setSelected(false);
            ll_base.setBackgroundResource(R.color.tf8f8f8);
            // The day branch sets rl_top to theme_color_blue rather than the stored theme colour;
            // switchLoginUser reapplies the stored theme on the next resume.
            rl_top.setBackgroundResource(R.color.theme_color_blue);
            rlTextSize.setBackgroundResource(R.color.white);
            rlChangeTypeface.setBackgroundResource(R.color.white);
            rlPushSwitch.setBackgroundResource(R.color.white);
            rlClearCash.setBackgroundResource(R.color.white);
            rlMyStyle.setBackgroundResource(R.color.white);
            rlAboutUs.setBackgroundResource(R.color.white);
            rlVersion.setBackgroundResource(R.color.white);
            rlFeedBack.setBackgroundResource(R.color.white);
            iv_logout_night.setVisibility(View.GONE);
            tv_clear_cash.setTextColor(getResources().getColor(R.color.color_66222));
            tv_theme_name.setTextColor(getResources().getColor(R.color.color_66222));
            tv_version.setTextColor(getResources().getColor(R.color.color_66222));

        }


    }

    /**
     * 检查是否存在新版本。
     */
    public void checkUpdate() {
        // Sends the platform and the installed version code as a JSON string in the form field
        // "json". The callback compares the returned uptVersion with the same captured code.
        final int currentVersionCode = UpdateUtil.getCurrentVersionCode();
        JsonHttpCallBack callBack = new JsonHttpCallBack<ResultBean<UpdateBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<UpdateBean> result) {
                // The response can arrive after the views are gone, so the bound fields are
                // checked before any visibility change.
                if (result.isSuccess()&&tv_new_version !=null&&tv_version!=null) {
                    UpdateBean updateBean = result.getData();
                    // Parses uptVersion as an integer version code. For example, a server value of
                    // 42 against an installed 40 counts as newer: the bean is stored and
                    // tv_new_version replaces tv_version. A server value of 40 clears the bean and
                    // shows the current version.
                    int version = Integer.parseInt(updateBean.getUptVersion());
                    if (version > currentVersionCode) {
                        mVersionBean = updateBean;
                        tv_new_version.setVisibility(View.VISIBLE);
                        tv_version.setVisibility(View.GONE);
                    } else {
                        mVersionBean = null;
                        tv_new_version.setVisibility(View.GONE);
                        tv_version.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<UpdateBean>>() {
                }.getType();
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("planform", "android");
            json.put("version", currentVersionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", json.toString());
        HttpManager.getInstance().postAsyncByForm(CNWestUrl.GET_UPDATE_INFO, params, callBack);
    }

    /**
     * Returns true only if a running process entry carries this pid and the application's main
     * process name, and false when no entry matches.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getActivity().getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows a four-option font-size dialog styled for the current mode. Each option saves
     * "font-size", applies it to news titles, posts TextSizeChangeEvent and closes the dialog.
     */
    public void  startSetTypeface(){
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.setContentView(R.layout.dia_text_size);
        LinearLayout linearLayout= (LinearLayout) dialog.findViewById(R.id.ll_text_size);
        if (ProjectApplication.isInNightMode()) {
            linearLayout.setBackgroundResource(R.drawable.shape_444_7);
        } else {
            linearLayout.setBackgroundResource(R.drawable.shape_f8_7);
        }
        dialog.findViewById(R.id.iv_line1).setSelected(ProjectApplication.isInNightMode());
        dialog.findViewById(R.id.iv_line2).setSelected(ProjectApplication.isInNightMode());
        dialog.findViewById(R.id.iv_line3).setSelected(ProjectApplication.isInNightMode());
        TextView tv_small = (TextView) dialog.findViewById(R.id.tv_small);
        TextView tv_default= (TextView) dialog.findViewById(R.id.tv_default);
        TextView tv_middle = (TextView) dialog.findViewById(R.id.tv_middle);
        TextView tv_big=(TextView) dialog.findViewById(R.id.tv_big);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any view id that matches no case keeps the default size "默认".
                String fontSize= "默认";
                switch (view.getId()){
                    case R.id.tv_small:
                        fontSize="小";
                        break;
                    case R.id.tv_default:
                        fontSize="默认";
                        break;
                    case R.id.tv_middle:
                        fontSize="中";
                        break;
                    case R.id.tv_big:
                        fontSize="大";

                }
                // Saves through the application context, so the write does not depend on this
                // fragment's activity.
                PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "font-size",fontSize );
                ToastUtil.showToast(String.format("%s字号",fontSize));
                NewsListUtil.switchNewsTitleTextSize(fontSize);//切换字体字号的方法
                EventBus.getDefault().post(new TextSizeChangeEvent());
                dialog.cancel();
            }
        };

        tv_small.setOnClickListener(listener);
        tv_default.setOnClickListener(listener);
        tv_middle.setOnClickListener(listener);
        tv_big.setOnClickListener(listener);
        dialog.show();

    }

    /**
     * Builds the font-type dialog, picks its background for the current mode and shows it.
     */
    public void changeTypeface(){
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.setContentView(R.layout.dia_text_change);

        TextView tv_syst= (TextView) dialog.findViewById(R.id.tv_syst);
        TextView tv_system = (TextView) dialog.findViewById(R.id.tv_system);

        LinearLayout linearLayout=(LinearLayout) dialog.findViewById(R.id.ll_text_change);
        if (ProjectApplication.isInNightMode()) {
            linearLayout.setBackgroundResource(R.drawable.shape_444_7);
        } else {
            linearLayout.setBackgroundResource(R.drawable.shape_f8_7);
        }
        dialog.findViewById(R.id.iv_line).setSelected(ProjectApplication.isInNightMode());
        dialog.show();
    }
    private void showRestartApp( final String value){
        new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")//设置对话框的标题
                .setMessage("字体设置成功,重启应用后生效,是否立即重启应用?")//设置对话框的内容
                //设置对话框的按钮
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "font-type",value );//设置字体
                        restartApplication();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }
    /**
     * Starts the app's own launch intent with CLEAR_TOP and then kills this process, so the app
     * comes back up in a fresh process.
     */
    public void restartApplication() {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * A raw AsyncTask. doInBackground clears all Glide caches off the main thread, and
     * onPostExecute toasts and re-reads the cache size if tv_clear_cash is still bound.
     */
    class ClearCacheTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Object aVoid) {
            super.onPostExecute(aVoid);
            ToastUtil.showToast("缓存已清理");
            if (tv_clear_cash !=null) {
                tv_clear_cash.setText(GlideCacheUtil.getInstance().getCacheSize(getActivity()));

            }
        }
    }


}
