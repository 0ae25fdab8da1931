/*
 * Renders a radio-channel row as a two-column grid of news cards. The delegate claims items of
 * RadioChannelListBean, inflates a row holding a nested RecyclerView, and on each bind gives that
 * grid a fresh GridLayoutManager and an ImageViewAdapter over the bean's NewsListBean list. The
 * inner adapter fills each card's picture, title, description, episode line and up to two tag
 * labels, and passes the card view to NewsListUtil.setNewsJump, which receives the card view and
 * its bean. Card holders are CenterPicViewHolder instances built from item_column_news.
 */
package com.ixberix.cnwest.adapter.delegate.media.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.RadioChannelListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class ColumnBottomAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;


    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    public ColumnBottomAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    /**
     * The item is dereferenced straight away, so every position asked about must hold a non-null
     * object; the answer comes from a class check of that object against RadioChannelListBean.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        if (items.get(position).getClass().isAssignableFrom(RadioChannelListBean.class)) {
            return true;
        }

        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_column_bottom,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        // Both casts rely on isForViewType having picked this position, so the item is a
        // RadioChannelListBean and the holder came from onCreateViewHolder here.
        final SmallPicViewHolder holder = (SmallPicViewHolder) viewHolder;
        RadioChannelListBean bean = (RadioChannelListBean) items.get(position);

        RecyclerView rv_grid = holder.rv_grid;
        // A new two-column layout manager and adapter are built on every bind, so a reused row
        // drops its previous grid and shows only the current bean's list.
        rv_grid.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 2));
        rv_grid.setAdapter(new ImageViewAdapter(bean.getList(), mInflater.getContext()));
    }

    /**
     * Caches the row's views once per inflation so binds only read fields; rv_grid is the one the
     * bind uses.
     */
    static class SmallPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        RecyclerView rv_grid;
        TextView tv_more;
        RelativeLayout rl_title;
        LinearLayout ll_tag;

        SmallPicViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) getView(R.id.tv_title);
            rv_grid = (RecyclerView) getView(R.id.rv_grid);
            tv_more = (TextView) getView(R.id.tv_more);
            rl_title = (RelativeLayout) getView(R.id.ll_title);
        }
    }


    /**
     * 栏目下方新闻网格的adapter
     */
    public class ImageViewAdapter extends RecyclerView.Adapter {

        /**
         * Inflation below goes through the outer delegate's mInflater, so this adapter is an inner
         * class that needs its delegate instance.
         */
        public Context context;
        public List<NewsListBean> list;

        public ImageViewAdapter(List<NewsListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CenterPicViewHolder(mInflater.inflate(R.layout.item_column_news,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            NewsListBean bean = list.get(position);
            CenterPicViewHolder holder = (CenterPicViewHolder) viewHolder;
            ImageView iv_pic = holder.iv_pic;
            TextView tv_title = holder.tv_title;
            TextView tv_des = holder.tv_des;
            TextView tv_time = holder.tv_time;
            TextView tv_mark1 = holder.tv_mark1;
            TextView tv_mark2 = holder.tv_mark2;
            LinearLayout ll_tag = holder.ll_tag;

            // The null check lets the card layout leave out tv_type; when present it is always
            // hidden in this grid.
            if (holder.tv_type != null) {
                holder.tv_type.setVisibility(View.GONE);
            }

            // The episode number sits between a fixed Chinese prefix and suffix, so episode 12
            // gives 更新至12期.
            tv_time.setText("更新至" + bean.getNewsEpisode() + "期");
            NewsListUtil.setNewsJump(holder.itemView, bean);
            // Only the first picture URL is loaded, as a rounded rectangle of radius 10 with
            // bg_preloadbig as placeholder; a null or empty URL list starts no load.
            if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(holder.itemView.getContext(),
                        bean.getListPicUrl().get(0), R.mipmap.bg_preloadbig, iv_pic, 10);
            }
            // Tag rules: an empty list hides both marks, one tag shows mark1 and hides mark2, two
            // or more show the first two tags; a null list leaves both marks as they were.
            List<String> stringList = bean.getNewsListTags();
            if (stringList != null) {
                if (stringList.size() >= 1) {
                    tv_mark1.setVisibility(View.VISIBLE);
                    tv_mark1.setText(stringList.get(0));
                } else {
                    tv_mark1.setVisibility(View.GONE);
                    tv_mark2.setVisibility(View.GONE);
                }

                if (stringList.size() >= 2) {
                    tv_mark2.setVisibility(View.VISIBLE);
                    tv_mark2.setText(stringList.get(1));
                } else {
                    tv_mark2.setVisibility(View.GONE);
                }
            }

            tv_des.setText(bean.getNewsDescription());
            tv_title.setText(bean.getTitle());

            // Titles of six or more characters show the tag row only with exactly one tag, while
            // shorter titles always show it; for example an eight-character title with two tags
            // hides ll_tag, and a five-character one shows it.
            if (bean.getTitle().length() >= 6) {
                if (stringList != null && stringList.size() == 1) {
                    ll_tag.setVisibility(View.VISIBLE);
                } else {
                    ll_tag.setVisibility(View.GONE);
                }
            } else {
                ll_tag.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    static class CenterPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_des;
        TextView tv_type;
        TextView tv_time;
        TextView tv_mark1;
        TextView tv_mark2;
        LinearLayout ll_tag;
        ImageView iv_icon;

        CenterPicViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) getView(R.id.tv_title);
            ll_tag = (LinearLayout) getView(R.id.ll_tag);
            iv_pic = (ImageView) getView(R.id.iv_pic);
            tv_type = (TextView) getView(R.id.tv_type);
            iv_icon = (ImageView) getView(R.id.iv_icon);
            tv_des = (TextView) getView(R.id.tv_des);
            tv_time = (TextView) getView(R.id.tv_time);
            tv_mark1 = (TextView) getView(R.id.tv_mark1);
            tv_mark2 = (TextView) getView(R.id.tv_mark2);
        }
    }
}
