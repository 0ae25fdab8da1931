/*
 * Loads a hot-line detail record through CNWestApi for a fixed id and flattens it into one mixed
 * list of beans and string marker items for a list adapter, with paging kept in a
 * PositionIndicator. executeUseCase resets the indicator unless the request is a load-more, then
 * fetches the page at the indicator's current index. It builds the full layout only when that
 * index is 1; later pages carry just the recommended news items from getMoreList. The list and the
 * raw detail bean go back together in ResponseValues, and the bean also keeps the start and end
 * list positions of its comment section. An IOException ends in the callback's onError instead of
 * onSuccess.
 */
package com.ixberix.cnwest.module.hotline.detail.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsDetailBlockTitle;
import com.ixberix.cnwest.bean.NewsHotArticleDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailAuthorBean;
import com.ixberix.cnwest.bean.NewsHotDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailDepartmentBean;
import com.ixberix.cnwest.bean.NewsHotDetailFeedBackBean;
import com.ixberix.cnwest.bean.NewsHotDetailSource;
import com.ixberix.cnwest.bean.NewsHotDetailTimeLineBean;
import com.ixberix.cnwest.bean.NewsOwnListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.PositionIndicator;

public class GetHotDetail extends UseCase<GetHotDetail.RequestValues, GetHotDetail.ResponseValues> {
    /**
     * Detail id sent to CNWestApi.getNewsHotDetail on every execution; it is public, so it can be
     * changed between executions.
     */
    public int id;
    /**
     * Picks which of the two layouts transNewsDetailToList builds on the first page; stays false
     * when the one-argument constructor is used.
     */
    private boolean isShow = false;

    /**
     * Starts with its own new PositionIndicator and the article-first layout, since isShow stays
     * false.
     */
    public GetHotDetail(int id) {
        this.id = id;
        this.mIndicator = new PositionIndicator();
    }

    /**
     * Paging state lives in the passed indicator, so any other holder of the same object sees and
     * moves the same index; isShow true puts department replies ahead of the article.
     */
    public GetHotDetail(int id, boolean isShow, PositionIndicator mIndicator) {
        this.id = id;
        this.isShow = isShow;
        this.mIndicator = mIndicator;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // A fresh load resets the indicator before the request below reads its index; a
            // load-more keeps the current index.
            if (!requestValues.isLoadMore()) {
                mIndicator.resetIndex();
            }
            // The page requested is the indicator's current index, read before onLoadSuccess is
            // called further down.
            ResultBean<NewsHotDetailBean> editor = CNWestApi.getNewsHotDetail(id, mIndicator.getCurrentIndex());
            ResponseValues responseValues;
            List newsListBeanList = new ArrayList();
            // Index 1 is treated as the first page and gets the whole detail layout; any other
            // index returns only the recommended news items, so the article, replies and comments
            // appear once.
            if (mIndicator.getCurrentIndex() == 1) {
                newsListBeanList = transNewsDetailToList(editor.getData(), isShow);
            } else {
                newsListBeanList = getMoreList(editor.getData());
            }
            responseValues = new ResponseValues(newsListBeanList, editor.getData());
            // The indicator gets the items just built before the callback fires, so its state is
            // already updated when the caller reacts to onSuccess.
            mIndicator.onLoadSuccess(newsListBeanList);
            getUseCaseCallback().onSuccess(responseValues);
        } catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Builds the adapter rows in display order from NewsHotDetailBean items, NewsDetailBlockTitle
     * headers and the string markers SubscriptionLineAdapterDelegate and DetailCommentMore. A null
     * bean gives an empty list. With isClickFlag true, department replies come first and the
     * article follows a block title. With false, the article comes first and each reply gets its
     * own block title. Both layouts end with the timeline, the comments and the related news
     * lists.
     */
    private List transNewsDetailToList(NewsHotDetailBean newsHotDetailBean, boolean isClickFlag) {
        List list = new ArrayList();
        if (newsHotDetailBean != null) {
            if (isClickFlag) {
                NewsHotArticleDetailBean newsHotDetailArticleBean = newsHotDetailBean.getArticle();
                // Each reply adds its department bean, labelled with the reply's time and location
                // and titled with the reply title, then the reply content, then a divider; no
                // block title goes before each reply in this layout.
                if (newsHotDetailBean.getFeedback() != null && newsHotDetailBean.getFeedback().size() > 0) {
                    for (int i = 0; i < newsHotDetailBean.getFeedback().size(); i++) {
                        NewsHotDetailFeedBackBean newsHotDetailFeedBackBean = (NewsHotDetailFeedBackBean) newsHotDetailBean.getFeedback().get(i);
                        NewsHotDetailDepartmentBean newsHotDetailDepartmentBean = newsHotDetailFeedBackBean.getOrg();
                        newsHotDetailDepartmentBean.setShowTime(newsHotDetailFeedBackBean.getPubTime() + " " + newsHotDetailFeedBackBean.getPubLocation());
                        newsHotDetailDepartmentBean.setTitle(newsHotDetailFeedBackBean.getTitle());
                        list.add(newsHotDetailDepartmentBean);
                        if (newsHotDetailFeedBackBean.getContent() != null && newsHotDetailFeedBackBean.getContent().size() > 0) {
                            list.addAll(newsHotDetailFeedBackBean.getContent());
                        }
                        // marker item rendered as a divider line
                        list.add("SubscriptionLineAdapterDelegate");
                    }
                }
                // Header between the department replies above and the article rows that follow.
                list.add(new NewsDetailBlockTitle("留言详情"));
                // Type 1 shows the author bean and type 2 a new source bean; any other type adds
                // neither and goes straight to the content.
                if (newsHotDetailArticleBean.getType() == 1) {
                    NewsHotDetailAuthorBean newsHotDetailAuthorBean = newsHotDetailArticleBean.getAuthor();
                    newsHotDetailAuthorBean.setTitle(newsHotDetailArticleBean.getTitle());
                    // The author's right-hand text is the first timeline message, and that same
                    // timeline bean is flagged to show color, so the flag is already set when the
                    // timeline section adds it further down; with no timeline a fixed status text
                    // is used.
                    if (newsHotDetailBean.getTimeline() != null && newsHotDetailBean.getTimeline().size() > 0) {
                        NewsHotDetailTimeLineBean newsHotDetailTimeLineBean = (NewsHotDetailTimeLineBean) newsHotDetailBean.getTimeline().get(0);
                        newsHotDetailAuthorBean.setRight(newsHotDetailTimeLineBean.getMsg());
                        newsHotDetailTimeLineBean.setShowColor(true);
                    } else {
                        newsHotDetailAuthorBean.setRight("已受理");
                    }
                    newsHotDetailAuthorBean.setShowTime(newsHotDetailArticleBean.getPubTime() + " " + newsHotDetailArticleBean.getPubLocation());
                    list.add(newsHotDetailAuthorBean);
                }
                if (newsHotDetailArticleBean.getType() == 2) {
                    NewsHotDetailSource newsHotDetailSource = new NewsHotDetailSource();
                    newsHotDetailSource.setTitle(newsHotDetailArticleBean.getTitle());
                    // In this layout the source line is the source and publish time only; the
                    // other layout also appends the publish location.
                    newsHotDetailSource.setSource(newsHotDetailArticleBean.getSource() + " " + newsHotDetailArticleBean.getPubTime());
                    list.add(newsHotDetailSource);
                }
                if (newsHotDetailArticleBean.getContent() != null && newsHotDetailArticleBean.getContent().size() > 0) {
                    list.addAll(newsHotDetailArticleBean.getContent());
                }

                list.add("SubscriptionLineAdapterDelegate");

                // The timeline section is added only when it has entries: a block title, every
                // timeline bean in order, then a divider.
                if (newsHotDetailBean.getTimeline() != null && newsHotDetailBean.getTimeline().size() > 0) {
                    list.add(new NewsDetailBlockTitle("事件进度"));
                    for (int i = 0; i < newsHotDetailBean.getTimeline().size(); i++) {
                        NewsHotDetailTimeLineBean newsHotDetailTimeLineBean = (NewsHotDetailTimeLineBean) newsHotDetailBean.getTimeline().get(i);
                        list.add(newsHotDetailTimeLineBean);
                    }
                    list.add("SubscriptionLineAdapterDelegate");
                }

                // Comments are shown only when the list is non-empty and the comment switch equals
                // 1.
                if (newsHotDetailBean.getCommentList() != null && newsHotDetailBean.getCommentList().size() > 0 && newsHotDetailBean.getCommentSwitch() == 1) {
                    list.add(new NewsDetailBlockTitle("热门评论"));
                    List commentsList = new ArrayList();
                    // The start position is the index just after the block title, which is the
                    // first comment row. Example: 10 rows before the title put the title at 10 and
                    // the start at 11.
                    newsHotDetailBean.setCommentStartPosition(list.size());
                    // Each top-level comment is followed by its replies. Every reply gets
                    // show-reply 1 except the last one, which gets 2 plus a link to its parent,
                    // the reply page count and the open-more switch, so only the last reply row of
                    // a thread carries the parent and paging data.
                    for (int i = 0; i < newsHotDetailBean.getCommentList().size(); i++) {
                        CommentBean commentBean = (CommentBean) newsHotDetailBean.getCommentList().get(i);
                        commentsList.add(commentBean);
                        if (commentBean.getReplyList() != null && commentBean.getReplyList().getData() != null && commentBean.getReplyList().getData().size() > 0) {
                            for (int n = 0; n < commentBean.getReplyList().getData().size(); n++) {
                                CommentBean c = (CommentBean) commentBean.getReplyList().getData().get(n);
                                if (n == commentBean.getReplyList().getData().size() - 1) {
                                    c.setShowReply(2);
                                    c.setCommentParent(commentBean);
                                    c.setCount(commentBean.getReplyList().getPage().getCount());
                                    c.setOpenMore(commentBean.getReplyList().getmSwitch());
                                } else {
                                    c.setShowReply(1);
                                }
                                commentsList.add(c);
                            }
                        }
                    }

                    // The more marker depends on the number of top-level comments only. Replies do
                    // not count, so 5 comments with no replies add it, while 4 comments with 10
                    // replies do not.
                    if (newsHotDetailBean.getCommentList().size() >= 5) {
                        commentsList.add("DetailCommentMore");
                    }
                    list.addAll(commentsList);
                    // The end position is the index of the last comment row, which is the
                    // DetailCommentMore marker when one was added. Continuing the example, two
                    // comments with one reply each fill 11 to 14, so the end is 14.
                    newsHotDetailBean.setCommentEndPosition(list.size() - 1);
                }

            } else {
                // Article-first layout: author or source header, article content and a divider,
                // then the department replies.
                NewsHotArticleDetailBean newsHotDetailArticleBean = newsHotDetailBean.getArticle();
                if (newsHotDetailArticleBean.getType() == 1) {
                    NewsHotDetailAuthorBean newsHotDetailAuthorBean = newsHotDetailArticleBean.getAuthor();
                    newsHotDetailAuthorBean.setTitle(newsHotDetailArticleBean.getTitle());
                    if (newsHotDetailBean.getTimeline() != null && newsHotDetailBean.getTimeline().size() > 0) {
                        NewsHotDetailTimeLineBean newsHotDetailTimeLineBean = (NewsHotDetailTimeLineBean) newsHotDetailBean.getTimeline().get(0);
                        newsHotDetailTimeLineBean.setShowColor(true);
                        newsHotDetailAuthorBean.setRight(newsHotDetailTimeLineBean.getMsg());
                    } else {
                        newsHotDetailAuthorBean.setRight("已受理");
                    }
                    newsHotDetailAuthorBean.setShowTime(newsHotDetailArticleBean.getPubTime() + " " + newsHotDetailArticleBean.getPubLocation());
                    list.add(newsHotDetailAuthorBean);
                }
                if (newsHotDetailArticleBean.getType() == 2) {
                    NewsHotDetailSource newsHotDetailSource = new NewsHotDetailSource();
                    newsHotDetailSource.setTitle(newsHotDetailArticleBean.getTitle());
                    // Here the source line joins the source, publish time and publish location.
                    newsHotDetailSource.setSource(newsHotDetailArticleBean.getSource() + " " + newsHotDetailArticleBean.getPubTime() + " " + newsHotDetailArticleBean.getPubLocation());
                    list.add(newsHotDetailSource);
                }
                if (newsHotDetailArticleBean.getContent() != null && newsHotDetailArticleBean.getContent().size() > 0) {
                    list.addAll(newsHotDetailArticleBean.getContent());
                }
                // Divider closing the article rows before the replies start.
                list.add("SubscriptionLineAdapterDelegate");

                if (newsHotDetailBean.getFeedback() != null && newsHotDetailBean.getFeedback().size() > 0) {
                    for (int i = 0; i < newsHotDetailBean.getFeedback().size(); i++) {
                        NewsHotDetailFeedBackBean newsHotDetailFeedBackBean = (NewsHotDetailFeedBackBean) newsHotDetailBean.getFeedback().get(i);
                        // A separate block title goes before each department reply, so two replies
                        // produce two headers.
                        list.add(new NewsDetailBlockTitle("部门回复"));
                        NewsHotDetailDepartmentBean newsHotDetailDepartmentBean = newsHotDetailFeedBackBean.getOrg();
                        newsHotDetailDepartmentBean.setShowTime(newsHotDetailFeedBackBean.getPubTime() + " " + newsHotDetailFeedBackBean.getPubLocation());
                        newsHotDetailDepartmentBean.setTitle(newsHotDetailFeedBackBean.getTitle());
                        list.add(newsHotDetailDepartmentBean);
                        if (newsHotDetailFeedBackBean.getContent() != null && newsHotDetailFeedBackBean.getContent().size() > 0) {
                            list.addAll(newsHotDetailFeedBackBean.getContent());
                        }
                        list.add("SubscriptionLineAdapterDelegate");
                    }
                }

                if (newsHotDetailBean.getTimeline() != null && newsHotDetailBean.getTimeline().size() > 0) {
                    list.add(new NewsDetailBlockTitle("事件进度"));
                    for (int i = 0; i < newsHotDetailBean.getTimeline().size(); i++) {
                        NewsHotDetailTimeLineBean newsHotDetailTimeLineBean = (NewsHotDetailTimeLineBean) newsHotDetailBean.getTimeline().get(i);
                        list.add(newsHotDetailTimeLineBean);
                    }
                    list.add("SubscriptionLineAdapterDelegate");
                }

                // Same comment section as in the other layout, with the same start and end
                // bookkeeping on the bean.
                if (newsHotDetailBean.getCommentList() != null && newsHotDetailBean.getCommentList().size() > 0 && newsHotDetailBean.getCommentSwitch() == 1) {
                    list.add(new NewsDetailBlockTitle("热门评论"));
                    List commentsList = new ArrayList();
                    newsHotDetailBean.setCommentStartPosition(list.size());
                    for (int i = 0; i < newsHotDetailBean.getCommentList().size(); i++) {
                        CommentBean commentBean = (CommentBean) newsHotDetailBean.getCommentList().get(i);
                        commentsList.add(commentBean);
                        if (commentBean.getReplyList() != null && commentBean.getReplyList().getData() != null && commentBean.getReplyList().getData().size() > 0) {
                            for (int n = 0; n < commentBean.getReplyList().getData().size(); n++) {
                                CommentBean c = (CommentBean) commentBean.getReplyList().getData().get(n);
                                if (n == commentBean.getReplyList().getData().size() - 1) {
                                    c.setShowReply(2);
                                    c.setCommentParent(commentBean);
                                    c.setCount(commentBean.getReplyList().getPage().getCount());
                                    c.setOpenMore(commentBean.getReplyList().getmSwitch());
                                } else {
                                    c.setShowReply(1);
                                }
                                commentsList.add(c);
                            }
                        }
                    }
                    if (newsHotDetailBean.getCommentList().size() >= 5) {
                        commentsList.add("DetailCommentMore");
                    }
                    list.addAll(commentsList);
                    newsHotDetailBean.setCommentEndPosition(list.size() - 1);
                }
            }
            // Both layouts end with the related lists. Huiying items are appended with no header,
            // and recommended items go under their own block title; a null holder or a null news
            // list skips that part.
            NewsOwnListBean huiying = newsHotDetailBean.getHuiying();
            NewsOwnListBean recomment = newsHotDetailBean.getRecommendList();
            if (huiying != null && huiying.getNewsList() != null) {
                list.addAll(huiying.getNewsList());
            }
            if (recomment != null && recomment.getNewsList() != null) {
                list.add(new NewsDetailBlockTitle("热点关注"));
                list.addAll(recomment.getNewsList());
            }
            return list;

        } else {
            return list;
        }
    }

    /**
     * Later pages carry only the recommended news items, with no header, since the first page
     * already placed one above them.
     */
    private List getMoreList(NewsHotDetailBean newsHotDetailBean) {
        List list = new ArrayList();
        NewsOwnListBean recomment = newsHotDetailBean.getRecommendList();
        if (recomment != null && recomment.getNewsList() != null) {
            list.addAll(recomment.getNewsList());
        }
        return list;
    }

    /**
     * Request flags for one load; executeUseCase reads isLoadMore to decide whether to reset
     * paging before fetching.
     */
    public static class RequestValues implements UseCase.RequestValues {

        private boolean mNeedRefresh;
        private int mId;
        private boolean mIsLoadMore;

        public RequestValues(boolean needRefresh, int id, boolean isLoadMore) {
            this.mNeedRefresh = needRefresh;
            this.mId = id;
            this.mIsLoadMore = isLoadMore;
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

    /**
     * Carries the built rows together with the raw detail bean, whose comment start and end
     * positions are set while building the first page.
     */
    public static class ResponseValues implements UseCase.ResponseValue {

        private List newsListBeans;
        private NewsHotDetailBean newsHotDetailBean;


        public ResponseValues(List newsListBeans, NewsHotDetailBean newsHotDetailBean) {
            this.newsListBeans = newsListBeans;
            this.newsHotDetailBean = newsHotDetailBean;
        }

        public List getNewsListBeans() {
            return this.newsListBeans;
        }


        public NewsHotDetailBean getNewsHotDetailBean() {
            return this.newsHotDetailBean;
        }

    }

    /**
     * Given by the three-argument constructor; the one-argument constructor makes a new one.
     */
    private PositionIndicator mIndicator;
}
