/*
 * Shows the settings screen: push on/off, font size, cache clearing, update check, and links to
 * feedback and about. initData reads the stored values from the CommonData.SPSETTINGNAME
 * preferences, and initView uses fontSizeId and isPushOn to set the subtitle and checkbox. onClick
 * sends each row to its handler. The font and push handlers write back to the same preferences
 * file.
 */
package com.ixberix.cnwest.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.img.FileManager;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.update.UpdateManager;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class SettingsActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView btnLeft;
	private TextView tvCenterTitle;
	/**
	 * Created in onCreate on the main thread; any message it receives, whatever its content, shows
	 * the cache-cleared toast.
	 */
	private Handler handler;
	ProgressDialog progressDialog;

	private RelativeLayout RlPushSwitch;
	private RelativeLayout RlTypeface;
	private RelativeLayout RlFeedBack;
	private RelativeLayout RlAbout;
	private RelativeLayout RlClearBuffer;
	private RelativeLayout RlUpdate;
	
	private TextView tvSubTypeface;
	/**
	 * Index-matched with fontSizeId and with CommonStaticData.fontSizes, so entry 2, "大字号", pairs
	 * with fontSizes[2].
	 */
	private final String[] itemsRadio = { "小字号", "中字号", "大字号" };
	private int fontSizeId = 1;// 字号默认值为1
	
	private CheckBox checkbSwitch;
	private boolean isShowPic;
	private boolean isFeeds;
	/**
	 * 0, the default, leaves the checkbox unchecked. Any other stored value checks it, and
	 * startPushSwitch writes 1 when it stops push.
	 */
	private int isPushOn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ViewTools.showShortToast(aContext, "缓存已清理");
			}
		};
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_settings);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);

		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingsActivity.this.finish();
			}
		});
		tvCenterTitle.setText("设   置");
		tvCenterTitle.setVisibility(View.VISIBLE);

		RlTypeface = (RelativeLayout) findViewById(R.id.RlTypeface);
		RlFeedBack = (RelativeLayout) findViewById(R.id.RlFeedBack);
		RlAbout = (RelativeLayout) findViewById(R.id.RlAbout);
		RlClearBuffer = (RelativeLayout) findViewById(R.id.RlClearBuffer);
		RlUpdate = (RelativeLayout) findViewById(R.id.RlUpdate);
		RlPushSwitch = (RelativeLayout) findViewById(R.id.RlPushSwitch);

		tvSubTypeface = (TextView) findViewById(R.id.tvSubTypeface);
		checkbSwitch = (CheckBox)findViewById(R.id.checkbSwitch);
		// These values come from initData; if it has not run yet, the field defaults apply: 0 here
		// and 1 for fontSizeId.
		if (isPushOn == 0)
			checkbSwitch.setChecked(false);
		else 
			checkbSwitch.setChecked(true);

		RlTypeface.setOnClickListener(this);
		RlUpdate.setOnClickListener(this);
		RlClearBuffer.setOnClickListener(this);
		RlFeedBack.setOnClickListener(this);
		RlAbout.setOnClickListener(this);
		RlPushSwitch.setOnClickListener(this);
		
		tvSubTypeface.setText(itemsRadio[fontSizeId]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RlPushSwitch:
			startPushSwitch();
			break;
		case R.id.RlTypeface:
			startSetTypeface();
			break;
		case R.id.RlClearBuffer:
			startClearBuffer();
			break;
		case R.id.RlUpdate:
			startCheckUpdate();
			break;
		case R.id.RlFeedBack:
			Intent intent2=new Intent(aContext,FeedBackActivity.class);
			startActivity(intent2);
			break;
		case R.id.RlAbout:
			Intent intent3=new Intent(aContext,AboutActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	/**
	 * The checkbox is toggled here rather than by the user, and a checked box stands for push
	 * stopped. For example, from unchecked, push is stopped, the box becomes checked and 1 is
	 * stored.
	 */
	public void startPushSwitch() {
		SharedPreferences sp=aContext.getSharedPreferences(CommonData.SPSETTINGNAME,0);
		SharedPreferences.Editor editor=sp.edit();
		if(!checkbSwitch.isChecked()){//关闭推送
			checkbSwitch.setChecked(true);
			JPushInterface.stopPush(getApplicationContext());
			editor.putInt(CommonData.SPPUSHSWITCH,1);
			ViewTools.showShortToast(aContext, "推送服务已关闭");
		}else{//开启推送
			checkbSwitch.setChecked(false);
			JPushInterface.resumePush(getApplicationContext());
			editor.putInt(CommonData.SPPUSHSWITCH,0);
			ViewTools.showShortToast(aContext, "推送服务已开启");
		}
		// commit writes synchronously, so the next initData sees the new value.
		editor.commit();
	}

	@Override
	protected void initData() {
		SharedPreferences sp=aContext.getSharedPreferences(CommonData.SPSETTINGNAME,0);
		fontSizeId = sp.getInt(CommonData.SPFONTSIZEID, 1);
		isShowPic=sp.getBoolean(CommonData.SPSHOWPICTURE, true);
		isFeeds=sp.getBoolean(CommonData.SPFEEDSMODE, true);
		isPushOn=sp.getInt(CommonData.SPPUSHSWITCH, 0);
	}

	public void startSetTypeface() {

		AlertDialog.Builder builderRadio = new AlertDialog.Builder(
				aContext);
		builderRadio.setTitle("字体大小");
		// The current fontSizeId is pre-selected. Picking an item stores both the pixel size from
		// fontSizes and the index, then updates the subtitle.
		builderRadio.setSingleChoiceItems(itemsRadio, fontSizeId,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						Toast.makeText(aContext, itemsRadio[item],
								Toast.LENGTH_SHORT).show();

						// MODE_PRIVATE is 0, so this opens the same preferences file as the other
						// handlers.
						SharedPreferences sp = aContext
								.getSharedPreferences(CommonData.SPSETTINGNAME,
										MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putInt(CommonData.SPFONTSIZE,
								CommonStaticData.fontSizes[item]);// 保存字体大小及其id
						editor.putInt(CommonData.SPFONTSIZEID, item);
						editor.commit();

						dialog.dismiss();
						fontSizeId = item;
						tvSubTypeface.setText(itemsRadio[fontSizeId]);
					}
				});

		AlertDialog alertRadio = builderRadio.create();
		alertRadio.show();
	}

	public void startClearBuffer() {
		ViewTools.showConfirm(aContext,
				"提示信息", "真的要清理缓存吗？", "确定", "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						progressDialog = ViewTools.showLoading(aContext,
								null, "正在清理缓存...");

						// The deletion runs off the main thread. The dismiss sits after the try
						// block, so the dialog closes even when cleaning throws.
						new Thread() {
							public void run() {
								super.run();
								try {
									// With an SD card the whole cache directory is emptied with
									// commons-io cleanDirectory, which keeps the directory itself.
									// Otherwise only the image loader's disc cache is cleared.
									if (FileManager.checkSDCard()) {// 有SD卡
										File file = StorageUtils
												.getCacheDirectory(aContext);
										FileUtils.cleanDirectory(file);
									} else {
										ImageLoader imageLoader = ImageLoader
												.getInstance();
										if (imageLoader != null) {
											imageLoader.clearDiscCache();
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								progressDialog.dismiss();
							}
						}.start();

						// The toast follows a fixed 1000 ms delay, independent of when the
						// cleaning thread finishes.
						handler.sendEmptyMessageDelayed(1, 1000);
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Opens the same screen as the RlFeedBack case in onClick, which starts it directly.
	 */
	public void startFeedBack() {
		Intent intent = new Intent(aContext,
				FeedBackActivity.class);
		startActivity(intent);
	}

	public void startAbout() {
		Intent intent = new Intent(aContext, AboutActivity.class);
		startActivity(intent);
	}

	/**
	 * Only the no-update case is reported here; when isHasUpdate is true, this listener does
	 * nothing.
	 */
	public void startCheckUpdate() {
		UpdateManager.update(new UpdateManager.UpdateListener() {

			@Override
			public void onIsHasUpdate(boolean isHasUpdate) {
				if (!isHasUpdate) {// 没有更新
					ViewTools.showShortToast(aContext, "当前已经是最新版本");
				}
			}
		});
	}
}
