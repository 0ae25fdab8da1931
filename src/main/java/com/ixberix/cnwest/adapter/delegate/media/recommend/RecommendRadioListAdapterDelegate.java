/*
 * Renders a recommended radio block for NewsListBean rows of list type 20. The block holds a
 * title, a SkinSwitchView fed with the bean's child list, and two tap targets that post
 * MedioTabEvent on the default EventBus. Binding loads the child list into the switch view and
 * starts it playing. The whole-row click reads the switch view's current position back to pick the
 * child bean whose id goes into the event. The view holder is an inner class because its
 * constructor also stores the row's ViewPager into the delegate's shared viewPager field.
 */
package com.ixberix.cnwest.adapter.delegate.media.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.MedioTabEvent;
import com.ixberix.cnwest.widget.skin.SkinSwitchView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class RecommendRadioListAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    /**
     * Written by each RecommendSubscriptionViewHolder constructor, so it refers to the pager of
     * the most recently created holder.
     */
    ViewPager viewPager;

    public RecommendRadioListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        // Both checks must pass, the class test and list type 20; NewsListBean items of other
        // types fall through to other delegates.
        if (o.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) o).getListType() == 20) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_radio, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, int position, final RecyclerView.ViewHolder holder, List<Object> payloads) {
        final RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // Keeps RecyclerView from returning this holder to the pool, so the switch view started
        // below is not handed to another position.
        holder.setIsRecyclable(false);
        NewsListBean bean = (NewsListBean) items.get(position);
        final List<NewsListBean> newsListBeans = bean.getmNewsList();

        subscriptionViewHolder.tv_title.setText(bean.getTitle());
        // setNewsList runs before startPlay, and the click handler below indexes the same
        // newsListBeans with getPosition, so the switch view and the handler must share one list.
        subscriptionViewHolder.skinSwitchView.setNewsList(newsListBeans);
        subscriptionViewHolder.skinSwitchView.startPlay(newsListBeans);

        subscriptionViewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListBean bean = newsListBeans.get(subscriptionViewHolder.skinSwitchView.getPosition());
                LogUtil.d("classid = " + bean.getId());
                // Sends code 2 with the id of the child currently shown; the more link below sends
                // code 2 with no id.
                EventBus.getDefault().post(new MedioTabEvent(2, bean.getId()));
            }
        });
        subscriptionViewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MedioTabEvent(2));
            }
        });
    }


    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        TextView tv_title;
        TextView tv_more;
        TextView tv_listen;
        ImageView iv_news_shape;
        SkinSwitchView skinSwitchView;
        RelativeLayout rl_all;

        public RecommendSubscriptionViewHolder(View view) {
            super(view);
            viewPager = view.findViewById(R.id.vp_recommend);

            tv_title = view.findViewById(R.id.tv_title);
            rl_all = view.findViewById(R.id.rl_all);
            tv_more = view.findViewById(R.id.tv_more);
            tv_listen = view.findViewById(R.id.tv_listen);
            iv_news_shape = view.findViewById(R.id.iv_news_shape);
            skinSwitchView = view.findViewById(R.id.s_sv1);
        }
    }


}
