/*
 * Event that asks for the small floating player to be shown or hidden. show is fixed by the
 * constructor and has no setter. The other fields describe what to play and where to resume, and
 * they only matter when show is true. Because the event is Serializable it can also be passed as
 * an extra to the full player. Every field, including the NewsListBean, must then be serializable
 * too.
 */
package com.ixberix.cnwest.eventbus;

import com.ixberix.cnwest.bean.NewsListBean;

import java.io.Serializable;

/**
 * 显示/隐藏小窗播放器，show 为 true 时带上播放地址和当前进度
 * 也作为 Serializable 传给 VideoActivity 继续播放
 */
public class FloatingEvent implements Serializable {

    /**
     * Set only by the constructor, so a hide event is just new FloatingEvent(false) with every
     * other field left at its default.
     */
    private boolean show;
    /**
     * Separates audio playback from video playback; false unless set.
     */
    private boolean radio;
    private String url;
    private String title;
    private String picUrl;
    private String liveId;
    private String source;
    private String creatTime;
    private String shareUrl;
    private String postCard;
    /**
     * Playback position to resume from; it stays 0 when it is never set.
     */
    private long currentPosition;
    /**
     * Carried along with the event, so writing the event through Serializable also writes this
     * item.
     */
    private NewsListBean mNewsListBean;

    public FloatingEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isRadio() {
        return radio;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPostCard() {
        return postCard;
    }

    public void setPostCard(String postCard) {
        this.postCard = postCard;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public NewsListBean getmNewsListBean() {
        return mNewsListBean;
    }

    public void setmNewsListBean(NewsListBean mNewsListBean) {
        this.mNewsListBean = mNewsListBean;
    }
}
