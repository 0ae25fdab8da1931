/*
 * Renders a list row whose bean holds up to five tabs. Each tab is an entry of the bean's child
 * list, and each entry has its own child list of news items. Binding builds a fresh vertical
 * NewsListAdapter inside the row's RecyclerView, wires the five tab containers to initTopButton
 * and paints the row background. initTopButton handles both the first draw and every tap: it
 * records the selected index on the view holder, restyles the tab strip and refills the inner
 * adapter with the selected tab's items. Tapping the tab that is already selected opens that tab's
 * entry instead.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

public class MoreNewsTabAdapterDelegate extends AdapterDelegate<List> {

    private String mHome;
    private OnCustomClickListener mListener;
    private String key;
    /**
     * Not read by the rows; each row keeps its own selected index on its view holder, which each
     * bind resets to 0.
     */
    private int nowSelect = 0;  // 记录的index

    public MoreNewsTabAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setHome(String home) {
        this.mHome = home;
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Claims a position when the item's runtime class is NewsListBean or a supertype of it and its
     * list type is 94. A subclass of NewsListBean does not match, because isAssignableFrom is
     * called on the item's class. The cast after && runs only once the class test passes.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) &&
                ((NewsListBean) item).getListType() == 94;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsListVideoViewHolder(mInflater.inflate(R.layout.item_more_news_tab, parent, false));
    }

    /**
     * Overwritten on every bind, so it holds the adapter of the most recently bound row.
     * initTopButton reads each row's adapter back from that holder's RecyclerView instead.
     */
    private NewsListAdapter listImageAdapterAdapter;

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        final NewsListVideoViewHolder newsListVideoViewHolder = (NewsListVideoViewHolder) holder;
        // A new layout manager and a new empty NewsListAdapter are built on every bind, including
        // for a recycled holder. The inner list therefore never carries items from the row that
        // used the holder before.
        LinearLayoutManager manager=new LinearLayoutManager(newsListVideoViewHolder.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        newsListVideoViewHolder.rv.setLayoutManager(manager);
        listImageAdapterAdapter=new NewsListAdapter(mInflater.getContext(),new ArrayList<>());
        newsListVideoViewHolder.rv.setAdapter(listImageAdapterAdapter);

        // Draws tab 0 as selected. fromClick is false, so this redraws even when the holder's
        // index is already 0 rather than jumping. It must run after setAdapter above, because
        // initTopButton casts rv.getAdapter() and fills it.
        initTopButton(newsListVideoViewHolder, newsListBean, 0, position, false);

        // Each tab container passes its fixed index, 0 to 4, with fromClick true. The listener
        // captures this bind's bean and position, and a later bind replaces it.
        newsListVideoViewHolder.rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 0, position, true);
            }
        });
        newsListVideoViewHolder.rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 1, position, true);
            }
        });
        newsListVideoViewHolder.rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 2, position, true);
            }
        });
        newsListVideoViewHolder.rl_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 3, position, true);
            }
        });
        newsListVideoViewHolder.rl_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 4, position, true);
            }
        });

        // Both colour strings must be present for the gradient, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse. The else branch must set white
        // explicitly, or a recycled holder would keep an earlier row's gradient.
        if (newsListBean.getNewsStartBgColor() != null && newsListBean.getNewsEndBgColor() != null) {
            int[] colors = {
                    Color.parseColor(newsListBean.getNewsStartBgColor()),
                    Color.parseColor(newsListBean.getNewsEndBgColor())
            };
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            newsListVideoViewHolder.itemView.setBackground(gradientDrawable);
        } else {
            newsListVideoViewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
    }



    /**
     * Example: with three tabs and tab 0 selected, a tap on rl_3 passes 2. Since 2 differs from
     * the holder's 0, the holder's index becomes 2, rl_2 and rl_3 show, and rl_4 and rl_5 stay
     * gone. Tab 3 turns #3D3D3D with its indicator shown, and the inner list is refilled from
     * entry 2. A second tap on rl_3 matches 2 and opens entry 2 instead.
     */
    private void initTopButton(final NewsListVideoViewHolder newsListVideoViewHolder, final NewsListBean newsListBean, int nowSelect, final int position, boolean fromClick) {
        // The parameter nowSelect shadows the field of the same name. The comparison is against
        // the holder's index, so selection state is kept per row, not per delegate.
        if (newsListVideoViewHolder.nowSelect == nowSelect && fromClick) {
            NewsListUtil.JumpWithSearchOrHome(mInflater.getContext(), newsListBean.getmNewsList().get(nowSelect), "", "");
            return;
        }

        newsListVideoViewHolder.nowSelect = nowSelect;

        // Tabs 2 to 5 are hidden first and re-shown in the loop only for the indexes the child
        // list reaches. Tab 1 stays visible, and entries past the fifth get no tab.
        newsListVideoViewHolder.rl_1.setVisibility(View.VISIBLE);
        newsListVideoViewHolder.rl_2.setVisibility(View.GONE);
        newsListVideoViewHolder.rl_3.setVisibility(View.GONE);
        newsListVideoViewHolder.rl_4.setVisibility(View.GONE);
        newsListVideoViewHolder.rl_5.setVisibility(View.GONE);


        // Each index branch sets one tab's title and styles it as selected (dark text, indicator
        // shown) or not (grey text, indicator gone). Every tab up to the list's size is restyled
        // on each call, which clears the previous selection.
        List<NewsListBean> list = newsListBean.getmNewsList();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                newsListVideoViewHolder.tv_1.setText(list.get(0).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_1.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_1.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_1.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_1.setVisibility(View.GONE);
                }
            }
            if (i == 1) {
                newsListVideoViewHolder.rl_2.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_2.setText(list.get(1).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_2.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_2.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_2.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_2.setVisibility(View.GONE);
                }
            }
            if (i == 2) {
                newsListVideoViewHolder.rl_3.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_3.setText(list.get(2).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_3.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_3.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_3.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_3.setVisibility(View.GONE);
                }
            }
            if (i == 3) {
                newsListVideoViewHolder.rl_4.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_4.setText(list.get(3).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_4.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_4.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_4.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_4.setVisibility(View.GONE);
                }
            }
            if (i == 4) {
                newsListVideoViewHolder.rl_5.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_5.setText(list.get(4).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_5.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_5.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_5.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_5.setVisibility(View.GONE);
                }
            }

            // At most one entry per call reaches here: the one whose index equals the selection.
            // Each item in its child list has its list type set to 225577 on the beans themselves,
            // so the change stays on the data after this call.
            if (i == nowSelect) {
                List<NewsListBean> tempList= list.get(i).getmNewsList();
                for (NewsListBean newsListBean1:tempList){
                    newsListBean1.setListType(225577);
                }
                // Uses the adapter set on this holder's RecyclerView in onBindViewHolder. Calling
                // clearList before addAllData swaps the whole inner list rather than appending to
                // the previous tab's items.
                NewsListAdapter rowAdapter = (NewsListAdapter) newsListVideoViewHolder.rv.getAdapter();
                rowAdapter.clearList();
                rowAdapter.addAllData(tempList);
            }
        }

    }


    /**
     * A BaseQuickAdapter that sets each item's title on R.id.tv_title and makes the item view open
     * that item through NewsListUtil with empty extra arguments. list keeps the same reference
     * passed to the base constructor.
     */
    class ListImageAdapterAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
        public List<NewsListBean> list;

        public ListImageAdapterAdapter(int layoutResId, List<NewsListBean> data) {
            super(layoutResId, data);
            this.list=data;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsListBean item) {
            LogUtil.d("set title "+item.getTitle());
            TextView textView=helper.getView(R.id.tv_title);
            NewsListUtil.setNewsJumpWithSearchOrHome(helper.itemView,item, "", "");
                textView.setText(item.getTitle());
        }
    }


    /**
     * The fields from iv_pic to tv_video_time are never assigned and stay null; only the fields
     * with initializers are looked up from the layout. Initializers run after super(itemView)
     * returns, so each lookup happens once per holder.
     */
    static class NewsListVideoViewHolder extends AbstractViewHolder {
        public ImageView iv_pic;
        public ImageView iv_play;
        public RelativeLayout rl_video;
        public TextView tv_des;
        public TextView tv_from;
        public TextView tv_num;
        public TextView tv_state;
        public TextView tv_title;
        public TextView tv_video_time;

        public RecyclerView rv = (RecyclerView) getView(R.id.rv);
        public RelativeLayout rl_1 = (RelativeLayout) getView(R.id.rl_1);
        public RelativeLayout rl_2 = (RelativeLayout) getView(R.id.rl_2);
        public RelativeLayout rl_3 = (RelativeLayout) getView(R.id.rl_3);
        public RelativeLayout rl_4 = (RelativeLayout) getView(R.id.rl_4);
        public RelativeLayout rl_5 = (RelativeLayout) getView(R.id.rl_5);

        public TextView tv_1 = (TextView) getView(R.id.tv_1);
        public TextView tv_2 = (TextView) getView(R.id.tv_2);
        public TextView tv_3 = (TextView) getView(R.id.tv_3);
        public TextView tv_4 = (TextView) getView(R.id.tv_4);
        public TextView tv_5 = (TextView) getView(R.id.tv_5);

        public ImageView iv_1 = (ImageView) getView(R.id.iv_1);
        public ImageView iv_2 = (ImageView) getView(R.id.iv_2);
        public ImageView iv_3 = (ImageView) getView(R.id.iv_3);
        public ImageView iv_4 = (ImageView) getView(R.id.iv_4);
        public ImageView iv_5 = (ImageView) getView(R.id.iv_5);

        /**
         * Index of this row's selected tab. initTopButton compares it with the tapped index to
         * tell a re-tap from a switch.
         */
        public int nowSelect = 0;

        public NewsListVideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
