/*
 * Models one video item from the recommended and column feeds. Several int flags use 1 for "yes"
 * and have boolean helpers that test == 1. recommend, currentTime and play are local-only fields.
 * Several fields use @SerializedName, so their JSON keys differ from the m-prefixed field names.
 * getIntent picks one of two detail screens and passes the whole object as a Serializable extra,
 * so nested fields such as videoUrl and mVideoList go with it.
 */
package com.ixberix.cnwest.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import com.google.gson.annotations.SerializedName;
import com.ixberix.cnwest.module.media.recommend.details.RecommendDetailsActivity;
import com.ixberix.cnwest.module.media.recommend.details.RecommendDetailsForFullActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频（推荐视频、栏目视频）。recommend、videoList、currentTime、play 为本地字段。
 */
public class VideoBean implements Serializable {
    private String id;
    private String newsTitle;
    private MediaBean videoUrl;
    private String createTime;
    /**
     * Kept as text, unlike collectNum which is an int, so it cannot be counted up or down without
     * parsing.
     */
    private String likeNum;
    /**
     * 1 means the current user has liked the item; isLike reads every other value as not liked.
     */
    private int isLike;
    /**
     * 1 means liking is enabled for this item; LikeSwitch performs that check.
     */
    private int likeSwitch;
    /**
     * 1 means the user has collected the item; isCollect reads every other value as false.
     */
    private int isCollect;
    /**
     * 1 means collecting is enabled; collectSwitch performs that check.
     */
    private int collectSwitch;
    private int collectNum;
    private int moreNewsClassId;
    private String newsCateThumb;
    /**
     * Binds the JSON key newsCateName to this m-prefixed field. Renaming the field keeps the
     * mapping, but changing the annotation breaks it.
     */
    @SerializedName("newsCateName")
    private String mNewsCateName;
    @SerializedName("newsCateId")
    private String mNewsCateId;
    private String newsEpisode;
    private List<String> newsListTags;
    /**
     * The JSON key is shareUrl; the getter and setter keep the m-prefixed field name.
     */
    @SerializedName("shareUrl")
    private String mShareUrl;
    @SerializedName("postcard")
    private String mPostCard;
    private String readNumStr;
    private boolean recommend;
    /**
     * Has the same type as the enclosing class, so one item can carry the other videos of its
     * column. Serializing this object also writes that whole list into the intent extra.
     */
    @SerializedName("videoList")
    private List<VideoBean> mVideoList;
    private long currentTime;
    private boolean play;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public MediaBean getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(MediaBean videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeSwitch() {
        return likeSwitch;
    }

    public void setLikeSwitch(int likeSwitch) {
        this.likeSwitch = likeSwitch;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectSwitch() {
        return collectSwitch;
    }

    public void setCollectSwitch(int collectSwitch) {
        this.collectSwitch = collectSwitch;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getMoreNewsClassId() {
        return moreNewsClassId;
    }

    public void setMoreNewsClassId(int moreNewsClassId) {
        this.moreNewsClassId = moreNewsClassId;
    }

    public String getNewsCateThumb() {
        return newsCateThumb;
    }

    public void setNewsCateThumb(String newsCateThumb) {
        this.newsCateThumb = newsCateThumb;
    }

    public String getmNewsCateName() {
        return mNewsCateName;
    }

    public void setmNewsCateName(String mNewsCateName) {
        this.mNewsCateName = mNewsCateName;
    }

    public String getmNewsCateId() {
        return mNewsCateId;
    }

    public void setmNewsCateId(String mNewsCateId) {
        this.mNewsCateId = mNewsCateId;
    }

    public String getNewsEpisode() {
        return newsEpisode;
    }

    public void setNewsEpisode(String newsEpisode) {
        this.newsEpisode = newsEpisode;
    }

    public List<String> getNewsListTags() {
        return newsListTags;
    }

    public void setNewsListTags(List<String> newsListTags) {
        this.newsListTags = newsListTags;
    }

    public String getmShareUrl() {
        return mShareUrl;
    }

    public void setmShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public String getmPostCard() {
        return mPostCard;
    }

    public void setmPostCard(String mPostCard) {
        this.mPostCard = mPostCard;
    }

    public String getReadNumStr() {
        return readNumStr;
    }

    public void setReadNumStr(String readNumStr) {
        this.readNumStr = readNumStr;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * Compares with 1 exactly, so 0, 2 or any other value gives false.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public boolean isCollect() {
        return isCollect == 1;
    }

    /**
     * 是否可以点赞
     */
    public boolean LikeSwitch() {
        // Same == 1 rule as isLike, applied to likeSwitch.
        return likeSwitch == 1;
    }

    /**
     * 是否可以收藏
     */
    public boolean collectSwitch() {
        return collectSwitch == 1;
    }

    /**
     * 同栏目的视频列表（详情页用）
     */
    public List<VideoBean> getmVideoList() {
        return mVideoList;
    }

    public void setmVideoList(List<VideoBean> videoList) {
        this.mVideoList = videoList;
    }

    /**
     * 打开视频详情页，Android 8.0 用全屏版本的界面。详情页从 "videoBean" 取本对象。
     */
    public Intent getIntent(Context context) {
        Intent intent = new Intent();
        // Only API level 26 exactly gets the full-screen activity; 27 and later use the ordinary
        // one.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            intent.setClass(context, RecommendDetailsForFullActivity.class);
        } else {
            intent.setClass(context, RecommendDetailsActivity.class);
        }
        // Goes through Serializable, so every field reachable from here, including videoUrl and
        // mVideoList, must be serializable as well, or writing the extra fails.
        intent.putExtra("videoBean", this);
        return intent;
    }

    private int readSwitch;//播放数是否显示 0 不显示
    private String newsDescription;//视频简介

    public int getReadSwitch() {
        return readSwitch;
    }

    public void setReadSwitch(int readSwitch) {
        this.readSwitch = readSwitch;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }
}
