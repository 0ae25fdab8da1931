/*
 * Shows paged news results for a search keyword in a pull-to-refresh list. The keyword is read
 * from a shared constant when the view is built and is replaced by each SearchChangeEvent posted
 * on the default EventBus. Every refresh and load-more request goes to the bound presenter with
 * the current type and keyword. The fragment registers for events in initView, then unregisters
 * and drops its presenter in onDestroyView, so later reload calls do nothing.
 */
package com.ixberix.cnwest.module.home.news.search;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.SearchChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsSearchFragment extends BaseRefreshFragment<NewsListAdapter> implements NewsSearchContract.View {

	private NewsSearchContract.Presenter mPresenter;
	/**
	 * This search type is sent with every request; it starts at 1 unless setType changes it.
	 */
	private int type = 1;

	//当前关键字
	private String mKeyWord;


	public NewsSearchFragment() {
		super(R.layout.act_search);
	}

	public void setmKeyWord(String mKeyWord){
		this.mKeyWord = mKeyWord;
	}
	public void setType(int type){
			this.type = type;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);

		// Overwrites any keyword given earlier through setmKeyWord with the shared constant.
		mKeyWord = Constants.KEY_WORD;

		// A null or empty keyword triggers no request, so nothing loads until an event or a
		// pull-to-refresh arrives.
		if(mPresenter!=null && mKeyWord != null && mKeyWord.length()>0){
			mPresenter.refreshData(type,mKeyWord);
		}

	}

	@Subscribe
	public void getSearch(SearchChangeEvent event) {
		if(mPresenter == null){
			return;
		}
		// Events that arrive with no presenter bound are dropped above. Otherwise the new keyword
		// drives a first-page reload and is also handed to the adapter.
		mKeyWord  = event.key;
		mPresenter.refreshData(type,event.key);
		mAdapter.setKeyWord(event.key);
	}



	@Override
	protected Refresh getRefresh() {

		return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
	}

	@Override
	protected NewsListAdapter generateAdapter() {
		NewsListAdapter newsListAdapter = new NewsListAdapter(getActivity(), new ArrayList<>());
		newsListAdapter.setKeyWord(mKeyWord);
		return newsListAdapter;
	}

	@Override
	protected RecyclerView.LayoutManager getManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	protected void onRefreshData() {
		if (null != mPresenter) {
			mPresenter.refreshData(type, mKeyWord);
		}
	}

	@Override
	protected void onLoadMore() {
		if (null != mPresenter) {
			mPresenter.loadMore(type, mKeyWord);
		}
	}

	@Override
	public void bindPresenter(NewsSearchContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void unbindPresenter() {
		mPresenter = null;
	}

	@Override
	public void showListData(List data, boolean isLoadMore) {
		super.showListData(data, isLoadMore);
	}

	@Override
	public void showEmpty() {
		super.showEmpty();

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void showNoMore() {
		super.showNoMore();
		ToastUtil.showToast("没有更多新闻了");
	}

	@Override
	public void showLoading() {
		super.showLoading();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		unbindPresenter();
	}
}
