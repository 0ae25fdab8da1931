/*
 * Presenter for the hotline list screens: it fetches pages of NewsListBean items through use cases
 * run by the shared UseCaseHandler and pushes results or errors back to a fragment. Each
 * constructor binds exactly one fragment, which receives this presenter through bindPresenter, and
 * one use case, so only the methods paired with that fragment have what they need. Refresh calls
 * replace the list and end the pull-to-refresh state. Load-more calls append and hide the footer.
 * Follow toggles a user's follow state and reports back to whichever list fragment is bound.
 */
package com.ixberix.cnwest.module.hotline.normal;

import com.ixberix.cnwest.bean.HotFeedBackInfoBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.hotline.normal.usecase.FollowUser;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetHotFirst;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetHotList;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetHotNewsList;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetRankPageList;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetReplyList;
import com.ixberix.cnwest.module.hotline.ranking.RankPagerListFragment;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

/**
 * Description: Class function：   热线presenter
 */
public class HotListPresenter implements HotListContract.Presenter{

    /**
     * Only the fields set by the chosen constructor are non-null; the rest stay null for the
     * presenter's lifetime.
     */
    private GetHotList mGetNews;
    private GetReplyList mGetReply;
    private GetRankPageList mGetRankPage;
    private GetHotNewsList getHotNewsList;
    private HotListFragment mView;
    private RankPagerListFragment rankPagerListFragment;
    private ReplyListFragment replyView;
    private HotListNewFragment hotListNewFragment;
    private GetHotFirst getHotFirst;
    private FollowUser followUser;

    /**
     * Binding happens inside the constructor, so creating the presenter is enough to wire it to
     * the fragment even if the caller drops the reference.
     */
    public HotListPresenter(HotListFragment view, GetHotList uc) {
        mView = view;
        mView.bindPresenter(this);
        mGetNews = uc;
    }

    public HotListPresenter(HotListNewFragment view, GetHotNewsList uc) {
        hotListNewFragment = view;
        hotListNewFragment.bindPresenter(this);
        getHotNewsList = uc;
    }

    public HotListPresenter(ReplyListFragment view, GetReplyList uc) {
        replyView = view;
        replyView.bindPresenter(this);
        mGetReply = uc;
    }

    public HotListPresenter(RankPagerListFragment view, GetRankPageList uc) {
        rankPagerListFragment = view;
        rankPagerListFragment.bindPresenter(this);
        mGetRankPage = uc;
    }

    /**
     * The only constructor that sets both mGetNews and getHotFirst, which loadFirst needs.
     */
    public HotListPresenter(HotListFragment view, GetHotList uc, GetHotFirst getHotFirst) {
        mView = view;
        mView.bindPresenter(this);
        mGetNews = uc;
        this.getHotFirst = getHotFirst;
    }

    @Override
    public void start() {
    }

    @Override
    public void refreshData(boolean isHuman) {
        // Refresh and load-more requests differ only in their flags: refresh passes (true, 1,
        // false) and load-more passes (false, 1, true); the page argument is 1 in both.
        GetHotList.RequestValues requestValues = new GetHotList.RequestValues(true, 1, false);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetHotList.ResponseValues>() {
            @Override
            public void onSuccess(GetHotList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                // The view may be null when this presenter was built for another fragment, so
                // every callback checks before touching it.
                if (mView != null) {
                    mView.refreshComplete();
                    // false marks a replacing refresh; load-more passes true so the fragment
                    // appends instead.
                    mView.showListData(books,false);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadFirst() {
        // Calls refreshIndicator on mGetNews before running getHotFirst, so both fields must be
        // set or this line fails with a NullPointerException.
        mGetNews.refreshIndicator();
        GetHotFirst.RequestValues requestValues = new GetHotFirst.RequestValues(true, 1, false);
        UseCaseHandler.getInstance().execute(getHotFirst, requestValues, new UseCase.UseCaseCallback<GetHotFirst.ResponseValues>() {
            @Override
            public void onSuccess(GetHotFirst.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();
                if (mView != null) {
                    mView.refreshComplete();
                    mView.showFirst(books);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadMore() {
        GetHotList.RequestValues requestValues = new GetHotList.RequestValues(false, 1, true);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetHotList.ResponseValues>() {


            @Override
            public void onSuccess(GetHotList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                if (mView != null) {
                    mView.showLoadingFooter(false);
                    mView.showListData(books,true);
                }
            }

            @Override
            public void onError() {
                // A failed load-more only hides the footer; no error screen is shown, so the items
                // already on screen stay visible.
                if (mView != null) {
                    mView.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void refreshNewData(boolean isHuman) {
        // Unlike refreshData, this path resets the indicator of getHotNewsList before the request,
        // and a successful refresh goes to showFirst rather than showListData.
        getHotNewsList.refreshIndicator();
        GetHotNewsList.RequestValues requestValues = new GetHotNewsList.RequestValues(true, false);
        UseCaseHandler.getInstance().execute(getHotNewsList, requestValues, new UseCase.UseCaseCallback<GetHotNewsList.ResponseValues>() {
            @Override
            public void onSuccess(GetHotNewsList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                if (hotListNewFragment != null) {
                    hotListNewFragment.refreshComplete();
                    hotListNewFragment.showFirst(books);
                }
            }

            @Override
            public void onError() {
                if (hotListNewFragment != null) {
                    hotListNewFragment.refreshComplete();
                    hotListNewFragment.showNetError();
                }
            }
        });
    }

    @Override
    public void loadNewMore() {
        // The two-argument request mirrors the refresh one with its flags swapped: (false, true)
        // here against (true, false) on refresh.
        GetHotNewsList.RequestValues requestValues = new GetHotNewsList.RequestValues(false, true);
        UseCaseHandler.getInstance().execute(getHotNewsList, requestValues, new UseCase.UseCaseCallback<GetHotNewsList.ResponseValues>() {


            @Override
            public void onSuccess(GetHotNewsList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                if (hotListNewFragment != null) {
                    hotListNewFragment.showLoadingFooter(false);
                    hotListNewFragment.showListData(books,true);
                }
            }

            @Override
            public void onError() {
                if (hotListNewFragment != null) {
                    hotListNewFragment.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void refreshReplyData() {
        GetReplyList.RequestValues requestValues = new GetReplyList.RequestValues(true, 1, false);
        UseCaseHandler.getInstance().execute(mGetReply, requestValues, new UseCase.UseCaseCallback<GetReplyList.ResponseValues>() {
            @Override
            public void onSuccess(GetReplyList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                if (replyView != null) {
                    replyView.refreshComplete();
                    replyView.showListData(books,false);
                }
            }

            @Override
            public void onError() {
                if (replyView != null) {
                    replyView.refreshComplete();
                    replyView.showNetError();
                }
            }
        });
    }

    @Override
    public void refreshRankPagerData() {
        GetRankPageList.RequestValues requestValues = new GetRankPageList.RequestValues(true, 1, false);
        UseCaseHandler.getInstance().execute(mGetRankPage, requestValues, new UseCase.UseCaseCallback<GetRankPageList.ResponseValues>() {
            @Override
            public void onSuccess(GetRankPageList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                if (rankPagerListFragment != null) {
                    rankPagerListFragment.refreshComplete();
                    rankPagerListFragment.showListData(books,false);
                }
            }

            @Override
            public void onError() {
                if (rankPagerListFragment != null) {
                    rankPagerListFragment.refreshComplete();
                    rankPagerListFragment.showNetError();
                }
            }
        });
    }

    @Override
    public void loadRankPagerMore() {
        GetRankPageList.RequestValues requestValues = new GetRankPageList.RequestValues(false, 1, true);
        UseCaseHandler.getInstance().execute(mGetRankPage, requestValues, new UseCase.UseCaseCallback<GetRankPageList.ResponseValues>() {
            @Override
            public void onSuccess(GetRankPageList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                if (rankPagerListFragment != null) {
                    rankPagerListFragment.showLoadingFooter(false);
                    rankPagerListFragment.showListData(books,true);
                }
            }

            @Override
            public void onError() {
                if (rankPagerListFragment != null) {
                    rankPagerListFragment.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void loadReplyMore() {
        GetReplyList.RequestValues requestValues = new GetReplyList.RequestValues(false, 1, true);
        UseCaseHandler.getInstance().execute(mGetReply, requestValues, new UseCase.UseCaseCallback<GetReplyList.ResponseValues>() {


            @Override
            public void onSuccess(GetReplyList.ResponseValues response) {
                List<NewsListBean> books = response.getNewsListBeans();

                if (replyView != null) {
                    replyView.showLoadingFooter(false);
                    replyView.showListData(books,true);
                }
            }

            @Override
            public void onError() {
                if (replyView != null) {
                    replyView.showLoadingFooter(false);
                }
            }
        });
    }

    /**
     * Only items that carry feedback info can be followed. The follow target is the feedback's
     * oid, and the current attentive state goes to FollowUser so it can choose the action.
     */
    @Override
    public void follow(final NewsListBean newsListBean, final int position) {
        //关注用户
        if(newsListBean.getFeedback()!=null){
            final HotFeedBackInfoBean hotFeedBackInfoBean=newsListBean.getFeedback();
            // FollowUser is built fresh for each call and takes no request values, so null is
            // passed.
            UseCaseHandler.getInstance().execute(new FollowUser(hotFeedBackInfoBean.getOid(), hotFeedBackInfoBean.isAttentive()), null, new UseCase.UseCaseCallback<FollowUser.ResponseValues>() {
                @Override
                public void onSuccess(FollowUser.ResponseValues response) {
                    if(response.getNewsListBeans().isSuccess()){
                        // The local flag flips only after the server reports success. For example,
                        // an item with attentive true becomes false, and the row at position is
                        // then redrawn.
                        newsListBean.getFeedback().setAttentive(!hotFeedBackInfoBean.isAttentive());
                        // Both fragments that can follow are notified; only the bound one is
                        // non-null.
                        if(mView!=null){
                            mView.showFollowSuccess(position);
                        }
                        if(hotListNewFragment!=null){
                            hotListNewFragment.showFollowSuccess(position);
                        }
                    }else{
                        ToastUtil.showToast("关注失败");
                    }
                }

                @Override
                public void onError() {
                    ToastUtil.showToast("关注失败");
                }
            });
        }else{
            ToastUtil.showToast("获取部门信息失败");
        }

    }

    @Override
    public void setSubCateId(String subCateId) {
        // Both use cases are null-checked because only the HotListFragment constructors set them.
        // Nothing is fetched here, so the new id takes effect on the next request.
        if(getHotFirst!=null){
            getHotFirst.setSubCateId(subCateId);
        }
        if(mGetNews!=null){
            mGetNews.setSubCateId(subCateId);
        }
    }

    @Override
    public void onDestroy() {

    }
}
