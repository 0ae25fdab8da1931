/*
 * Records a like on one comment for the signed-in user through CNWestApi.likeComment, then reports
 * onSuccess with an empty response.
 */
package com.ixberix.cnwest.module.comment.news.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.UserBean;

import net.obvitra.common.UseCase;

public class LikeComment extends UseCase<LikeComment.RequestValues, LikeComment.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues values) {
        UserBean currentUser = ProjectApplication.getCurrentUser();
        if (currentUser != null) {
            try {
                // The API call's return value is not examined, so onSuccess means only that no
                // exception was thrown. With no current user, neither callback runs.
                CNWestApi.likeComment(values.mCommentId, currentUser.getUserId());
                getUseCaseCallback().onSuccess(new LikeComment.ResponseValue());
            } catch (Exception e) {
                e.printStackTrace();
                getUseCaseCallback().onError();
            }
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String mCommentId;

        public RequestValues(String commentId) {
            mCommentId = commentId;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

    }
}
