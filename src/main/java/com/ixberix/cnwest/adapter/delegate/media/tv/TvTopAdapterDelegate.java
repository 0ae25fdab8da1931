/*
 * Binds the live-TV header row of a RecyclerView list. It claims TVBean items and inflates
 * item_newslist_tv_top, then shows either the now-playing name or an override title. It sizes the
 * video area and the picture to 16:9 and loads the online picture. Clicks on the play button and
 * the two "more" views all go to one OnCustomClickListener. The title view of the last bound row
 * is kept so that setTitle can change it after binding.
 */
package com.ixberix.cnwest.adapter.delegate.media.tv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TVBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class TvTopAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Receives every click from the row. It is called without a null check, so setListener must
     * run before the user can tap play or more.
     */
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 顶部标题：setTitle 设置后（例如切换到回看节目）代替“正在直播”的名称显示
     */
    private String mTitle;
    /**
     * Title view of the most recently bound row, null until the first bind. It lets setTitle
     * update text that is already on screen.
     */
    private TextView mTitleView;

    /**
     * Stores the title for later binds and, if a row has been bound, updates its text at once.
     * Passing null leaves the current text until the next bind, which then shows the now-playing
     * label.
     */
    public void setTitle(String title) {
        this.mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public TvTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    @Override
    protected boolean isForViewType(@NonNull List data, int position) {
        // Matches when the item's runtime class is TVBean or a supertype of it, because
        // isAssignableFrom is called on the item's class with TVBean as the argument.
        if (data.get(position).getClass().isAssignableFrom(TVBean.class)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new H5ViewHolder(mInflater.inflate(R.layout.item_newslist_tv_top,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(List data, int position,
                                    RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        TVBean topTV = (TVBean) data.get(position);
        H5ViewHolder topViewHolder = (H5ViewHolder) holder;
        // Makes the play button visible again on every bind, so a recycled holder whose button was
        // hidden comes back showing it.
        if (topViewHolder.iv_play.getVisibility() == View.GONE) {
            topViewHolder.iv_play.setVisibility(View.VISIBLE);
        }
        // The now-playing label is set first. The override below replaces it only when mTitle is
        // non-null.
        topViewHolder.tv_title.setText("正在直播：" + topTV.getNowPlayingName());
        mTitleView = topViewHolder.tv_title;
        if (mTitle != null) {
            mTitleView.setText(mTitle);
        }
        // Both the video container and the picture get a 16:9 ratio through MyViewUtil, computed
        // from the inflater's context.
        MyViewUtil.setViewRatio(mInflater.getContext(), topViewHolder.rl_video, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), topViewHolder.iv_pic, 16, 9);
        MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), topTV.getOnlinePicurl(),
                topViewHolder.iv_pic);
        // All three listeners pass the clicked view and the bound position, so the receiver tells
        // the buttons apart by the view.
        topViewHolder.iv_tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerListener(v, position);
            }
        });
        topViewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerListener(v, position);
            }
        });
        topViewHolder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerListener(v, position);
            }
        });
    }


    /**
     * Holder views are looked up by id in field initializers, which run after super(view) has
     * stored the item view.
     */
    static class H5ViewHolder extends AbstractViewHolder {
        public H5ViewHolder(View view) {
            super(view);
        }

        public TextView tv_title = getView(R.id.tv_title);
        public ImageView iv_pic = getView(R.id.iv_pic);
        public ImageView iv_play = getView(R.id.iv_play);
        public RelativeLayout rl_video = getView(R.id.rl_video);
        public TextView tv_more = getView(R.id.tv_more);
        public ImageView iv_tv_more = getView(R.id.iv_tv_more);
    }

}
