/*
 * Renders list entries whose type code is 102 as one RecyclerView row that pairs a lead block with
 * an auto-switching headline ticker. isForViewType claims the position, and onCreateViewHolder
 * inflates the scroll layout into a holder that caches its child views. onBindViewHolder fills the
 * lead block: when the bean has picture URLs, the first one goes into the image; otherwise the
 * title is split across two text views. Either block opens the bean's own news target through
 * NewsListUtil. The ticker plays the bean's nested news list, and a click on it opens whichever
 * nested item it currently shows.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Intent;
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
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.widget.skin.SkinSwitchTextView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

/**
 * Delegate for one view type in a delegating RecyclerView adapter; it receives the adapter's raw
 * List, whose elements may be of any type.
 */
public class ScrollNewsListAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    ViewPager viewPager;

    public ScrollNewsListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object mObject = items.get(position);
        // The check is true only when the item's runtime class is NewsListBean or one of its
        // supertypes, so an instance of a NewsListBean subclass is not claimed here; type code 102
        // then selects this row.
        if (mObject.getClass()
                .isAssignableFrom(NewsListBean.class)) {
            NewsListBean listBean = (NewsListBean) mObject;
            if (listBean.getListType() == 102) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(
                R.layout.item_newslist_scroll, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        RecommendSubscriptionViewHolder recommendSubscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // A non-recyclable holder is kept out of RecyclerView's recycled pool, so it is not handed
        // to other positions.
        recommendSubscriptionViewHolder.setIsRecyclable(false);
        NewsListBean listBean = (NewsListBean) items.get(position);
        String title = listBean.getTitle();
        // A non-empty picture list selects the image variant: only the first URL is used, and both
        // text halves are hidden.
        if ((listBean.getListPicUrl() != null) && (listBean.getListPicUrl()
                .size() > 0)) {
            recommendSubscriptionViewHolder.iv_pic.setVisibility(View.VISIBLE);
            recommendSubscriptionViewHolder.tv_top.setVisibility(View.GONE);
            recommendSubscriptionViewHolder.tv_bottom.setVisibility(View.GONE);
            recommendSubscriptionViewHolder.iv_shape.setVisibility(View.GONE);
            List<String> picList = listBean.getListPicUrl();
            String picUrl = picList.get(0);
            MyGlideUtils.loadIv(mInflater.getContext(), picUrl, recommendSubscriptionViewHolder.iv_pic);
            NewsListUtil.setNewsJump(recommendSubscriptionViewHolder.iv_pic, listBean);
        } else {
            recommendSubscriptionViewHolder.iv_pic.setVisibility(View.GONE);
            recommendSubscriptionViewHolder.tv_top.setVisibility(View.VISIBLE);
            recommendSubscriptionViewHolder.tv_bottom.setVisibility(View.VISIBLE);
            recommendSubscriptionViewHolder.iv_shape.setVisibility(View.GONE);
            // Titles longer than two characters are split after the second character, e.g. "ABCDE"
            // shows "AB" on top and "CDE" below; shorter titles go entirely on top and the bottom
            // view is hidden.
            if (title.length() > 2) {
                String first = title.substring(0, 2);
                recommendSubscriptionViewHolder.tv_top.setText(first);
                String last = title.substring(2);
                if (last.length() > 0) {
                    recommendSubscriptionViewHolder.tv_bottom.setText(last);
                }
            } else {
                recommendSubscriptionViewHolder.tv_top.setText(title);
                recommendSubscriptionViewHolder.tv_bottom.setVisibility(View.GONE);
            }
            // Without a picture, the click target is the text container rather than the image.
            NewsListUtil.setNewsJump(recommendSubscriptionViewHolder.ll_text, listBean);
        }
        SkinSwitchTextView skinSwitchTextView = recommendSubscriptionViewHolder.skinSwitchTextView;
        skinSwitchTextView.startPlay(listBean.getmNewsList());
        skinSwitchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("position =" + skinSwitchTextView.getPosition());
                // The ticker's current position indexes the bean's nested list, whose entries must
                // be NewsListBean for the cast to succeed; the intent built from that entry gets
                // two statistics extras before it is started.
                NewsListBean newsListBean = (NewsListBean) listBean.getmNewsList()
                        .get(skinSwitchTextView.getPosition());
                Intent intent = newsListBean.getIntent(mInflater.getContext());
                intent.putExtra("staticsSearch", "");
                intent.putExtra("staticsHome", "头条<a>1");
                IntentUtil.startIntent(mInflater.getContext(), intent);

            }
        });
    }

    /**
     * Looks up the ticker, the two title halves, the shape, the text container and the image once
     * by id from the inflated row.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        SkinSwitchTextView skinSwitchTextView;
        TextView tv_top;
        TextView tv_bottom;
        ImageView iv_shape;
        RelativeLayout ll_text;
        ImageView iv_pic;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            skinSwitchTextView = itemView.findViewById(R.id.tv_switch);
            tv_top = itemView.findViewById(R.id.tv_top);
            tv_bottom = itemView.findViewById(R.id.tv_bottom);
            iv_shape = itemView.findViewById(R.id.iv_shape);
            ll_text = itemView.findViewById(R.id.ll_text);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }

}
