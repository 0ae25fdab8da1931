/*
 * Loads the list of all topics page by page from CNWestApi.getTopicList, using the paging state
 * inherited from GetNews. The class id given to the constructor is never sent. A failed or empty
 * reply is still reported as success with an empty list.
 */
package com.ixberix.cnwest.module.home.news.list.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取专题列表（全部专题，分页）。构造时的 id 只记下，接口不需要它。
 */
public class GetNormalNews extends GetNews {

    public GetNormalNews(String classId) {
        super(classId);
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        if (!requestValues.isLoadMore()) {
            mIndicator.resetIndex();
        }
        try {
            ResultBean<List<NewsListBean>> resultBean = CNWestApi.getTopicList(mIndicator.getCurrentIndex());
            List<NewsListBean> list = new ArrayList<>();
            // The indicator moves forward only when data arrived, so after a failed load-more the
            // next one asks for the same page again.
            if (resultBean.isSuccess() && resultBean.getData() != null) {
                mIndicator.onLoadSuccess(resultBean.getData());
                list.addAll(resultBean.getData());
            }
            getUseCaseCallback().onSuccess(new ResponseValues(list));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }
}
