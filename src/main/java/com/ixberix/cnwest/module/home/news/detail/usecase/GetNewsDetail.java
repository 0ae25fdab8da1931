/*
 * Loads one news detail page from the CNWest API, flattens it into a mixed list of beans and
 * string markers for a multi-type list view, then records the read. Id, trace id and position are
 * fixed per instance. A PositionIndicator supplies the page index for each request, is updated
 * with the "more" list after each successful load, and is reset by setmPosition. Each execution
 * reports success or error to the callback before calling readNews, whose failures are only
 * logged.
 */
package com.ixberix.cnwest.module.home.news.detail.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.DetailRecommendBean;
import com.ixberix.cnwest.bean.NewsAttachment;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsDetailBlockTitle;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.util.LogUtil;

public class GetNewsDetail extends UseCase<GetNewsDetail.RequestValues, GetNewsDetail.ResponseValues> {

    private String mNewsId;
    private String mTraceId = "";
    private String mPosition = "";
    /**
     * Supplies the index sent to getNewsDetail and receives the more-recommendations list after
     * each successful response.
     */
    protected Indicator mIndicator;
    /**
     * Copied from each request. When true, the flattened list stays empty, so a load-more
     * execution delivers only the bean.
     */
    private boolean isLoadMore = false;

    public GetNewsDetail(String newsId, String traceId, String position) {
        LogUtil.d("进入 getNewsDetail: newsId = " + newsId);
        mNewsId = newsId;
        mTraceId = traceId;
        mPosition = position;
        mIndicator = new PositionIndicator();
    }

    public GetNewsDetail(String newsId) {
        this(newsId, "", "");
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        isLoadMore = requestValues.mIsLoadMore;
        NewsDetailBean newsDetailBean = null;
        try {
            // A failed result or any exception leaves newsDetailBean null, which selects the error
            // branch below.
            ResultBean<NewsDetailBean> resultBean = CNWestApi.getNewsDetail(mNewsId, mTraceId, mPosition, mIndicator.getCurrentIndex());

            if (resultBean.isSuccess()) {
                //返回结果：状态OK
                mIndicator.onLoadSuccess(resultBean.getData().getNewsMoreList());
                newsDetailBean = resultBean.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (newsDetailBean == null) {
            getUseCaseCallback().onError();
            // The read is recorded even when loading failed, after onError has already been
            // delivered.
            try {
                CNWestApi.readNews(mNewsId, mTraceId, mPosition, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            //详情内容解析成链表
            List list = transNewsDetailToList(newsDetailBean);
            ResponseValues resp = new ResponseValues(newsDetailBean, list);
            getUseCaseCallback().onSuccess(resp);
            try {
                CNWestApi.readNews(mNewsId, mTraceId, mPosition, "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    private List transNewsDetailToList(NewsDetailBean detail) {

        // Items are appended in display order: attachments, extended block, author marker,
        // separator, recommendation block, comments, then more recommendations. String entries are
        // delegate markers; the other entries are beans.
        List mList = new ArrayList();
        if (null == detail) {
            return detail.getNewsMoreList();

        } else {
            if (!isLoadMore) {
                List<NewsListBean> mNewsExtList = detail.getNewsExtendList();
                detail.getNewsExtendList();
                List<NewsAttachment> newsAttachments = detail.getNewsAttachmentList();

                if(newsAttachments != null && newsAttachments.size() > 0){
                    for(NewsAttachment item : newsAttachments){
                        mList.add(item);
                    }
                }

                // The extended block appears only for a non-empty list. Each item is given detail
                // type 10 and list type -86, and the items are placed between a title marker and a
                // bottom marker.
                if (mNewsExtList != null && mNewsExtList.size() > 0) {

                    //全文阅读推荐类型
                    mList.add("DetailReadTitleDelegate");
                    for (int i = 0; i < mNewsExtList.size(); i++) {
                        mNewsExtList.get(i).setMyDetailType(10);
                        mNewsExtList.get(i).setListType(-86);
                    }
                    mList.addAll(mNewsExtList);

                    //全文阅读底部
                    mList.add("DetailBottomRead");
                }

                //作者头像、名字、关注按钮
                mList.add("DetailAuthorDelegate");

                mList.add("SubscriptionLineAdapterDelegate");

                // The recommendation list is wrapped in one DetailRecommendBean, so it takes a
                // single entry after its block title.
                if(detail.getNewsRecommendList()!=null && detail.getNewsRecommendList().size()>0){
                    //猜你喜欢标题
                    mList.add(new NewsDetailBlockTitle("猜你喜欢"));

                    //猜你喜欢推荐
                    DetailRecommendBean guessLike = new DetailRecommendBean();
                    guessLike.setList(detail.getNewsRecommendList());

                    mList.add(guessLike);
                }

                //热门评论标题
                if ((detail.getComments() != null && detail.getComments().size() > 0) &&
                        (detail.getmCommentSwitch() == 1)) {
                    // Reached only when comments exist and the comment switch equals 1.
                    mList.add(new NewsDetailBlockTitle("热门评论"));

                    List tempList = new ArrayList();
                    // Start is the index the first comment will take, because the title was just
                    // appended. With 3 earlier items the title sits at 3 and start is 4.
                    detail.setCommentStartPosition(mList.size());
                    // Each top-level comment is followed by its replies. The last reply gets
                    // show-reply state 2 plus its parent, the reply page count and the open-more
                    // switch; the others get 1. Three replies therefore get 1, 1, 2.
                    for (int i = 0; i < detail.getComments().size(); i++) {

                        CommentBean commentBean = (CommentBean) detail.getComments().get(i);
                        tempList.add(commentBean);
                        if (commentBean.getReplyList() != null && commentBean.getReplyList().getData() != null &&
                                commentBean.getReplyList().getData().size() > 0) {
                            for (int j = 0; j < commentBean.getReplyList().getData().size(); j++) {
                                CommentBean childCommentBean = (CommentBean) commentBean.getReplyList().getData().get(j);
                                if (j == (commentBean.getReplyList().getData().size() - 1)) {
                                    childCommentBean.setShowReply(2);
                                    childCommentBean.setCommentParent(commentBean);
                                    childCommentBean.setCount(commentBean.getReplyList().getPage().getCount());
                                    childCommentBean.setOpenMore(commentBean.getReplyList().getmSwitch());

                                } else {
                                    childCommentBean.setShowReply(1);
                                }

                                tempList.add(childCommentBean);
                            }
                        }
                    }

                    //全部评论
                    tempList.add("DetailCommentMore");

                    mList.addAll(tempList);
                    // End is the index of the "DetailCommentMore" marker. In the example, one
                    // comment with two replies plus the marker fill indexes 4 to 7, so end is 7.
                    detail.setCommentEndPosition(mList.size() - 1);
                    mList.add("SubscriptionLineAdapterDelegate");
                } else {
                    // Without a comment block both positions equal the current size, marking an
                    // empty range at the next index.
                    detail.setCommentStartPosition(mList.size());
                    detail.setCommentEndPosition(mList.size());
                }

                if(detail.getNewsMoreList()!=null && detail.getNewsMoreList().size()>0){
                    //更多推荐标题
                    mList.add(new NewsDetailBlockTitle("更多推荐"));
                    //更多推荐
                    mList.addAll(detail.getNewsMoreList());
                }
            }
            return mList;
        }
    }

    /**
     * Changing the position restarts paging, so the next execution requests from the indicator's
     * reset index.
     */
    public void setmPosition(String mPosition) {
        this.mPosition = mPosition;
        mIndicator.resetIndex();
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private NewsDetailBean mNews;
        private List mDetailList;

        public ResponseValues(NewsDetailBean news, List list) {
            mNews = news;
            mDetailList = list;
        }

        public NewsDetailBean getNews() {
            return mNews;
        }

        public List getList() {
            return mDetailList;
        }

    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mNeedRefresh; // 下拉刷新标识
        /**
         * Public because executeUseCase reads it directly. The refresh flag is exposed only
         * through its getter and is not read in this class.
         */
        public boolean mIsLoadMore; // 上拉加载标识

        public RequestValues(boolean needRefresh, boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }
    }
}
