/*
 * Loads TV channels and program lists for the TV view and pages extra items for a channel. getTVs
 * reads channels through ITVModel and checks the one whose id equals nowSelectId, or the first one
 * if none matches. It then builds the list shape the view expects: the selected channel, a
 * TVListBean holding all channels, then that channel's categories. getTVMenu runs GetTvPlayList
 * and loadMore runs GetMoreList on UseCaseHandler, and every callback checks mView before using
 * it.
 */
package com.ixberix.cnwest.module.media.tv;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TVBean;
import com.ixberix.cnwest.bean.TVListBean;
import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.model.tv.ITVModel;
import com.ixberix.cnwest.module.media.tv.usecase.GetTvPlayList;
import com.ixberix.qidian.module.media.tv.usecase.GetMoreList;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.Source;
import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.LogUtil;

public class TVPresenter implements TVContract.Presenter{


    private TVContract.View mView;

    private ITVModel mModel;
    private GetTvPlayList getTvPlayList;
    /**
     * Id of the channel checked by getTVs; when none has it, the first one is.
     */
    private int nowSelectId = 0;
    /**
     * Channel id last paged by loadMore and the number of its pages loaded so far.
     */
    private int lastId = 0;
    private int page = 0;


    /**
     * Leaves getTvPlayList null; only the three-argument constructor supplies the use case that
     * getTVMenu passes to UseCaseHandler.
     */
    public TVPresenter(TVContract.View view, ITVModel iTVModel) {
        mView = view;
        mModel = iTVModel;
        // Both constructors bind themselves to the view, so the view holds its presenter as soon
        // as the presenter exists.
        mView.bindPresenter(this);
    }

    public TVPresenter(TVContract.View view, ITVModel iTVModel, GetTvPlayList getTvPlayList) {
        mView = view;
        mModel = iTVModel;
        this.getTvPlayList = getTvPlayList;
        mView.bindPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getTVs(boolean forbidCache) {
        if (mModel != null) {

            if(forbidCache){
                mModel.refreshCache();
            }
            // A new channel list restarts loadMore paging. lastId is kept, so the next loadMore
            // for the same id requests page 1 again.
            page = 0;

            Source.CallBack callBack = new Source.CallBack<List<TVBean>>() {
                @Override
                public void onSuccess(List<TVBean> data) {
                    LogUtil.d("!@#!@#");
                    if (mView != null) {

                            LogUtil.d("success ");
                            mView.refreshComplete();
                            if (data == null || data.isEmpty()) {
                                mView.showEmpty();
                            } else {

                                // The last matching index wins. With nowSelectId 5 and ids [3, 5,
                                // 8], selected is 1; with no match it stays 0.
                                int selected = 0;
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getId() == nowSelectId) {
                                        selected = i;
                                    }
                                }
                                //选中tv（默认第一个）
                                data.get(selected).setCheck(true);
                                List listSource = new ArrayList();
                                //添加第一个普通的tv播放视图
                                listSource.add(data.get(selected));
                                TVListBean tvListBean = new TVListBean();
                                tvListBean.setTvBeans(data);
                                listSource.add(tvListBean);
                                //添加tv分类比如：综合 体育。。。
                                listSource.addAll(data.get(selected).getCateLists());

                                // hasMore false makes the fragment send the enter event for
                                // data.get(selected).
                                mView.showListData(listSource,false);
                            }

                    }
                }

                @Override
                public void onFail(Throwable exception) {
                    if (mView != null) {

                            LogUtil.d("fail");
                            mView.showNetError();
                            mView.refreshComplete();
                    }
                }
            };
            mModel.getTV(callBack);
        }
    }

    @Override
    public void getTVMenu(String id) {

        // The id goes into the request unchanged. On success the list is shown even if it is null
        // or empty.
        GetTvPlayList.RequestValues requestValues = new GetTvPlayList.RequestValues(id);
        UseCaseHandler.getInstance().execute(getTvPlayList, requestValues, new UseCase.UseCaseCallback<GetTvPlayList.ResponseValues>() {
            @Override
            public void onSuccess(GetTvPlayList.ResponseValues response) {
                if (mView != null) {
                    mView.refreshComplete();
                    List<VideoProgramBean> videos = response.getVideos();
                    mView.showTvMenu(videos);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });

    }

    @Override
    public void setNowSelectId(int nowSelectId) {
        this.nowSelectId = nowSelectId;
    }

    @Override
    public void loadMore(int id) {
        // Worked paging example: calling loadMore(7) twice asks for pages 1 and 2 if both return
        // items, and loadMore(9) then resets and asks for page 1. page only advances on a
        // non-empty result, so after an empty or failed load the same page is requested next time.
        if (id != lastId) {
            page = 0;
        }
        lastId = id;
        // The channel id is sent as a string with a 1-based page number.
        GetMoreList.RequestValues requestValues = new GetMoreList.RequestValues(false, id + "", page + 1);
        // An empty page ends the paging; a failure only hides the footer.
        UseCaseHandler.getInstance().execute(new GetMoreList(), requestValues, new UseCase.UseCaseCallback<GetMoreList.ResponseValue>() {
            @Override
            public void onSuccess(GetMoreList.ResponseValue response) {
                List<NewsListBean> videos = response.getVideos();
                if (mView != null) {
                    mView.showLoadingFooter(false);
                    if (videos != null && videos.size() > 0) {
                        page++;
                        mView.showListData(videos, true);
                    } else {
                        mView.showNoMore();
                    }
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    mView.showLoadingFooter(false);
                }
            }
        });
    }
}
