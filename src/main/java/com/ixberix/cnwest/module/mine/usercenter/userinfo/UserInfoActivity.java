/*
 * Shows and edits the current user's profile, always reading it fresh from
 * ProjectApplication.getCurrentUser. onResume either redirects to login and closes, or redraws the
 * profile, so changes made on the bind-phone, password and cancel pages show on return. Nickname
 * edits go through UserInfoPresenter, which saves the new name and calls showUserInfo to redraw.
 * Logout clears the current user locally and posts LogoutEvent.
 */
package com.ixberix.cnwest.module.mine.usercenter.userinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.module.mine.usercenter.FindPwActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;

import org.greenrobot.eventbus.EventBus;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * 个人资料：头像、昵称（可改）、手机号（绑定/更换）、修改密码、注销账号、退出登录。
 * 未登录时打开登录页并关闭。
 */
public class UserInfoActivity extends BaseSlideCloseActivity implements View.OnClickListener, UserInfoUi {

    private UserInfoPresenter mPresenter;
    private ImageView iv_avatar;
    private TextView tv_nickname;
    private TextView tv_phone;

    public UserInfoActivity() {
        super(R.layout.act_module_user_info);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new UserInfoPresenter(this);
        iv_avatar = findViewById(R.id.iv_user_info_avatar);
        tv_nickname = findViewById(R.id.tv_user_info_nickname);
        tv_phone = findViewById(R.id.tv_user_info_phone);
        findViewById(R.id.iv_user_info_back).setOnClickListener(this);
        findViewById(R.id.rl_user_info_nickname).setOnClickListener(this);
        findViewById(R.id.rl_user_info_phone).setOnClickListener(this);
        findViewById(R.id.tv_user_info_password).setOnClickListener(this);
        findViewById(R.id.tv_user_info_cancel).setOnClickListener(this);
        findViewById(R.id.tv_user_info_logout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back after the account was cancelled or logged out
        // elsewhere opens login and closes this page.
        if (ProjectApplication.getCurrentUser() == null) {
            ToastUtil.showToast("登录账号,体验更多功能");
            IntentUtil.startIntent(this, LoginActivity.class);
            finish();
            return;
        }
        showUserInfo();
    }

    @Override
    public void showUserInfo() {
        UserBean user = ProjectApplication.getCurrentUser();
        // Returns quietly when nobody is logged in or the views aren't bound yet, since the
        // presenter calls this as a callback.
        if (user == null || tv_nickname == null) {
            return;
        }
        tv_nickname.setText(user.getNickName());
        // An empty phone number shows a "not bound" label instead of a blank.
        tv_phone.setText(TextUtils.isEmpty(user.getPhoneNum()) ? "未绑定" : user.getPhoneNum());
        // With no picture URL the placeholder resource is set directly; with one, the same
        // placeholder shows while Glide loads.
        if (!TextUtils.isEmpty(user.getFacePicurl())) {
            Glide.with(this).load(user.getFacePicurl()).placeholder(R.mipmap.bg_preload_head).into(iv_avatar);
        } else {
            iv_avatar.setImageResource(R.mipmap.bg_preload_head);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back always works; every other item needs a logged-in user and otherwise opens login.
        UserBean user = ProjectApplication.getCurrentUser();
        if (id == R.id.iv_user_info_back) {
            finish();
        } else if (user == null) {
            IntentUtil.startIntent(this, LoginActivity.class);
        } else if (id == R.id.rl_user_info_nickname) {
            changeNickName(user);
        } else if (id == R.id.rl_user_info_phone) {
            // Opened with no extras, so BindPhoneActivity binds to the current user.
            IntentUtil.startIntent(this, BindPhoneActivity.class);
        } else if (id == R.id.tv_user_info_password) {
            // The password item opens FindPwActivity; UserInfoPresenter.changePassword isn't used
            // from this page.
            IntentUtil.startIntent(this, FindPwActivity.class);
        } else if (id == R.id.tv_user_info_cancel) {
            IntentUtil.startIntent(this, CancelUserActivity.class);
        } else if (id == R.id.tv_user_info_logout) {
            new AlertDialog.Builder(this)
                    .setMessage("确定退出登录？")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Logout is local only: the user is cleared and LogoutEvent posted,
                            // with no request sent.
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * The uid and userId sent come from the user captured when the dialog opened.
     */
    private void changeNickName(final UserBean user) {
        final EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setText(user.getNickName());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        // The trimmed length must be 2 to 20, so "a" or a 21-character name is
                        // refused. AlertDialog closes on its positive button anyway, so after a
                        // refusal the dialog has to be reopened.
                        if (name.length() < 2 || name.length() > 20) {
                            ToastUtil.showToast("用户名长度在2~20位之间");
                            return;
                        }
                        mPresenter.changeNickName(user.getUid(), user.getUserId(), name);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void fail(String msg) {
        // Used for nickname errors; an empty or null message falls back to a network hint.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "修改失败，请检查网络" : msg);
    }
}
