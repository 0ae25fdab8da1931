/*
 * Shows a list of NewsListBean as item_mine_discover cells. Each cell gets the item's first
 * picture URL, loaded with Glide, and the item's title. Taps go to the listener registered with
 * setOnItemClickListener, with the holder's position read at tap time. A null list shows no cells.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

/**
 * Grid of the entries of a side-menu card (发现): picture and title of each news item. A tap is
 * handed to the OnItemClickListener with the item's position; the card delegate opens the item.
 */
public class AllMineDiscoverAdapter extends RecyclerView.Adapter {
    /**
     * The context given to Glide for every image load.
     */
    private Context mContext;
    /**
     * The list is kept by reference, so the owner's changes appear after it notifies the adapter.
     */
    private List<NewsListBean> listData;
    private OnItemClickListener mOnItemClickListener;

    public AllMineDiscoverAdapter(Context context, List<NewsListBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_mine_discover, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder myHoolder = (ViewHolder) holder;
        NewsListBean newsListBean = listData.get(position);
        List<String> pics = newsListBean.getListPicUrl();
        // An item without a picture shows the placeholder.
        String url = pics != null && !pics.isEmpty() ? pics.get(0) : null;
        // When there are several pictures only the first is loaded; the placeholder also shows
        // while the image is still loading.
        Glide.with(mContext).load(url).placeholder(R.mipmap.find_img).into(myHoolder.ivImage);
        myHoolder.tvTitle.setText(newsListBean.getTitle());
        myHoolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read when the tap happens, not when the cell was
                    // bound, so rows added or removed since binding still give the current index.
                    mOnItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listData == null ? 0 : listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Receives only the row index; the caller looks the item up in its own list.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * May be set after rows are bound, because the listener field is read at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
