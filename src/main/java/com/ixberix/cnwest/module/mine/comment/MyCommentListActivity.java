/*
 * Shows the user's comment channels as tabs over a ViewPager, with a MagicIndicator strip for the
 * titles. initView finds the views and calls initMagic, which first checks the current user's
 * token: if it cannot be used, it starts a SignUtils refresh and continues from that handler;
 * otherwise it runs GetUserComment through UseCaseHandler. On success, one tab list feeds both a
 * PushTabAdapter for the pages and a CommonNavigator whose titles switch pages on click, and
 * ViewPagerHelper keeps the two in step. Status bar colors follow night mode, and onThemeEvent
 * rebuilds the tab titles.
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
import com.ixberix.cnwest.module.mine.comment.usecase.GetUserComment;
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

/**
 * 互动
 */
public class MyCommentListActivity extends BaseSlideCloseActivity {

    private ViewPager mViewPager;
    private MagicIndicator mIndicator;
    /**
     * Created only in the success callback of initMagic, so it stays null until the channel list
     * has arrived; onThemeEvent reads it.
     */
    private CommonNavigator mNavigator;
    private ImageView iv_back;

    public MyCommentListActivity() {
        // The layout must contain the indicator, vp_sub and iv_back views that initView looks up.
        super(R.layout.act_message_new);
    }


    /**
     * Left empty; the channel list is requested from initView through initMagic.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void initCommonView(Bundle saveInstanceState) {
        // Night mode uses a black status bar with dark navigation icons, and day mode a white
        // status bar with dark text. Both hide the navigation bar and run full screen while
        // fitting system windows.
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
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The views must be found before this call, because the success callback attaches the
        // navigator and the adapter to mIndicator and mViewPager.
        initMagic();


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds the tabs from the channel list returned by GetUserComment. If the current user's
     * token cannot be used, a token refresh starts first and the tabs are built once it succeeds.
     */
    private void initMagic() {
        LogUtil.d("init magic");

        UserBean userBean = ProjectApplication.getCurrentUser();
        // With no user stored, the token check is skipped and the request runs at once; only a
        // stored user whose token cannot be used starts a refresh.
        if (userBean != null && !userBean.isCanToken()) {

            // The Handler is built with the no-argument constructor, so it runs on the looper of
            // the thread that called initMagic.
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // If the handler receives arg1 of 119, the local login is cleared, a
                    // LogoutEvent is posted and the login screen is opened. Any other value loads
                    // the tabs once the refreshed token can be used.
                    if (msg.arg1 == 119) {
                        ShareSDK.removeCookieOnAuthorize(true);
                        ProjectApplication.setCurrentUser(null);
                        EventBus.getDefault().post(new LogoutEvent());
                        IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                    } else {
                        UserBean refreshed = ProjectApplication.getCurrentUser();
                        if (refreshed != null && refreshed.isCanToken()) {
                            // When the refreshed token still cannot be used, nothing further
                            // happens: no tabs are built and no new refresh starts.
                            initMagic();
                        }
                    }

                }
            });
            // Returning here keeps the channel request from running before the refresh result is
            // known; the handler restarts initMagic if it can.
            return;
        }


        // The request always sends false and 0; the PushMainBean in the response holds the tabs
        // used by both the pager and the strip.
        UseCaseHandler.getInstance().execute(new GetUserComment(), new GetUserComment.RequestValues(false, 0), new UseCase.UseCaseCallback<GetUserComment.ResponseValue>() {
            @Override
            public void onSuccess(GetUserComment.ResponseValue response) {
                LogUtil.d("execute success");
                final PushMainBean channelBeans = response.getList();
                // Only logs each tab name, but the cast means every tab element has to be a
                // PushTabBean.
                for (int i = 0; i < channelBeans.getTab().size(); i++) {
                    LogUtil.d(((PushTabBean) channelBeans.getTab().get(i)).getName());
                }
                LogUtil.d("execute success");
                FragmentManager fm = getSupportFragmentManager();
                // The pager adapter and the navigator read the same tab list, so page i and title
                // i always refer to the same tab.
                final PushTabAdapter adapter = new PushTabAdapter(fm, channelBeans.getTab());
                mNavigator = new CommonNavigator(MyCommentListActivity.this);

                // Adjust mode shares the strip width evenly among the titles, and follow touch
                // moves the selection while the user drags the pager.
                mNavigator.setAdjustMode(true);
                mNavigator.setFollowTouch(true);
                mNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // The size is read on each call, so the title count always matches the
                        // list held by channelBeans.
                        return channelBeans.getTab().size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int i) {
                        SkinTitleView titleView = new SkinTitleView(MyCommentListActivity.this);
                        titleView.setText(((PushTabBean) channelBeans.getTab().get(i)).getName());
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        // Colors are chosen from night mode each time a title is built, so a
                        // notifyDataSetChanged after a theme change gives the new colors.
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
                                // The position is captured as final, so tapping the third title,
                                // for example, shows page 2.
                                mViewPager.setCurrentItem(i);

                            }
                        });
                        titleView.setGravity(Gravity.CENTER);
                        return titleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // No indicator is drawn under the selected title; only the selected and
                        // normal colors set above mark it.
                        return null;
                    }
                });
                mIndicator.setNavigator(mNavigator);
                mViewPager.setAdapter(adapter);
                // Called after both adapters are set, so that page scrolls and selections move the
                // tab strip.
                ViewPagerHelper.bind(mIndicator, mViewPager);
            }

            @Override
            public void onError() {
                // Only a toast is shown; the pager keeps no adapter and no new request is made.
                ToastUtil.showToast("获取频道失败,请登陆重试");

            }
        });


    }

    /**
     * 主题切换后刷新标签样式
     */
    @Subscribe
    public void onThemeEvent(ThemeChangeEvent bean) {
        // Rebuilds the title views, which read night mode again when choosing their colors.
        mNavigator.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets teardown run whether or not this activity is registered as a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 解除注册
        }
    }
}
