/*
 * Supplies a NewsListBean row of list type 106 that shows a title above a horizontal ViewPager of
 * related news cards. On each bind, the entry's nested news list is given to the holder's
 * MyAdapter and the pager is reset to its first page. A RecommendInitEvent carrying the pager, the
 * row position and the entry id is then posted on the default EventBus. MyAdapter builds each card
 * with an image, a time and a title, and opens the card's intent on tap. The home value from
 * setmHome is added to that intent.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Intent;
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
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
import com.ixberix.cnwest.util.NewsListUtil;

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

import org.greenrobot.eventbus.EventBus;

public class LikeNewsListAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    /**
     * Passed as the "staticsHome" extra of each card's intent. It is null until setmHome is
     * called.
     */
    private String mHome;
    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public LikeNewsListAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean newsListBean = (NewsListBean) item;
            // Only list type 106 uses the carousel layout.
            return newsListBean.getListType() == 106;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_like, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int pagerPosition,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {

        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        // Marked non-recyclable so this holder, with its pager and adapter, is not reused for
        // another position.
        holder.setIsRecyclable(false);
        NewsListBean newsBean = (NewsListBean) items.get(pagerPosition);
        viewHolder.tv_title.setText(newsBean.getTitle());
        //设置数据进adapter
        List<NewsListBean> rotationList = newsBean.getmNewsList();
        // Overwritten on every bind, so this field always refers to the pager of the most recently
        // bound row.
        viewPager = viewHolder.viewPager;

        NewsListUtil.setNewsJump(viewHolder.tv_title, newsBean);
        // setData replaces the adapter's list and notifies the pager before the page settings
        // below are applied.
        viewHolder.myAdapter.setData(rotationList);
        // A limit of 20 keeps up to 20 pages on each side of the current one alive instead of
        // re-creating them.
        viewHolder.viewPager.setOffscreenPageLimit(20);
        viewHolder.viewPager.setPageMargin(20);
        viewHolder.viewPager.setCurrentItem(0);

        // The event hands out the live pager, its adapter position and the entry id to any
        // subscriber on the default bus.
        RecommendInitEvent recommendInitEvent = new RecommendInitEvent();
        recommendInitEvent.viewPager = viewHolder.viewPager;
        recommendInitEvent.pagerPosition = pagerPosition;
        recommendInitEvent.id = newsBean.getId();
        EventBus.getDefault().post(recommendInitEvent);
    }

    /**
     * Shared across all rows of this delegate and reassigned on each bind.
     */
    ViewPager viewPager;

    /**
     * PagerAdapter for one row's cards. Its list starts empty and is replaced through setData.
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

            // The page width is 176 divided by the screen width in dp. On a 360 dp wide screen,
            // each page takes 176/360 ≈ 0.49 of the pager, so about two cards show at once.
            float parentWidth = 176;
            return parentWidth / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates a card, adds it to the container and returns the view itself as the key,
         * matching isViewFromObject.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int oldPosition) {
            NewsListBean newsfeedBean = list.get(oldPosition);
            View view = mInflater.inflate(R.layout.item_list_like, container, false);
            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            ImageView playIcon = (ImageView) view.findViewById(R.id.tv_play);
            // Only the first picture URL is loaded, with rounded corners of radius 15. With no
            // pictures, the image view is left untouched.
            if (newsfeedBean.getListPicUrl() != null && newsfeedBean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), newsfeedBean.getListPicUrl().get(0), iv_pic, 15);
            }
            // The time is shown only when the video has a non-empty duration. The play icon is
            // hidden in both branches.
            if (newsfeedBean.getVideoUrl() != null && newsfeedBean.getVideoUrl().getTime() != null && !newsfeedBean.getVideoUrl().getTime().equals("")) {
                playIcon.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(newsfeedBean.getVideoUrl().getTime());
            } else {
                playIcon.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
            }
            // A non-null push time replaces the duration text, but visibility is still decided by
            // the video check above.
            if (list.get(oldPosition).getPushTime() != null) {
                tv_time.setText(list.get(oldPosition).getPushTime());
            }
            tv_title.setText(list.get(oldPosition).getTitle());
            // The click builds the intent from the card's own bean and adds an empty
            // "staticsSearch" extra and the current mHome.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = list.get(oldPosition).getIntent(mInflater.getContext());
                    intent.putExtra("staticsSearch", "");
                    intent.putExtra("staticsHome", mHome);
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every card on
            // notifyDataSetChanged, so setData always shows the new list.
            return POSITION_NONE;
        }

        /**
         * Replaces the list without copying it, then notifies the pager.
         */
        public void setData(List<NewsListBean> mRotationList) {
            this.list = mRotationList;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    /**
     * Scales pages by their offset from center. A page at position 0 has full size, and a page at
     * ±1 is scaled to 0.85.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1f;

        public void transformPage(View page, float position) {
            // For position 0.5 the factor is 0.5 × 0.15 + 0.85 = 0.925. Positions below −1 are not
            // clamped, so −2 gives 0.7. Pages to either side are nudged 2 × factor pixels toward
            // the center.
            if (position <= 1) { // [-Infinity,1]
                // 计算View的缩放系数 [0.85,1]
                float scaleFactor = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
                page.setScaleX(scaleFactor);

                //比较特殊的我们计算View的偏移量
                if (position > 0) {
                    //当前view往左滑动时
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    //右侧view往右滑动时
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                // Pages beyond position 1 are fixed at the minimum scale.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Each holder creates its own MyAdapter with an empty list and attaches it to its pager once,
     * at inflation.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        TextView tv_title;
        ImageView iv_news_shape;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View view) {
            super(view);
            viewPager = view.findViewById(R.id.vp_recommend);
            tv_title = view.findViewById(R.id.tv_title);
            iv_news_shape = view.findViewById(R.id.iv_news_shape);
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
        }
    }
}
