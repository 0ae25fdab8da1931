/*
 * Shows a news item's pictures as a swipeable gallery, with sharing, saving the current picture, a
 * favourites toggle and a comment box. The extras read in initData decide the mode: for
 * INTENT_NEWDETAIL the picture list arrives in the intent, and for INTENT_PICITEM it is fetched by
 * news id through GetNewDetail and then bound with bindAdapter. initData must run before initView,
 * because initView reads flag. Both must run before onCreate's loadData, setListener and
 * initReply, which use flag and the view fields. The page-change listener keeps urlitem on the
 * shown page, and the share and save buttons read the picture at that index. ShareSDK results come
 * back through the PlatformActionListener callbacks and are passed to handleMessage as a Message.
 */
package com.ixberix.cnwest.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsPictureBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.PointUtil;
import com.solsano.own.request.AddCommentRequest;
import com.solsano.own.request.GetNewsDetailService;
import com.solsano.own.tools.FileHelper;
import com.solsano.own.tools.ImageTools;
import com.solsano.own.tools.LocationHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.BasePagerAdapter;
import com.solsano.own.view.DragLayout;
import com.solsano.own.view.DragTextView;
import com.solsano.own.view.GalleryViewPager;
import com.solsano.own.view.MyWebView;
import com.solsano.own.view.TouchImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 展示图片
 */
public class ShowPicsActivity extends BaseActivity implements
		PlatformActionListener, Handler.Callback {

	/**
	 * Custom pager that holds one page per picture; PicPagerAdapter stores the page it is showing
	 * in its mCurrentView field.
	 */
	private GalleryViewPager picsViewpager;
	private TextView tvPicTitle;
	private ImageView btnBack, btnNewsCount;
	private ImageButton btnShare;
	private ImageView cbFavorite;
	private ImageButton btnSave;
	// 图片列表
	private List<BaseBean> newsPicslist;

	/**
	 * Mode taken from the INTENT_ACTIVITY extra and compared with CommonData.INTENT_NEWDETAIL or
	 * INTENT_PICITEM in initData, initView and loadData.
	 */
	String flag;// 标签
	private String newsId;
	private String newsTitle;
	/**
	 * News page address from the intent; sharing uses it when nnewsBean has no address of its own.
	 */
	private String cnwestnewsurl;// 新闻网页地址

	private PagerAdapter picPagerAdapter;
	/**
	 * Share template fetched in initData; it stays null when the fetch returns null, and the share
	 * button then builds a fixed text instead.
	 */
	private String sampleShare;// 分享文本模板
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Flipped by each tap on a non-gif picture in PicPagerAdapter.
	 */
	boolean isshowflag = true;

	private RelativeLayout rlReloading;
	private RelativeLayout rlloading;
	private ImageButton ibReloading;

	protected DisplayImageOptions options;

	// 底部回复
	private ImageButton btnReply;// 新闻回复按钮
	private LinearLayout includeReply;// 新闻回复部分控件
	private EditText etComConetnt;// 新闻回复编辑框
	private ImageButton btnAddCom;
	private ImageButton btnCancel;// 新闻回复取消按钮

	/**
	 * Set only after GetNewDetail succeeds; sharing prefers its title and page address over the
	 * intent values.
	 */
	private NNewsBean nnewsBean;
	private ProgressDialog progressDialog;
	private DragLayout mDragLayout;
	private Intent intent;
	/**
	 * Zero-based index of the page on screen, kept in step by loadData, bindAdapter and
	 * onPageSelected; share and save read the picture at this index.
	 */
	private int urlitem = 0;
	/**
	 * Created in setListener; the share callbacks send their results through it to handleMessage.
	 */
	private Handler handler = null;

	// 是否收藏
	private boolean isfav = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The views are looked up before this point, so the steps below can attach listeners to
		// them.
		super.onCreate(savedInstanceState);
		// Resizing lets the comment box sit above the keyboard, and the keyboard stays hidden
		// until the reply button opens it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// loadData must come before setListener, which attaches a page listener that reads
		// newsPicslist.
		loadData();
		setListener();
		initReply();
	}

	/**
	 * Wires the comment bar; it finds its own views, so onConfigurationChanged calls it again
	 * after inflating the layout anew.
	 */
	private void initReply() {
		btnReply = (ImageButton) findViewById(R.id.btnReply);
		includeReply = (LinearLayout) findViewById(R.id.includeReply);
		etComConetnt = (EditText) findViewById(R.id.etComConetnt);
		btnAddCom = (ImageButton) findViewById(R.id.btnAddCom);
		btnCancel = (ImageButton) findViewById(R.id.btnCancel);
		includeReply.setVisibility(View.GONE);
		btnReply.setOnClickListener(new View.OnClickListener() { // 新闻回复按钮监听器

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						// A logged-out user gets a dialog that opens LoginActivity instead of the
						// comment box.
						if (!UtilTools.isLogin()) {
							ViewTools.showConfirm(aContext, "", "请登录后评论并赢取积分",
									"登录", "取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent loginIntent = new Intent(
													aContext,
													LoginActivity.class);
											startActivity(loginIntent);
										}
									},
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
						} else {
							// Shows the box, focuses the input and toggles the soft keyboard so
							// the user can type at once.
							includeReply.setVisibility(View.VISIBLE);
							etComConetnt.requestFocus();
							((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
									.toggleSoftInput(0,
											InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
				});
		// Hides the keyboard before hiding the box.
		btnCancel.setOnClickListener(new View.OnClickListener() { // 新闻回复取消按钮监听器

					@Override
					public void onClick(View v) {
						((InputMethodManager) ShowPicsActivity.this
								.getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(
										etComConetnt.getWindowToken(), 0);
						includeReply.setVisibility(View.GONE);
						includeReply.setFocusable(false);
					}
				});

		btnAddCom.setOnClickListener(new View.OnClickListener() { // 添加回复按钮监听器

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						if (UtilTools.isLogin()) {
							// Continues only when the content field holds text.
							if (!ViewTools.validateDataIsNull(aContext,
									etComConetnt, "评论内容")) {
								// The body carries the user, the stored location, the news id and
								// title, and the text; a JSONException only prints, and the
								// request is still sent.
								JSONObject params = new JSONObject(); // 请求参数
								try {
									LoginUserBean userBean = BaseApplication
											.getLoginUserBean();

									params.put("userid", userBean.getUserid());
									params.put("name", userBean.getUsername());
									params.put("coordinate",
											CommonStaticData.LOCATION_COORDINATE);
									params.put("location",
											CommonStaticData.LOCATION_ADDRESS);

									params.put("newsid", newsId);
									params.put("newstitle", newsTitle);
									params.put("content", etComConetnt
											.getText().toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// The send button stays unclickable until AddOneComment's end
								// callback turns it back on, which stops duplicate posts while a
								// request runs.
								new AddOneComment().execute(params);
								((InputMethodManager) ShowPicsActivity.this
										.getSystemService(Context.INPUT_METHOD_SERVICE))
										.hideSoftInputFromWindow(
												etComConetnt.getWindowToken(),
												0);
								btnAddCom.setClickable(false);
								includeReply.setVisibility(View.GONE);
							}
						} else {
							ViewTools.showConfirm(aContext, "", "登录后才能发表评论哦!",
									"登录", "取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent loginIntent = new Intent(
													aContext,
													LoginActivity.class);
											startActivity(loginIntent);
										}
									},
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
						}
					}
				});
	}

	/**
	 * Fills the pager for the current mode and sets the favourite icon; the reload buttons and
	 * onConfigurationChanged call it again.
	 */
	protected void loadData() {
		// INTENT_NEWDETAIL binds the list from the intent directly and hides the comments button.
		if (flag.equals(CommonData.INTENT_NEWDETAIL)) {
			// 直接加载
			if (newsPicslist.size() != 0) {
				picPagerAdapter = new PicPagerAdapter(aContext, newsPicslist);
				picsViewpager.setAdapter(picPagerAdapter);
				picsViewpager.setOffscreenPageLimit(1);

				// INTENT_PICSSELECT counts from 1; for example 3 selects index 2 and shows "3/5
				// title" for a five-picture list.
				if (intent.hasExtra(CommonData.INTENT_PICSSELECT)) {
					int index = intent.getIntExtra(
							CommonData.INTENT_PICSSELECT, 1);
					// Converts the 1-based extra to the pager's 0-based index.
					index = index - 1;
					picsViewpager.setCurrentItem(index);
					urlitem = index;
					tvPicTitle.setText((index + 1) + "/" + newsPicslist.size()
							+ " " + ((NewsPictureBean) newsPicslist.get(index)).getTitle());
				} else {
					urlitem = 0;
					tvPicTitle.setText(1 + "/" + newsPicslist.size() + " "
							+ ((NewsPictureBean) newsPicslist.get(0)).getTitle());
				}
			}
			btnNewsCount.setVisibility(View.GONE);
		} else if (flag.equals(CommonData.INTENT_PICITEM)) {
			// A null list means nothing has been loaded yet, so the detail is requested from the
			// server; otherwise the list already in memory is rebound.
			if (newsPicslist == null) {
				// 从服务器获取数据
				// 请求参数
				JSONObject params = new JSONObject();
				try {
					params.put("id", newsId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The result is handled in GetNewDetail's end callback, which binds the pager or
				// shows the reload overlay.
				new GetNewDetail().execute(params);

			} else {
				bindAdapter();

			}
		}
		// The favourite ids are stored as one comma-wrapped string such as ",12,40,"; searching
		// for ",40," matches id 40 but not 140.
		if (newsId != null) {
			String newId = newsId;
			SharedPreferences sp = aContext.getSharedPreferences(
					CommonData.SPNEWSSTORE, MODE_PRIVATE);
			String ids = sp.getString(CommonData.SP_IDS, null);
			if (ids != null) {

				// 如果包含收藏的id
				if (ids.contains("," + newId + ",")) {
					isfav = true;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_pic_click));
				} else {

					isfav = false;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_pic_notclick));
				}

			} else {

				isfav = false;
				cbFavorite.setBackground(getResources().getDrawable(
						R.drawable.fav_pic_notclick));
			}
		}

	}

	/**
	 * Reads the launch extras and builds the image options; nothing here touches views.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {

		// ShareSDK is started here and stopped in onDestroy.
		ShareSDK.initSDK(aContext);
		intent = getIntent();
		// The mode, news id and title extras are read with toString, so the intent must carry all
		// three.
		flag = intent.getSerializableExtra(CommonData.INTENT_ACTIVITY)
				.toString();
		newsId = intent.getSerializableExtra(CommonData.INTENT_NEWS_ID)
				.toString();
		newsTitle = intent.getSerializableExtra(CommonData.INTENT_NEWS_TITLE)
				.toString();
		// Only the INTENT_NEWDETAIL mode gets its picture list and page address from the intent.
		if (flag.equals(CommonData.INTENT_NEWDETAIL)) {
			newsPicslist = (List<BaseBean>) getIntent().getSerializableExtra(
					CommonData.INTENT_PICS);
			if (intent.getSerializableExtra(CommonData.INTENT_NEWS_CNWESTNEWSURL) != null)
				cnwestnewsurl = intent.getSerializableExtra(
						CommonData.INTENT_NEWS_CNWESTNEWSURL).toString();

		}

		// Pictures are cached on disk only; showShare looks up the cached file for a picture's
		// URL. RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_400x200_pic)
				.showImageForEmptyUri(R.drawable.image_load_400x200_pic)
				.showImageOnFail(R.drawable.image_load_400x200_pic)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Downloads the share template in the background as GBK text; onPostExecute runs on the UI
		// thread and fills sampleShare only when a result came back.
		AsyncTask<Object, Object, Object> shareInfoAgent = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return FileHelper.getTextByline(
						CommonRequestUrl.sharedTextUrl, "GBK");
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					sampleShare = result.toString();
				}
			}
		};

		shareInfoAgent.execute();

	}

	@Override
	protected void initView() {
		// The view lookups below depend on this layout.
		setContentView(R.layout.activity_showpics);
		mDragLayout = (DragLayout) findViewById(R.id.dl);
		picsViewpager = (GalleryViewPager) findViewById(R.id.picsViewpager);
		tvPicTitle = (TextView) findViewById(R.id.tvPicTitle);
		mDragLayout.setDragView((DragTextView) tvPicTitle);
		btnBack = (ImageView) findViewById(R.id.btnBack);
		btnNewsCount = (ImageView) findViewById(R.id.btnNewsCount);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		cbFavorite = (ImageView) findViewById(R.id.cbFavorite);
		// In INTENT_NEWDETAIL mode the favourite, comments and share buttons are hidden.
		if(this.flag.equals(CommonData.INTENT_NEWDETAIL)){
			cbFavorite.setVisibility(View.GONE);
			btnNewsCount.setVisibility(View.GONE);
			btnShare.setVisibility(View.GONE);
		}
		btnSave = (ImageButton) findViewById(R.id.btnSave);

		rlReloading = (RelativeLayout) findViewById(R.id.rlReloading);
		// Both overlays get touch listeners that return false, so these listeners never consume a
		// touch.
		rlReloading.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		rlloading = (RelativeLayout) findViewById(R.id.rlloading);
		rlloading.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		ibReloading = (ImageButton) findViewById(R.id.ibReloading);
	}

	/**
	 * Shows the first picture, resets urlitem to 0 and attaches a new adapter; the list must hold
	 * at least one entry, because get(0) is read first.
	 */
	private void bindAdapter() {
		String picInfo = ((NewsPictureBean) newsPicslist.get(0)).getTitle();
		String picIndex = 1 + "/" + newsPicslist.size();
		// A new adapter starts on page 0, so the index is reset to match.
		urlitem = 0;
		tvPicTitle.setText(picIndex + "  " + picInfo);
		picPagerAdapter = new PicPagerAdapter(aContext, newsPicslist);
		picsViewpager.setAdapter(picPagerAdapter);// 为ViewPager设置适配器
		// Keeps one page on each side of the current page.
		picsViewpager.setOffscreenPageLimit(1);// 限制页面数量。缓存左边一屏，右边一屏
	}

	// 收藏监听
	public void setCbFavoriteListener() {
		// Toggles the favourite state in memory, in the icon and in the comma-wrapped id string in
		// SharedPreferences.
		cbFavorite.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// Adding: from no entry the string becomes ",7,"; adding 9 then gives ",7,9,".
				if (!isfav) {
					isfav = true;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_pic_click));
					if (newsId != null) {
						String newId = newsId;
						SharedPreferences sp = aContext
								.getSharedPreferences(CommonData.SPNEWSSTORE,
										MODE_PRIVATE);
						String ids = sp.getString(CommonData.SP_IDS, null);
						if (ids != null) {

							// When the id is already stored, the method toasts and returns before
							// writing.
							if (ids.contains("," + newId + ",")) {
								ViewTools.showShortToast(aContext, "已经添加到收藏");
								return;
							} else {
								// The existing string already ends with a comma, so only the id
								// and a trailing comma are appended.
								ids += (newId + ",");
							}
						} else {
							ids = "," + newId + ",";
						}
						SharedPreferences.Editor e = sp.edit();
						e.putString(CommonData.SP_IDS, ids);
						e.commit();

						ViewTools.showShortToast(aContext, "收藏此新闻成功");

					}
				} else {
					// Removing: replacing ",7," with "," turns ",7,9," into ",9,"; removing 9 next
					// leaves ",", which is stored as null.
					isfav = false;
					cbFavorite.setBackground(getResources().getDrawable(
							R.drawable.fav_pic_notclick));
					if (newsId != null) {
						try {
							String ids = UtilTools.getStringSharedPreferences(
									aContext, CommonData.SPNEWSSTORE,
									CommonData.SP_IDS, null);
							String idDel = newsId;
							if (ids != null) {
								ids = ids.replace("," + idDel + ",", ",");
							}
							// A lone comma means no favourites remain, so null is stored.
							if (ids.equals(",")) {
								ids = null;
							}
							UtilTools.setStringSharedPreferences(aContext,
									CommonData.SPNEWSSTORE, CommonData.SP_IDS,
									ids);
							ViewTools.showShortToast(aContext, "取消收藏此新闻成功");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}
		});
	}

	/**
	 * 分享时调用
	 */
	private void showShare(boolean silent, String platform,
			NNewsBean newsbean, NewsPictureBean bean, String content) {
		// Uses the disk-cached copy of the picture as a local image file when one exists; a lookup
		// failure only prints and leaves file null.
		File file = null;
		String url = bean.getUrl();
		if (url != null && !url.equals("")) {
			try {
				file = DiskCacheUtils.findInCache(url, ImageLoader
						.getInstance().getDiscCache());
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		OnekeyShare oks = new OnekeyShare();
		// The title comes from nnewsBean first, then from the intent title.
		if (newsbean != null && newsbean.getNewstitle() != null
				&& !newsbean.getNewstitle().equals("")) {
			String title = newsbean.getNewstitle();
			// Titles longer than 29 characters are cut to 25 and given "..." (28 in all).
			if (title != null && title.length() > 29) {
				title = title.substring(0, 25);
				title += "...";
			}
			oks.setTitle(title);
		} else if (newsTitle != null) {
			String title = newsTitle;
			if (title != null && title.length() > 29) {
				title = title.substring(0, 25);
				title += "...";
			}
			oks.setTitle(title);
		}

		oks.setText(content);
		oks.setComment("来自示例网客户端");
		if (file != null) {
			oks.setImagePath(file.getAbsolutePath());
		}
		// Both the cached file path and the remote URL are passed when each is available.
		if (url != null && !url.equals("")) {
			oks.setImageUrl(url);
		}
		// The link comes from nnewsBean, then from cnwestnewsurl, then from a fixed site address.
		if (newsbean != null && newsbean.getCnwestnewsurl() != null
				&& !newsbean.getCnwestnewsurl().equals("")) {
			oks.setUrl(newsbean.getCnwestnewsurl());
			oks.setTitleUrl(newsbean.getCnwestnewsurl());
		} else if (cnwestnewsurl != null && !cnwestnewsurl.equals("")) {
			oks.setUrl(cnwestnewsurl);
			oks.setTitleUrl(cnwestnewsurl);
		} else {
			oks.setUrl("http://www.news-site.example");
			oks.setTitleUrl("http://www.news-site.example");
		}

		// Coordinates are attached only when both are known; each is parsed as a float.
		String latitude = LocationHelper.getLatitude();
		String longitude = LocationHelper.getLongitude();
		if (latitude != null && longitude != null) {
			oks.setLatitude(Float.parseFloat(latitude));
			oks.setLongitude(Float.parseFloat(longitude));
		}
		// A null platform leaves the choice of platform to the user.
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// This activity receives onComplete, onError and onCancel.
		oks.setCallback(this);
		oks.show(this);
	}

	/**
	 * Back opens the main tab screen and finishes this one before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UtilTools.startApp(aContext, MainTabActivity.class.getName(),
					"com.ixberix.cnwest", "com.ixberix.cnwest.ui.MainTabActivity");

			aContext.finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The share callbacks build a Message and send it through handler, so the toasts in
	 * handleMessage run on the handler's thread rather than the thread that called back.
	 */
	@Override
	public void onCancel(Platform plat, int action) {
		// arg1 3 marks a cancel; arg2 carries the action and obj the platform.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	/**
	 * arg1 1 marks success.
	 */
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> map) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	/**
	 * arg1 2 marks failure; the error is only printed.
	 */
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
	public boolean handleMessage(Message msg) {

		@SuppressWarnings("unused")
		Platform obj = (Platform) msg.obj;
		// Codes from the share callbacks: 1 adds points for sharing, 2 and 3 only show a toast.
		switch (msg.arg1) {
		case 1: {

			ViewTools.showShortToast(aContext, "分享成功");
			PointUtil.addPoint(aContext, "分享");

		}
			break;
		case 2: {
			ViewTools.showShortToast(aContext, "分享失败");
		}
			break;
		case 3: {
			ViewTools.showShortToast(aContext, "分享取消");
		}
			break;
		}
		// Returning false lets the Handler go on to its own handleMessage.
		return false;
	}

	/**
	 * Attaches the listeners; onConfigurationChanged calls it again after new views are found, and
	 * each call makes a new handler.
	 */
	private void setListener() {
		// Built with this activity as the callback; the Handler uses the looper of the thread that
		// runs setListener.
		handler = new Handler(this);
		setCbFavoriteListener();
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilTools.startApp(aContext, MainTabActivity.class.getName(),
						"com.ixberix.cnwest", "com.ixberix.cnwest.ui.MainTabActivity");
				ShowPicsActivity.this.aContext.finish();
			}
		});

		// Tapping the overlay or its button hides it and runs loadData again, which repeats the
		// server request while newsPicslist is still null.
		rlReloading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlReloading.setVisibility(View.GONE);
				loadData();
			}
		});

		// 重新加载图片信息
		ibReloading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlReloading.setVisibility(View.GONE);
				loadData();
			}
		});

		// Keeps the caption and urlitem in step with the page shown.
		picsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				String picInfo = ((NewsPictureBean) newsPicslist.get(position)).getTitle();
				Log.d("onPageSelected", picInfo);
				String picIndex = (position + 1) + "/" + newsPicslist.size();
				tvPicTitle.setText(picIndex + "  " + picInfo);
				urlitem = position;
				// Sends the draggable caption back to the bottom on each page change.
				mDragLayout.toBottom();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// 分享按钮监听
		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty list leaves nothing to share.
				if (newsPicslist == null || newsPicslist.size() == 0) {
					return;
				}
				NewsPictureBean newsPicBean = null;
				// Shares the picture at urlitem, the page on screen.
				newsPicBean = (NewsPictureBean) newsPicslist.get(urlitem);
				String sharedContent = null;
				String summary = newsPicBean.getTitle();
				// Captions longer than 10 characters are cut to 10 and given "...".
				if (summary != null && summary.length() > 10) {
					summary = summary.substring(0, 10);
					summary += "...";
				}
				// Without a news title sharedContent stays null, and a toast is shown instead of
				// the share dialog.
				if (newsPicBean != null && newsTitle != null) {
					// 分享内容
					if (sampleShare != null && !sampleShare.equals("")) {
						// Fills the template's title, summary and newsurl placeholders, taking the
						// link from nnewsBean, then cnwestnewsurl, then a fixed address.
						sharedContent = sampleShare.replace("{$}title{$}",
								newsTitle == null ? "" : newsTitle);
						sharedContent = sharedContent
								.replace("{$}summary{$}",
										summary == null ? "" : summary);
						if (nnewsBean != null
								&& nnewsBean.getCnwestnewsurl() != null
								&& !nnewsBean.getCnwestnewsurl().equals("")) {
							sharedContent = sharedContent.replace(
									"{$}newsurl{$}", nnewsBean
											.getCnwestnewsurl());
						} else if (cnwestnewsurl != null
								&& !cnwestnewsurl.equals("")) {
							sharedContent = sharedContent.replace(
									"{$}newsurl{$}", cnwestnewsurl);
						} else {
							sharedContent = sharedContent.replace(
									"{$}newsurl{$}", "http://www.news-site.example");
						}

					} else {
						// With no template, a fixed text is built from the title and the client
						// download address.
						sharedContent = "#示例网#" + newsTitle
								+ "\r\n示例网安卓客户端载地址:" + CommonRequestUrl.CLIENTDOWNLOADURL;
					}
				}
				if (sharedContent == null) {
					ViewTools.showShortToast(aContext, "未获取到图片新闻信息");
				} else {
					showShare(false, null, nnewsBean, newsPicBean,
							sharedContent);
				}

			}
		});
		// 新闻的评论
		btnNewsCount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the comment list for this news id and title.
				Intent intent = new Intent(aContext, NewsCommentActivity.class);
				intent.putExtra(CommonData.INTENT_NEWS_ID, newsId);
				intent.putExtra(CommonData.INTENT_NEWS_TITLE, newsTitle);
				startActivity(intent);

			}
		});
		// 保存图片
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (newsPicslist == null || newsPicslist.size() == 0)
					return;
				// Loads the current picture by URL; the progress dialog made in onLoadingStarted
				// is dismissed by the failed and complete callbacks.
				imageLoader.loadImage(((NewsPictureBean) newsPicslist.get(urlitem)).getUrl(),
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								progressDialog = ViewTools
										.showLoading(aContext, "正在保存...");
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								progressDialog.dismiss();
								ViewTools.showShortToast(aContext, "保存图片失败");
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								ViewTools.showShortToast(aContext, "保存图片成功");
								progressDialog.dismiss();
								// The toast is shown before the write; a failed write only prints
								// the IOException.
								try {
									final String path = ImageTools
											.saveBitmapToFile(loadedImage, "");
									// The media scan lets the gallery find the saved file.
									MediaScannerConnection.scanFile(aContext,
											new String[] { path }, null,
											new MediaScannerConnection.OnScanCompletedListener() {

												@Override
												public void onScanCompleted(
														String path, Uri uri) {
												}
											});
								} catch (IOException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});
			}
		});

	}

	/**
	 * Looks up the views again after the layout is inflated in onConfigurationChanged; unlike
	 * initView it hides no buttons by mode.
	 */
	public void findView() {
		picsViewpager = (GalleryViewPager) findViewById(R.id.picsViewpager);
		tvPicTitle = (TextView) findViewById(R.id.tvPicTitle);
		mDragLayout = (DragLayout) findViewById(R.id.dl);
		mDragLayout.setDragView((DragTextView) tvPicTitle);
		btnBack = (ImageView) findViewById(R.id.btnBack);
		btnNewsCount = (ImageView) findViewById(R.id.btnNewsCount);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		cbFavorite = (ImageView) findViewById(R.id.cbFavorite);
		btnSave = (ImageButton) findViewById(R.id.btnSave);

		rlReloading = (RelativeLayout) findViewById(R.id.rlReloading);
		rlloading = (RelativeLayout) findViewById(R.id.rlloading);

		ibReloading = (ImageButton) findViewById(R.id.ibReloading);

		// Both overlays and the reload button start hidden in the new layout.
		rlReloading.setVisibility(View.GONE);
		rlloading.setVisibility(View.GONE);
		ibReloading.setVisibility(View.GONE);

	}

	/**
	 * Rebuilds the screen on rotation: inflate the layout, find the views, load data, attach
	 * listeners, wire the comment bar.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Saved first, because initReply finds a new send button; this keeps it disabled while a
		// comment request is still pending.
		boolean addComClickable = btnAddCom.isClickable();
		// Both orientation branches run the same steps; other orientation values skip the rebuild
		// but still reach initReply.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.activity_showpics);
			this.findView();
			loadData();
			this.setListener();

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.activity_showpics);
			this.findView();
			loadData();
			this.setListener();
		}
		initReply();
		btnAddCom.setClickable(addComClickable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with ShareSDK.initSDK in initData.
		ShareSDK.stopSDK(aContext);
	}

	/**
	 * Detail request for INTENT_PICITEM mode; its callbacks switch the loading and reload
	 * overlays.
	 */
	private class GetNewDetail extends GetNewsDetailService {
		public GetNewDetail() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				// 新闻详细信息
				@Override
				public void onRequestServerEnd(Object result) {

					rlloading.setVisibility(View.GONE);
					try {
						// A null result or any exception shows the reload overlay.
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result; // JSON对象
							// Only result "1" is handled; other codes leave both overlays hidden.
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								nnewsBean = new NNewsBean();
								nnewsBean.setJsonObject(jsonObject);
								// Builds the picture list from the detail's picture titles, URLs
								// and summaries.
								newsPicslist = UtilTools.getPicUrls(
										nnewsBean.getNewspictitle(),
										nnewsBean.getNewspicurl(),
										nnewsBean.getNewspicsummary());
								// An empty or null list shows the reload overlay instead of an
								// empty pager.
								if (newsPicslist != null
										&& newsPicslist.size() > 0) {
									bindAdapter();
								} else {
									rlReloading.setVisibility(View.VISIBLE);
								}
							}
						} else {
							rlReloading.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						e.printStackTrace();
						rlReloading.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onRequestServerBegin() {
					rlloading.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Posts a comment; its end callback turns the send button back on for every outcome, null
	 * included.
	 */
	private class AddOneComment extends AddCommentRequest {

		public AddOneComment() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object result) {
					btnAddCom.setClickable(true);
					if (result != null) {
						JSONObject jsonObject = (JSONObject) result; // JSON对象
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("1")) {// 添加成功
							ViewTools.showShortToast(aContext, "添加评论成功");
							if (UtilTools.isLogin()) {
								PointUtil.addPoint(aContext, "留言");
							}
							includeReply.setVisibility(View.GONE);
							etComConetnt.setText("");
						}
						// "2" shows the server's message, and "3" shows a server error toast.
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("2")) {
							ViewTools.showShortToast(
									aContext,
									UtilTools.getJSONString("message",
											jsonObject));
						}

						// 服务器错误
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("3")) {
							ViewTools.showShortToast(aContext, "服务器错误");
						}
					}
				}
			});
		}

	}

	/**
	 * One page per picture: gif URLs get a web view, others get a zoomable TouchImageView.
	 */
	private class PicPagerAdapter extends BasePagerAdapter {
		private List<BaseBean> list;

		public PicPagerAdapter(Context context, List<BaseBean> list) {
			super(context, list);
			this.list = list;
		}

		/**
		 * Stores the page on screen in the pager's mCurrentView, cast by the same gif test used in
		 * instantiateItem.
		 */
		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {

			super.setPrimaryItem(container, position, object);

			if (((NewsPictureBean) list.get(position)).getUrl().endsWith(".gif")) {
				((GalleryViewPager) container).mCurrentView = (View) object;
			} else {
				((GalleryViewPager) container).mCurrentView = (TouchImageView) object;
			}

		}

		/**
		 * Clears the click listener, removes the page and destroys a web view page; any Throwable
		 * from that step is only printed.
		 */
		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {

			View child = (View) view;
			child.setOnClickListener(null);
			collection.removeView(child);

			try {
				if (child.getClass().isAssignableFrom(MyWebView.class)) {
					((MyWebView) child).destroy();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			Log.d("destroy", "destroy");

		}

		/**
		 * The gif test on the URL suffix must match the one in setPrimaryItem, since that method
		 * casts the page by it.
		 */
		@Override
		public Object instantiateItem(ViewGroup collection, int position) {

			View view;
			if (((NewsPictureBean) list.get(position)).getUrl().endsWith(".gif")) {
				// gif 图片用 WebView 显示
				MyWebView web = new MyWebView(getApplicationContext());
				view = web;
				web.getSettings().setLoadWithOverviewMode(true);
				web.getSettings().setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				web.setBackgroundColor(0);

				// The picture is wrapped in an img tag inside centred HTML, and the web view plays
				// the gif.
				String HTML_FORMAT = "<html><body style=\"text-align: center; background-color: null; vertical-align: middle;\">"
						+ "<img src = \"%s\"   />" + "</body></html>";

				String html = String.format(HTML_FORMAT, ((NewsPictureBean) list
						.get(position)).getUrl());
				web.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
				// Pages are inserted at index 0 of the container.
				collection.addView(view, 0);
			} else {
				TouchImageView iv = new TouchImageView(
						(Context) mContext);

				// MATRIX scaling leaves the sizing to TouchImageView; the transparent placeholder
				// shows until the image loader finishes.
				iv.setScaleType(ImageView.ScaleType.MATRIX);
				iv.setImageResource(R.drawable.transparentload);
				iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				iv.requestLayout();
				String url = ((NewsPictureBean) list.get(position)).getUrl();
				// Loads through the shared options, so the picture lands in the disk cache that
				// showShare reads.
				imageLoader.displayImage(url, iv, options);

				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isshowflag) {
							isshowflag = false;
						} else {
							isshowflag = true;
						}

					}
				});
				collection.addView(iv, 0);
				view = iv;
			}

			return view;
		}

	}

}
