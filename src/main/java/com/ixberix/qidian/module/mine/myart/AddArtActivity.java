package com.ixberix.qidian.module.mine.myart;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.ixberix.qidian.module.mine.myart.usecase.AddArt;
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

/**
 * Form that collects a name, a cropped avatar, a description and a category, then submits them
 * through AddArt.
 */
public class AddArtActivity extends BaseSlideCloseActivity {
    EditText et_feed_back;
    EditText et_in;
    private EditText et_name;
    private ImageView iv_ge;

    private ImageView iv_ji;
    private ImageView iv_pic;
    private LinearLayout ll_tou;
    private TextView tv_num;
    private String id ="";
    String name = "";
    String avater = "";
    private String path = "";
    private String des = "";
    private ArrayList<LocalMedia> selectImages = new ArrayList<>();
    /**
     * 选择图片
     */
    public void selectImage(int requestCode, ArrayList<LocalMedia> selectImages) {
        // At most one image can be picked, and it is cropped. The result comes back in
        // onActivityResult under requestCode.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMedia(selectImages)
                .previewImage(true)
                .enableCrop(true)
                .hideBottomControls(true)
                .isDragFrame(true)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .hideBottomControls(false)//切图footer
                .withAspectRatio(4, 4)
                .freeStyleCropEnabled(true)
                .selectionMode(2)
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    /**
     * Above API P, path is treated as a content URI and resolved to a file path through the
     * MediaStore DATA column. On older versions it is returned unchanged. managedQuery ties the
     * cursor to this activity's lifecycle.
     */
    public String getImageContentPath(String path) {
        /*Android 10 及以上通过 content uri 查询文件路径*/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Cursor cursor = managedQuery(
                    Uri.parse(path),
                    new String[]{MediaStore.Images.Media.DATA},
                    null,
                    null,
                    null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            return path;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1005 matches the request code passed by the ll_tou click.
                case 1005 ://选择图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection leaves the previous path and preview untouched.
                    if (selectList.size()>0){

                        LocalMedia media = selectList.get(0);
                        selectImages.clear();
                        selectImages.add(media);
                        // The cropped file is kept, not the original. validate() requires this
                        // path to be non-empty.
                        path = media.getCutPath();
                        MyGlideUtils.loadIvCircleBitmap(mContext, media.getCutPath(),iv_pic);
                    }

                    break;
                default:
            }
        }

    }
    @Override
    protected void getData() {
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else {
            // On API O the status bar colour is left as it is.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            } else {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
            }
        }
    }



    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }
    /**
     * true submits category "2" and false submits "1". It starts on the iv_ge option.
     */
    Boolean is_ge = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonTitleBar  mTitleBar  = new CommonTitleBar(this);
        et_feed_back = findViewById(R.id.et_feed);
        et_name = findViewById(R.id.et_name);
        iv_pic = findViewById(R.id.iv_touxiang);
        ll_tou = findViewById(R.id.ll_tou);
        tv_num = findViewById(R.id.tv_num);
        iv_ge = findViewById(R.id.iv_ge_icon);
        iv_ji = findViewById(R.id.iv_ji_icon);
        et_in = findViewById(R.id.et_in);
        iv_ge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_ge.setBackgroundResource(R.mipmap.iv_meun_select_right_icon);
                iv_ji.setBackgroundResource(R.mipmap.iv_menuselect_right_normal);
                is_ge = true;
            }
        });
        iv_ji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_ji.setBackgroundResource(R.mipmap.iv_meun_select_right_icon);
                iv_ge.setBackgroundResource(R.mipmap.iv_menuselect_right_normal);
                is_ge = false;
            }
        });
        // des starts empty, so the counter normally begins at "0/50".
        et_feed_back.setText(des);
        if (TextUtils.isEmpty(des)){
            tv_num.setText("0/50");
        }else {

            tv_num.setText(des.length()+"/50");
        }
        et_feed_back.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 50 characters this only shows a toast. The text itself is not cut.
                tv_num.setText(s.toString().length() + "/50");
                if (s.toString().length() > 50) {
                    ToastUtil.showToast("最大不能超过50个字");
                }
            }
        });
        ll_tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh empty list is passed, so the picker opens with nothing preselected.
                selectImage(1005,new ArrayList<LocalMedia>());
            }
        });
        mTitleBar.showTitleText("起点号入驻申请");
        mTitleBar.showRightImage(R.mipmap.iv_change_right);
        mTitleBar.showLeftImage(R.mipmap.back);
        mTitleBar.setRightClickListener(view -> {
            LogUtil.d("validate = " + validate());
            // The button is disabled to block repeat submissions while the image loads and the
            // request runs. It is made clickable again in onSuccess and onError.
            if (validate()){
                view.setClickable(false);
            // The cropped image is reloaded at 864x864 so the bitmap can be Base64-encoded. The
            // cast assumes Glide delivers a BitmapDrawable.
            MyGlideUtils.loadIvListener(this, path, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        String icon = ImageUtil.BitMap2StrByBase64(((BitmapDrawable) resource).getBitmap());
                    // Adds a data-URI header when the encoder did not, giving
                    // "data:image/png;base64,<data>".
                    if (!icon.startsWith("data:image")) {
                        icon = "data:image/png;base64," + icon;
                    }
                        String comment = et_feed_back.getText().toString();
                        String cat = "" ;
                        if (is_ge) {
                            cat = "2";
                        } else {
                            cat = "1";
                        }
                    AddArt mPresenter = new AddArt(comment, avater, name,icon, cat,et_in.getText().toString());

                        UseCaseHandler.getInstance().execute(mPresenter, null, new UseCase.UseCaseCallback<AddArt.ResponseValues>() {
                            @Override
                            public void onSuccess(AddArt.ResponseValues response) {

                                ToastUtil.showToast(response.getTopic().getMsg());
                                view.setClickable(true);
                                // On code 101 the activity closes after 2000 ms, leaving time to
                                // read the toast. Tick and duration are equal, so only onFinish
                                // matters.
                                if (response.getTopic().getCode()==101){
                                    CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                        }

                                        @Override
                                        public void onFinish() {
                                            AddArtActivity.this.finish();
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }
                            @Override
                            public void onError() {
                                ToastUtil.showToast("网络错误，新增失败");
                                view.setClickable(true);
                            }
                        });
                    // Returning false lets Glide go on to deliver the resource to its target as
                    // usual.
                    return false;
                }
            }
            ,864,864);




            }
        });
        mTitleBar.setLeftClickListener(view -> finish());
    }

    public AddArtActivity() {
        super(R.layout.act_add_art);
    }
    /**
     * As a side effect, copies the name field into name, which the submit later passes to AddArt.
     */
    public boolean validate() {
        name =et_name.getText().toString();
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtil.showToast("请输入起点号名称");
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("请选择头像");
            return false;
        }

        return true;
    }
    private JsonHttpCallBack<ResultBean> callBack = new JsonHttpCallBack<ResultBean>("", true) {
        @Override
        public void onSuccess(Call call, ResultBean response) {
            if (response != null) {
                ToastUtil.showToast(""+response.getMsg());
                if (response.getCode()==101){
                    finish();
                }
            }
        }
        @Override
        public Type getType() {
            return new TypeToken<ResultBean>() {}.getType();
        }
    };

}
