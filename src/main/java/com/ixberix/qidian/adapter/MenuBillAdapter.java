/*
 * Drives the menu dialog's RecyclerView through the fields and helpers inherited from
 * BaseListRecyclerAdapter (getItem, mContext, mClickListener, setClickListener). The view type is
 * chosen per item: NewsNoticeBean rows use AccountViewHolder and everything else uses
 * ButtonViewHolder, both built from one layout. A NewsListBean button row dismisses the dialog
 * given to setPartentBill, then notifies mClickListener, then navigates through NewsListUtil.
 * Account rows only forward the click, leaving selection to the caller. setPartentBill must be
 * called before a click for the dialog to close.
 */
package com.ixberix.qidian.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsNoticeBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.MyGlideUtils;

/**
 * 底部菜单弹框的列表：
 * 菜单按钮(NewsListBean)显示图标和标题，点击关闭所在弹框并按稿件类型跳转；
 * 自媒体账号(NewsNoticeBean)显示头像和名称，选中(isAttentive)的一项打勾，点击交给 OnCustomClickListener 处理选中。
 */
public class MenuBillAdapter extends BaseListRecyclerAdapter {

    /**
     * Distinct view-type values. onCreateCustomViewHolder compares only against TYPE_ACCOUNT, so
     * any other value builds a button row.
     */
    private static final int TYPE_BUTTON = 131;
    private static final int TYPE_ACCOUNT = 132;

    /**
     * 列表所在的弹框，点击菜单按钮跳转前关闭
     */
    private Dialog partentBill;

    public MenuBillAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Optional. While it is null, button clicks navigate without closing a dialog.
     */
    public void setPartentBill(Dialog partentBill) {
        this.partentBill = partentBill;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The type is decided by the item's class, so a list may mix accounts and buttons in any
        // order.
        Object item = getItem(position);
        if (item instanceof NewsNoticeBean) {
            return TYPE_ACCOUNT;
        }
        return TYPE_BUTTON;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // Both row types inflate the same layout and differ only in how they bind it.
        View view = inflateItemView(R.layout.qad_item_menu_bill, parent, false);
        if (viewType == TYPE_ACCOUNT) {
            return new AccountViewHolder(view);
        }
        return new ButtonViewHolder(view);
    }

    class ButtonViewHolder extends AbstractViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_state;

        ButtonViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_menu_icon);
            tv_name = view.findViewById(R.id.tv_menu_name);
            tv_state = view.findViewById(R.id.tv_menu_state);
        }

        @Override
        public void setData(final int position) {
            Object item = getItem(position);
            // Button rows never show the state label. Their name color is reset on each bind
            // according to night mode.
            tv_state.setVisibility(View.GONE);
            tv_name.setTextColor(ProjectApplication.isInNightMode()
                    ? Color.parseColor("#999999") : Color.parseColor("#222222"));
            // Non-news items show their toString text (empty for null). They use the inherited
            // click forwarding without navigation.
            if (!(item instanceof NewsListBean)) {
                tv_name.setText(item == null ? "" : item.toString());
                iv_icon.setVisibility(View.GONE);
                setClickListener(itemView, position);
                return;
            }
            final NewsListBean bean = (NewsListBean) item;
            tv_name.setText(bean.getTitle());
            // The icon falls back from getmIcon to getCateThumb, and is hidden when both are null
            // or empty.
            String icon = !TextUtils.isEmpty(bean.getmIcon()) ? bean.getmIcon() : bean.getCateThumb();
            if (!TextUtils.isEmpty(icon)) {
                iv_icon.setVisibility(View.VISIBLE);
                MyGlideUtils.loadIv(mContext, icon, iv_icon);
            } else {
                iv_icon.setVisibility(View.GONE);
            }
            // The dialog is dismissed before the listener and the navigation run, and the listener
            // is told before the jump.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (partentBill != null) {
                        partentBill.dismiss();
                    }
                    if (mClickListener != null) {
                        mClickListener.onCustomerListener(v, position);
                    }
                    NewsListUtil.setNewsJump(mContext, bean);
                }
            });
        }
    }

    class AccountViewHolder extends AbstractViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_state;

        AccountViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_menu_icon);
            tv_name = view.findViewById(R.id.tv_menu_name);
            tv_state = view.findViewById(R.id.tv_menu_state);
        }

        @Override
        public void setData(int position) {
            // The cast holds because this holder is only created for positions whose item is a
            // NewsNoticeBean.
            NewsNoticeBean bean = (NewsNoticeBean) getItem(position);
            // getAtName is preferred, with getName used when it is null or empty.
            tv_name.setText(!TextUtils.isEmpty(bean.getAtName()) ? bean.getAtName() : bean.getName());
            iv_icon.setVisibility(View.VISIBLE);
            MyGlideUtils.loadIvCircleBitmap(mContext, bean.getAvatar(), iv_icon);
            // A selected account colors both its name and the state label with the app theme
            // color. Otherwise the name uses the night-mode color and the label is hidden.
            if (bean.isAttentive()) {
                int color = ProjectApplication.getInstance().getColor();
                tv_name.setTextColor(color);
                tv_state.setTextColor(color);
                tv_state.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(ProjectApplication.isInNightMode()
                        ? Color.parseColor("#999999") : Color.parseColor("#222222"));
                tv_state.setVisibility(View.GONE);
            }
            // 选中由调用方在回调里改动 isAttentive 后刷新
            setClickListener(itemView, position);
        }
    }
}
