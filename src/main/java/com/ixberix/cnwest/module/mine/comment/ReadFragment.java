/*
 * Shows a paged list of the user's reading records for one channel, using PushMessageAdapter in a
 * linear RecyclerView inside the base fragment's pull-to-refresh layout. Every presenter call uses
 * the channel id from setId. The first load and each pull-to-refresh both call getUserReadList
 * with false, and reaching the list end calls loadUserReadListMore. The presenter arrives through
 * bindPresenter and is cleared in onDestroyView, and calls are skipped while none is bound.
 * Results return through showListData, showEmpty and showNoMore; the remaining view callbacks do
 * nothing.
 */
package com.ixberix.cnwest.module.mine.comment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.PushMessageAdapter;
import com.ixberix.cnwest.module.mine.message.MessageContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

public class ReadFragment extends BaseRefreshFragment<PushMessageAdapter> implements MessageContract.View {

    private MessageContract.Presenter mPresenter;
    /**
     * Starts at 0 and is read on every request, so setId has to run before initView for the first
     * page to use the intended channel.
     */
    private int id = 0;//频道id

    public ReadFragment() {
        super(R.layout.frg_message_push);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without a bound presenter no first page is requested, and the list stays empty until a
        // later request finds one.
        if (null != mPresenter) {
            mPresenter.getUserReadList(false, id);
        }
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }


    @Override
    protected PushMessageAdapter generateAdapter() {
        return new PushMessageAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getActivity());
    }


    @Override
    protected void onRefreshData() {
        if (null != mPresenter) {
            // Sends the same false flag as the first load, so a refresh repeats the initial
            // request for this channel.
            mPresenter.getUserReadList(false, id);
        }
    }

    @Override
    protected void onLoadMore() {
        if (null != mPresenter) {
            mPresenter.loadUserReadListMore(id);
        }
    }


    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showListData(List data, boolean isOnlyOnePage) {
        // The refresh indicator is closed first, so a refresh that returns rows stops spinning
        // before they are shown.
        if (mRefresh.isRefreshing()) {
            mRefresh.close();
        }
        super.showListData(data, isOnlyOnePage);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void bindPresenter(MessageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showNoMore() {
        super.showNoMore();
        // After the base handling, the adapter's loading footer is hidden and a toast says the end
        // of the list has been reached.
        mAdapter.showLoadingFooter(false);
        ToastUtil.showToast("已经到底了");
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLatestComment() {

    }

    @Override
    public void showSubmitSuccess() {

    }

    @Override
    public void showSubmitFail() {

    }

    @Override
    public void showLoadingTips() {

    }

    @Override
    public void showLoadFailure() {

    }

    @Override
    public void showList(boolean isRefresh, List list) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the presenter cleared, later refresh or load-more callbacks pass the null checks
        // and do nothing.
        unbindPresenter();
    }


}
