package com.ixberix.cnwest.module.mine.message.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * Loads one page of push messages. The position indicator persists across executions, so load-more
 * picks up after the last successful page.
 */
public class GetUserMessage extends UseCase<GetUserMessage.RequestValues, GetUserMessage.ResponseValue> {


    private Indicator mIndicator = new PositionIndicator();

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // A fresh load starts again from the first page.
            if (!requestValues.isLoadMore) {
                mIndicator.resetIndex();
            }
            ResultBean<PushMainBean> list = CNWestApi.getPushNews(requestValues.id,mIndicator.getCurrentIndex());

            // The index moves forward only when the server reports success.
            if (list.isSuccess()) {
                mIndicator.onLoadSuccess(list.getData().getList());
            }
            // onSuccess fires whether or not isSuccess() held, so the caller gets the payload even
            // for an unsuccessful result.
            ResponseValue responseValues =new ResponseValue(list.getData());
            getUseCaseCallback().onSuccess(responseValues);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private boolean isLoadMore;
        private int id ;
        public RequestValues (boolean isLoadMore,int id ) {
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
