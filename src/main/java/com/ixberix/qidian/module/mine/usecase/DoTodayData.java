/*
 * Runs the daily action request on the server and returns the resulting member assets. If there is
 * no current user, or the user's isCanToken check passes, the request runs directly. Otherwise a
 * token refresh runs first and the request is made inside its onBack callback. If the refreshed
 * bean carries the expired-identity values, the user is logged out, a LogoutEvent is posted and
 * the login screen opens. The request then still proceeds.
 */
package com.ixberix.qidian.module.mine.usecase;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CommonCallBack;
import com.ixberix.cnwest.bean.MemberAssetsBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import java.io.IOException;

import net.obvitra.common.UseCase;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class DoTodayData extends UseCase<DoTodayData.RequestValues, DoTodayData.ResponseValues> {
    @Override
    protected void executeUseCase(final RequestValues values) {
        try {

            // A missing user takes the direct path too, so calls made without a user skip the
            // token refresh.
            if (ProjectApplication.getCurrentUser() == null || ProjectApplication.getCurrentUser().isCanToken()) {
                // If doToday throws an IOException, zds stays null and the getData call below
                // throws. The outer catch then reports that through onError.
                ResultBean<MemberAssetsBean> zds = null;
                try {
                    LogUtil.d("do today");
                    zds = CNWestApi.doToday();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                getUseCaseCallback().onSuccess(
                        new ResponseValues(zds.getData()));
            } else {
                // In this branch, success is reported from onBack, after the refresh hands back
                // its user bean, rather than from this method's own flow.
                SignUtils.createRefreshToken(new CommonCallBack() {
                    @Override
                    public void onBack(UserBean bean) {
                        /**
                         * 身份信息过期,请重新登录
                         */
                        if (bean.getUserId().equals("119") && "身份信息过期,请重新登录".equals(bean.getUserName())) {
                            // Logout steps in order: clear the ShareSDK authorization cookies,
                            // drop the stored user, notify subscribers, then start LoginActivity
                            // from the application instance.
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser((UserBean) null);
                            EventBus.getDefault().post(new LogoutEvent());
                            IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                        }
                        ResultBean<MemberAssetsBean> zds = null;
                        try {
                            LogUtil.d("do today");
                            zds = CNWestApi.doToday();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        getUseCaseCallback().onSuccess(
                                new ResponseValues(zds.getData()));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValue {
        /**
         * Member assets returned by doToday, stored as given.
         */
        private MemberAssetsBean bean;

        public ResponseValues(MemberAssetsBean bean) {
            this.bean = bean;
        }

        public MemberAssetsBean getBean() {
            return bean;
        }
    }

}
