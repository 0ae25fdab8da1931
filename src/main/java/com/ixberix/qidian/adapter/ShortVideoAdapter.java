/*
 * Shows short videos as cards with a cover picture, like count and title, each backed by a
 * VideoBean from the base adapter's list. Every content row shares one fixed view type and an
 * ItemVideoHolder inflated from item_short_video. The base adapter gets its loading row from
 * getDefaultLoadingView, which here has a transparent background. Taps on the cover are registered
 * through the base class's setClickListener together with the row position.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.module.media.recommend.details.RecommendDetailsContract;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.MyGlideUtils;

public class ShortVideoAdapter extends BaseListRecyclerAdapter {


    LayoutInflater minflater;
    String nowTitle = "";

    private RecommendDetailsContract.Presenter mPresenter;

    public void setmPresenter(RecommendDetailsContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public ShortVideoAdapter(Context context, List list) {
        super(context, list);
        minflater = LayoutInflater.from(context);

    }


    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return new ItemVideoHolder(inflateItemView(R.layout.item_short_video, parent, false));
    }


    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup viewGroup) {
        String packageName = mContext.getPackageName();
        // Finds the loading layout by name at runtime; a missing layout yields id 0, which inflate
        // cannot use.
        int layoutID = mContext.getResources().getIdentifier("common_list_loading_rv_item", "layout", packageName);
        View view = LayoutInflater.from(mContext).inflate(layoutID, viewGroup, false);
        // The loading layout must contain a view with id list_loding_base; its background is
        // cleared so the loading row shows whatever lies behind the list.
        view.findViewById(R.id.list_loding_base).setBackgroundResource(R.color.transparent);
        return new AbstractViewHolder(view) {
            @Override
            public void setData(int position) {

            }
        };
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Every content row reports the constant type 113, so the base class never asks for more
        // than one kind of content holder.
        return 113;
    }

    class ItemVideoHolder extends AbstractViewHolder {
        private TextView tv_title, tv_num, tv_like;
        private ImageView iv_pic;

        public ItemVideoHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
        }


        @Override
        public void setData(int position) {
            // Assumes every content item is a VideoBean; any other type makes this cast throw
            // ClassCastException.
            VideoBean videoBean = (VideoBean) getItem(position);
            // Only the cover image is made clickable, and it is tied to this row's position.
            setClickListener(iv_pic, position);

            // getVideoUrl must be non-null, because its picture URL is read without a check.
            MyGlideUtils.loadIvCenterCrop(mContext, videoBean.getVideoUrl().getPicUrl(), iv_pic, R.mipmap.iv_short_bg);

            // Example: a like count of 12 is shown as "12 赞".
            tv_like.setText(videoBean.getLikeNum() + " 赞");
            tv_title.setText(videoBean.getNewsTitle());
            if (videoBean.getReadSwitch() == 0) {
                tv_num.setVisibility(View.GONE);
            } else {
                tv_num.setVisibility(View.GONE);
                tv_num.setText(videoBean.getReadNumStr() + "次播放");

            }
        }
    }
}
