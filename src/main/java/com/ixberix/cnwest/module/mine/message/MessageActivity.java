/*
 * Shows a swipe-to-close screen with a row of tab titles over a ViewPager; the tabs come from the
 * server. initView finds the indicator, the pager and the back button, then calls initMagic, which
 * runs the GetUserMessage use case through UseCaseHandler. Only when that succeeds are the pager
 * adapter and the CommonNavigator built from the returned tab list and bound together. Night mode
 * decides the system bar styling in initCommonView and the title colors in the navigator. A
 * ThemeChangeEvent makes the navigator rebuild its titles, and onDestroy unsubscribes from the
 * default EventBus if subscribed.
 */
package com.ixberix.cnwest.module.mine.message;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.PushTabAdapter;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.bean.PushTabBean;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.module.mine.message.usecase.GetUserMessage;
import com.ixberix.cnwest.widget.skin.SkinTitleView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的消息
 */
public class MessageActivity extends BaseSlideCloseActivity {

    private ImageView iv_back, iv_search;
    /**
     * Created only inside the GetUserMessage success callback, so it is null until the tabs have
     * loaded.
     */
    private CommonNavigator mNavigator;
    private MagicIndicator mIndicator;
    private SubClassBean nowClass;
    private String showTag = "more";
    /**
     * Assigned in initView. Title clicks change its page, and the success callback gives it the
     * PushTabAdapter.
     */
    private ViewPager mViewPager;
    private String[] strings = {"要闻推送", "我的评论", "热线留言",};


    /**
     * Gives the base activity the layout whose views initView looks up by id: indicator, vp_sub
     * and iv_back.
     */
    public MessageActivity() {
        super(R.layout.act_message_new);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // Night mode gets a black status bar with dark navigation icons, and day mode gets a white
        // status bar with dark status text. Both hide the navigation bar, fit system windows and
        // go full screen.
        if (ProjectApplication.isInNightMode()){
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .fullScreen(true)
                    .init();
        }else{
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) //隐藏导航栏
                    .fitsSystemWindows(true)
                    .fullScreen(true)
                    .init();
        }


    }

    /**
     * Left empty because the tab data is requested from initView through initMagic.
     */
    @Override
    protected void getData() {

    }

    /**
     * Loads the tabs asynchronously, so the pager and indicator have no adapters until onSuccess
     * runs. onError only shows a toast and leaves both views empty.
     */
    private void initMagic() {
        LogUtil.d("init magic");
        UseCaseHandler.getInstance().execute(new GetUserMessage(), new GetUserMessage.RequestValues(false, 0), new UseCase.UseCaseCallback<GetUserMessage.ResponseValue>() {
            @Override
            public void onSuccess(GetUserMessage.ResponseValue response) {
                LogUtil.d("execute success");
                final PushMainBean myChannels = response.getList();
                // Logs each tab name. Elements of the tab list are cast to PushTabBean, here and
                // in getTitleView.
                for (int i = 0; i < myChannels.getTab().size(); i++) {
                    LogUtil.d(((PushTabBean) myChannels.getTab().get(i)).getName());
                }
                LogUtil.d("execute success");

                // The same tab list feeds the page adapter and the navigator's getCount and
                // getTitleView, so title i always belongs to page i.
                FragmentManager fragmentManager = getSupportFragmentManager();
                PushTabAdapter adapter = new PushTabAdapter(fragmentManager, myChannels.getTab());
                mNavigator = new CommonNavigator(MessageActivity.this);
                // Adjust mode spreads the titles over the full width instead of scrolling them,
                // and follow-touch moves the indicator with the finger during a swipe.
                mNavigator.setAdjustMode(true);
                mNavigator.setFollowTouch(true);
                mNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return myChannels.getTab().size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int i) {
                        SkinTitleView skinTitleView = new SkinTitleView(MessageActivity.this);
                        skinTitleView.setText(((PushTabBean) myChannels.getTab().get(i)).getName());
                        skinTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        if (ProjectApplication.isInNightMode()) {
                            skinTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(),
                                    R.color.t666666));
                        } else {
                            skinTitleView.setSelectedColor(ContextCompat.getColor(ProjectApplication.getInstance(),
                                    R.color.frg_news_list_title));
                        }

                        if (!ProjectApplication.isInNightMode()) {
                            skinTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(),
                                    R.color.color_99222));
                        } else {
                            skinTitleView.setNormalColor(ContextCompat.getColor(ProjectApplication.getInstance(),
                                    R.color.color_99666));
                        }
                        // A click only moves the pager to page i. The binding made by
                        // ViewPagerHelper.bind then moves the indicator to follow it.
                        skinTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mViewPager.setCurrentItem(i);
                            }
                        });
                        skinTitleView.setGravity(Gravity.CENTER);
                        return skinTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // The same line color is used in both themes. MODE_EXACTLY draws the line
                        // at the fixed 15dp width instead of the title's width.
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(MessageActivity.this);
                        linePagerIndicator.setColors(ContextCompat.getColor(ProjectApplication.getInstance(),
                                R.color.t3b89ff));
                        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        linePagerIndicator.setLineWidth(DensityUtil.dip2px(15));
                        return linePagerIndicator;
                    }
                });
                // The navigator must be on the indicator and the adapter on the pager before bind
                // connects page-change events between them.
                mIndicator.setNavigator(mNavigator);
                mViewPager.setAdapter(adapter);
                ViewPagerHelper.bind(mIndicator, mViewPager);
            }

            @Override
            public void onError() {
                ToastUtil.showToast("获取频道失败,请点击重试");
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These views must be found before initMagic runs, because its success callback uses
        // mIndicator and mViewPager.
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_sub);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        initMagic();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Rebuilds every title and the indicator from the navigator adapter, so their colors follow
     * the new night-mode setting.
     */
    @Subscribe
    public void onThemeEvent(ThemeChangeEvent e) {
        this.mNavigator.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
