/*
 * Video controller used by TikTokActivity with a layout id of 0 and network warnings turned off;
 * the activity supplies its visible parts by adding each selected page's TikTokView as a control
 * component.
 */
package com.ixberix.qidian.tiktok;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 仿抖音播放器控制器
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
    /**
     * Returning false means this controller reports no network warning to show.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }

}
