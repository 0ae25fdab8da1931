// Stand-in for dkplayer 3.2.x (not served): the global VideoView settings.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderViewFactory;

public class VideoViewConfig {
    public final RenderViewFactory mRenderViewFactory;

    private VideoViewConfig(Builder builder) {
        mRenderViewFactory = builder.mRenderViewFactory != null ? builder.mRenderViewFactory : TextureRenderViewFactory.create();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This stub's builder sets only the render view factory, unlike dkplayer's builder, which also
     * sets the player factory, logging and other playback options.
     */
    public static final class Builder {
        private RenderViewFactory mRenderViewFactory;

        public Builder setRenderViewFactory(RenderViewFactory renderViewFactory) {
            mRenderViewFactory = renderViewFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
