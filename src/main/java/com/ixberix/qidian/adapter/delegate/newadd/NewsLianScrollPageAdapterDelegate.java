/*
 * Binds list items of type 128 to a card that pairs a horizontal strip of date/time tabs (a
 * RecyclerView with MyTopAdapter) with a ViewPager of headline pages (MyAdapter), both built over
 * the same child news list. Selection is held in each child's active flag. Selecting a page or
 * tapping a tab clears every flag, sets one, smooth-scrolls the strip with TopSmoothScroller and
 * redraws it; a tab tap also moves the pager. Only the first five children can be reached as
 * pages, and dragging past the fifth shows a view-more label that opens the card's news on
 * release. The swipe flags are fields of the delegate, so every card it binds shares them.
 */
package com.ixberix.qidian.adapter.delegate.newadd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.adapter.CommonCateAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.TimeUtil;

/**
 * 连接新闻（可切换）
 */
public class NewsLianScrollPageAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    /**
     * Replaced on every bind; the listeners created in onBindViewHolder read this field when they
     * fire rather than capturing its value at bind time.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set on each bind to that card's top strip; TopSmoothScroller reads its start padding.
     */
    RecyclerView recyclerView;

    public NewsLianScrollPageAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Matches only when the item's runtime class is NewsListBean or one of its supertypes, and
        // list type 128 selects this card.
        Object item = items.get(position);
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            if (((NewsListBean) item).getListType() == 128) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The bottom pager and its adapter are created once per holder in the constructor, while
        // the top adapter is created anew on each bind.
        RecommendSubscriptionViewHolder viewHolder = new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_lianji, parent, false));
        return viewHolder;
    }

    /**
     * Fraction of a page width the user must drag beyond the fifth page before the label shows;
     * for example, dragging 40% of a width gives an offset of 0.4, which is above 0.3.
     */
    private float threshold = 0.3f; // 定义点滑感应0.3的值
    /**
     * True while the view-more label is shown; the pager's touch listener checks it on finger
     * release to decide whether to open the news.
     */
    private boolean isBigToSmall = false;
    private boolean isJump = false;


    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;

        recyclerView = subscriptionViewHolder.vp_recommend_top;
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        final List<NewsListBean> newsList = newsListBean.getmNewsList();
        // Resets the flags so the first tab is highlighted on each bind; get(0) needs at least one
        // child.
        for (NewsListBean newsBean : newsList) {
            newsBean.setNewsActive(false);
        }
        newsList.get(0).setNewsActive(true);
        // setData rebuilds every page, because getItemPosition returns POSITION_NONE.
        subscriptionViewHolder.myBottomAdapter.setData(newsList);
        subscriptionViewHolder.vp_recommend_bottom.setCurrentItem(0);

        // The new top adapter wraps the same list object the listeners below modify, so their flag
        // changes appear after notifyDataSetChanged.
        subscriptionViewHolder.myTopAdapter = new MyTopAdapter(newsList);
        //下面的跳转
        NewsListUtil.setNewsJumpWithSearchOrHome(subscriptionViewHolder.itemView, newsListBean, "", "");

        linearLayoutManager = new LinearLayoutManager(subscriptionViewHolder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
        subscriptionViewHolder.vp_recommend_top.setLayoutManager(linearLayoutManager);
        subscriptionViewHolder.vp_recommend_top.setAdapter(subscriptionViewHolder.myTopAdapter);
        subscriptionViewHolder.vp_recommend_top.setScrollingTouchSlop(20);
        //禁止recyclerview滑动
        subscriptionViewHolder.vp_recommend_top.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each move is reported back at the down point and consumed, so a drag gives the
                // strip no distance to scroll; an UP more than 3 px horizontally from the down
                // point is consumed as well.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        event.setLocation(lastX, lastY);
                        return true;
                    case MotionEvent.ACTION_UP:
                        float distanceX = Math.abs(event.getX() - lastX);
                        if (distanceX > 3) {
                            return true;
                        }
                        break;
                }
                return false;
            }

        });

        // Cleared first because holders are reused; without this, listeners from earlier binds
        // would keep firing with their old lists.
        subscriptionViewHolder.vp_recommend_bottom.clearOnPageChangeListeners();
        subscriptionViewHolder.vp_recommend_bottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Index 4 is the fifth and last reachable page, and positionOffset is how far the
                // user has dragged toward the next page.
                if (position == 4) {
                    //说明到底了
                    if (positionOffset > threshold && !isBigToSmall) {
                        //弹起手指的触发
                        subscriptionViewHolder.tv_chakan.setVisibility(View.VISIBLE);
                        isBigToSmall = true;
                    } else if (positionOffset <= threshold) {
                        isBigToSmall = false;
                        subscriptionViewHolder.tv_chakan.setVisibility(View.GONE);
                    }
                }
                // The label stays hidden on any page past the fifth.
                if (position > 4) {
                    //隐藏 查看更多
                    subscriptionViewHolder.tv_chakan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("vp_bottom select = " + position);
                // Selecting a page past index 4 snaps back to 4. Pages 0 to 4 move the highlight
                // instead: for example, selecting page 2 scrolls tab 2 to the strip start and
                // marks only child 2 active.
                if (position > 4) {
                    subscriptionViewHolder.vp_recommend_bottom.setCurrentItem(4);
                } else {
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(subscriptionViewHolder.itemView.getContext());
                    topSmoothScroller.setTargetPosition(position);
                    linearLayoutManager.startSmoothScroll(topSmoothScroller);
                    for (NewsListBean newsListBean : newsList) {
                        newsListBean.setNewsActive(false);
                    }
                    newsList.get(position).setNewsActive(true);
                    subscriptionViewHolder.myTopAdapter.notifyDataSetChanged();

                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        subscriptionViewHolder.vp_recommend_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Always returns false, so the ViewPager still receives every event and handles
                // the swipe itself. On release with the label armed, it stays on page 4 and opens
                // the card's news with the extra "jump" argument.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //触发
                    LogUtil.d("触发手指弹起事件");
                    if (isBigToSmall) {
                        LogUtil.d("符合跳转弹起事件");
                        subscriptionViewHolder.vp_recommend_bottom.setCurrentItem(4);
                        NewsListUtil.setNewsJumpWithSearchOrHome(subscriptionViewHolder.itemView, newsListBean, "", "jump");
                        subscriptionViewHolder.tv_chakan.setVisibility(View.GONE);
                        isBigToSmall = false;
                    }
                }
                return false;
            }
        });

        // Only tabs 0 to 4 reach this listener, since MyTopAdapter opens later tabs directly.
        subscriptionViewHolder.myTopAdapter.setOnItemClickListener(new CommonCateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                for (NewsListBean newsListBean : newsList) {
                    newsListBean.setNewsActive(false);
                }
                newsList.get(position).setNewsActive(true);

                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(subscriptionViewHolder.itemView.getContext());
                topSmoothScroller.setTargetPosition(position);
                linearLayoutManager.startSmoothScroll(topSmoothScroller);
                subscriptionViewHolder.myTopAdapter.notifyDataSetChanged();
                // Animates the pager, whose onPageSelected then repeats the highlight and scroll
                // for the same position.
                subscriptionViewHolder.vp_recommend_bottom.setCurrentItem(position, true);

            }
        });
        // The image URL is used when it is non-empty, then a gradient from both colour strings,
        // and otherwise white. Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        if (newsListBean.getNewsBgPicUrl() != null && newsListBean.getNewsBgPicUrl().length() > 0) {
            //背景图片
            MyGlideUtils.loadIv(subscriptionViewHolder.itemView.getContext(), newsListBean.getNewsBgPicUrl(), subscriptionViewHolder.iv_bg);
        } else if (newsListBean.getNewsStartBgColor() != null && newsListBean.getNewsEndBgColor() != null) {
            //背景颜色
            int[] intColor = {Color.parseColor(newsListBean.getNewsStartBgColor()), Color.parseColor(newsListBean.getNewsEndBgColor())};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intColor);
            // The gradient is set on the item root, while the other two branches style iv_bg.
            subscriptionViewHolder.itemView.setBackground(gradientDrawable);
        } else {
            subscriptionViewHolder.iv_bg.setBackgroundColor(Color.WHITE);

        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtil.d("view被回收");
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.d("view被移除");
    }

    /**
     * Holds the card's views; the bottom pager adapter is kept here so that rebinding only swaps
     * its data.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        RecyclerView vp_recommend_top;
        ViewPager vp_recommend_bottom;
        MyTopAdapter myTopAdapter;
        MyAdapter myBottomAdapter;
        TextView tv_title_news;
        TextView tv_chakan;
        RelativeLayout rl_bg;
        ImageView iv_bg;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            vp_recommend_top = itemView.findViewById(R.id.vp_recommend_top);
            vp_recommend_bottom = itemView.findViewById(R.id.vp_recommend_bottom);
            tv_title_news = itemView.findViewById(R.id.tv_title_news);
            tv_chakan = itemView.findViewById(R.id.tv_chakan);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            iv_bg = itemView.findViewById(R.id.iv_bg);

            myBottomAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            vp_recommend_bottom.setAdapter(myBottomAdapter);
        }
    }

    /**
     * Adapter for the date/time tabs; each child's active flag chooses the tab's text colour and
     * background.
     */
    class MyTopAdapter extends RecyclerView.Adapter {
        private List<NewsListBean> listData;
        private CommonCateAdapter.OnItemClickListener mOnItemClickListener;

        public MyTopAdapter(List<NewsListBean> data) {
            this.listData = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vp_top, parent, false);
            return new ViewHolder(inflate);
        }

        public void setOnItemClickListener(CommonCateAdapter.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder myHoolder = (ViewHolder) holder;
            final NewsListBean countyBean = listData.get(position);
            // The date fields are zero-padded by hand, and getMonth is zero-based. For example,
            // getMonth 2, getDate 5, hour 9 and minutes 7 give "03.05" and "09:07".
            Date date = TimeUtil.toDate(countyBean.getPushDate());
            int month = date.getMonth() + 1;
            int day = date.getDate();
            LogUtil.d("date" + month + "---" + day);
            String newMonthDay = month < 10 ? "0" + month : month + "";
            newMonthDay = newMonthDay + ".";
            newMonthDay = newMonthDay + (day < 10 ? "0" + day : day + "");
            int hour = date.getHours();
            int minutes = date.getMinutes();
            String newHourMinutes = hour < 10 ? "0" + hour : hour + "";
            newHourMinutes = newHourMinutes + ":";
            newHourMinutes = newHourMinutes + (minutes < 10 ? "0" + minutes : minutes + "");
            //显示时间 日期
            myHoolder.tv_date.setText(newMonthDay);
            myHoolder.tv_time.setText(newHourMinutes);
            LogUtil.d(countyBean.getTitle() + "---" + countyBean.isNewsActive());
            // An active tab gets white text and the selected background; the others get #8AB7FF
            // text and the unselected background.
            myHoolder.tv_time.setTextColor(countyBean.isNewsActive() ? Color.parseColor("#ffffff") : Color.parseColor("#8AB7FF"));
            myHoolder.tv_date.setTextColor(countyBean.isNewsActive() ? Color.parseColor("#ffffff") : Color.parseColor("#8AB7FF"));
            myHoolder.rl_root.setBackgroundResource(countyBean.isNewsActive() ? R.mipmap.iv_top_select_bg : R.mipmap.iv_top_unselect_bg);
            LogUtil.d("bind tv name click");
            //设置条目点击事件
            myHoolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("123");
                    // Tabs past index 4 have no reachable page, so they set show type 10 and open
                    // the news directly. The others go through the listener, which must be set
                    // before any click.
                    if (position > 4) {
                        countyBean.setShowType(10);
                        NewsListUtil.setNewsJumpWithSearchOrHome(myHoolder.itemView, countyBean, "", "jump");
                    } else {
                        LogUtil.d("tv_name click" + countyBean.getTitle());
                        mOnItemClickListener.onClick(v, position);
                        countyBean.setNewsActive(true);

                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return listData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_date;
            private final TextView tv_time;
            private final ImageView line;
            private final RelativeLayout rl_root;

            ViewHolder(View inflate) {
                super(inflate);
                tv_date = inflate.findViewById(R.id.tv_date);
                tv_time = inflate.findViewById(R.id.tv_time);
                line = inflate.findViewById(com.king.zxing.R.id.line);
                rl_root = inflate.findViewById(R.id.rl_root);
            }
        }
    }

    /**
     * Pager adapter for the headline pages; each page opens its own child news when tapped.
     */
    class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Because position is always below getCount, the modulo leaves it unchanged for a
            // non-empty list.
            int newPosition = position % list.size();
            View rootView = mInflater.inflate(R.layout.item_vp_bottom, container, false);
            TextView tv_title = rootView.findViewById(R.id.tv_title);
            tv_title.setText(list.get(newPosition).getTitle());
            // Pages past index 4 are still created and counted but drawn invisible, and
            // onPageSelected bounces the pager back from them.
            if (newPosition > 4) {
                //隐藏大于4的
                rootView.setVisibility(View.INVISIBLE);
            } else {
                rootView.setVisibility(View.VISIBLE);

            }
            NewsListUtil.setNewsJumpWithSearchOrHome(rootView, list.get(newPosition), "", "列表");
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so setData always shows the new list.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> data) {
            this.list = data;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }


    /**
     * Smooth scroller for the tab strip that brings the target tab to the strip's start.
     */
    class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context contextParam) {
            super(contextParam);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 0.5f;
        }

        /**
         * 当snap_preference为-1的时候，需要滚动到前面
         */
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        private int getContainerLeft() {
            return recyclerView.getPaddingStart();
        }


    }
}
