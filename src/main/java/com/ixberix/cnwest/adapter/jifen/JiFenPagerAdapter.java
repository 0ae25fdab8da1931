/*
 * Feeds a looping banner ViewPager from JiFenMainListBean.BannerData items held by the base class
 * as mList. With two or more banners, getCount reports a large fixed count, and instantiateItem
 * folds each page position back onto the list with a modulo, so swiping appears endless. Each page
 * is a new ImageView loaded through MyGlideUtils, and destroyItem clears that load when the pager
 * drops the page. A tap routes either to a web page or to a goods detail page.
 */
package com.ixberix.cnwest.adapter.jifen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberix.cnwest.WebActivity;
import com.ixberix.cnwest.bean.JiFenMainListBean;
import com.ixberix.cnwest.module.mine.jifen.detail.JiFenDetailActivity;

import java.util.LinkedList;
import java.util.List;

import net.obvitra.common.adapter.BaseVPAdapter;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;

/**
 * <b>功能描述：</b>轮播适配器<br>
 */
public class JiFenPagerAdapter extends BaseVPAdapter {
    private LinkedList<View> mViewCache = null;


    public JiFenPagerAdapter(List list) {
        super(list);
    }
    public JiFenPagerAdapter(List list, Context context) {
        super(list,context);
    }

    
    /**
     * Zero banners and one banner give their exact counts, so nothing loops. Two or more report
     * 10000 pages, and all of them map back onto the list.
     */
    @Override
    public int getCount() {
        // 如果list为null或条目为零，则返回零
        if (mList == null || mList.size() == 0) {
            return 0;
        } else if (mList.size() == 1) {
            // 如果list条目为1，则不开放循环
            return 1;
        } else
            return 10000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(mContext);

        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 banners, page 7 shows banner 7 % 3 = 1.
        String type = ((JiFenMainListBean.BannerData) mList.get(position%mList.size())).getBannerImg();

        MyGlideUtils.loadIvRoundRectBitmap(mContext,type,iv,15);
        container.addView(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The banner is looked up again at tap time with the same modulo, so the click
                // reads the list as it is at that moment.
                JiFenMainListBean.BannerData bannerData = ((JiFenMainListBean.BannerData) mList.get(position%mList.size()));
                // Show type 4 opens WebActivity with the banner's external URL. Any other type
                // opens the goods detail page for goodsId.
                if (bannerData.getNewsShowType()==4){
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "陕西头条");
                    intent.putExtra("url", bannerData.getNewsOuturl());
                    IntentUtil.startIntent(mContext, intent);

                }else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, JiFenDetailActivity.class);
                    intent.putExtra("id",bannerData.getGoodsId());
                    IntentUtil.startIntent(mContext,intent);
                }

            }
        });





        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clears the image request tied to the removed ImageView after the base class has handled
        // the removal.
        MyGlideUtils.clear(mContext, ((View) object));

    }

    /**
     * Returning POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, instead
     * of keeping existing pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
