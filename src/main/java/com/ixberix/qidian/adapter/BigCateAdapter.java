/*
 * Binds a caller-owned list of NewsListBean tabs into horizontal RecyclerView items. Each bind
 * sets the title, shows or hides the icon, and restyles the text and underline view according to
 * isNewsActive. The adapter never changes the selection itself: a click only reports the live
 * adapter position to the registered OnItemClickListener. For the highlight to move, the caller
 * must flip isNewsActive and notify the adapter. The listener can be set or replaced at any time,
 * because each click reads the field when it fires.
 */
package com.ixberix.qidian.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.util.MyGlideUtils;

/**
 * 大图卡片上方的横向标签条：标签有图标时显示图标，标题字号较大；
 * isNewsActive 的一项放大、加粗、用主题色并显示下划线。点击只回调 OnItemClickListener。
 */
public class BigCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so later edits to it need a notify call from the
     * caller. A null list gives zero items.
     */
    private List<NewsListBean> listData;
    /**
     * This may stay null, in which case clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public BigCateAdapter(List<NewsListBean> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qad_item_big_cate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        NewsListBean bean = listData.get(position);
        viewHolder.tv_name.setText(bean.getTitle());
        // 有图标的标签显示图标
        if (!TextUtils.isEmpty(bean.getmIcon())) {
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            MyGlideUtils.loadIv(viewHolder.itemView.getContext(), bean.getmIcon(), viewHolder.iv_icon);
        } else {
            // A recycled holder keeps its last visibility, so the icon must be hidden explicitly
            // when the URL is null or empty.
            viewHolder.iv_icon.setVisibility(View.GONE);
        }
        // Both branches reset size, color, typeface and underline, so a holder reused from the
        // active tab does not keep its highlight. For example, the active tab is drawn at 19sp
        // bold in the app color and an inactive one at 17sp regular.
        if (bean.isNewsActive()) {
            // The same theme color is used for the text and the underline.
            int color = ProjectApplication.getInstance().getColor();
            viewHolder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewHolder.tv_name.setTextColor(color);
            viewHolder.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.v_line.setBackgroundColor(color);
            viewHolder.v_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Night mode is checked on every bind, so a mode change shows once the list is
            // rebound.
            viewHolder.tv_name.setTextColor(ProjectApplication.isInNightMode()
                    ? Color.parseColor("#999999") : Color.parseColor("#3D3D3D"));
            viewHolder.tv_name.setTypeface(Typeface.DEFAULT);
            // INVISIBLE rather than GONE keeps the underline's space in the layout, so moving the
            // selection does not change the item's measured size.
            viewHolder.v_line.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays right
                // after inserts or removals. NO_POSITION, which occurs while a layout is pending
                // or after removal, is skipped.
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return listData == null ? 0 : listData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches the child views, which are looked up once per inflated item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_icon;
        private View v_line;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_cate_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_cate_icon);
            v_line = itemView.findViewById(R.id.v_cate_line);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
