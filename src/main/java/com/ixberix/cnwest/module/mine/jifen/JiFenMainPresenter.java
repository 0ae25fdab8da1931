/*
 * Sends a signed request to the mall homeV2 endpoint with the category, page, points range and
 * sort, then parses the reply into JiFenMainListBean and passes it to the UI. getDepartmentDetails
 * and updateStore build the same request and differ only in the callback they call and in how they
 * treat a token-refresh error. getDepartmentDetails reacts to that error by logging the user out
 * and opening the login screen, while updateStore only reports it. One timestamp is computed per
 * request and given both to the signer and to the service call.
 */
package com.ixberix.cnwest.module.mine.jifen;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.JiFenMainListBean;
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

public class JiFenMainPresenter extends BasePresenterCml<JiFenMainUi> {



    public JiFenMainPresenter(JiFenMainUi ui) {
        super(ui);
    }
    private boolean testSign = false;
    /**
     * 请求数据
     * @param keyId
     * @param page
     */
    public void getDepartmentDetails(int keyId, final int page, String costInterVal, String costSort) {
        // Starts from the base presenter's parameter map; numbers are sent as decimal strings, so
        // keyId 5 becomes "5".
        Map<String, String> reqParams = getParams();
        reqParams.put("cateId", keyId + "");
        reqParams.put("page", page + "");

        reqParams.put("costIntegral", costInterVal);
        reqParams.put("sortType", costSort);
        reqParams.put("cnwestAppId", "1");
        // The same timestamp goes to the signature and to the service, so both describe the same
        // moment.
        String time = getSecondTime();
        // The signature covers the full URL and the current parameter map, so every parameter has
        // to be added before this line.
        String authenticate = SignUtils.createLB1_LB2Authorization("http://portal.example/api/mall/homeV2", reqParams, time);
        // The base URL plus the "api/mall/homeV2" path forms the same URL that was signed above.
        transform(RetrofitTools.getInstance().getServiceWithBase(time, authenticate, "http://portal.example/").getCommon("api/mall/homeV2", reqParams))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonObject) {
                        // Converts the reply to text and parses it as JiFenMainListBean before
                        // handing it to the screen.
                        JiFenMainListBean classBean = g.fromJson(jsonObject.toString(), JiFenMainListBean.class);
                        ui.onJiFenDetails(classBean);
                    }
                    @Override
                    public void _onError(String message) {
                        ui.fail(message);
                    }

                    @Override
                    public void _onRefreshToken(String errorMsg) {
                        // fail runs first, so the fragment can roll back its page, before the
                        // session is ended. The ShareSDK auth cookie and the current user are
                        // cleared, a LogoutEvent is posted, and LoginActivity is started from the
                        // application context.
                        ui.fail(errorMsg);
                        ShareSDK.removeCookieOnAuthorize(true);
                        ProjectApplication.setCurrentUser(null);
                        EventBus.getDefault().post(new LogoutEvent());
                        IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                    }
                });
    }

    /**
     * 请求更新数据
     * @param cateId
     * @param page
     * @param costInterVal 积分
     * @param costSort 排序
     */
    public void updateStore(int cateId, final int page, String costInterVal,  String costSort) {
        // Same parameters and signing as getDepartmentDetails; only the success callback and the
        // token handling differ.
        Map<String, String> reqParams = getParams();
        reqParams.put("cateId", cateId + "");
        reqParams.put("page", page + "");
        reqParams.put("costIntegral", costInterVal);
        reqParams.put("sortType", costSort);
        reqParams.put("cnwestAppId", "1");
        String time = getSecondTime();
        String authenticate = SignUtils.createLB1_LB2Authorization("http://portal.example/api/mall/homeV2", reqParams, time);
        transform(RetrofitTools.getInstance().getServiceWithBase(time, authenticate, "http://portal.example/").getCommon("api/mall/homeV2", reqParams))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonObject) {
                        JiFenMainListBean classBean = g.fromJson(jsonObject.toString(), JiFenMainListBean.class);
                        ui.updateStore(classBean);
                    }
                    @Override
                    public void _onError(String message) {
                        ui.fail(message);
                    }

                    @Override
                    public void _onRefreshToken(String errorMsg) {
                        // Unlike getDepartmentDetails, a token-refresh error here is only reported
                        // and does not log the user out.
                        ui.fail(errorMsg);
                    }
                });
    }
}
