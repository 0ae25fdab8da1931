/*
 * Lets the logged-in user cancel their account after ticking an agreement box and confirming a
 * dialog. initView shows which account is affected. onClick checks login and the checkbox, then on
 * confirmation hands off to CancelUserPresenter.cancelUser, which reports back through
 * onCancelSuccess or fail. The submit button stays disabled while that request runs.
 */
package com.ixberix.cnwest.module.mine.usercenter.userinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.UserBean;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.ToastUtil;

/**
 * 注销账号：说明、同意勾选，确认后注销当前账号并退出登录。
 */
public class CancelUserActivity extends BaseSlideCloseActivity implements View.OnClickListener, CancelUserUi {

    private CancelUserPresenter mPresenter;
    private CheckBox cb_agree;
    private TextView tv_submit;

    public CancelUserActivity() {
        super(R.layout.act_module_cancel_user);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new CancelUserPresenter(this);
        cb_agree = findViewById(R.id.cb_cancel_user_agree);
        tv_submit = findViewById(R.id.tv_cancel_user_submit);
        tv_submit.setOnClickListener(this);
        findViewById(R.id.iv_cancel_user_back).setOnClickListener(this);
        UserBean user = ProjectApplication.getCurrentUser();
        TextView tvAccount = findViewById(R.id.tv_cancel_user_account);
        if (user != null) {
            // Shows the nickname, or the phone number when the nickname is empty; if both are
            // missing, only the prefix is shown.
            String name = TextUtils.isEmpty(user.getNickName()) ? user.getPhoneNum() : user.getNickName();
            tvAccount.setText("当前账号：" + (name == null ? "" : name));
        } else {
            tvAccount.setText("未登录");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel_user_back) {
            finish();
        } else if (id == R.id.tv_cancel_user_submit) {
            // The current user is read again at click time rather than taken from initView.
            if (ProjectApplication.getCurrentUser() == null) {
                ToastUtil.showToast("请先登录");
                return;
            }
            // Both checks run before the dialog, so a refused attempt never shows it.
            if (!cb_agree.isChecked()) {
                ToastUtil.showToast("请先阅读并同意注销说明");
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage("注销后账号无法恢复，确定注销？")
                    .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Disabled so the request isn't sent twice; only fail turns it back
                            // on.
                            tv_submit.setEnabled(false);
                            mPresenter.cancelUser();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    public void onCancelSuccess() {
        ToastUtil.showToast("账号已注销");
        // By this point the presenter has already cleared the current user and posted LogoutEvent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void fail(String msg) {
        tv_submit.setEnabled(true);
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "注销失败，请检查网络" : msg);
    }
}
