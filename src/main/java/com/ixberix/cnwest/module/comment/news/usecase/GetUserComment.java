/*
 * Loads one page of the comments written by the user returned by
 * ProjectApplication.getCurrentUser. A PositionIndicator held by the instance supplies the page
 * index; it is reset unless the request is a load-more, and it receives the page on success.
 * Returned comments are passed through unchanged, with no reply flattening or markers.
 */
package com.ixberix.cnwest.module.comment.news.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

public class GetUserComment extends UseCase<GetUserComment.RequestValues, GetUserComment.ResponseValue> {

    private Indicator mIndicator;

    public GetUserComment() {
        mIndicator = new PositionIndicator();
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        if (!values.mIsLoadMore) {
            mIndicator.resetIndex();
        }
        UserBean currentUser = ProjectApplication.getCurrentUser();
        // With no current user, the method returns without calling either onSuccess or onError.
        if (currentUser != null) {
            try {
                ResultBean<List<CommentBean>> datas = CNWestApi.getUserComment(currentUser.getUserId(), mIndicator.getCurrentIndex());
                List<CommentBean> newDatas = new ArrayList<>();
                // An unsuccessful result gives onSuccess with an empty list. Only an IOException
                // reaches onError; other exceptions leave the method.
                if (datas.isSuccess()) {
                    mIndicator.onLoadSuccess(datas.getData());
                    newDatas.addAll(datas.getData());
                }
                getUseCaseCallback().onSuccess(new ResponseValue(newDatas));
            } catch (IOException e) {
                e.printStackTrace();
                getUseCaseCallback().onError();
            }
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        private List<CommentBean> mComments;

        public ResponseValue(List<CommentBean> comments) {
            mComments = comments;
        }

        public List<CommentBean> getComments() {
            return mComments;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private boolean mIsLoadMore;

        public RequestValues(boolean isLoadMore) {
            mIsLoadMore = isLoadMore;
        }
    }
}
