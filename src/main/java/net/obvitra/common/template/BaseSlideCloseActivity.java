/*
 * Lets an activity be closed by swiping from the left edge. Before BaseActivity.onCreate sets the
 * content view, the window's decor content is moved into a PagerSlidingPaneLayout. A translucent
 * dark view sits behind it as the left pane. As the user slides, that view fades in step with the
 * slide offset, and a fully opened pane finishes the activity. Because the wrapping happens before
 * super.onCreate, the layout later set by BaseActivity ends up inside the sliding pane.
 */
package net.obvitra.common.template;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.widget.PagerSlidingPaneLayout;

import java.lang.reflect.Field;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.leak.LeakManager;

public abstract class BaseSlideCloseActivity extends BaseActivity implements SlidingPaneLayout.PanelSlideListener {

    public Context mContext;
    private View leftView;
    protected PagerSlidingPaneLayout slidingPaneLayout;

    public BaseSlideCloseActivity(int content) {
        super(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate so the decor child is already inside the pane when
        // BaseActivity calls setContentView.
        initSlideBackClose();
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so it is still null inside getData, initCommonView and
        // initView.
        mContext = this;
    }

    protected boolean isSupportSwipeBack() {
        // False only on API 26, where BaseActivity also applies its translucent-orientation
        // handling.
        boolean result = Build.VERSION.SDK_INT != Build.VERSION_CODES.O;
        return result;
    }

    private void initSlideBackClose() {
        slidingPaneLayout = new PagerSlidingPaneLayout(this);
        try {
            // 设置滑动返回的左边缘阀值
            Field mOverhangSize = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            mOverhangSize.setAccessible(true);
            // If the private field cannot be set, the exception is printed and the pane keeps its
            // default overhang.
            mOverhangSize.set(slidingPaneLayout, 55);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingPaneLayout.setPanelSlideListener(this);
        // A transparent fade color keeps the content from being tinted while it slides.
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        leftView = new View(this);
        leftView.setBackgroundColor(ContextCompat.getColor(this, R.color.t30000000));
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 makes this the left pane; the content is added at index 1 below.
        slidingPaneLayout.addView(leftView, 0);
        // 左边是侧边栏，右边是内容区
        ViewGroup vg = (ViewGroup) getWindow().getDecorView();
        // The decor view's first child holds the window content.
        ViewGroup decorChild = (ViewGroup) vg.getChildAt(0);
        // White keeps the content opaque over the dark left view while sliding.
        decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
        // A view can have only one parent, so it is removed from the decor before being added to
        // the pane.
        vg.removeView(decorChild);
        vg.addView(slidingPaneLayout);
        slidingPaneLayout.addView(decorChild, 1);

    }

    @Override
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void onDestroy() {
        // super.onDestroy then runs BaseActivity's teardown, which unbinds the views and makes
        // these same two calls.
        HttpManager.getInstance().stopRequests(this);
        LeakManager.getInstance().watch(this);
        super.onDestroy();
    }

    @Override
    public void onPanelSlide(View view, float v) {
        // Fades the dark pane as the content slides away: an offset of 0.25 gives an alpha of
        // 0.75, and a fully opened pane gives 0.
        ViewCompat.setAlpha(leftView, 1 - v);
    }

    @Override
    public void onPanelOpened(View view) {
        // A fully opened pane means the content has been swiped off, so the activity closes with
        // BaseActivity's transition.
        finish();
    }

    @Override
    public void onPanelClosed(View view) {

    }
}
