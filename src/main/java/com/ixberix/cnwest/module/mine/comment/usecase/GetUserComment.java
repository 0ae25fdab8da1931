/*
 * Loads one page of a user's comment list through CNWestApi.getCommentList and passes it to the
 * use-case callback. The PositionIndicator field keeps the paging position across runs of the same
 * instance. A request with isLoadMore false resets it first, and each successful result goes to
 * onLoadSuccess before onSuccess fires. A failed result, or any exception thrown inside the
 * request, ends in onError.
 */
package com.ixberix.cnwest.module.mine.comment.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

public class GetUserComment extends UseCase<GetUserComment.RequestValues, GetUserComment.ResponseValue> {
    private Indicator mIndicator;

    public GetUserComment() {
        mIndicator = new PositionIndicator();
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // Because mIndicator belongs to the instance, a load-more carries on from whatever
            // index earlier successful loads left. One instance should therefore serve one list.
            if (!requestValues.isLoadMore)
                mIndicator.resetIndex();
            ResultBean<PushMainBean> resultBean = CNWestApi.getCommentList(requestValues.id,
                    mIndicator.getCurrentIndex() );
            ResponseValue responseValue = new ResponseValue(resultBean.getData() );
            if (resultBean.isSuccess()) {
                mIndicator.onLoadSuccess(resultBean.getData().getList() );
                getUseCaseCallback().onSuccess(responseValue);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private int id;
        private boolean isLoadMore;

        public RequestValues(boolean isLoadMore, int id) {
            this.id = id;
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
