/*
 * Describes one page of a news-channel request. getParams builds a new map on each call with page,
 * size, channel id, an app version tag, the user id when someone is logged in, and a device id.
 * getSymbol names the news endpoint. RemoteNewsDataSource adds a city to this map for one channel
 * id.
 */
package com.ixberix.cnwest.repository.news.specification;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.UserBean;

import java.util.HashMap;

import net.obvitra.common.Specification;
import net.obvitra.common.util.UpdateUtil;

public class NewsSpecification implements Specification {

    private int mPageIndex;
    private int mPageSize;
    private String mClassId;

    public NewsSpecification(int pageIndex, int pageSize, String classId) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        mClassId = classId;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("page",mPageIndex);
        stringObjectHashMap.put("size",mPageSize);
        stringObjectHashMap.put("newsclassid",mClassId);
        // Formed as "android_" plus the version name, so version name 3.2 gives android_3.2.
        stringObjectHashMap.put("version", "android" + "_" + UpdateUtil.getCurrentVersionName());
        UserBean currentUser = ProjectApplication.getCurrentUser();
        if (null != currentUser) {
            stringObjectHashMap.put("userId", currentUser.getUserId());
        }
        stringObjectHashMap.put("deviceId", ProjectApplication.getDeviceId_2());
        return stringObjectHashMap;
    }

    @Override
    public String getSymbol() {
        return CNWestUrl.GET_NEWS;
    }
}
