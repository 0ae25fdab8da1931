/*
 * Holds a topic's info in HotWordInfoBean and a list of ListBean categories. Each category has a
 * type name, a total, an item list, a department list and two lists of SpinnerBean filter options.
 * All nested classes are static and Serializable, so the whole tree serializes together. Fields
 * default to null, 0 or false, and nothing checks a total against its list sizes.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热线话题主页：话题信息和各个分类
 */
public class TopicDetailsBean implements Serializable {
    private HotWordInfoBean hotWordInfo;
    private List<ListBean> list;

    public HotWordInfoBean getHotWordInfo() {
        return hotWordInfo;
    }

    public void setHotWordInfo(HotWordInfoBean hotWordInfo) {
        this.hotWordInfo = hotWordInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested info block. arcCount is an int held as given, and thumbs is a plain string
     * list that may be null or empty.
     */
    public static class HotWordInfoBean implements Serializable {
        private int id;
        private String name;
        private String description;
        private List<String> thumbs;
        private int arcCount;
        private String shareUrl;
        /**
         * The accessors drop the "is" prefix, so by JavaBeans naming the property is attentive.
         */
        private boolean isAttentive;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getThumbs() {
            return thumbs;
        }

        public void setThumbs(List<String> thumbs) {
            this.thumbs = thumbs;
        }

        public int getArcCount() {
            return arcCount;
        }

        public void setArcCount(int arcCount) {
            this.arcCount = arcCount;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public boolean isAttentive() {
            return isAttentive;
        }

        public void setAttentive(boolean isAttentive) {
            this.isAttentive = isAttentive;
        }

    }

    /**
     * 一个分类：名称、总数和稿件（或部门）
     */
    public static class ListBean implements Serializable {
        /**
         * Both newsList and orgList are kept, and nothing here makes one exclude the other, so
         * readers check each for null.
         */
        private String typeName;
        /**
         * Independent of either list's size, so a category can report more entries than it holds.
         */
        private int total;
        private List<NewsListBean> newsList;
        private List<HotClassBean> orgList;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<NewsListBean> newsList) {
            this.newsList = newsList;
        }

        public List<HotClassBean> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<HotClassBean> orgList) {
            this.orgList = orgList;
        }

        /**
         * Each SpinnerBean's toString returns its name, so these lists show their labels wherever
         * items are rendered through toString.
         */
        private List<SpinnerBean> stateList;//作品状态筛选项
        private List<SpinnerBean> typeList;//作品类型筛选项

        public List<SpinnerBean> getStateList() {
            return stateList;
        }

        public void setStateList(List<SpinnerBean> stateList) {
            this.stateList = stateList;
        }

        public List<SpinnerBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<SpinnerBean> typeList) {
            this.typeList = typeList;
        }
    }

}
