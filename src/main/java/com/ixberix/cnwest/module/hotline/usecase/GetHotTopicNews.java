/*
 * Loads one page of hot-topic news for the class id given at construction, using the indicator and
 * class id inherited from GetNews. A fresh load resets the indicator, and the current index is
 * then sent together with the class id. An unsuccessful result is still reported as a success
 * carrying an empty list, and the indicator is left untouched. Only exceptions reach onError.
 */
package com.ixberix.cnwest.module.hotline.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNews;

import java.util.ArrayList;
import java.util.List;

public class GetHotTopicNews extends GetNews {


    public GetHotTopicNews(String classId) {
        super(classId);
    }


    @Override
    protected void executeUseCase(RequestValues requestValues) {
        if (!requestValues.isLoadMore())
            mIndicator.resetIndex();
        try {

            ResultBean<List<NewsListBean>> resultBean = CNWestApi.getHotTopicNews(
                    mIndicator.getCurrentIndex(), mClassId);


            // Because the list starts empty, an unsuccessful answer shows up as an empty page
            // rather than an error, and the unadvanced indicator means a retry asks for the same
            // page.
            List<NewsListBean> list = new ArrayList<>();
            if (resultBean.isSuccess()) {
                mIndicator.onLoadSuccess(resultBean.getData());
                list.addAll(resultBean.getData());
            }

            ResponseValues responseValue = new ResponseValues(list);
            getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }
}
