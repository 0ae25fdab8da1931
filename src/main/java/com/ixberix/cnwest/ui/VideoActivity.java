/*
 * Records a video from the back camera with MediaRecorder and returns the saved file's path to the
 * caller under the extra "path". onResume opens the camera, picks a preview size that is also used
 * as the recording size, and attaches a CameraPreview. The capture button either prepares and
 * starts the recorder, or stops and releases it. onPause stops any running recording, frees the
 * recorder and then the camera, and returns the result unless the system camera was launched. If
 * starting fails, the activity falls back to the system video-capture intent, whose content URI
 * comes back under "url".
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.MediaRecorder.OnInfoListener;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.common.CommonData;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.view.CameraPreview;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 自定义录像
 */
@SuppressWarnings("deprecation")
public class VideoActivity extends BaseActivity {

	/**
	 * Opened in onResume and released in onPause, so it is null between those calls; open, close
	 * and prepareVideoRecorder all need it open.
	 */
	private Camera mCamera;
	/**
	 * Static, so other classes can read it; initData resets it to false and startSystemCamera sets
	 * it to true.
	 */
	public static boolean isErro = false;
	private CameraPreview mPreview;
	/**
	 * Set by getOutputMediaFile. It is nulled when stop fails and the partial file is deleted, so
	 * sendResult then returns a null path.
	 */
	private String vidoePath;
	private MediaRecorder mMediaRecorder;
	private ImageButton captureButton;
	private FrameLayout preview;
	// 录像宽高(根据相机支持的情况发生改变)
	private int[] size_now = new int[2];
	// 码率，图像质量(默认是中画质)
	private int rate_now = 850000;
	// 退出摄像按钮
	private ImageButton exit;
	/**
	 * Set to true only after the timer thread has started. It goes false on the stop button, on
	 * the max-duration callback, or in onPause, and that ends the timer loop.
	 */
	protected boolean isRecording;
	// 闪光灯是否打开
	private boolean flash;
	/**
	 * 闪光灯状态指示
	 */
	private TextView tv_flash;
	/**
	 * 闪光灯开关
	 */
	private ImageButton btn_flash;
	/**
	 * ‘录像设置’按钮
	 */
	private ImageButton btn_setting;

	private String timeStamp;
	/**
	 * 系统摄像机标识--用于判断是启动自定义摄像还是系统摄像（true--系统摄像）
	 */
	private boolean toSystemCamera;
	/**
	 * 按面积从小到大排序的预览尺寸
	 */
	private Size[] size_result;
	/**
	 * 画质设置对话框
	 */
	private AlertDialog dialog;

	/**
	 * Shows the elapsed mm:ss time while recording. It blinks because the timer thread hides and
	 * shows it every half second.
	 */
	private TextView tv_time;
	/**
	 * Counts one per timer iteration (two 500 ms sleeps), so it approximates the seconds recorded;
	 * it is written on the timer thread and read in posted runnables.
	 */
	private int i;
	private String time;
	/**
	 * Created in initData on the main thread, so runnables the timer thread posts to it can touch
	 * views.
	 */
	private Handler handler;

	/**
	 * Returns null when Camera.open throws, for example when another app holds the camera;
	 * onResume checks for that null.
	 */
	public static Camera getCameraInstance() {
		Camera c = null;
		try {
			// 默认打开后置式摄像头
			c = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	@Override
	protected void initData() {
		isErro = false;
		handler = new Handler();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_video);// 活动无标题,并且全屏
		// Keeps the screen on for the whole recording session.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		btn_flash = (ImageButton) findViewById(R.id.ibtn_flashlight);
		tv_flash = (TextView) findViewById(R.id.flashflag);
		btn_setting = (ImageButton) findViewById(R.id.ibtn_setting);
		tv_time = (TextView) findViewById(R.id.tv_time);
		captureButton = (ImageButton) findViewById(R.id.ibtn_capture);
		preview = (FrameLayout) findViewById(R.id.framelayout);
		exit = (ImageButton) findViewById(R.id.ibtn_back);
		// 判断相机是否有闪光灯，没有就把按钮去掉
		if (!this.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			btn_flash.setVisibility(View.INVISIBLE);
			tv_flash.setVisibility(View.INVISIBLE);
		}
		// Item indexes map to bit rates in the listener below: 0 gives 1,000,000, 1 gives 800,000
		// and 2 gives 500,000 bits per second.
		final String[] items = { "高质量（大文件）", "中质量（默认值）", "低质量（小文件）" };
		dialog = new AlertDialog.Builder(aContext).setTitle("画质设置")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog1, int which) {
						// The new rate is read only by the next prepareVideoRecorder call, so
						// changing it during a recording has no effect on that file.
						switch (which) {
						case 0:
							rate_now = 1000000;
							Toast.makeText(VideoActivity.this, "切换到高分辨率",
									Toast.LENGTH_SHORT).show();
							break;
						case 1:
							rate_now = 800000;
							Toast.makeText(VideoActivity.this, "切换到中分辨率",
									Toast.LENGTH_SHORT).show();
							break;
						case 2:
							rate_now = 500000;
							Toast.makeText(VideoActivity.this, "切换到低分辨率",
									Toast.LENGTH_SHORT).show();
							break;
						}
					}
				}).create();
		// 录像设置
		btn_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});
		// 退出
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				VideoActivity.this.finish();
			}
		});
		// 使用闪光灯(用来控制闪光灯开关)
		btn_flash.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// open and close change the camera's torch mode directly, so they need mCamera to
				// be open.
				flash = !flash;
				if (flash) {
					tv_flash.setText("开");
					open();
					Toast.makeText(VideoActivity.this, "闪光灯打开",
							Toast.LENGTH_LONG).show();
				} else {
					tv_flash.setText("关");
					close();
					Toast.makeText(VideoActivity.this, "闪光灯关闭",
							Toast.LENGTH_LONG).show();
				}

			}
		});
		// 开始录像
		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isRecording) {
					// 改变按钮外观
					captureButton.setBackgroundResource(R.drawable.capturevideo);
					isRecording = false;
					// stop recording and release the recorder
					try {
						// MediaRecorder.stop throws RuntimeException when no valid data was
						// recorded, for example when stop comes right after start. The unusable
						// file is then deleted, and the caller receives a null path.
						mMediaRecorder.stop(); // stop the recording
					} catch (RuntimeException e) {
						e.printStackTrace();
						new File(vidoePath).delete();
						vidoePath = null;
					}
					// Released before sendResult because sendResult finishes the activity.
					releaseMediaRecorder(); // release the MediaRecorder object
					sendResult();
				} else {
					// 初始化MediaRecorder, 成功则开始,失败则退出
					if (prepareVideoRecorder()) {
						// 改变按钮外观
						captureButton.setBackgroundResource(R.drawable.videostop);
						// Restarts the elapsed-time counter for the new recording.
						i = 0;
						// 开始录制
						try {
							mMediaRecorder.start();
							btn_setting.setVisibility(View.GONE);
							tv_time.setVisibility(View.VISIBLE);
							// Each loop hides the time, sleeps 500 ms, increments i, posts the
							// formatted time and sleeps 500 ms more. This gives a blinking display
							// that advances about once per second.
							Thread th = new Thread() {
								@Override
								public void run() {
									while (isRecording) {
										try {
											handler.post(new Runnable() {
												@Override
												public void run() {
													tv_time.setVisibility(View.GONE);
												}
											});
											sleep(500);
											i++;
											handler.post(new Runnable() {
												@Override
												public void run() {
													time = getTime(i);
													tv_time.setText(""
															+ time);
													tv_time.setVisibility(View.VISIBLE);
												}

												// Formats seconds as zero-padded minutes and
												// seconds. For example, i = 75 gives t_minite 1 and
												// t_second 15, so "01:15"; minutes of 100 or more
												// print all their digits.
												private String getTime(int i) {
													StringBuilder builder = new StringBuilder();
													int t_minite = i / 60;
													if (t_minite < 10) {
														builder.append(0);
														builder.append(t_minite);
													} else {
														builder.append(t_minite);
													}
													builder.append(":");
													int t_second = i % 60;
													if (t_second < 10) {
														builder.append(0);
														builder.append(t_second);
													} else {
														builder.append(t_second);
													}
													return builder.toString();
												}
											});
											sleep(500);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}
							};
							th.start();
							isRecording = true;
						} catch (Exception e) {
							releaseMediaRecorder();
							releaseCamera();
							startSystemCamera();
						}
					}
					// 初始化失败则退出录像
					else {
						// Every false return from prepareVideoRecorder has already released the
						// recorder and set it to null, so the release call below finds nothing to
						// free.
						Toast.makeText(VideoActivity.this, "启动失败！",
								Toast.LENGTH_LONG).show();
						captureButton
								.setBackgroundResource(R.drawable.capturevideo);
						releaseMediaRecorder();
					}
				}
			}

		});
	}

	// 捕捉视频出现错误时启动系统摄像机
	protected void startSystemCamera() {
		// Setting this flag stops onPause from sending a result and finishing while the system
		// camera activity covers this one.
		toSystemCamera = true;
		isErro = true;
		Toast.makeText(aContext, "请重新开始录像", Toast.LENGTH_LONG).show();
		Intent localIntent = new Intent("android.media.action.VIDEO_CAPTURE");
		// An EXTRA_VIDEO_QUALITY value of 1 asks for high quality.
		localIntent.putExtra("android.intent.extra.videoQuality", 1);
		// 限制最大大小为10M
		localIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024);
		// Request code 922 is matched in onActivityResult.
		startActivityForResult(localIntent, 922);
	}

	/** 处理返回值 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a successful result for request 922 passes the returned content URI back as "url";
		// every other outcome just finishes without setting a result.
		if ((resultCode == RESULT_OK) && (requestCode == 922)) {
			Intent localIntent = new Intent();
			Uri localUri = data.getData();
			localIntent.putExtra("url", localUri.toString());
			setResult(RESULT_OK, localIntent);
			finish();
		} else {
			finish();
		}
	}

	/** 打开闪光灯 */
	public void open() {
		// Reads the current parameters, changes only the flash mode and writes them back; nothing
		// changes on devices without a flash.
		Parameters parameter = mCamera.getParameters();
		if (this.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			parameter.setFlashMode(Parameters.FLASH_MODE_TORCH);
			mCamera.setParameters(parameter);
		}
	}

	/** 关闭闪光灯 */
	public void close() {
		Parameters parameter = mCamera.getParameters();
		if (this.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			parameter.setFlashMode(Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(parameter);
		}
	}

	@SuppressLint("NewApi")
	private boolean prepareVideoRecorder() {
		// MediaRecorder needs this order: unlock and set the camera, then sources, then output
		// format, then encoders, size and bit rate, then the output file, and prepare last.
		mMediaRecorder = new MediaRecorder();
		// Unlocking hands the camera to the recorder; releaseMediaRecorder locks it again for this
		// process.
		mCamera.unlock();
		mMediaRecorder.setCamera(mCamera);
		mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		try {
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
			mMediaRecorder.setVideoSize(size_now[0], size_now[1]);
			mMediaRecorder.setVideoEncodingBitRate(rate_now);
		} catch (Exception e) {
			// If any format, encoder, size or bit-rate setting throws, the recorder is
			// reconfigured from the device's low-quality camcorder profile instead.
			e.printStackTrace();
			mMediaRecorder.setProfile(CamcorderProfile
					.get(CamcorderProfile.QUALITY_LOW));
		}
		File outputFile = getOutputMediaFile();
		if (outputFile == null) {
			releaseMediaRecorder();
			return false;
		}
		mMediaRecorder.setOutputFile(outputFile.toString());
		// 时间限制，最多可录制120s
		mMediaRecorder.setMaxDuration(120000);
		mMediaRecorder.setOnInfoListener(new OnInfoListener() {
			@Override
			public void onInfo(MediaRecorder mr, int what, int extra) {
				// 800 is MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, at which point the recorder has
				// already stopped. Clearing isRecording first keeps onPause from calling stop
				// again.
				if (what == 800) {
					Toast.makeText(VideoActivity.this, "已到最大时长,录像结束",
							Toast.LENGTH_LONG).show();
					isRecording = false;
					sendResult();
				}
			}
		});
		// Uses the surface of the CameraPreview created in onResume, so onResume must have run
		// first.
		mMediaRecorder.setPreviewDisplay(mPreview.getHolder().getSurface());
		try {
			mMediaRecorder.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseMediaRecorder();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			releaseMediaRecorder();
			return false;
		}
		return true;
	}

	/**
	 * 新建文件（以当前时间为文件名，设置文件保存路径）
	 */
	private File getOutputMediaFile() {
		// The target folder is CommonData.UPLOADIMAGEPATH under the external storage root. If it
		// is missing and cannot be created, the method returns null.
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + CommonData.UPLOADIMAGEPATH);
		File mediaFile;
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
				return null;
			}
		}
		// The name is the local time as yyyyMMdd_HHmmss followed by ".mp4".
		timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		mediaFile = new File(file.getPath() + File.separator + timeStamp
				+ ".mp4");
		// Stored so that sendResult can return this path.
		vidoePath = mediaFile.toString();
		return mediaFile;
	}

	/**
	 * Always returns RESULT_OK, even when the path is null, then finishes. The onPause triggered
	 * by finish calls this again with the same path unless toSystemCamera is set.
	 */
	public void sendResult() {
		Intent videointent = new Intent();
		videointent.putExtra("path", vidoePath);
		setResult(RESULT_OK, videointent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so all key events are consumed here; only Back does
		// anything, which is to finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// The preview is rebuilt on each resume, so the old CameraPreview view is removed first.
		preview.removeAllViews();
		mCamera = VideoActivity.getCameraInstance();
		if (mCamera == null) {
			Toast.makeText(VideoActivity.this, "启动失败！", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// Rotates the preview 90 degrees for portrait display.
		mCamera.setDisplayOrientation(90);
		try {
			Camera.Parameters params = mCamera.getParameters();
			// 获取摄像头支持的预览尺寸列表
			List<Camera.Size> pictureSizeList = params
					.getSupportedPreviewSizes();
			// Computes the area of each supported size, sorts the areas in ascending order, then
			// fills size_result with the size matching each area. When two sizes share an area,
			// the one later in the list fills both slots.
			int[] size_count = new int[pictureSizeList.size()];
			size_result = new Size[pictureSizeList.size()];
			// 按面积对预览尺寸进行排序,便于查找
			for (int i = 0; i < pictureSizeList.size(); i++) {
				size_count[i] = pictureSizeList.get(i).height
						* pictureSizeList.get(i).width;
			}
			Arrays.sort(size_count);
			for (int i = 0; i < pictureSizeList.size(); i++) {
				for (int j = 0; j < pictureSizeList.size(); j++) {
					if (size_count[i] == pictureSizeList.get(j).height
							* pictureSizeList.get(j).width) {
						size_result[i] = pictureSizeList.get(j);
					}
				}
			}
			// 相机的最大支持分辨率如果小于800*480，则使用相机的最大分辨率，否则从中间尺寸向下查找宽度不超过800的分辨率
			if (size_result[size_result.length - 1].height
					* size_result[size_result.length - 1].width >= 480 * 800) {
				int fitSize = 0;
				for (int i = 0; i < size_result.length / 2 - 1; i++) {
					fitSize = i;
					if (size_result[size_result.length / 2 - i].width <= 800) {
						break;
					}
				}
				size_now[0] = size_result[size_result.length / 2 - fitSize].width;
				size_now[1] = size_result[size_result.length / 2 - fitSize].height;
			}else {
				size_now[0] = size_result[size_result.length - 1].width;
				size_now[1] = size_result[size_result.length - 1].height;
			}
			if (params.getSupportedFocusModes().contains(
					Camera.Parameters.FLASH_MODE_AUTO)) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);// 设置为录像连续对焦模式
			}
			// The same size is used for the preview and, in prepareVideoRecorder, for the video.
			params.setPreviewSize(size_now[0], size_now[1]);
			mCamera.setParameters(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mPreview = new CameraPreview(this, mCamera);
		preview = (FrameLayout) findViewById(R.id.framelayout);
		preview.addView(mPreview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops a running recording, removing the file and nulling the path if the stop fails,
		// just as the stop button does.
		if (isRecording && mMediaRecorder != null) {
			try {
				mMediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
				new File(vidoePath).delete();
				vidoePath = null;
			}
		}
		isRecording = false;
		releaseMediaRecorder(); // if you are using MediaRecorder, release it
								// first
		releaseCamera(); // release the camera immediately on pause event
		// Unless the system camera was launched, any pause, including leaving the app, ends this
		// screen and returns the current path.
		if (!toSystemCamera) {
			Toast.makeText(aContext, "拍摄已结束", Toast.LENGTH_LONG).show();
			sendResult();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Locks the camera again after releasing the recorder, so this must run while mCamera is still
	 * open, which is before releaseCamera.
	 */
	private void releaseMediaRecorder() {
		if (mMediaRecorder != null) {
			mMediaRecorder.reset(); // clear recorder configuration
			mMediaRecorder.release(); // release the recorder object
			mMediaRecorder = null;
			mCamera.lock(); // lock camera for later use
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.release(); // release the camera for other applications
			mCamera = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The guide appears on each focus gain until the preference becomes true, which
			// happens when the user taps the guide.
			boolean firstHome = UtilTools.getBooleanSharedPreferences(
					aContext, CommonData.SP_GUIDE_All,
					CommonData.SP_GUIDE_VIDEO, false);
			if (!firstHome) {
				addFeatureGuide();
			}
		}
	}

	/**
	 * Shows a full-screen popup centred on the top view; tapping anywhere on it dismisses it and
	 * records that the guide was seen.
	 */
	private void addFeatureGuide() {
		RelativeLayout popContentView = (RelativeLayout) LayoutInflater.from(
				aContext).inflate(R.layout.layout_pop_guide_video, null);
		final PopupWindow popupWindow = new PopupWindow(popContentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation((View) findViewById(R.id.lltopView), Gravity.CENTER,
				0, 0);
		popContentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				UtilTools.setBooleanSharedPreferences(aContext,
						CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_VIDEO,
						true);
			}
		});
	}
}
