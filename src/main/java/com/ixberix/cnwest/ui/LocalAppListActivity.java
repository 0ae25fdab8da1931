/*
 * Lists downloadable apps in a grid and either launches each one or downloads it. initView wires
 * the views and calls getData when the static list is still null; getData resets the shared lists
 * and starts GetAppDownload, whose callback fills list, refreshes MyAdapter and sizes the
 * per-position flag arrays. A grid tap goes to checkTv, which launches the app, opens the download
 * screen or offers an install that downloadTvApp runs on a background thread. The static list and
 * isDownloads, plus the arrays in UtilTools, are shared state indexed by the same grid position.
 */
package com.ixberix.cnwest.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.service.AppDownloadService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NAppinfoBean;
import com.solsano.own.request.GetAppListRequest;
import com.solsano.own.tools.UtilTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 本地应用Activity
 * 
 */
public class LocalAppListActivity extends BaseActivity
{
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	private RelativeLayout reLayoutReload;
	private RelativeLayout reLayoutLoading;
	private GridView gv_add_app;
	public static List<Bitmap> list_bm;
	// 存放图片的List<bt>
	public static List<Bitmap> list_image = new ArrayList<Bitmap>();
	private ImageLoader imageLoader = ImageLoader.getInstance();;
	// 设置DisplayImageOptions
	private DisplayImageOptions optionslist;
	/**
	 * Static, so it outlives this Activity: a later instance finds it non-null and shows the
	 * cached apps without a new request.
	 */
	public static List<BaseBean> list;
	private MyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The listeners below are attached after super.onCreate, so reLayoutReload and btnLeft
		// must already have been found by initView by that point, or these calls fail on null.
		super.onCreate(savedInstanceState);
		reLayoutReload.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Retrying replaces list with an empty one first, so the grid goes blank until the
				// new response arrives.
				getData();
			}
		});
		btnLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				aContext.finish();
			}
		});
	}

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_localapp);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("本地应用");
		btnLeft.setVisibility(View.VISIBLE);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.isLoading);
		gv_add_app = (GridView) findViewById(R.id.gv_addapp);
		gv_add_app.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The position indexes list directly; this lines up with the grid because
				// MyAdapter reads items from that same list.
				checkTv(position, ((NAppinfoBean) list.get(position)).getLauncherandroidpackage(), ((NAppinfoBean) list.get(position)).getLauncherandroidinfo(), ((NAppinfoBean) list.get(position)).getDownloadurlforandroid());

			}
		});
		// A non-null list means an earlier load exists, so both the loading and the reload
		// overlays are hidden and no request is sent.
		if (list != null)
		{
			reLayoutLoading.setVisibility(View.GONE);
			reLayoutReload.setVisibility(View.GONE);
		} else
		{
			getData();
		}
		// The adapter is built after getData has started the request; the response callback calls
		// adapter.notifyDataSetChanged, so it must exist by the time that callback runs.
		adapter = new MyAdapter();
		gv_add_app.setAdapter(adapter);
	}
	private void getData()
	{
		// Fresh empty lists make getCount return 0 until the response replaces list.
		list = new ArrayList<BaseBean>();
		list_bm = new ArrayList<Bitmap>();
		JSONObject json = new JSONObject();
		try
		{
			json.put("platform", "android");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// The request body is a single field, {"platform":"android"}.
		new GetAppDownload().execute(json);
	}
	/**
	 * 获取本地应用的任务
	 */
	private class GetAppDownload extends GetAppListRequest
	{
		public GetAppDownload()
		{
			super(LocalAppListActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener()
			{
				@Override
				public void onRequestServerBegin()
				{
					reLayoutLoading.setVisibility(View.VISIBLE);
				}
				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				public void onRequestServerEnd(Object result)
				{
					reLayoutLoading.setVisibility(View.GONE);
					try
					{
						JSONObject json = (JSONObject) result;
						// Success means a "result" field equal to the string "1"; any other value
						// only hides the loading overlay and leaves the reload overlay as it was.
						if (json != null && "1".equals(json.getString("result")))
						{
							list = UtilTools.getListFromJSONArray(
									json.getJSONArray("list"),
									new NAppinfoBean(), NAppinfoBean.class);
							adapter.notifyDataSetChanged();
							// The three flag arrays get one slot per app, all 0, so index i
							// follows grid position i; a later response resizes them and drops any
							// earlier flags.
							isDownloads = new int[list.size()];
							UtilTools.isStops = new int[list.size()];
							UtilTools.hasDown = new int[list.size()];
							reLayoutLoading.setVisibility(View.GONE);
							reLayoutReload.setVisibility(View.GONE);
						} else
						{
							reLayoutLoading.setVisibility(View.GONE);
						}
					} catch (Exception e)
					{
						// A failed cast, a missing key or a parse error ends here and shows the
						// reload overlay so the user can tap to retry.
						e.printStackTrace();
						reLayoutReload.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}
	/**
	 * 加载数据
	 */
	@Override
	protected void initData()
	{
		// 设置Options
		optionslist = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_applogo).// 设置图片在Loading的时候显示的图片
				showImageForEmptyUri(R.drawable.image_load_applogo).// 设置图片Uri为空或是错误的时候显示的图片
				showImageOnFail(R.drawable.image_load_applogo).// 设置图片加载或解码过程中发生错误时候
				cacheInMemory(true).// 设置图片可以缓存在在内存
				cacheOnDisc(true).considerExifParams(true).// 接受EXIF
				bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	@Override
	protected void onResume()
	{
		super.onResume();

	}
	/**
	 * 九宫格的监听
	 * 
	 * @param id
	 * @param packageName
	 * @param openActivityName
	 * @param url
	 */
	public void checkTv(int id, String packageName, final String openActivityName,
			String url)
	{
		// An installed package is started through an explicit component built from the package and
		// activity names stored in the bean.
		if (UtilTools.isInstall(aContext, packageName, true))
		{
			Intent intent = new Intent();
			ComponentName cn = new ComponentName(packageName, openActivityName);
			intent.setComponent(cn);
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
		} else
		{
			// 判断是否正在下载
			if (1 == isDownloads[id])
			{
				Intent intent = new Intent(aContext,
						AppDownloadActivity.class);
				startActivity(intent);
			} else
			{
				new AlertDialog.Builder(aContext)
						.setTitle("安装提示")
						.setMessage("您还没有安装该软件，是否安装？")
						.setPositiveButton("安装",
								new android.content.DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(
											DialogInterface dialog, int which)
									{
										downloadTvApp(packageName, url, id);
									}
								})
						.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(
											DialogInterface dialog, int which)
									{
										dialog.dismiss();
									}
								}).show();
			}
		}
	}
	/**
	 * 下载软件
	 * 
	 * @param packageName
	 * @param url
	 *            下载地址
	 * @param id
	 */
	Thread thread_download;

	protected void downloadTvApp(String packageName, final String url, final int id)
	{
		// Cancelling the progress dialog does not stop the thread; it also starts
		// AppDownloadService with the grid position as "startid".
		ProgressDialog dialog = UtilTools.getDownProgress(aContext, "软件下载", "正在下载请稍候",
				new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						dialog.dismiss();
						// 转入后台服务继续下载
						Intent inten = new Intent(aContext,
								AppDownloadService.class);
						inten.putExtra("startid", id);
						aContext.startService(inten);

					}
				});
		if (url != null && !url.equals(""))
		{
			String[] urlStr = url.split("/");
			// The file name is the last path segment, e.g. "a/b/app.apk" gives "app.apk"; a url
			// with no "/" leaves one piece, so the dialog is never shown and nothing is
			// downloaded.
			if (urlStr.length > 1)
			{
				final String fileName = urlStr[urlStr.length - 1];
				final Handler handler = UtilTools.getDownLoadHandler(aContext, fileName,
						dialog);
				dialog.show();
				thread_download = new Thread(new Runnable()
				{
					public void run()
					{
						try
						{
							// The flags are set before the download call and reset to 0 whether it
							// returns or throws, so a failed download can be started again.
							isDownloads[id] = 1;
							UtilTools.isStops[id] = 1;
							// This call runs on the new thread and returns only when it finishes,
							// with the handler built from this file name and dialog.
							UtilTools.appDownLoadWithHandlerFromUrl(id,
									aContext, url, fileName, handler);
							isDownloads[id] = 0;
							UtilTools.isStops[id] = 0;
							UtilTools.hasDown[id] = 0;
						} catch (Exception e)
						{
							e.printStackTrace();
							isDownloads[id] = 0;
							UtilTools.isStops[id] = 0;
							UtilTools.hasDown[id] = 0;
						}
					}
				});
				thread_download.start();
			}
		}
	}
	class MyAdapter extends BaseAdapter
	{
		public MyAdapter()
		{
		}
		@Override
		public int getCount()
		{
			// list must be non-null here; after getData it is at least an empty list.
			return list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every item reports id 0; the click listener uses the position, not the id.
			return 0;
		}
		/**
		 * 九宫格每个itemView
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			NAppinfoBean bean = (NAppinfoBean) list.get(position);
			// A new item view is inflated on every call rather than reusing convertView.
			View view = LayoutInflater.from(aContext).inflate(
					R.layout.app_item, null);
			ImageView iv = (ImageView) view.findViewById(R.id.app_icon);
			TextView tv = (TextView) view.findViewById(R.id.app_name);
			tv.setText(bean.getName());
			try
			{
				// While loading, or on an empty url or failure, optionslist shows the default app
				// logo; it is set in initData, so it is null until that runs.
				imageLoader.displayImage(bean.getLogopicurl(), iv,
						optionslist);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return view;
		}
		class ViewHolder
		{
			public String appName;
			public ImageView iv;
		};
	}
	/**
	 * One slot per app position, 1 while a download thread runs; it is null until the first
	 * successful list response.
	 */
	public static int[] isDownloads;
}
