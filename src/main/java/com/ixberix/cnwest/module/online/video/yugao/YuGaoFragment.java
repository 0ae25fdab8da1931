/*
 * Displays the preview list in a vertical RecyclerView with SmartRefresh pull-to-refresh and no
 * load-more. The presenter is injected through bindPresenter. initView asks it for a first load
 * without refresh, and pulling down calls refreshData(true). Data comes back through the view
 * contract methods, which mostly forward to BaseRefreshFragment. The presenter is dropped when the
 * view is destroyed, after which refresh calls do nothing.
 */
package com.ixberix.cnwest.module.online.video.yugao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.YuGaoAdapter;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

public class YuGaoFragment extends BaseRefreshFragment<YuGaoAdapter> implements OnLineVideoListContract.View {
    private OnLineVideoListContract.Presenter mPresenter;
    private ImageView iv_back;

    public YuGaoFragment(){
        super(R.layout.frg_yugao);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes the whole host activity rather than popping a fragment.
                getActivity().finish();
            }
        });
        // The initial load happens here only if the presenter was bound before initView runs;
        // otherwise this screen does not start one.
        if (mPresenter != null) {
            mPresenter.refreshData(false);
        }
    }

    @Override
    protected boolean canLoadMore() {
        // Returning false disables load-more, so onLoadMore is left empty and the list is only
        // ever refreshed.
        return false;
    }

    @Override
    protected Refresh getRefresh() {
        // Expects the layout to contain a SmartRefreshLayout with id sp; the cast fails otherwise.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected YuGaoAdapter generateAdapter() {
        // The adapter starts empty; rows arrive through showListData.
        return new YuGaoAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData(true);
        }
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void bindPresenter(OnLineVideoListContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter=null;
    }

    @Override
    public void showListData(List data, boolean isRefresh) {
        super.showListData(data, isRefresh);
    }

    @Override
    public void showListData(List data, boolean isRefresh, boolean hasNewsList) {
        super.showListData(data, isRefresh);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showNoMore() {
        super.showNoMore();
        // Adds a toast saying there is no more data on top of the base no-more state.
        ToastUtil.showToast("没有更多数据了");
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mPresenter after the base teardown makes any later onRefreshData call a no-op,
        // because it checks for null first.
        unbindPresenter();
    }

    @Override
    public void showLoadingTips() {

    }
}
