/*
 * Toggles one account's subscription for the current user through the CmsTop common endpoint.
 * executeUseCase reads the bean's current flag to choose the unsubscribe or subscribe module and
 * sends a blocking GET. When the reply's state is true, it updates the bean via
 * SubscriptionBean.Subscribe and records a follow statistic. It then refreshes the stored user's
 * subNum when the reply has one and calls onSuccess with the same bean. Network, HTTP and parsing
 * failures inside the try end in onError.
 */
package com.ixberix.cnwest.module.subscription.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.obvitra.common.UseCase;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.LogUtil;

import okhttp3.Response;

public class SubscribeSubscription extends UseCase<SubscribeSubscription.RequestValues, SubscribeSubscription.ResponseValues> {
    /**
     * No-op callback for callers that start the toggle without needing its result.
     */
    public static class SubCallBack implements UseCaseCallback<ResponseValues> {
        @Override
        public void onSuccess(ResponseValues response) {

        }

        @Override
        public void onError() {

        }
    }

    private Gson mGson = new Gson();

    @Override
    public UseCaseCallback<ResponseValues> getUseCaseCallback() {
        return super.getUseCaseCallback();
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SubscriptionBean subscriptionBean = requestValues.getSubscription();
        CmsTopParamsBuilder paramsBuilder = new CmsTopParamsBuilder();

        // Requires a logged-in user: getCurrentUser is dereferenced before the try block, so a
        // null user throws out of executeUseCase instead of reaching onError. uid is preferred,
        // with userId as fallback.
        paramsBuilder.put("memberid", ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId()
                : ProjectApplication.getCurrentUser().getUid());
        // The module is chosen from the state before the call: a subscribed bean sends
        // unsubscribe:1, otherwise subscribe:1.
        if (SubscriptionBean.isSubscribed(subscriptionBean.getIsSubscribed())) {
            paramsBuilder.put("modules", "unsubscribe:1");
        } else {
            paramsBuilder.put("modules", "subscribe:1");
        }
        LogUtil.d("subsrciption =" + subscriptionBean.getAccountId());
        paramsBuilder.put("accountid", subscriptionBean.getAccountId());
        paramsBuilder.put("route", "new");
        try {
            Response response = HttpManager.getInstance().getSync(CmsTopUrl.COMMON_URL_HEAD, paramsBuilder.build());
            if (response.isSuccessful()) {
                String result = response.body().string();
                JsonObject jsonObject = mGson.fromJson(result, JsonObject.class);
                JsonElement jsonElement = jsonObject.get("state");
                // When state is false, or the HTTP status is not successful, onError is called and
                // the bean is left unchanged.
                if (jsonElement.getAsBoolean()) {
                    // The response wraps the same bean instance, so the change made by Subscribe
                    // on the next line is visible to the callback.
                    ResponseValues responseValues = new ResponseValues(subscriptionBean);
                    SubscriptionBean.Subscribe(subscriptionBean);
                    // isSubscribed is read after Subscribe, so the statistic records the state
                    // after the toggle.
                    SmcicUtil.follow(subscriptionBean.getAccountId(), subscriptionBean.getAccountName(), SubscriptionBean.isSubscribed(subscriptionBean.getIsSubscribed()));
                    JsonElement data = jsonObject.get("data");
                    // subNum is optional in data; the stored user is written back through
                    // setCurrentUser only when both subNum and a current user exist.
                    if (data.getAsJsonObject().has("subNum")) {
                        int subNum = data.getAsJsonObject().get("subNum").getAsInt();
                        if (ProjectApplication.getCurrentUser() != null) {
                            UserBean bean = ProjectApplication.getCurrentUser();
                            bean.setSubNum(subNum);
                            ProjectApplication.setCurrentUser(bean);
                        }
                    }
                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    getUseCaseCallback().onError();
                }
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Holds the bean whose current flag decides the action; the same instance is updated on
     * success.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private SubscriptionBean mSubscriptionBean;

        public RequestValues(SubscriptionBean subscriptionBean) {
            mSubscriptionBean = subscriptionBean;
        }

        public SubscriptionBean getSubscription() {
            return mSubscriptionBean;
        }
    }


    public static final class ResponseValues implements UseCase.ResponseValue {

        private SubscriptionBean mSubscriptionBean;

        public ResponseValues(SubscriptionBean subscriptionBean) {
            mSubscriptionBean = subscriptionBean;
        }

        public SubscriptionBean getSubscription() {
            return mSubscriptionBean;
        }
    }
}
