/*
 * Loads one page of replies to a single comment. A PositionIndicator is kept across calls so that
 * repeated executions page through the replies. A fresh request resets the indicator and a
 * load-more request keeps it; either way, its current index is sent with the comment id to
 * CNWestApi.getCommentReply. Each returned reply is tagged with show-reply marker 4 before it is
 * handed to onSuccess.
 */
package com.ixberix.cnwest.module.comment.news.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

public class GetCommentReply extends UseCase<GetCommentReply.RequestValues, GetCommentReply.ResponseValues> {
    /**
     * comment id
     */
    private String mId;

    private Indicator mIndicator;

    public GetCommentReply(String commentId) {
        mId = commentId;
        mIndicator = new PositionIndicator();
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // Only a load-more request keeps the indicator's position; any other request starts again
        // from the reset index.
        if (!values.mIsLoadMore) {
            mIndicator.resetIndex();
        }
        try {
            ResultBean<List<CommentBean>> resultBean = CNWestApi.getCommentReply(mId, mIndicator.getCurrentIndex());
            List<CommentBean> datas = new ArrayList<>();
            // An unsuccessful result still ends in onSuccess, with an empty list, and the
            // indicator is not passed any data.
            if (resultBean.isSuccess()) {
                mIndicator.onLoadSuccess(transList(resultBean.getData()));
                datas.addAll(transList(resultBean.getData()));
            }
            getUseCaseCallback().onSuccess(new ResponseValues(datas));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Returns a new list holding the same bean objects, each set to marker 4 in place; null or
     * empty input yields an empty list.
     */
    public List<CommentBean> transList(List<CommentBean> datas) {
        List<CommentBean> list = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                CommentBean bean = datas.get(i);
                bean.setShowReply(4);
                list.add(bean);
            }
        }
        return list;
    }

    public static class ResponseValues implements UseCase.ResponseValue {
        private List<CommentBean> mComments;

        public ResponseValues(List<CommentBean> comments) {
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
