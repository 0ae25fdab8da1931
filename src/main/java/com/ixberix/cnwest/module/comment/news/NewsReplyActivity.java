/*
 * Reply screen for one comment, reusing `NewsCommentFragment` as its view. It builds a bare news
 * detail holding only the news id, passes the title through, and wires a `NewsReplyPresenter`.
 * That presenter gets the parent comment, its id, a reply loader for that id and the same per-news
 * use cases as the comment page.
 */
package com.ixberix.cnwest.module.comment.news;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.module.comment.news.usecase.GetCommentReply;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;

import net.obvitra.common.BasePresenter;

/**
 * 评论的回复页（子评论），用评论页的 NewsCommentFragment 显示。
 * extras: "commentBean" 被回复的评论，"commentId" 其 id，"newsId" 新闻 id，"title" 标题（如“3条回复”）
 */
public class NewsReplyActivity extends ContainerSliderCloseActivity<NewsCommentFragment> {

    @Override
    protected NewsCommentFragment getFragment() {
        // Only the id is set, so the fragment gets a detail without show type, poster or
        // statistics tag.
        NewsDetailBean detail = new NewsDetailBean();
        detail.setId(getIntent().getStringExtra("newsId"));
        NewsCommentFragment fragment = new NewsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsDetailBean", detail);
        // The title (such as a reply count) is passed to the fragment unchanged; "postCard" and
        // "home" are not passed here.
        bundle.putString("title", getIntent().getStringExtra("title"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        String newsId = getIntent().getStringExtra("newsId");
        // The commentId extra is passed separately from the bean. It keys the reply loader and is
        // the default reply target.
        String commentId = getIntent().getStringExtra("commentId");
        CommentBean parent = (CommentBean) getIntent().getSerializableExtra("commentBean");
        // The submitter is never switched to hot-line mode here, unlike on the comment page.
        return new NewsReplyPresenter(mFragment, parent, commentId, new GetCommentReply(commentId),
                new SubmitComment(newsId), new LikeComment(), new GetNewsDetail(newsId),
                new LikeNewsDetail(newsId), new CollectNewsDetail(newsId));
    }

    @Override
    protected String getTag() {
        return "news_reply";
    }
}
