/*
 * Shows a ranked list of news items in which each row has a rank badge and a title followed by its
 * read count. Titles get a read-trend arrow when the trend is "1" or "-1". While loading, the base
 * adapter shows a full-size placeholder image. Every row uses one view type, and each holder
 * builds its styled title again on each bind.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.widget.skin.SkinImageView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.DensityUtil;

public class HourAdapter extends BaseListRecyclerAdapter {

    public HourAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        // Placeholder used while the list is loading: a skinnable image that fills the parent in
        // both directions.
        SkinImageView imageView = new SkinImageView(mContext);
        imageView.setImageResource(R.mipmap.preload_homepage);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new AbstractViewHolder(imageView);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // All rows share type 0, so one holder layout, item_hour, serves every position.
        return 0;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return new PushViewHolder(inflateItemView(R.layout.item_hour, parent, false));
    }

    private class PushViewHolder extends AbstractViewHolder {

        private TextView tv_title;
        private TextView tv_rank;

        public PushViewHolder(View view) {
            super(view);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_rank = (TextView) getView(R.id.tv_rank);
        }

        @Override
        public void setData(int position) {
            // Reads the item straight from the shared list at the bound position.
            final NewsListBean pushBean = (NewsListBean) mList.get(position);
            // The title view and the whole row both open the item through NewsListUtil, the row
            // through the click listener set at the end of this method.
            NewsListUtil.setNewsJump(tv_title, pushBean);
            // The top three rows get a medal image, empty rank text and a 17sp title; each branch
            // sets all three so a recycled row drops the values it had before.
            if (position == 0) {
                tv_rank.setText("");
                tv_rank.setBackgroundResource(R.mipmap.hot_rank_first);
                tv_title.setTextSize(17f);
            }
            if (position == 1) {
                tv_rank.setText("");
                tv_rank.setBackgroundResource(R.mipmap.hot_rank_second);
                tv_title.setTextSize(17f);
            }
            if (position == 2) {
                tv_rank.setText("");
                tv_rank.setBackgroundResource(R.mipmap.hot_rank_third);
                tv_title.setTextSize(17f);
            }

            // From the fourth row on, the rank is a one-based number on a transparent background,
            // e.g. position 5 shows "6", with a 15sp title.
            if (position > 2) {
                tv_rank.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_rank.setText((position + 1) + "");
                tv_title.setTextSize(15f);
            }
            String content;
            // Titles that end in 。, ！ or 】 are followed directly by the read count; any other
            // title gets three spaces in front of the read count.
            if (pushBean.getTitle().endsWith("。") || pushBean.getTitle().endsWith("！") || pushBean.getTitle().endsWith("】")) {
                content = pushBean.getTitle() + pushBean.getReadNumStr();
            } else {
                content = pushBean.getTitle() + "   " + pushBean.getReadNumStr();
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);

            // When a read count exists, it is set in 12sp gray text so it stands apart from the
            // title.
            if (pushBean.getReadNumStr().length() > 0) {
                //设置字体大小
                if (pushBean.getTitle().endsWith("。") || pushBean.getTitle().endsWith("！") || pushBean.getTitle().endsWith("】")) {
                    ColorStateList gray = ColorStateList.valueOf(
                            mContext.getResources().getColor(R.color.t60222222));
                    // With no separator the count starts right at the end of the title, e.g. a
                    // 10-character title and a 4-character count give the range 10 to 14.
                    ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil.sp2px(mContext, 12), gray, null), pushBean.getTitle().length(), pushBean.getTitle().length() + pushBean.getReadNumStr().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                } else {
                    ColorStateList gray = ColorStateList.valueOf(
                            mContext.getResources().getColor(R.color.t60222222));
                    // With the three-space separator the count starts three characters later, e.g.
                    // 13 to 17 for the same title and count.
                    ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil.sp2px(mContext, 12), gray, null), pushBean.getTitle().length() + 3, pushBean.getTitle().length() + 3 + pushBean.getReadNumStr().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                }
                //设置字体颜色
                ColorStateList red = ColorStateList.valueOf(
                        mContext.getResources().getColor(R.color.t60222222));
                ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil.sp2px(mContext, 12), red, null), pushBean.getTitle().length(), pushBean.getTitle().length() + pushBean.getReadNumStr().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // A trend of "1" or "-1" swaps the last character of the content for an up or down
            // arrow image; any other trend value adds no arrow.
            if (TextUtils.equals(pushBean.getReadNumTrend(), "1")) {
                Drawable rightTable = mContext.getResources().getDrawable(
                        R.mipmap.shangsheng);
                // A top bound of 15 moves the arrow down against the baseline, while the width and
                // bottom come from the image's own size.
                rightTable.setBounds(0, 15, rightTable.getIntrinsicWidth(), rightTable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(rightTable, ImageSpan.ALIGN_BASELINE), content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.equals(pushBean.getReadNumTrend(), "-1")) {
                Drawable rightTable = mContext.getResources().getDrawable(
                        R.mipmap.xiajiang);
                rightTable.setBounds(0, 15, rightTable.getIntrinsicWidth(), rightTable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(rightTable, ImageSpan.ALIGN_BASELINE), content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Applies the gray 12sp style again from the end of the title over the length of the
            // read count.
            if (pushBean.getReadNumStr().length() > 0) {
                ColorStateList gray = ColorStateList.valueOf(
                        mContext.getResources().getColor(R.color.t60222222));
                ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil.sp2px(mContext, 12), gray, null), pushBean.getTitle().length(), pushBean.getTitle().length() + pushBean.getReadNumStr().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv_title.setText(ssb);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row opens the same target as the title.
                    NewsListUtil.setNewsJump(mContext, pushBean);
                }
            });
        }
    }
}
