/*
 * Builds the request parameters for every call the app makes to its content back end, and hands
 * them to the shared HttpManager singleton, which sends them and parses the reply into the bean
 * type each method passes in. Nearly every method follows one path: fill a fresh map with the
 * endpoint's fields, add userId only when ProjectApplication reports a signed-in user, always add
 * the device id, then pick a GET, form POST or JSON POST helper with a CNWestUrl constant and a
 * Gson type. The class keeps no state of its own. It reads shared state held by
 * ProjectApplication: the current user, device id, night mode, font preference, location and
 * stored recommendation request id. Methods return the parsed result or throw, except the few that
 * take an HttpCallBack or discard the reply.
 */
package com.ixberix.cnwest.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.ALLMineBean;
import com.ixberix.cnwest.bean.AreaDisBean;
import com.ixberix.cnwest.bean.AreaMainBean;
import com.ixberix.cnwest.bean.AreaSearchBean;
import com.ixberix.cnwest.bean.BiaoQianBean;
import com.ixberix.cnwest.bean.BroadcastCountyBean;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.ChannelDetailBean;
import com.ixberix.cnwest.bean.ChannelHtmlDetailBean;
import com.ixberix.cnwest.bean.ColumnMainBean;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.CountyBean;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.bean.HotRankBean;
import com.ixberix.cnwest.bean.HourMainBean;
import com.ixberix.cnwest.bean.MatrixMainBean;
import com.ixberix.cnwest.bean.MemberAssetsBean;
import com.ixberix.cnwest.bean.MineDataBean;
import com.ixberix.cnwest.bean.NewsCollectBean;
import com.ixberix.cnwest.bean.NewsDCHotLineBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailBean;
import com.ixberix.cnwest.bean.NewsHotLineBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsOwnHotLineBean;
import com.ixberix.cnwest.bean.NewsOwnListBean;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.bean.OnLineRecommendBean;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.bean.RadioChannelBean;
import com.ixberix.cnwest.bean.RadioMainBean;
import com.ixberix.cnwest.bean.RandomCodeBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SearchHotResultBean;
import com.ixberix.cnwest.bean.SubFollowBean;
import com.ixberix.cnwest.bean.SubRecommendBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.TopicDetailBean;
import com.ixberix.cnwest.bean.UserAcountBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.bean.VideoChannelBean;
import com.ixberix.cnwest.bean.VideoDetailBean;
import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.bean.WeatherBean;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.http.HttpCallBack;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.Md5Util;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.UpdateUtil;

import org.json.JSONObject;

/**
 * Has only static methods and no fields, so each call builds its own parameter map and calls share
 * nothing through this class; the anonymous TypeToken subclasses used throughout capture the full
 * generic reply type that Gson needs to fill nested lists and beans.
 */
public class CNWestApi {
    public static ResultBean<List<ChannelBean>> getNewsChannels() throws IOException {
        // Passes null instead of a map, so this request carries neither a user id nor a device id;
        // ChannelBean.LIST_TYPE supplies the list type for parsing.
        return HttpManager.getInstance().getSync(CNWestUrl.GET_NEWS_CLASS, null, ChannelBean.LIST_TYPE);
    }

    public static ResultBean<List<ChannelBean>> getCityChannels() throws IOException {
        // Uses the same endpoint as getNewsChannels but adds a fixed typeid of "2" plus the user
        // and device ids; getNewsClassListData does the same with a typeid chosen by the caller.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("typeid", "2");
        UserBean user = ProjectApplication.getCurrentUser();
        // userId is optional throughout this class: an anonymous request still carries deviceId,
        // so requests from a visitor who is not signed in are told apart by device alone.
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_NEWS_CLASS, reqData, ChannelBean.LIST_TYPE);
    }

    //用户通知
    public static ResultBean<PushMainBean> getReadList(int tab, int page) throws IOException {
        // The map holds only strings because getSyncWithHeader takes Map<String, String>, which is
        // why tab and page are turned into text with + "".
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("appId", "YOUR_APP_ID");
        reqData.put("tab", tab + "");
        reqData.put("page", page + "");
        // Here the device id travels under the key deviceInfo rather than deviceId, and no userId
        // is added.
        reqData.put("deviceInfo", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_USER_READ, reqData, new TypeToken<ResultBean<PushMainBean>>() {}.getType());
    }

    //用户通知
    public static ResultBean<PushMainBean> getCommentList(int tab, int page) throws IOException {
        // Builds exactly the same fields as getReadList; only the endpoint differs,
        // GET_USER_COMMENT instead of GET_USER_READ.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("appId", "YOUR_APP_ID");
        reqData.put("tab", tab + "");
        reqData.put("page", page + "");
        reqData.put("deviceInfo", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_USER_COMMENT, reqData, new TypeToken<ResultBean<PushMainBean>>() {}.getType());
    }

    //视频
    public static ResultBean<List<VideoProgramBean>> getPlayList(String channelId) throws IOException {
        HashMap<String, Object> reqData = new HashMap<>();
        // The caller's channelId goes out under the key onlineid; no userId is sent for this
        // request.
        reqData.put("onlineid", channelId);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TV_PROGRAMS, reqData, VideoProgramBean.LIST_TYPE);
    }

    public static ResultBean<ColumnMainBean> getColumnMain(String TagId) throws IOException {
        // The three column methods share GET_COLUMNS and differ only in how the tag is handled.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        // TextUtils.equals treats null and "" as different, so an empty TagId leaves newstags out
        // while a null TagId is still put into the map as a null value.
        if (!TextUtils.equals(TagId, "")) {
            reqData.put("newstags", TagId);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_COLUMNS, reqData, new TypeToken<ResultBean<ColumnMainBean>>() {}.getType());
    }

    public static ResultBean<ColumnMainBean> getColumnBottom(String TagId) throws IOException {
        // Same as getColumnMain except that newstags is always put, so an empty TagId is sent as
        // an empty field rather than left out.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("newstags", TagId);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_COLUMNS, reqData, new TypeToken<ResultBean<ColumnMainBean>>() {}.getType());
    }

    public static ResultBean<RadioMainBean> getRadioMain() throws IOException {
        // Sends only the user and device ids; the reply is parsed into RadioMainBean.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_RADIO_CHANNELS, reqData, new TypeToken<ResultBean<RadioMainBean>>() {}.getType());
    }

    //获取视频分类
    public static ResultBean<List<VideoChannelBean>> getVideoChannels() throws IOException {
        // Passes no parameters at all, like getNewsChannels, so no user or device id reaches this
        // endpoint.
        return HttpManager.getInstance().getSync(CNWestUrl.GET_VIDEO_CLASS, null, VideoChannelBean.LIST_TYPE);
    }

    //按typeid获取分类列表
    public static ResultBean<List<BroadcastCountyBean>> getNewsClassListData(String typeid) throws Exception {
        // Shares the GET_NEWS_CLASS endpoint with getNewsChannels and getCityChannels, but the
        // reply is read as a list of BroadcastCountyBean instead of ChannelBean.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("typeid", typeid);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_NEWS_CLASS, reqData, new TypeToken<ResultBean<List<BroadcastCountyBean>>>() {}.getType());
    }

    //获取热点新闻列表
    public static ResultBean<List<NewsListBean>> getHotNews(int page) throws IOException {
        HashMap<String, Object> reqData = new HashMap<>();
        // getSync takes a map of Object values, so page is put as an int with no string
        // conversion, unlike the string-only helpers.
        reqData.put("page", page);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_HOT_NEWS, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

    public static ResultBean<List<NewsListBean>> getVideoLists(int page, int liveId) throws IOException {
        // liveId goes out as liveclassid; size, action and m are fixed, so only liveclassid and
        // page change between calls.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("liveclassid", liveId);
        // The page is shifted down by one before sending: a caller's page 1 goes out as 0 and page
        // 3 as 2.
        reqData.put("page", page - 1);
        reqData.put("size", "10");
        reqData.put("action", "history");
        reqData.put("m", "list3");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_ONLINE_VIDEO_LIST, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());

    }

    public static OnLineRecommendBean getVideoRecommendLists(int page) throws IOException {
        // Reads the reply straight into OnLineRecommendBean rather than into a ResultBean wrapper,
        // so callers get that bean itself from HttpManager.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("m", "recomendlist");
        reqData.put("action", "history");
        // Uses the keys p and pagesize instead of page and size, asks for 20 items per call, and
        // passes page unshifted, unlike getVideoLists.
        reqData.put("pagesize", 20);
        reqData.put("p", page);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_ONLINE_VIDEO_RECOMMEND_LIST, reqData, new TypeToken<OnLineRecommendBean>() {}.getType());

    }

    //热线部分
    public static ResultBean<NewsHotLineBean> getHotLists(int page, String cate) throws Exception {
        // page is stringified because getSyncWithHeader takes only string values.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("page", page + "");
        // A null or empty cate leaves the field out entirely, so both give the same request.
        if (!TextUtils.isEmpty(cate)) {
            reqData.put("cate", cate);
        }
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_HOT_RECOMMEND, reqData, new TypeToken<ResultBean<NewsHotLineBean>>() {}.getType());
    }

    public static ResultBean<ChannelDetailBean> getChannelDetails(int page, String cId) throws Exception {
        // cId is sent under the key newsclassid; every value is a string because this goes through
        // getSyncWithHeader.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("page", page + "");
        reqData.put("newsclassid", cId);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_CHANNEL_DETAIL, reqData, new TypeToken<ResultBean<ChannelDetailBean>>() {}.getType());
    }


    //市直部门
    public static ResultBean<List<HotDepartmentBean>> getDepartment(String ss) throws IOException {
        // Sends an empty parameter map, so the request carries no user or device id.
        HashMap<String, String> reqData = new HashMap<>();
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_DEPARTMENT, reqData, new TypeToken<ResultBean<List<HotDepartmentBean>>>() {}.getType());
    }

    public static ResultBean<List<HotClassBean>> searchDepartment(String name) throws IOException {
        HashMap<String, String> reqData = new HashMap<>();
        // The search text goes out as keyWord alongside the fixed appId; no user or device id is
        // added.
        reqData.put("appId", "YOUR_APP_ID");
        reqData.put("keyWord", name);
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.SEARCH_DEPARTMENT, reqData, new TypeToken<ResultBean<List<HotClassBean>>>() {}.getType());
    }

    public static SearchHotResultBean<List<NewsListBean>> getSearchHot() throws IOException {
        // Sends an empty map, and the reply is parsed into SearchHotResultBean, a different
        // wrapper from the ResultBean the other methods use.
        HashMap<String, String> reqData = new HashMap<>();
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_SEARCH_HOT, reqData, new TypeToken<SearchHotResultBean<List<NewsListBean>>>() {}.getType());
    }

    public static ResultBean<List<NewsListBean>> searchHot(String keyword, int page) throws IOException {
        HashMap<String, String> reqData = new HashMap<>();
        // Uses a lower-case appid key with a fixed "2", unlike the appId key used elsewhere, plus
        // the keyword and the page as text.
        reqData.put("appid", "2");
        reqData.put("keyword", keyword);
        reqData.put("page", page + "");
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.SEARCH_HOT, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

    public static ResultBean<HotRankBean> getRank(String ss) throws IOException {
        // Sends an empty map; only the endpoint identifies what is fetched.
        HashMap<String, String> reqData = new HashMap<>();
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_RANK, reqData, new TypeToken<ResultBean<HotRankBean>>() {}.getType());
    }

    public static ResultBean<NewsOwnHotLineBean> getOwnLists(int page, String ss) throws IOException {
        // Only the page number is sent, as text.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("page", page + "");
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_OWN, reqData, new TypeToken<ResultBean<NewsOwnHotLineBean>>() {}.getType());
    }

    public static void getUser(final CommonCallBack callBack) {
        // Builds nothing itself and returns nothing, so whatever HttpManager.getUser produces can
        // only reach the caller through callBack.
        HttpManager.getInstance().getUser(callBack);
    }

    public static ResultBean<NewsDCHotLineBean> getDCLists(int page) throws IOException {
        // Only the page number is sent, as text.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("page", page + "");
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_DC, reqData, new TypeToken<ResultBean<NewsDCHotLineBean>>() {}.getType());
    }

    public static ResultBean<NewsOwnListBean> getHuiYingList(int page) throws IOException {
        // getHuiYingList and getWenZheng share GET_NORMAL and differ only in the fixed cate value,
        // "huiying" here and "wenzheng" below.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("page", page + "");
        reqData.put("cate", "huiying");
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_NORMAL, reqData, new TypeToken<ResultBean<NewsOwnListBean>>() {}.getType());
    }

    public static ResultBean<NewsOwnListBean> getWenZheng(int page) throws IOException {
        // Same request as getHuiYingList with cate set to "wenzheng".
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("page", page + "");
        reqData.put("cate", "wenzheng");
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_NORMAL, reqData, new TypeToken<ResultBean<NewsOwnListBean>>() {}.getType());
    }

    public static ResultBean followUser(int followId, String url) throws IOException {
        // The target URL comes from the caller, so this one form serves any endpoint that accepts
        // it; type is always "org" and followId is sent as text under itemId.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("appId", "YOUR_APP_ID");
        reqData.put("type", "org");
        reqData.put("itemId", followId + "");
        // postAsyncWithHeaderByForm still returns a parsed ResultBean, which is handed back
        // directly; the raw TypeToken<ResultBean> leaves the data part untyped.
        return HttpManager.getInstance().postAsyncWithHeaderByForm(url, reqData, new TypeToken<ResultBean>() {}.getType());
    }

    //push
    public static ResultBean<PushMainBean> getPushNews(int tab, int page) throws IOException {
        // Sends the same appId, tab and page as getReadList, without the device field, and as a
        // form POST instead of a GET.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("appId", "YOUR_APP_ID");
        reqData.put("tab", tab + "");
        reqData.put("page", page + "");
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.GET_USER_PUSH, reqData, new TypeToken<ResultBean<PushMainBean>>() {}.getType());
    }

    public static ResultBean<NewsHotDetailBean> getNewsHotDetail(int id, int page) throws IOException {
        // Both numbers are turned into text by prefixing "", since the string-only map of
        // getSyncWithHeader requires it.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("id", "" + id);
        reqData.put("page", "" + page);
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_HOT_DETAIL, reqData, new TypeToken<ResultBean<NewsHotDetailBean>>() {}.getType());

    }

    //上报新闻阅读
    public static ResultBean readNews(String newsId, String recRequestid, String conversationId, String keyword) throws Exception {
        // Sent as a form POST; every call adds a fixed platform of "android" and the device id,
        // and adds userId only for a signed-in user.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("newsId", newsId);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // getRecRequestid must return a non-null value because equals is called on it; the stored
        // id is added only when it is non-empty, and it is separate from the recRequestid
        // argument.
        if (!ProjectApplication.getRecRequestid().equals("")) {
            reqData.put("recRequestid", ProjectApplication.getRecRequestid());
        }
        reqData.put("bhvAmt", conversationId);
        reqData.put("traceId", recRequestid);
        // keyword is put as given, so a null keyword goes into the map as a null value.
        reqData.put("keyword", keyword);
        reqData.put("platform", "android");
        // ResultBean.TYPE parses the reply without a typed data part, so callers can check only
        // the wrapper fields.
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.READ_NEWS, reqData, ResultBean.TYPE);
    }

    //获取新闻详情
    public static ResultBean<NewsDetailBean> getNewsDetail(String newsId) throws Exception {
        // Delegates with "" for traceId and bhvAmt, which the three-argument overload then leaves
        // out because TextUtils.isEmpty treats "" as empty.
        return getNewsDetail(newsId, "", "");
    }

    public static ResultBean<NewsDetailBean> getNewsDetail(String newsId, String traceId, String bhvAmt) throws Exception {
        // Each optional field below is added only when non-empty, so null and "" give the same
        // request; even newsId may be absent.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        if (!TextUtils.isEmpty(traceId)) {
            reqData.put("traceId", traceId);
        }
        if (!TextUtils.isEmpty(bhvAmt)) {
            reqData.put("bhvAmt", bhvAmt);
        }
        if (!TextUtils.isEmpty(newsId)) {
            reqData.put("newsId", newsId);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // version is the text "android_" followed by the installed version name that UpdateUtil
        // reports.
        reqData.put("version", "android_" + UpdateUtil.getCurrentVersionName());
        // NewsDetailBean.TYPE supplies the full reply type, so no TypeToken is built here.
        return HttpManager.getInstance().postSyncByForm(
                CNWestUrl.GET_NEWS_DETAIL, reqData,
                NewsDetailBean.TYPE);
    }

    //获取新闻详情
    public static ResultBean<NewsDetailBean> getNewsDetail(String newsId, String traceId, String bhvAmt, int page) throws Exception {
        // Builds the same request as the three-argument overload, plus an optional page.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        if (!TextUtils.isEmpty(traceId)) {
            reqData.put("traceId", traceId);
        }
        if (!TextUtils.isEmpty(bhvAmt)) {
            reqData.put("bhvAmt", bhvAmt);
        }
        if (!TextUtils.isEmpty(newsId)) {
            reqData.put("newsId", newsId);
        }
        // page is sent only when positive: 0 or a negative value gives exactly the request of the
        // three-argument overload.
        if (page > 0) {
            reqData.put("page", page);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("version", "android_" + UpdateUtil.getCurrentVersionName());
        return HttpManager.getInstance().postSyncByForm(
                CNWestUrl.GET_NEWS_DETAIL, reqData,
                NewsDetailBean.TYPE);
    }

    public static ResultBean<List<NewsListBean>> getTopicList(int page) throws Exception {
        // Posts a form with page as an int, a fixed size of "10", the user and device ids, and the
        // app version string.
        HashMap<String, Object> reqData = new HashMap<>();

        reqData.put("page", page);
        reqData.put("size", "10");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("version", "android_" + UpdateUtil.getCurrentVersionName());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_TOPIC_LIST, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

    public static ResultBean<List<NewsListBean>> getTopicNews(int page, String topicClassId) throws Exception {
        // topicClassId picks the topic; the page size is fixed at 10.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("topicClassId", topicClassId);
        reqData.put("page", page);
        reqData.put("size", "10");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_TOPIC_NEWS, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

    public static ResultBean<List<NewsListBean>> getHotTopicNews(int page, String moreNewsClassId) throws Exception {
        // Posts to the same GET_HOT_NEWS URL that getHotNews reads with a GET, adding
        // moreNewsClassId and a fixed size of 10.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("moreNewsClassId", moreNewsClassId);
        reqData.put("page", page);
        reqData.put("size", "10");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_HOT_NEWS, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

    //获取cc html新闻
    public static ResultBean<ChannelHtmlDetailBean> getHtmlChannelBean(String id) throws Exception {
        // The reading mode and font fields are read from app state at call time, so the fetched
        // HTML reflects those settings as they were when the request was made.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("id", id);
        // readmode is "day" when the app is not in night mode and "night" when it is.
        if (!ProjectApplication.isInNightMode()) {
            reqData.put("readmode", "day");
        } else {
            reqData.put("readmode", "night");
        }
        // Only the exact stored text 系统默认 gives sys; a missing preference falls back to that same
        // default and also gives sys, while any other stored value gives song.
        if (PreferencesUtil.getStringPreferences(ProjectApplication.getInstance(), "font-type", "系统默认").equals("系统默认")) {
            reqData.put("font", "sys");
        } else {
            reqData.put("font", "song");
        }
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(
                CNWestUrl.GET_HTML_DETAIL, reqData,
                new TypeToken<ResultBean<ChannelHtmlDetailBean>>() {}.getType());
    }

    //分享新闻
    public static ResultBean shareNews(String newsId, String share_type, String conversationId, String traceId) throws Exception {
        // Every caller-supplied field is optional and dropped when null or empty; share_type is
        // sent under mediaType, and platform and deviceId are always present.
        HashMap<String, Object> reqData = new HashMap<>();
        if (!TextUtils.isEmpty(conversationId)) {
            reqData.put("userId", conversationId);
        }
        if (!TextUtils.isEmpty(traceId)) {
            reqData.put("traceId", traceId);
        }
        if (!TextUtils.isEmpty(newsId)) {
            reqData.put("newsId", newsId);
        }
        if (!TextUtils.isEmpty(share_type)) {
            reqData.put("mediaType", share_type);
        }
        reqData.put("platform", "android");
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_NEWS_CLASS, reqData, ResultBean.TYPE);
    }

    //收藏新闻
    public static ResultBean<NewsCollectBean> collectNews(String newsID) throws Exception {
        // newsID goes out as newsId next to the optional userId and the device id; the reply is
        // parsed into NewsCollectBean.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("newsId", newsID);
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.ADD_NEWS_COLLECTION, reqData, new TypeToken<ResultBean<NewsCollectBean>>() {}.getType());

    }

    //点赞
    public static ResultBean likeNews(String newsID) throws Exception {
        // Posts the news id with the optional userId and the device id; ResultBean.LIKE_TYPE
        // parses the reply.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("newsId", newsID);
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS, reqData, ResultBean.LIKE_TYPE);
    }

    //点赞带APPID
    public static ResultBean likeOnLineNews(String newsID) throws Exception {
        // Same request as likeNews with one more field, a fixed appId.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("newsId", newsID);
        reqData.put("appId", "YOUR_LIKE_APP_ID");
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS, reqData, ResultBean.LIKE_TYPE);
    }


    //取消点赞
    public static ResultBean removeLikeNews(String newsID) throws Exception {
        // Same fields as likeNews, sent to LIKE_NEWS_CANCEL instead of LIKE_NEWS.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("newsId", newsID);
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS_CANCEL, reqData, ResultBean.LIKE_TYPE);
    }

    //用户登录
    public static ResultBean<RandomCodeBean> getLoginRandomCode() throws IOException {
        // Passes no parameters, so the request carries no user or device id.
        return HttpManager.getInstance().getSync(CNWestUrl.GET_RANDOM_CODE, null, new TypeToken<ResultBean<RandomCodeBean>>() {}.getType());
    }

    public static ResultBean<UserBean> login(String userName, String salt, String sessionId, String pwd, String code)
            throws Exception {
        // Uses a Map<String, Object> so the same map can carry the hashed password and the
        // optional ids in one form POST.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("userName", userName);
        reqData.put("sessionId", sessionId);
        // code must not be null, since equals is called on it; an empty code leaves inviteNum out.
        if (!code.equals("")) {
            reqData.put("inviteNum", code);
        }
        // The password is never sent as typed: it is hashed with Md5Util, the salt is appended to
        // that result, and the combination is hashed again, so the server has to apply the same
        // two steps to compare.
        String userPwd = Md5Util.md5(Md5Util.md5(pwd) + salt);
        reqData.put("passWord", userPwd);
        // If a user is already signed in, that user's id is sent along with the login.
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LOGIN_URL, reqData,
                new TypeToken<ResultBean<UserBean>>() {}.getType());
    }

    public static ResultBean<UserBean> thirdLogin(String uid, String type, String nickName, String icon, String unionId) throws Exception {
        // The third-party uid, type, nickname and icon URL are always sent, the icon under
        // facePicurl; no userId is added.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("uid", uid);
        reqData.put("type", type);
        reqData.put("nickName", nickName);
        reqData.put("facePicurl", icon);
        // unionid is sent only when non-empty, so a provider that supplies none gives a request
        // without the field.
        if (!TextUtils.isEmpty(unionId)) {
            reqData.put("unionid", unionId);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.THIRD_LOGIN, reqData, new TypeToken<ResultBean<UserBean>>() {}.getType());
    }

    public static ResultBean<UserBean> phoneLogin(String phoneNumber, String code) throws Exception {
        // Sends the phone number and device id, plus any existing userId; no password or salt is
        // involved.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("phoneNum", phoneNumber);

        // code must not be null, since equals is called on it; an empty code leaves inviteNum out.
        if (!code.equals("")) {
            reqData.put("inviteNum", code);
        }
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.PHONELOGIN_URL, reqData, new TypeToken<ResultBean<UserBean>>() {}.getType());
    }

    public static ResultBean upLoadLocalCollections(List<JsonObject> listDic) throws Exception {
        // The map holds a list of JsonObject under collectList alongside the ids.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("collectList", listDic);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // Sent as a JSON body rather than a form, so the list of JsonObject entries stays nested;
        // null is passed for the extra headers.
        return HttpManager.getInstance().postSyncByJson(CNWestUrl.UPLOAD_COLLECTIONS, reqData, null, ResultBean.TYPE);

    }

    //获取收藏新闻列表
    public static ResultBean<List<NewsListBean>> getUserCollect(int page, int size) throws Exception {
        // page and size come from the caller; getCurrentUser is read twice, once for the null test
        // and once for the id.
        HashMap<String, Object> reqData = new HashMap<>();
        if (ProjectApplication.getCurrentUser() != null) {
            reqData.put("userId", ProjectApplication.getCurrentUser().getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("page", page);
        reqData.put("size", size);
        return HttpManager.getInstance().getSync(CNWestUrl.GET_COLLECT_LIST, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

    public static ResultBean deleteUserCollections(List<Integer> listNewsids) throws Exception {
        // Appends a comma after every id, so [3, 7] becomes "3,7,"; a null or empty list gives "",
        // and the String overload then trims the last comma.
        StringBuilder stringbuilder = new StringBuilder();
        if (listNewsids != null) {
            for (Integer strId : listNewsids) {
                stringbuilder.append(strId);
                stringbuilder.append(",");
            }
        }

        // Passing the built String picks the String overload, which does the actual request.
        return deleteUserCollections(stringbuilder.toString());

    }

    /**
     * Accepts a comma-separated id string directly; NewsIds must not be null, since endsWith is
     * called on it.
     */
    public static ResultBean<NewsCollectBean> deleteUserCollections(String NewsIds) throws Exception {
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // Removes at most one trailing comma: "3,7," becomes "3,7", "3,7" is sent unchanged, and
        // "" stays "".
        reqData.put("newsIds", NewsIds.endsWith(",") ? NewsIds.substring(0, NewsIds.length() - 1) : NewsIds);
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.DELETE_NEWS_COLLECTION, reqData, new TypeToken<ResultBean<NewsCollectBean>>() {}.getType());

    }

    //获取专题详情
    public static ResultBean<TopicDetailBean> getTopicDetail(String topicId, String userId) throws Exception {
        // Unlike most methods here, userId comes from the caller and is put even when it is null,
        // instead of being read from the current user.
        HashMap<String, Object> reqData = new HashMap<>();

        reqData.put("topicid", topicId);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("userId", userId);
        reqData.put("version", "android_" + UpdateUtil.getCurrentVersionName());
        return HttpManager.getInstance().postSyncByForm(
                CNWestUrl.GET_TOPIC_DETAIL, reqData,
                new TypeToken<ResultBean<TopicDetailBean>>() {}.getType());
    }

    //获取评论列表
    public static ResultBean<List<CommentBean>> getNewsComments(String newsId, int page, boolean isNewUrl)
            throws Exception {

        HashMap<String, Object> reqData = new HashMap<>();
        // The optional userId is read from the current user; the page and a fixed size of 10
        // follow.
        reqData.put("newsId", newsId);

        if (ProjectApplication.getCurrentUser() != null)
            reqData.put("userId", ProjectApplication.getCurrentUser().getUserId());
        // isNewUrl adds a fixed appId field; without it the request carries no appId at all.
        if (isNewUrl) {
            reqData.put("appId", "YOUR_COMMENT_APP_ID");
        }

        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("page", page);
        reqData.put("size", 10);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_NEWS_COMMENTS, reqData, CommentBean.LIST_TYPE);
    }

    //获取评论二级评论列表
    public static ResultBean<List<CommentBean>> getCommentReply(String hostCommentid, int page)
            throws Exception {
        HashMap<String, Object> reqData = new HashMap<>();
        // The parent comment id goes out under hostCommentId; replies are fetched 10 per page.
        reqData.put("hostCommentId", hostCommentid);
        if (ProjectApplication.getCurrentUser() != null)
            reqData.put("userId", ProjectApplication.getCurrentUser().getUserId());
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("page", page);
        reqData.put("size", 10);
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_COMMENT_REPLY, reqData, CommentBean.LIST_TYPE);
    }

    //评论点赞
    public static ResultBean likeComment(String commentId, String userId) throws Exception {
        // Both ids come from the caller, so this works without reading the current user.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("userId", userId);
        reqData.put("commentId", commentId);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.LIKE_NEWS_COMMENTS, reqData, ResultBean.TYPE);
    }

    public static ResultBean likeNum(String id) throws Exception {
        // A GET to the same endpoint as getVideoLists, where the fixed m and action values select
        // the like operation; no user or device id is sent.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("m", "liveinfo");
        reqData.put("action", "like");
        reqData.put("id", id);
        return HttpManager.getInstance().getSync(CNWestUrl.GET_ONLINE_VIDEO_LIST, reqData, ResultBean.LIKE_TYPE);
    }

    //提交评论
    public static ResultBean submitComment(String newsId, String userId, String parUserId, String comParentid, String content, String token) throws Exception {
        // newsId, userId, content and token are always put, even when null; content is sent under
        // comContent.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("newsId", newsId);
        reqData.put("userId", userId);
        reqData.put("comContent", content);
        reqData.put("token", token);
        // A reply sends the parent id twice, as comParentid and as hostCommentid; a top-level
        // comment, with an empty comParentid, sends neither.
        if (!TextUtils.isEmpty(comParentid)) {
            reqData.put("comParentid", comParentid);
            reqData.put("hostCommentid", comParentid);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // parUserId is added only when non-empty, so it appears on replies that name the user
        // being answered.
        if (!TextUtils.isEmpty(parUserId))
            reqData.put("parUserId", parUserId);
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.SUBMIT_COMMENT, reqData, ResultBean.TYPE);
    }

    //提交评论
    public static ResultBean submitComment(String newsId, String userId, String parUserId, String comParentid, String content, String token, boolean isNewUrl) throws Exception {
        // Builds the same request as the six-argument submitComment; isNewUrl only decides whether
        // appId is added.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("newsId", newsId);
        reqData.put("userId", userId);
        reqData.put("comContent", content);
        reqData.put("token", token);
        // This fixed appId is the same one getNewsComments adds under the same flag.
        if (isNewUrl) {
            reqData.put("appId", "YOUR_COMMENT_APP_ID");
        }
        if (!TextUtils.isEmpty(comParentid)) {
            reqData.put("comParentid", comParentid);
            reqData.put("hostCommentid", comParentid);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        if (!TextUtils.isEmpty(parUserId))
            reqData.put("parUserId", parUserId);
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.SUBMIT_COMMENT, reqData, ResultBean.TYPE);
    }

    //获取token
    public static ResultBean<String> getToken(String userId) throws IOException {
        // The reply's data part is typed as a plain String.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("userId", userId);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_USER_TOKEN, reqData, new TypeToken<ResultBean<String>>() {}.getType());
    }

    //用户评论
    public static ResultBean<List<CommentBean>> getUserComment(String userId, int page)
            throws IOException {
        // The user whose comments are listed comes from the caller, not from the current user; 10
        // per page.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("userId", userId);
        reqData.put("page", page);
        reqData.put("size", 10);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());

        return HttpManager.getInstance().getSync(CNWestUrl.GET_USER_COMMENTS, reqData, CommentBean.LIST_TYPE);
    }

    //删除评论
    public static ResultBean deleteComment(String commentId)
            throws IOException {
        Map<String, Object> reqData = new HashMap<>();
        // The comment id is sent under the plain key id, with the optional current userId and the
        // device id, as a GET.
        reqData.put("id", commentId);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.DELETE_COMMENT, reqData, ResultBean.TYPE);
    }

    /**
     * 检测短信验证码：true表示验证成功，false表示验证失败
     */
    public static boolean checkSmsCode(String code, String msgId) throws Exception {
        // msgId is formatted into the URL path, so it alone identifies which sent code is being
        // checked.
        String url = String.format("https://api.sms.jpush.cn/v1/codes/%s/valid", msgId);
        Map<String, String> httpHead = new HashMap<>();
        // The credentials are two manifest meta-data values read from the application, joined with
        // a colon.
        String security = String.format("%s:%s",
                (String) ProjectApplication.getInstance().getMetaData("JPUSH_APPKEY"),
                (String) ProjectApplication.getInstance().getMetaData("JPUSH_MASTER"));
        // Basic authorization: the colon-joined pair is UTF-8 encoded and Base64 encoded with
        // NO_WRAP, because a line break inside a header value would corrupt the header.
        httpHead.put("Authorization", "Basic " + new String(Base64.encode(security.getBytes("utf-8"), Base64.NO_WRAP), "utf-8"));
        Map<String, Object> reqData = new HashMap<>();
        // The code is sent in a JSON body together with the optional userId and the device id.
        reqData.put("code", code);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // Only isSuccessful on the returned response decides the boolean; the body is not parsed
        // here.
        return HttpManager.getInstance().postSyncByJson(url, reqData, httpHead).isSuccessful();

    }

    //新闻轮播图
    public static ResultBean<List<NewsListBean>> getNewsBanner(String newsclassid)
            throws Exception {
        // The list type is built once into a local variable and passed to postSyncByForm.
        Type listType = new TypeToken<ResultBean<List<NewsListBean>>>() {
        }.getType();
        HashMap<String, Object> reqData = new HashMap<>();
        // The caller's newsclassid selects which banner set is fetched.
        reqData.put("newsclassid", newsclassid);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_BANNER, reqData, listType);
    }

    public static void getWeatherData(String city, HttpCallBack callBack) {
        // Builds the same fields as the synchronous overload below.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("city", city);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // Hands callBack to postAsyncByForm and returns nothing, so the weather reply can only
        // reach the caller through that callback.
        HttpManager.getInstance().postAsyncByForm(CNWestUrl.GET_WEATHER_INFO, reqData, callBack);
    }

    public static ResultBean<WeatherBean> getWeatherData(String city) throws Exception {
        // The same fields as the callback overload, but the reply is parsed into WeatherBean and
        // returned.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("city", city);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.GET_WEATHER_INFO, reqData, new TypeToken<ResultBean<WeatherBean>>() {}.getType());
    }

    public static void getCountyListData(String areaId, HttpCallBack callBack) {
        // Puts areaId straight into the URL as the only query field, with no user or device id;
        // the synchronous overload sends it as a parameter along with both ids.
        HttpManager.getInstance().getAsync(CNWestUrl.GET_COUNTY + "?areaid=" + areaId, callBack);
    }

    public static ResultBean<List<CountyBean>> getCountyListData(String areaId) throws Exception {
        // areaId goes out as areaid through getSync, along with the user and device ids.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("areaid", areaId);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_COUNTY, reqData, new TypeToken<ResultBean<List<CountyBean>>>() {}.getType());
    }

    public static ResultBean<MineDataBean> getMineData() throws IOException {
        HashMap<String, Object> reqData = new HashMap<>();
        // Fixed paging fields: always the first page of 10, with a fixed modules value.
        reqData.put("page", "1");
        reqData.put("pagesize", "10");
        reqData.put("modules", "common:1");
        if (ProjectApplication.getCurrentUser() != null) {
            // memberid prefers the user's uid and falls back to userId when uid is null.
            reqData.put("memberid", ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId() : ProjectApplication.getCurrentUser().getUid());
        }
        reqData.put("type", "android");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_MINE_INFO, reqData, new TypeToken<ResultBean<MineDataBean>>() {}.getType());
    }

    public static ResultBean<ALLMineBean> getAllMineData() throws IOException {
        // Applies the same memberid rule as getMineData: uid when present, otherwise userId.
        HashMap<String, Object> reqData = new HashMap<>();
        if (ProjectApplication.getCurrentUser() != null) {
            reqData.put("memberid", ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId() : ProjectApplication.getCurrentUser().getUid());
        }
        // The platform goes out here under os, where getMineData uses type.
        reqData.put("os", "android");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_MINE_ALL, reqData, new TypeToken<ResultBean<ALLMineBean>>() {}.getType());
    }

    public static ResultBean<ALLMineBean> getSubNum() throws IOException {
        // With a signed-in user, the uid is appended to GET_SUB_NUM as a path segment and no
        // parameters are sent.
        if (ProjectApplication.getCurrentUser() != null) {
            return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_NUM + "/" + ProjectApplication.getCurrentUser().getUid(), null, new TypeToken<ResultBean<ALLMineBean>>() {}.getType());

        } else {

            // With no user, the request goes to GET_MINE_ALL with no parameters.
            return HttpManager.getInstance().getSync(CNWestUrl.GET_MINE_ALL, null, new TypeToken<ResultBean<ALLMineBean>>() {}.getType());

        }


    }

    public static ResultBean<VideoDetailBean> getRecommendVideoDeatailsData(String videoid, String newsclassid, int page, int size) throws IOException {
        // page and size are ints; videoid and newsclassid are sent as given, and the URL constant
        // G0ET_VIDEO_DETAIL is used as named.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("size", size);
        reqData.put("videoid", videoid);
        reqData.put("newsclassid", newsclassid);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.G0ET_VIDEO_DETAIL, reqData, new TypeToken<ResultBean<VideoDetailBean>>() {}.getType());
    }

    public static ResultBean<SubRecommendBean> getRecommendSubDetail(int page, int size) throws IOException {
        // Only paging fields and the two ids are sent; the reply is parsed into SubRecommendBean.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("size", size);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_RECOMMEND, reqData, new TypeToken<ResultBean<SubRecommendBean>>() {}.getType());
    }


    public static ResultBean<HourMainBean> getHourDetail() throws IOException {
        // Sends only the user and device ids to GET_HOUR.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_HOUR, reqData, new TypeToken<ResultBean<HourMainBean>>() {}.getType());
    }

    //订阅号
    public static ResultBean subData(String id, String doSub) throws IOException {
        // A string-only map, so the subscription id goes out as text under itemHash and doSub
        // under type.
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("itemHash", id);
        reqData.put("type", doSub);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.SUB_DATA, reqData, new TypeToken<ResultBean>() {}.getType());

    }

    public static ResultBean<AreaMainBean> getArea() throws IOException {
        // Sends only the user and device ids to GET_AREA.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_AREA, reqData, new TypeToken<ResultBean<AreaMainBean>>() {}.getType());
    }

    /**
     * id goes out as areaId, and the page is fixed at 1, so only the first page is ever requested
     * here.
     */
    public static ResultBean<AreaDisBean> getAreaDis(String id) throws IOException {
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("areaId", id);
        reqData.put("page", 1);
        return HttpManager.getInstance().getSync(CNWestUrl.GET_AREA_DIS, reqData, new TypeToken<ResultBean<AreaDisBean>>() {}.getType());
    }

    public static ResultBean<MatrixMainBean> getMatrix(int realm) throws IOException {
        // city is not a parameter: it is read from the location ProjectApplication has stored.
        HashMap<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("city", ProjectApplication.getLocation());
        // A realm of 0 leaves the field out; any other value is sent as an int.
        if (realm != 0) {
            reqData.put("realm", realm);
        }

        return HttpManager.getInstance().getSync(CNWestUrl.GET_MATRIX, reqData, new TypeToken<ResultBean<MatrixMainBean>>() {}.getType());
    }

    public static ResultBean<AreaSearchBean> searchSub(String keyword, int page) throws IOException {
        // The search text goes out under word, with page as an int.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("word", keyword);
        reqData.put("page", page);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.SEARCH_SUB, reqData, new TypeToken<ResultBean<AreaSearchBean>>() {}.getType());
    }


    //查看更多订阅号

    public static ResultBean<List<SubscriptionBean>> getAreaSub(String areaId, String type, int page) throws IOException {
        // type goes out under district, next to areaid and page.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("areaid", areaId);
        reqData.put("district", type);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_AREA_MORE, reqData, new TypeToken<ResultBean<List<SubscriptionBean>>>() {}.getType());
    }


    //关注的订阅号
    public static ResultBean<SubFollowBean> getFollowSubDetail(int page, int size) throws IOException {
        // Paging fields come from the caller; the reply is parsed into SubFollowBean.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("size", size);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_FOLLOW, reqData, new TypeToken<ResultBean<SubFollowBean>>() {}.getType());
    }


    public static ResultBean<List<NewsListBean>> getRecommendVideoFirstData(int page, int size) throws IOException {
        // Paging fields come from the caller; the reply is a list of NewsListBean.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("size", size);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_VIDEO_FIRST, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }


    //反馈新闻
    public static ResultBean newsFeedBack(String newsId, String feedback) throws Exception {
        // The feedback text and news id are posted as a form with the optional userId and the
        // device id.
        Map<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("feedback", feedback);
        reqData.put("newsId", newsId);
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.NEWS_FEED_BACK, reqData, ResultBean.TYPE);
    }


    public static ResultBean<NewsRecommendBean> getPersonal(int page, String city) throws Exception {
        // Fixed 10 items per page; city comes from the caller rather than from the stored
        // location.
        Map<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("page", page);
        reqData.put("size", 10);
        reqData.put("city", city);
        return HttpManager.getInstance().getSync(CNWestUrl.GET_PERSONAL, reqData, new TypeToken<ResultBean<NewsRecommendBean>>() {}.getType());

    }

    public static ResultBean<NewsRecommendBean> getSubPersonal(int page, String city, int navId, String scene_type) throws Exception {
        // Same fields as getPersonal plus navid as an int.
        Map<String, Object> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("page", page);
        reqData.put("size", 10);
        reqData.put("navid", navId);
        reqData.put("city", city);
        // TextUtils.equals treats null and "" as different, so an empty scene_type leaves
        // scenetype out while a null one is put as a null value.
        if (!TextUtils.equals(scene_type, "")) {
            reqData.put("scenetype", scene_type);
        }
        return HttpManager.getInstance().getSync(CNWestUrl.GET_SUB_PERSONAL, reqData, new TypeToken<ResultBean<NewsRecommendBean>>() {}.getType());

    }

    /**
     * Collects screen size, ids, language and app version into one JSON string, then posts it as a
     * single form field.
     */
    public static ResultBean deviceBaseInfo(Context context) throws Exception {
        Map<String, Object> reqData = new HashMap<>();
        Map<String, Object> deinfo = new HashMap<>();
        WindowManager windowManager1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        // If the window service is unavailable, the metrics keep their default zeros, so w and h
        // go out as 0.
        if (windowManager1 != null) {
            windowManager1.getDefaultDisplay().getMetrics(dm);
        }
        deinfo.put("w", dm.widthPixels);
        deinfo.put("h", dm.heightPixels);
        // The device id is stored under both k and d inside the JSON object.
        deinfo.put("k", ProjectApplication.getDeviceId_2());
        deinfo.put("o", "Android");
        deinfo.put("lang", context.getResources().getConfiguration().locale.getLanguage());
        deinfo.put("d", ProjectApplication.getDeviceId_2());
        // Looks up this app's own package; a NameNotFoundException propagates through throws
        // Exception.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        deinfo.put("a", packageInfo.versionCode);
        deinfo.put("n", packageInfo.versionName);
        // t is the send time in milliseconds since the epoch.
        deinfo.put("t", System.currentTimeMillis());
        // The map is turned into a JSONObject and then into text, so the server receives the whole
        // record as the one string field deviceBaseInfo.
        JSONObject jsonObject = new JSONObject(deinfo);
        String infoo = jsonObject.toString();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        reqData.put("deviceBaseInfo", infoo);
        return HttpManager.getInstance().postSyncByForm(CNWestUrl.DEVICE_BASE_INFO, reqData, ResultBean.TYPE);
    }

    //qidian 电视/广播频道列表
    public static ResultBean<List<VideoChannelBean>> getTVRadioChannels(String type) throws IOException {
        // type is passed through unchanged; the reply uses VideoChannelBean.LIST_TYPE, the same
        // list type as getVideoChannels.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("type", type);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TV_RADIO, reqData, VideoChannelBean.LIST_TYPE);
    }

    //qidian 频道节目单
    public static ResultBean<RadioChannelBean> getTvRadioMenu(String id) throws IOException {
        // Sends the channel id and the device id only, with no userId.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("id", id);
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_PRO_MENU, reqData, new TypeToken<ResultBean<RadioChannelBean>>() {}.getType());
    }

    //qidian 电视频道下的节目列表，分页
    public static ResultBean<List<NewsListBean>> getTvData(String newsId, int page, int size) throws IOException {
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("size", size);
        // The caller's newsId is sent under newschannelid, with page and size as ints.
        reqData.put("newschannelid", newsId);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TV_NEWS, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

    //qidian 保存用户标签（JSON 提交，不读返回）
    public static void putUserBiaoqian(List<String> biaoqian, String lbs, String age, String sex) throws IOException {
        // tags is put as a List, so the JSON body carries the whole tag list as one value.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("age", age);
        reqData.put("gender", sex);
        reqData.put("lbs", lbs);
        reqData.put("tags", biaoqian);
        // The reply is discarded, so only an IOException tells the caller that saving failed.
        HttpManager.getInstance().postSyncByJson(CNWestUrl.PUT_BIAOQIAN, reqData, null);
    }

    //qidian 更新自媒体（起点号）信息；avatarBase64 为空时不提交新头像
    public static ResultBean changeArt(String description, String img, String name, String mediaAccountId, String avatarBase64) throws Exception {
        // img is always sent as avatar, even when a new avatarBase64 is also included; no userId
        // is added to the map.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("description", description);
        reqData.put("avatar", img);
        reqData.put("name", name);
        reqData.put("mediaAccountId", mediaAccountId);
        if (!TextUtils.isEmpty(avatarBase64)) {
            reqData.put("avatarBase64", avatarBase64);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        // The reply is parsed with ResultBean.TYPE, so only the wrapper fields are available.
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.UPDATE_MEDIA, reqData, ResultBean.TYPE);
    }

    //qidian 注册自媒体（起点号）账号；type 1 机构 2 个人，inviteCode 可为空
    public static ResultBean addArt(String description, String avatar, String name, String avatarBase64, String type, String inviteCode) throws Exception {
        // description, avatar, name and type are always sent as given, type as text.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("description", description);
        reqData.put("avatar", avatar);
        reqData.put("name", name);
        reqData.put("type", type);
        if (!TextUtils.isEmpty(avatarBase64)) {
            reqData.put("avatarBase64", avatarBase64);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            reqData.put("inviteCode", inviteCode);
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.ADD_MEDIA, reqData, ResultBean.TYPE);
    }

    //qidian 签到
    public static ResultBean<MemberAssetsBean> doToday() throws IOException {
        // Posts a fixed event value with the optional userId and the device id; the reply is
        // parsed into MemberAssetsBean.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("event", "cEu");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().postAsyncWithHeaderByForm(CNWestUrl.MINE_QIANDAO, reqData, new TypeToken<ResultBean<MemberAssetsBean>>() {}.getType());
    }

    //qidian 获取签到
    public static ResultBean<MemberAssetsBean> getToday() throws IOException {
        // Uses the same event value as doToday plus a fixed cnwestAppHost field, but as a GET that
        // reads the sign-in state.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("event", "cEu");
        reqData.put("cnwestAppHost", "qidian_simple");
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TODAY, reqData, new TypeToken<ResultBean<MemberAssetsBean>>() {}.getType());
    }

    //qidian 获取用户的自媒体账号、菜单按钮
    public static ResultBean<UserAcountBean> getUserAcount() throws IOException {
        // A string-only map because getSyncWithHeader takes Map<String, String>.
        Map<String, String> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_ACCOUNT, reqData, new TypeToken<ResultBean<UserAcountBean>>() {}.getType());
    }

    //qidian 获取可选的用户标签和年龄段
    public static ResultBean<BiaoQianBean> getUserBiaoqian() throws IOException {
        // A string-only map for getSyncWithHeader, holding only the optional userId and the device
        // id.
        Map<String, String> reqData = new HashMap<>();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSyncWithHeader(CNWestUrl.GET_BIAOQIAN, reqData, new TypeToken<ResultBean<BiaoQianBean>>() {}.getType());
    }

    //qidian 竖屏短视频列表，从 id 这条开始，分页
    public static ResultBean<List<NewsListBean>> getTikList(String id, int page) throws IOException {
        // id is the news item the list starts from, sent as newsId; 20 items per page.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("newsId", id);
        reqData.put("page", page);
        reqData.put("size", 20);
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            reqData.put("userId", user.getUserId());
        }
        reqData.put("deviceId", ProjectApplication.getDeviceId_2());
        return HttpManager.getInstance().getSync(CNWestUrl.GET_TIK_LIST, reqData, new TypeToken<ResultBean<List<NewsListBean>>>() {}.getType());
    }

}
