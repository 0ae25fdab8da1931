/*
 * Fetches the districts of one area through CNWestApi.getAreaDis and turns each one into an
 * AreaTagBean carrying the district id and name. executeUseCase passes the resulting list to
 * onSuccess inside ResponseValues. It calls onError when the result is not successful or when any
 * call or the mapping throws.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.AreaDisBean;
import com.ixberix.cnwest.bean.AreaNewDisBean;
import com.ixberix.cnwest.bean.AreaTagBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;

public class GetAreaDis extends UseCase<GetAreaDis.RequestValues, GetAreaDis.ResponseValues> {
    private Indicator mIndicator;

    public GetAreaDis(Indicator indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        boolean isLoadMore = requestValues.isLoadMore();
        String areaId = requestValues.getAreaId();

        try {
            // areaId from the request is passed to the API unchanged, null included.
            ResultBean<AreaDisBean> list = CNWestApi.getAreaDis(areaId);
            // When the result is not successful, the caller is told through onError.
            if (list.isSuccess()) {

                // A null data object makes getDistricts throw, which ends in onError.
                AreaDisBean areaDisBean = list.getData();
                List<AreaTagBean> tagBeen =new ArrayList<>();
                // Null or empty districts still reach onSuccess, with an empty list.
                if (areaDisBean.getDistricts()!=null && areaDisBean.getDistricts().size()>0){
                    // Order is kept, so tag i holds district i's id and name. Example: districts
                    // (12, "A") and (15, "B") give two tags, id 12 named "A" and id 15 named "B".
                    for (AreaNewDisBean disBean : areaDisBean.getDistricts()){
                        AreaTagBean tagBean = new AreaTagBean();
                        tagBean.setId(disBean.getDistrictId());
                        tagBean.setName(disBean.getDistrictName());
                        tagBeen.add(tagBean);
                    }
                }


                ResponseValues values = new ResponseValues(tagBeen);
                getUseCaseCallback().onSuccess(values);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mNeedRefresh = false;
        private boolean mIsLoadMore = false;

        /**
         * Area whose districts are requested.
         */
        private String areaId;
        private String disId;

        public RequestValues(boolean needRefresh, boolean isLoadMore, String areaId,String disId) {
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
            this.areaId = areaId;
            this.disId = disId;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public String getAreaId() {
            return areaId;
        }
        public String getDisId() {
            return disId;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        /**
         * AreaTagBean items built from the districts, in server order.
         */
        private List mData;

        public ResponseValues(List data) {
            mData = data;
        }

        public List getData() {
            return mData;
        }
    }
}
