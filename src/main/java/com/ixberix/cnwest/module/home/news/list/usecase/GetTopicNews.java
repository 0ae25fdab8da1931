/*
 * Loads one page of news for a topic column through CNWestApi.getTopicNews, passing the inherited
 * page index and mClassId. Refresh resets the index first. A failed or empty reply is still
 * reported as success with an empty list, and only exceptions reach onError.
 */
package com.ixberix.cnwest.module.home.news.list.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取专题下某一栏目的新闻（分页）
 */
public class GetTopicNews extends GetNews {

    public GetTopicNews(String topicClassId) {
        super(topicClassId);
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        if (!requestValues.isLoadMore()) {
            mIndicator.resetIndex();
        }
        try {
            ResultBean<List<NewsListBean>> resultBean = CNWestApi.getTopicNews(mIndicator.getCurrentIndex(), mClassId);
            List<NewsListBean> list = new ArrayList<>();
            // The index advances only on a successful non-null page; an unsuccessful reply leaves
            // it unchanged and yields an empty list.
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
