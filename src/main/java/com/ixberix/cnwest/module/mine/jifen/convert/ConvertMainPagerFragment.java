/*
 * Shows one paged, pull-to-refresh list of orders for the state named by the tab label in its
 * arguments. onCreateView finds its views, maps the label to a state code and starts the first
 * load through ConvertMainPresenter; results come back through onJiFenDetails and errors through
 * fail. mPage, canLoadMore and loadingMore are shared between the scroll listener, the refresh
 * listener and these callbacks: a bottom-reach load increments mPage, a refresh resets it to 1,
 * and a failed load-more steps it back. A delete tap passes the row's order id to the presenter.
 */
package com.ixberix.cnwest.module.mine.jifen.convert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.jifen.TicketItemAdapter;
import com.ixberix.cnwest.bean.ConvertListBean;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

public class ConvertMainPagerFragment extends Fragment implements InnerRecyclerView.NeedIntercepectListener, ConvertMainUi, OnCustomClickListener {
    /**
     * Looked up by hand in onCreateView; the loading cover and empty-state view.
     */
    RelativeLayout list_loding_base;
    RelativeLayout rl_empty;
    @BindView(R.id.sp)
    SmartRefreshLayout sp;
    private SmartRefresh smartRefresh;
    private RecyclerView mRv;
    private int height;
    private ConvertMainPresenter presenter;
    private String name;
    private int state = 0; //0 全部  1可使用     2已使用     3已过期
    /**
     * One-based page number of the most recent request.
     */
    private int mPage = 1;
    private TicketItemAdapter newsListAdapter;
    /**
     * True only when the last response held at least 10 items, which is the page size the
     * presenter requests.
     */
    private boolean canLoadMore = false;
    /**
     * Tells fail whether the failing request was a load-more, so only that case undoes the page
     * increment.
     */
    private boolean loadingMore = false;

    public ConvertMainPagerFragment() {
    }

    /**
     * The label travels in the arguments bundle under "name", which onCreateView reads back to
     * choose the state.
     */
    public static ConvertMainPagerFragment newInstance(String data) {
        ConvertMainPagerFragment fragment = new ConvertMainPagerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("name", data);
        fragment.setArguments(bundle);

        return fragment;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new ConvertMainPresenter(this);
        // Inflated without a parent; sp is assigned below by lookup, so it is set whether or not a
        // generated binder runs.
        View view = View.inflate(getContext(), R.layout.frg_convert_page, null);
        mRv = view.findViewById(R.id.rv);
        list_loding_base = (RelativeLayout) view.findViewById(R.id.list_loding_base);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        sp = (SmartRefreshLayout) view.findViewById(R.id.sp);
        mRv.setNestedScrollingEnabled(true);

        Bundle bundle = getArguments();
        // A missing bundle or a label that matches none of the four strings leaves state at 0.
        if (bundle != null) {
            name = getArguments().getString("name");
            if ("全部".equals(name)) {
                this.state = 0;
            }
            if ("可使用".equals(name)) {
                this.state = 1;
            }
            if ("已使用".equals(name)) {
                this.state = 2;
            }
            if ("已过期".equals(name)) {
                this.state = 3;
            }

        }

        // Falls back to 0 when the system status_bar_height dimension is not found.
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // 54dp converted to pixels with rounding, plus the status bar height; with density 3.0, 54
        // * 3 + 0.5 = 162.5, truncated to 162.
        height = statusBarHeight1 + (int) (54 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                LogUtil.d("nowpage =" + mPage + "---" + name);
                if (canLoadMore) {
                    loadingMore = true;
                    // The pre-increment moves mPage to the next page before the request, e.g. from
                    // 1 to 2, which is why fail may need to step it back.
                    presenter.getDepartmentDetails(state, ++mPage);

                }
            }
        });
        initView();
        return view;
    }

    private void initView() {
        list_loding_base.setVisibility(View.VISIBLE);

        // Starts empty; rows arrive through addAllData in onJiFenDetails.
        newsListAdapter = new TicketItemAdapter(new ArrayList(), getActivity());
        newsListAdapter.setCustomListener(this);
        mRv.setAdapter(newsListAdapter);
        newsListAdapter.notifyDataSetChanged();

        smartRefresh = new SmartRefresh(sp);
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so onJiFenDetails clears the list when it
                // answers.
                mPage = 1;
                presenter.getDepartmentDetails(state, 1);
            }
        });

        // First load shows the loading cover until a success or failure callback hides it.
        mPage = 1;
        presenter.getDepartmentDetails(state, 1);
    }


    @Override
    public void needIntercepect(boolean isIntercepect) {

    }

    @Override
    public void onJiFenDetails(ConvertListBean bean) {

        list_loding_base.setVisibility(View.GONE);
        loadingMore = false;
        LogUtil.d("page= " + mPage);

        // Page 1 replaces the list; the empty view shows when the response, its list, or the
        // list's items are missing.
        if (mPage == 1) {
            newsListAdapter.clearList();

            if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                rl_empty.setVisibility(View.GONE);
            }
        }

        if (smartRefresh.isRefreshing())
            smartRefresh.close();


        if (bean != null && bean.getList() != null) {

            // A full page suggests more may follow: 10 items enables the next bottom-reach load, 7
            // items stops further loads.
            if (bean.getList().size() >= 10) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
        } else {
            canLoadMore = false;
        }
        // Rows are appended after any clear above, so page 1 ends up holding only the new rows.
        if (bean != null && bean.getList() != null) {
            newsListAdapter.addAllData(bean.getList());
        }

    }

    @Override
    public void fail(String error) {
        list_loding_base.setVisibility(View.GONE);
        // fail also reports a failed delete; only a failed load-more steps the page back.
        if (loadingMore && mPage > 1)
            mPage--;
        loadingMore = false;

        if (smartRefresh.isRefreshing())
            smartRefresh.close();

        // The error text reaches the user as a toast in every case, including a failed delete.
        ToastUtil.showToast(error);
    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onCustomerListener(View view, int position) {
        // Only taps on the delete view act; the position is checked against the adapter's data
        // size before reading the row's order id.
        if (view.getId() == R.id.tv_delete) {
            LogUtil.d("remove position =" + position);
            if (newsListAdapter != null && newsListAdapter.getData() != null && newsListAdapter.getData().size() > position) {
                presenter.DeleteOrder(((JiFenTicketDetailGood) newsListAdapter.getData().get(position)).getOrder_id());
            }
        }
    }
}
