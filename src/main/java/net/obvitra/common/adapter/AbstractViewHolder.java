package net.obvitra.common.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表 ViewHolder 基类：按 id 查找并缓存条目中的 View；
 * setData 在绑定时被调用，默认不做任何事。
 */
public class AbstractViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * 条目的根 View（即 itemView）
     */
    protected View rootView;

    public AbstractViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * 查找条目中的 View，查到后缓存，同一个 id 只查一次
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (T) view;
    }

    /**
     * 绑定数据
     *
     * @param position 条目位置
     */
    public void setData(int position) {
    }
}
