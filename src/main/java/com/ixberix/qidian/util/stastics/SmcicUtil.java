/*
 * Forwards app analytics events to two sinks. Most static methods first pass their arguments to
 * the shared ProjectApplication.smcicLogger if that field is set. They then copy a chosen subset
 * into a JsonObject under their own key names and give the serialized text and an event name to
 * execup, which runs an AddGather use case through the UseCaseHandler singleton. A few events also
 * post a Umeng event map. The detail* helpers split an mHome value of the form name<a>id and
 * delegate to the other methods. They, setUserInfo and the gather part of LiveInOut run only when
 * the logger is set, while most other methods send their gather record either way.
 */
package com.ixberix.qidian.util.stastics;

import android.content.Context;
import android.text.TextUtils;

import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.NewsDetailBean;
import com.ixberix.qidian.bean.NewsHotDetailBean;
import com.ixberix.qidian.bean.TopicDetailBean;
import com.ixberix.qidian.bean.UserBean;
import com.ixberix.qidian.module.mine.myart.usecase.AddGather;
import com.obvalio.sxlogkit.pb.LiveInOutProto;
import com.utovr.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.TimeUtil;

/**
 * Holds only static methods and no fields of its own; every method reads
 * ProjectApplication.smcicLogger at the time of the call, so setting or clearing it affects the
 * next call.
 */
public class SmcicUtil {


    public static void appStart() {
    }

    /**
     * Reports a live-room comment under the event name LiveComment. The gather keys match the
     * parameter names, and the record is posted even when the logger is null.
     */
    public static void liveComment(String id, String content, String commentId) {
        if (ProjectApplication.smcicLogger != null) {
            ProjectApplication.smcicLogger.Live().LiveComment(id, content, commentId);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("commentId", commentId);
        execup(new AddGather(jsonObject.toString(),"LiveComment"));
    }

    /**
     * Every gather record in this class passes through here. The method returns void and hands
     * null for both remaining execute arguments, so callers never receive the outcome of the
     * AddGather use case.
     */
    public static void execup(AddGather addGather) {
        UseCaseHandler.getInstance().execute(addGather,null,null);
    }

    /**
     * App end reaches only the logger, with the fixed screen name main; no gather record is posted
     * for this event.
     */
    public static void appEnd() {
        if (ProjectApplication.smcicLogger != null) {
            ProjectApplication.smcicLogger.Systematic().AppEnd("main");
        }
    }

    public static void liveOut(int length) {
    }

    /**
     * Returns the device UUID from the logger's device info object, which is looked up twice, once
     * for the debug log and once for the result.
     */
    public static String getUUID() {
        if (ProjectApplication.smcicLogger != null) {
            LogUtil.d("id = " + ProjectApplication.smcicLogger.getDeviceInfoInstance().getUUID());
            return ProjectApplication.smcicLogger.getDeviceInfoInstance().getUUID();
        }
        // Fallback when the logger is not set: a fixed Chinese placeholder string comes back
        // instead of null, so callers can detect this case only by comparing against that text.
        return "未初始化";
    }

    /**
     * Screen-view overload without a list scheme. The logger receives an empty string in that
     * position, and the gather record has no channel_name key, unlike the five-argument overload.
     */
    public static void appViewScreen(String pageId, String pageName, String pageType, boolean isNative) {
        LogUtil.d("调用启动的appViewScreen---" + ProjectApplication.smcicLogger + "---" + ProjectApplication.smcicLogger);
        if (ProjectApplication.smcicLogger != null) {
            ProjectApplication.smcicLogger.Systematic().AppViewScreen(pageId, pageName, pageType, "", isNative);
        }
        // Gather keys differ from the parameter names: pageId goes out as title, pageName as
        // content_id, pageType as channel_id and isNative as page_in. For example,
        // appViewScreen("p1", "Home", "tab", true) produces title p1, content_id Home, channel_id
        // tab, page_in true.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title",pageId);
        jsonObject.addProperty("content_id",pageName);
        jsonObject.addProperty("channel_id",pageType);
        jsonObject.addProperty("page_in",isNative);
        execup(new AddGather(jsonObject.toString(),"AppViewScreen"));

    }


    /**
     * 带有scheme栏目参数的AppViewScreen方法
     */
    public static void appViewScreen(String pageId, String pageName, String pageType, String listScheme, boolean isNative) {
        // The debug log prints the logger reference, so it shows null when the logger has not been
        // set.
        LogUtil.d("调用appViewScreen---" + ProjectApplication.smcicLogger);
        if (ProjectApplication.smcicLogger != null) {
            ProjectApplication.smcicLogger.Systematic().AppViewScreen(pageId, pageName, pageType, listScheme, isNative);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title",pageId);
        jsonObject.addProperty("content_id",pageName);
        jsonObject.addProperty("channel_id",pageType);
        // This overload has the same key mapping as the four-argument one, plus listScheme, which
        // goes out as channel_name and is passed to the logger instead of an empty string.
        jsonObject.addProperty("channel_name",listScheme);
        jsonObject.addProperty("page_in",isNative);
        execup(new AddGather(jsonObject.toString(),"AppViewScreen"));
    }

    /**
     * 频道关注
     */
    public static void follow(String id, String name, boolean status) {
        if (ProjectApplication.smcicLogger != null) {
            // The follow type sent to both sinks is a fixed Chinese label rather than a parameter,
            // so every follow event carries the same type; status is passed through unchanged.
            ProjectApplication.smcicLogger.Content().Follow(id, name, "起点号", status);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("type","起点号");
        execup(new AddGather(jsonObject.toString(),"Follow"));
    }

    public static void publishManuScript(String manuScriptName, String manuScriptSource) {
        if (ProjectApplication.smcicLogger != null) {
            // Most logger positions are filled with empty strings. The sixth position is a fixed
            // source label, and manuScriptSource is passed last.
            ProjectApplication.smcicLogger.User().PublishManuScript("", manuScriptName, "", "", "", "起点新闻投稿", manuScriptSource);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content_name",manuScriptName);
        // content_source always carries the fixed label, while manuScriptSource goes out under the
        // key author. So publishManuScript("Title", "Alice") sends content_name Title and author
        // Alice.
        jsonObject.addProperty("content_source","起点新闻投稿");
        jsonObject.addProperty("author",manuScriptSource);
        execup(new AddGather(jsonObject.toString(),"PublishManuScript"));
    }

    public static void appClick(String key) {
        if (ProjectApplication.smcicLogger != null) {
            // Only the click key is reported. The gather record holds the single key key under the
            // event name AppClick and is posted whether or not the logger is set.
            ProjectApplication.smcicLogger.Interactive().AppClick(key);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("key",key);
        execup(new AddGather(jsonObject.toString(),"AppClick"));
    }

    public static void register(String method, String account) {
        if (ProjectApplication.smcicLogger != null) {
            // Registration is always reported as successful: the logger receives the constant true
            // and empty strings for its last two arguments.
            ProjectApplication.smcicLogger.Interactive().User().Register(method, account, true, "", "");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("register_method",method);
        jsonObject.addProperty("account",account);
        // is_success is hard-coded true, and the method is stored as register_method.
        jsonObject.addProperty("is_success",true);
        execup(new AddGather(jsonObject.toString(),"Register"));
    }

    /**
     * Success variant of login: both sinks receive true where the four-argument overload passes
     * false and an error. isRegister is stored under the key quick and loginMethod under
     * register_method.
     */
    public static void login(String loginMethod, String account, boolean isRegister) {
        if (ProjectApplication.smcicLogger != null) {
            ProjectApplication.smcicLogger.User().Login(account, loginMethod, isRegister, true, "");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account",account);
        jsonObject.addProperty("register_method",loginMethod);
        jsonObject.addProperty("quick",isRegister);
        jsonObject.addProperty("is_success",true);
        execup(new AddGather(jsonObject.toString(),"Login"));
    }

    public static void signIn(int num) {
        if (ProjectApplication.smcicLogger != null) {
            // The coin count is fixed at 2 for every call and num is the day value. So signIn(5)
            // sends coins_count 2 and day 5, to the logger as (2, 5).
            ProjectApplication.smcicLogger.User().SignIn(2, num);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("coins_count",2);
        jsonObject.addProperty("day",num);
        execup(new AddGather(jsonObject.toString(), "SignIn"));
    }

    /**
     * Reports coins earned from a task, with a fixed Chinese type label and num as the amount. The
     * gather record uses the event name SignIn, the same name as signIn, so the two differ only by
     * their keys (coins_type/coins versus coins_count/day).
     */
    public static void getCore(int num) {
        if (ProjectApplication.smcicLogger != null) {
            ProjectApplication.smcicLogger.User().GetCoins("任务", num);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("coins_type", "任务");
        jsonObject.addProperty("coins", num);
        execup(new AddGather(jsonObject.toString(), "SignIn"));
    }

    public static void login(String loginMethod, String account, boolean isRegister, String platform) {
        if (ProjectApplication.smcicLogger != null) {
            // Failure variant: the logger gets false, and the platform argument is passed last to
            // the logger and goes out under the gather key error.
            ProjectApplication.smcicLogger.User().Login(account, loginMethod, isRegister, false, platform);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account",account);
        jsonObject.addProperty("register_method",loginMethod);
        jsonObject.addProperty("quick",isRegister);
        // is_success is false for every call of this overload, matching the false passed to the
        // logger above.
        jsonObject.addProperty("is_success",false);
        jsonObject.addProperty("error",platform);
        execup(new AddGather(jsonObject.toString(),"Login"));
    }

    public static void setUserInfo(Context context) {
        // The whole body, including the gather record, runs only when the logger is set. The
        // current user must then be non-null, since its getters are called without a check.
        if (ProjectApplication.smcicLogger != null) {
            UserBean ub = ProjectApplication.getCurrentUser();
            // Only user id, nickname, sex, phone and email come from the user bean. The other
            // logger positions get null or empty strings, and the same five values are copied into
            // the gather record.
            ProjectApplication.smcicLogger.Systematic().SetUserInfo(context, ub.getUserId(), ub.getNickName(), ub.getSex(), null, "", "", "", ub.getPhoneNum(), ub.getEmail(), "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId",ub.getUserId());
            jsonObject.addProperty("nickName",ub.getNickName());
            jsonObject.addProperty("sex",ub.getSex());
            jsonObject.addProperty("phoneNum",ub.getPhoneNum());
            jsonObject.addProperty("email",ub.getEmail());
            execup(new AddGather(jsonObject.toString(),"SetUserInfo"));
        }
    }

    public static void cleanUserInfo(Context context) {
        if (ProjectApplication.smcicLogger != null) {
            // The logger clears its own user data using the given context.
            ProjectApplication.smcicLogger.Systematic().cleanUserInfo(context);
        }
        // The gather record carries only clear=true and is posted on every call, even when the
        // logger is null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clear",true);
        execup(new AddGather(jsonObject.toString(),"cleanUserInfo"));
    }

    public static void searchRequest(String[] searchKeyword, String[] searchCategory, boolean isSearchHistory, boolean isSearchRecommend, int itemCount, String[] itemIdArray) {
        if (ProjectApplication.smcicLogger != null) {
            // The logger receives all arrays and flags unchanged; the gather record below keeps
            // only part of them.
            ProjectApplication.smcicLogger.Search().SearchRequest(searchKeyword, searchCategory, isSearchHistory, isSearchRecommend, itemCount, itemIdArray);
        }
        JsonObject jsonObject = new JsonObject();
        // Only the first keyword is recorded, so searchKeyword must have at least one element or
        // the index throws. key_word_classify and result_ids are always sent as empty strings, and
        // searchCategory and itemIdArray reach only the logger.
        jsonObject.addProperty("keywords",searchKeyword[0]);
        jsonObject.addProperty("key_word_classify","");
        jsonObject.addProperty("is_history_word_used",isSearchHistory);
        jsonObject.addProperty("is_recommend_word_used",isSearchRecommend);
        jsonObject.addProperty("result_number",itemCount);
        jsonObject.addProperty("result_ids","");
        execup(new AddGather(jsonObject.toString(),"SearchRequest"));
    }

    public static void searchResultClick(String searchKeyword, String[] searchCategory, int idx, String itemId, String itemType) {
        if (ProjectApplication.smcicLogger != null) {
            // searchCategory reaches only the logger; the record below sends an empty
            // key_word_classify in its place.
            ProjectApplication.smcicLogger.Search().SearchResultClick(searchKeyword, searchCategory, idx, itemId, itemType);
        }
        JsonObject jsonObject = new JsonObject();
        // The keys follow a product-style naming: idx goes out as position, itemId as commodity_id
        // and itemType as commodity_name.
        jsonObject.addProperty("keyword",searchKeyword);
        jsonObject.addProperty("key_word_classify","");
        jsonObject.addProperty("position",idx);
        jsonObject.addProperty("commodity_id",itemId);
        jsonObject.addProperty("commodity_name",itemType);
        execup(new AddGather(jsonObject.toString(),"SearchResultClick"));
    }

    public static void bannerClick(String pageType, String positionName, String bannerName, String bannerId, String linkSource, int sequence) {
        if (ProjectApplication.smcicLogger != null) {
            // All six arguments reach the logger in the same order as the parameters.
            ProjectApplication.smcicLogger.Content().BannerClick(pageType, positionName, bannerName, bannerId, linkSource, sequence);
        }
        JsonObject jsonObject = new JsonObject();
        // Gather key mapping: positionName becomes banner_belong_area, linkSource becomes
        // banner_url and sequence becomes banner_rank; pageType, bannerName and bannerId keep
        // names close to their parameters.
        jsonObject.addProperty("page_type",pageType);
        jsonObject.addProperty("banner_belong_area",positionName);
        jsonObject.addProperty("banner_name",bannerName);
        jsonObject.addProperty("banner_id",bannerId);
        jsonObject.addProperty("banner_url",linkSource);
        jsonObject.addProperty("banner_rank",sequence);
        execup(new AddGather(jsonObject.toString(),"BannerClick"));
    }

    /**
     * The gather record and the Umeng event are sent whether or not the logger is set. Gather keys
     * don't follow the parameter names: shoptype goes out as review_count, collectionCount (the
     * collect count callers pass) as collect_count, viewCount (the comment count) as comment_count,
     * recommendInterestNum as share_count and setShopNum as like_count. publishTime, channelName
     * and tags reach only the logger.
     */
    public static void commodityDetail(String commodityDetailSource, String commodityId, String commodityName, String supplierId, String supplierName, String relationContentTypeName, String relationContentAuthorName, Date publishTime, String channelId, String channelName, String[] tags, int shoptype, String shopUrl, int collectionCount, int viewCount, int recommendInterestNum, int setShopNum) {
        if (ProjectApplication.smcicLogger != null) {
            // The last three logger arguments are always empty strings; every parameter of this
            // method is passed to the logger in order.
            ProjectApplication.smcicLogger.Content().CommodityDetail(commodityDetailSource, commodityId, commodityName, supplierId, supplierName, relationContentTypeName, relationContentAuthorName, publishTime, channelId, channelName, tags, shoptype, shopUrl, collectionCount, viewCount, recommendInterestNum, setShopNum, "", "", "");
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commodity_detail_source",commodityDetailSource);
        jsonObject.addProperty("commodity_id",commodityId);
        jsonObject.addProperty("commodity_name",commodityName);
        jsonObject.addProperty("supplier_id",supplierId);
        jsonObject.addProperty("supplier_name",supplierName);
        jsonObject.addProperty("content_type_name",relationContentTypeName);
        jsonObject.addProperty("author_name",relationContentAuthorName);
        jsonObject.addProperty("channel_id",channelId);
        jsonObject.addProperty("review_count",shoptype);
        jsonObject.addProperty("link",shopUrl);
        jsonObject.addProperty("comment_count",viewCount);
        jsonObject.addProperty("collect_count",collectionCount);
        jsonObject.addProperty("share_count",recommendInterestNum);
        jsonObject.addProperty("like_count",setShopNum);
        execup(new AddGather(jsonObject.toString(),"CommodityDetail"));

        // Umeng map: article_id and article_title come from commodityId and commodityName,
        // app_name and app_id are fixed strings, and both channel entries are filled from
        // channelId.
        Map<String,Object> map = new HashMap();
        map.put("article_id", commodityId);
        map.put("article_title", commodityName);
        map.put("app_name", "起点新闻极速版Android");
        map.put("app_id", "qidianxinwen_simple");
        map.put("channel_id", channelId);
        map.put("channel_name", channelId);
        // VISIT_EVENT is posted with the application instance from
        // ProjectApplication.getInstance() as its context.
        com.umeng.analytics.MobclickAgent.onEventObject(ProjectApplication.getInstance(),"VISIT_EVENT",map);

    }

    public static void collect(String commodityId, String commodityName, String channelId, String channelName, boolean status) {
        if (ProjectApplication.smcicLogger != null) {
            // Parameters reach the logger in order; status is passed through unchanged to both
            // sinks.
            ProjectApplication.smcicLogger.Content().Collect(commodityId, commodityName, channelId, channelName, status);
        }

        // Keys follow the parameter names, with channelName as channel_name and status kept as
        // status; detailCollect uses the key isCollect for the same flag.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commodity_id",commodityId);
        jsonObject.addProperty("commodity_name",commodityName);
        jsonObject.addProperty("channel_name",channelName);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("channel_id",channelId);
        execup(new AddGather(jsonObject.toString(),"Collect"));
    }

    public static void comment(String commodityId, String commodityName, String channelId, String channelName) {
        if (ProjectApplication.smcicLogger != null) {
            // Comment events carry only the item and channel; the comment text itself is not part
            // of either sink's payload.
            ProjectApplication.smcicLogger.Content().Comment(commodityId, commodityName, channelId, channelName);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commodity_id",commodityId);
        jsonObject.addProperty("commodity_name",commodityName);
        jsonObject.addProperty("channel_name",channelName);
        jsonObject.addProperty("channel_id",channelId);
        execup(new AddGather(jsonObject.toString(),"Comment"));
    }

    public static void share(String commodityId, String commodityName, String channelId, String channelName, String type) {
        if (ProjectApplication.smcicLogger != null) {
            // A share is always reported as successful: the logger receives true, and is_success
            // is true in the record below.
            ProjectApplication.smcicLogger.Content().Share(commodityId, commodityName, channelId, channelName, type, true);
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commodity_id",commodityId);
        jsonObject.addProperty("commodity_name",commodityName);
        jsonObject.addProperty("channel_name",channelName);
        jsonObject.addProperty("channel_id",channelId);
        jsonObject.addProperty("share_type",type);
        jsonObject.addProperty("is_success",true);
        execup(new AddGather(jsonObject.toString(),"Share"));
        LogUtil.d("调用分享的访问事件 MobclickAgent");
        // After the Share gather record, a Umeng SHARE_EVENT is posted with the same entries as
        // the VISIT_EVENT map in commodityDetail.
        Map<String,Object> map = new HashMap();
        map.put("article_id", commodityId);
        map.put("article_title", commodityName);
        map.put("app_name", "起点新闻极速版Android");
        map.put("app_id", "qidianxinwen_simple");
        map.put("channel_id", channelId);
        map.put("channel_name", channelId);
        com.umeng.analytics.MobclickAgent.onEventObject(ProjectApplication.getInstance(),"SHARE_EVENT",map);

    }

    public static void shareClick(String commodityId, String commodityName, String channelId, String channelName) {
        if (ProjectApplication.smcicLogger != null) {
            // Records a tap on the share control. Unlike share, it sends no success flag and no
            // Umeng event.
            ProjectApplication.smcicLogger.Content().ShareClick(commodityId, commodityName, channelId, channelName);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commodity_id",commodityId);
        jsonObject.addProperty("commodity_name",commodityName);
        jsonObject.addProperty("channel_name",channelName);
        jsonObject.addProperty("channel_id",channelId);
        execup(new AddGather(jsonObject.toString(),"ShareClick"));
    }

    public static void bindPhone(String platform, String thirdId, String phone) {
        if (ProjectApplication.smcicLogger != null) {
            ProjectApplication.smcicLogger.User().BindPhone(platform, thirdId, phone);
        }
        // thirdId goes out under the lower-case key thirdid; platform and phone keep their names.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform",platform);
        jsonObject.addProperty("thirdid",thirdId);
        jsonObject.addProperty("phone",phone);
        execup(new AddGather(jsonObject.toString(),"BindPhone"));
    }

    public static void pushClick(String pushTitle, String pushDetails, String commodityName, String channelName) {
        if (ProjectApplication.smcicLogger != null) {
            // The logger receives four trailing empty strings after the four given values.
            ProjectApplication.smcicLogger.Interactive().PushClick(pushTitle, pushDetails, commodityName, channelName, "", "", "", "");
        }

        JsonObject jsonObject = new JsonObject();
        // Gather key mapping: pushDetails goes out as push_resource_id, commodityName as
        // push_content and channelName as push_type.
        jsonObject.addProperty("push_title",pushTitle);
        jsonObject.addProperty("push_resource_id",pushDetails);
        jsonObject.addProperty("push_content",commodityName);
        jsonObject.addProperty("push_type",channelName);
        execup(new AddGather(jsonObject.toString(),"PushClick"));
    }

    public static void pushShow(String pushTitle, String pushDetails, String commodityName, String channelName) {
        if (ProjectApplication.smcicLogger != null) {
            // Same mapping as pushClick, with four trailing empty strings for the logger, but
            // filed under the event name PushShow.
            ProjectApplication.smcicLogger.Interactive().PushShow(pushTitle, pushDetails, commodityName, channelName, "", "", "", "");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("push_title",pushTitle);
        jsonObject.addProperty("push_resource_id",pushDetails);
        jsonObject.addProperty("push_content",commodityName);
        jsonObject.addProperty("push_type",channelName);
        execup(new AddGather(jsonObject.toString(),"PushShow"));
    }

    public static void support(String commodityId, String commodityName, String showType, String channelId, String channelName, boolean isSupolt) {
        if (ProjectApplication.smcicLogger != null) {
            // The support target and position are fixed Chinese labels in both sinks; showType
            // reaches the logger as the fifth argument and the record as content_show_type.
            ProjectApplication.smcicLogger.Content().Support("主内容", "文章页", commodityId, commodityName, showType, channelId, channelName, isSupolt);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("support_target","主内容");
        jsonObject.addProperty("support_position","文章页");
        jsonObject.addProperty("content_id",commodityId);
        jsonObject.addProperty("content_title",commodityName);
        jsonObject.addProperty("content_show_type",showType);
        jsonObject.addProperty("channel_id",channelId);
        jsonObject.addProperty("channel_name",channelName);
        // isSupolt goes out under the key isLike.
        jsonObject.addProperty("isLike",isSupolt);
        execup(new AddGather(jsonObject.toString(),"Support"));
        // The Umeng PRAISE_EVENT map is built like the visit map in commodityDetail, with both
        // channel entries taken from channelId.
        Map<String,Object> map = new HashMap();
        map.put("article_id", commodityId);
        map.put("article_title", commodityName);
        map.put("app_name", "起点新闻极速版Android");
        map.put("app_id", "qidianxinwen_simple");
        map.put("channel_id", channelId);
        map.put("channel_name", channelId);
        com.umeng.analytics.MobclickAgent.onEventObject(ProjectApplication.getInstance(),"PRAISE_EVENT",map);

    }

    public static void mediaSupport(String contentId, String contentTitle, String contentType, String pageName, String channelName, boolean status) {
        if (ProjectApplication.smcicLogger != null) {
            // Same shape as support, but with a different fixed pair of target and position labels
            // for a list position.
            ProjectApplication.smcicLogger.Content().Support("列表", "视频列表", contentId, contentTitle, contentType, pageName, channelName, status);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("support_target","列表");
        jsonObject.addProperty("support_position","视频列表");
        jsonObject.addProperty("content_id",contentId);
        jsonObject.addProperty("content_title",contentTitle);
        jsonObject.addProperty("content_show_type",contentType);
        // pageName is what goes out as channel_id here and as both Umeng channel entries, while
        // channelName reaches only the logger and the record's channel_name.
        jsonObject.addProperty("channel_id",pageName);
        jsonObject.addProperty("channel_name",channelName);
        jsonObject.addProperty("isLike",status);
        execup(new AddGather(jsonObject.toString(),"Support"));
        LogUtil.d("调用点赞事件 MobclickAgent");
        Map<String,Object> map = new HashMap();
        map.put("article_id", contentId);
        map.put("article_title", contentTitle);
        map.put("app_name", "起点新闻极速版Android");
        map.put("app_id", "qidianxinwen_simple");
        map.put("channel_id", pageName);
        map.put("channel_name", pageName);
        com.umeng.analytics.MobclickAgent.onEventObject(ProjectApplication.getInstance(),"PRAISE_EVENT",map);
    }

    public static void videoPlay(String playId, String commodityId, String commodityType, int lengthSeconds, int viewCount, Date date, boolean isPlayActively, boolean isCompleted) {
        if (ProjectApplication.smcicLogger != null) {
            // The play type is the same fixed label in both sinks; isPlayActively reaches only the
            // logger, in its later boolean position. Counters and arrays the caller does not
            // supply are sent to the logger as 0, an empty array or empty strings.
            ProjectApplication.smcicLogger.Content().VideoPlay(playId, "主动播放", commodityId, commodityType, "", "", lengthSeconds, isCompleted, 0, new String[]{}, "", date, 0, 0, 0, 0, 0, isPlayActively, "", "", "");
        }
        JsonObject jsonObject = new JsonObject();
        // Gather key mapping: playId goes out as content_preseat, commodityType as content_title,
        // lengthSeconds as content_time and isCompleted as isFinish.
        jsonObject.addProperty("content_preseat",playId);
        jsonObject.addProperty("play_type","主动播放");
        jsonObject.addProperty("content_id",commodityId);
        jsonObject.addProperty("content_title",commodityType);
        jsonObject.addProperty("content_time",lengthSeconds);
        jsonObject.addProperty("isFinish",isCompleted);
        // date must be non-null. Date.toLocaleString formats it with the default locale and time
        // zone, so the same instant can produce different text on different devices.
        jsonObject.addProperty("date",date.toLocaleString());
        execup(new AddGather(jsonObject.toString(),"VideoPlay"));
    }

    public static void videoPlay(String playId, String commodityId, String commodityType, int lengthSeconds, int viewCount, Date date, boolean isPlayActively) {
        if (ProjectApplication.smcicLogger != null) {
            // Same as the eight-argument overload, except the logger receives false for completion
            // and the record has no isFinish key.
            ProjectApplication.smcicLogger.Content().VideoPlay(playId, "主动播放", commodityId, commodityType, "", "", lengthSeconds, false, 0, new String[]{}, "", date, 0, 0, 0, 0, 0, isPlayActively, "", "", "");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content_preseat",playId);
        jsonObject.addProperty("play_type","主动播放");
        jsonObject.addProperty("content_id",commodityId);
        jsonObject.addProperty("content_title",commodityType);
        jsonObject.addProperty("content_time",lengthSeconds);
        jsonObject.addProperty("date",date.toLocaleString());
        execup(new AddGather(jsonObject.toString(),"VideoPlay"));
    }


    public static void videoPlay(String playId, String commodityId, String commodityType, String channelId, String channelName, int lengthSeconds, int viewCount, Date date, boolean isPlayActively) {
        if (ProjectApplication.smcicLogger != null) {
            // Unlike the other two overloads, channelId and channelName reach the logger; the
            // gather record still has no channel keys.
            ProjectApplication.smcicLogger.Content().VideoPlay(playId, "主动播放", commodityId, commodityType, channelId, channelName, lengthSeconds, false, 0, new String[]{}, "", date, 0, 0, 0, 0, 0, isPlayActively, "", "", "");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content_preseat",playId);
        jsonObject.addProperty("play_type","主动播放");
        jsonObject.addProperty("content_id",commodityId);
        jsonObject.addProperty("content_title",commodityType);
        jsonObject.addProperty("content_time",lengthSeconds);
        jsonObject.addProperty("date",date.toLocaleString());
        execup(new AddGather(jsonObject.toString(),"VideoPlay"));
    }

    public static void LiveInOut(String liveId, String liveUserId, String liveUserName, String liveSuitId, String liveProdId, String liveProdName, LiveInOutProto.LiveType liveType, String pageId, String pageName, boolean isNative) {
        if (ProjectApplication.smcicLogger != null) {
            // The logger receives liveProdName as the title, a fixed false, a one-element array
            // holding an empty string, and three trailing empty strings.
            ProjectApplication.smcicLogger.Live().LiveInOut(liveId, liveUserId, liveUserName, liveProdName, false, liveType, new String[]{""}, pageId, pageName, isNative, "", "", "");

            JsonObject  jsonObject = new JsonObject();
            jsonObject.addProperty("liveId",liveId);
            jsonObject.addProperty("supplierId",liveUserId);
            jsonObject.addProperty("supplierName",liveUserName);
            jsonObject.addProperty("liveTitle",liveProdName);
            // live_review is hard-coded false, matching the false passed to the logger above;
            // pageId and pageName are stored as channelId and channelName.
            jsonObject.addProperty("live_review",false);
            jsonObject.addProperty("channelId",pageId);
            jsonObject.addProperty("channelName",pageName);
            jsonObject.addProperty("pageIn",isNative);
            execup(new AddGather(jsonObject.toString(),"LiveInOut"));
        }
        // The Umeng visit event depends only on isNative, not on the logger, so a native entry is
        // reported to Umeng even when the logger is null.
        if(isNative){
            LogUtil.d("调用广播电视的访问事件 MobclickAgent");
            Map<String,Object> map = new HashMap();
            map.put("article_id", liveId);
            map.put("article_title", liveProdName);
            map.put("app_name", "起点新闻极速版Android");
            map.put("app_id", "qidianxinwen_simple");
            map.put("channel_id", pageId);
            map.put("channel_name", pageName);
            com.umeng.analytics.MobclickAgent.onEventObject(ProjectApplication.getInstance(),"VISIT_EVENT",map);

        }
    }

    // mHome has the form "channelName<a>channelId"
    public static void detailStatics(NewsDetailBean item, String from, String mHome) {
        // The branch is chosen in this order: from equal to fromSearch wins first, then an mHome
        // of exactly 头条<a>1, and every other value goes to the last branch.
        if (ProjectApplication.smcicLogger != null) {
            // main keeps the unsplit mHome so that the record's mHome key always shows the value
            // as the caller passed it.
            String main = mHome;
            String[] tags;
            if (TextUtils.equals("fromSearch", from)) {
                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    tags = new String[0];
                }
                // getMcn() is read for the collect and comment counts; when it is null both
                // counts are sent as 0.
                // commodityDetail itself posts a CommodityDetail gather record and a Umeng
                // VISIT_EVENT.
                commodityDetail("搜索", item.getId(), item.getTitle(), "", item.getSource(), "图文", item.getCreator(), TimeUtil.toDate(item.getCreateTime()), "", main, tags, 0, item.getShareUrl(), item.getMcn() != null ? item.getMcn().getCollectNum() : 0, item.getMcn() != null ? item.getMcn().getCommentNum() : 0, 0, 0);

                // This is a second CommodityDetail gather record on top of the one commodityDetail
                // posts, so each search view yields two. It adds mHome and the raw create time as
                // publish_time, and leaves share_count empty.
                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("commodity_detail_source", "搜索");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("mHome", main);
                jsonObject.addProperty("supplier_name", item.getSource());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("author_name", item.getCreator());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn() != null ? item.getMcn().getCommentNum() : 0);
                // collect_count here comes from getmCollectNum() on the bean itself, not from
                // getMcn() as in the commodityDetail call, so the two records can carry different
                // collect counts.
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");

                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));

            } else if (TextUtils.equals("头条<a>1", mHome)) {
                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    // The extra Chinese tag is added through the list returned by getTagsAndroid()
                    // before converting it to an array. With no tags at all, the array holds just
                    // that one tag.
                    item.getMcn().getTagsAndroid().add("首屏");
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    List<String> tagList = new ArrayList<>();
                    tagList.add("首屏");
                    tags = tagList.toArray(new String[0]);
                }

                // For mHome 头条<a>1, splitting on <a> gives channel id 1 and channel name 头条.
                // Counts read getMcn() without the null check used in the search branch, so this
                // branch needs a non-null getMcn().
                commodityDetail("列表", item.getId(), item.getTitle(), "", item.getSource(), "图文", item.getCreator(), TimeUtil.toDate(item.getCreateTime()), mHome.split("<a>")[1], mHome.split("<a>")[0], tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("commodity_detail_source", "列表");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getSource());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("author_name", item.getCreator());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                // channel_id is sent empty in the record even though the id was passed to
                // commodityDetail above; the split id reaches only the logger and that method's
                // record.
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("mHome", main);
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");

                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));

            } else {
                // Without <a>, mHome is used whole as the channel name and the id stays empty; for
                // example Local<a>7 gives id 7 and name Local. A value ending in <a> leaves no
                // second piece, since String.split drops trailing empty strings.
                String channelId = "";
                String channelName = mHome;
                if (mHome != null && mHome.contains("<a>")) {
                    channelId = mHome.split("<a>")[1];
                    channelName = mHome.split("<a>")[0];
                }
                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    tags = new String[0];
                }
                // As in the headline branch, getMcn() must be non-null here because both counts
                // are read from it directly.
                commodityDetail("列表", item.getId(), item.getTitle(), "", item.getSource(), "图文", item.getCreator(), TimeUtil.toDate(item.getCreateTime()), channelId, channelName, tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("commodity_detail_source", "列表");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("mHome", main);
                jsonObject.addProperty("commodity_name", item.getTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getSource());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("author_name", item.getCreator());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                // The parsed channelId is not copied into this record; channel_id stays empty and
                // the full mHome is kept under its own key.
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("link", item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");

                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));
            }
        }
    }

    /**
     * Data comes from item.getArticle(), which must be non-null, as must its author. Tags are
     * always empty, the collect count is 0, the channel id is empty and mHome is passed whole as
     * the channel name.
     */
    public static void detailStatics(NewsHotDetailBean item, String mHome, String type) {

        if (ProjectApplication.smcicLogger != null) {

            String[] tags = new String[0];
            // The article id is concatenated with an empty string to make the String that
            // commodityDetail expects. The comment count comes from item itself rather than from
            // the article.
            commodityDetail("列表", item.getArticle().getId() + "", item.getArticle().getTitle(), "", item.getArticle().getSource(), type, item.getArticle().getAuthor().getName(), TimeUtil.toDate(item.getArticle().getPubTime()), "", mHome, tags, 0, item.getArticle().getShareUrl(), 0, item.getCommentNum(), 0, 0);

            // The record stores the article id as returned by getId(), and has no comment_count or
            // collect_count keys, unlike the NewsDetailBean overloads.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("commodity_detail_source", "列表");
            jsonObject.addProperty("commodity_id", item.getArticle().getId());
            jsonObject.addProperty("commodity_name", item.getArticle().getTitle());
            jsonObject.addProperty("supplier_id", "");
            jsonObject.addProperty("supplier_name", item.getArticle().getSource());
            jsonObject.addProperty("content_type_name", type);
            jsonObject.addProperty("mHome", mHome);
            jsonObject.addProperty("author_name", item.getArticle().getAuthor().getName());
            jsonObject.addProperty("publish_time", item.getArticle().getPubTime());
            jsonObject.addProperty("channel_id", "");
            jsonObject.addProperty("link", item.getArticle().getShareUrl());
            jsonObject.addProperty("share_count", "");
            execup(new AddGather(jsonObject.toString(),"CommodityDetail"));
        }
    }

    public static void detailStatics(NewsDetailBean item, String from, String mHome, String type) {
        // Same three branches as the three-argument overload. Here type is passed to
        // commodityDetail as the content type, while each extra record hard-codes the fixed
        // content type label.
        if (ProjectApplication.smcicLogger != null) {
            String[] tags;
            if (TextUtils.equals("fromSearch", from)) {
                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);

                } else {
                    tags = new String[0];
                }

                // Unlike the three-argument overload, this search branch reads both counts from
                // getMcn() without a null check, so getMcn() must be non-null even when searching.
                commodityDetail("搜索", item.getId(), item.getTitle(), "", item.getSource(), type, item.getCreator(), TimeUtil.toDate(item.getCreateTime()), "", mHome, tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("commodity_detail_source", "搜索");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getSource());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("author_name", item.getCreator());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("mHome", mHome);
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");
                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));

            } else if (TextUtils.equals("头条<a>1", mHome)) {

                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    // The extra Chinese tag is appended to the tag list before conversion, just as
                    // in the three-argument overload.
                    item.getMcn().getTagsAndroid().add("首屏");
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    List<String> tagList = new ArrayList<>();
                    tagList.add("首屏");
                    tags = tagList.toArray(new String[0]);
                }

                // For mHome 头条<a>1 the split gives id 1 and name 头条; counts again require a
                // non-null getMcn().
                commodityDetail("列表", item.getId(), item.getTitle(), "", item.getSource(), type, item.getCreator(), TimeUtil.toDate(item.getCreateTime()), mHome.split("<a>")[1], mHome.split("<a>")[0], tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);


                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("commodity_detail_source", "列表");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getSource());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("mHome", mHome);
                jsonObject.addProperty("author_name", item.getCreator());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");


                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));
            } else {
                String channelId = "";
                String channelName = mHome;

                // As in the other overloads, mHome without <a> stays whole as the channel name
                // with an empty id.
                if (mHome != null && mHome.contains("<a>")) {
                    channelId = mHome.split("<a>")[1];
                    channelName = mHome.split("<a>")[0];
                }
                // This debug line shows the split result before it is used, which helps check how
                // an mHome value was parsed.
                LogUtil.d("channelId = " + channelId + "---channelName = " + channelName);
                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    tags = new String[0];
                }

                commodityDetail("列表", item.getId(), item.getTitle(), "", item.getSource(), type, item.getCreator(), TimeUtil.toDate(item.getCreateTime()), channelId, channelName, tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("commodity_detail_source", "列表");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getSource());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("mHome", mHome);
                jsonObject.addProperty("author_name", item.getCreator());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");


                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));
            }
        }
    }


    /**
     * Mirrors the four-argument NewsDetailBean overload using topic getters: getTopicTitle is the
     * name, getNewsFrom the supplier and getNewsAuthor the author. Every branch reads counts from
     * getMcn() without a null check.
     */
    public static void detailStatics(TopicDetailBean item, String from, String mHome, String type) {
        if (ProjectApplication.smcicLogger != null) {
            String[] tags;
            if (TextUtils.equals("fromSearch", from)) {
                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    tags = new String[0];
                }

                commodityDetail("搜索", item.getId(), item.getTopicTitle(), "", item.getNewsFrom(), type, item.getNewsAuthor(), TimeUtil.toDate(item.getCreateTime()), "", mHome, tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);

                JsonObject jsonObject = new JsonObject();

                // Here the record's source is set to the list label, while commodityDetail above
                // received the search label, so the two CommodityDetail records for one search
                // view differ in this field.
                jsonObject.addProperty("commodity_detail_source", "列表");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTopicTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getNewsFrom());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("author_name", item.getNewsAuthor());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("mHome", mHome);
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");

                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));

            } else if (TextUtils.equals("头条<a>1", mHome)) {

                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    // The extra Chinese tag is appended before conversion, as in the news
                    // overloads; without tags the array holds only that tag.
                    item.getMcn().getTagsAndroid().add("首屏");
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    List<String> tagList = new ArrayList<>();
                    tagList.add("首屏");
                    tags = tagList.toArray(new String[0]);
                }

                // mHome is exactly 头条<a>1 here, so the split yields id 1 and name 头条.
                commodityDetail("列表", item.getId(), item.getTopicTitle(), "", item.getNewsFrom(), type, item.getNewsAuthor(), TimeUtil.toDate(item.getCreateTime()), mHome.split("<a>")[1], mHome.split("<a>")[0], tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);


                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("commodity_detail_source", "列表");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTopicTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getNewsFrom());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("author_name", item.getNewsAuthor());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("mHome", mHome);
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");
                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));
            } else {
                String channelId = "";
                String channelName = mHome;

                // A value with <a> is split into name and id; otherwise the whole string is the
                // name and the id stays empty.
                if (mHome != null && mHome.contains("<a>")) {
                    channelId = mHome.split("<a>")[1];
                    channelName = mHome.split("<a>")[0];
                }
                if (item.getMcn() != null && item.getMcn().getTagsAndroid() != null) {
                    tags = item.getMcn().getTagsAndroid().toArray(new String[0]);
                } else {
                    tags = new String[0];
                }

                // The parsed id and name reach commodityDetail, while the record below still sends
                // an empty channel_id and the unsplit mHome.
                commodityDetail("列表", item.getId(), item.getTopicTitle(), "", item.getNewsFrom(), type, item.getNewsAuthor(), TimeUtil.toDate(item.getCreateTime()), channelId, channelName, tags, 0, item.getShareUrl(), item.getMcn().getCollectNum(), item.getMcn().getCommentNum(), 0, 0);

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("commodity_detail_source", "列表");
                jsonObject.addProperty("commodity_id", item.getId());
                jsonObject.addProperty("commodity_name", item.getTopicTitle());
                jsonObject.addProperty("supplier_id", "");
                jsonObject.addProperty("supplier_name", item.getNewsFrom());
                jsonObject.addProperty("content_type_name", "图文");
                jsonObject.addProperty("author_name", item.getNewsAuthor());
                jsonObject.addProperty("publish_time", item.getCreateTime());
                jsonObject.addProperty("channel_id", "");
                jsonObject.addProperty("mHome", mHome);
                jsonObject.addProperty("link" , item.getShareUrl());
                jsonObject.addProperty("comment_count", item.getMcn().getCommentNum());
                jsonObject.addProperty("collect_count", item.getmCollectNum());
                jsonObject.addProperty("share_count", "");
                execup(new AddGather(jsonObject.toString(),"CommodityDetail"));
            }
        }
    }

    public static void detailCollect(String id, String title, String mHome, boolean status) {
        if (ProjectApplication.smcicLogger != null) {
            // The name starts as the whole mHome, so a null or unsplit value becomes the channel
            // name as is.
            String channelId = "", name = mHome;

            if (mHome != null && mHome.contains("<a>")) {
                channelId = mHome.split("<a>")[1];
                name = mHome.split("<a>")[0];
            }

            LogUtil.d("name = " + title + "---channel name =" + name + "---" + mHome);

            // Calls the logger's Collect directly instead of going through collect(), so the
            // gather record below uses isCollect where collect() uses status.
            ProjectApplication.smcicLogger.Content().Collect(id, title, channelId, name, status);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("commodity_id", id);
            jsonObject.addProperty("commodity_name",title);
            jsonObject.addProperty("channel_id", channelId);
            jsonObject.addProperty("channel_name", name);
            jsonObject.addProperty("isCollect", status);
            execup(new AddGather(jsonObject.toString(),"Collect"));
        }
    }

    public static void detailComment(String id, String title, String mHome) {
        if (ProjectApplication.smcicLogger != null) {
            String channelId = "";
            // mHome is overwritten with its name part, so both the logger and the record below
            // receive only the channel name. For example, Sports<a>3 becomes id 3 and name Sports.
            if (mHome != null && mHome.contains("<a>")) {
                channelId = mHome.split("<a>")[1];
                mHome = mHome.split("<a>")[0];
            }
            // Only the name and id extracted above reach the logger; the unsplit mHome is not
            // recorded for comments.
            ProjectApplication.smcicLogger.Content().Comment(id, title, channelId, mHome);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("commodity_id", id);
            jsonObject.addProperty("commodity_name", title);
            jsonObject.addProperty("channel_id", channelId);
            jsonObject.addProperty("channel_name", mHome);
            execup(new AddGather(jsonObject.toString(),"Comment"));
        }
    }

    public static void detailShare(String id, String title, String mHome, String type) {
        if (ProjectApplication.smcicLogger != null) {
            String channelId = "";
            // After splitting, mHome holds only the channel name, which becomes share()'s
            // channelName argument.
            if (mHome != null && mHome.contains("<a>")) {
                channelId = mHome.split("<a>")[1];
                mHome = mHome.split("<a>")[0];
            }

            // Delegates to share(), so one call produces the logger event, a Share record with
            // is_success true and a Umeng SHARE_EVENT. All of this happens only when the logger is
            // set, although share() alone would send the record without it.
            share(id, title, channelId, mHome, type);
        }
    }

    public static void detailShareClick(String id, String title, String mHome) {
        if (ProjectApplication.smcicLogger != null) {
            String channelId = "";
            // Same split as detailShare: the id is the text after <a> and mHome is reduced to the
            // part before it.
            if (mHome != null && mHome.contains("<a>")) {
                channelId = mHome.split("<a>")[1];
                mHome = mHome.split("<a>")[0];
            }
            // Delegates to shareClick(), which adds no Umeng event; nothing is sent when the
            // logger is null.
            shareClick(id, title, channelId, mHome);
        }
    }

    public static void detailSupport(String id, String title, String mHome, String typeSupport, boolean status) {
        if (ProjectApplication.smcicLogger != null) {

            String channelId = "";
            // After this split, the channel id and name are passed to support() as separate
            // values.
            if (mHome != null && mHome.contains("<a>")) {
                channelId = mHome.split("<a>")[1];
                mHome = mHome.split("<a>")[0];
            }

            // typeSupport becomes support()'s showType, reaching content_show_type in the record.
            // So one call yields the logger event, a Support record and a Umeng PRAISE_EVENT whose
            // channel entries use the split id.
            support(id, title, typeSupport, channelId, mHome, status);
        }
    }
}
