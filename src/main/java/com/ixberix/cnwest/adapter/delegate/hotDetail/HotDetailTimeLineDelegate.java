/*
 * Renders one timeline entry of a hot-topic detail list inside a delegate-based RecyclerView
 * adapter. The adapter asks isForViewType whether an item is a timeline bean and inflates the
 * timeline row through onCreateViewHolder. onBindViewHolder then copies the bean's content and
 * message into the row and picks a status icon and connector line. When an organisation is
 * attached, it appends that organisation's name as a tappable link that opens the department
 * details screen. All bind state lives in the holder's cached views, so a recycled holder keeps
 * whatever an earlier bind set unless this bind overwrites it.
 */
package com.ixberix.cnwest.adapter.delegate.hotDetail;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailTimeLineBean;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

/**
 * 热点详情
 * 处理时间线
 */

public class HotDetailTimeLineDelegate extends AdapterDelegate<List> {

    public static final String TAG = "HotDetailTitleDelegate";
    public NewsDetailNewFragment newsDetailNewFragment;
    public NewsDetailBean newsDetailBean;
    private OnCustomClickListener onCustomClickListener;

    /**
     * @param layoutInflater 布局填充器
     */
    public HotDetailTimeLineDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }


    /**
     * 对应的类型是否一致
     *
     * @param items    此类型适配器所持有的列表数据
     * @param position 要检查的位置
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Matches only when the item's runtime class is the timeline bean class itself or one of
        // its supertypes. A subclass instance of the bean is rejected, and a null slot is never
        // claimed.
        return item != null && item.getClass().isAssignableFrom(NewsHotDetailTimeLineBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the timeline row without attaching it to the parent, because RecyclerView
        // attaches item views itself.
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_hotdetail_timeline, parent, false));
    }


    /**
     * 绑定数据
     *
     * @param items    此类型适配器所持有的列表数据
     * @param position 绑定的item位置
     * @param holder   items数据所代表的实际对象
     */
    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder dataHolder = (NewsDetailTitleHolder) holder;
        // The cast relies on isForViewType having accepted this position, so the item here is a
        // timeline bean.
        final NewsHotDetailTimeLineBean model = (NewsHotDetailTimeLineBean) items.get(position);

        dataHolder.tv_text.setText(model.getContent());
        // The background is reapplied on every bind so that a recycled row follows the current
        // night-mode setting.
        if (ProjectApplication.isInNightMode()) {
            dataHolder.tv_text.setBackgroundResource(R.drawable.shape_round_tf8f8f8_dark);
        } else {
            dataHolder.tv_text.setBackgroundResource(R.drawable.shape_round_tf8f8f8);
        }

        dataHolder.tv_state.setText(model.getMsg());

        //1 已受理；2 已转达
        if (model.getStatus() == 1) {
            if (model.isShowColor()) {
                dataHolder.iv_icon.setBackgroundResource(R.mipmap.iv_yishouli_r);
            } else {
                dataHolder.iv_icon.setBackgroundResource(R.mipmap.iv_shouli);
            }

            dataHolder.iv_line.setVisibility(View.GONE);
        }

        if (model.getStatus() == 2) {
            if (model.isShowColor()) {
                dataHolder.iv_icon.setBackgroundResource(R.mipmap.iv_yizhuanda_r);
            } else {
                dataHolder.iv_icon.setBackgroundResource(R.mipmap.iv_zhuanda);
            }

            dataHolder.iv_line.setVisibility(View.VISIBLE);
        }

        if (model.getStatus() == 3) {
            dataHolder.iv_icon.setBackgroundResource(R.mipmap.iv_hot_detail_timeline);

            dataHolder.iv_line.setVisibility(View.VISIBLE);
        }

        // With at least one organisation, the plain text set above is replaced by the content
        // followed by the first organisation's name, and only the name is clickable. For example,
        // content "abc" and name "Dept" give span bounds 3 to 7, which cover exactly "Dept".
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        if (model.getOrg() != null && model.getOrg().size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text = model.getContent();
            String text2 = model.getOrg().get(0).getName();
            builder.append(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Reads the first organisation's id at click time and passes it as the orgId
                    // extra. The department details screen is started from the inflater's context.
                    IntentUtil.startIntent(mInflater.getContext(),new Intent(mInflater.getContext(), DepartmentDetailsActivity.class).putExtra("orgId",model.getOrg().get(0).getId()));
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in a fixed blue without an underline, replacing the default
                    // link styling.
                    ds.setColor(Color.parseColor("#3B89FF"));
                    ds.setUnderlineText(false);
                }
            };
            builder.append(text2);
            builder.setSpan(clickableSpan, text.length(), text.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it
            // the organisation name would not respond to taps.
            dataHolder.tv_text.setMovementMethod(LinkMovementMethod.getInstance());
            dataHolder.tv_text.setText(builder);
        }
    }


    /**
     * Caches the row's two text views and two image views, each looked up once when the holder is
     * created.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_text, tv_state;
        ImageView iv_icon, iv_line;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

    }

}
