/*
 * Renders a list row of type 115 as a title, source and creation date above a horizontal ViewPager
 * of child news cards. onBindViewHolder fills the row, hands the row's child list to the holder's
 * own MyAdapter, resets the pager to its first page, and posts a RecommendInitEvent that carries
 * that pager. MyAdapter inflates one card per child and sizes each page from a fixed dp width over
 * the window width. Tapping a card either opens TikTokActivity with every child turned into a
 * VideoBean, when the first child's show type is 25, or hands the card to NewsListUtil for
 * navigation.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
import com.ixberix.cnwest.tiktok.TikTokActivity;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Selected by the surrounding delegate adapter through isForViewType; one instance serves every
 * matching row, so the fields below are shared across rows.
 */
public class LikeLongNewsListAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    /**
     * Overwritten on every bind, so it only ever refers to the pager of the most recently bound
     * row.
     */
    ViewPager viewPager;
    /**
     * Passed as the last argument of setNewsJumpWithSearchOrHome for cards that do not open the
     * video screen.
     */
    private String mHome;

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public LikeLongNewsListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Rows that are not NewsListBean, or whose list type is anything but 115, return false and
        // are left to other delegates.
        if (object.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean bean = (NewsListBean) object;
            if (bean.getListType() == 115) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_long_like, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        // Keeps RecyclerView from reusing this holder, so each row keeps its own pager and adapter
        // instead of taking over another row's pages.
        viewHolder.setIsRecyclable(false);
        NewsListBean recommendBean = (NewsListBean) items.get(position);
        viewHolder.tv_title.setText(recommendBean.getTitle());

        List<NewsListBean> mNewsList = recommendBean.getmNewsList();

        NewsListUtil.setNewsListMark(viewHolder.itemView, recommendBean.getNewsListMarkArr());
        viewHolder.tv_from.setText(recommendBean.getFrom());
        // The date text is always written, but the view is shown only for items created today and
        // hidden for older ones.
        NewsListUtil.setNewsDate(viewHolder.tv_num, recommendBean.getCreateTime());
        if (TimeUtil.isToday(recommendBean.getCreateTime()))  {
            viewHolder.tv_num.setVisibility(View.VISIBLE);
        } else  {
            viewHolder.tv_num.setVisibility(View.GONE);
        }

        NewsListUtil.setLoseListener(viewHolder.itemView, recommendBean, position, mListener);

        viewPager = viewHolder.viewPager;

        NewsListUtil.setNewsJump(viewHolder.tv_title, recommendBean);
        // The child list is handed over by reference, not copied. A null list is replaced by an
        // empty one, because getCount reads its size.
        viewHolder.myAdapter.setData(mNewsList != null ? mNewsList : new ArrayList<NewsListBean>());
        // Keeps up to 20 pages on each side of the current one attached, so cards are not torn
        // down and inflated again while swiping.
        viewHolder.viewPager.setOffscreenPageLimit(20);
        viewHolder.viewPager.setPageMargin(20);
        // A rebound row always starts at its first card rather than at the page it was last left
        // on.
        viewHolder.viewPager.setCurrentItem(0);
        // Posted on every bind, so a subscriber can get the same pager several times for one row;
        // the adapter position and the row id let it tell rows apart.
        RecommendInitEvent itemEvents = new RecommendInitEvent();
        itemEvents.viewPager = viewHolder.viewPager;
        itemEvents.pagerPosition = position;
        itemEvents.id = recommendBean.getId();
        EventBus.getDefault().post(itemEvents);
    }

    /**
     * Looks up the row views once and attaches a MyAdapter built on an empty list, so getCount can
     * be called before the first bind supplies data.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ImageView iv_news_shape;
        TextView tv_from;
        TextView tv_num;
        TextView tv_title;
        ViewPager viewPager;
        MyAdapter myAdapter;


        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_from = (TextView) itemView.findViewById(R.id.tv_from);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
        }
    }

    /**
     * Builds one page view per child bean in list; the list reference is replaced wholesale by
     * setData and is never copied.
     */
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
            float f = 170f / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
            return f;
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Holds because instantiateItem returns the very view it adds to the container.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            NewsListBean newsListBean = list.get(position);

            View itemView = mInflater.inflate(R.layout.item_list_long_like, container, false);
            ImageView iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            TextView tv_state_1 = (TextView) itemView.findViewById(R.id.tv_state_1);
            TextView tv_state_2 = (TextView) itemView.findViewById(R.id.tv_state_2);
            ImageView tv_play = (ImageView) itemView.findViewById(R.id.tv_play);

            // Only the first picture URL is loaded, into a rounded rectangle with a placeholder;
            // with no pictures iv_pic is left as the layout inflates it.
            if (newsListBean.getListPicUrl() != null && newsListBean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), newsListBean.getListPicUrl().get(0), R.mipmap.bg_preloadbig, iv_pic, 15);
            }
            // Shows the video duration only when it is non-empty; otherwise the time view is
            // hidden.
            if (newsListBean.getVideoUrl() != null && newsListBean.getVideoUrl().getTime() != null && !newsListBean.getVideoUrl().getTime().equals("")) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(newsListBean.getVideoUrl().getTime());
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // A push time replaces the text set just above, but the visibility chosen there is
            // kept, so with no video duration it stays hidden.
            if (list.get(position).getPushTime() != null) {
                tv_time.setText(list.get(position).getPushTime());
            }

            // "prevLives" shows tv_state_2, "lives" shows tv_state and "afterLives" shows
            // tv_state_1. Any other non-empty value leaves tv_state visible and the other two as
            // inflated; a null or empty state hides all three.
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

            tv_title.setText(list.get(position).getTitle());

            // Decided from the first child, not the tapped one, so every card on the row follows
            // the same branch.
            if (list.get(0).getShowType() == 25) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies every child into a VideoBean and moves the tapped one to the
                        // front. With four children and position 2: [0], [0,1], then add(0) gives
                        // [2,0,1], then [2,0,1,3].
                        List<VideoBean> mNewsList = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            NewsListBean bean = list.get(j);
                            VideoBean mVideoBean = new VideoBean();
                            mVideoBean.setId(bean.getId() + "");
                            mVideoBean.setNewsTitle(bean.getTitle());
                            mVideoBean.setVideoUrl(bean.getVideoUrl());
                            mVideoBean.setCreateTime(bean.getCreateTime());
                            mVideoBean.setLikeNum(bean.getLikeNum() + "");
                            mVideoBean.setNewsDescription(bean.getNewsDescription());
                            if (j != position) {
                                mNewsList.add(mVideoBean);
                            } else {
                                mNewsList.add(0, mVideoBean);
                            }
                        }
                        // The tapped card now sits at index 0, which is the value passed as the
                        // second argument.
                        TikTokActivity.start(mInflater.getContext(), 0, mNewsList);
                    }
                });
            } else {
                NewsListUtil.setNewsJumpWithSearchOrHome(itemView, list.get(position), "", mHome);
            }
            // The container must own the view before ViewPager can lay it out, and the same view
            // is returned as the page key.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Reverses instantiateItem; the key is the page view itself, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged treat every existing page as gone, so all pages are
            // rebuilt from the current list.
            return POSITION_NONE;
        }

        /**
         * Replaces the list reference and refreshes the count. getItemPosition returns
         * POSITION_NONE, so pages already created are built again from the new list.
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
         * Scales a page linearly from MAX_SCALE at position 0 to MIN_SCALE at ±1: at 0.5 the scale
         * is 0.85 + 0.15 × 0.5 = 0.925.
         */
        @Override
        public void transformPage(View page, float position) {
            // Anything right of +1 is pinned at MIN_SCALE, but values below -1 go on shrinking: at
            // -2 the scale is 0.85 − 0.15 = 0.70.
            if (position <= 1) {
                float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));

                page.setScaleX(scale);
                // Pages right of centre shift left and pages left of centre shift right by twice
                // the scale in pixels, nudging them toward the current page; the centred page is
                // not moved.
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
