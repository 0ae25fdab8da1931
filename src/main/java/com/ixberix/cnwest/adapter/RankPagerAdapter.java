/*
 * Feeds a ViewPager with one page per news item plus one trailing hint page. instantiateItem
 * inflates a news page for positions inside the list and the hint layout for the extra last
 * position, adds the view to the container and returns it as its own key, which isViewFromObject
 * compares by identity. setData swaps the list, and because getItemPosition returns POSITION_NONE,
 * the pager recreates its pages instead of keeping the old ones.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class RankPagerAdapter extends PagerAdapter {
    List<NewsListBean> list;
    LayoutInflater mInflater;


    public RankPagerAdapter(List<NewsListBean> list, Context context) {
        this.list = list;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * 获得pager的长度
     */
    @Override
    public int getCount() {
        // The extra page is the hint, so an empty list still yields one page.
        return list.size() + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position < list.size()) {
            view = mInflater.inflate(R.layout.item_newslist_page, container, false);
            TextView tvState = view.findViewById(R.id.tv_state);
            RelativeLayout rlMain = view.findViewById(R.id.rl_main);
            ImageView ivImage = view.findViewById(R.id.iv_image);
            TextView tvTitle = view.findViewById(R.id.tv_title);

            MyViewUtil.setViewRatio(mInflater.getContext(), ivImage, 16, 16, 9);
            MyViewUtil.setViewRatio(mInflater.getContext(), rlMain, 16, 16, 9);


            // Each news item must have at least one picture URL; only the first one is loaded into
            // the image.
            MyGlideUtils.loadIv(mInflater.getContext(), (String) list.get(position).getListPicUrl().get(0), ivImage);
            NewsListUtil.setNewsJump(view, list.get(position));
            NewsListUtil.setNewsTopMark(view, list.get(position).getMark());
            // List type 11 shows the state label, and any other type hides it.
            if (list.get(position).getListType() == 11) {
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }

            tvTitle.setText(list.get(position).getTitle());

            container.addView(view);
        } else {
            LogUtil.d("show hint");
            view = mInflater.inflate(R.layout.item_newslist_hint, container, false);
            // The hint page's arrow and text views are stored in the public fields below so
            // outside code can reach them. They point at the most recently instantiated hint page.
            iv_arrow = view.findViewById(R.id.arrowImage);
            tv_slideText = view.findViewById(R.id.slideText);
            container.addView(view);

        }

        return view;
    }


    /**
     * 销毁pager
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    /**
     * pager是否等于对应的obj
     */
    @Override
    public boolean isViewFromObject(View argView, Object obj) {
        return argView == obj;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setData(List<NewsListBean> list) {
        this.list = list;
        notifyDataSetChanged();
        LogUtil.d("notify");
    }

    public ImageView iv_arrow;
    public TextView tv_slideText;
}
