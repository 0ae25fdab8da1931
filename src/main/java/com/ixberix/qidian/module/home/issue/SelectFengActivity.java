/*
 * Lets the user pick one cover image from the gallery, crop it, and preview it before handing it
 * back. The cover is carried in an UpLoadBean, which comes either from the "feng" intent extra or
 * from the picker result in onActivityResult. The finish button, a slide-to-close gesture, and the
 * publish button each post a FengEvent with that bean and then close the screen. The pub flag is
 * false for the first two and true for publish. Publish also refuses to close until an image has
 * been chosen.
 */
package com.ixberix.qidian.module.home.issue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.qidian.bean.UpLoadBean;
import com.ixberix.qidian.eventbus.FengEvent;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SelectFengActivity extends BaseSlideCloseActivity {
    @BindView(R.id.rl_bianji)
    RelativeLayout rl_bianji;
    @BindView(R.id.txt_finish)
    TextView txt_finish;
    @BindView(R.id.txt_publish)
    TextView txt_publish;
    @BindView(R.id.imageview)
    ImageView imageview;
    /**
     * Holds at most the one image picked last; it is cleared before each new pick.
     */
    private ArrayList<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Current cover. It stays null until one is passed in or picked, and every event-posting path
     * checks it.
     */
    private UpLoadBean imaageUpLoadBean;
    public SelectFengActivity() {
        super(R.layout.activity_select_feng);
    }

    @Override
    protected void initCommonView(Bundle temp) {
        super.initCommonView(temp);
        // In night mode, dark system bars are used and the status bar is hidden; otherwise white
        // bars are used with dark status text.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.t373737)
                    //隐藏状态栏
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    //底部虚拟键盘的颜色
                    .navigationBarColor(R.color.t373737)
                    //增加View的paddingTop,增加的PaddingTop的高度等于状态栏的高度（沉浸式状态栏）
                    .fitsSystemWindows(true)
                    .fullScreen(true)
                    .init();   //状态栏、底部虚拟键盘

        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .fullScreen(true)
                    .init();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                Intent intent =getIntent();
        // The passed-in cover is previewed from its real URL; without one, the image view stays
        // empty until a pick.
        imaageUpLoadBean = (UpLoadBean) intent.getSerializableExtra("feng");
        if (imaageUpLoadBean!=null)
        Glide.with(mContext).load(imaageUpLoadBean.getRealUrl()).into(imageview);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        rl_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with a new empty list, so no earlier choice is preselected.
                selectImage(IMAGE_REQUEST, new ArrayList<>());
            }
        });

        txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing always finishes the screen, but a cover is posted back with pub false
                // only when one exists.
                if (imaageUpLoadBean!=null) {
                    FengEvent fengEvent = new FengEvent();
                    fengEvent.upLoadBean = imaageUpLoadBean;
                    fengEvent.pub = false;
                    EventBus.getDefault().post(fengEvent);
                }
              finish();
            }
        });

        txt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a cover; without one, only a toast is shown and the screen
                // stays open.
                if (imaageUpLoadBean!=null) {
                    FengEvent fengEvent = new FengEvent();
                    fengEvent.upLoadBean = imaageUpLoadBean;
                    fengEvent.pub = true;
                    EventBus.getDefault().post(fengEvent);
                finish();
                }else {
                    ToastUtil.showToast("请选择文章封面上传");
                }
            }
        });
    }


    @Override
    protected void getData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * The same request code is used to start the picker and to match its result in
     * onActivityResult.
     */
    private static final int IMAGE_REQUEST = 1005;

    public void selectImage(int requestCode, ArrayList<LocalMedia> selectImages) {
        // Gallery limited to images, with at most one pick, preview, and cropping that starts at
        // 16:9 but can be reshaped freely.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMedia(selectImages)
                .previewImage(true)
                .enableCrop(true)
                .hideBottomControls(true)
                .isDragFrame(true)
                .withAspectRatio(16,9)
                .freeStyleCropEnabled(true)
                .selectionMode(2)
                .maxSelectNum(1)
                .forResult(requestCode);

    }
    public String getImageContentPath(String imageUri) {
        // On API levels above 28, the path is looked up in the MediaStore data column of the first
        // row for the given content URI; on older levels, the input is returned unchanged.
        if (Build.VERSION.SDK_INT > 28) {
            String filePathColumn[] = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(Uri.parse(imageUri), filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            imageUri = cursor.getString(columnIndex);

        }
        return imageUri;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the cover request is handled; a cancelled pick leaves the
        // current cover unchanged.
        if (resultCode == RESULT_OK && requestCode == IMAGE_REQUEST) {

                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);

                    selectImages.clear();
                    selectImages.add(localMedia);
                    // A new bean replaces any earlier cover; the real URL is the cropped file and
                    // the show URL is the picked original.
                    imaageUpLoadBean=new UpLoadBean();
                    imaageUpLoadBean.setRealUrl(localMedia.getCutPath());
                    imaageUpLoadBean.setShowUrl(selectImages.get(0).getPath());
                    imaageUpLoadBean.setType(3);
                    Glide.with(mContext).load(localMedia.getCutPath()).into(imageview);
                }


        }
    }


    @Override
    public void onPanelOpened(View panel) {
        LogUtil.d("onPanelOpened ="+slidingPaneLayout.isCan());
        // When the sliding panel opens and isCan is false, the screen closes the way the finish
        // button does, posting any cover with pub false.
        if (!slidingPaneLayout.isCan()){
            if (imaageUpLoadBean!=null) {
                FengEvent fengEvent = new FengEvent();
                fengEvent.upLoadBean = imaageUpLoadBean;
                fengEvent.pub = false;
                EventBus.getDefault().post(fengEvent);
            }
            finish();
        }
    }

}
