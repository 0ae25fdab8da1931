/*
 * Builds request maps for the hot-line message screen and sends them through `HttpManager`'s async
 * helpers. Results go to the caller's `HttpCallBack`.
 */
package com.ixberix.cnwest.model.message;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestUrl;

import java.util.HashMap;
import java.util.Map;

import net.obvitra.common.http.HttpCallBack;
import net.obvitra.common.http.HttpManager;

/**
 * 热线留言：回复我的留言列表和回复留言
 */
public class MessageModel {

    /**
     * Sent as "size" with every page request. The caller picks the page number; this class does
     * not track paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 第一页
     */
    public void refreshData(String userId, HttpCallBack callBack) {
        // Page numbering starts at 1, so refreshing always means page 1.
        getList(userId, 1, callBack);
    }

    public void getList(String userId, int page, HttpCallBack callBack) {
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("userId", userId);
        reqData.put("page", page);
        reqData.put("size", PAGE_SIZE);
        // Every request also carries the device id.
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        HttpManager.getInstance().getAsync(CNWestUrl.GET_USER_MESSAGE, reqData, callBack);
    }

    /**
     * 回复一条留言
     *
     * @param token     GET_USER_TOKEN 返回值加盐后的 md5
     * @param newsId    留言所属的新闻
     * @param userId    被回复的用户
     * @param content   回复内容
     * @param commentId 被回复的留言
     */
    public void replySomeone(String token, String newsId, String userId, String content, String commentId, HttpCallBack callBack) {
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("newsId", newsId);
        // The sender's id comes from the logged-in user. With no current user the "userId" key is
        // left out entirely, not sent as null.
        if (ProjectApplication.getCurrentUser() != null) {
            reqData.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        reqData.put("comContent", content);
        reqData.put("token", token);
        // The same comment id is sent as both "comParentid" and "hostCommentid".
        reqData.put("comParentid", commentId);
        reqData.put("hostCommentid", commentId);
        // The `userId` parameter is the user being replied to and goes out as "parUserId". It is
        // not the sender.
        reqData.put("parUserId", userId);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // Sent as a form-encoded POST, unlike the GET used for the list.
        HttpManager.getInstance().postAsyncByForm(CNWestUrl.SUBMIT_COMMENT, reqData, callBack);
    }
}
