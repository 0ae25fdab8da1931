/*
 * Base for ViewPager adapters whose page count is the size of a backing list, where the page View
 * itself is the key object. A subclass must return from instantiateItem the View it added to the
 * container, because isViewFromObject compares by identity and destroyItem casts the object back
 * to a View to remove it.
 */
package net.obvitra.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器基类：一页对应 mList 中的一项，
 * 子类在 instantiateItem 中创建页面 View 并加入 container；销毁时从 container 移除。
 */
public abstract class BaseVPAdapter extends PagerAdapter {

    protected List mList;
    protected Context mContext;

    public BaseVPAdapter(List list) {
        // A null list becomes an empty ArrayList, so a new adapter starts with zero pages.
        mList = list == null ? new ArrayList() : list;
    }

    public BaseVPAdapter(List list, Context context) {
        this(list);
        mContext = context;
    }

    public List getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
