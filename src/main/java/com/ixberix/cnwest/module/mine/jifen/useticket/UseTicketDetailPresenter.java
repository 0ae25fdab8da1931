/*
 * Loads the detail of a points-exchange order and reports either the parsed order or an error
 * message to the UI it was built with. getDepartmentDetails first checks the signed-in user's
 * token. If the token is unusable, it asks SignUtils to refresh it and continues from a Handler
 * callback. With a usable token, or with no signed-in user, it signs the parameters with the
 * current time and sends the request through RetrofitTools.
 */
package com.ixberix.cnwest.module.mine.jifen.useticket;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.google.gson.JsonElement;

import java.util.Map;

import net.obvitra.common.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class UseTicketDetailPresenter extends BasePresenterCml<UseTicketDetailUi> {
    private boolean testSign = false;
    public UseTicketDetailPresenter(UseTicketDetailUi v) {
        super(v);
    }

    /**
     * 获取兑换订单详情，token 不可用时先刷新 token
     */
    public void getDepartmentDetails(final int orgId) {
        UserBean currentUser = ProjectApplication.getCurrentUser();
        if (currentUser != null && !currentUser.isCanToken()) {
            // new Handler() binds to the calling thread's Looper, so this method must be called
            // from a thread that has one. The refresh result is delivered on that thread.
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.arg1) {
                        case 0:
                            // Refresh succeeded: repeat the whole call so the token check runs
                            // again before the request is built.
                            getDepartmentDetails(orgId);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 119:
                            // 刷新token失败 取消token信息
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            // Assumes ui is a UseTicketDetailFragment; any other UseTicketDetailUi
                            // would fail this cast.
                            IntentUtil.startIntent(((UseTicketDetailFragment) ui).getContext(),
                                    LoginActivity.class);
                            break;
                    }
                }
            });
            // Stop here so no request goes out with the stale token; the Handler resumes the work.
            return;
        }
        final String base_url = "https://news.portal.example/";
        String url = "https://news.portal.example/api/mall/order/detail";
        Map<String, String> params = getParams();
        params.put("orderId", orgId + "");
        params.put("cnwestAppId", "1");
        String authorization ;
        String time = getSecondTime();
        // The full URL is signed, but the request below uses the base URL plus a relative path, so
        // both must name the same endpoint. The same time value goes into both the signature and
        // the service call.
        authorization = SignUtils.createLB1_LB2Authorization(url, params, time);
        transform(RetrofitTools.getInstance().getServiceWithBase(time, authorization, base_url)
                .getCommon("api/mall/order/detail", params)).subscribe(new DefaultSubscriber<JsonElement>() {

            @Override
            public void _onNext(JsonElement baseBean) {
                // The response element is turned back into text and mapped to
                // JiFenTicketDetailGood before it reaches the UI.
                JiFenTicketDetailGood jiFenTicketDetailGood = g.fromJson(baseBean.toString(), JiFenTicketDetailGood.class);
                ui.onJiFenDetails(jiFenTicketDetailGood);
            }

            @Override
            public void _onError(String message) {
                ui.fail(message);
            }

            @Override
            public void _onRefreshToken(String message) {
                //刷新token失败的逻辑
                ui.fail(message);
            }
        });
    }


}
