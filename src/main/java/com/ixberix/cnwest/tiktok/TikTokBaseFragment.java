/*
 * A generic base fragment that holds the VideoView field for subclasses and inflates the
 * online-video layout, with empty view set-up hooks.
 */
package com.ixberix.cnwest.tiktok;

import android.os.Bundle;
import android.text.TextUtils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;

import net.obvitra.common.template.BaseFragment;

public class TikTokBaseFragment<T extends VideoView> extends BaseFragment {

    protected T mVideoView;

    public TikTokBaseFragment() {
        super(R.layout.frg_online_video);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    /**
     * set the MainActivity show Fragment Name
     */
    private void setshowFragmentName(int fragmentName) {
        // Writes the same tag, "2-" plus the number (3 gives 2-3), into both MainActivity fields.
        // It then shows the thumbnail video when a delegate exists and is playing, isOutPlay is
        // false, and the playing tag differs.
        MainActivity.mShowFragmentName = "2" + "-" + fragmentName;
        //播放视频首页埋点
        MainActivity.mShowFragmentId = "2" + "-" + fragmentName;
        // 播放视频
        if (MainActivity.mPlusDelegate != null && !TextUtils.equals(MainActivity.mPlayFragmentName, MainActivity.mShowFragmentName) && !MainActivity.isOutPlay && MainActivity.mPlusDelegate.isPlay()) {

            MainActivity.mPlusDelegate.showThumbVideo();
        }
    }

}
