/*
 * Renders feed entries of list type 6 as a video card in a RecyclerView. isForViewType claims the
 * item, onCreateViewHolder inflates the card and looks up its views once in ItemVideoHolder, and
 * onBindViewHolder fills in the title, cover, duration, category and like state. Taps on the
 * cover, play icon, more icon, bottom bar, name area and like area, and a new like, all go to the
 * single OnCustomClickListener along with the bound position. That listener must be set before
 * rows bind, because tap wiring is skipped while it is null.
 */
package com.ixberix.cnwest.adapter.delegate.media.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class RecommendVideoNormalNewAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Receives every tap and like from bound rows. The View argument tells the receiver which
     * control was hit, and the int argument is the adapter position captured when the row was
     * bound.
     */
    protected OnCustomClickListener mClickListener;
    private String mKeyWord;

    public RecommendVideoNormalNewAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // The class check is followed by a cast, so only items that pass it reach the listType
        // test. A value of 6 is what routes an entry to this card layout.
        return items.get(position).getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) items.get(position)).getListType() == 6;
    }

    public void setClickListener(OnCustomClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemVideoHolder(
                mInflater.inflate(R.layout.frg_recommend_video_rv_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position,
                                    RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        final ItemVideoHolder h = (ItemVideoHolder) holder;

        // Cover sizing and the cover image both depend on the video object. An item without video
        // data skips both steps.
        if (newsListBean.getVideoUrl() != null) {
            String imgUrl = newsListBean.getVideoUrl().getPicUrl();
            MyViewUtil.setViewRatio(mInflater.getContext(), h.rl_video, 16, 9);
            MyGlideUtils.loadIv(mInflater.getContext(), imgUrl, h.iv_pic);
        }
        h.tv_video_title.setText(newsListBean.getTitle());
        // The more icon uses the same forwarding helper as the other tappable areas. Its tap
        // reaches the listener with the bound position.
        setClickListener(h.iv_more, position);
        // A new listener replaces any earlier one on a recycled row, so the like callback always
        // reports this bind's position.
        h.star_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(final LikeButton likeButton) {
                mClickListener.onCustomerListener(likeButton, position);
                // The button is disabled right after a like, so it cannot be toggled back to
                // unliked. This is why unLiked never needs to act.
                likeButton.setEnabled(false);
            }

            @Override
            public void unLiked(final LikeButton likeButton) {
            }
        });
        // Duration is hidden when there is no video object or when the time text equals "00:00".
        // For example, "03:25" is shown as is, while "00:00" hides the label.
        if (newsListBean.getVideoUrl() == null || TextUtils.equals(newsListBean.getVideoUrl().getTime(), "00:00")) {
            h.tv_time.setVisibility(View.GONE);
        } else {
            h.tv_time.setVisibility(View.VISIBLE);
            h.tv_time.setText(newsListBean.getVideoUrl().getTime());
        }

        h.tv_type.setText(newsListBean.getNewsCateName());
        h.star_button.setUnlikeDrawableRes(ProjectApplication.isInNightMode() ? R.mipmap.iv_video_like_night : R.mipmap.iv_video_like);
        h.star_button.setLikeDrawableRes(R.mipmap.iv_video_like_press);
        // Any non-zero isLike counts as liked. The same test disables the button, matching the
        // one-way behaviour of the liked callback.
        h.star_button.setLiked((newsListBean.getIsLike() != 0));
        if (newsListBean.getIsLike() != 0) {
            //已经点赞过
            h.star_button.setEnabled(false);
        } else {
            h.star_button.setEnabled(true);
        }

        // The more icon and the unliked drawable follow the app's night-mode flag on every bind. A
        // recycled row therefore picks up a mode change.
        h.iv_more.setImageResource(ProjectApplication.isInNightMode() ? R.mipmap.iv_detail_show_night : R.mipmap.iv_detail_show);
        MyGlideUtils.loadIv(mInflater.getContext(), newsListBean.getNewsCateThumb(), h.iv_type);
        h.iv_play.setVisibility(View.VISIBLE);

        // These calls share the helper below, so each area reports its own View with the same
        // position.
        setClickListener(h.iv_play, position);
        setClickListener(h.iv_pic, position);
        setClickListener(h.ll_bottom, position);
        setClickListener(h.ll_name, position);
        setClickListener(h.rl_like, position);
    }

    /**
     * Returns without wiring anything when the view is null or no listener is set yet. Rows bound
     * before setClickListener stay untappable until they are bound again.
     */
    protected void setClickListener(View view, final int position) {
        if (view == null || mClickListener == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time because mClickListener is a mutable field and may be
                // replaced after binding.
                if (mClickListener != null) {
                    mClickListener.onCustomerListener(v, position);
                }
            }
        });
    }

    class ItemVideoHolder extends AbstractViewHolder {

        public RelativeLayout rl_video;
        public ImageView iv_play;
        public ImageView iv_pic;
        public LikeButton star_button;
        public ShineButton iv_like;
        public ImageView iv_type;

        public ImageView iv_more;
        public TextView tv_time;
        public TextView tv_video_title;
        public TextView tv_type;
        public TextView tv_like_num;
        public LinearLayout ll_name;

        public LinearLayout ll_bottom;
        public RelativeLayout rl_like;


        public ItemVideoHolder(View itemView) {
            super(itemView);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            rl_like = (RelativeLayout) itemView.findViewById(R.id.rl_like);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            iv_like = (ShineButton) itemView.findViewById(R.id.iv_like);
            ll_name = (LinearLayout) itemView.findViewById(R.id.ll_name);
            star_button = (LikeButton) itemView.findViewById(R.id.star_button);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_like_num = (TextView) itemView.findViewById(R.id.tv_like_num);
            tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);

        }
    }


}
