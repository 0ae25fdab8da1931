/*
 * Serializable holder for a single web class name string, read and replaced through its accessors.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

public class TitleInfoBean implements Serializable
{
    private String webClassName;
    
    public String getWebClassName()
    {
        return webClassName;
    }
    
    public void setWebClassName(String webClassName)
    {
        this.webClassName = webClassName;
    }
    
}
