/*
 * Renders a news-list entry of list type 125 as a card with title, source and date, plus a
 * horizontally scrolling ViewPager of picture pages built from the entry's nested news list.
 * isForViewType selects the entry and onCreateViewHolder builds a holder that owns its own
 * MyAdapter. onBindViewHolder passes the nested list to that adapter and posts a
 * RecommendInitEvent carrying the pager, row position and id. MyAdapter inflates each page, fills
 * its time and live-state labels, and wires its click either to TikTokActivity or to the shared
 * news jump, reading mHome at that moment.
 */
package com.ixberix.qidian.adapter.delegate.newadd;

import android.text.TextUtils;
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

public class LikeLongPicNewsListAdapterDelegate extends AdapterDelegate<List> {


    /**
     * Handed to NewsListUtil.setLoseListener on every bind, so a listener set after a row is bound
     * reaches that row only on its next bind.
     */
    private OnCustomClickListener mListener;
    /**
     * Read when each page is instantiated, not when it is set, so it affects only pages built
     * afterwards.
     */
    private String mHome;

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public LikeLongPicNewsListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        // isAssignableFrom on the runtime class matches only when the item's class is NewsListBean
        // itself or a supertype of it, so instances of NewsListBean subclasses are never picked,
        // even with list type 125.
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType() == 125;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(
                mInflater.inflate(R.layout.item_newslist_pic_like, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int pagerPosition, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder recommendSubscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // The holder is not returned to RecyclerView's pool while this flag holds, so each row
        // keeps the pager and adapter built for it.
        holder.setIsRecyclable(false);

        final NewsListBean bean = (NewsListBean) items.get(pagerPosition);
        recommendSubscriptionViewHolder.tv_title.setText(bean.getTitle());
        List<NewsListBean> newsList = bean.getmNewsList();
        NewsListUtil.setNewsListMark(recommendSubscriptionViewHolder.itemView, bean.getNewsListMarkArr());
        recommendSubscriptionViewHolder.tv_from.setText(bean.getFrom());

        NewsListUtil.setNewsDate(recommendSubscriptionViewHolder.tv_num, bean.getCreateTime());
          // setNewsDate fills tv_num first, and this check then shows it only for items created
          // today, hiding it otherwise.
          if (TimeUtil.isToday(bean.getCreateTime())) {
            recommendSubscriptionViewHolder.tv_num.setVisibility(View.VISIBLE);
        } else {
            recommendSubscriptionViewHolder.tv_num.setVisibility(View.GONE);
        }
        NewsListUtil.setLoseListener(recommendSubscriptionViewHolder.itemView, bean, pagerPosition, mListener);
        // Overwritten on every bind, so the field always refers to the pager of the most recently
        // bound row.
        viewPager =recommendSubscriptionViewHolder.viewPager;


        NewsListUtil.setNewsJumpWithSearchOrHome(recommendSubscriptionViewHolder.itemView, bean, "", "");

        // Because getItemPosition returns POSITION_NONE, this rebuilds every page of the pager
        // rather than reusing old ones.
        recommendSubscriptionViewHolder.myAdapter.setData(newsList);
        // Up to 20 pages on each side of the current one stay instantiated, so rows with 21 or
        // fewer nested items keep every page alive.
        recommendSubscriptionViewHolder.viewPager.setOffscreenPageLimit(20);

        // The margin is in pixels, not dp.
        recommendSubscriptionViewHolder.viewPager.setPageMargin(20);
        recommendSubscriptionViewHolder.viewPager.setCurrentItem(0);
        // Posted on every bind, including rebinds of the same row, so subscribers can receive the
        // same id and position more than once.
        RecommendInitEvent recommendInitEvent = new RecommendInitEvent();
        recommendInitEvent.viewPager = recommendSubscriptionViewHolder.viewPager;
        recommendInitEvent.pagerPosition = pagerPosition;
        recommendInitEvent.id = bean.getId();
        EventBus.getDefault().post(recommendInitEvent);
    }

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        public void transformPage(View view, float position) {
            if (position <= MAX_SCALE) {
                // Position is the page's offset from the current page, in page widths. At 0 the
                // scale is 1.0, at ±0.5 it is 0.925 and at ±1 it is 0.85. Only the upper bound is
                // tested, so a page at -2 gives 0.85 + (1 - 2) * 0.15 = 0.7.
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    // Pages to the right shift left and pages to the left shift right, by twice
                    // the scale in pixels; a page at exactly 0 keeps its current translation.
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        TextView tv_title;
        TextView tv_from;
        TextView tv_num;
        MyAdapter myAdapter;
        ImageView iv_news_shape;


        public RecommendSubscriptionViewHolder(View v) {
            super(v);
            viewPager = v.findViewById(R.id.vp_recommend);
            tv_title = v.findViewById(R.id.tv_title);
            tv_from = v.findViewById(R.id.tv_from);
            tv_num = v.findViewById(R.id.tv_num);
            iv_news_shape = v.findViewById(R.id.iv_news_shape);
            // The adapter starts empty and is attached once per holder, so binding only swaps its
            // data and never replaces the adapter.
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
            // Zero pages are shown while the list is empty, so instantiateItem is never called
            // with an empty list.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }


        @Override
        public float getPageWidth(int position) {
            // Each page is 130dp wide, expressed as a fraction of the window width
            return 130.0F / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final NewsListBean bean = list.get(position);
            View view = mInflater.inflate(R.layout.item_list_pic_like, container, false);
            ImageView iv_pic = view.findViewById(R.id.iv_pic);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_state = view.findViewById(R.id.tv_state);
            TextView tv_state_1 = view.findViewById(R.id.tv_state_1);
            TextView tv_state_2 = view.findViewById(R.id.tv_state_2);
            ImageView tv_play = view.findViewById(R.id.tv_play);

            // Only the first picture URL is loaded; with no URLs the image keeps whatever the
            // layout gives it.
            if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmapWithHolderFitXY(mInflater.getContext(), bean.getListPicUrl().get(0), R.mipmap.bg_preloadbig, iv_pic, 15);
            }
            // The video duration takes priority, then a picture count such as "3张", and otherwise
            // the label is hidden.
            if (bean.getVideoUrl() != null && bean.getVideoUrl().getTime() != null && !bean.getVideoUrl().getTime().equals("")) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(bean.getVideoUrl().getTime());
            } else if (bean.getPicNum() >= 1) {
                tv_time.setCompoundDrawables(null, null, null, null);
                tv_time.setText(bean.getPicNum() + "张");
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // A push time replaces whichever text was set above but leaves visibility alone, so
            // with no video and no pictures it is set on a hidden label.
            if (list.get(position).getPushTime() != null) {
                tv_time.setText(list.get(position).getPushTime());

            }
            // Any non-empty state first shows tv_state; the three exact values then pick one label
            // each. Any other value leaves tv_state shown and tv_state_1 and tv_state_2 as the
            // layout left them.
            if (bean.getLiveState() != null && bean.getLiveState().length() > 0) {
                tv_state.setVisibility(View.VISIBLE);
                if (TextUtils.equals("prevLives", bean.getLiveState())) {
                    tv_state_1.setVisibility(View.GONE);
                    tv_state.setVisibility(View.GONE);
                    tv_state_2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals("lives", bean.getLiveState())) {
                    tv_state_1.setVisibility(View.GONE);
                    tv_state.setVisibility(View.VISIBLE);
                    tv_state_2.setVisibility(View.GONE);
                }
                if (TextUtils.equals("afterLives", bean.getLiveState())) {
                    tv_state_1.setVisibility(View.VISIBLE);
                    tv_state.setVisibility(View.GONE);
                    tv_state_2.setVisibility(View.GONE);
                }
            } else {
                tv_state_1.setVisibility(View.GONE);
                tv_state.setVisibility(View.GONE);
                tv_state_2.setVisibility(View.GONE);
            }
            // The first item's show type decides the click behaviour for every page in the row,
            // not the item on this page.
            if (list.get(0).getShowType() == 25) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked video goes first, the others keep their order
                        List<VideoBean> videoList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            NewsListBean bean = list.get(i);
                            VideoBean videoBean = new VideoBean();
                            videoBean.setId(bean.getId() + "");
                            videoBean.setNewsTitle(bean.getTitle());
                            videoBean.setVideoUrl(bean.getVideoUrl());
                            videoBean.setCreateTime(bean.getCreateTime());
                            videoBean.setLikeNum(bean.getLikeNum() + "");
                            videoBean.setNewsDescription(bean.getNewsDescription());
                            if (i != position) {
                                videoList.add(videoBean);
                            } else {
                                videoList.add(0, videoBean);
                            }
                        }
                        TikTokActivity.start(mInflater.getContext(), 0, videoList);
                    }
                });
            } else {
                // Pages that do not open the video player use the shared news jump with the mHome
                // value current at this point.
                NewsListUtil.setNewsJumpWithSearchOrHome(view, list.get(position), "", mHome);
            }
            // The same view is both added to the container and returned as the page key, which
            // isViewFromObject and destroyItem rely on.
            container.addView(view);

            return view;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Each notifyDataSetChanged therefore destroys and re-instantiates every page, which
            // also refreshes the position captured in each click listener.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> list) {
            // The given list is kept as-is, so getCount and later clicks follow any changes the
            // caller makes to it.
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");

        }
    }

    /**
     * Written only in onBindViewHolder and read nowhere else in this class.
     */
    ViewPager viewPager;

}
