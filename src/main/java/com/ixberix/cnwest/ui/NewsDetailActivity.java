/*
 * Shows one news article: it fetches the article by id, renders its text and inline media, and
 * handles sharing, comments, likes and dislikes, favourites, votes, lotteries, group orders and
 * welfare sign-ups. loadData sends the request through GetNewDetail; on success bindNews parses
 * the NNewsBean and its previous, next and vote data. AddContentView then splits the body into
 * WebViews and media views, while bindisrecomendNews and bindadNews append recommended items and
 * the advert. Many handlers share state through fields such as newsId, newsPicslist,
 * newsVideolist, voteBean and nnewsBean. Favourites, votes and lotteries are recorded locally as
 * comma-delimited id lists in SharedPreferences. Share results come back through the ShareSDK
 * callbacks, which post to handler and end in handleMessage.
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask.RequestServerListener;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NOptionBean;
import com.solsano.own.bean.NVoteBean;
import com.solsano.own.bean.NewsPictureBean;
import com.solsano.own.bean.NewsVideoBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.ExchangeBeanUtil;
import com.solsano.own.common.JumpTools;
import com.solsano.own.common.PointUtil;
import com.solsano.own.request.AddCommentRequest;
import com.solsano.own.request.AddGiftServiceRequest;
import com.solsano.own.request.AddGroupRequest;
import com.solsano.own.request.AddLotteryServiceRequest;
import com.solsano.own.request.AddSupportDingCaiRequest;
import com.solsano.own.request.AddVoteServiceRequest;
import com.solsano.own.request.GetCommentService;
import com.solsano.own.request.GetNewsDetailService;
import com.solsano.own.request.GetRelatedNewsService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.FileHelper;
import com.solsano.own.tools.LocationHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.PhoneTools;
import com.solsano.own.tools.TextLineLeakUtils;
import com.solsano.own.tools.UserInfoTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.AnimateFirstDisplayListener;
import com.solsano.own.view.ListViewInScroll;
import com.solsano.own.view.MyGestureDetector;
import com.solsano.own.view.TextProgressBar;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

	/**
	 * Vote options parsed from the "vote" object in bindNews. initVoteData and VoteContentAdapter
	 * share this same list, and a vote raises its counts in place so the percentages update before
	 * the server answers.
	 */
	List<BaseBean> votecontentList;
	private View mainview;
	private WebView webViewShanxi;
	private RelativeLayout rldiscuz;
	/**
	 * Starts empty, is set from the launching intent in initData, and is then replaced by the id
	 * the server returns in bindNews. loadData treats an empty value as "no article" and sends the
	 * user back to the main tab screen.
	 */
	private String newsId = "";// 新闻编号
	/**
	 * These three ids are static, so every instance of this activity shares them. initData
	 * overwrites each one only when the launching intent carries the matching extra, and JumpToUp,
	 * JumpToNext and JumpToSelf forward whichever ones are non-null.
	 */
	public static String newsClassid;
	public static String newsTypeid;
	public static String newsTopicid;
	/**
	 * The previous and next article ids and titles are filled from "lastnews" and "nextnews" in
	 * bindNews and stay empty when the server omits them. The next title also becomes the pull
	 * label in hideSetRefreshHeader.
	 */
	private String newsIdUpTitle = "";
	private String newsIdNextTitle = "";
	private String newsIdUp = "";
	private String newsIdNext = "";
	/**
	 * Share template downloaded in the background by initData. It stays null until that finishes,
	 * and the share click then falls back to a fixed text. Placeholders of the form {$}name{$} are
	 * replaced with article fields.
	 */
	private String sampleShare;
	private String newsTitle; // 新闻标题
	private String adurl;
	/**
	 * Set from NetTools.checkOutShowPic in initData. When false, every image load in this class is
	 * skipped, but the image views are still made visible.
	 */
	private boolean showPic = true; // 是否显示图片
	/**
	 * Starts true. AddContentView clears it when the body contains a video mark, and because
	 * bindNews renders the body before the header-picture block, an inline video suppresses the
	 * header video overlay.
	 */
	private boolean isHasVideo = true; // 是否有视频
	private boolean isShowPercent = false;// 是true则全部显示投票百分比并显示隐藏多选框隐藏button
	/**
	 * Built in onCreate with this activity as its callback. The ShareSDK callbacks post messages
	 * to it so that handleMessage runs on the thread that created it.
	 */
	private Handler handler = null;

	private ImageView ivNewsPic; // 新闻图片
	private TextView tvNewsSummary, tvNewsTitle, tvNewsFrom, tvNewsAuthor;
	private TextView tvPicfirstDescription;// 图片第一张描述
	private RelativeLayout RlNewsPicMark;// 新闻图片显示标识(更多)
	private ImageView btnRightComment; // 右侧按钮(评论)
	private RelativeLayout reLayoutLoading, reLayoutReload;
	private TextView btnRightCommentNum, tvNewsCreateTime;
	private ImageView btnLeft; // 左侧按钮(返回)
	private ImageView cbFavorite; // 新闻收藏勾选框
	private LinearLayout includeReply;// 评论或者跟帖
	private ImageButton btnShare, btnAddCom, btnReply, btnCancel;
	private EditText etComConetnt; // 评论或者跟帖内容
	private LinearLayout moreComent;// 推荐新闻
	private LinearLayout LlRelatedNews; // 相关新闻
	private ImageButton ibReloading;
	private LinearLayout llallmain;
	private AnimationDrawable loadingAnim;
	private RelativeLayout rlloading;
	private PullToRefreshScrollView pull_refresh_scrollview;
	private ScrollView scrollViewMain;
	private ImageButton ibPlayVideo;
	private RelativeLayout rlplayview;
	private ImageView ivPlayVideoPic;
	private ImageView gif_ad;

	private ImageButton btnLotteryAdd, btnLotteryCommit, btnLotteryCancel,
			btnJoinCommit, btnJoinCancel;
	private LinearLayout llnewsContent;
	private LinearLayout includeLottery;
	private View includeFuliJoin;
	private EditText etRealName, etPhoneNum;
	private EditText joinName, joinPhone,joinAddress;

	private RelativeLayout rlNewdetailBottom;
	private List<BaseBean> newsPicslist, newsVideolist, newsAudiolist;
	private List<BaseBean> newsList;
	private GestureDetector gestureDetector;
	
	private RelativeLayout rlGroupOrder;
	private ImageView ivGroupOrder;
	private ImageButton btnOrderCommit, btnOrderCancel;
	private EditText orderName, orderPhone, orderAddress;
	private View includeOrder;
	
	private RelativeLayout rlFuliJoin;
	private ImageView ivJoin;

	// 新建一个DisplayImageOptions对象 显示图片的配置
	DisplayImageOptions options320x240 = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_load_320x240) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.image_load_320x240)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.image_load_320x240) // 设置图片加载或解码过程中发生错误显示的图片
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片解码配置
			.build(); // 创建配置过得DisplayImageOption对象
	/**
	 * Used for type-5 (big picture) recommended items. Images are kept in memory only, and RGB_565
	 * halves the memory per pixel compared with ARGB_8888.
	 */
	DisplayImageOptions options640x320 = new DisplayImageOptions.Builder()// 显示图片的配置
	.showImageOnLoading(R.drawable.image_load_640x320) // 设置图片在下载期间显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageForEmptyUri(R.drawable.image_load_640x320)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.image_load_640x320) // 设置图片加载或解码过程中发生错误显示的图片                                   
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
			.considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片解码配置 根据RGB_565可以从默认的ARGB_8888图片显示内存减半
			.build(); // 创建配置过得DisplayImageOption对象

	/**
	 * Used for type-4 recommended items and for advert images that are not GIFs. Unlike the other
	 * two option sets, it applies EXIF orientation.
	 */
	DisplayImageOptions options640x340 = new DisplayImageOptions.Builder()// 显示图片的配置
	.showImageOnLoading(R.drawable.image_load_640x360) // 设置图片在下载期间显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageForEmptyUri(R.drawable.image_load_640x360)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.image_load_640x360) // 设置图片加载或解码过程中发生错误显示的图片                                   
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片解码配置 根据RGB_565可以从默认的ARGB_8888图片显示内存减半
			.build(); // 创建配置过得DisplayImageOption对象
	/**
	 * Built in initData rather than here. It is the only option set that also caches on disk, and
	 * it is used for the header picture, the video cover and inline body pictures.
	 */
	DisplayImageOptions optionstoppic;
	private NNewsBean nnewsBean;

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Font size setting read in initData. ReplaceNewsMark writes it into the size attribute of the
	 * font tag that wraps each text segment.
	 */
	int fontsize;

	private ProgressDialog progressDialog;
	private NVoteBean voteBean;
	VoteContentAdapter contentAdapter;
	private ListView contentlv;
	private Button btnvoteSubmit;
	/**
	 * These per-instance guards become false as soon as a like or dislike request is sent,
	 * whatever the server replies. They are not persisted, so a reopened article accepts another
	 * attempt.
	 */
	private boolean isnotding = true;
	private boolean isnotcai = true;
	/**
	 * Set by the like and dislike clicks. AddSupportDingCaiServcie reads it when the reply arrives
	 * to decide which counter to raise.
	 */
	private String choice = "1";// 1为顶，2为踩
	private ImageView dingbtn;
	private ImageView caibtn;
	private TextView dingtext;
	private TextView caitext;
	private ImageView iv_loading_pic;
	/**
	 * Mirrors whether this article's id appears in the stored favourite list. bindNews sets it,
	 * and the favourite click flips it before the list is updated.
	 */
	private boolean isfav = false;
	/**
	 * Public article URL taken from the bean in bindNews. It is passed to ShowPicsActivity from
	 * every picture tap.
	 */
	private String cnwestnewsurl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// BaseActivity.onCreate must already have run initView and initData, because loadData
		// below uses the bound views and the newsId read from the intent.
		super.onCreate(savedInstanceState);

		// The keyboard stays hidden on entry, and the window resizes when the keyboard opens so
		// the reply box stays above it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Starts the detail request before any listener is attached. The results arrive
		// asynchronously, so the listeners below are in place by the time the views are filled.
		loadData();

		// Created before any share can start, since sharing needs a tap on btnShare, which only
		// works after onCreate returns.
		handler = new Handler(this);
		// 重新加载点击
		ibReloading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		// 获取焦点，隐藏其他

		pull_refresh_scrollview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				BaseApplication.getSelf().manager
						.hideSoftInputFromWindow(
								NewsDetailActivity.this.etComConetnt
										.getWindowToken(), 0);
				includeReply.setVisibility(View.GONE);
				includeFuliJoin.setVisibility(View.GONE);
				return false;
			}
		});

		llallmain.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				includeReply.setVisibility(View.GONE);
				includeFuliJoin.setVisibility(View.GONE);
				return false;
			}
		});

		pull_refresh_scrollview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// 隐藏编辑框
				m.hideSoftInputFromWindow(
						NewsDetailActivity.this.etComConetnt.getWindowToken(),
						0);
				includeReply.setVisibility(View.GONE);
				includeFuliJoin.setVisibility(View.GONE);
			}
		});
		
		// On ACTION_DOWN the header shows the close labels. On ACTION_MOVE a negative scrollY
		// (pulled past the top) also shows the close labels, while any other position shows the
		// next article's title. The reply and welfare panels and the keyboard are dismissed on
		// every touch. Returning false lets the scroll view handle the event as usual.
		pull_refresh_scrollview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					hideRefreshHeader();
					break;
				case MotionEvent.ACTION_MOVE:
					if (v.getScrollY() < 0) {
						hideRefreshHeader();
					} else {
						hideSetRefreshHeader();
					}
					break;
				}
				includeReply.setVisibility(View.GONE);
				includeFuliJoin.setVisibility(View.GONE);
				BaseApplication.getSelf().manager
						.hideSoftInputFromWindow(
								NewsDetailActivity.this.etComConetnt
										.getWindowToken(), 0);
				return false;
			}
		});

		pull_refresh_scrollview
				.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// 下拉关闭当前页面，回到主界面
						hideRefreshHeader();
						UtilTools.startApp(aContext,
								MainTabActivity.class.getName(),
								"com.ixberix.cnwest",
								"com.ixberix.cnwest.ui.MainTabActivity");
						aContext.finish();
					}
				});
		// Pulling down at the top goes back to the main tab screen and closes this page. Pulling
		// up at the bottom opens the next article with a fade and finishes this one. If no next
		// article was supplied, newsIdNext is empty, so the new instance's loadData sends the user
		// to the main screen.
		pull_refresh_scrollview
				.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
					// 上下滑动页面 刷新

					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						// 下拉关闭当前页面，回到主界面
						hideRefreshHeader();
						UtilTools.startApp(aContext,
								MainTabActivity.class.getName(),
								"com.ixberix.cnwest",
								"com.ixberix.cnwest.ui.MainTabActivity");
						aContext.finish();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						aContext.startActivity(JumpToNext());
						aContext.overridePendingTransition(
								android.R.anim.fade_in, android.R.anim.fade_out);
						aContext.finish();
					}
				});

		// 分享
		btnShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The summary is cut to its first 10 characters plus "..." (a 15-character summary
				// becomes 10 characters and "..."). The template gets title, truncated summary,
				// creation time, source, editor, author and URL, with missing fields replaced by
				// empty strings. Without a template, a fixed text with title, summary and download
				// URL is used.
				if (nnewsBean != null) {
					String createTime = "";
					if (nnewsBean != null && nnewsBean.getCreatetime() != null) {
						createTime = nnewsBean.getCreatetime();
					}
					String summary = "";
					if (nnewsBean != null && nnewsBean.getSummary() != null) {
						summary = nnewsBean.getSummary();
						if (summary != null && summary.length() > 10) {
							summary = summary.substring(0, 10);
							summary = summary + "...";
						}
					}
					String content = "";
					if (sampleShare != null && !sampleShare.equals("")) {

						content = sampleShare
								.replace(
										"{$}title{$}",
										nnewsBean.getNewstitle() != null ? nnewsBean
												.getNewstitle() : "")
								.replace(
										"{$}summary{$}",
										nnewsBean.getSummary() != null ? summary
												: "")
								.replace(
										"{$}createtime{$}",
										createTime != null ? createTime : "")
								.replace(
										"{$}newsfrom{$}",
										nnewsBean.getNewsfrom() != null ? nnewsBean
												.getNewsfrom() : "")
								.replace(
										"{$}editor{$}",
										nnewsBean.getEditor() != null ? nnewsBean
												.getEditor() : "")
								.replace(
										"{$}author{$}",
										nnewsBean.getAuthor() != null ? nnewsBean
												.getAuthor() : "")
								.replace(
										"{$}newsurl{$}",
										nnewsBean.getCnwestnewsurl() != null ? nnewsBean
												.getCnwestnewsurl() : "");

					} else {
						content = "#陕西头条#"
								+ nnewsBean.getNewstitle()
								+ "\r\n"
								+ summary
								+ "\r陕西头条安卓客户端载地址:"
								+ CommonRequestUrl.CLIENTDOWNLOADURL;
					}

					if (content == null) {
						ViewTools.showShortToast(aContext, "未获取到新闻信息");
					} else {
						showShare(false, null, nnewsBean, content);
					}
				}
			}
		});

		// 顶心新闻
		dingbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only logged-in users can like. The request carries newsid, choice "1" and
				// userid, and isnotding blocks a second request from this page instance.
				choice = "1";
				try {
					if (UtilTools.isLogin()) {// 判断用户是否登录
						JSONObject params = new JSONObject();
						LoginUserBean userBean = mApp.getLoginUserBean();
						params.put("newsid", newsId);
						params.put("choice", "1");
						params.put("userid", userBean.getUserid());
						if (isnotding) {
							new AddSupportDingCaiServcie().execute(params);
							isnotding = false;
						} else {
							ViewTools.showLongToast(aContext, "你已经顶过此条新闻");
						}

					} else {
						ViewTools.showLongToast(aContext, "未登录不能顶新闻");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// 踩心新闻
		caibtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as the like button but with choice "2". The params are printed to
				// stdout before sending.
				choice = "2";
				if (UtilTools.isLogin()) {// 判断用户是否登录
					JSONObject params = new JSONObject();
					try {
						LoginUserBean userBean = mApp.getLoginUserBean();
						params.put("newsid", newsId);
						params.put("choice", choice);
						params.put("userid", userBean.getUserid());
						System.out.println(params.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (isnotcai) {
						new AddSupportDingCaiServcie().execute(params);
						isnotcai = false;
					} else {
						ViewTools.showLongToast(aContext, "你已经踩过此条新闻");
					}
				} else {
					ViewTools.showLongToast(aContext, "未登录不能踩新闻");
				}
			}
		});

		// 点击评论按钮 弹出评论布局
		btnReply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Anonymous users get a login prompt. Otherwise the reply panel opens, takes focus
				// and the keyboard is toggled. The back button is disabled while composing, and
				// btnCancel re-enables it.
				if (!UtilTools.isLogin()) {// 判断用户是否登录
					ViewTools.showConfirm(aContext, "",
							"请登录后评论并赢取积分", "登录", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									Intent loginIntent = new Intent(aContext,
											LoginActivity.class);
									startActivity(loginIntent);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
				} else {
					includeReply.setVisibility(View.VISIBLE);
					etComConetnt.requestFocus();
					btnLeft.setClickable(false);
					BaseApplication.getSelf().manager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});

		// 查看更多评论
		btnRightComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(JumpToComment());
			}
		});

		// 返回
		btnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilTools.startApp(aContext,
						MainTabActivity.class.getName(),
						"com.ixberix.cnwest",
						"com.ixberix.cnwest.ui.MainTabActivity");
				aContext.finish();
			}
		});

		// 取消或添加
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏编辑框
				BaseApplication.getSelf().manager.hideSoftInputFromWindow(
						etComConetnt.getWindowToken(), 0);
				includeReply.setVisibility(View.GONE);
				includeReply.setFocusable(false);
				btnLeft.setClickable(true);
			}
		});
		// 回复功能
		btnAddCom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// validateDataIsNull returns true for empty input, which stops the send. The
				// request carries user id and name, the stored location coordinate and address,
				// the news id and title, and the text. btnAddCom stays unclickable until
				// AddOneComment's end callback re-enables it, which blocks double submission.
				if (UtilTools.isLogin()) {// 判断用户是否登录
					// 如果是空，终止执行
					if (ViewTools.validateDataIsNull(aContext, etComConetnt,
							"评论内容")) {
						return;
					}
					JSONObject params = new JSONObject();
					try {
						LoginUserBean userBean = mApp.getLoginUserBean();
						params.put("userid", userBean.getUserid());
						params.put("name", userBean.getUsername());
						params.put("coordinate",
								CommonStaticData.LOCATION_COORDINATE);
						params.put("location", CommonStaticData.LOCATION_ADDRESS);
						params.put("newsid", newsId);
						params.put("newstitle", newsTitle);
						params.put("content", etComConetnt.getText().toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// 执行添加评论
					new AddOneComment().execute(params);
					// 隐藏编辑框
					BaseApplication.getSelf().manager.hideSoftInputFromWindow(etComConetnt.getWindowToken(), 0);
					// 暂时无法响应点击
					btnAddCom.setClickable(false);
					// 关闭输入框
					includeReply.setVisibility(View.GONE);
				} else {// 未登录
					ViewTools.showConfirm(aContext, "", "登录后才能发表评论哦!",
							"登录", "取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									Intent loginIntent = new Intent(aContext,
											LoginActivity.class);
									startActivity(loginIntent);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
				}

			}
		});
		// 点击会员抽奖取消按钮
		btnLotteryCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏编辑框
				BaseApplication.getSelf().manager.hideSoftInputFromWindow(
						etComConetnt.getWindowToken(), 0);
				includeLottery.setVisibility(View.GONE);
				includeLottery.setFocusable(false);
			}
		});
		// 点击会员抽奖提交按钮
		btnLotteryCommit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// isLottery with false only checks the local record and writes nothing. Name and
				// phone are saved to preferences so btnLotteryAdd can prefill them next time.
				// Platform and IMEI are always sent, while userid is added only for logged-in
				// users, so anonymous entries are accepted.
				if (isLottery(false, newsId)) {
					ViewTools.showLongToast(aContext, "您已经参与了此次抽奖,不必重复参与");
				} else {
					if (!ViewTools.validateDataIsNull(aContext, etRealName,
							"姓名")
							&& !ViewTools.validateDataIsNull(aContext,
									etPhoneNum, "电话")) {
						UtilTools.setStringSharedPreferences(aContext,
								CommonData.SPLOTTERY_INFO,
								CommonData.SPLOTTERY_NAME, etRealName.getText()
										.toString());
						UtilTools.setStringSharedPreferences(aContext,
								CommonData.SPLOTTERY_INFO,
								CommonData.SPLOTTERY_PHONE, etPhoneNum
										.getText().toString());
						JSONObject params = new JSONObject();
						try {
							params.put("newsid", newsId);
							params.put("phonenum", etPhoneNum.getText()
									.toString());
							params.put("realname", etRealName.getText()
									.toString());
							params.put("platform", "android");
							params.put("imei", PhoneTools.getPhoneInfo()
									.getPhoneIMEI());

							if (UtilTools.isLogin()) {// 判断用户是否登录
								LoginUserBean userBean = mApp.getLoginUserBean();
								params.put("userid", userBean.getUserid());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// 执行参与抽奖
						new AddLotteryService().execute(params);
						// 隐藏编辑框
						BaseApplication.getSelf().manager.hideSoftInputFromWindow(
								etComConetnt.getWindowToken(), 0);
						// 暂时无法响应点击
						btnLotteryCommit.setClickable(false);
					}
				}
			}
		});
		// 点击大图
		ivNewsPic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(aContext, ShowPicsActivity.class);
				mIntent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
				mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, newsTitle);
				mIntent.putExtra(CommonData.INTENT_PICS,
						(Serializable) newsPicslist);
				mIntent.putExtra(CommonData.INTENT_ACTIVITY,
						CommonData.INTENT_NEWDETAIL);
				mIntent.putExtra(CommonData.INTENT_NEWS_CNWESTNEWSURL,
						cnwestnewsurl);
				startActivity(mIntent);
			}
		});
		// 点击视频按钮
		ibPlayVideo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A URL containing the {$} delimiter is split by UtilTools.getVideoUrls and the
				// first entry is played. Otherwise the whole string is treated as one URL.
				if (nnewsBean.getNewsvideourl().contains("{$}")) {
					newsVideolist = UtilTools.getVideoUrls(nnewsBean
							.getNewsvideourl());
					JumpTools.JumpToPlayVideo(aContext, ((NewsVideoBean) newsVideolist.get(0))
							.getUrl(), newsTitle);
				} else {
					JumpTools.JumpToPlayVideo(aContext,
							nnewsBean.getNewsvideourl(), newsTitle);
				}
			}
		});
		// 点击会员抽奖图标按钮
		btnLotteryAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A lottery already joined on this device is refused. Otherwise the form is
				// prefilled from preferences, with "" when nothing is stored.
				if (isLottery(false, newsId)) {
					ViewTools.showLongToast(aContext, "您已经参与了此次抽奖,不必重复参与");
				} else {
					etRealName.setText(UtilTools
							.getStringSharedPreferences(aContext,
									CommonData.SPLOTTERY_INFO,
									CommonData.SPLOTTERY_NAME, ""));
					etPhoneNum.setText(UtilTools
							.getStringSharedPreferences(aContext,
									CommonData.SPLOTTERY_INFO,
									CommonData.SPLOTTERY_PHONE, ""));

					includeLottery.setVisibility(View.VISIBLE);
					includeLottery.setFocusable(true);
				}
			}

		});
		
		
		ivGroupOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				includeOrder.setVisibility(View.VISIBLE);
			}
		});
		
		btnOrderCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 隐藏编辑框
				BaseApplication.getSelf().manager.hideSoftInputFromWindow(
						orderName.getWindowToken(), 0);
				includeOrder.setVisibility(View.GONE);
			}
		});
		// All three fields must be non-empty before submitting. userid is added only when logged
		// in. The commit button stays disabled until AddGroupService's end callback.
		btnOrderCommit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!ViewTools.validateDataIsNull(aContext, orderName, "姓名")
						&& !ViewTools.validateDataIsNull(aContext, orderPhone, "电话")
						&& !ViewTools.validateDataIsNull(aContext, orderAddress, "地址")) {
					JSONObject params = new JSONObject();
					try {
						params.put("newsid", newsId);
						params.put("username", orderName.getText()
								.toString());
						params.put("phonenum", orderPhone.getText()
								.toString());
						params.put("address",orderAddress.getText()
						.toString());
						if (UtilTools.isLogin()) {// 判断用户是否登录
							LoginUserBean userBean = mApp.getLoginUserBean();
							params.put("userid", userBean.getUserid());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// 执行添加团购
					new AddGroupService().execute(params);
					// 隐藏编辑框
					BaseApplication.getSelf().manager.hideSoftInputFromWindow(
							orderName.getWindowToken(), 0);
					// 暂时无法响应点击
					btnOrderCommit.setClickable(false);
				}
				
			}
		});
		
		// UtilTools.isGift with false checks whether this news id was already joined on this
		// device; only a new participant sees the form.
		ivJoin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (UtilTools.isGift(aContext, false, newsId)) {
					ViewTools.showLongToast(aContext, "您已经参与了此次福利,不必重复参与");
				} else {
					includeFuliJoin.setVisibility(View.VISIBLE);
				}
			}
		});
		
		btnJoinCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏编辑框
				BaseApplication.getSelf().manager.hideSoftInputFromWindow(
						orderName.getWindowToken(), 0);
				includeFuliJoin.setVisibility(View.GONE);
			}
		});
		
		// Name and phone are validated, and then login is required, unlike the lottery and order
		// forms. On send, the panel closes and the commit button stays disabled until
		// AddGiftService finishes.
		btnJoinCommit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (UtilTools.isGift(aContext, false, newsId)) {
					ViewTools.showLongToast(aContext, "您已经参与了此次福利,不必重复参与");
				} else {
					if (!ViewTools.validateDataIsNull(aContext, joinName,
							"姓名")
							&& !ViewTools.validateDataIsNull(aContext,
									joinPhone, "电话")) {
						
						if (UtilTools.isLogin()) {// 判断用户是否登录
							LoginUserBean userBean = mApp.getLoginUserBean();
							JSONObject params = new JSONObject();
							try {
								params.put("newsid", newsId);
								params.put("username", joinName.getText()
										.toString());
								params.put("phonenum", joinPhone.getText()
										.toString());
								params.put("userid", userBean.getUserid());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// 执行参与福利
							new AddGiftService().execute(params);
							// 隐藏编辑框
							BaseApplication.getSelf().manager.hideSoftInputFromWindow(
									joinAddress.getWindowToken(), 0);
							// 暂时无法响应点击
							btnJoinCommit.setClickable(false);
							includeFuliJoin.setVisibility(View.GONE);
						} else {// 未登录
							ViewTools.showConfirm(aContext, "", "登录后才能参与福利",
									"登录", "取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialogInterface, int i) {
											Intent loginIntent = new Intent(aContext,
													LoginActivity.class);
											startActivity(loginIntent);
										}
									}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialogInterface, int i) {
											dialogInterface.dismiss();
										}
									});
						}
						
					}
				}
				
			}
		});
		
		// 调整图片对应的蒙层的大小位置，使蒙层的角与图片显示区域的角对应
		ViewTreeObserver vto = ivNewsPic.getViewTreeObserver();
		// Runs before every draw and pads RlNewsPicMark so its corner meets the corner of the
		// letterboxed picture. If the drawable is narrower than the view (400x300 in a 600x300
		// view), the shown width is 400/300*300=400 and the right padding is (600-400)/2=100. If
		// it is wider (600x200 in a 600x400 view), the shown height is 200 and the bottom padding
		// is (400-200)/2=100. Returning true lets the draw proceed.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				int finalHeight = ivNewsPic.getMeasuredHeight();
				int finalWidth = ivNewsPic.getMeasuredWidth();

				if (ivNewsPic.getDrawable() != null) {// 图片成功加载时，调整
					// The drawable's right and bottom bounds are used as its width and height,
					// which assumes the bounds start at the origin.
					Rect rect = ivNewsPic.getDrawable().getBounds();
					float rectHeight = (rect.bottom);
					float rectWidth = (rect.right);

					// The zero checks skip the adjustment before layout or for an empty drawable,
					// and they prevent division by zero.
					if (rectHeight != 0 && rectWidth != 0 && finalHeight != 0
							&& finalWidth != 0) {
						// 将宽高比进行比较确定空白边在图片的左右还是上下
						if ((rectWidth / rectHeight) < ((float) finalWidth / (float) finalHeight)) {
							// 左右边空白：空白为（总宽-图片显示宽）/2
							int paddingHeight = 0;
							int paddingWidth = (finalWidth - (int) (rectWidth
									/ rectHeight * finalHeight)) / 2;
							RlNewsPicMark.setPadding(paddingHeight, 0,
									paddingWidth, 0);
						} else {
							int paddingHeight = (finalHeight - (int) (rectHeight
									/ rectWidth * finalWidth)) / 2;
							int paddingWidth = 0;
							RlNewsPicMark.setPadding(paddingWidth, 0, 0,
									paddingHeight);
						}
					}
				}
				return true;
			}
		});

	}

	// 上下滑动页面跳转
	public void ScrollLeftOrRight() {
		// The previous and next intents are built once, here, so this must run after bindNews has
		// read the previous and next ids; bindNews calls it last. dispatchTouchEvent also feeds
		// every event to this detector.
		gestureDetector = new GestureDetector(new MyGestureDetector(JumpToUp(),
				JumpToNext(), this, NewsCommentActivity.class,
				NewsCommentActivity.class));
		mainview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// 如果新闻编号为空，回到主界面
		if (newsId == null || newsId.equals("")) {
			UtilTools.startApp(aContext, MainTabActivity.class.getName(),
					"com.ixberix.cnwest", "com.ixberix.cnwest.ui.MainTabActivity");
			aContext.finish();
		}
		// When JSONObject.put receives a null value it removes the key, so a class or type id that
		// was never set is simply left out. topicid and index are forwarded only when the
		// launching intent carries them.
		JSONObject params = new JSONObject();
		try {
			params.put("id", newsId);
			params.put("newsclassid", newsClassid);
			params.put("newstypeid", newsTypeid);
			if (getIntent().hasExtra(CommonData.INTENT_NEWS_TOPICID)) {
				params.put("topicid", newsTopicid);
			}

			if (getIntent().hasExtra(CommonData.INTENT_NEWS_INDEX)) {
				String index = getIntent().getSerializableExtra(
						CommonData.INTENT_NEWS_INDEX).toString();
				params.put("index", index);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The favourite listener is re-attached on each load before the request starts.
		setCbFavoriteListener();
		new GetNewDetail().execute(params);
	}

	// 跳到上一条
	private Intent JumpToUp() {
		// The previous article's id and title plus any known class, type and topic ids are packed
		// for a new instance of this activity.
		Intent intent = new Intent(aContext, NewsDetailActivity.class);
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsIdUp);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsIdUpTitle);
		if (newsClassid != null)
			intent.putExtra(CommonData.INTENT_NEWSCLASSID, newsClassid);

		if (newsTypeid != null)
			intent.putExtra(CommonData.INTENT_NEWS_TYPE, newsTypeid);

		if (newsTopicid != null)
			intent.putExtra(CommonData.INTENT_NEWS_TOPICID, newsTopicid);

		return intent;
	}

	// 跳到本条
	private Intent JumpToSelf() {
		// Reopens the current article with the same ids. GetNewDetail uses it when the server
		// reports the last article.
		Intent intent = new Intent(aContext, NewsDetailActivity.class);
		if (newsClassid != null)
			intent.putExtra(CommonData.INTENT_NEWSCLASSID, newsClassid);
		if (newsTypeid != null)
			intent.putExtra(CommonData.INTENT_NEWS_TYPE, newsTypeid);
		if (newsTopicid != null)
			intent.putExtra(CommonData.INTENT_NEWS_TOPICID, newsTopicid);
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsTitle);
		return intent;
	}

	private Intent JumpToComment() {
		Intent intent = new Intent(aContext, NewsCommentActivity.class);
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsTitle);
		return intent;
	}

	// 跳到下一条
	private Intent JumpToNext() {
		// Same as JumpToUp but for the following article. Its result is used by the pull-up
		// listener and the gesture detector.
		Intent intent = new Intent(aContext, NewsDetailActivity.class);
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsIdNext);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsIdNextTitle);
		if (newsClassid != null)
			intent.putExtra(CommonData.INTENT_NEWSCLASSID, newsClassid);
		if (newsTypeid != null)
			intent.putExtra(CommonData.INTENT_NEWS_TYPE, newsTypeid);
		if (newsTopicid != null)
			intent.putExtra(CommonData.INTENT_NEWS_TOPICID, newsTopicid);
		return intent;
	}

	@Override
	protected void initData() {
		optionstoppic = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_640x320)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.image_load_640x320)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.image_load_640x320)
				// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build(); // 创建配置过得DisplayImageOption对象

		// 获得传入参数
		newsId = getIntent().getSerializableExtra(CommonData.INTENT_NEWS_ID)
				.toString();
		// The id and title extras are required. getSerializableExtra returns null for a missing
		// extra, and toString on null throws.
		newsTitle = getIntent()
				.getSerializableExtra(CommonData.INTENT_NEWS_TITLE).toString();
		// Each static id is only replaced when its extra is present, so a value left by an earlier
		// instance survives otherwise.
		if (getIntent().hasExtra(CommonData.INTENT_NEWSCLASSID))
			newsClassid = getIntent()
					.getSerializableExtra(CommonData.INTENT_NEWSCLASSID)
					.toString();

		if (getIntent().hasExtra(CommonData.INTENT_NEWS_TYPE))
			newsTypeid = getIntent()
					.getSerializableExtra(CommonData.INTENT_NEWS_TYPE)
					.toString();

		if (getIntent().hasExtra(CommonData.INTENT_NEWS_TOPICID))
			newsTopicid = getIntent()
					.getSerializableExtra(CommonData.INTENT_NEWS_TOPICID)
					.toString();

		// 是否显示图片
		showPic = NetTools.checkOutShowPic(aContext);

		// Downloads the share template as GBK text off the main thread. onPostExecute stores it on
		// the main thread, and a null result leaves sampleShare unchanged.
		final AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return FileHelper.getText(CommonRequestUrl.sharedTextUrl,
						"GBK");
			}

			@Override
			protected void onPostExecute(Object obj) {
				if (obj != null) {
					sampleShare = obj.toString();
				}
			}

		};
		task.execute();
		// Falls back to the second entry of CommonStaticData.fontSizes when no size has been
		// saved.
		fontsize = UtilTools.getIntSharedPreferences(aContext,
				CommonData.SPSETTINGNAME, CommonData.SPFONTSIZE,
				CommonStaticData.fontSizes[1]);

	}

	/**
	 * Parses the "extendnews" object as an advert bean. When the key is absent, getJSONObject
	 * throws, the exception is printed, and the has check below skips the rest.
	 */
	private void bindadNews(JSONObject jsonObject) {
		NNewsBean nNewsBean = new NNewsBean();
		try {
			nNewsBean.setJsonObject(jsonObject.getJSONObject("extendnews"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jsonObject.has("extendnews")) {
			// The picture field is split on the literal {$}, and the element after the first
			// delimiter is taken: "{$}ad.gif" splits into "" and "ad.gif".
			final String adpicurl = nNewsBean.getNewspicurl().split("\\{\\$\\}")[1];

			if (showPic) {

				// GIFs go through Glide with DiskCacheStrategy.DATA, which caches the original
				// data. Other images go through Universal Image Loader with options640x340.
				if (adpicurl.endsWith(".gif")) {
					Glide.with(this).asGif().load(adpicurl)
							.diskCacheStrategy(DiskCacheStrategy.DATA).into(gif_ad);

				} else {
					imageLoader.displayImage(adpicurl, gif_ad, options640x340);

				}
			}

			gif_ad.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// Tapping the advert opens it as an article, passing its own topic, class and
					// type ids.
					JumpTools.JumpToShowView(NewsDetailActivity.this, true, nNewsBean, nNewsBean.getTopicid(), nNewsBean.getNewsclassid(), nNewsBean.getNewstypeid());
				}
			});
		}


	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_newsdetail);
		mainview = findViewById(R.id.mainView);
		tvNewsTitle = (TextView) findViewById(R.id.tvNewsTitle);
		tvNewsFrom = (TextView) findViewById(R.id.tvNewsFrom);
		tvNewsAuthor = (TextView) findViewById(R.id.tvNewsAuthor);
		btnRightComment = (ImageView) findViewById(R.id.mybtnRightComment);
		btnRightCommentNum = (TextView) findViewById(R.id.btnRightCommentNum);
		btnLeft = (ImageView) findViewById(R.id.mybtnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnReply = (ImageButton) findViewById(R.id.btnReply);
		btnCancel = (ImageButton) findViewById(R.id.btnCancel);
		includeReply = (LinearLayout) findViewById(R.id.includeReply);
		btnAddCom = (ImageButton) findViewById(R.id.btnAddCom);
		etComConetnt = (EditText) findViewById(R.id.etComConetnt);
		tvNewsSummary = (TextView) findViewById(R.id.tvNewsSummary);
		ivNewsPic = (ImageView) findViewById(R.id.ivNewsPic);
		tvPicfirstDescription = (TextView) findViewById(R.id.tvPicfirstDescription);

		ivPlayVideoPic = (ImageView) findViewById(R.id.ivPlayVideoPic);
		ibPlayVideo = (ImageButton) findViewById(R.id.ibPlayVideo);
		rlplayview = (RelativeLayout) findViewById(R.id.rlplayview);
		pull_refresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		// The inner ScrollView that PullToRefreshScrollView wraps.
		scrollViewMain = pull_refresh_scrollview.getRefreshableView();

		// Sets the pull-to-close labels before the first touch.
		hideRefreshHeader();
		llallmain = (LinearLayout) findViewById(R.id.llallmain);
		rlloading = (RelativeLayout) findViewById(R.id.rlloading);
		cbFavorite = (ImageView) findViewById(R.id.cbFavorite);
		tvNewsCreateTime = (TextView) findViewById(R.id.tvNewsCreateTime);
		// 推荐新闻容器
		moreComent = (LinearLayout) findViewById(R.id.moreComent);
		LlRelatedNews = (LinearLayout) findViewById(R.id.LlRelatedNews);
		ibReloading = (ImageButton) findViewById(R.id.ibReloading);
		RlNewsPicMark = (RelativeLayout) findViewById(R.id.RlNewsPicMark);
		llnewsContent = (LinearLayout) findViewById(R.id.llnewsContent);
		webViewShanxi = (WebView) findViewById(R.id.webViewShanxi);

		btnLotteryAdd = (ImageButton) findViewById(R.id.btnLotteryAdd);
		includeLottery = (LinearLayout) findViewById(R.id.includeLottery);
		btnLotteryCancel = (ImageButton) findViewById(R.id.btnLotteryCancel);
		btnLotteryCommit = (ImageButton) findViewById(R.id.btnLotteryCommit);
		etRealName = (EditText) findViewById(R.id.realName);
		etPhoneNum = (EditText) findViewById(R.id.phoneNum);
		rlNewdetailBottom = (RelativeLayout) findViewById(R.id.rlNewdetailBottom);
		// The bottom bar stays hidden until bindNews decides. Articles that are not welfare items
		// show it.
		rlNewdetailBottom.setVisibility(View.GONE);

		
		// 不常用的部件
		rlGroupOrder = (RelativeLayout) findViewById(R.id.rlGroupOrder);
		ivGroupOrder = (ImageView) findViewById(R.id.ivGroupOrder);
		includeOrder = findViewById(R.id.includeOrder);
		btnOrderCancel = (ImageButton) findViewById(R.id.btnOrderCancel);
		btnOrderCommit = (ImageButton) findViewById(R.id.btnOrderCommit);
		orderName = (EditText) findViewById(R.id.orderName);
		orderPhone = (EditText) findViewById(R.id.orderPhone);
		orderAddress = (EditText) findViewById(R.id.orderAddress);
		
		rlFuliJoin = (RelativeLayout) findViewById(R.id.rlFuliJoin);
		ivJoin = (ImageView) findViewById(R.id.ivJoin);
		
		includeFuliJoin = findViewById(R.id.includeFuliJoin);
		btnJoinCancel = (ImageButton) findViewById(R.id.btnJoinCancel);
		btnJoinCommit = (ImageButton) findViewById(R.id.btnJoinCommit);
		joinName = (EditText) findViewById(R.id.joinName);
		joinPhone = (EditText) findViewById(R.id.joinPhone);
		joinAddress = (EditText) findViewById(R.id.joinAddress);
		dingbtn = (ImageView) findViewById(R.id.dingbtn);
		dingtext = (TextView) findViewById(R.id.dingtext);
		caibtn = (ImageView) findViewById(R.id.caibtn);
		caitext = (TextView) findViewById(R.id.caitext);
		iv_loading_pic = (ImageView) findViewById(R.id.iv_loading_pic);
		// The loading frames start here and stop in GetNewDetail's end callback.
		iv_loading_pic.setBackgroundResource(R.drawable.animation_loading_progress);
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		loadingAnim.start();

		gif_ad = (ImageView) findViewById(R.id.gif_ad);

	}

	// 初始化论坛view
	private void initDiscuz() {
		// Binds the back, forward and refresh buttons to the navigation of webViewShanxi.
		rldiscuz = (RelativeLayout) findViewById(R.id.rldiscuz);
		findViewById(R.id.imageButtonback).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						webViewShanxi.goBack();
					}
				});
		findViewById(R.id.imageButtongo).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						webViewShanxi.goForward();
					}
				});
		findViewById(R.id.imageButtonrefresh).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						webViewShanxi.reload();
					}
				});
	}

	@SuppressLint("NewApi")
	private void bindNews(final JSONObject jsonObject, int flag) throws Exception {
		btnRightComment.setVisibility(View.VISIBLE);
		// 解析jsonObject为NNewsBean
		nnewsBean = new NNewsBean();
		nnewsBean.setJsonObject(jsonObject);

		// The id returned by the server replaces the one from the intent, so later comment, like,
		// vote and share requests use it.
		newsId = nnewsBean.getId().toString();

		cnwestnewsurl = nnewsBean.getCnwestnewsurl();
		// These counts are shown as text, and AddSupportDingCaiServcie later parses that text back
		// into an integer to add one.
		if (nnewsBean.getDing() != null) {
			dingtext.setText(nnewsBean.getDing() + "");
		}
		if (nnewsBean.getCai() != null) {
			caitext.setText(nnewsBean.getCai() + "");
		}

		// Welfare articles show the join entry and hide the comment count. The bottom comment bar
		// stays hidden for them.
		if (nnewsBean.getNewstypeid() != null
				&& nnewsBean.getNewstypeid().contains(String.valueOf(CommonNewsType.TYPE_FULI))) {
			rlFuliJoin.setVisibility(View.VISIBLE);
			btnRightComment.setVisibility(View.VISIBLE);
			btnRightCommentNum.setVisibility(View.GONE);
		} else {
			rlNewdetailBottom.setVisibility(View.VISIBLE);
		}
		// 从JSON对象中取出上一篇相关信息
		if (UtilTools.getJSONString("lastnews", jsonObject) != null) {
			JSONObject jsonObjectLast = new JSONObject(
					UtilTools.getJSONString("lastnews", jsonObject));
			newsIdUp = UtilTools.getJSONString("id", jsonObjectLast);
			newsIdUpTitle = UtilTools.getJSONString("newstitle", jsonObjectLast);
		}
		// 从JSON对象中取出下一篇相关信息
		if (UtilTools.getJSONString("nextnews", jsonObject) != null) {
			JSONObject jsonObjectNext = new JSONObject(
					UtilTools.getJSONString("nextnews", jsonObject));
			newsIdNext = UtilTools.getJSONString("id", jsonObjectNext);
			newsIdNextTitle = UtilTools.getJSONString("newstitle",
					jsonObjectNext);
		}
		// 从JSON对象中取出投票相关信息
		if (UtilTools.getJSONString("vote", jsonObject) != null) {
			JSONObject jsonObjectVote = new JSONObject(
					UtilTools.getJSONString("vote", jsonObject));
			votecontentList = UtilTools.getListFromJSONArray(
					jsonObjectVote.getJSONArray("list"), new NOptionBean(),
					NOptionBean.class);
			voteBean = (NVoteBean) UtilTools.getBeanFromJSONObject(
					jsonObjectVote, NVoteBean.class);
		}

		// 去图片更多
		if (nnewsBean.getNewspicurl() != null
				&& !nnewsBean.getNewspicurl().equals("")) {
			// Parallel title, URL and summary strings are combined into NewsPictureBean items.
			// Inline pic and gif marks index into this list, so it must be ready before
			// initNewsContent.
			newsPicslist = UtilTools.getPicUrls(nnewsBean.getNewspictitle(),
					nnewsBean.getNewspicurl(), nnewsBean.getNewspicsummary());
		}

		// 去摘要
		if (nnewsBean.getSummary() != null
				&& !nnewsBean.getSummary().equals("")) {

			// The bold span covers characters 0 to 3, the four-character label. The colon and the
			// summary stay in normal weight.
			SpannableString spanText = new SpannableString("新闻摘要："
					+ nnewsBean.getSummary());
			spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tvNewsSummary.append(spanText);

		} else {
			tvNewsSummary.setVisibility(View.GONE);
		}
		// 去视频部分
		if (!NStringTools.isNullorEmpty(nnewsBean.getNewsvideourl())
				&& nnewsBean.getNewsvideourl().contains("{$}")) {
			// Video and audio lists are built only when the URL holds the {$} delimiter. A single
			// plain URL leaves the list null, and then inline video or audio marks add no view.
			newsVideolist = UtilTools.getVideoUrls(nnewsBean.getNewsvideourl());
		}
		// 去音频部分
		if (!NStringTools.isNullorEmpty(nnewsBean.getNewsaudiourl())
				&& nnewsBean.getNewsaudiourl().contains("{$}")) {
			newsAudiolist = UtilTools.getAudioUrls(nnewsBean.getNewsaudiourl());
		}

		// Renders the body. It may clear isHasVideo, which the header-picture block below reads.
		initNewsContent(nnewsBean);

		newsTitle = nnewsBean.getNewstitle();
		tvNewsTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tvNewsTitle.setText(nnewsBean.getNewstitle());
		tvNewsCreateTime.setText(DateHelper.getNewsTime(nnewsBean
				.getCreatetime()));

		// 去来源
		if (!NStringTools.isNullorEmpty(nnewsBean.getNewsfrom())) {
			tvNewsFrom.setText(nnewsBean.getNewsfrom());
		} else {
			tvNewsFrom.setText("");
		}
		// 去编辑
		if (!NStringTools.isNullorEmpty(nnewsBean.getEditor())) {
			tvNewsAuthor.setText("编辑:" + nnewsBean.getEditor());
		} else {
			tvNewsAuthor.setVisibility(View.GONE);
		}
		// 显示评论数
		if (nnewsBean.getCommentnum() == null) {
			btnRightCommentNum.setText("0");
		} else {
			btnRightCommentNum.setText(nnewsBean.getCommentnum() + "");
		}
		// 根据本地收藏记录显示收藏状态

		if (nnewsBean != null && nnewsBean.getId() != null) {
			String newId = nnewsBean.getId().toString();
			SharedPreferences sp = aContext.getSharedPreferences(
					CommonData.SPNEWSSTORE, Context.MODE_PRIVATE);
			String ids = sp.getString(CommonData.SP_IDS, null);
			if (ids != null) {
				if (ids.contains("," + newId + ",")) {
					isfav = true;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_click));

				} else {
					isfav = false;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_notclick));

				}
			} else {
				isfav = false;
				cbFavorite.setBackground(getResources().getDrawable(
						R.drawable.fav_notclick));

			}
		}
		// 先判断下新闻图片是否为空再进行显示

		if (newsPicslist != null && newsPicslist.size() > 0) {
			if (isHasVideo && newsVideolist != null && newsVideolist.size() > 0) {
				// 有视频时显示视频蒙层
				rlplayview.setVisibility(View.VISIBLE);
				if (newsPicslist.size() == 1) {// 如果只有一张图片，默认视频图片为该张图片
					if (showPic) {
						String url = ((NewsPictureBean) newsPicslist.get(0)).getUrl();
						imageLoader.displayImage(url, ivPlayVideoPic,
								optionstoppic);
						Log.d("url", "url");
					}

				} else if (newsPicslist.size() > 1) {// 如果不只一张图片
					// 显示第二张为新闻图片、第一张为视频图片，如果没有描述则描述不显示
					if (showPic) {
						imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(1)).getUrl(),
								ivNewsPic, optionstoppic);
						imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(0)).getUrl(),
								ivPlayVideoPic, optionstoppic);
					}
					ivNewsPic.setVisibility(View.VISIBLE);

					if (!NStringTools.isNullorEmpty(((NewsPictureBean) newsPicslist.get(0))
							.getTitle())) {
						tvPicfirstDescription.setText(((NewsPictureBean) newsPicslist.get(0))
								.getTitle());
						tvPicfirstDescription.setVisibility(View.VISIBLE);
					}

					if (newsPicslist.size() > 1) {
						RlNewsPicMark.setVisibility(View.VISIBLE);
					}

				}

			} else {// 无视频，显示第一张图片
				if (showPic) {
					if (((NewsPictureBean) newsPicslist.get(0)).getUrl().endsWith(".gif")) {
						Glide.with(this).asGif().load(((NewsPictureBean) newsPicslist.get(0)).getUrl())
								.into(ivNewsPic);

					} else {
						imageLoader.displayImage(((NewsPictureBean) newsPicslist.get(0)).getUrl(),
								ivNewsPic, optionstoppic);
					}
				}
				ivNewsPic.setVisibility(View.VISIBLE);
				if (!NStringTools.isNullorEmpty(((NewsPictureBean) newsPicslist.get(0)).getTitle())) {
					tvPicfirstDescription.setText(((NewsPictureBean) newsPicslist.get(0))
							.getTitle());
					tvPicfirstDescription.setVisibility(View.VISIBLE);
				}
				if (newsPicslist.size() > 1) {
					RlNewsPicMark.setVisibility(View.VISIBLE);
				}

			}
		}

		// Requests the first page of comments, three per page, for the current id.
		JSONObject params = new JSONObject();
		try {
			params.put("newsid", newsId);
			params.put("pageindex", 1);
			params.put("pagesize", 3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 加载评论列表
		new GetCommentlist().execute(params);
		
		// Related news is fetched only when flag is 0, which is the only value the shown code
		// passes.
		if (flag == 0) {
			// 加载相关新闻
			JSONObject params1 = new JSONObject();
			try {
				params1.put("newsid", newsId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetRelatedNewslist().execute(params1);
		}

		// The gesture detector is built from JumpToUp and JumpToNext, so it needs the previous and
		// next ids set above.
		ScrollLeftOrRight();
	}

	/**
	 * Sets the pull header to the close-page icon and labels, with an empty last-updated label.
	 */
	private void hideRefreshHeader() {
		pull_refresh_scrollview.getLoadingLayoutProxy().setLoadingDrawable(
				getResources().getDrawable(R.drawable.refresh_pull_mark));// 设置刷新的时候图标

		pull_refresh_scrollview.getLoadingLayoutProxy().setLastUpdatedLabel("");// 最后更新

		pull_refresh_scrollview.getLoadingLayoutProxy().setRefreshingLabel(
				"关闭当前页面");
		pull_refresh_scrollview.getLoadingLayoutProxy().setPullLabel(
				"下拉关闭当前页面");
		pull_refresh_scrollview.getLoadingLayoutProxy().setReleaseLabel(
				"下拉关闭当前页面");
	}

	/**
	 * Shows the next article's title as the pull, release and refreshing label. It is an empty
	 * string when there is no next article.
	 */
	private void hideSetRefreshHeader() {
		pull_refresh_scrollview.getLoadingLayoutProxy().setLoadingDrawable(
				getResources().getDrawable(R.drawable.refresh_pull_mark));// 设置刷新的时候图标

		pull_refresh_scrollview.getLoadingLayoutProxy().setLastUpdatedLabel("");// 最后更新

		pull_refresh_scrollview.getLoadingLayoutProxy().setRefreshingLabel(
				newsIdNextTitle);
		pull_refresh_scrollview.getLoadingLayoutProxy().setPullLabel(
				newsIdNextTitle);
		pull_refresh_scrollview.getLoadingLayoutProxy().setReleaseLabel(
				newsIdNextTitle);

	}

	@SuppressWarnings("deprecation")
	private void bindisrecomendNews(final List<BaseBean> newsList) {
		// 按列表顺序为每条推荐新闻生成对应样式的视图
		for (int x = 0; x < newsList.size(); x++) {
			final NNewsBean newsBean = (NNewsBean) newsList.get(x);
			int type = newsBean.getNewslisttype();
			View comment = new View(aContext);
			switch (type) {
			case 1:
				ViewHolderNews holderNews = new ViewHolderNews();
				comment = mInflater.inflate(R.layout.item_news_nopic, null,
						false);
				holderNews.tvTitle = (TextView) comment
						.findViewById(R.id.tvTitle);
				holderNews.tvTitle.setText(newsBean.getNewstitle());
				comment.findViewById(R.id.tvFrom).setVisibility(View.GONE);
				comment.findViewById(R.id.tvCommentNum).setVisibility(
						View.GONE);
				comment.findViewById(R.id.ivMarkAudio).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkVideo).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkPics).setVisibility(View.GONE);
				comment.findViewById(R.id.tvMarkCustom)
						.setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkComment).setVisibility(
						View.GONE);
				moreComent.addView(comment);
				break;
			case 2:
				ViewHolderSmallPic holderSmallPic = new ViewHolderSmallPic();
				comment = mInflater.inflate(R.layout.item_news_smallpic, null,
						false);
				holderSmallPic.tvTitle = (TextView) comment
						.findViewById(R.id.tvTitle);
				comment.findViewById(R.id.tvFrom).setVisibility(View.GONE);
				comment.findViewById(R.id.tvCommentNum).setVisibility(
						View.GONE);
				comment.findViewById(R.id.ivMarkAudio).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkVideo).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkPics).setVisibility(View.GONE);
				comment.findViewById(R.id.tvMarkCustom)
						.setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkComment).setVisibility(
						View.GONE);
				holderSmallPic.ivPic = (ImageView) comment
						.findViewById(R.id.ivPic);
				holderSmallPic.tvTitle.setText(newsBean.getNewstitle());
				List<String> listsmallpic = UtilTools.getListUrls(NStringTools
						.GetResultString(newsBean.getListpicurl(), ""));
				if (listsmallpic != null && listsmallpic.size() > 0) {

					imageLoader.displayImage(listsmallpic.get(0),
							holderSmallPic.ivPic, options320x240,
							animateFirstListener);
				} else {
					imageLoader.displayImage("", holderSmallPic.ivPic,
							options320x240, animateFirstListener);
				}
				moreComent.addView(comment);
				break;

			case 3:
				ViewHolderPics holderPics = new ViewHolderPics();
				comment = mInflater.inflate(R.layout.item_news_pics, null,
						false);
				holderPics.tvTitle = (TextView) comment
						.findViewById(R.id.tvTitle);
				comment.findViewById(R.id.tvFrom).setVisibility(View.GONE);
				comment.findViewById(R.id.tvCommentNum).setVisibility(
						View.GONE);
				comment.findViewById(R.id.ivMarkAudio).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkVideo).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkPics).setVisibility(View.GONE);
				comment.findViewById(R.id.tvMarkCustom)
						.setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkComment).setVisibility(
						View.GONE);
				holderPics.ivPic1 = (ImageView) comment
						.findViewById(R.id.ivPic1);
				holderPics.ivPic2 = (ImageView) comment
						.findViewById(R.id.ivPic2);
				holderPics.ivPic3 = (ImageView) comment
						.findViewById(R.id.ivPic3);
				// Each of the three thumbnails is screen width/3.5 wide and width*3/14 high, a 4:3
				// box: on a 1080 px screen that is 308 by 231. One LayoutParams object is shared
				// by all three.
				RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
						(int) (aContext.getWindowManager().getDefaultDisplay()
								.getWidth() / 3.5), (int) (aContext
								.getWindowManager().getDefaultDisplay()
								.getWidth() * 3 / 14.0));
				ll.setMargins(5, 5, 5, 5);
				ll.addRule(RelativeLayout.CENTER_IN_PARENT);
				holderPics.ivPic1.setLayoutParams(ll);
				holderPics.ivPic2.setLayoutParams(ll);
				holderPics.ivPic3.setLayoutParams(ll);
				holderPics.tvTitle.setText(newsBean.getNewstitle());
				List<String> listpics = UtilTools.getListUrls(NStringTools
						.GetResultString(newsBean.getListpicurl(), ""));
				// Slots are filled by how many URLs exist. Empty slots get "", which makes the
				// loader show the showImageForEmptyUri placeholder.
				if (listpics != null && listpics.size() > 2) {

					imageLoader.displayImage(listpics.get(0),
							holderPics.ivPic1, options320x240,
							animateFirstListener);
					imageLoader.displayImage(listpics.get(1),
							holderPics.ivPic2, options320x240,
							animateFirstListener);
					imageLoader.displayImage(listpics.get(2),
							holderPics.ivPic3, options320x240,
							animateFirstListener);
				} else if (listpics != null && listpics.size() > 1) {
					imageLoader.displayImage(listpics.get(0),
							holderPics.ivPic1, options320x240,
							animateFirstListener);
					imageLoader.displayImage(listpics.get(1),
							holderPics.ivPic2, options320x240,
							animateFirstListener);
					imageLoader.displayImage("", holderPics.ivPic3,
							options320x240, animateFirstListener);
				} else if (listpics != null && listpics.size() > 0) {
					imageLoader.displayImage(listpics.get(0),
							holderPics.ivPic1, options320x240,
							animateFirstListener);
					imageLoader.displayImage("", holderPics.ivPic2,
							options320x240, animateFirstListener);
					imageLoader.displayImage("", holderPics.ivPic3,
							options320x240, animateFirstListener);
				} else {
					imageLoader.displayImage("", holderPics.ivPic1,
							options320x240, animateFirstListener);
					imageLoader.displayImage("", holderPics.ivPic2,
							options320x240, animateFirstListener);
					imageLoader.displayImage("", holderPics.ivPic3,
							options320x240, animateFirstListener);

				}
				moreComent.addView(comment);
				break;

			case 4:
				ViewHolderSinglePic holderSinglePic = new ViewHolderSinglePic();
				comment = mInflater.inflate(R.layout.item_news_singlepic, null,
						false);
				holderSinglePic.tvTitle = (TextView) comment
						.findViewById(R.id.tvTitle);
				holderSinglePic.tvTitle.setText(newsBean.getNewstitle());
				comment.findViewById(R.id.tvFrom).setVisibility(View.GONE);
				comment.findViewById(R.id.tvCommentNum).setVisibility(
						View.GONE);
				comment.findViewById(R.id.ivMarkAudio).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkVideo).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkPics).setVisibility(View.GONE);
				comment.findViewById(R.id.tvMarkCustom)
						.setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkComment).setVisibility(
						View.GONE);
				holderSinglePic.ivPic = (ImageView) comment
						.findViewById(R.id.ivPic);
				// Full screen width at 16:9: 1080 px wide gives 1080*9/16=607 after integer
				// division.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						aContext.getWindowManager().getDefaultDisplay()
								.getWidth(), (aContext.getWindowManager()
								.getDefaultDisplay().getWidth()) * 9 / 16);
				holderSinglePic.ivPic.setLayoutParams(lp);

				List<String> listsinglepics = UtilTools
						.getListUrls(NStringTools.GetResultString(
								newsBean.getListpicurl(), ""));
				if (listsinglepics != null && listsinglepics.size() > 0) {

					imageLoader.displayImage(listsinglepics.get(0),
							holderSinglePic.ivPic, options640x340,
							animateFirstListener);
				} else {
					imageLoader.displayImage("", holderSinglePic.ivPic,
							options640x340, animateFirstListener);

				}

				moreComent.addView(comment);
				break;

			case 5:
				ViewHolderBigPic holderBigPic = new ViewHolderBigPic();
				comment = mInflater.inflate(R.layout.item_news_bigpic, null,
						false);
				holderBigPic.tvTitle = (TextView) comment
						.findViewById(R.id.tvTitle);
				comment.findViewById(R.id.tvFrom).setVisibility(View.GONE);
				comment.findViewById(R.id.tvCommentNum).setVisibility(
						View.GONE);
				comment.findViewById(R.id.ivMarkAudio).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkVideo).setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkPics).setVisibility(View.GONE);
				comment.findViewById(R.id.tvMarkCustom)
						.setVisibility(View.GONE);
				comment.findViewById(R.id.ivMarkComment).setVisibility(
						View.GONE);
				comment.findViewById(R.id.tvSummary).setVisibility(View.GONE);
				holderBigPic.ivPic = (ImageView) comment
						.findViewById(R.id.ivPic);
				RelativeLayout.LayoutParams lpbig = new RelativeLayout.LayoutParams(
						aContext.getWindowManager().getDefaultDisplay()
								.getWidth(), (aContext.getWindowManager()
								.getDefaultDisplay().getWidth()) * 9 / 16);
				holderBigPic.ivPic.setLayoutParams(lpbig);
				// 设置控件属性
				List<String> listBigpic = UtilTools
						.getListUrls(NStringTools.GetResultString(
								newsBean.getListpicurl(), ""));
				if (listBigpic != null && listBigpic.size() > 0) {

					imageLoader.displayImage(listBigpic.get(0),
							holderBigPic.ivPic, options640x320,
							animateFirstListener);
				} else {
					imageLoader.displayImage("", holderBigPic.ivPic,
							options640x320, animateFirstListener);

				}

				moreComent.addView(comment);
				break;

			default:

				break;
			}
			// 设置点击这条信息的监听响应
			comment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String newsclassid = newsBean.getNewsclassid();
					String newstypeid = newsBean.getNewstypeid();
					JumpTools.JumpToShowView(aContext, false, newsBean, null,
							newsclassid, newstypeid);
					aContext.finish();
				}
			});
		}
	}

	/**
	 * 往布局中添加新闻内容
	 * 
	 * @param newsBean
	 */
	private void initNewsContent(NNewsBean newsBean) {

		// The raw body, which may contain {$mark:...$} media marks and {$news:...$} link marks.
		String content = newsBean.getContent();

		AddContentView(content);
	}

	/**
	 * 按媒体标记拆分新闻内容，依次把文字和媒体部分添加到布局中
	 * 
	 * @param otherstr
	 * @return
	 */
	@SuppressLint("NewApi")
	private String AddContentView(String otherstr) {
		// Renders the body recursively. The text before the first "{$mark:" goes into a WebView,
		// the mark becomes a media view, and the remainder is passed to the next call; the last
		// call returns null. For "A{$mark:pic0$}B": temp="A", and "$}" lies at index 11 of other.
		// indexMarkEnd=11+1+2=14, markstr="{$mark:pic0$}" and otherresult="B".
		String s;
		int indexStart = 0;
		int indexMarkStart = otherstr == null ? -1 : otherstr.indexOf("{$mark:");
		String other;
		int indexMarkEnd;
		String markstr;
		String otherresult;
		String temp;

		if (indexMarkStart != -1) {
			temp = otherstr.substring(indexStart, indexMarkStart);
			other = otherstr.substring(indexMarkStart, otherstr.length());
			// The offset found in the substring becomes an offset in otherstr by adding
			// temp.length(), which works because the substring starts exactly at temp's end.
			indexMarkEnd = other.indexOf("$}") + temp.length() + "$}".length();
			markstr = otherstr.substring(indexMarkStart, indexMarkEnd);
			otherresult = otherstr.substring(indexMarkEnd, otherstr.length());

			if (temp != null) {
				// 将未标记的文字部分用WebView显示
				WebView webView = new WebView(getApplicationContext());
				// A transparent colour is set before the resource background. The software layer
				// is only requested on API 11 and later, where setLayerType exists.
				webView.setBackgroundColor(0);
				webView.setBackgroundResource(R.color.content_bg);
				if (Build.VERSION.SDK_INT >= 11) {
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				// Text is loaded against a fixed base URL. Links produced by ReplaceNewsMark have
				// a bare news id as href, which resolves under that base. The handler below strips
				// the base back off: href "123" comes back as base+"123" and opens article 123
				// with an empty title.
				webView.loadDataWithBaseURL("example-app://example.co.uk/",
						ReplaceNewsMark(temp), "text/html", "UTF-8", null);

				webView.setWebViewClient(new WebViewClient() {

					// 点击跳转到超链接
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						Intent intent = new Intent(aContext,
								NewsDetailActivity.class);
						intent.putExtra(CommonData.INTENT_NEWS_ID, url.replace(
								"example-app://example.co.uk/", ""));
						intent.putExtra(CommonData.INTENT_NEWS_TITLE, "");
						startActivity(intent);
						return true;
					}
				});

				if (!UtilTools.getNightMode(aContext)) {
					webView.setBackgroundResource(R.drawable.detail_view_bg);
				} else {
					webView.setBackgroundResource(R.drawable.detail_view_bg_night);
				}
				llnewsContent.addView(webView);
			}
			if (markstr != null) {
				// In "{$mark:pic3$}" the first "c" is the one in "pic", and the last "$" ends the
				// number, so the index is "3". A view is only added when that index is within
				// newsPicslist. Tapping it opens ShowPicsActivity with that picture selected.
				if (markstr.contains("mark:pic")) {
					// 取出标记中的图片序号
					int start = markstr.indexOf("c") + 1;
					int end = markstr.lastIndexOf("$");
					View picview = mInflater.inflate(
							R.layout.newsdetail_content_pic, null);
					final ImageView markImage = (ImageView) picview
							.findViewById(R.id.ivNewsPic);
					final ImageView ivNewsPicGif = (ImageView) picview
							.findViewById(R.id.ivNewsPicGif);

					final TextView markText = (TextView) picview
							.findViewById(R.id.tvPicfirstDescription);

					if (newsPicslist.size() - 1 >= Integer.valueOf(markstr
							.substring(start, end))) {

						String url = ((NewsPictureBean) newsPicslist.get(
								Integer.valueOf(markstr.substring(start, end))))
								.getUrl();
						Log.d("url", url);
						if (showPic) {
							imageLoader.displayImage(url, markImage,
									optionstoppic);

						}

						if (((NewsPictureBean) newsPicslist.get(
								Integer.valueOf(markstr.substring(start, end))))
								.getTitle() != null
								&& !((NewsPictureBean) newsPicslist.get(
										Integer.valueOf(markstr.substring(
												start, end)))).getTitle()
										.equals("")) {
							markText.setVisibility(View.VISIBLE);
							markText.setText(((NewsPictureBean) newsPicslist.get(
									Integer.valueOf(markstr.substring(start,
											end)))).getTitle());
						} else {
							markText.setVisibility(View.GONE);
						}
						if (url.endsWith(".gif")) {
							ivNewsPicGif.setVisibility(View.VISIBLE);
						}

						llnewsContent.addView(picview);
						markImage.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent mIntent = new Intent(aContext,
										ShowPicsActivity.class);
								mIntent.putExtra(CommonData.INTENT_NEWS_ID,
										newsId);
								mIntent.putExtra(CommonData.INTENT_NEWS_TITLE,
										newsTitle);
								mIntent.putExtra(CommonData.INTENT_PICS,
										(Serializable) newsPicslist);
								mIntent.putExtra(CommonData.INTENT_PICSSELECT,
										Integer.valueOf(markstr.substring(start,
												end)));
								mIntent.putExtra(CommonData.INTENT_ACTIVITY,
										CommonData.INTENT_NEWDETAIL);
								mIntent.putExtra(
										CommonData.INTENT_NEWS_CNWESTNEWSURL,
										cnwestnewsurl);
								startActivity(mIntent);
							}
						});
					}

				}
				    // In "{$mark:gif2$}" the first "f" is the one in "gif", giving index "2". .gif
				    // URLs load through Glide, and others through the loader's default options.
				    if (markstr.contains("mark:gif")) {
					// 取出标记中的图片序号
					int start = markstr.indexOf("f") + 1;
					int end = markstr.lastIndexOf("$");
					View picview = mInflater.inflate(
							R.layout.newsdetail_content_gif, null);
					final ImageView gifImageView = (ImageView) picview
							.findViewById(R.id.ivNewsPic);

					final TextView markText = (TextView) picview
							.findViewById(R.id.tvPicfirstDescription);

					if (newsPicslist.size() - 1 >= Integer.valueOf(markstr
							.substring(start, end))) {
				        String url = ((NewsPictureBean) newsPicslist.get(
								Integer.valueOf(markstr.substring(start, end))))
								.getUrl();
						Log.d("url", url);

						if (showPic) {
							if (url.endsWith(".gif")) {
								Glide.with(this).asGif().load(url).into(
										gifImageView);

							}else {
								imageLoader.displayImage(url, gifImageView);
							}
						
						}

						if (((NewsPictureBean) newsPicslist.get(
								Integer.valueOf(markstr.substring(start, end))))
								.getTitle() != null
								&& !((NewsPictureBean) newsPicslist.get(
										Integer.valueOf(markstr.substring(
												start, end)))).getTitle()
										.equals("")) {
							markText.setVisibility(View.VISIBLE);
							markText.setText(((NewsPictureBean) newsPicslist.get(
									Integer.valueOf(markstr.substring(start,
											end)))).getTitle());
						} else {
							markText.setVisibility(View.GONE);
						}
						

						llnewsContent.addView(picview);
						gifImageView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent mIntent = new Intent(aContext,
										ShowPicsActivity.class);
								mIntent.putExtra(CommonData.INTENT_NEWS_ID,
										newsId);
								mIntent.putExtra(CommonData.INTENT_NEWS_TITLE,
										newsTitle);
								mIntent.putExtra(CommonData.INTENT_PICS,
										(Serializable) newsPicslist);
								mIntent.putExtra(CommonData.INTENT_PICSSELECT,
										Integer.valueOf(markstr.substring(start,
												end)));
								mIntent.putExtra(CommonData.INTENT_ACTIVITY,
										CommonData.INTENT_NEWDETAIL);
								mIntent.putExtra(
										CommonData.INTENT_NEWS_CNWESTNEWSURL,
										cnwestnewsurl);
								startActivity(mIntent);
							}
						});
					}

				}

				// Format "{$mark:videoN,cover$}": the first "o" ends "video", the number runs up
				// to the last comma, and the cover runs from there to the last "$".
				// "{$mark:video1,c.jpg$}" gives number 1 and cover "c.jpg". The number is 1-based:
				// it is checked with <= size and played at index N-1.
				if (markstr.contains("mark:video")) {
					isHasVideo = false;
					int start = markstr.indexOf("o") + 1;
					int end = markstr.lastIndexOf(",");
					int endall = markstr.lastIndexOf("$");
					final String videoPicUrl = String.valueOf(markstr
							.substring(end + 1, endall));

					View videoview = mInflater.inflate(
							R.layout.newsdetail_content_pic, null);
					final ImageView markImage = (ImageView) videoview
							.findViewById(R.id.ivNewsPic);

					final ImageButton ibPicPlayVideo = (ImageButton) videoview
							.findViewById(R.id.ibPicPlayVideo);
					ibPicPlayVideo.setVisibility(View.VISIBLE);

					if (newsVideolist != null
							&& Integer.valueOf(markstr.substring(start, end)) <= newsVideolist
									.size()) {
						if (showPic) {
							imageLoader.displayImage(videoPicUrl, markImage,
									optionstoppic);
							Log.d("url", videoPicUrl);

						}
						llnewsContent.addView(videoview);
						markImage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (newsVideolist != null
										&& Integer.valueOf(markstr.substring(
												start, end)) <= newsVideolist
												.size()) {
									if (nnewsBean.getNewsvideourl().contains(
											"{$}")) {
										newsVideolist = UtilTools
												.getVideoUrls(nnewsBean
														.getNewsvideourl());
										JumpTools.JumpToPlayVideo(
												aContext,
												((NewsVideoBean) newsVideolist.get(
														Integer.valueOf(markstr
																.substring(
																		start,
																		end))
																.intValue() - 1))
														.getUrl(), newsTitle);
									} else {
										JumpTools.JumpToPlayVideo(aContext,
												nnewsBean.getNewsvideourl(),
												newsTitle);
									}

								}

							}
						});

						ibPicPlayVideo.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (newsVideolist != null
										&& Integer.valueOf(markstr.substring(
												start, end)) <= newsVideolist
												.size()) {
									if (nnewsBean.getNewsvideourl().contains(
											"{$}")) {
										newsVideolist = UtilTools
												.getVideoUrls(nnewsBean
														.getNewsvideourl());
										JumpTools.JumpToPlayVideo(
												aContext,
												((NewsVideoBean) newsVideolist.get(
														Integer.valueOf(markstr
																.substring(
																		start,
																		end))
																.intValue() - 1))
														.getUrl(), newsTitle);
									} else {
										JumpTools.JumpToPlayVideo(aContext,
												nnewsBean.getNewsvideourl(),
												newsTitle);
									}

								}

							}
						});

					}

				}
				// Same layout as the video mark, with the first "o" ending "audio". The cover is
				// stored on nnewsBean, and a tap plays the bean converted by ExchangeBeanUtil. The
				// number only decides whether the view is added.
				if (markstr.contains("mark:audio")) {
					int start = markstr.indexOf("o") + 1;
					int end = markstr.lastIndexOf(",");
					int endall = markstr.lastIndexOf("$");
					String audioPicUrl = String.valueOf(markstr.substring(
							end + 1, endall));
					nnewsBean.setAudioPicurl(audioPicUrl);
					View audioview = mInflater.inflate(
							R.layout.newsdetail_content_audio, null);
					final ImageView markImage = (ImageView) audioview
							.findViewById(R.id.ivNewsPic);

					final ImageButton ibPlayAudio = (ImageButton) audioview
							.findViewById(R.id.ibPlayAudio);

					if (newsAudiolist != null
							&& Integer.valueOf(markstr.substring(start, end)) <= newsAudiolist
									.size()) {
						if (showPic) {
							imageLoader.displayImage(audioPicUrl, markImage,
									optionstoppic);
							Log.d("url", audioPicUrl);

						}
						llnewsContent.addView(audioview);

						markImage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								if (newsAudiolist != null
										&& Integer.valueOf(markstr.substring(
												start, end)) <= newsAudiolist
												.size()) {

									newsAudiolist = UtilTools
											.getAudioUrls(nnewsBean
													.getNewsaudiourl());
									JumpTools.JumpToPlayAudio(aContext,
											ExchangeBeanUtil
													.toNewsAudioBean(nnewsBean),
											true);

								}

							}
						});

						ibPlayAudio.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								if (newsAudiolist != null
										&& Integer.valueOf(markstr.substring(
												start, end)) <= newsAudiolist
												.size()) {
									newsAudiolist = UtilTools
											.getAudioUrls(nnewsBean
													.getNewsaudiourl());
									JumpTools.JumpToPlayAudio(aContext,
											ExchangeBeanUtil
													.toNewsAudioBean(nnewsBean),
											true);

								}

							}
						});

					}

				}

				// The vote block is inserted at the mark's position in the body, after the text
				// that precedes it.
				if (markstr.contains("mark:vote")) {
					initVoteData(voteBean, votecontentList);
				}

			}
			// One call per mark, so recursion depth equals the number of marks in the body.
			s = AddContentView(otherresult);
		} else {

			// The text after the last mark, or the whole body when there are no marks, goes into
			// one WebView. A null body adds nothing.
			if (otherstr != null) {
				// 将未标记的文字部分用WebView显示
				WebView webView = new WebView(getApplicationContext());
				webView.setBackgroundColor(0);

				webView.setBackgroundResource(R.color.content_bg);
				if (Build.VERSION.SDK_INT >= 11) {
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				webView.loadDataWithBaseURL("example-app://example.co.uk/",
						ReplaceNewsMark(otherstr), "text/html", "UTF-8", null);


				webView.setWebViewClient(new WebViewClient() {

					// 点击跳转到超链接
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						Intent intent = new Intent(aContext,
								NewsDetailActivity.class);
						intent.putExtra(CommonData.INTENT_NEWS_ID, url.replace(
								"example-app://example.co.uk/", ""));
						intent.putExtra(CommonData.INTENT_NEWS_TITLE, "");
						startActivity(intent);
						return true;
					}
				});

				if (!UtilTools.getNightMode(aContext)) {
					webView.setBackgroundResource(R.drawable.detail_view_bg);
				} else {
					webView.setBackgroundResource(R.drawable.detail_view_bg_night);
				}
				llnewsContent.addView(webView);
			}
			s = null;

		}
		return s;
	}

	/**
	 * 替换新闻内容中的新闻链接标记
	 * 
	 * @param str
	 */
	private String ReplaceNewsMark(String str) {
		// Matches link marks such as {$news:Title,123$}. The lazy group stops at the first "$}",
		// so several marks on one line are matched separately.
		Pattern pattern = Pattern.compile("(\\{\\$news:(.+?)\\$\\})");
		String temp;
		// Only one leading newline is dropped, so the text does not open with an empty line.
		if (str.startsWith("\n")) {
			temp = str.replaceFirst("\n", "");
		} else {
			temp = str;
		}

		// "\r\n" is replaced before a lone "\n" so a Windows line break turns into one <br>, not
		// two.
		temp = temp.replace("\r\n", "<br>");
		temp = temp.replace("\n", "<br>");
		temp = temp.replace("\t", "&nbsp;&nbsp;");
		// Spaces become &nbsp; before the HTML wrapper is added, so the wrapper's own spaces stay
		// untouched.
		temp = temp.replace(" ", "&nbsp;");

		if (!UtilTools.getNightMode(aContext)) {
			// fontsize goes into the font tag's size attribute. The night variant changes the body
			// CSS and font tag colours and omits the wrapping and overflow rules.
			temp = "<html> \n"
					+ "<head> \n"
					+ "<style type=\"text/css\"> \n"
					+ "body {text-align:left; color:'#000000';line-height:1.9;letter-spacing:0.5px;word-wrap:break-word;overflow:hidden;}\n"
					+ "</style> \n" + "</head> \n" + "<body><font size='"
					+ fontsize + "' color='#212121'font-weight=100" + ">"
					+ temp + "</font></body> \n </html>";
		} else {
			temp = "<html> \n"
					+ "<head> \n"
					+ "<style type=\"text/css\"> \n"
					+ "body {text-align:left; color:'#798492';line-height: 1.9;letter-spacing:0.5px;}\n"
					+ "</style> \n" + "</head> \n" + "<body><font size='"
					+ fontsize + "' color='#798492'font-weight=100" + ">"
					+ temp + "</font></body> \n </html>";
		}

		// Matching runs on the wrapped HTML. Each mark becomes an anchor with the text before the
		// comma as label and the part after it as href: {$news:Floods,123$} becomes a link
		// labelled Floods pointing to 123. replace substitutes every copy at once, so the list
		// skips marks already handled.
		Matcher matcher = pattern.matcher(temp);
		List<String> list = new LinkedList<String>();
		while (matcher.find()) {
			if (!list.contains(matcher.group())) {
				int start = matcher.group().indexOf(":") + 1;
				int end = matcher.group().lastIndexOf("$");
				String[] arrystr = (matcher.group().substring(start, end))
						.split(",");
				temp = temp.replace(matcher.group(),
						"<a style=\"color:  #006dd2;TEXT-DECORATION:none;\" "
								+ "href=\"" + arrystr[1] + "\">" + arrystr[0]
								+ "</a>");
			}
			list.add(matcher.group());
		}
		return temp;
	}

	/**
	 * Adds the vote block only when both the header and the option list were parsed.
	 * ListViewInScroll is sized to all its rows so it can sit inside the outer scroll view.
	 */
	private void initVoteData(NVoteBean votebean,
			List<BaseBean> votecontentList) {

		if (votebean != null && votecontentList != null) {
			View voteView = mInflater.inflate(R.layout.vote_more, null);
			contentlv = (ListViewInScroll) voteView
					.findViewById(R.id.contentlv);
			TextView voteTitle = (TextView) voteView
					.findViewById(R.id.voteTitle);
			btnvoteSubmit = (Button) voteView.findViewById(R.id.btnvoteSubmit);
			voteTitle.setText(votebean.getTitle());
			// 如果是多选，显示提交按钮
			if (votebean.getIsmultiple() == 1) {
				btnvoteSubmit.setVisibility(View.VISIBLE);
			} else {
				btnvoteSubmit.setVisibility(View.GONE);
			}

			contentAdapter = new VoteContentAdapter(votecontentList,
					votebean.getIsmultiple());
			contentlv.setAdapter(contentAdapter);
			ViewTools.setListViewHeightBasedOnChildren(contentlv);
			llnewsContent.addView(voteView);

			contentlv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// In multiple mode a tap only toggles the box and records the state in the
					// adapter's map by position. In single mode the tapped option's count goes up
					// locally at once, and its id is sent.
					if (votebean.getIsmultiple() == 1) {
						// 多选
						CheckBox checkBox = (CheckBox) view
								.findViewById(R.id.checkBoxVote);
						checkBox.toggle();// 改变CheckBox的选中状态
						contentAdapter.map.put(position, checkBox.isChecked());
					} else {
						JSONObject params = new JSONObject();
						((NOptionBean) votecontentList
								.get(position))
								.setVotenum(
										((NOptionBean) votecontentList.get(position))
												.getVotenum() + 1);
						contentAdapter.notifyDataSetChanged();
						try {
							params.put("voteid", votebean.getId());
							params.put("optionids", ((NOptionBean) votecontentList
									.get(position)).getId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// 单选更新投票数
						new AddVoteService().execute(params);
					}

				}
			});

			btnvoteSubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					String optionids = null;
					// Walks positions 0 to size-1 and joins the checked option ids with commas:
					// options 0 and 2 with ids 11 and 13 give "11,13". Each checked count is
					// raised locally. No checked option means a prompt instead of a request.
					for (int i = 0; i < contentAdapter.map.size(); i++) {
						if (contentAdapter.map.get(i)) {
							if (optionids == null) {
								optionids = ""
										+ ((NOptionBean) votecontentList.get(i)).getId();
							} else {
								optionids = optionids + ","
										+ ((NOptionBean) votecontentList.get(i)).getId();
							}
							((NOptionBean) votecontentList.get(i)).setVotenum(
									((NOptionBean) votecontentList.get(i)).getVotenum() + 1);
						}
					}
					if (optionids == null) {
						ViewTools.showShortToast(aContext, "请您选择投票选项");
					} else {
						JSONObject params = new JSONObject();
						try {
							params.put("voteid", votebean.getId());
							params.put("optionids", optionids);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						new AddVoteService().execute(params);
					}

				}
			});

			// A vote recorded on this device shows percentages straight away and disables further
			// voting. isVoted with false only reads the record.
			if (isVoted(false, votebean.getId() + "")) {// 已投过票则直接显示结果
				contentlv.setEnabled(false);
				btnvoteSubmit.setVisibility(View.GONE);
				isShowPercent = true;
				contentAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * 监听方法，收藏与取消收藏
	 */
	public void setCbFavoriteListener() {
		// Toggles the favourite locally. Adding appends to the ",a,b," list: ",12," plus 269 gives
		// ",12,269,". Removing replaces ",269," with ",", so ",12,269," becomes ",12,", and a list
		// reduced to "," is stored as null. The icon and isfav change before storage is touched.
		cbFavorite.setOnClickListener(new OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				// 状态改变 改变图景
				if (!isfav) {
					isfav = true;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_click));
					// 存储本地收藏用的到的id
					// 拼接数据，格式为,id1,id2,...
					if (nnewsBean != null && nnewsBean.getId() != null) {
						String newId = nnewsBean.getId().toString();
						// 打开默认文件
						SharedPreferences sp = aContext.getSharedPreferences(
								CommonData.SPNEWSSTORE, Context.MODE_PRIVATE);
						// 获取原有id
						String ids = sp.getString(CommonData.SP_IDS, null);
						// 如果无原有ID，添加标记
						if (ids != null) {

							// 判断ids中是否包含，插入ids，格式为,269,
							if (ids.contains("," + newId + ",")) {
								ViewTools.showShortToast(aContext, "已经添加到收藏");
								return;
							} else {
								ids = ids + newId + ",";
							}
						} else {
							ids = "," + newId + ",";
						}
						// 修改该文件中的编号项
						SharedPreferences.Editor e = sp.edit();
						e.putString(CommonData.SP_IDS, ids);
						e.commit();
						ViewTools.showShortToast(aContext, "收藏成功");
					}

				} else {
					isfav = false;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_notclick));

					// 本地存储是否有，从本地文件移除
					// 如果有，移除，如果没有，不动
					if (nnewsBean != null && nnewsBean.getId() != null) {
						try {
							String ids = UtilTools.getStringSharedPreferences(
									aContext, CommonData.SPNEWSSTORE,
									CommonData.SP_IDS, null);
							String idDel = nnewsBean.getId().toString();
							if (ids != null) {

								ids = ids.replace("," + idDel + ",", ",");
							}

							if (ids.equals(",")) {
								ids = null;
							}
							UtilTools.setStringSharedPreferences(aContext,
									CommonData.SPNEWSSTORE, CommonData.SP_IDS,
									ids);
							ViewTools.showShortToast(aContext, "取消收藏");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}
		});
	}

	// 简单异步获取相关新闻信息
	private class GetRelatedNewslist extends GetRelatedNewsService {
		/**
		 * On result "1" with a non-empty list, each related item becomes a title row in
		 * LlRelatedNews, which is then shown. A row tap reads the static newsClassid at tap time.
		 */
		public GetRelatedNewslist() {
			super(aContext, new RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object result) {
					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								final Context context = aContext;
								if (jsonObject.has("list")
										&& jsonObject.getJSONArray("list")
												.length() != 0) {
									List<BaseBean> newsList = UtilTools
											.getListFromJSONArray(
													jsonObject
															.getJSONArray("list"),
													new NNewsBean(),
													NNewsBean.class);

									for (int i = 0; i < newsList.size(); i++) {
										View view = mInflater
												.inflate(
														R.layout.item_newsdetail_relatednews,
														null);
										TextView tvRelatedNewsTitle = (TextView) view
												.findViewById(R.id.tvRelatedNewsTitle);
										final NNewsBean bean = (NNewsBean) newsList
												.get(i);
										tvRelatedNewsTitle.setText(bean
												.getNewstitle());
										view.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												JumpTools.JumpToShowView(
														context, false, bean,
														null, newsClassid, null);
											}
										});
										LlRelatedNews.addView(view);
									}
									if (newsList != null && newsList.size() > 0) {
										LlRelatedNews
												.setVisibility(View.VISIBLE);
									}

								}
							} else if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * 异步获取新闻详细数据
	 */
	private class GetNewDetail extends GetNewsDetailService {
		/**
		 * The begin callback shows the loading and reload layers. The end callback stops the
		 * animation and shows the main layout. Result "1" parses the recommended list, binds the
		 * article, recommendations and advert in that order, then hides the layers. If any of that
		 * throws, the catch shows the reload button and the layers stay visible.
		 */
		public GetNewDetail() {
			super(aContext, new RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					reLayoutLoading.setVisibility(View.VISIBLE);
					reLayoutReload.setVisibility(View.VISIBLE);

				}

				@Override
				public void onRequestServerEnd(Object result) {
					llallmain.setVisibility(View.VISIBLE);
					loadingAnim.stop();

					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							System.out.println(result);
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								newsList = UtilTools.getListFromJSONArray(
										jsonObject
												.getJSONArray("isrecommendlist"),
										new NNewsBean(),
										NNewsBean.class);
								bindNews(jsonObject,0);
								bindisrecomendNews(newsList);
								bindadNews(jsonObject);
								reLayoutLoading.setVisibility(View.GONE);
								reLayoutReload.setVisibility(View.GONE);

							} else if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {

								// For result "2" the server's message decides the path. A message
								// containing 最新 returns to the main screen. One containing 最后 is
								// shown as a toast and the same article is reopened through
								// JumpToSelf. The reload button is shown either way.
								if (UtilTools
										.getJSONString("message", jsonObject)
										.toString().contains("最新")) {
									UtilTools.startApp(aContext,
											MainTabActivity.class.getName(),
											"com.ixberix.cnwest",
											"com.ixberix.cnwest.ui.MainTabActivity");
									aContext.overridePendingTransition(
											android.R.anim.fade_in,
											android.R.anim.fade_out);
									aContext.finish();
								}
								if (UtilTools
										.getJSONString("message", jsonObject)
										.toString().contains("最后")) {
									ViewTools.showShortToast(aContext,
											UtilTools.getJSONString("message",
													jsonObject));
									aContext.startActivity(JumpToSelf());
									aContext.overridePendingTransition(
											android.R.anim.fade_in,
											android.R.anim.fade_out);
									aContext.finish();

								}

								ibReloading.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							ibReloading.setVisibility(View.VISIBLE);
							e.printStackTrace();
						}
						
					}
				}
			});
		}
	}

	/**
	 * These holder classes only keep references for one inflated recommended row. Each row gets a
	 * new holder, and none is reused.
	 */
	private class ViewHolderBigPic {
		TextView tvTitle;
		ImageView ivPic;
	}

	private class ViewHolderSmallPic {
		TextView tvTitle;
		ImageView ivPic;
	}

	private class ViewHolderSinglePic {
		TextView tvTitle;
		ImageView ivPic;
	}

	private class ViewHolderPics {
		TextView tvTitle;
		ImageView ivPic1, ivPic2, ivPic3;
	}

	private class ViewHolderNews {
		TextView tvTitle;
	}

	/**
	 * Requested by bindNews with page 1 and size 3. Both callbacks are empty.
	 */
	private class GetCommentlist extends GetCommentService {
		public GetCommentlist() {
			super(aContext, new RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object result) {
				}
			});
		}
	}

	// 简单异步添加评论信息
	private class AddOneComment extends AddCommentRequest {
		/**
		 * Re-enables the send button first, whatever the outcome. Result 1 awards points for a
		 * comment to logged-in users, hides the panel and clears the text. Result 2 shows the
		 * server message, and 3 a server error.
		 */
		public AddOneComment() {
			super(aContext, new RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object result) {
					btnAddCom.setClickable(true);
					if (result != null) {
						JSONObject jsonObject = (JSONObject) result;
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("1")) {
							ViewTools.showShortToast(aContext, "添加评论成功");
							if (UtilTools.isLogin()) {
								PointUtil.addPoint(aContext, "留言");
							}
							// 隐藏评论
							includeReply.setVisibility(View.GONE);
							etComConetnt.setText("");
						}
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("2")) {
							ViewTools.showShortToast(aContext, UtilTools
									.getJSONString("message", jsonObject));
						}

						if (UtilTools.getJSONString("result", jsonObject)
								.equals("3")) {
							ViewTools.showShortToast(aContext, "服务器错误");
						}
					}
				}
			});
		}
	}

	// 简单异步添加抽奖信息
	private class AddLotteryService extends AddLotteryServiceRequest {
		/**
		 * The begin callback opens a progress dialog that the end callback dismisses, so the two
		 * calls must pair up. Success hides the form, records newsId locally through isLottery
		 * with true so later taps are refused, and calls UtilTools.switchForFeeds.
		 */
		public AddLotteryService() {
			super(aContext, new RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					progressDialog = ViewTools.showLoading(aContext, "参与抽奖...");
				}

				@Override
				public void onRequestServerEnd(Object result) {
					progressDialog.dismiss();
					// 可以重新提交
					btnLotteryCommit.setClickable(true);

					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								// 隐藏抽奖布局
								includeLottery.setVisibility(View.GONE);
								// 消息提示参与成功
								ViewTools.showShortToast(aContext, "参与抽奖成功");
								isLottery(true, newsId);
								UtilTools.switchForFeeds(aContext, true);
							}

							if (UtilTools.getJSONString("result", jsonObject)
									.equals("2")) {
								ViewTools.showShortToast(aContext, UtilTools
										.getJSONString("message", jsonObject));
							}

							if (UtilTools.getJSONString("result", jsonObject)
									.equals("3")) {
								ViewTools.showShortToast(aContext, "服务器错误");
							}
						} catch (Exception e) {
							ViewTools.showShortToast(aContext, "参与抽奖失败,请检查网络");
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	// 简单异步添加团购信息
	private class AddGroupService extends AddGroupRequest {
		/**
		 * Same dialog pairing as the lottery. Success hides the order form and clears all three
		 * inputs so a new order starts blank.
		 */
		public AddGroupService() {
			super(aContext, new RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					progressDialog = ViewTools.showLoading(aContext, "参与订购...");
				}

				@Override
				public void onRequestServerEnd(Object result) {
					progressDialog.dismiss();
					// 可以重新发送
					btnOrderCommit.setClickable(true);

					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								// 隐藏订购布局
								includeOrder.setVisibility(View.GONE);
								// 消息提示订购成功
								ViewTools.showShortToast(aContext, "参与订购成功");
								// 清空输入
								orderName.setText("");
								orderPhone.setText("");
								orderAddress.setText("");
							}

							if (UtilTools.getJSONString("result", jsonObject).equals("2")) {
								ViewTools.showShortToast(aContext, 
										UtilTools.getJSONString("message", jsonObject));
							}

							if (UtilTools.getJSONString("result", jsonObject).equals("3")) {
								ViewTools.showShortToast(aContext, "服务器错误");
							}
						} catch (Exception e) {
							ViewTools.showShortToast(aContext, "参与订购失败,请检查网络");
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	private class AddGiftService extends AddGiftServiceRequest {
		/**
		 * Success records the gift locally before parsing "changepoint" and "point". A malformed
		 * number therefore still leaves the record in place and shows the failure toast. Otherwise
		 * the points spent are shown and the stored point total is updated.
		 */
		public AddGiftService() {
			super(aContext, new RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					progressDialog = ViewTools.showLoading(aContext, "参与...");
				}

				@Override
				public void onRequestServerEnd(Object result) {
					progressDialog.dismiss();
					btnJoinCommit.setClickable(true);
					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								UtilTools.isGift(aContext, true, newsId);
								ViewTools.showLongToast(aContext, "消耗"
										+ Integer.parseInt(jsonObject.getString("changepoint")) 
										+ "积分");
								UserInfoTools.updatePoint(aContext, 
										Integer.parseInt(jsonObject.getString("point")));
							}

							if (UtilTools.getJSONString("result", jsonObject).equals("2")) {
								ViewTools.showShortToast(aContext, UtilTools.getJSONString("message", jsonObject));
							}

							if (UtilTools.getJSONString("result", jsonObject).equals("3")) {
								ViewTools.showShortToast(aContext, "服务器错误");
							}
						} catch (Exception e) {
							ViewTools.showShortToast(aContext, "参与失败,请检查网络");
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	// 顶踩异步信息
	private class AddSupportDingCaiServcie extends AddSupportDingCaiRequest {
		/**
		 * Any exception, including a null result, is caught and printed. On success the displayed
		 * counter text is parsed and raised by one ("12" becomes "13"), chosen by the choice
		 * field.
		 */
		public AddSupportDingCaiServcie() {
			super(aContext, new RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object result) {

					try {
						JSONObject jsonObject = (JSONObject) result;
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("1")) {
							ViewTools.showLongToast(aContext, "评价成功");
							if (choice.equals("1")) {
								dingtext.setText((Integer.parseInt((String) (dingtext
										.getText()))+1) + "");
							}else{
								caitext.setText((Integer.parseInt((String) (caitext
										.getText()))+1) + "");
							}

						} else if (UtilTools.getJSONString("result", jsonObject)
								.equals("2")) {
							ViewTools.showLongToast(aContext, UtilTools
									.getJSONString("message", jsonObject));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		}
	}

	// 简单异步添加投票信息
	private class AddVoteService extends AddVoteServiceRequest {
		/**
		 * Success locks the list, hides submit, switches the adapter to percentages and records
		 * the vote id locally through isVoted with true.
		 */
		public AddVoteService() {
			super(aContext, new RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					progressDialog = ViewTools.showLoading(aContext, "正在投票...");
				}

				@Override
				public void onRequestServerEnd(Object result) {
					progressDialog.dismiss();
					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								ViewTools.showShortToast(aContext, "投票成功");
								contentlv.setEnabled(false);
								btnvoteSubmit.setVisibility(View.GONE);
								isShowPercent = true;
								contentAdapter.notifyDataSetChanged();
								isVoted(true, voteBean.getId() + "");
							}

							if (UtilTools.getJSONString("result", jsonObject)
									.equals("2")) {
								ViewTools.showShortToast(aContext, UtilTools
										.getJSONString("message", jsonObject));
							}

							if (UtilTools.getJSONString("result", jsonObject)
									.equals("3")) {
								ViewTools.showShortToast(aContext, "服务器错误");
							}
						} catch (Exception e) {
							ViewTools.showShortToast(aContext, "投票失败,请检查网络");
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * Forwards touches that no child consumed to the pull-to-refresh view. Exceptions are
	 * swallowed, and false is returned.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			pull_refresh_scrollview.onTouchEvent(event);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The gesture detector sees every event before normal dispatch. Until bindNews has called
	 * ScrollLeftOrRight it is null, and the resulting exception is caught. False is returned even
	 * after super dispatches.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			gestureDetector.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.dispatchTouchEvent(ev);
		return false;
	}

	/**
	 * Lists vote options with a checkbox or a percentage bar. map holds the checked state per
	 * position, all false at first. getView inflates a new row on every call.
	 */
	private class VoteContentAdapter extends BaseAdapter {

		private int multi;
		private List<BaseBean> list;
		private Map<Integer, Boolean> map;

		public VoteContentAdapter(List<BaseBean> voteContentList, int multi) {
			this.multi = multi;
			this.list = voteContentList;
			map = new HashMap<Integer, Boolean>();

			// 默认全部为false
			for (int i = 0; i < list.size(); i++) {
				map.put(i, false);
			}
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = mInflater
					.inflate(R.layout.item_vote_content, null, false);
			// 取出控件
			CheckBox checkBoxVote = (CheckBox) view
					.findViewById(R.id.checkBoxVote);
			TextView tvVoteContent = (TextView) view
					.findViewById(R.id.tvVoteContent);
			RelativeLayout llpercent = (RelativeLayout) view
					.findViewById(R.id.llpercent);
			TextProgressBar percent_progress = (TextProgressBar) view
					.findViewById(R.id.percent_progress);

			// Once isShowPercent is set, every row shows its bar and hides its checkbox. Before
			// that, checkboxes show only in multiple mode.
			if (isShowPercent) {// 如果显示百分比
				llpercent.setVisibility(View.VISIBLE);
				checkBoxVote.setVisibility(View.GONE);
			} else {
				llpercent.setVisibility(View.GONE);
				if (multi == 1) {// 多选
					checkBoxVote.setVisibility(View.VISIBLE);
				} else {
					checkBoxVote.setVisibility(View.GONE);
				}
			}
			tvVoteContent.setText((position + 1) + "."
					+ ((NOptionBean) list.get(position)).getTitle());
			// 统计总票数
			int votenumall = 0;
			for (int i = 0; i < list.size(); i++) {
				votenumall = votenumall
						+ ((NOptionBean) list.get(i)).getVotenum();
			}
			if (votenumall == 0) {
				votenumall = 1;
			}

			percent_progress.setTextSize(18);// 设置显示百分数的字体大小

			if (((NOptionBean) list.get(position)).getVotenum() == 0) {
				percent_progress.setProgress(0);
				percent_progress.setText("0%");
			} else {
				// The bar uses integer percent and the label one decimal: with counts 1 and 2
				// (total 3), option 0 gets progress 100/3=33 and the text "33.3%", and option 1
				// gets 66 and "66.7%".
				int pro = ((((NOptionBean) list.get(position)).getVotenum() * 100) / votenumall);
				percent_progress.setProgress(pro);
				DecimalFormat df = new DecimalFormat("#.0");
				String pre = df.format(((NOptionBean) list.get(position))
						.getVotenum() * 100.0 / votenumall)
						+ "%";
				percent_progress.setText(pre);
			}
			checkBoxVote.setChecked(map.get(position));
			return view;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		Platform obj = (Platform) msg.obj;
		switch (msg.arg1) {
			case 1:
				ViewTools.showShortToast(aContext, "分享成功");
				PointUtil.addPoint(aContext, "分享");
				break;
			case 2:
				ViewTools.showShortToast(aContext, "分享失败");
				break;
			case 3:
				ViewTools.showShortToast(aContext, "分享取消");
				break;
		}
		return false;
	}

	/**
	 * Reads the ",id," list from the vote preferences and returns true when voteid is present.
	 * Otherwise it builds the extended list (",5," plus 7 gives ",5,7,"), stores it only when
	 * isadd is true, and returns false even after adding.
	 */
	public boolean isVoted(Boolean isadd, String voteid) {
		SharedPreferences sp = aContext.getSharedPreferences(
				CommonData.SPVOTE, Context.MODE_PRIVATE);
		String ids = sp.getString(CommonData.SPVOTE_IDS, null);
		// 如果无原有ID，添加标记

		if (ids != null) {
			// 判断ids中是否包含，插入ids，格式为,269,
			if (ids.contains("," + voteid + ",")) {
				return true;
			} else {
				ids = ids + voteid + ",";
			}
		} else {
			ids = "," + voteid + ",";
		}
		if (isadd) {
			// 修改该文件中的编号项
			SharedPreferences.Editor e = sp.edit();
			e.putString(CommonData.SPVOTE_IDS, ids);
			e.commit();
		}
		return false;
	}

	/**
	 * Same check-and-append logic as isVoted, using the lottery preferences and a news id.
	 */
	public boolean isLottery(Boolean isadd, String newsid) {
		SharedPreferences sp = aContext.getSharedPreferences(
				CommonData.SPLOTTERY, Context.MODE_PRIVATE);
		String ids = sp.getString(CommonData.SPLOTTERY_IDS, null);
		// 如果无原有ID，添加标记

		if (ids != null) {
			// 判断ids中是否包含，插入ids，格式为,269,
			if (ids.contains("," + newsid + ",")) {
				return true;
			} else {
				ids = ids + newsid + ",";
			}
		} else {
			ids = "," + newsid + ",";
		}
		if (isadd) {
			// 修改该文件中的编号项
			SharedPreferences.Editor e = sp.edit();
			e.putString(CommonData.SPLOTTERY_IDS, ids);
			e.commit();
		}
		return false;
	}

	 private void showShare(boolean silent, String platform,
	 							NNewsBean bean, String content) {
		// The share image is the first {$}-separated segment of the picture field. If splitting
		// yields nothing, the list picture with its delimiters removed is used. An empty result
		// falls back to the logo below.
		String url = bean.getNewspicurl();
		if (url != null && !url.equals("")) {
			List<String> picstrs = NStringTools.nSplit(url, "{$}");
			if (picstrs != null && picstrs.size() > 0) {
				url = picstrs.get(0);
			} else {
				url = bean.getListpicurl().replace("{$}", "");
			}
		}

		OnekeyShare oks = new OnekeyShare();
		// 标题过长时截断
		String newstitle = bean.getNewstitle();
		// Titles over 29 characters are cut to 25 plus "...": a 30-character title becomes 28
		// characters.
		if(newstitle != null && newstitle.length()>29){
			newstitle = newstitle.substring(0, 25);
			newstitle = newstitle + "...";
		}
		oks.setTitle(newstitle);
		// text是分享文本
		oks.setText(content);
		oks.setComment("来自陕西头条客户端");
		if (bean.getCnwestnewsurl() != null
				&& !bean.getCnwestnewsurl().equals("")) {
			oks.setUrl(bean.getCnwestnewsurl());
			oks.setTitleUrl(bean.getCnwestnewsurl());
		} else {
			oks.setUrl("http://www.cnwest.com");
			oks.setTitleUrl("http://www.cnwest.com");
		}
		// 无新闻图片时使用logo
		if (url != null && !url.equals("")) {
			oks.setImageUrl(url);
		} else {
			oks.setImageUrl(CommonRequestUrl.sharedLogoUrl);
		}

		oks.setUrl(bean.getCnwestnewsurl());

		oks.setTitleUrl(bean.getCnwestnewsurl());
		// Coordinates are added only when both are known and must parse as floats.
		String latitude = LocationHelper.getLatitude();
		String longitude = LocationHelper.getLongitude();
		if (latitude != null && longitude != null) {
			oks.setLatitude(Float.parseFloat(latitude));
			oks.setLongitude(Float.parseFloat(longitude));
		}
		// 显示平台界面，true为显示快捷分享对话框，false直接分享
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// 设置分享参数的回调
		oks.setCallback(this);
		oks.show(this);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		// Each share callback packs its result code into arg1 and the action into arg2, then posts
		// to handler so the toast runs on the thread that created it.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform plat, int action,
						   HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		// Releases WebViews: webViewShanxi is detached and destroyed, and then WebView children of
		// the content layout are removed and destroyed. The steps after the try also clear the
		// layout, the image memory cache, ShareSDK and the text line cache.
		super.onDestroy();
		// 释放WebView占用资源
		try {
			if (webViewShanxi != null) {
				ViewGroup viewGroup = (ViewGroup) webViewShanxi.getParent();
				if (viewGroup != null) {
					viewGroup.removeView(webViewShanxi);
				}
				webViewShanxi.destroy();
				webViewShanxi = null;
				Log.d("destroy", "web destroy");
			}

			for (int i = 0; i < llnewsContent.getChildCount(); i++) {
				View view = llnewsContent.getChildAt(i);
				if (view.getClass().isAssignableFrom(WebView.class)) {
					llnewsContent.removeView(view);
					((WebView) view).destroy();
					Log.d("destroy", "child destroy");
				}
			}
		} catch (Throwable w) {
			w.printStackTrace();

		}
		// 移除所有子视图
		llnewsContent.removeAllViews();

		// 清除图片缓存
		ImageLoader.getInstance().clearMemoryCache();

		// 关闭分享
		ShareSDK.stopSDK(aContext);

		// 修复内存泄露
		TextLineLeakUtils.clearTextLineCache();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the main tab screen and finishes this page. The key is then still passed
		// on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键回到主界面
			UtilTools.startApp(aContext, MainTabActivity.class.getName(),
					"com.ixberix.cnwest", "com.ixberix.cnwest.ui.MainTabActivity");

			aContext.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
