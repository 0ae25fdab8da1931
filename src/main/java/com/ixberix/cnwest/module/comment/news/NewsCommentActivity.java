/*
 * Screen that hosts `NewsCommentFragment` for one news item. It reads the news id and optional
 * detail from the intent. It hands the fragment the detail, the poster image and the statistics
 * tag. It wires a `NewsCommentPresenter` with use cases keyed by the same news id. Whether the
 * item has the hot-line show type decides whether loading and submitting comments use the hot-line
 * variant.
 */
package com.ixberix.cnwest.module.comment.news;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.module.comment.news.usecase.GetNewsComment;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;

import net.obvitra.common.BasePresenter;

/**
 * 新闻评论页，承载 NewsCommentFragment。
 * extras: "newsId" 新闻 id，"newsDetailBean" 新闻详情（可无），"postCard" 海报图，"home" 统计标识
 */
public class NewsCommentActivity extends ContainerSliderCloseActivity<NewsCommentFragment> {

    /**
     * 热线稿件的 showType，评论走热线接口
     */
    private static final byte SHOW_TYPE_HOT = 101;

    /**
     * Each call reads the intent again and returns a new object when no detail was passed. With
     * only "newsId" present, the result has just that id, so its show type is whatever a fresh
     * `NewsDetailBean` holds.
     */
    private NewsDetailBean getDetail() {
        NewsDetailBean detail = (NewsDetailBean) getIntent().getSerializableExtra("newsDetailBean");
        if (detail == null) {
            // 只带了 newsId 时用一个只有 id 的详情
            detail = new NewsDetailBean();
            detail.setId(getIntent().getStringExtra("newsId"));
        }
        return detail;
    }

    /**
     * An explicit "newsId" extra takes priority; otherwise the id comes from the passed detail. If
     * both are missing the id is null.
     */
    private String getNewsId() {
        String newsId = getIntent().getStringExtra("newsId");
        if (newsId == null) {
            newsId = getDetail().getId();
        }
        return newsId;
    }

    @Override
    protected NewsCommentFragment getFragment() {
        NewsCommentFragment fragment = new NewsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsDetailBean", getDetail());
        bundle.putString("postCard", getIntent().getStringExtra("postCard"));
        // The intent key "home" is passed to the fragment under the name "mHome".
        bundle.putString("mHome", getIntent().getStringExtra("home"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        String newsId = getNewsId();
        // Decides hot-line mode once, when the presenter is built. The same flag goes to both the
        // comment loader and the submitter.
        boolean isHot = getDetail().getShowType() == SHOW_TYPE_HOT;
        SubmitComment submitComment = new SubmitComment(newsId);
        submitComment.isHot(isHot);
        // The fragment field is expected to be set before this runs, because the presenter's
        // constructor binds itself to it at once.
        return new NewsCommentPresenter(mFragment, new GetNewsComment(newsId, isHot), submitComment,
                new LikeComment(), new GetNewsDetail(newsId), new LikeNewsDetail(newsId),
                new CollectNewsDetail(newsId));
    }

    @Override
    protected String getTag() {
        return "news_comment";
    }
}
