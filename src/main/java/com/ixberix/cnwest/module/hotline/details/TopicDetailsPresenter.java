/*
 * Sends the signed network requests for the topic detail screen and hands the results back through
 * TopicDetailsUi. Each request takes the base parameters from getParams, adds its own fields,
 * signs the target address, parameters and a seconds timestamp with SignUtils, and passes that
 * timestamp and signature to the Retrofit service. Before it sends, subscribe and unsubscribe
 * check whether the current user's token is still usable. If it is not, they refresh it through a
 * Handler and call themselves again on success. Any response that says the session has expired
 * reports the message, clears the stored third-party credential and the current user, posts a
 * LogoutEvent and opens the login screen.
 */
package com.ixberix.cnwest.module.hotline.details;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.TopicDetailsBean;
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

public class TopicDetailsPresenter extends BasePresenterCml<TopicDetailsUi> {
    public TopicDetailsPresenter(TopicDetailsUi ui) {
        super(ui);
    }


    /**
     * Requests one page of a topic's articles, always 10 per page, with keyid and page sent as
     * strings.
     */
    public void getTopicDetails(int keyId, int page) {
        final Map<String, String> map = getParams();
        map.put("keyid", keyId + "");
        map.put("page", page + "");
        map.put("size", "10");
        String time = getSecondTime();
        String href = "http://news-api.example/rexian/hotspot/articles/list";
        // The same time string goes into both the signature and the service, so the two stay
        // consistent.
        String auth = SignUtils.createLB1_LB2Authorization(href, map, time);
        transform(RetrofitTools.getInstance().getService(time,auth)
                .getCommon("rexian/hotspot/articles/list".trim(), map)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The whole reply is parsed into a TopicDetailsBean and passed on, and the screen
                // picks out its own type.
                ui.onTopicDetails(g.fromJson(jsonElement.toString(), TopicDetailsBean.class));
            }

            @Override
            public void _onError(String msg) {
                ui.fail(msg);
            }

            // Session expired: report the message, then clear the stored credentials, broadcast
            // logout and send the user to login.
            @Override
            public void _onRefreshToken(String msg) {
                ui.fail(msg);
                // 清除凭证,第三方使用的密码凭证
                ShareSDK.removeCookieOnAuthorize(true);
                ProjectApplication.setCurrentUser(null);
                EventBus.getDefault().post(new LogoutEvent());
                IntentUtil.startIntent(ProjectApplication.getInstance(),
                        LoginActivity.class, true);
            }
        });
    }

    /**
     * 订阅
     */
    public void subscribe(String type, int itemId) {
        UserBean currentUser = ProjectApplication.getCurrentUser();
        // 是否验证过token是否过期
        if (currentUser != null && !currentUser.isCanToken()) {
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // arg1 selects the outcome: 0 retries with the same arguments, which runs this
                    // check again; 1 only reports the message; 109 ends the session the same way
                    // _onRefreshToken does; any other value is ignored.
                    switch (msg.arg1) {
                        case 0:// 刷新token成功,重新请求
                            subscribe(type, itemId);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 109:// token过期要重新登录
                            ui.fail((String) msg.obj);
                            // 清除凭证，第三方使用的密码凭证
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            // 清除登录信息，进入登陆界面
                            IntentUtil.startIntent(ProjectApplication.getInstance(),
                                    LoginActivity.class, true);
                            break;
                    }
                }
            });
            return;
        }
        final Map<String, String> map = getParams();
        // The follow request carries the app id, the item type and the item id.
        map.put("appId", "YOUR_APP_ID");
        map.put("type", type);
        map.put("itemId", itemId + "");
        String time = getSecondTime();
        String href = "http://news-api.example/api/v2/user/subscribe";
        String auth = SignUtils.createLB1_LB2Authorization(href, getParams(), time);
        transform(RetrofitTools.getInstance().getService(time,auth)
                .postCommon("api/v2/user/subscribe".trim(), map)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The reply body is not read, so any response that reaches _onNext counts as a
                // successful follow.
                ui.onSubscribe();
            }

            @Override
            public void _onError(String msg) {
                ui.fail(msg);
            }

            @Override
            public void _onRefreshToken(String msg) {
                ui.fail(msg);
                // 清除凭证,第三方使用的密码凭证
                ShareSDK.removeCookieOnAuthorize(true);
                ProjectApplication.setCurrentUser(null);
                EventBus.getDefault().post(new LogoutEvent());
                IntentUtil.startIntent(ProjectApplication.getInstance(),
                        LoginActivity.class, true);
            }
        });
    }

    /**
     * 取消订阅
     */
    public void unSubscribe(String type, int itemId) {
        UserBean currentUser = ProjectApplication.getCurrentUser();
        // 是否验证过token是否过期
        if (currentUser != null && !currentUser.isCanToken()) {
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.arg1) {
                        case 0:// 刷新token成功,重新请求
                            unSubscribe(type, itemId);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 109:// token过期要重新登录
                            ui.fail((String) msg.obj);
                            // 清除凭证，第三方使用的密码凭证
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            // 清除登录信息，进入登陆界面
                            IntentUtil.startIntent(ProjectApplication.getInstance(),
                                    LoginActivity.class, true);
                            break;
                    }
                }
            });
            return;
        }
        final Map<String, String> map = getParams();
        map.put("appId", "YOUR_APP_ID");
        map.put("type", type);
        map.put("itemId", itemId + "");
        String time = getSecondTime();
        String href = "http://news-api.example/api/v2/user/unsubscribe";
        String auth = SignUtils.createLB1_LB2Authorization(href, getParams(), time);
        transform(RetrofitTools.getInstance().getService(time,auth)
                .postCommon("api/v2/user/unsubscribe".trim(), map)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The reply body is not read, so any response that reaches _onNext counts as a
                // successful unfollow.
                ui.onUnSubscribe();
            }

            @Override
            public void _onError(String msg) {
                ui.fail(msg);
            }

            @Override
            public void _onRefreshToken(String msg) {
                ui.fail(msg);
                // 清除凭证,第三方使用的密码凭证
                ShareSDK.removeCookieOnAuthorize(true);
                ProjectApplication.setCurrentUser(null);
                EventBus.getDefault().post(new LogoutEvent());
                IntentUtil.startIntent(ProjectApplication.getInstance(),
                        LoginActivity.class, true);
            }
        });
    }

}
