/*
 * Holds a department home page: an OrgInfoBean with the department's profile and counters, plus a
 * list of TopicDetailsBean.ListBean entries. Each counter is a CountBean that carries a label and
 * a value as text, so screens can show it without doing arithmetic. Every nested type implements
 * Serializable, so the whole graph can be serialized as long as the list implementations are
 * serializable too.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门主页：部门信息和各个分类（留言、回复等）
 */
public class DepartmentDetailsBean implements Serializable {
    private OrgInfoBean orgInfo;
    /**
     * Null until it is set, so callers that read it before assignment must handle null rather than
     * expect an empty list.
     */
    private List<TopicDetailsBean.ListBean> list;

    public OrgInfoBean getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(OrgInfoBean orgInfo) {
        this.orgInfo = orgInfo;
    }

    public List<TopicDetailsBean.ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference it is given, not a copy.
     */
    public void setList(List<TopicDetailsBean.ListBean> list) {
        this.list = list;
    }

    /**
     * 部门信息，各项统计为 {name, value}
     */
    public static class OrgInfoBean implements Serializable {
        private String name;
        private String avatar;
        private String description;
        /**
         * The four counters, like newsCount and subscribeNum below, are null when not supplied, so
         * check for null before calling getValue.
         */
        private CountBean acceptCount;
        private CountBean commentsCount;
        private CountBean replyCount;
        private CountBean replyPercent;
        /**
         * Kept as free text rather than a number or time type, so it is shown exactly as given.
         */
        private String duringTime;
        /**
         * Defaults to false; its accessors are named isIsAttentive and setIsAttentive, unlike the
         * isAttentive and setAttentive pair in HotFeedBackInfoBean.
         */
        private boolean isAttentive;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public CountBean getAcceptCount() {
            return acceptCount;
        }

        public void setAcceptCount(CountBean acceptCount) {
            this.acceptCount = acceptCount;
        }

        public CountBean getCommentsCount() {
            return commentsCount;
        }

        public void setCommentsCount(CountBean commentsCount) {
            this.commentsCount = commentsCount;
        }

        public CountBean getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(CountBean replyCount) {
            this.replyCount = replyCount;
        }

        public CountBean getReplyPercent() {
            return replyPercent;
        }

        public void setReplyPercent(CountBean replyPercent) {
            this.replyPercent = replyPercent;
        }

        public String getDuringTime() {
            return duringTime;
        }

        public void setDuringTime(String duringTime) {
            this.duringTime = duringTime;
        }

        public boolean isIsAttentive() {
            return isAttentive;
        }

        public void setIsAttentive(boolean isAttentive) {
            this.isAttentive = isAttentive;
        }

        private int id;//部门（账号）id
        /**
         * This is a String, so the listed codes must be compared as text, for example
         * "1".equals(getMediaIsVerify()), not as ints; null means no value was set.
         */
        private String mediaIsVerify;//认证类型 0 未认证，1 黄 V，2 蓝 V
        private String mediaOpenid;//自媒体 openid
        private CountBean newsCount;//发稿数
        private CountBean subscribeNum;//粉丝数

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMediaIsVerify() {
            return mediaIsVerify;
        }

        public void setMediaIsVerify(String mediaIsVerify) {
            this.mediaIsVerify = mediaIsVerify;
        }

        public String getMediaOpenid() {
            return mediaOpenid;
        }

        public void setMediaOpenid(String mediaOpenid) {
            this.mediaOpenid = mediaOpenid;
        }

        public CountBean getNewsCount() {
            return newsCount;
        }

        public void setNewsCount(CountBean newsCount) {
            this.newsCount = newsCount;
        }

        public CountBean getSubscribeNum() {
            return subscribeNum;
        }

        public void setSubscribeNum(CountBean subscribeNum) {
            this.subscribeNum = subscribeNum;
        }
    }

    /**
     * 一项统计：名称和显示的值
     */
    public static class CountBean implements Serializable {
        /**
         * Both parts are text, so a value such as a reply percentage stays a display string and
         * must be parsed before any numeric use.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}
