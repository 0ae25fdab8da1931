/*
 * Presenter for the art detail screen. It fetches a paged list of an account's news through a
 * signed gateway request and hands the parsed bean to the ArtDetailsUi. It also subscribes or
 * unsubscribes the current user to a channel through the SubData use case, logging each attempt
 * with SmcicUtil. Requests start from the base class's getParams map, and the gateway observable
 * goes through the base transform before it is subscribed. A token-refresh failure clears the
 * logged-in user, posts LogoutEvent and opens LoginActivity.
 */
package com.ixberix.qidian.module.mine.myart;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.qidian.module.mine.detail.ArtDetailsUi;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.usecase.SubData;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.gson.JsonElement;

import java.util.Map;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MyArtDetailsPresenter extends BasePresenterCml<ArtDetailsUi> {
    private boolean testSign = false;
    public MyArtDetailsPresenter(ArtDetailsUi ui) {
        super(ui);
    }

    /**
     * 起点详情列表数据接口
     *
     * @param id
     * @param newstype
     * @param status
     * @param page
     */
    public void getDepartmentDetails(int id, int newstype, int status, int page) {
        // Starts from the base parameter map and adds paging and filters. size is fixed at 10, so
        // page 2 asks for items 11 to 20.
        Map<String, String> params = getParams();
        params.put("mpAccountId",   id+"");
        params.put("page", page + "");
        params.put("newsType", newstype + "");
        params.put("newsState", status + "");
        params.put("size",  "10");
        params.put("cnwestAppId", "3");
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());
        String host = "https://gateway.newsapp.example/";
        String panDuan = "api/qidianmp/homePage/manager";
        String time = getSecondTime();//客户端自己产生的时间戳
        // The signature covers the full URL (host plus path), the parameters and the timestamp.
        // The same time value goes to getServiceWithBase, so the signed and the sent timestamps
        // agree.
        String authorization = SignUtils.createLB1_LB2Authorization(host +
                panDuan, params, time);
        LogUtil.d("newsState = "+status);

        transform(RetrofitTools.getInstance().getServiceWithBase(time, authorization,
                host)
                .getCommon(panDuan, params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        // g is the base class's Gson, which turns the raw JSON into
                        // DepartmentDetailsBean for the UI.
                        DepartmentDetailsBean bean = g.fromJson(jsonElement.toString(), DepartmentDetailsBean.class);
                        ui.onDepartmentDetails(bean);
                    }

                    @Override
                    public void _onError(String error) {
                        ui.fail(error);
                    }

                    // Token refresh failed: after reporting the error, the cookies and the current
                    // user are cleared, LogoutEvent tells other screens, and LoginActivity is
                    // opened.
                    @Override
                    public void _onRefreshToken(String error) {
                        ui.fail(error);
                        ShareSDK.removeCookieOnAuthorize(true);
                        ProjectApplication.setCurrentUser(null);
                        EventBus.getDefault().post(new LogoutEvent());
                        IntentUtil.startIntent(ProjectApplication.getInstance(),
                                LoginActivity.class, true);
                    }
                });
    }

    /**
     * 埋点
     *
     */
    public void UpLoadAction(String dataType, String content_type, String content) {
        Map<String, String> params = getParams();
        params.put("appId", "YOUR_APP_ID");
        params.put("dataType", dataType);
        params.put("contentType", content_type + "");
        params.put("content", content);
        // userUuid is added only when a user is logged in; anonymous calls omit it.
        if (ProjectApplication.getCurrentUser() != null) {
            params.put("userUuid", ProjectApplication.getCurrentUser().getUid());
        }
        params.put("cnwestAppId", "3");
        params.put("deviceInfo", ProjectApplication.getDeviceInfo());
        params.put("version", ProjectApplication.getVersion());//客户端版本信息
    }

    /**
     * 关注
     */
    public void subscribe(final String channel_id, final String articleTitle) {
        // Without a logged-in user no request is made and a login prompt is toasted.
        if (ProjectApplication.getCurrentUser() != null) {
            //订阅接口
            SubData subData = new SubData();
            UseCaseHandler.getInstance().execute(subData, new SubData.RequestValues(channel_id,"subscribe"),
                    new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                        @Override
                        public void onSuccess(SubData.ResponseValue response) {
                            // Success records the follow as true before telling the UI; failure
                            // records it as false and toasts.
                            SmcicUtil.follow(channel_id,articleTitle,true);

                            ui.onSubscribe();

                        }

                        @Override
                        public void onError() {
                            SmcicUtil.follow(channel_id,articleTitle,false);

                            ToastUtil.showToast("关注失败");

                        }
                    });
        } else {
            ToastUtil.showToast("登录账号,体验更多功能");
        }

    }

    /**
     * 取消订阅
     */
    public void unSubscribe(final String channel_id, final String articleTitle) {

        // Same login check and use case as subscribe, with the action "unsubscribe".
        // SmcicUtil.follow is called with false on both success and error.
        if (ProjectApplication.getCurrentUser() != null) {
            SubData subData = new SubData();
            UseCaseHandler.getInstance().execute(subData, new SubData.RequestValues(channel_id,"unsubscribe"),
                    new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                        @Override
                        public void onSuccess(SubData.ResponseValue response) {
                            SmcicUtil.follow(channel_id,articleTitle,false);

                            ui.onUnSubscribe();

                        }

                        @Override
                        public void onError() {
                            SmcicUtil.follow(channel_id,articleTitle,false);

                            ToastUtil.showToast("关注失败");
                        }
                    });
        } else {
            ToastUtil.showToast("登录账号,体验更多功能");
        }

    }
}
