/*
 * Builds the topic detail screen from its launch intent. getFragment copies five string extras
 * into a new TopicDetailFragment's arguments. getPresenter joins that fragment to a
 * TopicDetailPresenter, which gets use cases for loading, liking and collecting the same topic.
 */
package com.ixberix.cnwest.module.home.topic;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.module.home.topic.usecase.CollectTopicDetail;
import com.ixberix.cnwest.module.home.topic.usecase.GetTopicDetail;

import net.obvitra.common.BasePresenter;

/**
 * 专题详情页，承载 TopicDetailFragment。
 * extras: "topicid" 专题 id，"topicname" 专题名，"postcard" 海报图，"staticsHome"/"staticsSearch" 统计标识
 */
public class TopicDetailActivity extends ContainerSliderCloseActivity<TopicDetailFragment> {

	@Override
	protected TopicDetailFragment getFragment() {
		TopicDetailFragment fragment = new TopicDetailFragment();
		Bundle bundle = new Bundle();
		// Extras missing from the intent are copied as null values, so the fragment must cope with
		// any of these keys being null.
		bundle.putString("topicid", getIntent().getStringExtra("topicid"));
		bundle.putString("topicname", getIntent().getStringExtra("topicname"));
		bundle.putString("postcard", getIntent().getStringExtra("postcard"));
		bundle.putString("staticsHome", getIntent().getStringExtra("staticsHome"));
		bundle.putString("staticsSearch", getIntent().getStringExtra("staticsSearch"));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected BasePresenter getPresenter() {
		// The same topic id goes to all three use cases, so loading, liking and collecting always
		// act on one topic.
		String topicId = getIntent().getStringExtra("topicid");
		return new TopicDetailPresenter(mFragment, new GetTopicDetail(topicId),
				new LikeNewsDetail(topicId), new CollectTopicDetail(topicId));
	}

	@Override
	protected String getTag() {
		// Fixed tag name for this container screen.
		return "topic_detail";
	}
}
