/*
 * Renders a list item of list type 18 as four title and image slots filled from the item's child
 * list, plus a fifth image. isForViewType picks the items. onCreateViewHolder inflates
 * item_video_class and the holder caches its views once. onBindViewHolder fills each slot from the
 * matching child, hands each slot image to NewsListUtil for tap handling, and makes the fifth
 * image post a MedioTabEvent on the default EventBus.
 */
package com.ixberix.cnwest.adapter.delegate.media.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.MedioTabEvent;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频-推荐-视频合集
 */
public class RecommendTVClassListAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    ViewPager viewPager;

    public RecommendTVClassListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    /**
     * Claims an item only when its class passes the isAssignableFrom check against NewsListBean
     * and its list type is 18. Every other item returns false, so a NewsListBean with list type 19
     * falls through to another delegate.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object ret = items.get(position);
        boolean isFrom = false;
        isFrom = ret.getClass().isAssignableFrom(NewsListBean.class);
        if (isFrom) {
            NewsListBean newsListBean = (NewsListBean) ret;
            return newsListBean.getListType() == 18;
        }
        return isFrom;
    }


    /**
     * Inflates without attaching to the parent, because RecyclerView adds the returned view
     * itself.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_video_class, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // A non-recyclable holder is not reused by RecyclerView for another position, so the
        // images and tap targets set below stay with this item's view.
        holder.setIsRecyclable(false);

        NewsListBean bean = (NewsListBean) items.get(position);
        // Each child bean fills the slot at its own index in this list.
        List<NewsListBean> newsListBeans = bean.getmNewsList();

        // Only the first four child beans fill slots and any extra children are skipped. With
        // fewer than four, the remaining slots keep their layout defaults. A child with an empty
        // or missing picture list keeps its slot's default image. A null child list throws
        // before the loop starts.
        for (int i = 0; i < newsListBeans.size(); i++) {
            NewsListBean listBean = newsListBeans.get(i);
            // The slot's title is set even when there is no picture. NewsListUtil makes the slot's
            // image view the tap target that opens this child.
            if (i == 0) {
                subscriptionViewHolder.tv_f.setText(newsListBeans.get(i).getTitle());
                if (listBean.getListPicUrl() != null && !listBean.getListPicUrl().isEmpty()) {
                    MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), newsListBeans.get(i).getListPicUrl().get(0), subscriptionViewHolder.iv_f);
                }
                NewsListUtil.setNewsJump(subscriptionViewHolder.iv_f, listBean);
            }
            // Slots two to four repeat the same three steps on their own text and image views.
            if (i == 1) {
                subscriptionViewHolder.tv_s.setText(newsListBeans.get(i).getTitle());
                if (listBean.getListPicUrl() != null && !listBean.getListPicUrl().isEmpty()) {
                    MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), newsListBeans.get(i).getListPicUrl().get(0), subscriptionViewHolder.iv_s);
                }
                NewsListUtil.setNewsJump(subscriptionViewHolder.iv_s, listBean);
            }
            if (i == 2) {
                subscriptionViewHolder.tv_t.setText(newsListBeans.get(i).getTitle());
                if (listBean.getListPicUrl() != null && !listBean.getListPicUrl().isEmpty()) {
                    MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), newsListBeans.get(i).getListPicUrl().get(0), subscriptionViewHolder.iv_t);
                }
                NewsListUtil.setNewsJump(subscriptionViewHolder.iv_t, listBean);
            }
            if (i == 3) {
                subscriptionViewHolder.tv_fo.setText(newsListBeans.get(i).getTitle());
                if (listBean.getListPicUrl() != null && !listBean.getListPicUrl().isEmpty()) {
                    MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), newsListBeans.get(i).getListPicUrl().get(0), subscriptionViewHolder.iv_fo);
                }
                NewsListUtil.setNewsJump(subscriptionViewHolder.iv_fo, listBean);
            }
        }

        // The fifth image has no child bean of its own. Each bind replaces its listener with one
        // that posts a MedioTabEvent built with 3 to any subscriber on the default EventBus.
        subscriptionViewHolder.iv_fi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MedioTabEvent(3));
            }
        });
    }


    /**
     * The holder finds all nine views once when it is created. Each text view pairs with the image
     * view that shares its suffix, and iv_fi is the only view without a text partner.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        TextView tv_f, tv_s, tv_t, tv_fo;
        ImageView iv_f, iv_s, iv_t, iv_fo, iv_fi;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);

            tv_f = (TextView) itemView.findViewById(R.id.tv_f);
            iv_f = (ImageView) itemView.findViewById(R.id.iv_f);

            tv_s = (TextView) itemView.findViewById(R.id.tv_s);
            iv_s = (ImageView) itemView.findViewById(R.id.iv_s);

            tv_t = (TextView) itemView.findViewById(R.id.tv_t);
            iv_t = (ImageView) itemView.findViewById(R.id.iv_t);

            tv_fo = (TextView) itemView.findViewById(R.id.tv_fo);
            iv_fo = (ImageView) itemView.findViewById(R.id.iv_fo);

            iv_fi = (ImageView) itemView.findViewById(R.id.iv_fi);

        }
    }
}
