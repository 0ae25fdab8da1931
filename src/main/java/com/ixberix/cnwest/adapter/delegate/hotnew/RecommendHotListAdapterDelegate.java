/*
 * Renders one kind of news-list row: a titled card holding a horizontally swiping ViewPager of
 * related stories. The delegate claims NewsListBean items of list type 253 and binds the title and
 * an optional "more" link. It feeds the bean's nested news list into the holder's MyAdapter, then
 * posts a HotRecommendInitEvent carrying the pager, its position and the bean id on the default
 * EventBus. MyAdapter builds each page from the nested list and opens the story on click, tagging
 * the intent with mHome. The Handler, ZoomOutPageTransformer and FixedSpeedScroller are paging
 * helpers; the Handler steps whichever pager was bound last.
 */
package com.ixberix.cnwest.adapter.delegate.hotnew;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.HotRecommendInitEvent;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

public class RecommendHotListAdapterDelegate extends AdapterDelegate<List> {

    private Timer mTimer;
    /**
     * Overwritten on every bind, so it refers to the pager of the last bound row, not to the pager
     * of any particular item.
     */
    ViewPager viewPager;
    /**
     * Passed as the "staticsHome" extra on page clicks and to the "more" link's jump setup; it
     * stays null until setmHome is called.
     */
    private String mHome;
    /**
     * Each message moves the most recently bound pager one page forward. ViewPager clamps the
     * index to its last page, so at the end the pager stays put rather than wrapping. The
     * no-argument Handler uses the looper of the thread that creates this delegate.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };

    private boolean isStart = true;
    private OnCustomClickListener mListener;

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public RecommendHotListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Only an item whose runtime class is assignable from NewsListBean passes, so a subclass
        // instance is rejected; the list type must also equal 253.
        Object data = items.get(position);
        return data.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) data).getListType()==253;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(
                mInflater.inflate(R.layout.item_hotlist_recommend,
                        parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int pagerPosition, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        // Non-recyclable holders keep their own pager and pages instead of being rebound for
        // another row.
        holder.setIsRecyclable(false);
        NewsListBean newsListBean = (NewsListBean) items.get(pagerPosition);
        viewHolder.tv_title.setText(newsListBean.getTitle());
        List<NewsListBean> list = newsListBean.getmNewsList();
        // Points the shared field, and so the Handler, at this row's pager.
        viewPager = viewHolder.viewPager;
        // A positive show type reveals the "more" link and wires its jump with an empty search tag
        // and mHome; zero or a negative value hides it.
        if (newsListBean.getShowType() >0) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.tv_more, newsListBean, "", mHome);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        NewsListUtil.setNewsJump(viewHolder.tv_title, newsListBean);
        // Swaps the pager's data, and MyAdapter then rebuilds every page from the new list.
        viewHolder.myAdapter.setData(list);

        // Keeps up to 20 pages on each side of the current one instantiated, so pages of short
        // lists are not destroyed and re-inflated while swiping; the following 20 is the pixel gap
        // between pages.
        viewHolder.viewPager.setOffscreenPageLimit(20);
        viewHolder.viewPager.setPageMargin(20);
        // Every bind resets the pager to its first page.
        viewHolder.viewPager.setCurrentItem(0);
        // The event hands the live pager, this row's adapter position and the bean id to any
        // subscriber of HotRecommendInitEvent; it is posted only after the adapter data and first
        // page are set.
        HotRecommendInitEvent hotRecommendInitEvent = new HotRecommendInitEvent();
        hotRecommendInitEvent.viewPager = viewHolder.viewPager;
        hotRecommendInitEvent.pagerPosition = pagerPosition;
        hotRecommendInitEvent.id = newsListBean.getId();
        EventBus.getDefault().post(hotRecommendInitEvent);
        list.size();
    }

    /**
     * Scales pages by their offset from the centre: scale = 0.85 + 0.15 × (1 − |position|), so
     * position 0 gives 1.0, ±0.5 gives 0.925 and ±1 gives 0.85.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1f;


        @Override
        public void transformPage(View view, float position) {
            // Pages far to the left, below −1, also take this branch, where the formula drops
            // under MIN_SCALE; for example −2 gives 0.7. Only pages right of +1 are pinned at
            // 0.85.
            if (position <= 1) { // (-Infinity,1]
                // 视图缩小
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                // Shifts a side page about 2 pixels toward the centre; at position 0 the
                // translation is left as it was.
                if(position>0){
                    view.setTranslationX(-scaleFactor * 2);
                }else if(position < 0){
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity)
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Each holder creates its own MyAdapter with an empty list and attaches it to its pager once,
     * so binds only swap the adapter's data.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder{
        ViewPager viewPager;
        TextView tv_title;
        TextView tv_more;
        ImageView iv_news_shape;
        MyAdapter myAdapter;
        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
        }
    }

    /**
     * Pages come straight from list. Each page's view doubles as its key, and every item is
     * reported as changed, so a data swap rebuilds all pages.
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
            DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
            // One page fills 51% of the pager width, so the current page and most of the next fit
            // on screen together.
            return 0.51f;
        }

        /**
         * 判断是否使用缓存, 一般返回 view==Object
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates a page without attaching it, adds it to the container itself and returns the
         * view, which is the key isViewFromObject compares against.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final int finalPosition = position;
            final NewsListBean bean = list.get(finalPosition);

            View view = mInflater.inflate(R.layout.item_list_hot_recommend, container, false);

            final ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView tvTimes = (TextView) view.findViewById(R.id.tv_times);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ImageView tvPlay = (ImageView) view.findViewById(R.id.tv_play);
            RelativeLayout rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
            // Sizes the picture to a 16:9 ratio before any image is loaded into it.
            MyViewUtil.setViewRatio(mInflater.getContext(), ivPic, 16, 9);

            // Only the first picture URL is shown, with 15 as the rounding value passed to the
            // Glide helper; a null or empty list leaves the view unloaded.
            if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(),bean.getListPicUrl().get(0),ivPic,15);
            }
            //切换为视屏列表
            if (bean.getVideoUrl() != null && bean.getVideoUrl().getTime() != null && !bean.getVideoUrl().getTime().equals("")) {
                tvPlay.setVisibility(View.GONE);
                tvTimes.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(bean.getVideoUrl().getTime());
                //图集列表
            } else {
                tvPlay.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText((bean.getListPicUrl() == null ? 0 : bean.getListPicUrl().size()) + "张");
            }
            // A non-null push time then overwrites the time label's text, replacing a video
            // duration; on picture pages that label is already hidden, so the push time does not
            // show.
            if(list.get(finalPosition).getPushTime()!=null)
                tvTime.setText(list.get(finalPosition).getPushTime());
            tvTitle.setText(list.get(finalPosition).getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is looked up again at click time, so it comes from whatever list
                    // the adapter holds at that moment. The intent gets an empty search tag plus
                    // mHome.
                    Intent intent = list.get(finalPosition).getIntent(mInflater.getContext());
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
            // Removes the same view instantiateItem added, since that view is the page key.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> list) {
            this.list = list;
            // getItemPosition returns POSITION_NONE, so pages already instantiated are rebuilt
            // from the new list along with the page count.
            notifyDataSetChanged();
            LogUtil.d("notify");
        }

    }



    /**
     * Every scroll started through either overload lasts mDuration milliseconds, 1500 by default,
     * whatever duration the caller asks for; setmDuration changes it for scrolls started
     * afterwards.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }


}
