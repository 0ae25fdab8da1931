/*
 * Shows the push message list for one id in a pull-to-refresh list, acting as the view side of the
 * message contract. The presenter binds itself through bindPresenter. The initial load, refresh
 * and load-more each call it with the current id only while it is bound, and onDestroyView drops
 * it. Most list and submit callbacks of the contract are left empty here.
 */
package com.ixberix.cnwest.module.mine.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.PushMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

public class PushFragment extends BaseRefreshFragment<PushMessageAdapter> implements MessageContract.View {


    private MessageContract.Presenter mPresenter;

    /**
     * Sent with every push-list request; stays 0 unless setId is called before the first load.
     */
    private int id = 0;

    public PushFragment() {
        super(R.layout.frg_message_push);
    }

    public void setId(int id){
        this.id = id;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The initial load needs the presenter already bound; if it is not, no request is made and
        // the list stays empty until a refresh after binding.
        if (null != mPresenter) {
            mPresenter.getPushList(false, id);
        }
    }

    @Override
    protected Refresh getRefresh() {
        // Wraps the SmartRefreshLayout with id sp from the inflated layout, so rootView must
        // already exist when this is called.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected PushMessageAdapter generateAdapter() {
        return new PushMessageAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected boolean canLoadMore() {
        // Load-more is always enabled; the end of data is signalled through showNoMore instead.
        return true;
    }

    @Override
    protected void onRefreshData() {
        if (null != mPresenter) {
            mPresenter.getPushList(false, id);
        }
    }

    @Override
    protected void onLoadMore() {
        if (null != mPresenter) {
            mPresenter.loadPushListMore(id);
        }
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showListData(List list, boolean b) {
        // Closing an active pull-to-refresh first keeps the refresh indicator from staying open
        // once new data arrives.
        if(mRefresh.isRefreshing()){
            mRefresh.close();
        }
        super.showListData(list, b);
    }

    @Override
    public void showList(boolean _refresh, List _data) {

    }

    @Override
    public void showLoadingTips() {

    }

    @Override
    public void showLoadFailure() {

    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showSubmitSuccess() {

    }

    @Override
    public void showSubmitFail() {

    }

    @Override
    public void showLatestComment() {

    }

    @Override
    public void bindPresenter(MessageContract.Presenter _presenter) {
        mPresenter = _presenter;
    }

    @Override
    public void showNoMore() {
        // Adds a toast on top of the base no-more handling.
        super.showNoMore();
        ToastUtil.showToast("没有更多数据了");
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the presenter once the view is gone makes the null checks in the load methods
        // skip any further requests.
        unbindPresenter();
    }
}
