/*
 * Lists the ranked organisations from a HotRankPageBean, one row per entry of its list. Each row
 * shows the organisation name, its first character as an icon, and the total number of handled
 * messages. A tap opens DepartmentDetailsActivity with the organisation id. The top three
 * positions show medal images, and later positions show a plain number.
 */
package com.ixberix.cnwest.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.HotRankClassBean;
import com.ixberix.cnwest.bean.HotRankPageBean;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;

import net.obvitra.common.util.IntentUtil;

public class HotRankPagerListAdapter extends RecyclerView.Adapter {


    /**
     * Page data whose list holds HotRankClassBean entries; both the item count and every bind read
     * that same list.
     */
    private HotRankPageBean title;

    public HotRankPagerListAdapter(HotRankPageBean title) {
        this.title = title;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_hot_rank_page_list, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The list is read without a type parameter, so each element is cast to HotRankClassBean.
        HotRankClassBean hotRankClassBean = (HotRankClassBean) title.getList().get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_title.setText(hotRankClassBean.getOrgName());
        // Takes the first character of the name as the icon text, so an empty organisation name
        // cannot be shown here.
        viewHolder.tv_icon_name.setText(hotRankClassBean.getOrgName().substring(0, 1));
        viewHolder.tv_info.setText("累计办理网友留言" + hotRankClassBean.getCounts() + "条");
        viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the organisation id as the orgId extra; the details screen works
                // from that id.
                IntentUtil.startIntent(holder.itemView.getContext(), new Intent(holder.itemView.getContext(), DepartmentDetailsActivity.class)
                        .putExtra("orgId", hotRankClassBean.getOrgid()));
            }
        });
        // Each rank branch sets both the text and the background, so a recycled holder never keeps
        // the medal or number from its earlier position.
        if (position == 0) {
            viewHolder.tv_rank.setText("");
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.hot_rank_first);
        }
        if (position == 1) {
            viewHolder.tv_rank.setText("");
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.hot_rank_second);
        }
        if (position == 2) {
            viewHolder.tv_rank.setText("");
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.hot_rank_third);
        }

        if (position > 2) {
            // Ranks after the medals are shown one-based, e.g. position 4 shows "5" on a
            // transparent background.
            viewHolder.tv_rank.setText((position + 1) + "");
            viewHolder.tv_rank.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the page list exactly; an empty list shows no rows.
        return title.getList().size();
    }

    /**
     * Caches every view of item_hot_rank_page_list; only the rank, icon name, title, info text and
     * root are used in binding.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_logo;
        public RelativeLayout rl_root;
        public ImageView iv_dark_bg;
        public TextView tv_rank;
        public TextView tv_icon_name;
        public TextView tv_title;
        public TextView tv_info;
        public TextView tv_subscribe;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            rl_root = itemView.findViewById(R.id.rl_root);
            iv_dark_bg = itemView.findViewById(R.id.iv_dark_bg);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_icon_name = itemView.findViewById(R.id.tv_icon_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_subscribe = itemView.findViewById(R.id.tv_subscribe);
        }
    }
}
