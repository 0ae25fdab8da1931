/*
 * Fetches an H5 channel's web page details through CNWestApi.getHtmlChannelBean and hands them
 * back as a one-item list. It ignores the request values and mIndicator, so refresh and load-more
 * return the same item. A failed or empty reply goes to onError, not to an empty success.
 */
package com.ixberix.cnwest.module.home.news.list.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelHtmlDetailBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 频道：取频道的网页地址。结果列表只有一项，即 ChannelHtmlDetailBean。
 */
public class GetH5News extends GetNews {

    public GetH5News(String classId) {
        super(classId);
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            ResultBean<ChannelHtmlDetailBean> resultBean = CNWestApi.getHtmlChannelBean(mClassId);
            // Both a success flag and non-null data are required; either one missing, or any
            // thrown exception, ends in onError.
            if (resultBean.isSuccess() && resultBean.getData() != null) {
                List<ChannelHtmlDetailBean> list = new ArrayList<>();
                list.add(resultBean.getData());
                getUseCaseCallback().onSuccess(new ResponseValues(list));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }
}
