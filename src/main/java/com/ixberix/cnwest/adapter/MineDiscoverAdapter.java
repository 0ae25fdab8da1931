/*
 * Shows image tiles with titles in one of two modes fixed by the constructor. In news mode taps
 * are wired by NewsListUtil; in menu mode taps go to the OnItemClickListener. Both binding and
 * counting check whether newslist was set, and that check decides the mode.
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
import com.ixberix.cnwest.bean.MenuInfoBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

public class MineDiscoverAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MenuInfoBean> listData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Exactly one of listData and newslist is set, depending on the constructor; the other stays
     * null.
     */
    private List<NewsListBean> newslist;

    public MineDiscoverAdapter(Context context, List<MenuInfoBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * The ArrayList parameter gives this overload an erasure different from the List one; two List
     * parameters would not compile.
     */
    public MineDiscoverAdapter(Context context, ArrayList<NewsListBean> newslist) {
        this.mContext = context;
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
        if (newslist != null) {
            NewsListBean newsListBean = newslist.get(position);
            // Loads the first picture URL, so each news item needs a non-empty picture list, or
            // get(0) throws.
            Glide.with(mContext).load((String) newsListBean.getListPicUrl().get(0)).placeholder(R.mipmap.find_img).into(myHoolder.ivImage);
            myHoolder.tvTitle.setText(newsListBean.getTitle());
            // Tap handling for news tiles is handed to NewsListUtil, which receives the "我的" label
            // and an empty string.
            NewsListUtil.setNewsJumpWithSearchOrHome(myHoolder.ivImage, newsListBean, "", "我的");
        } else {
            final MenuInfoBean menuInfoBean = listData.get(position);
            Glide.with(mContext).load(menuInfoBean.getWbtLogopicurl()).placeholder(R.mipmap.find_img).into(myHoolder.ivImage);
            myHoolder.tvTitle.setText(menuInfoBean.getWbtName());
            // Menu tiles report the position captured at bind time.
            myHoolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before the first tap on a menu tile; it is called
                    // without a null check.
                    mOnItemClickListener.onClick(position);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Only one of the two lists is set, depending on the constructor used
        if (newslist != null) {
            return newslist.size();
        }
        return listData.size();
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
