/*
 * Shows one rank entry as a vertical inner RecyclerView list. newInstance stores the tab title and
 * the serialized rank entry in the fragment arguments. onCreateView reads them back, sets the
 * inner list's limit from the status bar plus title bar height, and fills the list with a
 * HotRankPagerListAdapter.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.HotRankPagerListAdapter;
import com.ixberix.cnwest.bean.HotRankPageBean;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;
import com.ixberix.cnwest.widget.recycleView.OutRecyclerView;

public class HotRankPagerFragment extends Fragment implements InnerRecyclerView.NeedIntercepectListener {
    private String title;

    private InnerRecyclerView mRv;

    private GridLayoutManager gridLayoutManager;

    private HotRankPageBean hotRankBean;

    private int height;

    private OutRecyclerView outRecyclerView;

    public static HotRankPagerFragment newInstance(String title, HotRankPageBean hotRankBean) {

        // Arguments survive fragment recreation, so the data goes into the Bundle rather than into
        // fields; putSerializable requires the bean to be Serializable.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("hot", hotRankBean);

        HotRankPagerFragment fragment = new HotRankPagerFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isUi) {
        super.setUserVisibleHint(isUi);
    }

    public void setOutRecyclerView(OutRecyclerView outRecyclerView) {
        this.outRecyclerView = outRecyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.frg_hot_rank_page, null);
        mRv = view.findViewById(R.id.rv);

        mRv.setNestedScrollingEnabled(true);

        // With no arguments, title and hotRankBean stay null and the adapter is built with a null
        // bean.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            hotRankBean = (HotRankPageBean) getArguments().getSerializable("hot");
        }

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // 状态栏加标题栏的高度
        int titleHeight = (int) (54f * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
        // Example: a 72 px status bar plus a 162 px title bar at density 3.0 gives 234.
        height = statusBarHeight + titleHeight;

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mRv.setMaxY(height);

        mRv.setNeedIntercepectListener(this);
        // Must run after the arguments are read, because the adapter is built from hotRankBean.
        initView();
        return view;
    }

    private void initView() {
        HotRankPagerListAdapter adapter = new HotRankPagerListAdapter(hotRankBean);
        mRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private float downX;
    private float downY;

    // 根据位移判断方向：r/l 为水平，b/t 为垂直
    private int getOrientation(float diffX, float diffY) {
        // The char codes come back as ints; when both distances are equal the vertical branch
        // wins, so a zero move returns 't'.
        if (Math.abs(diffX) > Math.abs(diffY)) {
            return diffX > 0 ? 'r' : 'l';
        } else {
            return diffY > 0 ? 'b' : 't';
        }
    }

    @Override
    public void needIntercepect(boolean needIntercepect) {
    }

}
