/*
 * Serializable pair of lists: area entries as SubClassBean, and media entries grouped into
 * MatrixSubBean categories; either list reads null until it is set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class MatrixMainBean implements Serializable{
    private List<SubClassBean> area_list;
    private List<MatrixSubBean> media_list;

    public List<SubClassBean> getArea_list() {
        return area_list;
    }

    public void setArea_list(List<SubClassBean> area_list) {
        this.area_list = area_list;
    }

    public List<MatrixSubBean> getMedia_list() {
        return media_list;
    }

    public void setMedia_list(List<MatrixSubBean> media_list) {
        this.media_list = media_list;
    }
}
