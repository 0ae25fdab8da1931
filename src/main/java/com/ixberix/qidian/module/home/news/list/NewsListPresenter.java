/*
 * Connects news list fragments to the GetNews use case. The constructor used decides whether mView
 * or flipListFragment is bound. Each refresh or load-more method runs GetNews and hands the
 * returned list to its matching view field. Refresh calls send the caller's header flag with false
 * as the second flag, while load-more calls send false and true. One GetNews instance serves all
 * of these calls and is configured through setClassId and setCountyId. Follow, feedback and
 * complaint actions run their own use cases and answer through mView or a toast.
 */
package com.ixberix.qidian.module.home.news.list;

import com.ixberix.qidian.bean.HotFeedBackInfoBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.module.home.news.list.usecase.GetNews;
import com.ixberix.qidian.module.home.news.list.usecase.NewsFeedbackComment;
import com.ixberix.qidian.module.home.news.list.usecase.PutFankui;
import com.ixberix.qidian.module.hotline.normal.usecase.FollowUser;
import com.ixberix.qidian.module.online.video.huikan.HuiKanListFragment;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

/**
 * @describe：新闻栏目列表页面P
 */

public class NewsListPresenter implements NewsListContract.Presenter {

    private GetNews mGetNews;

    private NewsListFragment mView;

    /**
     * Set only by the FlipListFragment constructor. The flip methods check it for null, so they
     * show nothing on a presenter built for a NewsListFragment.
     */
    private FlipListFragment flipListFragment;

    private HuiKanListFragment huikanView;

    /**
     * Holds the last id given to setClassId or setId; GetNews gets its class id separately, inside
     * setClassId.
     */
    private String id = "";


    /**
     * Each constructor binds the presenter to its fragment immediately and leaves the other view
     * field null.
     */
    public NewsListPresenter(FlipListFragment fragment, GetNews getNews){
        this.flipListFragment = fragment;
        flipListFragment.bindPresenter(this);
        this.mGetNews = getNews;
    }

    public NewsListPresenter(NewsListFragment normalV, GetNews getNews) {
        this.mView = normalV;
        normalV.bindPresenter(this);
        this.mGetNews = getNews;
    }

    /**
     * The item needs feedback info, or no request is sent and an error toast shows. The oid and
     * the current attentive state go in through the FollowUser constructor, and the request values
     * argument is null.
     */
    public void follow(final NewsListBean newsListBean,final int position){
        if (newsListBean.getFeedback() != null){
            final HotFeedBackInfoBean hotFeedBackInfoBean = newsListBean.getFeedback();
            UseCaseHandler.getInstance().execute(new FollowUser(hotFeedBackInfoBean.getOid(),hotFeedBackInfoBean.isAttentive())
                    , null, new UseCase.UseCaseCallback<FollowUser.ResponseValues>() {
                        @Override
                        public void onSuccess(FollowUser.ResponseValues response) {
                            if (response.getNewsListBeans().isSuccess()){
                                // On success the flag is flipped from the value captured before
                                // the call, so true becomes false. The view then receives the row
                                // position.
                                newsListBean.getFeedback().setAttentive(!hotFeedBackInfoBean.isAttentive());
                                mView.showFollowSuccess(position);
                                return;
                            }
                            // A response that isn't successful shows the same failure toast as
                            // onError.
                            ToastUtil.showToast("关注失败");
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast("关注失败");
                        }
                    });
            return;
        }
        ToastUtil.showToast("获取部门信息失败");
    }

    @Override
    public void refreshData(final boolean showHeadView) {
        // The first flag is the caller's header choice. The second is false here and true in every
        // load-more method.
        GetNews.RequestValues requestValues = new GetNews.RequestValues(showHeadView,false);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List<Object> list = response.getData();
                if (mView  != null){
                    mView.refreshComplete();
                    // Passes false here; the load-more methods pass true for their lists.
                    mView.showListData(list,false);
                }
            }

            @Override
            public void onError() {
                 if (mView != null){
                     mView.refreshComplete();
                     mView.showNetError();
                 }
            }
        });
    }

    @Override
    public void refreshFlipData(final boolean showHeadView) {
        GetNews.RequestValues requestValues = new GetNews.RequestValues(showHeadView,false);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List<Object> list = response.getData();
                if (flipListFragment  != null){
                    flipListFragment.refreshComplete();
                    flipListFragment.showListData(list,false);
                }
            }

            @Override
            public void onError() {
                if (flipListFragment != null){
                    flipListFragment.refreshComplete();
                    flipListFragment.showNetError();
                }
            }
        });
    }

    @Override
    public void loadFlipData() {
        GetNews.RequestValues requestValues = new GetNews.RequestValues(false,true);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List<Object> list = response.getData();
                if (flipListFragment  != null){
                    // A null or empty page shows the no-more state.
                    if (list != null && list.size() > 0){
                        flipListFragment.showListData(list,true);
                    }else {
                        flipListFragment.showNoMore();
                    }
                }
            }

            @Override
            public void onError() {
                // A failed load only hides the footer and leaves the list as it was.
                if (flipListFragment != null){
                    flipListFragment.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void refreshHuiKanData(final boolean showHeadView) {
        GetNews.RequestValues requestValues = new GetNews.RequestValues(showHeadView,false);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List<Object> list = response.getData();
                if (huikanView  != null){
                    huikanView.refreshComplete();
                    huikanView.showListData(list,false);
                }
            }

            @Override
            public void onError() {
                if (huikanView != null){
                    huikanView.refreshComplete();
                    huikanView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadHuiKanMore() {
        // Sends the same flags as loadMore and loadFlipData but reports to huikanView, which is
        // checked for null before each update.
        GetNews.RequestValues requestValues = new GetNews.RequestValues(false,true);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List<Object> list = response.getData();
                if (huikanView  != null){
                    // Both branches hide the loading footer first; an empty or null list then
                    // shows the no-more state.
                    if (list != null && list.size() > 0){
                        huikanView.showLoadingFooter(false);
                        huikanView.showListData(list,true);
                    }else {
                        huikanView.showLoadingFooter(false);
                        huikanView.showNoMore();
                    }
                }

            }

            @Override
            public void onError() {
                if (huikanView != null){
                    huikanView.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        // No page counter is kept in this presenter; each call sends the same two flags and
        // appends whatever list GetNews returns.
        GetNews.RequestValues requestValues = new GetNews.RequestValues(false,true);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List<Object> list = response.getData();
                if (mView  != null){
                    if (list != null && list.size() > 0){
                        mView.showLoadingFooter(false);
                        mView.showListData(list,true);
                    }else {
                        // An empty or null list shows no-more without the footer call that the
                        // non-empty branch makes.
                        mView.showNoMore();
                    }
                }

            }

            @Override
            public void onError() {
                if (mView != null){
                    mView.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void newsFeedBack(String oid, String value,final int position) {
        UseCaseHandler.getInstance().execute(new NewsFeedbackComment(),
                new NewsFeedbackComment.RequestValues(oid,value),
                new UseCase.UseCaseCallback<NewsFeedbackComment.ResponseValues>() {
                    @Override
                    public void onSuccess(NewsFeedbackComment.ResponseValues response) {
                        if (mView != null){
                            mView.onNewsFeedBackSuccess(position);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null){
                            mView.onNewsFeedBackError();
                        }
                    }
                });
    }

    /**
     * Sends a complaint built from oid, sn and content. Success shows a toast, and failure has no
     * visible effect.
     */
    public void putFankui(String oid, String sn,String content) {
        UseCaseHandler.getInstance().execute(new PutFankui(),
                new PutFankui.RequestValues(oid,sn,content),
                new UseCase.UseCaseCallback<PutFankui.ResponseValues>() {
                    @Override
                    public void onSuccess(PutFankui.ResponseValues response) {
                        ToastUtil.showToast("投诉成功");
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setClassId(String id) {
        if (mGetNews != null){
            this.id = id;
            mGetNews.setNewsClassId(id);
        }

    }

    @Override
    public void setCountyId(String id) {
        if (mGetNews != null){
            mGetNews.setCountyId(id);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
