/*
 * Holds the options of the interest tag page: tag objects with a name and a popularity number, and
 * age ranges kept as plain strings.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 兴趣标签页的数据：可选的标签和年龄段
 */
public class BiaoQianBean implements Serializable {
    /**
     * Each element is an instance of the nested TagsBean below.
     */
    private List<TagsBean> tags;
    private List<String> ages;

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<String> getAges() {
        return ages;
    }

    public void setAges(List<String> ages) {
        this.ages = ages;
    }

    /**
     * 一个标签：名称，hot 不为 0 时显示热门图标
     */
    public static class TagsBean implements Serializable {
        private String name;
        /**
         * An int, so it is 0 when unset, which counts as not hot.
         */
        private int hot;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }
    }
}
