/*
 * Shows a paged list of the user's comments for one channel, using PushMessageAdapter in a linear
 * RecyclerView inside the base fragment's pull-to-refresh layout. Every presenter call passes the
 * channel id set through setId. initView asks for the first page with the refresh flag false,
 * pull-to-refresh asks again with it true, and reaching the end asks for the next page. The
 * presenter arrives through bindPresenter and is dropped in onDestroyView, and each request is
 * skipped while none is bound. Results come back through showListData, showEmpty and showNoMore;
 * the other view callbacks do nothing here.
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

public class MyCommenListFragment extends BaseRefreshFragment<PushMessageAdapter> implements MessageContract.View {


    private MessageContract.Presenter mPresenter;
    /**
     * Starts at 0 and is read on every request, so setId must run before initView for the first
     * page to use the right channel; a later call only changes later refreshes and page loads.
     */
    private int id = 0;//频道id

    public MyCommenListFragment() {
        super(R.layout.frg_message_push);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // If no presenter is bound yet, no first page is requested, and the list stays empty until
        // a refresh runs with a presenter.
        if (null != mPresenter) {
            mPresenter.getUserCommentList(false, id);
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
            mPresenter.getUserCommentList(true, id);
        }
    }

    @Override
    protected void onLoadMore() {

        if (null != mPresenter) {
            mPresenter.loadUserCommentListMore(id);
        }
    }


    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showListData(List data, boolean isOnlyOnePage) {

        // Closes the pull-to-refresh indicator before the base class shows the rows, so a refresh
        // that returns data stops spinning.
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
        // Hides the loading footer after the base handling and tells the user that no more data
        // exists.
        showLoadingFooter(false);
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
        // Once the presenter is cleared, later refresh or load-more callbacks pass the null checks
        // and do nothing.
        unbindPresenter();
    }


}
