/*
 * Binds a banner row for MenuVpBean items: a paged ViewPager of news cards plus a row of indicator
 * dots, one per card. Each bind builds a fresh PagerAdapter over the bean's list and rebuilds the
 * dots with the first one highlighted. It also attaches a page listener that recolours the dots to
 * follow the selected page. Tapping a card posts a NewsJumpEvent on the default EventBus and then
 * opens the news item through NewsListUtil. A null or empty list hides both the pager and the
 * dots.
 */
package com.ixberix.cnwest.adapter.delegate.menudelegate;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MenuVpBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.NewsJumpEvent;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.widget.qqSlidingMenu.SlidingViewPager;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 轮播ViewPager
 */
public class MenuBannerItemDelegate extends AdapterDelegate<List> {
    public MenuBannerItemDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List data, int position) {
        if (data.get(position).getClass().isAssignableFrom(MenuVpBean.class)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ImageShowViewHolder(mInflater.inflate(R.layout.item_menu_banner,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(List data, int position, RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        ImageShowViewHolder vh = (ImageShowViewHolder) holder;
        MenuVpBean menuVpBean = (MenuVpBean) data.get(position);
        final LinearLayout llIndicator = vh.llIndicator;
        ViewPager vp_news = vh.vp_news;
        // The pager is sized to a 12:5 ratio through MyViewUtil on every bind, before the list is
        // checked.
        MyViewUtil.setViewRatio(mInflater.getContext(), vp_news, 12, 5);
        List<NewsListBean> bannerList = menuVpBean.getList();
        if (bannerList != null && bannerList.size() > 0) {
            MyAdapter bannerAdapter = new MyAdapter(bannerList);
            // The constructor already stored the list. setData stores it again and calls
            // notifyDataSetChanged while the adapter is not yet attached to the pager.
            bannerAdapter.setData(bannerList);
            // Keeps three pages on each side of the current one alive and leaves a 10-pixel gap
            // between pages. The current item is reset to the first page.
            vp_news.setOffscreenPageLimit(3);
            vp_news.setPageMargin(10);
            vp_news.setCurrentItem(0);
            LinearLayout.LayoutParams params;
            llIndicator.setVisibility(View.VISIBLE);
            vp_news.setVisibility(View.VISIBLE);
            // Clears dots left by an earlier bind of this recycled holder, so the dot count
            // matches the new list.
            if (llIndicator.getChildCount() > 0) {
                llIndicator.removeAllViews();
            }
            for (int i = 0; i < bannerList.size(); i++) {
                // Each dot is 10x10 pixels with 10-pixel left, top and right margins. Its id and
                // tag both hold its index in the list.
                params = new LinearLayout.LayoutParams(10, 10);
                View item = mInflater.inflate(R.layout.dot, null);
                // mutate gives this dot its own copy of the background drawable. Setting its
                // colour below then does not recolour other views that use the same dot resource.
                item.getBackground().mutate();
                item.setId(i);
                item.setTag(i);
                params.setMargins(10, 10, 10, 0);
                // The first dot starts white to match the first page being current; the rest start
                // light grey.
                if (i == 0) {
                    GradientDrawable backgroundDrawable = (GradientDrawable) item.getBackground();
                    backgroundDrawable.setColor(Color.parseColor("#ffffff"));
                } else {
                    GradientDrawable backgroundDrawable = (GradientDrawable) item.getBackground();
                    backgroundDrawable.setColor(Color.parseColor("#ededed"));
                }
                item.setLayoutParams(params);
                llIndicator.addView(item);
            }
            vp_news.setAdapter(bannerAdapter);
            vp_news.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public void onPageSelected(int arg0) {
                    // Walks all dots and whitens only the one whose index equals the selected
                    // page. For example, with three dots and page 1 selected, dots 0 and 2 turn
                    // grey and dot 1 turns white.
                    for (int i = 0; i < llIndicator.getChildCount(); i++) {
                        View item = llIndicator.getChildAt(i);
                        if (i == arg0) {
                            GradientDrawable backgroundDrawable = (GradientDrawable) item.getBackground();
                            backgroundDrawable.setColor(Color.parseColor("#ffffff"));
                        } else {
                            GradientDrawable backgroundDrawable = (GradientDrawable) item.getBackground();
                            backgroundDrawable.setColor(Color.parseColor("#ededed"));
                        }
                    }
                }

                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                public void onPageScrollStateChanged(int arg0) {

                }
            });
        } else {
            llIndicator.setVisibility(View.GONE);
            vp_news.setVisibility(View.GONE);
        }
    }


    /**
     * Views are fetched by id in field initializers, after the superclass constructor has run.
     */
    static class ImageShowViewHolder extends AbstractViewHolder {
        public ImageShowViewHolder(View view) {
            super(view);
        }

        public SlidingViewPager vp_news = getView(R.id.vp_news);
        public LinearLayout llIndicator = getView(R.id.llIndicator);
        public ImageView iv_image = getView(R.id.iv_image);
    }


    /**
     * Pager adapter over the banner news list. Each page is a view inflated from
     * item_newslist_page, and that view also serves as the page's key object.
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
        public boolean isViewFromObject(View v, Object o) {
            // Works because instantiateItem returns the inflated view itself as the page object.
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Maps the position into the list's range. Since getCount equals the list size,
            // positions 0 to size-1 map to themselves; for example, position 2 of 3 stays 2.
            final int postion2 = position % list.size();
            View viewLayout = mInflater.inflate(R.layout.item_newslist_page,
                    container, false);
            TextView tv_state = (TextView) viewLayout.findViewById(R.id.tv_state);
            RelativeLayout rl_main = (RelativeLayout) viewLayout.findViewById(R.id.rl_main);
            ImageView iv_image = (ImageView) viewLayout.findViewById(R.id.iv_image);
            ImageView iv_back = (ImageView) viewLayout.findViewById(R.id.iv_back);
            TextView tv_title = (TextView) viewLayout.findViewById(R.id.tv_title);
            TextView tv_online = (TextView) viewLayout.findViewById(R.id.tv_online);
            // Loads only the first entry of the item's picture list with centre cropping, so each
            // item needs at least one picture URL.
            Glide.with(mInflater.getContext()).load(list.get(postion2).getListPicUrl().get(0)).centerCrop()
                    .into(iv_image);
            MyViewUtil.setViewRatio(mInflater.getContext(),iv_image,16, 12, 5);
            final NewsListBean newsListBean = list.get(postion2);
            iv_back.setVisibility(View.GONE);
            // The NewsJumpEvent is posted before NewsListUtil performs the jump for the item
            // captured at instantiation.
            viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new NewsJumpEvent());
                    NewsListUtil.setNewsJump(mInflater.getContext(), newsListBean
                    );
                }
            });
            NewsListUtil.setNewsTopMark(viewLayout, list.get(postion2).getMark());
            // List type 11 shows the state label, and types 302, 304, 305 and 306 show the online
            // label. Any other type hides both labels.
            if (list.get(postion2).getListType() == 11) {
                tv_state.setVisibility(View.VISIBLE);
            } else {
                tv_state.setVisibility(View.GONE);
            }
            if (list.get(postion2).getListType() == 304 || list.get(postion2).getListType() == 305 || list.get(postion2).getListType() == 302 || list.get(postion2).getListType() == 306) {
                tv_online.setVisibility(View.VISIBLE);
            } else {
                tv_online.setVisibility(View.GONE);
            }

            tv_title.setVisibility(View.GONE);
            // The page view is added to the container here, and the same view is returned as the
            // key that isViewFromObject and destroyItem receive.
            container.addView(viewLayout);
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, using the object returned as its
            // key.
            container.removeView((View) object);
        }

        /**
         * Replaces the list and tells an attached pager to re-query its count and pages.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
            LogUtil.d("notify");
        }

    }


}
