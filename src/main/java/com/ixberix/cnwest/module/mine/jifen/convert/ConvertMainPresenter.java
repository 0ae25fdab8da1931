/*
 * Issues the signed network requests for the order pages and reports back to the ConvertMainUi it
 * was built with. getDepartmentDetails posts state, page and a page size of 10 and passes the
 * parsed result to onJiFenDetails, while DeleteOrder posts an order id. Both route errors to fail,
 * and when the server asks for a token refresh they run SignUtils.createRefreshToken and act on
 * the message it returns: one code repeats the same request with the same arguments, one clears
 * the current user and posts a LogoutEvent, and one reports the message through fail.
 */
package com.ixberix.cnwest.module.mine.jifen.convert;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.ConvertListBean;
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

public class ConvertMainPresenter extends BasePresenterCml<ConvertMainUi> {
    private boolean testSign = false;

    public ConvertMainPresenter(ConvertMainUi ui) {
        super(ui);
    }

    /**
     * orgId is sent as "orderState", carrying the fragment's state code 0 to 3; pageSize 10
     * matches the threshold the fragment uses to decide whether more pages exist.
     */
    public void getDepartmentDetails(final int orgId, final int page) {
        Map<String, String> params = getParams();
        params.put("cnwestAppId", "1");
        params.put("orderState", orgId + "");
        params.put("page", page + "");
        params.put("pageSize", "10");

        String secondTime = getSecondTime();
        String url = "http://portal.example/api/mall/order/list";
        // The signature covers the full request URL and the same secondTime that is passed to the
        // service below, so base URL plus path must equal url.
        String authorization = SignUtils.createLB1_LB2POSTAuthorization(url, secondTime);

        transform(RetrofitTools.getInstance().getServiceWithBase(secondTime, authorization, "http://portal.example/").postCommon("api/mall/order/list", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement result) {
                        // The JSON result is converted to ConvertListBean before being handed to
                        // the view.
                        ui.onJiFenDetails(g.fromJson(result.toString(), ConvertListBean.class));

                    }

                    @Override
                    public void _onError(String error) {
                        ui.fail(error);

                    }

                    @Override
                    public void _onRefreshToken(String grantType) {
                        SignUtils.createRefreshToken(new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // arg1 values other than 119, 0 and 1 are ignored, leaving the
                                // view without a callback for this request.
                                switch (msg.arg1) {
                                    case 119:
                                    {
                                        // 置空用户信息并删除分享信息
                                        ui.fail((String) msg.obj);

                                        ShareSDK.removeCookieOnAuthorize(true);
                                        ProjectApplication.setCurrentUser(null);
                                        EventBus.getDefault().post(new LogoutEvent());

                                    }
                                    break;

                                    case 0: {
                                        // Retries with the captured state and page, so a load-more
                                        // keeps its page number.
                                        getDepartmentDetails(orgId, page);
                                    }

                                    break;
                                    case 1: {
                                        ui.fail((String) msg.obj);

                                    }

                                    break;
                                }

                            }
                        });
                    }

                });
    }

    public void DeleteOrder(final int orgId) {
        Map<String, String> params = getParams();
        params.put("cnwestAppId", "1");
        params.put("orderId", orgId + "");

        String secondTime = getSecondTime();
        String url = "http://portal.example/api/mall/order/delete";
        // Unlike the list request, this authorization uses the non-POST signer with an empty
        // parameter map, while the order id still travels in params.
        String authorization = SignUtils.createLB1_LB2Authorization(url, new HashMap<>(), secondTime);

        transform(RetrofitTools.getInstance().getServiceWithBase(secondTime, authorization, "http://portal.example/").postCommon("api/mall/order/delete", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement result) {

                    }

                    @Override
                    public void _onError(String error) {
                        ui.fail(error);

                    }

                    @Override
                    public void _onRefreshToken(String grantType) {
                        SignUtils.createRefreshToken(new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.arg1) {
                                    case 119:
                                    {
                                        // 置空用户信息，删除分享信息，跳转到登录界面
                                        ui.fail((String) msg.obj);

                                        ShareSDK.removeCookieOnAuthorize(true);
                                        ProjectApplication.setCurrentUser(null);
                                        EventBus.getDefault().post(new LogoutEvent());

                                        // This branch also opens LoginActivity, which casts ui to
                                        // ConvertMainPagerFragment to get a Context, so it holds
                                        // only when that fragment is the view.
                                        IntentUtil.startIntent(  ((ConvertMainPagerFragment)ui).getContext(), LoginActivity.class, true);

                                    }
                                    break;

                                    case 0: {
                                        // Repeats the delete for the same order id.
                                        DeleteOrder(orgId);
                                    }

                                    break;
                                    case 1: {
                                        ui.fail((String) msg.obj);

                                    }

                                    break;
                                }

                            }
                        });
                    }

                });
    }
}
