/*
 * A CustomIjkPlayer whose isCenterCrop hook always returns the flag chosen once at construction.
 */
package com.ixberix.cnwest.player;

/**
 * 直播详情页的播放器：竖屏比例的直播流铺满裁剪显示，其余完整显示
 */
public class OnLineCustomIjkPlayer extends CustomIjkPlayer {

    private final boolean mCenterCrop;

    /**
     * @param centerCrop 为 true 时画面铺满容器（超出部分裁掉）
     */
    public OnLineCustomIjkPlayer(boolean centerCrop) {
        super();
        mCenterCrop = centerCrop;
    }

    @Override
    protected boolean isCenterCrop() {
        return mCenterCrop;
    }
}
