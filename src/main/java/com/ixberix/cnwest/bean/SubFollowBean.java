/*
 * Serializable container pairing an account list type string with two lists: NewsListBean items
 * and SubscriptionBean accounts. Fields are only stored and returned by reference, and nothing
 * here links the type string to either list.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class SubFollowBean implements Serializable{
    private String accountListType;
    private List<NewsListBean> list;
    private List<SubscriptionBean> accountListOld;

    public String getAccountListType() {
        return accountListType;
    }

    public void setAccountListType(String accountListType) {
        this.accountListType = accountListType;
    }

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

    public List<SubscriptionBean> getAccountListOld() {
        return accountListOld;
    }

    public void setAccountListOld(List<SubscriptionBean> accountListOld) {
        this.accountListOld = accountListOld;
    }
}
