/*
 * Defines the contract between the topic detail screen and its presenter. The presenter loads the
 * topic and its column news, and the view shows them along with collect, like and share results.
 */
package com.ixberix.cnwest.module.home.topic;

import com.ixberix.cnwest.bean.TopicDetailBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

/**
 * 专题详情页的 View 和 Presenter
 */
public interface TopicDetailContract {

	interface View extends CommonListView<Presenter> {

		void showTopic(TopicDetailBean topic);

		void showCollect(boolean isCollect);

		/**
		 * 分享专题
		 */
		void share(TopicDetailBean topic);

		/**
		 * 某一栏目加载更多后的新闻，n 为该栏目底部的位置
		 */
		void showMoreList(List list, int n);

		void setLikeSuccess(boolean like);
	}

	interface Presenter extends BasePresenter {

		void refreshData();

		/**
		 * The page number comes from the caller; the matching result arrives through
		 * View.showMoreList.
		 */
		void getTopicNews(int currentPage);

		void collect();

		void delete();

		void getShareInfo();

		void likeNews();
	}
}
