/*
 * Binds NewsListBean entries with list type 510 into the item_sub_hour card, which shows the
 * bean's title and up to three headlines from its nested news list. isForViewType selects the
 * positions and onCreateViewHolder inflates the card. onBindViewHolder sets the card title, wires
 * the more link to HourDetailActivity and shows one, two or three headline rows according to the
 * nested list's size.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.subscription.newrecommend.hour.HourDetailActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class SubRecommendTopAdapterDelegate extends AdapterDelegate<List> {

    private  OnCustomClickListener mListener;
    private  boolean isShowFollower = false;
    private String key;
    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }
    public SubRecommendTopAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }
    public void hintFollower() {
        isShowFollower = true;
    }

    public void setKeyWord(String keyWord) {
        key = keyWord;
    }
    /**
     *
     * @param items 全部的data数据
     * @param position 当前的位置
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        // Claims a position only when the entry passes the NewsListBean class check and its list
        // type is 510; the entry at that position must not be null.
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType()==510;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return  new MoreViewHolder(mInflater.inflate(R.layout.item_sub_hour, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> extraDatas) {
        MoreViewHolder viewHolder = (MoreViewHolder) holder;
        // The nested list from getmNewsList supplies the headlines; the three branches below are
        // exclusive by size, and each reads only the indices that size allows.
        final NewsListBean bean = (NewsListBean) items.get(position);
        List<NewsListBean> list = bean.getmNewsList();
        viewHolder.tv_card_title.setText(bean.getTitle());
        // The more link does not use the bean; it opens HourDetailActivity for every card.
        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startIntent(mInflater.getContext(), HourDetailActivity.class);
            }
        });
        //有一项数据
        if (list!=null&&list.size()>0&&list.size()<=1){
            viewHolder.tv_news_title_1.setText(list.get(0).getTitle());
            viewHolder.ll_news_2.setVisibility(View.GONE);
            viewHolder.ll_news_3.setVisibility(View.GONE);
        }
        //有两项数据
        if (list!=null&&list.size()>1&&list.size()<=2){
            viewHolder.tv_news_title_1.setText(list.get(0).getTitle());
            viewHolder.tv_news_title_2.setText(list.get(1).getTitle());
            viewHolder.ll_news_2.setVisibility(View.VISIBLE);
            viewHolder.ll_news_3.setVisibility(View.GONE);
        }
        //有三项及以上数据
        if (list!=null&&list.size()>2){
            viewHolder.tv_news_title_1.setText(list.get(0).getTitle());
            viewHolder.tv_news_title_2.setText(list.get(1).getTitle());
            viewHolder.tv_news_title_3.setText(list.get(2).getTitle());
            viewHolder.ll_news_2.setVisibility(View.VISIBLE);
            viewHolder.ll_news_3.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Looks up the card's views once, through getView from AbstractViewHolder, so binds only set
     * text and visibility.
     */
    static class MoreViewHolder extends AbstractViewHolder {
        public TextView tv_card_title;
        public LinearLayout ll_more;
        public TextView tv_news_title_1,tv_news_title_2,tv_news_title_3,tv_more;
        public LinearLayout ll_news_1,ll_news_2,ll_news_3;
        /**
         * 构造方法
         */
        public MoreViewHolder(View itemView) {
            super(itemView);
            tv_card_title  = (TextView)getView(R.id.tv_card_title);
            ll_more  = (LinearLayout) getView(R.id.ll_more);
            tv_news_title_1  = (TextView)getView(R.id.tv_news_title_1);
            tv_news_title_2  = (TextView)getView(R.id.tv_news_title_2);
            tv_news_title_3  = (TextView)getView(R.id.tv_news_title_3);
            tv_more  = (TextView)getView(R.id.tv_more);
            ll_news_1  = (LinearLayout) getView(R.id.ll_news_1);
            ll_news_2  = (LinearLayout) getView(R.id.ll_news_2);
            ll_news_3  = (LinearLayout) getView(R.id.ll_news_3);
        }
    }


}
