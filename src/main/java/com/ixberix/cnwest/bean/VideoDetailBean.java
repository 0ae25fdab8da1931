/*
 * Groups what the video detail screen needs: the video itself, other videos of the same column,
 * and recommended videos.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频详情：视频、同栏目视频和推荐视频
 */
public class VideoDetailBean implements Serializable {
    private VideoBean videoDetail;
    /**
     * Each list stays null until it is set, so callers check before iterating.
     */
    private List<VideoBean> cateLists;
    /**
     * Holds the same VideoBean type as cateLists; the field a list sits in is what tells the two
     * kinds apart.
     */
    private List<VideoBean> recommendLists;

    public VideoBean getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoBean videoDetail) {
        this.videoDetail = videoDetail;
    }

    public List<VideoBean> getCateLists() {
        return cateLists;
    }

    public void setCateLists(List<VideoBean> cateLists) {
        this.cateLists = cateLists;
    }

    public List<VideoBean> getRecommendLists() {
        return recommendLists;
    }

    public void setRecommendLists(List<VideoBean> recommendLists) {
        this.recommendLists = recommendLists;
    }

}
