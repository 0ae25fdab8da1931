/*
 * Shows the hot-rank tabs inside an outer vertical list. initView sets up a DelegateAdapter on a
 * VirtualLayoutManager, works out the usable screen height and asks the presenter for data.
 * showListData then builds one HotRankPagerFragment per tab and adds a HotRankMainAdapter that
 * gets the titles, the fragments and that height. The presenter must be bound before initView
 * runs, because initView calls it directly.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.HotRankMainAdapter;
import com.ixberix.cnwest.bean.HotRankBean;
import com.ixberix.cnwest.bean.HotRankPageBean;
import com.ixberix.cnwest.widget.recycleView.OutRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseFragment;

public class HotRankFragment extends BaseFragment implements HotRankContract.View, HotRankMainAdapter.PagerChangeListener {

    private HotRankContract.Presenter mPresenter;

    /**
     * Handed to every page fragment so the inner lists and this outer list can coordinate touch
     * interception.
     */
    public OutRecyclerView rv;

    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private HotRankMainAdapter mainAdapter;

    private List<String> data = new ArrayList<>();
    private List<HotRankPagerFragment> fragments = new ArrayList<>();

    public boolean innerCanScroll = true;

    public HotRankFragment() {
        super(R.layout.frg_hot_rank);
    }

    public void bindPresenter(HotRankContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void unbindPresenter() {
        mPresenter = null;
    }


    @Override
    public void showLoadingFooter(boolean isshow) {

    }

    @Override
    public void refreshComplete() {

    }


    @Override
    public void showListData(List listDatas, boolean showLoadingMore) {

        HotRankBean hotRankBean = (HotRankBean) listDatas.get(0);

        // Pairs tab i with rank list entry i, so the response needs at least as many rank entries
        // as the three titles added in initView.
        for (int i = 0; i < data.size(); i++) {
            HotRankPagerFragment fragment = HotRankPagerFragment.newInstance(data.get(i), hotRankBean.getRankList().get(i));
            fragment.setOutRecyclerView(rv);
            fragments.add(fragment);
        }

        // The height worked out in initView is passed on here, so showListData must come after
        // initView.
        mainAdapter = new HotRankMainAdapter(getContext(), getActivity().getSupportFragmentManager(), data, fragments, height, hotRankBean);
        delegateAdapter.addAdapter(mainAdapter);
        delegateAdapter.notifyDataSetChanged();

    }

    @Override
    public void pagerChange(int position) {
    }

    /**
     * Switches whether the outer list intercepts touch events, which lets callers hand scrolling
     * to an inner list.
     */
    public void adjustIntercept(boolean isInt) {
        rv.setNeedIntercept(isInt);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Fixed tab titles; their order decides which rank list entry each tab shows.
        data.add("厅局榜");
        data.add("地市榜");
        data.add("区县榜");

        rv = (OutRecyclerView) findViewById(R.id.rv_common);
        rootView = findViewById(R.id.rl_root);

        virtualLayoutManager = new VirtualLayoutManager(getContext());

        rv.setLayoutManager(virtualLayoutManager);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        rv.setAdapter(delegateAdapter);

        rv.setNestedScrollingEnabled(true);

        // Looks up the platform's status bar height resource; if it is missing, the id is 0 and
        // the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        // 屏幕高度减去状态栏和标题栏
        int titleHeight = (int) (54f * dm.density + 0.5f);
        // Example: at density 3.0 the title height is (int)(162 + 0.5) = 162, so a 2400 px screen
        // with a 72 px status bar leaves 2166 px.
        height = dm.heightPixels - statusBarHeight - titleHeight;
        mPresenter.refreshData(1, "");
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    private int height = 0;

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showNoMore() {

    }

}
