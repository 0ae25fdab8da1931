package com.ixberix.qidian.widget.video;

import android.text.TextUtils;
import android.view.View;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.widget.video.ItemMediaController;

/**
 * 直播列表顶部视频的控制条：在列表项控制条的基础上记住当前播放的条目，
 * 标题为空时用条目标题补上。
 */
public class OnLineItemMediaController extends ItemMediaController {

    private NewsListBean mNewsListBean;

    public OnLineItemMediaController(View rootView) {
        super(rootView);
    }

    public void setNewsListBean(NewsListBean newsListBean) {
        this.mNewsListBean = newsListBean;
    }

    @Override
    public void setTv_title(String title) {
        if (TextUtils.isEmpty(title) && mNewsListBean != null) {
            title = mNewsListBean.getTitle();
        }
        super.setTv_title(title);
    }
}
