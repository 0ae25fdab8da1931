/*
 * Builds explicit Intents that open the app's screens and starts them from the caller's Context.
 * JumpToShowView(Context, boolean, NNewsBean, ...) picks the target screen by matching digits in a
 * news bean's show type, then attaches the news id and the optional topic, class and type ids as
 * extras. The other methods each open one fixed screen with the extras it needs. Many of them cast
 * the Context to Activity after starting, to set a fade or no transition, so those callers must
 * pass an Activity.
 */
package com.solsano.own.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixberix.cnwest.ui.HotActivity;
import com.ixberix.cnwest.ui.HotVideoListActivity;
import com.ixberix.cnwest.ui.KBZhuanActivity;
import com.ixberix.cnwest.ui.ListenNewsActivity;
import com.ixberix.cnwest.ui.NewsBrokenActivity;
import com.ixberix.cnwest.ui.NewsMovieDetailActivity;
import com.ixberix.cnwest.ui.SearchActivity;
import com.ixberix.cnwest.ui.ShowPicsActivity;
import com.ixberix.cnwest.ui.UtoVRActivity;
import com.ixberix.cnwest.ui.UtoVRGuideActivity;
import com.ixberix.cnwest.ui.VideoListActivity;
import com.ixberix.cnwest.ui.WebActivity;
import com.ixberix.cnwest.ui.WebNewsDetailActivity;
import com.ixberix.cnwest.ui.WelcomeActivity;
import com.solsano.own.bean.MyCommentBean;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsAudioBean;
import com.solsano.own.bean.TopPageItemDto;
import com.solsano.own.video.VideoActivity;

/**
 * 页面跳转类
 * 
 * @file JumpTools
 */
public class JumpTools {

	/**
	 * 更据类型跳转 相关新闻跳转也在这里
	 * 
	 * @param context
	 * @param topicwork
	 *            是否是专题相关
	 * @param bean
	 * @param mTopicID
	 * @param newsclassid
	 * @param newstypeid
	 */
	public static void JumpToShowView(Context context, boolean topicwork,
			NNewsBean bean, String mTopicID, String newsclassid,
			String newstypeid) {
		// The show type is tested with substring matches in a fixed order, so the first digit
		// tested wins. For example, a type containing both "5" and "2" opens KBZhuanActivity. A
		// "4" only selects the topic screen when topicwork is true; otherwise it falls through to
		// the later checks.
		Intent mIntent = new Intent();
		if (bean.getNewsshowtype() != null) {
			if (bean.getNewsshowtype().toString().contains("5")) {// 空白专栏列表页
				mIntent.setClass(context, KBZhuanActivity.class);
			} else if (topicwork && bean.getNewsshowtype().toString()
					.contains("4")) {// 如果是专题,并且类型是专题
				// bean.getTopicid() must be non-null, or toString() throws before anything is
				// started.
				mIntent.setClass(context, HotActivity.class);
				mIntent.putExtra(CommonData.INTENT_HOT_ID,
						bean.getTopicid().toString());
				mIntent.putExtra(CommonData.INTENT_HOT_PICURL,
						bean.getTopicurl());
				mIntent.putExtra(CommonData.INTENT_HOT_HOTTIELE,
						bean.getTitle());
				// The type and class ids are only put when non-null, so the receiving screen finds
				// the extra absent rather than holding a null.
				if (newstypeid != null) {
					mIntent.putExtra(CommonData.INTENT_NEWS_TYPE, newstypeid); // 传入新闻总类型
				}
				if (newsclassid != null) {
					mIntent.putExtra(CommonData.INTENT_NEWSCLASSID,
							newsclassid); // 传入新闻子类型
				}

			} else {
				if (bean.getNewsshowtype().toString().contains("2")) {// 图集
					mIntent.setClass(context, ShowPicsActivity.class);
					// INTENT_ACTIVITY tells ShowPicsActivity that this is a picture item. The
					// title extra is an empty string here and in the detail branches, not the
					// bean's title.
					mIntent.putExtra(CommonData.INTENT_ACTIVITY,
							CommonData.INTENT_PICITEM); // 图集
					mIntent.putExtra(CommonData.INTENT_NEWS_ID, bean.getId());
					mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, "");
					if (newstypeid != null) {
						mIntent.putExtra(CommonData.INTENT_NEWS_TYPE,
								newstypeid); // 传入新闻总类型
					}
					if (newsclassid != null) {
						mIntent.putExtra(CommonData.INTENT_NEWSCLASSID,
								newsclassid); // 传入新闻子类型
					}

				} else if (bean.getNewsshowtype() != null
						&& bean.getNewsshowtype().toString().contains("3")) {// 图文混排
					// The mixed-layout and VR screens receive the whole bean under "data" instead
					// of separate id extras.
					mIntent.putExtra("data", bean);
					mIntent.setClass(context, WebActivity.class);
				} else if (bean.getNewsshowtype() != null
						&& bean.getNewsshowtype().toString().contains("8")) {// VR
					mIntent.setClass(context, UtoVRGuideActivity.class);
					mIntent.putExtra("data", bean);
				} else {
					// A show type matching none of the digits above opens the plain detail screen.
					// This branch and the null-type branch below are the only ones that forward
					// mTopicID.
					mIntent.setClass(context, WebNewsDetailActivity.class);
					mIntent.putExtra(CommonData.INTENT_NEWS_ID, bean.getId());
					mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, "");
					if (mTopicID != null) {
						mIntent.putExtra(CommonData.INTENT_NEWS_TOPICID,
								mTopicID);
					}
					if (newsclassid != null) {
						mIntent.putExtra(CommonData.INTENT_NEWSCLASSID,
								newsclassid); // 传入新闻子类型
					}
					if (newstypeid != null) {
						mIntent.putExtra(CommonData.INTENT_NEWS_TYPE,
								newstypeid);
					}

				}
			}
		} else {
			// A null show type is treated like an unmatched one, with the same screen and extras.
			mIntent.setClass(context, WebNewsDetailActivity.class);
			mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, "");
			mIntent.putExtra(CommonData.INTENT_NEWS_ID, bean.getId());

			if (newsclassid != null) {
				mIntent.putExtra(CommonData.INTENT_NEWSCLASSID, newsclassid); // 传入新闻子类型
			}
			if (newstypeid != null) {
				mIntent.putExtra(CommonData.INTENT_NEWS_TYPE, newstypeid);
			}

			if (mTopicID != null) {
				mIntent.putExtra(CommonData.INTENT_NEWS_TOPICID, mTopicID);
			}

		}

		// startActivity runs before the cast. With a non-Activity Context the screen still opens,
		// and the ClassCastException is caught here, so only the fade is lost. A failed start is
		// only logged.
		try {
			context.startActivity(mIntent);
			((Activity) context).overridePendingTransition(
					android.R.anim.fade_in, android.R.anim.fade_out);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 跳转到新闻详情页面
	 * 
	 * @param context
	 * @param newsId
	 * @param title
	 */
	public static void JumpToShowView(Context context, int newsId,
			String title, int notifyflag) {
		// Unlike the bean path, the cast after startActivity is not guarded here, so a
		// non-Activity Context throws to the caller after the screen has been started.
		Intent mIntent = new Intent();
		mIntent.setClass(context, WebNewsDetailActivity.class);
		mIntent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
		mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, title);
		context.startActivity(mIntent);
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 跳转到新闻详情页面
	 * 
	 * @param context
	 * @param newsId
	 * @param title
	 */
	public static void JumpFromCommentToDetail(Context context, int newsId,
			String title, int notifyflag, MyCommentBean bean) {// newsshowtype
																// 1文章2图集
		Intent mIntent = new Intent();
		// Without a show type, nothing is started.
		if (bean.getNewsshowtype() == null) {
			return;
		}
		// The "1" and "2" checks are independent, not else-if. A type containing both ends on
		// ShowPicsActivity, and the news id extra is overwritten with bean.getNewsid() instead of
		// the newsId argument.
		if (bean.getNewsshowtype().toString().contains("1")) {
			mIntent.setClass(context, WebNewsDetailActivity.class);
			mIntent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
			mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, title);
		}
		if (bean.getNewsshowtype().toString().contains("2")) {
			mIntent.setClass(context, ShowPicsActivity.class);
			mIntent.putExtra(CommonData.INTENT_ACTIVITY, CommonData.INTENT_PICITEM);
			mIntent.putExtra(CommonData.INTENT_NEWS_ID, bean.getNewsid());
			mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, "");
		}

		// The component is still null only when neither digit matched, so such comments are
		// ignored rather than starting an Intent with no target.
		if (mIntent.getComponent() == null) {
			return;
		}
		context.startActivity(mIntent);
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 跳转到视频列表
	 * 
	 * @param activity
	 * @param newsid
	 * @param title
	 */
	public static void JumpToShowListVideo(Activity activity, String newsid,
			String title) {
		Intent mIntent = new Intent();
		mIntent.setClass(activity, VideoListActivity.class);
		// The newsid argument travels under INTENT_VIDEO_CLASSID, not INTENT_NEWS_ID.
		mIntent.putExtra(CommonData.INTENT_VIDEO_CLASSID, newsid);
		mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, title);
		activity.startActivity(mIntent);
		activity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/**
	 * 跳转热点专题视频列表
	 * 
	 * @param activity
	 * @param dto
	 * @param title
	 */
	public static void JumpToShowHotListVideo(Activity activity,
			TopPageItemDto dto, String title) {
		Intent mIntent = new Intent();
		mIntent.setClass(activity, HotVideoListActivity.class);
		// The same INTENT_VIDEO_CLASSID key carries the whole TopPageItemDto object here, while
		// JumpToShowListVideo puts a String under it.
		mIntent.putExtra(CommonData.INTENT_VIDEO_CLASSID, dto);
		mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, title);
		activity.startActivity(mIntent);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 跳转到视频详情页面
	 * 
	 * @param context
	 * @param newsId
	 * @param title
	 */
	public static void JumpToShowMovieView(Context context, int newsId,
			String title) {
		Intent mIntent = new Intent();
		mIntent.setClass(context, NewsMovieDetailActivity.class);
		mIntent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
		mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, title);
		context.startActivity(mIntent);
		((Activity) context).overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 前去播放视频
	 * 
	 * @param context
	 * @param url
	 */
	public static void JumpToPlayVideo(Context context, String url, String title) {

		// Video and audio-with-picture playback share VideoActivity. The URL goes in the Intent's
		// data with ACTION_VIEW rather than in an extra, and the title goes under "itemTitle".
		Intent it = new Intent(context, VideoActivity.class);

		it.setAction(Intent.ACTION_VIEW);

		System.out.print(url + ">>>>");

		it.setData(Uri.parse(url));

		it.putExtra("itemTitle", title);

		context.startActivity(it);

	}

	/**
	 * 前去播放带图片的音频
	 * 
	 * @param context
	 * @param url
	 */
	public static void JumpToPlayAudioWithPic(Context context, String url,
			String title, String picurl) {

		Intent it = new Intent(context, VideoActivity.class);

		it.setAction(Intent.ACTION_VIEW);

		System.out.print(url + ">>>>");

		it.setData(Uri.parse(url));

		it.putExtra("itemTitle", title);

		// The only difference from JumpToPlayVideo is the "picurl" extra.
		it.putExtra("picurl", picurl);

		context.startActivity(it);

	}

	/**
	 * 前去播放音频
	 * 
	 * @param context
	 * @param bean
	 */
	public static void JumpToPlayAudio(Context context, NewsAudioBean bean,
			boolean isLaunchPlay) {

		// ListenNewsActivity gets the bean itself. isLaunchPlay is stored under the key
		// "isfromnewsdetail", so the argument name and key name differ.
		Intent it = new Intent(context, ListenNewsActivity.class);
		it.putExtra("newsbean", bean);
		it.putExtra("isfromnewsdetail", isLaunchPlay);
		context.startActivity(it);

	}

	/**
	 * 跳转到专题列表
	 * 
	 * @param context
	 * @param id
	 * @param title
	 */
	public static void JumpToOneTopic(Context context, String id, String url,
			String title) {
		// Uses the same three keys as the topic branch of JumpToShowView, so both paths hand
		// HotActivity the same data.
		Intent it = new Intent(context, HotActivity.class);
		it.putExtra(CommonData.INTENT_HOT_ID, id);
		it.putExtra(CommonData.INTENT_HOT_PICURL, url);
		it.putExtra(CommonData.INTENT_HOT_HOTTIELE, title);
		context.startActivity(it);
	}
	
	/**
	 * 跳转到搜索
	 * @param context
	 */
	public static void JumpToSearch(Context context) {
		Intent it = new Intent(context, SearchActivity.class);
		context.startActivity(it);
	}

	public static void JumpToWelcome(Context context) {
		Intent it = new Intent(context, WelcomeActivity.class);
		context.startActivity(it);
		((Activity)context).overridePendingTransition(0,0);
	}

	public static void JumpToBroken(Context context) {
		Intent it = new Intent(context, NewsBrokenActivity.class);
		context.startActivity(it);
	}

    /**
     * 跳转VR视图
     * @param context
     * @param rate
     * @param url
     */
	public static void JumpToVR(Context context, String rate, String url) {
		Intent it = new Intent(context, UtoVRActivity.class);
		it.putExtra("rate", rate);
		it.putExtra("videopath", url);
		context.startActivity(it);
	}
}
