/*
 * Sends a subscription request for a set of ids through CNWestApi.subData. When the API reports
 * success it calls onSuccess and then posts a SubMainChangeEvent on the default EventBus for its
 * subscribers.
 */
package com.ixberix.cnwest.module.subscription.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.eventbus.SubMainChangeEvent;

import net.obvitra.common.UseCase;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class SubData extends UseCase<SubData.RequestValues, SubData.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            String ids = requestValues.getIds();
            String type = requestValues.getType();
            // Null or empty ids skip the request entirely, and neither callback is invoked.
            if (ids != null && ids.length() > 0) {
                if (CNWestApi.subData(ids, type).isSuccess()) {
                    ResponseValue responseValue = new ResponseValue();
                    getUseCaseCallback().onSuccess(responseValue);
                    // The event carries the ids as openId with isSub set to 1. It is posted after
                    // onSuccess returns.
                    SubMainChangeEvent event = new SubMainChangeEvent();
                    event.openId = ids;
                    event.isSub = 1;
                    EventBus.getDefault().post(event);
                    LogUtil.d("post event");
                } else {
                    getUseCaseCallback().onError();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        String ids;
        String type;

        public RequestValues(String ids, String type) {
            this.ids = ids;
            this.type = type;
        }

        public String getIds() {
            return ids;
        }

        public String getType() {
            return type;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

    }
}
