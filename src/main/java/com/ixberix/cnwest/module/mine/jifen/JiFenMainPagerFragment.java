/*
 * Shows one category of points-mall goods in a two-column grid. The grid starts from the goods
 * list passed to newInstance and is then refreshed through JiFenMainPresenter. Scrolling to the
 * bottom requests the next page and appends it, while the filter and sort setters reset to page 1
 * and replace the list. Each response is filtered to the entries whose type name equals this
 * fragment's name. The fields mPage, loadMore and mPageLoading, plus the two filter strings, carry
 * the paging and filter state between the request calls, onJiFenDetails and fail.
 */
package com.ixberix.cnwest.module.mine.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.jifen.GoodItemAdapter;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.JiFenMainListBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

public class JiFenMainPagerFragment extends Fragment implements InnerRecyclerView.NeedIntercepectListener, JiFenMainUi,
        OnCustomClickListener {
    private InnerRecyclerView mRv;
    /**
     * The next page to load: incremented before each bottom-reach request, reset to 1 by both
     * setters, and stepped back by fail when a paging request fails.
     */
    private int mPage = 1;
    /**
     * True while a page request sent from onBottomReach has not yet answered.
     */
    private boolean mPageLoading = false;
    private int mPosition = -1;


    private JiFenMainPresenter presenter;
    private int keyid;
    private GoodItemAdapter newsListAdapter;
    /**
     * Status bar height plus a 54dp header, in pixels; passed to the recycler view as its max Y.
     */
    private int height;
    /**
     * 类标
     */
    private String name;
    private RelativeLayout rl_empty;
    private JiFenMainListBean.ListBean topicBean;//话题bean
    /**
     * Read by onJiFenDetails: true appends the response to the grid, false clears the grid and
     * replaces it.
     */
    private boolean loadMore = true;
    /**
     * The active points-range and sort values, empty until set. Both are sent with every request,
     * so paging keeps the current filter and sort.
     */
    private String costInterVal = "";
    private String costSort = "";
    public JiFenMainPagerFragment() {

    }

    /**
     * @param listBean 话题bean
     */
    public static JiFenMainPagerFragment newInstance(int classId, String title, JiFenMainListBean.ListBean listBean) {
        JiFenMainPagerFragment fragment = new JiFenMainPagerFragment();
        LogUtil.d("keyId = " + classId);
        LogUtil.d("name = " + title);
        Bundle args = new Bundle();
        args.putInt("keyid", classId);
        args.putString("name", title);
        args.putSerializable("topic", listBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new JiFenMainPresenter(this);
        View view = View.inflate(getContext(), R.layout.frg_hot_rank_page, null);
        mRv = (InnerRecyclerView) view.findViewById(R.id.rv);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        mRv.setNestedScrollingEnabled(true);
        if (getArguments() != null) {
            keyid = getArguments().getInt("keyid");
            name = getArguments().getString("name");
            LogUtil.d("onCreateView name = " + name);
            LogUtil.d("onCreateView keyid = " + keyid);
            topicBean = (JiFenMainListBean.ListBean) getArguments().getSerializable("topic");
        }

        // Reads the platform's status bar height resource; if it is not found, the id is 0 and the
        // height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Converts 54dp to pixels, rounding to the nearest pixel: at density 2.75, 54 × 2.75 + 0.5
        // = 149.0, which gives 149.
        int headerHeight = (int) ((54 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
        height = statusBarHeight + headerHeight;
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.setMaxY(height);
        mRv.setNeedIntercepectListener(this);

        mRv.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                // The adapter check makes paging start only after initView has run. The
                // pre-increment means that from page 1 the request asks for page 2.
                super.onBottomReach();
                if (newsListAdapter != null) {
                    LogUtil.d("onBottomReach keyId = " + keyid);
                    loadMore = true;
                    mPageLoading = true;
                    presenter.getDepartmentDetails(keyid, ++mPage, costInterVal, costSort);
                }
            }
        });

        initView();
        return view;
    }

    private void initView() {
        // The first screen comes from the bean passed to newInstance, so no request is sent when
        // the view is created.
        newsListAdapter = new GoodItemAdapter(topicBean.getGoodsList(), getActivity());
        mRv.setAdapter(newsListAdapter);
        newsListAdapter.notifyDataSetChanged();
    }


    public void setJiFenQuJian(String costInterval) {

        // Marks the next response as a replacement starting at page 1. The filter value itself is
        // stored only when a presenter exists.
        loadMore = false;
        mPage = 1;
        LogUtil.d("data = " + presenter + "---" + keyid);
        if (presenter != null) {
            costInterVal = costInterval;
            presenter.getDepartmentDetails(keyid, mPage, costInterval, costSort);
        }
    }

    public void setJiFenSort(String sort) {
        loadMore = false;
        mPage = 1;
        LogUtil.d("data = " + presenter + "---" + keyid);
        if (presenter != null) {
            costSort = sort;
            presenter.getDepartmentDetails(keyid, mPage, costInterVal, costSort);
        }
    }


    @Override
    public void needIntercepect(boolean need) {

    }

    @Override
    public void onJiFenDetails(JiFenMainListBean data) {
        // Every successful response ends a paging request, whichever call sent it.
        mPageLoading = false;
        if(loadMore){
            JiFenMainListBean.ListBean listBean = null;
            // Scans the whole response for entries whose type name equals name; if several match,
            // all of them are appended and listBean keeps the last one.
            for (JiFenMainListBean.ListBean bean : data.getList()
                 ) {
                if(TextUtils.equals(bean.getTypeName(),name)){
                    newsListAdapter.addAllData(bean.getGoodsList());
                    listBean = bean;
                }
            }
            // No matching entry, or an empty one, means paging has passed the last page, so the
            // user gets a toast instead of new items.
            if(listBean == null || listBean.getGoodsList() == null || listBean.getGoodsList().size()<=0){
                //没有更多了
                ToastUtil.showToast("没有更多商品了");
            }
        }else {
            // The grid is emptied first, so a result with no match leaves it blank and shows
            // rl_empty.
            newsListAdapter.getData().clear();
            newsListAdapter.notifyDataSetChanged();
            JiFenMainListBean.ListBean listBean = null;
            for (JiFenMainListBean.ListBean bean : data.getList()
                 ) {
                LogUtil.d("listbean name = "+bean.getTypeName()+"--- name ="+name);
                if(TextUtils.equals(bean.getTypeName(),name)){
                    listBean = bean;
                }
            }
            if(listBean != null && listBean.getGoodsList() != null && listBean.getGoodsList().size()>0){
                rl_empty.setVisibility(View.GONE);
                newsListAdapter.addAllData(listBean.getGoodsList());
            }else {
                rl_empty.setVisibility(View.VISIBLE);
                //没有更多了
                ToastUtil.showToast("没有更多商品了");
            }
        }
    }



    @Override
    public void updateStore(JiFenMainListBean data) {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void fail(String err) {
        // Only a failed bottom-reach request rolls the page back: a request for page 3 that fails
        // returns mPage to 2, so the next bottom reach asks for page 3 again. A failed filter
        // request leaves mPage at 1.
        if (mPageLoading) {
            mPageLoading = false;
            mPage--;
        }
        ToastUtil.showToast(err);
    }

    @Override
    public void onCustomerListener(View view, int position) {
        // A logged-out user is sent to LoginActivity. For a logged-in user the item is cast to
        // HotClassBean when name is "部门" and to NewsListBean otherwise, so the adapter's item type
        // must match the name.
        if (view.getId() == R.id.tv_right || view.getId() == R.id.tv_subscribe) {
            if (ProjectApplication.getCurrentUser() == null) {//未登录
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(getContext(), LoginActivity.class);
            } else {//已登录
                if (newsListAdapter != null) {
                    mPosition = position;
                    if (TextUtils.equals("部门", name)) {
                        ((HotClassBean) newsListAdapter.getData().get(position)).getOid();
                    } else {
                        ((NewsListBean) newsListAdapter.getData().get(position)).getFeedback().getOid();
                    }
                }
            }
        }
        // Opens the department details screen with the item's oid as "orgId", but only in the "部门"
        // category.
        if (view.getId() == R.id.rl_root) {
            if(newsListAdapter!=null&&TextUtils.equals("部门", name)) {
                HotClassBean bean = (HotClassBean) newsListAdapter.getData().get(position);
                IntentUtil.startIntent(getActivity(),
                        new Intent(getActivity(), DepartmentDetailsActivity.class)
                                .putExtra("orgId", bean.getOid()));

            }
        }
    }
}
