/*
 * Binds a ColumnDeatilTopBean into a header row that shows an image and a name below the status
 * bar area. The header's LinearLayout is made taller by the status bar height and padded at the
 * top by the same amount. The picture is loaded through MyGlideUtils.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ColumnDeatilTopBean;
import com.ixberix.cnwest.constant.Constants;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.MyGlideUtils;

public class ColumnDeatilTopViewAdapterDelegate extends AdapterDelegate<List> {
    public ColumnDeatilTopViewAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }
    /**
     * Matches when the item's class is ColumnDeatilTopBean or one of its supertypes.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        if (object.getClass().isAssignableFrom(ColumnDeatilTopBean.class)) {
            return true;
        }
        return false;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemVideoHolder(inflateItemView(R.layout.frg_column_details_top, parent, false));
    }
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ItemVideoHolder itemVideoHolder = (ItemVideoHolder) holder;
        ColumnDeatilTopBean bean = (ColumnDeatilTopBean) items.get(position);
        // The height becomes the status bar height plus 96dp, and the top padding takes the status
        // bar height, so the content keeps 96dp below the bar. For example, with a 72px bar and
        // 96dp at 3x density (288px), the base is 360px tall with 72px of padding. setPadding
        // replaces all four sides, which leaves the side and bottom padding at zero.
        ViewGroup.LayoutParams layoutParams = itemVideoHolder.ll_base.getLayoutParams();
        int dip2px = DensityUtil.dip2px(96.0F);
        layoutParams.height= Constants.STATUS_BAR_HEIGHT +dip2px;
        itemVideoHolder.ll_base.setLayoutParams(layoutParams);
        itemVideoHolder.ll_base.setPadding(0,Constants.STATUS_BAR_HEIGHT,0,0);
        MyGlideUtils.loadIv(mInflater.getContext(),bean.getImageUrl(),itemVideoHolder.iv_image);
        itemVideoHolder.tv_name.setText(bean.getName());
    }
    /**
     * Inflates with a new LayoutInflater built from the context of the delegate's inflater.
     */
    protected View inflateItemView(int res, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(mInflater.getContext()).inflate(res, parent, attachToRoot);
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to the delegate.
     */
    class ItemVideoHolder extends AbstractViewHolder {
        private LinearLayout ll_base;
        private ImageView iv_image;
        private TextView tv_name;
        public ItemVideoHolder(View view) {
            super(view);
            ll_base = view.findViewById(R.id.ll_base);
            iv_image = view.findViewById(R.id.iv_image);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

}
