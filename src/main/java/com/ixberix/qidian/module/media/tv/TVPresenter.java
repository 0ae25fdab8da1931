/*
 * Loads a category's TV channels through the model and turns them into one mixed list for the
 * view: the selected channel, a TVListBean holding every channel, then that channel's categories
 * or a single NewsListBean when it has none. It also loads a channel's program menu through
 * GetTvPlayList and pages further items through GetMoreList, with an Indicator tracking the page.
 * nowSelectId picks which channel is checked, and lastId makes paging restart whenever loadMore is
 * called for a different id. getMoreList and mIndicator are set only by the two longest
 * constructors, and loadMore uses both.
 */
package com.ixberix.qidian.module.media.tv;

import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.bean.TVBean;
import com.ixberix.qidian.bean.TVListBean;
import com.ixberix.qidian.bean.VideoProgramBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.model.tv.ITVModel;
import com.ixberix.qidian.module.media.tv.usecase.GetMoreList;
import com.ixberix.qidian.module.media.tv.usecase.GetTvPlayList;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.Source;
import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;

public class TVPresenter implements TVContract.Presenter{
	private TVContract.View mView;
	private ITVModel mModel;
	/**
	 * Id given to the previous loadMore call, compared with the next one to decide whether paging
	 * restarts.
	 */
	private int lastId =0;
	/**
	 * Channel id to mark as checked when getTVs delivers its list; if no channel has this id, the
	 * first channel is checked.
	 */
	private int nowSelectId = 0;
	private GetTvPlayList getTvPlayList;
	private GetMoreList getMoreList;
	private Indicator mIndicator;
	/**
	 * Passed to the model's getTV request, and when it equals "0" the fetched channel ids are
	 * stored in Constants.TV_INDEX.
	 */
	private String tvTypeId; //分类id，用于统计
	public TVPresenter(TVContract.View view, ITVModel model) {
		this.mView = view;
		this.mModel = model;
		view.bindPresenter(this);
	}
	public TVPresenter(TVContract.View view, ITVModel model, GetTvPlayList getTvPlayList) {
		this.mView = view;
		this.mModel = model;
		this.getTvPlayList = getTvPlayList;
		view.bindPresenter(this);
	}
	public TVPresenter(TVContract.View view, ITVModel model, GetTvPlayList getTvPlayList,
					   GetMoreList getMoreList,Indicator indicator) {
		this.mView = view;
		this.mModel = model;
		this.getTvPlayList = getTvPlayList;
		this.getMoreList = getMoreList;
		this.mIndicator =indicator;
		view.bindPresenter(this);
	}
	public TVPresenter(TVContract.View view, ITVModel model, GetTvPlayList getTvPlayList,
					   GetMoreList getMoreList,Indicator indicator,String tvId) {
		this.mView = view;
		this.mModel = model;
		this.getTvPlayList = getTvPlayList;
		this.getMoreList = getMoreList;
		this.mIndicator =indicator;
		this.tvTypeId = tvId;
		view.bindPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void setNowSelectId(int nowSelectId) {
		this.nowSelectId = nowSelectId;
	}

	@Override
	public void getTVs(boolean needRefresh) {
		if(mModel != null){
			if(mIndicator != null)
			{
				// A full reload restarts paging, so the next loadMore asks for the first page
				// again.
				mIndicator.resetIndex();
			}
			if(needRefresh)
			{
                // Clears the model's cache before the fetch so fresh data is requested.
                mModel.refreshCache();				
			}
			Source.CallBack callBack = new Source.CallBack<List<TVBean>>(){

				@Override
				public void onSuccess(List<TVBean> data) {
                    LogUtil.d("!@#!@#");
					if(mView != null)
					{
						LogUtil.d("success ");
						mView.refreshComplete();
						if(data != null && !data.isEmpty()){
							String ids="";
							int nowSelectPosition = 0;
							// Builds a comma-separated id string with a trailing comma, e.g. ids 3
							// and 7 give "3,7,", and records the last position whose id equals
							// nowSelectId; nowSelectId is read when the reply arrives, not when
							// getTVs is called.
							for (int i=0;i<data.size();i++)
							{
								ids += data.get(i).getId() + ",";
								if(data.get(i).getId() == nowSelectId)
								{
									nowSelectPosition =i;
								}
							}
							// Comparing from the literal side means a null tvTypeId is simply
							// skipped.
							if("0".equals(tvTypeId)) {
								LogUtil.d("typeid =" + tvTypeId + "---" + ids);
								Constants.TV_INDEX = ids;
							}
                            // The checked flag is set on the bean inside data, so the TVListBean
                            // built below holds that same checked bean too.
                            data.get(nowSelectPosition).setCheck(true);
							List videoBaseBeans = new ArrayList<>();
							videoBaseBeans.add(data.get(nowSelectPosition));
							
							TVListBean videoListBean = new TVListBean();
							videoListBean.setTvBeans(data);
							videoBaseBeans.add(videoListBean);
							LogUtil.d("---"+(data.get(nowSelectPosition).getCateLists() != null && data.get(nowSelectPosition).getCateLists().size() > 0));

                            if(data.get(nowSelectPosition).getCateLists() != null && data.get(nowSelectPosition).getCateLists().size() > 0){
                                LogUtil.d("size = " + data.get(nowSelectPosition).getCateLists() + "---");
                                videoBaseBeans.addAll(data.get(nowSelectPosition).getCateLists());
                            }else{//add empty bean
                                LogUtil.d("add empty bean---");
                                List<NewsListBean> emptyBeans = new ArrayList<NewsListBean>();
								NewsListBean emptyBean = new NewsListBean();
								// When the selected channel has no categories, one NewsListBean
								// with list type 92939 is appended so the list still has an item
								// after the channel entries.
								emptyBean.setListType(92939);
                                emptyBeans.add(emptyBean);
                                videoBaseBeans.addAll(emptyBeans);
                            }
                            // Passed false here, while loadMore passes true for its pages.
                            mView.showListData(videoBaseBeans, false);
						}else{
							// A null or empty channel list shows the empty state; refreshComplete
							// has already been called above.
							mView.showEmpty();
						}
					}
				}

				@Override
				public void onFail(Throwable e) {
					if(mView != null){
						LogUtil.d("fail");
						mView.showNetError();
						mView.refreshComplete();
					}
				}
				
			};
			// The request goes out only after the callback is built, and every reply branch checks
			// mView for null before touching it.
			mModel.getTV(callBack,tvTypeId);
		}
	}

	@Override
	public void getTVMenu(String Id) {
		// Wraps the channel id and runs the use case through the shared UseCaseHandler; a
		// successful reply shows the menu at position 0.
		GetTvPlayList.RequestValues requestValues = new GetTvPlayList.RequestValues(Id);
		UseCaseHandler.getInstance().execute(getTvPlayList,requestValues,new UseCase.UseCaseCallback<GetTvPlayList.ResponseValues>() {
			@Override
			public void onSuccess(GetTvPlayList.ResponseValues response) {
				if (mView != null)
				{
					mView.refreshComplete();
					List<VideoProgramBean> videos = response.getVideos();
					mView.showTvMenu(videos,0);
				}
			}

			@Override
			public void onError() {
				if (mView != null)
				{
					mView.refreshComplete();
					mView.showNetError();
				}
			}
		});
	}

	@Override
	public void loadMore(int id) {
		// A new id restarts paging: with lastId 0, loadMore(5) resets the indicator, and a second
		// loadMore(5) keeps counting from where it was.
		if(id!= this.lastId)
		{
			mIndicator.resetIndex();
		}
		lastId = id;
		// The page requested is one past the indicator's current index, with the id sent as a
		// string and the refresh flag set to false.
		GetMoreList.RequestValues requestValues = new GetMoreList.RequestValues(false,id+"",mIndicator.getCurrentIndex()+1);
		UseCaseHandler.getInstance().execute(getMoreList,requestValues,new UseCase.UseCaseCallback<GetMoreList.ResponseValue>() {
			@Override
			public void onSuccess(GetMoreList.ResponseValue response) {
				List<NewsListBean> videos = response.getVideos();
				if (mView != null)
				{
					if (videos != null && videos.size() > 0)
					{
						mView.showLoadingFooter(false);
						mView.showListData(videos,true);
						// Only a non-empty page goes to the indicator; a null or empty page shows
						// the no-more state and leaves the indicator untouched.
						mIndicator.onLoadSuccess(videos);
					}else{
						mView.showLoadingFooter(false);
						mView.showNoMore();
					}
				}

			}

			@Override
			public void onError() {
				// A failed page only hides the loading footer; no error is shown, and lastId has
				// already been updated.
				if (mView != null)
				{
					mView.showLoadingFooter(false);
				}
			}
		});
	
	}

}
