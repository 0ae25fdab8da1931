/*
 * Gathers everything a hotline detail page shows. That covers the article, a progress timeline,
 * unit replies, responses and recommendations as NewsOwnListBean, and the comment list with its
 * count and switch. The two position fields do not come from the response; whatever code builds
 * the detail list stores where the comments start and end. Lists and nested objects stay null
 * until set, so each needs a check before use.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热线留言详情：正文、办理进度、单位回复、回应、推荐和评论；commentStartPosition / commentEndPosition 为评论在详情列表中的位置（本地设置）
 */
public class NewsHotDetailBean implements Serializable {
    /**
     * Held apart from commentList, so it can differ from the number of comments actually loaded.
     */
    private int commentNum;
    private NewsHotArticleDetailBean article;
    private List<NewsHotDetailTimeLineBean> timeline;
    private List<NewsHotDetailFeedBackBean> feedback;
    private NewsOwnListBean huiying;
    private NewsOwnListBean recommendList;
    private List<CommentBean> commentList;
    private int commentSwitch;
    /**
     * Both positions default to 0, so before they are set they look the same as a real range at
     * the top of the list.
     */
    private int commentStartPosition;
    private int commentEndPosition;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public NewsHotArticleDetailBean getArticle() {
        return article;
    }

    public void setArticle(NewsHotArticleDetailBean article) {
        this.article = article;
    }

    public List<NewsHotDetailTimeLineBean> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<NewsHotDetailTimeLineBean> timeline) {
        this.timeline = timeline;
    }

    public List<NewsHotDetailFeedBackBean> getFeedback() {
        return feedback;
    }

    public void setFeedback(List<NewsHotDetailFeedBackBean> feedback) {
        this.feedback = feedback;
    }

    public NewsOwnListBean getHuiying() {
        return huiying;
    }

    public void setHuiying(NewsOwnListBean huiying) {
        this.huiying = huiying;
    }

    public NewsOwnListBean getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(NewsOwnListBean recommendList) {
        this.recommendList = recommendList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public int getCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    public int getCommentStartPosition() {
        return commentStartPosition;
    }

    public void setCommentStartPosition(int commentStartPosition) {
        this.commentStartPosition = commentStartPosition;
    }

    public int getCommentEndPosition() {
        return commentEndPosition;
    }

    public void setCommentEndPosition(int commentEndPosition) {
        this.commentEndPosition = commentEndPosition;
    }

}
