/*
 * Renders two-option vote rows of type 117: the title, the participation count, each option's
 * title with its vote count and percentage, and two bars sharing one row by layout weight. The two
 * percentages are parsed from their text, the second bar gets a fixed weight, and a ValueAnimator
 * grows the first bar's weight from near zero to the options' ratio over three seconds. The
 * per-option figures and the count show only when the vote-data switch equals 1. A tap anywhere on
 * the row uses the item's own jump.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.github.mmin18.widget.RealtimeBlurView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;

/**
 * 对应 listType:117
 * 只有两个选项
 */

public class TwoItemVoteDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private String mHome;
    private String mKeyWord;
    private boolean showFrom = false;


    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }


    public TwoItemVoteDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }


    public void setHome(String home) {
        mHome = home;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // The cast happens only after the class check passes, and only list type 117 is claimed.
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType() == 117;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_vote_two_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean item = (NewsListBean) items.get(position);

        final BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        bigPicViewHolder.tv_title.setText(item.getTitle().trim());

        bigPicViewHolder.iv_more.setVisibility(View.GONE);
        bigPicViewHolder.tv_num.setText("已参与：" + item.getVoteViews());

        // When the switch is off, the option texts are removed from layout, but the count is only
        // made invisible, so it still takes its space.
        if (item.getVoteViewDataSwitch() == 1) {
            bigPicViewHolder.tv_item_1.setVisibility(View.VISIBLE);
            bigPicViewHolder.tv_item_2.setVisibility(View.VISIBLE);
            bigPicViewHolder.tv_num.setVisibility(View.VISIBLE);
        } else {
            bigPicViewHolder.tv_item_1.setVisibility(View.GONE);
            bigPicViewHolder.tv_item_2.setVisibility(View.GONE);
            bigPicViewHolder.tv_num.setVisibility(View.INVISIBLE);
        }

        // The row needs at least two nested entries, and only the first two are read.
        NewsListBean bean1 = item.getmNewsList().get(0);
        NewsListBean bean2 = item.getmNewsList().get(1);

        // The second bar has weight 1 (0 when only it has a zero share), so the first bar's weight
        // sets the split.
        bigPicViewHolder.iv_2.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtil.dip2px(26), 1));

        // Each percentage is read as the text before its last '%', so "60%" gives 60.0. Text with
        // no '%' makes substring(0, -1) throw.
        float a1 = Float.parseFloat(bean1.getVotePercent().substring(0, bean1.getVotePercent().lastIndexOf("%")));
        float a2 = Float.parseFloat(bean2.getVotePercent().substring(0, bean2.getVotePercent().lastIndexOf("%")));
        // If the second share is zero while the first is positive, the second bar's weight drops
        // to 0 and the first bar ends up filling the row. If both shares are zero, the weights end
        // at 1 and 1, which gives equal halves.
        if (a2 == 0 && a1 > 0) {
            bigPicViewHolder.iv_2.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtil.dip2px(26), 0));
        }

        bigPicViewHolder.tv_1.setText(bean1.getTitle());
        bigPicViewHolder.tv_2.setText(bean2.getTitle());

        bigPicViewHolder.tv_item_1.setText(bean1.getVoteSum() + "票 " + bean1.getVotePercent());
        bigPicViewHolder.tv_item_2.setText(bean2.getVoteSum() + "票 " + bean2.getVotePercent());

        LogUtil.d("a1 = " + a1 + "----a2= " + a2);

        // 第一项的宽度权重按两项比例动画增长，第二项权重为1（第二项占比为0时为0）
        final ValueAnimator animator = ValueAnimator.ofFloat(1, a2 == 0 ? 100 : a1 / a2 * 100).setDuration(3000);
        ValueAnimator alpha = ValueAnimator.ofInt(1, 1).setDuration(3000);

        // The animated value runs from 1 to a1 / a2 * 100 (100 when a2 is zero) over 3000 ms and is
        // divided by 100 to get the weight. With 60% and 40%, the end weight is 1.5 against 1, so the
        // first bar takes 60% of the row.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                LogUtil.d("value = " + valueAnimator.getAnimatedValue());
                // Fresh layout params are set on each frame. The start value 1 gives a weight of
                // 0.01, so the first bar begins nearly empty. With a1 of 0 and a2 positive, the
                // weight ends at 0.
                bigPicViewHolder.iv_1.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtil.dip2px(26), ((float) valueAnimator.getAnimatedValue()) / 100));
                bigPicViewHolder.iv_1.requestLayout();
            }
        });
        animator.start();

        // The item's jump and the lose listener are both set on the whole item view.
        NewsListUtil.setNewsJump(bigPicViewHolder.itemView, item);
        NewsListUtil.setLoseListener(bigPicViewHolder.itemView, item, position, mListener);
    }


    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }

    /**
     * The fields initialise after super(itemView), so getView finds the views in the inflated
     * item.
     */
    static class BigPicViewHolder extends AbstractViewHolder {
        public BigPicViewHolder(View itemView) {
            super(itemView);
        }

        public TextView tv_title = (TextView) this.getView(R.id.tv_title);
        public ImageView iv_bg = (ImageView) this.getView(R.id.iv_bg);

        /**
         * iv_1 and iv_2 are TextViews used as the two weighted bars in one horizontal
         * LinearLayout.
         */
        public TextView iv_1 = (TextView) this.getView(R.id.iv_1);
        public TextView iv_2 = (TextView) this.getView(R.id.iv_2);
        public TextView tv_1 = (TextView) this.getView(R.id.tv_1);
        public TextView tv_2 = (TextView) this.getView(R.id.tv_2);
        public TextView tv_item_1 = (TextView) this.getView(R.id.tv_item_1);
        public TextView tv_item_2 = (TextView) this.getView(R.id.tv_item_2);


        public TextView tv_num = (TextView) this.getView(R.id.tv_num);

        /**
         * This blur view is hidden on every bind.
         */
        public RealtimeBlurView iv_more = (RealtimeBlurView) this.getView(R.id.iv_more);

        public TextView tv_select = (TextView) this.getView(R.id.tv_select);

    }


}
