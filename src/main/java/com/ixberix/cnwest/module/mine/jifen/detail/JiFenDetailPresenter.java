/*
 * Loads an integral-mall good's details and performs its purchase for a JiFenDetailUi, passing
 * each parsed result or error message back through ui. getDepartmentDetails sends plain parameters
 * through getCommon. getUserJiFen first checks the current user's token; if it is not usable, it
 * asks SignUtils to refresh it and retries through a Handler. Otherwise it posts a signed request
 * whose timestamp and authorization are built together. Both calls read the shared current user
 * from ProjectApplication, and both can clear it when the token must be renewed.
 */
package com.ixberix.cnwest.module.mine.jifen.detail;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.JiFenDetailGood;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.obvitra.common.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class JiFenDetailPresenter extends BasePresenterCml<JiFenDetailUi> {
    private boolean testSign = false;
    public JiFenDetailPresenter(JiFenDetailUi uiView) {
        super(uiView);
    }
    /**
     * Requests the details of one good and delivers them through ui.onJiFenDetails.
     */
    public void getDepartmentDetails(int id) {
        Map<String, String> params = getParams();
        // The same fixed app id is sent by both requests in this presenter.
        params.put("cnwestAppId", "1");
        // Sends the int as its decimal text; for example, 42 becomes "42".
        params.put("id", id + "");

        // userId is sent only when someone is logged in, so anonymous users can still load the
        // details.
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userId", ProjectApplication.getCurrentUser().getUserId() + "");
        }

        transform(RetrofitTools.getInstance().getServiceWithBase("http://api.portal.example/").getCommon("api/mall/goods/details", params)).subscribe
                (new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement element) {
                        // Turns the element back into a JSON string and parses it into
                        // JiFenDetailGood before handing it to the view.
                        JiFenDetailGood mData = g.fromJson(element.toString(), JiFenDetailGood.class);
                        ui.onJiFenDetails(mData);
                    }
                    @Override
                    public void _onError(String error) {
                        ui.fail(error);
                    }
                    @Override
                    public void _onRefreshToken(String message) {
                        // Order matters: show the message, drop ShareSDK's authorization cookies,
                        // clear the current user, broadcast LogoutEvent, then open LoginActivity
                        // from the application context.
                        ui.fail(message);
                        ShareSDK.removeCookieOnAuthorize(true);
                        ProjectApplication.setCurrentUser(null);
                        //注销事件
                        EventBus.getDefault().post(new LogoutEvent());
                        //跳转到登录页
                        IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                    }
                });
    }
    /**
     * Buys the good identified by goodId and reports the resulting ticket through ui.onGoodChange.
     */
    public void getUserJiFen(final String goodId) {
        UserBean cb = ProjectApplication.getCurrentUser();
        // A refresh happens only for a logged-in user whose token is flagged unusable. With no
        // user logged in, the check is skipped and the purchase is still sent.
        if (cb != null && (!cb.isCanToken()) ) {
            // The no-argument Handler attaches to the calling thread's Looper, so this method must
            // be called from a thread that has one, such as the main thread.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // msg.arg1 carries the outcome of the refresh. 0 re-enters this method, which
                    // passes the token check again. 1 shows the message in obj. Other values not
                    // listed are ignored.
                    switch (msg.arg1) {
                        case 0:
                            getUserJiFen(goodId);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        // Logs the user out. The context comes from casting ui to
                        // JiFenDetailFragment, so this branch requires ui to be that fragment.
                        case 119: //等于119 ：重新登陆，刷新token
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            //注销事件
                            EventBus.getDefault().post(new LogoutEvent());
                            //跳转到登录页
                            IntentUtil.startIntent(((JiFenDetailFragment)ui).getContext(), LoginActivity.class);
                            break;
                    }
                }

            };
            //刷新token的方法
            SignUtils.createRefreshToken(handler);
            // Stops here so the purchase waits for the refresh. The retry in case 0 sends it.
            return;
        }

        String url = "http://api.portal.example/api/mall/goods/buy";
        Map<String, String> map = getParams();
        map.put("cnwestAppId", "1");
        map.put("goodsUuid", goodId + "");
        // One timestamp is used both as a signing input and as a request argument, so both must
        // come from this single call.
        String date = getSecondTime();
        String token = SignUtils.createLB1_LB2Authorization(url, new HashMap<>(), date);

        // Passes the same date and token that were used for signing, together with the purchase
        // parameters.
        transform(RetrofitTools.getInstance().getServiceWithBase(date, token, "http://api.portal.example/").postCommon("api/mall/goods/buy", map)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement element) {
                JiFenTicketDetailGood mData = g.fromJson(element.toString(), JiFenTicketDetailGood.class);
                ui.onGoodChange(mData);
            }

            @Override
            public void _onError(String error) {
                ui.fail(error);
            }

            // Unlike the details call, a refresh-token response here only shows the message and
            // leaves the user logged in.
            @Override
            public void _onRefreshToken(String message) {
                ui.fail(message);
            }
        });
    }
}
