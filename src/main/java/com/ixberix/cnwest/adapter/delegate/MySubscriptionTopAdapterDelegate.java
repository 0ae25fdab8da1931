/*
 * Renders the header row at the top of the my-subscriptions list. The item list marks that slot
 * with a String equal to TAG, isForViewType claims exactly those entries, and the row's more image
 * forwards taps to the listener with the row position.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * adapter:我的订阅
 * 数据列表中顶部部分adapter实现
 */

public class MySubscriptionTopAdapterDelegate extends AdapterDelegate<List> {


    private OnCustomClickListener mListener;

    /**
     * A String item equal to this value marks the position where the header row goes.
     */
    public static final String TAG = "MySubscriptionTopAdapterDelegate";

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public MySubscriptionTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // The class is compared exactly, so only String items reach the equality check, and a
        // String with any other value is not claimed.
        if (object.getClass() == String.class) {
            return TextUtils.equals(TAG,object.toString());
        }
        return false;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopViewHolder(mInflater.inflate(R.layout.item_my_subscription_top, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        // The listener must be set before the image is tapped: it is called without a null check,
        // so a tap with no listener throws NullPointerException.
        topViewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerListener(v, position);
            }
        });
    }


    /**
     * Holds only the more image, looked up once by id when the holder is built.
     */
    static class TopViewHolder extends AbstractViewHolder {

        private ImageView iv_more;


        public TopViewHolder(View itemView) {
            super(itemView);
            this.iv_more = (ImageView) getView(R.id.iv_more);
        }
    }
}
