/*
 * Holds the main API endpoints as string constants, each formed by joining HOST, the fixed segment
 * in BASE and a relative path, grouped by feature with line comments. Some constants are used
 * bare, some already carry a query string, and some expect the caller to append a path segment or
 * a query, as noted on each. Every value is a compile-time constant expression, so the compiler
 * copies it into each class that reads it. A change to HOST, BASE or a path therefore reaches
 * callers only when they are recompiled.
 */
package com.ixberix.cnwest.api;

/**
 * 接口地址
 * 所有地址都在 BASE 主机下；HttpManager 会把主机换成 cnwest.server 设置的服务器，路径和参数不变。
 * 同一个地址可能承担多种请求，服务器按请求方式和参数区分（见各常量注释）。
 */
public class CNWestUrl {

    /**
     * Ends with a slash, which is why BASE can append its segment directly; without it the host
     * and the next segment would run together.
     */
    public static final String HOST = "http://app.newsapp.example/";
    /**
     * Also ends with a slash, so each path below is appended without one; for example GET_NEWS
     * comes out as BASE followed directly by news/list.
     */
    public static final String BASE = HOST + "app/v1/";

    //新闻栏目
    /** GET 无参数：新闻栏目；GET typeid=2：城市栏目；GET 其他 typeid：分类列表；POST newsId：分享上报 */
    public static final String GET_NEWS_CLASS = BASE + "news/class";
    /**
     * The news list, detail, read and HTML endpoints all sit under the same news/ prefix and
     * differ only in their last segment.
     */
    public static final String GET_NEWS = BASE + "news/list";
    public static final String GET_PERSONAL = BASE + "news/personal";
    public static final String GET_BANNER = BASE + "news/banner";
    public static final String GET_HTML_DETAIL = BASE + "news/html";
    public static final String NEWS_FEED_BACK = BASE + "news/feedback";
    public static final String GET_NEWS_DETAIL = BASE + "news/detail";
    public static final String READ_NEWS = BASE + "news/read";
    /** 带 appId 时为直播点赞 */
    public static final String LIKE_NEWS = BASE + "news/like";
    /**
     * Same prefix as LIKE_NEWS with unlike as the last segment, so the pair differs in one path
     * segment only.
     */
    public static final String LIKE_NEWS_CANCEL = BASE + "news/unlike";
    public static final String GET_TOPIC_LIST = BASE + "topic/list";
    public static final String GET_TOPIC_NEWS = BASE + "topic/news";
    public static final String GET_TOPIC_DETAIL = BASE + "topic/detail";
    /** 后面拼接 "?areaid=" */
    public static final String GET_COUNTY = BASE + "area/county";

    //收藏
    public static final String ADD_NEWS_COLLECTION = BASE + "collect/add";
    public static final String DELETE_NEWS_COLLECTION = BASE + "collect/delete";
    public static final String GET_COLLECT_LIST = BASE + "collect/list";
    public static final String UPLOAD_COLLECTIONS = BASE + "collect/upload";

    //评论
    public static final String GET_NEWS_COMMENTS = BASE + "comment/list";
    /**
     * The comment endpoints share the comment/ prefix. GET_USER_COMMENTS here is not
     * GET_USER_COMMENT in the message group, which uses message/comment.
     */
    public static final String GET_COMMENT_REPLY = BASE + "comment/reply";
    public static final String SUBMIT_COMMENT = BASE + "comment/submit";
    public static final String LIKE_NEWS_COMMENTS = BASE + "comment/like";
    public static final String DELETE_COMMENT = BASE + "comment/delete";
    public static final String GET_USER_COMMENTS = BASE + "comment/user";
    /**
     * Grouped with the comment endpoints, yet its path is under user/ like the login endpoints
     * that follow.
     */
    public static final String GET_USER_TOKEN = BASE + "user/token";

    //用户
    public static final String GET_RANDOM_CODE = BASE + "user/randomCode";
    public static final String LOGIN_URL = BASE + "user/login";
    public static final String PHONELOGIN_URL = BASE + "user/phoneLogin";
    public static final String THIRD_LOGIN = BASE + "user/thirdLogin";
    public static final String PHONE_EXIST = BASE + "user/phoneExist";
    public static final String DEVICE_BASE_INFO = BASE + "device/info";
    /**
     * GET_MINE_INFO, GET_MINE_ALL and GET_SUB_NUM all live under mine/ and differ in the last
     * segment.
     */
    public static final String GET_MINE_INFO = BASE + "mine/info";
    /** 未登录时也用来取订阅数 */
    public static final String GET_MINE_ALL = BASE + "mine/all";
    /** 后面拼接 "/" + uid */
    public static final String GET_SUB_NUM = BASE + "mine/subNum";

    //搜索
    public static final String GET_SEARCH_NEWS = BASE + "search/news";
    public static final String GET_SEARCH_HOT = BASE + "search/hot";
    /**
     * Easily confused with GET_SEARCH_HOT just above: that path ends in search/hot, this one in
     * search/hotline.
     */
    public static final String SEARCH_HOT = BASE + "search/hotline";
    public static final String SEARCH_DEPARTMENT = BASE + "search/department";
    public static final String SEARCH_SUB = BASE + "search/sub";

    //视频
    public static final String GET_RECOMMEND_VIDEO = BASE + "video/recommend";
    /**
     * The recommend, first, detail and column constants in this group all share the video/ prefix.
     */
    public static final String GET_VIDEO_FIRST = BASE + "video/first";
    public static final String G0ET_VIDEO_DETAIL = BASE + "video/detail";
    public static final String GET_COLUMN_VIDEO = BASE + "video/column/list";
    /**
     * Differs from GET_COLUMN_VIDEO only in its final segment, news instead of list.
     */
    public static final String GET_COLUMN_VIDEO_NEW = BASE + "video/column/news";
    public static final String GET_COLUMNS = BASE + "video/columns";
    public static final String GET_CHANNEL_DETAIL = BASE + "video/channel/detail";

    //直播、电视、广播
    public static final String GET_VIDEO_CLASS = BASE + "live/class";
    /** m=list3 直播列表；m=liveinfo&action=like 直播点赞 */
    public static final String GET_ONLINE_VIDEO_LIST = BASE + "live/list";
    public static final String GET_ONLINE_VIDEO_RECOMMEND_LIST = BASE + "live/recommend";
    /**
     * Not the same as GET_TV_RADIO further down, whose channel list lives under tvradio/ and takes
     * a type parameter.
     */
    public static final String GET_TV = BASE + "tv/channels";
    public static final String GET_TV_PROGRAMS = BASE + "tv/programs";
    public static final String GET_RADIO_CHANNELS = BASE + "radio/channels";

    //热线
    /** GET page：热线列表；POST moreNewsClassId：话题下的热线 */
    public static final String GET_HOT_NEWS = BASE + "hotline/news";
    public static final String GET_HOT_RECOMMEND = BASE + "hotline/recommend";
    public static final String GET_OWN = BASE + "hotline/own";
    public static final String GET_DC = BASE + "hotline/dc";
    /** cate=huiying 或 cate=wenzheng */
    public static final String GET_NORMAL = BASE + "hotline/normal";
    public static final String GET_HOT_DETAIL = BASE + "hotline/detail";
    public static final String FOLLOW = BASE + "hotline/follow";
    public static final String UNFOLLOW = BASE + "hotline/unfollow";
    public static final String GET_DEPARTMENT = BASE + "hotline/department";
    public static final String GET_RANK = BASE + "hotline/rank";

    //陕西号
    public static final String GET_SUB_PERSONAL = BASE + "sub/personal";
    public static final String GET_SUB_FOLLOW = BASE + "sub/follow";
    public static final String GET_SUB_RECOMMEND = BASE + "sub/recommend";
    public static final String GET_MATRIX = BASE + "sub/matrix";
    public static final String SUB_DATA = BASE + "sub/data";
    /**
     * Shares its name with CmsTopUrl.GET_AREA, which points under the CmsTop base instead, so code
     * that uses both classes must qualify the name.
     */
    public static final String GET_AREA = BASE + "sub/area";
    public static final String GET_AREA_DIS = BASE + "sub/area/districts";
    public static final String GET_AREA_MORE = BASE + "sub/area/more";
    public static final String GET_HOUR = BASE + "sub/hour";

    //消息
    public static final String GET_USER_PUSH = BASE + "message/push";
    public static final String GET_USER_COMMENT = BASE + "message/comment";
    public static final String GET_USER_READ = BASE + "message/read";
    /** 回复我的（热线消息）列表 */
    public static final String GET_USER_MESSAGE = BASE + "message/list";

    //其他
    public static final String GET_WEATHER_INFO = BASE + "weather";
    /**
     * Like GET_WEATHER_INFO, this has no sub-path: the endpoint is BASE plus one word.
     */
    public static final String GET_WELCOME_NEWS = BASE + "welcome";
    /** 已带 "?"，调用处拼接 "&ppi=2x" 或 "&ppi=3x" */
    public static final String GET_ONLINE_THEME = BASE + "theme?os=android";
    /**
     * Unlike GET_ONLINE_THEME above, this path carries no query string.
     */
    public static final String GET_UPDATE_INFO = BASE + "update";
    /** GET 无参数：发现页（轮播、直播、便民服务菜单），qidian 发现页用 */
    public static final String GET_DISCOVERY = BASE + "discovery";

    //qidian 起点号、电视广播、用户标签（qidian 用）
    /** POST 表单 description, avatar, name, type, avatarBase64?, inviteCode?：注册自媒体（起点号）账号 */
    public static final String ADD_MEDIA = BASE + "media/add";
    /** POST 表单 description, avatar, name, mediaAccountId, avatarBase64?：更新自媒体（起点号）信息 */
    public static final String UPDATE_MEDIA = BASE + "media/update";
    /** GET type：电视/广播频道列表 */
    public static final String GET_TV_RADIO = BASE + "tvradio/channels";
    /** GET id：频道节目单（onlineMenuList） */
    public static final String GET_PRO_MENU = BASE + "tvradio/menu";
    /** POST JSON tags, lbs, age, gender：保存用户标签 */
    public static final String PUT_BIAOQIAN = BASE + "user/tags";
    /** GET newschannelid, page, size：电视频道下的节目（新闻列表） */
    public static final String GET_TV_NEWS = BASE + "tv/news";
    /** POST 表单 event：签到（今天已签过时不再累计） */
    public static final String MINE_QIANDAO = BASE + "mine/checkin";
    /** GET event：今天的签到情况 */
    public static final String GET_TODAY = BASE + "mine/checkin/today";
    /** GET（登录）：用户的自媒体账号、菜单按钮和“问题”入口；没有账号时 code 109 */
    public static final String GET_ACCOUNT = BASE + "user/account";
    /** GET：兴趣标签页可选的标签（hot 为选过的人数）和年龄段 */
    public static final String GET_BIAOQIAN = BASE + "user/tags/options";
    /** GET newsId, page, size：从这条短视频开始的短视频列表（竖屏连播） */
    public static final String GET_TIK_LIST = BASE + "video/tik";
}
