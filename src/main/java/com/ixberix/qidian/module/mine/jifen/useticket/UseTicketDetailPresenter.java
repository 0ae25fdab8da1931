/*
 * Loads one mall order's detail for the ticket detail screen and hands it to the UI.
 * getDepartmentDetails first makes sure the current user's token can be used, refreshing it and
 * retrying when needed. It then signs the request parameters with a fresh timestamp and sends them
 * to the order detail endpoint. The reply is mapped into a JiFenTicketDetailGood for
 * ui.onJiFenDetails, or an error text is passed to ui.fail.
 */
package com.ixberix.qidian.module.mine.jifen.useticket;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.JiFenTicketDetailGood;
import com.ixberix.qidian.bean.UserBean;
import com.ixberix.qidian.eventbus.LogoutEvent;
import com.ixberix.qidian.httpcommon.base.BasePresenterCml;
import com.ixberix.qidian.httpcommon.base.DefaultSubscriber;
import com.ixberix.qidian.httpcommon.http.RetrofitTools;
import com.ixberix.qidian.httpcommon.http.SignUtils;
import com.ixberix.qidian.module.mine.usercenter.LoginActivity;
import com.google.gson.JsonElement;

import java.util.Map;

import net.obvitra.common.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换券详情
 */
public class UseTicketDetailPresenter extends BasePresenterCml<UseTicketDetailUi> {
    private boolean testSign = false;

    public UseTicketDetailPresenter(UseTicketDetailUi ui) {
        super(ui);
    }

    /**
     * When a logged-in user's token cannot be used, nothing is requested yet; a token refresh runs
     * instead, and its handler reacts by msg.arg1. A value of 0 calls this method again with the
     * same orderId, 1 reports msg.obj as the error, 119 logs out, and any other value does
     * nothing. With no current user, the request goes out directly.
     */
    public void getDepartmentDetails(int orderId) {
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null && !user.isCanToken()) {
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.arg1) {
                        case 0:
                            getDepartmentDetails(orderId);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 119:
                            // refresh rejected: log the user out and open the login screen
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            // The cast requires ui to be a UseTicketDetailFragment; any other
                            // UseTicketDetailUi would throw ClassCastException here.
                            IntentUtil.startIntent(((UseTicketDetailFragment) ui).getContext(), LoginActivity.class);
                            break;
                    }
                }
            });
            return;
        }
        String url = "https://gateway.app.example/api/mall/order/detail";
        Map<String, String> m = getParams();
        m.put("orderId", orderId + "");
        m.put("cnwestAppId", 3 + "");
        m.put("deviceInfo", ProjectApplication.getDeviceInfo());
        m.put("version", ProjectApplication.getVersion());
        m.put("imeiId", ProjectApplication.getInstance().getUUid());
        // One timestamp feeds both the signature and the service built below, so the two cannot
        // disagree. The signature covers the full url and every entry put in m before this line,
        // so any new parameter must be added above it.
        String newTime = getSecondTime();
        String authorization = SignUtils.createLB1_LB2Authorization(url, m, newTime);
        transform(RetrofitTools.getInstance().getServiceWithBase(newTime, authorization, "https://gateway.app.example/").getCommon("api/mall/order/detail", m))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonObject) {
                        JiFenTicketDetailGood data = g.fromJson(jsonObject.toString(), JiFenTicketDetailGood.class);
                        ui.onJiFenDetails(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        ui.fail(msg);
                    }

                    @Override
                    public void _onRefreshToken(String msg) {
                        ui.fail(msg);
                    }
                });
    }
}
