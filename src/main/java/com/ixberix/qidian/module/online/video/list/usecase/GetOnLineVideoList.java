/*
 * Loads one page of a channel's video list and passes it to the use-case callback, choosing how to
 * shape it by the channel's class name. The Indicator holds the paging state across calls: it is
 * reset for a non-load-more request, its current index minus one is the page argument, and it
 * receives each non-empty result through onLoadSuccess. "prevLives" fetches without a class name
 * and regroups the items under section headers by duringTime. "h24" prepends a placeholder item on
 * its first page. "afterLives" and any other class pass the list through unchanged. An IOException
 * from the API becomes onError.
 */
package com.ixberix.qidian.module.online.video.list.usecase;

import android.text.TextUtils;

import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.qidian.bean.ChannelBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.bean.PrevLives;
import com.ixberix.qidian.bean.ResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;

public class GetOnLineVideoList extends UseCase<GetOnLineVideoList.RequestValues, GetOnLineVideoList.ResponseValues> {
    private ChannelBean mChannel;
    /**
     * Shared across calls: the same instance must serve consecutive pages, since load-more
     * requests read the index it kept from earlier loads.
     */
    private Indicator mIndicator;
    private boolean hasPre = false;

    public GetOnLineVideoList(ChannelBean channel, Indicator indicator) {
        mChannel = channel;
        mIndicator = indicator;

    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // A false isLoadMore means a fresh first load, so the index is reset before it is read
            // for the page argument.
            boolean isLoadMore = requestValues.isLoadMore();
            if (!isLoadMore) {
                mIndicator.resetIndex();
            }

            // TextUtils.equals is null-safe, so a channel with a null class name falls through to
            // the generic branch.
            if (TextUtils.equals("prevLives", mChannel.getClassName())) {
                //回看往期的直播
                ResultBean<List<NewsListBean>> data = CNWestApi.getVideoRecommendLists((mIndicator.getCurrentIndex() - 1));
                // mixes section header strings with NewsListBean items
                List resultList = new ArrayList<>();
                // When data is null, neither branch below runs and the callback receives nothing
                // for this request.
                List<NewsListBean> list = data != null ? data.getData() : null;
                if (data != null) {
                    PrevLives prevLives = new PrevLives();
                    prevLives.setList(list);
                    List<NewsListBean> thisWeeklist = new ArrayList<>();
                    List<NewsListBean> nextWeeklist = new ArrayList<>();
                    // Two separate passes keep server order inside each group. Items whose
                    // duringTime is neither 0 nor 1 are dropped. Example: duringTime values
                    // 1,0,2,0 for A,B,C,D give "本周",B,D,"下周",A.
                    for (int i = 0; i < prevLives.getList().size(); i++) {
                        NewsListBean listBean = prevLives.getList().get(i);
                        LogUtil.d("title = " + listBean.getTitle());
                        if (listBean.getDuringTime() == 0) {
                            thisWeeklist.add(listBean);
                        }
                    }
                    for (int i = 0; i < prevLives.getList().size(); i++) {

                        NewsListBean listBean = prevLives.getList().get(i);
                        if (listBean.getDuringTime() == 1) {
                            nextWeeklist.add(listBean);
                        }
                    }

                    // A header is added only for a non-empty group, so an empty week produces no
                    // orphan header.
                    if (thisWeeklist.size() > 0) {
                        //添加本周列表
                        resultList.add("本周");
                        resultList.addAll(thisWeeklist);
                    }

                    if (nextWeeklist.size() > 0) {
                        //添加下周列表
                        resultList.add("下周");
                        resultList.addAll(nextWeeklist);
                    }

                    // If both groups are empty, the indicator is not advanced, but onSuccess still
                    // receives an empty list.
                    ResponseValues responseValues = new ResponseValues(resultList);
                    if (responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0) {
                        mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                    }
                    getUseCaseCallback().onSuccess(responseValues);

                }
            } else {
                //视频
                ResultBean<List<NewsListBean>> data = CNWestApi.getVideoRecommendLists((mIndicator.getCurrentIndex() - 1), mChannel.getClassName());
                // For afterLives the server list is passed through as is, with no grouping or
                // placeholder.
                if (TextUtils.equals("afterLives", mChannel.getClassName())) {
                    if (data.getData() != null) {
                        List<NewsListBean> list = data.getData();

                        ResponseValues responseValues = new ResponseValues(list);
                        if (list.size() > 0) {
                            mIndicator.onLoadSuccess(list);
                        }

                        getUseCaseCallback().onSuccess(responseValues);
                    }
                } else if (TextUtils.equals("h24", mChannel.getClassName())) {
                    if (data.getData() != null) {
                        List<NewsListBean> list = data.getData();
                        // On a non-empty first page a placeholder item goes at index 0, carrying
                        // the first item's picture.
                        if (!isLoadMore && list.size() > 0) {
                            // Example: a first page of A,B becomes placeholder (with A's picture),
                            // A, B. Load-more pages are unchanged, and the placeholder is included
                            // in what the indicator receives.
                            NewsListBean tmpNewsListBean = new NewsListBean();
                            tmpNewsListBean.setTitle("123");
                            tmpNewsListBean.setListPicUrl(list.get(0).getListPicUrl());
                            list.add(0, tmpNewsListBean);
                        }

                        ResponseValues responseValues = new ResponseValues(list);
                        if (list.size() > 0) {
                            mIndicator.onLoadSuccess(list);
                        }

                        getUseCaseCallback().onSuccess(responseValues);
                    }

                } else {
                    // In the generic branch the list can be null; the indicator is then skipped,
                    // but onSuccess still gets a ResponseValues holding null.
                    ResponseValues responseValues = new ResponseValues(data.getData());
                    if (responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0) {
                        mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                    }
                    getUseCaseCallback().onSuccess(responseValues);
                }


            }
        } catch (IOException e) {
            // Only IOException is turned into onError; any other exception thrown while loading
            // propagates out of executeUseCase.
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Of these three values, executeUseCase reads only isLoadMore; needRefresh and id are just
     * carried in the request.
     */
    public static class RequestValues implements UseCase.RequestValues {

        private boolean mNeedRefresh;

        private int mId;

        private boolean mIsLoadMore;

        public RequestValues(boolean needRefresh, int id, boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mId = id;
            mIsLoadMore = isLoadMore;
        }


        public int getmId() {
            return mId;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }
    }

    /**
     * For prevLives the wrapped list also holds header Strings despite its declared element type,
     * so readers must check each element's type before using it.
     */
    public static class ResponseValues implements UseCase.ResponseValue {

        private List<NewsListBean> newsListBeans;
        private boolean hasPre = false;

        public ResponseValues(List<NewsListBean> newsListBeans) {
            this.newsListBeans = newsListBeans;
        }


        public List<NewsListBean> getNewsListBeans() {
            return newsListBeans;
        }

        public boolean isHasPre() {
            return hasPre;
        }

        public void setHasPre(boolean hasPre) {
            this.hasPre = hasPre;
        }
    }

}
