/*
 * Posts a user's comment on a news item and reports the result to the screen's UI callback. The
 * request parameters are added to a base parameter map, and an authorization value is signed with
 * a seconds timestamp that is also passed to the service. Success calls `onSubmitSuccess` and
 * errors call `fail`. A token-refresh response also logs the user out and opens the login screen.
 */
package com.ixberix.cnwest.module.online.details;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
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

public class OnLineDetailsPresenter extends BasePresenterCml<OnLineDetailsUi> {

    public OnLineDetailsPresenter(OnLineDetailsUi ui) {
        super(ui);
    }

    /**
     * description: 提交评论
     */
    public void submitComment(String newsId, String comContent) {
        Map<String, String> map = getParams();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("newsId", newsId);
        map.put("comContent", comContent);
        String timestamp = getSecondTime();
        String url = "http://news.example/api/v2/comment/submit";
        // The same timestamp goes into both the signature and the service call, so the two agree.
        // The signature covers the URL and an empty map, not the comment parameters.
        String authorization = SignUtils.createLB1_LB2Authorization(url, new HashMap<String, String>(), timestamp);
        transform(RetrofitTools.getInstance().getService(timestamp, authorization).postCommon("api/v2/comment/submit", map))
            .subscribe(new DefaultSubscriber<JsonElement>() {
                @Override
                public void _onNext(JsonElement jsonElement) {
                    ui.onSubmitSuccess();
                }

                @Override
                public void _onError(String message) {
                    ui.fail(message);
                }

                @Override
                public void _onRefreshToken(String code) {
                    // Logout steps run in order. Cached authorization is dropped and the current
                    // user is cleared before `LogoutEvent` is posted, so subscribers already see
                    // the logged-out state, and then the login screen is started.
                    ui.fail(code);
                    ShareSDK.removeCookieOnAuthorize(true);
                    ProjectApplication.setCurrentUser(null);
                    EventBus.getDefault().post(new LogoutEvent());
                    IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class, true);
                }
            });
    }
}
