/*
 * Renders a TVListBean row as a horizontal strip of TV channels and keeps one channel marked as
 * checked. Each bind builds a new LinearLayoutManager and CenterAdapter over the bean's TVBean
 * list, then scrolls so the checked channel is in view. Tapping a channel icon rewrites the check
 * flags in that list and posts a TvEvent with the tapped index on the default EventBus. The strip
 * does not refresh its own highlight; new flags appear the next time the row is bound. MyAdapter
 * renders the same channel cell for a ViewPager, with the same click and highlight rules.
 */
package com.ixberix.cnwest.adapter.delegate.media.tv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TVBean;
import com.ixberix.cnwest.bean.TVListBean;
import com.ixberix.cnwest.eventbus.TvEvent;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

public class TvListAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Holds the strip from the most recent bind only. Each onBindViewHolder overwrites this field
     * and subCateAdapter.
     */
    private RecyclerView rv_city;
    ViewPager viewPager;
    private CenterAdapter subCateAdapter;
    private OnCustomClickListener mListener;

    public TvListAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Any item passing the TVListBean class check is claimed, with no further type field
        // involved.
        if (items.get(position).getClass().isAssignableFrom(TVListBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_tv_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final TVListBean tvListBean = (TVListBean) items.get(position);
        final RecommendSubscriptionViewHolder h = (RecommendSubscriptionViewHolder) holder;
        List<TVBean> list = tvListBean.getTvBeans();

        // A fresh horizontal layout manager is attached on every bind, replacing whatever a
        // recycled holder had before.
        LinearLayoutManager manager = new LinearLayoutManager(h.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_city = h.rvCity;
        rv_city.setLayoutManager(manager);
        // The adapter keeps the bean's own list reference. Check flags changed by a tap are
        // therefore written into tvListBean's data.
        subCateAdapter = new CenterAdapter(list);
        rv_city.setAdapter(subCateAdapter);
        int scrollPosition = 0;
        // If several channels are checked, the last one wins. If none is checked, scrolling
        // targets index 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                scrollPosition = i;
            }
        }
        // Near the end of the list, scroll one item further so the checked item is not at the edge
        if (scrollPosition >= (list.size() - 3)) {

            // Worked example with 10 channels. Checked index 8 meets the end test (8 >= 7) and is
            // below 9, so the scroll goes to 9. Checked 9 stays at 9, and checked 3 scrolls to 3.
            // An empty list also reaches the end test and scrolls to 0.
            if (scrollPosition < list.size() - 1) {
                ++scrollPosition;
                h.rvCity.smoothScrollToPosition(scrollPosition);
            } else {
                h.rvCity.smoothScrollToPosition(scrollPosition);
            }

        } else {
            h.rvCity.smoothScrollToPosition(scrollPosition);
        }
    }

    public class MyAdapter extends PagerAdapter {
        List<TVBean> list;
        int currentPosition = 0;

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        public MyAdapter(List<TVBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Page width is a fraction of the pager width: 175 divided by the window width passed
            // through px2dip. If that value is 350, each page takes 0.5, so two pages fit side by
            // side.
            return 175.0f / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // The modulo keeps the index within the list for any pos the pager supplies. It
            // divides by the list size, so it needs at least one channel.
            final int position = pos % list.size();
            final TVBean tvBean = list.get(position);
            View child = mInflater.inflate(R.layout.item_list_tv_recommend, container, false);

            ImageView imageView = (ImageView) child.findViewById(R.id.tv_icon);
            ImageView iv_icon = (ImageView) child.findViewById(R.id.iv_tv_icon);
            ImageView iv_bg = (ImageView) child.findViewById(R.id.iv_bg);
            TextView tvName = (TextView) child.findViewById(R.id.tv_name);

            String icon = tvBean.getOnlineIcon();
            MyGlideUtils.loadIv(mInflater.getContext(), icon, imageView);

            tvName.setText(list.get(position).getOnlineName());

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks only the tapped channel as checked and clears all the others, so at
                    // most one flag stays true after a tap.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(position).setCheck(true);
                        } else {
                            list.get(i).setCheck(false);

                        }
                    }
                    TvEvent event = new TvEvent();
                    event.position = position;
                    // The tap leaves this class only as this event, which carries the index within
                    // the list.
                    EventBus.getDefault().post(event);
                }
            });
            LogUtil.d("position =" + position + "__" + tvBean.isCheck());
            // The background and the marker icon are shown together for the checked channel and
            // hidden together otherwise.
            if (tvBean.isCheck()) {
                iv_bg.setVisibility(View.VISIBLE);
                iv_icon.setVisibility(View.VISIBLE);
            } else {
                iv_icon.setVisibility(View.GONE);
                iv_bg.setVisibility(View.GONE);
            }

            // The inflated view is both added to the container and returned as the page key.
            // isViewFromObject matches them by identity, and destroyItem removes the same view.
            container.addView(child);
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Swaps the backing list reference. getCount and instantiateItem read the new list on
         * their next call.
         */
        public void setData(List<TVBean> list) {
            this.list = list;
            LogUtil.d("notify");

        }
    }


    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        RecyclerView rvCity;
        ImageView iv_news_shape;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            rvCity = (RecyclerView) itemView.findViewById(R.id.vp_recommend);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
        }

    }


    /**
     * Binds each TVBean to an icon, a name and a checked highlight for the horizontal strip. It
     * works directly on the list passed to its constructor.
     */
    class CenterAdapter extends RecyclerView.Adapter {
        List<TVBean> listData;

        public CenterAdapter(List<TVBean> listData) {
            this.listData = listData;
            LogUtil.d("new");

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_list_tv_recommend, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            CenterAdapter.ViewHolder viewHolder = (CenterAdapter.ViewHolder) vh;

            final int finalPosition = position;
            TVBean bean = listData.get(position);

            String icon = bean.getOnlineIcon();
            MyGlideUtils.loadIv(mInflater.getContext(), icon, viewHolder.imageView);

            viewHolder.tv_title.setText(listData.get(finalPosition).getOnlineName());

            // Only the icon is tappable, not the whole cell.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same single-selection rule as MyAdapter. The position is the one
                    // captured when this cell was bound.
                    for (int i = 0; i < listData.size(); i++) {
                        if (i == finalPosition) {
                            listData.get(finalPosition).setCheck(true);
                        } else {
                            listData.get(i).setCheck(false);

                        }
                    }
                    TvEvent event = new TvEvent();
                    event.position = finalPosition;
                    EventBus.getDefault().post(event);
                }
            });
            LogUtil.d("position =" + finalPosition + "__" + bean.isCheck());
            // The highlight reflects the flag at bind time. A tap changes the flag but does not
            // redraw this cell until it is bound again.
            if (bean.isCheck()) {
                viewHolder.iv_bg.setVisibility(View.VISIBLE);
                viewHolder.iv_tv_icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_tv_icon.setVisibility(View.GONE);
                viewHolder.iv_bg.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        /**
         * Looks up the cell's views once. tv_title is read from the R.id.tv_name view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            ImageView iv_tv_icon;
            TextView tv_title;
            ImageView iv_bg;
            TextView tv_name;

            ViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.tv_icon);
                iv_tv_icon = (ImageView) view.findViewById(R.id.iv_tv_icon);
                iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                tv_title = (TextView) view.findViewById(R.id.tv_name);
            }

        }
    }
}
