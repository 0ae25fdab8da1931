/*
 * Builds and sends every request the app makes to its news backend and a few outside services.
 * Each static method fills a parameter map with request-specific fields plus a repeated block of
 * client fields, then passes it to the HttpManager singleton with a Gson Type describing the
 * expected response. The parsed result is returned, or handed to a callback in the few callback
 * variants. The class keeps no state of its own. Everything shared, such as the current user,
 * location, device ids, the cdnSwitch flag, detailUrl and idsMap, is read from ProjectApplication
 * at call time, so results depend on what was set there before the call. Methods that return a
 * parsed result make the caller wait for the network round trip, so on Android they must not run
 * on the main thread.
 */
package com.ixberix.qidian.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.ALLMineBean;
import com.ixberix.qidian.bean.AreaDisBean;
import com.ixberix.qidian.bean.AreaMainBean;
import com.ixberix.qidian.bean.AreaSearchBean;
import com.ixberix.cnwest.bean.BiaoQianBean;
import com.ixberix.qidian.bean.BroadcastCountyBean;
import com.ixberix.qidian.bean.ChannelBean;
import com.ixberix.qidian.bean.ChannelDetailBean;
import com.ixberix.qidian.bean.ChannelHtmlDetailBean;
import com.ixberix.qidian.bean.ColumnMainBean;
import com.ixberix.qidian.bean.CommentBean;
import com.ixberix.qidian.bean.CountyBean;
import com.ixberix.qidian.bean.HotClassBean;
import com.ixberix.qidian.bean.HotDepartmentBean;
import com.ixberix.qidian.bean.HotRankBean;
import com.ixberix.qidian.bean.HourMainBean;
import com.ixberix.qidian.bean.MatrixMainBean;
import com.ixberix.cnwest.bean.MemberAssetsBean;
import com.ixberix.qidian.bean.MineDataBean;
import com.ixberix.qidian.bean.NewsCollectBean;
import com.ixberix.qidian.bean.NewsDCHotLineBean;
import com.ixberix.qidian.bean.NewsDetailBean;
import com.ixberix.qidian.bean.NewsHotDetailBean;
import com.ixberix.qidian.bean.NewsHotLineBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.bean.NewsOwnHotLineBean;
import com.ixberix.qidian.bean.NewsOwnListBean;
import com.ixberix.qidian.bean.NewsRecommendBean;
import com.ixberix.qidian.bean.PushMainBean;
import com.ixberix.qidian.bean.RadioChannelBean;
import com.ixberix.qidian.bean.RadioMainBean;
import com.ixberix.qidian.bean.RandomCodeBean;
import com.ixberix.qidian.bean.ResultBean;
import com.ixberix.qidian.bean.SearchHotResultBean;
import com.ixberix.qidian.bean.SubFollowBean;
import com.ixberix.qidian.bean.SubRecommendBean;
import com.ixberix.qidian.bean.SubscriptionBean;
import com.ixberix.qidian.bean.TopicDetailBean;
import com.ixberix.cnwest.bean.UserAcountBean;
import com.ixberix.qidian.bean.UserBean;
import com.ixberix.qidian.bean.VideoChannelBean;
import com.ixberix.qidian.bean.VideoDetailBean;
import com.ixberix.qidian.bean.VideoProgramBean;
import com.ixberix.qidian.bean.WeatherBean;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.http.HttpCallBack;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.Md5Util;
import net.obvitra.common.util.PreferencesUtil;

import org.json.JSONObject;

/**
 * 加点网络请求
 */
@SuppressWarnings("ALL")
public class CNWestApi {

    /**
     * Sent as cnwestAppId by nearly every request below, so all endpoints see the same application
     * id from this one constant.
     */
    private static final String APPID = "3";

    ////////////////////////////////////////////////////////////
    /*新闻·推荐*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取新闻顶部 Tab
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<ChannelBean>> getNewsChannels() throws IOException {
        // The parameters are built before the CDN check. The CDN branch passes null instead of
        // this map, so with cdnSwitch on none of these fields reach the server.
        HashMap<String, Object> params = new HashMap<>();

        // cnwestAppId, cnwestLbs, deviceInfo, version and imeiId form the client block repeated by
        // almost every method in this class. Each value is read from ProjectApplication at the
        // moment of the call, so a location change between two requests changes what the second
        // one reports.
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        // userId is added only for a logged-in user. Anonymous requests are identified by deviceId
        // and imeiId alone; the same pattern recurs throughout the class.
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        // With cdnSwitch on, the tab list comes from a fixed CDN address with no query parameters,
        // so every client gets the same list. Otherwise the dynamic endpoint receives the full
        // map.
        if (ProjectApplication.cdnSwitch) {
            return HttpManager.getInstance().getSync(CNWestUrl.GET_NEWS_CLASS_CDN, null, ChannelBean.LIST_TYPE);
        }

        return HttpManager.getInstance().getSync(CNWestUrl.GET_NEWS_CLASS, params, ChannelBean.LIST_TYPE);
    }

    /**
     * 热点新闻
     */
    public static ResultBean<List<NewsListBean>> getHotTopicNews(int page, String type) throws Exception {
        // Unlike getHotNews, this variant posts its fields as a form body. It filters by
        // moreNewsClassId and fixes the page size at ten, sent as the string "10".
        HashMap<String, Object> params = new HashMap<>();

        params.put("moreNewsClassId", type);
        params.put("page", page);
        params.put("size", "10");
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("version", ProjectApplication.getVersion());

        // The anonymous TypeToken subclass keeps the full generic type
        // ResultBean<List<NewsListBean>> at runtime. Gson needs that to build the list elements as
        // NewsListBean rather than as generic maps.
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_HOT_NEWS, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 热点新闻
     */
    public static ResultBean<List<NewsListBean>> getHotNews(int page) throws IOException {
        // Sends page plus the client block as a GET. No size field is included, unlike
        // getHotTopicNews.
        HashMap<String, Object> params = new HashMap<>();

        params.put("page", page);
        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_HOT_NEWS, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 获取城市顶部 Tab
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<ChannelBean>> getCityChannels() throws IOException {
        // Shares GET_NEWS_CLASS with getNewsChannels and getNewsClassListData. The fixed typeid is
        // what distinguishes this request, and unlike getNewsChannels there is no CDN shortcut.
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeid", "2");
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_NEWS_CLASS, params, ChannelBean.LIST_TYPE);
    }

    /**
     * 获取短视频列表
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getTikList(String id, int page) throws IOException {
        // The id is sent as newsId, and the page size is fixed at 20, sent as an integer rather
        // than a string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsId", id);
        params.put("page", page);
        params.put("size", 20);
        if (ProjectApplication.getCurrentUser() != null)
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TIK_LIST, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 获取电视节目列表
     *
     * @param
     * @return
     * @throws Exception
     */
    public static ResultBean<List<VideoProgramBean>> getPlayList(String types) throws IOException {
        // The types argument is sent as onlineid. No userId is included here even for a logged-in
        // user.
        HashMap<String, Object> params = new HashMap<>();
        params.put("onlineid", types);
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_TV_PROGRAMS, params, VideoProgramBean.LIST_TYPE);
    }

    /**
     * 获取栏目
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<ColumnMainBean> getColumnMain(String tag) throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        // newstags is left out only for the exact empty string. TextUtils.equals(null, "") is
        // false, so a null tag is still put into the map with a null value.
        if (!TextUtils.equals(tag, "")) {
            params.put("newstags", tag);
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_COLUMNS, params, new TypeToken<ResultBean<ColumnMainBean>>() {
        }.getType());
    }

    /**
     * 获取栏目问政下
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<ColumnMainBean> getColumnBottom(String tag) throws IOException {
        // Same endpoint and result type as getColumnMain, but newstags is always put, even when
        // tag is empty or null.
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("newstags", tag);
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_COLUMNS, params, new TypeToken<ResultBean<ColumnMainBean>>() {
        }.getType());
    }

    /**
     * 获取节目列表
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<RadioMainBean> getRadioMain(String typeid) throws IOException {
        // typeid is passed through unchanged and the response is parsed as a single RadioMainBean.
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("typeid", typeid);
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_RADIO, params, new TypeToken<ResultBean<RadioMainBean>>() {
        }.getType());
    }

    /**
     * 获取直播 视频直播
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<VideoChannelBean>> getVideoChannels() throws IOException {
        // Sends no parameters at all, not even the client block, and parses the result with the
        // prebuilt VideoChannelBean.LIST_TYPE.
        return HttpManager.getInstance().getSync(CNWestUrl.GET_VIDEO_CLASS, null, VideoChannelBean.LIST_TYPE);
    }

    /**
     * 获取电视广播频道
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<VideoChannelBean>> getTVRadioChannels(String type) throws IOException {
        // The caller's type selects the channel set, and the result uses the same list type as
        // getVideoChannels.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TV_RADIO, params, VideoChannelBean.LIST_TYPE);
    }

    /**
     * 获取电视广播(左右)
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<RadioChannelBean> getTvRadioMenu(String id) throws IOException {
        // Looks up one entry by id. The result is a single RadioChannelBean, not a list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_PRO_MENU, params, new TypeToken<ResultBean<RadioChannelBean>>() {
        }.getType());
    }

    /**
     * 获取电视广播(上下)
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<BroadcastCountyBean>> getNewsClassListData(String id) throws Exception {
        // Reuses GET_NEWS_CLASS like the tab requests, but the id is sent as typeid and the
        // response is parsed as a list of BroadcastCountyBean. The shape expected from that
        // endpoint therefore depends on which method is calling it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeid", id);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_NEWS_CLASS, params, new TypeToken<ResultBean<List<BroadcastCountyBean>>>() {
        }.getType());
    }

    /**
     * 获取列表(直播视频/直播音频·直播相关)
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getVideoLists(int page, int liveid) throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveclassid", liveid);
        // Callers count pages from 1 but this endpoint receives a zero-based page. Page 1 is sent
        // as 0 and page 3 as 2, and passing 0 would send -1.
        params.put("page", page - 1);
        params.put("size", "10");
        // action and m are fixed routing values for GET_ONLINE_VIDEO_LIST. likeNum sends different
        // m and action values to the same address.
        params.put("action", "history");
        params.put("m", "list3");

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_ONLINE_VIDEO_LIST, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }


    /**
     * 获取推荐列表(直播)
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getVideoRecommendLists(int page) throws IOException {
        // Uses the p and pagesize names rather than page and size, with pagesize fixed at 20.
        HashMap<String, Object> params = new HashMap<>();
        params.put("m", "recomendlist");
        params.put("action", "history");
        params.put("pagesize", 20);
        params.put("p", page);

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        // This overload always asks for liveState prevLives, while the two-argument overload
        // chooses the value from a name.
        params.put("liveState", "prevLives");

        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_ONLINE_VIDEO_RECOMMEND_LIST, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }


    /**
     * 获取推荐列表(直播)
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getVideoRecommendLists(int page, String name) throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("m", "recomendlist");
        params.put("action", "history");
        params.put("pagesize", 20);
        params.put("p", page);

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);

        // liveState is sent only when name is exactly lives, afterLives, prevLives or h24. Any
        // other name, including null, leaves it out: "lives" sends liveState=lives, while "news"
        // sends no liveState at all.
        if (TextUtils.equals("lives", name) || TextUtils.equals("afterLives", name) || TextUtils.equals("prevLives", name) || TextUtils.equals("h24", name)) {
            params.put("liveState", name);
        }

        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_ONLINE_VIDEO_RECOMMEND_LIST, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*频道*/
    ////////////////////////////////////////////////////////////

    /**
     * 救命帖
     *
     * @param page
     * @param meta
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsHotLineBean> getHotLists(int page, String meta) throws Exception {
        // This map holds only Strings, so page is turned into text by concatenating it with an
        // empty string; page 2 becomes "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // cate is added only for a non-empty meta. With null or "" the request carries no
        // category.
        if (!TextUtils.isEmpty(meta)) {
            params.put("cate", meta);
        }
        // Sent through getSyncWithHeader rather than getSync. Unlike most GET requests above, this
        // map carries no userId or deviceId.
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_HOT_RECOMMEND, params, new TypeToken<ResultBean<NewsHotLineBean>>() {
        }.getType());
    }

    /**
     * 频道详情
     *
     * @param page
     * @return
     * @throws Exception
     */

    public static ResultBean<ChannelDetailBean> getChannelDetails(int page, String type) throws Exception {
        // type is sent as newsclassid. The page is stringified because the map holds only Strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("newsclassid", type);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_CHANNEL_DETAIL, params, new TypeToken<ResultBean<ChannelDetailBean>>() {
        }.getType());
    }


    ////////////////////////////////////////////////////////////
    /*首页·部门*/
    ////////////////////////////////////////////////////////////

    /**
     * 部门
     *
     * @param keyWord
     * @return
     * @throws Exception
     */
    public static ResultBean<List<HotDepartmentBean>> getDepartment(String keyWord) throws IOException {
        // Sends only the client block and parses the response as a list of HotDepartmentBean.
        HashMap<String, String> params = new HashMap<>();

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_DEPARTMENT, params, new TypeToken<ResultBean<List<HotDepartmentBean>>>() {
        }.getType());

    }

    /**
     * 搜索部门
     *
     * @param keyWord
     * @return
     * @throws Exception
     */
    public static ResultBean<List<HotClassBean>> searchDepartment(String keyWord) throws IOException {
        // Adds appId and keyWord on top of the client block. The result is parsed as a list of
        // HotClassBean, not HotDepartmentBean as in getDepartment.
        HashMap<String, String> params = new HashMap<>();

        params.put("appId", "YOUR_APP_KEY");
        params.put("keyWord", keyWord);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.SEARCH_DEPARTMENT, params, new TypeToken<ResultBean<List<HotClassBean>>>() {
        }.getType());

    }

    /**
     * 获取首页栏目热点素材
     *
     * @return
     * @throws Exception
     */
    public static SearchHotResultBean<List<NewsListBean>> getSearchHot() throws IOException {
        // The outer wrapper here is SearchHotResultBean rather than ResultBean, so the TypeToken
        // must name it for Gson to parse the response.
        HashMap<String, String> params = new HashMap<>();

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_SEARCH_HOT, params, new TypeToken<SearchHotResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 搜索资讯
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> searchHot(String key, int page) throws IOException {
        // Sends its own lowercase appid key next to cnwestAppId. They are separate keys in the
        // map, so both reach the server with their own values.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "2");
        params.put("keyword", key);
        params.put("page", page + "");
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.SEARCH_HOT, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 排行榜
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<HotRankBean> getRank(String key) throws IOException {
        // Sends only the client block, and the response is a single HotRankBean.
        HashMap<String, String> params = new HashMap<>();

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_RANK, params, new TypeToken<ResultBean<HotRankBean>>() {
        }.getType());

    }

    /**
     * 首页热点调度
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsOwnHotLineBean> getOwnLists(int page, String type) throws IOException {
        // Only page and the client block are put into the map; the response is parsed as
        // NewsOwnHotLineBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_OWN, params, new TypeToken<ResultBean<NewsOwnHotLineBean>>() {
        }.getType());

    }

    /**
     * 查看用户关点数
     *
     * @return
     * @throws Exception
     */
    public static void getUser(CommonCallBack callBack) {
        // Hands the callback straight to HttpManager.getUser. No parameters are built here, and
        // the result arrives through the callback rather than as a return value.
        HttpManager.getInstance().getUser(callBack);
    }

    /**
     * 大厂帖
     *
     * @param page
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsDCHotLineBean> getDCLists(int page, String meta) throws IOException {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // An empty or null meta reads from GET_DC with no category. Any other meta switches to
        // GET_HOT_RECOMMEND, the endpoint getHotLists uses, with cate set, while still parsing the
        // response as NewsDCHotLineBean.
        if (TextUtils.isEmpty(meta)) {
            return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_DC, params, new TypeToken<ResultBean<NewsDCHotLineBean>>() {
            }.getType());
        } else {
            params.put("cate", meta);
            return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_HOT_RECOMMEND, params, new TypeToken<ResultBean<NewsDCHotLineBean>>() {
            }.getType());
        }
    }

    /**
     * 获回应帖
     *
     * @param page
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsOwnListBean> getHuiYingList(int page) throws IOException {
        // getHuiYingList and getWenZheng call the same GET_NORMAL endpoint and differ only in
        // their fixed cate value.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("cate", "huiying");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_NORMAL, params, new TypeToken<ResultBean<NewsOwnListBean>>() {
        }.getType());
    }

    /**
     * 问争帖
     *
     * @param page
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsOwnListBean> getWenZheng(int page) throws IOException {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("cate", "wenzheng");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_NORMAL, params, new TypeToken<ResultBean<NewsOwnListBean>>() {
        }.getType());
    }

    /**
     * 关注
     */

    public static ResultBean followUser(int id, String url) throws IOException {
        // The caller supplies the endpoint through url, so this one form can be sent to any
        // address. id is stringified as itemId and type is fixed to org.
        HashMap<String, String> params = new HashMap<>();

        params.put("appId", "YOUR_BACKUP_APP_KEY");
        params.put("type", "org");
        params.put("itemId", id + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // postAsyncWithHeaderByForm hands back a parsed ResultBean that is returned directly. No
        // callback is involved, so the caller waits for the result.
        return HttpManager.getInstance().postAsyncWithHeaderByForm(url, params, new TypeToken<ResultBean>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*我的*/
    ////////////////////////////////////////////////////////////

    /**
     * 点赞 关注 分享 下载
     *
     * @param tab
     * @return
     * @throws Exception
     */
    public static ResultBean<PushMainBean> getPushNews(int tab, int page) throws IOException {
        // tab and page are both stringified. This one is posted, while getCommentList and
        // getReadList send the same fields as GET requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_KEY");
        params.put("tab", tab + "");
        params.put("page", page + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.GET_USER_PUSH, params, new TypeToken<ResultBean<PushMainBean>>() {
        }.getType());
    }

    /**
     * 评论
     *
     * @param tab
     * @return
     * @throws Exception
     */
    public static ResultBean<PushMainBean> getCommentList(int tab, int page) throws IOException {
        // Same fields as getPushNews, including tab, but sent as a GET to GET_USER_COMMENT. The
        // response is also parsed as PushMainBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_KEY");
        params.put("tab", tab + "");
        params.put("page", page + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_USER_COMMENT, params, new TypeToken<ResultBean<PushMainBean>>() {
        }.getType());
    }

    /**
     * 看过
     *
     * @param tab
     * @return
     * @throws Exception
     */
    public static ResultBean<PushMainBean> getReadList(int tab, int page) throws IOException {
        // Same fields again, sent as a GET to GET_USER_READ and parsed as PushMainBean, so all
        // three lists share one response shape.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_KEY");
        params.put("tab", tab + "");
        params.put("page", page + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_USER_READ, params, new TypeToken<ResultBean<PushMainBean>>() {
        }.getType());
    }


    ////////////////////////////////////////////////////////////
    /*救命贴 详情*/
    ////////////////////////////////////////////////////////////

    /**
     * 热点列表头部详情
     */
    public static ResultBean<NewsHotDetailBean> getNewsHotDetail(int position, int id) throws IOException {
        // The first argument, position, is sent as id, and the second, id, is sent as page.
        // Callers must pass them in that order to get the intended detail.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", position + "");
        params.put("page", id + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_HOT_DETAIL, params, new TypeToken<ResultBean<NewsHotDetailBean>>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*文章*/
    ////////////////////////////////////////////////////////////

    /**
     * 文章阅读
     *
     * @param newId
     * @param recRequestid
     * @param bhvAmt
     * @return
     * @throws Exception
     */
    public static ResultBean readNews(String newId, String recRequestid, String bhvAmt, String keyword) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("newsId", newId);


        params.put("deviceId", ProjectApplication.getDeviceId_2());
        // The application-wide recRequestid is sent only when it is not the empty string. It is
        // compared with equals, so getRecRequestid must return a non-null value here.
        if (!ProjectApplication.getRecRequestid().equals(""))
            params.put("recRequestid", ProjectApplication.getRecRequestid());

        params.put("bhvAmt", bhvAmt);
        // The recRequestid argument is sent under the key traceId, not recRequestid. The
        // recRequestid key carries the value held by ProjectApplication instead, so the two ids
        // travel separately.
        params.put("traceId", recRequestid);
        // bhvAmt, traceId and keyword are put unconditionally, so a null argument lands in the map
        // with a null value rather than being skipped.
        params.put("keyword", keyword);
        params.put("platform", "android");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // Logs the current CDN flag. The flag does not change where this request goes: it always
        // posts to READ_NEWS.
        LogUtil.d("cdnmode = " + ProjectApplication.cdnSwitch);

        // ResultBean.TYPE is a prebuilt Type for a plain ResultBean, used where no typed payload
        // is parsed.
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.READ_NEWS, params, ResultBean.TYPE);
    }


    /**
     * 获取文章详情
     *
     * @param newId
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsDetailBean> getNewsDetail(String newId) throws Exception {
        // Delegates with empty traceId and bhvAmt. Both are skipped by the isEmpty checks in the
        // three-argument overload, so only newsId, the user fields and the client block are sent.
        return getNewsDetail(newId, "", "");
    }

    /**
     * @param newId
     * @param traceId
     * @param bhvAmt
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsDetailBean> getNewsDetail(String newId, String traceId, String bhvAmt) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        if (!TextUtils.isEmpty(traceId)) {
            params.put("traceId", traceId);
        }
        if (!TextUtils.isEmpty(bhvAmt)) {
            params.put("bhvAmt", bhvAmt);
        }
        // newsId is optional as well. A null or empty newId sends no newsId rather than failing on
        // the client side.
        if (!TextUtils.isEmpty(newId)) {
            params.put("newsId", newId);
        }

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // This overload has no CDN branch and always posts to GET_NEWS_DETAIL, unlike the paged
        // overload below.
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_NEWS_DETAIL, params, NewsDetailBean.TYPE);
    }

    /**
     * 获取文章详情(支持分页)
     *
     * @param newId
     * @param traceId
     * @param bhvAmt
     * @param page
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsDetailBean> getNewsDetail(String newId, String traceId, String bhvAmt, int page) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        if (!TextUtils.isEmpty(traceId)) {
            params.put("traceId", traceId);
        }
        if (!TextUtils.isEmpty(bhvAmt)) {
            params.put("bhvAmt", bhvAmt);
        }
        if (!TextUtils.isEmpty(newId)) {
            params.put("newsId", newId);
        }
        // page is sent only when positive, so 0 or a negative value leaves page out of the request
        // entirely.
        if (page > 0) {
            params.put("page", page);
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // With cdnSwitch on and a non-empty ProjectApplication.detailUrl, the detail is fetched by
        // GET from that address with no parameters, and the map built above is not used. If
        // detailUrl is null or empty, or cdnSwitch is off, the form POST below is used instead.
        // detailUrl is shared state that is not written in this class, so it must be set before
        // this call for the CDN path to apply.
        if (ProjectApplication.cdnSwitch) {
            if (ProjectApplication.detailUrl != null && ProjectApplication.detailUrl.length() > 0) {
                LogUtil.d("url = " + ProjectApplication.detailUrl);
                return HttpManager.getInstance().getSync(ProjectApplication.detailUrl, null, NewsDetailBean.TYPE);
            }
        }
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_NEWS_DETAIL, params, NewsDetailBean.TYPE);
    }

    /**
     * 加点专题列表
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getTopicList(int page) throws Exception {
        // Posted as a form, with size fixed at the string "10"; only the page varies between
        // calls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", "10");
        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_TOPIC_LIST, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 获取专题列表
     *
     * @param newId
     * @param size
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getTopicNews(int page, String newId, int size) throws Exception {
        // newId is sent as topicClassId, and the caller chooses the page size.
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicClassId", newId);
        params.put("page", page);
        params.put("size", size);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_TOPIC_NEWS, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 获取HTML文章
     *
     * @param newId
     * @return
     * @throws Exception
     */
    public static ResultBean<ChannelHtmlDetailBean> getHtmlChannelBean(String newId) throws Exception {
        // Besides the article id, this request sends two style settings for the returned HTML,
        // both read at call time.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", newId);

        // readmode follows the app's night-mode flag: day when it is off, night when it is on.
        if (!ProjectApplication.isInNightMode()) {
            params.put("readmode", "day");
        } else {
            params.put("readmode", "night");
        }
        // The font-type preference defaults to the literal 系统默认, so a user who never chose a font
        // gets font=sys. Any other stored value, whatever it is, maps to song.
        if (PreferencesUtil.getStringPreferences(ProjectApplication.getInstance(), "font-type", "系统默认").equals("系统默认")) {
            params.put("font", "sys");
        } else {
            params.put("font", "song");
        }

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_HTML_DETAIL, params, new TypeToken<ResultBean<ChannelHtmlDetailBean>>() {
        }.getType());
    }

    /**
     * 分享
     *
     * @param newId
     * @param mediaType
     * @return
     * @throws Exception
     */
    public static ResultBean shareNews(String newId, String mediaType, String userId, String traceId) throws Exception {
        // userId comes from the caller rather than from getCurrentUser, so the share is recorded
        // under whatever id is passed. Each of the four arguments is left out when null or empty.
        HashMap<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        if (!TextUtils.isEmpty(traceId)) {
            params.put("traceId", traceId);
        }
        if (!TextUtils.isEmpty(newId)) {
            params.put("newsId", newId);
        }
        if (!TextUtils.isEmpty(mediaType)) {
            params.put("mediaType", mediaType);
        }


        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        params.put("platform", "android");
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_NEWS_CLASS, params, ResultBean.TYPE);
    }

    /**
     * 新增收藏
     *
     * @param newsId
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsCollectBean> collectNews(String newsId) throws Exception {
        // Only deviceId, newsId and the client block are sent; no userId is put into this map.
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("newsId", newsId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.ADD_NEWS_COLLECTION, params, new TypeToken<ResultBean<NewsCollectBean>>() {
        }.getType());
    }

    /**
     * 点赞
     * params.userId
     * params.newsId
     *
     * @param newsId
     * @return
     * @throws Exception
     */
    public static ResultBean likeNews(String newsId) throws Exception {
        // ResultBean.LIKE_TYPE is the parse type shared by the like, unlike and like-count
        // requests in this class.
        HashMap<String, Object> params = new HashMap<>();

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("newsId", newsId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS, params, ResultBean.LIKE_TYPE);
    }

    /**
     * Removes an item by id under the given mediaAccountId. Both are put unconditionally, so null
     * values are sent as null entries.
     */
    public static ResultBean deleteNews(String id, String mediaAccountId) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("id", id);
        params.put("mediaAccountId", mediaAccountId);


        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.DELETE_NEWS, params, ResultBean.TYPE);
    }

    /**
     * Same endpoint and fields as likeNews plus an appId, which is also written to the debug log
     * before sending.
     */
    public static ResultBean likeOnLineNews(String newsId) throws Exception {
        HashMap<String, Object> params = new HashMap<>();

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("newsId", newsId);

        LogUtil.d("appId = YOUR_LIVE_APP_KEY");

        params.put("appId", "YOUR_LIVE_APP_KEY");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS, params, ResultBean.LIKE_TYPE);
    }


    /**
     * Mirrors likeNews: identical fields sent to LIKE_NEWS_CANCEL and parsed with LIKE_TYPE.
     */
    public static ResultBean removeLikeNews(String newsId) throws Exception {
        HashMap<String, Object> params = new HashMap<>();

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("newsId", newsId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS_CANCEL, params, ResultBean.LIKE_TYPE);
    }

    ////////////////////////////////////////////////////////////
    /*登录*/
    ////////////////////////////////////////////////////////////

    /**
     * 登录 获取随机码 盐
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<RandomCodeBean> getLoginRandomCode() throws IOException {
        // Sends no parameters. login needs a random code to hash the password with, and this is
        // the request in this class that fetches a RandomCodeBean, so it has to come before login.
        return HttpManager.getInstance().getSync(CNWestUrl.GET_RANDOM_CODE, null, new TypeToken<ResultBean<RandomCodeBean>>() {
        }.getType());
    }

    /**
     * 登录
     *
     * @param userName
     * @param randowmCode
     * @param sessionId
     * @param password    (明文)
     * @return
     * @throws Exception
     */
    public static ResultBean<UserBean> login(String userName, String randowmCode, String sessionId, String password, String invite) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("sessionId", sessionId);
        // invite must not be null, since equals is called on it. An empty string means no
        // inviteNum is sent.
        if (!invite.equals(""))
            params.put("inviteNum", invite);
        // The clear password is not put in the map. It is hashed with MD5, the random code is
        // appended to that hash, and the result is hashed again. For password p and code c the
        // field is md5(md5(p) + c), so the same password yields a different value for every random
        // code.
        params.put("passWord", Md5Util.md5(Md5Util.md5(password) + randowmCode));

        // A userId already on record is also sent. Logging in while another user is current
        // therefore reports that user's id alongside the new credentials.
        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LOGIN_URL, params, new TypeToken<ResultBean<UserBean>>() {
        }.getType());
    }

    /**
     * 第三方登录
     */

    public static ResultBean<UserBean> thirdLogin(String openid, String type, String name, String headpic, String unionid) throws Exception {
        // openid goes out as uid, name as nickName and headpic as facePicurl. unionid is the only
        // optional field and is left out when empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", openid);
        params.put("type", type);
        params.put("nickName", name);
        params.put("facePicurl", headpic);
        if (!TextUtils.isEmpty(unionid)) {
            params.put("unionid", unionid);
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.THIRD_LOGIN, params, new TypeToken<ResultBean<UserBean>>() {
        }.getType());
    }

    /**
     * 手机号快捷登录注册登录
     */
    public static ResultBean<UserBean> phoneLogin(String phoneNum, String invite) throws Exception {
        // Only the phone number is sent, with no code or password; SMS codes are checked
        // separately by checkSmsCode. invite must be non-null for the same reason as in login.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        if (!invite.equals(""))
            params.put("inviteNum", invite);

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.PHONELOGIN_URL, params, new TypeToken<ResultBean<UserBean>>() {
        }.getType());
    }

    /**
     * 将离线的收藏上传到服务器
     *
     * @return
     */
    public static ResultBean upLoadLocalCollections(List<JsonObject> mList) throws Exception {

        // The caller's list of JsonObject is placed in the map as is, under collectList. It is
        // sent through postSyncByJson, the JSON-body variant, rather than as a form, to a fixed
        // address instead of a CNWestUrl constant.
        Map<String, Object> params = new HashMap<>();
        params.put("collectList", mList);

        final UserBean userBean = ProjectApplication.getCurrentUser();

        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // The third argument to postSyncByJson is the header map, null here; checkSmsCode passes
        // real headers in the same position.
        return HttpManager.getInstance().postSyncByJson("https://gateway.example/api/v1/app/uploadCollectList", params, null, ResultBean.TYPE);
    }

    ////////////////////////////////////////////////////////////
    /*用户*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取文章收藏列表
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getUserCollect(int page, int size) throws Exception {
        // page and size come from the caller and are stringified for this String-only map.
        HashMap<String, String> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("page", page + "");
        params.put("size", size + "");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_COLLECT_LIST, params,
                new TypeToken<ResultBean<List<NewsListBean>>>() {
                }.getType());
    }

    /**
     * 删除用户文章收藏
     *
     * @param newsIds 文章Id
     * @return
     * @throws Exception
     */
    public static ResultBean deleteUserCollections(List<Integer> newsIds) throws Exception {
        // Appends a comma after every id, so [3, 7] becomes "3,7,", and the String overload then
        // strips the trailing comma. A null or empty list produces an empty string.
        StringBuilder builder = new StringBuilder();
        if (newsIds != null) {
            for (Integer integer : newsIds) {
                builder.append(integer).append(",");
            }
        }
        return deleteUserCollections(builder.toString());
    }

    /**
     * 删除用户文章收藏
     *
     * @param newsIds 文章Id
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsCollectBean> deleteUserCollections(String newsIds) throws Exception {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        // Strips exactly one trailing comma, so "3,7," becomes "3,7". An empty string has no comma
        // and is sent as is. newsIds must not be null, since endsWith is called on it.
        if (newsIds.endsWith(",")) {
            newsIds = newsIds.substring(0, newsIds.length() - 1);
        }
        params.put("newsIds", newsIds);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.DELETE_NEWS_COLLECTION, params, new TypeToken<ResultBean<NewsCollectBean>>() {
        }.getType());
    }

    /**
     * 更新自媒体信息
     */
    public static ResultBean changeArt(String description, String img, String name, String mediaAccountId, String avatarBase64) throws Exception {
        // img is sent as avatar and mediaAccountId names the account to update. The base64 avatar
        // is optional and left out when empty, in which case only the avatar value is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("description", description);
        params.put("avatar", img);
        params.put("name", name);
        params.put("mediaAccountId", mediaAccountId);

        params.put("cnwestAppId", APPID);
        if (!TextUtils.isEmpty(avatarBase64)) {
            params.put("avatarBase64", avatarBase64);
        }

        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.UPDATE_MEDIA, params, ResultBean.TYPE);
    }

    /**
     * 注册自媒体账号
     */
    public static ResultBean addArt(String description, String avatar, String name, String avatarBase64, String type, String inviteCode) throws Exception {
        // Differs from changeArt by sending type and an optional inviteCode, and by carrying no
        // mediaAccountId, since no account exists yet.
        HashMap<String, String> params = new HashMap<>();
        params.put("description", description);
        params.put("avatar", avatar);
        params.put("name", name);
        params.put("type", type);

        if (!TextUtils.isEmpty(avatarBase64)) {
            params.put("avatarBase64", avatarBase64);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.ADD_MEDIA, params, ResultBean.TYPE);

    }

    /**
     * The two-argument postSyncByForm is given no result type and nothing is returned, so callers
     * learn only of exceptions.
     */
    public static void addGather(String content, String contentType) throws Exception {
        HashMap<String, Object> params = new HashMap<>();

        params.put("content", content);
        params.put("contentType", contentType);
        params.put("appId", "YOUR_APP_KEY");
        params.put("dataType", "smcHadoop");

        params.put("cnwestAppId", APPID);
        // When a user is logged in, both the user's uid, as userUuid, and userId are sent.
        // Anonymous calls send neither.
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userUuid", ProjectApplication.getCurrentUser().getUid());
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        HttpManager.getInstance().postSyncByForm(CNWestUrl.UPDATE_GATHER, params);
    }

    /**
     * Posts the channel id as newschannelid; this method returns nothing to its caller.
     */
    public static void addLive(String id) throws Exception {
        HashMap<String, Object> params = new HashMap<>();

        params.put("newschannelid", id);
        params.put("appId", "YOUR_APP_KEY");

        params.put("cnwestAppId", APPID);
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userUuid", ProjectApplication.getCurrentUser().getUid());
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        params.put("deviceId", ProjectApplication.getDeviceId_2());


        ResultBean bean = HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.UPDATE_LIVE, params, ResultBean.TYPE);

    }

    ////////////////////////////////////////////////////////////
    /*专题*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取专题详情
     *
     * @param topId
     * @param userId
     * @return
     * @throws Exception
     */
    public static ResultBean<TopicDetailBean> getTopicDetail(String topId, String userId) throws Exception {
        // userId is taken from the caller and put even when null, unlike the getCurrentUser checks
        // elsewhere.
        HashMap<String, Object> params = new HashMap<>();

        params.put("topicid", topId);
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("userId", userId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // Same CDN shortcut as the paged getNewsDetail. With cdnSwitch on and detailUrl non-empty,
        // the shared detailUrl is fetched by GET with no parameters and parsed as TopicDetailBean;
        // otherwise the form POST below is used.
        if (ProjectApplication.cdnSwitch) {
            if (ProjectApplication.detailUrl != null && ProjectApplication.detailUrl.length() > 0) {
                return HttpManager.getInstance().getSync(ProjectApplication.detailUrl, null, new TypeToken<ResultBean<TopicDetailBean>>() {
                }.getType());
            }
        }
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_TOPIC_DETAIL, params, new TypeToken<ResultBean<TopicDetailBean>>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*评论*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取文章评论列表
     *
     * @param newId
     * @param page
     * @return
     * @throws Exception
     */
    public static ResultBean<List<CommentBean>> getNewsComments(String newId, int page, boolean backup) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsId", newId);
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        // backup chooses the appId the comment list is read under. The seven- and eight-argument
        // submitComment overloads choose their appKey from a flag of the same name.
        if (backup) {
            params.put("appId", "YOUR_BACKUP_APP_KEY");
        } else {
            params.put("appId", "YOUR_APP_KEY");
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("page", page);
        // Ten comments per page; page is passed through as an integer.
        params.put("size", 10);

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_NEWS_COMMENTS, params, CommentBean.LIST_TYPE);
    }

    /**
     * 获取评论列表
     *
     * @param parentId
     * @param page
     * @return
     * @throws Exception
     */
    public static ResultBean<List<CommentBean>> getCommentReply(String parentId, int page) throws Exception {
        // parentId is sent as hostCommentId, and replies are paged ten at a time.
        HashMap<String, Object> params = new HashMap<>();
        params.put("hostCommentId", parentId);
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("page", page);
        params.put("size", 10);
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_COMMENT_REPLY, params, CommentBean.LIST_TYPE);
    }

    /**
     * 评论点赞
     *
     * @param commentId // 评论id
     * @param userId
     * @return
     * @throws Exception
     */
    public static ResultBean likeComment(String commentId, String userId) throws Exception {
        Map<String, Object> params = new HashMap<>();
        // userId comes from the caller, not from getCurrentUser, and is put even when null.
        params.put("userId", userId);
        params.put("commentId", commentId);
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS_COMMENTS, params, ResultBean.TYPE);
    }

    /**
     * 获取点赞数
     */
    public static ResultBean likeNum(String id) throws Exception {
        // Reads a like count from the same GET_ONLINE_VIDEO_LIST endpoint that getVideoLists uses.
        // The m and action values route the request and id names the item.
        Map<String, Object> params = new HashMap<>();
        params.put("m", "liveinfo");
        params.put("action", "like");
        params.put("id", id);
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_ONLINE_VIDEO_LIST, params, ResultBean.LIKE_TYPE);

    }

    /**
     * 评论
     *
     * @param newId
     * @param userId
     * @param parUserId
     * @param parentId
     * @param comment
     * @param token
     * @return
     * @throws Exception
     */
    public static ResultBean submitComment(String newId, String userId, String parUserId, String parentId, String comment, String token) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newId);
        params.put("userId", userId);
        params.put("comContent", comment);
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cnwestAppId", APPID);
        // Location is sent as comLocation here instead of cnwestLbs, so this request carries no
        // cnwestLbs key.
        params.put("comLocation", ProjectApplication.getLocation());
        // For a reply, parentId fills both comParentid and hostCommentid. For a top-level comment
        // both are left out.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("comParentid", parentId);
            params.put("hostCommentid", parentId);
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        if (!TextUtils.isEmpty(parUserId)) {
            params.put("parUserId", parUserId);
        }
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.SUBMIT_COMMENT, params, ResultBean.TYPE);
    }

    /**
     * 评论直播
     *
     * @param newId
     * @param userId
     * @param parUserId
     * @param parentId
     * @param comment
     * @param token
     * @return
     * @throws Exception
     */
    public static ResultBean submitOnlineComment(String newId, String userId, String parUserId, String parentId, String comment, String token) throws Exception {
        // Identical to the six-argument submitComment except for the appKey, which is the live
        // key.
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newId);
        params.put("userId", userId);
        params.put("comContent", comment);
        params.put("appKey", "YOUR_LIVE_APP_KEY");
        params.put("cnwestAppId", APPID);
        params.put("comLocation", ProjectApplication.getLocation());
        if (!TextUtils.isEmpty(parentId)) {
            params.put("comParentid", parentId);
            params.put("hostCommentid", parentId);
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        if (!TextUtils.isEmpty(parUserId)) {
            params.put("parUserId", parUserId);
        }
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.SUBMIT_COMMENT, params, ResultBean.TYPE);
    }

    /**
     * 评论
     *
     * @param newId
     * @param userId
     * @param parUserId
     * @param parentId
     * @param comment
     * @param token
     * @return
     * @throws Exception
     */
    public static ResultBean submitComment(String newId, String userId, String parUserId, String parentId, String comment, String token, boolean backup) throws Exception {
        // This overload also sends token and uses cnwestLbs rather than comLocation. backup picks
        // between two app keys.
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newId);
        params.put("userId", userId);
        params.put("comContent", comment);
        params.put("token", token);
        if (backup) {
            params.put("appKey", "YOUR_BACKUP_APP_KEY");
        } else {
            params.put("appKey", "YOUR_APP_KEY");
        }
        if (!TextUtils.isEmpty(parentId)) {
            params.put("comParentid", parentId);
            params.put("hostCommentid", parentId);
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        if (!TextUtils.isEmpty(parUserId)) {
            params.put("parUserId", parUserId);
        }
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.SUBMIT_COMMENT, params, ResultBean.TYPE);
    }

    /**
     * 评论
     *
     * @param newId
     * @param userId
     * @param parUserId
     * @param parentId
     * @param comment
     * @param token
     * @return
     * @throws Exception
     */
    public static ResultBean submitComment(String newId, String userId, String parUserId, String parentId, String comment, String token, boolean backup, boolean islive) throws Exception {
        Map params = new HashMap<>();

        // Logs the live flag before choosing the appKey.
        LogUtil.d("islive = " + islive);

        params.put("newsId", newId);
        params.put("comContent", comment);


        // backup is checked first, so it wins over islive: backup=true with islive=true still
        // sends the backup key. Only backup=false with islive=true gives the live key, and both
        // false give the default key.
        if (backup) {
            params.put("appKey", "YOUR_BACKUP_APP_KEY");
        }else if (islive){
            params.put("appKey", "YOUR_LIVE_APP_KEY");
        } else {
            params.put("appKey", "YOUR_APP_KEY");
        }

        if (!TextUtils.isEmpty(parentId)) {
            params.put("comParentid", parentId);
            params.put("hostCommentid", parentId);
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("comLocation", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        if (!TextUtils.isEmpty(parUserId)) {
            params.put("parUserId", parUserId);
        }
        // Unlike the other three submitComment overloads, this one goes through
        // postAsyncWithHeaderByForm. Like the six-argument one, it sends location as comLocation.
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.SUBMIT_COMMENT, params, ResultBean.TYPE);
    }

    ////////////////////////////////////////////////////////////
    /*用户评论*/
    ////////////////////////////////////////////////////////////

    public static ResultBean<String> getToken(String userId) throws IOException {
        // Fetches a token for the given userId. The payload is a bare String, parsed through
        // ResultBean<String>.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_USER_TOKEN, params, new TypeToken<ResultBean<String>>() {
        }.getType());
    }

    /**
     * 获取用户评论
     *
     * @param userId
     * @param page
     * @return
     * @throws Exception
     */
    public static ResultBean<List<CommentBean>> getUserComment(String userId, int page) throws IOException {
        // Lists comments for the given userId, ten per page, through the shared
        // CommentBean.LIST_TYPE.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("size", 10);
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_USER_COMMENTS, params, CommentBean.LIST_TYPE);
    }

    /**
     * 删除用户评论
     *
     * @param id
     * @return
     * @throws Exception
     */
    public static ResultBean deleteComment(String id) throws IOException {
        // Deletion is sent as a GET to DELETE_COMMENT. id names the comment, and userId is added
        // only for a logged-in user.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.DELETE_COMMENT, params, ResultBean.TYPE);
    }

    /**
     * Validates an SMS code against the JPush code service instead of the app backend. msgId
     * becomes a path segment and code goes into the JSON body.
     */
    public static boolean checkSmsCode(String code, String msgId) throws Exception {

        String url = String.format("https://api.sms.jpush.cn/v1/codes/%s/valid", msgId);

        HashMap<String, String> headers = new HashMap<>();
        // The credentials are two values read from the app's manifest meta-data under JPUSH_APPKEY
        // and JPUSH_MASTER, joined with a colon as HTTP Basic authentication expects.
        String loginInfo = String.format("%s:%s", ProjectApplication.getInstance().getMetaData("JPUSH_APPKEY"), ProjectApplication.getInstance().getMetaData("JPUSH_MASTER"));
        // Base64.NO_WRAP keeps the encoded credentials on one line. The default flags would append
        // a line break, which is not valid inside a header value.
        headers.put("Authorization", "Basic " + new String(Base64.encode(loginInfo.getBytes("utf-8"), Base64.NO_WRAP), "utf-8"));

        // The client block and user fields are sent in the body alongside code.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // Returns only whether the response reports success. The body is not parsed, so callers
        // get no reason for a failure.
        return HttpManager.getInstance().postSyncByJson(url, params, headers).isSuccessful();
    }

    ////////////////////////////////////////////////////////////
    /*banner 天气*/
    ////////////////////////////////////////////////////////////

    /**
     * 广告栏接口
     *
     * @param id
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getNewsBanner(String id) throws Exception {
        // The target type is built once into a local before the map; it describes the same list
        // shape used by the other news lists.
        Type type = new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        // id is sent as newsclassid, the same key getChannelDetails uses.
        params.put("newsclassid", id);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_BANNER, params, type);
    }

    /**
     * 异步获取天气信息
     *
     * @param code
     * @param callBack
     */
    public static void getWeatherData(final String code, final HttpCallBack callBack) {
        // Same fields as the synchronous overload. The request is handed to postAsyncByForm with
        // the callback and the method returns at once, so the outcome arrives only through
        // callBack.
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", code);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        HttpManager.getInstance().postAsyncByForm(CNWestUrl.GET_WEATHER_INFO, params, callBack);
    }


    /**
     * 同步获取天气信息
     *
     * @param code
     * @return
     * @throws Exception
     */
    public static ResultBean<WeatherBean> getWeatherData(final String code) throws Exception {
        // Synchronous twin of the callback overload. It posts the same fields and parses the
        // answer as WeatherBean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", code);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_WEATHER_INFO, params, new TypeToken<ResultBean<WeatherBean>>() {
        }.getType());
    }


    /**
     * 异步获取区县列表
     *
     * @param areaId
     * @param callBack
     */
    public static void getCountyListData(final String areaId, final HttpCallBack callBack) {
        // This variant sends only areaid, appended to the URL as is without escaping. None of the
        // client block or userId is sent, unlike the synchronous overload.
        HttpManager.getInstance().getAsync(CNWestUrl.GET_COUNTY + "?areaid=" + areaId, callBack);
    }

    /**
     * @param areaId
     * @return
     * @throws Exception
     */
    public static ResultBean<List<CountyBean>> getCountyListData(final String areaId) throws Exception {

        // Sends areaid through the parameter map, together with the user fields and client block.
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaid", areaId);

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_COUNTY, params,
                new TypeToken<ResultBean<List<CountyBean>>>() {
                }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*我的*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<MineDataBean> getMineData() throws IOException {
        HashMap<String, Object> params = new HashMap<>();

        // page, pagesize and modules are fixed strings, so this request always asks for the first
        // ten entries.
        params.put("page", "1");
        params.put("pagesize", "10");
        params.put("modules", "common:1");

        // memberid prefers the user's uid and falls back to userId when uid is null; anonymous
        // users send no memberid. For a user with a null uid and userId 42, memberid is 42.
        if (ProjectApplication.getCurrentUser() != null)
            params.put("memberid", ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId() : ProjectApplication.getCurrentUser().getUid());
        params.put("type", "android");


        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_MINE_INFO, params, new TypeToken<ResultBean<MineDataBean>>() {
        }.getType());
    }

    /**
     * 签到
     */
    public static ResultBean<MemberAssetsBean> doToday() throws IOException {
        // Check-in is a POST carrying event cEu. getToday sends the same event as a GET to read
        // the state back.
        HashMap<String, String> params = new HashMap<>();
        params.put("event", "cEu");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.MINE_QIANDAO, params, new TypeToken<ResultBean<MemberAssetsBean>>() {
        }.getType());
    }

    /**
     * 获取签到
     */
    public static ResultBean<MemberAssetsBean> getToday() throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event", "cEu");

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // Adds cnwestAppHost, which doToday does not send; userId is added last and only for a
        // logged-in user.
        params.put("cnwestAppHost", "qidian_simple");
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TODAY, params, new TypeToken<ResultBean<MemberAssetsBean>>() {
        }.getType());
    }

    /**
     * 获取用户积分·级别
     *
     * @return
     * @throws IOException
     */
    public static ResultBean<UserAcountBean> getUserAcount() throws IOException {
        // Sends the client block and, when logged in, userId, and parses the answer as
        // UserAcountBean.
        HashMap<String, String> params = new HashMap<>();

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_ACCOUNT, params, new TypeToken<ResultBean<UserAcountBean>>() {
        }.getType());
    }

    /**
     * 获取用户标签
     */
    public static ResultBean<BiaoQianBean> getUserBiaoqian() throws IOException {
        // Same field set as getUserAcount, parsed as BiaoQianBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_BIAOQIAN, params,
                new TypeToken<ResultBean<BiaoQianBean>>() {
                }.getType());
    }


    /**
     * Unlike the form requests, tags is sent as a list in a JSON body. lbs is the caller's value
     * and travels separately from cnwestLbs, which is always the app's location. Nothing is
     * returned.
     */
    public static void putUserBiaoqian(List<String> biaoqian, String lbs, String age, String sex) throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        params.put("age", age);
        params.put("gender", sex);
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        params.put("lbs", lbs);
        params.put("tags", biaoqian);
        HttpManager.getInstance().postSyncByJson(CNWestUrl.PUT_BIAOQIAN, params, null);
    }

    /**
     * 获取首页tab
     */
    public static ResultBean<ALLMineBean> getAllMineData() throws IOException {
        HashMap<String, Object> params = new HashMap<>();

        // memberid follows the same uid-then-userId rule as getMineData, and os is fixed to
        // android.
        if (ProjectApplication.getCurrentUser() != null)
            params.put("memberid", ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId() : ProjectApplication.getCurrentUser().getUid());
        params.put("os", "android");
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_MINE_ALL, params, new TypeToken<ResultBean<ALLMineBean>>() {
        }.getType());
    }


    /**
     * With a user logged in, the uid is appended as a path segment: uid abc gives GET_SUB_NUM +
     * "/abc". Without a user it falls back to GET_MINE_ALL, the getAllMineData endpoint, with no
     * parameters. Neither branch sends the client block.
     */
    public static ResultBean<ALLMineBean> getSubNum() throws IOException {
        if (ProjectApplication.getCurrentUser() != null) {
            return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_NUM + "/" + ProjectApplication.getCurrentUser().getUid(), null, new TypeToken<ResultBean<ALLMineBean>>() {
            }.getType());
        } else {
            return HttpManager.getInstance().getSync(CNWestUrl.GET_MINE_ALL, null, new TypeToken<ResultBean<ALLMineBean>>() {
            }.getType());
        }
    }


    /**
     * 保存首页tab
     */
    public static void addMineData(int position) throws IOException {
        // position is sent as homeIndex. The two-argument postSyncByForm parses nothing and this
        // method returns nothing.
        HashMap<String, Object> params = new HashMap<>();

        params.put("homeIndex", position);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("os", "android");
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        HttpManager.getInstance().postSyncByForm(CNWestUrl.ADD_MINE, params);
    }

    ////////////////////////////////////////////////////////////
    /*视频详情*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取加点视频详情
     *
     * @param vId
     * @param newsId
     * @param page
     * @param size
     * @return
     * @throws Exception
     */
    public static ResultBean<VideoDetailBean> getRecommendVideoDeatailsData(final String vId, final String newsId, final int page, final int size) throws IOException {
        // vId is sent under both videoid and id, and newsId under newsclassid.
        // getShortDeatailsData uses the same endpoint but only the id key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("videoid", vId);
        params.put("id", vId);
        params.put("newsclassid", newsId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.G0ET_QIDIAN_VIDEO_DETAIL, params, new TypeToken<ResultBean<VideoDetailBean>>() {
        }.getType());
    }

    /**
     * 获取加点短视频详情
     *
     * @param vId
     * @param newsId
     * @param page
     * @param size
     * @return
     * @throws Exception
     */
    public static ResultBean<VideoDetailBean> getShortDeatailsData(final String vId, final String newsId, final int page, final int size) throws IOException {
        // Same request as getRecommendVideoDeatailsData minus the videoid key; the page and size
        // come from the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("id", vId);
        params.put("newsclassid", newsId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().getSync(CNWestUrl.G0ET_QIDIAN_VIDEO_DETAIL, params, new TypeToken<ResultBean<VideoDetailBean>>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*TV*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取电视列表
     *
     * @param newsId
     * @return
     * @throws Exception
     */
    public static ResultBean<List<NewsListBean>> getTvData(String newsId, int page, int size) throws IOException {
        // newsId is sent as newschannelid, the same key addLive posts.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("newschannelid", newsId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TV, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*订阅*/
    ////////////////////////////////////////////////////////////

    /**
     * 订阅列表
     *
     * @param page
     * @param size
     * @return
     * @throws Exception
     */
    public static ResultBean<SubRecommendBean> getRecommendSubDetail(int page, int size) throws IOException {
        // page and size come from the caller; the response is one SubRecommendBean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_RECOMMEND, params, new TypeToken<ResultBean<SubRecommendBean>>() {
        }.getType());
    }

    /**
     * 获取首页弹层数据
     *
     * @return
     * @throws Exception
     */
    public static ResultBean<HourMainBean> getHourDetail() throws IOException {
        // Sends only user fields and the client block, and parses a single HourMainBean.
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_HOUR, params, new TypeToken<ResultBean<HourMainBean>>() {
        }.getType());
    }


    /**
     * 关注
     */
    public static ResultBean subData(String id, String type) throws IOException {
        // id is sent as itemHash with the caller's type, and the response is parsed as a raw
        // ResultBean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemHash", id);
        params.put("type", type);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.SUB_DATA, params, new TypeToken<ResultBean>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*area*/
    ////////////////////////////////////////////////////////////

    /**
     * 获取顶部地区行政区
     *
     * @return
     * @throws IOException
     */
    public static ResultBean<AreaMainBean> getArea() throws IOException {
        // Takes no arguments; the region list depends only on the user fields and client block.
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_AREA, params, new TypeToken<ResultBean<AreaMainBean>>() {
        }.getType());
    }

    /**
     * Always asks for page 1. areaid is sent as areaId with a capital I, while getAreaSub sends
     * lowercase areaid.
     */
    public static ResultBean<AreaDisBean> getAreaDis(String areaid) throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("areaId", areaid);
        params.put("page", 1);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_AREA_DIS, params, new TypeToken<ResultBean<AreaDisBean>>() {
        }.getType());
    }

    /**
     * 矩阵
     */
    public static ResultBean<MatrixMainBean> getMatrix(int realm) throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        // The location is sent twice, once as city and once as cnwestLbs.
        params.put("city", ProjectApplication.getLocation());
        // realm 0 sends no realm field. Any other value, negatives included, is sent as is.
        if (realm != 0) {
            params.put("realm", realm);
        }

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_MATRIX, params, new TypeToken<ResultBean<MatrixMainBean>>() {
        }.getType());
    }

    //搜索自媒体
    public static ResultBean<AreaSearchBean> searchSub(String key, int page) throws IOException {
        // key is sent as word. This request carries no cnwestAppId or cnwestLbs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("word", key);
        params.put("page", page);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());


        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.SEARCH_SUB, params, new TypeToken<ResultBean<AreaSearchBean>>() {
        }.getType());
    }


    /**
     * 根据区县获取自媒体
     */
    public static ResultBean<List<SubscriptionBean>> getAreaSub(String areaid, String area, int page) throws IOException {
        // Both areaid and the district name are sent, with a caller-chosen page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("areaid", areaid);
        params.put("district", area);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());


        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_AREA_MORE, params, new TypeToken<ResultBean<List<SubscriptionBean>>>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*关注*/
    ////////////////////////////////////////////////////////////

    /**
     * 关注列表
     *
     * @param page
     * @param size
     * @return
     * @throws Exception
     */
    public static ResultBean<SubFollowBean> getFollowSubDetail(int page, int size) throws IOException {
        // page and size come from the caller; the response is one SubFollowBean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_FOLLOW, params, new TypeToken<ResultBean<SubFollowBean>>() {
        }.getType());
    }

    ////////////////////////////////////////////////////////////
    /*视频*/
    ////////////////////////////////////////////////////////////

    public static ResultBean<List<NewsListBean>> getRecommendVideoFirstData(int page, int size) throws IOException {
        // Plain paged GET to GET_VIDEO_FIRST with user fields and the client block.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_VIDEO_FIRST, params, new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType());
    }

    /**
     * 新闻反馈
     *
     * @param newsId
     * @param feedback
     * @return
     * @throws Exception
     */
    public static ResultBean newsFeedBack(String newsId, String feedback) throws Exception {

        // feedback and newsId are posted as a form and parsed as a plain ResultBean.
        Map<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("feedback", feedback);
        params.put("newsId", newsId);

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.NEWS_FEED_BACK, params, ResultBean.TYPE);
    }

    /**
     * feedbackType is sent as contentId. The raw Map takes the mixed values without generics, and
     * the form is posted to NEWS_FEED_BACK_NEW, separate from newsFeedBack's endpoint.
     */
    public static ResultBean putFanKui(String newsId, String content, String feedbackType) throws Exception {
        Map params = new HashMap<>();
        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("content", content);
        params.put("newsId", newsId);
        params.put("appId", "YOUR_APP_KEY");
        params.put("cnwestAppId", APPID);
        params.put("contentId", feedbackType);
        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());

        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.NEWS_FEED_BACK_NEW, params, ResultBean.TYPE);
    }

    ////////////////////////////////////////////////////////////
    /*新闻推荐*/
    ////////////////////////////////////////////////////////////

    /**
     * 推荐新闻（有地域）
     *
     * @param page
     * @param cityName
     * @return
     * @throws Exception
     */
    public static ResultBean<NewsRecommendBean> getPersonal(int page, String cityName) throws Exception {
        Map params = new HashMap<>();

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("page", page);
        // exclude is added only from page 2 on, and only when idsMap holds a non-empty string
        // under the key -11, so page 1 never carries it. idsMap is shared ProjectApplication state
        // that this class reads but does not write.
        if (page > 1
                && ProjectApplication.idsMap.get("-11") != null
                && ProjectApplication.idsMap.get("-11").length() > 0) {
            params.put("exclude", ProjectApplication.idsMap.get("-11"));
        }
        params.put("size", 10);
        params.put("city", cityName);

        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // With cdnSwitch on, the page number becomes part of a fixed file name: page 3 fetches
        // GET_PERSONAL_CDN + "3.json" with no parameters, so city, exclude and the user fields are
        // not applied.
        if (ProjectApplication.cdnSwitch) {
            return HttpManager.getInstance().getSync(CNWestUrl.GET_PERSONAL_CDN + page + ".json", null, new TypeToken<ResultBean<NewsRecommendBean>>() {
            }.getType());
        }

        return HttpManager.getInstance().getSync(CNWestUrl.GET_PERSONAL, params, new TypeToken<ResultBean<NewsRecommendBean>>() {
        }.getType());
    }


    /**
     * Like getPersonal but with no CDN path and no exclude list; the size is fixed at 10.
     */
    public static ResultBean<NewsRecommendBean> getSubPersonal(int page, String cityname, int naiId, String type) throws Exception {
        Map<String, Object> params = new HashMap<>();
        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());

        params.put("page", page);
        params.put("size", 10);

        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());

        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // navid is sent only for a non-zero naiId.
        if (naiId != 0) {
            params.put("navid", naiId);
        }

        params.put("city", cityname);

        // scenetype is left out only for the exact empty string. A null type is not equal to "",
        // so it is still put with a null value.
        if (!TextUtils.equals(type, "")) {
            params.put("scenetype", type);
        }

        params.put("cnwestAppId", APPID);
        params.put("cnwestLbs", ProjectApplication.getLocation());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_PERSONAL, params, new TypeToken<ResultBean<NewsRecommendBean>>() {
        }.getType());
    }

    public static ResultBean deviceBaseInfo(Context context) throws Exception {
        Map<String, Object> params = new HashMap<>();

        // The nested device description uses short keys, and those keys are exactly what ends up
        // inside the deviceBaseInfo string.
        Map deviceBaseInfo = new HashMap<>();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        // If the window service is unavailable, dm keeps its zero width and height and those zeros
        // are reported.
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(dm);

        deviceBaseInfo.put("w", dm.widthPixels);
        deviceBaseInfo.put("h", dm.heightPixels);
        // The same device id is written under both k and d.
        deviceBaseInfo.put("k", ProjectApplication.getDeviceId_2());
        deviceBaseInfo.put("o", "Android");
        deviceBaseInfo.put("lang", context.getResources().getConfiguration().locale.getLanguage());
        deviceBaseInfo.put("d", ProjectApplication.getDeviceId_2());
        PackageManager pm = context.getPackageManager();
        // Reads the app's own package info with no flags. A lookup failure propagates as an
        // exception from this method.
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
        deviceBaseInfo.put("a", pi.versionCode);
        deviceBaseInfo.put("n", pi.versionName);
        // t is the current time in milliseconds since the epoch, taken when the map is filled.
        deviceBaseInfo.put("t", System.currentTimeMillis());

        params.put("cnwestAppId", APPID);

        params.put("cnwestLbs", ProjectApplication.getLocation());
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());

        // The nested map is turned into a JSON string with org.json and sent as the single form
        // field deviceBaseInfo, not as separate fields.
        String baseInfoJson = new JSONObject(deviceBaseInfo).toString();

        final UserBean userBean = ProjectApplication.getCurrentUser();
        if (userBean != null) {
            params.put("userId", userBean.getUserId());
        }

        params.put("deviceId", ProjectApplication.getDeviceId_2());
        params.put("deviceBaseInfo", baseInfoJson);

        return HttpManager.getInstance().postSyncByForm(CNWestUrl.DEVICE_BASE_INFO, params, ResultBean.TYPE);

    }
}
