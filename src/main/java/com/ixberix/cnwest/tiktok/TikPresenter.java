/*
 * Runs comment, like and read actions for the short-video screen. Comments go through a
 * SubmitComment use case that setmSubmitComment creates once and afterwards only re-targets with a
 * new news id. Each like builds a fresh LikeNewsDetail and sets the caller's label to 点赞 or 已点赞.
 * Reads are reported on a background thread, and results surface only as toasts and label text.
 */
package com.ixberix.cnwest.tiktok;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.like.LikeButton;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

public class TikPresenter {
    private SubmitComment mSubmitComment;

    public TikPresenter() {

    }

    public void  setmSubmitComment(String newsId){
        if(mSubmitComment != null){
            mSubmitComment.setNewsId(newsId);
        }else {
            mSubmitComment = new SubmitComment(newsId);
        }
    }

    /**
     * setmSubmitComment must have run first so the use case exists. The newsId here goes into the
     * request values, separately from the id the use case holds.
     */
    public void submitComment(String content, String parentId, String newsId) {

        SubmitComment.RequestValues values = new SubmitComment.RequestValues(
                newsId, parentId, content);
        UseCaseHandler.getInstance().execute(mSubmitComment, values,
                new UseCase.UseCaseCallback<SubmitComment.ResponseValues>() {
                    @Override
                    public void onSuccess(SubmitComment.ResponseValues response) {
                        ToastUtil.showToast("评论成功，审核后显示");
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast("评论失败，请重试");
                    }
                });

    }




    public void likeNews(String newsId, final TextView textView, LikeButton mLlimLike) {

        LikeNewsDetail mLikeNewsDetail = new LikeNewsDetail(newsId);
        // The key is set to add before execution, and the request values passed are null.
        mLikeNewsDetail.setKey("add");
        UseCaseHandler.getInstance().execute(mLikeNewsDetail, null,
                new UseCase.UseCaseCallback<LikeNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(LikeNewsDetail.ResponseValues response) {
                        if (response != null) {
                            if (TextUtils.equals("0", response.getLikeNum())) {
                                textView.setText("点赞");
                            } else {
                                // The label is reset to 点赞 first, so the check below always
                                // matches and any nonzero count ends as 已点赞. A count of exactly
                                // "0" ends as 点赞.
                                textView.setText("点赞");
                                if (TextUtils.equals("点赞", textView.getText().toString())) {
                                    textView.setText("已点赞");
                                } else {
                                    textView.setText("点赞");
                                }
                            }
                            ToastUtil.showToast("点赞成功");
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure the label is flipped from whatever it currently shows.
                        if (TextUtils.equals("点赞", textView.getText().toString())) {
                            textView.setText("已点赞");
                        } else {
                            textView.setText("点赞");
                        }
                    }
                });
    }

    public void readNews(final String mNewsId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failures are only printed, and the last three arguments are passed as empty
                    // strings.
                    CNWestApi.readNews(mNewsId,"", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
