/*
 * Sends a like, an online like or an unlike for one news item, depending on a key, and returns the
 * new like count as a string together with that key. The key is instance state, so the value set
 * through setKey at execution time decides the endpoint. "add" likes the item and "online" calls
 * the online-like endpoint. Any other value, including the initial empty string, removes the like.
 */
package com.ixberix.cnwest.module.home.news.detail.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsLikeBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.repository.newsdetail.memory.MemoryNewsDetailDataSource;

import net.obvitra.common.UseCase;

public class LikeNewsDetail extends UseCase {

    private String mNewsId;
    private MemoryNewsDetailDataSource mSource;
    private String key = "";

    public LikeNewsDetail(String newsId) {
        mNewsId = newsId;
        mSource = MemoryNewsDetailDataSource.getInstance();
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        try {
            ResultBean  resultBean;
            if (key.equals("add")) {
                //喜欢
                resultBean = CNWestApi.likeNews(mNewsId);
            } else {
                if(key.equals("online")){
                    resultBean = CNWestApi.likeOnLineNews(mNewsId);
                }else{
                    //取消喜欢
                    resultBean = CNWestApi.removeLikeNews(mNewsId);
                }
            }
            if (resultBean.isSuccess()) {
                // The data is cast to NewsLikeBean and tagged with the key. Null data or another
                // type throws and ends in onError.
                NewsLikeBean data = (NewsLikeBean) resultBean.getData();
                data.setTag(key);
                // The count becomes a string by concatenation, so 12 becomes "12".
                ResponseValues responseValues = new ResponseValues(data.getLikeNum() + "");
                responseValues.tag = key;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private String likeNum;
        private String tag;

        public ResponseValues(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getTag() {
            return tag;
        }

    }
}
