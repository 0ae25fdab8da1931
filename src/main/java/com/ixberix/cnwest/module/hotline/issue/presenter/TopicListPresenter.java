/*
 * Loads one page of hotline topics from rexian/v3/home and hands the parsed list to a TopicListUi.
 * The caller's page number is combined with fixed size and moreNewsClassId values, signed with one
 * timestamp and sent as a GET through RetrofitTools. Errors go to ui.fail. A token-refresh
 * response also clears the login state and opens LoginActivity.
 */
package com.ixberix.cnwest.module.hotline.issue.presenter;

import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.TopicListBean;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.module.hotline.issue.ui.TopicListUi;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.obvitra.common.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class TopicListPresenter extends BasePresenterCml<TopicListUi> {
    public TopicListPresenter(TopicListUi ui) {
        super(ui);
    }

    public void getTopicList(int page) {
        Map<String, String> stringMap = getParams();
        // page is sent as given while size stays 10 on every call, so the caller moves to later
        // items by raising page.
        stringMap.put("page", "" + page);
        stringMap.put("size", "10");
        stringMap.put("moreNewsClassId", "6");
        String timeTask = getSecondTime();
        // Every parameter is put before this call because the same stringMap is passed to the
        // signer and then sent.
        String sign = SignUtils.createLB1_LB2Authorization("http://api.example/rexian/v3/home", stringMap, timeTask);
        transform(RetrofitTools.getInstance().getService(timeTask, sign).getCommon("rexian/v3/home", stringMap)).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The response is turned back into a string and parsed by g with a TypeToken. This
                // keeps the List<TopicListBean.ListBean> element type, which a plain Class value
                // cannot carry.
                ui.onTopicList(g.fromJson(jsonElement.toString(), new TypeToken<List<TopicListBean.ListBean>>() {
                }.getType()));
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
