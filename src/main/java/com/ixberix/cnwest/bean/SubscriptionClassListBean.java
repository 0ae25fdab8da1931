/*
 * Holds a list of SubClassBean entries by reference and, unlike most beans here, does not
 * implement Serializable.
 */
package com.ixberix.cnwest.bean;

import java.util.List;

public class SubscriptionClassListBean
{
    private List<SubClassBean> mList;
    
    public List<SubClassBean> getList()
    {
        return mList;
    }
    
    public void setList(List<SubClassBean> List)
    {
        this.mList = List;
    }
    
}
