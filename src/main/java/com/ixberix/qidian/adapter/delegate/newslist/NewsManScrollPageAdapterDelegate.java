/*
 * Renders a horizontally paged carousel row for list items of type 10611. Each bind pushes the
 * item's child news into the holder's PagerAdapter, rebuilds a row of indicator dots and starts on
 * page 1. A page-change listener keeps one dot highlighted, while ZoomOutPageTransformer scales
 * neighbouring pages down and restyles the label of the centred page. Bind also writes the child
 * list to ProjectApplication.currentList and the pager to the delegate's viewPager field, so both
 * reflect the most recently bound carousel; the Handler advances that pager one page per message.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class NewsManScrollPageAdapterDelegate extends AdapterDelegate<List> {


    private Timer mTimer;

    /**
     * Same claim rule as the other list delegates: the runtime class is exactly NewsListBean and
     * the list type is 10611.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        if (o.getClass().isAssignableFrom(NewsListBean.class)) {
            if (((NewsListBean) o).getListType() == 10611)
                return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newsman, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder recommendSubscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        List<NewsListBean> list = newsListBean.getmNewsList();
        // Application-wide shared state: the list of the carousel bound last replaces any earlier
        // one.
        ProjectApplication.currentList = list;
        // The Handler below reads this field, so it only moves the pager that was bound last.
        viewPager = recommendSubscriptionViewHolder.viewPager;

        // Dots are rebuilt on every bind, so a recycled holder shows one dot per child of the
        // bound list.
        recommendSubscriptionViewHolder.ll_indicator.removeAllViews();
        // Always true right after removeAllViews, so one dot is inflated per child; e.g. 4
        // children give dots 0 to 3, each with id and tag equal to its index.
        if (recommendSubscriptionViewHolder.ll_indicator.getChildCount() == 0) {
            for (int i = 0; i < list.size(); i++) {
                LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 30);
                View inflate = mInflater.inflate(R.layout.an_dot, null);
                inflate.setId(i);
                inflate.setTag(i);
                params.setMargins(0, 0, 0, 0);
                // Dot 1 starts selected to match setCurrentItem(1) below; with a single child no
                // dot starts selected.
                if (i == 1) {
                    ImageView iv = inflate.findViewById(R.id.iv);
                    iv.setImageResource(R.mipmap.iv_dot_shen_select);
                } else {
                    ImageView iv = inflate.findViewById(R.id.iv);
                    iv.setImageResource(R.mipmap.page_unselect);
                }

                recommendSubscriptionViewHolder.ll_indicator.addView(inflate);
            }
        }


        MyViewUtil.setViewRatio(mInflater.getContext(), recommendSubscriptionViewHolder.viewPager, 16, 9);
        // setData replaces the list and notifies; because getItemPosition returns POSITION_NONE,
        // every page is rebuilt for the new data.
        recommendSubscriptionViewHolder.myAdapter.setData(list);

        // Passing true makes the pager draw pages from last to first while the transformer scales
        // them.
        recommendSubscriptionViewHolder.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps three pages on each side alive, so neighbours are already laid out for the
        // transformer's scaling.
        recommendSubscriptionViewHolder.viewPager.setOffscreenPageLimit(3);
        recommendSubscriptionViewHolder.viewPager.setPageMargin(5);
        // ViewPager clamps this to the last index, so a one-item carousel lands on page 0.
        recommendSubscriptionViewHolder.viewPager.setCurrentItem(1);
        // Cleared first because recycled holders reuse the pager; without this, each bind would
        // stack another listener.
        recommendSubscriptionViewHolder.viewPager.clearOnPageChangeListeners();
        recommendSubscriptionViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the unselected image, then marks only the dot at the
                // selected position; this relies on the dot count equalling the page count, since
                // both are built from the same list.
                LinearLayout ll_indicator = recommendSubscriptionViewHolder.ll_indicator;
                int childCount = ll_indicator.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = ll_indicator.getChildAt(i);
                    ImageView iv = childAt.findViewById(R.id.iv);
                    iv.setImageResource(R.mipmap.page_unselect);
                    Glide.with(mInflater.getContext()).asDrawable().centerCrop().load(R.mipmap.page_unselect).override(13, 13).into(iv);
                }
                // The list checked here is the one captured at this bind.
                if (list.size() > 0) {
                    LinearLayout ll_indicator1 = recommendSubscriptionViewHolder.ll_indicator;
                    View childAt = ll_indicator1.getChildAt(position);
                    ImageView iv = childAt.findViewById(R.id.iv);
                    iv.setImageResource(R.mipmap.iv_dot_shen_select);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Builds the pager and its adapter once per holder, starting with an empty list, so binds only
     * swap data through setData.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        LinearLayout ll_indicator;
        MyAdapter myAdapter;
        ImageView iv_bg;
        TextView tv_text_1;
        TextView tv_text_2;
        public RecommendSubscriptionViewHolder(View view) {
            super(view);
            viewPager = view.findViewById(R.id.vp_recommend);
            ll_indicator = view.findViewById(R.id.ll_indicator);
            iv_bg = view.findViewById(R.id.iv_bg);
            tv_text_1 = view.findViewById(R.id.tv_text_1);
            tv_text_2 = view.findViewById(R.id.tv_text_2);
            myAdapter = new MyAdapter(new ArrayList<>());


            viewPager.setAdapter(myAdapter);
        }


    }

    /**
     * Pages are created per position, and the inflated page view itself serves as the key object,
     * which isViewFromObject checks by identity.
     */
    class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public float getPageWidth(int position) {
            DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
            return 1f;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount equals list.size(), so position is already in range and the modulo leaves
            // it unchanged, e.g. 2 % 5 = 2; an empty list makes the pager ask for no pages.
            position = position % list.size();

            View inflate = mInflater.inflate(R.layout.item_newsman_page, container, false);

            TextView tv_baoliao = inflate.findViewById(R.id.tv_baoliao);
            ImageView iv_image = inflate.findViewById(R.id.iv_image);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            // The cover is loaded only when at least one picture URL exists, and only the first
            // URL is used.
            if (list.get(position).getListPicUrl() != null && list.get(position).getListPicUrl().size() > 0) {
                String image = list.get(position).getListPicUrl().get(0);
                MyGlideUtils.loadIv(mInflater.getContext(), image, iv_image);
            }
            NewsListUtil.setNewsJumpWithStatics(inflate, list.get(position), "头条<a>1");
            NewsListUtil.setNewsTopMark(inflate, list.get(position).getMark());

            // PagerAdapter expects the page to be added to the container here and removed again in
            // destroyItem.
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
            // instead of keeping stale views.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    /**
     * Scales pages by their distance from the centre: scale = (1 - |position|) * 0.30 + 0.80, so
     * the centred page (0) gets 1.10, a neighbour at ±1 gets 0.80 and ±0.5 gives 0.95.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.10f;
        private static final float MIN_SCALE = 0.80f;

        @Override
        public void transformPage(View view, float position) {
            float scale = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            // Pages beyond 2 to the right or beyond -1 to the left are also shifted diagonally by
            // twice the scale in pixels; e.g. position 3 gives scale 0.20 and a shift of -0.4, and
            // position -2 gives scale 0.50 and a shift of 1.0.
            if (position > 2) {
                view.setTranslationX(-scale * 2);
                view.setTranslationY(-scale * 2);
            } else if (position < -1) {
                view.setTranslationX(scale * 2);
                view.setTranslationY(scale * 2);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);


            TextView tv_baoliao = view.findViewById(R.id.tv_baoliao);
            // Exact equality means the selected label style shows only on a page at rest in the
            // centre; during a drag every page shows the unselected style.
            if (position == 0) {
                tv_baoliao.setBackgroundResource(R.mipmap.iv_baoliao_bg_select);
                tv_baoliao.setTextColor(Color.WHITE);
            } else {
                tv_baoliao.setBackgroundResource(R.mipmap.iv_baoliao_bg_unselect);
                tv_baoliao.setTextColor(Color.parseColor("#0137AE"));
            }

        }
    }
    ViewPager viewPager;

    /**
     * The no-argument Handler is tied to the Looper of the thread that creates the delegate; each
     * message moves viewPager forward one page and wraps from the last page back to 0, e.g. with 5
     * pages, item 4 goes to 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };

    private BezierPagerIndicator bezierPagerIndicator;

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }


    public NewsManScrollPageAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    private boolean isStart = true;

    private boolean show = true;

    public void setShow(boolean show) {
        this.show = show;
    }



}
