/*
 * Abstract base activity that fixes the order of screen setup and teardown for its subclasses.
 * onCreate first applies an orientation workaround for translucent or floating activities on API
 * 26, which must run before super.onCreate. It then sets the theme and content view, calls
 * onPostCreate, requests an orientation, binds views with ButterKnife, and calls getData,
 * initCommonView and initView in that order. onResume and onPause send paired enter (true) and
 * exit (false) screen events through SmcicUtil for a fixed list of local class names. onDestroy
 * unbinds the views, records the destroyed state for old platforms, and passes the activity to
 * HttpManager and LeakManager. finish adds a shared transition animation.
 */
package net.obvitra.common.template;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.stastics.SmcicUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.util.LogUtil;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * One instance shared by every subclass; the static block below resets it to defaults once,
     * when the class loads.
     */
    private static Configuration config = new Configuration();

    static {
        config.setToDefaults();
    }

    /**
     * Layout resource given to the constructor and inflated by setContentView in onCreate.
     */
    private int layoutId;
    /**
     * Passed to setRequestedOrientation in onCreate after onPostCreate, so a subclass can change
     * it in its constructor or in onPostCreate.
     */
    public int screen = 1;
    private Unbinder unbinder;
    /**
     * Fallback for isDestroyed below API 17: reset at the start of onCreate and set in onDestroy.
     */
    private boolean mIsDestroy = false;

    public BaseActivity(int content) {
        this.layoutId = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsDestroy = false;
        // On API 26, Activity.onCreate rejects a fixed orientation for translucent or floating
        // activities, so the orientation in mActivityInfo is cleared before super.onCreate reads
        // it. A failed attempt is only logged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtil.d("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // The theme is looked up by name at runtime and skipped on API 26; getIdentifier
            // returns 0 if no style named AppTheme exists.
            setTheme(getResources().getIdentifier("AppTheme", "style", this.getPackageName()));
        }
        LogUtil.d("name = " + getLocalClassName());
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // This no-argument hook is separate from the platform's onPostCreate(Bundle). It runs
        // after the content view exists but before the orientation request, binding, getData and
        // initView.
        onPostCreate();
        // This goes through the override below, so it has no effect on translucent or floating
        // activities on API 26.
        setRequestedOrientation(screen);
        // Binding happens after setContentView so the views exist; getData, initCommonView and
        // initView can all use bound fields.
        unbinder = ButterKnife.bind(this);
        getData();
        initCommonView(savedInstanceState);
        initView(savedInstanceState);
        // A saturation of 0 removes all color. Drawing the whole decor view through a hardware
        // layer with this paint turns the window gray.
        if (ProjectApplication.isAllGray) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * Called once per onCreate, after binding and before any init method.
     */
    protected abstract void getData();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Optional hook, run before initView.
     */
    protected void initCommonView(Bundle savedInstanceState){}

    public void onPostCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        String className = getLocalClassName();
        // getLocalClassName gives the name relative to the app package, which is the form the
        // strings in appInSmcicLogger compare against.
        appInSmcicLogger(className);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String className = getLocalClassName();
        // Sends the exit event for the same name that onResume reported, so each visible period of
        // a listed activity produces a true event followed by a false event.
        appOutSmcicLogger(className);
    }

    /**
     * 打点上传进入屏幕
     */
    private void appInSmcicLogger(String className) {
         // Each check is independent and compares against the exact package-relative name. Classes
         // not listed send nothing, and a renamed or moved activity silently stops being reported.
         if (TextUtils.equals(className, "module.mine.setting.SettingAcitivty")) {
            SmcicUtil.appViewScreen("系统设置", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.message.MessageActivity")) {
            SmcicUtil.appViewScreen("我的消息", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.store.UserStoreActivity")) {
            SmcicUtil.appViewScreen("我的收藏", "", "", true);
        }
         if (TextUtils.equals(className, "module.subscription.mysubscription.SubscriptionClassActivity")) {
            SmcicUtil.appViewScreen("我的关注", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.LoginActivity")) {
            SmcicUtil.appViewScreen("登陆页", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.bindphone.BindPhoneActivity")) {
            SmcicUtil.appViewScreen("绑定手机页面", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.userinfo.CancelUserActivity")) {
            SmcicUtil.appViewScreen("账号注销", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.AboutActivity")) {
            SmcicUtil.appViewScreen("关于", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.FeedBackActivity")) {
            SmcicUtil.appViewScreen("反馈", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.FindPwActivity")) {
            SmcicUtil.appViewScreen("找回密码", "", "", true);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.ChooseThemeActivity")) {
            SmcicUtil.appViewScreen("更换主题", "", "", true);
        }
         if (TextUtils.equals(className, "module.home.news.channel.ChannelActivity")) {
            SmcicUtil.appViewScreen("编辑频道", "", "", true);
        }
         if (TextUtils.equals(className, "module.subscription.newrecommend.hour.HourDetailActivity")) {
            SmcicUtil.appViewScreen("榜单", "", "", true);
        }
         if (TextUtils.equals(className, "module.hotline.issue.TopicListActivity")) {
            SmcicUtil.appViewScreen("话题列表", "", "", true);
        }
         if (TextUtils.equals(className, "module.hotline.normal.HotNormalListActivity")) {
            SmcicUtil.appViewScreen("每日有回复", "", "", true);
        }
         if (TextUtils.equals(className, "module.hotline.mine.MyAttentionActivity")) {
            SmcicUtil.appViewScreen("我的关注", "", "", true);
        }
         if (TextUtils.equals(className, "module.hotline.mine.MyIssueActivity")) {
            SmcicUtil.appViewScreen("我的留言", "", "", true);
        }
         if (TextUtils.equals(className, "module.hotline.search.HotSearchActivity")) {
            SmcicUtil.appViewScreen("搜索", "", "", true);
        }
         if (TextUtils.equals(className, "module.hotline.issue.HotIssueActivity")) {
            SmcicUtil.appViewScreen("留言", "", "", true);
        }
         if (TextUtils.equals(className, "module.hotline.details.DepartmentDetailsActivity")) {
            SmcicUtil.appViewScreen("部门详情", "", "", true);
        }
         if (TextUtils.equals(className, "module.comment.news.NewsCommentActivity")) {
            SmcicUtil.appViewScreen("全部评论", "", "", true);
        }
         if (TextUtils.equals(className, "module.online.video.yugao.YuGaoActivity")) {
            SmcicUtil.appViewScreen("直播预告", "", "", true);
        }
         if (TextUtils.equals(className, "module.home.news.channel.city.CityChannelActivity")) {
            SmcicUtil.appViewScreen("切换城市", "", "", true);
        }
         if (TextUtils.equals(className, "module.media.channel.detail.ChannelDetailsActivity")) {
            SmcicUtil.appViewScreen("音频列表", "", "", true);
        }
    }

    /**
     * 打点上传退出页面
     */
    private void appOutSmcicLogger(String className) {
         // Mirrors the list in appInSmcicLogger with false as the last argument. Both lists must
         // be kept in step, or a screen will report entry without exit (or the reverse).
         if (TextUtils.equals(className, "module.mine.setting.SettingAcitivty")) {
            SmcicUtil.appViewScreen("系统设置", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.message.MessageActivity")) {
            SmcicUtil.appViewScreen("我的消息", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.store.UserStoreActivity")) {
            SmcicUtil.appViewScreen("我的收藏", "", "", false);
        }
         if (TextUtils.equals(className, "module.subscription.mysubscription.SubscriptionClassActivity")) {
            SmcicUtil.appViewScreen("我的关注", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.LoginActivity")) {
            SmcicUtil.appViewScreen("登陆页", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.bindphone.BindPhoneActivity")) {
            SmcicUtil.appViewScreen("绑定手机页面", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.userinfo.CancelUserActivity")) {
            SmcicUtil.appViewScreen("账号注销", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.AboutActivity")) {
            SmcicUtil.appViewScreen("关于", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.FeedBackActivity")) {
            SmcicUtil.appViewScreen("反馈", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.FindPwActivity")) {
            SmcicUtil.appViewScreen("找回密码", "", "", false);
        }
         if (TextUtils.equals(className, "module.mine.usercenter.ChooseThemeActivity")) {
            SmcicUtil.appViewScreen("更换主题", "", "", false);
        }
         if (TextUtils.equals(className, "module.home.news.channel.ChannelActivity")) {
            SmcicUtil.appViewScreen("编辑频道", "", "", false);
        }
         if (TextUtils.equals(className, "module.subscription.newrecommend.hour.HourDetailActivity")) {
            SmcicUtil.appViewScreen("榜单", "", "", false);
        }
         if (TextUtils.equals(className, "module.hotline.issue.TopicListActivity")) {
            SmcicUtil.appViewScreen("话题列表", "", "", false);
        }
         if (TextUtils.equals(className, "module.hotline.normal.HotNormalListActivity")) {
            SmcicUtil.appViewScreen("每日有回复", "", "", false);
        }
         if (TextUtils.equals(className, "module.hotline.mine.MyAttentionActivity")) {
            SmcicUtil.appViewScreen("我的关注", "", "", false);
        }
         if (TextUtils.equals(className, "module.hotline.mine.MyIssueActivity")) {
            SmcicUtil.appViewScreen("我的留言", "", "", false);
        }
         if (TextUtils.equals(className, "module.hotline.search.HotSearchActivity")) {
            SmcicUtil.appViewScreen("搜索", "", "", false);
        }
         if (TextUtils.equals(className, "module.hotline.issue.HotIssueActivity")) {
            SmcicUtil.appViewScreen("留言", "", "", false);
        }
         if (TextUtils.equals(className, "module.hotline.details.DepartmentDetailsActivity")) {
            SmcicUtil.appViewScreen("部门详情", "", "", false);
        }
         if (TextUtils.equals(className, "module.comment.news.NewsCommentActivity")) {
            SmcicUtil.appViewScreen("全部评论", "", "", false);
        }
         if (TextUtils.equals(className, "module.online.video.yugao.YuGaoActivity")) {
            SmcicUtil.appViewScreen("直播预告", "", "", false);
        }
         if (TextUtils.equals(className, "module.home.news.channel.city.CityChannelActivity")) {
            SmcicUtil.appViewScreen("切换城市", "", "", false);
        }
         if (TextUtils.equals(className, "module.media.channel.detail.ChannelDetailsActivity")) {
            SmcicUtil.appViewScreen("音频列表", "", "", false);
        }
    }

    /**
     * 通过反射将 mActivityInfo 的屏幕方向重置为未指定
     */
    private boolean fixOrientation() {
        try {
            // Uses reflection on the platform's private field. Any failure, such as a missing
            // field or refused access, is printed, and the method returns false; onCreate only
            // logs that result.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // -1 is the unspecified orientation, as the method comment states, so no fixed
            // orientation remains for the platform check to reject.
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Oreo 上半透明或悬浮的 Activity 不设置屏幕方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // This is the same condition used in onCreate, so every orientation request, including the
        // one from onCreate, is dropped for translucent or floating activities on API 26.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LogUtil.d("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Return {@code true} if the activity is translucent or floating.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Reads the internal Window styleable array, resolves those attributes against this
            // activity's theme, and calls the static platform method
            // ActivityInfo.isTranslucentOrFloating. Any reflection failure is printed and leaves
            // the result false, which turns off both API 26 workarounds.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // If the platform's back handling throws IllegalStateException, the activity is finished
        // directly, so back still closes the screen.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        }
    }

    public void hideKeyboard(View v) {
        // The focused view's window token is used, not the argument, so nothing happens when no
        // view in the activity has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onCreate reached the binding step.
        if (unbinder != null) {
            unbinder.unbind();
        }
        mIsDestroy = true;
        // The activity itself is passed as the key; requests and leak tracking are handed off
        // before the platform teardown in super.onDestroy.
        HttpManager.getInstance().stopRequests(this);
        LeakManager.getInstance().watch(this);
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        // The platform provides isDestroyed from API 17 onward; below that, the flag set in
        // onCreate and onDestroy answers instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return mIsDestroy;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish call, including back presses and the slide-to-close in
        // BaseSlideCloseActivity, so all of them share the same transition.
        overridePendingTransition(R.anim.activity_common_open, R.anim.activity_common_close);
    }
}
