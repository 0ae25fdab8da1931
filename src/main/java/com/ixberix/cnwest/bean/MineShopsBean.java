/*
 * Serializable holder for a single int, shopsShow, which reads 0 when it was never set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

public class MineShopsBean implements Serializable {

    private int shopsShow;

    public int getShopsShow() {
        return shopsShow;
    }

    public void setShopsShow(int shopsShow) {
        this.shopsShow = shopsShow;
    }
}
