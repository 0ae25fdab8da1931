/*
 * Drives a news detail screen. It runs use cases through the shared UseCaseHandler and pushes each
 * result into the bound view: article content, collect state, like state and count, comments,
 * share data and pictures. The view is bound in the constructor and every later call reports back
 * to it through callbacks. Which features work depends on the constructor used: each method first
 * checks its own use case for null, so a feature whose use case was not supplied does nothing.
 * Picture URLs from the last successful detail load are cached for later picture lookups.
 */
package com.ixberix.cnwest.module.home.news.detail;

import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.LikeNum;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * Holds the view plus one object per use case. A use case the chosen constructor does not set
 * stays null and turns its methods into no-ops.
 */
public class NewsDetailPresenter implements NewsDetailContract.Presenter {

    /**
     * Bound in both constructors; callbacks check it for null before use in most places.
     */
    private NewsDetailContract.InternalView               mView;
    private GetNewsDetail                                 mGetNewsDetail;
    private CollectNewsDetail                             mCollectNewsDetail;
    private LikeNewsDetail                                mLikeNewsDetail;
    private SubmitComment                                 mSubmitComment;
    private LikeComment                                   mLikeComment;
    /**
     * Set only by the four-argument constructor and used only by getOnlineLikeNum.
     */
    private LikeNum                                       likeNum;

    /**
     * Returns the URLs cached by the last successful detail load, or null if none has succeeded
     * and no setter call has been made.
     */
    public List<String> getPicUrls() {
        return  picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * Written by the detail-load callbacks and by setPicUrls; read by getNewsPicInfo to pick and
     * show one picture.
     */
    private List<String>                                    picUrls;

    /**
     * Full constructor for the detail screen. likeNum stays null, so getOnlineLikeNum does nothing
     * for presenters built this way.
     */
    public NewsDetailPresenter(NewsDetailContract.InternalView mView,
                               GetNewsDetail mGetNewsDetail,
                               CollectNewsDetail mCollectNewsDetail,
                               LikeNewsDetail mLikeNewsDetail,
                               SubmitComment mSubmitComment,
                               LikeComment mLikeComment) {
        this.mView = mView;
        // The view gets this presenter before any use case is assigned. Every use case call starts
        // later, from a presenter method, so the view can already call back into it.
        this.mView.bindPresenter(this);
        this.mGetNewsDetail = mGetNewsDetail;
        this.mCollectNewsDetail = mCollectNewsDetail;
        this.mLikeNewsDetail = mLikeNewsDetail;
        this.mSubmitComment = mSubmitComment;
        this.mLikeComment = mLikeComment;
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Reduced constructor that supplies only like count, like toggle and comment submission.
     * mGetNewsDetail, mCollectNewsDetail and mLikeComment stay null, so detail loading,
     * collecting, pictures, sharing, state refresh and load-more are all skipped.
     */
    public NewsDetailPresenter(NewsDetailContract.InternalView mView,
                               LikeNum likeNum,
                               LikeNewsDetail mLikeNewsDetail,
                               SubmitComment mSubmitComment){
        this.mView = mView;
        this.mView.bindPresenter(this);
        this.mLikeNewsDetail = mLikeNewsDetail;
        this.likeNum = likeNum;
        this.mSubmitComment = mSubmitComment;
    }

    /**
     * Full detail load, run with request flags (true, false). It fills the comment adapter,
     * collect state, like state and article body, then caches the picture URLs.
     */
    @Override
    public void getNewsDetail() {
         if(mGetNewsDetail != null){
             UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(true, false),
                     new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                         @Override
                         public void onSuccess(GetNewsDetail.ResponseValues response) {
                             if (mView != null && response != null) {
                                 NewsDetailBean news = response.getNews();
                                 List list = response.getList();
                                 // setAdapterList is reached through a cast, so only a
                                 // NewsDetailNewFragment view receives the comment list. Other
                                 // views still get the collect, like and content updates below.
                                 if(mView instanceof NewsDetailNewFragment){
                                     LogUtil.d("setList");
                                     ((NewsDetailNewFragment) mView).setAdapterList(list);
                                 }
                                 LogUtil.d("get Collect = " + news.isCollect());
                                 mView.setCollectState(news.isCollect());
                                 // Passes three values from the bean to the view: the like flag,
                                 // the result of LikeSwitch() and the like count.
                                 mView.setLikeState(news.isLike(), news.LikeSwitch(), news.getLikeNum());
                                 // The false second argument marks this as a fresh display;
                                 // loadMore passes true.
                                 mView.showNewsDetail(news, false);
                                 // Cached after the view is updated so that getNewsPicInfo can
                                 // later find a picture by its index.
                                 picUrls = news.getmNewsPicUrls();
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

    /**
     * Same flow as the no-argument overload. The one difference is that dataSource is handed to
     * the use case through setmPosition before it runs.
     */
    @Override
    public void getNewsDetail(String dataSource) {
        if(mGetNewsDetail != null){
            mGetNewsDetail.setmPosition(dataSource);
            UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(true, false),
                    new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                        @Override
                        public void onSuccess(GetNewsDetail.ResponseValues response) {
                            if (mView != null && response != null) {
                                NewsDetailBean news = response.getNews();
                                List list = response.getList();
                                if(mView instanceof NewsDetailNewFragment){
                                    LogUtil.d("setList");
                                    ((NewsDetailNewFragment) mView).setAdapterList(list);
                                }
                                LogUtil.d("get Collect = " + news.isCollect());
                                mView.setCollectState(news.isCollect());
                                mView.setLikeState(news.isLike(), news.LikeSwitch(), news.getLikeNum());
                                mView.showNewsDetail(news, false);
                                picUrls = news.getmNewsPicUrls();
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

    /**
     * Has no null check on mSubmitComment because both constructors set it. The success toast
     * always shows, but the comment list is refreshed only for a NewsDetailNewFragment view.
     */
    @Override
    public void submitComment(String comment, String userName, String channelId) {
        SubmitComment.RequestValues requestValues = new SubmitComment.RequestValues(channelId, userName, comment);
        UseCaseHandler.getInstance().execute(mSubmitComment, requestValues,
                new UseCase.UseCaseCallback<SubmitComment.ResponseValues>() {
                    @Override
                    public void onSuccess(SubmitComment.ResponseValues values) {
                        ToastUtil.showToast("评论成功");
                        List<CommentBean> newCommentList = values.getLatestComments();
                        if(mView instanceof NewsDetailNewFragment){
                            LogUtil.d("setList");
                            mView.RefreshComment(newCommentList);
                        }
                    }
                    @Override
                    public void onError() {ToastUtil.showToast("评论失败，请重试");
                    }
                });
    }


    /**
     * Asks the collect use case to add the article, using request flag true. The view's collect
     * icon is switched on only after the use case reports success.
     */
    @Override
    public void addNewsCollection() {
        if(mCollectNewsDetail != null){
            UseCaseHandler.getInstance().execute(mCollectNewsDetail, new CollectNewsDetail.RequestValues(true),
                    new UseCase.UseCaseCallback<CollectNewsDetail.ResponseValues>() {

                @Override
                public void onSuccess(CollectNewsDetail.ResponseValues response) {
                    if (mView != null) {
                        mView.setCollectState(true);
                    }
                }

                @Override
                public void onError() {
                    if (mView != null) {
                        mView.showToast("添加收藏失败！");
                    }
                }
            });
        }
    }

    /**
     * Mirror of addNewsCollection with request flag false. On success the collect state is
     * cleared; on failure a toast is shown.
     */
    @Override
    public void deleteNewsCollection() {
        if(mCollectNewsDetail != null){
            UseCaseHandler.getInstance().execute(mCollectNewsDetail, new CollectNewsDetail.RequestValues(false),
                    new UseCase.UseCaseCallback<CollectNewsDetail.ResponseValues>() {

                @Override
                public void onSuccess(CollectNewsDetail.ResponseValues response) {
                    if (mView != null) {
                        mView.setCollectState(false);
                    }
                }

                @Override
                public void onError() {
                    if (mView != null) {
                        mView.showToast("取消收藏失败!");
                    }
                }
            });
        }
    }

    /**
     * Shows the picture at index together with the full URL list. An index at or past the list
     * size returns quietly: with three URLs, index 2 passes because 3 < 3 is false, while index 3
     * returns because 3 < 4.
     */
    @Override
    public void getNewsPicInfo(int index) {
        if(mGetNewsDetail != null){
            if(picUrls == null || picUrls.size() < index + 1){
                return;
            }
            mView.showPics(picUrls.get(index), picUrls);
        }
    }

    /**
     * The like count shown is the caller's likeNum string, echoed back unchanged after success; no
     * new count is fetched. A failure is ignored without telling the view.
     */
    @Override
    public void likeComment(final String commentId, final String likeNum) {
        UseCaseHandler.getInstance().execute(mLikeComment,
                new LikeComment.RequestValues(commentId),
                new UseCase.UseCaseCallback<LikeComment.ResponseValue>() {
                    @Override
                    public void onSuccess(LikeComment.ResponseValue response) {
                        if (mView != null) {
                            mView.setCommentLikeState(commentId, likeNum);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Reloads the detail with the same flags as a full load, but only to build a share. dataSource
     * and shareType are not sent to the use case; they are passed straight to view.share with the
     * fresh bean.
     */
    @Override
    public void getShareContent(final String dataSource, final int shareType) {
        if(mGetNewsDetail != null){
            UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(true, false),
                    new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                        @Override
                        public void onSuccess(GetNewsDetail.ResponseValues response) {
                            if (mView != null && response != null) {
                                NewsDetailBean news = response.getNews();
                                mView.share(dataSource, news, shareType);
                            }
                        }

                        @Override
                        public void onError() {
                            if (mView != null) {
                                mView.showToast("分享失败！");
                            }
                        }
                    });
        }

    }

    /**
     * Runs with flags (false, false) and updates only the collect and like state, leaving content,
     * comments and picUrls untouched.
     */
    @Override
    public void getNewsStateForUsers() {
        if(mGetNewsDetail !=null){
            UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(false, false),
                    new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                        @Override
                        public void onSuccess(GetNewsDetail.ResponseValues response) {
                            if (mView != null && response != null) {
                                NewsDetailBean news = response.getNews();
                                mView.setCollectState(news.isCollect());
                                mView.setLikeState(news.isLike(), news.LikeSwitch(), news.getLikeNum());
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

    /**
     * The use case takes its direction from its key and runs with null request values. A key
     * already set to "online" is kept; any other key, including null, becomes "add".
     */
    @Override
    public void likeNews() {
        if(mLikeNewsDetail != null){
            if(mLikeNewsDetail.getKey() != null && mLikeNewsDetail.getKey().equals("online") ){
                mLikeNewsDetail.setKey("online");
            }else
                mLikeNewsDetail.setKey("add");

            UseCaseHandler.getInstance().execute(mLikeNewsDetail, null,
                    new UseCase.UseCaseCallback<LikeNewsDetail.ResponseValues>() {
                        @Override
                        public void onSuccess(LikeNewsDetail.ResponseValues response) {
                            // Defaults to "0" when the response is null, so the parse below gets
                            // 0.
                            String value = "0";
                            if(response != null){
                                value = response.getLikeNum();
                            }
                            // Chooses between the view's two setLikeState overloads. An "online"
                            // tag passes the count as a String as received; any other tag parses
                            // it, so "12" becomes the int 12.
                            if (response != null && response.getTag().equals("online")) {
                                mView.setLikeState(true, true, value);
                            } else {
                                int num = Integer.parseInt(value);
                                mView.setLikeState(true, true, num);
                            }
                        }
                        @Override
                        public void onError() {
                            if (mView != null) {
                                mView.showToast("您已点过赞");
                            }
                        }
                    });
        }
    }

    /**
     * Sets the key to "remove" and reuses the same use case object as likeNews. On success the
     * like flag is false and the count is parsed to an int; a null response shows 0.
     */
    @Override
    public void removeLikeNews() {
        if(mLikeNewsDetail != null){
            mLikeNewsDetail.setKey("remove");
            UseCaseHandler.getInstance().execute(mLikeNewsDetail, null,
                    new UseCase.UseCaseCallback<LikeNewsDetail.ResponseValues>() {
                        @Override
                        public void onSuccess(LikeNewsDetail.ResponseValues response) {
                            String value = "0";
                            if(response != null){
                                value = response.getLikeNum();
                            }
                            int num = Integer.parseInt(value);
                            mView.setLikeState(false, true, num);
                        }
                        @Override
                        public void onError() {
                            if (mView != null) {
                                mView.showToast("网络不稳定");
                            }
                        }
                    });
        }
    }

    /**
     * Runs with flags (false, true). The detail is passed to showNewsDetail with true so the view
     * can treat it as appended content; picUrls and the like state are not changed.
     */
    @Override
    public void loadMore() {
        if(mGetNewsDetail != null){
            UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(false, true),
                    new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                        @Override
                        public void onSuccess(GetNewsDetail.ResponseValues response) {
                            if (mView != null && response != null) {
                                NewsDetailBean news = response.getNews();
                                mView.showNewsDetail(news, true);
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

    /**
     * Fetches the count for NewsId and shows it as a String with the like flag false and the
     * switch true. A null response shows "0".
     */
    @Override
    public void getOnlineLikeNum(String NewsId) {
        if(likeNum != null){
            UseCaseHandler.getInstance().execute(likeNum, new LikeNum.RequestValues(NewsId),
                    new UseCase.UseCaseCallback<LikeNum.ResponseValues>() {
                        @Override
                        public void onSuccess(LikeNum.ResponseValues response) {
                            String value = "0";
                            if(response != null){
                                value = response.getLikeNum();
                            }
                            mView.setLikeState(false, true, value);
                        }
                        @Override
                        public void onError() {
                            if (mView != null) {
                                mView.showToast("网络不稳定");
                            }
                        }
                    });
        }
    }

}
