/*
 * Drives a login screen with three routes: phone number plus SMS code, user name plus password,
 * and QQ or WeChat authorization. Text watchers set up in getData enable each submit control only
 * when its inputs have the right lengths. Clicks go through onViewClicked to a LoginPresenter,
 * which reports back through the LoginUi methods onMsmCode, onUserBean and fail. Third-party
 * authorization goes through ThirdLoginManager, whose callback runs the UserLogin use case with
 * mCallback as its result handler. Each successful path either sends a user without a phone number
 * to BindPhoneActivity, or posts a LoginEvent, sets RESULT_OK and finishes; a good bind result
 * does the same in onActivityResult.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.LoginEvent;
import com.ixberix.cnwest.module.mine.ThirdLoginManager;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.module.mine.usercenter.usecase.LoginPresenter;
import com.ixberix.cnwest.module.mine.usercenter.usecase.LoginUi;
import com.ixberix.cnwest.module.mine.usercenter.usecase.UserLogin;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CountDownTimerText;
import com.ixberix.cnwest.widget.skin.SkinEditTextView;
import com.githang.statusbar.StatusBarCompat;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.WindowUtil;
import net.obvitra.common.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements LoginUi {
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    SkinEditTextView etPhone;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.iv_ok_night)
    ImageView iv_ok_night;
    @BindView(R.id.iv_code_night)
    ImageView iv_code_night;
    @BindView(R.id.et_code)
    SkinEditTextView etCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.ll_password)
    LinearLayout llPassWord;
    @BindView(R.id.et_useranme)
    SkinEditTextView etUseranme;
    @BindView(R.id.et_password)
    SkinEditTextView etPassword;
    @BindView(R.id.iv_pw_ok_night)
    ImageView iv_pw_ok_night;
    @BindView(R.id.tv_pw_ok)
    TextView tvPwOk;
    @BindView(R.id.tv_zhmm)
    TextView tvZHmm;
    @BindView(R.id.tv_find_pw)
    TextView tvFind_Pw;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Phone number captured when tv_get_code requests a code; the resend path and both code-login
     * calls reuse this value instead of rereading etPhone, so they stay tied to the number the
     * code was sent to.
     */
    private String mPhoneNum;
    private String mUserName;
    /**
     * Starts empty so the user-name watcher can test it before the password field has changed;
     * mUserName starts null, which TextUtils.isEmpty also treats as empty.
     */
    private String mPassWord = "";
    /**
     * 0 marks a first request from the phone panel, 1 a resend from the countdown text; onMsmCode
     * switches on it to decide whether to change panels.
     */
    private int mMsmCodeType;
    private LoadingDialog mLoadingDialog;
    /**
     * Countdown drawn into tvNum; while it runs, tapping tv_get_code only toasts the
     * remaining-time text instead of requesting again.
     */
    private CountDownTimerText mTimerText;

    private UserLogin mUserLogin;
    private LoginPresenter presenter;

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    /**
     * Builds the presenter, countdown, use case and dialog, then installs watchers that gate the
     * three submit controls.
     */
    @Override
    protected void getData() {
        presenter = new LoginPresenter(this);

        // 60 * 1000 ms total with a 1000 ms interval, so the countdown ticks sixty times.
        mTimerText = new CountDownTimerText(tvNum, 60 * 1000, 1000);
        mUserLogin = new UserLogin();
        mLoadingDialog = new LoadingDialog(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables requesting a code only at exactly 11 characters after trimming; an
                // 11-digit entry with surrounding spaces passes, while 10 or 12 characters keep
                // the button disabled.
                tvGetCode.setEnabled(s.toString().trim().length() == 11);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code login is enabled only for exactly 6 trimmed characters.
                tvOk.setEnabled(s.toString().trim().length() == 6);
            }
        });
        etUseranme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both credential watchers store their trimmed text in fields and apply the same
                // rule, so the button reflects the field just edited together with the other
                // field's last stored value.
                mUserName = s.toString().trim();
                if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassWord)) {
                    // Needs at least 2 characters of user name and 6 of password: "ab" with
                    // "123456" enables the button, "ab" with "12345" does not.
                    tvPwOk.setEnabled(mUserName.length() > 1 && mPassWord.length() > 5);
                } else {
                    tvPwOk.setEnabled(false);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassWord = s.toString().trim();
                if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassWord)) {
                    tvPwOk.setEnabled(mUserName.length() > 1 && mPassWord.length() > 5);
                } else {
                    tvPwOk.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Night mode sets the selected state on the inputs and social icons and shows the night
        // overlay images; day mode clears the same views, so each branch touches every one of
        // them.
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
            etCode.setSelected(true);
            etPassword.setSelected(true);
            etPhone.setSelected(true);
            etUseranme.setSelected(true);
            iv_code_night.setVisibility(View.VISIBLE);
            iv_ok_night.setVisibility(View.VISIBLE);
            iv_pw_ok_night.setVisibility(View.VISIBLE);
            ivWeibo.setSelected(true);
            ivWechat.setSelected(true);
            ivQq.setSelected(true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
            etCode.setSelected(false);
            etPassword.setSelected(false);
            etPhone.setSelected(false);
            etUseranme.setSelected(false);
            iv_code_night.setVisibility(View.GONE);
            iv_ok_night.setVisibility(View.GONE);
            iv_pw_ok_night.setVisibility(View.GONE);
            ivWeibo.setSelected(false);
            ivWechat.setSelected(false);
            ivQq.setSelected(false);
        }
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        // Puts focus on the phone field and asks for the keyboard to be shown as soon as the
        // window opens.
        etPhone.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.tv_num, R.id.iv_qq, R.id.iv_wechat, R.id.iv_weibo, R.id.tv_get_code, R.id.tv_ok, R.id.tv_pw_ok, R.id.iv_goback, R.id.tv_zhmm, R.id.tv_find_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weibo:
                // This icon starts no login; it toggles the title between two texts, and the
                // alternate title later makes tv_ok call codeLoginWithShan instead of codeLogin.
                if (tv_title.getText().equals("闪视频账号登陆陕西头条")) {
                    tv_title.setText("欢迎登陆陕西头条");
                } else {
                    tv_title.setText("闪视频账号登陆陕西头条");
                }
                break;
            case R.id.tv_find_pw:
                IntentUtil.startIntent(this, FindPwActivity.class);
                break;
            case R.id.tv_num:
                mLoadingDialog.show();
                // Resend reuses mPhoneNum from the earlier request and marks type 1, so onMsmCode
                // only restarts the countdown and leaves the code panel in place.
                mMsmCodeType = 1;
                presenter.getMSMCode(mPhoneNum);
                break;
            case R.id.tv_zhmm:
                // Switches to the password panel; iv_goback and the back key reverse it.
                llPassWord.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.GONE);
                break;
            case R.id.tv_pw_ok:
                mLoadingDialog.show();
                presenter.pwLogin(mUserName, mPassWord);
                SmcicUtil.appClick("login");
                break;
            case R.id.tv_get_code:

                // A new code is requested only once the countdown has finished or while tvNum
                // shows nothing; otherwise the remaining-time text is toasted.
                if (mTimerText.isFinish() || TextUtils.isEmpty(tvNum.getText().toString())) {
                    mLoadingDialog.show();
                    // The number is captured before the request so onMsmCode's message and the
                    // later code login use the same value.
                    mPhoneNum = etPhone.getText().toString().trim();
                    mMsmCodeType = 0;
                    presenter.getMSMCode(mPhoneNum);
                    SmcicUtil.appClick("getLoginCode");
                } else {
                    ToastUtil.showCenterToast(tvNum.getText().toString());
                }


                break;
            case R.id.tv_ok:
                String code = etCode.getText().toString().trim();
                // With an empty code no request is made and the dialog stays hidden, though the
                // analytics click below is still recorded.
                if (!TextUtils.isEmpty(code)) {
                    mLoadingDialog.show();
                    // The title text chosen by iv_weibo decides which presenter call handles the
                    // code.
                    if (tv_title.getText().equals("闪视频账号登陆陕西头条")) {
                        presenter.codeLoginWithShan(mPhoneNum, code);
                    } else {
                        presenter.codeLogin(mPhoneNum, code);
                    }

                }
                SmcicUtil.appClick("login");
                break;
            case R.id.iv_qq:
                // The dialog is shown before the client check and dismissed again if the QQ app is
                // missing, returning before analytics or authorization run.
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                if (!ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    ToastUtil.showToast("请安装QQ客户端!");
                    mLoadingDialog.dismiss();
                    return;
                }
                SmcicUtil.appClick("login");
                // A fresh callback is created per click; its onSuccess runs the UserLogin use
                // case.
                ThirdLoginManager.getInstance().authorize(QQ.NAME, new CustomThirdLoginCallBack());
                break;
            case R.id.iv_wechat:
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    ToastUtil.showToast("请安装微信客户端!");
                    mLoadingDialog.dismiss();
                    return;
                }
                SmcicUtil.appClick("login");
                ThirdLoginManager.getInstance().authorize(Wechat.NAME, new CustomThirdLoginCallBack());
                break;
            case R.id.iv_goback:
                // The back icon unwinds one level at a time: password or code panel back to the
                // phone panel, then the alternate title back to the default, and only then
                // finishes.
                if (llPassWord.getVisibility() == View.VISIBLE) {
                    llPassWord.setVisibility(View.GONE);
                    llPhone.setVisibility(View.VISIBLE);
                } else if (llCode.getVisibility() == View.VISIBLE) {
                    llCode.setVisibility(View.GONE);
                    llPhone.setVisibility(View.VISIBLE);
                } else if (tv_title.getText().equals("闪视频账号登陆陕西头条")) {
                    tv_title.setText("欢迎登陆陕西头条");
                } else {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onMsmCode(String code) {
        mLoadingDialog.dismiss();
        // Type 0 moves from the phone panel to the code panel and shows where the code was sent;
        // type 1 keeps the current panel and only restarts the countdown.
        switch (mMsmCodeType) {
            case 0:
                ToastUtil.showToast("获取验证码成功");
                tvPhone.setText("已发送至" + mPhoneNum);
                mTimerText.start();
                llCode.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.GONE);
                break;
            case 1:
                mLoadingDialog.dismiss();
                ToastUtil.showToast("获取验证码成功");
                mTimerText.start();
                break;
        }
    }

    @Override
    public void onUserBean(UserBean userBean) {
        // The user is stored as current only when it has a phone number; otherwise the bean goes
        // to BindPhoneActivity below as an extra.
        if (!TextUtils.isEmpty(userBean.getPhoneNum())) {
            ProjectApplication.setCurrentUser(userBean);
        }
        SmcicUtil.setUserInfo(this);
        // Device info is sent on a background thread; any exception is printed and dropped, so it
        // cannot interrupt the login flow.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CNWestApi.deviceBaseInfo(LoginActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (TextUtils.isEmpty(userBean.getPhoneNum())) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("userBean", userBean);
            // Request code 12311 is matched in onActivityResult, which finishes this screen once
            // binding returns RESULT_OK.
            startActivityForResult(intent, 12311);
            overridePendingTransition(R.anim.activity_common_open,
                    R.anim.activity_common_close);
        } else {
            // Greets with the nickname, falling back to the user name when the nickname is empty.
            String username = String.format("欢迎回来，%s",
                    TextUtils.isEmpty(userBean.getNickName()) ? userBean.getUserName() : userBean.getNickName());
            EventBus.getDefault().post(new LoginEvent());
            ToastUtil.showToast(username);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void fail(String msg) {
        mLoadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the dialog, drops the result callback, stops the countdown and releases the
        // third-party login manager.
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
        if (mCallback != null) {
            mCallback = null;
        }
        if (mTimerText != null) {
            mTimerText.cancel();
        }

        ThirdLoginManager.getInstance().release();
    }

    /**
     * 第三方登陆授权回调
     */
    class CustomThirdLoginCallBack implements ThirdLoginManager.LoginCallBack {
        /**
         * Each authorization success is forwarded to the UserLogin use case; a failure only
         * records analytics and hides the dialog.
         */
        String name = "";
        String username = "";

        @Override
        public void onSuccess(Platform platform) {
            PlatformDb platformDb = platform.getDb();
            // Packs the platform name, user id, user name, icon and the stored unionid value into
            // a ThirdLoginAction.
            UserLogin.ThirdLoginAction thirdLoginAction = new UserLogin.ThirdLoginAction(platform.getName(), //平台名称
                    platformDb.getUserId(), //第三方用户ID
                    platformDb.getUserName(), //用户名称
                    platformDb.getUserIcon(), //用户头像
                    platformDb.get("unionid")); //微信unionid
            LogUtil.d("name = " + platformDb.getUserName());
            LogUtil.d("name = " + platform.getName() + "---" + QQ.NAME);
            // Stores the third-party id and platform name in static Constants fields that live
            // beyond this activity.
            Constants.THIRD_ID = platformDb.getUserId();
            Constants.THIRD_NAME = platformDb.getPlatformNname();

            SmcicUtil.login(platform.getName(), platformDb.getUserId(), true);

            // Runs the UserLogin use case through the shared UseCaseHandler; its result arrives in
            // mCallback.
            UseCaseHandler.getInstance()
                    .execute(mUserLogin, new UserLogin.RequestValues(thirdLoginAction),
                            mCallback);
        }

        @Override
        public void onFail() {
            // Records a failed third-party login and hides the dialog; no toast is shown.
            SmcicUtil.login("第三方登陆", "", true, "网络错误");
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * 第三方登陆结果回调
     */
    private UseCase.UseCaseCallback<UserLogin.ResponseValues> mCallback = new UseCase.UseCaseCallback<UserLogin.ResponseValues>() {

        @Override
        public void onSuccess(UserLogin.ResponseValues response) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CNWestApi.deviceBaseInfo(LoginActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            // A response can arrive through onSuccess yet carry a failed result, in which case
            // only its message is toasted and the screen stays open.
            if (response.getResult().isSuccess()) {
                UserBean userBean = response.getUser();
                // Same split as onUserBean: no phone number means binding first; here the user is
                // not stored as current, and analytics user info is set only on the direct-success
                // branch.
                if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("userBean", userBean);
                    startActivityForResult(intent, 12311);
                    overridePendingTransition(R.anim.activity_common_open,
                            R.anim.activity_common_close);
                } else {
                    SmcicUtil.setUserInfo(LoginActivity.this);
                    String username = String.format("欢迎回来，%s",
                            TextUtils.isEmpty(userBean.getNickName()) ? userBean.getUserName() : userBean.getNickName());
                    ToastUtil.showToast(username);
                    EventBus.getDefault().post(new LoginEvent());
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                ToastUtil.showToast(response.getResult().getMsg());
            }
        }

        @Override
        public void onError() {

            // Generic failure toast followed by hiding the dialog when it still exists.
            ToastUtil.showToast("登录失败");
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    };

    @Override
    public void onBackPressed() {
        if (llPassWord.getVisibility() == View.VISIBLE) {
            llPassWord.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
        } else if (llCode.getVisibility() == View.VISIBLE) {
            llCode.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When a navigation bar exists, lifts the two bottom links by its height plus 17 dp; this
        // runs on every focus change and recomputes the same margins each time.
        if (WindowUtil.isNavigationBarExist(this)) {
            tvZHmm.setLayoutParams(MyViewUtil.setViewMargin(tvZHmm, 0, 0, 0, WindowUtil.getNavigationHeight(this) + DensityUtil.dip2px(17.0F)));
            tvFind_Pw.setLayoutParams(MyViewUtil.setViewMargin(tvFind_Pw, 0, 0, 0, WindowUtil.getNavigationHeight(this) + DensityUtil.dip2px(17.0F)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the bind-phone request completes login here; a cancelled bind leaves
        // this screen open for another attempt.
        if (requestCode == 12311 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new LoginEvent());
            finish();
        }
    }
}
