/*
 * Serializable header for a live item, holding a MediaBean, a title and a selection int;
 * getVideoCover derives a single cover URL from the MediaBean's picture string.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

import net.obvitra.common.util.StrParseUtil;

public class LiveHeaderBean implements Serializable {

    private MediaBean mVideoUrl;
    private String title;
    /**
     * Starts at -1, not 0, so a selection that was never set can be told apart from a selection of
     * 0.
     */
    int select = -1;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Splits the media's picUrl on commas and returns the first part, so "a.jpg,b.jpg" gives
     * "a.jpg"; it returns an empty string when there is no MediaBean or the split yields nothing.
     */
    public String getVideoCover(){
        MediaBean media = getmVideoUrl();
        if (media != null) {
            List<String> picUrl = StrParseUtil.splitByOperator(media.getPicUrl(), ",");
            if (!picUrl.isEmpty())
                return picUrl.get(0);
        }
        return "";
    }

    public MediaBean getmVideoUrl() {
        return mVideoUrl;
    }

    public void setmVideoUrl(MediaBean mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
