/*
 * Shows the user's reading channels as tabs over a ViewPager, with a MagicIndicator strip for the
 * titles. initView finds the views and calls initMagic. If the stored user's token cannot be used,
 * initMagic first requests a token refresh through SignUtils and continues from its handler;
 * otherwise it runs GetUserRead through UseCaseHandler. On success, one tab list drives both a
 * PushTabAdapter for the pages and a CommonNavigator whose titles switch pages on click, and
 * ViewPagerHelper binds the two. The status bar follows night mode, and onThemeEvent rebuilds the
 * titles after a theme change.
 */
package com.ixberix.cnwest.module.mine.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.PushTabAdapter;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.bean.PushTabBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.mine.comment.usecase.GetUserRead;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.widget.skin.SkinTitleView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyReadListActivity extends BaseSlideCloseActivity {

    private ViewPager mViewPager;
    private MagicIndicator mIndicator;
    /**
     * Assigned only when GetUserRead succeeds, so it is null before the channel list arrives;
     * onThemeEvent relies on it.
     */
    private CommonNavigator mNavigator;
    private ImageView iv_back;

    public MyReadListActivity() {
        // The layout must contain the indicator, vp_sub and iv_back views that initView looks up.
        super(R.layout.act_message_new);
    }


    /**
     * Left empty; loading happens in initMagic, called from initView.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void initCommonView(Bundle saveInstanceState) {
        // Night mode sets a black status bar with dark navigation icons, and day mode a white bar
        // with dark text. Both hide the navigation bar, go full screen and fit system windows.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this).statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarDarkIcon(true).fitsSystemWindows(true).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).fullScreen(true).init();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_sub);
        iv_back=(ImageView) findViewById(R.id.iv_back);
        // The views must already be found, since the success callback sets the navigator on
        // mIndicator and the adapter on mViewPager.
        initMagic();


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds the tabs from the channel list returned by GetUserRead. If the current user's token
     * cannot be used, a token refresh starts first and the tabs are built once it yields a usable token.
     */
    private void initMagic() {
        LogUtil.d("init magic");

        UserBean userBean = ProjectApplication.getCurrentUser();
        // A missing user skips the refresh and goes straight to GetUserRead; only a stored user
        // with an unusable token waits for a refresh.
        if (userBean != null && !userBean.isCanToken()) {

            // The no-argument Handler constructor binds the handler to the looper of the thread
            // running initMagic.
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // If the handler receives arg1 of 119, the login is cleared, a LogoutEvent is
                    // posted and the login screen is started. Any other value builds the tabs if
                    // the token can now be used.
                    if (msg.arg1 == 119) {
                        ShareSDK.removeCookieOnAuthorize(true);
                        ProjectApplication.setCurrentUser(null);
                        EventBus.getDefault().post(new LogoutEvent());
                        IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                    } else {
                        UserBean user = ProjectApplication.getCurrentUser();
                        // initMagic also runs again when no user is stored after the refresh; in
                        // that case it skips the token check and requests the channels at once.
                        if (user == null || user.isCanToken()) {
                            initMagic();
                        }
                    }

                }
            });
            // Stops here so the channel request waits for the refresh result; the handler calls
            // initMagic again when it can proceed.
            return;
        }


        // The request always sends false and 0, and the tab list in the returned PushMainBean
        // feeds both the pager and the title strip.
        UseCaseHandler.getInstance().execute(new GetUserRead(), new GetUserRead.RequestValues(false, 0), new UseCase.UseCaseCallback<GetUserRead.ResponseValue>() {
            @Override
            public void onSuccess(GetUserRead.ResponseValue response) {
                LogUtil.d("execute success");
                final PushMainBean channelBeans = response.getList();
                // Only logs each tab name, but the cast requires every tab element to be a
                // PushTabBean.
                for (int i = 0; i < channelBeans.getTab().size(); i++) {
                    LogUtil.d(((PushTabBean) channelBeans.getTab().get(i)).getName());
                }
                LogUtil.d("execute success");
                FragmentManager fm = getSupportFragmentManager();
                // The pager adapter and the navigator read the same list, so title i and page i
                // always match.
                final PushTabAdapter adapter = new PushTabAdapter(fm, channelBeans.getTab());
                mNavigator = new CommonNavigator(MyReadListActivity.this);

                // Adjust mode spreads the titles evenly across the strip, and follow touch moves
                // the selection during a pager drag.
                mNavigator.setAdjustMode(true);
                mNavigator.setFollowTouch(true);
                mNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // Read on each call, so the title count stays equal to the size of the tab
                        // list.
                        return channelBeans.getTab().size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int i) {
                        SkinTitleView titleView = new SkinTitleView(MyReadListActivity.this);
                        titleView.setText(((PushTabBean) channelBeans.getTab().get(i)).getName());
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        // Both colors are picked from night mode whenever a title is built, so
                        // rebuilding the titles applies a new theme.
                        if (ProjectApplication.isInNightMode()) {
                            titleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.t666666));
                        } else {
                            titleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.frg_news_list_title));

                        }
                        if (!ProjectApplication.isInNightMode()) {
                            titleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99222));
                        } else {
                            titleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(), R.color.color_99666));
                        }
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The captured position maps each title to its page; tapping the
                                // first title shows page 0.
                                mViewPager.setCurrentItem(i);

                            }
                        });
                        titleView.setGravity(Gravity.CENTER);
                        return titleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // No indicator line is drawn; the selected title is marked only by its
                        // color.
                        return null;
                    }
                });
                mIndicator.setNavigator(mNavigator);
                mViewPager.setAdapter(adapter);
                // Binding after both adapters are set lets page changes move the title strip.
                ViewPagerHelper.bind(mIndicator, mViewPager);
            }

            @Override
            public void onError() {
                // Only a toast is shown; the pager stays without an adapter and no retry is made.
                ToastUtil.showToast("获取频道失败,请登陆重试");

            }
        });


    }

    /**
     * 主题切换后刷新标签样式
     */
    @Subscribe
    public void onThemeEvent(ThemeChangeEvent bean) {
        // Rebuilds every title view, so colors are chosen again from the current night-mode
        // setting.
        mNavigator.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets teardown proceed whether or not this activity is registered as a
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 解除注册
        }
    }
}
