/*
 * Builds the hotline reply carousel row. From a NewsOwnListBean it takes up to three NewsListBean
 * items and shows them as full-width ViewPager pages with a row of indicator dots beneath.
 * onBindViewHolder trims the list, adds one dot per page, registers a page-change listener that
 * highlights the current dot, and hands the list to the holder's own MyAdapter. MyAdapter inflates
 * each page, tints its background by index, and routes taps through NewsListUtil. Tapping the row
 * header opens HotNormalListActivity.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsOwnListBean;
import com.ixberix.cnwest.module.hotline.normal.HotNormalListActivity;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;

public class HotReplyAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    public HotReplyAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Only an item whose exact runtime class is NewsOwnListBean is claimed; subclass instances
        // fail this check.
        if (item.getClass().isAssignableFrom(NewsOwnListBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_hotline_reply, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // The holder is excluded from recycling, so the dots and listener added during this bind
        // stay with this one row.
        holder.setIsRecyclable(false);
        NewsOwnListBean data = (NewsOwnListBean) items.get(position);
        List<NewsListBean> newsList;
        // show at most three pages
        if (data.getNewsList() != null && data.getNewsList().size() > 3) {
            newsList = data.getNewsList().subList(0, 3);
        } else {
            // A null news list becomes an empty list, so the dot loop does nothing and the pager
            // reports zero pages.
            newsList = data.getNewsList() != null ? data.getNewsList() : new ArrayList<NewsListBean>();
        }

        // The delegate-level field ends up holding the pager of whichever holder was bound last.
        viewPager = subscriptionViewHolder.viewPager;
        // This adds one dot per page. The dot's id and tag both equal its page index, so dot i
        // corresponds to page i. With three pages, dot 0 starts fully opaque and dots 1 and 2
        // start at 0.2 alpha.
        for (int i = 0; i < newsList.size(); i++) {
            // The sizes and margins are raw pixel values, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
            View dot = mInflater.inflate(R.layout.dot, null);
            dot.setId(i);
            dot.setTag(i);
            layoutParams.setMargins(10, 10, 10, 0);
            if (i == 0) {
                dot.setAlpha(1);
            } else {
                dot.setAlpha((float) 0.2);
            }

            dot.setLayoutParams(layoutParams);
            subscriptionViewHolder.ll_indicator.addView(dot);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LinearLayout.LayoutParams layoutParams;
                LinearLayout mLinearLayout = subscriptionViewHolder.ll_indicator;
                // Every dot is first reset to 10 px width and 0.2 alpha, so only the selected one
                // ends up highlighted.
                for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                    layoutParams = (LinearLayout.LayoutParams) mLinearLayout.getChildAt(i).getLayoutParams();
                    layoutParams.width = 10;
                    mLinearLayout.getChildAt(i).setLayoutParams(layoutParams);
                    mLinearLayout.getChildAt(i).setAlpha((float) 0.2);
                }
                // The guard skips highlighting when there are no pages. Otherwise the selected
                // position doubles as the index of the child dot to brighten.
                if (newsList.size() > 0) {
                    mLinearLayout.getChildAt(position).setAlpha(1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        // setData already notifies the adapter, so the second notifyDataSetChanged repeats that
        // refresh. Both rely on POSITION_NONE to rebuild the pages.
        subscriptionViewHolder.myAdapter.setData(newsList);
        subscriptionViewHolder.myAdapter.notifyDataSetChanged();

        subscriptionViewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startIntent(mInflater.getContext(), HotNormalListActivity.class);
            }
        });

    }

    ViewPager viewPager;

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        LinearLayout ll_indicator;
        LinearLayout ll_top;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            ll_indicator = (LinearLayout) itemView.findViewById(R.id.ll_indicator);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);


        }
    }

    public class MyAdapter extends PagerAdapter {

        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }



        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Positions come from a count equal to list.size(), so the modulo keeps them
            // unchanged. For example, page 2 of 3 stays 2.
            position %= list.size();
            final NewsListBean data = list.get(position);
            View view = mInflater.inflate(R.layout.item_hotline_page, container, false);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            View line = view.findViewById(R.id.line);
            // The divider line from the shared item_hotline_page layout is hidden inside the
            // carousel pages.
            line.setVisibility(View.GONE);
            RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            tv_title.setText(data.getTitle());

            TextView tv_summary = (TextView) view.findViewById(R.id.tv_summary);
            tv_title.setText(data.getTitle());
            tv_summary.setText(data.getSummary());

            // Backgrounds cycle through three images by page index: 0 uses bg_hot_bule, 1 uses
            // bg_hot_orange, and 2 uses bg_hot_red. The trimmed list never exceeds three pages, so
            // each page gets a different one.
            int i = position % 3;
            if (i == 0) {
                rl_main.setBackgroundResource(R.mipmap.bg_hot_bule);
            }
            if (i == 1) {
                rl_main.setBackgroundResource(R.mipmap.bg_hot_orange);
            }

            if (i == 2) {
                rl_main.setBackgroundResource(R.mipmap.bg_hot_red);
            }
            // The page view and its item are passed to NewsListUtil.setNewsJump, which governs
            // what a tap on the page does.
            NewsListUtil.setNewsJump(view, data);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);

        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE forces every page to be destroyed and re-instantiated
            // whenever setData notifies the adapter.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> subscribeList) {
            this.list = subscribeList;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

}
