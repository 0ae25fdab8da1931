/*
 * Describes a paged request for the recommend-video feed. Both video sources match on its symbol,
 * and its page value lets the memory source serve the cached list for page 1 or below.
 */
package com.ixberix.cnwest.repository.video.specification;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import net.obvitra.common.Specification;

public class RecommendVideoSpecification implements Specification {

    private int mPageIndex, mPageSize;
    private String mRequestUrl;

    public RecommendVideoSpecification(int pageIndex, int pageSize) {
        this.mRequestUrl = CNWestUrl.GET_RECOMMEND_VIDEO;
        this.mPageIndex = pageIndex;
        this.mPageSize = pageSize;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        // A fresh map is built on every call, so page always holds a boxed Integer, which the
        // memory source casts back to int.
        map.put("page", mPageIndex);    //页码
        map.put("size", mPageSize);     //每页大小
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        map.put("deviceId", ProjectApplication.getDeviceId_2());
        return map;
    }

    @Override
    public String getSymbol() {
        return mRequestUrl;
    }

}
