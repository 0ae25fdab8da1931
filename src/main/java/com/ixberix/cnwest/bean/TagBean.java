/*
 * Pairs a news class name with a selection flag. The flag is a boolean that is false until set,
 * and the class does not implement Serializable.
 */
package com.ixberix.cnwest.bean;

public class TagBean
{
    private boolean isSelect;
    
    private String newsClassName;
    
    public boolean isSelect()
    {
        return isSelect;
    }
    
    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }
    
    public String getNewsClassName()
    {
        return newsClassName;
    }
    
    public void setNewsClassName(String newsClassName)
    {
        this.newsClassName = newsClassName;
    }
    
}
