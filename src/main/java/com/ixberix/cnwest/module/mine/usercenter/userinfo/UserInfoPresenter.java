/*
 * Sends nickname and password updates for an account to one shared endpoint and mirrors each
 * success into the locally saved current user. Both requests build their parameters through
 * userParams and authenticate with token(), read at call time. On success the cached UserBean is
 * updated, saved with setCurrentUser, and ui.showUserInfo is called so the screen redraws from it.
 * The second constructor lets SettingFragment use the same presenter through an anonymous
 * UserInfoUi and binds the presenter to the fragment.
 */
package com.ixberix.cnwest.module.mine.usercenter.userinfo;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.module.mine.setting.SettingFragment;
import com.google.gson.JsonElement;

import java.util.Map;

import net.obvitra.common.util.Md5Util;
import net.obvitra.common.util.ToastUtil;

/**
 * 修改昵称、修改密码。成功后更新本地保存的当前用户，再让页面重新显示资料。
 */
public class UserInfoPresenter extends BasePresenterCml<UserInfoUi> {

    /**
     * 修改用户资料接口（昵称、密码）
     */
    public static final String UPDATE_INFO = "api/v2/user/updateInfo";

    public UserInfoPresenter(UserInfoUi ui) {
        super(ui);
    }

    /**
     * 设置页用：结果交给 SettingFragment.showUserInfo，失败时提示
     */
    public UserInfoPresenter(final SettingFragment fragment) {
        // Success is forwarded to the fragment; errors show a toast here, with a fixed fallback
        // text only when msg is null.
        super(new UserInfoUi() {
            @Override
            public void showUserInfo() {
                fragment.showUserInfo();
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showToast(msg == null ? "修改失败" : msg);
            }
        });
        // The fragment receives this presenter as soon as the presenter is constructed.
        fragment.bindPresenter(this);
    }

    private Map<String, String> userParams(String uid, String userId) {
        Map<String, String> params = getParams();
        // Null ids are sent as empty strings.
        params.put("uid", uid == null ? "" : uid);
        params.put("userId", userId == null ? "" : userId);
        return params;
    }

    private String token() {
        UserBean user = ProjectApplication.getCurrentUser();
        // Read from the current user for each request, so a request made with nobody logged in
        // goes out with an empty token.
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public void changeNickName(String uid, String userId, final String nickName) {
        Map<String, String> params = userParams(uid, userId);
        params.put("nickName", nickName);
        transform(RetrofitTools.getInstance().getService(token()).postCommon(UPDATE_INFO, params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement data) {
                        UserBean user = ProjectApplication.getCurrentUser();
                        // If nobody is logged in when the response arrives, only the toast and the
                        // redraw happen.
                        if (user != null) {
                            user.setNickName(nickName);
                            ProjectApplication.setCurrentUser(user);
                        }
                        ToastUtil.showToast("昵称已修改");
                        ui.showUserInfo();
                    }

                    @Override
                    public void _onError(String msg) {
                        ui.fail(msg);
                    }
                });
    }

    /**
     * @param newPassword 新密码明文，发送和保存的都是其 md5
     */
    public void changePassword(String uid, String userId, String newPassword) {
        // Hashed once here, so the server and the cached UserBean hold the same md5 string and the
        // plain text is neither sent nor stored.
        final String password = Md5Util.md5(newPassword);
        Map<String, String> params = userParams(uid, userId);
        params.put("password", password);
        transform(RetrofitTools.getInstance().getService(token()).postCommon(UPDATE_INFO, params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement data) {
                        UserBean user = ProjectApplication.getCurrentUser();
                        if (user != null) {
                            // Updated only when a current user exists, as with the nickname.
                            user.setPassWord(password);
                            ProjectApplication.setCurrentUser(user);
                        }
                        ToastUtil.showToast("密码已修改");
                        ui.showUserInfo();
                    }

                    @Override
                    public void _onError(String msg) {
                        ui.fail(msg);
                    }
                });
    }
}
