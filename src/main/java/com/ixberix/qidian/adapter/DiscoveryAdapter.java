/*
 * Lays out a mixed discovery feed in one recycler list and picks each item's view type from its
 * runtime class. A List becomes the banner header, and NewsListBean, TitleInfoBean, MenuInfoBean
 * and MoreMenuBean become the live, title, menu and expand/collapse rows. Span sizes set in the
 * constructor let menu items sit side by side while the other types fill a whole row. Each holder
 * reads its item through getItem on bind. The live, menu and more holders pass taps with the item
 * position to setClickListener, and whoever listens on the adapter decides what happens.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MenuInfoBean;
import com.ixberix.cnwest.bean.MoreMenuBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TitleInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.widget.BannerPager;

public class DiscoveryAdapter extends BaseListRecyclerAdapter {

    /**
     * View type codes shared by getCustomItemViewType and onCreateCustomViewHolder; both methods
     * must use the same values.
     */
    private static final int HEAD_ITEM = 117;
    private static final int LIVE_ITEM = 118;
    private static final int TITLE_ITEM = 119;
    private static final int MENU_ITEM = 120;
    private static final int MORE_ITEM = 121;

    public DiscoveryAdapter(Context context, List list) {
        super(context, list);
        // Span per view type: banner, live, title and more rows take 4 spans and a menu item takes
        // 1, so in a four-column grid four menu items fill one row.
        mSpanMap.put(HEAD_ITEM, 4);
        mSpanMap.put(LIVE_ITEM, 4);
        mSpanMap.put(TITLE_ITEM, 4);
        mSpanMap.put(MORE_ITEM, 4);
        mSpanMap.put(MENU_ITEM, 1);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The List test runs first. Each class check passes when the item's class is the named
        // bean class or one of its supertypes.
        Object item = getItem(position);
        if (item instanceof List) {
            return HEAD_ITEM;
        } else if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            return LIVE_ITEM;
        } else if (item.getClass().isAssignableFrom(TitleInfoBean.class)) {
            return TITLE_ITEM;
        } else if (item.getClass().isAssignableFrom(MenuInfoBean.class)) {
            return MENU_ITEM;
        } else if (item.getClass().isAssignableFrom(MoreMenuBean.class)) {
            return MORE_ITEM;
        }
        // Items that match none of the checks get type 0, which no branch in
        // onCreateCustomViewHolder builds.
        return 0;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_ITEM) {
            return new HeadViewHolder(inflateItemView(R.layout.frg_discover_head_rv_item, null, false));
        } else if (viewType == TITLE_ITEM) {
            return new TitleViewHolder(inflateItemView(R.layout.frg_discover_title_rv_item, null, false));
        } else if (viewType == LIVE_ITEM) {
            return new LiveViewHolder(inflateItemView(R.layout.frg_discover_live_rv_item, null, false));
        } else if (viewType == MENU_ITEM) {
            return new MenuViewHolder(inflateItemView(R.layout.frg_discover_menu_rv_item, null, false));
        } else if (viewType == MORE_ITEM) {
            return new MoreViewHolder(inflateItemView(R.layout.frg_discover_more_rv_item, null, false));
        }
        return null;
    }

    class HeadViewHolder extends AbstractViewHolder {
        private BannerPager mPager;
        /**
         * The banner adapter is created once per holder with an empty list, and setData refills
         * that same adapter on every bind.
         */
        private DiscoveryBannerAdapter mAdapter;
        private LinearLayout ll_indicator;

        public HeadViewHolder(View view) {
            super(view);
            mPager = view.findViewById(R.id.bp_banner);
            // Sizes the banner to a 16:9 ratio.
            MyViewUtil.setViewRatio(view.getContext(), mPager, 16, 9);
            mAdapter = new DiscoveryBannerAdapter(new ArrayList<>(), mContext);
            mPager.setAdapter(mAdapter);
            ll_indicator = view.findViewById(R.id.ll_indicator);
        }

        @Override
        public void setData(int position) {
            List<NewsListBean> list = (List<NewsListBean>) getItem(position);
            // A null list leaves the holder's earlier banner content in place.
            if (list != null) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
                // Builds one indicator dot per banner item in ll_indicator (three banners give
                // three dots), then returns paging to the first banner.
                mPager.setOvalLayout(ll_indicator, list.size(), R.drawable.selector_banner_dot);
                mPager.setCurrentItem(0);
            }
        }
    }

    class LiveViewHolder extends AbstractViewHolder {
        private TextView tv_info;
        private TextView tv_more;
        private TextView tv_num;
        private ImageView iv_live_pic;
        private ImageView iv_live_state;

        public LiveViewHolder(View view) {
            super(view);
            tv_info = view.findViewById(R.id.tv_info);
            tv_more = view.findViewById(R.id.tv_more);
            tv_num = view.findViewById(R.id.tv_num);
            iv_live_pic = view.findViewById(R.id.iv_live_pic);
            iv_live_state = view.findViewById(R.id.iv_live_state);
        }

        @Override
        public void setData(int position) {
            NewsListBean bean = (NewsListBean) getItem(position);
            // Concatenating with "" gives setText a string; the int overload of setText would
            // instead look up a string resource with that id.
            tv_num.setText("" + bean.getReadNum());
            tv_info.setText(bean.getTitle());
            MyGlideUtils.loadIvCenterCrop(mContext, bean.getPicUrlByIndex(0), iv_live_pic);
            iv_live_state.setImageResource(bean.getLiveStateLogoResId());
            // The more link, the picture and the title all report this item's position.
            setClickListener(tv_more, position);
            setClickListener(iv_live_pic, position);
            setClickListener(tv_info, position);
        }
    }

    class TitleViewHolder extends AbstractViewHolder {
        private TextView tv_title;

        public TitleViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }

        @Override
        public void setData(int position) {
            TitleInfoBean bean = (TitleInfoBean) getItem(position);
            tv_title.setText(bean.getWebClassName());
        }
    }

    class MenuViewHolder extends AbstractViewHolder {
        private ImageView iv_logo;
        private TextView tv_name;

        public MenuViewHolder(View view) {
            super(view);
            iv_logo = view.findViewById(R.id.iv_logo);
            tv_name = view.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(int position) {
            MenuInfoBean bean = (MenuInfoBean) getItem(position);
            tv_name.setText(bean.getWbtName());
            MyGlideUtils.loadIv(mContext, bean.getWbtLogopicurl(), iv_logo);
            setClickListener(iv_logo, position);
        }
    }

    class MoreViewHolder extends AbstractViewHolder {

        private ImageView iv_more_menu;

        public MoreViewHolder(View view) {
            super(view);
            iv_more_menu = (ImageView) getView(R.id.iv_more_menu);
        }

        @Override
        public void setData(int position) {
            MoreMenuBean bean = (MoreMenuBean) getItem(position);
            // Shows the fold icon while the menu is expanded and the unfold icon while it is
            // collapsed; the bean holds the state itself.
            if (bean.isExpand()) {
                iv_more_menu.setImageResource(R.mipmap.frg_discover_fold);
            } else {
                iv_more_menu.setImageResource(R.mipmap.frg_discover_unfold);
            }
            setClickListener(iv_more_menu, position);
        }
    }
}
