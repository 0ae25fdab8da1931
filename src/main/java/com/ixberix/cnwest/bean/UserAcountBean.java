/*
 * Groups what a user can publish with: the switchable accounts, the menu buttons and the question
 * entry.
 */
package com.ixberix.cnwest.bean;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsNoticeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的发布信息：可切换的自媒体账号（第一个为当前账号）、菜单按钮和“问题”入口
 */
public class UserAcountBean implements Serializable {
    /**
     * The first element is the account in use and the rest are the ones the user can switch to, so
     * an empty list means there is no account.
     */
    private List<NewsNoticeBean> mpAccount;
    private List<NewsListBean> buttonList;
    /**
     * A single entry for the question area, kept separate from buttonList.
     */
    private NewsListBean qaData;

    public List<NewsNoticeBean> getMpAccount() {
        return mpAccount;
    }

    public void setMpAccount(List<NewsNoticeBean> mpAccount) {
        this.mpAccount = mpAccount;
    }

    public List<NewsListBean> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<NewsListBean> buttonList) {
        this.buttonList = buttonList;
    }

    public NewsListBean getQaData() {
        return qaData;
    }

    public void setQaData(NewsListBean qaData) {
        this.qaData = qaData;
    }
}
