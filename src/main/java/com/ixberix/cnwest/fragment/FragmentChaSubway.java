/*
 * Loads a web page into a WebView shown under a header with a title and a back button. In
 * onCreateView the shared layout is inflated and a client is attached. The client shows the
 * loading panel on page start, hides it on page finish, and shows the reload panel on a load
 * error. onActivityCreated first sets uri through initData, then configures the header, binds the
 * back and reload buttons, and loads uri. Each retry reuses the same uri field.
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

public class FragmentChaSubway extends TwowaysBaseFragment {
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	/**
	 * Address to open. It is only set by initData and is null before that.
	 */
	private String uri;
	
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;
	private WebView wv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the XML root element's layout parameters are not applied
		// here.
		View view = inflater.inflate(R.layout.fragment_cha_help, null);// 初始类设置布局
		
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		reLayoutLoading = (RelativeLayout) view.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) view.findViewById(R.id.reLayoutReload); 
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		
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
				// An error surfaces the reload panel. The loading panel is governed by the start
				// and finish callbacks.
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
		
		// This runs before the loadUrl calls, which read the uri it assigns.
		initData();
		
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("查地铁");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The inherited isActivity flag decides whether to finish the activity or to call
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
				// The loading panel is shown and the reload panel hidden before the retry, so the
				// two panels never overlap during a reload.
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
		
		// The address is taken from the CommonData constant.
		uri = CommonData.ULCHA_SUBWAY;
	}
	
}
