/*
 * Activity base that wires a RecyclerView list to a subclass-supplied adapter and an optional
 * pull-to-refresh control. initCommonView looks the list up by the resource name rv_common,
 * applies the subclass's layout manager and optional decoration, then creates and attaches the
 * adapter and fetches the Refresh. The refresh is closed when the activity is destroyed, and
 * canRefresh and canLoadMore let subclasses keep a refresh and a load-more from running at the
 * same time.
 */
package net.obvitra.common.template;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.widget.refresh.Refresh;

/**
 * Description：带上拉加载、下拉刷新的Recycler的Activity
 */
public abstract class BaseRecyclerActivity<T extends BaseListRecyclerAdapter>
        extends BaseActivity {

    protected RecyclerView mRecyclerView;
    protected Refresh mRefresh;
    protected T mAdapter;


    public BaseRecyclerActivity(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        String packName = getPackageName();
        // The layout must contain a view with id rv_common; the id is resolved by name in the
        // app's package at runtime.
        int listRecyclerId = getResources().getIdentifier("rv_common", "id", packName);
        mRecyclerView = findViewById(listRecyclerId);

        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With a view cache size of 0, items scrolled off screen are not kept ready to reattach
        // and are rebound when they come back.
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setLayoutManager(getManager());
        RecyclerView.ItemDecoration itemDecoration = getDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mAdapter = generateAdapter();

        mRecyclerView.setAdapter(mAdapter);

        mRefresh = getRefresh();
    }

    protected abstract T generateAdapter();

    protected Refresh getRefresh() {
        return null;
    }

    protected abstract RecyclerView.LayoutManager getManager();

    protected RecyclerView.ItemDecoration getDecoration() {
        return null;
    }


    @Override
    protected void onDestroy() {
        if (mRefresh != null) {
            mRefresh.close();
        }
        super.onDestroy();
    }

    private void close(boolean isLoadingFooter) {
        if (isLoadingFooter) {
            if (mAdapter != null) {
                mAdapter.showLoadingFooter(false);
            }
        } else {
            if (mRefresh != null) {
                mRefresh.close();
            }
        }

    }


    /**
     * 刷新页面时 选择是否刷新数据
     *
     * @param arrayList       刷新的数据列表
     * @param isKeepOldStatus 是否保留旧值
     * @deprecated
     */
    @Deprecated
    public void showList(ArrayList arrayList, boolean isKeepOldStatus) {
        // A null or empty list returns early, so even with isKeepOldStatus false the existing
        // items are kept.
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }

        if (!isKeepOldStatus) {
            List<Object> list = mAdapter.getData();
            list.clear();
        }

        mAdapter.addAllData(arrayList);
    }


    /**
     * Question:
     * 1.如果开始就没数据，具体我们如何处理？就当没看到这个加载
     * 2.加载数据对mAdapter,mRefresh的操作如何处理
     */

    protected boolean canRefresh() {
        return mRefresh != null && mAdapter != null && !mAdapter.isLoadingMore();
    }


    protected boolean canLoadMore() {
        // Unlike canRefresh, this needs mAdapter to be set, and it allows load-more when no
        // Refresh exists.
        return (mRefresh == null || !mRefresh.isRefreshing()) && !mAdapter.isLoadingMore();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_common_open, R.anim.activity_common_close);
    }
}
