/*
 * Holds a list of banner news items, and its getter never returns null.
 */
package com.ixberix.cnwest.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsBannerBean {
    List<NewsListBean> mBanners;

    public List<NewsListBean> getBanners() {
        // When nothing has been set, a new empty ArrayList is returned on every call and is not
        // stored, so items added to that list are lost and mBanners stays null.
        if (mBanners == null) {
            return new ArrayList<>();
        }
        return mBanners;
    }

    public void setBanners(List<NewsListBean> banners) {
        mBanners = banners;
    }
}
