/*
 * Resets a forgotten password in two requests. FindPwPresenter sends an SMS code and later checks
 * it; after a successful check, ResetPWPresenter sets the new password with the token and token id
 * from that check. The activity is the UI for both presenters and receives onMsmCode,
 * onVerifyMsmCode, onResetPW and fail. Buttons are disabled while a request runs and fail enables
 * both again. A CountDownTimer drives the resend countdown and is cancelled on destroy.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.LA2TokenBean;
import com.ixberix.cnwest.module.mine.usercenter.usecase.FindPwPresenter;
import com.ixberix.cnwest.module.mine.usercenter.usecase.FindPwUi;
import com.ixberix.cnwest.module.mine.usercenter.usecase.ResetPWPresenter;
import com.ixberix.cnwest.module.mine.usercenter.usecase.ResetPwUi;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.ToastUtil;

/**
 * 找回密码：手机号 + 短信验证码 + 新密码。先校验验证码得到 token，再用它重设密码。
 */
public class FindPwActivity extends BaseSlideCloseActivity implements View.OnClickListener, FindPwUi, ResetPwUi {

    /**
     * Resend wait in seconds, used when the value passed to onMsmCode is not a number.
     */
    private static final int DEFAULT_WAIT = 60;

    private FindPwPresenter mFindPwPresenter;
    private ResetPWPresenter mResetPWPresenter;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_password;
    private TextView tv_get_code;
    private TextView tv_submit;
    /**
     * Holds the running resend countdown, or null before the first code is sent.
     */
    private CountDownTimer mTimer;

    public FindPwActivity() {
        super(R.layout.act_module_phone_code);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFindPwPresenter = new FindPwPresenter(this);
        mResetPWPresenter = new ResetPWPresenter(this);
        ((TextView) findViewById(R.id.tv_phone_code_title)).setText("找回密码");
        et_phone = findViewById(R.id.et_phone_code_phone);
        et_code = findViewById(R.id.et_phone_code_code);
        et_password = findViewById(R.id.et_phone_code_password);
        // The shared phone-and-code layout is reused, and the password field is made visible
        // because this page also needs a new password.
        et_password.setVisibility(View.VISIBLE);
        tv_get_code = findViewById(R.id.tv_phone_code_get);
        tv_submit = findViewById(R.id.tv_phone_code_submit);
        tv_submit.setText("重设密码");
        tv_get_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        findViewById(R.id.iv_phone_code_back).setOnClickListener(this);
    }

    private String getPhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_phone_code_back) {
            finish();
        } else if (id == R.id.tv_phone_code_get) {
            // Only the length is checked, so any 11 characters pass, digits or not.
            if (getPhone().length() != 11) {
                ToastUtil.showToast("请输入正确的手机号");
                return;
            }
            tv_get_code.setEnabled(false);
            mFindPwPresenter.getMSMCode(getPhone());
        } else if (id == R.id.tv_phone_code_submit) {
            if (getPhone().length() != 11) {
                ToastUtil.showToast("请输入正确的手机号");
                return;
            }
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            String password = et_password.getText().toString();
            // The password is not trimmed, so spaces count toward the limit of 6 to 20 characters.
            if (password.length() < 6 || password.length() > 20) {
                ToastUtil.showToast("密码长度为6-20位");
                return;
            }
            // Only the code is checked here. The reset request is sent from onVerifyMsmCode once a
            // token arrives.
            tv_submit.setEnabled(false);
            mFindPwPresenter.verifyMSMCode(getPhone(), code);
        }
    }

    @Override
    public void onMsmCode(String code) {
        // The value passed in is parsed as the wait in seconds. For example, "90" gives a
        // 90-second countdown, and a non-numeric value keeps the default of 60.
        int wait = DEFAULT_WAIT;
        try {
            wait = Integer.parseInt(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast("验证码已发送");
        // Cancelling any earlier timer stops two countdowns from writing to the same button.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The timer ticks once per second and the label shows whole seconds left by integer
        // division, so 59500 ms shows 59. The get-code button is enabled again only in onFinish or
        // in fail.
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

    @Override
    public void onVerifyMsmCode(LA2TokenBean.DataBean codeBean) {
        // A null result is treated as a wrong code and goes through fail, which enables both
        // buttons again.
        if (codeBean == null) {
            fail("验证码错误");
            return;
        }
        // The phone number and password are read again from the fields at this point, so any edits
        // made while the check was pending are what get sent.
        mResetPWPresenter.resetPw(getPhone(), et_password.getText().toString(),
                codeBean.getToken(), codeBean.getToken_id());
    }

    @Override
    public void onResetPW() {
        ToastUtil.showToast("密码已重设，请重新登录");
        finish();
    }

    /**
     * Used by both presenters. An empty message falls back to a generic network-failure text.
     */
    @Override
    public void fail(String msg) {
        tv_submit.setEnabled(true);
        tv_get_code.setEnabled(true);
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "操作失败，请检查网络" : msg);
    }

    /**
     * Cancelling the timer stops further onTick calls from writing to this page's views once it is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
