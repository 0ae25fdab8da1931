/*
 * Holds the user's list of SubscriptionBean entries and flips the subscription state of one entry
 * found by account id.
 */
package com.ixberix.cnwest.bean;

import java.util.List;

import net.obvitra.common.util.LogUtil;

public class SubscriptionMyListBean
{
    private List<SubscriptionBean> mList;
    
    public List<SubscriptionBean> getList()
    {
        return mList;
    }
    
    public void setList(List<SubscriptionBean> List)
    {
        this.mList = List;
    }
    
    /**
     * Walks the list in order and logs each account id. It toggles the first entry whose id equals
     * id through SubscriptionBean.Subscribe and returns true, or returns false when no entry
     * matches. Any duplicates after that first entry stay untouched.
     */
    public boolean setBean(String id, int isSubscribe)
    {
        LogUtil.d("id = " + id);
        for (int i = 0; i < mList.size(); i++)
        {
            LogUtil.d("AccountId  = " + mList.get(i).getAccountId());
            if (mList.get(i).getAccountId().equals(id))
            {
                SubscriptionBean.Subscribe(mList.get(i));
                return true;
            }
        }
        return false;
    }
}
