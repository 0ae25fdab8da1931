/*
 * Drives the hot-line detail screen: each action runs a use case through UseCaseHandler and routes
 * the result back to the bound InternalView. The constructor binds itself to the view and marks
 * SubmitComment as a hot-line comment before any request is made. getNewsDetail and loadMore share
 * one GetHotDetail instance and differ only in their request flags; the detail result goes to
 * setAdapterList and showNewsDetail, the load-more result to showMoreList. follow and listFollow
 * run FollowUser and, on a successful reply, flip the local follow state on the bean the caller
 * passed before telling the view which position changed.
 */
package com.ixberix.cnwest.module.hotline.detail;

import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.HotFeedBackInfoBean;
import com.ixberix.cnwest.bean.NewsHotDetailDepartmentBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.module.hotline.detail.usecase.GetHotDetail;
import com.ixberix.cnwest.module.hotline.normal.usecase.FollowUser;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

public class HotDetailPresenter implements HotDetailContract.Presenter {
    private HotDetailContract.InternalView mView;
    private GetNewsDetail mGetNewsDetail;
    /**
     * Shared by getNewsDetail and loadMore; both do nothing when it is null.
     */
    private GetHotDetail mGetHotDetail;
    private CollectNewsDetail mCollectNewsDetail;
    private LikeNewsDetail mLikeNewsDetail;
    private SubmitComment mSubmitComment;
    private LikeComment mLikeComment;
    private List<String> picUrls;

    public HotDetailPresenter(HotDetailContract.InternalView view, GetHotDetail mGetHotDetail,
                              CollectNewsDetail collectNewsDetail,
                              LikeNewsDetail likeNewsDetail, SubmitComment submitComment,
                              LikeComment likeComment) {
        mView = view;
        // The view gets this presenter as soon as construction starts.
        mView.bindPresenter(this);

        this.mGetHotDetail = mGetHotDetail;
        this.mCollectNewsDetail = collectNewsDetail;
        this.mLikeNewsDetail = likeNewsDetail;
        this.mSubmitComment = submitComment;
        // Every comment sent by this presenter is flagged as a hot-line comment; set once here so
        // submitComment needn't repeat it.
        this.mSubmitComment.isHot(true);
        this.mLikeComment = likeComment;
    }

    @Override
    public void start() {

    }

    @Override
    public void getNewsDetail(int id) {
        if (mGetHotDetail != null) {
            // RequestValues(true, 1, false) separates this request from loadMore's (false, 1,
            // true) on the same use case.
            UseCaseHandler.getInstance().execute(mGetHotDetail, new GetHotDetail
                    .RequestValues(true, 1, false), new UseCase.UseCaseCallback<GetHotDetail
                    .ResponseValues>() {
                @Override
                public void onSuccess(GetHotDetail.ResponseValues response) {
                    if (mView != null && response != null) {
                        List<NewsListBean> list = response.getNewsListBeans();
                        // Only a HotDetailFragment view receives the result; setAdapterList runs
                        // before showNewsDetail, which is told isEndLoad is false.
                        if (mView instanceof HotDetailFragment) {
                            LogUtil.d("setList");
                            ((HotDetailFragment) mView).setAdapterList(list);
                            mView.showNewsDetail(response.getNewsHotDetailBean(), false);
                        }
                    }
                }

                @Override
                public void onError() {
                    if (mView != null) {
                        // Network errors are reported through the view only while it is still set.
                        mView.showNetError();
                    }
                }
            });
        }
    }

    @Override
    public void getNewsPicInfo(int id) {

    }

    @Override
    public void submitComment(String comment, String newsId, String parentId) {
        // The request takes the parent id first, then the news id, then the text, the reverse of
        // this method's parameter order.
        SubmitComment.RequestValues values = new SubmitComment.RequestValues(parentId,
                newsId, comment);
        UseCaseHandler.getInstance().execute(mSubmitComment, values, new UseCase
                .UseCaseCallback<SubmitComment.ResponseValues>() {
            @Override
            public void onSuccess(SubmitComment.ResponseValues response) {
                // Only a HotDetailFragment view gets its comments refreshed.
                ToastUtil.showToast("评论成功");
                List<CommentBean> latestComments = response.getLatestComments();
                if (mView instanceof HotDetailFragment) {
                    LogUtil.d("setList");
                    mView.RefreshComment(latestComments);
                }
            }

            @Override
            public void onError() {
                // On failure only a toast is shown; the view is not updated.
                ToastUtil.showToast("评论失败，请重试");
            }
        });
    }

    @Override
    public void loadMore() {
        if (mGetHotDetail != null) {
            // Same use case as getNewsDetail but with the load-more flags; the whole returned list
            // goes to showMoreList.
            UseCaseHandler.getInstance().execute(mGetHotDetail, new GetHotDetail
                    .RequestValues(false, 1, true), new UseCase.UseCaseCallback<GetHotDetail
                    .ResponseValues>() {
                @Override
                public void onSuccess(GetHotDetail.ResponseValues response) {
                    if (mView != null && response != null) {
                        mView.showMoreList(response.getNewsListBeans());
                    }
                }

                @Override
                public void onError() {
                    if (mView != null) {
                        mView.showNetError();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getShareContent(String url, int position) {
        // The url and position pass straight back to the view, which does the actual sharing.
        if (mView != null) {
            mView.share(url, position);
        }
    }

    @Override
    public void follow(NewsHotDetailDepartmentBean hotClassBean, int po) {
        if (hotClassBean != null) {
            // FollowUser carries its own id and state, so the request values are null;
            // getSubscribe() == 1 becomes true, any other value false.
            UseCaseHandler.getInstance().execute(new FollowUser(hotClassBean.getId(), hotClassBean
                    .getSubscribe() == 1), null, new UseCase.UseCaseCallback<FollowUser
                    .ResponseValues>() {
                @Override
                public void onSuccess(FollowUser.ResponseValues response) {
                    if (response.getNewsListBeans().isSuccess()) {
                        // Toggle only after the server reports success: 0 becomes 1, any other
                        // value becomes 0, so a failed call leaves the bean unchanged.
                        if (hotClassBean.getSubscribe() == 0) {
                            hotClassBean.setSubscribe(1);
                        } else {
                            hotClassBean.setSubscribe(0);
                        }
                        mView.showFollowSuccess(po);
                    } else {
                        ToastUtil.showToast("关注失败");
                    }
                }

                @Override
                public void onError() {
                    ToastUtil.showToast("关注失败");
                }
            });
        } else {
            // A null bean only produces a toast; no request is sent.
            ToastUtil.showToast("获取部门信息失败");
        }
    }

    @Override
    public void listFollow(NewsListBean newsListBean, int position) {
        // newsListBean itself must be non-null here; only its feedback object is checked.
        if (newsListBean.getFeedback() != null) {

            HotFeedBackInfoBean hotFeedBackInfoBean = newsListBean.getFeedback();
            // The feedback's oid and its current attentive flag drive the request.
            UseCaseHandler.getInstance().execute(new FollowUser(hotFeedBackInfoBean.getOid(),
                    hotFeedBackInfoBean.isAttentive()), null, new UseCase.UseCaseCallback<FollowUser
                    .ResponseValues>() {
                @Override
                public void onSuccess(FollowUser.ResponseValues response) {
                    if (response.getNewsListBeans().isSuccess()) {
                        // Sets attentive to the opposite of the value hotFeedBackInfoBean holds
                        // now, e.g. true becomes false.
                        newsListBean.getFeedback().setAttentive(!hotFeedBackInfoBean.isAttentive());
                        mView.showListFollowSuccess(position);
                    } else {
                        ToastUtil.showToast("关注失败");
                    }
                }

                @Override
                public void onError() {
                    ToastUtil.showToast("关注失败");
                }
            });
        } else {
            // Without feedback info no request is sent and only a toast is shown.
            ToastUtil.showToast("获取部门信息失败");
        }
    }
}
