/*
 * Deletes one comment by id through CNWestApi.deleteComment and reports the result on the use-case
 * callback. A successful ResultBean gives onSuccess with an empty ResponseValues, and anything
 * else gives onError. The request carries only the comment id.
 */
package com.ixberix.cnwest.module.comment.news.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.UseCase;

public class DeleteComment extends UseCase<DeleteComment.RequestValues, DeleteComment.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean resultBean = CNWestApi.deleteComment(values.commendId);
            // A result that comes back unsuccessful is reported the same way as a network failure,
            // so callers cannot tell the two apart.
            if (resultBean.isSuccess()) {
                getUseCaseCallback().onSuccess(new ResponseValues());
            } else {
                getUseCaseCallback().onError();
            }
        } catch (IOException e) {
            // An IOException also reaches onError.
            e.printStackTrace();
            getUseCaseCallback().onError();
        }

    }

    public static class ResponseValues implements UseCase.ResponseValue {

    }

    public static class RequestValues implements UseCase.RequestValues {
        private String commendId;

        public RequestValues(String commendId) {
            this.commendId = commendId;
        }

    }
}
