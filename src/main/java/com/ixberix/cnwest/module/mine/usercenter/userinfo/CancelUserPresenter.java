/*
 * Sends the account-cancel request for the current user and, on success, logs out locally before
 * telling the page. The ids and token are taken from ProjectApplication.getCurrentUser at call
 * time, not from the page.
 */
package com.ixberix.cnwest.module.mine.usercenter.userinfo;

import com.google.gson.JsonElement;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.API;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 注销当前账号。成功后清除本地登录状态并发出 LogoutEvent。
 */
public class CancelUserPresenter extends BasePresenterCml<CancelUserUi> {

    public CancelUserPresenter(CancelUserUi ui) {
        super(ui);
    }

    public void cancelUser() {
        UserBean user = ProjectApplication.getCurrentUser();
        // Reported through fail, so the page re-enables its submit button just as on a network
        // error.
        if (user == null) {
            ui.fail("请先登录");
            return;
        }
        Map<String, String> params = getParams();
        // A null id or token is sent as an empty string rather than left out.
        params.put("userId", user.getUserId() == null ? "" : user.getUserId());
        params.put("uid", user.getUid() == null ? "" : user.getUid());
        String token = user.getToken() == null ? "" : user.getToken();
        transform(RetrofitTools.getInstance().getService(token).postCommon(API.ACCOUNTUNSET, params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement data) {
                        // Local state is cleared and LogoutEvent posted before onCancelSuccess
                        // finishes the page, so subscribers see the logged-out state first.
                        ProjectApplication.setCurrentUser(null);
                        EventBus.getDefault().post(new LogoutEvent());
                        ui.onCancelSuccess();
                    }

                    @Override
                    public void _onError(String msg) {
                        ui.fail(msg);
                    }
                });
    }
}
