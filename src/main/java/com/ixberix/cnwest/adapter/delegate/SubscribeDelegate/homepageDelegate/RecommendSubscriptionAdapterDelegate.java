/*
 * Renders a home-feed row that shows up to three recommended subscription accounts in fixed slots.
 * isForViewType claims SubscriptionListBean items whose inner list is non-empty.
 * onCreateViewHolder inflates the three-slot layout, and the holder gathers each slot's views into
 * parallel arrays indexed 0 to 2. onBindViewHolder walks those arrays to fill the slots. Tapping a
 * slot's button posts a ClickRecommendSubscriptionEvent on the default EventBus for a subscriber
 * to act on, while tapping the slot body opens SubscriptionDetailActivity with that account's
 * bean.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.SubscriptionListBean;
import com.ixberix.cnwest.eventbus.ClickRecommendSubscriptionEvent;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.widget.ProgressButton;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

import org.greenrobot.eventbus.EventBus;

public class RecommendSubscriptionAdapterDelegate extends AdapterDelegate<List> {
    public RecommendSubscriptionAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * The item is accepted only when its runtime class passes the isAssignableFrom check against
     * SubscriptionListBean and its inner list holds at least one entry. A null or empty inner list
     * returns false, so this row is never bound with nothing to show.
     */
    @Override
    protected boolean isForViewType(@NonNull List list, int position) {
        Object object = list.get(position);
        if (object.getClass().isAssignableFrom(SubscriptionListBean.class)) {
            SubscriptionListBean subscriptionListBean = (SubscriptionListBean) object;
            if (subscriptionListBean.getList() != null && subscriptionListBean.getList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_recommend_subscription, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List list, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The cast holds because this delegate's onCreateViewHolder only ever creates
        // RecommendSubscriptionViewHolder for the positions it claims.
        RecommendSubscriptionViewHolder h = (RecommendSubscriptionViewHolder) holder;
        SubscriptionListBean data = (SubscriptionListBean) list.get(position);
        if (data != null) {
            List<SubscriptionBean> subscriptionBeanList = data.getList();
            if (subscriptionBeanList != null) {
                // The layout has three fixed slots, so the count is capped at 3. For example, a
                // list of 5 binds slots 0 to 2 and ignores the rest. A list of 2 binds slots 0 and
                // 1 and hides slot 2.
                int size = Math.min(3, subscriptionBeanList.size());
                // Visibility is reset for all three slots on every bind because holders are
                // recycled. A holder that last showed three accounts would otherwise keep stale
                // slots visible. INVISIBLE rather than GONE keeps each hidden slot's space, so
                // visible slots keep their positions.
                for (int i = 0; i < 3; i++) {
                    int visibility = i < size ? View.VISIBLE : View.INVISIBLE;
                    h.ll_arr[i].setVisibility(visibility);
                    h.iv_arr[i].setVisibility(visibility);
                    h.tv_title_arr[i].setVisibility(visibility);
                    h.tv_s_arr[i].setVisibility(visibility);
                }
                for (int i = 0; i < size; i++) {
                    final SubscriptionBean subscriptionBean = subscriptionBeanList.get(i);
                    h.tv_title_arr[i].setText(subscriptionBean.getAccountName());
                    MyGlideUtils.loadIvCircleBitmap(h.itemView.getContext(), subscriptionBean.getAvatar(), h.iv_arr[i], R.mipmap.bg_preload_head);
                    // The subscribed flag is read once per bind and captured by the button's click
                    // listener. The posted event therefore carries the state as of the last bind.
                    final boolean subscribed = SubscriptionBean.isSubscribed(subscriptionBean.getIsSubscribed());
                    // Selected state mirrors the subscribed flag so the button's state-dependent
                    // appearance follows it. Label and text colour switch on the same flag: a
                    // color resource when subscribed, white otherwise.
                    h.tv_s_arr[i].setSelected(subscribed);
                    h.tv_s_arr[i].setText(subscribed ? "进入主页" : "+订阅");
                    h.tv_s_arr[i].setTextColor(subscribed ? mInflater.getContext().getResources().getColor(R.color.t666666) : Color.WHITE);
                    h.tv_s_arr[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries the bean, the bind-time subscribed flag and the
                            // tapped ProgressButton itself, so the receiver can update that exact
                            // button.
                            ClickRecommendSubscriptionEvent e = new ClickRecommendSubscriptionEvent(subscriptionBean);
                            e.isSubscript = subscribed;
                            e.setTextView((ProgressButton) v);
                            EventBus.getDefault().post(e);
                        }
                    });
                    h.ll_arr[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d("123");
                            Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                            intent.putExtra("subscriptionBean", subscriptionBean);
                            IntentUtil.startIntent(mInflater.getContext(), intent);
                        }
                    });
                    // Every bind calls animFinish on the slot's button before installing a finish
                    // listener. That listener calls removeDrawable on the same captured button
                    // when ProgressButton reports its animation finished.
                    final ProgressButton progressButton = h.tv_s_arr[i];

                    progressButton.animFinish();
                    h.tv_s_arr[i].setOnAnimFinishListener(new ProgressButton.onAnimFinish() {
                        @Override
                        public void onFinish() {
                            progressButton.removeDrawable();
                        }
                    });

                    h.tv_s_arr[i].setOnAnimFinishListener(new ProgressButton.onAnimFinish() {
                        @Override
                        public void onFinish() {
                            progressButton.removeDrawable();
                        }
                    });
                }

            }
        }
    }

    /**
     * Caches the slot views and groups them so bind can loop by slot index. Index i in every array
     * refers to the same slot: layout ids suffixed 1, 2 and 3 map to indices 0, 1 and 2.
     */
    static class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        private TextView tv_title_1;
        private TextView tv_title_2;
        private TextView tv_title_3;
        private TextView tv_info_1;
        private TextView tv_info_2;
        private TextView tv_info_3;
        private ProgressButton tv_s_1;
        private ProgressButton tv_s_2;
        private ProgressButton tv_s_3;
        private LinearLayout ll_1;
        private LinearLayout ll_2;
        private LinearLayout ll_3;
        public ImageView[] iv_arr;
        public TextView[] tv_title_arr;
        public TextView[] tv_info_arr;
        public ProgressButton[] tv_s_arr;
        public LinearLayout[] ll_arr;
        private ImageView iv_1;
        private ImageView iv_2;
        private ImageView iv_3;


        public RecommendSubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            iv_3 = itemView.findViewById(R.id.iv_3);
            // Each array is built only after its three lookups, so it holds the views found in
            // this item layout.
            iv_arr = new ImageView[]{iv_1, iv_2, iv_3};
            ll_1 = itemView.findViewById(R.id.ll_1);
            ll_2 = itemView.findViewById(R.id.ll_2);
            ll_3 = itemView.findViewById(R.id.ll_3);
            ll_arr = new LinearLayout[]{ll_1, ll_2, ll_3};
            tv_title_1 = itemView.findViewById(R.id.tv_title_1);
            tv_title_2 = itemView.findViewById(R.id.tv_title_2);
            tv_title_3 = itemView.findViewById(R.id.tv_title_3);
            tv_title_arr = new TextView[]{tv_title_1, tv_title_2, tv_title_3};
            tv_info_1 = itemView.findViewById(R.id.tv_info_1);
            tv_info_2 = itemView.findViewById(R.id.tv_info_2);
            tv_info_3 = itemView.findViewById(R.id.tv_info_3);
            tv_info_arr = new TextView[]{tv_info_1, tv_info_2, tv_info_3};
            tv_s_1 = itemView.findViewById(R.id.tv_s_1);
            tv_s_2 = itemView.findViewById(R.id.tv_s_2);
            tv_s_3 = itemView.findViewById(R.id.tv_s_3);
            tv_s_arr = new ProgressButton[]{tv_s_1, tv_s_2, tv_s_3};
        }
    }
}
