/*
 * Shows a recommended-columns row as a horizontally paged ViewPager of icon-and-name cards, each
 * opening a column detail screen. The delegate claims ColunmListBean items; each holder creates
 * one MyAdapter and attaches it to its pager when inflated, and each bind pushes the bean's
 * ColumnBean list into that adapter with setData. MyAdapter sizes every page as a fixed fraction
 * of the screen width and builds pages on demand, using the page view itself as the ViewPager key.
 */
package com.ixberix.cnwest.adapter.delegate.media.column;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ColumnBean;
import com.ixberix.cnwest.bean.ColunmListBean;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsActivity;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsForFullActivity;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class ColumnListAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;


    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    public ColumnListAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // The item is dereferenced without a null check, so positions asked about must hold
        // objects; claiming depends on a class check against ColunmListBean.
        if (items.get(position).getClass().isAssignableFrom(ColunmListBean.class)) {
            return true;
        }

        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_column_recommend,
                parent, false));
    }

    ViewPager viewPager;

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        final RecommendSubscriptionViewHolder holder = (RecommendSubscriptionViewHolder) viewHolder;

        // Marking the holder non-recyclable keeps RecyclerView from putting it back in the pool
        // for reuse while it is in this state.
        holder.setIsRecyclable(false);
        ColunmListBean bean = (ColunmListBean) items.get(position);
        List<ColumnBean> list = bean.getTvBeans();

        // Replaces the pager's data in place rather than creating a new adapter, so the pager
        // keeps the adapter attached in the holder's constructor.
        holder.myAdapter.setData(list);
        // Page gap is 10dp, converted to pixels for the current screen density.
        holder.viewPager.setPageMargin(DensityUtil.dip2px(10));
    }

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ImageView iv_news_shape;
        ViewPager viewPager;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
            // The adapter starts with an empty list, so the pager has no pages until the first
            // bind supplies data.
            myAdapter = new MyAdapter(new ArrayList<ColumnBean>());
            viewPager.setAdapter(myAdapter);
        }
    }


    public class MyAdapter extends PagerAdapter {
        List<ColumnBean> list;

        public MyAdapter(List<ColumnBean> list) {
            this.list = list;
        }

        int currentPosition = 0;

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Every page is 56dp wide expressed as a fraction of the screen width in dp; on a
         * 360dp-wide screen that is 56 / 360, about 0.156, so roughly six cards fit across.
         */
        @Override
        public float getPageWidth(int position) {
            return 56.0F / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Because getCount equals the list size, the modulo leaves in-range positions
            // unchanged; it is never reached with an empty list since a zero count asks for no
            // pages.
            position = position % list.size();
            ColumnBean newsListBean = list.get(position);
            View view = mInflater.inflate(R.layout.item_list_column_recommend, container, false);

            ImageView tv_icon = view.findViewById(R.id.tv_icon);
            TextView tv_name = view.findViewById(R.id.tv_name);
            String url = newsListBean.getVideoClassIcon();
            MyGlideUtils.loadIv(mInflater.getContext(), url, tv_icon);
            tv_name.setText(list.get(position).getVideoClassName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Only devices reporting exactly API 26 get ColumnDetailsForFullActivity;
                    // every other API level opens ColumnDetailsActivity.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        intent = new Intent(mInflater.getContext(), ColumnDetailsForFullActivity.class);
                    } else {
                        intent = new Intent(mInflater.getContext(), ColumnDetailsActivity.class);
                    }
                    // The id is sent as a string and the share URL as an empty string, so the
                    // detail screen must read both as string extras.
                    intent.putExtra("id", String.valueOf(newsListBean.getId()));
                    intent.putExtra("videoClassName", newsListBean.getVideoClassName());
                    intent.putExtra("videoClassImage", newsListBean.getVideoClassIcon());
                    intent.putExtra("shareUrl", "");
                    IntentUtil.startIntent(mInflater.getContext(), intent);

                }
            });
            // The view must be added to the container before it is returned; destroyItem later
            // removes the same object.
            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        public void setData(List<ColumnBean> list) {
            this.list = list;
            // getItemPosition returns POSITION_NONE, so existing pages are rebuilt from the new
            // list.
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }
}
