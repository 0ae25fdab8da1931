/*
 * Submits a hotline message to the rexian/message/submit endpoint and reports the outcome to a
 * HotIssueUi. The message carries a title, nickname, content, topic and column ids, and a list of
 * attachments. When a user is logged in but isCanToken() returns false, the request waits for a
 * token refresh. SignUtils.createRefreshToken is given a Handler whose reply either runs submit
 * again with the same arguments, reports the error, or logs the user out. Otherwise the parameters
 * are signed with a getSecondTime value and sent through RetrofitTools. The subscriber passes
 * success, failure and a token-refresh response back to the ui.
 */
package com.ixberix.cnwest.module.hotline.issue.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.hotline.issue.ui.HotIssueUi;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

import net.obvitra.common.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class HotIssuePresenter extends BasePresenterCml<HotIssueUi> {
    public HotIssuePresenter(HotIssueUi ui) {
        super(ui);
    }

    public void submit(String title, String content, int topicId, int columnId,String nickName, List<String> strings) {
        UserBean userBean = ProjectApplication.getCurrentUser();
        // A null user skips the refresh and goes straight to the request; only a logged-in user
        // whose isCanToken() returns false waits for a refresh first.
        if (null != userBean && !userBean.isCanToken()) {
            SignUtils.createRefreshToken(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // arg1 selects the outcome. 0 re-enters submit with the captured arguments,
                    // which checks isCanToken again. 1 only reports msg.obj. 109 reports msg.obj
                    // and then ends the session.
                    switch (msg.arg1) {
                        case 0: {
                            submit(title, content, topicId, columnId,nickName, strings);
                            break;
                        }
                        case 1: {
                            ui.fail((String) msg.obj);
                            break;
                        }
                        case 109: {
                            ui.fail((String) msg.obj);
                            // The logout sequence drops the ShareSDK authorization cookie, clears
                            // the current user, posts LogoutEvent for other listeners, then opens
                            // LoginActivity. _onRefreshToken repeats the same four steps.
                            ShareSDK.removeCookieOnAuthorize(true);
                            ProjectApplication.setCurrentUser(null);
                            EventBus.getDefault().post(new LogoutEvent());
                            IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class,true);
                            break;
                        }
                    }
                }
            });
            // Returning here means the request below only runs from the repeated call made in case
            // 0.
            return;
        }
        Map<String, String> map = getParams();
        map.put("title",title);
        map.put("nickname",nickName);
        map.put("content",content);
        // The map holds only strings, so the ids are sent as decimal text; for example, topicId 12
        // becomes "12".
        map.put("topicId",""+topicId);
        map.put("columnId",""+columnId);
        // The whole attachment list goes in as one value produced by g.toJson, not as separate
        // entries.
        map.put("attachments",g.toJson(strings));

        Log.e("ssssssssss",title+"---"+nickName+"---"+content +"---"+topicId+ "---"+columnId +"--"+ g.toJson(strings));
        String secondTime = getSecondTime();
        // secondTime is taken once and given to both the signer and getService, so the signature
        // and the request share the same timestamp.
        String sign = SignUtils.createLB1_LB2Authorization("http://api.example/rexian/message/submit", getParams(), secondTime);
        transform(RetrofitTools.getInstance().getService(secondTime, sign).postCommon("rexian/message/submit", map)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // SmcicUtil records the content and nickname before the ui is told of success.
                SmcicUtil.publishManuScript(content,nickName);
                ui.onSubmitSuccess();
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
                IntentUtil.startIntent(ProjectApplication.getInstance(), LoginActivity.class,true);
            }
        });

    }
}
