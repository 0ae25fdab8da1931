/*
 * Collects a short report (title, content, phone number) plus photos and videos, shows the media
 * in a grid whose trailing cell opens a picker, and submits everything. Media arrive through
 * startActivityForResult, and onActivityResult dispatches on the request code; camera and gallery
 * photos both pass through HelperEditImageActivity and come back under code 0 before they are
 * added. Submitting uploads the files one at a time as multipart requests, drives a progress
 * notification through a Handler, and joins the returned server paths. It then posts a JSON report
 * with those paths and the form text. The draft lives in static UploadData fields: initData and
 * initView read it, the submit button writes it back, and a successful post clears it.
 */
package com.ixberix.cnwest.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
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
import android.view.ViewGroup.LayoutParams;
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
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.common.PointUtil;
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

/**
 * 随手拍
 */
public class HelperPhotoActivity extends BaseActivity {
    /**
     * Incremented each time a recorded video path comes back from VideoActivity.
     */
    public static int imageCount = 0;
    /**
     * Target file for the camera capture, set in takePhoto and read when request code 1 returns;
     * being static it outlives this activity instance within the process.
     */
    private static String capturePath = null;
    private TextView tvCenterTitle;
    private ImageView btnLeft;
    private Button btnRight;
    private GridViewInScroll gridviewImage;
    private ImageAdapter imageAdapter;
    /**
     * Replaced in initData by the list held in UploadData, so the draft media survive leaving and
     * re-entering the screen.
     */
    private List<BaseBean> imageList = new ArrayList<BaseBean>();
    private PopupWindow mPopupWindow, settingsPopupWindow;
    private LoginUserBean userBean;

    /**
     * Grid position of the item whose view/delete popup is open; the popup handlers index
     * imageList with it.
     */
    private int selectitem = 0;
    private EditText etBrokenContent, etBrokenTitle, etBrokenTel;

    /**
     * nowProgess is the last percentage the Handler displayed; diffProgess is the last step seen
     * by the progress listener and is used to throttle Handler messages.
     */
    private int nowProgess = 0, diffProgess = 0;
    /**
     * Byte length of the multipart entity for the file currently uploading, the denominator of the
     * percentage.
     */
    private long fileTotalSize;

    private NotificationManager notifiManager;
    private Notification notification;
    private RemoteViews contentView;
    /**
     * Server paths collected during the upload chain, joined with "{$}", and sent as uploadpicurl
     * and uploadvideourl.
     */
    private String uploadUrls = "", videoUrl = "";
    /**
     * Sent as newstypeid; initData sets it before any submit can happen.
     */
    private int Brokentype = -1;
    /**
     * Receives the upload percentage in msg.what and updates notification 4 on the main thread.
     */
    private Handler upHandler;
    /**
     * Overlay shown while an upload or the final post is running.
     */
    private RelativeLayout rlhint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notifiManager = (NotificationManager) aContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // rlhint and btnRight are only assigned in initView, so that must have run before this
        // point. CommonData.isUploading is global, so an upload still running from an earlier
        // instance keeps the overlay visible and the submit button disabled.
        if (CommonData.isUploading) {
            rlhint.setVisibility(View.VISIBLE);
            btnRight.setClickable(false);
        } else {
            rlhint.setVisibility(View.GONE);
            btnRight.setClickable(true);
        }

        // The adapter keeps this same list reference, so every add or remove on imageList followed
        // by notifyDataSetChanged refreshes the grid.
        imageAdapter = new ImageAdapter(aContext, imageList);

        gridviewImage.setAdapter(imageAdapter);
        gridviewImage.setSelector(R.drawable.empty_selector);
        gridviewImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position equal to the list size is the trailing add cell drawn by ImageAdapter;
                // e.g. with 3 items, position 3 opens the source picker.
                if (position == imageList.size()) {
                    getPopupWindowInstance();
                    mPopupWindow.showAtLocation((View) aContext.findViewById(R.id.ivTel),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    mPopupWindow.update();
                } else {
                    if (imageList.size() > 0) {
                        // Remembered so the view and delete buttons in the settings popup act on
                        // this item.
                        selectitem = position;
                        getSettingsPopupWindowInstance();
                        settingsPopupWindow
                                .showAtLocation((View) aContext.findViewById(R.id.ivTel),
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        settingsPopupWindow.update();
                    }
                }
            }
        });


        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Proceeds only when validateDataIsNull returns false for the title field;
                // otherwise nothing is sent.
                if (ViewTools.validateDataIsNull(aContext, etBrokenTitle, "标题") == false) {

                    if (imageList != null && imageList.size() != 0) {
                        rlhint.setVisibility(View.VISIBLE);

                        // The form is copied into UploadData before uploading so that initView can
                        // restore it if the activity is recreated.
                        UploadData.newBrokenContent = etBrokenContent.getText().toString();
                        UploadData.newBrokenTitle = etBrokenTitle.getText().toString();
                        UploadData.newBrokenTel = etBrokenTel.getText().toString();
                        UploadData.imageList = imageList;

                        if (imageList != null && imageList.size() != 0) {
                            String path = "androidupload";
                            // Starts the upload chain at index 0. Each file is sent under the part
                            // name "androidupload", and the last completed file triggers
                            // addNewsToServer. The button stays disabled until a failure path or a
                            // result of 2 or 3 re-enables it.
                            upLoadFile(path, 0);
                            btnRight.setClickable(false);
                        } else {
                            addNewsToServer();
                            btnRight.setClickable(false);
                        }
                    } else {
                        ViewTools.showLongToast(aContext, "您还没有添加照片...");
                    }
                }
            }
        });

        upHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // Recording the shown value lets the progress listener measure the next jump from
                // it.
                nowProgess = msg.what;

                contentView.setProgressBar(R.id.pb, 100, msg.what, false);
                contentView.setTextViewText(R.id.title, "正在上传内容" + msg.what
                        + "%");

                // Notification id 4 is shared by upLoadFile, this handler and every failure path,
                // so all of them update or cancel the same entry.
                notifiManager.notify(4, notification);
                // Reaching 100 resets the throttling counters and the global flag, so the next
                // file's progress starts again from zero.
                if (msg.what == 100) {

                    notifiManager.cancel(4);
                    CommonData.isUploading = false;
                    nowProgess = 0;
                    diffProgess = 0;

                }
            }
        };

        // A caller can ask for a source right away: 0 camera photo, 1 gallery photo, 2 gallery
        // video, 3 recorded video; any other value opens nothing.
        final int flag_mode = getIntent().getIntExtra("flag_mode", -1);
        switch (flag_mode) {
            case 0:
                takePhoto();
                break;
            case 1:
                getPhotoSDCard();
                break;
            case 2:
                getVideoSDCard();
                break;
            case 3:
                takeVideo();
                break;
        }

        // Removing the extra means a later read of the same Intent object gets -1 and does not
        // launch the source again.
        getIntent().removeExtra("flag_mode");
    }

    @Override
    protected void initView() {

        // The layout must be set before the findViewById calls below; all view fields that
        // onCreate uses are bound here.
        setContentView(R.layout.activity_helperphoto);

        tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnRight = (Button) findViewById(R.id.btnRight);

        tvCenterTitle.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("随手拍");

        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aContext.finish();
            }
        });

        btnRight.setText("提交");
        btnRight.setVisibility(View.VISIBLE);

        gridviewImage = (GridViewInScroll) findViewById(R.id.gridviewImage);
        etBrokenContent = (EditText) findViewById(R.id.etBrokenContent);
        etBrokenTitle = (EditText) findViewById(R.id.etBrokenTitle);
        etBrokenTel = (EditText) findViewById(R.id.etBrokenTel);

        rlhint = (RelativeLayout) findViewById(R.id.rlhint);

        // Restores text left in UploadData by an earlier submit attempt; these fields are emptied
        // only after a successful post.
        etBrokenContent.setText(UploadData.newBrokenContent);
        etBrokenTitle.setText(UploadData.newBrokenTitle);
        etBrokenTel.setText(UploadData.newBrokenTel);

    }

    @Override
    protected void initData() {

        // imageList then aliases UploadData.imageList, so additions here also change the shared
        // draft.
        imageList = UploadData.imageList;
        Brokentype = CommonNewsType.TYPE_HANDPHOTO;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 is the edited image returned by HelperEditImageActivity with its file path in the
        // "path" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            Bitmap bitmap;
            capturePath = data.getStringExtra("path");
            File capFile = new File(capturePath);
            // Only an existing file whose path ends in jpg or png is added, as a non-video
            // PhotoBroken with a thumbnail from ImageTools.getimage; anything else shows a failure
            // toast.
            if (capFile.exists()
                    && (capturePath.endsWith("jpg") || capturePath
                    .endsWith("png"))) {

                bitmap = ImageTools.getimage(capturePath);
                imageList.add(new PhotoBroken(capturePath, bitmap, false));
                imageAdapter.notifyDataSetChanged();
            } else {
                ViewTools.showShortToast(aContext, "获取图片失败");
            }
        }

        // Code 3 is a recorded video, coming from the system recorder on API 8 and below or from
        // VideoActivity above that.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // The system recorder returns a content Uri; its MediaStore row gives the id for a
            // micro thumbnail and the DATA column for the file path.
            if (android.os.Build.VERSION.SDK_INT <= 8) {
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, null, null,
                        null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        int id = cursor
                                .getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String filePath = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Video.Media.DATA));
                        Bitmap bitmap = MediaStore.Video.Thumbnails
                                .getThumbnail(getContentResolver(), id,
                                        MediaStore.Video.Thumbnails.MICRO_KIND,
                                        null);
                        imageList.add(new PhotoBroken(filePath, bitmap, true));
                        imageAdapter.notifyDataSetChanged();
                        cursor.close();
                    }
                }
            } else {
                // When VideoActivity reports no error it returns a file path; otherwise it returns
                // a content Uri string in "url", which is resolved the same way as the API 8 case.
                if (!VideoActivity.isErro) {
                    String path = data.getStringExtra("path");
                    if (path != null) {
                        imageCount++;
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
                                path, android.provider.MediaStore.Images.Thumbnails.MICRO_KIND);
                        // createVideoThumbnail can return null, so the launcher icon is used as
                        // the grid image instead.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.ic_launcher);
                        }
                        imageList.add(new PhotoBroken(path, bitmap, true));
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {
                    Uri uri = Uri.parse(data.getStringExtra("url"));
                    Cursor cursor = getContentResolver().query(uri, null, null,
                            null, null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            int id = cursor
                                    .getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                            String filePath = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DATA));
                            Bitmap bitmap = MediaStore.Video.Thumbnails
                                    .getThumbnail(getContentResolver(), id,
                                            MediaStore.Video.Thumbnails.MICRO_KIND,
                                            null);
                            imageList.add(new PhotoBroken(filePath, bitmap, true));
                            imageAdapter.notifyDataSetChanged();
                            cursor.close();
                        }
                    }
                }
            }
        }
        // Code 4 is a video picked from the gallery; a null Intent returns silently, while a null
        // Uri shows a message.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            if (null == data) {
                return;
            }
            Uri uri = data.getData();
            if (null == uri) {
                ViewTools.showMessage(aContext, "获取视频文件失败");
                return;
            }
            // 查询选择的视频
            try {

                String[] proj = {MediaStore.Video.Media.DATA};

                // Only the DATA column is queried to turn the content Uri into a file path for the
                // thumbnail and the later upload. Any failure in the lookup is caught and only
                // logged, so nothing is added.
                Cursor actualimagecursor = managedQuery(uri, proj,
                        null, null, null);

                int actual_image_column_index = actualimagecursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                actualimagecursor.moveToFirst();
                String img_path = actualimagecursor
                        .getString(actual_image_column_index);

                String filePath = new File(img_path).getAbsolutePath();

                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
                        img_path, MediaStore.Video.Thumbnails.MICRO_KIND);
                imageList.add(new PhotoBroken(filePath, bitmap, true));
                imageAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Code 2 is a gallery photo; its file path is resolved and sent to the editor, and the
        // edited result comes back as code 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            Uri uri = data.getData();
            try {
                String[] pojo = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(uri, pojo, null, null, null);
                if (cursor != null) {
                    int colunm_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String path = cursor.getString(colunm_index);

                    Intent intent = new Intent(aContext, HelperEditImageActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, 0);
                } else {
                    ViewTools.showShortToast(aContext, "获取图片失败");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // Code 1 is the camera shot; it is written to capturePath by EXTRA_OUTPUT and then goes
        // through the editor like a gallery photo.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Intent intent = new Intent(aContext, HelperEditImageActivity.class);
            intent.putExtra("path", capturePath);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Builds the popup once and reuses it; if it already exists it is dismissed so that the
     * caller's showAtLocation starts from a closed window.
     */
    private void getSettingsPopupWindowInstance() {
        if (null != settingsPopupWindow) {
            settingsPopupWindow.dismiss();
        } else {
            initSettingsPopuptWindow();
        }
    }

    private void getPopupWindowInstance() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }

    private void initSettingsPopuptWindow() {
        // 获取自定义布局文件的视图
        View popupWindow = LayoutInflater.from(aContext).inflate(
                R.layout.popupwindow_settings, null);
        // 创建PopupWindow实例
        settingsPopupWindow = new PopupWindow(popupWindow,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                true);
        settingsPopupWindow.setOutsideTouchable(true);
        settingsPopupWindow.setTouchable(true);
        // 设置popupWindow弹出窗体的背景
        settingsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Taps outside the popup arrive as ACTION_OUTSIDE and close it; other touches pass through
        // to the popup content.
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

        popupWindow.findViewById(R.id.showContent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settingsPopupWindow.dismiss();
                if (((PhotoBroken) imageList.get(selectitem)).getIsVideo()) {
                    JumpTools.JumpToPlayVideo(aContext, "file://" + ((PhotoBroken) imageList.get(selectitem)).getPath(), "");

                } else {
                    Intent showPicsIntent = new Intent(aContext, ShowLocalPicsActivity.class);

                    showPicsIntent.putExtra(CommonData.INTENT_PHOTOPATH,
                            ((PhotoBroken) imageList.get(selectitem)).getPath());
                    startActivity(showPicsIntent);
                }

            }
        });

        popupWindow.findViewById(R.id.deleteContent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settingsPopupWindow.dismiss();
                // Removes from the shared list, which is also UploadData.imageList, so the
                // deletion carries over to the saved draft.
                imageList.remove(selectitem);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Source picker popup, built once; each of its buttons starts a source and then closes the
     * popup.
     */
    private void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View popupWindow = LayoutInflater.from(aContext).inflate(
                R.layout.popupwindow_select, null);
        // 创建PopupWindow实例
        mPopupWindow = new PopupWindow(popupWindow,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // 设置popupWindow弹出窗体的背景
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

        // 获取自定义布局中的控件
        popupWindow.findViewById(R.id.addPicDScard).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        getPhotoSDCard();
                        mPopupWindow.dismiss();
                    }
                });

        popupWindow.findViewById(R.id.addPhotoCamera).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                        mPopupWindow.dismiss();
                    }
                });
        popupWindow.findViewById(R.id.addVideoDScard).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        getVideoSDCard();
                        mPopupWindow.dismiss();
                    }
                });
        popupWindow.findViewById(R.id.addVideoCamera).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takeVideo();
                        mPopupWindow.dismiss();
                    }
                });
    }

    /**
     * The result arrives as request code 2.
     */
    protected void getPhotoSDCard() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    protected void getVideoSDCard() {
        Intent chooseIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        aContext.startActivityForResult(chooseIntent, 4);
    }

    /**
     * Both branches report back under request code 3, and onActivityResult tells them apart by the
     * same SDK_INT test.
     */
    protected void takeVideo() {
        if (android.os.Build.VERSION.SDK_INT <= 8) {
            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
            aContext.startActivityForResult(intent, 3);
        } else {
            Intent intent = new Intent(aContext, VideoActivity.class);
            aContext.startActivityForResult(intent, 3);
        }

    }

    public void takePhoto() {
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted external storage there is nowhere for the camera to write, so the user
        // is told and nothing starts.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(aContext.getApplicationContext(),
                    "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            return;
        }
        // 调用系统照相功能
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String out_file_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + CommonData.UPLOADIMAGEPATH;

        File dir = new File(out_file_path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // A millisecond timestamp names the file, e.g. a path ending in "/1700000000000.jpg", so
        // captures do not overwrite one another.
        capturePath = out_file_path + "/" + System.currentTimeMillis()
                + ".jpg";

        // With EXTRA_OUTPUT the camera saves the full image to capturePath, which is why code 1
        // reads capturePath rather than the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(capturePath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 1);

    }

    /**
     * Uploads imageList item i and, on success, recurses with i + 1, so the files go strictly in
     * order. Path is both the multipart part name and the first argument to UploadFileService.
     */
    private void upLoadFile(final String path, final int i) {

        CustomMultipartEntity customMultipartEntity = new CustomMultipartEntity(
                new CustomMultipartEntity.ProgressListener() {

                    @Override
                    public void transferred(long num) {
                        float f = num;
                        try {
                            // Percentage of the whole entity sent so far; e.g. 250000 of 1000000
                            // bytes gives 25.
                            int progess = (int) (((f / fileTotalSize) * 100));
                            CommonData.isUploading = true;
                            // A message goes out only when the jump from the last shown value
                            // exceeds the previous jump, or at 100. E.g. shown 20 and last step 3:
                            // a reading of 25 is a jump of 5, so it is sent.
                            if (progess - nowProgess > diffProgess
                                    || progess == 100) {
                                upHandler
                                        .sendEmptyMessage((int) (((float) num / fileTotalSize) * 100));
                            }
                            // Updated on every callback whether or not a message was sent, so the
                            // threshold follows the most recent jump.
                            diffProgess = progess - nowProgess;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // The item's stored path is read from disk at send time, so a file deleted since it was
        // picked fails this upload.
        FileBody bin = new FileBody(new File(((PhotoBroken) imageList.get(i)).getPath()));
        customMultipartEntity.addPart(path, bin);
        // The length is read after the file part is added so that it covers the whole request body
        // the listener counts against.
        fileTotalSize = customMultipartEntity.getContentLength();

        contentView = new RemoteViews(aContext.getPackageName(),
                R.layout.uploadnotification);
        contentView.setImageViewResource(R.id.ivNotify,
                R.drawable.ic_launcher);
        contentView.setTextViewText(R.id.title, "正在上传图片");
        contentView.setProgressBar(R.id.pb, 100, 0, false);

        Intent intent = new Intent(aContext, NewsBrokenActivity.class);
        // Built anew for each file; the Handler works on the notification and contentView fields,
        // so it always updates the newest ones.
        notification = UtilTools.startUploadNotify(aContext, R.drawable.ic_launcher, "正在上传图片", "西部网", 4, intent, contentView, false, false);

        new UploadFileService(aContext,
                new BaseRequestAsyncTask.RequestServerListener() {

                    @Override
                    public void onRequestServerEnd(Object result) {

                        // A null result is treated as a network error. Those failure paths and the
                        // empty-path and exception branches below all cancel the notification,
                        // clear the global flag, re-enable submit and hide the overlay.
                        if (result != null) {
                            try {
                                // The server must return a non-empty "path"; otherwise this file
                                // counts as failed and the chain stops without posting the report.
                                if (((JSONObject) result).get("path")
                                        .toString() != null
                                        && !((JSONObject) result).get("path")
                                        .toString().equals("")) {
                                    // Returned paths are joined with "{$}": pictures go into
                                    // uploadUrls, videos into videoUrl. For two pictures returning
                                    // "a" and "b", uploadUrls becomes "a{$}b". Index 0 starts a
                                    // new chain by clearing both strings first.
                                    if (i == 0) {
                                        uploadUrls = "";
                                        videoUrl = "";
                                    }
                                    if (((PhotoBroken) imageList.get(i)).getIsVideo()) {
                                        videoUrl += (videoUrl.equals("") ? "" : "{$}")
                                                + ((JSONObject) result).get("path")
                                                .toString();
                                    } else {
                                        uploadUrls += (uploadUrls.equals("") ? "" : "{$}")
                                                + ((JSONObject) result).get("path")
                                                .toString();
                                    }

                                    // When the item just uploaded is the last one, the collected
                                    // URL strings are complete and the report is posted.
                                    if (i + 1 < imageList.size()) {
                                        upLoadFile(path, i + 1);
                                    } else {
                                        addNewsToServer();
                                    }
                                } else {
                                    ViewTools.showShortToast(aContext, "上传出错");
                                    notifiManager.cancel(4);
                                    CommonData.isUploading = false;
                                    btnRight.setClickable(true);
                                    rlhint.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                ViewTools.showShortToast(aContext, "上传出错");
                                notifiManager.cancel(4);
                                CommonData.isUploading = false;
                                btnRight.setClickable(true);
                                rlhint.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        } else {
                            ViewTools.showShortToast(aContext, "网络错误");
                            notifiManager.cancel(4);
                            rlhint.setVisibility(View.GONE);
                            CommonData.isUploading = false;
                            btnRight.setClickable(true);
                        }
                    }

                    @Override
                    public void onRequestServerBegin() {
                    }
                }).execute(path, customMultipartEntity);
    }

    /**
     * Builds and sends the report once every file is uploaded; it reads the current text fields,
     * not the UploadData copies.
     */
    private void addNewsToServer() {

        JSONObject params = new JSONObject();

        try {
            // userid is included only for a logged-in user, so anonymous reports omit the key.
            if (UtilTools.isLogin()) {
                userBean = BaseApplication.getLoginUserBean();
                params.put("userid", userBean.getUserid());
            }

            params.put("uploadtitle", etBrokenTitle.getText().toString());
            params.put("uploadcontent", etBrokenContent.getText().toString());
            // A null address is sent as an empty string so the key is always present.
            if (CommonStaticData.LOCATION_ADDRESS != null) {
                params.put("location", CommonStaticData.LOCATION_ADDRESS);
            } else {
                params.put("location", "");
            }
            params.put("phonenum", etBrokenTel.getText().toString());
            // org.json removes the key instead of storing null, so a null coordinate leaves
            // "coordinate" out.
            params.put("coordinate", CommonStaticData.LOCATION_COORDINATE);

            // Either string is empty when no item of that kind was uploaded. E.g. two photos and
            // no video send "a{$}b" and "".
            params.put("uploadpicurl", uploadUrls);
            params.put("uploadvideourl", videoUrl);
            params.put("newstypeid", Brokentype);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // If a put threw, the keys after it are missing, but the request is still sent.
        new AddUploadNews().execute(params);

    }

    /**
     * Report request whose listener handles the server's result code and cleans up the screen.
     */
    private class AddUploadNews extends AddUploadnewsRequest {

        public AddUploadNews() {
            super(HelperPhotoActivity.this.aContext,
                    new BaseRequestAsyncTask.RequestServerListener() {

                        @Override
                        public void onRequestServerEnd(Object result) {

                            // The overlay is hidden for every outcome, including result values
                            // that match none of the checks below.
                            rlhint.setVisibility(View.GONE);
                            if (result != null) {
                                try {
                                    JSONObject jsonObject = (JSONObject) result;
                                    // Result "1" is success: points are awarded to a logged-in
                                    // user, the shared draft is cleared so the next visit starts
                                    // empty, and the activity finishes.
                                    if (UtilTools.getJSONString("result",
                                            jsonObject).equals("1")) {
                                        ViewTools.showShortToast(aContext, "上传成功");
                                        if (UtilTools.isLogin()) {
                                            PointUtil.addPoint(aContext, "随手拍");
                                        }
                                        UploadData.imageList = new ArrayList<BaseBean>();
                                        UploadData.newBrokenTitle = "";
                                        UploadData.newBrokenContent = "";
                                        UploadData.newBrokenAddress = "";
                                        UploadData.newBrokenTel = "";
                                        aContext.finish();
                                    }
                                    // "2" shows the server's own message and "3" a generic server
                                    // error; both re-enable submit so the user can retry.
                                    if (UtilTools.getJSONString("result",
                                            jsonObject).equals("2")) {
                                        ViewTools.showShortToast(aContext,
                                                jsonObject.getString("message"));
                                        btnRight.setClickable(true);
                                    }
                                    if (UtilTools.getJSONString("result",
                                            jsonObject).equals("3")) {
                                        ViewTools
                                                .showShortToast(aContext, "服务器错误");
                                        btnRight.setClickable(true);
                                    }
                                } catch (Exception e) {
                                    // A malformed response resets the upload state and re-enables
                                    // submit.
                                    e.printStackTrace();
                                    notifiManager.cancel(4);
                                    CommonData.isUploading = false;
                                    btnRight.setClickable(true);
                                }
                            } else {
                                ViewTools.showShortToast(aContext, "网络错误");
                                notifiManager.cancel(4);
                                CommonData.isUploading = false;
                                btnRight.setClickable(true);
                            }
                        }

                        @Override
                        public void onRequestServerBegin() {

                        }
                    });
        }
    }

    /**
     * Grid adapter over the shared media list that adds one trailing add cell while there is room.
     */
    public class ImageAdapter extends BaseAdapter {

        private Context mContext;
        private List<BaseBean> imageList;

        public ImageAdapter(Context c, List<BaseBean> imageList) {
            this.mContext = c;
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            // Shows one cell per item plus the add cell, up to 12 cells. E.g. 3 items give 4
            // cells, 11 give 12, and 12 or more give 12 with no add cell. A null list gives just
            // the add cell.
            if (imageList != null) {
                int bound = 12;
                if (imageList.size() < bound) {
                    return (imageList.size() + 1);
                } else {
                    return bound;
                }
            } else {
                return 1;
            }
        }

        @Override
        public Object getItem(int position) {
            // Position stands in for the item; callers read imageList directly by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled views keep their ImageView in a ViewHolder tag, so findViewById runs only
            // when a cell is first inflated.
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
            if (imageList != null && imageList.size() > 0) {
                // The cell just past the last item shows the add-photo drawable; other cells show
                // the PhotoBroken thumbnail. With an empty or null list, the single cell is the
                // add cell.
                if (position == imageList.size()) {
                    holder.ivBrokenPic
                            .setImageResource(R.drawable.broken_add_photo);
                } else {
                    holder.ivBrokenPic
                            .setImageBitmap(((PhotoBroken) (imageList
                                    .get(position))).getBitmap());
                }
            } else {
                holder.ivBrokenPic.setImageResource(R.drawable.broken_add_photo);
            }

            return convertView;
        }

        /**
         * Holds the one ImageView each grid cell has, so that recycled cells skip findViewById.
         */
        private class ViewHolder {
            ImageView ivBrokenPic;
        }
    }

}
