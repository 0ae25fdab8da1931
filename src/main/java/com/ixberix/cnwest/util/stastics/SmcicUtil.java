/*
 * Reports user actions and content views from the app to a shared analytics logger, and sends some
 * events to Umeng's MobclickAgent as well. The logger is fetched once into a static field when the
 * class loads, and each method checks it for null before calling it. commodityDetail, share,
 * support and mediaSupport send their MobclickAgent event whether or not the logger exists.
 * LiveInOut sends its MobclickAgent event whenever queryAction is true. The detailStatics
 * overloads turn news, hot-topic and topic beans into one commodityDetail call. The detail*
 * helpers split a "column<a>subcolumn" string into its two parts before they report.
 */
package com.ixberix.cnwest.util.stastics;

import android.content.Context;
import android.text.TextUtils;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailBean;
import com.ixberix.cnwest.bean.TopicDetailBean;
import com.ixberix.cnwest.bean.UserBean;
import com.obvalio.sxlogkit.pb.LiveInOutProto;
import com.obvalio.sxlogkit.reporter.SmcicLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.TimeUtil;

public class SmcicUtil {

    /**
     * Shared by every method in the class and read at call time, not cached. It is public and
     * non-final, so other code can replace it after class loading. Every logger call is skipped
     * while it is null.
     */
    public static SmcicLogger smcicLogger;

    static {
        // Runs once, when the class is first initialized. If the application has no logger
        // instance at that moment, the field stays null until something assigns it.
        smcicLogger = ProjectApplication.SmcicInstance();
    }

    /**
     * APP启动
     */
    public static void appStart() {
        // Every method uses this guard, so the method quietly does nothing when no logger is set
        // and never throws on that account.
        if (smcicLogger != null) {
            // Both flags are fixed here, so callers cannot choose other values for this start
            // event.
            smcicLogger.Systematic().AppStart(true, false);
        }
    }

    /**
     * 直播评论
     * 根据liveId userId评论内容
     *
     * @param liveId
     * @param userId
     * @param comment
     */
    public static void liveComment(String liveId, String userId,
                                   String comment) {
        if (smcicLogger != null) {
            smcicLogger.Live().LiveComment(liveId, userId, comment);
        }
    }

    /**
     * APP关闭
     */
    public static void appEnd() {
        if (smcicLogger != null) {
            // The end event always carries the fixed tag "main".
            smcicLogger.Systematic().AppEnd("main");
        }
    }

    /**
     * 进入页面请求
     *
     * @param pageID        页码id
     * @param pageTitle     页码标题
     * @param pageSource    推荐来源
     * @param isInner       是否为内部链接
     */
    public static void appViewScreen(String pageID, String pageTitle, String pageSource, boolean isInner) {
        if (smcicLogger != null) {
            // Delegates with an empty page service id. Apart from that, this overload behaves the
            // same as the five-argument one.
            smcicLogger.Systematic().AppViewScreen(pageID, pageTitle, pageSource, "", isInner);
        }
    }

    /**
     * 进入页面请求
     *
     * @param pageID        页码id
     * @param pageTitle     页码标题
     * @param pageSource    推荐来源
     * @param pageServiceID 对应的服务Id
     * @param isInner       是否为内部链接
     */
    public static void appViewScreen(String pageID, String pageTitle, String pageSource, String pageServiceID, boolean isInner) {
        if (smcicLogger != null) {
            smcicLogger.Systematic().AppViewScreen(pageID, pageTitle, pageSource, pageServiceID, isInner);
        }
    }

    /**
     * 关注
     * 根据objId，关注/取消关注
     *
     * @param objId    关注对象Id
     * @param objName  关注对象姓名
     * @param isFollow 是否关注，true-关注，false-取消
     */
    public static void follow(String objId, String objName, boolean isFollow) {
        if (smcicLogger != null) {
            // The third argument is a fixed category label, so every follow or unfollow reported
            // here falls under that one category.
            smcicLogger.Content().Follow(objId, objName, "陕西号", isFollow);
        }
    }

    /**
     * 发布稿件
     * 根据作者id作者名称发布内容
     *
     * @param authorId
     * @param authorName
     */
    public static void publishManuScript(String authorId, String authorName) {
        if (smcicLogger != null) {
            // Only the author id (second slot) and author name (last slot) come from the caller.
            // The other slots are empty strings plus a fixed source label.
            smcicLogger.User().PublishManuScript("", authorId, "", "", "",
                    "民生热线投稿", authorName);
        }
    }

    public static void appClick(String resId) {
        if (smcicLogger != null) {
            smcicLogger.Interactive().AppClick(resId);
        }
    }

    /**
     * 注册
     * 根据注册途径queryFrom，注册对象类型objType，注册对象id 
     * 注册对象地址objUrl，业务id queryResultCode是否成功
     *
     * @param objId
     * @param objUrl
     */
    public static void register(String objId, String objUrl) {
        if (smcicLogger != null) {
            // The success flag is fixed to true and the last two fields are empty strings, so this
            // reports every registration as successful.
            smcicLogger.Interactive().User().Register(objId, objUrl, true,
                    "", "");
        }
    }

    /**
     * 登录
     * 登录方式queryFrom, 登录对象类型loginObjType, 登录对象标识loginObjId
     * 登录对象注册商或地址loginObjAddr, 登录结果queryResultCode, 前置Id及其类型preId,preIdType,
     * 注册业务queryBusiness,登录设备deviceInfo
     *
     * @param queryFrom
     * @param loginObjId
     * @param bLogin
     */
    public static void login(String queryFrom, String loginObjId, boolean bLogin) {
        if (smcicLogger != null) {
            // The logger takes the login object id first and queryFrom second, which is the
            // reverse of this method's parameter order. Unlike the four-argument overload, this
            // one passes true and an empty result code.
            smcicLogger.User().Login(loginObjId, queryFrom, bLogin, true, "");
        }
    }

    /**
     * 登录
     * 登录方式queryFrom, 登录对象类型loginObjType, 登录对象标识loginObjId
     * 登录对象注册商或地址loginObjAddr, 登录结果queryResultCode, 前置Id及其类型preId,preIdType,
     * 注册业务queryBusiness,登录设备deviceInfo
     *
     * @param queryFrom
     * @param loginObjId
     * @param bLogin
     * @param resultCode
     */
    public static void login(String queryFrom, String loginObjId,
                             boolean bLogin, String resultCode) {
        if (smcicLogger != null) {
            // Same argument order as the three-argument overload, but it passes false and forwards
            // the caller's result code.
            smcicLogger.User().Login(loginObjId, queryFrom, bLogin, false,
                    resultCode);
        }
    }

    /**
     * 设置用户信息
     *
     * @param context
     */
    public static void setUserInfo(Context context) {
        if (smcicLogger != null) {
            // Call only when a user is signed in. The returned user is dereferenced without a null
            // check, so a null user would throw NullPointerException.
            UserBean user = ProjectApplication.getCurrentUser();
            // Forwards id, nickname, sex, phone and email. The fifth argument is null and the
            // other slots are empty strings.
            smcicLogger.Systematic().SetUserInfo(context, user.getUserId(), user.getNickName(), user.getSex(), null, "",
                    "", "", user.getPhoneNum(), user.getEmail(), "");
        }
    }

    /**
     * 清除用户信息
     *
     * @param context
     */
    public static void cleanUserInfo(Context context) {
        if (smcicLogger != null) {
            // Clears the user data that setUserInfo set on the logger. Like every other logger
            // call here, it is skipped when the logger is null.
            smcicLogger.Systematic().cleanUserInfo(context);
        }
    }

    /**
     * 搜索请求统计
     * 搜索的关键字list queryKeywordTypeDetail,搜索方式queryAction
     * 搜索设备queryDevice,搜索场合queryScenes, 搜索的结果总数queryTotalNum
     *
     * @param queryKeywordTypeDetail
     * @param queryKeywordTypeContent
     * @param queryResultCode
     * @param queryAction
     * @param queryTotalNum
     * @param queryFrom
     */
    public static void searchRequest(
            String[] queryKeywordTypeDetail,
            String[] queryKeywordTypeContent, boolean queryResultCode,
            boolean queryAction, int queryTotalNum, String[] queryFrom) {
        if (smcicLogger != null) {
            // Passes all six arguments straight through, in the same order.
            smcicLogger.Search().SearchRequest(queryKeywordTypeDetail,
                    queryKeywordTypeContent, queryResultCode, queryAction,
                    queryTotalNum, queryFrom);
        }
    }

    /**
     * 搜索结果统计
     * 搜索关键字queryKeyword, 用户搜索结果点击的结果在列表中的位置queryRank,
     * 点击的资源ID queryResourceId点击的资源类型queryResourceType
     *
     * @param queryKeywordTypeDetail
     * @param queryKeywordTypeContent
     * @param queryResultPosition
     * @param queryResultId
     * @param queryResultName
     */
    public static void searchResultClick(String queryKeywordTypeDetail,
                                         String[] queryKeywordTypeContent, int queryResultPosition,
                                         String queryResultId, String queryResultName) {
        if (smcicLogger != null) {
            // A plain pass-through. Keyword detail is a single string here, but keyword content
            // stays an array.
            smcicLogger.Search().SearchResultClick(queryKeywordTypeDetail,
                    queryKeywordTypeContent, queryResultPosition, queryResultId,
                    queryResultName);
        }
    }

    /**
     * Banner点击
     * BannerID：bannerId,标题：title,类型：type,访问URL：visitUrl,来源、主题、栏目等：
     * position,顺序：rank
     *
     * @param bannerId
     * @param title
     * @param type
     * @param visitUrl
     * @param position
     * @param rank
     */
    public static void bannerClick(String bannerId, String title, String type,
                                   String visitUrl, String position, int rank) {
        if (smcicLogger != null) {
            // A plain pass-through. The rank keeps the caller's value unchanged.
            smcicLogger.Content().BannerClick(bannerId, title, type, visitUrl,
                    position, rank);
        }
    }

    /**
     * 详情页访问统计
     * type：类型,articleId：文章ID articleTitle：文章标题
     *
     * @param type
     * @param articleId
     * @param articleTitle
     * @param articleSource
     * @param articleSubSource
     * @param free
     * @param articleDeadLine
     * @param articleCreateTime
     * @param articleAddr
     * @param keyWords
     * @param sections
     * @param rank
     * @param sourceUrl
     * @param follows
     * @param shares
     * @param collects
     * @param useDeviceId
     */
    public static void commodityDetail(String type, String articleId,
                                       String articleTitle, String articleSource,
                                       String articleSubSource, String free, String articleDeadLine,
                                       Date articleCreateTime, String articleAddr, String keyWords,
                                       String[] sections, int rank, String sourceUrl, int follows,
                                       int shares, int collects, int useDeviceId) {
        // Forwards all seventeen arguments in order and adds three trailing empty strings.
        if (smcicLogger != null) {
            smcicLogger.Content()
                    .CommodityDetail(type, articleId, articleTitle,
                            articleSource, articleSubSource, free,
                            articleDeadLine, articleCreateTime, articleAddr,
                            keyWords, sections, rank, sourceUrl, follows,
                            shares, collects, useDeviceId, "", "", "");
        }
        // This MobclickAgent part runs even when the logger is null. Callers that go through
        // detailStatics only reach it when the logger is set, because detailStatics checks the
        // logger first.
        LogUtil.d("调用详情页的访问事件 MobclickAgent");
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("article_id", articleId);
        mapData.put("article_title", articleTitle);
        mapData.put("app_name", "起点新闻极速版Android");
        mapData.put("app_id", "qidianxinwen_simple");
        // Both channel fields come from articleAddr. detailStatics puts the sub-column there, so
        // "A<a>B" gives channel_id and channel_name "B", and a search visit gives "".
        mapData.put("channel_id", articleAddr);
        mapData.put("channel_name", articleAddr);
        // Sent as a "VISIT_EVENT" with the application instance as context. The fixed app name and
        // id go in every map.
        MobclickAgent.onEventObject(ProjectApplication.getInstance(), "VISIT_EVENT", mapData);
    }

    /**
     * 广播电视
     *
     * @param objId         节目标识
     * @param streamQuality
     * @param streamType
     * @param streamUrl
     * @param objType
     * @param objName       节目名称
     * @param liveType      直播类型
     * @param channelId     栏目id
     * @param channelName   栏目名称
     * @param queryAction   观看动作，为true时同时上报友盟访问事件
     */
    public static void LiveInOut(String objId, String streamQuality, String streamType,
                                 String streamUrl, String objType, String objName,
                                 LiveInOutProto.LiveType liveType, String channelId, String channelName,
                                 boolean queryAction) {
        if (smcicLogger != null) {
            // Only objId, streamQuality, streamType, objName, liveType, channelId, channelName and
            // queryAction come from the caller. The rest are fixed: false, a one-element array
            // holding an empty string, and three empty strings.
            smcicLogger.Live().LiveInOut(objId, streamQuality, streamType, objName, false,
                    liveType, new String[]{""}, channelId, channelName, queryAction, "", "", "");
        }
        // The visit event depends only on queryAction, not on the logger. With queryAction false,
        // nothing reaches MobclickAgent.
        if (queryAction) {
            LogUtil.d("调用广播电视的访问事件 MobclickAgent");
            Map<String, Object> mapData = new HashMap<String, Object>();
            mapData.put("article_id", objId);
            mapData.put("article_title", objName);
            mapData.put("app_name", "起点新闻极速版Android");
            mapData.put("app_id", "qidianxinwen_simple");
            mapData.put("channel_id", channelId);
            mapData.put("channel_name", channelName);
            MobclickAgent.onEventObject(ProjectApplication.getInstance(), "VISIT_EVENT", mapData);
        }
    }

    /**
     * 采集内容收藏事件统计
     * 根据objId，objName，某一类型，是否收藏
     *
     * @param objId         内容ID
     * @param objName       内容名称
     * @param feature       所属资源id
     * @param mediaName     所属媒体名称
     * @param articleIsDeal 是否收藏
     */
    public static void collect(String objId, String objName, String feature, String mediaName, boolean articleIsDeal) {
        if (smcicLogger != null) {
            // A plain pass-through. articleIsDeal fills the final boolean slot, which the javadoc
            // above describes as collect versus uncollect.
            smcicLogger.Content().Collect(objId, objName, feature, mediaName, articleIsDeal);
        }
    }

    /**
     * 采集内容评论事件统计 根据objId，objName，某一类型
     *
     * @param objId   内容ID
     * @param objName 内容名称
     * @param feature 内容所属内置栏目
     * @param media   所属媒体名称
     */
    public static void comment(String objId, String objName, String feature,
                               String media) {
        if (smcicLogger != null) {
            // A plain pass-through of the four content fields.
            smcicLogger.Content().Comment(objId, objName, feature, media);
        }
    }

    /**
     * 分享成功
     *
     * @param featureId    资源Id
     * @param featureTitle 资源名称
     * @param feature      所属内置栏目
     * @param mediaName    所属媒体名称
     * @param shareType    分享类型
     */
    public static void share(String featureId, String featureTitle,
                             String feature, String mediaName, String shareType) {
        if (smcicLogger != null) {
            // The last flag is fixed to true, so every call reports a share that succeeded.
            smcicLogger.Content().Share(featureId, featureTitle,
                    feature, mediaName, shareType, true);
        }
        // The "SHARE_EVENT" goes out even without a logger. The channel fields both hold the
        // feature value.
        LogUtil.d("调用分享的访问事件 MobclickAgent");
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("article_id", featureId);
        mapData.put("article_title", featureTitle);
        mapData.put("app_name", "起点新闻极速版Android");
        mapData.put("app_id", "qidianxinwen_simple");
        mapData.put("channel_id", feature);
        mapData.put("channel_name", feature);
        MobclickAgent.onEventObject(ProjectApplication.getInstance(), "SHARE_EVENT", mapData);
    }

    /**
     * 分享点击
     *
     * @param featureId    资源Id
     * @param featureTitle 资源名称
     * @param shareType    分享类型
     * @param mediaName    所属媒体名称
     */
    public static void shareClick(String featureId, String featureTitle,
                                  String shareType, String mediaName) {
        if (smcicLogger != null) {
            // A plain pass-through with no MobclickAgent event, unlike share.
            smcicLogger.Content().ShareClick(featureId, featureTitle,
                    shareType, mediaName);
        }
    }

    /**
     * 新用户绑定手机
     *
     * @param id
     * @param phoneNum
     * @param gsh
     */
    public static void bindPhone(String id, String phoneNum, String gsh) {
        if (smcicLogger != null) {
            // Passes the three values through in the same order.
            smcicLogger.User().BindPhone(id, phoneNum, gsh);
        }
    }

    /**
     * push消息展示统计
     *
     * @param pushId
     * @param pushTitle
     * @param pushType
     * @param pushKeyword
     */
    public static void pushShow(String pushId, String pushTitle,
                                String pushType, String pushKeyword) {
        if (smcicLogger != null) {
            // The four trailing fields are always empty strings.
            smcicLogger.Interactive().PushShow(pushId, pushTitle, pushType,
                    pushKeyword, "", "", "", "");
        }
    }

    /**
     * push消息点击统计
     *
     * @param pushId
     * @param pushTitle
     * @param pushType
     * @param pushKeyword
     */
    public static void pushClick(String pushId, String pushTitle,
                                 String pushType, String pushKeyword) {
        if (smcicLogger != null) {
            // Mirrors pushShow: the same four trailing empty strings, but a click event instead of
            // a show event.
            smcicLogger.Interactive().PushClick(pushId, pushTitle, pushType,
                    pushKeyword, "", "", "", "");
        }
    }

    /**
     * 点赞统计（文章页）
     *
     * @param featureId    资源id
     * @param featureTitle 内容名称
     * @param featureType  资源类型
     * @param feature      所属内置栏目
     * @param mediaName    所属媒体名称
     * @param isSupported  是否点赞 true-点赞，false-取消
     */
    public static void support(String featureId, String featureTitle,
                               String featureType, String feature, String mediaName,
                               boolean isSupported) {
        if (smcicLogger != null) {
            // The two leading labels are fixed to the main-content/article-page pair. mediaSupport
            // uses the list/video-list pair instead.
            smcicLogger.Content().Support("主内容", "文章页", featureId,
                    featureTitle, featureType, feature, mediaName, isSupported);
        }
        // isSupported is not added to the map, so likes and unlikes send the same "PRAISE_EVENT"
        // to MobclickAgent, with or without a logger.
        LogUtil.d("调用点赞事件 MobclickAgent");
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("article_id", featureId);
        mapData.put("article_title", featureTitle);
        mapData.put("app_name", "起点新闻极速版Android");
        mapData.put("app_id", "qidianxinwen_simple");
        mapData.put("channel_id", feature);
        mapData.put("channel_name", feature);
        MobclickAgent.onEventObject(ProjectApplication.getInstance(), "PRAISE_EVENT", mapData);
    }

    /**
     * 点赞统计（视频列表）
     *
     * @param featureId    资源id
     * @param featureTitle 内容名称
     * @param featureType  资源类型
     * @param feature      所属内置栏目
     * @param mediaName    所属媒体名称
     * @param isSupported  是否点赞 true-点赞，false-取消
     */
    public static void mediaSupport(String featureId, String featureTitle,
                                    String featureType, String feature, String mediaName,
                                    boolean isSupported) {
        if (smcicLogger != null) {
            // Only the two leading labels differ from support. The MobclickAgent praise event is
            // built the same way.
            smcicLogger.Content().Support("列表", "视频列表", featureId,
                    featureTitle, featureType, feature, mediaName, isSupported);
        }
        LogUtil.d("调用点赞事件 MobclickAgent");
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("article_id", featureId);
        mapData.put("article_title", featureTitle);
        mapData.put("app_name", "起点新闻极速版Android");
        mapData.put("app_id", "qidianxinwen_simple");
        mapData.put("channel_id", feature);
        mapData.put("channel_name", feature);
        MobclickAgent.onEventObject(ProjectApplication.getInstance(), "PRAISE_EVENT", mapData);
    }

    /**
     * 视频播放统计
     *
     * @param mediaId       所属媒体ID
     * @param mediaName     所属媒体名称
     * @param videoId       视频id
     * @param videoDuration 视频时长
     * @param quality
     * @param uploadtime    视频上传时间
     * @param isZhishu
     * @param isScreen      是否全屏
     */
    public static void videoPlay(String mediaId, String mediaName,
                                 String videoId, int videoDuration, int quality,
                                 Date uploadtime, boolean isZhishu, boolean isScreen) {
        if (smcicLogger != null) {
            // The play mode is a fixed label. The caller's duration, fullscreen flag, upload time
            // and isZhishu are forwarded. The other numeric slots are 0, and the string slots are
            // empty, including an empty array.
            smcicLogger.Content().VideoPlay(mediaId, "主动播放", mediaName,
                    videoId, "", "", videoDuration, isScreen, 0,
                    new String[]{}, "", uploadtime, 0, 0, 0, 0, 0,
                    isZhishu, "", "", "");
        }
    }

    /**
     * 视频播放统计（非全屏）
     *
     * @param mediaId       所属媒体ID
     * @param mediaName     所属媒体名称
     * @param videoId       视频id
     * @param videoDuration 视频时长
     * @param quality
     * @param uploadtime    视频上传时间
     * @param isZhishu
     */
    public static void videoPlay(String mediaId, String mediaName,
                                 String videoId, int videoDuration, int quality,
                                 Date uploadtime, boolean isZhishu) {
        if (smcicLogger != null) {
            // Same call as the eight-argument overload, but fullscreen is fixed to false.
            smcicLogger.Content().VideoPlay(mediaId, "主动播放", mediaName,
                    videoId, "", "", videoDuration, false, 0,
                    new String[]{}, "", uploadtime, 0, 0, 0, 0, 0,
                    isZhishu, "", "", "");
        }
    }

    /**
     * 精确统计
     *
     * @param data       数据
     * @param fromType   来源标识，"fromSearch"表示来自搜索
     * @param columnInfo 栏目信息
     */
    public static void detailStatics(NewsDetailBean data, String fromType,
                                     String columnInfo) {
        // The whole body sits inside the logger check. So when the logger is null, commodityDetail
        // is never reached and its MobclickAgent visit event is not sent either.
        if (smcicLogger != null) {
            // Search visits keep columnInfo whole as the keywords field and send an empty address.
            // Because of that, the MobclickAgent channel fields end up empty.
            if (TextUtils.equals("fromSearch", fromType)) {
                // Tags default to an empty array when the bean has no mcn data or no tag list. The
                // collect and comment counts default to 0 in the same case.
                String[] tags = data.getMcn() == null || data.getMcn().getTagsAndroid() == null ? new String[]{}
                        : data.getMcn().getTagsAndroid()
                        .toArray(new String[]{});
                SmcicUtil.commodityDetail("搜索", data.getId(),
                        data.getTitle(), "",
                        data.getSource(), "图文",
                        data.getCreator(), TimeUtil.toDate(data.getCreateTime()), "", columnInfo,
                        tags, 0,
                        data.getShareUrl(),
                        data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                        data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                        0);
            } else {
                // Matches only the exact string "头条<a>1". A null or any other columnInfo goes to
                // the general branch.
                if (TextUtils.equals("头条<a>1", columnInfo)) {
                    String[] tags = null;
                    if (data.getMcn() != null && data.getMcn().getTagsAndroid() != null) {
                        // The extra "首屏" tag is appended to the list from getTagsAndroid() before
                        // it becomes an array. Without tags, it becomes the only tag.
                        data.getMcn().getTagsAndroid().add("首屏");
                        tags = data.getMcn().getTagsAndroid()
                                .toArray(new String[]{});
                    } else {
                        List<String> strings = new ArrayList<String>();
                        strings.add("首屏");
                        tags = strings
                                .toArray(new String[]{});
                    }
                    // For "头条<a>1", the split yields "1" as the address/sub-column and "头条" as the
                    // keywords/column. So MobclickAgent receives "1" as the channel.
                    SmcicUtil.commodityDetail("列表", data.getId(),
                            data.getTitle(), "",
                            data.getSource(), "图文",
                            data.getCreator(), TimeUtil.toDate(data.getCreateTime()),
                            columnInfo.split("<a>")[1],
                            columnInfo.split("<a>")[0],
                            tags,
                            0, data.getShareUrl(),
                            data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                            data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                            0);
                } else {
                    // The sub-column stays "" unless "<a>" is present. A null columnInfo skips the
                    // split and is passed on as null.
                    String subCloumn = "";
                    if (columnInfo != null && columnInfo.contains("<a>")) {
                        subCloumn = columnInfo.split("<a>")[1];
                        columnInfo = columnInfo.split("<a>")[0];
                    }
                    String[] tags = data.getMcn() == null || data.getMcn().getTagsAndroid() == null ? new String[]{}
                            : data.getMcn().getTagsAndroid()
                            .toArray(new String[]{});
                    // The sub-column fills the address slot and the column fills the keywords
                    // slot. The collect count goes into the follows slot and the comment count
                    // into the shares slot.
                    SmcicUtil.commodityDetail("列表", data.getId(),
                            data.getTitle(), "",
                            data.getSource(), "图文",
                            data.getCreator(), TimeUtil.toDate(data.getCreateTime()), subCloumn, columnInfo,
                            tags, 0,
                            data.getShareUrl(),
                            data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                            data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                            0);
                }
            }
        }
    }

    /**
     * 热点话题详情页 统计
     *
     * @param data
     * @param box
     * @param detailTypeStatics
     */
    public static void detailStatics(NewsHotDetailBean data, String box, String detailTypeStatics) {
        // Hot-topic visits are always reported as list visits with no tags. The box value fills
        // the keywords slot, and the address slot stays empty.
        if (smcicLogger != null) {
            String[] tags = new String[]{};
            // Prefixing "" turns whatever getId() returns into a String. The article, and its
            // author, must be non-null, since they are dereferenced without checks. The follows
            // slot gets 0 and the shares slot gets the bean's comment count.
            SmcicUtil.commodityDetail("列表", "" + data.getArticle()
                            .getId(), data.getArticle()
                            .getTitle(), "", data.getArticle()
                            .getSource(),
                    detailTypeStatics,
                    data.getArticle().getAuthor().getName(),
                    TimeUtil.toDate(data.getArticle().getPubTime()),
                    "", box,
                    tags,
                    0, data.getArticle().getShareUrl(), 0,
                    data.getCommentNum(), 0,
                    0);
        }
    }


    /**
     * 精确统计
     *
     * @param data           数据
     * @param fromType       来源标识，"fromSearch"表示来自搜索
     * @param columnInfo     栏目信息
     * @param detailTypeDeci
     */
    public static void detailStatics(NewsDetailBean data, String fromType, String columnInfo, String detailTypeDeci) {
        // Same branching and splitting as the three-argument overload. The only difference is that
        // the caller's detailTypeDeci replaces the fixed "图文" type.
        if (smcicLogger != null) {
            if (TextUtils.equals("fromSearch", fromType)) {
                String[] tags = data.getMcn() == null || data.getMcn().getTagsAndroid() == null ? new String[]{}
                        : data.getMcn().getTagsAndroid()
                        .toArray(new String[]{});
                SmcicUtil.commodityDetail("搜索", data.getId(),
                        data.getTitle(), "",
                        data.getSource(), detailTypeDeci,
                        data.getCreator(), TimeUtil.toDate(data.getCreateTime()), "", columnInfo,
                        tags, 0,
                        data.getShareUrl(),
                        data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                        data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                        0);
            } else {
                // Same exact-match check as the first overload. The "首屏" tag is added in the same
                // way.
                if (TextUtils.equals("头条<a>1", columnInfo)) {
                    String[] tags = null;
                    if (data.getMcn() != null && data.getMcn().getTagsAndroid() != null) {
                        data.getMcn().getTagsAndroid().add("首屏");
                        tags = data.getMcn().getTagsAndroid()
                                .toArray(new String[]{});
                    } else {
                        List<String> strings = new ArrayList<String>();
                        strings.add("首屏");
                        tags = strings
                                .toArray(new String[]{});
                    }
                    SmcicUtil.commodityDetail("列表", data.getId(),
                            data.getTitle(), "",
                            data.getSource(), detailTypeDeci,
                            data.getCreator(), TimeUtil.toDate(data.getCreateTime()),
                            columnInfo.split("<a>")[1],
                            columnInfo.split("<a>")[0],
                            tags,
                            0, data.getShareUrl(),
                            data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                            data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                            0);
                } else {
                    // Splits "A<a>B" into sub-column "B" and column "A". Without "<a>", the
                    // sub-column is "" and columnInfo stays as given.
                    String subCloumn = "";
                    if (columnInfo != null && columnInfo.contains("<a>")) {
                        subCloumn = columnInfo.split("<a>")[1];
                        columnInfo = columnInfo.split("<a>")[0];
                    }
                    String[] tags = data.getMcn() == null || data.getMcn().getTagsAndroid() == null ? new String[]{}
                            : data.getMcn().getTagsAndroid()
                            .toArray(new String[]{});
                    SmcicUtil.commodityDetail("列表", data.getId(),
                            data.getTitle(), "",
                            data.getSource(), detailTypeDeci,
                            data.getCreator(), TimeUtil.toDate(data.getCreateTime()), subCloumn, columnInfo,
                            tags, 0,
                            data.getShareUrl(),
                            data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                            data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                            0);
                }
            }
        }
    }

    /**
     * 专题 精准统计
     *
     * @param data
     * @param fromType       来源标识，"fromSearch"表示来自搜索
     * @param columnInfo     栏目信息
     * @param detailTypeDeci
     */
    public static void detailStatics(TopicDetailBean data, String fromType,
                                     String columnInfo, String detailTypeDeci) {
        // Same flow as the NewsDetailBean overloads, but it reads the topic title, the news source
        // and the news author from the topic bean.
        if (smcicLogger != null) {
            // Here the search path builds its tags with an explicit if/else, but the outcome
            // matches the other overloads: the tag list as an array, or an empty array.
            if (TextUtils.equals("fromSearch", fromType)) {
                String[] tags = null;
                if (data.getMcn() != null && data.getMcn().getTagsAndroid() != null) {
                    tags = data.getMcn().getTagsAndroid()
                            .toArray(new String[]{});
                } else {
                    tags = new String[]{};
                }
                SmcicUtil.commodityDetail("搜索", data.getId(),
                        data.getTopicTitle(), "",
                        data.getNewsFrom(), detailTypeDeci,
                        data.getNewsAuthor(), TimeUtil.toDate(data.getCreateTime()), "", columnInfo,
                        tags, 0,
                        data.getShareUrl(),
                        data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                        data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                        0);
            } else {
                // A headline topic gets the same "首屏" tag and the same split of "头条<a>1".
                if (TextUtils.equals("头条<a>1", columnInfo)) {
                    String[] tags = null;
                    if (data.getMcn() != null && data.getMcn().getTagsAndroid() != null) {
                        data.getMcn().getTagsAndroid().add("首屏");
                        tags = data.getMcn().getTagsAndroid()
                                .toArray(new String[]{});
                    } else {
                        List<String> strings = new ArrayList<String>();
                        strings.add("首屏");
                        tags = strings
                                .toArray(new String[]{});
                    }
                    SmcicUtil.commodityDetail("列表", data.getId(),
                            data.getTopicTitle(), "",
                            data.getNewsFrom(), detailTypeDeci,
                            data.getNewsAuthor(), TimeUtil.toDate(data.getCreateTime()),
                            columnInfo.split("<a>")[1],
                            columnInfo.split("<a>")[0],
                            tags,
                            0, data.getShareUrl(),
                            data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                            data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                            0);
                } else {
                    // Splits the column string before reporting, the same as the other list
                    // branches.
                    String subCloumn = "";
                    if (columnInfo != null && columnInfo.contains("<a>")) {
                        subCloumn = columnInfo.split("<a>")[1];
                        columnInfo = columnInfo.split("<a>")[0];
                    }
                    String[] tags = data.getMcn() == null || data.getMcn().getTagsAndroid() == null ? new String[]{}
                            : data.getMcn().getTagsAndroid()
                            .toArray(new String[]{});
                    SmcicUtil.commodityDetail("列表", data.getId(),
                            data.getTopicTitle(), "",
                            data.getNewsFrom(), detailTypeDeci,
                            data.getNewsAuthor(), TimeUtil.toDate(data.getCreateTime()),
                            subCloumn, columnInfo, tags, 0,
                            data.getShareUrl(),
                            data.getMcn() == null ? 0 : data.getMcn().getCollectNum(),
                            data.getMcn() == null ? 0 : data.getMcn().getCommentNum(), 0,
                            0);
                }

            }
        }
    }

    /**
     * 精确统计收藏
     *
     * @param articleId    文章ID
     * @param articleTitle 文章标题
     * @param columnInfo   栏目信息
     * @param bCollect     true-收藏,false-取消
     */
    public static void detailCollect(String articleId, String articleTitle,
                                     String columnInfo, boolean bCollect) {
        // Splitting happens inside the logger check, so nothing runs when the logger is null.
        if (smcicLogger != null) {
            String subCloumn = "";
            if (columnInfo != null && columnInfo.contains("<a>")) {
                subCloumn = columnInfo.split("<a>")[1];
                columnInfo = columnInfo.split("<a>")[0];
            }
            // The sub-column goes into the feature slot and the top column into the media-name
            // slot. For example, "A<a>B" reports feature "B" and media "A".
            smcicLogger.Content().Collect(articleId, articleTitle, subCloumn,
                    columnInfo, bCollect);
        }
    }

    /**
     * 精确统计评论
     *
     * @param articleId    文章ID
     * @param articleTitle 文章标题
     * @param columnInfo   栏目信息
     */
    public static void detailComment(String articleId, String articleTitle,
                                     String columnInfo) {
        // Splits the column string the same way detailCollect does.
        if (smcicLogger != null) {
            String subCloumn = "";
            if (columnInfo != null && columnInfo.contains("<a>")) {
                subCloumn = columnInfo.split("<a>")[1];
                columnInfo = columnInfo.split("<a>")[0];
            }
            // Uses the same slot mapping as detailCollect: sub-column as feature, column as media
            // name.
            smcicLogger.Content().Comment(articleId, articleTitle, subCloumn,
                    columnInfo);
        }
    }

    /**
     * 精确统计分享成功
     *
     * @param articleId    文章ID
     * @param articleTitle 文章标题
     * @param columnInfo   栏目信息
     * @param shareType    分享平台
     */
    public static void detailShare(String articleId, String articleTitle,
                                   String columnInfo, String shareType) {
        // Because share is called only inside this guard, going through detailShare skips the
        // MobclickAgent share event when the logger is null. Calling share directly would still
        // send it.
        if (smcicLogger != null) {
            String subCloumn = "";
            if (columnInfo != null && columnInfo.contains("<a>")) {
                subCloumn = columnInfo.split("<a>")[1];
                columnInfo = columnInfo.split("<a>")[0];
            }
            // The sub-column goes in as the feature and the top column as the media name. So for
            // "A<a>B", the MobclickAgent channel fields are "B".
            SmcicUtil.share(articleId, articleTitle, subCloumn, columnInfo,
                    shareType);
        }
    }

    /**
     * 精确统计分享点击
     *
     * @param articleId    文章ID
     * @param articleTitle 文章标题
     * @param columnInfo   栏目信息
     */
    public static void detailShareClick(String articleId, String articleTitle,
                                        String columnInfo) {
        // Splits the column string before delegating, only when the logger exists.
        if (smcicLogger != null) {
            String subCloumn = "";
            if (columnInfo != null && columnInfo.contains("<a>")) {
                subCloumn = columnInfo.split("<a>")[1];
                columnInfo = columnInfo.split("<a>")[0];
            }
            // shareClick's third parameter is named shareType, and it receives the sub-column
            // here. The top column goes in as the media name.
            SmcicUtil.shareClick(articleId, articleTitle, subCloumn,
                    columnInfo);
        }
    }

    /**
     * 精确统计点赞
     *
     * @param articleId
     * @param articleTitle
     * @param columnInfo
     * @param detailTypeDeci
     * @param bSupport
     */
    public static void detailSupport(String articleId, String articleTitle,
                                     String columnInfo, String detailTypeDeci,
                                     boolean bSupport) {
        // As with detailShare, the MobclickAgent praise event is sent only when the logger exists,
        // because support is called inside this guard.
        if (smcicLogger != null) {
            String subCloumn = "";
            if (columnInfo != null && columnInfo.contains("<a>")) {
                subCloumn = columnInfo.split("<a>")[1];
                columnInfo = columnInfo.split("<a>")[0];
            }
            // detailTypeDeci is passed as the resource type, the sub-column as the feature and the
            // column as the media name. support always uses the article-page labels.
            SmcicUtil.support(articleId, articleTitle, detailTypeDeci,
                    subCloumn, columnInfo, bSupport);
        }
    }


}
