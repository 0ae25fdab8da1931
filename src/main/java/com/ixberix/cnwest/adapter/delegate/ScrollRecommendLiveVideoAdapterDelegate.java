/*
 * Renders a PrevLives item as one RecyclerView row announcing upcoming live broadcasts. Binding
 * wires the row container to open YuGaoActivity and starts the ticker on the item's list. It
 * writes the list size followed by a fixed suffix into a count label. A click on the ticker opens
 * the entry it currently shows.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.PrevLives;
import com.ixberix.cnwest.module.online.video.yugao.YuGaoActivity;
import com.ixberix.cnwest.widget.skin.SkinSwitchTextView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;

public class ScrollRecommendLiveVideoAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    ViewPager viewPager;

    public ScrollRecommendLiveVideoAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object mObject = items.get(position);
        // True only when the runtime class is PrevLives or one of its supertypes; unlike the
        // type-code delegates, no field of the item is checked.
        if (mObject.getClass()
                .isAssignableFrom(PrevLives.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(
                R.layout.item_newslist_yugao, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        RecommendSubscriptionViewHolder recommendSubscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // As in the news ticker delegate, this holder is kept out of RecyclerView's recycled pool.
        recommendSubscriptionViewHolder.setIsRecyclable(false);
        PrevLives listBean = (PrevLives) items.get(position);
        SkinSwitchTextView skinSwitchTextView = recommendSubscriptionViewHolder.skinSwitchTextView;
        // The container click always opens the same activity, whichever entry the ticker is
        // showing.
        recommendSubscriptionViewHolder.rl_yugao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startIntent(mInflater.getContext(), YuGaoActivity.class);
            }
        });
        skinSwitchTextView.startPlay(listBean.getList());
        // The label is the list size followed by a fixed suffix; for example, a list of 3 entries
        // yields "3" and then the suffix.
        recommendSubscriptionViewHolder.tv_size.setText(listBean.getList()
                .size() + "场即将开始");
        skinSwitchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("position =" + skinSwitchTextView.getPosition());
                // The ticker's current index selects the entry, which must be a NewsListBean for
                // the cast. Unlike the news ticker, no statistics extras are added before the
                // intent starts.
                NewsListBean newsListBean = (NewsListBean) listBean.getList()
                        .get(skinSwitchTextView.getPosition());
                Intent intent = newsListBean.getIntent(mInflater.getContext());
                IntentUtil.startIntent(mInflater.getContext(), intent);

            }
        });
    }

    /**
     * Holds the ticker, the clickable container and the count label, each looked up once by id.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        SkinSwitchTextView skinSwitchTextView;
        RelativeLayout rl_yugao;
        TextView tv_size;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            skinSwitchTextView = itemView.findViewById(R.id.tv_switch);
            rl_yugao = itemView.findViewById(R.id.rl_yugao);
            tv_size = itemView.findViewById(R.id.tv_size);
        }
    }

}
