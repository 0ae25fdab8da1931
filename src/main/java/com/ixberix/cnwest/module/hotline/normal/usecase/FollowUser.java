/*
 * Sends a follow or unfollow request for one target id after the current user has been fetched,
 * and reports the server's result through the use-case callback. The constructor fixes both the
 * target and the direction. executeUseCase goes through CNWestApi.getUser, and the request is made
 * inside that callback. A successful ResultBean is wrapped whole in ResponseValues.
 */
package com.ixberix.cnwest.module.hotline.normal.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.api.CommonCallBack;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;

import java.io.IOException;

import net.obvitra.common.UseCase;
import net.obvitra.common.util.LogUtil;

public class FollowUser extends UseCase<FollowUser.RequestValues, FollowUser.ResponseValues>{

    private int id;
    /**
     * Chooses the URL: false sends CNWestUrl.FOLLOW and true sends CNWestUrl.UNFOLLOW, both for
     * the same id.
     */
    private boolean isatt;

    public FollowUser(int id, boolean isatt) {
        this.id = id;
        this.isatt = isatt;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        // The follow request is issued only from inside the getUser callback, so it always comes
        // after the user lookup; the returned user bean is only logged.
        CNWestApi.getUser(new CommonCallBack() {
            @Override
            public void onBack(UserBean bean) {
                LogUtil.d(bean.getUserId());
                // Stays null when followUser throws IOException. The check below then skips the
                // callback, so a failed or unsuccessful request calls neither onSuccess nor
                // onError.
                ResultBean resultBean = null;
                if (!isatt){
                    try {
                        resultBean = CNWestApi.followUser(id, CNWestUrl.FOLLOW);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        resultBean = CNWestApi.followUser(id, CNWestUrl.UNFOLLOW);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (resultBean != null && resultBean.isSuccess()){
                    // The whole ResultBean is handed on, and ResponseValues.getNewsListBeans
                    // returns it unchanged.
                    ResponseValues responseValues = new ResponseValues(resultBean);
                    getUseCaseCallback().onSuccess(responseValues);
                }
            }
        });
    }


    public static class RequestValues implements UseCase.RequestValues{
        private boolean mNeedRefresh;
        private boolean mIsLoadMore;
        private int mId;

        public RequestValues(boolean needRefresh,
                             int Id, boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mId = Id;
            mIsLoadMore = isLoadMore;
        }

        public int getmId() {
            return mId;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValue{
        private ResultBean newsListBeans;

        public ResponseValues(ResultBean newsListBeans) {
            this.newsListBeans = newsListBeans;
        }

        public ResultBean getNewsListBeans() {
            return newsListBeans;
        }
    }
}
