/*
 * Builds the form parameters and the endpoint for a paged keyword search, which
 * RemoteNewsDataSource consumes; its search-endpoint branch stores the returned keywords. Besides
 * page, size, keyword and type, it adds a keywordId found in two tag lists, the user id when
 * someone is logged in, and a device id.
 */
package com.ixberix.cnwest.repository.news.specification;

import android.text.TextUtils;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.SearchTagBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;

import java.util.HashMap;
import java.util.List;

import net.obvitra.common.Specification;

public class KeyWordNewsSpecification implements Specification {
    private int mPageIndex;
    private int mPageSize;
    private String mKeyWord;
    private int mType;

    public KeyWordNewsSpecification(int pageIndex, int pageSize, String keyWord, int type) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        mKeyWord = keyWord;
        mType = type;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("page",mPageIndex);
        stringObjectHashMap.put("size",mPageSize);
        stringObjectHashMap.put("keyword",mKeyWord);
        stringObjectHashMap.put("type",mType);
        // A match in the ProjectApplication list, which is checked second, overwrites any id found
        // here, and within one list the last matching entry wins. For example, ids 3 here and 7
        // there for the same keyword send 7. With no match, keywordId is left out.
        if (Constants.tagBeans != null &&  Constants.tagBeans.size() > 0) {
            List<SearchTagBean> tagBeans = Constants.tagBeans;
            for (int i = 0; i < tagBeans.size(); i++) {
                SearchTagBean bean = tagBeans.get(i);
                if (TextUtils.equals(bean.getKeyword(), mKeyWord)) {
                    stringObjectHashMap.put("keywordId", bean.getKeywordId());
                }
            }
        }
        // This list holds the hot-search tags that RemoteNewsDataSource stores from page-one
        // responses.
        if (ProjectApplication.tagBeans != null &&  ProjectApplication.tagBeans.size() > 0) {
            List<SearchTagBean> tagBeans = ProjectApplication.tagBeans;
            for (int i = 0; i < tagBeans.size(); i++) {
                SearchTagBean bean = tagBeans.get(i);
                if (TextUtils.equals(bean.getKeyword(), mKeyWord)) {
                    stringObjectHashMap.put("keywordId", bean.getKeywordId());
                }
            }
        }
        UserBean currentUser = ProjectApplication.getCurrentUser();
        // userId is omitted when no one is logged in, but deviceId is always sent.
        if (null != currentUser) {
            stringObjectHashMap.put("userId", currentUser.getUserId());
        }
        stringObjectHashMap.put("deviceId", ProjectApplication.getDeviceId_2());
        return stringObjectHashMap;
    }

    @Override
    public String getSymbol() {
        return CNWestUrl.GET_SEARCH_NEWS;
    }
}
