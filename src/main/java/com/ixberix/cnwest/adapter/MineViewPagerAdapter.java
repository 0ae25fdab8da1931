/*
 * Shows a paged strip of news items, one page per NewsListBean, each built from the item_mine_page
 * layout with the item's first list picture and a news jump wired onto the page. instantiateItem
 * inflates, sizes, loads and attaches a page and returns the view itself as the page key.
 * isViewFromObject compares that key by identity and destroyItem removes it. setData swaps the
 * backing list and, through getItemPosition, forces existing pages to be rebuilt.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class MineViewPagerAdapter extends PagerAdapter {

    Context context;
    List<NewsListBean> list;
    LayoutInflater mInflater;



    public MineViewPagerAdapter(Context context, List<NewsListBean> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view as its key, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount is list.size(), so position is always below the size and key equals position;
        // for example, with 3 items, position 2 gives key 2.
        int key = position % (list.size());
        View inflate = mInflater.inflate(R.layout.item_mine_page, container, false);
        RelativeLayout rlMain = inflate.findViewById(R.id.rl_main);
        ImageView ivImage = inflate.findViewById(R.id.iv_image);
        // The same 16, 5 and 1 arguments go to both the image and its container, so the two are
        // sized alike.
        MyViewUtil.setViewRatio(mInflater.getContext(), ivImage, 16, 5, 1);
        MyViewUtil.setViewRatio(mInflater.getContext(), rlMain, 16, 5, 1);
        // getListPicUrl() must return a list with at least one entry, and its first element must
        // be a String, or this line throws.
        MyGlideUtils.loadIv(mInflater.getContext(), (String) list.get(key).getListPicUrl().get(0), ivImage);
        NewsListUtil.setNewsJumpWithSearchOrHome(inflate,list.get(key),"","");


        container.addView(inflate);

        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    /**
     * getItemPosition returns POSITION_NONE, so pages already created are rebuilt with the new
     * content.
     */
    public void setData(List<NewsListBean> list) {
        this.list = list;
        notifyDataSetChanged();
        LogUtil.d("notify");
    }
}
