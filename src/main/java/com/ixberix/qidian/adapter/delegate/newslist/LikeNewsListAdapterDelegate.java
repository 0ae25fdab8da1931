/*
 * Renders list rows of type 106 or 253 as a title header above a horizontal ViewPager of child
 * news cards. onBindViewHolder sets the title, enables the header's "more" jump only when the
 * row's show type is not 0, gives the row's child list to the holder's MyAdapter, resets the pager
 * to page 0 and posts a RecommendInitEvent with that pager. MyAdapter inflates one card per child
 * with picture, live-state badge, time and title, and every card navigates through NewsListUtil
 * with the delegate's mHome value.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.eventbus.RecommendInitEvent;
import com.ixberix.qidian.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves all matching rows, so listener, mHome and viewPager are shared state rather
 * than per-row values.
 */
public class LikeNewsListAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    /**
     * Replaced on each bind; it points only to the pager of the row bound most recently.
     */
    ViewPager viewPager;
    private String mHome;

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public LikeNewsListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Anything other than a NewsListBean with list type 106 or 253 is declined and left to
        // other delegates.
        if (object.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean bean = (NewsListBean) object;
            if (bean.getListType() == 106 || bean.getListType() == 253) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_like, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        // The holder is never recycled, so each row keeps its own pager, adapter and inflated
        // cards.
        viewHolder.setIsRecyclable(false);
        NewsListBean recommendBean = (NewsListBean) items.get(position);
        viewHolder.tv_title.setText(recommendBean.getTitle());

        // Passed straight to setData with no null check, and getCount calls size on it.
        List<NewsListBean> mNewsList = recommendBean.getmNewsList();

        viewPager = viewHolder.viewPager;

        // Show type 0 hides the "more" control and attaches no jump to the header; any other value
        // makes ll_top navigate using the row bean itself.
        if (recommendBean.getShowType() == 0)  {
            viewHolder.iv_more.setVisibility(View.GONE);
        } else  {
            NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.ll_top, recommendBean, "", "");
            viewHolder.iv_more.setVisibility(View.VISIBLE);
        }

        viewHolder.myAdapter.setData(mNewsList);
        // Up to 20 pages on each side stay attached, so swiping back and forth does not inflate
        // cards again.
        viewHolder.viewPager.setOffscreenPageLimit(20);
        viewHolder.viewPager.setPageMargin(20);
        // Every bind starts the row at its first card.
        viewHolder.viewPager.setCurrentItem(0);
        // Sent on every bind; subscribers get the pager together with the adapter position and row
        // id to tell which row it belongs to.
        RecommendInitEvent itemEvents = new RecommendInitEvent();
        itemEvents.viewPager = viewHolder.viewPager;
        itemEvents.pagerPosition = position;
        itemEvents.id = recommendBean.getId();
        EventBus.getDefault().post(itemEvents);
    }

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ImageView iv_news_shape;
        TextView iv_more;
        TextView tv_title;
        ViewPager viewPager;
        MyAdapter myAdapter;
        LinearLayout ll_top;


        /**
         * Creates one MyAdapter per holder on an empty list so the pager has a valid count before
         * any data arrives.
         */
        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
            iv_more = (TextView) itemView.findViewById(R.id.iv_more);
            ll_top = itemView.findViewById(R.id.ll_top);
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
        }
    }

    public class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public float getPageWidth(int position) {
            //每页占屏幕宽度的比例
            float f = 176f / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
            return f;
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Works because the object returned by instantiateItem is the page view itself.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            NewsListBean newsListBean = list.get(position);

            View itemView = mInflater.inflate(R.layout.item_list_like, container, false);
            ImageView iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            TextView tv_state_1 = (TextView) itemView.findViewById(R.id.tv_state_1);
            TextView tv_state_2 = (TextView) itemView.findViewById(R.id.tv_state_2);
            ImageView tv_play = (ImageView) itemView.findViewById(R.id.tv_play);

            // Loads only the first picture URL, with rounded corners and a placeholder; with none,
            // iv_pic keeps its inflated content.
            if (newsListBean.getListPicUrl() != null && newsListBean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), newsListBean.getListPicUrl().get(0), R.mipmap.bg_preloadbig, iv_pic, 15);
            }

            // Maps "prevLives" to tv_state_2, "lives" to tv_state and "afterLives" to tv_state_1;
            // an unknown non-empty value leaves tv_state shown, and null or empty hides all three.
            if (newsListBean.getLiveState() != null && newsListBean.getLiveState().length() > 0) {
                tv_state.setVisibility(View.VISIBLE);
                if (TextUtils.equals("prevLives", newsListBean.getLiveState())) {
                    tv_state_1.setVisibility(View.GONE);
                    tv_state.setVisibility(View.GONE);
                    tv_state_2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals("lives", newsListBean.getLiveState())) {
                    tv_state_1.setVisibility(View.GONE);
                    tv_state.setVisibility(View.VISIBLE);
                    tv_state_2.setVisibility(View.GONE);
                }
                if (TextUtils.equals("afterLives", newsListBean.getLiveState())) {
                    tv_state_1.setVisibility(View.VISIBLE);
                    tv_state.setVisibility(View.GONE);
                    tv_state_2.setVisibility(View.GONE);
                }
            } else {
                tv_state_1.setVisibility(View.GONE);
                tv_state.setVisibility(View.GONE);
                tv_state_2.setVisibility(View.GONE);
            }

            // The play icon is hidden in both branches; only the duration view's visibility
            // depends on a non-empty video time.
            if (newsListBean.getVideoUrl() != null && newsListBean.getVideoUrl().getTime() != null && !newsListBean.getVideoUrl().getTime().equals("")) {
                tv_play.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(newsListBean.getVideoUrl().getTime());
            } else {
                tv_play.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
            }
            // A push time overwrites the duration text but not the visibility, so it shows only
            // when a video duration was also present.
            if (list.get(position).getPushTime() != null) {
                tv_time.setText(list.get(position).getPushTime());
            }
            tv_title.setText(list.get(position).getTitle());
            // Every card navigates through NewsListUtil; mHome is passed through unchanged and may
            // be null if setmHome was never called.
            NewsListUtil.setNewsJumpWithSearchOrHome(itemView, newsListBean, "", mHome);

            // Adding the view to the container is needed for the pager to display it; the returned
            // view doubles as the page key.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Swaps in the new list and updates the count. getItemPosition is not overridden, so
         * PagerAdapter's default keeps pages that already exist rather than rebuilding them.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    //ViewPager动画效果
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        /**
         * Scale falls linearly from 1.0 at the centre to 0.85 at ±1, for example 0.925 at 0.5.
         */
        @Override
        public void transformPage(View page, float position) {
            // Positions above +1 are clamped to MIN_SCALE; positions below -1 keep shrinking,
            // reaching 0.70 at -2.
            if (position <= 1) {
                float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));

                page.setScaleX(scale);
                // Shifts side pages toward the centre by twice their scale in pixels; a page
                // exactly at 0 keeps its translation.
                if (position > 0) {
                    page.setTranslationX(-scale * 2);
                } else if (position < 0) {
                    page.setTranslationX(scale * 2);
                }
                page.setScaleY(scale);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }

    }
}
