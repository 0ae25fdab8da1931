/*
 * Serializable entry for one user message, holding the message type, the user it is addressed to,
 * the related news item, the comment id, the sender's id, nickname, face picture and the creation
 * time and comment text. Every value is stored as given, with no parsing or checks.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

public class MyMessageBean implements Serializable {
    //3为评论 4为点赞,5阅读
    private String msgType;
   /**
    * Holds the user the message is addressed to, while userId, nickName and facePicurl below hold
    * a separate set of user data.
    */
   private MessageUserInfoBean toUserInfo;
   /**
    * The related news item; it reads null when the message data had none, so callers must check it
    * before use.
    */
   private NewsListBean news;
    private String commentId;
    private String userId;
    private String nickName;
    private String facePicurl;
    /**
     * Kept as an unparsed String, like every other scalar field here.
     */
    private String createTime;
    private String comContent;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public MessageUserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(MessageUserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public NewsListBean getNews() {
        return news;
    }

    public void setNews(NewsListBean news) {
        this.news = news;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFacePicurl() {
        return facePicurl;
    }

    public void setFacePicurl(String facePicurl) {
        this.facePicurl = facePicurl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getComContent() {
        return comContent;
    }

    public void setComContent(String comContent) {
        this.comContent = comContent;
    }
}
