/*
 * Presents a web page inside a WebView, topped by a header with a title and a back button. The
 * view built in onCreateView gets a client that shows a loading panel as each page starts, hides
 * it when the page finishes, and shows a reload panel when loading fails. onActivityCreated calls
 * initData to fill uri, then sets the header, attaches the back and reload handlers, and loads the
 * page. Both loads and retries read the single uri field.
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

public class FragmentChaLost extends TwowaysBaseFragment {
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;
	private WebView wv;
	
	/**
	 * URL to display. It remains null until initData sets it, so it is not usable during
	 * onCreateView.
	 */
	private String uri;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing a null parent means the root element's layout parameters in the XML are not
		// applied during inflation.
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
				// The reload panel becomes visible on failure. The loading panel is left to the
				// start and finish callbacks.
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
		
		// Must come before the loads below, because it sets uri.
		initData();
		
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("查失物");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The inherited isActivity flag decides between closing the activity and calling
				// GotoHelperMain with both contexts.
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
				// Switching the panels first means the loading panel covers the WebView and the
				// reload panel disappears while the retry runs.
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
		
		// The URL is read from a CommonData constant.
		uri = CommonData.ULCHA_LOST;
	}
	
}
