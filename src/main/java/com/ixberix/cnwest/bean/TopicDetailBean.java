/*
 * Holds one topic's text, image, share link, author, source and stats, three int flags and a list
 * of TopicDetailClassBean sections. isCollect, isLike and LikeSwitch turn the int flags into
 * booleans. getCompositeList flattens the header and sections into one mixed list and, as a side
 * effect, writes each section's header index back into that section through setPostion.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情：导语、图片、栏目（含稿件）、分享地址、收藏 / 点赞状态和统计信息
 */
public class TopicDetailBean implements Serializable {
    private String id;
    private String topicTitle;
    private String topicSummary;
    private String topicPicUrl;
    private String shareUrl;
    private String createTime;
    private String newsAuthor;
    private String newsFrom;
    /**
     * The boolean methods below test each of these three ints for exactly 1, so 0, an unset field
     * or any other value reads as false.
     */
    private int isCollect;
    private int isLike;
    private int likeSwitch;
    private DetailStaticsBean mcn;
    private List<TopicDetailClassBean> classList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicSummary() {
        return topicSummary;
    }

    public void setTopicSummary(String topicSummary) {
        this.topicSummary = topicSummary;
    }

    public String getTopicPicUrl() {
        return topicPicUrl;
    }

    public void setTopicPicUrl(String topicPicUrl) {
        this.topicPicUrl = topicPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNewsAuthor() {
        return newsAuthor;
    }

    public void setNewsAuthor(String newsAuthor) {
        this.newsAuthor = newsAuthor;
    }

    public String getNewsFrom() {
        return newsFrom;
    }

    public void setNewsFrom(String newsFrom) {
        this.newsFrom = newsFrom;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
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

    public DetailStaticsBean getMcn() {
        return mcn;
    }

    public void setMcn(DetailStaticsBean mcn) {
        this.mcn = mcn;
    }

    public List<TopicDetailClassBean> getClassList() {
        return classList;
    }

    public void setClassList(List<TopicDetailClassBean> classList) {
        this.classList = classList;
    }

    public boolean isCollect() {
        return isCollect == 1;
    }

    /**
     * 专题页的列表：头部，然后每个栏目依次是栏目标题、栏目的稿件和“更多”行（栏目稿件数多于已有稿件时）。
     * 同时记下每个栏目标题在列表中的位置（postion），供顶部标签跳转。
     */
    public List getCompositeList() {
        // A raw List, because it mixes a TopicHeaderBean, TopicNewsHeaderBean rows, NewsListBean
        // items and TopicNewsFooterBean rows; callers tell them apart by type.
        List list = new ArrayList();
        TopicHeaderBean header = new TopicHeaderBean();
        header.setTitle(topicTitle);
        // A null summary becomes an empty string, while title and picUrl are passed on as they
        // are, possibly null.
        header.setSummary(topicSummary == null ? "" : topicSummary);
        header.setPicUrl(topicPicUrl);
        list.add(header);
        // With no sections the result is just the header, of size 1.
        if (classList != null) {
            for (int i = 0; i < classList.size(); i++) {
                TopicDetailClassBean classBean = classList.get(i);
                // The index is recorded before the header row is added, so it equals that row's
                // own position. Example: the page header is at 0 and section 0's title at 1; with
                // 3 items and no footer, section 1's title lands at 5. Each call rewrites the
                // stored value.
                classBean.setPostion(list.size());
                TopicNewsHeaderBean newsHeader = new TopicNewsHeaderBean();
                newsHeader.setId(classBean.getId());
                newsHeader.setName(classBean.getTopicClassName());
                // Same index as postion, also stored on the header row, while topIndex keeps the
                // section's order i.
                newsHeader.setPosition(list.size());
                newsHeader.setTopIndex(i);
                list.add(newsHeader);
                // Counts the items actually added; it stays 0 when the section's list is null.
                int shown = 0;
                if (classBean.getNewsList() != null) {
                    list.addAll(classBean.getNewsList());
                    shown = classBean.getNewsList().size();
                }
                // Example: newsNum 10 with 4 items adds a footer; newsNum 4 with 4 items, or 0
                // with a null list, adds none.
                if (classBean.getNewsNum() > shown) {
                    TopicNewsFooterBean footer = new TopicNewsFooterBean();
                    footer.setTopicClassBean(classBean);
                    list.add(footer);
                }
            }
        }
        return list;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    /**
     * 是否可以点赞
     */
    public boolean LikeSwitch() {
        // Tests likeSwitch for exactly 1; getLikeSwitch returns the raw int instead.
        return likeSwitch == 1;
    }
}
