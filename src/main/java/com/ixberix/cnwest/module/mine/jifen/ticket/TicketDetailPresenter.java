/*
 * Fetches the recommended goods list for the ticket detail screen and hands the parsed result to
 * its TicketDetailUi. A request failure goes to ui.fail. A token-refresh error also logs the user
 * out and opens the login screen.
 */
package com.ixberix.cnwest.module.mine.jifen.ticket;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.GoodRecommedListBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.google.gson.JsonElement;

import java.util.Map;

import net.obvitra.common.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class TicketDetailPresenter extends BasePresenterCml<TicketDetailUi> {
    private boolean testSign = false;

    public TicketDetailPresenter(TicketDetailUi ticketDetailUi) {
        super(ticketDetailUi);
    }

    /*
     * 获取商品列表
     * */
    public void getDepartmentDetails(int depId, int page) {
        // Parameters start from the base presenter's getParams and are extended with a fixed
        // category 0, the requested page and app id 1.
        Map<String, String> params = getParams();
        params.put("cateId", 0 + "");
        params.put("page", page + "");
        params.put("cnwestAppId", 1 + "");
        // userId is added only when someone is logged in, so anonymous requests carry no user.
        if (ProjectApplication.getCurrentUser() != null)
            params.put("userId", ProjectApplication.getCurrentUser().getUserId());
        transform(RetrofitTools.getInstance().getServiceWithBase("http://api.news.example/").getCommon("api/mall/goods/recommend/list", params)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement json) {
                // The raw JSON is reparsed through its string form into GoodRecommedListBean
                // before it reaches the UI.
                ui.onTicketDetail(g.fromJson(json.toString(), GoodRecommedListBean.class));
            }

            @Override
            public void _onError(String message) {
                ui.fail(message);
            }

            @Override
            public void _onRefreshToken(String error) {
                // The user is told first. Then the share SDK's authorization cookies are dropped,
                // the current user is cleared, a LogoutEvent is posted for other listeners, and
                // the login screen is started from the application context.
                ui.fail(error);
                ShareSDK.removeCookieOnAuthorize(true);
                ProjectApplication.setCurrentUser(null);
                EventBus.getDefault().post(new LogoutEvent());
                IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);

            }
        });
    }

}
