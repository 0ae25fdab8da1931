package com.ixberix.qidian.module.mine.message.usecase;

import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.qidian.bean.PushMainBean;
import com.ixberix.qidian.bean.ResultBean;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * Loads one page of the user's comments. The position indicator lives as long as this use case, so
 * a load-more request continues from the page after the last successful one.
 */
public class GetUserComment extends UseCase<GetUserComment.RequestValues, GetUserComment.ResponseValue> {


    private Indicator mIndicator = new PositionIndicator();

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // A fresh load resets paging to the first page. Load-more keeps whatever index the
            // previous success left.
            if (!requestValues.isLoadMore) {
                mIndicator.resetIndex();
            }
            ResultBean<PushMainBean> list = CNWestApi.getCommentList(requestValues.id,mIndicator.getCurrentIndex());

            ResponseValue responseValues =new ResponseValue(list.getData());
            if (list.isSuccess()) {
                // The index advances only on success, so a failed page is requested again at the
                // same index next time.
                mIndicator.onLoadSuccess(list.getData().getList());
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            // Any exception, including a null payload reaching getList(), is reported as onError.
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
