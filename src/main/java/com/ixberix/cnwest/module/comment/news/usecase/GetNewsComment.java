/*
 * Loads one page of comments for a news item and flattens each comment's nested replies into a
 * single list for display. A PositionIndicator held by the instance supplies the page index; it is
 * reset unless the request is a load-more, and it is passed the flattened page on success. The
 * from flag chosen at construction is forwarded unchanged to CNWestApi.getNewsComments. An
 * unsuccessful result yields onSuccess with an empty list, and any exception yields onError.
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

public class GetNewsComment extends UseCase<GetNewsComment.RequestValues, GetNewsComment.ResponseValues> {

    /**
     * news id
     */
    private String mId;

    private Indicator mIndicator;
    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean from = false;

    public GetNewsComment(String newsId) {
        mId = newsId;
        mIndicator = new PositionIndicator();
    }

    public GetNewsComment(String newsId, boolean from) {
        mId = newsId;
        mIndicator = new PositionIndicator();
        this.from = from;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        if (!values.mIsLoadMore) {
            mIndicator.resetIndex();
        }
        try {
            ResultBean<List<CommentBean>> datas = CNWestApi.getNewsComments(mId, mIndicator.getCurrentIndex(),from);
            List<CommentBean> newDatas = new ArrayList<>();
            if (datas.isSuccess()) {
                mIndicator.onLoadSuccess(transList(datas.getData()));
                newDatas.addAll(transList(datas.getData()));
            }
            getUseCaseCallback().onSuccess(new ResponseValues(newDatas));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Flattens in order, with each top-level comment followed by its replies. Each reply gets
     * marker 1, except the last, which gets marker 2 plus the reply page count, the switch value
     * and a link back to its parent. For example, a comment P with replies A, B and C gives [P,
     * A(1), B(1), C(2, parent P)], four entries. A comment with no reply data contributes only
     * itself. Top-level comments are not modified.
     */
    public List<CommentBean> transList(List<CommentBean> datas) {
        List<CommentBean> list = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                CommentBean bean = datas.get(i);
                list.add(bean);
                if (bean.getReplyList() != null && bean.getReplyList().getData() != null && bean.getReplyList().getData().size() > 0) {
                    for (int j = 0; j < bean.getReplyList().getData().size(); j++) {
                        if (j == (bean.getReplyList().getData().size() - 1)) {
                            CommentBean comment = bean.getReplyList().getData().get(j);
                            comment.setShowReply(2);
                            comment.setCount(bean.getReplyList().getPage().getCount());
                            comment.setOpenMore(bean.getReplyList().getmSwitch());
                            comment.setCommentParent(bean);
                            list.add(comment);
                        } else {
                            CommentBean comment = bean.getReplyList().getData().get(j);
                            comment.setShowReply(1);
                            list.add(comment);
                        }
                    }
                }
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
