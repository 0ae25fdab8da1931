/*
 * Displays a web page in a WebView beneath a titled header with a back button. onCreateView
 * inflates the shared layout and installs a client. On page finish the client hides the loading
 * panel, and on a load error it shows the reload panel. onActivityCreated sets uri through
 * initData before anything else, then configures the header, binds the back and reload clicks, and
 * loads uri.
 */
package com.ixberix.cnwest.fragment;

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

public class FragmentChaFilm extends TwowaysBaseFragment {
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	/**
	 * Page address. It is assigned only in initData and read by the initial load and by the reload
	 * button.
	 */
	private String uri;
	
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;
	private WebView wv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root element's layout parameters from the XML are not
		// applied at this point.
		View view = inflater.inflate(R.layout.fragment_cha_help, null);// 初始类设置布局
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		
		reLayoutLoading = (RelativeLayout) view.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) view.findViewById(R.id.reLayoutReload);
		wv = (WebView) view.findViewById(R.id.wv_search_train);
		wv.getSettings().setJavaScriptEnabled(true);
		// This client has no page-started callback, so starting a page does not show the loading
		// panel. Only the reload button shows it, and page finish hides it.
		wv.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				reLayoutLoading.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				reLayoutReload.setVisibility(View.VISIBLE);
				
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// This has to precede the loadUrl calls, which depend on uri being set.
		initData();
		
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("查电影");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When the base-class isActivity flag is true the hosting activity is finished;
				// otherwise both contexts go to GotoHelperMain.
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
				// Before retrying, the loading panel is shown and the reload panel is hidden. A
				// further error shows the reload panel again.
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
		
		// The address comes from the shared CommonData constant.
		uri = CommonData.ULCHA_FILM;
	}
	
}
