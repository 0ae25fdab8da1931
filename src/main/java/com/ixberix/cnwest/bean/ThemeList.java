/*
 * Holds theme values as strings: a tab bar text color, an active text color, a banner, and two
 * icon lists, normal and active. Nothing parses the colors or checks that the two lists match in
 * length, so pairing normal at index i with active at index i relies on the caller.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主题配色：文字颜色、标签栏背景和图标（普通 / 选中）
 */
public class ThemeList implements Serializable {
    private String tabBarTextColor;
    /**
     * Public, unlike the other fields, so it can be read directly as well as through its getter.
     */
    public String tabBarTextColorActive;
    private String banner;
    private List<String> normal;
    private List<String> active;

    public String getTabBarTextColor() {
        return tabBarTextColor;
    }

    public void setTabBarTextColor(String tabBarTextColor) {
        this.tabBarTextColor = tabBarTextColor;
    }

    public String getTabBarTextColorActive() {
        return tabBarTextColorActive;
    }

    public void setTabBarTextColorActive(String tabBarTextColorActive) {
        this.tabBarTextColorActive = tabBarTextColorActive;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<String> getNormal() {
        return normal;
    }

    public void setNormal(List<String> normal) {
        this.normal = normal;
    }

    public List<String> getActive() {
        return active;
    }

    public void setActive(List<String> active) {
        this.active = active;
    }

}
