/*
 * Carries one comment from the comment endpoints, together with the replies nested under it and
 * fields the list screen sets for its own display. Replies are themselves CommentBean objects held
 * in replyList.data, so the structure is recursive, and commentParent can point from a reply back
 * to its parent. LIST_TYPE gives Gson the wrapped list shape. The nested classes only map the
 * reply block and its page count.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 评论。replyList 为这条评论下的回复（分页信息和“更多”开关）；showReply、count、openMore、commentParent、inReply 为本地字段。
 */
public class CommentBean implements Serializable {
    /**
     * Ids are kept as strings, not numbers, here and in newsId, userId and hostCommentId.
     */
    private String id;
    private String newsId;
    private String userId;
    private String nickname;
    private String facePicurl;
    private String comContent;
    private String createTime;
    private String pubLocation;
    private int comState; // 1 已发送（本地刚提交）
    private String hostCommentId;
    /**
     * Kept apart from replyList: this class does not check that hasReply agrees with whether
     * replyList holds any data.
     */
    private boolean hasReply;
    /**
     * Null until filled, so check it before reading data or page.
     */
    private ReplyListBean replyList;
    private int showReply; // 回复的显示方式
    /**
     * Not tied to replyList.page.count; whoever fills it must copy the total across, because this
     * class never does.
     */
    private int count; // 回复总数
    /**
     * Likewise separate from the switch value in ReplyListBean.
     */
    private int openMore; // 1 有更多回复
    /**
     * Not transient, so Java serialization of a reply also writes out its parent comment.
     */
    private CommentBean commentParent;
    private boolean inReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFacePicurl() {
        return facePicurl;
    }

    public void setFacePicurl(String facePicurl) {
        this.facePicurl = facePicurl;
    }

    public String getComContent() {
        return comContent;
    }

    public void setComContent(String comContent) {
        this.comContent = comContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPubLocation() {
        return pubLocation;
    }

    public void setPubLocation(String pubLocation) {
        this.pubLocation = pubLocation;
    }

    public int getComState() {
        return comState;
    }

    public void setComState(int comState) {
        this.comState = comState;
    }

    public String getHostCommentId() {
        return hostCommentId;
    }

    public void setHostCommentId(String hostCommentId) {
        this.hostCommentId = hostCommentId;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public ReplyListBean getReplyList() {
        return replyList;
    }

    public void setReplyList(ReplyListBean replyList) {
        this.replyList = replyList;
    }

    public int getShowReply() {
        return showReply;
    }

    public void setShowReply(int showReply) {
        this.showReply = showReply;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOpenMore() {
        return openMore;
    }

    public void setOpenMore(int openMore) {
        this.openMore = openMore;
    }

    public CommentBean getCommentParent() {
        return commentParent;
    }

    public void setCommentParent(CommentBean commentParent) {
        this.commentParent = commentParent;
    }

    public boolean isInReply() {
        return inReply;
    }

    public void setInReply(boolean inReply) {
        this.inReply = inReply;
    }

    /**
     * 评论列表接口的返回：ResultBean<List<CommentBean>>
     */
    public static final transient Type LIST_TYPE = new TypeToken<ResultBean<List<CommentBean>>>() {
    }.getType();

    /**
     * 评论下的回复：data 为回复，page.count 为回复总数，switch 为 1 时还有更多回复
     */
    public static class ReplyListBean implements Serializable {
        private List<CommentBean> data;
        /**
         * Only count is mapped from the page object; Gson ignores any other keys in it.
         */
        private PageBean page;
        /**
         * switch is a Java keyword and cannot be a field name, so the key is mapped onto mSwitch
         * here; that is also why the getter is getmSwitch.
         */
        @SerializedName("switch")
        private int mSwitch;

        public List<CommentBean> getData() {
            return data;
        }

        public void setData(List<CommentBean> data) {
            this.data = data;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public int getmSwitch() {
            return mSwitch;
        }

        public void setmSwitch(int mSwitch) {
            this.mSwitch = mSwitch;
        }
    }

    public static class PageBean implements Serializable {
        /**
         * Stays 0 when the key is absent.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
