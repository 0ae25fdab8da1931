/*
 * Loads one page of a channel's list, choosing the endpoint by channel name and keeping a separate
 * page Indicator for each branch. TmIndicator serves 热线, GmIndicator serves 关注 and DIndicator
 * serves 调查. The constructor's indicator serves any other channel, which is fetched as a video
 * list by channel id. A request that is not a load-more resets its indicator first, and the
 * current index is sent as the page number. A non-empty page is handed to onLoadSuccess before
 * onSuccess, and header objects are put in front only when the index is 1. The three channel
 * indicators come only from their setters, so they must be set before the matching channel runs.
 */
package com.ixberix.cnwest.module.hotline.normal.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CommonCallBack;
import com.ixberix.cnwest.bean.HotIndicatorBean;
import com.ixberix.cnwest.bean.NewsDCHotLineBean;
import com.ixberix.cnwest.bean.NewsHotLineBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsOwnHotLineBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;

/**
 * Description: 获取新闻列表
 */

public class GetHotList extends UseCase<GetHotList.RequestValues, GetHotList.ResponseValues>{

    /**
     * Pager for channels whose name matches none of the three branches.
     */
    private Indicator mIndicator;
    private HotIndicatorBean mChannel;
    private Indicator GmIndicator;
    private Indicator TmIndicator;
    private Indicator DIndicator;
    /**
     * Passed unchanged to getHotLists in the 热线 branch.
     */
    private String subCateId;

    public void setSubCateId(String subCateId) {
        this.subCateId = subCateId;
    }

    public GetHotList(HotIndicatorBean channel , Indicator indicator) {
        mChannel = channel;
        mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        try {
            // When false, the branch's indicator is reset before its index is read, so a refresh
            // restarts paging while a load-more continues from the current index.
            boolean mIsLoadMore = requestValues.isLoadMore();
                LogUtil.d("name = " + mChannel.getName());
                //获取新闻列表
                if(mChannel.getName().equals("热线")){
                    //判断是否是上拉加载
                    if(!mIsLoadMore) {
                        // If setTmIndicator has not run, this null dereference throws and the
                        // catch below turns it into onError.
                        TmIndicator.resetIndex();
                    }
                    //获取新闻列表
                    ResultBean<NewsHotLineBean> resultBean = CNWestApi.getHotLists(TmIndicator.getCurrentIndex(),subCateId );
                    if(resultBean != null &&  resultBean.getData() != null){

                        ResponseValues responseValues = new ResponseValues(resultBean.getData().getList());

                        // The hot-line bean is put in front only on page 1, and only when it
                        // carries a hotpot; later pages hold items only.
                        if(TmIndicator.getCurrentIndex() == 1 && resultBean.getData().getHotpot() != null){

                            responseValues.getNewsListBeans().add(0, resultBean.getData());

                        }

                        // onLoadSuccess receives the list including any header put in front, so on
                        // page 1 it sees one entry more than the item count.
                        if(responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0){
                            TmIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                        }
                        getUseCaseCallback().onSuccess(responseValues);
                    }

                } else if(mChannel.getName().equals("关注")){
                    LogUtil.d("关注----");
                    //判断是否是上拉加载
                    if(!mIsLoadMore) {
                        // The reset runs before getUser, so it has already happened by the time
                        // the callback reads GmIndicator's index.
                        GmIndicator.resetIndex();
                    }
                    //获取新闻列表
                    CNWestApi.getUser(new CommonCallBack() {
                        @Override
                        public void onBack(UserBean bean) {
                            LogUtil.d("关注----");
                            ResultBean<NewsOwnHotLineBean> resultBean = null;

                            try {
                                resultBean = CNWestApi.getOwnLists(GmIndicator.getCurrentIndex(), "huiying");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            List<NewsListBean> list = new ArrayList<>();

                            if(resultBean.isSuccess() && resultBean.getData() != null && resultBean.getData().getNewsList() != null){

                                list.addAll(resultBean.getData().getNewsList().getNewsList());

                                ResponseValues responseValues = new ResponseValues(list);

                                LogUtil.d("index = "+GmIndicator.getCurrentIndex());
                                // Page 1 gets [own-list bean, notices..., news...], while later
                                // pages get news only.
                                if(GmIndicator.getCurrentIndex() == 1 && resultBean.getData() != null){
                                    if (resultBean.getData().getNoticeList() != null) {
                                        responseValues.getNewsListBeans().addAll(0, resultBean.getData().getNoticeList());
                                    }
                                    responseValues.getNewsListBeans()
                                            .add(0, resultBean.getData());
                                }
                                if(responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0){
                                    GmIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                                }
                                getUseCaseCallback().onSuccess(responseValues);

                            }else if(resultBean.isSuccess() && resultBean.getData() != null){
                                ResponseValues responseValues = new ResponseValues(list);
                                getUseCaseCallback().onSuccess(responseValues);
                            }

                        }
                    });


                } else if(mChannel.getName().equals("调查")){
                    //判断是否是上拉加载
                    if(!mIsLoadMore) {
                        DIndicator.resetIndex();
                    }
                    //获取新闻列表
                    ResultBean<NewsDCHotLineBean> resultBean = CNWestApi.getDCLists(DIndicator.getCurrentIndex());
                    List<NewsListBean> list = new ArrayList<>();
                    // getData() and getDiaocha() are read without checks, so a null there throws
                    // and is reported as onError by the catch.
                    if(resultBean.isSuccess() && resultBean.getData().getDiaocha().getNewsList() != null &&
                            resultBean.getData().getDiaocha().getNewsList() != null &&
                            resultBean.getData().getDiaocha().getNewsList().size() > 0){
                        //对调查的数据进行组合
                        list.addAll(resultBean.getData().getDiaocha().getNewsList());
                        ResponseValues responseValues = new ResponseValues(list);
                        // The huiying block leads only page 1, and only when its total is
                        // non-zero.
                        if(DIndicator.getCurrentIndex() == 1 && resultBean.getData().getHuiying().getTotal() != 0){
                            responseValues.getNewsListBeans().add(0, resultBean.getData().getHuiying());
                        }
                        if(responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0){

                            DIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                        }
                        getUseCaseCallback().onSuccess(responseValues);
                    }else {
                        //返回中也要传个空数据过去
                        ResponseValues responseValues = new ResponseValues(list);
                        // onLoadSuccess is not called on this path, whether the result failed or
                        // was simply empty.
                        getUseCaseCallback().onSuccess(responseValues);
                    }

                }  else {
                    //判断是否是上拉加载
                    if (!mIsLoadMore) {
                        mIndicator.resetIndex();
                    }
                    //获取视频接口
                    ResultBean<List<NewsListBean>> resultBean = CNWestApi.getVideoLists(mIndicator.getCurrentIndex(),mChannel.getId());
                    // An unsuccessful result reports nothing. Null data is passed through as the
                    // response list and skips onLoadSuccess.
                    if(resultBean.isSuccess()){

                        ResponseValues responseValues = new ResponseValues(resultBean.getData());

                        if(responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0){
                            mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                        }
                        getUseCaseCallback().onSuccess(responseValues);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public Indicator getGmIndicator() {
        return GmIndicator;
    }

    public void setGmIndicator(Indicator gmIndicator) {
        GmIndicator = gmIndicator;
    }

    public void setDIndicator(Indicator DIndicator) {
        this.DIndicator = DIndicator;
    }

    public void setTmIndicator(Indicator tmIndicator) {
        TmIndicator = tmIndicator;
    }

    /**
     * Resets each indicator that has been set and skips the null ones, so it can run before every
     * setter has been called.
     */
    public void refreshIndicator() {
        if (GmIndicator != null) {
            GmIndicator.resetIndex();
        }
        if (TmIndicator != null) {
            TmIndicator.resetIndex();
        }
        if (DIndicator != null) {
            DIndicator.resetIndex();
        }
        if(mIndicator != null){
            mIndicator.resetIndex();
        }
    }

    public static class RequestValues implements UseCase.RequestValues{
        private boolean mNeedRefresh;
        private boolean mIsLoadMore;
        private int mId;

        public RequestValues(boolean needRefresh,
                             int Id, boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mId = Id;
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

    public static class ResponseValues implements UseCase.ResponseValue{

        /**
         * Raw list because page-1 results mix header beans with NewsListBean items.
         */
        private List newsListBeans;

        public ResponseValues(List newsListBeans) {
            this.newsListBeans = newsListBeans;
        }

        public List getNewsListBeans() {
            return newsListBeans;
        }
    }
}
