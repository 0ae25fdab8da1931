/*
 * Shows one news article as HTML in a WebView. initData reads the article id, title and optional
 * class, type and topic from the launching Intent, and loadData asks the server for the detail. On
 * success, GetNewDetail stores the recommended list and the ad, then bindNews appends the title,
 * summary, pictures, body text, editor, ad and recommendations to a jsoup document whose head and
 * stylesheet initView built, and loads the serialized page. Clickable page elements call
 * prompt('<tag>aa<index>'), and onJsPrompt parses that text to open pictures, video or audio,
 * other articles or the ad. The screen also handles sharing, favourites kept as a comma-delimited
 * id string in SharedPreferences, posting comments, and moving to the previous or next article by
 * pulling or swiping. onCreate uses the views from initView and the id from initData right after
 * super.onCreate, so both must have run by then.
 */
package com.ixberix.cnwest.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsPictureBean;
import com.solsano.own.bean.NewsVideoBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.common.PointUtil;
import com.solsano.own.request.AddCommentRequest;
import com.solsano.own.request.GetNewsDetailService;
import com.solsano.own.request.GetRelatedNewsService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.FileHelper;
import com.solsano.own.tools.LocationHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.MyGestureDetector;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/** 新闻正文详细界面 Activity */
public class WebNewsDetailActivity extends BaseActivity implements
		PlatformActionListener, Handler.Callback {
	/**
	 * Static, so the value outlives this screen. A later WebNewsDetailActivity whose Intent lacks
	 * the extra keeps the previous article's class id, and the Jump* intents forward it.
	 */
	public static String newsClassid;
	public static String newsTypeid;
	public static String newsTopicid;

	// 上一条新闻标题
	private String newsIdUpTitle = "";
	// 下一条新闻标题
	private String newsIdNextTitle = "";
	// 上一条新闻Id
	private String newsIdUp = "";
	// 下一条新闻Id
	private String newsIdNext = "";
	// 本条新闻Id
	private String newsId = "";
	/**
	 * Starts as the Intent's title and is replaced by the server's title in bindNews. The comment
	 * request and every outgoing Intent send it.
	 */
	private String newsTitle;

	// 画布
	private Document document;
	// 身体部分
	private Element body;

	/**
	 * Stays null until the detail response is bound. The share and favourite handlers test for
	 * null, so clicks before loading do nothing with article data.
	 */
	private NNewsBean nnewsBean;
	/**
	 * Filled from "isrecommendlist" before bindNews runs. The x in a page tag "newsselectaa<x>" is
	 * a 0-based position in this list.
	 */
	private List<BaseBean> newsList;
	/**
	 * Parsed from the article's picture fields only when newspicurl is non-empty. The numbers
	 * inside mark:pic and mark:gif markers, and in picselect tags, are 0-based positions in this
	 * list.
	 */
	private List<BaseBean> newsPicslist;
	/**
	 * Set only when newsvideourl contains "{$}". Video marker numbers are treated as 1-based
	 * positions in this list.
	 */
	private List<BaseBean> newsVideolist;
	/**
	 * Created in onCreate with this activity as its callback. The share callbacks post messages
	 * through it, so handleMessage shows the toasts on the thread that created it.
	 */
	private Handler handler = null;
	/**
	 * Mirrors the state of the favourite icon. bindNews sets it from the stored id string, and
	 * each click on cbFavorite flips it.
	 */
	private boolean isfav = false;
	private RelativeLayout reLayoutLoading, reLayoutReload;
	private PullToRefreshScrollView pull_refresh_scrollview;
	private View mainview;
	/**
	 * Replaced with a new bean by bindAdNews on every successful detail response. The "adselect"
	 * click opens this bean.
	 */
	private NNewsBean adNewsBean;
	// 字体大小
	int fontsize;
	/**
	 * Two pixels above the base size, while summaryFontsize is two below. With a stored size of 17
	 * this gives title 19 and summary 15. Both values are baked into the stylesheet when it is
	 * built.
	 */
	private int titleFontsize;
	private int summaryFontsize;
	// 控件
	private EditText etComConetnt;
	private GestureDetector gestureDetector;
	private ImageView btnLeft;
	private ImageButton btnShare, btnReply, btnCancel, ibReloading, btnAddCom;
	private ImageView btnRightComment, cbFavorite;
	private LinearLayout includeReply;

	// Pic动画
	private ImageView iv_loading_pic;
	private AnimationDrawable loadingAnim;

	/**
	 * Share template holding {$}name{$} placeholders, downloaded in the background by initData.
	 * While it is null or empty, the share button builds a fixed text instead.
	 */
	private String sampleShare;// 默认的分享摘要
	/**
	 * Article link taken from the detail response. It is passed to the picture viewer.
	 */
	private String cnwestnewsurl;// 当前活动新闻的链接地址
	/**
	 * Released and set to null in onDestroy, so the lifecycle methods check it for null first.
	 */
	private WebView wv;

	/**
	 * When false, addTextView skips picture, gif and video elements, but picture descriptions and
	 * related-news links are still added.
	 */
	private boolean showPic = true;// 是否显示图片

	@Override
	protected void initData() {
		// The id and title extras are dereferenced with toString, so every launch must supply both
		// of them.
		newsId = getIntent().getSerializableExtra(CommonData.INTENT_NEWS_ID)
				.toString();
		// 获取设置项中的字体大小
		fontsize = UtilTools.getIntSharedPreferences(aContext,
				CommonData.SPSETTINGNAME, CommonData.SPFONTSIZE,
				CommonStaticData.fontSizes[0]);
		// A stored size below 10 counts as invalid and becomes 17. For example, a stored 8 gives
		// body 17, title 19 and summary 15.
		if (fontsize < 10) {
			fontsize = 17;
		}
		titleFontsize = fontsize + 2;
		summaryFontsize = fontsize - 2;
		newsTitle = getIntent().getSerializableExtra(
				CommonData.INTENT_NEWS_TITLE).toString();

		// These extras are optional. When one is absent, the static field keeps whatever the
		// previous article set.
		if (getIntent().hasExtra(CommonData.INTENT_NEWSCLASSID)) {
			newsClassid = getIntent().getSerializableExtra(
					CommonData.INTENT_NEWSCLASSID).toString();
		}
		if (getIntent().hasExtra(CommonData.INTENT_NEWS_TYPE)) {
			newsTypeid = getIntent()
					.getSerializableExtra(CommonData.INTENT_NEWS_TYPE)
					.toString();
		}
		if (getIntent().hasExtra(CommonData.INTENT_NEWS_TOPICID)) {
			newsTopicid = getIntent().getSerializableExtra(
					CommonData.INTENT_NEWS_TOPICID).toString();
		}
		// The result only affects whether addTextView inserts picture and video elements.
		showPic = NetTools.checkOutShowPic(aContext);
		// Fetches the share template off the main thread. onPostExecute stores it on the main
		// thread, and a null result leaves sampleShare unset.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				// The template is read with the GBK charset.
				String str = FileHelper.getText(CommonRequestUrl.sharedTextUrl,
						"GBK");
				return str;
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					sampleShare = result.toString();
				}
			}
		}.execute();
		// fontsize is read again, this time with fontSizes[1] as the default and without the
		// below-10 check. titleFontsize and summaryFontsize are not recomputed from it.
		fontsize = UtilTools.getIntSharedPreferences(aContext,
				CommonData.SPSETTINGNAME, CommonData.SPFONTSIZE,
				CommonStaticData.fontSizes[1]);

	}

	/**
	 * Builds the detail request from the Intent and starts it. An empty or null id first sends the
	 * user back to MainTabActivity and finishes this screen.
	 */
	@SuppressWarnings("deprecation")
	private void loadData() {
		// 检查前置地址是否为空
		if (newsId == null || newsId.equals("")) {// 回到
			UtilTools.startApp(aContext, MainTabActivity.class.getName(),
					"com.ixberix.cnwest",
					"com.ixberix.cnwest.ui.MainTabActivity");
			this.aContext.finish();
		}
		// 获取新闻详细信息
		JSONObject params = new JSONObject();
		try {
			// org.json drops a key whose value is put as null, so a missing class or type id is
			// simply left out of the request.
			params.put("id", newsId);
			params.put("newsclassid", newsClassid);
			params.put("newstypeid", newsTypeid);
			// The topic id and list index are sent only when the launching Intent carried them.
			if (getIntent().hasExtra(CommonData.INTENT_NEWS_TOPICID)) {
				params.put("topicid", newsTopicid);
			}
			if (getIntent().hasExtra(CommonData.INTENT_NEWS_INDEX)) {
				String index = getIntent()
						.getSerializableExtra(CommonData.INTENT_NEWS_INDEX)
						.toString();
				params.put("index", index);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 设置是否包含
		setCbFavoriteListener();
		// Runs asynchronously. GetNewDetail's listener builds and loads the page when the response
		// arrives.
		new GetNewDetail().execute(params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置EditText不自动弹出键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Must exist before any share can complete, because the share callbacks post to it.
		handler = new Handler(this);
		loadData();

		// MoveToInput 事件
		pull_refresh_scrollview.setOnTouchListener(new View.OnTouchListener() {
			// Closes the reply bar and keyboard on touch. Returning false lets the scroll view
			// handle the event as usual.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				BaseApplication.getSelf().manager.hideSoftInputFromWindow(
						etComConetnt.getWindowToken(), 0);
				includeReply.setVisibility(View.GONE);
				return false;
			}

		});
		// Closes the comment input when the scroll view is clicked.
		pull_refresh_scrollview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏评论发送框
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etComConetnt.getWindowToken(), 0);
				includeReply.setVisibility(View.GONE);
			}
		});
		// A View keeps one touch listener, so this one replaces the listener set above. It also
		// switches the pull-header labels as the finger moves, and always returns false so
		// scrolling still works.
		pull_refresh_scrollview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// A new touch starts with the "close page" labels.
				case MotionEvent.ACTION_DOWN:
					hideRefreshHeader();
					break;
				// A scroll position above the top shows the close labels. Otherwise the header
				// shows the next article's title, which the pull-up action opens.
				case MotionEvent.ACTION_MOVE: {
					// 滚动位置越过顶部时显示关闭提示,否则显示下一条标题
					if (v.getScrollY() < 0) {
						// Leaving the switch here skips the next-title labels.
						hideRefreshHeader();
						break;
					} else {
						hideSetRefreshHeader();
					}
					break;
				}
				default:
					break;
				}
				includeReply.setVisibility(View.GONE);
				BaseApplication.getSelf().manager.hideSoftInputFromWindow(
						etComConetnt.getWindowToken(), 0);
				return false;
			}
		});
		// scroll 下拉监听
		pull_refresh_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					// Pulling the header closes this article and returns to MainTabActivity.
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						hideRefreshHeader();
						UtilTools.startApp(aContext,
								MainTabActivity.class.getName(),
								"com.ixberix.cnwest",
								"com.ixberix.cnwest.ui.MainTabActivity");
						WebNewsDetailActivity.this.aContext.finish();
					}
				});
		pull_refresh_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					// Pulling down from the top has the same effect as the back button. Pulling up
					// at the bottom opens the next article.
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						hideRefreshHeader();
						UtilTools.startApp(aContext,
								MainTabActivity.class.getName(),
								"com.ixberix.cnwest",
								"com.ixberix.cnwest.ui.MainTabActivity");
						WebNewsDetailActivity.this.aContext.finish();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// 读取下一条
						aContext.startActivity(JumpToNext());
						// A fade stands in for the default window transition. This screen finishes
						// so a chain of articles does not pile up on the back stack.
						aContext.overridePendingTransition(
								android.R.anim.fade_in, android.R.anim.fade_out);
						WebNewsDetailActivity.this.aContext.finish();
					}

				});

		// Builds the share text from the downloaded template, or from a fixed text when there is
		// no template, then opens the share panel.
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens until the article detail has been bound.
				if (nnewsBean != null) {
					String str = "";
					String limitedSummary = "";
					// Summaries over 10 characters are cut to their first 10 plus "...". A
					// 25-character summary becomes 13 characters.
					if (nnewsBean != null && nnewsBean.getSummary() != null) {
						limitedSummary = nnewsBean.getSummary();
						if (limitedSummary != null
								&& limitedSummary.length() > 10) {
							limitedSummary = limitedSummary.substring(0, 10);
							limitedSummary = limitedSummary + "...";
						}
					}
					// Each {$}name{$} placeholder is replaced by the matching bean field, and a
					// null field becomes an empty string.
					if (sampleShare != null && !sampleShare.equals("")) {
						str = sampleShare.replace("{$}title{$}",
								nnewsBean.getNewstitle() == null ? "" : nnewsBean
										.getNewstitle());
						str = str
								.replace("{$}summary{$}",
										nnewsBean.getSummary() == null ? ""
												: limitedSummary);
						str = str
								.replace(
										"{$}createtime{$}",
										nnewsBean.getCreatetime() == null ? ""
												: nnewsBean.getCreatetime());
						str = str.replace("{$}newsfrom{$}",
								nnewsBean.getNewsfrom() == null ? "" : nnewsBean
										.getNewsfrom());
						str = str.replace("{$}editor{$}",
								nnewsBean.getEditor() == null ? "" : nnewsBean
										.getEditor());
						str = str.replace("{$}author{$}",
								nnewsBean.getAuthor() == null ? "" : nnewsBean
										.getAuthor());
						str = str.replace("{$}newsurl{$}",
								nnewsBean.getCnwestnewsurl() == null ? ""
										: nnewsBean.getCnwestnewsurl());
					} else {
						// Fallback text made of the title, the shortened summary and the client
						// download link.
						str = "#陕西头条#" + nnewsBean.getNewstitle() + "\r\n"
								+ limitedSummary + "\r陕西头条安卓客户端载地址:"
								+ CommonRequestUrl.CLIENTDOWNLOADURL;
					}
					// On a non-null string this goes on to the share panel, with no preset
					// platform and no silent sharing.
					if (str == null) {
						ViewTools.showShortToast(aContext, "未获取到新闻信息");
					} else {
						// 自定义分享样式
						showShare(false, null, nnewsBean, str);
					}
				}
			}
		});

		// 写评论
		btnReply.setOnClickListener(new View.OnClickListener() {
			// Commenting needs a signed-in user. Otherwise a dialog offers the login screen.
			@Override
			public void onClick(View v) {
				// The dialog's login button opens LoginActivity, and cancel only dismisses the
				// dialog.
				if (!UtilTools.isLogin()) {
					ViewTools.showConfirm(aContext, "", "请登录后评论并赢取积分",
							"登录", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent loginIntent = new Intent(aContext,
											LoginActivity.class);
									startActivity(loginIntent);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
				} else {
					// Opens the reply bar, focuses the input and toggles the keyboard.
					includeReply.setVisibility(View.VISIBLE);
					etComConetnt.requestFocus();// 获取焦点
					// The back arrow stays disabled while the reply bar is open. btnCancel turns
					// it back on.
					btnLeft.setClickable(false);// 获取焦点后,左上角的返回按钮锁死
					BaseApplication.getSelf().manager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);// 显示输入框
				}
			}
		});

		// Opens the comment list for this article's id and title.
		btnRightComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(JumpToComment());
			}
		});

		// Always returns to MainTabActivity instead of the previous screen, then finishes this
		// one.
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilTools.startApp(aContext, MainTabActivity.class.getName(),
						"com.ixberix.cnwest",
						"com.ixberix.cnwest.ui.MainTabActivity");
				WebNewsDetailActivity.this.aContext.finish();
			}
		});

		// Closes the reply bar and keyboard and turns the back arrow back on.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getSelf().manager.hideSoftInputFromWindow(
						etComConetnt.getWindowToken(), 0);
				includeReply.setVisibility(View.GONE);
				includeReply.setFocusable(false);// 失去焦点
				btnLeft.setClickable(true);
			}
		});
		// 发表评论
		btnAddCom.setOnClickListener(new View.OnClickListener() {
			// Posts the comment when the user is signed in and the content check passes. Otherwise
			// it shows the same login dialog as the reply button.
			@Override
			public void onClick(View v) {
				if (UtilTools.isLogin()) {
					if (!ViewTools.validateDataIsNull(aContext, etComConetnt,
							"评论内容")) {
						// The coordinate and address come from shared static location values.
						// newsId is the server's id once bindNews has run.
						JSONObject params = new JSONObject();
						try {
							LoginUserBean userBean = BaseApplication.getLoginUserBean();
							params.put("userid", userBean.getUserid());
							params.put("name", userBean.getUsername());
							params.put("coordinate",
									CommonStaticData.LOCATION_COORDINATE);// 经纬度
							params.put("location",
									CommonStaticData.LOCATION_ADDRESS);
							params.put("newsid", newsId);
							params.put("newstitle", newsTitle);
							params.put("content", etComConetnt.getText()
									.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The send button stays disabled until AddOneComment's response listener
						// turns it back on, so a second tap cannot post twice.
						new AddOneComment().execute(params);// 提交评论
						BaseApplication.getSelf().manager.hideSoftInputFromWindow(
								etComConetnt.getWindowToken(), 0);// 隐藏软键盘
						btnAddCom.setClickable(false);
						includeReply.setVisibility(View.GONE);// 设置不可见
					}
				} else {
					ViewTools.showConfirm(aContext, "", "登录后才能发表评论哦!",
							"登录", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent loginIntent = new Intent(aContext,
											LoginActivity.class);
									startActivity(loginIntent);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
				}
			}

		});

	}

	/**
	 * Binds the views, starts the loading animation, configures the WebView and its prompt
	 * handler, and builds the page head. Body content is added later by bindNews.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.act_mynewsdetail);
		btnLeft = (ImageView) findViewById(R.id.mybtnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		mainview = findViewById(R.id.mainView);
		// 头部控件
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnRightComment = (ImageView) findViewById(R.id.mybtnRightComment);
		// 回复控件和输入框
		etComConetnt = (EditText) findViewById(R.id.etComConetnt);
		btnReply = (ImageButton) findViewById(R.id.btnReply);
		btnCancel = (ImageButton) findViewById(R.id.btnCancel);
		includeReply = (LinearLayout) findViewById(R.id.includeReply);
		btnAddCom = (ImageButton) findViewById(R.id.btnAddCom);
		etComConetnt = (EditText) findViewById(R.id.etComConetnt);
		pull_refresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		btnAddCom = (ImageButton) findViewById(R.id.btnAddCom);
		// The header starts with the "close page" labels.
		hideRefreshHeader();
		// 3. 重新加载按键
		ibReloading = (ImageButton) findViewById(R.id.ibReloading);
		cbFavorite = (ImageView) findViewById(R.id.cbFavorite);// 当前新闻是否已经收藏
		// 4.动画
		iv_loading_pic = (ImageView) findViewById(R.id.iv_loading_pic);
		iv_loading_pic
				.setBackgroundResource(R.drawable.animation_loading_progress);
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		// Loops until the page reports more than 80% progress.
		loadingAnim.start();
		wv = (WebView) findViewById(R.id.wv);
		// JavaScript must be on, because every clickable element calls prompt().
		wv.getSettings().setJavaScriptEnabled(true);

		// Hides the loading and reload overlays once progress passes 80. For example, 85 hides
		// them and 80 does not.
		wv.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// This can run several times as progress rises. Repeating the stop and the hide
				// has no further effect.
				if (newProgress > 80) {
					loadingAnim.stop();
					reLayoutLoading.setVisibility(View.GONE);
					reLayoutReload.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}

			// Handles the page's click messages. Every tag has the form
			// "<prefix><extra>aa<index>", so "picselectaa3" splits into "picselect" and "3". The
			// handler confirms the prompt and returns true, so the WebView shows no dialog.
			@Override
			public boolean onJsPrompt(WebView view, String url,
					String message, String defaultValue, JsPromptResult result) {
				// 拦截页面发来的点击事件
				Log.d("message", message);
				// Only the part after the first "aa" is used as the index.
				Log.d("defaultValue", defaultValue);
				Log.d("url", url);
				String[] indexs;
				indexs = message.split("aa");
				String index = indexs[1];
				Log.d("index", index);
				// 点击图片事件
				if (message.contains("pic") && !message.contains("videoselect")) {
					// 跳转显示图片界面
					Intent mIntent = new Intent(aContext,
							ShowPicsActivity.class);
					// The viewer's selection is the page index plus one. A click on "picselectaa3"
					// opens the viewer at 4, and the lead image tag "picselecaa0" opens it at 1.
					mIntent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
					mIntent.putExtra(CommonData.INTENT_NEWS_TITLE, newsTitle);
					mIntent.putExtra(CommonData.INTENT_PICS,
							(Serializable) newsPicslist);
					mIntent.putExtra(CommonData.INTENT_PICSSELECT,
							Integer.valueOf(index) + 1);
					mIntent.putExtra(CommonData.INTENT_ACTIVITY,
							CommonData.INTENT_NEWDETAIL);
					mIntent.putExtra(CommonData.INTENT_NEWS_CNWESTNEWSURL,
							cnwestnewsurl);
					startActivity(mIntent);
				}

				// 点击Video事件,以及音频事件
				if (message.contains("videoselect")) {
					// 跳转视频界面
					if (newsVideolist != null
							&& Integer.valueOf(index) <= newsVideolist.size()) {
						// When newsvideourl holds "{$}"-separated entries, the index is 1-based
						// into newsVideolist. For example, tag index 2 plays element 1. Otherwise
						// the single newsvideourl is played.
						if (nnewsBean.getNewsvideourl().contains("{$}")) {
							// 传入url给player
							if (((NewsVideoBean) newsVideolist
									.get(Integer.valueOf(index) - 1)).getUrl()
									.endsWith("mp3")) {
								JumpTools.JumpToPlayAudioWithPic(
										aContext, ((NewsVideoBean) newsVideolist
												.get(Integer.valueOf(index) - 1))
												.getUrl(), newsTitle,
										indexs[0].replace("videoselect", ""));
							} else {
								JumpTools.JumpToPlayVideo(
										aContext, ((NewsVideoBean) newsVideolist
												.get(Integer.valueOf(index) - 1))
												.getUrl(), newsTitle);
							}
						} else {
							// 原先的判断
							if (nnewsBean.getNewsvideourl().endsWith("mp3")) {
								JumpTools.JumpToPlayAudioWithPic(
										aContext,
										nnewsBean.getNewsvideourl(), newsTitle,
										indexs[0].replace("videoselect", ""));
							} else {
								JumpTools.JumpToPlayVideo(
										aContext, nnewsBean
												.getNewsvideourl(), newsTitle);
							}
						}
					}
				}
				// 点击news跳转事件
				if (message.contains("newsselect")) {
					// x is the recommended item's position set by bindIsrecomendNews. The chosen
					// article replaces this screen.
					NNewsBean nNewsBean = (NNewsBean) newsList.get(Integer.valueOf(index));
					// 跳转显示新闻界面
					JumpTools.JumpToShowView(aContext, false, nNewsBean, null,
							nNewsBean.getNewsclassid(),
							nNewsBean.getNewstypeid());
					aContext.finish();
				}
				// 点击relatenews跳转事件
				if (message.contains("relateselect")) {
					// The title comes from the tag text before "aa" and the id from the number
					// after it. The class and type are read from this new bean rather than from
					// the current article.
					NNewsBean nNewsBean = new NNewsBean();
					nNewsBean.setNewstitle(indexs[0].replace("relateselect", ""));
					nNewsBean.setId(Integer.valueOf(index));
					JumpTools.JumpToShowView(aContext, false, nNewsBean, null,
							nNewsBean.getNewsclassid(),
							nNewsBean.getNewstypeid());
					aContext.finish();
				}
				// 点击ad跳转事件
				if (message.contains("adselect")) {
					// Opens the ad article with its topic, class and type. This screen stays open
					// underneath.
					JumpTools.JumpToShowView(WebNewsDetailActivity.this, true,
							adNewsBean, adNewsBean.getTopicid(),
							adNewsBean.getNewsclassid(),
							adNewsBean.getNewstypeid());
				}
				// Confirms the prompt and returns true so the WebView treats it as handled.
				result.confirm();
				return true;
			}

		});

		// 初始化webview内容
		// 画布和body
		String html = "";
		// Parsing an empty string still gives a document with head and body. Only the head is
		// filled here, and bindNews appends the body content.
		document = Jsoup.parse(html);
		Element head = document.head();
		// A fixed, non-zoomable viewport. Font sizes are copied into the stylesheet here, so
		// changing them later has no effect on this page.
		head.appendElement("meta").attr("name", "viewport")
				.attr("content", "width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no");
		head.appendElement("meta").attr("charset", "utf-8");
		head.appendElement("meta")
				.attr("http-equiv", "Content-Type")
				.attr("content", "text/html;charset=UTF-8");
		head.appendElement("meta").attr("http-equiv", "X-UA-Compatible")
				.attr("content", "IE=Edge");
		head.appendElement("meta").attr("name", "format-detection")
				.attr("content", "telephone=no, email=no");
		head.appendElement("link").attr("rel", "stylesheet").attr("type", "text/css").attr("href", "style.css");
		// Class names defined in this stylesheet are the ones the insert* helpers set on the
		// elements they build.
		head.appendElement("style")
				.attr("type", "text/css")
				.text("p {line-height:1.5;word-wrap:break-word; word-break:normal;overflow:hidden}"
						+ "p.title {font-size:"
						+ titleFontsize
						+ "px;align:left;margin-bottom:5px;padding:0}"
						+ " span.time {color:#999999;font-size:" + summaryFontsize
						+ "px} span.source {font-size:" + summaryFontsize
						+ "px}"
						+ "p.summary {border:2px dotted #999999; padding:10px;font-size:" + summaryFontsize + "px;color:#999999}"
						+ "img {width:100%;"
						+ "src:'file:///android_asset/image_preload.png'}"
						+ "div.pics {position:relative}"
						+ "div.pics-text {background:#2C8BE3;color:#ffffff;position:absolute;bottom:0px;right:0px;text-align:center;padding:2px;}"
						+ "div.pic-description {text-align:center;color:#999999;margin-top:15px;margin-bottom:15px}"
						+ "p.text {line-height: 1.9;letter-spacing:0.5px;font-size:"
						+ fontsize
						+ "px}"
						+ "p.relative {margin-left:30px;margin-right:30px;font-size:18px;margin-top:30px;margin-bottom-30px}"
						+ "p.news {color:#2C8BE3;line-height:1.8;margin-left:12px;margin-right:12px;font-size:"
						+ fontsize
						+ "px}"
						+ "img.ad {width:50%;align:center}"
						+ "div.recommend-title {position:relative;margin-top:20px;height:35px}"
						+ "div.recommend-color {position:absolute;left:0;top:0;width:10px;height:35px;background:#2C8BE3}"
						+ "div.recommend-text {position:absolute;left:20px;top:0;height:35px;line-height:35px}"
						+ "div.video {position:relative;align:center;width:100%;height:200px;overflow:hidden;max-height:200px;margin-top:10px;margin-bottom:10px}"
						+ "img.video {position:absolute;left:0;top:0;width:100%;height:200px;overflow:hidden;max-height:200px}"
						+ "img.video-play {width:50px;height:50px;margin-top:70px}"
						+ "div.recommend-item {position:relative;border:1px solid #d6d6d6;background:#f6f6f6;border-radius:10px;height:82px;padding:0px;margin-top:20px}"
						+ "div.recommend-item-pic {overflow:hidden;position:absolute;left:5px;top:10px;width:100px;height:62px;padding:0px}"
						+ "div.recommend-item-text {position:absolute;left:110px;top:10px;margin-right:5px;padding:0px;}"
						+ "div.recommend-item-date {position:absolute;right:5px;bottom:5px;margin-right:5px;padding:0px;}"
						+ "img.recommend {overflow:hidden;max-height:62px;width:100px:height:62px}"
						+ "p.item-title {margin:0;padding:0}"
						+ "p.item-date {margin:0;padding:0;font-size:12px}"
						+ "div.recommend-big-item {border:1px solid #d6d6d6;background:#f6f6f6;border-radius:10px;margin-top:20px}"
						+ "p.big-item-title {margin-top:10px;margin-left:2%;margin-right:2%;margin-bottom:10px;padding:0;line-height:18px;height:36px}"
						+ "div.recommend-big-item-pic {position:relative;}"
						+ "div.recommend-big-item-text {background:#2C8BE3;color:#ffffff;position:absolute;bottom:10px;right:2%;text-align:center;padding:2px;}"
				);
		// Kept in a field so every insert* helper can append to the same body.
		body = document.body();
		body.attr("bgcolor", "#eeeeee");
	}

	// 标题
	private Element insertTitle(Element body, String str, String source,
			String time) {
		// Title in bold, followed by source and time spans. Like most helpers it returns the body
		// it was given so calls can be chained.
		Element title = body.appendElement("div");
		title.appendElement("p").attr("class", "title").appendElement("b")
				.text(str);
		title.appendElement("span").attr("class", "source").text(source);
		title.appendElement("span").attr("class", "time").text(time);
		return body;
	}

	// 摘要概述
	private Element insertSummary(Element body, String str) {
		// The bold label is prepended inside the summary paragraph, so it appears before the
		// summary text.
		body.appendElement("div").attr("class", "summary").appendElement("p")
				.attr("class", "summary").text(str).prependElement("b")
				.text("新闻摘要 : ");
		return body;
	}

	// 图集
	private Element insertPics(Element body, String picPath, String json) {
		// The tag text is placed unescaped inside prompt('...'), so it must not contain a single
		// quote. The overlay label marks the image as a gallery.
		Element pics = body.appendElement("div").attr("class", "pics");
		pics.appendElement("div").appendElement("img")
				.attr("onclick", "prompt('" + json + "')").attr("src", picPath);
		pics.appendElement("div").attr("class", "pics-text").text("组图");
		return body;
	}

	// 图片介绍
	private Element insertPicDescription(Element body, String str) {
		// A centred grey caption placed under a picture.
		Element pic_description = body.appendElement("div").attr("class",
				"pic-description");
		pic_description.text(str);
		return body;
	}

	// 图片
	private Element insertPic(Element body, String picPath, String json) {
		// A plain full-width image. The tag text goes into prompt('...') as it is.
		body.appendElement("img").attr("onclick", "prompt('" + json + "')")
				.attr("src", picPath);
		return body;
	}

	/**
	 * The whole cover area is clickable. A play icon from the app assets is centred over the cover
	 * picture.
	 */
	private Element insertVideo(Element body, String picPath, String json) {
		Element video_div = body
				.appendElement("div")
				.attr("onclick", "prompt('" + json + "')")
				.attr("class", "video");
		video_div.appendElement("img").attr("class", "video-pic")
				.attr("src", picPath);
		video_div
				.appendElement("div")
				.attr("style",
						"width:100%;height:250px;align:center;position:absolute;left:0;top:0;text-align:center;")
				.appendElement("img").attr("class", "video-play")
				.attr("src", "file:///android_asset/common_video_play.png");
		return body;
	}

	// 文本
	private Element insertText(Element body, String text) {
		// unescapeHtml4 first turns entities such as &amp; into characters. jsoup then escapes the
		// text when writing the page, so the text can never add markup.
		body.appendElement("p").attr("class", "text")
				.text(StringEscapeUtils.unescapeHtml4(text))
				.appendElement("br");
		return body;
	}

	// 展示相关新闻
	private Element insertRelativeNews(Element body, String newsTitle,
			String json) {
		// A blue related-article link whose click sends the given tag.
		body.appendElement("div").attr("onclick", "prompt('" + json + "')")
				.appendElement("p").attr("class", "news").text(newsTitle);
		return body;
	}

	// 编辑
	Element insertEditor(Element body, String editor) {
		// Right-aligned grey line for the editor's name.
		body.appendElement("p").attr("style", "font-size-12px;color:#999999")
				.attr("align", "right").attr("text-align", "right")
				.text(editor);
		return body;
	}

	// 广告图片
	private Element insertAdPic(Element body, String picPath, String json) {
		// Ad picture centred at half width.
		body.appendElement("div").appendElement("p")
				.attr("style", "text-align:center").appendElement("img")
				.attr("class", "ad").attr("src", picPath)
				.attr("onclick", "prompt('" + json + "')");
		return body;
	}

	// 相关推荐Title
	private Element insertRecommendTitle(Element body) {
		// Returns the heading div itself rather than the body. The only caller ignores the return
		// value.
		Element recommend = body.appendElement("div")
				.attr("class", "recommend-title");
		recommend.appendElement("div").attr("class", "recommend-color");
		recommend.appendElement("div").attr("class", "recommend-text")
				.text("精彩推荐");
		return recommend;
	}

	// 推荐标题+文字+图片
	private Element insertRecommendNewsItem(Element body, String title,
			String urls, String date, String json) {
		// Card with a thumbnail on the left, the title beside it and the date in the lower right.
		// The whole card is clickable.
		Element item = body.appendElement("div").attr("class", "recommend-item")
				.attr("onclick", "prompt('" + json + "')");
		item.appendElement("div").attr("class", "recommend-item-pic")
				.appendElement("img").attr("class", "recommend").attr("src", urls);
		item.appendElement("div").attr("class", "recommend-item-text")
				.appendElement("p").attr("class", "item-title").text(title);
		item.appendElement("div").attr("class", "recommend-item-date")
				.appendElement("p").attr("class", "item-date").text(date);
		return body;
	}

	// 分享结果
	@Override
	public boolean handleMessage(Message msg) {
		// arg1 carries the share result code posted by the Platform callbacks: 1 success, 2
		// failure, 3 cancel. Only success adds the "分享" points. Returning false lets the Handler
		// do nothing further with the message.
		String text = "";
		switch (msg.arg1) {
		case 1: {// 成功
			text = "分享成功";
			ViewTools.showShortToast(aContext, text);
			PointUtil.addPoint(aContext, "分享");
		}
			break;
		case 2: {// 失败
			text = "分享失败";
			ViewTools.showShortToast(aContext, text);
		}
			break;
		case 3: {// 取消
			text = "分享取消";
			ViewTools.showShortToast(aContext, text);
		}
			break;
		default:
			break;
		}
		Platform platform = (Platform) msg.obj;
		return false;
	}

	// 点击取消
	@Override
	public void onCancel(Platform plat, int action) {
		// Posts code 3. The action goes in arg2 and the platform in obj.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	// 点击完成
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> map) {
		// Posts code 1, so the success toast and the points run through the Handler.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	// 点击错误
	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// Prints the error trace and posts code 2.
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	/**
	 * Sets every pull-header label to the "close this page" text.
	 */
	private void hideRefreshHeader() {
		pull_refresh_scrollview.getLoadingLayoutProxy().setLoadingDrawable(
				getResources().getDrawable(R.drawable.refresh_pull_mark));
		pull_refresh_scrollview.getLoadingLayoutProxy().setLastUpdatedLabel("");
		pull_refresh_scrollview.getLoadingLayoutProxy().setRefreshingLabel(
				"关闭当前页面");
		pull_refresh_scrollview.getLoadingLayoutProxy()
				.setPullLabel("下拉关闭当前页面");
		pull_refresh_scrollview.getLoadingLayoutProxy().setReleaseLabel(
				"下拉关闭当前页面");
	}

	// 相关推荐消息(支持单图和组图)
	private Element insertRecommendPicNewsItem(Element body, String title,
			String urls, String json, boolean isMultiPic) {
		// Large card: title on top, a wide picture below, and a "组图" label only when isMultiPic is
		// true.
		Element item = body.appendElement("div").attr("class", "recommend-big-item")
				.attr("onclick", "prompt('" + json + "')");
		item.appendElement("p").attr("class", "big-item-title").text(title);
		Element pic_item = item.appendElement("div").attr("class", "recommend-big-item-pic");
		pic_item.appendElement("img").attr("style", "width:96%;margin-left:2%;margin-right:2%;margin-bottom:10px").attr("src", urls);
		if (isMultiPic) {
			pic_item.appendElement("div").attr("class", "recommend-big-item-text").text("组图");
		}
		return body;
	}

	/**
	 * Shows the next article's title in every header label. The title stays empty until bindNews
	 * reads "nextnews".
	 */
	private void hideSetRefreshHeader() {
		pull_refresh_scrollview.getLoadingLayoutProxy().setLoadingDrawable(
				getResources().getDrawable(R.drawable.refresh_pull_mark));
		pull_refresh_scrollview.getLoadingLayoutProxy().setLastUpdatedLabel("");
		pull_refresh_scrollview.getLoadingLayoutProxy().setRefreshingLabel(
				newsIdNextTitle);
		pull_refresh_scrollview.getLoadingLayoutProxy().setPullLabel(
				newsIdNextTitle);
		pull_refresh_scrollview.getLoadingLayoutProxy().setReleaseLabel(
				newsIdNextTitle);
	}

	/* 实现一个简单的数据跳转 */
	// 跳转下一条数据
	private Intent JumpToNext() {
		// Builds the Intent for the next article and forwards any non-null class, type and topic
		// ids. An empty newsIdNext makes the new screen's loadData go home.
		Intent intent = new Intent(aContext, WebNewsDetailActivity.class);
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsIdNext);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsIdNextTitle);
		if (newsClassid != null) {
			intent.putExtra(CommonData.INTENT_NEWSCLASSID, newsClassid);
		}
		if (newsTypeid != null) {
			intent.putExtra(CommonData.INTENT_NEWS_TYPE, newsTypeid);
		}
		if (newsTopicid != null) {
			intent.putExtra(CommonData.INTENT_NEWS_TOPICID, newsTopicid);
		}
		return intent;
	}

	// 跳转前一条数据
	private Intent JumpToUp() {
		// Like JumpToNext, but uses the id and title from "lastnews".
		Intent intent = new Intent(aContext, WebNewsDetailActivity.class);
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsIdUp);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsIdUpTitle);
		if (newsClassid != null) {
			intent.putExtra(CommonData.INTENT_NEWSCLASSID, newsClassid);
		}
		if (newsTypeid != null) {
			intent.putExtra(CommonData.INTENT_NEWS_TYPE, newsTypeid);
		}
		if (newsTopicid != null) {
			intent.putExtra(CommonData.INTENT_NEWS_TOPICID, newsTopicid);
		}
		return intent;
	}

	/**
	 * Reopens the current article. Used when the server reports there is no further article.
	 */
	private Intent JumpToSelf() {
		Intent intent = new Intent(aContext, WebNewsDetailActivity.class);
		if (newsClassid != null) {
			intent.putExtra(CommonData.INTENT_NEWSCLASSID, newsClassid);
		}
		if (newsTypeid != null) {
			intent.putExtra(CommonData.INTENT_NEWS_TYPE, newsTypeid);
		}
		if (newsTopicid != null) {
			intent.putExtra(CommonData.INTENT_NEWS_TOPICID, newsTopicid);
		}
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsTitle);
		return intent;
	}

	// 跳转评论表
	private Intent JumpToComment() {
		// Opens the comment list for the current id and title.
		Intent intent = new Intent(aContext, NewsCommentActivity.class);
		intent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
		intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsTitle);
		return intent;
	}

	/**
	 * Fills and shows the share panel. The picture is the first "{$}"-separated entry of
	 * newspicurl. If that split is empty, listpicurl with its markers removed is used. With no
	 * picture at all, the shared logo is used.
	 */
	@SuppressWarnings("deprecation")
	private void showShare(boolean silent, String platform, NNewsBean item,
			String body) {
		// An empty or null newspicurl leaves picStr as it is, so the logo branch below is taken.
		String picStr = item.getNewspicurl();
		if (picStr == null || picStr.equals("")) {
		} else {
			List<String> picstrs = NStringTools.nSplit(picStr, "{$}");
			if (picstrs != null && picstrs.size() > 0) {
				picStr = picstrs.get(0);
			} else {
				picStr = item.getListpicurl();
				picStr = picStr.replace("{$}", "");
			}
		}
		OnekeyShare oks = new OnekeyShare();
		String title = item.getNewstitle();
		// Titles longer than 29 characters keep their first 25 plus "...". A 40-character title
		// becomes 28 characters, while titles of 26 to 29 characters stay whole.
		if (title != null && title.length() > 29) {
			title = title.substring(0, 25);
			title = title + "...";
		}
		oks.setTitle(title);
		oks.setText(body);
		oks.setComment("来自陕西头条客户端");
		if (item.getCnwestnewsurl() == null || item.getCnwestnewsurl().equals("")) {
			oks.setUrl("http://www.newsportal.example");
			oks.setTitleUrl("http://www.newsportal.example");
		} else {
			oks.setUrl(item.getCnwestnewsurl());
			oks.setTitleUrl(item.getCnwestnewsurl());
		}
		// 设置图片
		if (picStr != null && !picStr.equals("")) {
			oks.setImageUrl(picStr);
		} else {
			oks.setImageUrl(CommonRequestUrl.sharedLogoUrl);
		}
		oks.setUrl(item.getCnwestnewsurl());
		oks.setTitleUrl(item.getCnwestnewsurl());

		// The location is attached only when both values exist. Both must parse as floats.
		String latitude = LocationHelper.getLatitude();
		String longitude = LocationHelper.getLongitude();
		if (latitude != null && longitude != null) {
			oks.setLatitude(Float.parseFloat(latitude));
			oks.setLongitude(Float.parseFloat(longitude));
		}

		// 静默分享
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// Registers this activity as the listener, so onComplete, onError and onCancel receive the
		// result.
		oks.setCallback(this);
		oks.show(this);
	}

	/**
	 * Favourites are kept as one string of ids, each wrapped in commas. Searching for ",id," means
	 * id 12 is not found inside ",112,".
	 */
	public void setCbFavoriteListener() {
		cbFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			@TargetApi(16)
			public void onClick(View v) {
				// Not yet a favourite: the icon turns on before the store is checked. If the id is
				// already in the string, the handler shows a toast and returns without writing.
				if (!isfav) {
					isfav = true;
					cbFavorite
							.setBackground(getResources().getDrawable(
									R.drawable.fav_click));
					if (nnewsBean != null && nnewsBean.getId() != null) {
						String newId = nnewsBean.getId().toString();
						SharedPreferences sp = aContext
								.getSharedPreferences(
										CommonData.SPNEWSSTORE, 0);
						// For example, no stored value gives ",5,", and then adding 7 gives
						// ",5,7,".
						String ids = sp.getString(CommonData.SP_IDS, null);
						if (ids != null) {
							if (ids.contains("," + newId + ",")) {
								ViewTools.showShortToast(aContext,
										"已经添加到收藏");
								return;
							} else {
								ids = ids + newId + ",";
							}
						} else {
							ids = "," + newId + ",";
						}
						SharedPreferences.Editor e = sp.edit();
						e.putString(CommonData.SP_IDS, ids);
						e.commit();
						ViewTools.showShortToast(aContext, "收藏成功");
					}

				} else {
					// Removing an id replaces ",id," with one comma, so ",5,7," becomes ",7,". A
					// lone "," left after the last removal is stored as null.
					isfav = false;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_notclick));
					if (nnewsBean != null && nnewsBean.getId() != null) {
						try {
							String idstring = UtilTools.getStringSharedPreferences(
									aContext, CommonData.SPNEWSSTORE,
									CommonData.SP_IDS, null);
							String idDel = nnewsBean.getId().toString();
							if (idstring != null) {
								idstring = idstring.replace("," + idDel + ",",
										",");
							}
							if (idstring.equals(",")) {
								idstring = null;
							}
							UtilTools.setStringSharedPreferences(aContext,
									CommonData.SPNEWSSTORE,
									CommonData.SP_IDS, idstring);
							ViewTools.showShortToast(aContext, "取消收藏");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Passes touches that reach the activity on to the pull-to-refresh view. Any exception is
	 * printed instead of being thrown.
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
	 * The gesture detector sees every touch before normal dispatch, so swipes are seen even over
	 * child views. The detector is created in ScrollLeftOrRight, and any exception before then is
	 * caught and printed. Normal dispatch still runs, but this method always returns false.
	 */
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		try {
			gestureDetector.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dispatchTouchEvent(ev);
		return false;
	}

	/* 判断是否是今天的新闻 */
	@SuppressWarnings("deprecation")
	private String isTodayNews(NNewsBean newBean) {
		// Builds the date label shown on recommendation cards.
		String resultstr = "";
		// Parses createtime in "yyyy-MM-dd HH:mm:ss" format. Today is detected by formatting both
		// dates with the default MEDIUM date style and comparing the text.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			if (newBean.getCreatetime() != null) {
				Date createdate = f.parse(newBean.getCreatetime());
				Date nowdate = new Date();
				String nowText = DateFormat.getDateInstance(DateFormat.MEDIUM)
						.format(nowdate);
				String createText = DateFormat.getDateInstance(
						DateFormat.MEDIUM).format(createdate);
				if (nowText.equals(createText)) {
					System.out.print(newBean.getCreatetime());
					// Same day: the time part loses ".0" and then its last three characters.
					// "09:30:15.0" becomes "09:30:15" and then "09:30".
					resultstr = newBean.getCreatetime().split(" ")[1]
							.replace(".0", "").substring(
									0,
									newBean.getCreatetime().split(" ")[1]
											.replace(".0", "").length() - 3);
				} else {
					// Any other day shows the part before the space, which is the date.
					resultstr = newBean.getCreatetime().split(" ")[0];
				}
			} else {
				// With no createtime, today's date is shown in MEDIUM format.
				Date nowdate = new Date();
				resultstr = DateFormat.getDateInstance(DateFormat.MEDIUM)
						.format(nowdate);
			}

		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure, the text before the first space is used.
			resultstr = newBean.getCreatetime().split(" ")[0];
		}
		return resultstr;
	}

	// 绑定相关推荐新闻
	private void bindIsrecomendNews(List<BaseBean> newsList) {
		// Each card's tag is "newsselectaa" plus its list position, which onJsPrompt uses as an
		// index into newsList.
		for (int x = 0; x < newsList.size(); x++) {
			NNewsBean bean = (NNewsBean) newsList.get(x);
			// The first picture from listpicurl becomes the thumbnail. With no picture, the card
			// gets an empty src.
			List<String> listsmallpic = UtilTools.getListUrls(NStringTools
					.GetResultString(bean.getListpicurl(), ""));
			if (listsmallpic != null && listsmallpic.size() > 0) {
				insertRecommendNewsItem(body, bean.getNewstitle(),
						listsmallpic.get(0), isTodayNews(bean),
						"newsselectaa" + x);
			} else {
				insertRecommendNewsItem(body, bean.getNewstitle(), "",
						isTodayNews(bean), "newsselectaa" + x);
			}
		}
	}

	// 绑定广告新闻
	private void bindAdNews(JSONObject jsonObject) {
		// A new bean is made on every call and filled from "extendnews" when the key exists. A
		// parsing error is printed and the bean stays as created.
		adNewsBean = new NNewsBean();
		if (jsonObject.has("extendnews")) {
			try {
				adNewsBean.setJsonObject(jsonObject.getJSONObject("extendnews"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 绑定正文新闻
	private void bindNews(JSONObject jsonObject, int flag) throws Exception {
		// Builds the whole page body in display order: title, summary, lead picture, content,
		// editor, ad, recommendations. Then it loads the HTML. A flag of 0 also starts the
		// related-news request. newsList and adNewsBean must already be set.
		btnRightComment.setVisibility(View.VISIBLE);
		nnewsBean = new NNewsBean();
		// From here on, the server's values replace the Intent's id and title.
		nnewsBean.setJsonObject(jsonObject);
		newsTitle = nnewsBean.getNewstitle();
		// The server's id is the one used from here on for favourites, comments and the
		// related-news request.
		newsId = nnewsBean.getId().toString();
		// 处理标题
		insertTitle(body, newsTitle, nnewsBean.getNewsfrom(),
				DateHelper.getNewsTime(nnewsBean.getCreatetime()));
		// 当前新闻地址
		cnwestnewsurl = nnewsBean.getCnwestnewsurl();

		// The comment icon is already visible from the top of this method, so this branch changes
		// nothing visible.
		if (nnewsBean.getNewstypeid() != null
				&& nnewsBean.getNewstypeid().contains(
						String.valueOf(CommonNewsType.TYPE_FULI))) {
			btnRightComment.setVisibility(View.VISIBLE);
		}

		// 处理上一条相关ID
		if (UtilTools.getJSONString("lastnews", jsonObject) != null) {
			// "lastnews" and "nextnews" hold nested JSON text that is parsed a second time. Their
			// id and title feed JumpToUp, JumpToNext and the pull-header labels.
			JSONObject jsonObjectLast = new JSONObject(UtilTools.getJSONString(
					"lastnews", jsonObject));
			newsIdUp = UtilTools.getJSONString("id", jsonObjectLast);
			newsIdUpTitle = UtilTools.getJSONString("newstitle",
					jsonObjectLast);
		}
		// 处理下一条相关ID
		if (UtilTools.getJSONString("nextnews", jsonObject) != null) {
			JSONObject jsonObjectNext = new JSONObject(UtilTools.getJSONString(
					"nextnews", jsonObject));
			newsIdNext = UtilTools.getJSONString("id", jsonObjectNext);
			newsIdNextTitle = UtilTools.getJSONString("newstitle",
					jsonObjectNext);
		}

		// 如果Json中的图集有内容则获取图集信息
		if (nnewsBean.getNewspicurl() != null
				&& !nnewsBean.getNewspicurl().equals("")) {
			// Titles, URLs and summaries are combined into NewsPictureBean entries.
			newsPicslist = UtilTools.getPicUrls(nnewsBean.getNewspictitle(),
					nnewsBean.getNewspicurl(), nnewsBean.getNewspicsummary());
		}
		// 摘要
		if (nnewsBean.getSummary() != null
				&& !nnewsBean.getSummary().equals("")) {
			String textResult = "新闻摘要：" + nnewsBean.getSummary();
			SpannableString spanText = new SpannableString(textResult);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 加粗
			insertSummary(body, nnewsBean.getSummary());
		}
		// 如果 JSon 中的视频有内容,则获取视频的信息
		if (!NStringTools.isNullorEmpty(nnewsBean.getNewsvideourl())) {
			// Only "{$}"-separated video URLs build a list. A single URL is read directly from the
			// bean when clicked.
			if (nnewsBean.getNewsvideourl().contains("{$}")) {
				newsVideolist = UtilTools.getVideoUrls(nnewsBean
						.getNewsvideourl());
			}
		}
		// 设置是否添加到收藏
		if (nnewsBean != null && nnewsBean.getId() != null) {
			// Sets isfav and the icon from the stored favourite string, using the same ",id,"
			// match as the click handler.
			String newId = nnewsBean.getId().toString();
			SharedPreferences sp = aContext.getSharedPreferences(
					CommonData.SPNEWSSTORE, 0);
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

		// 绑定相关新闻
		JSONObject jsonObjectLast = new JSONObject();
		// Only flag 0 requests related news. This screen always calls bindNews with 0.
		if (flag == 0) {
			JSONObject params2 = new JSONObject();
			try {
				params2.put("newsid", newsId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetRelatedNewslist().execute(params2);
		}

		// Must follow the lastnews and nextnews parsing. JumpToUp and JumpToNext copy the ids when
		// the gesture detector is built.
		ScrollLeftOrRight();

		// 图集
		if (newsPicslist != null && newsPicslist.size() > 0) {
			// The first picture is the lead image. More than one picture shows the gallery form.
			// Either way the tag "picselecaa0" opens the viewer at its first picture.
			NewsPictureBean newsPictureBean = (NewsPictureBean) newsPicslist
					.get(0);
			// A caption follows the lead image only when its title is non-empty.
			if (newsPicslist.size() > 1) { // 组图
				insertPics(body, newsPictureBean.getUrl(), "picselecaa0");
			} else { // 单图
				insertPic(body, newsPictureBean.getUrl(), "picselecaa0");
			}
			if (newsPictureBean.getTitle() != null
					&& newsPictureBean.getTitle().length() > 0) {
				// 插入图片标题
				insertPicDescription(body, newsPictureBean.getTitle());
			}
		}

		// 标题、内容
		addTextView(nnewsBean.getContent());

		// 编辑
		if (!NStringTools.isNullorEmpty(nnewsBean.getEditor())) {
			// The editor line appears only for a non-empty editor name.
			insertEditor(body, "编辑:" + nnewsBean.getEditor());
		}

		// 广告图片
		if (adNewsBean != null && adNewsBean.getNewspicurl() != null) {
			// The ad picture is the second field of the "{$}" split. "{$}X{$}" splits into "" and
			// "X", so index 1 is "X".
			insertAdPic(body, adNewsBean.getNewspicurl().split("\\{\\$\\}")[1],
					"adselectaa0");
		}

		// 精彩推荐
		insertRecommendTitle(body);
		// The recommendation cards follow their heading in the order of newsList.
		bindIsrecomendNews(newsList);

		// 让webview显示图片
		String strHTML = document.html();
		Log.d("data", strHTML);
		// The generated HTML string is loaded with a null base URL.
		wv.loadDataWithBaseURL(null, strHTML, "text/html;charset=UTF-8", "utf-8", null);
	}

	// 根据新闻标签将新闻内容按照顺序添加textView video or picture
	private void addTextView(String otherstr) {
		// Walks the content string one marker at a time. Text before the first "{$" marker goes to
		// ReplaceNewsMark, the marker becomes a page element, and the method calls itself on the
		// rest. Each marker adds one level of recursion.
		int indexStart = 0;
		int indexMarkStart = otherstr == null ? -1 : otherstr.indexOf("{$");
		String temp;// 临时字符串
		String other;
		String markstr;// mark内容
		String otherresult;
		// Example "ab{$mark:pic0$}cd": the marker starts at 2, so temp is "ab". "$}" sits 11
		// characters into the remainder, so the end is 11+2+2=15. markstr is "{$mark:pic0$}" and
		// otherresult is "cd".
		if (indexMarkStart != -1) {
			// 取得{$
			temp = otherstr.substring(indexStart, indexMarkStart);
			other = otherstr.substring(indexMarkStart, otherstr.length());
			// 获取$}的位置
			int indexMarkEnd = (other.indexOf("$}")) + temp.length()
					+ "$}".length();
			// 取得{$}标记中的内容
			markstr = otherstr.substring(indexMarkStart, indexMarkEnd);
			// Everything after the marker is handled by the recursive call below.
			otherresult = otherstr.substring(indexMarkEnd, otherstr.length());
			if (temp != null) {
				ReplaceNewsMark(temp);
			}
			if (markstr != null) {
				// The picture number is read between the first "c" and the last "$". For
				// "{$mark:pic0$}" that is "0". It must be at most the list size minus one.
				if (markstr.contains("mark:pic")) {
					// The first "c" in the marker is the one in "pic", because "mark" has none.
					int start = markstr.indexOf("c") + 1;
					int end = markstr.lastIndexOf("$");
					// The number is a 0-based index into newsPicslist.
					if ((newsPicslist.size()) - 1 >= Integer.valueOf(markstr
							.substring(start, end))) {
						String url = ((NewsPictureBean) newsPicslist
								.get((Integer.valueOf(markstr.substring(start,
										end))))).getUrl();
						Log.d("url", url);
						// 显示图片
						if (showPic) {
							// The tag reaches onJsPrompt as "picselectaa<n>", and the viewer opens
							// at n+1.
							String str = "picselectaa"
									+ Integer.valueOf(markstr.substring(start,
											end));
							insertPic(body, url, str);
						}

						// Adds the picture's caption when its title is non-empty, even when
						// showPic hides the image.
						if (((NewsPictureBean) newsPicslist
								.get((Integer.valueOf(markstr.substring(start,
										end))))).getTitle() != null
								&& !((NewsPictureBean) newsPicslist
										.get((Integer.valueOf(markstr
												.substring(start, end)))))
										.getTitle().equals("")) {
							// 插入图片标题
							insertPicDescription(body, ((NewsPictureBean) newsPicslist.get(
									(Integer.valueOf(markstr
											.substring(start, end)))))
									.getTitle());
						}
					}
				}

				// 加入一个gif图片标签
				if (markstr.contains("mark:gif")) {
					// Same as pictures, but the number starts after the "f" of "gif".
					// "{$mark:gif2$}" gives 2.
					int start = markstr.indexOf("f") + 1;
					int end = markstr.lastIndexOf("$");
					if ((newsPicslist.size()) - 1 >= Integer.valueOf(markstr
							.substring(start, end))) {
						String url = ((NewsPictureBean) newsPicslist
								.get((Integer.valueOf(markstr.substring(start,
										end))))).getUrl();
						Log.d("url", url);
						// 显示图片
						if (showPic) {
							insertPic(
									body,
									url,
									"picselectaa"
											+ Integer.parseInt(markstr
													.substring(start, end)));
						}

						if (((NewsPictureBean) newsPicslist
								.get((Integer.valueOf(markstr.substring(start,
										end))))).getTitle() != null
								&& !((NewsPictureBean) newsPicslist
										.get((Integer.valueOf(markstr
												.substring(start, end)))))
										.getTitle().equals("")) {
							// 插入图片标题
							insertPicDescription(body, ((NewsPictureBean) newsPicslist.get(
									(Integer.valueOf(markstr
											.substring(start, end)))))
									.getTitle());
						}
					}
				}

				// Form "{$mark:video<n>,<cover>$}". The number lies between the "o" of "video" and
				// the last comma, and the cover URL between that comma and the last "$".
				if (markstr.contains("mark:video")) {
					// For "{$mark:video1,X$}" this gives n 1 and cover X, and the tag becomes
					// "videoselectXaa1".
					int start = markstr.indexOf("o") + 1;
					int end = markstr.lastIndexOf(",");
					int endall = markstr.lastIndexOf("$");
					String videoPicUrl = (String.valueOf(markstr.substring(
							end + 1, endall)));
					// n is 1-based, so n may equal the list size. Without a video list, no element
					// is added.
					if (newsVideolist != null
							&& Integer.valueOf(markstr.substring(start, end)) <= (newsVideolist
									.size())) {
						// 插入视频图片
						if (showPic) {
							// onJsPrompt takes the cover URL back out of this tag to show it with
							// audio playback.
							insertVideo(
									body,
									videoPicUrl,
									"videoselect"
											+ videoPicUrl
											+ "aa"
											+ Integer.valueOf(markstr.substring(
													start, end)));
						}
					}
				}
				// 相关新闻标签
				if (markstr.contains("news:")) {
					Log.d("news =", markstr);
					// Form "{$news:<title>,<id>$}". The title is the text between the first ":"
					// and the last comma, and the id the number after it. This link is added
					// whatever showPic says.
					int start = markstr.indexOf(":") + 1;
					int end = markstr.lastIndexOf(",");
					int endall = markstr.lastIndexOf("$");
					String newsTitle = (String.valueOf(markstr.substring(start,
							end)));
					// The tag becomes "relateselect<title>aa<id>". onJsPrompt splits it at "aa",
					// so the title must not contain "aa".
					insertRelativeNews(body, newsTitle, "relateselect"
							+ newsTitle
							+ "aa"
							+ Integer.valueOf(markstr.substring(end + 1, endall)));
				}
			}
			// Continues with the text after this marker.
			addTextView(otherresult);

		} else if (otherstr != null) {
			// No marker left: the remaining text is added as paragraphs.
			ReplaceNewsMark(otherstr);
		}
	}

	/**
	 * Rebuilds the gesture detector with the current previous and next intents and the comment
	 * screen class. It routes touches on the main view to the detector.
	 */
	public void ScrollLeftOrRight() {
		// The intents are built now, so ids parsed after this call would not reach the detector.
		gestureDetector = new GestureDetector(new MyGestureDetector(JumpToUp(),
				JumpToNext(), this, NewsCommentActivity.class,
				NewsCommentActivity.class));
		// Returns whatever the detector reports, so a recognized gesture consumes the touch.
		mainview.setOnTouchListener(new View.OnTouchListener() {
			// 触屏事件
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. It returns to MainTabActivity before the default handling
		// runs.
		if (keyCode == 4) {
			UtilTools.startApp(aContext, MainTabActivity.class.getName(),
					"com.ixberix.cnwest",
					"com.ixberix.cnwest.ui.MainTabActivity");
			this.aContext.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Loads a blank page before destroying the WebView. Setting the field to null makes
		// onResume and onPause skip it.
		if (wv != null) {
			wv.loadUrl("about:blank");
			wv.destroy();
			wv = null;
		}
		super.onDestroy();
	}

	/**
	 * Turns plain text into paragraphs. One leading newline is dropped, CRLF and LF become a
	 * placeholder token, and tabs become two spaces. Each non-empty piece between placeholders
	 * becomes a paragraph.
	 */
	private String ReplaceNewsMark(String str) {
		String newsmark = "(\\{\\$news:(.+?)\\$\\})";
		Pattern pt = Pattern.compile(newsmark);
		String temp = str;
		// Only the first leading newline is removed.
		if ((temp.startsWith("\n"))) {
			temp = temp.replaceFirst("\n", "");
		}
		// 用占位符统一换行后按段落拆分
		temp = temp.replace("\r\n", "我是一个换行符").replace("\n", "我是一个换行符")
				.replace("\t", "  ").replace(" ", " ");
		// "a\r\n\r\nb" becomes "a", "" and "b" after the split. The empty piece is skipped, so two
		// paragraphs result.
		String split = "我是一个换行符";
		String[] strs = temp.split(split);
		for (int x = 0; x < strs.length; x++) {
			// Empty pieces would otherwise produce blank paragraphs.
			if (!strs[x].equals("")) {
				insertText(body, strs[x]);
			}
		}
		// The converted text is returned, but both callers ignore it.
		return temp;
	}

	@Override
	protected void onResume() {
		// Resumes the WebView and its timers before the activity resumes.
		if (wv != null) {
			wv.onResume();
			wv.resumeTimers();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Pauses only this WebView. Its timers keep running.
		super.onPause();
		if (wv != null) {
			wv.onPause();
		}
	}

	/* 评论新闻 */
	private class AddOneComment extends AddCommentRequest {

		/**
		 * Comment request whose listener turns the send button back on for any response. Result
		 * "1" clears the input and adds "留言" points. "2" shows the server's message. "3" shows a
		 * server-error toast.
		 */
		public AddOneComment() {
			super(WebNewsDetailActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerEnd(Object result) {
					// Runs for every response, including null, so the send button cannot stay
					// disabled.
					btnAddCom.setClickable(true);
					if (result != null) {
						JSONObject jsonObject = (JSONObject) result;
						// The result codes are compared as strings.
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("1")) {
							ViewTools.showShortToast(aContext, "添加评论成功");
							if (UtilTools.isLogin()) {
								PointUtil.addPoint(aContext, "留言");
							}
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

				@Override
				public void onRequestServerBegin() {
				}
			});
		}
	}

	/* 读取相关新闻列表 */
	private class GetRelatedNewslist extends GetRelatedNewsService {
		/**
		 * Related-news request. On result "1" with a non-empty "list" array, the entries are
		 * converted to NNewsBean objects. Errors are printed.
		 */
		public GetRelatedNewslist() {
			super(WebNewsDetailActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerEnd(Object result) {
					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							// A missing or empty list and result "2" both end without any action.
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								if (!jsonObject.has("list")
										|| jsonObject.getJSONArray("list")
												.length() == 0) {
									// 相关新闻为0直接退出
								} else {
									UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("list"),
											new NNewsBean(), NNewsBean.class);
								}
							} else if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {
								// 程序出错
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onRequestServerBegin() {
				}
			});
		}
	}

	private class GetNewDetail extends GetNewsDetailService {
		/**
		 * Detail request that drives the whole page. Loading and reload overlays appear when the
		 * request starts, and onProgressChanged hides them.
		 */
		public GetNewDetail() {
			super(WebNewsDetailActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				// 服务请求结束后使用 拿到的数据
				public void onRequestServerEnd(Object result) {
					if (result != null) {
						try {
							// Any exception while binding shows the reload button and makes the
							// reload area clickable.
							JSONObject jsonObject = (JSONObject) result;
							System.out.println(result);
							// Result "1": newsList and adNewsBean must be set before bindNews,
							// because bindNews reads both.
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								// 相关推荐
								newsList = UtilTools.getListFromJSONArray(
										jsonObject
												.getJSONArray("isrecommendlist"),
										new NNewsBean(), NNewsBean.class);
								// 广告图片
								bindAdNews(jsonObject);
								// 绑定加到窗口
								bindNews(jsonObject, 0);
								// After a successful bind, the reload area no longer reacts to
								// taps.
								reLayoutReload.setClickable(false);
							} else if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {
								// 回到首页
								if (UtilTools.getJSONString("message", jsonObject)
										.toString().contains("最新")) {
									// Result "2" with a message containing "最新" returns to
									// MainTabActivity with a fade.
									UtilTools
											.startApp(
													aContext,
													MainTabActivity.class.getName(),
													"com.ixberix.cnwest",
													"com.ixberix.cnwest.ui.MainTabActivity");
									WebNewsDetailActivity.this.aContext
											.overridePendingTransition(
													android.R.anim.fade_in,
													android.R.anim.fade_out);
									WebNewsDetailActivity.this.aContext
											.finish();
								}
								// 到尾部
								if (UtilTools.getJSONString("message", jsonObject)
										.toString().contains("最后")) {
									// A message containing "最后" is shown as a toast, and the
									// current article is reopened through JumpToSelf.
									ViewTools.showShortToast(
											aContext,
											UtilTools.getJSONString("message",
													jsonObject));
									aContext.startActivity(JumpToSelf());
									aContext.overridePendingTransition(
											android.R.anim.fade_in,
											android.R.anim.fade_out);
									WebNewsDetailActivity.this.aContext
											.finish();
								}
							}
						} catch (Exception e) {
							// Lets the user retry after a binding failure.
							ibReloading.setVisibility(View.VISIBLE);
							reLayoutReload.setClickable(true);
							e.printStackTrace();

						}
					}
				}

				@Override
				// 服务请求开始前做的事情
				public void onRequestServerBegin() {
					// Both overlays appear at the start of the request. The reload area stays
					// unclickable unless binding fails.
					reLayoutLoading.setVisibility(View.VISIBLE);
					reLayoutReload.setVisibility(View.VISIBLE);
					reLayoutReload.setClickable(false);
				}
			});
		}
	}
}
