/*
 * Renders one row of the user menu with entries for messages, collections, subscriptions,
 * day/night mode and settings, and wires each entry to an activity launch or to a mode toggle. The
 * adapter calls isForViewType to claim MenuItemBean items, onCreateViewHolder to inflate the row,
 * and onBindViewHolder to fill it. Every icon, label and the subscription count is read from
 * static ProjectApplication state at bind time, so the row only reflects a login or mode change
 * after it is bound again. The toggle posts a sticky NightModeEvent so other screens can restyle
 * themselves.
 */
package com.ixberix.cnwest.adapter.delegate.menudelegate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MenuItemBean;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.module.mine.message.MessageActivity;
import com.ixberix.cnwest.module.mine.setting.SettingAcitivty;
import com.ixberix.cnwest.module.mine.store.UserStoreActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MenuItemListDelegate extends AdapterDelegate<List> {

    public MenuItemListDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Claims the item when its runtime class is MenuItemBean or a supertype of it, since
     * isAssignableFrom is called on the item's class; a subclass of MenuItemBean is not claimed.
     * The item must be non-null because getClass is called on it directly.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        if (o.getClass().isAssignableFrom(MenuItemBean.class)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ImageShowViewHolder(mInflater.inflate(R.layout.item_menu_item_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final ImageShowViewHolder viewHolder = (ImageShowViewHolder) holder;
        MenuItemBean item = (MenuItemBean) items.get(position);
        //设置消息
        viewHolder.iv_message.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_message_dark : R.mipmap.iv_menu_message);
        // Each entry chooses between a light and a dark drawable from the same static flag, so all
        // icons in the row match one mode.
        viewHolder.iv_message_more.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_item_next_dark : R.mipmap.iv_menu_item_next);
        viewHolder.rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is read at click time rather than at bind time, so logging in after the
                // row was drawn takes effect without a rebind; logged-out users get a toast and
                // are sent to LoginActivity.
                if (ProjectApplication.getCurrentUser() != null) {
                    IntentUtil.startIntent(mInflater.getContext(), MessageActivity.class);
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }
            }
        });

        //设置收藏
        viewHolder.iv_collect.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_collect_dark : R.mipmap.iv_menu_collect);
        viewHolder.iv_collect_more.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_item_next_dark : R.mipmap.iv_menu_item_next);
        viewHolder.rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike messages and subscriptions, the collection entry opens its activity
                // without checking for a logged-in user.
                IntentUtil.startIntent(mInflater.getContext(), UserStoreActivity.class);
            }
        });

        //设置订阅
        viewHolder.iv_sub.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_sub_dark : R.mipmap.iv_menu_sub);
        viewHolder.iv_sub_more.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_item_next_dark : R.mipmap.iv_menu_item_next);
        // The subscription count is shown only for a logged-in user and is hidden with GONE
        // otherwise, so the row collapses the badge space when logged out.
        if (ProjectApplication.getCurrentUser() != null) {
            viewHolder.tv_num.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns a numeric count into text, so setText shows
            // the number instead of treating it as a resource id.
            viewHolder.tv_num.setText("" + ProjectApplication.getCurrentUser().getSubNum());
        } else {
            viewHolder.tv_num.setVisibility(View.GONE);
        }

        viewHolder.rl_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProjectApplication.getCurrentUser() != null) {
                    Intent intent = new Intent(mInflater.getContext(), SubscriptionClassActivity.class);
                    // The "showTag" extra set to "my" tells SubscriptionClassActivity which view
                    // to open; the login check and redirect match the message entry.
                    intent.putExtra("showTag", "my");
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }
            }
        });


        //设置日夜间模式
        viewHolder.iv_mode.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_dark_dark : R.mipmap.iv_menu_dark);
        // The label and the checkbox are both derived from the same static flag, so they always
        // agree after a bind.
        viewHolder.tv_mode.setText(ProjectApplication.isnight ? "日间模式" : "夜间模式");
        viewHolder.cb_switch.setChecked(ProjectApplication.isnight ? true : false);
        viewHolder.rl_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the night flag in the application, then builds the event and stores the
                // mode through setNightMode. Each step calls isInNightMode again, so the values it
                // writes depend on whether setIsnight has already changed what that method
                // returns.
                ProjectApplication.getInstance().setIsnight(!ProjectApplication.isInNightMode());
                NightModeEvent event = new NightModeEvent();
                event.isNight = !ProjectApplication.isInNightMode();
                ProjectApplication.setNightMode(!ProjectApplication.isInNightMode());
                // Posting sticky keeps the latest event in EventBus, so subscribers that register
                // after the toggle still receive the current mode.
                EventBus.getDefault().postSticky(event);
            }
        });

        //设置设置
        viewHolder.iv_set.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_set_dark : R.mipmap.iv_menu_set);
        viewHolder.iv_set_more.setBackgroundResource(ProjectApplication.isnight ? R.mipmap.iv_menu_item_next_dark : R.mipmap.iv_menu_item_next);
        viewHolder.rl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startIntent(mInflater.getContext(), SettingAcitivty.class);

            }
        });

    }


    /**
     * Field initializers run only after super(view) returns, so AbstractViewHolder must already
     * hold the item view when each getView lookup runs.
     */
    static class ImageShowViewHolder extends AbstractViewHolder {
        public ImageView iv_message = (ImageView) getView(R.id.iv_message);
        public ImageView iv_sub = (ImageView) getView(R.id.iv_sub);
        public ImageView iv_collect = (ImageView) getView(R.id.iv_collect);
        public ImageView iv_set = (ImageView) getView(R.id.iv_set);
        public ImageView iv_mode = (ImageView) getView(R.id.iv_mode);
        public ImageView iv_message_more = (ImageView) getView(R.id.iv_message_more);
        public ImageView iv_sub_more = (ImageView) getView(R.id.iv_sub_more);
        public ImageView iv_collect_more = (ImageView) getView(R.id.iv_collect_more);
        public ImageView iv_set_more = (ImageView) getView(R.id.iv_set_more);
        public RelativeLayout rl_message = (RelativeLayout) getView(R.id.rl_message);
        public RelativeLayout rl_collect = (RelativeLayout) getView(R.id.rl_collect);
        public RelativeLayout rl_mode = (RelativeLayout) getView(R.id.rl_mode);
        public RelativeLayout rl_set = (RelativeLayout) getView(R.id.rl_set);
        public RelativeLayout rl_sub = (RelativeLayout) getView(R.id.rl_sub);
        public TextView tv_mode = (TextView) getView(R.id.tv_mode);
        public TextView tv_name = (TextView) getView(R.id.tv_name);
        public TextView tv_num = (TextView) getView(R.id.tv_num);
        public CheckBox cb_switch = (CheckBox) getView(R.id.cb_switch);


        public ImageShowViewHolder(View view) {
            super(view);

        }
    }
}
