/*
 * Gives the player a render view that wraps a TextureRenderView and picks its scale mode from the
 * video's shape: videos taller than wide get center crop, all others the default mode. Every other
 * IRenderView call passes straight through to the wrapped view. setScaleType on the wrapper does
 * nothing, so scale requests from the player cannot override this choice; only setVideoSize
 * changes it.
 */
package com.ixberix.cnwest.tiktok.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

/**
 * 短视频的画面：竖屏视频铺满裁剪显示，横屏视频完整显示
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    /**
     * dkplayer 的缩放方式取值（SCREEN_SCALE_DEFAULT / SCREEN_SCALE_CENTER_CROP）
     */
    private static final int SCREEN_SCALE_DEFAULT = 0;
    private static final int SCREEN_SCALE_CENTER_CROP = 5;

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(new TextureRenderView(context));
    }

    /**
     * 包装 TextureRenderView，按视频宽高决定缩放方式
     */
    private static class TikTokRenderView implements IRenderView {

        private final IRenderView mProxyRenderView;

        TikTokRenderView(@NonNull IRenderView renderView) {
            this.mProxyRenderView = renderView;
        }

        @Override
        public void attachToPlayer(@NonNull AbstractPlayer player) {
            mProxyRenderView.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // Zero or negative sizes are ignored entirely, so the wrapped view keeps its last size
            // and scale mode.
            if (videoWidth > 0 && videoHeight > 0) {
                mProxyRenderView.setVideoSize(videoWidth, videoHeight);
                // Example: a 720×1280 video is taller than wide and gets center crop. 1280×720
                // gets the default mode, and so does a square 720×720, since equal sides do not
                // count as portrait.
                if (videoHeight > videoWidth) {
                    // 竖屏视频铺满
                    mProxyRenderView.setScaleType(SCREEN_SCALE_CENTER_CROP);
                } else {
                    // 横屏视频完整显示
                    mProxyRenderView.setScaleType(SCREEN_SCALE_DEFAULT);
                }
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            mProxyRenderView.setVideoRotation(degree);
        }

        @Override
        public void setScaleType(int scaleType) {
            // 缩放方式由视频宽高决定，忽略外部设置
        }

        @Override
        public View getView() {
            return mProxyRenderView.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return mProxyRenderView.doScreenShot();
        }

        @Override
        public void release() {
            mProxyRenderView.release();
        }
    }
}
