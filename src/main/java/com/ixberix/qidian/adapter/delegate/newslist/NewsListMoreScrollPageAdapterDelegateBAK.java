/*
 * Renders one news-list row as a banner with up to four marquee headline rows, built from the
 * first two child news items, and an image pager over the children. Dot indicators under the pager
 * also drive its auto-advance. The list adapter asks isForViewType which rows this delegate
 * handles and inflates a holder once. Each bind then refills the texts, icons, background
 * gradient, dots and pager data. Each selected dot plays a one-shot gif, and when it ends the
 * shared Handler moves the pager one page forward; that selects a new dot and starts the next gif,
 * so the cycle keeps itself going.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

/**
 * Handles rows of a raw List whose elements can be of any type; only rows accepted by
 * isForViewType reach onBindViewHolder, and the NewsListBean cast there relies on that check.
 */
public class NewsListMoreScrollPageAdapterDelegateBAK extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private BezierPagerIndicator bezierPagerIndicator;

    private Timer mTimer;
    /**
     * Reassigned on every bind and read by the handler, so it always refers to the pager of the
     * row bound last, not necessarily the row whose dot gif just finished.
     */
    ViewPager viewPager;

    public NewsListMoreScrollPageAdapterDelegateBAK(LayoutInflater inflater) {
        super(inflater);
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    /**
     * The class test passes when the element's runtime class is NewsListBean or one of its
     * superclasses, so an instance of a NewsListBean subclass is rejected. The list type must then
     * equal 111113. A null element throws at getClass.
     */
    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object o = items.get(position);
        return (o.getClass().isAssignableFrom(NewsListBean.class)) && (((NewsListBean) (o)).getListType() == 111113);

    }

    /**
     * Inflates item_more_banner without attaching it, since RecyclerView attaches the row itself;
     * the holder creates its pager adapter once here, so later binds only swap data.
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_more_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        RecommendSubscriptionViewHolder recommendSubscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        // getmNewsList may be null or hold fewer than two items; then no text row is touched and a
        // recycled holder keeps its previous titles and visibility.
        List<NewsListBean> list = newsListBean.getmNewsList();
        List<NewsListBean> listBeans = new ArrayList<>();
        if (list != null && list.size() >= 2) {
            NewsListBean newsListBean1 = list.get(0);
            NewsListBean newsListBean2 = list.get(1);
            // Rows 1 and 2 show the first and second child, and each row's container gets the jump
            // and statistics handling with the same label string.
            recommendSubscriptionViewHolder.tv_text_1.setText(newsListBean1.getTitle());
            NewsListUtil.setNewsJumpWithStatics(recommendSubscriptionViewHolder.ll_text_1, newsListBean1, "头条<a>1");

            recommendSubscriptionViewHolder.tv_text_2.setText(newsListBean2.getTitle());
            NewsListUtil.setNewsJumpWithStatics(recommendSubscriptionViewHolder.ll_text_2, newsListBean2, "头条<a>1");
            // Rows 3 and 4 reuse items 1 and 2.
            recommendSubscriptionViewHolder.tv_text_3.setText(newsListBean1.getTitle());
            NewsListUtil.setNewsJumpWithStatics(recommendSubscriptionViewHolder.ll_text_3, newsListBean1, "头条<a>1");

            recommendSubscriptionViewHolder.tv_text_4.setText(newsListBean2.getTitle());
            NewsListUtil.setNewsJumpWithStatics(recommendSubscriptionViewHolder.ll_text_4, newsListBean2, "头条<a>1");
            // Children from index 2 on become pager candidates; for example five children give
            // three candidates.
            for (int i = 2; i < list.size(); i++) {
                listBeans.add(list.get(i));
            }

            String newsNavBgFontType = newsListBean.getNewsNavBgFontType();
            // Any value other than "dark", null included, counts as light: rows 3 and 4 are shown
            // and rows 1 and 2 hidden, and "dark" does the reverse. Both pairs carry the same two
            // titles, so only which layout views appear changes.
            if (!TextUtils.equals(newsNavBgFontType, "dark")) {
                LogUtil.d("type = light");
                recommendSubscriptionViewHolder.ll_text_1.setVisibility(View.GONE);
                recommendSubscriptionViewHolder.ll_text_2.setVisibility(View.GONE);
                recommendSubscriptionViewHolder.ll_text_3.setVisibility(View.VISIBLE);
                recommendSubscriptionViewHolder.ll_text_4.setVisibility(View.VISIBLE);

            } else {
                recommendSubscriptionViewHolder.ll_text_1.setVisibility(View.VISIBLE);
                recommendSubscriptionViewHolder.ll_text_2.setVisibility(View.VISIBLE);
                recommendSubscriptionViewHolder.ll_text_3.setVisibility(View.GONE);
                recommendSubscriptionViewHolder.ll_text_4.setVisibility(View.GONE);

            }
        }

        // The app-wide skin flag is read on each bind and picks the red or the normal left marquee
        // icon for all four rows.
        if (ProjectApplication.redSkinMode) {
            recommendSubscriptionViewHolder.iv_left_1.setBackgroundResource(R.mipmap.iv_marquee_left_red);
            recommendSubscriptionViewHolder.iv_left_2.setBackgroundResource(R.mipmap.iv_marquee_left_red);
            recommendSubscriptionViewHolder.iv_left_3.setBackgroundResource(R.mipmap.iv_marquee_left_red);
            recommendSubscriptionViewHolder.iv_left_4.setBackgroundResource(R.mipmap.iv_marquee_left_red);
        } else {
            recommendSubscriptionViewHolder.iv_left_1.setBackgroundResource(R.mipmap.iv_marquee_left);
            recommendSubscriptionViewHolder.iv_left_2.setBackgroundResource(R.mipmap.iv_marquee_left);
            recommendSubscriptionViewHolder.iv_left_3.setBackgroundResource(R.mipmap.iv_marquee_left);
            recommendSubscriptionViewHolder.iv_left_4.setBackgroundResource(R.mipmap.iv_marquee_left);
        }

        // The pager uses the leftover children only when there are at least two; otherwise it
        // pages through the whole child list, headline items included. For example three children
        // leave one leftover, so all three become pages.
        if (listBeans.size() > 1) list = listBeans;
        // Publishes the chosen list through ProjectApplication.currentList; every bind overwrites
        // it.
        ProjectApplication.currentList = list;
        viewPager = recommendSubscriptionViewHolder.viewPager;

        // Dots are rebuilt whenever their count differs from the list size, so the count always
        // matches the pager's pages.
        if (recommendSubscriptionViewHolder.ll_indicator.getChildCount() != list.size()) {
            recommendSubscriptionViewHolder.ll_indicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
                // Each dot is inflated from an_dot and gets its index as both id and tag.
                View view = mInflater.inflate(R.layout.an_dot, null);
                view.setId(i);
                view.setTag(i);
                layoutParams.setMargins(0, 10, 0, 0);
                // Only the first dot gets the select gif when the dots are built, and it starts
                // the advance chain; the others get the unselected bitmap scaled to 13 by 13.
                if (i == 0) {
                    ImageView view2 = view.findViewById(R.id.iv);
                    Glide.with(mInflater.getContext()).asGif().centerCrop().load(R.drawable.page_select).into(new ImageViewTarget<GifDrawable>(view2) {
                        @Override
                        protected void setResource(@Nullable GifDrawable resource) {
                            if (resource != null) {
                                // A loop count of one makes the gif play once, so onAnimationEnd
                                // fires once per selection and posts exactly one advance.
                                resource.setLoopCount(1);
                                // when the selected dot's animation ends, advance the pager
                                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        LogUtil.d("gif结束");
                                        handler.sendEmptyMessage(1);
                                    }
                                });
                                // Inside the target, view resolves to the target's own ImageView
                                // field inherited from Glide's ViewTarget, not to the inflated dot
                                // layout, so the gif lands in the dot's image view.
                                view.setImageDrawable(resource);
                            }
                        }
                    });
                } else {
                    ImageView iv = view.findViewById(R.id.iv);
                    Glide.with(mInflater.getContext())
                            .asBitmap()
                            .centerCrop()
                            .load(R.mipmap.page_unselect)
                            .override(13, 13)
                            .into(iv);
                }


                recommendSubscriptionViewHolder.ll_indicator.addView(view);
            }
        }

        MyViewUtil.setViewRatio(mInflater.getContext(), recommendSubscriptionViewHolder.viewPager, 2, 1);
        // Swaps the holder's adapter data and notifies it, so the page count follows list.size().
        recommendSubscriptionViewHolder.myAdapter.setData(list);
        // Keeps up to three pages on each side alive, so nearby pages are not re-inflated as the
        // pager advances.
        recommendSubscriptionViewHolder.viewPager.setOffscreenPageLimit(3);
        recommendSubscriptionViewHolder.viewPager.setPageMargin(20);
        // Each bind starts the pager again at the first page.
        recommendSubscriptionViewHolder.viewPager.setCurrentItem(0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // When the colour string contains "<a>", only the part after the first marker is used;
        // "x<a>#1e88e5" gives "#1e88e5", while "x<a>" gives an empty string. Null or empty falls
        // back to "#f2ce6c", and Color.parseColor throws IllegalArgumentException for any string
        // it cannot parse.
        String color = newsListBean.getNewsNavBgColor() != null && newsListBean.getNewsNavBgColor().contains("<a>") ? newsListBean.getNewsNavBgColor().split("<a>", -1)[1] : newsListBean.getNewsNavBgColor();
        // Builds a top-to-bottom gradient from that colour into white and sets it as the row
        // background.
        gradientDrawable.setColors(new int[]{
                Color.parseColor(TextUtils.isEmpty(color) ? "#f2ce6c" : color),
                Color.parseColor("#ffffff")});
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        recommendSubscriptionViewHolder.iv_bg.setBackground(gradientDrawable);
        // Effectively final copy for the listener, needed because list was reassigned above.
        List<NewsListBean> finalList1 = list;

        // Clearing first keeps a recycled holder from collecting one listener per bind, which
        // would start several gifs and post several advances per selection.
        recommendSubscriptionViewHolder.viewPager.clearOnPageChangeListeners();
        recommendSubscriptionViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the unselected image before one is highlighted.
                LinearLayout linearLayout = recommendSubscriptionViewHolder.ll_indicator;
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View childAt = linearLayout.getChildAt(i);
                    ImageView imageView = childAt.findViewById(R.id.iv);
                    Glide.with(mInflater.getContext())
                            .asDrawable()
                            .centerCrop()
                            .load(R.mipmap.page_unselect)
                            .override(13, 13)
                            .into(imageView);
                }
                if (finalList1.size() > 0) {
                    View childAt = linearLayout.getChildAt(position);
                    ImageView iv = childAt.findViewById(R.id.iv);
                    // Each selection plays the select gif once on the dot at the pager position.
                    // This relies on one dot per page.
                    Glide.with(mInflater.getContext()).asGif().centerCrop()
                            .load(R.drawable.page_select)
                            .into(new ImageViewTarget<GifDrawable>(iv) {
                                @Override
                                protected void setResource(@Nullable GifDrawable resource) {
                                    if (resource != null) {
                                        // Same one-shot setup as the first dot: its end posts
                                        // message 1, so selection, gif end, handler and next
                                        // selection follow one another in a cycle.
                                        resource.setLoopCount(1);
                                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                            @Override
                                            public void onAnimationEnd(Drawable drawable) {
                                                super.onAnimationEnd(drawable);
                                                handler.sendEmptyMessage(1);
                                            }
                                        });
                                        view.setImageDrawable(resource);
                                    }
                                }
                            });
                }

                boolean isShow = show;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private boolean isStart = true;

    private boolean show = false;

    /**
     * Resolves all views of one banner row once and gives each holder its own pager adapter, empty
     * until the first bind calls setData.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        LinearLayout ll_indicator;
        ImageView iv_bg;
        MyAdapter myAdapter;
        MarqueeTextView tv_text_1, tv_text_2, tv_text_3, tv_text_4;
        LinearLayout ll_text_1, ll_text_2, ll_text_3, ll_text_4;
        ImageView iv_left_1, iv_left_2, iv_left_3, iv_left_4;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            ll_indicator = itemView.findViewById(R.id.ll_indicator);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_text_1 = itemView.findViewById(R.id.tv_text_1);
            tv_text_2 = itemView.findViewById(R.id.tv_text_2);
            tv_text_3 = itemView.findViewById(R.id.tv_text_3);
            tv_text_4 = itemView.findViewById(R.id.tv_text_4);
            ll_text_1 = itemView.findViewById(R.id.ll_text_1);
            ll_text_2 = itemView.findViewById(R.id.ll_text_2);
            ll_text_3 = itemView.findViewById(R.id.ll_text_3);
            ll_text_4 = itemView.findViewById(R.id.ll_text_4);
            iv_left_1 = itemView.findViewById(R.id.iv_left_1);
            iv_left_2 = itemView.findViewById(R.id.iv_left_2);
            iv_left_3 = itemView.findViewById(R.id.iv_left_3);
            iv_left_4 = itemView.findViewById(R.id.iv_left_4);
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
        }

    }

    /**
     * One page per item of the chosen list, with no extra wrap-around pages; wrapping is done by
     * the handler.
     */
    class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            // An empty list gives no pages, so instantiateItem is then not reached.
            return list.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Because the count equals list.size(), positions are already in range and the modulo
            // leaves them unchanged; position 2 of 3 stays 2.
            position = position % list.size();
            View view = mInflater.inflate(R.layout.item_newslist_page, container, false);
            TextView tv_state = view.findViewById(R.id.tv_state);
            RelativeLayout rl_main = view.findViewById(R.id.rl_main);


            ImageView iv_image = view.findViewById(R.id.iv_image);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_online = view.findViewById(R.id.tv_online);
            MyViewUtil.setViewRatio(mInflater.getContext(), iv_image, 16, 2, 1);
            MyViewUtil.setViewRatio(mInflater.getContext(), rl_main, 16, 2, 1);

            // Only the first picture URL is loaded; with no URLs the image view keeps the layout's
            // default.
            if (list.get(position).getListPicUrl() != null
                    && list.get(position).getListPicUrl().size() > 0) {
                String url = (String) list.get(position).getListPicUrl().get(0);
                MyGlideUtils.loadIv(mInflater.getContext(), url, iv_image);
            }
            NewsListUtil.setNewsJumpWithStatics(view, list.get(position), "头条<a>1");
            NewsListUtil.setNewsTopMark(view, list.get(position).getMark());

            // tv_state appears only for list type 11, tv_online only for types 302, 304, 305 and
            // 306.
            if (list.get(position).getListType() == 11) {
                tv_state.setVisibility(View.VISIBLE);
            } else {
                tv_state.setVisibility(View.GONE);
            }
            if (list.get(position).getListType() == 304 ||
                    list.get(position).getListType() == 305 ||
                    list.get(position).getListType() == 302 ||
                    list.get(position).getListType() == 306) {
                tv_online.setVisibility(View.VISIBLE);
            } else {
                tv_online.setVisibility(View.GONE);
            }


            tv_title.setText(list.get(position).getTitle());
            // The page must be in the container before it is returned; destroyItem later removes
            // this same view object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Keeps the passed list reference instead of copying it, then notifies so the pager
         * rebuilds its pages.
         */
        public void setData(List<NewsListBean> data) {
            this.list = data;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }

    }

    // advances the pager to the next page, wrapping around to the first
    private Handler handler = new Handler() {
        // The message content is ignored; every message moves one page forward and wraps from the
        // last page to the first, so with three pages 1 goes to 2 and 2 goes to 0. The no-argument
        // Handler constructor binds it to the looper of the thread that creates this delegate.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };


    private float downX = 0, downY = 0;


    /**
     * Shrinks pages as they move away from the centre and nudges them slightly inward; it acts
     * only once it is set on a ViewPager.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(@NonNull View view, float position) {
            // This branch takes every position up to 1, pages left of -1 included.
            if (position <= 1) {
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);


                // Pages right of centre shift left and pages left of centre shift right by twice
                // the scale factor in pixels, so 0.5 gives -1.85; at exactly 0 the page keeps its
                // previous translation.
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }

                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }


}
