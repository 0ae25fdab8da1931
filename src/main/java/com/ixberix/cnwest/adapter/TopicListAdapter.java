/*
 * BaseQuickAdapter that fills each topic row with its name wrapped in # marks, a text colour
 * chosen by night mode, and a trailing arrow shown or hidden by isShowMore.
 */
package com.ixberix.cnwest.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TopicListBean;

import java.util.List;

/**
 * 热线话题列表：每行一个话题名称。isShowMore 为 true(查看话题详情)时行尾显示箭头，
 * 为 false(选择话题后返回)时不显示。点击由页面的 OnItemClickListener 处理。
 */
public class TopicListAdapter extends BaseQuickAdapter<TopicListBean.ListBean, BaseViewHolder> {

    private boolean isShowMore;

    public TopicListAdapter(int layoutResId, List<TopicListBean.ListBean> data, boolean isShowMore) {
        super(layoutResId, data);
        this.isShowMore = isShowMore;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListBean.ListBean item) {
        // For example, a topic named "abc" is shown as "#abc#".
        helper.setText(R.id.tv_topic_title, "#" + item.getName() + "#");
        // The colour is set again on every bind, so rebound rows follow the current night mode.
        helper.setTextColor(R.id.tv_topic_title, ProjectApplication.isInNightMode()
                ? Color.parseColor("#e0e0e0") : Color.parseColor("#222222"));
        // In this BaseViewHolder, true keeps the arrow visible and false makes it gone.
        helper.setGone(R.id.iv_more, isShowMore);
    }
}
