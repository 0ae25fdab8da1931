/*
 * Turns a list of news items into swipeable short-video pages for a ViewPager, recycling page
 * views through a pool instead of inflating one for every position. instantiateItem binds one item
 * into a page: the account header and its subscribe icon, the cover image, the texts, the like and
 * collect buttons, and the comment and share taps. It also registers a video preload task that
 * destroyItem later removes. Likes and collects go to the TikPresenter, and comment and share taps
 * go to the OnCustomClickListener. Both must be set before the user taps, because the listeners
 * call them without null checks. A successful subscription marks every item of that account as
 * subscribed, and setPrimaryItem reapplies that flag to the page that becomes current.
 */
package com.ixberix.qidian.tiktok;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.module.mine.detail.ArtDetailsActivity;
import com.ixberix.qidian.module.mine.usercenter.LoginActivity;
import com.ixberix.qidian.module.subscription.usecase.SubData;
import com.ixberix.qidian.tiktok.cache.PreloadManager;
import com.ixberix.qidian.util.ExpandableTextView;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.image.GlideCircleWithBorder;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * The page View itself is the key object that instantiateItem returns and destroyItem receives, so
 * no separate key type is needed.
 */
public class TiktokAdapter extends PagerAdapter {

    /**
     * Holds detached page views for reuse: destroyItem appends to it and instantiateItem takes
     * from index 0. Each pooled view carries its ViewHolder as its tag, so it can be rebound
     * without another findViewById pass.
     */
    private List<View> mViewPool = new ArrayList<>();
    private OnCustomClickListener onCustomClickListener;
    /**
     * The caller's list is stored as given, not copied. The subscribe callback writes the
     * subscription flag into beans in this list, and setPrimaryItem reads it back.
     */
    private List<NewsListBean> mVideoBeans;
    private TikPresenter tikPresenter;
    /**
     * Source label passed to the statistics calls for likes and collects. It is read when the
     * click happens, so the latest setHome value is used.
     */
    private String home;

    public TiktokAdapter(List<NewsListBean> beanList) {
        this.mVideoBeans = beanList;
    }

    public void setCustomClickListener(OnCustomClickListener listener) {
        onCustomClickListener = listener;
    }

    public void setTikPresenter(TikPresenter tikPresenter) {
        this.tikPresenter = tikPresenter;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // A pooled view is preferred, and inflation only happens when the pool is empty.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder = null;
        if (itemView == null) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tik_tok,
                            container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // Reused views already have their holder as a tag, which the ViewHolder constructor
            // set when the view was first inflated.
            viewHolder = (ViewHolder) itemView.getTag();
        }

        final ViewHolder tempViewHolder = viewHolder;
        // There is no bounds check, so the position must be a valid index into the list.
        NewsListBean item = mVideoBeans.get(position);

        // A null or empty avatar URL hides the whole account header, and in that case no header or
        // subscribe listeners are attached during this bind.
        if ((item.getMediaAccountAvatar() != null) && (item.getMediaAccountAvatar().length() > 0)) {

            tempViewHolder.rl_head.setVisibility(View.VISIBLE);

            Glide.with(context).asBitmap()//强制Glide返回一个Bitmap对象
                    .load(item.getMediaAccountAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transform(new GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff")))
                    .into(tempViewHolder.iv_head);


            // A flag value of 1 means subscribed, which hides the plus icon. Any other value shows
            // it.
            if(item.getMediaIsSubscribe() == 1){
                tempViewHolder.iv_jia.setVisibility(View.GONE);
            }else {
                tempViewHolder.iv_jia.setVisibility(View.VISIBLE);
            }

            tempViewHolder.rl_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    LogUtil.d("orgId = " + item.getId()+"---" + item.getMediaAccountId());
                    intent.setClass(context, ArtDetailsActivity.class);
                    // The account id arrives as a String and must parse as a decimal int, or
                    // parseInt throws NumberFormatException.
                    intent.putExtra("orgId", Integer.parseInt(item.getMediaAccountId()));
                    IntentUtil.startIntent(context,intent);
                }
            });


            tempViewHolder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subscribing needs a logged-in user. Otherwise a toast is shown and the login
                    // screen opens instead.
                    if(ProjectApplication.getCurrentUser() != null){
                        if(item.getMediaIsSubscribe() != 1){
                            SubData subData = new SubData();
                            String ids = item.getMediaOpenId();
                            String name = item.getMediaAccountName();
                            // The request carries the account's open id and the action string
                            // "subscribe". Results come back through the callback below.
                            UseCaseHandler.getInstance().execute(subData, new SubData.RequestValues(ids, "subscribe"), new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                                @Override
                                public void onSuccess(SubData.ResponseValue response) {

                                    SmcicUtil.follow(ids, name, true);

                                    tempViewHolder.iv_jia.setVisibility(View.GONE);

                                    // Every item with the same open id is marked, not just this
                                    // one. For example, if items 0 and 3 share an open id,
                                    // subscribing from page 0 sets both flags to 1, so page 3
                                    // hides its plus icon when setPrimaryItem runs for it.
                                    for(int i = 0; i < mVideoBeans.size(); i++){
                                        NewsListBean bean = mVideoBeans.get(i);
                                        if(TextUtils.equals(bean.getMediaOpenId(), ids)){
                                            LogUtil.d("设置第" + i + "的状态");
                                            bean.setMediaIsSubscribe(1);
                                        }
                                    }
                                }
                                @Override
                                public void onError() { }
                            });
                        }else{

                            // When already subscribed, a tap on the icon opens the account page,
                            // just like tapping the header.
                            Intent intent = new Intent();
                            LogUtil.d("orgId = " + item.getId()+"---" + item.getMediaAccountId());
                            intent.setClass(context, ArtDetailsActivity.class);
                            intent.putExtra("orgId", Integer.parseInt(item.getMediaAccountId()));
                            IntentUtil.startIntent(context,intent);
                        }
                    }else{
                        ToastUtil.showToast("登录账号,体验更多功能");
                        Intent intent = new Intent(context, LoginActivity.class);
                        IntentUtil.startIntent(context, intent);
                    }


                }
            });
        }else{
            tempViewHolder.rl_head.setVisibility(View.GONE);
        }

        // The preload task is keyed by video URL plus page position, and destroyItem removes it by
        // the same URL. getVideoUrl() must be non-null here.
        PreloadManager.getInstance(context)
                .addPreloadTask(item.getVideoUrl().getUrl(), position);

        // An empty cover URL loads the bundled default image, which is also the placeholder for
        // real URLs.
        if (TextUtils.isEmpty(item.getVideoUrl().getPicUrl())) {
            Glide.with(context)
                    .load(R.mipmap.iv_short_bg)
                    .placeholder(R.mipmap.iv_short_bg)
                    .into(viewHolder.mThumb);
        } else {
            Glide.with(context)
                    .load(item.getVideoUrl().getPicUrl())
                    .placeholder(R.mipmap.iv_short_bg)
                    .into(viewHolder.mThumb);
        }

        viewHolder.mTitle.setText(item.getNewsFullTitle(), TextView.BufferType.NORMAL);
        viewHolder.tv_time.setText(item.getCreateTime());

        if(TextUtils.isEmpty(item.getNewsDescription())){
            viewHolder.tv_summary.setVisibility(View.GONE);
        }else {
            viewHolder.tv_summary.setVisibility(View.VISIBLE);
            viewHolder.tv_summary.setText(item.getNewsDescription());
        }

        if(TextUtils.isEmpty(item.getFrom())){
            viewHolder.tv_head.setVisibility(View.GONE);
        }else {
            viewHolder.tv_head.setVisibility(View.VISIBLE);
            viewHolder.tv_head.setText("@" + item.getFrom());
        }


        if(item.getLikeNum() != 0){
            viewHolder.tv_like_num.setText(item.getLikeNum() + "");
        }else {
            viewHolder.tv_like_num.setText("点赞");
        }

        LikeButton buttonLike = viewHolder.likeButton;
        buttonLike.setUnlikeDrawableRes(R.mipmap.iv_short_like);
        buttonLike.setLikeDrawableRes(R.mipmap.iv_video_like_press);
        // Any nonzero like flag shows the button as liked.
        buttonLike.setLiked(item.getNewsIsLike() == 0 ? false : true);

        if(item.getNewsIsLike() != 0) {
            viewHolder.tv_like_num.setText("已点赞");
        }else {
            viewHolder.tv_like_num.setText("点赞");
        }

        LikeButton buttonCollect = viewHolder.iv_collect;
        buttonCollect.setUnlikeDrawableRes(R.mipmap.iv_video_collect);
        buttonCollect.setLikeDrawableRes(R.mipmap.iv_video_collect_press);
        buttonCollect.setLiked(item.getIsCollect() == 0 ? false : true);


        // Listeners are set again on every bind, because pooled views would otherwise keep the
        // previous item's handlers. Liking has no login check here, and the presenter gets the
        // count label and button so it can update them.
        buttonLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                SmcicUtil.detailSupport( item.getId()+"", item.getTitle(), home, "短视频", true);

                tikPresenter.likeNews(item.getId()+"", tempViewHolder.tv_like_num, likeButton);
            }
            @Override
            public void unLiked(LikeButton likeButton)  {
                SmcicUtil.detailSupport( item.getId()+"", item.getTitle(), home, "短视频", false);
                tikPresenter.unlikeNews(item.getId()+"", tempViewHolder.tv_like_num, likeButton);
            }
        });


        buttonCollect.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // A logged-out tap reverts the button to unliked, so the toggle does not look
                // collected, and then sends the user to login.
                if(ProjectApplication.getCurrentUser() != null){
                    SmcicUtil.detailCollect( item.getId()+"", item.getTitle(), home, true);
                    tikPresenter.collectNews(item.getId()+"", tempViewHolder.tv_collect, true);
                }else {
                    likeButton.setLiked(false);
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(context, LoginActivity.class);
                    IntentUtil.startIntent(context, intent);
                }
            }
            @Override
            public void unLiked(LikeButton likeButton) {
                SmcicUtil.detailCollect( item.getId()+"", item.getTitle(), home, false);
                // Un-collecting skips the login check and calls the same presenter method with
                // false.
                tikPresenter.collectNews(item.getId()+"", tempViewHolder.tv_collect, false);
            }
        });





        // The tapped view and this page's position are forwarded, so the listener can tell comment
        // from share and find the item.
        viewHolder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomClickListener.onCustomerListener(tempViewHolder.iv_comment, position);
            }
        });

        viewHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomClickListener.onCustomerListener(tempViewHolder.iv_share, position);
            }
        });

        // Records which list position this holder is currently bound to.
        viewHolder.mPosition = position;

        // The view must be added to the container before it is returned, because ViewPager only
        // lays out children it holds.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page, cancels its video preload, and returns the view to the pool. The
        // position must still index the list.
        View itemView = (View) object;
        container.removeView(itemView);
        NewsListBean item = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(item.getVideoUrl().getUrl());
        mViewPool.add(itemView);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        LogUtil.d("setcurrent ="+ position);
        View itemView = (View) object;

        // The size check skips positions beyond the list, for example right after the list
        // shrinks.
        if(mVideoBeans != null && mVideoBeans.size() > position) {

            NewsListBean listBean = mVideoBeans.get(position);
            LogUtil.d("setcurrent sub = "+ listBean.getMediaIsSubscribe() + "---"+listBean.getMediaAccountName());

            // Subscribing on one page updates the beans but not views already bound for other
            // pages, so the icon is re-synced from the bean whenever a page becomes current.
            View jiaView = itemView.findViewById(R.id.iv_jia);
            if(listBean.getMediaIsSubscribe() == 1){
                jiaView.setVisibility(View.GONE);
            }else{
                jiaView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the child views of one page. Its constructor stores it as the view's tag, which is
     * how pooled views find their holder again.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public ExpandableTextView mTitle;
        public TextView tv_summary;
        public TextView tv_from;
        public TextView tv_time;
        public TextView tv_like_num;
        public ImageView iv_share;
        public LikeButton iv_collect;
        public ImageView iv_head;
        public ImageView iv_comment;
        public LikeButton likeButton;
        public TextView tv_collect;
        public ImageView iv_jia;
        public TextView tv_head;

        public ImageView mThumb;
        public RelativeLayout rl_head;
        public FrameLayout mPlayerContainer;
        public int mPosition;

        /**
         * Most children are looked up inside the TikTokView child. The player container is looked
         * up from the item root.
         */
        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            tv_summary = mTikTokView.findViewById(R.id.tv_summary);
            tv_from = mTikTokView.findViewById(R.id.tv_from);
            tv_time = mTikTokView.findViewById(R.id.tv_time);
            tv_like_num = mTikTokView.findViewById(R.id.tv_like_num);
            iv_share = mTikTokView.findViewById(R.id.iv_share);
            iv_comment = mTikTokView.findViewById(R.id.iv_comment);
            iv_collect = mTikTokView.findViewById(R.id.iv_collect);
            tv_collect = mTikTokView.findViewById(R.id.tv_collect);
            iv_head = mTikTokView.findViewById(R.id.iv_head);
            likeButton = mTikTokView.findViewById(R.id.star_button);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            rl_head = mTikTokView.findViewById(R.id.rl_head);
            iv_head = mTikTokView.findViewById(R.id.iv_head);
            iv_jia = mTikTokView.findViewById(R.id.iv_jia);
            tv_head = mTikTokView.findViewById(R.id.tv_head);
            mPlayerContainer = itemView.findViewById(R.id.container);
            // Storing the holder as the tag is what lets instantiateItem rebind a pooled view
            // without new lookups.
            itemView.setTag(this);
        }
    }

    /**
     * Takes effect on later statistics calls, including clicks on pages that are already bound.
     */
    public void setHome(String home) {
        this.home = home;
    }

    public void changeState(int size) {

    }
}
