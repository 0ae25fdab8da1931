/*
 * Sends one piece of feedback about a news item through CNWestApi.newsFeedBack and reports only
 * whether it worked. RequestValues carries the news id and the feedback text unchanged to the API.
 * ResponseValues is empty, so callers learn success or failure and nothing more. Any exception
 * thrown by the call is reported the same way as a rejected request.
 */
package com.ixberix.cnwest.module.home.news.list.usecase;

import com.ixberix.cnwest.api.CNWestApi;

import net.obvitra.common.UseCase;

/**
 * 新闻反馈（不感兴趣 / 举报）
 */
public class NewsFeedbackComment extends UseCase<NewsFeedbackComment.RequestValues, NewsFeedbackComment.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            // The reply's content is discarded; only isSuccess decides which callback runs.
            if (CNWestApi.newsFeedBack(values.getNewsId(), values.getFeedback()).isSuccess()) {
                getUseCaseCallback().onSuccess(new ResponseValues());
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String newsId;
        private final String feedback;

        public RequestValues(String newsId, String feedback) {
            this.newsId = newsId;
            this.feedback = feedback;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getFeedback() {
            return feedback;
        }
    }

    /**
     * Carries no fields; its arrival in onSuccess is the whole result.
     */
    public static final class ResponseValues implements UseCase.ResponseValue {
    }
}
