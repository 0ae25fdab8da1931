/*
 * Subscription article detail page that reuses NewsSubDetailNewFragment. When it has no arguments,
 * it takes them from the host activity's intent before attaching.
 */
package com.ixberix.cnwest.module.home.news.detail;

import android.app.Activity;
import android.content.Context;

import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;

/**
 * 陕西号（订阅号）稿件详情页，内容同 NewsSubDetailNewFragment。
 * 详情页创建它时不传参数，附着到页面时从页面的 intent 取参数（postcard、统计标识等）。
 */
public class NewsSubDetailFragment extends NewsSubDetailNewFragment {

    /**
     * 订阅号稿件页不带大图查看，始终为空，页面按空处理返回键
     */
    private ImageWatcher imageWatcher;

    public NewsSubDetailFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        // Arguments already set are kept. The intent extras are copied only when there are none,
        // and before super.onAttach so the parent class already sees them.
        if (getArguments() == null && context instanceof Activity
                && ((Activity) context).getIntent().getExtras() != null) {
            setArguments(((Activity) context).getIntent().getExtras());
        }
        super.onAttach(context);
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }
}
