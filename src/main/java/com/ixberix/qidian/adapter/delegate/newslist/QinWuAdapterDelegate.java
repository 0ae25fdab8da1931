/*
 * Shows a horizontal carousel row for news-list items whose list type is 95. The outer bean's
 * getmNewsList() supplies one page bean per ViewPager page. Each page bean's own getmNewsList()
 * fills up to four avatar-and-title slots on that page. onBindViewHolder pushes the page list into
 * the holder's MyAdapter, rebuilds one indicator dot per page, and swaps in a page listener that
 * highlights the dot for the selected page. MyAdapter inflates each page fresh, and its
 * POSITION_NONE answer makes setData redraw every page rather than keep stale ones.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.qidian.widget.image.GlideCircleWithBorder;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

/**
 * Delegate for the outer RecyclerView; it shares mInflater with MyAdapter, which uses it for page
 * inflation and as Glide's context.
 */
public class QinWuAdapterDelegate extends AdapterDelegate<List> {

    public QinWuAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Requires the item's runtime class to be NewsListBean itself or one of its supertypes, so a
     * subclass instance fails here even if its type is 95. The cast on the next line then always
     * succeeds.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) &&
                95 == ((NewsListBean) item).getListType();
    }

    /**
     * Called only for new holders; the holder's constructor creates the pager adapter once, and
     * later binds only replace its data.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BannerViewHolder(mInflater.inflate(R.layout.item_qinwu, parent, false));
    }

    /**
     * Overwritten on every bind, so it holds the pager of whichever holder was bound last, not of
     * any particular row.
     */
    ViewPager viewPager;

    /**
     * Binding order matters: pager data first, then dots, then the listener. A newly attached
     * listener never sees dots built for a previous list.
     */
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean bean = (NewsListBean) items.get(position);
        final BannerViewHolder subscriptionViewHolder = (BannerViewHolder) holder;
        // setData calls notifyDataSetChanged, and with getItemPosition returning POSITION_NONE
        // every existing page is destroyed and re-created from the new list.
        subscriptionViewHolder.mAdapter.setData(bean.getmNewsList());
        viewPager = ((BannerViewHolder) holder).mPager;
        // Keeps up to three pages on each side of the current one alive, so small groups of pages
        // stay inflated while swiping.
        subscriptionViewHolder.mPager.setOffscreenPageLimit(3);
        subscriptionViewHolder.mPager.setPageMargin(20);
        // A recycled holder may have been left on a later page; returning to page 0 matches the
        // dot that the loop below marks as selected. This runs while the previous listener is
        // still attached, and its dot changes are wiped by removeAllViews just after.
        subscriptionViewHolder.mPager.setCurrentItem(0);
        // The group bean is attached to the holder's "view" layout through NewsListUtil with two
        // empty strings, separately from the per-slot targets that MyAdapter sets.
        NewsListUtil.setNewsJumpWithSearchOrHome(subscriptionViewHolder.view, bean, "", "");

        final List<NewsListBean> newsList = bean.getmNewsList();
        // Dots are rebuilt on every bind, so a reused holder gets one dot per entry of the new
        // list.
        subscriptionViewHolder.ll_indicator.removeAllViews();
        // Right after removeAllViews the child count is zero, so the loop runs on every bind and
        // makes one dot per page. With three pages, children 0, 1 and 2 are added, and only child
        // 0 gets the selected image.
        if (subscriptionViewHolder.ll_indicator.getChildCount() == 0) {
            for (int i = 0; i < newsList.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 30);
                View dot = mInflater.inflate(R.layout.an_dot, null);
                // The id and the tag both equal the page index, so dot i lines up with child index
                // i, which onPageSelected uses.
                dot.setId(i);
                dot.setTag(i);
                params.setMargins(0, 0, 0, 0);
                if (i == 0) {
                    ((ImageView) dot.findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_shen_select);
                } else {
                    ((ImageView) dot.findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_shen_unselect);
                }
                subscriptionViewHolder.ll_indicator.addView(dot);
            }
        }
        // Each bind replaces the previous bind's listener. It closes over this bind's holder and
        // newsList.
        if (subscriptionViewHolder.pageListener != null) {
            // Without removing the old listener, a reused holder would gather one listener per
            // bind, each closing over an outdated newsList.
            subscriptionViewHolder.mPager.removeOnPageChangeListener(subscriptionViewHolder.pageListener);
        }
        subscriptionViewHolder.pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Turns every dot to the unselected image, then selects the dot at the new page index.
            // It relies on the dot count equalling the page count built in this bind.
            @Override
            public void onPageSelected(int position) {
                //childCount 子视图数量
                LinearLayout linearLayout = subscriptionViewHolder.ll_indicator;
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    ImageView imageView = linearLayout.getChildAt(i).findViewById(R.id.iv);
                    imageView.setImageResource(R.mipmap.iv_dot_shen_unselect);
                }
                // Guards the lookup when the bound list is empty. In that case no dots exist and
                // no page can be selected.
                if (newsList.size() > 0)
                    ((ImageView) linearLayout.getChildAt(position).findViewById(R.id.iv)).setImageResource(R.mipmap.iv_dot_shen_select);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        subscriptionViewHolder.mPager.addOnPageChangeListener(subscriptionViewHolder.pageListener);

    }


    /**
     * Holds the pager, its adapter for the life of the holder, the dot row, and the listener
     * currently attached, so the next bind can detach it.
     */
    class BannerViewHolder extends AbstractViewHolder {

        public ViewPager mPager;

        public MyAdapter mAdapter;

        LinearLayout ll_indicator;

        ViewPager.OnPageChangeListener pageListener;

        LinearLayout view;

        public BannerViewHolder(View view) {
            super(view);
            mPager = (ViewPager) view.findViewById(R.id.vp_recommend);

            ll_indicator = (LinearLayout) view.findViewById(R.id.ll_indicator);
            this.view = view.findViewById(R.id.view);
            mAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            // The adapter starts with an empty list, so getCount is 0 until the first setData.
            mPager.setAdapter(mAdapter);
        }
    }

    String home;

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * Page adapter; each page is one inflated item_news_qin_item view, and that view object also
     * serves as the page key.
     */
    class MyAdapter extends PagerAdapter {
        public List<NewsListBean> list;

        /**
         * Keeps the given list reference rather than a copy; setData later replaces the reference.
         */
        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Inflates a new page view on every call, so visibility changes made for a short entry
         * list never carry over to another page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount equals list.size(), so position is already below the size and the modulo
            // changes nothing, for example 2 % 5 = 2. It is only reached when the size is nonzero,
            // because the pager asks for no pages at count 0.
            position = position % list.size();
            View view = mInflater.inflate(R.layout.item_news_qin_item, container, false);
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
            TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
            TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);


            ImageView iv_1 = (ImageView) view.findViewById(R.id.iv_1);
            ImageView iv_2 = (ImageView) view.findViewById(R.id.iv_2);
            ImageView iv_3 = (ImageView) view.findViewById(R.id.iv_3);
            ImageView iv_4 = (ImageView) view.findViewById(R.id.iv_4);
            ImageView iv_1_renzheng = (ImageView) view.findViewById(R.id.iv_renzheng);
            ImageView iv_2_renzheng = (ImageView) view.findViewById(R.id.iv_renzheng_2);
            ImageView iv_3_renzheng = (ImageView) view.findViewById(R.id.iv_renzheng_3);
            ImageView iv_4_renzheng = (ImageView) view.findViewById(R.id.iv_renzheng_4);


            RelativeLayout rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
            RelativeLayout rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
            RelativeLayout rl_4 = (RelativeLayout) view.findViewById(R.id.rl_4);

            // Exactly one of the four size branches below runs for sizes 1 to 4 and above. With 4
            // or more entries only the first four are shown. With 0 entries no branch runs, and
            // the page keeps its inflated defaults.
            NewsListBean newsListBean = list.get(position);
            if (newsListBean.getmNewsList().size() >= 4) {
                // Each slot loads the first URL of its entry's getListPicUrl(), so every shown
                // entry needs at least one picture URL. The image is circle-cropped and then given
                // the GlideCircleWithBorder transform.
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(0).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_1);
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(1).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_2);
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(2).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_3);
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(3).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_4);

                tv_1.setText(newsListBean.getmNewsList().get(0).getTitle());
                tv_2.setText(newsListBean.getmNewsList().get(1).getTitle());
                tv_3.setText(newsListBean.getmNewsList().get(2).getTitle());
                tv_4.setText(newsListBean.getmNewsList().get(3).getTitle());

                // Each slot layout is given its own entry through NewsListUtil, so each slot on a
                // page is tied to a different inner bean.
                NewsListUtil.setNewsJumpWithSearchOrHome(rl_1, newsListBean.getmNewsList().get(0), "", "");
                NewsListUtil.setNewsJumpWithSearchOrHome(rl_2, newsListBean.getmNewsList().get(1), "", "");
                NewsListUtil.setNewsJumpWithSearchOrHome(rl_3, newsListBean.getmNewsList().get(2), "", "");
                NewsListUtil.setNewsJumpWithSearchOrHome(rl_4, newsListBean.getmNewsList().get(3), "", "");

                // Verification flag "0" hides the badge, "1" and "2" show it with two different
                // badge images, and any other value or null leaves the badge as inflated. The same
                // three checks repeat for slots 2 to 4.
                if (TextUtils.equals(newsListBean.getmNewsList().get(0).getMediaIsVerify(), "0")) {
                    iv_1_renzheng.setVisibility(View.GONE);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(0).getMediaIsVerify(), "1")) {
                    iv_1_renzheng.setVisibility(View.VISIBLE);
                    iv_1_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);

                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(0).getMediaIsVerify(), "2")) {
                    iv_1_renzheng.setVisibility(View.VISIBLE);
                    iv_1_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(1).getMediaIsVerify(), "0")) {
                    iv_2_renzheng.setVisibility(View.GONE);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(1).getMediaIsVerify(), "1")) {
                    iv_2_renzheng.setVisibility(View.VISIBLE);
                    iv_2_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(1).getMediaIsVerify(), "2")) {
                    iv_2_renzheng.setVisibility(View.VISIBLE);
                    iv_2_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(2).getMediaIsVerify(), "0")) {
                    iv_3_renzheng.setVisibility(View.GONE);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(2).getMediaIsVerify(), "1")) {
                    iv_3_renzheng.setVisibility(View.VISIBLE);
                    iv_3_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(2).getMediaIsVerify(), "2")) {
                    iv_3_renzheng.setVisibility(View.VISIBLE);
                    iv_3_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(3).getMediaIsVerify(), "0")) {
                    iv_4_renzheng.setVisibility(View.GONE);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(3).getMediaIsVerify(), "1")) {
                    iv_4_renzheng.setVisibility(View.VISIBLE);
                    iv_4_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);
                }
                if (TextUtils.equals(newsListBean.getmNewsList().get(3).getMediaIsVerify(), "2")) {
                    iv_4_renzheng.setVisibility(View.VISIBLE);
                    iv_4_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
                }
            }
            // Three entries: slots 1 to 3 are filled and slot 4 is made INVISIBLE, so it still
            // takes up its space. Badges are not set in this branch or in the smaller ones, so
            // they keep their inflated state.
            if (newsListBean.getmNewsList().size() == 3) {
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(0).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_1);
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(1).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_2);
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(2).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_3);
                tv_1.setText(newsListBean.getmNewsList().get(0).getTitle());
                tv_2.setText(newsListBean.getmNewsList().get(1).getTitle());
                tv_3.setText(newsListBean.getmNewsList().get(2).getTitle());

                NewsListUtil.setNewsJumpWithSearchOrHome(rl_1, newsListBean.getmNewsList().get(0), "", "");
                NewsListUtil.setNewsJumpWithSearchOrHome(rl_2, newsListBean.getmNewsList().get(1), "", "");
                NewsListUtil.setNewsJumpWithSearchOrHome(rl_3, newsListBean.getmNewsList().get(2), "", "");
                rl_4.setVisibility(View.INVISIBLE);
            }
            if (newsListBean.getmNewsList().size() == 2) {
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(0).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_1);
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(1).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#b33D3D3D")))
                        .into(iv_2);
                tv_1.setText(newsListBean.getmNewsList().get(0).getTitle());
                tv_2.setText(newsListBean.getmNewsList().get(1).getTitle());

                NewsListUtil.setNewsJumpWithSearchOrHome(rl_1, newsListBean.getmNewsList().get(0), "", "");
                NewsListUtil.setNewsJumpWithSearchOrHome(rl_2, newsListBean.getmNewsList().get(1), "", "");
                rl_4.setVisibility(View.INVISIBLE);
                rl_3.setVisibility(View.INVISIBLE);
            }
            if (newsListBean.getmNewsList().size() == 1) {
                // The one-entry case passes a different border color string to
                // GlideCircleWithBorder than the two-to-four-entry cases.
                Glide.with(mInflater.getContext()).asBitmap()
                        .load(newsListBean.getmNewsList().get(0).getListPicUrl().get(0))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new GlideCircleWithBorder(mInflater.getContext(), 1, Color.parseColor("#1a3D3D3D")))
                        .into(iv_1);
                tv_1.setText(newsListBean.getmNewsList().get(0).getTitle());

                NewsListUtil.setNewsJumpWithSearchOrHome(rl_1, newsListBean.getmNewsList().get(0), "", "");
                rl_4.setVisibility(View.INVISIBLE);
                rl_3.setVisibility(View.INVISIBLE);
                rl_2.setVisibility(View.INVISIBLE);
            }
            // The page must be added to the container here, because destroyItem removes the same
            // object, which isViewFromObject matches by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Reports every page as gone after a data change, so the pager rebuilds all pages instead
         * of keeping views bound to the old list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Callers must pass a list that is not null, since getCount reads its size. The same
         * reference stays in use until the next call.
         */
        public void setData(List<NewsListBean> list) {

            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");

        }


        //view是否是从object创建的
        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (view == object) {
                return true;
            }
            return false;
        }
    }
}
