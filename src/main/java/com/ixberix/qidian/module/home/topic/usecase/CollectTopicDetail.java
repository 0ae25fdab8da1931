/*
 * Adds or removes the user's collection of a topic over the network. The request flag chooses the
 * API call, and the result goes back through the use-case callback.
 */
package com.ixberix.qidian.module.home.topic.usecase;

import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.qidian.bean.ResultBean;

import net.obvitra.common.UseCase;

public class CollectTopicDetail extends UseCase<CollectTopicDetail.RequestValues, CollectTopicDetail.ResponseValues> {
    private String mTopicId;

    public CollectTopicDetail(String topicId) {
        mTopicId = topicId;
    }

    @Override
    protected void executeUseCase(CollectTopicDetail.RequestValues values) {
        try {
            // true calls collectNews and false calls deleteUserCollections, both with the topic id
            // given at construction. When isSuccess is false, neither callback runs.
            ResultBean resultBean = values.mIsCollect ? CNWestApi.collectNews(mTopicId) : CNWestApi.deleteUserCollections(mTopicId);

            if (resultBean.isSuccess()) {
                getUseCaseCallback().onSuccess(new ResponseValues());
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mIsCollect;

        public RequestValues(boolean isCollect) {
            mIsCollect = isCollect;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        // 因为没有返回值, 所以无返回数据
    }
}
