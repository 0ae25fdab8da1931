/*
 * Hosts a NewsListFragment under a title bar and picks which news use case feeds it from the
 * intent's fromMain and topicid extras. initView must set both mFragment and fromMain before it
 * calls getPresenter, since the presenter is built from them.
 */
package com.ixberix.cnwest.module.home.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.home.news.list.NewsListFragment;
import com.ixberix.cnwest.module.home.news.list.NewsListPresenter;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNormalNews;
import com.ixberix.cnwest.module.home.news.list.usecase.GetTopicNews;
import com.ixberix.cnwest.module.hotline.usecase.GetHotTopicNews;
import com.ixberix.cnwest.widget.CommonTitleBar;

import net.obvitra.common.BasePresenter;

public class TopicNewsListActivity extends ContainerSliderCloseActivity<NewsListFragment> {
	private CommonTitleBar mCommonTitleBar;

	public TopicNewsListActivity(){
		super(R.layout.act_topic_news_list);
	}

	/**
	 * 根据不同入口动态请求不同接口
	 */
	private String fromMain = "";

	@Override
	protected void initView(Bundle savedInstanceState) {
		final FragmentManager fm = getSupportFragmentManager() ;
		// A fragment restored under mTag is reused, so recreation does not add a second copy to
		// the container; only a newly made fragment gets the topic name.
		mFragment = (NewsListFragment) fm.findFragmentByTag(mTag);

		Intent intent = getIntent();
		String topicName = intent.getStringExtra("topicname");
		if (mFragment == null){
			mFragment = getFragment();
			mFragment.setFramgentName(topicName);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fl_container, mFragment, mTag);
			ft.show(mFragment);
			ft.commitAllowingStateLoss();
		}

		mCommonTitleBar = new CommonTitleBar(this);
		// Read after the fragment block but before getPresenter, the only place that uses it.
		fromMain = getIntent().getStringExtra("fromMain");
		mCommonTitleBar.showTitleText(topicName);
		mCommonTitleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TopicNewsListActivity.this.finish();
			}
		});
		getPresenter();
	}

	@Override
	protected NewsListFragment getFragment() {
		return new NewsListFragment();
	}

	@Override
	protected BasePresenter getPresenter() {
		// Comparing from the literal side also handles a missing extra: a null fromMain, like any
		// value other than "1" or "11", falls to the GetTopicNews branch.
		if ("1".equals(fromMain)){
			return new NewsListPresenter(mFragment, new GetNormalNews(getIntent().getStringExtra("topicid")) {
			});
		}else if ("11".equals(fromMain)){
			return new NewsListPresenter(mFragment, new GetHotTopicNews(getIntent().getStringExtra("topicid")) {
			});
		}else {
			return new NewsListPresenter(mFragment, new GetTopicNews(getIntent().getStringExtra("topicid")));
		}
	}

	@Override
	protected String getTag() {
		return "TOPIC_NEWS";
	}
}
