/*
 * Sends the subscription article detail request through the shared HttpManager, with parameters
 * gathered by CmsTopParamsBuilder, and returns the response unparsed.
 */
package com.ixberix.cnwest.api.cmstop;

import com.ixberix.cnwest.ProjectApplication;

import java.io.IOException;

import net.obvitra.common.http.HttpManager;

import okhttp3.Response;

/**
 * CmsTop 接口
 */
public class CmsTopApi {

    /**
     * 订阅号文章详情，回复为 {state, data:{account, content}}
     *
     * @param id       文章id
     * @param memberId 用户uid，未登录传 "1"
     */
    public static Response getNewsDetail(String id, String memberId) throws IOException {
        CmsTopParamsBuilder builder = new CmsTopParamsBuilder();
        builder.put("contentid", id);
        builder.put("memberid", memberId);
        builder.put("modules", "content:1,account:1");
        builder.put("device_id", ProjectApplication.getDeviceId_2());
        // The okhttp Response is returned as is; the caller owns it and must close it after
        // reading the body.
        return HttpManager.getInstance().getSync(CmsTopUrl.NEWS_DETAIL, builder.build());
    }
}
