/*
 * Lets the user write a news tip with a title, body, contact number and photos, uploads the photos
 * one at a time, then posts the article with the server paths it got back. The draft text and
 * photo list live in UploadData static fields. initView and initData refill the form from them,
 * the submit handler writes them back, and a successful post clears them. ImageAdapter shows
 * thumbnails plus an add tile, and tapping opens popups to pick, shoot, view or delete photos.
 * Upload progress flows from the multipart entity's listener through upHandler into notification
 * 4, and CommonData.isUploading marks an upload still in flight.
 */
package com.ixberix.cnwest.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.PhotoBroken;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonIntentData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.common.UploadData;
import com.solsano.own.request.AddUploadnewsRequest;
import com.solsano.own.request.UploadFileService;
import com.solsano.own.tools.CustomMultipartEntity;
import com.solsano.own.tools.ImageTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.GridViewInScroll;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsBrokenActivity extends BaseActivity{
	private ImageView btnLeft;
	private Button btnRight;
	private EditText etBrokenContent;
	private EditText etBrokenAddress;
	private EditText etBrokenTel;
	
	/**
	 * Holds PhotoBroken entries. initData swaps in the shared UploadData list and submit stores
	 * this list back there, so draft photos outlive this screen.
	 */
	private List<BaseBean> imageList = new ArrayList<BaseBean>();
	private GridViewInScroll gridviewImage;
	private ImageAdapter imageAdapter;
	private PopupWindow mPopupWindow;
	private PopupWindow settingsPopupWindow;
	/**
	 * Index of the tapped thumbnail, read later by the view and delete buttons of the settings
	 * popup.
	 */
	private int selectitem = 0;

	private NotificationManager notifiManager;
	private Notification notification;
	private RemoteViews contentView;
	
	private Handler upHandler;
	private int nowProgess = 0;// 记录当前进度条进度
	private int diffProgess = 0;// 当前进度和之前记录的进度差值
	/**
	 * Server paths of uploaded images, joined with "{$}". It stays null until the first image
	 * upload succeeds.
	 */
	private String uploadUrls = null;
	private String videoUrl = null;
	/**
	 * Content length of the multipart entity being sent, used as the divisor when turning bytes
	 * sent into a percentage.
	 */
	private long fileTotalSize;
	/**
	 * File the camera is told to write to. It is kept in the saved state so the camera result can
	 * still find it.
	 */
	private String capturePath = null;
	private LoginUserBean userBean;
	/**
	 * Selects which checks submit applies and is sent as newstypeid.
	 */
	private int Brokentype = -1;
	private RelativeLayout rlhint;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path, since the activity may be recreated while the camera
		// app is in front.
		if (savedInstanceState != null) {
			capturePath = savedInstanceState.getString("capturePath");
		}
		notifiManager = (NotificationManager) aContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// When an upload is still running, the hint stays visible and submit is disabled so a
		// second upload cannot start. rlhint and btnRight must already be bound at this point.
		if(CommonData.isUploading){
			rlhint.setVisibility(View.VISIBLE);
			btnRight.setClickable(false);
		}else{
			rlhint.setVisibility(View.GONE);
			btnRight.setClickable(true);
		}
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});

		imageAdapter = new ImageAdapter(aContext, imageList);
		gridviewImage.setAdapter(imageAdapter);
		gridviewImage.setSelector(R.drawable.empty_selector);
		gridviewImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// getCount adds one cell after the photos, so a position equal to the list size is
				// the add tile. For example, with 3 photos, position 3 opens the picker.
				if (position == (imageList.size())) {
					// The first call builds the window. Later calls dismiss the existing one, and
					// the showAtLocation below displays it again.
					getPopupWindowInstance();
					mPopupWindow.showAtLocation(
							(View) findViewById(R.id.ivTel),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
							0);
					mPopupWindow.update();
				} else {
					if (imageList.size() > 0) {
						selectitem = position;
						getSettingsPopupWindowInstance();
						settingsPopupWindow.showAtLocation((View) findViewById(R.id.ivTel),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
								0);
						settingsPopupWindow.update();
					}
				}
			}
		});
		
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Broken needs a title and a contact number. HandPhoto needs a title and at least
				// one photo. Any other type submits without checks.
				if(Brokentype == CommonNewsType.Broken) {
					if(ViewTools.validateDataIsNull(aContext, etBrokenAddress, "标题") 
							|| ViewTools.validateDataIsNull(aContext, etBrokenTel, "联系方式")){
							return;
					}
				}else if(Brokentype == CommonNewsType.HandPhoto) {
					if(ViewTools.validateDataIsNull(aContext, etBrokenAddress, "标题")){
						return;
					}else if (imageList == null || imageList.size() == 0) {
						ViewTools.showLongToast(aContext,"您还没有添加照片...");
						return;
					}
				}
				rlhint.setVisibility(View.VISIBLE);
				// Saves the draft to the static holder before uploading, so reopening the screen
				// mid-upload shows the same content.
				UploadData.newBrokenContent = etBrokenContent.getText().toString();
				UploadData.newBrokenAddress = etBrokenAddress.getText().toString();
				UploadData.newBrokenTel = etBrokenTel.getText().toString();
				UploadData.imageList = imageList;
				// With no photos the article is posted at once. Otherwise the upload chain starts
				// at index 0 with form part name "androidupload". Submit stays disabled until a
				// result handler re-enables it.
				if (imageList == null || imageList.size() == 0) {
					addNewsToServer();
					btnRight.setClickable(false);
					
				} else {
					String path = "androidupload";
					upLoadFile(path, 0);
					btnRight.setClickable(false);
				}

			}
		});
		// Runs on the main thread with msg.what as a 0–100 percentage and redraws the RemoteViews
		// in notification 4. At 100 it removes the notification and resets the progress state so
		// the next file starts from zero.
		upHandler = new Handler() {
			public void handleMessage(Message msg) {
				nowProgess = msg.what;
				contentView.setProgressBar(R.id.pb, 100, msg.what, false);
				contentView
						.setTextViewText(R.id.title, "正在上传内容" + msg.what + "%");
				notifiManager.notify(4, notification);
				if (msg.what == 100) {
					notifiManager.cancel(4);
					CommonData.isUploading = false;// 未在上传
					nowProgess = 0;
					diffProgess =0;
				}
			};

		};

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Persists the camera path so onActivityResult can still read it after process or activity
		// recreation.
		outState.putString("capturePath", capturePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 comes from the gallery picker. The returned Uri is resolved to a file
		// path through the MediaStore DATA column. Only paths ending in lowercase "jpg" or "png"
		// are accepted, and any exception is only printed.
		if (resultCode == RESULT_OK && requestCode == 2) {// 本地图片
			Uri uri = data.getData();
			try {
				String[] pojo = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(uri, pojo, null, null, null);
				if (cursor != null) {
					int colunm_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(colunm_index);
					if (path.endsWith("jpg") || path.endsWith("png")) {
						Bitmap bitmap = ImageTools.getimage(path);
						imageList.add(new PhotoBroken(path, bitmap, false));
						imageAdapter.notifyDataSetChanged();
					} else {
						ViewTools.showShortToast(aContext,
								"您选择的不是图片");
					}
				} else {
					ViewTools.showShortToast(aContext,
							"获取图片失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Request code 1 comes from the camera, which wrote to capturePath. A missing file means
		// the capture did not produce an image.
		if (resultCode == RESULT_OK && requestCode == 1) {// 拍照
			File mfile = new File(capturePath);
			if (mfile.exists()) {
				Bitmap bitmap = ImageTools.getimage(capturePath);
				imageList.add(new PhotoBroken(capturePath, bitmap, false));
				imageAdapter.notifyDataSetChanged();
			} else {
				ViewTools.showShortToast(aContext,
						"获取图片失败");
			}
		}

	}

	@Override
	protected void initData() {
		
		// Takes the shared draft list by reference, so additions here are visible through
		// UploadData.imageList.
		imageList = UploadData.imageList;

		if (getIntent().hasExtra(CommonIntentData.BrokenType)) {
			Brokentype = getIntent().getIntExtra(CommonIntentData.BrokenType, -1);
		}
		Brokentype = CommonNewsType.HandPhoto;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_newsbroken);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		btnRight = (Button) findViewById(R.id.btnRightCommit);
		btnRight.setText("提交");
		btnRight.setVisibility(View.VISIBLE);
		gridviewImage = (GridViewInScroll) findViewById(R.id.gridviewImage);
		etBrokenContent = (EditText) findViewById(R.id.etBrokenContent);
		etBrokenAddress = (EditText) findViewById(R.id.etBrokenAddress);
		etBrokenTel = (EditText) findViewById(R.id.etBrokenTel);
		rlhint = (RelativeLayout) findViewById(R.id.rlhint);
		// Refills the form from the draft kept in UploadData.
		etBrokenContent.setText(UploadData.newBrokenContent);
		etBrokenAddress.setText(UploadData.newBrokenAddress);
		etBrokenTel.setText(UploadData.newBrokenTel);
		TextView tvTitle = (TextView) findViewById(R.id.tvCenterTitle);
		tvTitle.setText("爆  料");
	}

	private void getPopupWindowInstance() {
		if (null != mPopupWindow) {
			mPopupWindow.dismiss();
			return;
		} else {
			initPopuptWindow();
		}
	}

	private void getSettingsPopupWindowInstance() {
		if (null != settingsPopupWindow) {
			settingsPopupWindow.dismiss();
			return;
		} else {
			initSettingsPopuptWindow();
		}
	}
	
	/**
	 * Builds the popup for an existing thumbnail. It either previews or removes the entry at
	 * selectitem.
	 */
	private void initSettingsPopuptWindow() {
		// 获取弹出窗口布局的视图
		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_settings, null, false);
		// 创建自适应大小的PopupWindow实例
		settingsPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 点击其他地方消失
		settingsPopupWindow.setOutsideTouchable(true);
		settingsPopupWindow.setTouchable(true);
		settingsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Touches outside the window dismiss it and are consumed. All other events fall through to
		// the window's own views.
		settingsPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					settingsPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		popupWindow_view.findViewById(R.id.showContent).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						settingsPopupWindow.dismiss();
						if (((PhotoBroken) imageList.get(selectitem)).getIsVideo()) {// 视频
							JumpTools
									.JumpToPlayVideo(
											aContext,
											"file://"
													+ ((PhotoBroken) imageList.get(selectitem))
															.getPath(), "");

						} else {// 图片
							Intent intent = new Intent(aContext,
									ShowLocalPicsActivity.class);
							intent.putExtra(CommonData.INTENT_PHOTOPATH,
									((PhotoBroken) imageList.get(selectitem)).getPath());
							startActivity(intent);
						}
					}
				});
		popupWindow_view.findViewById(R.id.deleteContent).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						settingsPopupWindow.dismiss();
						// After removal the adapter redraws. If the list drops below twelve, the
						// add tile appears again.
						imageList.remove(selectitem);
						imageAdapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Builds the add popup, which offers either the gallery picker (request 2) or the camera
	 * (request 1).
	 */
	private void initPopuptWindow() {

		// 获取弹出窗口布局的视图
		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_select, null, false);
		// 创建自适应大小的PopupWindow实例
		mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 点击其他地方消失
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		popupWindow_view.findViewById(R.id.addPicDScard).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						/* 开启Pictures画面Type设定为image */
						intent.setType("image/*");
						/* 使用Intent.ACTION_GET_CONTENT这个Action */
						intent.setAction(Intent.ACTION_GET_CONTENT);
						/* 取得相片后返回本画面 */
						startActivityForResult(intent, 2);
						mPopupWindow.dismiss();
					}
				});
		popupWindow_view.findViewById(R.id.addPhotoCamera).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The camera needs mounted external storage. The output file is named by
						// the current milliseconds under UPLOADIMAGEPATH, giving a path like
						// ".../<millis>.jpg".
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);

							String out_file_path = Environment
									.getExternalStorageDirectory()
									.getAbsolutePath()
									+ CommonData.UPLOADIMAGEPATH;
							File dir = new File(out_file_path);
							if (!dir.exists()) {
								dir.mkdirs();
							}
							// capturePath is set before the camera is launched because the result
							// branch for code 1 reads it.
							capturePath = out_file_path + "/"
									+ System.currentTimeMillis() + ".jpg";
							Uri imageUri = Uri.fromFile(new File(capturePath));
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									imageUri);

							intent.putExtra(
									MediaStore.EXTRA_VIDEO_QUALITY, 1);
							startActivityForResult(intent, 1);
						} else {
							Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
									Toast.LENGTH_LONG).show();
						}
						// The popup is dismissed on both branches, including when storage is
						// unavailable.
						mPopupWindow.dismiss();
					}
				});

	}	

	/**
	 * Shows one cell per photo plus a trailing add tile, with the grid capped at twelve cells.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private List<BaseBean> imageList;

		public ImageAdapter(Context context, List<BaseBean> imageList) {
			mContext = context;
			this.imageList = imageList;
		}

		@Override
		public int getCount() {
			// A null list gives 1 (just the add tile). Five photos give 6 cells. Twelve or more
			// give 12, so at twelve photos no add tile is offered.
			return imageList == null ? 1
					: imageList.size() < 12 ? imageList.size() + 1 : 12;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses recycled cells and keeps the ImageView in a holder tag to avoid repeated
			// lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.broken_pic_item, null,
						false);
				holder.ivBrokenPic = (ImageView) convertView
						.findViewById(R.id.ivBrokenPic);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// An empty or null list leaves only the add tile at position 0. Otherwise the cell at
			// index size is the add tile and earlier cells show bitmaps.
			if (imageList != null && imageList.size() > 0) {
				if (position == imageList.size()) {
					holder.ivBrokenPic
							.setImageResource(R.drawable.broken_add_photo);
				} else {
					holder.ivBrokenPic
							.setImageBitmap(((PhotoBroken) imageList
									.get(position)).getBitmap());
				}
			} else {
				holder.ivBrokenPic.setImageResource(R.drawable.broken_add_photo);
			}
			return convertView;
		}

		private class ViewHolder {
			ImageView ivBrokenPic;
		}
	}
	/**
	 * 上传图片
	 * 
	 * @param i
	 */
	private void upLoadFile(final String path, final int i) {
		// 创建一个自定义的multipartEntity，使其意每上传一部分就显示一次上传过程
		CustomMultipartEntity customMultipartEntity = new CustomMultipartEntity(
				new CustomMultipartEntity.ProgressListener() {
					// Called repeatedly with the cumulative bytes written so far for the current
					// entity.
					@Override
					public void transferred(long num) {
						float progressNum = num;
						try {
							// Computed as a float ratio. For example, 50000 of 200000 bytes gives
							// 25.
							int progess = (int) ((progressNum/ fileTotalSize) * 100);
							CommonData.isUploading = true;//正在上传
							// Throttles messages. With nowProgess 20 and diffProgess 3, a progess
							// of 25 gives 5 > 3, so it sends; diffProgess then becomes 5. Reaching
							// 100 always sends so the handler can close the notification.
							if(progess-nowProgess>diffProgess||progess==100){
								upHandler.sendEmptyMessage((int)(((float)num/ fileTotalSize)*(100)));
							}
							diffProgess = progess-nowProgess;//两次进度所差
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		// Sends item i of imageList as a file part named after path. The length is read after
		// addPart so fileTotalSize includes the file.
		FileBody bin = new FileBody(new File(((PhotoBroken) imageList.get(i)).getPath()));
		customMultipartEntity.addPart(path, bin);
		fileTotalSize = customMultipartEntity.getContentLength();
		contentView = new RemoteViews(aContext.getPackageName(),
				R.layout.uploadnotification);
		contentView.setImageViewResource(R.id.ivNotify, R.drawable.ic_launcher);
		contentView.setTextViewText(R.id.title, "正在上传图片");
		contentView.setProgressBar(R.id.pb, 100, 0, false);
		// 点击通知时打开的页面
		Intent intent = new Intent(aContext, NewsBrokenActivity.class);
		// Uses notification id 4, the same id the handler updates and the error paths cancel.
		notification = UtilTools.startUploadNotify(aContext,
				R.drawable.ic_launcher, "正在上传图片", "陕西头条", 4, intent,
				contentView, false, false);
		// On a non-empty "path" the result is recorded and the next index is uploaded, or the
		// article is posted after the last one. A null result or an exception cancels the
		// notification, clears isUploading, re-enables submit and hides the hint.
		new UploadFileService(aContext, new BaseRequestAsyncTask.RequestServerListener() {
			@Override
			public void onRequestServerBegin() {
			}

			@Override
			public void onRequestServerEnd(Object result) {
				if (result != null) {
					try {
						if (((JSONObject) result).get("path").toString() != null
								&& !((JSONObject) result).get("path")
										.toString().equals("")) {

							// The first image sets uploadUrls and later images append with "{$}".
							// For example, "a.jpg" then "b.jpg" gives "a.jpg{$}b.jpg". A video
							// entry replaces videoUrl instead.
							if (i == 0) {
								if (((PhotoBroken) imageList.get(i)).getIsVideo()) {
									videoUrl = ((JSONObject) result)
											.get("path").toString();
								} else {
									uploadUrls = ((JSONObject) result).get(
											"path").toString();
								}
							} else {
								if (((PhotoBroken) imageList.get(i)).getIsVideo()) {
									videoUrl = ((JSONObject) result)
											.get("path").toString();
								} else {
									uploadUrls = uploadUrls + "{$}"
											+ ((JSONObject) result).get("path")
													.toString();
								}

							}
							// Each upload starts only from the previous one's result callback, so
							// files go up strictly in list order.
							if (i + 1 < imageList.size()) {
								upLoadFile(path, i + 1);// 递归
							} else {// 全部上传完
								addNewsToServer();
							}
						}
					} catch (Exception e) {
						ViewTools.showShortToast(aContext,
								"上传出错");
						notifiManager.cancel(4);
						CommonData.isUploading = false;// 未在上传
						btnRight.setClickable(true);
						rlhint.setVisibility(View.GONE);
						e.printStackTrace();
					}
				} else {
					ViewTools.showShortToast(aContext,
							"网络错误");
					notifiManager.cancel(4);
					rlhint.setVisibility(View.GONE);
					CommonData.isUploading = false;// 未在上传
					btnRight.setClickable(true);
				}
			}
		}).execute(path, customMultipartEntity);
	}

	/**
	 * 添加文章到服务端
	 */
	private void addNewsToServer() {
		JSONObject params = new JSONObject();
		try {
			// userid is added only when a user is logged in, otherwise the post carries no user.
			if(UtilTools.isLogin()) {
				userBean = BaseApplication.getLoginUserBean();
				params.put("userid", userBean.getUserid());
			}
			
			params.put("uploadplace", etBrokenAddress.getText().toString());
			params.put("uploadcontent", etBrokenContent.getText().toString());
			params.put("phonenum", etBrokenTel.getText().toString());
			params.put("coordinate", CommonStaticData.LOCATION_COORDINATE);
			// Province, city and district are concatenated with no separator.
			params.put("location", CommonStaticData.LOCATION_PROVINCE + CommonStaticData.LOCATION_CITY + CommonStaticData.LOCATION_DISTRICT);
			// org.json drops a key whose value is null, so with no uploaded files these two fields
			// are left out of the request.
			params.put("uploadpicurl", uploadUrls);
			params.put("uploadvideourl", videoUrl);
			params.put("newstypeid", Brokentype);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new AddUploadNews().execute(params);

	}
	
	/**
	 * Posts the article and handles the server's "result" code.
	 */
	private class AddUploadNews extends AddUploadnewsRequest {

		public AddUploadNews() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// The hint is hidden on every outcome, including failures.
					rlhint.setVisibility(View.GONE);
					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							// A "1" reply means success. The draft is cleared so the next visit
							// starts empty, and the screen closes.
							if (UtilTools.getJSONString("result",
									jsonObject).equals("1")) {
								ViewTools.showShortToast(aContext,
										"爆料成功");
								UploadData.imageList = new ArrayList<BaseBean>();
								UploadData.newBrokenContent = "";
								UploadData.newBrokenAddress = "";
								UploadData.newBrokenTel = "";
								aContext.finish();
							}
							// A "2" reply shows the server's own message. A "3" reply shows a
							// generic server error. Both re-enable submit for a retry.
							if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {
								ViewTools.showShortToast(aContext,
										jsonObject.getString("message"));
								btnRight.setClickable(true);
							}
							if (UtilTools.getJSONString("result",
									jsonObject).equals("3")) {
								ViewTools.showShortToast(aContext,
										"服务器错误");
								btnRight.setClickable(true);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// A malformed reply or a null result cancels notification 4 and clears
							// isUploading so a new upload can start.
							notifiManager.cancel(4);
							CommonData.isUploading = false;// 未在上传
							btnRight.setClickable(true);
						}

					} else {
						notifiManager.cancel(4);
						CommonData.isUploading = false;// 未在上传
						btnRight.setClickable(true);
					}

				}
			});
		}
	}

}
