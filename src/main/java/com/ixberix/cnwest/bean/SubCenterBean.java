/*
 * Serializable holder for a list of AreaTagBean entries, read and replaced whole through its
 * getter and setter.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class SubCenterBean implements Serializable
{
    
    List<AreaTagBean> list;
    
    public List<AreaTagBean> getList()
    {
        return list;
    }
    
    public void setList(List<AreaTagBean> list)
    {
        this.list = list;
    }
    
}
