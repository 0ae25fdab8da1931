/*
 * Binds NewsListBean entries of list type 510 to a card inflated from item_sub_hour. The card
 * shows the bean's title and up to three child news rows taken from getmNewsList. Tapping tv_more
 * opens HourDetailActivity. Each shown row title is passed to NewsListUtil.setNewsJump together
 * with its NewsListBean entry. The rows' visibility depends on the child list's size, as the
 * comment above the branches describes.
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
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class HourAdapterDelegate extends AdapterDelegate<List> {
    private boolean isShowFollower = false;
    /**
     * The text set by setKeyWord. No method shown here reads it.
     */
    private String key;
    private OnCustomClickListener mListener;

    public HourAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void hintFollower() {
        isShowFollower = true;
    }

    public void setKeyWord(String key) {
        this.key = key;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Both the exact class check and the listType value must hold. A NewsListBean with any
        // other list type is left for another delegate. A null item throws here.
        if (object.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) object).getListType() == 510) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HourAdapterDelegate.MoreViewHolder(mInflater.inflate(R.layout.item_sub_hour, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

        HourAdapterDelegate.MoreViewHolder moreViewHolder = (HourAdapterDelegate.MoreViewHolder) holder;
        NewsListBean newsBean = (NewsListBean) items.get(position);

        // The child entries for the card's rows. On a null or empty list, none of the branches
        // below runs, and the rows keep whatever text and visibility the holder had before.
        List<NewsListBean> list = newsBean.getmNewsList();

        ((MoreViewHolder) holder).tv_card_title.setText(newsBean.getTitle());

        ((MoreViewHolder) holder).tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts HourDetailActivity without extras, so every card of this type opens the
                // same screen.
                IntentUtil.startIntent(mInflater.getContext(), HourDetailActivity.class);
            }
        });


        // The three branches are exclusive by size: 1 shows row 1, 2 shows rows 1 and 2, and 3
        // shows all rows. Each branch sets rows 2 and 3 explicitly, so a recycled card doesn't
        // keep rows from a longer list. Sizes above 3 show the first three entries.
        if (list != null && list.size() > 0 && list.size() <= 1) {
            ((MoreViewHolder) holder).tv_news_title_1.setText(list.get(0).getTitle());
            // Only the first child entry is used, and it is bound to row 1. Row 1's container is
            // never hidden in any branch.
            NewsListUtil.setNewsJump(((MoreViewHolder) holder).tv_news_title_1,list.get(0));
            ((MoreViewHolder) holder).ll_news_2.setVisibility(View.GONE);
            ((MoreViewHolder) holder).ll_news_3.setVisibility(View.GONE);

        }

        // Size exactly 2: rows 1 and 2 get titles and setNewsJump, and row 3 is hidden.
        if (list != null && list.size() > 1 && list.size() <= 2) {
            ((MoreViewHolder) holder).tv_news_title_1.setText(list.get(0).getTitle());
            ((MoreViewHolder) holder).tv_news_title_2.setText(list.get(1).getTitle());
            NewsListUtil.setNewsJump(((MoreViewHolder) holder).tv_news_title_1,list.get(0));
            NewsListUtil.setNewsJump(((MoreViewHolder) holder).tv_news_title_2,list.get(1));

            ((MoreViewHolder) holder).ll_news_2.setVisibility(View.VISIBLE);
            ((MoreViewHolder) holder).ll_news_3.setVisibility(View.GONE);
        }

        // Size 3 or more: for example, a list of 5 binds entries 0, 1 and 2, and entries 3 and 4
        // are never shown.
        if (list != null && list.size() > 2) {
            ((MoreViewHolder) holder).tv_news_title_1.setText(list.get(0).getTitle());
            ((MoreViewHolder) holder).tv_news_title_2.setText(list.get(1).getTitle());
            ((MoreViewHolder) holder).tv_news_title_3.setText(list.get(2).getTitle());
            ((MoreViewHolder) holder).ll_news_2.setVisibility(View.VISIBLE);
            ((MoreViewHolder) holder).ll_news_3.setVisibility(View.VISIBLE);

            NewsListUtil.setNewsJump(((MoreViewHolder) holder).tv_news_title_1,list.get(0));
            NewsListUtil.setNewsJump(((MoreViewHolder) holder).tv_news_title_2,list.get(1));
            NewsListUtil.setNewsJump(((MoreViewHolder) holder).tv_news_title_3,list.get(2));

        }


    }

    /**
     * Looks up the card title, the three row titles, the more link and the row containers once,
     * when the view is created. Each bind then reuses them.
     */
    static class MoreViewHolder extends AbstractViewHolder {

        public TextView tv_card_title,tv_news_title_1,tv_news_title_2,tv_news_title_3,tv_more;
        /**
         * Only ll_news_2 and ll_news_3 have their visibility changed during bind.
         */
        public LinearLayout ll_more,ll_news_1,ll_news_2,ll_news_3;
        public MoreViewHolder(View itemView) {
            super(itemView);
            tv_card_title = getView(R.id.tv_card_title);
            ll_more = getView(R.id.ll_more);
            tv_news_title_1 = getView(R.id.tv_news_title_1);
            tv_news_title_2 = getView(R.id.tv_news_title_2);
            tv_news_title_3 = getView(R.id.tv_news_title_3);
            tv_more = getView(R.id.tv_more);
            ll_news_1 = getView(R.id.ll_news_1);
            ll_news_2 = getView(R.id.ll_news_2);
            ll_news_3 = getView(R.id.ll_news_3);

        }
    }
}
