/*
 * Binds rows of a mixed RecyclerView list that hold a HotClassBean. isForViewType claims those
 * positions, onCreateViewHolder inflates the item layout into a MoreViewHolder, and
 * onBindViewHolder fills the title, description, avatar or initial-letter placeholder, night-mode
 * overlay and follow button. State stored through the setters is read during binding or clicks.
 * The listener gets clicks on both the row and the follow button, with the bound position.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class HotClassAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Read on every bind; when true the follow button is GONE. Only hintFollower sets it, and
     * nothing shown resets it to false.
     */
    private boolean isShowFollower = false;

    private OnCustomClickListener mListener;

    private String key, mHome;

    /**
     * Creates the delegate with the inflater used for item views.
     *  @param inflater to inflate views
     *
     */
    public HotClassAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setHome(String home) {
        mHome = home;
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void hintFollower() {
        this.isShowFollower = true;
    }

    public void setKeyWord(String key) {
        this.key = key;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // The test runs on the item's runtime class, so it passes when that class is HotClassBean
        // or one of its supertypes, but not for a subclass of HotClassBean.
        return items.get(position).getClass().isAssignableFrom(HotClassBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MoreViewHolder(mInflater.inflate(R.layout.item_hot_class, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        MoreViewHolder holder = (MoreViewHolder)viewHolder;
        // The cast relies on isForViewType having accepted this position.
        HotClassBean bean = (HotClassBean) items.get(position);
        boolean isNightMode = ProjectApplication.isInNightMode();
        if (isNightMode) {
            holder.iv_dark_bg.setVisibility(View.VISIBLE);
        } else {
            holder.iv_dark_bg.setVisibility(View.GONE);
        }
        holder.tv_subscribe.setVisibility(isShowFollower ? View.GONE : View.VISIBLE);
        holder.tv_title.setText(bean.getName());
        holder.tv_info.setText(bean.getDescription());
        // Applies keyword colouring to the title after the plain setText, using the
        // application-wide search keywords.
        NewsListUtil.setColorKeyWord(holder.tv_title, bean.getName(), ProjectApplication.searchKeyWords);
        // Without an avatar URL the first character of the name stands in, e.g. "Java" shows "J".
        // An empty name would make charAt(0) throw. INVISIBLE keeps the image's layout space.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            holder.iv_logo.setVisibility(View.INVISIBLE);
            holder.tv_logo.setVisibility(View.VISIBLE);
            holder.tv_logo.setText(String.valueOf(bean.getName().charAt(0)));
        } else {
            holder.tv_logo.setVisibility(View.GONE);
            holder.iv_logo.setVisibility(View.VISIBLE);
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), bean.getAvatar(), holder.iv_logo, R.mipmap.bg_preload_head);
        }
        // A subscribe value of 0 means not followed, and any other value means followed. The
        // selected state lets the layout style the two cases differently.
        holder.tv_subscribe.setText(bean.getSubscribe() == 0 ? "关注" : "已关注");
        holder.tv_subscribe.setSelected(bean.getSubscribe() != 0);
        // Position is captured at bind time, and mListener is read at click time, so a later
        // setListener still takes effect. The listener can tell row clicks from button clicks by
        // the view passed.
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sssssssss", "sdfsdfsdfds:" + mListener);
                if (mListener != null) {
                    mListener.onCustomerListener(view, position);
                }
            }
        });
        holder.tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomerListener(view, position);
                }
            }
        });

    }

    /**
     * Looks up the child views once in the constructor, so each bind reuses the cached references.
     */
    static class MoreViewHolder extends AbstractViewHolder {

        public TextView tv_logo, tv_title, tv_info, tv_subscribe;
        public ImageView iv_logo, iv_dark_bg;
        public RelativeLayout rl_root;

        public MoreViewHolder(View itemView) {
            super(itemView);
            tv_logo = (TextView)getView(R.id.tv_logo);
            iv_logo = (ImageView) getView(R.id.iv_logo);
            rl_root = (RelativeLayout) getView(R.id.rl_root);
            iv_dark_bg = (ImageView) getView(R.id.iv_dark_bg);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_info = (TextView) getView(R.id.tv_info);
            tv_subscribe = (TextView) getView(R.id.tv_subscribe);
        }
    }
}
