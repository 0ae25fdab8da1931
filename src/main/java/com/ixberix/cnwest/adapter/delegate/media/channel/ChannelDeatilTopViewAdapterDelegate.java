/*
 * Binds the header card of a channel detail screen from a ColumnDeatilTopBean: cover image, name,
 * description and count. The card is made taller by the status bar height and padded at the top by
 * the same amount, so it reserves room for the status bar above its 256dp of content. Tapping the
 * listen icon passes the header's adapter position to the listener set through setListener.
 */
package com.ixberix.cnwest.adapter.delegate.media.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ColumnDeatilTopBean;
import com.ixberix.cnwest.constant.Constants;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.MyGlideUtils;

public class ChannelDeatilTopViewAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public ChannelDeatilTopViewAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Matches only items whose class is assignable from ColumnDeatilTopBean, so a subclass
        // instance is not taken by this delegate.
        if (items.get(position).getClass().isAssignableFrom(ColumnDeatilTopBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemVideoHolder(inflateItemView(R.layout.frg_channel_details_top, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ItemVideoHolder itemVideoHolder = (ItemVideoHolder) holder;
        ColumnDeatilTopBean columnDeatilTopBean = (ColumnDeatilTopBean) items.get(position);


        // The height is the status bar height plus 256dp in pixels: an 80px status bar at density
        // 3 gives 80 + 768 = 848px. The top padding of the same 80px then keeps the 256dp of
        // content clear of the status bar.
        ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) itemVideoHolder.ll_base.getLayoutParams();
        linearParams.height = Constants.STATUS_BAR_HEIGHT + DensityUtil.dip2px(256);
        itemVideoHolder.ll_base.setLayoutParams(linearParams);
        itemVideoHolder.ll_base.setPadding(0,Constants.STATUS_BAR_HEIGHT,0,0);

        // 6 is the rounding value passed to the Glide helper for the cover's corners.
        MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), columnDeatilTopBean.getImageUrl(), itemVideoHolder.iv_image, 6);
        itemVideoHolder.tv_name.setText(columnDeatilTopBean.getName());
        itemVideoHolder.tv_des.setText(columnDeatilTopBean.getDes());
        itemVideoHolder.tv_num.setText(columnDeatilTopBean.getNum());
        // Reports the position captured at this bind; setListener must run before the first tap.
        itemVideoHolder.iv_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerListener(v, position);

            }
        });


    }

    /**
     * Inflates from the context of the delegate's inflater without attaching, leaving the
     * RecyclerView to add the view.
     */
    protected View inflateItemView(int layoutId, ViewGroup parent, boolean attachToParentImmediately) {
        return LayoutInflater.from(mInflater.getContext()).inflate(layoutId, parent, attachToParentImmediately);
    }



    /**
     * Holds the header's views, looked up once when the holder is created; ll_base is a
     * RelativeLayout whose layout params are resized on every bind.
     */
    class ItemVideoHolder extends AbstractViewHolder {
        private RelativeLayout ll_base;
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_des;
        private TextView tv_num;
        private ImageView iv_listen;

        public ItemVideoHolder(View itemView) {
            super(itemView);
            ll_base = itemView.findViewById(R.id.ll_base);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_listen = itemView.findViewById(R.id.iv_listen);
        }
    }

}
