/*
 * Loads one page of online video items for a channel and hands it to the use case callback, along
 * one of three paths. Channel 10 with a null class name gives a flat list of header strings, each
 * followed by NewsListBean previews. Channel 10 with a class name gives a composite page of a
 * PrevLives block, this-week items and an OldLives block. Any other channel passes the data from
 * getVideoLists straight through. The Indicator holds the paging position: it is reset for
 * requests that are not load-more, read to pick the page, and handed every non-empty result. The
 * hasPre field carries the first page's preview flag over to later pages.
 */
package com.ixberix.cnwest.module.online.video.list.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.OldLives;
import com.ixberix.cnwest.bean.OnLineRecommendBean;
import com.ixberix.cnwest.bean.PrevLives;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;

public class GetOnLineVideoList extends UseCase<GetOnLineVideoList.RequestValues, GetOnLineVideoList.ResponseValues> {
    /**
     * The paging position lives in this indicator across calls, so one instance of this use case
     * keeps its page between refresh and load-more requests.
     */
    private Indicator mIndicator;
    private ChannelBean mChannel;
    /**
     * Set only on the first page of the channel-10 branch with a class name. Other calls read it
     * as left by the last such load, and it starts false until one happens.
     */
    private boolean hasPre=false;
    public static class ResponseValues implements UseCase.ResponseValue {
        private List<NewsListBean> newsListBeans;
        /**
         * Stays false unless setHasPre is called; only the two non-null-class-name paths call it.
         */
        private boolean hasPre=false;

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

    /**
     * Of these values, executeUseCase reads only isLoadMore.
     */
    public static class RequestValues implements UseCase.RequestValues {
        private boolean mNeedRefresh;
        private boolean mIsLoadMore;
        private int mId;

        public RequestValues(boolean needRefresh,int id,boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mId = id;
            mIsLoadMore=isLoadMore;
        }

        public int getmId() {
            return mId;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore(){
            return mIsLoadMore;
        }
    }

    public GetOnLineVideoList(ChannelBean channelBean, Indicator indicator) {
        mChannel=channelBean;
        mIndicator=indicator;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // The reset has to come before any getCurrentIndex call below, so that a refresh
            // fetches from the start rather than from the last loaded page.
            if (!requestValues.isLoadMore()){
                mIndicator.resetIndex();
            }
            // channel 10 is the preview (yugao) channel
            if (mChannel.getId()==10){
                // A null class name selects the flat grouped list. A non-null one selects the
                // composite page, whose layout also depends on whether the index is 1.
                if (mChannel.getClassName()==null){
                    // The recommend API gets the indicator index minus one, while getVideoLists
                    // below gets the index itself.
                    OnLineRecommendBean onLineRecommendBean= CNWestApi.getVideoRecommendLists(mIndicator.getCurrentIndex()-1);
                    ResponseValues responseValues;
                    List list=new ArrayList<>();
                    PrevLives prevLives = null;
                    if (onLineRecommendBean!=null){
                        // The total is compared as a string, so a total of "0" is treated the same
                        // as no PrevLives at all.
                        if (onLineRecommendBean.getPrevLives()!=null&&!onLineRecommendBean.getPrevLives().getTotal().equals("0")){
                            prevLives=onLineRecommendBean.getPrevLives();
                        }
                        List<NewsListBean> thisWeekList=new ArrayList<>();
                        List<NewsListBean> nextWeekList=new ArrayList<>();
                        if (prevLives!=null){
                            for (int i=0;i<prevLives.getList().size();i++){
                                NewsListBean listBean= (NewsListBean) prevLives.getList().get(i);
                                LogUtil.d("title = "+listBean.getTitle());
                                // A during time of 0 sorts an item into this week. The second loop
                                // takes value 1 for next week, and items with any other value
                                // appear in neither group.
                                if (listBean.getDuringTime()==0){
                                    thisWeekList.add(listBean);
                                }
                            }
                            for (int i=0;i<prevLives.getList().size();i++){
                                NewsListBean listBean= (NewsListBean) prevLives.getList().get(i);
                                if (listBean.getDuringTime()==1){
                                    nextWeekList.add(listBean);
                                }
                            }
                        }
                        // The list is raw and mixes String headers with NewsListBean items, so
                        // whatever renders it must check each element's type. A group with no
                        // items gets no header.
                        if (thisWeekList.size()>0){
                            list.add("本周");
                            list.addAll(thisWeekList);
                        }
                        if (nextWeekList.size()>0){
                            list.add("下周");
                            list.addAll(nextWeekList);
                        }
                        responseValues=new ResponseValues(list);
                        // Only a non-empty list is passed to the indicator; an empty result still
                        // reaches onSuccess.
                        if (responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0) {
                            mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                        }
                        // When the response is null, an empty list is delivered through onSuccess
                        // below.
                        getUseCaseCallback().onSuccess(responseValues);
                    }else{
                        getUseCaseCallback().onSuccess(new ResponseValues(list));
                    }
                }else{
                    OnLineRecommendBean onLineRecommendBean= CNWestApi.getVideoRecommendLists(mIndicator.getCurrentIndex()-1);
                    ResponseValues responseValues;
                    List list=new ArrayList<>();
                    PrevLives prevLives = null;
                    // Index 1 is treated as the first page. Only that page gets the PrevLives
                    // block, the title flag on the first this-week item, an always-shown OldLives,
                    // and an update to hasPre.
                    if (mIndicator.getCurrentIndex()==1){
                        if (onLineRecommendBean!=null){
                            if (onLineRecommendBean.getPrevLives()!=null&&!onLineRecommendBean.getPrevLives().getTotal().equals("0")){
                                prevLives=onLineRecommendBean.getPrevLives();
                            }
                            if (prevLives!=null){
                                list.add(prevLives);
                            }
                            List<NewsListBean> thisWeekList=new ArrayList<>();
                            List<NewsListBean> nextWeekList=new ArrayList<>();
                            if (onLineRecommendBean.getLives()!=null){
                                List<NewsListBean> newsListBeen=onLineRecommendBean.getLives().getList();
                                for (int i=0;i<newsListBeen.size();i++){
                                    // List type 302 marks this-week items and 303 next-week items.
                                    // Other types are dropped, and each item lands in at most one
                                    // group.
                                    if (newsListBeen.get(i).getListType()==302){
                                        thisWeekList.add(newsListBeen.get(i));
                                    }
                                    if (newsListBeen.get(i).getListType()==303){
                                        nextWeekList.add(newsListBeen.get(i));
                                    }
                                }
                            }
                            if (thisWeekList.size()>0){
                                thisWeekList.get(0).setShowTitle(true);
                                list.addAll(thisWeekList);
                            }
                            if (nextWeekList.size()>0){
                                int size=nextWeekList.size();
                                // An odd count drops the last item so OldLives always holds an
                                // even number; for example, 5 items become 4 after removing index
                                // 4.
                                if (size%2==1){
                                    nextWeekList.remove(size-1);
                                }
                                OldLives oldLives=new OldLives();
                                oldLives.setShow(true);
                                oldLives.setList(nextWeekList);
                                list.add(oldLives);
                            }
                            // This is recorded on the instance so that later pages, which do not
                            // fetch PrevLives, report the same flag.
                            if (prevLives!=null){
                                hasPre=true;
                            }else{
                                hasPre=false;
                            }
                            LogUtil.d("has pre "+hasPre);
                        }
                    }else{
                        // On later pages a null response gives an empty list, which is still
                        // delivered through onSuccess below.
                        if (onLineRecommendBean!=null){
                            List<NewsListBean> thisWeekList=new ArrayList<>();
                            List<NewsListBean> nextWeekList=new ArrayList<>();
                            if (onLineRecommendBean.getLives()!=null) {
                                List<NewsListBean> newsListBeen = onLineRecommendBean.getLives().getList();
                                for (int i = 0; i < newsListBeen.size(); i++) {
                                    if (newsListBeen.get(i).getListType() == 302) {
                                        thisWeekList.add(newsListBeen.get(i));
                                    }
                                    if (newsListBeen.get(i).getListType() == 303) {
                                        nextWeekList.add(newsListBeen.get(i));
                                    }
                                }
                            }
                            if (thisWeekList.size()>0){
                                list.addAll(thisWeekList);
                            }
                            if (nextWeekList.size()>0){
                                int size=nextWeekList.size();
                                if (size%2==1){
                                    nextWeekList.remove(size-1);
                                }
                                OldLives oldLives=new OldLives();
                                oldLives.setList(nextWeekList);
                                // On later pages OldLives is marked shown only when the same page
                                // also has this-week items; otherwise it keeps the default that
                                // OldLives gives it.
                                if (thisWeekList.size()>0){
                                    oldLives.setShow(true);
                                }
                                list.add(oldLives);
                            }
                        }
                    }
                    responseValues=new ResponseValues(list);
                    // On a later page this is the value stored by the last first-page load, not
                    // one derived from this response.
                    responseValues.setHasPre(hasPre);
                    if (responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0) {
                        mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                    }
                    getUseCaseCallback().onSuccess(responseValues);
                }
            }else{
                // Other channels are paged by the raw indicator index together with the channel
                // id.
                ResultBean<List<NewsListBean>> resultBean = CNWestApi.getVideoLists(mIndicator.getCurrentIndex(), mChannel.getId());
                ResponseValues responseValues = new ResponseValues(resultBean.getData());
                LogUtil.d("hasPre = "+hasPre);
                // Every channel other than 10 reports whatever hasPre was last stored on this
                // instance.
                responseValues.setHasPre(hasPre);
                if (responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0) {
                    mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                }
                getUseCaseCallback().onSuccess(responseValues);
            }
        }catch (IOException e){
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }
}
