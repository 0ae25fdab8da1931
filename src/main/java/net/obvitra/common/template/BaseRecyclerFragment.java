/*
 * Fragment base that finds the rv_common RecyclerView inside rootView and wires it to the
 * subclass's layout manager, decoration and adapter. Each fragment gets its own recycled-view pool
 * and no item animator, so list changes appear without the default animations. onHiddenChanged
 * records visibility in isFrgHidden and clears isClearData once the fragment is shown again.
 */
package net.obvitra.common.template;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;

/**
 * Description：带RecyclerView列表的Fragment基类
 * 编写参考如下：
 * 1).getManager()-抽象方法  Grid/Linear/Staggered/Custom
 * 2).generateAdapter()-抽象方法  refer BaseListRecyclerAdapter
 * 3).getDecoration()-可覆写  ItemDecoration
 */
public abstract class BaseRecyclerFragment<T extends BaseListRecyclerAdapter>
        extends BaseFragment {

    protected T mAdapter;
    protected RecyclerView mRecyclerView;

    protected boolean isFrgHidden = false;
    protected boolean isClearData = false;


    public BaseRecyclerFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        // This needs the fragment attached, since getContext is dereferenced to resolve the
        // package.
        String packageName = this.getContext().getPackageName();
        mRecyclerView = rootView.findViewById(
                this.getResources().getIdentifier("rv_common",
                        "id", packageName));

        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setLayoutManager(getManager());
        RecyclerView.ItemDecoration itemDecoration = getDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }

        mAdapter = generateAdapter();

        mRecyclerView.setAdapter(mAdapter);

        //给RecyclerView设置一个用于缓存RecyclerView.ViewHolder对象的缓存池
        mRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract T generateAdapter();

    protected abstract RecyclerView.LayoutManager getManager();

    protected RecyclerView.ItemDecoration getDecoration() {
        // The default is an empty decoration that adds no offsets, so a decoration is always added
        // unless a subclass returns null.
        return new RecyclerView.ItemDecoration() {
        };
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFrgHidden = hidden;
        if (isClearData && !isFrgHidden) {
            isClearData = false;
        }
    }


    protected void close(boolean isLoadingFooter) {
        // Only the loading footer is handled here; with false, nothing happens.
        if (isLoadingFooter) {
            if (mAdapter != null) {
                mAdapter.showLoadingFooter(false);
            }
        }
    }
}
