/*
 * Fetches the program list for one channel id and passes it to the use case callback. The call
 * succeeds only when the result reports success. A failed result, or any exception (including a
 * null result, which fails when isSuccess is called on it), ends in onError.
 */
package com.ixberix.qidian.module.media.tv.usecase;

import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.qidian.bean.ResultBean;
import com.ixberix.qidian.bean.VideoProgramBean;

import java.util.List;

import net.obvitra.common.UseCase;

public class GetTvPlayList extends UseCase<GetTvPlayList.RequestValues, GetTvPlayList.ResponseValues>{
    @Override
    protected void executeUseCase(final RequestValues values) {
        try
        {
            ResultBean<List<VideoProgramBean>> result = CNWestApi.getPlayList(values.id);
            // A result that is not marked successful is reported as an error, and its data is
            // dropped.
            if (result.isSuccess()){
                ResponseValues responseValues = new ResponseValues(result.getData());
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                getUseCaseCallback().onError();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }

    }

    public static final class ResponseValues implements UseCase.ResponseValue {

        private List<VideoProgramBean> mVideos;
        public ResponseValues(List<VideoProgramBean> mVideos) {
            this.mVideos = mVideos;
        }
        public List<VideoProgramBean> getVideos() {
            return mVideos;
        }
    }
    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Public so that executeUseCase can read the channel id directly.
         */
        public String id;
        public RequestValues(String id)
        {
            this.id = id;
        }
    }
}
