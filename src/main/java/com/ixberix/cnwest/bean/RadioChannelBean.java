/*
 * Describes one radio frequency: an id, a name, a picture, a remark, an Android stream URL, the
 * current and next program names, and a list of VideoProgramBean entries, plus a select flag.
 * Everything is held as given, with no validation, and any string may be null.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广播频率；select 为本地选中状态
 */
public class RadioChannelBean implements Serializable {
    private int id;
    private String radioName;
    private String radioPicurl;
    private String radioReMark;
    private String radioUrlForandroid;
    private String nowPlayingName;
    private String nextPlayingName;
    /**
     * Typed as VideoProgramBean, not RadioProgramBean, so its entries carry that class's fields
     * rather than the ramName, ramStart and ramEnd strings.
     */
    private List<VideoProgramBean> onlineMenuList;
    /**
     * Defaults to false. Setting one channel's flag leaves the others in the same list unchanged,
     * so keeping a single selection is up to the caller.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public String getRadioPicurl() {
        return radioPicurl;
    }

    public void setRadioPicurl(String radioPicurl) {
        this.radioPicurl = radioPicurl;
    }

    public String getRadioReMark() {
        return radioReMark;
    }

    public void setRadioReMark(String radioReMark) {
        this.radioReMark = radioReMark;
    }

    public String getRadioUrlForandroid() {
        return radioUrlForandroid;
    }

    public void setRadioUrlForandroid(String radioUrlForandroid) {
        this.radioUrlForandroid = radioUrlForandroid;
    }

    public String getNowPlayingName() {
        return nowPlayingName;
    }

    public void setNowPlayingName(String nowPlayingName) {
        this.nowPlayingName = nowPlayingName;
    }

    public String getNextPlayingName() {
        return nextPlayingName;
    }

    public void setNextPlayingName(String nextPlayingName) {
        this.nextPlayingName = nextPlayingName;
    }

    public List<VideoProgramBean> getOnlineMenuList() {
        return onlineMenuList;
    }

    public void setOnlineMenuList(List<VideoProgramBean> onlineMenuList) {
        this.onlineMenuList = onlineMenuList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
