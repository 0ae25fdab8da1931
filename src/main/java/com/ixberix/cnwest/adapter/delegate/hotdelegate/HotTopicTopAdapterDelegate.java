/*
 * Renders the hot-topic header of a news list: a NewsHotLineBean item becomes a grid of up to ten
 * topic chips, laid out as five rows of two, plus a central entry that opens the full topic list.
 * isForViewType claims the item and onCreateViewHolder inflates the grid into a BigPicViewHolder.
 * The holder gathers its numbered views into index-aligned arrays. onBindViewHolder then fills
 * those arrays from the bean's topic list, so slot i, its label, its badge icon and its tap target
 * all belong to topic i.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.HotTopicBean;
import com.ixberix.cnwest.bean.NewsHotLineBean;
import com.ixberix.cnwest.module.hotline.details.TopicDetailsActivity;
import com.ixberix.cnwest.module.hotline.issue.TopicListActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;

/**
 * 热点话题头部
 */
public class HotTopicTopAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private String mKeyWord;

    public HotTopicTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    /**
     * Claims a position when the item's runtime class is NewsHotLineBean or one of its supertypes,
     * and no field of the bean is checked. The item must not be null, because getClass is called
     * on it.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        LogUtil.d("HotTopicTop" + item.getClass());
        if (item.getClass().isAssignableFrom(NewsHotLineBean.class)) {
            NewsHotLineBean bean = (NewsHotLineBean) item;
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false keeps the parent's layout params on the row
        // and leaves attaching the view to RecyclerView.
        View view = mInflater.inflate(R.layout.item_hotline_hottopic, parent, false);
        return new BigPicViewHolder(view);
    }

    /**
     * Binds up to ten hot topics into the holder's fixed slots. All slots are hidden first, then
     * those holding bound topics are switched to visible. Rows are only switched to visible here.
     */
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The adapter only routes positions accepted by isForViewType here, so the cast relies on
        // that check.
        NewsHotLineBean bean = (NewsHotLineBean) items.get(position);
        BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        List<HotTopicBean> m = bean.getHotpot();
        // The holder has exactly ten slots, so more topics would run past the end of its arrays.
        // subList keeps the first ten as a view of the bean's list, and the click listeners below
        // read from that view.
        if (m != null && m.size() > 10) {
            m = m.subList(0, 10);
        }
        final List<HotTopicBean> hotpot = m;
        // The central entry is rebound on every bind and opens the topic list activity without
        // extras.
        bigPicViewHolder.ll_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(bigPicViewHolder.itemView.getContext(), TopicListActivity.class);
                IntentUtil.startIntent(bigPicViewHolder.itemView.getContext(), intent);
            }
        });
        LogUtil.d("width = " + ProjectApplication.getInstance().getWidth());
        // Holders are recycled, so every slot is reset to GONE before binding. Otherwise a holder
        // that last showed ten topics would keep stale chips when it shows three.
        for (LinearLayout slot : bigPicViewHolder.linearLayouts) {
            slot.setVisibility(View.GONE);
        }
        // A null topic list leaves all ten slots hidden, which is an empty grid with only the
        // central entry.
        if (hotpot == null) {
            return;
        }
        for (int i = 0; i < hotpot.size(); i++) {
            // A null entry leaves its slot hidden but still counts toward the index used for
            // row visibility below.
            if (hotpot.get(i) != null) {
                bigPicViewHolder.linearLayouts[i].setVisibility(View.VISIBLE);
                // The background is chosen on each bind from the current night-mode flag, so a
                // recycled slot picks up a mode change without being recreated.
                if (ProjectApplication.isInNightMode()) {
                    bigPicViewHolder.linearLayouts[i].setBackgroundResource(R.drawable.shape_hot_topic_bg_dark);
                } else {
                    bigPicViewHolder.linearLayouts[i].setBackgroundResource(R.drawable.shape_hot_topic_bg);
                }
                bigPicViewHolder.textViews[i].setText(hotpot.get(i).getName());
                // The label is capped at half the screen width minus 71 dp, which leaves room for
                // a chip's badge and padding in a two-column row. For example, if the width is
                // 1080 and dip2px(71) returns 213, the cap is 540 − 213 = 327 px. A width of 0
                // skips the call and leaves the text view's current max width in place.
                int width = ProjectApplication.getInstance().getWidth();
                if(width!=0){
                    bigPicViewHolder.textViews[i].setMaxWidth(width/2-DensityUtil.dip2px(71));
                }
                // The icon is chosen by itype: 1, 2 and 3 each pick their own mipmap, and any
                // other value sets nothing on the image view.
                if (hotpot.get(i).getItype() == 1) {
                    bigPicViewHolder.imageViews[i].setBackgroundResource(R.mipmap.iv_hot_recommend_jian);
                }
                if (hotpot.get(i).getItype() == 2) {
                    bigPicViewHolder.imageViews[i].setBackgroundResource(R.mipmap.iv_hot_recommend_icon_re);
                }
                if (hotpot.get(i).getItype() == 3) {
                    bigPicViewHolder.imageViews[i].setBackgroundResource(R.mipmap.iv_hot_recommend_icon_new);
                }
                // The listener needs a final copy of the loop index. At tap time it reads topic
                // index from the same truncated list to send its id as "keyId" and its name as
                // "title".
                final int index = i;
                bigPicViewHolder.linearLayouts[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(bigPicViewHolder.itemView.getContext(), TopicDetailsActivity.class);
                        intent.putExtra("keyId", hotpot.get(index).getId());
                        intent.putExtra("title", hotpot.get(index).getName());
                        IntentUtil.startIntent(bigPicViewHolder.itemView.getContext(), intent);
                    }
                });
                // Row k of topicLayouts holds the topics at 2k and 2k+1 and becomes visible once
                // the topic at index 2k is bound. For example, five topics show rows 0 to 2.
                if (i >= 0) {
                    bigPicViewHolder.topicLayouts[0].setVisibility(View.VISIBLE);
                }
                if (i >= 2) {
                    bigPicViewHolder.topicLayouts[1].setVisibility(View.VISIBLE);
                }
                if (i >= 4) {
                    bigPicViewHolder.topicLayouts[2].setVisibility(View.VISIBLE);
                }
                if (i >= 6) {
                    bigPicViewHolder.topicLayouts[3].setVisibility(View.VISIBLE);
                }
                if (i >= 8) {
                    bigPicViewHolder.topicLayouts[4].setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private boolean showFrom = false;

    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }

    /**
     * Caches the grid's views once per holder. The numbered fields are also copied into arrays so
     * that onBindViewHolder can address slot i by index.
     */
    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_9, tv_10, tv_more;
        /**
         * textViews, imageViews and linearLayouts are aligned: entry i of each holds the views
         * with suffix i+1, which together form one topic chip.
         */
        public TextView[] textViews = new TextView[10];
        public ImageView iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, iv_8, iv_9, iv_10;
        public ImageView[] imageViews = new ImageView[10];
        public LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7, ll_8, ll_9, ll_10;
        public LinearLayout[] linearLayouts = new LinearLayout[10];
        public LinearLayout ll_topic_1, ll_topic_2, ll_topic_3, ll_topic_4, ll_topic_5;
        /**
         * Entry k holds the row for chips 2k and 2k+1. For example, topicLayouts[1] is the row for
         * linearLayouts[2] and [3].
         */
        public LinearLayout[] topicLayouts = new LinearLayout[5];
        public LinearLayout ll_center;

        public BigPicViewHolder(View itemView) {
            super(itemView);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_4 = itemView.findViewById(R.id.tv_4);
            tv_5 = itemView.findViewById(R.id.tv_5);
            tv_6 = itemView.findViewById(R.id.tv_6);
            tv_7 = itemView.findViewById(R.id.tv_7);
            tv_8 = itemView.findViewById(R.id.tv_8);
            tv_9 = itemView.findViewById(R.id.tv_9);
            tv_10 = itemView.findViewById(R.id.tv_10);
            tv_more = itemView.findViewById(R.id.tv_more);
            ll_center = itemView.findViewById(R.id.ll_center);
            textViews[0] = tv_1;
            textViews[1] = tv_2;
            textViews[2] = tv_3;
            textViews[3] = tv_4;
            textViews[4] = tv_5;
            textViews[5] = tv_6;
            textViews[6] = tv_7;
            textViews[7] = tv_8;
            textViews[8] = tv_9;
            textViews[9] = tv_10;
            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            iv_3 = itemView.findViewById(R.id.iv_3);
            iv_4 = itemView.findViewById(R.id.iv_4);
            iv_5 = itemView.findViewById(R.id.iv_5);
            iv_6 = itemView.findViewById(R.id.iv_6);
            iv_7 = itemView.findViewById(R.id.iv_7);
            iv_8 = itemView.findViewById(R.id.iv_8);
            iv_9 = itemView.findViewById(R.id.iv_9);
            iv_10 = itemView.findViewById(R.id.iv_10);
            imageViews[0] = iv_1;
            imageViews[1] = iv_2;
            imageViews[2] = iv_3;
            imageViews[3] = iv_4;
            imageViews[4] = iv_5;
            imageViews[5] = iv_6;
            imageViews[6] = iv_7;
            imageViews[7] = iv_8;
            imageViews[8] = iv_9;
            imageViews[9] = iv_10;
            ll_1 = itemView.findViewById(R.id.ll_1);
            ll_2 = itemView.findViewById(R.id.ll_2);
            ll_3 = itemView.findViewById(R.id.ll_3);
            ll_4 = itemView.findViewById(R.id.ll_4);
            ll_5 = itemView.findViewById(R.id.ll_5);
            ll_6 = itemView.findViewById(R.id.ll_6);
            ll_7 = itemView.findViewById(R.id.ll_7);
            ll_8 = itemView.findViewById(R.id.ll_8);
            ll_9 = itemView.findViewById(R.id.ll_9);
            ll_10 = itemView.findViewById(R.id.ll_10);
            linearLayouts[0] = ll_1;
            linearLayouts[1] = ll_2;
            linearLayouts[2] = ll_3;
            linearLayouts[3] = ll_4;
            linearLayouts[4] = ll_5;
            linearLayouts[5] = ll_6;
            linearLayouts[6] = ll_7;
            linearLayouts[7] = ll_8;
            linearLayouts[8] = ll_9;
            linearLayouts[9] = ll_10;
            ll_topic_1 = itemView.findViewById(R.id.ll_topic_1);
            ll_topic_2 = itemView.findViewById(R.id.ll_topic_2);
            ll_topic_3 = itemView.findViewById(R.id.ll_topic_3);
            ll_topic_4 = itemView.findViewById(R.id.ll_topic_4);
            ll_topic_5 = itemView.findViewById(R.id.ll_topic_5);
            topicLayouts[0] = ll_topic_1;
            topicLayouts[1] = ll_topic_2;
            topicLayouts[2] = ll_topic_3;
            topicLayouts[3] = ll_topic_4;
            topicLayouts[4] = ll_topic_5;


        }


    }

}
