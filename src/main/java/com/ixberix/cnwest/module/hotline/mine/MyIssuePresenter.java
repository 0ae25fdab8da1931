/*
 * Sends signed requests for the user's list pages and for subscribe and unsubscribe, and reports
 * results to MyIssueUi. Each request method first checks the current user. With no user, or a
 * usable token, it sends the request at once; otherwise it asks SignUtils to refresh the token
 * and, on code 0, calls itself again with the same arguments. A forced logout, either from
 * _onRefreshToken or from code 109, reports the message, clears the ShareSDK authorize cookie and
 * the current user, posts LogoutEvent and opens the login screen. Several of these paths cast ui
 * to MyIssueActivity, so this presenter expects that activity as its UI.
 */
package com.ixberix.cnwest.module.hotline.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.MyIssueBean;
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

public class MyIssuePresenter extends BasePresenterCml<MyIssueUi> {
    public MyIssuePresenter(final MyIssueUi mUi) {
        super(mUi);
    }

    /**
     * page is one-based and the page size is fixed at 10. loadMore is passed back unchanged so the
     * UI knows whether to replace the rows or append to them.
     */
    public void getMyIssue(final int page, final boolean loadMore) {
        UserBean user = ProjectApplication.getCurrentUser();
        // A null user also takes the direct path, so a request without a signed-in user is still
        // sent.
        if (user == null || user.isCanToken()) {
            Map<String, String> params = this.getParams();
            params.put("page", "" + page);
            params.put("size", "10");
            // The same nonce goes into both the signature and the service call, so they have to
            // come from one value.
            String nonce = getSecondTime();
            // The signature is built over the full URL and the same params map that is sent with
            // the request.
            String authorization = SignUtils.createLB1_LB2Authorization("http://news.example/rexian/owner/comments/list", params, nonce);
            this.transform(RetrofitTools.getInstance().getService(nonce, authorization).getCommon("rexian/owner/comments/list", params)).subscribe(new DefaultSubscriber<JsonElement>() {
                @Override
                public void _onNext(final JsonElement element) {
                    // The response element is turned back into a string and parsed into
                    // MyIssueBean before it reaches the UI.
                    ui.onMyIssue(g.fromJson(element.toString(), MyIssueBean.class), loadMore);
                }

                @Override
                public void _onError(final String msg) {
                    ui.fail(msg);
                }

                @Override
                public void _onRefreshToken(final String msg) {
                    // Reports the failure first, then logs out. The login screen is started with
                    // the UI as context, so this cast needs ui to be MyIssueActivity.
                    ui.fail(msg);
                    ShareSDK.removeCookieOnAuthorize(true);
                    ProjectApplication.setCurrentUser(null);
                    EventBus.getDefault().post(new LogoutEvent());
                    IntentUtil.startIntent((MyIssueActivity) ui, new Intent((MyIssueActivity) ui, LoginActivity.class));
                }
            });
        } else {
            // Token expired: refresh it first (0 = refreshed, 1 = error, 109 = token invalid)
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);
                    switch (msg.arg1) {
                        case 0:
                            // The token has been refreshed, so the same page is requested again
                            // with the same loadMore flag.
                            getMyIssue(page, loadMore);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 109: {
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            IntentUtil.startIntent((MyIssueActivity) ui, LoginActivity.class);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Subscribes the user to an item, identified by its type and id. Unlike the other methods, the
     * nonce is taken before the user check.
     */
    public void subscribe(final String type, final int id) {
        String nonce = getSecondTime();
        UserBean user = ProjectApplication.getCurrentUser();
        if (user == null || user.isCanToken()) {
            Map<String, String> params = this.getParams();
            params.put("appId", "YOUR_APP_ID");
            params.put("type", type);
            params.put("itemId", id + "");
            String authorization = SignUtils.createLB1_LB2Authorization("http://news.example/api/v2/user/subscribe", this.getParams(), nonce);
            this.transform(RetrofitTools.getInstance().getService(nonce, authorization).postCommon("api/v2/user/subscribe", params)).subscribe(new DefaultSubscriber<JsonElement>() {
                @Override
                public void _onNext(final JsonElement element) {
                    // Any successful response counts as subscribed, and the body is not read.
                    ui.onSubscribe();
                }

                @Override
                public void _onError(final String msg) {
                    ui.fail(msg);
                }

                @Override
                public void _onRefreshToken(final String msg) {
                    ui.fail(msg);
                    ShareSDK.removeCookieOnAuthorize(true);
                    ProjectApplication.setCurrentUser(null);
                    EventBus.getDefault().post(new LogoutEvent());
                    // Logs out the same way as the list request, but opens the login screen from
                    // the application instance instead of the activity.
                    IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                }
            });
        } else {
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);
                    switch (msg.arg1) {
                        case 0:
                            // Retries the same subscription after a successful token refresh.
                            subscribe(type, id);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 109: {
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            IntentUtil.startIntent((MyIssueActivity) ui, LoginActivity.class);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Works like subscribe but calls the unsubscribe endpoint and reports success through
     * onUnSubscribe.
     */
    public void unSubscribe(final String type, final int id) {
        UserBean user = ProjectApplication.getCurrentUser();
        if (user == null || user.isCanToken()) {
            Map<String, String> params = this.getParams();
            params.put("appId", "YOUR_APP_ID");
            params.put("type", type);
            params.put("itemId", id + "");
            String nonce = getSecondTime();
            String authorization = SignUtils.createLB1_LB2Authorization("http://news.example/api/v2/user/unsubscribe", this.getParams(), nonce);
            this.transform(RetrofitTools.getInstance().getService(nonce, authorization).postCommon("api/v2/user/unsubscribe", params)).subscribe(new DefaultSubscriber<JsonElement>() {
                @Override
                public void _onNext(final JsonElement element) {
                    ui.onUnSubscribe();
                }

                @Override
                public void _onError(final String msg) {
                    ui.fail(msg);
                }

                @Override
                public void _onRefreshToken(final String msg) {
                    ui.fail(msg);
                    ShareSDK.removeCookieOnAuthorize(true);
                    ProjectApplication.setCurrentUser(null);
                    EventBus.getDefault().post(new LogoutEvent());
                    // Opens the login screen from the application instance, as subscribe does.
                    IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                }
            });
        } else {
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);
                    switch (msg.arg1) {
                        case 0:
                            // Retries the same unsubscription after a successful token refresh.
                            unSubscribe(type, id);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 109: {
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            IntentUtil.startIntent((MyIssueActivity) ui, LoginActivity.class);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }
}
