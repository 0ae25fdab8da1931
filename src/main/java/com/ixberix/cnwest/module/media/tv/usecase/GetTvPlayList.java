/*
 * Fetches the list of video programs for a given id from CNWestApi and reports the result through
 * the use-case callback. The caller passes the id in RequestValues. On success the list is wrapped
 * in ResponseValues and passed to onSuccess; otherwise onError is called with no details.
 */
package com.ixberix.cnwest.module.media.tv.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.VideoProgramBean;

import java.util.List;

import net.obvitra.common.UseCase;

public class GetTvPlayList extends UseCase<GetTvPlayList.RequestValues, GetTvPlayList.ResponseValues> {
    @Override
    protected void executeUseCase(GetTvPlayList.RequestValues values) {
        try {
            ResultBean<List<VideoProgramBean>> result = CNWestApi.getPlayList(values.id);
            // A non-success result is reported through onError.
            if (result.isSuccess()) {
                ResponseValues responseValues = new ResponseValues(result.getData());
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class ResponseValues implements ResponseValue {
        private List<VideoProgramBean> mVideos;

        public ResponseValues(List<VideoProgramBean> mVideos) {
            this.mVideos = mVideos;
        }

        public List<VideoProgramBean> getVideos() {
            return mVideos;
        }
    }

    public static final class RequestValues implements net.obvitra.common.UseCase.RequestValues {
        public String id;

        public RequestValues(String id) {
            this.id = id;
        }
    }
}
