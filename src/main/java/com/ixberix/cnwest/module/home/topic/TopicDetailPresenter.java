/*
 * Drives the topic detail screen: each public action runs one use case through the shared
 * UseCaseHandler and turns its callback into calls on the bound view. GetTopicDetail serves both
 * refreshData and getShareInfo, and CollectTopicDetail serves both collect and delete, told apart
 * only by the boolean in its request. The view is bound in the constructor, but the topic news use
 * case is assigned later through setmGetTopicNews, which must run before getTopicNews.
 */
package com.ixberix.cnwest.module.home.topic;

import com.ixberix.cnwest.bean.TopicDetailBean;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNews;
import com.ixberix.cnwest.module.home.news.list.usecase.GetTopicNews;
import com.ixberix.cnwest.module.home.topic.usecase.CollectTopicDetail;
import com.ixberix.cnwest.module.home.topic.usecase.GetTopicDetail;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class TopicDetailPresenter implements TopicDetailContract.Presenter {

	private TopicDetailContract.View mView;
	private GetTopicDetail mGetTopicDetail;
	private CollectTopicDetail mCollectTopicDetail;
	/**
	 * Not set by the constructor; only setmGetTopicNews assigns it.
	 */
	private GetTopicNews mGetTopicNews;
	private LikeNewsDetail mLikeNewsDetail;

	public TopicDetailPresenter(TopicDetailContract.View topicDetailView,
			GetTopicDetail getTopicDetail,
			LikeNewsDetail mLikeNewsDetail,
								CollectTopicDetail collectTopicDetail){
		this.mView = topicDetailView;
		topicDetailView.bindPresenter(this);

		this.mLikeNewsDetail = mLikeNewsDetail;
		mGetTopicDetail = getTopicDetail;
		mCollectTopicDetail = collectTopicDetail;
	}

	@Override
	public void start() {
	}

	@Override
	public void onDestroy() {}

	@Override
	public void getTopicNews(final int currentPage) {
		GetNews.RequestValues requestValues
				= new GetNews.RequestValues(false,true);
		UseCaseHandler.getInstance().execute(mGetTopicNews,requestValues,
				new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
					@Override
					public void onSuccess(GetNews.ResponseValues response) {
						List compositeListBeanList=response.getData();
						if (mView != null){
							mView.showMoreList(compositeListBeanList,currentPage);
						}
					}

					@Override
					public void onError() {
						if (mView != null){
							mView.refreshComplete();
							mView.showNetError();
						}
					}
				});
	}

	@Override
	public void refreshData() {
		UseCaseHandler.getInstance().execute(mGetTopicDetail,
				new GetTopicDetail.RequestValues(),
				new UseCase.UseCaseCallback<GetTopicDetail.ResponseValues>() {
					@Override
					public void onSuccess(GetTopicDetail.ResponseValues response) {
						if (mView != null){
							// refreshComplete runs before the null check, so the refresh indicator
							// stops whether the topic turns out present or empty.
							mView.refreshComplete();
							final TopicDetailBean topicDetailBean
									= response.getTopic();
							// A successful response may carry no topic, which shows the empty
							// state instead of the topic, collect state and list.
							if (topicDetailBean != null){
								mView.showTopic(topicDetailBean);
								mView.showCollect(topicDetailBean.isCollect());
								mView.showListData(topicDetailBean
										.getCompositeList(),false);
							}else {
								mView.showEmpty();
							}
						}
					}

					@Override
					public void onError() {
						if (mView != null){
							mView.refreshComplete();
							mView.showNetError();
						}
					}
				});
	}

	@Override
	public void collect() {
		// Shares CollectTopicDetail with delete; the true flag selects the collect call, and only
		// success changes the view's collect state.
		UseCaseHandler.getInstance().execute(mCollectTopicDetail,
			new CollectTopicDetail.RequestValues(true),
			new UseCase.UseCaseCallback<CollectTopicDetail.ResponseValues>() {
				@Override
				public void onSuccess(
						CollectTopicDetail.ResponseValues response) {
					if (mView != null){
						mView.showCollect(true);
					}
				}

				@Override
				public void onError() {
					TopicDetailContract.View view = mView;
				}
			});
	}

	@Override
	public void delete() {
		// The false flag makes CollectTopicDetail remove the collection; a failure leaves the
		// shown state unchanged.
		UseCaseHandler.getInstance().execute(mCollectTopicDetail,
			new CollectTopicDetail.RequestValues(false),
			new UseCase.UseCaseCallback<CollectTopicDetail.ResponseValues>() {
				@Override
				public void onSuccess(
						CollectTopicDetail.ResponseValues response) {
					if (mView != null) {
						mView.showCollect(false);
					}
				}

				@Override
				public void onError() {
					//ignore
				}
			});
	}

	@Override
	public void getShareInfo() {
		// Fetches the topic detail again rather than using a stored one, and hands the topic to
		// share even when it is null; the refresh indicator is not touched.
		UseCaseHandler.getInstance().execute(mGetTopicDetail,
				new GetTopicDetail.RequestValues(),
				new UseCase.UseCaseCallback<GetTopicDetail.ResponseValues>() {
					@Override
					public void onSuccess(GetTopicDetail.ResponseValues response) {
						if (mView != null){
							final TopicDetailBean topicDetailBean
									= response.getTopic();
							mView.share(topicDetailBean);
						}
					}

					@Override
					public void onError() {
						//ignore
					}
				});
	}


	@Override
	public void likeNews() {
		// Passes no request values and an untyped callback, so the response body is ignored and
		// only success or failure reaches setLikeSuccess.
		UseCaseHandler.getInstance().execute(mLikeNewsDetail, null,
				new UseCase.UseCaseCallback() {
					@Override
					public void onSuccess(Object response) {
						mView.setLikeSuccess(true);
					}

					@Override
					public void onError() {
						mView.setLikeSuccess(false);
					}
				});
	}

	public void setmGetTopicNews(GetTopicNews getTopicNews) {
		mGetTopicNews = getTopicNews;
	}
}
