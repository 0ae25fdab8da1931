/*
 * Holds the size data of one video as six int values: full height and width, visible height and
 * width, and a sample aspect ratio split into numerator and denominator. The constructor sets them
 * once, no setter exists, and each getter returns its field as stored.
 */
package com.solsano.own.video;

public class VideoSizeInfo {
    private int mVideoHeight;
    private int mVideoWidth;
    private int mVideoVisibleHeight;
    private int mVideoVisibleWidth;
    private int mSarNum;
    private int mSarDen;

    /**
     * Arguments come height before width for both the full and the visible size, so passing them
     * width-first silently swaps the axes.
     */
    public VideoSizeInfo(int mVideoHeight, int mVideoWidth,
                         int mVideoVisibleHeight, int mVideoVisibleWidth,
                         int mSarNum, int mSarDen) {
        this.mVideoHeight = mVideoHeight;
        this.mVideoWidth = mVideoWidth;
        this.mVideoVisibleHeight = mVideoVisibleHeight;
        this.mVideoVisibleWidth = mVideoVisibleWidth;
        this.mSarNum = mSarNum;
        this.mSarDen = mSarDen;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public int getmVideoVisibleHeight() {
        return mVideoVisibleHeight;
    }

    public int getmVideoVisibleWidth() {
        return mVideoVisibleWidth;
    }

    public int getmSarNum() {
        return mSarNum;
    }

    public int getmSarDen() {
        return mSarDen;
    }
}
