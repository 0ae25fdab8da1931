/*
 * Settings screen for display preferences (theme label, typeface, text size, night colours), push
 * notifications, image cache, app updates, and the logged-in account's nickname, password, phone
 * and logout. initView reads stored preferences once, and every onResume re-reads theme, typeface,
 * version and login state and starts checkUpdate, whose callback fills mVersionBean for the
 * version row. ButterKnife routes row clicks to onViewClicked, which opens dialogs that validate
 * input locally and then pass changes to userInfoPresenter. Changes other screens need are posted
 * on EventBus, and a typeface change is saved and then restarts the process.
 */
package com.ixberix.cnwest.module.mine.setting;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MineDiscoverAdapter;
import com.ixberix.cnwest.adapter.MineSubAdapter;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.MemberAssetsBean;
import com.ixberix.cnwest.bean.MenuInfoBean;
import com.ixberix.cnwest.bean.MineDataBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.UpdateBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.TextSizeChangeEvent;
import com.ixberix.cnwest.module.mine.MineFragmentContract;
import com.ixberix.cnwest.module.mine.MineFragmentPresenter;
import com.ixberix.cnwest.module.mine.usercenter.AboutActivity;
import com.ixberix.cnwest.module.mine.usercenter.ChooseThemeActivity;
import com.ixberix.cnwest.module.mine.usercenter.FeedBackActivity;
import com.ixberix.cnwest.module.mine.usercenter.FindPwActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.module.mine.usercenter.userinfo.CancelUserActivity;
import com.ixberix.cnwest.module.mine.usercenter.userinfo.UserInfoPresenter;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.RomUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.UpdateApkDialog;
import com.google.gson.reflect.TypeToken;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.GlideCacheUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.Md5Util;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.UpdateUtil;
import net.obvitra.common.widget.MyDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment implements View.OnClickListener, MineFragmentContract.View {

    @BindView(R.id.rl_version)
    LinearLayout rlVersion;
    @BindView(R.id.rl_clear_cash)
    RelativeLayout rlClearCash;
    @BindView(R.id.tv_clear_cash)
    TextView tv_clear_cash;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_new_version)
    TextView tv_new_version;
    @BindView(R.id.rl_change_typeface)
    RelativeLayout rlChangeTypeface;
    @BindView(R.id.rl_push_switch)
    RelativeLayout rlPushSwitch;
    @BindView(R.id.cb_push_switch)
    CheckBox cb_push_switch;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;
    @BindView(R.id.rl_text_size)
    RelativeLayout rlTextSize;
    @BindView(R.id.tv_theme_name)
    TextView tv_theme_name;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_typeface)
    TextView tv_typeface;
    @BindView(R.id.rl_my_style)
    RelativeLayout rlMyStyle;
    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rl_zhuxiao;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.tv_bindphone)
    TextView tv_bindphone;
    @BindView(R.id.rl_bindphone)
    RelativeLayout rl_bindphone;
    @BindView(R.id.ll_base)
    RelativeLayout ll_base;
    @BindView(R.id.ll_my_sub)
    LinearLayout ll_my_sub;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private MineSubAdapter mineSubAdapter;
    private MineDiscoverAdapter mineDiscoverAdapter;
    /**
     * Set once in initView from whether ProjectApplication has a current user.
     */
    private boolean loginSign;
    private RecyclerView rv_discover_data;
    private RecyclerView rv_sub_data;
    private List<MenuInfoBean> listDiscoverData = new ArrayList<>();
    private List<SubscriptionBean> listSubData = new ArrayList<>();

    private MineFragmentPresenter mineFragmentPresenter;
    private TextView tv_my_sub;
    /**
     * Holds the server's update info only when it is newer than the installed build. It is null
     * until checkUpdate finds a newer version and is reset to null when it finds none. The
     * rl_version click uses it to choose between a toast and UpdateApkDialog.
     */
    private UpdateBean mVersionBean;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * Set only through bindPresenter. The nickname and password dialogs call it directly on
     * confirm, so it must be bound before those dialogs are confirmed.
     */
    private UserInfoPresenter userInfoPresenter;

    public SettingFragment() {
        // Hands frg_setting to BaseFragment as this fragment's layout.
        super(R.layout.frg_setting);
    }

    @BindView(R.id.ll_user)
    LinearLayout ll_user;


    /**
     * Lets the host supply the presenter that performs nickname and password changes.
     */
    public void bindPresenter(UserInfoPresenter userInfoPresenter) {
        this.userInfoPresenter = userInfoPresenter;
    }

    /**
     * Refreshes the account block from ProjectApplication.getCurrentUser(). SmcicUtil.setUserInfo
     * runs first, before the null check, so it also runs when no user is logged in.
     */
    public void showUserInfo() {

        UserBean userInfo = ProjectApplication.getCurrentUser();

        SmcicUtil.setUserInfo(getActivity());


        // A null user means logged out, so the user rows and the logout row are hidden together. A
        // logged-in user gets nickname and phone filled in.
        if (userInfo != null) {
            ll_user.setVisibility(View.VISIBLE);
            rl_logout.setVisibility(View.VISIBLE);
            tv_nickname.setText(userInfo.getNickName());
            tv_bindphone.setText(userInfo.getPhoneNum());
        } else {
            ll_user.setVisibility(View.GONE);
            rl_logout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        // The null check skips the refresh while the bound views are absent. checkUpdate starts an
        // asynchronous request, and switchLoginUser repaints at once, so a theme, font or login
        // changed on another screen shows when this one resumes.
        if (tv_new_version != null && tv_version != null) {
            checkUpdate();
            switchLoginUser();
        }
        super.onResume();
    }

    /**
     * Repaints everything that can change while the screen is away: theme label, typeface label,
     * version text and the account block. It uses the same visibility rule as showUserInfo but
     * skips SmcicUtil.
     */
    private void switchLoginUser() {
        // themeColor defaults to THEME_COLOR_BLUE. A stored value that matches none of the five
        // constants leaves tv_theme_name showing whatever it had before.
        int colorTheme = PreferencesUtil.getIntPreferences(getActivity(), "themeColor", Constants.THEME_COLOR_BLUE);
        if (colorTheme == Constants.THEME_COLOR_DEEP) {
            tv_theme_name.setText("主题深");
        } else if (colorTheme == Constants.THEME_COLOR_QING) {
            tv_theme_name.setText("主题青");
        } else if (colorTheme == Constants.THEME_COLOR_GREEN) {
            tv_theme_name.setText("主题绿");
        } else if (colorTheme == Constants.THEME_COLOR_RED) {
            tv_theme_name.setText("主题红");
        } else if (colorTheme == Constants.THEME_COLOR_BLUE) {
            tv_theme_name.setText("主题蓝");
        }

        // The default "系统默认" is the same string changeTypeface compares the label against, so a
        // fresh install reports the system font as already in use.
        String value = PreferencesUtil.getStringPreferences(ProjectApplication.getInstance(), "font-type", "系统默认");
        tv_typeface.setText(value);

        // Shows the version name with a "V" prefix. checkUpdate may later hide this view in favour
        // of tv_new_version.
        tv_version.setText("V" + UpdateUtil.getCurrentVersionName());

        UserBean userInfo = ProjectApplication.getCurrentUser();

        if (userInfo != null) {
            ll_user.setVisibility(View.VISIBLE);
            rl_logout.setVisibility(View.VISIBLE);
            tv_nickname.setText(userInfo.getNickName());
            tv_bindphone.setText(userInfo.getPhoneNum());
        } else {
            ll_user.setVisibility(View.GONE);
            rl_logout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

        // The presenter receives this fragment as its view, so its results land in the empty
        // contract methods at the end of the class.
        mineFragmentPresenter = new MineFragmentPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        loginSign = ProjectApplication.getCurrentUser() != null;

        // Shows GlideCacheUtil's size text as it is. ClearCacheTask writes it again after
        // clearing.
        tv_clear_cash.setText(GlideCacheUtil.getInstance().getCacheSize(getActivity()));
        // push-switch defaults to true, so a fresh install shows push as on. pushManage reads and
        // flips the same key.
        boolean isOpenPush = PreferencesUtil.getBooleanPreferences(getActivity(), "push-switch", true);
        cb_push_switch.setChecked(isOpenPush);


        // font-size defaults to "默认", one of the four values startSetTypeface writes. It is
        // applied to NewsListUtil at startup, just as it is when changed in the dialog.
        String textSize = PreferencesUtil.getStringPreferences(getActivity(), "font-size", "默认");
        tv_text_size.setText(textSize);
        NewsListUtil.switchNewsTitleTextSize(textSize);

        // Paints the initial light or dark colours. Later night-mode changes are not re-applied by
        // onResume.
        setNightModeView(ProjectApplication.isInNightMode());
    }


    /**
     * Recolours only the rows listed here: background t444444 and text t808080 at night, white and
     * color_66222 by day. ll_my_sub gets its selected state switched instead of explicit colours.
     */
    private void setNightModeView(boolean isNightMode) {
        if (isNightMode) {
            ll_my_sub.setSelected(true);
            rlTextSize.setBackgroundResource(R.color.t444444);
            rlChangeTypeface.setBackgroundResource(R.color.t444444);
            rlPushSwitch.setBackgroundResource(R.color.t444444);
            rlClearCash.setBackgroundResource(R.color.t444444);
            rlMyStyle.setBackgroundResource(R.color.t444444);
            rlAboutUs.setBackgroundResource(R.color.t444444);
            rlVersion.setBackgroundResource(R.color.t444444);
            rlFeedBack.setBackgroundResource(R.color.t444444);
            tv_text_size.setTextColor(getResources().getColor(R.color.t808080));
            tv_typeface.setTextColor(getResources().getColor(R.color.t808080));
            tv_clear_cash.setTextColor(getResources().getColor(R.color.t808080));
            tv_theme_name.setTextColor(getResources().getColor(R.color.t808080));
            tv_version.setTextColor(getResources().getColor(R.color.t808080));
        } else {
            ll_my_sub.setSelected(false);
            rlTextSize.setBackgroundResource(R.color.white);
            rlChangeTypeface.setBackgroundResource(R.color.white);
            rlPushSwitch.setBackgroundResource(R.color.white);
            rlClearCash.setBackgroundResource(R.color.white);
            rlMyStyle.setBackgroundResource(R.color.white);
            rlAboutUs.setBackgroundResource(R.color.white);
            rlVersion.setBackgroundResource(R.color.white);
            rlFeedBack.setBackgroundResource(R.color.white);
            tv_text_size.setTextColor(getResources().getColor(R.color.color_66222));
            tv_typeface.setTextColor(getResources().getColor(R.color.color_66222));
            tv_clear_cash.setTextColor(getResources().getColor(R.color.color_66222));
            tv_theme_name.setTextColor(getResources().getColor(R.color.color_66222));
            tv_version.setTextColor(getResources().getColor(R.color.color_66222));
        }
    }

    private void updateNickName() {
        // Night mode reaches the dialog through setSelected on its container and dividers, not
        // through direct colours.
        final Dialog notificationDialog = new Dialog(getContext(), R.style.DialogTheme);
        notificationDialog.setContentView(R.layout.dia_modify_nickname);
        notificationDialog.findViewById(R.id.ll_modify_nickname).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line1).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line2).setSelected(ProjectApplication.isInNightMode());
        TextView tv_cancel = (TextView) notificationDialog.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView) notificationDialog.findViewById(R.id.tv_enter);
        EditText et_nick_name = (EditText) notificationDialog.findViewById(R.id.et_nickname);
        ImageView iv_clear = (ImageView) notificationDialog.findViewById(R.id.iv_clear);
        // The clear icon only empties the field and does not close the dialog.
        iv_clear.setOnClickListener(view1 -> et_nick_name.setText(""));


        // Invalid input leaves the dialog open, and validateUserNickName shows the toast. Valid
        // input sends uid, userId and the new name to the presenter and then dismisses. A
        // logged-in user is required, since getCurrentUser() is dereferenced here.
        tv_enter.setOnClickListener(view -> {
            if (validateUserNickName(et_nick_name.getText().toString())) {
                userInfoPresenter.changeNickName(ProjectApplication.getCurrentUser().getUid(),
                        ProjectApplication.getCurrentUser().getUserId(),
                        et_nick_name.getText().toString());
                notificationDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(view -> notificationDialog.cancel());
        notificationDialog.show();
    }

    /**
     * 判断新旧密码是否有效
     */
    public boolean validateUserLogin(String username, String password) {
        // The checks run in order, and the first failure toasts and returns false: first argument
        // non-empty with at least 6 chars, then the second likewise, then the two must differ.
        // updatePassword passes MD5 digests of the old and new text, so typing the same password
        // twice gives equal digests and is rejected by the third check.
        if (TextUtils.isEmpty(username) || username.length() < 6) {
            ToastUtil.showToast("密码不能少于6位！");
            return false;
        }
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showToast("新密码不能少于6位！");
            return false;
        }
        if (TextUtils.equals(username, password)) {
            ToastUtil.showToast("新密码不能和旧密码相同");
            return false;
        }
        return true;
    }

    public boolean validateOldPassword(String passWord) {
        // Hashes the typed text with Md5Util.md5 and compares it to the stored password of the
        // current user. Empty input is hashed like any other string. A logged-in user is required.
        String pwd = Md5Util.md5(passWord);
        if (TextUtils.equals(pwd, ProjectApplication.getCurrentUser().getPassWord())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean validateUserNickName(String userNickName) {
        // The allowed length is 2 to 20 inclusive, counted in Java chars. For example "a" (1)
        // fails, a 20-char name passes and a 21-char name fails. Null or empty also fails with the
        // same toast.
        if (TextUtils.isEmpty(userNickName) || userNickName.length() < 2 || userNickName.length() > 20) {
            ToastUtil.showToast("用户名长度在2~20位之间");
            return false;
        } else {
            return true;
        }
    }

    private void updatePassword() {

        // This only shows a hint for a third-party login user with no stored password. The dialog
        // still opens in every case.
        if (TextUtils.isEmpty(ProjectApplication.getCurrentUser().getPassWord()) && ProjectApplication.getCurrentUser().isThirdLogin()) {
            ToastUtil.showToast("第三方首次修改密码，旧密码为空不用填写");
        }


        final Dialog notificationDialog = new Dialog(getContext(), R.style.DialogTheme);
        notificationDialog.setContentView(R.layout.dia_modify_psw);
        notificationDialog.findViewById(R.id.ll_modify_psw).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line1).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line2).setSelected(ProjectApplication.isInNightMode());
        TextView tv_forget = (TextView) notificationDialog.findViewById(R.id.tv_forget);
        TextView tv_cancel = (TextView) notificationDialog.findViewById(R.id.tv_cancel);
        ImageView iv_icon = (ImageView) notificationDialog.findViewById(R.id.iv_icon);
        // Hidden until the new-password field gains focus. The icon then reports whether the old
        // password matched.
        iv_icon.setVisibility(View.INVISIBLE);
        TextView tv_change = (TextView) notificationDialog.findViewById(R.id.tv_change);
        EditText et_new_psw = (EditText) notificationDialog.findViewById(R.id.et_new_password);
        EditText et_old_psw = (EditText) notificationDialog.findViewById(R.id.et_old);

        // The forgot-password link opens FindPwActivity and closes this dialog.
        tv_forget.setOnClickListener(view -> {
            IntentUtil.startIntent(getContext(), FindPwActivity.class);
            notificationDialog.dismiss();
        });

        // Moving focus into the new-password field checks the old one at once. The forgot link is
        // shown only on a mismatch, so the user learns the result before confirming.
        et_new_psw.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {//获取焦点
                iv_icon.setVisibility(View.VISIBLE);
                if (validateOldPassword(et_old_psw.getText().toString())) {
                    iv_icon.setBackgroundResource(R.mipmap.iv_correctpassword);
                    tv_forget.setVisibility(View.GONE);
                } else {
                    iv_icon.setBackgroundResource(R.mipmap.iv_incorrectpassword);
                    tv_forget.setVisibility(View.VISIBLE);
                }
            }

        });

        // Every failing check returns early and leaves the dialog open. Only the path that reaches
        // changePassword falls through to the dismiss below.
        tv_change.setOnClickListener(view -> {
            // Third-party login users skip the old-password check entirely. Their new password
            // only has to be 6 to 20 chars.
            if (ProjectApplication.getCurrentUser().isThirdLogin()) {
                if (TextUtils.isEmpty(et_new_psw.getText().toString()) || et_new_psw.getText().toString().length() < 6 ||
                        et_new_psw.getText().toString().length() > 20) {
                    ToastUtil.showToast("密码长度为6-20位");
                    return;
                } else {
                    // The raw text of the new field is passed, not its digest, together with uid
                    // and userId converted to a String.
                    userInfoPresenter.changePassword(ProjectApplication.getCurrentUser().getUid(),
                            ProjectApplication.getCurrentUser().getUserId() + "", et_new_psw.getText().toString()
                            );

                }
            } else {

                if (TextUtils.isEmpty(et_new_psw.getText().toString()) || et_new_psw.getText().toString().length() < 6 ||
                        et_new_psw.getText().toString().length() > 20) {
                    ToastUtil.showToast("密码长度为6-20位");
                    return;
                } else {
                    // The old password is checked again here because the focus check may never
                    // have run, for example if the user never focused the new field.
                    if (validateOldPassword(et_old_psw.getText().toString())) {
                        iv_icon.setBackgroundResource(R.mipmap.iv_correctpassword);
                        tv_forget.setVisibility(View.GONE);
                    } else {
                        iv_icon.setBackgroundResource(R.mipmap.iv_incorrectpassword);
                        tv_forget.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("密码错误");
                        return;
                    }

                    // Both digests go to validateUserLogin. For example, old "abc123" and new
                    // "abc123" give identical digests, so it toasts and the dialog stays open.
                    if (validateUserLogin(Md5Util.md5(et_old_psw.getText().toString()), Md5Util.md5(et_new_psw.getText().toString()))) {
                        userInfoPresenter.changePassword(ProjectApplication.getCurrentUser().getUid(),
                                ProjectApplication.getCurrentUser().getUserId() + "", et_new_psw.getText().toString()
                                );

                    } else {
                        return;
                    }
                }
            }
            // Reached only when no branch above returned, which means changePassword was called.
            notificationDialog.dismiss();
        });

        tv_cancel.setOnClickListener(view -> notificationDialog.dismiss());
        notificationDialog.show();
    }


    private void verifyPhone() {
        // Reuses the phone dialog layout and overrides its title and hint for verifying the
        // current number.
        final Dialog notificationDialog = new Dialog(getContext(), R.style.DialogTheme);
        notificationDialog.setContentView(R.layout.dia_modify_phone);
        TextView title = notificationDialog.findViewById(R.id.tv_title);
        title.setText("更换手机号");
        notificationDialog.findViewById(R.id.ll_modify_phone).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line1).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line2).setSelected(ProjectApplication.isInNightMode());
        TextView tv_cancel = (TextView) notificationDialog.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView) notificationDialog.findViewById(R.id.tv_enter);
        ImageView iv_clear = (ImageView) notificationDialog.findViewById(R.id.iv_clear);
        EditText et_phoneNum = (EditText) notificationDialog.findViewById(R.id.et_phoneNum);
        et_phoneNum.setHint("请输入当前绑定的手机号");

        tv_cancel.setOnClickListener(view1 -> {
            notificationDialog.dismiss();

        });


        tv_enter.setOnClickListener(view -> {
            // The entered text must equal the stored phone exactly, with no trimming. On a match
            // the dialog opens BindPhoneActivity and closes. Otherwise it toasts and stays open.
            if (TextUtils.equals(et_phoneNum.getText().toString(), ProjectApplication.getCurrentUser().getPhoneNum())) {
                IntentUtil.startIntent(getContext(), BindPhoneActivity.class);
                notificationDialog.dismiss();
            } else {
                ToastUtil.showCenterToast("手机号错误");
            }
        });


        iv_clear.setOnClickListener(view -> {
            et_phoneNum.setText("");
        });


        notificationDialog.show();
    }


    @OnClick({R.id.tv_bindphone, R.id.rl_nickname, R.id.rl_clear_cash, R.id.rl_text_size, R.id.rl_push_switch,
            R.id.rl_change_typeface, R.id.rl_version, R.id.rl_feed_back, R.id.rl_about_us, R.id.rl_my_style, R.id.rl_zhuxiao,
            R.id.rl_change_password, R.id.iv_back, R.id.btn_logout})
    public void onViewClicked(View view) {

        // ButterKnife delivers only the ids listed in @OnClick, and each case hands off to a
        // dialog, an activity or a task.
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout happens only on the confirm button. The cancel listener does nothing, so
                // the dialog just closes.
                new MyDialog().showConfirm(getActivity(), "是否退出陕西头条", "", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order matters here. The current user is cleared before switchLoginUser
                        // runs, so the repaint sees a logged-out state and hides the account rows.
                        // LogoutEvent tells other subscribers at the same moment.
                        ShareSDK.removeCookieOnAuthorize(true); // 清除cookie
                        ProjectApplication.setCurrentUser(null);
                        EventBus.getDefault().post(new LogoutEvent());
                        switchLoginUser();
                        SmcicUtil.cleanUserInfo(getActivity());
                        scrollView.fullScroll(View.FOCUS_UP);


                        // deviceBaseInfo runs on a plain background thread. Any exception is
                        // printed and swallowed, including the NullPointerException from
                        // requireNonNull if the fragment has already left its activity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    CNWestApi.deviceBaseInfo(Objects.requireNonNull(getActivity()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;

            case R.id.iv_back:

                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();

                break;

            case R.id.rl_about_us:
                IntentUtil.startIntent(getActivity(), AboutActivity.class);
                break;

            case R.id.rl_change_password:
                updatePassword();
                break;

            case R.id.rl_change_typeface:
                changeTypeface();
                break;

            case R.id.rl_clear_cash:
                // Runs the cache clear off the main thread. The label is refreshed when the task
                // finishes.
                ClearCacheTask clearCacheTask = new ClearCacheTask();
                clearCacheTask.execute();
                break;

            case R.id.rl_feed_back:
                IntentUtil.startIntent(getActivity(), FeedBackActivity.class);
                break;

            case R.id.rl_my_style:
                IntentUtil.startIntent(getActivity(), ChooseThemeActivity.class);
                break;

            case R.id.rl_nickname:
                updateNickName();
                break;

            case R.id.rl_push_switch:
                pushManage();
                break;

            case R.id.rl_text_size:
                startSetTypeface();
                break;

            case R.id.rl_version:
                // A null value, meaning no newer version is known, gives only a toast.
                if (mVersionBean == null) {
                    ToastUtil.showToast("已是最新版本");
                } else {
                    // The dialog gets the description, the download URL and the forced-update flag
                    // from the server response.
                    UpdateApkDialog updateApkDialog = new UpdateApkDialog(getActivity(), mVersionBean.getUptDescribe(),
                            mVersionBean.getUptUrl(), mVersionBean.isForeUpdate());
                    updateApkDialog.show();
                }
                break;

            case R.id.tv_night_icon:
                setNightModeView(!ProjectApplication.isInNightMode());
                ProjectApplication.setNightMode(!ProjectApplication.isInNightMode());
                LogUtil.d("click = " + ProjectApplication.isInNightMode());
                NightModeEvent nightModeEvent = new NightModeEvent();
                nightModeEvent.isNight = !ProjectApplication.isInNightMode();
                PreferencesUtil.setPreferences(getContext(), "NowSkinMode", !ProjectApplication.isInNightMode());
                ProjectApplication.getInstance().setIsnight(!ProjectApplication.isInNightMode());
                EventBus.getDefault().postSticky(nightModeEvent);
                break;

            case R.id.rl_zhuxiao:
                // Account cancellation is handled entirely by CancelUserActivity.
                IntentUtil.startIntent(getContext(), CancelUserActivity.class);
                break;

            case R.id.tv_bindphone:
                verifyPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Flips the stored push-switch first, then turns the push SDK matching the ROM off or on.
     * isOpenPush holds the old value, so true leads into the turn-off branch.
     */
    private void pushManage() {

        boolean isOpenPush = PreferencesUtil.getBooleanPreferences(getActivity(), "push-switch", true);
        PreferencesUtil.setPreferences(getActivity(), "push-switch", !isOpenPush);

        if (isOpenPush) {
            // The vivo client answers asynchronously, so the checkbox changes only inside the
            // callback. The early return keeps the generic checkbox update below from running for
            // vivo.
            if (RomUtil.isVivo()) {
                PushClient.getInstance(getActivity()).turnOffPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // State 0 is treated as success. Any other state only toasts failure and
                        // leaves the checkbox as it was.
                        if (state == 0) {
                            cb_push_switch.setChecked(false);
                            ToastUtil.showToast("推送服务已关闭");
                        } else {
                            ToastUtil.showToast("推送服务关闭失败");
                        }
                    }
                });
                return;
            }
            // On other ROMs the checkbox and toast update immediately, before the SDK call. A ROM
            // matching none of the checks changes only the preference and the checkbox.
            cb_push_switch.setChecked(false);
            ToastUtil.showToast("推送服务已关闭");
            if (RomUtil.isMiui()) {
                MiPushClient.pausePush(getActivity(), null);
            } else if (RomUtil.isEmui()) {
                HmsMessaging.getInstance(getActivity()).turnOffPush();
            } else if (RomUtil.isFlyme()) {
                PushManager.unRegister(getActivity(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
            } else if (RomUtil.isOppo()) {
                HeytapPushManager.pausePush();
            }
        } else {
            if (RomUtil.isVivo()) {
                PushClient.getInstance(getActivity()).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        if (state == 0) {
                            cb_push_switch.setChecked(true);
                            ToastUtil.showToast("推送服务已开启");
                        } else {
                            ToastUtil.showToast("推送服务开启失败");
                        }
                    }
                });
                return;
            }
            cb_push_switch.setChecked(true);
            ToastUtil.showToast("推送服务已开启");
            // On MIUI, push resumes only when shouldInit confirms the main process. If it returns
            // false, the chain falls through to the remaining ROM checks instead.
            if (RomUtil.isMiui() && shouldInit()) {
                MiPushClient.resumePush(getActivity(), null);
            } else if (RomUtil.isEmui()) {
                HmsMessaging.getInstance(getActivity()).turnOnPush();
            } else if (RomUtil.isFlyme()) {
                PushManager.register(getActivity(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
            } else if (RomUtil.isOppo()) {
                HeytapPushManager.resumePush();
            }
        }
    }

    /**
     * Posts a form with one field, "json", holding platform and current version code. The callback
     * compares the server's uptVersion with the installed version code.
     */
    public void checkUpdate() {

        final int currentVersionCode = UpdateUtil.getCurrentVersionCode();
        JsonHttpCallBack<ResultBean<UpdateBean>> callBack = new JsonHttpCallBack<ResultBean<UpdateBean>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<UpdateBean> data) {

                // The views are checked because the response can arrive after they are gone. An
                // unsuccessful result, or missing views, shows the server message as a toast
                // instead.
                if (data.isSuccess() && tv_new_version != null && tv_version != null) {
                    UpdateBean bean = data.getData();

                    // uptVersion arrives as a String and is parsed, so a non-numeric value throws
                    // NumberFormatException. For example, installed 120 and server "121" stores
                    // the bean and shows the new-version badge. Server "120" clears mVersionBean
                    // and shows the plain version text.
                    if (Integer.parseInt(bean.getUptVersion()) > currentVersionCode) {
                        mVersionBean = bean;
                        tv_new_version.setVisibility(View.VISIBLE);
                        tv_version.setVisibility(View.GONE);
                    } else {
                        mVersionBean = null;
                        tv_new_version.setVisibility(View.GONE);
                        tv_version.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(data.getMsg());
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<UpdateBean>>() {
                }.getType();
            }
        };

        HashMap<String, Object> map = new HashMap<>();

        JSONObject object = new JSONObject();
        try {
            // The key names are sent exactly as written. The version value is the integer code,
            // not the name shown in tv_version.
            object.put("planform", "android");
            object.put("version", currentVersionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", object.toString());
        HttpManager.getInstance().postAsyncByForm(CNWestUrl.GET_UPDATE_INFO, map, callBack);
    }

    /**
     * 判断当前进程是否为主进程
     */
    private boolean shouldInit() {
        // Returns true only if the running-process list contains this pid under the application's
        // main process name. It returns false when no entry matches.
        ActivityManager am = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getActivity().getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the text-size picker, not a typeface picker. Each of the four options maps to the
     * string stored under font-size, and an unmatched id falls back to "默认".
     */
    public void startSetTypeface() {
        final Dialog notificationDialog = new Dialog(getActivity(), R.style.DialogTheme);
        notificationDialog.setContentView(R.layout.dia_text_size);
        LinearLayout ll_text_size = (LinearLayout) notificationDialog.findViewById(R.id.ll_text_size);
        if (ProjectApplication.isInNightMode()) {
            // The dialog background is picked by night mode, and its dividers follow through
            // setSelected.
            ll_text_size.setBackgroundResource(R.drawable.shape_444_7);
        } else {
            ll_text_size.setBackgroundResource(R.drawable.shape_f8_7);
        }
        notificationDialog.findViewById(R.id.iv_line1).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line2).setSelected(ProjectApplication.isInNightMode());
        notificationDialog.findViewById(R.id.iv_line3).setSelected(ProjectApplication.isInNightMode());
        TextView tv_small = (TextView) notificationDialog.findViewById(R.id.tv_small);
        TextView tv_default = (TextView) notificationDialog.findViewById(R.id.tv_default);
        TextView tv_middle = (TextView) notificationDialog.findViewById(R.id.tv_middle);
        TextView tv_big = (TextView) notificationDialog.findViewById(R.id.tv_big);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = "默认";
                switch (view.getId()) {
                    case R.id.tv_small:
                        value = "小";
                        break;
                    case R.id.tv_default:
                        value = "默认";
                        break;
                    case R.id.tv_middle:
                        value = "中";
                        break;
                    case R.id.tv_big:
                        value = "大";
                        break;
                }

                // The value is saved, applied to NewsListUtil and shown in the row label.
                // TextSizeChangeEvent is then posted so other screens can re-render with the new
                // size.
                PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "font-size", value);
                ToastUtil.showToast(String.format("%s字号", value));
                NewsListUtil.switchNewsTitleTextSize(value);
                tv_text_size.setText(value);

                EventBus.getDefault().post(new TextSizeChangeEvent());

                notificationDialog.cancel();
            }
        };

        tv_small.setOnClickListener(onClickListener);
        tv_default.setOnClickListener(onClickListener);
        tv_middle.setOnClickListener(onClickListener);
        tv_big.setOnClickListener(onClickListener);
        notificationDialog.show();
    }

    /**
     * Offers two fonts. Picking the one whose name is already in tv_typeface only toasts.
     * Otherwise the dialog closes and the restart prompt appears. Nothing is saved until that
     * prompt is confirmed.
     */
    public void changeTypeface() {
        final Dialog notificationDialog = new Dialog(getActivity(), R.style.DialogTheme);
        notificationDialog.setContentView(R.layout.dia_text_change);
        TextView tv_syst = notificationDialog.findViewById(R.id.tv_syst);
        TextView tv_system = notificationDialog.findViewById(R.id.tv_system);
        LinearLayout ll_text_change = notificationDialog.findViewById(R.id.ll_text_change);
        if (ProjectApplication.isInNightMode()) {
            ll_text_change.setBackgroundResource(R.drawable.shape_444_7);
        } else {
            ll_text_change.setBackgroundResource(R.drawable.shape_f8_7);
        }
        notificationDialog.findViewById(R.id.iv_line).setSelected(ProjectApplication.isInNightMode());

        tv_syst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = "思源宋体";
                // The comparison uses the label text, which switchLoginUser fills from the
                // font-type preference.
                if (TextUtils.equals(tv_typeface.getText().toString(), value)) {
                    ToastUtil.showToast("当前字体使用中");
                } else {
                    notificationDialog.cancel();
                    showRestartApp(value);
                }
            }
        });

        tv_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = "系统默认";

                if (TextUtils.equals(tv_typeface.getText().toString(), value)) {
                    ToastUtil.showToast("当前字体使用中");
                } else {
                    notificationDialog.cancel();
                    showRestartApp(value);
                }
            }
        });
        notificationDialog.show();
    }

    /**
     * Only the positive button applies the choice. It updates the label, saves font-type and
     * restarts. Cancel leaves both the preference and the label unchanged.
     */
    private void showRestartApp(String value) {
        new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                .setMessage("字体设置成功,重启应用后生效,是否立即重启应用?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_typeface.setText(value);
                PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "font-type", value);
                restartApplication();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    public void restartApplication() {
        // Builds the package's own launch intent with CLEAR_TOP and starts it, then kills the
        // current process. The new process then starts fresh and reads the saved font-type.
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getActivity().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The MineFragmentContract.View callbacks are empty, so results from mineFragmentPresenter
     * have no effect on this screen.
     */
    @Override
    public void onSuccess(MineDataBean data) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void refreshStore() {

    }

    @Override
    public void updateStoreList(MemberAssetsBean bean) {

    }

    /**
     * Clears all Glide image caches through GlideCacheUtil off the main thread. The toast and the
     * size refresh run on the main thread after completion.
     */
    class ClearCacheTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            ToastUtil.showToast("缓存已清理");
            // The label is checked because the task can finish after the views have been unbound.
            // The size is re-read rather than assumed to be zero.
            if (tv_clear_cash != null) {
                tv_clear_cash.setText(GlideCacheUtil.getInstance().getCacheSize(getActivity()));
            }
        }
    }

}
