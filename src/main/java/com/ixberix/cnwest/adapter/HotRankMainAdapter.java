/*
 * Builds a two-row vlayout section: a banner pager filled from the HotRankBean's banners, then a
 * row with a tabbed ViewPager of ranking fragments. onBindViewHolder tells the rows apart by
 * comparing the position with TOP_COUNT, keeps the last holder of each kind, and gives the
 * fragment pager the height passed to the constructor. The fragment pager adapter is created on
 * the first bind of the page row and reused after that. The selected tab is kept in lastItem so a
 * rebind returns to it, and each selection is also passed to the registered PagerChangeListener.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.HotRankBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.hotline.ranking.HotRankPagerFragment;
import com.ixberix.cnwest.util.NewsListUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class HotRankMainAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private boolean isStick = false;
    private LayoutInflater mInflater;
    /**
     * Fragment pager adapter for the page row, created lazily on its first bind and then shared by
     * every later bind.
     */
    private PagerAdapter adapter;
    /**
     * Number of banner rows ahead of the page row: positions below it bind as banners, and
     * getItemCount adds exactly one page row after them.
     */
    private int TOP_COUNT = 1;
    /**
     * Holders from the most recent bind of each row kind, overwritten on every bind.
     */
    private MainViewHolder mainViewHolder;
    private PageViewHolder pageViewHolder;
    private List<String> titles;
    private List<HotRankPagerFragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Index of the last selected ranking tab, restored when the page row is bound again; it stays
     * 0 until a page is selected.
     */
    private int lastItem;

    private int statusBarHeight;
    private HotRankBean hotRankBean;
    private PagerChangeListener pagerChangeListener;


    /**
     * Holder that, like MainViewHolder, attaches a new empty MyAdapter to its vp_recommend pager,
     * but extends AbstractViewHolder.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
        }
    }

    /**
     * Holder for the banner row; its pager starts with an empty MyAdapter, and onBindViewHolder
     * fills it later through setData.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;

        public MainViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
        }
    }


    /**
     * Banner page adapter that repeats its list so the pager can be swiped far in either
     * direction; each page is a freshly inflated item_newslist_page view.
     */
    class MyAdapter extends PagerAdapter {

        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Reports 100 copies of the list, e.g. 3 banners give 300 pages; an empty list gives 0
            // pages, so instantiateItem never runs with a zero divisor.
            return list.size() * 100;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object returned by instantiateItem is the page view itself, so identity is
            // enough to match them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the repeated page index back to a real item, e.g. with 3 banners page 7 becomes
            // 7 % 3 = 1.
            final int realPosition = position % list.size();

            View inflate = mInflater.inflate(R.layout.item_newslist_page, container, false);

            TextView tvState = inflate.findViewById(R.id.tv_state);
            RelativeLayout rlMain = inflate.findViewById(R.id.rl_main);

            ImageView ivImage = inflate.findViewById(R.id.iv_image);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);

            // The image and its container go through setViewRatio with the same arguments so both
            // get the same size.
            MyViewUtil.setViewRatio(mInflater.getContext(), ivImage, 16, 16, 9);
            MyViewUtil.setViewRatio(mInflater.getContext(), rlMain, 16, 16, 9);


            // Loads the first entry of the item's picture list, so each banner needs at least one
            // picture URL.
            MyGlideUtils.loadIv(mInflater.getContext(), (String) ((NewsListBean) list.get(realPosition)).getListPicUrl().get(0), ivImage);
            NewsListUtil.setNewsJump(inflate,
                    (NewsListBean) list.get(realPosition));
            NewsListUtil.setNewsTopMark(inflate,
                    ((NewsListBean) list.get(realPosition)).getMark());
            // Only items whose list type is 11 show the state label; every other item hides it.
            if (((NewsListBean) list.get(realPosition)).getListType() == 11) {
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }
            tvTitle.setText(((NewsListBean) list.get(realPosition)).getTitle());

            // ViewPager expects instantiateItem to attach the page itself; destroyItem removes the
            // same view again.
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((View) object));
        }


        @Override
        public int getItemPosition(Object object) {
            // Marking every page as changed makes notifyDataSetChanged rebuild all visible pages,
            // so setData replaces banners that are already shown.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    /**
     * The context argument is used only to obtain the inflater; height is the pixel height later
     * applied to the fragment pager.
     */
    public HotRankMainAdapter(Context context, FragmentManager fragmentManager, List<String> titles, List<HotRankPagerFragment> fragments, int height, HotRankBean hotRankBean) {
        this.fragmentManager = fragmentManager;
        this.height = height;
        this.fragmentManager = fragmentManager;
        this.titles = titles;
        this.fragments = fragments;
        mInflater = LayoutInflater.from(context);
        this.hotRankBean = hotRankBean;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 (banner row) inflates item_banner; any other type inflates item_hot_page for the
        // tabbed ranking row.
        if (viewType == 1) {
            return new MainViewHolder(View.inflate(parent.getContext(), R.layout.item_banner, null));
        } else {
            return new PageViewHolder(View.inflate(parent.getContext(), R.layout.item_hot_page, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < TOP_COUNT) {

            mainViewHolder = (MainViewHolder) holder;
            // Each bind swaps in the bean's current banner list and rebuilds the pages.
            List<NewsListBean> list1 = hotRankBean.getBanners();
            MyViewUtil.setViewRatio(mInflater.getContext(), mainViewHolder.viewPager, 16, 9);
            mainViewHolder.myAdapter.setData(list1);
            // Keeps three pages on each side of the current one alive, and leaves a 20-pixel gap
            // between pages.
            mainViewHolder.viewPager.setOffscreenPageLimit(3);
            mainViewHolder.viewPager.setPageMargin(20);
            // Starts on page 1 so a page already exists to the left; with a single banner, page 1
            // still maps to it because 1 % 1 = 0.
            mainViewHolder.viewPager.setCurrentItem(1);

        } else {
            pageViewHolder = (PageViewHolder) holder;
            // 处理viewpager
            if (adapter == null) {
                // Built from the fragment manager, titles and fragments passed to the constructor;
                // these lists are shared, not copied.
                adapter = new HotRankPagerAdapter(fragmentManager, titles, fragments);

            }

            pageViewHolder.mViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // TabLayout creates its tabs from the pager adapter's page titles and keeps the two in
            // step from then on.
            pageViewHolder.tabLayout.setupWithViewPager(pageViewHolder.mViewPager);
            // Index 0 is already the pager default, so only a later tab has to be restored.
            if (lastItem > 0) {

                pageViewHolder.mViewPager.setCurrentItem(lastItem);
            }
            // Sets the fragment pager to the constructor height, e.g. a height of 1200 gives it a
            // fixed 1200-pixel layout height.
            ViewGroup.LayoutParams layoutParams = pageViewHolder.mViewPager.getLayoutParams();
            layoutParams.height = height;
            pageViewHolder.mViewPager.setLayoutParams(layoutParams);
            pageViewHolder.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Remembers the selection for the next bind and reports it to the listener
                    // when one is set.
                    lastItem = position;
                    if (pagerChangeListener != null) {
                        pagerChangeListener.pagerChange(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One banner row plus one page row, so 2 items while TOP_COUNT is 1.
        return TOP_COUNT + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < TOP_COUNT)
            return 1;
        else
            return 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the rows out one after another in a single column.
        return new LinearLayoutHelper();//线性布局
    }


    /**
     * Pixel height given to the fragment pager in every bind of the page row.
     */
    private int height;

    class PageViewHolder extends RecyclerView.ViewHolder {

        public ViewPager mViewPager;
        public TabLayout tabLayout;
        public RelativeLayout rlVpContainer;

        public PageViewHolder(View itemView) {
            super(itemView);
            mViewPager = itemView.findViewById(R.id.viewpager);
            rlVpContainer = itemView.findViewById(R.id.rl_vp_container);
            tabLayout = itemView.findViewById(R.id.tablayout);
        }
    }

    /**
     * Callback told the index of every ranking tab the user selects.
     */
    public interface PagerChangeListener {
        void pagerChange(int position);
    }

    public void setPagerChangeListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }
}
