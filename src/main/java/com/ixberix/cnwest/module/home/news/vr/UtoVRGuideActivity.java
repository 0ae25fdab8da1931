/*
 * Shows a guide screen for a VR article taken from the "data" extra and launches VRPlayerActivity
 * from it. getData reads the bean before initView fills the title, summary and background image.
 * onClick either closes the screen or, if the article has a media address, passes the media,
 * summary, background colour and background picture on as extras. A missing bean still leaves both
 * buttons wired, so back works and enter shows a toast.
 */
package com.ixberix.cnwest.module.home.news.vr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.media.vr.VRPlayerActivity;

import java.util.List;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * VR 稿件的引导页：大图、标题、简介，点“进入VR”打开 VRPlayerActivity 播放。
 * extras: "data" 稿件（NewsListBean）
 */
public class UtoVRGuideActivity extends BaseSlideCloseActivity implements View.OnClickListener {

    /**
     * May be null when the extra is missing; initView and onClick both check for that before
     * reading it.
     */
    private NewsListBean mBean;

    public UtoVRGuideActivity() {
        super(R.layout.act_module_vr_guide);
    }

    @Override
    protected void getData() {
        mBean = (NewsListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listeners are set before the null check so the back button works even without an
        // article.
        findViewById(R.id.iv_vr_guide_back).setOnClickListener(this);
        findViewById(R.id.tv_vr_guide_enter).setOnClickListener(this);
        if (mBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_vr_guide_title)).setText(mBean.getTitle());
        ((TextView) findViewById(R.id.tv_vr_guide_summary)).setText(mBean.getSummary());
        String pic = getBackground();
        if (pic != null) {
            Glide.with(this).load(pic).into((ImageView) findViewById(R.id.iv_vr_guide_bg));
        }
    }

    /**
     * 背景图用列表图的第二张（VR 背景），没有时用第一张
     */
    private String getBackground() {
        // Examples: pictures [a, b, c] give b, [a] gives a, and a null or empty list gives null,
        // so no image is loaded.
        List<String> pics = mBean.getListPicUrl();
        if (pics == null || pics.isEmpty()) {
            return null;
        }
        return pics.size() > 1 ? pics.get(1) : pics.get(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_vr_guide_back) {
            finish();
        } else if (id == R.id.tv_vr_guide_enter) {
            // A null or empty media string stops here, so VRPlayerActivity never starts without
            // something to play.
            if (mBean == null || mBean.getMedia() == null || mBean.getMedia().length() == 0) {
                ToastUtil.showToast("暂无VR视频");
                return;
            }
            // The extra keys are built from the class's simple name, giving "VRPlayerActivity"
            // plus the suffixes "_TEXT", "_COLOR" and "_BG".
            String key = VRPlayerActivity.class.getSimpleName();
            Intent intent = new Intent(this, VRPlayerActivity.class);
            intent.putExtra(key, mBean.getMedia());
            intent.putExtra(key + "_TEXT", mBean.getSummary());
            intent.putExtra(key + "_COLOR", mBean.getBgcolor());
            // mBean is non-null here because of the check above; the value may still be null when
            // the article has no pictures.
            intent.putExtra(key + "_BG", getBackground());
            IntentUtil.startIntent(this, intent);
        }
    }
}
