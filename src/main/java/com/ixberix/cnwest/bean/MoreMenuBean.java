/*
 * Serializable menu group pairing a list of MenuInfoBean entries with a boolean that is false
 * until setExpand(true) is called.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class MoreMenuBean implements Serializable {

    //菜单项
    private List<MenuInfoBean> mInfoBean;
    //展开状态
    private boolean mIsExpand;

    /**
     * Returns the stored list itself, so changes made to it through this reference change the
     * bean.
     */
    public List<MenuInfoBean> getInfoBean() {
        return mInfoBean;
    }

    public void setInfoBean(List<MenuInfoBean> infoBean) {
        mInfoBean = infoBean;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public void setExpand(boolean isExpand) {
        mIsExpand = isExpand;
    }

}
