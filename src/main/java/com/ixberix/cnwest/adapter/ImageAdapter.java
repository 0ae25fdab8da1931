/*
 * Builds one page per image URL in BaseVPAdapter's mList. instantiateItem creates a centre-cropped
 * ImageView that fills the page and loads the URL through MyGlideUtils with a placeholder. A tap
 * posts a PicSearchEvent carrying that URL on the default EventBus, so the adapter does not need
 * to know the screen that handles it.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.PicSearchEvent;

import java.util.List;

import net.obvitra.common.adapter.BaseVPAdapter;
import net.obvitra.common.util.MyGlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分商品详情的图片轮播：每张图一页，点击时发出 PicSearchEvent，由详情页在大图中打开。
 */
public class ImageAdapter extends BaseVPAdapter {

    public ImageAdapter(List<String> list, Context context) {
        super(list, context);
    }

    public List<String> getData() {
        // Returns the base class's list, not a copy.
        return mList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Declared final so the click listener can capture the URL.
        final String url = (String) mList.get(position);
        MyGlideUtils.loadIv(container.getContext(), url, R.mipmap.bg_preloadbig, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is delivered to any subscriber registered on the default EventBus.
                EventBus.getDefault().post(new PicSearchEvent(url));
            }
        });
        // A PagerAdapter must add the page view itself; the returned view is the key object that
        // the pager later hands back for this position.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
