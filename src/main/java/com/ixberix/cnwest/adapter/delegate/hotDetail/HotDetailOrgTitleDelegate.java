/*
 * Binds the header row of a hotline detail page for a department item: title, name, a
 * time-plus-summary line, an avatar, a follow button and a bottom badge. The host adapter picks
 * this delegate when isForViewType finds a NewsHotDetailDepartmentBean, then fills the row through
 * onBindViewHolder. Taps on the follow button go to the listener set by setListener or
 * setOnCustomClickListener. Both setters write the same field, so the later call wins. Taps
 * elsewhere on the row open the department screen.
 */
package com.ixberix.cnwest.adapter.delegate.hotDetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailDepartmentBean;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;

public class HotDetailOrgTitleDelegate extends AdapterDelegate<List> {
    public static final String TAG = "HotDetailTitleDelegate";

    public NewsDetailBean newsDetailBean;

    public NewsDetailNewFragment newsDetailNewFragment;

    private OnCustomClickListener onCustomClickListener;

    public HotDetailOrgTitleDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object item = list.get(position);
        // Null items are never matched by this delegate, because the null test runs before the
        // class check.
        if (item != null && item.getClass().isAssignableFrom(NewsHotDetailDepartmentBean.class))
            return true;
        return false;
    }

    public void setListener(OnCustomClickListener listener) {
        this.onCustomClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_hotdetail_org_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder h = (NewsDetailTitleHolder) holder;
        NewsHotDetailDepartmentBean newsHotDetailDepartmentBean = (NewsHotDetailDepartmentBean) items.get(position);
        h.tv_title.setText(newsHotDetailDepartmentBean.getTitle());
        h.tv_name.setText(newsHotDetailDepartmentBean.getName());
        // Joins the two fields with one space; e.g. a time "10:30" and a summary "Replied" give
        // "10:30 Replied".
        h.tv_info.setText(newsHotDetailDepartmentBean.getShowTime() + " " + newsHotDetailDepartmentBean.getSummary());
        // After each bind exactly one of the text icon and the image icon is visible, since both
        // branches set both views.
        if (TextUtils.isEmpty(newsHotDetailDepartmentBean.getAvatar())) {
            h.tv_icon.setVisibility(View.VISIBLE);
            h.iv_icon.setVisibility(View.GONE);
            //空置显示第一个字
            String name = newsHotDetailDepartmentBean.getName();
            char fName = name.charAt(0);
            h.tv_icon.setText(String.valueOf(fName));
        } else {
            h.tv_icon.setVisibility(View.GONE);
            h.iv_icon.setVisibility(View.VISIBLE);
            // The avatar is loaded as a circle, with the preload head image as placeholder.
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(),newsHotDetailDepartmentBean.getAvatar(),h.iv_icon,R.mipmap.bg_preload_head);
        }
        // A subscribe value of 1 selects the button and shows 已关注 (followed); any other value
        // shows 关注 (follow).
        if (newsHotDetailDepartmentBean.getSubscribe() == 1) {
            h.tv_subscribe.setSelected(true);
            h.tv_subscribe.setText("已关注");
        } else {
            h.tv_subscribe.setSelected(false);
            h.tv_subscribe.setText("关注");
        }
        // An orgState of 0 hides the follow button, and the row click below checks the same value,
        // so such departments can be neither followed nor opened from here.
        if (newsHotDetailDepartmentBean.getOrgState() == 0) {
            h.tv_subscribe.setVisibility(View.GONE);
        } else {
            h.tv_subscribe.setVisibility(View.VISIBLE);
        }
        // The bottom image shows only when orgV is 1.
        if (newsHotDetailDepartmentBean.getOrgV() == 1) {
            h.iv_bottom.setVisibility(View.VISIBLE);
        } else {
            h.iv_bottom.setVisibility(View.GONE);
        }
        h.tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the clicked view and the bound position; it is called without
                // a check, so it must be set before a tap.
                onCustomClickListener.onCustomerListener(v, position);
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsHotDetailDepartmentBean.getOrgState() != 0) {
                    // The department id goes out as the "orgId" extra.
                    Intent i = new Intent(mInflater.getContext(), DepartmentDetailsActivity.class).putExtra("orgId", newsHotDetailDepartmentBean.getId());
                    IntentUtil.startIntent(mInflater.getContext(), i);
                }
            }
        });
    }

    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_name;
        TextView tv_info;
        TextView tv_title;
        TextView tv_subscribe;
        TextView tv_icon;
        ImageView iv_icon;
        ImageView iv_bottom;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            tv_subscribe = itemView.findViewById(R.id.tv_subscribe);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_bottom = itemView.findViewById(R.id.iv_bottom);
        }
    }

    public void setOnCustomClickListener(OnCustomClickListener listener) {
        this.onCustomClickListener = listener;
    }
}
