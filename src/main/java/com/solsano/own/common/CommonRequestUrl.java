/*
 * Builds every server address the app calls, each from a short name passed through
 * HttpManager.toServer. Service endpoints use the "/sxapi/" prefix and static files use
 * "/sxfile/". All fields are static finals computed once, when the class is first loaded. They
 * therefore keep whatever HttpManager.toServer returned at that moment, even if the server setting
 * changes later. The request classes hand these strings to MyHttpAPI; for example,
 * AddCommentRequest is built with AddCommentService.
 */
package com.solsano.own.common;

import net.obvitra.common.http.HttpManager;

/**
 * 服务器接口地址。全部建在统一的服务器设置（HttpManager.getServer()）之上：
 * 接口为 /sxapi/服务名，静态文件为 /sxfile/文件名。
 */
public class CommonRequestUrl {

	/**
	 * Prefixes a service name with "/sxapi/" before resolving it against the server. For example,
	 * api("LoginService") passes "/sxapi/LoginService" to HttpManager.toServer. It is a static
	 * method, so the field initializers below can call it even though they are declared after it.
	 */
	private static String api(String name) {
		return HttpManager.toServer("/sxapi/" + name);
	}

	/**
	 * Same as api but with the "/sxfile/" prefix, and the name may contain subfolders. For
	 * example, file("client/tv.apk") passes "/sxfile/client/tv.apk" to HttpManager.toServer.
	 */
	private static String file(String name) {
		return HttpManager.toServer("/sxfile/" + name);
	}

	/* ---------- 静态文件 ---------- */
	/** 分享时附带的图标 */
	public static final String sharedLogoUrl = file("share_logo.png");
	/** 分享时附带的文字 */
	public static final String sharedTextUrl = file("share_text.txt");
	/** 关于我们 */
	public static final String aboutUrl = file("about.txt");
	/** 用户协议 */
	public static final String agreementUrl = file("agreement.txt");
	/** 启动页图片地址（文字文件，内容为图片地址） */
	public static final String loadPicUrl = file("loadpic.txt");
	/** 客户端下载页 */
	public static final String CLIENTDOWNLOADURL = file("client/download.html");
	/** 电视客户端下载 */
	public static final String TVDOWNLOADURL = file("client/tv.apk");
	/** 指南针客户端下载 */
	public static final String COMPASSDOWNLOADURL = file("client/compass.apk");

	/* ---------- 新闻 ---------- */
	public static final String GetNewsListService = api("GetNewsListService");
	/**
	 * Each request class holds exactly one of these addresses in its MyHttpAPI. To add an
	 * endpoint, add a field built with api(name) and a matching request subclass.
	 */
	public static final String GetNewsclassListService = api("GetNewsclassListService");
	public static final String GetNewsDetailService = api("GetNewsDetailService");
	public static final String GetRelatedNewsService = api("GetRelatedNewsService");
	public static final String GetNewsCustomService = api("GetNewsCustomService");
	public static final String GetNotifynewslistService = api("GetNotifynewslistService");
	public static final String GetLiveNewsListService = api("GetLiveNewsListService");
	public static final String GetHotPhoneNews = api("GetHotPhoneNews");
	public static final String GetTopiclistService = api("GetTopiclistService");
	public static final String GetNewsListMovieService = api("GetNewsListMovieService");
	public static final String GetNewsMovieService = api("GetNewsMovieService");
	public static final String GetVRVideoService = api("GetVRVideoService");
	public static final String UpdatePlaytimesService = api("UpdatePlaytimesService");

	/* ---------- 评论、互动 ---------- */
	public static final String GetCommentService = api("GetCommentService");
	public static final String AddCommentService = api("AddCommentService");
	public static final String AddSupportCommentService = api("AddSupportCommentService");
	public static final String AddSXDingCaiService = api("AddSXDingCaiService");
	public static final String AddVoteService = api("AddVoteService");
	public static final String AddGiftService = api("AddGiftService");
	public static final String AddLotteryService = api("AddLotteryService");
	public static final String AddGroupService = api("AddGroupService");
	public static final String AddBookinfoService = api("AddBookinfoService");

	/* ---------- 视频、广播 ---------- */
	public static final String GetSXVideoClassService = api("GetSXVideoClassService");
	public static final String GetSXVideolistService = api("GetSXVideolistService");
	public static final String GetSXHotVideoService = api("GetSXHotVideoService");
	public static final String GetSXMoreHotVideoService = api("GetSXMoreHotVideoService");
	public static final String GetSXOnlinelistService = api("GetSXOnlinelistService");
	public static final String GetSXOnlinePlayinglistService = api("GetSXOnlinePlayinglistService");
	public static final String GetSXRadiolistService = api("GetSXRadiolistService");
	public static final String GetSXRadioMenulistService = api("GetSXRadioMenulistService");
	/**
	 * Built with the same "/sxapi/" prefix as the other services, so it points at the HTTP server
	 * rather than at a separate streaming host.
	 */
	public static final String PushStream = api("PushStream");

	/* ---------- 生活 ---------- */
	public static final String GetTodayWeatherService = api("GetTodayWeatherService");
	public static final String GetTodayPMService = api("GetTodayPMService");
	public static final String GetHelperWebsiteInfoService = api("GetHelperWebsiteInfoService");
	public static final String GetAppListService = api("GetAppListService");

	/* ---------- 用户 ---------- */
	public static final String LoginService = api("LoginService");
	public static final String RegisterService = api("RegisterService");
	public static final String FindUserPasswordService = api("FindUserPasswordService");
	public static final String UpdateUserInfoService = api("UpdateUserInfoService");
	public static final String SubmitFeedbackService = api("SubmitFeedbackService");
	public static final String AddPointService = api("AddPointService");
	public static final String GetMyCommentService = api("GetMyCommentService");
	public static final String GetMyBrokenService = api("GetMyBrokenService");
	public static final String RemoveMyUploadService = api("RemoveMyUploadService");
	public static final String AddUploadnewsService = api("AddUploadnewsService");
	public static final String UploadFileService = api("UploadFileService");

	/* ---------- 统计、版本 ---------- */
	public static final String AddStatisticsService = api("AddStatisticsService");
	/**
	 * The service names are passed through unchanged, so they must match the server's names
	 * exactly, including case (for example "GetSXVideolistService").
	 */
	public static final String GetUpdateInfoService = api("GetUpdateInfoService");
}
