/*
 * Renders a local radio block as one row holding a three-column grid of channel tiles. The outer
 * delegate claims RadioChannelListBean rows. On each bind it builds a fresh GridLayoutManager and
 * ImageViewAdapter over that bean's NewsListBean list, so the nested grid always shows the bean
 * just bound. The inner adapter inflates one tile per NewsListBean with CenterPicViewHolder, loads
 * its first picture and routes taps through NewsListUtil.setNewsJump. The header row is shown only
 * when that list has items.
 */
package com.ixberix.cnwest.adapter.delegate.media.radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

public class RadioLocalAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public RadioLocalAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Tests whether the item's runtime class is RadioChannelListBean or a supertype of it, so
        // a RadioChannelListBean row always matches.
        if (items.get(position).getClass().isAssignableFrom(RadioChannelListBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_radio_local, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SmallPicViewHolder viewHolder = (SmallPicViewHolder) holder;
        final RadioChannelListBean localChannel = (RadioChannelListBean) items.get(position);
        RecyclerView rv_grid = viewHolder.rv_grid;

        // A new layout manager and adapter are made on every bind and replace whatever the
        // recycled holder's grid showed before; with 3 spans, 7 channels lay out as rows of 3, 3
        // and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mInflater.getContext(), 3);
        rv_grid.setLayoutManager(gridLayoutManager);
        ImageViewAdapter imageViewAdapter = new ImageViewAdapter(localChannel.getList(), mInflater.getContext());
        rv_grid.setAdapter(imageViewAdapter);

        // Null and empty lists both hide the header; the inner adapter already counts a null list
        // as zero tiles, so the grid simply stays empty.
        if (localChannel.getList() == null || localChannel.getList().size() == 0) {
            viewHolder.rl_title.setVisibility(View.GONE);
        } else {
            viewHolder.rl_title.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds the outer row's header title, nested grid, more link and header container, looked up
     * once per inflated row.
     */
    static class SmallPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        RecyclerView rv_grid;
        TextView tv_more;
        RelativeLayout rl_title;

        SmallPicViewHolder(View view) {
            super(view);
            tv_title = getView(R.id.tv_title);
            rv_grid = getView(R.id.rv_grid);
            tv_more = getView(R.id.tv_more);
            rl_title = getView(R.id.ll_title);
        }
    }

    static class CenterPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        ImageView iv_icon;
        TextView tv_type;

        CenterPicViewHolder(View view) {
            super(view);
            tv_title = getView(R.id.tv_title);
            iv_pic = getView(R.id.iv_pic);
            iv_icon = getView(R.id.iv_icon);
            tv_type = getView(R.id.tv_type);
        }
    }


    /**
     * Non-static so it can reuse the delegate's mInflater for inflating tiles and for the click
     * context; it keeps the list reference it was given.
     */
    public class ImageViewAdapter extends RecyclerView.Adapter {
        public List<NewsListBean> list;
        public Context context;


        public ImageViewAdapter(List<NewsListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every tile uses the same layout and holder, so viewType is ignored.
            return new CenterPicViewHolder(mInflater.inflate(R.layout.item_radio_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final NewsListBean listBean = list.get(position);
            CenterPicViewHolder viewHolder = (CenterPicViewHolder) holder;
            ImageView imageView = viewHolder.iv_pic;
            TextView tv_title = viewHolder.tv_title;
            TextView tv_type = viewHolder.tv_type;


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Context context = mInflater.getContext();
            int width = context.getResources().getDisplayMetrics().heightPixels;
            LogUtil.d("width = " + width);

            // Only the first picture URL is used, drawn with a corner radius of 10 over the
            // placeholder; tiles with no pictures skip loading entirely.
            if (listBean.getListPicUrl() != null&& listBean.getListPicUrl().size()>0){
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(viewHolder.itemView.getContext(),listBean.getListPicUrl().get(0),R.mipmap.bg_preloadbig, imageView,10);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured per bind, so a tap always opens the item that this tile
                    // last showed.
                    NewsListUtil.setNewsJump(mInflater.getContext(), listBean);
                }
            });


            tv_title.setText(listBean.getTitle());
        }

        @Override
        public int getItemCount() {
            // A null list reports zero tiles instead of failing.
            return list == null ? 0 : list.size();
        }
    }
}
