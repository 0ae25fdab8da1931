/*
 * Renders list rows of type 118, each showing either a picture or a split title on one side and a
 * switching text view that cycles through the row's nested news list. isForViewType claims the
 * rows, onCreateViewHolder inflates the layout, and the holder looks up its views once.
 * onBindViewHolder picks the picture layout or the text layout, starts the switching text and
 * wires the clicks. A tap on the switching text opens the nested entry it is showing at that
 * moment, first writing to a static field of ProjectApplication when the CDN flag is on.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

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
import com.ixberix.cnwest.ProjectApplication;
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
 * 对应：118
 */
public class ScrollNewsListRightAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public ScrollNewsListRightAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // The class check comes first, and the && stops before the cast, so non-NewsListBean items
        // are never cast to read a list type.
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType() == 118;
    }


    ViewPager viewPager;


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_scroll_right, parent, false));
    }

    @Override
    protected void onBindViewHolder(final List items, final int position, RecyclerView.ViewHolder holder, final List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;

        // The holder is marked not recyclable, so RecyclerView keeps this row's views for this
        // position instead of handing them to another row.
        holder.setIsRecyclable(false);

        NewsListBean listBean = (NewsListBean) items.get(position);

        /**
         * 1.有图片展示图片
         * 2.无图片展示固定排版
         */
        String title = listBean.getTitle();
        // A null or empty picture list falls through to the text layout; otherwise only the first
        // URL is loaded.
        if (listBean.getListPicUrl() != null && listBean.getListPicUrl().size() > 0) {
            viewHolder.iv_pic.setVisibility(View.VISIBLE);

            viewHolder.tv_top.setVisibility(View.GONE);
            viewHolder.tv_bottom.setVisibility(View.GONE);
            viewHolder.ll_text.setVisibility(View.GONE);

            MyGlideUtils.loadIv(mInflater.getContext(), listBean.getListPicUrl().get(0), viewHolder.iv_pic);
            // In the picture layout the jump is attached to the picture, while the hidden text
            // block gets none in this branch.
            NewsListUtil.setNewsJump(viewHolder.iv_pic, listBean);
        } else {
            viewHolder.iv_pic.setVisibility(View.GONE);

            viewHolder.tv_top.setVisibility(View.VISIBLE);
            viewHolder.ll_text.setVisibility(View.VISIBLE);
            viewHolder.tv_bottom.setVisibility(View.VISIBLE);
            // The title is split after two characters, so "abcde" puts "ab" in the top view and
            // "cde" in the bottom view.
            if (title.length() >= 2) {
                String substring = title.substring(0, 2);
                viewHolder.tv_top.setText(substring);
                String substring1 = title.substring(2);
                // With a title of exactly two characters the remainder is empty, and the bottom
                // view keeps whatever text it already had.
                if (substring1.length() > 0) {
                    viewHolder.tv_bottom.setText(substring1);
                }
            } else {
                // A title shorter than two characters goes whole into the top view, and the bottom
                // view is hidden.
                viewHolder.tv_top.setText(title);
                viewHolder.tv_bottom.setVisibility(View.GONE);
            }
            NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.ll_text, listBean, "", "头条<a>1");
        }

        final SkinSwitchTextView skinSwitchTextView = viewHolder.skinSwitchTextView;
        // The switching view gets the nested list, and its getPosition later tells which entry is
        // on screen.
        skinSwitchTextView.startPlay(listBean.getmNewsList());

        skinSwitchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * cdn切换
                 */
                if (ProjectApplication.cdnSwitch) {
                    // This is shared application state: the row's JSON content URL is stored
                    // before the intent starts, and only while cdnSwitch is true.
                    ProjectApplication.detailUrl = listBean.getAndroidJsonConUrl();
                }
                LogUtil.d("position =" + skinSwitchTextView.getPosition());
                // The view's current position indexes the same nested list passed to startPlay, so
                // a tap opens the entry currently shown.
                Intent intent = listBean.getmNewsList().get(skinSwitchTextView.getPosition()).getIntent(mInflater.getContext());
                IntentUtil.startIntent(mInflater.getContext(), intent);
            }
        });

    }

    /**
     * All views are found once in the constructor, and onBindViewHolder only reads these fields.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        SkinSwitchTextView skinSwitchTextView;
        TextView tv_top, tv_bottom;
        ImageView iv_shape;
        RelativeLayout ll_text;
        ImageView iv_pic;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            skinSwitchTextView = (SkinSwitchTextView) itemView.findViewById(R.id.tv_switch);
            tv_top = (TextView) itemView.findViewById(R.id.tv_top);
            tv_bottom = (TextView) itemView.findViewById(R.id.tv_bottom);
            iv_shape = (ImageView) itemView.findViewById(R.id.iv_shape);
            ll_text = (RelativeLayout) itemView.findViewById(R.id.ll_text);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
