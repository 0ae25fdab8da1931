/*
 * Serializable wrapper around a single list of TVBean items, which reads null when it was never
 * set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class MoreTvLives implements Serializable {
    private List<TVBean> list;

    public List<TVBean> getList() {
        return list;
    }

    public void setList(List<TVBean> list) {
        this.list = list;
    }
}
