/*
 * Shows the app's icon, label and version name, and opens the user agreement or privacy policy in
 * WebActivity when their rows are tapped; the back icon finishes the page. Nothing is read from
 * the Intent, so getData is empty.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.WebActivity;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.UpdateUtil;

/**
 * 关于我们：应用图标、名称、版本号，以及用户协议、隐私政策（网页）。不读 extras。
 */
public class AboutActivity extends BaseSlideCloseActivity implements View.OnClickListener {

    /**
     * 与启动时隐私弹窗里的链接相同
     */
    private static final String URL_AGREEMENT = "http://portal.example/sxtt/agreements/userAgreement.html";
    /**
     * Opened through openWeb in the same way as the agreement page.
     */
    private static final String URL_PRIVACY = "http://portal.example/sxtt/agreements/privacyPolicy.html";

    public AboutActivity() {
        super(R.layout.act_module_about);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_about_back).setOnClickListener(this);
        findViewById(R.id.tv_about_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_privacy).setOnClickListener(this);
        // Icon and label come from this app's ApplicationInfo, with the label resolved through the
        // PackageManager rather than a string resource.
        ApplicationInfo info = getApplicationInfo();
        ((ImageView) findViewById(R.id.iv_about_logo)).setImageResource(info.icon);
        ((TextView) findViewById(R.id.tv_about_name)).setText(info.loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.tv_about_version)).setText("V" + UpdateUtil.getCurrentVersionName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_about_back) {
            finish();
        } else if (id == R.id.tv_about_agreement) {
            openWeb(URL_AGREEMENT);
        } else if (id == R.id.tv_about_privacy) {
            openWeb(URL_PRIVACY);
        }
    }

    /**
     * Both links start WebActivity with an int extra type of 1 and the address under url;
     * IntentUtil does the actual launch.
     */
    private void openWeb(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("url", url);
        IntentUtil.startIntent(this, intent);
    }
}
