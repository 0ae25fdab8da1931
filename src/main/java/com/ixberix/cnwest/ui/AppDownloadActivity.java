/*
 * Lists every app download currently marked active (1) in LocalAppListActivity.isDownloads, one
 * inflated row per entry with a name, a progress bar and a cancel button. getCount fills the
 * static position array that maps row numbers to download indices, and the rows built in initView
 * depend on it. Each row has a thread that polls UtilTools.hasDown every 100 ms and then hides the
 * row. The flag field, cleared in onDestroy, ends these loops when the screen goes away. Cancel
 * resets the shared entries for that index, which also ends the matching notification loop in
 * AppDownloadService.
 */
package com.ixberix.cnwest.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.bean.NAppinfoBean;
import com.solsano.own.tools.UtilTools;

public class AppDownloadActivity extends BaseActivity{
	private Handler handler;
	private LinearLayout lv_app;
	private ImageView btnLeft;
	private TextView tvCenterTitle;
	/**
	 * Stays true while the activity is alive; the polling threads test it so they stop after
	 * onDestroy.
	 */
	private boolean flag;
	/**
	 * Row number to index in the shared download arrays; static, so each getCount call replaces
	 * it.
	 */
	public static int [] position;
	@Override
	protected void initData() {
		handler = new Handler();
		flag =true ;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_appdownload);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView)findViewById(R.id.tvCenterTitle);
		lv_app = (LinearLayout)findViewById(R.id.lv_app);
		tvCenterTitle.setText("应用下载");
		tvCenterTitle.setVisibility(View.VISIBLE);
		btnLeft.setVisibility(View.VISIBLE);
		int num = getCount();
		for(int i = 0 ; i< num ; i++){
			View view = LayoutInflater.from(aContext).inflate(R.layout.activity_appdownloading, null);
			LinearLayout ll = (LinearLayout)view.findViewById(R.id.ll_isshow);
			TextView tv = (TextView) view.findViewById(R.id.tv_appName);
			final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb_downloadbar);
			Button btn = (Button) view.findViewById(R.id.btn_cancledownload);
			// Final copies of i and ll let the anonymous listener and thread capture them.
			final int j = i;
			final LinearLayout  l_s = ll;
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clearing isDownloads ends both this row's polling loop and the service's
					// notification loop for the same index, since both test that entry.
					LocalAppListActivity.isDownloads[position[j]] = 0;
					UtilTools.isStops[position[j]] = 0;//移除下载任务
					UtilTools.hasDown[position[j]] = 0;// 所有标识位 还原
					l_s.setVisibility(View.GONE);  
				}
			}); 
			tv.setText(((NAppinfoBean) LocalAppListActivity.list.get(position[i])).getName());
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The loop ends when the screen closes, when the download is cancelled, or
					// when progress reaches 100.
					while(flag && (1 == LocalAppListActivity.isDownloads[position[j]]) && UtilTools.hasDown[position[j]] < 100){
						pb.setProgress(UtilTools.hasDown[position[j]]);
						try {
							Thread.sleep(100);//等待100毫秒，刷新显示的progress
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					//如果当前界面存在,且进度条等于100,更新下进度条
					if(flag && (UtilTools.hasDown[position[j]] == 100)){
						//更新进度条,handler处理
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								pb.setProgress(UtilTools.hasDown[position[j]]);
							}
						});
					}
					//更新UI
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							// The row is hidden whatever ended the loop.
							l_s.setVisibility(View.GONE);
						}
					});
				}
			}).start();
			lv_app.addView(view);
		}
		setListeners(); 
	}
	private void setListeners() {
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		
	}
	@Override
	protected void onDestroy() {
		flag = false;
		super.onDestroy();
	}
	/**
	 * Uses two passes: the first counts entries equal to 1 to size the array, and the second
	 * records their indices in order. For example, isDownloads {0,1,0,1} gives position {1,3} and
	 * returns 2.
	 */
	public int getCount(){
		int j = 0;
		for(int i =0;i<LocalAppListActivity.isDownloads.length;i++){
			if(1 == LocalAppListActivity.isDownloads[i]){
				j++;
			}
		}
		position = new int[j];
		int k = 0;
		for(int i =0;i<LocalAppListActivity.isDownloads.length;i++){
			if(1 == LocalAppListActivity.isDownloads[i]){
				 position[k] = i;
				 k++;
			}
		}
		return j;
	}

}
