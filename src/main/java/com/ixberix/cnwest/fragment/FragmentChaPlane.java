/*
 * Opens a web page in an embedded WebView with a titled header and a back button. onCreateView
 * inflates the shared layout, caches the panels and the WebView, and installs a client. That
 * client shows the loading panel when a page begins, hides it when the page ends, and shows the
 * reload panel when an error occurs. onActivityCreated runs initData to set uri, then sets the
 * title, wires the back and reload clicks, and performs the first load.
 */
package com.ixberix.cnwest.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.HelperFragmentTools;

public class FragmentChaPlane extends TwowaysBaseFragment {
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	/**
	 * Address shared by the initial load and the reload handler. It is null before initData.
	 */
	private String uri;
	
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;
	private WebView wv;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No parent is given, so layout parameters on the XML root element are not applied here.
		View view = inflater.inflate(R.layout.fragment_cha_help, null);// 初始类设置布局
		
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		
		reLayoutLoading = (RelativeLayout) view.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) view.findViewById(R.id.reLayoutReload);
		wv = (WebView) view.findViewById(R.id.wv_search_train);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				reLayoutLoading.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Failure only reveals the reload panel. Hiding the loading panel is left to the
				// page-finished callback.
				reLayoutReload.setVisibility(View.VISIBLE);
				
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				reLayoutLoading.setVisibility(View.VISIBLE);
			}
		});

		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The call order matters: uri is set here, and both loadUrl calls below depend on it.
		initData();
		
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("查航班");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The base-class flag isActivity selects the exit: finish the hosting activity, or
				// pass both contexts to GotoHelperMain.
				if(isActivity){
					aContext.finish();
				}else{
					HelperFragmentTools.GotoHelperMain(aContext, mContext);
				}
			}
		});
		
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The panels are toggled before loading again, so the user sees the loading panel
				// instead of the reload prompt during the retry.
				reLayoutLoading.setVisibility(View.VISIBLE);
				reLayoutReload.setVisibility(View.GONE);
				
				try {
					wv.loadUrl(uri);
				} catch (Exception e) {
				}
			}
		});
		
		try {
			wv.loadUrl(uri);
		} catch (Exception e) {
		}
	}

	@Override
	public void initData() {
		super.initData();
		
		// The flight address is the CommonData constant.
		uri = CommonData.ULCHA_PLANE;
	}
	
}
