/*
 * Hosts a forum page in a WebView, with back, forward and refresh buttons, a loading overlay, a
 * retry panel and a one-time guide image. onCreateView finds the views and configures the WebView.
 * onActivityCreated then clears cookies, picks one of two top bars, schedules the guide in
 * embedded mode, installs the WebViewClient and loads the start page. The guide is posted to a
 * Handler after one second and shown in a PopupWindow; onDestroyView cancels a pending post and
 * onDestroy dismisses a popup still on screen.
 */
package com.ixberix.cnwest.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.HelperFragmentTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

/**
 * Behaviour turns on the inherited isActivity flag: true gives the activity top bar with a
 * finishing back arrow, false gives the custom top bar plus the feature guide.
 */
public class FragmentHelperDiscuz extends TwowaysBaseFragment{
	/** webview */
	private WebView webViewShanxi;
	/** 加载页面 */
	private RelativeLayout reLayoutLoading;
	/** 重新加载 */
	private RelativeLayout reLayoutReload;
	/** 返回 */
	private ImageButton imageButtonback;
	/** 前进 */
	private ImageButton imageButtongo;
	/** 刷新 */
	private ImageButton imageButtonrefresh;

	/**top title*/
	private View activityTopbar;
	private View customTopbar;
	
	
	/**顶部标题**/
	private TextView tvCenterTitle;
	/**返回按钮**/
	private ImageView btnLeft;
	/**
	 * Guide popup; null when none is showing, so addFeatureGuide and onDestroy can tell whether
	 * one needs dismissing.
	 */
	private PopupWindow popupWindow;
	private Handler guideHandler; // 引导图延时显示

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discuz, null);
		activityTopbar = view.findViewById(R.id.topbar);
		customTopbar = view.findViewById(R.id.custom_topbar);
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		webViewShanxi = (WebView) view.findViewById(R.id.webViewShanxi);
		imageButtonback = (ImageButton) view
				.findViewById(R.id.imageButtonback);
		imageButtongo = (ImageButton) view
				.findViewById(R.id.imageButtongo);
		imageButtonrefresh = (ImageButton) view
				.findViewById(R.id.imageButtonrefresh);
		reLayoutLoading = (RelativeLayout) view
				.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) view
				.findViewById(R.id.reLayoutReload);

		webViewShanxi.getSettings().setUseWideViewPort(true);
		webViewShanxi.getSettings().setUseWideViewPort(true);
		webViewShanxi.getSettings().setJavaScriptEnabled(true);
		webViewShanxi.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		webViewShanxi.getSettings().setAllowFileAccess(true);
		webViewShanxi.getSettings().setSupportZoom(true);
		webViewShanxi.getSettings().setBuiltInZoomControls(true);
		webViewShanxi.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		// Cached copies are served whenever present, even if expired, and the network is used only
		// for resources not in the cache.
		webViewShanxi.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webViewShanxi.getSettings().setDomStorageEnabled(true);
		webViewShanxi.getSettings().setDatabaseEnabled(true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData runs first so cookies are gone before the first loadUrl below; initView then
		// decides which top bar is visible.
		initData();
		initView();
		if(!isActivity){
			showGuide();
		}

		// 链接在当前 WebView 内打开
		webViewShanxi.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets this WebView load every link itself, so the back and forward
				// buttons walk its history, redirects add no entry and form posts keep their data.
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				reLayoutLoading.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				reLayoutReload.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				reLayoutLoading.setVisibility(View.VISIBLE);
			}
		});

		// The client is already installed, so this first load drives the loading overlay and, on
		// failure, the retry panel.
		webViewShanxi.loadUrl("http://news-host.example/zzz2/11.html");
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				reLayoutReload.setVisibility(View.GONE);
				try {
					// Retry loads the forum index rather than the start page above; any exception
					// is only printed.
					webViewShanxi.loadUrl("http://bbs.portal.example/forum.php");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		imageButtonback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webViewShanxi.goBack();
			}
		});
		imageButtongo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webViewShanxi.goForward();
			}
		});
		imageButtonrefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webViewShanxi.reload();
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		// Removes every cookie from the app-wide CookieManager, so the forum starts without a
		// stored session each time onActivityCreated runs.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}
	
	public void initView(){
		if(isActivity){
			activityTopbar.setVisibility(View.VISIBLE);
			customTopbar.setVisibility(View.GONE);
			tvCenterTitle.setVisibility(View.VISIBLE);
			tvCenterTitle.setText("泡论坛");
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					aContext.finish();
				}
			});
		}else{
			activityTopbar.setVisibility(View.GONE);
			customTopbar.setVisibility(View.VISIBLE);
			customTopbar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The positive button calls HelperFragmentTools.GotoHelperMain; the negative
					// handler is empty, so cancelling leaves this page as it is.
					ViewTools.showConfirm(aContext, "提示", "确定要更换定制的栏目吗？",
							"确定", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									HelperFragmentTools.GotoHelperMain(aContext,mContext);
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
								}
							});
				}
			});
		}
	}
	
	public void showGuide() {
		// The flag defaults to false, so the guide is scheduled on each entry until it has been
		// tapped once.
		if (!UtilTools.getBooleanSharedPreferences(aContext, CommonData.SP_GUIDE_All,CommonData.SP_GUIDE_EDIT, false)) {
			
			guideHandler = new Handler();
			// Posting on guideHandler lets onDestroyView cancel the delayed call if the view goes
			// away first.
			guideHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					addFeatureGuide();
				}
			}, 1000);
		}
	}

	private void addFeatureGuide() {
		// Dismissing any earlier popup first keeps repeated calls from stacking guide windows.
		if (popupWindow != null)
			popupWindow.dismiss();

		ImageView iv = new ImageView(getActivity());
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		
		DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
		// The image is subsampled by an integer factor when decoded, which limits memory for a
		// full-screen picture.
		build.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		imageLoader.displayImage("drawable://2130837718", iv,build.build());
		
		popupWindow = new PopupWindow(iv, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		// activityTopbar only supplies the window to attach to; the full-size popup is centred
		// regardless of that bar being hidden in this mode.
		popupWindow.showAtLocation(activityTopbar, Gravity.CENTER, 0, 0);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping closes the guide, clears the field and stores true under SP_GUIDE_EDIT,
				// so showGuide never schedules it again.
				popupWindow.dismiss();
				popupWindow = null;
				UtilTools.setBooleanSharedPreferences(aContext,CommonData.SP_GUIDE_All,CommonData.SP_GUIDE_EDIT, true);
			}
		});
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (guideHandler != null) {
			// Passing null removes every pending callback and message, so a guide not yet shown is
			// never added after the view is gone.
			guideHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
