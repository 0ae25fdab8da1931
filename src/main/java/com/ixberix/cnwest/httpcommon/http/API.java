/*
 * Holds the server base address and the relative endpoint paths as string constants. Callers join
 * a base with a path, as SignUtils does with QIDIAN_BASE plus GET_TOKEN or REFRESH_LOGIN. Paths
 * have no leading slash, so every base must end with "/" to make a valid address.
 */
package com.ixberix.cnwest.httpcommon.http;

public interface API {
    /**
     * SignUtils builds its token and refresh URLs from this prefix, while BASE_URL holds the same
     * address for other callers.
     */
    String QIDIAN_BASE = "http://api.example/";
    /**
     * 站点的根地址
     */
    String BASE_URL = "http://api.example/";
    /**
     * 获取token
     */
    String GET_TOKEN="api/v2/passport/token";
    /**
     * 验证码接口
     */
    String CODE_URL = "api/v2/sms/smsCode/app";
    /**
     * 密码登录接口
     */
    String PW_LOGIN = "api/v2/passport/login";
    /**
     * 绑定手机号接口
     */
    String BIND_PHONE = "api/v2/user/bindPhoneNum";
    /**
     * 验证手机号接口
     */
    String VERIFY_SMS = "api/v2/passport/verify/sms";
    /**
     * 验证码登录接口
     */
    String PHONE_LOGIN = "api/v2/passport/phoneLogin";
    /**
     * 自动登录接口
     */
    String REFRESH_LOGIN = "api/v2/passport/refreshLogin";
    /**
     * 重置密码接口
     */
    String RESET_PW = "api/v2/passport/changePassword/app";
    /**
     * 精彩圈主页接口
     * 话题列表
     */
    String TOPIC_LIST="rexian/v3/home";
    /**
     * 话题详情
     */
    String TOPIC_DETAILS="rexian/hotspot/articles/list";
    /**
     * 部门详情
     */
    String DEPARTMENT_DETAILS="rexian/orginfo/list";
    /**
     * 发表评论
     */
    String HOT_SUBMIT = "rexian/message/submit";
    /**
     * 我的发布
     */
    String MY_ISSUE = "rexian/owner/comments/list";
    /**
     * 账号注销
     */
    String ACCOUNTUNSET = "api/v2/member/accountUnset";
    /**
     * 我的关注
     */
    String MY_ATTENTION="api/v2/user/subscribe/listRx";
    /**
     * 提交评论
     */
    String COMMENT_SUBMIT = "api/v2/comment/submit";
    /**
     * 关注
     */
    String SUBSCRIBE = "api/v2/user/subscribe";
    /**
     * 取消关注
     */
    String UNSUBSCRIBE = "api/v2/user/unsubscribe";

    /**
     * These mall paths have no docs but follow the same form: relative, with no leading slash,
     * joined to a base by the caller.
     */
    String GET_USER_GOOD_LIST = "api/mall/order/list";
    String GET_GOOD_LIST = "api/mall/homeV2";
    String GET_RECOMMEND_GOOD_LIST = "api/mall/goods/recommend/list";
    String GET_GOOD_DETAIL = "api/mall/goods/details";
    String BUY_GOOD = "api/mall/goods/buy";
    String DELETE_GOOD_ORDER = "api/mall/order/delete";
    String GET_TICKET_DETAIL = "api/mall/order/detail";
}
