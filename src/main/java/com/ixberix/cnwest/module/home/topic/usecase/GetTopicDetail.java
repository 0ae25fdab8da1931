/*
 * Loads one topic's detail from CNWestApi for the topic id given at construction, passing the
 * current user's id, and wraps the returned TopicDetailBean in ResponseValues. The request values
 * carry nothing, so every call on the same instance asks for the same topic.
 */
package com.ixberix.cnwest.module.home.topic.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.TopicDetailBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.repository.newsdetail.NewsDetailDataSource;
import com.ixberix.cnwest.repository.newsdetail.database.DBNewsDetailDataSource;

import net.obvitra.common.UseCase;

public class GetTopicDetail extends UseCase<GetTopicDetail.RequestValues,
		GetTopicDetail.ResponseValues>{

	private NewsDetailDataSource mLocalSource;
	private String mTopicId;

	public GetTopicDetail(String topicId){
		mTopicId = topicId;

		mLocalSource = DBNewsDetailDataSource.getInstances();
	}

	@Override
	protected void executeUseCase(GetTopicDetail.RequestValues requestValues) {
		UserBean userBean = ProjectApplication.getCurrentUser();
		// With no logged-in user the request goes out with an empty user id rather than failing.
		String userId = "";
		if (userBean != null){
			userId = userBean.getUserId();
		}
		try {
			ResultBean<TopicDetailBean> result =
					CNWestApi.getTopicDetail(mTopicId,userId);
			// An unsuccessful result fires the error callback. A success without data passes a null
			// topic, which the presenter shows as empty.
			if (result.isSuccess()){
				TopicDetailBean topic = result.getData();
				ResponseValues responseValues = new ResponseValues(topic);
				getUseCaseCallback().onSuccess(responseValues);
			} else {
				getUseCaseCallback().onError();
			}
		}catch (Exception e){
			e.printStackTrace();
			getUseCaseCallback().onError();
		}
	}

	public static final class ResponseValues implements UseCase.ResponseValue{
		private TopicDetailBean mTopic;

		public ResponseValues(TopicDetailBean topic) {
			mTopic = topic;
		}

		public TopicDetailBean getTopic() {
			return mTopic;
		}
	}

	/**
	 * Empty: the topic comes from the use case's constructor, not the request.
	 */
	public static final class RequestValues implements UseCase.RequestValues{
	}
}
