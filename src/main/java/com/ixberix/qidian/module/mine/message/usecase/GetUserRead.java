package com.ixberix.qidian.module.mine.message.usecase;

import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.qidian.bean.PushMainBean;
import com.ixberix.qidian.bean.ResultBean;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * Loads one page of the user's read list. The indicator persists between executions, so load-more
 * continues from the last successful page.
 */
public class GetUserRead extends UseCase<GetUserRead.RequestValues, GetUserRead.ResponseValue> {


    private Indicator mIndicator = new PositionIndicator();

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // A fresh load resets paging to the first page.
            if (!requestValues.isLoadMore) {
                mIndicator.resetIndex();
            }
            ResultBean<PushMainBean> list = CNWestApi.getReadList(requestValues.id,mIndicator.getCurrentIndex());

            ResponseValue responseValues =new ResponseValue(list.getData());
            if (list.isSuccess()) {
                // The index advances only on success. A failed or thrown request is retried at the
                // same index on the next load-more.
                mIndicator.onLoadSuccess(list.getData().getList());
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private boolean isLoadMore;
        private int id ;
        public RequestValues(boolean isLoadMore,int id ) {
            this.id = id ;
            this.isLoadMore = isLoadMore;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private PushMainBean mList;

        public ResponseValue(PushMainBean list) {
            mList = list;
        }

        public PushMainBean getList() {
            return mList;
        }
    }

}
