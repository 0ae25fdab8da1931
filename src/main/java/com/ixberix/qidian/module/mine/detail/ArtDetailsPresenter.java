/*
 * Fetches one page of a media account's homepage sections and follows or unfollows an account,
 * reporting each result to an ArtDetailsUi. Page requests carry device and version parameters,
 * plus a timestamp and a signature built over the endpoint and those parameters. The JSON reply is
 * parsed and passed on with a flag saying whether it is a later page. Follow actions go through
 * the SubData use case and are recorded with SmcicUtil before the UI is notified. A token failure
 * on the page request logs the user out and opens the login screen.
 */
package com.ixberix.qidian.module.mine.detail;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.usecase.SubData;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.gson.JsonElement;

import java.util.Map;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ArtDetailsPresenter extends BasePresenterCml<ArtDetailsUi> {
    private boolean testSign = false;

    public ArtDetailsPresenter(ArtDetailsUi ui) {
        super(ui);
    }

    public void getDepartmentDetails(int mpAccountId, final int page) {
        // Starts from the base presenter's common parameters and adds paging with a fixed size of
        // 10 per page.
        Map<String, String> params = getParams();
        params.put("mpAccountId", mpAccountId + "");
        params.put("page", page + "");
        params.put("size", 10 + "");
        params.put("cnwestAppId", 3 + "");
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        params.put("imeiId", ProjectApplication.getInstance().getUUid());
        // The same timestamp goes into the signature and into getServiceWithBase, so both must
        // come from this single call.
        String timestamp = getSecondTime();
        // The signature covers the full endpoint and every parameter put above, so a parameter
        // added after this line would not be part of it.
        String sign = SignUtils.createLB1_LB2Authorization("https://gateway.api.example/api/qidianmp/homePage/visitor",
                params, timestamp);

        transform(RetrofitTools.getInstance().getServiceWithBase(timestamp, sign,
                "https://gateway.api.example/")
                .getCommon("api/qidianmp/homePage/visitor", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        // page != 1 becomes the isLoadMore flag, so the fragment replaces its list
                        // on the first page and appends on later ones.
                        ui.onDepartmentDetails(g.fromJson(jsonElement.toString(), DepartmentDetailsBean.class), page != 1);
                    }

                    @Override
                    public void _onError(String msg) {
                        ui.fail(msg);
                    }

                    @Override
                    public void _onRefreshToken(String msg) {
                        // Reports the error, then clears the ShareSDK authorization cookie and the
                        // current user. It posts a LogoutEvent so other screens can refresh, and
                        // starts LoginActivity from the application context.
                        ui.fail(msg);
                /*退出登录*/
                        ShareSDK.removeCookieOnAuthorize(true);
                        ProjectApplication.setCurrentUser(null);
                /*退出登录后刷新我的页面*/
                        EventBus.getDefault().post(new LogoutEvent());

                        IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                    }
                });
    }


    public void subscribe(final String openId, final String name) {
        // Repeats the fragment's login check; a guest gets the toast and no request is sent.
        if (ProjectApplication.getCurrentUser() != null) {
            SubData subData = new SubData();
            UseCaseHandler.getInstance().execute(subData, new SubData.RequestValues(openId, "subscribe"), new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                @Override
                public void onSuccess(SubData.ResponseValue response) {
                    // The follow is recorded as true only after the server accepts it; a failed
                    // attempt is recorded as false.
                    SmcicUtil.follow(openId, name, true);
                    ui.onSubscribe();
                }

                @Override
                public void onError() {
                    SmcicUtil.follow(openId, name, false);
                    ToastUtil.showToast("关注失败");
                }
            });
        } else {
            ToastUtil.showToast("登录账号,体验更多功能");
        }
    }

    public void unSubscribe(final String openId, final String name) {
        if (ProjectApplication.getCurrentUser() != null) {
            SubData subData = new SubData();
            UseCaseHandler.getInstance().execute(subData, new SubData.RequestValues(openId, "unsubscribe"), new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                @Override
                public void onSuccess(SubData.ResponseValue response) {
                    // An unfollow is recorded as false whether it succeeds or fails. Only success
                    // reaches onUnSubscribe, so the row keeps its state on error.
                    SmcicUtil.follow(openId, name, false);
                    ui.onUnSubscribe();
                }

                @Override
                public void onError() {
                    SmcicUtil.follow(openId, name, false);
                    ToastUtil.showToast("关注失败");
                }
            });
        } else {
            ToastUtil.showToast("登录账号,体验更多功能");
        }
    }
}
