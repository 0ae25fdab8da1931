/*
 * Base activity for short-video screens. onCreate inflates the subclass layout, hides the action
 * bar, and then calls initView, where a subclass may assign mVideoView. After that, pause, resume
 * and destroy forward to that player whenever it is set.
 */
package com.ixberix.cnwest.tiktok;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 短视频页面基类：持有播放器 mVideoView，随页面生命周期暂停、恢复、释放
 */
public abstract class TikTokBaseActivity<T extends VideoView> extends AppCompatActivity {

    /**
     * Stays null until a subclass assigns it, and every lifecycle hook checks for null before
     * using it.
     */
    protected T mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is set but the bar is then hidden, so the title does not show unless the
            // bar is shown again.
            actionBar.setTitle(getTitleResId());
            actionBar.hide();
        }
        // Runs after setContentView, so the views from getLayoutResId can be looked up here.
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract int getTitleResId();

    protected void initView() {

    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    protected void setStatusBarTransparent() {
        Window window = getWindow();
        // From Lollipop onward the window draws its own transparent status bar background and lays
        // content out underneath it. Older versions only have the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
