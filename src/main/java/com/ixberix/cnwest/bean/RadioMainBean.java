/*
 * Wraps the list of RadioChannelBean frequencies in a single field, radio, with no other state.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广播首页：频率列表
 */
public class RadioMainBean implements Serializable {
    private List<RadioChannelBean> radio;

    public List<RadioChannelBean> getRadio() {
        return radio;
    }

    public void setRadio(List<RadioChannelBean> radio) {
        this.radio = radio;
    }

}
