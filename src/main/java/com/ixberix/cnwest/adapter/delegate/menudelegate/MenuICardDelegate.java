/*
 * Binds a discover card for MenuCardBean items. The card shows a header icon chosen by
 * ProjectApplication.isnight, the card's name, and a four-column grid of entries from the bean's
 * list. Each bind creates a new AllMineDiscoverAdapter and keeps it in a field shared by all rows.
 * Tapping a grid entry posts a NewsJumpEvent on the default EventBus and then opens that entry
 * through NewsListUtil.
 */
package com.ixberix.cnwest.adapter.delegate.menudelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.AllMineDiscoverAdapter;
import com.ixberix.cnwest.bean.MenuCardBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.NewsJumpEvent;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现
 */
public class MenuICardDelegate extends AdapterDelegate<List> {
    public MenuICardDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List data, int position) {
        // Accepts the item when its runtime class is MenuCardBean or one of its supertypes.
        if (data.get(position).getClass().isAssignableFrom(MenuCardBean.class)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ImageShowViewHolder(mInflater.inflate(R.layout.item_menu_card,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(List data, int position, RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        ImageShowViewHolder vh = (ImageShowViewHolder) holder;
        final RecyclerView rv_find = vh.rv_find;
        final TextView tv_name = vh.tv_name;
        // The icon is picked from the night-mode flag at bind time, so a mode switch shows only
        // after the row is bound again.
        vh.iv_image.setBackgroundResource(ProjectApplication.isnight?R.mipmap.iv_menu_find_dark:R.mipmap.iv_menu_find);
        MenuCardBean cardBean = (MenuCardBean) data.get(position);
        tv_name.setText(cardBean.getName());
        // A new grid layout manager and adapter replace any previous ones each time the row is
        // bound.
        rv_find.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 4));
        mineDiscoverAdapter = new AllMineDiscoverAdapter(mInflater.getContext(),
                cardBean.getList());
        rv_find.setAdapter(mineDiscoverAdapter);
        mineDiscoverAdapter.setOnItemClickListener(new AllMineDiscoverAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                // The clicked index is looked up in the card's list at click time. The entry must
                // be a NewsListBean for the cast to succeed.
                NewsListBean newsListBean = (NewsListBean) cardBean.getList().get(postion);
                EventBus.getDefault().post(new NewsJumpEvent());
                NewsListUtil.setNewsJump(mInflater.getContext(), newsListBean);
            }
        });
    }

    static class ImageShowViewHolder extends AbstractViewHolder {
        public ImageShowViewHolder(View view) {
            super(view);
        }

        public View view;

        public TextView tv_name = getView(R.id.tv_name);
        public RecyclerView rv_find = getView(R.id.rv_find);
        public ImageView iv_image = getView(R.id.iv_image);
    }

    /**
     * Holds only the adapter of the most recently bound card, since every bind overwrites it.
     */
    private AllMineDiscoverAdapter mineDiscoverAdapter;
}
