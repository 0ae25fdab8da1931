/*
 * Mutable holder for a draft post: a title, a description, three lists of LocalMedia items from
 * the picture-selector library, and a topic and a column, each kept as both a name and an int id.
 * Unlike most of its neighbours it does not implement Serializable, so it cannot be passed as a
 * Serializable extra.
 */
package com.ixberix.cnwest.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class IssueSaveBean {
    private String title;
    private String des;
    /**
     * The three lists are separate references, and nothing here keeps mSelectList in step with the
     * video and image lists, so a caller that splits one selection into videos and images must set
     * each list itself.
     */
    private List<LocalMedia> mSelectList;
    private List<LocalMedia> mVideoList;
    private List<LocalMedia> mImageList;
    private String topicName;
    private String columnName;
    /**
     * Both ids are ints and read 0 until set, so an id of 0 looks the same as a topic or column
     * that was never chosen; the matching names read null instead.
     */
    private int topicId;
    private int columnId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<LocalMedia> getmSelectList() {
        return mSelectList;
    }

    public void setmSelectList(List<LocalMedia> mSelectList) {
        this.mSelectList = mSelectList;
    }

    public List<LocalMedia> getmVideoList() {
        return mVideoList;
    }

    public void setmVideoList(List<LocalMedia> mVideoList) {
        this.mVideoList = mVideoList;
    }

    public List<LocalMedia> getmImageList() {
        return mImageList;
    }

    public void setmImageList(List<LocalMedia> mImageList) {
        this.mImageList = mImageList;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }
}
