/*
 * Loads page 1 of a hotline channel and reports a list that mixes header objects with news items;
 * the channel's display name decides which request is made. The 热线 branch puts the hot-line bean
 * in front, plus an optional sub-category selector. The 关注 branch fetches the user first, then
 * inside that callback puts the own-list bean and its notices in front. The 调查 branch puts the
 * huiying block in front when it has entries. Call setSubCateId before executeUseCase for a
 * selection to apply. An exception thrown directly inside the try ends in onError, and a name that
 * matches no branch produces no callback.
 */
package com.ixberix.cnwest.module.hotline.normal.usecase;

import android.text.TextUtils;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CommonCallBack;
import com.ixberix.cnwest.bean.HotIndicatorBean;
import com.ixberix.cnwest.bean.NewsDCHotLineBean;
import com.ixberix.cnwest.bean.NewsHotLineBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsOwnHotLineBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubCateListBean;
import com.ixberix.cnwest.bean.SubcateBean;
import com.ixberix.cnwest.bean.UserBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.util.LogUtil;

/**
 * 获取第一条数据
 */

public class GetHotFirst extends UseCase<GetHotFirst.RequestValues, GetHotFirst.ResponseValues>{

    /**
     * Only its name is read, and the name alone picks the endpoint.
     */
    private HotIndicatorBean mChannel;
    /**
     * Sub-category for the 热线 request. When it is null or empty, the first returned sub-category
     * is marked selected instead.
     */
    private String subCateId;

    public GetHotFirst(HotIndicatorBean channel) {
        mChannel = channel;
    }

    public void setSubCateId(String subCateId) {
        this.subCateId = subCateId;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
                LogUtil.d("name = " + mChannel.getName());
                //获取新闻列表
                if(mChannel.getName().equals("热线")){
                    //获取新闻列表
                    ResultBean<NewsHotLineBean> resultBean = CNWestApi.getHotLists(1,subCateId);
                    // With null data nothing is reported, neither success nor error.
                    if(resultBean.getData() != null){
                        // The bean goes in at index 0 and the selector at index 1, which pushes
                        // the items right: [hot-line bean, selector if any, items...].
                        ResponseValues responseValues = new ResponseValues(resultBean.getData().getList());
                        responseValues.getNewsListBeans().add(0, resultBean.getData());
                        if (resultBean.getData().getSubcates().size() > 0) {
                            SubCateListBean subCateListBean = new SubCateListBean();
                            subCateListBean.setSubcates(resultBean.getData().getSubcates());
                            // With an empty id, only the first sub-category is set selected and
                            // the rest keep the flags the server sent. Otherwise each one is
                            // selected exactly when its id matches. For example, ids a,b,c with
                            // subCateId b give false,true,false, and an id matching none leaves
                            // all of them false.
                            if (TextUtils.isEmpty(subCateId)) {
                                subCateListBean.getSubcates().get(0).setSelect(true);
                            } else {
                                for (SubcateBean bean : subCateListBean.getSubcates()) {
                                    if (TextUtils.equals(subCateId, bean.getId())) {
                                        bean.setSelect(true);
                                    } else {
                                        bean.setSelect(false);
                                    }
                                }
                            }
                            responseValues.getNewsListBeans().add(1, subCateListBean);
                        }

                        getUseCaseCallback().onSuccess(responseValues);

                    }

                } else if(mChannel.getName().equals("关注")){

                    //获取新闻列表
                    CNWestApi.getUser(new CommonCallBack() {
                        @Override
                        public void onBack(UserBean bean) {
                            // Null here means getOwnLists threw IOException; that case reaches
                            // onError below.
                            ResultBean<NewsOwnHotLineBean> resultBean = null;

                            try {
                                resultBean = CNWestApi.getOwnLists(1,"huiying");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            List<NewsListBean> list = new ArrayList<>();
                            // A successful result with null data matches neither error check
                            // below, so no callback fires.
                            if (resultBean != null && resultBean.isSuccess() && resultBean.getData() != null){
                                list.addAll(resultBean.getData().getNewsList().getNewsList());
                                ResponseValues responseValues = new ResponseValues(list);
                                if(resultBean.getData() != null){
                                    if (resultBean.getData().getNoticeList() != null) {
                                        // Notices go in first and the data bean is then placed
                                        // ahead of them, giving [own-list bean, notices...,
                                        // news...]. For example, 2 notices and 10 news items give
                                        // 13 entries.
                                        responseValues.getNewsListBeans().addAll(0, resultBean.getData().getNoticeList());
                                    }
                                    responseValues.getNewsListBeans()
                                            .add(0, resultBean.getData());
                                }
                                getUseCaseCallback().onSuccess(responseValues);
                            }else {
                                if (resultBean == null){
                                    getUseCaseCallback().onError();
                                }
                                if (resultBean != null && !resultBean.isSuccess()){
                                    getUseCaseCallback().onError();
                                }
                            }
                        }

                    });



                } else if(mChannel.getName().equals("调查")){
                    //获取新闻列表
                    ResultBean<NewsDCHotLineBean> resultBean = CNWestApi.getDCLists(1);
                    List<NewsListBean> list = new ArrayList<>();
                    // getData() and getDiaocha() are dereferenced without checks. A null from
                    // either throws, and the catch below reports it as onError.
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getData().getDiaocha().getNewsList() != null &&
                            resultBean.getData().getDiaocha().getNewsList() != null &&
                            resultBean.getData().getDiaocha().getNewsList().size() > 0){
                        list.addAll(resultBean.getData().getDiaocha().getNewsList());
                        ResponseValues responseValues = new ResponseValues(list);
                        // The huiying block is put in front only when its total is non-zero. For
                        // example, total 3 with 5 diaocha items gives 6 entries, huiying first.
                        if (resultBean.getData().getHuiying().getTotal() != 0)
                            responseValues.getNewsListBeans().add(0, resultBean.getData().getHuiying());
                        getUseCaseCallback().onSuccess(responseValues);
                    }else {
                        // A successful reply whose diaocha list is empty still counts as success
                        // and is reported with an empty list. Only a null or unsuccessful result
                        // gives onError.
                        ResponseValues responseValues = new ResponseValues(list);
                        if(resultBean != null && resultBean.isSuccess()){

                            getUseCaseCallback().onSuccess(responseValues);
                        } else {
                            getUseCaseCallback().onError();
                        }
                    }

                }


        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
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
         * Raw list because the entries differ in type: header beans such as the hot-line data or
         * SubCateListBean sit ahead of NewsListBean items.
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
