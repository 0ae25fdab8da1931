/*
 * Binds NewsListBean titles into a horizontal RecyclerView strip. The isNewsActive entry gets
 * bold, theme-colored text and a visible underline. Text size is left to the layout; only color,
 * typeface and underline are switched per bind. The list is the caller's own reference, so changes
 * to it need a notify call from the caller. Clicks report the live adapter position to
 * OnItemClickListener when one is set.
 */
package com.ixberix.qidian.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

/**
 * 横向子栏目条：每项显示 NewsListBean 的标题，isNewsActive 的一项加粗、用主题色并显示下划线。
 * 点击只回调 OnItemClickListener，由调用方改动 active 标记并刷新列表。
 */
public class CommonCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. A null list yields zero items.
     */
    private List<NewsListBean> listData;
    private OnItemClickListener mOnItemClickListener;

    public CommonCateAdapter(List<NewsListBean> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qad_item_common_cate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        NewsListBean bean = listData.get(position);
        viewHolder.tv_name.setText(bean.getTitle());
        // Each branch sets every property the other touches, so a recycled holder never keeps a
        // stale highlight.
        if (bean.isNewsActive()) {
            int color = ProjectApplication.getInstance().getColor();
            viewHolder.tv_name.setTextColor(color);
            viewHolder.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.v_line.setBackgroundColor(color);
            viewHolder.v_line.setVisibility(View.VISIBLE);
        } else {
            // Night mode is rechecked on each bind, so a mode change appears after the list is
            // rebound.
            viewHolder.tv_name.setTextColor(ProjectApplication.isInNightMode()
                    ? Color.parseColor("#999999") : Color.parseColor("#333333"));
            viewHolder.tv_name.setTypeface(Typeface.DEFAULT);
            // INVISIBLE keeps the underline's layout space, so toggling it leaves the item's size
            // unchanged.
            viewHolder.v_line.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time. NO_POSITION (item removed or layout
                // pending) and a missing listener are both ignored.
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listData == null ? 0 : listData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private View v_line;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_cate_name);
            v_line = itemView.findViewById(R.id.v_cate_line);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
