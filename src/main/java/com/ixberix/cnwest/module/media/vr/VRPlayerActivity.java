/*
 * Plays a video in a plain VideoView with a media controller, framed by optional intro text, a
 * background colour and a background image, all taken from the launching Intent. getData reads the
 * extras before initView uses them. The lifecycle methods save the position and pause in onPause,
 * seek back and restart in onResume, and stop playback in onDestroy. The background image is
 * hidden once the video is prepared.
 */
package com.ixberix.cnwest.module.media.vr;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * VR（全景）视频播放页。没有全景播放器时按普通视频播放。
 * extras: "VRPlayerActivity" 视频地址，"VRPlayerActivity_TEXT" 简介，
 * "VRPlayerActivity_COLOR" 背景色（如 #000000），"VRPlayerActivity_BG" 背景图
 */
public class VRPlayerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys are built from this simple class name plus suffixes, so renaming the class
     * changes every key that callers must use.
     */
    private static final String KEY = VRPlayerActivity.class.getSimpleName();

    private String mVideoUrl;
    private String mText;
    private String mColor;
    private String mBg;
    private VideoView mVideoView;
    /**
     * Playback position in milliseconds, saved on pause. Zero means there is nothing to resume.
     */
    private int mPosition = 0;

    public VRPlayerActivity() {
        super(R.layout.act_module_vr_player);
    }

    /**
     * All four extras may be absent; each is then null and is handled by the checks in initView.
     */
    @Override
    protected void getData() {
        mVideoUrl = getIntent().getStringExtra(KEY);
        mText = getIntent().getStringExtra(KEY + "_TEXT");
        mColor = getIntent().getStringExtra(KEY + "_COLOR");
        mBg = getIntent().getStringExtra(KEY + "_BG");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_vr_back).setOnClickListener(this);
        TextView tvText = findViewById(R.id.tv_vr_text);
        tvText.setText(mText == null ? "" : mText);
        // Color.parseColor throws IllegalArgumentException for strings it cannot read. In that
        // case the root keeps its layout background and the value is only logged.
        if (!TextUtils.isEmpty(mColor)) {
            try {
                findViewById(R.id.rl_vr_root).setBackgroundColor(Color.parseColor(mColor));
            } catch (IllegalArgumentException e) {
                LogUtil.d("bad color " + mColor);
            }
        }
        ImageView ivBg = findViewById(R.id.iv_vr_bg);
        if (!TextUtils.isEmpty(mBg)) {
            Glide.with(this).load(mBg).into(ivBg);
        }
        mVideoView = findViewById(R.id.vv_vr);
        // With no URL the text, colour and image still show, but the player is left unconfigured.
        // mVideoView is already assigned, so the lifecycle methods still reach it.
        if (TextUtils.isEmpty(mVideoUrl)) {
            ToastUtil.showToast("视频地址为空");
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        // The stored address goes through HttpManager.toServer before it is parsed into a Uri.
        mVideoView.setVideoURI(Uri.parse(HttpManager.toServer(mVideoUrl)));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开始播放后隐藏背景图
                findViewById(R.id.iv_vr_bg).setVisibility(View.GONE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            // Returning true marks the error as handled, so VideoView shows only this toast
            // instead of its own error dialog.
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.showToast("视频播放失败");
                return true;
            }
        });
        mVideoView.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_vr_back) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only while playing, so a pause during preparation or after
        // playback ends keeps the previous value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: if the page was paused at 42000 ms, resuming seeks to 42000 and starts again.
        // If it was never paused mid-play, mPosition stays 0 and nothing happens here, since
        // initView already started playback.
        if (mVideoView != null && mPosition > 0) {
            mVideoView.seekTo(mPosition);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the media player before the base class tears the page down.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
