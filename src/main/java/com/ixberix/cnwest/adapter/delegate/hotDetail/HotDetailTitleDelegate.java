/*
 * Binds the author header of a hot-topic detail list. The adapter routes author beans here through
 * isForViewType, and onCreateViewHolder inflates the title row. onBindViewHolder fills in the
 * title, author name, display time and a right-hand label, then hands the avatar to the shared
 * image helper. The user type decides whether the label and the iv_man_bottom image are shown.
 */
package com.ixberix.cnwest.adapter.delegate.hotDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailAuthorBean;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

/**
 * 新闻详情（带新闻标题的）适配器
 */

public class HotDetailTitleDelegate extends AdapterDelegate<List> {

    public static final String TAG = "HotDetailTitleDelegate";
    public NewsDetailNewFragment newsDetailNewFragment;
    public NewsDetailBean newsDetailBean;
    private OnCustomClickListener onCustomClickListener;

    /**
     * @param layoutInflater 布局填充器
     */
    public HotDetailTitleDelegate(LayoutInflater layoutInflater) {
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
        // Matches only when the item's runtime class is the author bean class or one of its
        // supertypes. A subclass instance is rejected, and a null slot is never claimed.
        return item != null && item.getClass().isAssignableFrom(NewsHotDetailAuthorBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the title row detached from the parent, because RecyclerView attaches item
        // views itself.
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_hotdetail_title, parent, false));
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
        // Safe to cast only because isForViewType accepted this position as an author bean.
        final NewsHotDetailAuthorBean model = (NewsHotDetailAuthorBean) items.get(position);

        dataHolder.tv_title.setText(model.getTitle()); //标题
        dataHolder.tv_name.setText(model.getName()); //名称
        dataHolder.tv_info.setText(model.getShowTime()); //显示时间
        // The right-hand label text is always set, even when the user type hides the view below.
        dataHolder.tv_subscribe.setText(model.getRight());


        // User type 0 hides the subscribe label and iv_man_bottom, and any other value shows both.
        // Both branches set visibility explicitly, so a recycled holder never keeps the previous
        // author's visibility state.
        if (model.getUserType() == 0) {
            dataHolder.tv_subscribe.setVisibility(View.GONE);
        } else {
            dataHolder.tv_subscribe.setVisibility(View.VISIBLE);
        }

        if (model.getUserType() == 0) {
            dataHolder.iv_man_bottom.setVisibility(View.GONE);
        } else {
            dataHolder.iv_man_bottom.setVisibility(View.VISIBLE);
        }

        // Avatar loading is passed to MyGlideUtils together with the inflater's context, the logo
        // view and the preload head image resource.
        MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), model.getAvatar(), dataHolder.iv_logo, R.mipmap.bg_preload_head);
    }


    /**
     * Holds the four text views and two image views of the author row, each looked up once when
     * the holder is created.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_title, tv_name, tv_info, tv_subscribe;
        ImageView iv_logo, iv_man_bottom;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            tv_subscribe = (TextView) itemView.findViewById(R.id.tv_subscribe);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            iv_man_bottom = (ImageView) itemView.findViewById(R.id.iv_man_bottom);
        }
    }
}
