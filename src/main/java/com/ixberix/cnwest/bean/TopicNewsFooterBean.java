/*
 * Marks the "see more" row at the end of a topic column and holds the TopicDetailClassBean that
 * the row stands for.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 专题栏目的尾部（“查看更多”）
 */
public class TopicNewsFooterBean implements Serializable {
    private TopicDetailClassBean topicClassBean;

    public TopicDetailClassBean getTopicClassBean() {
        return topicClassBean;
    }

    public void setTopicClassBean(TopicDetailClassBean topicClassBean) {
        this.topicClassBean = topicClassBean;
    }

}
