/*
 * Sends the requests behind the department details screen, paging an organization's list and
 * following or unfollowing an item, and reports each result to a DepartmentDetailsUi. Each request
 * takes its base params from getParams, signs them with SignUtils using a timestamp from
 * getSecondTime, sends them through RetrofitTools, passes the call through transform and maps the
 * outcome to a ui callback. A token-refresh answer logs the user out: the ShareSDK authorize
 * cookie is removed, the current user is cleared, a LogoutEvent is posted and LoginActivity opens.
 * subscribe and unSubscribe first check whether the user's token can be used and, if not, refresh
 * it and retry themselves.
 */
package com.ixberix.cnwest.module.hotline.details;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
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

public class DepartmentDetailsPresenter extends BasePresenterCml<DepartmentDetailsUi>{

    private boolean testSign = false;

    public DepartmentDetailsPresenter(DepartmentDetailsUi ui) {
        super(ui);
    }


    /**
     * @param id 部门id
     * @param page 页数
     */
    public void getDepartmentDetails(int id ,int page) {
        // Page size is fixed at 10, which sets how many rows each bottom reach in the fragment
        // adds.
        Map<String, String> params = getParams();
        params.put("orgId",""+id);
        params.put("page",page+"");
        params.put("size", "10");
        // The same timestamp goes into the signature and into getService, so both describe one
        // request.
        String lB2Date =getSecondTime();
        String lB2Authorization = SignUtils.createLB1_LB2Authorization("http://toutiao.news.example/rexian/orginfo/list", params, lB2Date);
        transform(RetrofitTools.getInstance().getService(lB2Date, lB2Authorization).getCommon("rexian/orginfo/list", params)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The raw JSON text is parsed into DepartmentDetailsBean and handed to the UI
                // unchanged.
                ui.onDepartmentDetails(g.fromJson(jsonElement.toString() , DepartmentDetailsBean.class));
            }

            @Override
            public void _onError(String error) {
                ui.fail(error);
            }

            // The UI gets the error before the session is torn down and the login screen is
            // started.
            @Override
            public void _onRefreshToken(String error) {
                ui.fail(error);
                ShareSDK.removeCookieOnAuthorize(true);
                ProjectApplication.setCurrentUser(null);
                EventBus.getDefault().post(new LogoutEvent());
                IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
            }
        });
    }


    public void subscribe(String type,int id) {


        String lB2Date =getSecondTime();
        UserBean user = ProjectApplication.getCurrentUser();
        // A null user skips the refresh and sends the request directly. Returning after starting
        // the refresh keeps the request from going out before the token is refreshed.
        if (user != null && !user.isCanToken()) {
            // refresh the token first, then retry
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // arg1 0 retries the whole call, which checks the token again; 1 reports the
                    // error; 109 logs the user out. Any other value is ignored.
                    switch (msg.arg1) {
                        case 0:
                            subscribe(type,id);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 109:
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                            break;
                    }

                }
            };
            SignUtils.createRefreshToken(handler);
            return;
        }

        Map<String, String> params = getParams();
        params.put("appId","YOUR_APP_ID");
        // type and itemId name what to follow; the fragment always passes "org" with the row's
        // oid.
        params.put("type",type);
        params.put("itemId",""+id);
        String lB2Authorization = SignUtils.createLB1_LB2Authorization("http://toutiao.news.example/api/v2/user/subscribe", getParams(), lB2Date);
        transform(RetrofitTools.getInstance().getService(lB2Date, lB2Authorization).postCommon("api/v2/user/subscribe", params)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The response body is not read; any successful reply counts as a follow.
                ui.onSubscribe();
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
                IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
            }
        });
    }

    public void unSubscribe(String type,int id) {

        UserBean user = ProjectApplication.getCurrentUser();
        // Same token check and retry as in subscribe.
        if (user != null && !user.isCanToken()) {
            // refresh the token first, then retry
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.arg1) {
                        case 0:
                            unSubscribe(type,id);
                            break;
                        case 1:
                            ui.fail((String) msg.obj);
                            break;
                        case 109:
                            ui.fail((String) msg.obj);
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                            break;
                    }

                }
            };
            SignUtils.createRefreshToken(handler);
            return;
        }

        Map<String, String> params = getParams();
        params.put("appId","YOUR_APP_ID");
        params.put("type",type);
        params.put("itemId",""+id);
        // Taken after the token check, so the timestamp matches the moment the request is signed.
        String lB2Date =getSecondTime();
        String lB2Authorization = SignUtils.createLB1_LB2Authorization("http://toutiao.news.example/api/v2/user/unsubscribe", getParams(), lB2Date);
        transform(RetrofitTools.getInstance().getService(lB2Date, lB2Authorization).postCommon("api/v2/user/unsubscribe", params)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // As with subscribe, only success is signalled and the UI flips the row itself.
                ui.onUnSubscribe();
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
                IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
            }
        });
    }

}
