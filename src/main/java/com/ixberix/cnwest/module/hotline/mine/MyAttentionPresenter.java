/*
 * Fetches the current user's followed topics and departments from api/v2/user/subscribe/listRx and
 * hands the parsed MyAttentionBean to a MyAttentionUi. As in HotIssuePresenter, a logged-in user
 * whose isCanToken() returns false first goes through SignUtils.createRefreshToken. That Handler's
 * reply retries, reports the error, or logs the user out. The request carries appId and is signed
 * with one timestamp, and a token-refresh response clears the session. Both logout paths cast ui
 * to MyAttentionActivity to start LoginActivity, so the ui passed in must be that activity.
 */
package com.ixberix.cnwest.module.hotline.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.MyAttentionBean;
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

public class MyAttentionPresenter extends BasePresenterCml<MyAttentionUi> {
    public MyAttentionPresenter(MyAttentionUi ui) {
        super(ui);
    }

    public void getMyAttention() {
        UserBean userBean = ProjectApplication.getCurrentUser();
        if (null != userBean && !userBean.isCanToken()) {
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 0 calls getMyAttention again, which checks isCanToken once more; 1 reports
                    // msg.obj; 109 reports msg.obj and ends the session.
                    switch (msg.arg1) {
                        case 0: {
                            getMyAttention();
                            break;
                        }
                        case 1: {
                            ui.fail((String) msg.obj);
                            break;
                        }
                        case 109: {
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            // Here LoginActivity is started from the activity itself rather than
                            // from the application instance that HotIssuePresenter uses.
                            IntentUtil.startIntent((MyAttentionActivity) ui,LoginActivity.class);
                            break;
                        }
                    }
                }
            });
            // The request below only runs from the repeated call made in case 0.
            return;
        }
        Map<String, String> map = getParams();
        // appId is the only entry added to the getParams map, and that same map is both signed and
        // sent.
        map.put("appId", "YOUR_APP_ID");
        String timeType = getSecondTime();
        String sign = SignUtils.createLB1_LB2Authorization("http://api.example/api/v2/user/subscribe/listRx", map, timeType);
        transform(RetrofitTools.getInstance().getService(timeType, sign).getCommon("api/v2/user/subscribe/listRx", map)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The whole response is parsed into one MyAttentionBean; onMyAttention then reads
                // its getRxKwList and getOrgList parts.
                ui.onMyAttention(g.fromJson(jsonElement.toString(), MyAttentionBean.class));
            }

            @Override
            public void _onError(String error) {
                ui.fail(error);
            }

            @Override
            public void _onRefreshToken(String error) {
                ui.fail(error);
                ShareSDK.removeCookieOnAuthorize(true);
                ProjectApplication.setCurrentUser(null);
                EventBus.getDefault().post(new LogoutEvent());
                // This path builds the Intent directly from the same cast activity before starting
                // it.
                IntentUtil.startIntent((MyAttentionActivity) ui, new Intent(((MyAttentionActivity) ui), LoginActivity.class));
            }
        });
    }
}
