/*
 * Adds or removes the user's collection entry for one topic id, chosen by the request's mIsCollect
 * flag, and reports the outcome as a bare success or an error.
 */
package com.ixberix.cnwest.module.home.topic.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

public class CollectTopicDetail extends UseCase<CollectTopicDetail.RequestValues,
		CollectTopicDetail.ResponseValues>{
	private String mTopicId;

	public CollectTopicDetail(String topicId){
		mTopicId = topicId;
	}

	@Override
	protected void executeUseCase(CollectTopicDetail.RequestValues requestValues) {
		try{
			ResultBean<?> result;
			if (requestValues.mIsCollect){
				result = CNWestApi.collectNews(mTopicId);
			}else {
				result = CNWestApi.deleteUserCollections(mTopicId);
			}

			// An unsuccessful result reports onError.
			if (result.isSuccess()){
				ResponseValues responseValues = new ResponseValues();
				getUseCaseCallback().onSuccess(responseValues);
			}else {
				getUseCaseCallback().onError();
			}
		}catch (Exception e){
			e.printStackTrace();
			getUseCaseCallback().onError();
		}
	}


	public static final class RequestValues implements UseCase.RequestValues{
		/**
		 * true selects collectNews, false deleteUserCollections.
		 */
		private boolean mIsCollect;

		public RequestValues(boolean isCollect) {
			mIsCollect = isCollect;
		}
	}

	public static final class ResponseValues implements UseCase.ResponseValue{
		public ResponseValues(){}
	}
}
