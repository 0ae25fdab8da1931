/*
 * Holds one switch string; compare it as "on".equals(getSw()) so that a null value needs no
 * separate check.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 统计开关：sw 为 "on" 时开启
 */
public class HadoopSwitchBean implements Serializable {
    private String sw;

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

}
