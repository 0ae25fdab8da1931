package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 图片预览 ViewPager 的基类：页数为列表长度，移除页面时从容器中删掉其视图。
 */
public abstract class BaseVPAdapter extends PagerAdapter {
    protected List mList;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseVPAdapter(List list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
