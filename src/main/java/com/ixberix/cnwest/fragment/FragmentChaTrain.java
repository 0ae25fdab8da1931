/*
 * Shows a train-timetable lookup page in a WebView, with a title bar, a loading overlay and a
 * tap-to-retry panel. onCreateView finds the views and attaches a WebViewClient that shows or
 * hides these overlays as a page starts, finishes or fails. onActivityCreated then fills uri
 * through initData, wires the back and retry buttons, and loads uri. Both the first load and every
 * retry read the uri field, so initData must run before either.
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

/**
 * 查询-查列车时刻
 *
 */
public class FragmentChaTrain extends TwowaysBaseFragment{
	/**顶部标题**/
	private TextView tvCenterTitle;
	/**返回按钮**/
	private ImageView btnLeft;
	private WebView wv;
	private RelativeLayout reLayoutReload;
	private RelativeLayout reLayoutLoading;
	/**
	 * Address used for the first load and for every retry; null until initData copies
	 * CommonData.ULCHA_TRAIN into it.
	 */
	private String uri;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cha_help, null);
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		reLayoutLoading = (RelativeLayout)view.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout)view.findViewById(R.id.reLayoutReload);
		wv = (WebView) view.findViewById(R.id.wv_search_train);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				reLayoutLoading.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				reLayoutLoading.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A failed load reveals the retry panel, whose click handler in onActivityCreated
				// hides it again and reloads uri.
				reLayoutReload.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come first, because it sets uri, which both loadUrl calls below read.
		initData();
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("查火车");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When isActivity is true the host activity is finished; otherwise control passes
				// to HelperFragmentTools.GotoHelperMain with both contexts.
				if(isActivity){
					aContext.finish();
				}else{
					HelperFragmentTools.GotoHelperMain(aContext,mContext);
				}
				
			}
		});
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swaps the retry panel for the loading overlay before loading uri again; a later
				// error brings the panel back through onReceivedError.
				reLayoutLoading.setVisibility(View.VISIBLE);
				reLayoutReload.setVisibility(View.GONE);
				try {
					wv.loadUrl(uri);
				} catch (Exception e) {
				}
			}
		});
		try {
			wv.loadUrl(uri);	//如果网址有问题则不加载
		} catch (Exception e) {
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		uri = CommonData.ULCHA_TRAIN;
	}

}
