/*
 * Shows video detail rows in a list backed by BaseListRecyclerAdapter, and the first row also
 * carries a horizontal ViewPager of related videos. ItemVideoHolder fills each row with a cover,
 * category, tags, time, title, share and play targets, and like and collect toggles. Like toggles
 * are sent to the presenter, while collect toggles and taps on pager pages are posted on the
 * EventBus as events. The first row's bind stores its title in nowTitle and then builds a
 * MyAdapter whose pages compare their own titles with it to pick the highlight colour. Call
 * setmPresenter before the user can toggle a like.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.eventbus.NewsCollectEvent;
import com.ixberix.cnwest.eventbus.VideoRefreshEvent;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsActivity;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsForFullActivity;
import com.ixberix.cnwest.module.media.recommend.details.RecommendDetailsContract;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

public class RecommendDetailsNewAdapter extends BaseListRecyclerAdapter {

    /**
     * Receives likeNews calls from both like callbacks, so it must be set before a like button can
     * be toggled.
     */
    private RecommendDetailsContract.Presenter mPresenter;
    /**
     * Created from the constructor's context; it inflates the pager pages and also supplies the
     * Context for intents and text colours.
     */
    LayoutInflater minflater;

    public void setmPresenter(RecommendDetailsContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public RecommendDetailsNewAdapter(Context context, List list) {
        super(context, list);
        minflater = LayoutInflater.from(context);
    }


    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // Every custom row uses the same frg_recommend_details_item layout and ItemVideoHolder.
        return new ItemVideoHolder(inflateItemView(R.layout.frg_recommend_details_item, parent, false));
    }

    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        // The loading layout is found by its resource name in the app package at runtime, not
        // through R, so a layout named common_list_loading_rv_item must exist in the app's
        // resources.
        String packageName = mContext.getPackageName();
        int layout_id = mContext.getResources().getIdentifier("common_list_loading_rv_item", "layout", packageName);
        final View view = LayoutInflater.from(mContext).inflate(layout_id, parent, false);
        view.findViewById(R.id.list_loding_base).setBackgroundResource(R.color.transparent);

        // The loading row binds no data, so setData is left empty.
        return new AbstractViewHolder(view) {
            @Override
            public void setData(int position) {

            }
        };
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Every position returns the same constant, so all custom rows share one view type and one
        // holder layout.
        return 113;
    }

    /**
     * Title of the first row's video, set just before the pager adapter is built; pages whose
     * title equals it get the highlight colour.
     */
    String nowTitle = "";

    /**
     * Pager adapter for the related-video strip of the first row; pages are inflated on demand and
     * identified by their own View.
     */
    public class MyAdapter extends PagerAdapter {

        List<VideoBean> list;


        public MyAdapter(List<VideoBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public float getPageWidth(int position) {
            // The page width is the share of the pager's width that one page takes. If px2dip of
            // the window width gives 360, each page takes 176 / 360 ≈ 0.49, so about two pages are
            // visible at once.
            float size = 176f / DensityUtil.px2dip(MyViewUtil.getWindowWidth(mContext));
            return size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final VideoBean videoBean = list.get(position);
            View view = minflater.inflate(R.layout.item_list_recommend, container, false);
            ImageView pic = view.findViewById(R.id.iv_pic);
            TextView time = view.findViewById(R.id.tv_time);
            TextView video_title = view.findViewById(R.id.tv_title);
            ImageView tv_play = view.findViewById(R.id.tv_play);
            // An item without a video URL gets an empty picture URL, as in the outer setData.
            String picUrl = videoBean.getVideoUrl() != null ? videoBean.getVideoUrl().getPicUrl() : "";
            MyGlideUtils.loadIvRoundRectBitmap(minflater.getContext(), picUrl, pic, 15);
            tv_play.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
            time.setText(videoBean.getNewsEpisode());
            video_title.setText(list.get(position).getNewsTitle());


            LogUtil.d("now = " + nowTitle + "---" + list.get(position).getNewsTitle());
            // TextUtils.equals also treats two nulls as equal, so a page with a null title is
            // highlighted when nowTitle is null.
            if (TextUtils.equals(nowTitle, list.get(position).getNewsTitle()))
                video_title.setTextColor(ContextCompat.getColor(minflater.getContext(), R.color.t3384FF));
            else
                video_title.setTextColor(ContextCompat.getColor(minflater.getContext(), R.color.white));

            // Tapping a page posts a VideoRefreshEvent carrying the page video's id and its class
            // id as a string; whatever subscribes on the EventBus acts on it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoRefreshEvent refreshEvent = new VideoRefreshEvent();
                    refreshEvent.id = videoBean.getId();
                    refreshEvent.classid = videoBean.getMoreNewsClassId() + "";
                    LogUtil.d("id=" + videoBean.getId());
                    EventBus.getDefault().post(refreshEvent);
                }
            });

            // The later check on the last position runs after this one and sets the final
            // visibility. With three pages, page 0 and page 1 end up VISIBLE and page 2 ends up
            // GONE; a single page at position 0 ends up GONE.
            if (position == 0)
                view.setVisibility(View.GONE);
            else
                view.setVisibility(View.VISIBLE);

            if (position == list.size() - 1)
                view.setVisibility(View.GONE);
            else
                view.setVisibility(View.VISIBLE);

            // The page must be added to the container and returned as the key object, because
            // isViewFromObject matches the key by identity and destroyItem removes it as a View.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * New data replaces the list only when the current list is null or empty; otherwise the
         * existing list is kept and only a refresh is signalled.
         */
        public void setData(List<VideoBean> data) {
            if (this.list != null && this.list.size() > 0) {
                notifyDataSetChanged();
            } else {
                this.list = data;
                notifyDataSetChanged();
            }
            LogUtil.d("notify");

        }
    }

    /**
     * Holder for one detail row; the views are looked up once here, and setData rebinds them and
     * their listeners for each position.
     */
    class ItemVideoHolder extends AbstractViewHolder {
        private LinearLayout ll_more;
        private ImageView iv_top_image;
        private TextView tv_cate_name;
        private ImageView iv_icon;
        private LinearLayout ll_icon;
        private ImageView iv_pic;
        private ImageView iv_play;
        private TextView tv_video_title;
        private RelativeLayout rl_video;

        private TextView tv_time;
        private ImageView iv_share;
        private LinearLayout ll_tag;

        private TextView tv_mark1, tv_mark2, tv_mark3;
        private LinearLayout ll_look;

        private LikeButton tab_like;
        private LikeButton tab_collect;
        private TextView tv_type;
        private TextView tv_like;
        private TextView tv_collect;
        private TextView tv_share;

        private LinearLayout ll_recommend;
        ViewPager viewPager;
        MyAdapter myAdapter;


        public ItemVideoHolder(View itemView) {
            super(itemView);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            ll_more = (LinearLayout) itemView.findViewById(R.id.ll_more);

            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            iv_top_image = (ImageView) itemView.findViewById(R.id.iv_top_image);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            tv_cate_name = (TextView) itemView.findViewById(R.id.tv_cate_name);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            ll_look = (LinearLayout) itemView.findViewById(R.id.ll_look);
            tv_mark1 = (TextView) itemView.findViewById(R.id.tv_mark1);
            tv_mark2 = (TextView) itemView.findViewById(R.id.tv_mark2);
            tv_mark3 = (TextView) itemView.findViewById(R.id.tv_mark3);
            ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);
            tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
            tab_like = itemView.findViewById(R.id.tab_like);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
            tab_collect = itemView.findViewById(R.id.tab_collect);
            tv_collect = itemView.findViewById(R.id.tv_collect);
            tv_like = itemView.findViewById(R.id.tv_like);
            ll_icon = itemView.findViewById(R.id.ll_icon);
            ll_recommend = itemView.findViewById(R.id.ll_recommend);
            viewPager = itemView.findViewById(R.id.vp_recommend);

            // An empty MyAdapter gives the pager an adapter from the start; only the first row's
            // bind replaces it with a filled one.
            viewPager.setAdapter(myAdapter = new MyAdapter(new ArrayList<VideoBean>()));
        }


        @Override
        public void setData(final int position) {
            // getItem comes from the base adapter, and its result is cast, so the list passed to
            // the constructor must hold VideoBean items.
            final VideoBean bean = (VideoBean) getItem(position);
            String pic = "";
            // Only the first row can show ll_more, and only when its class id is nonzero; other
            // rows hide it. Both branches set the same ll_icon handler, which opens column details
            // only for a nonzero class id.
            if (position == 0) {
                if (bean.getMoreNewsClassId() != 0) {
                    ll_more.setVisibility(View.VISIBLE);
                }
                ll_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getMoreNewsClassId() != 0) {
                            Intent intent;
                            // Only devices whose SDK_INT equals VERSION_CODES.O (API 26) get
                            // ColumnDetailsForFullActivity; every other level gets
                            // ColumnDetailsActivity. The same four extras are passed either way.
                            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                                intent = new Intent(minflater.getContext(), ColumnDetailsForFullActivity.class);
                            } else {
                                intent = new Intent(minflater.getContext(), ColumnDetailsActivity.class);
                            }
                            intent.putExtra("id", String.valueOf(bean.getMoreNewsClassId()));
                            intent.putExtra("videoClassName", bean.getmNewsCateName());
                            intent.putExtra("videoClassImage", bean.getNewsCateThumb());
                            intent.putExtra("shareUrl", bean.getmShareUrl());
                            IntentUtil.startIntent(minflater.getContext(), intent);
                        }
                    }
                });
            } else {
                ll_more.setVisibility(View.GONE);
                ll_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getMoreNewsClassId() != 0) {
                            Intent intent;
                            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                                intent = new Intent(minflater.getContext(), ColumnDetailsForFullActivity.class);
                            } else {
                                intent = new Intent(minflater.getContext(), ColumnDetailsActivity.class);
                            }
                            intent.putExtra("id", String.valueOf(bean.getMoreNewsClassId()));
                            intent.putExtra("videoClassName", bean.getmNewsCateName());
                            intent.putExtra("videoClassImage", bean.getNewsCateThumb());
                            intent.putExtra("shareUrl", bean.getmShareUrl());
                            IntentUtil.startIntent(minflater.getContext(), intent);
                        }
                    }
                });
            }

            // The 16:9 ratio and the cover load happen only when a video URL exists; otherwise
            // rl_video and iv_pic keep whatever state they had before this bind.
            if (bean.getVideoUrl() != null) {
                pic = bean.getVideoUrl().getPicUrl();
                MyViewUtil.setViewRatio(mContext, rl_video, 16, 9);


                MyGlideUtils.loadIv(mContext, pic, R.mipmap.bg_preloadbig, iv_pic);
            }

            // The tag views follow the tag count. One tag fills tv_mark1 and hides the other two,
            // two tags show tv_mark1 and tv_mark2, and three tags show all three. A list with more
            // than three tags matches none of the branches, so the tag views stay as they were.
            if (bean.getNewsListTags() != null && bean.getNewsListTags().size() > 0) {
                ll_tag.setVisibility(View.VISIBLE);
                if (bean.getNewsListTags().size() <= 1) {
                    tv_mark1.setText(bean.getNewsListTags().get(0));
                    tv_mark2.setVisibility(View.GONE);
                    tv_mark3.setVisibility(View.GONE);
                }
                if (bean.getNewsListTags().size() == 2) {
                    tv_mark1.setText(bean.getNewsListTags().get(0));
                    tv_mark2.setVisibility(View.VISIBLE);
                    tv_mark2.setText(bean.getNewsListTags().get(1));
                    tv_mark3.setVisibility(View.GONE);

                }
                if (bean.getNewsListTags().size() == 3) {
                    tv_mark1.setText(bean.getNewsListTags().get(0));
                    tv_mark2.setVisibility(View.VISIBLE);
                    tv_mark2.setText(bean.getNewsListTags().get(1));
                    tv_mark3.setVisibility(View.VISIBLE);
                    tv_mark3.setText(bean.getNewsListTags().get(2));
                }
            } else {
                // INVISIBLE rather than GONE keeps the tag row's space, so rows without tags keep
                // the same height.
                ll_tag.setVisibility(View.INVISIBLE);
            }
            tv_time.setText(bean.getCreateTime());


            // The category icon is requested only for a non-null thumbnail URL, while the category
            // name is set in every case.
            if (bean.getNewsCateThumb() != null)
                MyGlideUtils.loadIv(mContext, bean.getNewsCateThumb(), R.mipmap.bg_preloadbig, iv_icon);
            tv_cate_name.setText(bean.getmNewsCateName());

            // Unlike ll_icon, ll_look opens column details without checking the class id, so a
            // class id of 0 is passed on as the string "0".
            ll_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        intent = new Intent(minflater.getContext(), ColumnDetailsForFullActivity.class);
                    } else {
                        intent = new Intent(minflater.getContext(), ColumnDetailsActivity.class);
                    }
                    intent.putExtra("id", String.valueOf(bean.getMoreNewsClassId()));
                    intent.putExtra("videoClassName", bean.getmNewsCateName());
                    intent.putExtra("videoClassImage", bean.getNewsCateThumb());
                    intent.putExtra("shareUrl", bean.getmShareUrl());
                    IntentUtil.startIntent(minflater.getContext(), intent);
                }
            });

            // When likes are switched on, the button state and the label both come from isLike,
            // and the count is shown in brackets. When likes are off, the button and label are
            // hidden; this branch never sets them back to visible.
            if (bean.LikeSwitch()) {
                tab_like.setLikeDrawableRes(R.mipmap.iv_like_video_press);
                tab_like.setUnlikeDrawableRes(R.mipmap.iv_video_like_nor);

                tab_like.setLiked(bean.isLike());
                tv_like.setText(bean.isLike() ? "已点赞(" + bean.getLikeNum() + ")" : "点赞(" + bean.getLikeNum() + ")");
                tab_like.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {

                        // A like also calls setClickListener from the base adapter for
                        // ll_recommend with this position before the presenter is told.
                        setClickListener(ll_recommend, position);
                        mPresenter.likeNews(bean.getId(), position);
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        // Both directions call the same likeNews with the news id and position, so
                        // the presenter decides whether this is a like or an unlike.
                        mPresenter.likeNews(bean.getId(), position);
                    }
                });
            } else {
                tab_like.setVisibility(View.GONE);
                tv_like.setVisibility(View.GONE);
            }


            // When collecting is switched on, the button and label come from isCollect, and
            // tapping the label forwards the tap to the button through callOnClick.
            if (bean.collectSwitch()) {
                tab_collect.setLikeDrawableRes(R.mipmap.iv_me_video_favor_press);
                tab_collect.setUnlikeDrawableRes(R.mipmap.iv_me_video_favor_nor);

                tab_collect.setLiked(bean.isCollect());
                tv_collect.setText(bean.isCollect() ? "已收藏" : "收藏");
                tv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tab_collect.callOnClick();
                    }
                });
                // The forwarding from tv_like to tab_like is set only inside the collect branch,
                // so it exists only when collecting is switched on.
                tv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tab_like.callOnClick();
                    }
                });
                // Collect changes are not sent to the presenter; each direction posts a
                // NewsCollectEvent with the news id, position and the new state, true for collect
                // and false for uncollect.
                tab_collect.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        NewsCollectEvent collectEvent = new NewsCollectEvent();
                        collectEvent.newsId = bean.getId();
                        collectEvent.position = position;
                        collectEvent.isCollect = true;
                        EventBus.getDefault().post(collectEvent);

                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        NewsCollectEvent collectEvent = new NewsCollectEvent();
                        collectEvent.newsId = bean.getId();
                        collectEvent.position = position;
                        collectEvent.isCollect = false;
                        EventBus.getDefault().post(collectEvent);
                    }
                });
            } else {
                tab_collect.setVisibility(View.GONE);
                tv_collect.setVisibility(View.GONE);
            }

            tv_video_title.setText(bean.getNewsTitle());
            // Share, play and cover clicks are registered through the base adapter's
            // setClickListener with this row's position.
            setClickListener(tv_share, position);
            setClickListener(iv_share, position);

            iv_play.setVisibility(View.VISIBLE);
            setClickListener(iv_play, position);
            setClickListener(iv_pic, position);
            // Only the first row shows the related-video strip, and only when its video list is
            // non-empty. nowTitle is set before the new MyAdapter is attached, so its pages
            // compare their titles with the current title.
            if (position == 0) {
                if (bean.getmVideoList() != null && bean.getmVideoList().size() > 0) {
                    nowTitle = bean.getNewsTitle();
                    ll_recommend.setVisibility(View.VISIBLE);
                    viewPager.setAdapter(myAdapter = new MyAdapter(bean.getmVideoList()));
                    // The offscreen limit of 20 keeps up to 20 pages on each side alive. The page
                    // margin of 20 is in pixels, since ViewPager takes the margin in pixels.
                    viewPager.setOffscreenPageLimit(20);
                    viewPager.setPageMargin(20);//设置距离
                    // The loop finds the page whose id equals the row's id, and the last match
                    // wins. For ids [a, b, c] and a row id of b, index is 1; with no match the
                    // pager starts at page 0.
                    int index = 0;
                    for (int i = 0; i < bean.getmVideoList().size(); i++) {
                        LogUtil.d("now = " + bean.getId() + "----" + bean.getmVideoList().get(i).getId());
                        if (bean.getmVideoList().get(i).getId().equals(bean.getId())) {
                            index = i;
                        }
                    }
                    LogUtil.d("now = " + index);
                    viewPager.setCurrentItem(index);
                } else
                    ll_recommend.setVisibility(View.GONE);
            } else {
                ll_recommend.setVisibility(View.GONE);
            }
        }
    }


}
