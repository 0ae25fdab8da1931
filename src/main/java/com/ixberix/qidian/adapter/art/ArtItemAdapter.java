/*
 * Renders a two-column grid whose items are either artworks (NewsListBean) or departments
 * (HotClassBean), both bound into the single ArtViewHolder layout. setData dispatches on the
 * item's class. The adapter-wide showLike flag decides whether artwork rows show the like count
 * and subscribe button, and changing it rebinds every row. Clicks on the subscribe button and on
 * department roots go through the inherited click forwarding. Artwork root clicks also open the
 * item through NewsListUtil.
 */
package com.ixberix.qidian.adapter.art;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.StrParseUtil;

/**
 * 作品列表（两列网格）的适配器：
 * 作品(NewsListBean)显示封面（视频带播放标志）、标题、发布账号，showLike 时显示点赞数和关注按钮，点击打开作品；
 * 部门(HotClassBean)显示头像、名称和关注按钮。
 * 关注按钮(tv_subscribe)与整项(rl_root)的点击交给 OnCustomClickListener，按钮的 selected 表示已关注。
 */
public class ArtItemAdapter extends BaseListRecyclerAdapter {

    /**
     * Separate view types keep artwork and department views in separate RecyclerView recycling
     * pools, even though both use the same holder class.
     */
    private static final int TYPE_ART = 141;
    private static final int TYPE_ORG = 142;

    /**
     * 是否显示点赞数和关注按钮（自己的作品不显示）
     */
    private boolean showLike = true;

    public ArtItemAdapter(List list, Context context) {
        super(context, list);
    }

    /**
     * Rebinds all rows so visible items pick up the new flag at once.
     */
    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
        notifyDataSetChanged();
    }

    public void setOnCustomClickListener(OnCustomClickListener listener) {
        setListener(listener);
    }

    /**
     * Delegates to the inherited clearList.
     */
    public void clearData() {
        clearList();
    }

    @Override
    protected int getCustomItemViewType(int position) {
        if (getItem(position) instanceof HotClassBean) {
            return TYPE_ORG;
        }
        return TYPE_ART;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return new ArtViewHolder(inflateItemView(R.layout.qad_item_art, parent, false));
    }

    class ArtViewHolder extends AbstractViewHolder {
        private View rl_root;
        private ImageView iv_pic;
        private ImageView iv_play;
        private TextView tv_title;
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_subscribe;
        private TextView tv_like;

        ArtViewHolder(View view) {
            super(view);
            rl_root = view.findViewById(R.id.rl_root);
            iv_pic = view.findViewById(R.id.iv_art_pic);
            iv_play = view.findViewById(R.id.iv_art_play);
            tv_title = view.findViewById(R.id.tv_art_title);
            iv_avatar = view.findViewById(R.id.iv_art_avatar);
            tv_name = view.findViewById(R.id.tv_art_name);
            tv_subscribe = view.findViewById(R.id.tv_subscribe);
            tv_like = view.findViewById(R.id.tv_art_like);
        }

        @Override
        public void setData(final int position) {
            // Items of any other class leave the holder's views as they were last bound.
            Object item = getItem(position);
            if (item instanceof HotClassBean) {
                setOrg((HotClassBean) item, position);
            } else if (item instanceof NewsListBean) {
                setArt((NewsListBean) item, position);
            }
        }

        private void setArt(final NewsListBean bean, final int position) {
            tv_title.setText(bean.getTitle());
            NewsListUtil.setNewsTitleTextSize(tv_title);
            tv_title.setTextColor(ProjectApplication.isInNightMode()
                    ? Color.parseColor("#999999") : Color.parseColor("#222222"));

            // 封面：视频取封面的第一张并显示播放标志，否则取列表图的第一张
            String pic = null;
            MediaBean videoUrl = bean.getVideoUrl();
            // This tests the video URL, not the cover. A video whose cover yields no entries still
            // shows the play mark, with pic left null.
            if (videoUrl != null && !TextUtils.isEmpty(videoUrl.getUrl())) {
                iv_play.setVisibility(View.VISIBLE);
                // Only the first comma-separated cover is used; for example, "c1.jpg,c2.jpg" gives
                // c1.jpg.
                List<String> images = StrParseUtil.splitByOperator(videoUrl.getPicUrl(), ",");
                if (images != null && images.size() > 0) {
                    pic = images.get(0);
                }
            } else {
                iv_play.setVisibility(View.GONE);
                if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                    pic = bean.getListPicUrl().get(0);
                }
            }
            // Loaded even when pic is null, so the picture view is always visible for artworks.
            MyGlideUtils.loadIvCenterCrop(mContext, pic, iv_pic, R.mipmap.bg_preloadbig);
            iv_pic.setVisibility(View.VISIBLE);

            tv_name.setText(bean.getMediaAccountName());
            if (!TextUtils.isEmpty(bean.getMediaAccountAvatar())) {
                iv_avatar.setVisibility(View.VISIBLE);
                MyGlideUtils.loadIvCircleBitmap(mContext, bean.getMediaAccountAvatar(), iv_avatar);
            } else {
                iv_avatar.setVisibility(View.GONE);
            }

            if (showLike) {
                tv_like.setVisibility(View.VISIBLE);
                // The text is the prefix plus the raw count; for example, likeNum 12 shows 赞 12.
                // The color switches to the theme color only when getNewsIsLike() returns 1.
                tv_like.setText("赞 " + bean.getLikeNum());
                tv_like.setTextColor(bean.getNewsIsLike() == 1
                        ? ProjectApplication.getInstance().getColor() : Color.parseColor("#999999"));
                // The subscribe button needs feedback data; without it the button stays hidden
                // even when showLike is on.
                if (bean.getFeedback() != null) {
                    setSubscribe(bean.getFeedback().isAttentive());
                    // Taps are forwarded with this position to the listener set through
                    // setOnCustomClickListener.
                    setClickListener(tv_subscribe, position);
                } else {
                    tv_subscribe.setVisibility(View.GONE);
                }
            } else {
                tv_like.setVisibility(View.GONE);
                tv_subscribe.setVisibility(View.GONE);
            }

            // The artwork root first reports the click, then opens the artwork.
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onCustomerListener(v, position);
                    }
                    NewsListUtil.setNewsJump(mContext, bean);
                }
            });
        }

        /**
         * Department rows reuse the artwork slots: the name goes in the title, the avatar becomes
         * the cover picture, and the description takes the account-name line. The like count and
         * account avatar are hidden.
         */
        private void setOrg(HotClassBean bean, int position) {
            iv_play.setVisibility(View.GONE);
            tv_title.setText(bean.getName());
            MyGlideUtils.loadIvCenterCrop(mContext, bean.getAvatar(), iv_pic, R.mipmap.bg_preloadbig);
            iv_avatar.setVisibility(View.GONE);
            tv_name.setText(bean.getDescription());
            tv_like.setVisibility(View.GONE);
            // Shown as followed only when getSubscribe() is 1; any other value shows the follow
            // label.
            setSubscribe(bean.getSubscribe() == 1);
            setClickListener(tv_subscribe, position);
            setClickListener(rl_root, position);
        }

        /**
         * Visibility, selected state, label and color are set together, so the one boolean fully
         * determines the button. Followed uses the fixed color; not followed uses the theme color.
         */
        private void setSubscribe(boolean subscribed) {
            tv_subscribe.setVisibility(View.VISIBLE);
            tv_subscribe.setSelected(subscribed);
            tv_subscribe.setText(subscribed ? "已关注" : "关注");
            tv_subscribe.setTextColor(subscribed
                    ? Color.parseColor("#999999") : ProjectApplication.getInstance().getColor());
        }
    }
}
