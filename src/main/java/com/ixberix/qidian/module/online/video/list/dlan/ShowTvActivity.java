/*
 * Shows the screen for a video that is being cast. getData reads the url, pic, title and device
 * name from the launching Intent, and initView shows those fields in the title bar, text views and
 * poster. The switch button stops the current cast through ThrowUtils, reopens SearchTvActivity
 * with the same url, title and pic, and closes this screen. The help button opens WebActivity on a
 * fixed page and leaves this screen open. The title bar's two buttons both close the screen, but
 * only the right one stops the cast first.
 */
package com.ixberix.qidian.module.online.video.list.dlan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.WebActivity;
import com.ixberix.qidian.util.ThrowUtils;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.ixberix.cnwest.widget.image.RoundBitmapImageViewTarget;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.yanbo.lib_screen.entity.ClingDevice;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;

public class ShowTvActivity extends BaseSlideCloseActivity {
    /**
     * Used only to forward to SearchTvActivity when switching devices; it is never displayed here.
     */
    private String mUrl;
    private String pic;
    private String title;
    private String mDeviceName;
    private CommonTitleBar titleBar;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    @BindView(R.id.tv_content_title)
    TextView tv_content_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_list_right)
    TextView tv_list_right;

    public List<ClingDevice> mData = new ArrayList<>();

    /**
     * The base class receives the layout id, so this class never calls setContentView itself.
     */
    public ShowTvActivity() {
        super(R.layout.act_show_tv);
    }

    @Override
    protected void getData() {
        // getStringExtra returns null for a missing extra, so any of these fields can be null when
        // initView uses them.
        mUrl = getIntent().getStringExtra("url");
        pic = getIntent().getStringExtra("pic");
        title = getIntent().getStringExtra("title");
        mDeviceName = getIntent().getStringExtra("mDeviceName");
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // Colours the status bar, hides the navigation bar and makes the content fit the system
        // windows, so the dark layout starts below the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.t111111).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarDarkIcon(true).fitsSystemWindows(true).init();

    }

    /**
     * Both ids share this handler; the generated binding wires them with debouncing listeners, so
     * quick repeat taps are filtered before they reach this switch.
     */
    @OnClick({R.id.tv_list_right, R.id.ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_list_right:
                //切换投屏
                ThrowUtils.getInstance().stopCast(this);
                SmcicUtil.appViewScreen("投屏","","",true);


                // The cast is stopped before the picker opens, so no session stays active while a
                // new device is chosen. The extra "from" = "showTv" marks where the picker was
                // launched from.
                Intent intent = new Intent(this, SearchTvActivity.class);
                intent.putExtra("url", mUrl);
                intent.putExtra("title", title);
                intent.putExtra("pic", pic);
                intent.putExtra("from", "showTv");
                IntentUtil.startIntent(ShowTvActivity.this, intent);
                // Finishing means that returning from the picker does not land on a stale casting
                // screen.
                finish();
                break;
            case R.id.ll_help:
                //投屏帮助
                SmcicUtil.appViewScreen("投屏帮助","","",true);
                // type 1 and the fixed help address are handed to WebActivity; unlike the switch
                // case, this screen is not finished.
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("url", "https://assets.app.example/static/html/projectionScreenHelp.html");
                intent1.putExtra("title", "投屏帮助");
                IntentUtil.startIntent(ShowTvActivity.this, intent1);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title bar is built in code. Left finishes without stopping the cast, while right
        // calls stopCast before finishing.
        titleBar = new CommonTitleBar(this);
        titleBar.showTitleText("投屏中");
        titleBar.setTitleColor(Color.parseColor("#FFFFFF"));
        titleBar.setRlBg(Color.parseColor("#ff111111"));

        titleBar.hideLine();
        titleBar.showLeftImage(R.mipmap.tv_iv_back);
        titleBar.showRightImage(R.mipmap.iv_tv_finish);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThrowUtils.getInstance().stopCast(ShowTvActivity.this);
                finish();
            }
        });

        // Shows the device name passed in by the caller; a missing extra leaves the text empty.
        tv_content.setText(mDeviceName);

        LogUtil.d("show tv title =" + title);
        tv_content_title.setText(title);

        // The poster is decoded as a bitmap, scaled with fitCenter and drawn through
        // RoundBitmapImageViewTarget, which is given 10.
        Glide.with(this).asBitmap().load(pic).fitCenter()
                .into(new RoundBitmapImageViewTarget(iv_pic, 10));



    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


}
