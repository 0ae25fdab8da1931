/*
 * Shows the column page as two rows in MediaColumnAdapter: a tag centre row and a channel list
 * row. It loads on initView and on pull-to-refresh with the current tag. A ColumnBottomChangeEvent
 * from EventBus stores the new tag and reloads only the bottom row, which updateBottom swaps in.
 * Tapping a row opens a column detail activity, and visibility changes are reported to SmcicUtil.
 */
package com.ixberix.cnwest.module.media.column;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MediaColumnAdapter;
import com.ixberix.cnwest.bean.ColumnBean;
import com.ixberix.cnwest.bean.RadioChannelListBean;
import com.ixberix.cnwest.eventbus.ColumnBottomChangeEvent;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsActivity;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsForFullActivity;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ColumnFragment extends BaseRefreshFragment implements ColumnContract.View, OnCustomClickListener {

    public static final String TAG = "column";
    private ColumnContract.Presenter mPresenter;

    /**
     * Starts empty and takes the tag of the latest bottom-change event, so a later pull-to-refresh
     * reloads with the chosen tag.
     */
    private String tag = "";

    public ColumnFragment() {
        super(R.layout.frg_column);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        // If no presenter is bound yet, nothing is requested and no loading view is shown.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getColumns(false, tag);
        }
    }

    @Override
    protected BaseListRecyclerAdapter generateAdapter() {
        mAdapter = new MediaColumnAdapter(this.getContext(), new ArrayList<>());
        mAdapter.setListener(this);
        return mAdapter;
    }

    @Subscribe
    public void onBottomChangeEvent(ColumnBottomChangeEvent event) {
        if (mPresenter != null) {
            // The tag is stored before the request, so it is kept even if the bottom request
            // fails.
            tag = event.tag;
            mPresenter.getBottomByTag(event.tag);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.getColumns(true, tag);
        }
    }

    private void updateBottom(String tag) {
        mPresenter.getBottomByTag(tag);
    }

    @Override
    protected void onLoadMore() {
        // No further pages exist, so a load-more only closes the footer.
        showLoadingFooter(false);
    }

    @Override
    protected Refresh getRefresh() {
        // The layout frg_column must contain a SmartRefreshLayout with id sp.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void bindPresenter(ColumnContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, event handling and pull-to-refresh skip their requests because
        // mPresenter is null.
        unbindPresenter();
    }

    @Override
    public void onCustomerListener(View v, int position) {
        if (v.getId() == R.id.ll_base) {
            // Assumes the item at this position is a ColumnBean; any other item type would throw
            // ClassCastException.
            ColumnBean bean = (ColumnBean) mAdapter.getItem(position);

            Intent intent;

            // On API level 26 the full-screen detail activity is used; every other level uses
            // ColumnDetailsActivity.
            if (Build.VERSION.SDK_INT == 26) {
                intent = new Intent(getContext(), ColumnDetailsForFullActivity.class);
            } else {
                intent = new Intent(getContext(), ColumnDetailsActivity.class);
            }

            // The numeric id is sent as a string.
            intent.putExtra("id", String.valueOf(bean.getId()));
            intent.putExtra("videoClassName", bean.getVideoClassName());
            intent.putExtra("videoClassImage", bean.getVideoClassIcon());
            intent.putExtra("shareUrl", bean.getShareCateUrl());

            IntentUtil.startIntent(getContext(), intent);
        }
    }

    /**
     * Set when the page becomes visible, so a hidden report is only sent after a visible one. For
     * example, the sequence false, true, false reports nothing, then visible, then hidden and
     * clears the flag.
     */
    private boolean isStatics;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isStatics = true;
        }

        if (isStatics) {
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen("找栏目", "", "", "找栏目", true);
                //可见
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen("找栏目", "", "", "找栏目", false);
                //不可见
            }
        }

    }

    @Override
    public void updateBottom(RadioChannelListBean bean) {

        // Expects the bottom row at index 1, as getColumns builds it; remove(1) throws
        // IndexOutOfBoundsException on a list with fewer than two items.
        if (mAdapter != null) {
            List<Object> list = mAdapter.getData();

            list.remove(1);
            // Appending puts the new row back at index 1 only when the list holds exactly two
            // items.
            list.add(bean);
            mAdapter.notifyDataSetChanged();
        }
    }
}
