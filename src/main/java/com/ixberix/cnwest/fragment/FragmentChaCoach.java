/*
 * Loads a fixed web address into an embedded WebView, with a header title and a back button.
 * onCreateView builds the view and attaches a client that toggles a loading panel on page start
 * and finish and reveals a reload panel on errors. onActivityCreated runs initData first so uri is
 * set, then sets the title, binds the back and reload clicks, and issues the initial load. The
 * same uri field drives both the first load and every retry.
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
import com.solsano.own.common.HelperFragmentTools;

public class FragmentChaCoach extends TwowaysBaseFragment {
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	/**
	 * Target address. It is null until initData assigns it in onActivityCreated.
	 */
	private String uri;
	
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;
	private WebView wv;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, layout parameters on the root element of the XML are not applied to
		// the returned view.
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
				// Only the reload panel is changed here; the loading panel keeps whatever state
				// the start and finish callbacks left it in.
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
		
		// This is called ahead of both loadUrl calls below, since they read uri and it is empty
		// until this runs.
		initData();
		
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("查班车");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The base-class flag picks the exit path: close the hosting activity, or hand
				// both contexts to GotoHelperMain.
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
				// The loading panel is shown and the reload panel hidden before the retry, so only
				// one of the two is up while the page reloads.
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
		// Unlike the sibling screens, this address is a string literal written here rather than a
		// CommonData constant.
		uri = "http://touch.trip8080.com/";
	}
	
}
