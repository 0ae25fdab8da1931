/*
 * News-only form of the discover tiles. Each item shows its first picture and its title, and the
 * tap on the image is wired by NewsListUtil, not by this adapter's listener.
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
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

public class MineDiscoverNewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<NewsListBean> newslist;

    public MineDiscoverNewAdapter(Context context, List<NewsListBean> newslist) {
        this.mContext = context;
        // The list is kept as given, so changes to it must be followed by a notify call on this
        // adapter.
        this.newslist = newslist;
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
        // Expects position to lie within newslist.
        NewsListBean newsListBean = newslist.get(position);
        // Reads the first picture URL, so an item with an empty picture list makes get(0) throw.
        Glide.with(mContext).load((String) newsListBean.getListPicUrl().get(0)).placeholder(R.mipmap.find_img).into(myHoolder.ivImage);
        myHoolder.tvTitle.setText(newsListBean.getTitle());
        // NewsListUtil installs the image's tap behavior and receives the "我的" label.
        NewsListUtil.setNewsJumpWithSearchOrHome(myHoolder.ivImage,newsListBean,"","我的");
    }


    @Override
    public int getItemCount() {
        // Expects newslist to be non-null, because the constructor stores it without a check.
        return newslist.size();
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


    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
