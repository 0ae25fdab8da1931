/*
 * Lets the user edit a profile's name, description and avatar, then sends the changes as a
 * ChangeArt use case. getData reads the id, name, avatar URL and description from the launching
 * Intent, and initView uses those fields to fill the form, so it relies on getData having run
 * first. Tapping the avatar row opens PictureSelector, and onActivityResult stores the cropped
 * file path in path. The right title-bar button checks the name, then either has Glide decode the
 * new image into a Base64 data URI before sending, or sends an empty image string when no image
 * was picked.
 */
package com.ixberix.qidian.module.mine.myart;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.qidian.module.mine.myart.usecase.ChangeArt;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.ImageUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;

import okhttp3.Call;

public class ChangeArtActivity extends BaseSlideCloseActivity {
    /**
     * Filled from Intent extras in getData. name is later overwritten by validate with the edited
     * text, while avater is always sent back as the existing avatar value.
     */
    String id = "";
    String name = "";
    String avater = "";
    private ImageView iv_pic;
    private LinearLayout ll_tou;
    EditText et_feed_back;
    private EditText et_name;
    private TextView tv_num;
    /**
     * Cropped path of the newly picked image. An empty string means no new image, and that choice
     * decides which branch the submit button takes.
     */
    private String path = "";
    private String des = "";

    private ArrayList<LocalMedia> selectImages = new ArrayList<>();
    private JsonHttpCallBack<ResultBean> callBack = new JsonHttpCallBack<ResultBean>("", true) {
        @Override
        public Type getType() {
            return new TypeToken<ResultBean>() {
            }.getType();
        }

        @Override
        public void onSuccess(Call call, ResultBean o) {

            if (null != o) {
                ToastUtil.showToast(o.getMsg() + "");
                if (o.getCode() == 101) {
                    finish();
                }
            }

        }
    };
    public ChangeArtActivity() {
        super(R.layout.act_chane_art);
    }

    /**
     * Opens the gallery for images only with single selection (maxSelectNum 1), cropping with a
     * circular dimmed layer and a 4:4 square start ratio that free-style cropping can change. The
     * result comes back through onActivityResult with the given requestCode. selectImages is
     * passed as preselected media, and the avatar click always passes an empty list.
     */
    public void selectImage(int requestCode, final ArrayList<LocalMedia> selectImages) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMedia(selectImages)
                .previewImage(true)
                .enableCrop(true)
                .hideBottomControls(true)
                .isDragFrame(true)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .hideBottomControls(false)
                .scaleEnabled(true)
                .withAspectRatio(4, 4)
                .freeStyleCropEnabled(true)
                .selectionMode(2)
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    /**
     * On API levels above 28 this treats path as a content URI, reads the MediaStore DATA column
     * from the first row and returns that file path; on lower levels it returns the input
     * unchanged.
     */
    public String getImageContentPath(String path) {
        String p = path;
        if (Build.VERSION.SDK_INT > 28) {
            // Android 10+: resolve the content uri to a file path
            Cursor cursor = managedQuery(Uri.parse(path), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            p = cursor.getString(index);
        }
        return p;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1005 is the request code the avatar row passes to selectImage; any other code or a
            // cancelled pick is ignored.
            if (requestCode == 1005) {
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                // An empty result leaves the earlier path and preview in place.
                if( resultList.size()>0){
                    LocalMedia media= resultList.get(0);
                    selectImages.clear();
                    selectImages.add(media);
                    // Keeps the cropped output rather than the original file, so submit encodes
                    // exactly the preview shown in iv_pic.
                    path=media.getCutPath();
                    MyGlideUtils. loadIvCircleBitmap(mContext, media.getCutPath(), iv_pic);

                }

            }                }
    }
    @Override
    protected void getData() {
        // In night mode the status bar is painted dark. Otherwise it is made transparent with the
        // extra flag set, except on API 26 exactly, where it is left untouched.
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            } else {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
            }
        }

        // A missing extra yields null. The description's null case is handled by the isEmpty check
        // when the counter is set.
        id = getIntent().getStringExtra("artId");
        name = getIntent().getStringExtra("artName");
        avater = getIntent().getStringExtra("artAvatar");
        des = getIntent().getStringExtra("artDes");

        LogUtil.d("接收" + id + "---" + name + "---" + avater + "----" + des);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonTitleBar commonTitleBar = new CommonTitleBar(this);
        et_feed_back = (EditText) findViewById(R.id.et_feed);
        et_name = (EditText) findViewById(R.id.et_name);
        iv_pic = (ImageView) findViewById(R.id.iv_touxiang);
        ll_tou = (LinearLayout) findViewById(R.id.ll_tou);
        tv_num = (TextView) findViewById(R.id.tv_num);
        et_feed_back.setText(des);
        et_name.setText(name);
        // The counter shows the preloaded description's length against the 50 limit; for example,
        // "hello" gives "5/50".
        if (TextUtils.isEmpty(des)) {
            tv_num.setText("0" + "/" + 50);
        } else {
            tv_num.setText(des.length() + "/" + 50);
        }
        MyGlideUtils.loadIvCircleBitmap(this, avater, iv_pic);

        et_feed_back.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit. Past 50 characters a toast warns the user but the
                // text is kept, so 51 characters shows "51/50" plus the toast.
                tv_num.setText(editable.toString().length() + "/" + 50);
                if (editable.toString().length() > 50) {
                    ToastUtil.showToast("最大不能超过50个字");

                }
            }
        });


        ll_tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(1005, new ArrayList<LocalMedia>());
            }
        });


        commonTitleBar.showTitleText("账号信息修改");
        commonTitleBar.showRightImage(R.mipmap.iv_change_right);
        commonTitleBar.showLeftImage(R.mipmap.back);
        // Submit handler. Both branches call validate first, so an empty name stops the request
        // and the name field is refreshed before ChangeArt is built.
        commonTitleBar.setRightClickListener(view -> {

            if (!TextUtils.isEmpty(path)) {
                if (validate()) {
                    // Glide loads the picked file at 864x864, and the request is built inside
                    // onResourceReady, so nothing is sent until the bitmap is ready. On a load
                    // failure the listener returns false and no request is made.
                    MyGlideUtils.loadIvListener(this, path, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            String base64 = "";
                            // The cast assumes Glide delivered a BitmapDrawable; the bitmap is
                            // then Base64-encoded by ImageUtil.
                            String bitmap64Add = ImageUtil.BitMap2StrByBase64(((BitmapDrawable) resource).getBitmap());//截取完后base64数据
                            // Normalises to a data URI. If the encoder returns "iVBOR...", the
                            // result is "data:image/png;base64,iVBOR...", while a string that
                            // already starts with "data:image" is kept as is.
                            if (bitmap64Add.startsWith("data:image")) {
                                base64 = bitmap64Add;
                            } else {
                                base64 = "data:image/png;base64," + bitmap64Add;
                            }
                            String desc = et_feed_back.getText().toString();
                            ChangeArt changePass = new ChangeArt(desc, avater,
                                    name, id, base64);
                            // The request values are null because ChangeArt carries its data
                            // through its constructor. The server message is toasted on success.
                            UseCaseHandler.getInstance().execute(changePass, null, new UseCase.UseCaseCallback<ChangeArt.ResponseValues>() {
                                @Override
                                public void onSuccess(ChangeArt.ResponseValues response) {
                                    ToastUtil.showToast(response.getTopic().getMsg());
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showToast("网络错误，修改失败");
                                }
                            });
                            // Returning false lets Glide carry on with its default handling of the
                            // loaded resource.
                            return false;
                        }
                    }, 864, 864);
                }

            } else {
                if (validate()) {
                    // No new image: the same request is sent with an empty image string, so only
                    // the name and description change.
                    String desc = et_feed_back.getText().toString();
                    ChangeArt changePass = new ChangeArt(desc, avater,
                            name, id, "");
                    UseCaseHandler.getInstance().execute(changePass, null, new UseCase.UseCaseCallback<ChangeArt.ResponseValues>() {
                        @Override
                        public void onSuccess(ChangeArt.ResponseValues response) {
                            ToastUtil.showToast(response.getTopic().getMsg());
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast("网络错误，修改失败");


                        }
                    });
                }

            }

        });
        commonTitleBar.setLeftClickListener(view -> {
            finish();
        });
    }

    /**
     * Shows a toast and returns false when the name is empty. Otherwise it copies the edited name
     * into the name field, a side effect both submit paths rely on. The description is not
     * checked.
     */
    public boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtil.showToast("请输入起点号名称");
            valid = false;
        } else {
            name = et_name.getText().toString();
        }


        return valid;

    }


}
