/*
 * Binds the menu's single-line entries for MenuItemBean items, choosing the icon, badge, extra
 * view and click action from the item's display name. Four names are handled: 我的消息 opens messages,
 * 我的收藏 opens the user's collection, and 我的订阅 and 推荐订阅 both open the subscription screen. For
 * messages and subscriptions, ProjectApplication.getCurrentUser is checked first. When no user is
 * logged in, a toast is shown and LoginActivity opens instead; the collection opens without that
 * check. Icons follow ProjectApplication.isnight at bind time.
 */
package com.ixberix.cnwest.adapter.delegate.menudelegate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MenuItemBean;
import com.ixberix.cnwest.module.mine.message.MessageActivity;
import com.ixberix.cnwest.module.mine.store.UserStoreActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * 我的消息
 * 我的收藏
 * 我的订阅
 * 推荐订阅
 */
public class MenuItemDelegate extends AdapterDelegate<List> {
    public MenuItemDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List data, int position) {
        if (data.get(position).getClass().isAssignableFrom(MenuItemBean.class)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ImageShowViewHolder(mInflater.inflate(R.layout.item_menu_item,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(List data, int position, RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        ImageShowViewHolder vh = (ImageShowViewHolder) holder;
        MenuItemBean menuItemBean = (MenuItemBean) data.get(position);
        // Names are matched exactly. An item with any other name gets only its name text below,
        // and its icon, badge, extra view and click listener stay as this recycled holder last had
        // them.
        if (menuItemBean.getName().equals("我的消息")) {
            vh.iv_image.setBackgroundResource(ProjectApplication.isnight?R.mipmap.iv_menu_message_dark:R.mipmap.iv_menu_message);
            vh.iv_more.setBackgroundResource(ProjectApplication.isnight?R.mipmap.iv_menu_item_next_dark:R.mipmap.iv_menu_item_next);
            vh.tv_num.setVisibility(View.GONE);
            // The extra view is shown only for the messages entry and hidden for the others.
            vh.view.setVisibility(View.VISIBLE);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at click time, not bind time, so logging in after the row
                    // is drawn takes effect on the next tap.
                    if (ProjectApplication.getCurrentUser() != null) {
                        //已经登录
                        IntentUtil.startIntent(mInflater.getContext(), MessageActivity.class);
                    } else {
                        //未登录
                        ToastUtil.showToast("登录账号,体验更多功能");
                        Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                        IntentUtil.startIntent(mInflater.getContext(), intent);
                    }
                }
            });
        } else if (menuItemBean.getName().equals("我的收藏")) {
            vh.iv_image.setBackgroundResource(ProjectApplication.isnight?R.mipmap.iv_menu_collect_dark:R.mipmap.iv_menu_collect);
            vh.iv_more.setBackgroundResource(ProjectApplication.isnight?R.mipmap.iv_menu_item_next_dark:R.mipmap.iv_menu_item_next);
            vh.tv_num.setVisibility(View.GONE);
            vh.view.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collection screen is started directly from the inflater's context, with
                    // no login check.
                    IntentUtil.startIntent(mInflater.getContext(), UserStoreActivity.class);
                }
            });
        } else if (menuItemBean.getName().equals("我的订阅") || menuItemBean.getName().equals("推荐订阅")) {
            vh.iv_image.setBackgroundResource(ProjectApplication.isnight?R.mipmap.iv_menu_sub_dark:R.mipmap.iv_menu_sub);
            vh.iv_more.setBackgroundResource(ProjectApplication.isnight?R.mipmap.iv_menu_item_next_dark:R.mipmap.iv_menu_item_next);
            // The badge shows the count text unless it is exactly "0". For example, "3" shows a
            // badge reading 3, while "0" hides it.
            if (!menuItemBean.getNum().equals("0")) {
                vh.tv_num.setVisibility(View.VISIBLE);
                vh.tv_num.setText(menuItemBean.getNum());
            } else {
                vh.tv_num.setVisibility(View.GONE);
            }
            vh.view.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProjectApplication.getCurrentUser() != null) {
                        //已经登录
                        Intent intent = new Intent(mInflater.getContext(), SubscriptionClassActivity.class);
                        // Both subscription entries pass showTag with the value "my", so they open
                        // the same screen state.
                        intent.putExtra("showTag", "my");
                        IntentUtil.startIntent(mInflater.getContext(), intent);
                    } else {
                        //未登录
                        ToastUtil.showToast("登录账号,体验更多功能");
                        Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                        IntentUtil.startIntent(mInflater.getContext(), intent);
                    }
                }
            });
        }
        // Set for every item after the branches, including names that none of them match.
        vh.tv_name.setText(menuItemBean.getName());
    }


    /**
     * Holder views are resolved by id in field initializers, which run once super(view) has stored
     * the item view.
     */
    static class ImageShowViewHolder extends AbstractViewHolder {
        public ImageShowViewHolder(View view) {
            super(view);
        }

        public ImageView iv_image = getView(R.id.iv_image);
        public TextView tv_name = getView(R.id.tv_name);
        public TextView tv_num = getView(R.id.tv_num);
        public ImageView iv_more = getView(R.id.iv_more);
        public View view = getView(R.id.view);
    }


}
