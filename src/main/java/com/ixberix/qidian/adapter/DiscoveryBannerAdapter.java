/*
 * Supplies banner pages for NewsListBean items as ImageViews built on demand. Each page loads its
 * item's first picture and, when tapped, posts a ClickDiscoveryBannerEvent carrying the bean
 * through the default EventBus. With two or more items, the page count is made huge and positions
 * wrap onto the list, so the pager can keep scrolling past the last item.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.ClickDiscoveryBannerEvent;

import java.util.List;

import net.obvitra.common.adapter.BaseVPAdapter;
import net.obvitra.common.util.MyGlideUtils;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryBannerAdapter extends BaseVPAdapter {

    private ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    public DiscoveryBannerAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        if (mList.size() == 1) {
            return 1;
        } else {
            // A single banner gets exactly one page, so it never repeats itself.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        container.addView(iv, params);
        // Wraps the pager position onto the list; with 3 items, position 7 gives index 1.
        int index = position % mList.size();
        if (index < mList.size()) {
            NewsListBean bean = (NewsListBean) mList.get(index);
            if (bean != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickDiscoveryBannerEvent event = new ClickDiscoveryBannerEvent();
                        event.obj = bean;
                        EventBus.getDefault().post(event);
                    }
                });
                // Shows the first entry of the item's picture list, cropped to fill the page.
                MyGlideUtils.loadIvCenterCrop(mContext, (String) bean.getListPicUrl().get(0), iv);
            }
        }
        return iv;
    }
}
