/*
 * Shows up to four subscription categories from a SubscriptionClassListBean as a header row, plus
 * a "more" icon. isForViewType claims the row only when the bean's list is non-empty.
 * onCreateViewHolder inflates item_subscription_top and caches the four slot views in parallel
 * arrays, and onBindViewHolder fills slot i from list entry i. Tapping a slot opens
 * SubscriptionClassActivity for that category; tapping "more" goes to the optional listener with
 * the row position.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionClassListBean;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;

public class SubscribeTopAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Receives clicks on iv_more only. It is checked for null at click time, so while it is unset
     * that icon does nothing.
     */
    private OnCustomClickListener mListener;


    public static final String TAG = "SubscribeTopAdapterDelegate";

    public SubscribeTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // isAssignableFrom is called on the item's class, so the test is true when that class is
        // SubscriptionClassListBean itself or one of its supertypes; an instance of a subclass of
        // the bean does not match. A bean whose list is null or empty is also left to other
        // delegates.
        if (item.getClass().isAssignableFrom(SubscriptionClassListBean.class)) {
            SubscriptionClassListBean bean= (SubscriptionClassListBean) item;
            if(bean.getList()!=null&&bean.getList().size()>0){
                return true;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SubscribeViewHolder(mInflater.inflate(R.layout.item_subscription_top, parent, false));
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SubscribeViewHolder mHolder = (SubscribeViewHolder) holder;
        SubscriptionClassListBean allDataBean= (SubscriptionClassListBean) items.get(position);

        List<SubClassBean>data=allDataBean.getList();
        mHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomerListener(v, position);
                }
            }
        });

        // Only min(4, size) slots are filled. With 6 categories, slots 0–3 show the first four;
        // with 2 categories, slots 0 and 1 are set and slots 2 and 3 are not touched by this bind.
        if(data!=null){
            int hintNumMax=Math.min(4,data.size());
            for (int i=0;i<hintNumMax;i++) {
                // Declared inside the loop, so each slot's click handler keeps its own category
                // rather than sharing one variable.
                final SubClassBean subscriptionBean = data.get(i);
                mHolder.tv_title_arr[i].setText(subscriptionBean.getSubclassName());
                MyGlideUtils.loadIv(mHolder.itemView.getContext(), subscriptionBean.getImageUrl(), mHolder.iv_arr[i]);
                mHolder.tv_title_arr[i].setText(subscriptionBean.getSubclassName());
                mHolder.ll_arr[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole SubClassBean goes into the intent under "subscriptionBean", so
                        // it must be a type putExtra accepts; "showTag" is set to "my" for the
                        // opened screen.
                        Intent intent = new Intent(mInflater.getContext(), SubscriptionClassActivity.class);
                        intent.putExtra("subscriptionBean", subscriptionBean);
                        intent.putExtra("showTag", "my");
                        IntentUtil.startIntent(mInflater.getContext(), intent);
                    }
                });
            }
        }
    }


    static class SubscribeViewHolder extends AbstractViewHolder {
        public ImageView iv_more, iv_1,iv_2,iv_3,iv_4;
        public ImageView[] iv_arr;
        public TextView tv_title_1,tv_title_2,tv_title_3,tv_title_4;
        public TextView[] tv_title_arr;
        public RelativeLayout ll_1,ll_2,ll_3,ll_4;

        public RelativeLayout[] ll_arr;

        public SubscribeViewHolder(View itemView) {
            super(itemView);

            iv_more = itemView.findViewById(R.id.iv_more);

            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            iv_3 = itemView.findViewById(R.id.iv_3);
            iv_4 = itemView.findViewById(R.id.iv_4);

            // Slot i maps to iv_(i+1), tv_title_(i+1) and ll_(i+1). onBindViewHolder indexes these
            // arrays with the list index, so each needs exactly four entries to match the cap of
            // 4.
            iv_arr = new ImageView[]{iv_1, iv_2, iv_3, iv_4};

            tv_title_1 = itemView.findViewById(R.id.tv_title_1);
            tv_title_2 = itemView.findViewById(R.id.tv_title_2);
            tv_title_3 = itemView.findViewById(R.id.tv_title_3);
            tv_title_4 = itemView.findViewById(R.id.tv_title_4);

            tv_title_arr = new TextView[]{tv_title_1, tv_title_2, tv_title_3, tv_title_4};

            ll_1 = itemView.findViewById(R.id.ll_1);
            ll_2 = itemView.findViewById(R.id.ll_2);
            ll_3 = itemView.findViewById(R.id.ll_3);
            ll_4 = itemView.findViewById(R.id.ll_4);

            ll_arr = new RelativeLayout[]{ll_1, ll_2, ll_3, ll_4};


        }
    }
}
