/*
 * Declares the MVP contract for the news detail screen. Presenter lists the loads and user actions
 * a presenter performs, and View lists the callbacks it makes back to the fragment. Two view
 * flavours split the internal and CMS pages: InternalView is bound to Presenter, and CmsView to
 * CmsPresenter, which adds subscribing. The hosting activities pick between them from the "flag"
 * Intent extra.
 */
package com.ixberix.cnwest.module.home.news.detail;

import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.SubscriptionBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.BaseView;

public interface NewsDetailContract {


    interface Presenter extends BasePresenter {

        /**
         * 获取新闻详情内容
         */
        void getNewsDetail();

        /**
         * 获取新闻详情
         *
         * @param newsId
         */
        void getNewsDetail(String newsId);

        /**
         * 获取新闻图集
         */
        void getNewsPicInfo(int flag);

        /**
         * 获取用户收藏和喜欢新闻状态
         */
        void getNewsStateForUsers();

        /**
         * 获取新闻在线评论数,点赞数
         */
        void getOnlineLikeNum(String intactId);

        /**
         * 新闻点赞加
         */
        public void likeNews();

        /**
         * 新闻点赞取消减
         */
        public void removeLikeNews();


        /**
         * 添加收藏
         */
        void addNewsCollection();

        /**
         * 删除收藏
         */
        void deleteNewsCollection();

        /**
         * 提交评论
         */
        void submitComment(String inputText, String replyType, String replyId);

        /**
         * 获取分享内容
         *
         * @param platform 分享平台
         */
        void getShareContent(String platform, int position);

        void likeComment(String commentId, String platform);

        void loadMore();
    }

    /**
     * Callbacks shared by both view flavours; T is the presenter type the view is bound to.
     */
    interface View<T> extends BaseView<T> {


        void share(String platform, NewsDetailBean newsDetailEntity, int pos);

        /**
         * 跳转图集
         *
         * @param intactId
         */
        void toPic(int position, String intactId);

        /**
         * 更新收藏状态
         *
         * @param isCollection
         */
        void setCollectState(boolean isCollection);

        /**
         * 设置喜欢状态
         */
        void setLikeState(boolean islike, boolean isNoLike, int likeCount);

        /**
         * Overload of setLikeState that takes the like count as a string instead of an int.
         */
        void setLikeState(boolean isLike, boolean isNoLike, String likeCount);

        /**
         * 设置评论喜欢状态
         *
         * @param commentId
         * @param action
         */
        void setCommentLikeState(String commentId, String action);

        /**
         * 显示Toast
         */
        void showToast(String tip);

        /**
         * 评论提交成功，刷新列表
         */
        void replaceComment(String txt);

        void showSubmitFail();

    }

    interface InternalView extends View<Presenter> {
        /**
         * 显示新闻详情
         */
        void showNewsDetail(NewsDetailBean newDetailBean, boolean b);


        /**
         * Takes a raw List, so callers and implementations must agree on the element type
         * themselves.
         */
        void RefreshComment(List list);

        void showPics(String intactId, List<String> url);
    }

    /**
     * View paired with CmsTopNewsDetailPresenter when the "flag" extra is true; its detail
     * callback also carries subscription data.
     */
    interface CmsView extends View<CmsPresenter> {
        /**
         * 显示新闻详情
         */
        void showNewsDetail(NewsDetailBean newDetail, SubscriptionBean subscriptionBean);

        void showPics(String intactId, List<String> url);

        void showSubscribeResult(SubscriptionBean subscriptionBean);
    }

    /**
     * Adds a subscribe action to every Presenter operation; CmsView.showSubscribeResult takes the
     * same SubscriptionBean type.
     */
    interface CmsPresenter extends Presenter {

        void subscribe(SubscriptionBean subscriptionBean);
    }

}
