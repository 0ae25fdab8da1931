/*
 * Posts a comment, or a reply to another comment, on the news item held by the instance for the
 * signed-in user. It first requests a token for that user and hashes it with Md5Util.string2MD5.
 * The hash is sent with the news id, the reply target ids, the text and the hot flag to
 * CNWestApi.submitComment. Success is reported with the news id and an empty comment list; a
 * failed submit or any exception in the try block goes to onError.
 */
package com.ixberix.cnwest.module.comment.news.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.util.Md5Util;
import net.obvitra.common.util.ToastUtil;

public class SubmitComment extends UseCase<SubmitComment.RequestValues, SubmitComment.ResponseValues> {

    /**
     * Can be replaced with setNewsId between executions, so one instance can post to different
     * news items.
     */
    private String newsId;
    /**
     * Sent with every submit; it stays false until isHot sets it.
     */
    private boolean isHot = false;

    public SubmitComment(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        final UserBean currentUser = ProjectApplication.getCurrentUser();
        if (currentUser != null) {
            // Text of 500 or more characters, counted by String.length, is rejected with a toast
            // and no callback. For example, 499 characters pass and 500 do not.
            if (values.content.length() < 500) {
                try {
                    ResultBean<String> tokenResultBean = CNWestApi.getToken(currentUser.getUserId());
                    // If the token request is unsuccessful, nothing is submitted and neither
                    // callback is called.
                    if (tokenResultBean.isSuccess()) {
                        String token = tokenResultBean.getData();
                        // The token itself is not passed on; only its MD5 hash goes to
                        // submitComment.
                        ResultBean result = CNWestApi.submitComment(newsId, currentUser.getUserId(), values.replyUserId, values.replyCommentId, values.content, Md5Util.string2MD5(token), isHot);
                        if (result.isSuccess()) {
                            List<CommentBean> mDatas = new ArrayList<>();
                            // The list is always empty, so the news id is the only data this
                            // response carries.
                            getUseCaseCallback().onSuccess(new ResponseValues(mDatas, newsId));
                        } else {
                            getUseCaseCallback().onError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getUseCaseCallback().onError();
                }
            } else {
                ToastUtil.showToast("评论不能大于500个字");
            }
        }
    }

    private List transList(NewsDetailBean datas) {
        List list = new ArrayList();
        for (int i = 0; i < datas.getComments().size(); i++) {
            CommentBean bean = datas.getComments().get(i);
            list.add(bean);
            if (bean.getReplyList() != null && bean.getReplyList().getData() != null && bean.getReplyList().getData().size() > 0) {
                for (int j = 0; j < bean.getReplyList().getData().size(); j++) {
                    CommentBean bean1 = bean.getReplyList().getData().get(j);
                    if (j == (bean.getReplyList().getData().size() - 1)) {
                        bean1.setShowReply(2);
                        bean1.setCommentParent(bean);//回复最新的评论的父亲
                        bean1.setCount(bean.getReplyList().getPage().getCount());
                        bean1.setOpenMore(bean.getReplyList().getmSwitch());
                    } else {
                        bean1.setShowReply(1);
                    }
                    list.add(bean1);
                }
            }
        }

        return list;
    }


    public void isHot(boolean isHot) {
        this.isHot = isHot;
    }


    public static class ResponseValues implements UseCase.ResponseValue {
        private List<CommentBean> mLatestComments;
        private String mNewsId;

        public ResponseValues(List<CommentBean> latestComments, String newsId) {
            mLatestComments = latestComments;
            mNewsId = newsId;
        }

        public String getNewsId() {
            return mNewsId;
        }

        public List<CommentBean> getLatestComments() {
            return mLatestComments;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String replyCommentId;
        private String replyUserId;
        private String content;

        /**
         * replyCommentId and replyUserId are passed unchanged to submitComment along with the
         * content.
         */
        public RequestValues(String replyCommentId, String replyUserId, String content) {
            this.replyCommentId = replyCommentId;
            this.replyUserId = replyUserId;
            this.content = content;
        }
    }

}
