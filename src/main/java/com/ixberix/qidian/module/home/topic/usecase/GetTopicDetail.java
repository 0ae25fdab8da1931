/*
 * Loads one topic's detail from the server for the current user and hands it to the use-case
 * callback. The topic id is fixed at construction, and the request values carry nothing. The
 * network call runs inside executeUseCase, and every failure is reported through onError.
 */
package com.ixberix.qidian.module.home.topic.usecase;

import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.qidian.bean.ResultBean;
import com.ixberix.qidian.bean.TopicDetailBean;
import com.ixberix.qidian.bean.UserBean;
import com.ixberix.qidian.repository.newsdetail.NewsDetailDataSource;
import com.ixberix.qidian.repository.newsdetail.database.DBNewsDetailDataSource;

import net.obvitra.common.UseCase;

public class GetTopicDetail extends UseCase<GetTopicDetail.RequestValues, GetTopicDetail.ResponseValues> {
    private NewsDetailDataSource mLocalSource;

    private String mTopicId;

    public GetTopicDetail(String topicId) {
        mTopicId = topicId;
        mLocalSource = DBNewsDetailDataSource.getInstances();
    }

    @Override
    protected void executeUseCase(GetTopicDetail.RequestValues values) {
        // If getCurrentUser returns null, uid stays empty and the detail is still requested.
        String uid = "";
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            uid = user.getUserId();
        }
        try {
            ResultBean<TopicDetailBean> resultBean = CNWestApi.getTopicDetail(mTopicId, uid);

            // An unsuccessful result goes to onError. Exceptions from the request,
            // including one from a null result, go to onError.
            if (resultBean.isSuccess()) {
                TopicDetailBean topicDetailBean = resultBean.getData();
                // The data may be null here; the presenter shows the empty state for a null topic,
                // but passes null straight on when sharing.
                getUseCaseCallback().onSuccess(new ResponseValues(topicDetailBean));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private TopicDetailBean mTopic;

        public ResponseValues(TopicDetailBean topicDetailBean) {
            mTopic = topicDetailBean;
        }

        public TopicDetailBean getTopic() {
            return mTopic;
        }
    }
}
