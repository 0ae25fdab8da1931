/*
 * Binds a phone number to an account through an SMS code, and offers to log in as the other
 * account when the number is already taken. onClick checks the input and starts one of two flows.
 * "Get code" calls mBindPresenter.getMSMCode and comes back through onMsmCode, which runs the
 * resend countdown. "Submit" calls mValidatePresenter.validatePhoneNum, which answers through
 * showPhoneNum (then bindPhone) or showValidateFalse (then an optional codeLogin). Success ends in
 * showUserInfo, and fail re-enables both buttons; the target account is mUser, read in getData
 * from the "userBean" extra or else the current user.
 */
package com.ixberix.cnwest.module.mine.usercenter.bindphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.ToastUtil;

/**
 * 绑定（更换）手机号：输入手机号、取短信验证码，先查该手机号是否已有账号：
 * 没有则绑定到当前账号；已有则可改用该手机号登录。完成后 setResult(RESULT_OK)。
 * extras: "userBean" 要绑定的账号（登录时还未设为当前用户），没有时用当前用户
 */
public class BindPhoneActivity extends BaseSlideCloseActivity implements View.OnClickListener,
        BindPhoneNewUi, BindPhoneContract.View {

    /**
     * 验证码重发等待（秒）的默认值
     */
    private static final int DEFAULT_WAIT = 60;

    /**
     * Handles the SMS code, the binding and the code login; the other presenter is used only for
     * the taken-number check.
     */
    private BindPhoneNewPresenter mBindPresenter;
    /**
     * Set only by bindPresenter; submit calls it directly, so it must be bound before the first
     * submit.
     */
    private BindPhoneContract.Presenter mValidatePresenter;
    private UserBean mUser;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private TextView tv_submit;
    /**
     * At most one countdown is kept: onMsmCode cancels the previous timer before starting a new
     * one, and onDestroy cancels the last.
     */
    private CountDownTimer mTimer;

    public BindPhoneActivity() {
        super(R.layout.act_module_phone_code);
    }

    @Override
    protected void getData() {
        mUser = (UserBean) getIntent().getSerializableExtra("userBean");
        if (mUser == null) {
            mUser = ProjectApplication.getCurrentUser();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBindPresenter = new BindPhoneNewPresenter(this);
        // This BindPhonePresenter instance isn't stored here; the activity reaches it only through
        // the reference passed to bindPresenter.
        new BindPhonePresenter(this, new BindPhoneModel());
        ((TextView) findViewById(R.id.tv_phone_code_title)).setText("绑定手机号");
        et_phone = findViewById(R.id.et_phone_code_phone);
        et_code = findViewById(R.id.et_phone_code_code);
        tv_get_code = findViewById(R.id.tv_phone_code_get);
        tv_submit = findViewById(R.id.tv_phone_code_submit);
        tv_submit.setText("绑定");
        tv_get_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        findViewById(R.id.iv_phone_code_back).setOnClickListener(this);
    }

    private String getPhone() {
        return et_phone.getText().toString().trim();
    }

    private boolean checkPhone() {
        // Only the trimmed length is checked, so any 11 characters pass.
        if (getPhone().length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_phone_code_back) {
            finish();
        } else if (id == R.id.tv_phone_code_get) {
            if (checkPhone()) {
                // Disabled before the request so repeated taps send no extra codes; the
                // countdown's onFinish or fail turns it back on.
                tv_get_code.setEnabled(false);
                mBindPresenter.getMSMCode(getPhone());
            }
        } else if (id == R.id.tv_phone_code_submit) {
            // mUser is null only when there was no extra and nobody is logged in.
            if (mUser == null) {
                ToastUtil.showToast("请先登录");
                return;
            }
            if (!checkPhone()) {
                return;
            }
            if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            // Stays disabled through the check and the binding; showValidateFalse and fail
            // re-enable it, and showUserInfo closes the page.
            tv_submit.setEnabled(false);
            // 先查手机号是否已有账号，结果回到 showPhoneNum / showValidateFalse
            mValidatePresenter.validatePhoneNum(mUser.getUserId(), getPhone());
        }
    }

    @Override
    public void onMsmCode(String msmCode) {
        // The returned value is read as the resend wait in seconds, and anything that doesn't
        // parse keeps the 60-second default: "90" gives a 90 000 ms countdown, "abc" gives 60 000
        // ms.
        int wait = DEFAULT_WAIT;
        try {
            wait = Integer.parseInt(msmCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast("验证码已发送");
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Ticks once a second; the label shows whole seconds left, truncated by the integer
        // division.
        mTimer = new CountDownTimer(wait * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Reached when the number has no account yet; binds using the number from the check and the
     * code as the field reads now, so an edit made during the check is what gets sent.
     */
    @Override
    public void showPhoneNum(String phoneNum, boolean isValidated, String userId) {
        // 手机号未注册：绑定到当前账号
        mBindPresenter.bindPhone(phoneNum, userId, et_code.getText().toString().trim());
    }

    @Override
    public void showValidateFalse(final String phoneNum, String nickName, String userId) {
        // Re-enabled so the user can retry after dismissing the dialog; choosing login disables it
        // again and logs in with the checked number and the current code.
        tv_submit.setEnabled(true);
        new AlertDialog.Builder(this)
                .setMessage("该手机号已绑定账号“" + (nickName == null ? "" : nickName) + "”，是否使用该手机号登录？")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_submit.setEnabled(false);
                        mBindPresenter.codeLogin(phoneNum, et_code.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void showUserInfo() {
        ToastUtil.showToast("绑定成功");
        // Posts LoginEvent so subscribers can reload account data, then returns RESULT_OK to the
        // caller.
        EventBus.getDefault().post(new LoginEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void fail(String msg) {
        tv_submit.setEnabled(true);
        tv_get_code.setEnabled(true);
        // An empty or null message falls back to a generic network hint.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "操作失败，请检查网络" : msg);
    }

    @Override
    public void bindPresenter(BindPhoneContract.Presenter presenter) {
        mValidatePresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // Cancelled so a running countdown can't write to the views after the page is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
