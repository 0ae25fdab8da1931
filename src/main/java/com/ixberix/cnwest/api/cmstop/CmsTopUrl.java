/*
 * Lists the CmsTop endpoints as constants under their own BASE, separate from CNWestUrl.BASE.
 */
package com.ixberix.cnwest.api.cmstop;

/**
 * 订阅号（CmsTop）接口地址。回复为 {state, data} 或 {code, ...}。
 */
public class CmsTopUrl {

    public static final String BASE = "http://app.newsapp.example/cmstop/";

    /** modules=subscribe:1 / unsubscribe:1 / subscribelist:1 */
    public static final String COMMON_URL_HEAD = BASE + "api/common";
    /** 地区列表和各地区订阅号 */
    public static final String COMMON_URL_CNWEST = BASE + "api/area/media";
    /**
     * Same name as CNWestUrl.GET_AREA but a different path; qualify it by class when both are in
     * scope.
     */
    public static final String GET_AREA = BASE + "api/area";
    public static final String GET_MY = BASE + "api/my";
    public static final String GET_HOME = BASE + "api/home";
    /** 订阅号主页 */
    public static final String RECOMMEND_NEW = BASE + "api/account";
    /** 订阅号文章详情 */
    public static final String NEWS_DETAIL = BASE + "api/news/detail";
}
