/*
 * Runs the video screen's network actions (comments, likes, collections, read reports and paged
 * video loading) through UseCaseHandler and turns their results into toasts, label text changes or
 * calls back into TikTokActivity. Every action builds a fresh use case except commenting, which
 * reuses the one SubmitComment held in a field, so setmSubmitComment is expected to run before
 * submitComment. getVideos calls tikTokActivity.showVideo on success, so it relies on the activity
 * constructor; the no-argument constructor leaves that field null.
 */
package com.ixberix.qidian.tiktok;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixberix.qidian.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.qidian.module.comment.news.usecase.SubmitComment;
import com.ixberix.qidian.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.qidian.module.home.news.detail.usecase.LikeNewsDetail;
import com.like.LikeButton;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

public class TikPresenter {

    /**
     * Created or retargeted only by setmSubmitComment; submitComment passes whatever it holds to
     * UseCaseHandler.
     */
    private SubmitComment mSubmitComment;

    TikTokActivity tikTokActivity;

    public TikPresenter() {
    }

    public TikPresenter(TikTokActivity tikTokActivity) {
        this.tikTokActivity = tikTokActivity;
    }

    /**
     * Reuses an existing SubmitComment by changing its news id instead of allocating a new one for
     * each video.
     */
    public void setmSubmitComment(String newsId) {
        if (mSubmitComment != null){
            mSubmitComment.setNewsId(newsId);
        }else {
            mSubmitComment = new SubmitComment(newsId);
        }

    }

    public void submitComment(String commentText, String newsId, String userId) {
        SubmitComment.RequestValues requestValues = new SubmitComment.RequestValues(userId, newsId, commentText);
        // Both the success and the error path show the same moderation toast.
        UseCaseHandler.getInstance().execute(mSubmitComment, requestValues, new UseCase.UseCaseCallback<SubmitComment.ResponseValues>() {
            @Override
            public void onSuccess(SubmitComment.ResponseValues response) {

                ToastUtil.showToast("评论成功，审核后显示");

            }

            @Override
            public void onError() {
                ToastUtil.showToast("评论成功，审核后显示");
            }
        });
    }


    /**
     * The news id goes into the use case constructor and the "add" key selects the action; the
     * request values are null. The label changes only when a non-null response arrives, and errors
     * are silent.
     */
    public void likeNews(String newsId, final TextView tv, final LikeButton likeButton) {
        LikeNewsDetail likeNewsDetail = new LikeNewsDetail(newsId);
        likeNewsDetail.setKey("add");
        UseCaseHandler.getInstance().execute(likeNewsDetail, null, new UseCase.UseCaseCallback<LikeNewsDetail.ResponseValues>() {
            @Override
            public void onSuccess(LikeNewsDetail.ResponseValues response) {
                if (response != null) {
                    tv.setText("已点赞");
                    ToastUtil.showToast("点赞成功");
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Same flow as likeNews but with the "remove" key; a non-null response resets the label to the
     * unliked text.
     */
    public void unlikeNews(String newsId, final TextView tv, final LikeButton likeButton) {
        LikeNewsDetail likeNewsDetail = new LikeNewsDetail(newsId);
        likeNewsDetail.setKey("remove");
        UseCaseHandler.getInstance().execute(likeNewsDetail, null, new UseCase.UseCaseCallback<LikeNewsDetail.ResponseValues>() {
            @Override
            public void onSuccess(LikeNewsDetail.ResponseValues response) {
                if (response != null) {
                    tv.setText("点赞");
                    ToastUtil.showToast("取消点赞成功");
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * isLogin is the only request value; the news id travels in the use case constructor, and
     * errors are silent.
     */
    public void collectNews(String newsId, final TextView textView, boolean isLogin) {
        CollectNewsDetail collectNewsDetail = new CollectNewsDetail(newsId);
        CollectNewsDetail.RequestValues requestValues = new CollectNewsDetail.RequestValues(isLogin);
        UseCaseHandler.getInstance().execute(collectNewsDetail, requestValues, new UseCase.UseCaseCallback<CollectNewsDetail.ResponseValues>() {
            @Override
            public void onSuccess(CollectNewsDetail.ResponseValues response) {
                if (response != null) {
                    // A response with isCollect false sets the uncollected label and toast.
                    if (!response.isCollect()) {
                        textView.setText("收藏");
                        ToastUtil.showToast("取消收藏成功");
                    } else {

                        // The label is set to "收藏" and then compared with that same text, so the
                        // comparison matches and the label ends as "已收藏" with the success toast.
                        textView.setText("收藏");
                        if (TextUtils.equals("收藏", textView.getText().toString())) {
                            textView.setText("已收藏");
                            ToastUtil.showToast("收藏成功");
                        } else {
                            textView.setText("收藏");
                            ToastUtil.showToast("取消收藏成功");
                        }

                    }
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Reports a view of the news item on a raw background thread, passing empty strings for the
     * other three arguments; a failure is only printed.
     */
    public void readNews(final String mNewsId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CNWestApi.readNews(mNewsId, "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //获取视频
    public void getVideos(int page, String id, boolean isRefresh) {
        // A new GetTikList per request; isRefresh is passed through to showVideo, which decides
        // whether to jump back to the first page.
        GetTikList getTikList = new GetTikList();
        GetTikList.RequestValues requestValues = new GetTikList.RequestValues(id, page);

        UseCaseHandler.getInstance().execute(getTikList, requestValues, new UseCase.UseCaseCallback<GetTikList.ResponseValues>() {
            @Override
            public void onSuccess(GetTikList.ResponseValues response) {
                List<NewsListBean> mVideoList = response.getVideos();
                tikTokActivity.showVideo(mVideoList,isRefresh);



            }

            @Override
            public void onError() {
                // Any failure of the list request, whether a non-success result or an exception,
                // ends here.
                ToastUtil.showToast("网络错误，请稍后重试");
            }
        });

    }


}
