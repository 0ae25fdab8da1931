/*
 * A controller layer that the player reaches through IControlComponent. The player calls attach to
 * hand over its ControlWrapper and onPlayStateChanged to report state, and that state decides
 * whether the cover and the play icon are visible. Taps are detected by hand in onTouchEvent: a
 * down/up pair with little movement becomes performClick, which calls togglePlay on the wrapper.
 */
package com.ixberix.cnwest.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.ixberix.cnwest.R;

/**
 * 短视频页的控制层：播放前显示封面（iv_thumb），暂停时显示播放按钮（iv_play，可无），
 * 点击切换播放/暂停。子控件来自 item_tik_tok 布局。
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private ImageView thumb;
    private ImageView mPlayBtn;

    /**
     * Set by attach. Before that it is null, and a tap does nothing.
     */
    private ControlWrapper mControlWrapper;
    private int mScaledTouchSlop;
    /**
     * Position at touch-down, compared with the position at touch-up to decide whether the gesture
     * was a tap.
     */
    private int mStartX, mStartY;

    public TikTokView(@NonNull Context context) {
        super(context);
        init();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation. Either view may be null if the layout lacks it, and the
        // visibility setters below allow for that.
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.iv_play);
    }

    /**
     * 解决点击和 VerticalViewPager 滑动冲突：移动很小时才算点击
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                // Returning true on down is what makes this view receive the rest of the gesture,
                // including the up event.
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // Movement on both axes must stay under the system touch slop. For example, with a
                // 16 px slop a 10 px drift counts as a tap, while a 20 px vertical drag does not.
                if (Math.abs(endX - mStartX) < mScaledTouchSlop
                        && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    // performClick goes through the listener set in init, which toggles play.
                    performClick();
                }
                break;
        }
        return false;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                setThumbVisible(true);
                setPlayVisible(false);
                break;
            case VideoView.STATE_PLAYING:
                setThumbVisible(false);
                setPlayVisible(false);
                break;
            case VideoView.STATE_PAUSED:
                setThumbVisible(false);
                setPlayVisible(true);
                break;
            // Prepared changes nothing, so the cover stays up until playback actually starts.
            case VideoView.STATE_PREPARED:
                break;
            case VideoView.STATE_ERROR:
                // On error the play icon appears and the cover is left as it was.
                setPlayVisible(true);
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden image takes no layout space.
     */
    private void setThumbVisible(boolean visible) {
        if (thumb != null) {
            thumb.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void setPlayVisible(boolean visible) {
        if (mPlayBtn != null) {
            mPlayBtn.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
