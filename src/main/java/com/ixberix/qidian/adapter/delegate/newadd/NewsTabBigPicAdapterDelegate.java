/*
 * Renders list rows whose NewsListBean has list type 126 as a horizontal tab strip over the bean's
 * child list, with one preview area below it showing the title, picture and play icon of the
 * active tab's first child. Each bind marks tab 0 active, builds a BigCateAdapter and
 * CenterLayoutManager for the strip, and fills the preview from tab 0. Tapping a different tab
 * moves the active flag on the shared beans, smooth-scrolls the strip, refreshes it and redraws
 * the preview. Tapping the tab that is already active opens it instead. The last tapped index is
 * kept per row in the view holder's lastClick, and the active flags live on the beans themselves,
 * so they outlast the bind.
 */
package com.ixberix.qidian.adapter.delegate.newadd;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.adapter.BigCateAdapter;
import com.ixberix.qidian.adapter.CommonCateAdapter;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.qidian.widget.CenterLayoutManager;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.StrParseUtil;

/**
 * 横向
 * 台内容标题和图片列表
 */
public class NewsTabBigPicAdapterDelegate extends AdapterDelegate<List> {


    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    private OnCustomClickListener mListener;

    /**
     * Matches only when NewsListBean is assignable to the item's runtime class and its list type
     * is 126, so an instance of a NewsListBean subclass does not match.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType() == 126;
    }

    public NewsTabBigPicAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_tab_big_pic, parent, false));
    }

    /**
     * Besides the bind, TopSmoothScroller.getContainerLeft reads this field, so it sees the strip
     * of whichever row was bound most recently.
     */
    RecyclerView recyclerView;

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;

        // Field, not local: it holds the last bound row's tab strip. The tab click listener reads
        // its own row's strip, layout manager, adapter and last clicked tab instead.
        recyclerView = (viewHolder.vp_recommend_top);

        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        // The child beans are shared with the data set, so the active flags set here and in the
        // click listener stay on them across rebinds.
        final List<NewsListBean> list = newsListBean.getmNewsList();
        if (list != null && list.size() > 0) {
            // Flagged before the strip adapter is built so that tab 0 first renders as active.
            // When the list is null or empty, nothing below touches the strip or the preview, and
            // a recycled holder keeps what its previous bind left.
            list.get(0).setNewsActive(true);
        }
        // A new layout manager is created on every bind, for this row's click listener.
        final CenterLayoutManager centerLayoutManager = new CenterLayoutManager(viewHolder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(centerLayoutManager);

        if (list != null && list.size() > 0) {
            // A new adapter is made on every bind over the same bean list; it reads each bean's
            // active flag when it redraws after notifyDataSetChanged.
            final BigCateAdapter subCateAdapter = new BigCateAdapter(list);
            recyclerView.setAdapter(subCateAdapter);
            // Reset together with the active flag on tab 0, because a recycled holder may carry an
            // index left from another row.
            viewHolder.lastClick = 0;
            subCateAdapter.setOnItemClickListener(new BigCateAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position1) {

                    // Only a tap on a tab other than the last tapped one moves the highlight. The
                    // new tab is set active before the old one is cleared, and each index refers
                    // to the same list the adapter shows.
                    if (viewHolder.lastClick != position1) {

                        list.get(position1).setNewsActive(true);
                        list.get(viewHolder.lastClick).setNewsActive(false);
                        // Passes a fresh RecyclerView.State along with both the previous and the
                        // new tab index. The CenterLayoutManager created for this bind is used,
                        // not whatever manager the strip holds later.
                        centerLayoutManager.smoothScrollToPosition(viewHolder.vp_recommend_top, new RecyclerView.State(), viewHolder.lastClick, position1);
                        // A full refresh redraws both the tab that lost the flag and the tab that
                        // gained it.
                        subCateAdapter.notifyDataSetChanged();


                        // If the tapped tab has no children, the highlight still moves but the
                        // preview keeps showing the previous tab's content.
                        if (list.get(position1).getmNewsList() != null && list.get(position1).getmNewsList().size() > 0) {
                            // Only the first child is shown.
                            NewsListBean new1 = (NewsListBean) list.get(position1).getmNewsList().get(0);
                            viewHolder.tv_title.setText(new1.getTitle());
                            MediaBean videoUrl = new1.getVideoUrl();

                            // A video is detected by a non-empty URL. Its cover comes from the
                            // first comma-separated entry of picUrl, so for "a.jpg,b.jpg" the
                            // image loads "a.jpg".
                            if (videoUrl != null && videoUrl.getUrl().length() > 0) {
                                viewHolder.iv_play.setVisibility(View.VISIBLE);
                                List<String> images = StrParseUtil.splitByOperator
                                        (videoUrl.getPicUrl(), ",");
                                // The same sizing calls run in both branches, so the preview box
                                // keeps one shape whether the child is a video or a picture.
                                MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.rl_video, 16, 16, 9);
                                MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_pic, 16, 16, 9);
                                String video_pic_url = images.get(0);
                                MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), video_pic_url, viewHolder.iv_pic, R.mipmap.bg_preloadbig);
                                new1.setVideoUrl(videoUrl);
                                new1.setId(new1.getId());
                                // Tapping the preview picture opens this child through
                                // NewsListUtil; the call is repeated in each branch because the
                                // bean differs per tab.
                                NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.iv_pic, new1, "", "");

                            } else {
                                // This writes null into the shared bean, so a child whose
                                // MediaBean had an empty URL has no video from now on.
                                new1.setVideoUrl(null);
                                MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.rl_video, 16, 16, 9);
                                MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_pic, 16, 16, 9);
                                List<String> listPicUrl = new1.getListPicUrl();
                                // With no picture URLs nothing is loaded, and the image view keeps
                                // whatever was shown before.
                                if (listPicUrl != null && listPicUrl.size() > 0) {
                                    String pic = listPicUrl.get(0);
                                    MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), pic, viewHolder.iv_pic, R.mipmap.bg_preloadbig);
                                }
                                NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.iv_pic, new1, "", "");

                                // Hidden here because a recycled holder or an earlier tab may have
                                // left it visible.
                                viewHolder.iv_play.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // A second tap on the active tab opens the tab bean itself,
                        // list.get(position1), not its first child.
                        NewsListUtil.JumpWithSearchOrHome(mInflater.getContext(), list.get(position1), "", "");
                    }
                    // Stored after both branches, so the next tap compares against this one.
                    viewHolder.lastClick = position1;
                }
            });
            // The initial preview uses the same steps as the click path, always for tab 0's first
            // child.
            if (list.get(0).getmNewsList() != null && list.get(0).getmNewsList().size() > 0) {
                NewsListBean new1 = (NewsListBean) list.get(0).getmNewsList().get(0);
                viewHolder.tv_title.setText(new1.getTitle());
                MediaBean videoUrl = new1.getVideoUrl();

                if (videoUrl != null && videoUrl.getUrl().length() > 0) {
                    viewHolder.iv_play.setVisibility(View.VISIBLE);
                    List<String> images = StrParseUtil.splitByOperator
                            (videoUrl.getPicUrl(), ",");
                    MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.rl_video, 16, 16, 9);
                    MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_pic, 16, 16, 9);

                    String video_pic_url = images.get(0);
                    MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), video_pic_url, viewHolder.iv_pic, R.mipmap.bg_preloadbig);
                    new1.setVideoUrl(videoUrl);
                    new1.setId(new1.getId());
                    NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.iv_pic, new1, "", "");

                } else {
                    new1.setVideoUrl(null);
                    MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.rl_video, 16, 16, 9);
                    MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_pic, 16, 16, 9);
                    List<String> listPicUrl = new1.getListPicUrl();
                    if (listPicUrl != null && listPicUrl.size() > 0) {
                        String pic = listPicUrl.get(0);
                        MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), pic, viewHolder.iv_pic, R.mipmap.bg_preloadbig);
                    }
                    NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.iv_pic, new1, "", "");

                    viewHolder.iv_play.setVisibility(View.GONE);
                }

                // Clears every flag, including ones left by taps before a rebind, and then
                // re-marks tab 0. This runs only when tab 0 has children; otherwise the flags set
                // earlier remain beside the one set at the top of the bind.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setNewsActive(false);
                }
                list.get(0).setNewsActive(true);
                subCateAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Only logs; the holder's lastClick and views are left as they are until the next bind resets
     * them.
     */
    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtil.d("view被回收");
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.d("view被移除");

    }


    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        TextView tv_title_news;
        TextView tv_title;
        RelativeLayout rl_video;
        ImageView iv_pic;
        ImageView iv_play;
        RecyclerView vp_recommend_top;
        /**
         * Set to 0 on each bind to match the first tab being active. There is one value per row.
         */
        int lastClick;


        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            vp_recommend_top = itemView.findViewById(R.id.vp_recommend_top);
            tv_title_news = itemView.findViewById(R.id.tv_title_news);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_video = itemView.findViewById(R.id.rl_video);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_play = itemView.findViewById(R.id.iv_play);

        }
    }

    /**
     * A PagerAdapter over a news list that builds a fresh page view per position.
     */
    class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }



        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The modulo wraps positions past the end back into the list, e.g. size 3 and position
            // 7 give 1; it needs a non-empty list, since size 0 makes the modulo divide by zero.
            int pos = position % list.size();
            View view = mInflater.inflate(R.layout.item_vp_bottom, container, false);

            TextView tv_title = view.findViewById(R.id.tv_title);
            // The title is a fixed literal followed by "---" and the wrapped index, not the bean's
            // own title.
            tv_title.setText("起点图解 丨 高温来袭！这些“热”知识让你热的明明白白！---" + pos);

            // Tapping the page opens the bean at the wrapped index.
            NewsListUtil.setNewsJumpWithSearchOrHome(view, list.get(pos), "", "列表");

            // The page view is added to the container and returned as its own key, which
            // isViewFromObject compares by identity and destroyItem removes.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Replaces the whole list and asks the pager to re-query its pages.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");

        }
    }


    /**
     * A LinearSmoothScroller that aligns the target item with the start edge, with 0.5 returned as
     * the per-pixel speed.
     */
    class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 0.5f;
        }

        private int getContainerLeft() {
            // Uses the delegate's shared recyclerView field, so the result is the padding of the
            // last bound row's strip.
            return recyclerView.getPaddingStart();
        }
    }


    /**
     * Tab adapter in which the last item is widened to full width and the active item shows
     * tv_date and an orange tv_time.
     */
    class MyTopAdapter extends RecyclerView.Adapter<MyTopAdapter.ViewHolder> {
        private List<NewsListBean> listData;

        public MyTopAdapter(List<NewsListBean> listData) {
            this.listData = listData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vp_top, parent, false);
            ViewHolder viewHolder = new ViewHolder(rootView);
            return viewHolder;
        }


        private CommonCateAdapter.OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(CommonCateAdapter.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
            // Both branches set the width because holders are recycled; a holder once used for the
            // last item would otherwise keep MATCH_PARENT.
            if (position == listData.size() - 1) {
                ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewHolder.itemView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.itemView.setLayoutParams(params);
            }
            final NewsListBean slideBeen = listData.get(position);

            LogUtil.d(slideBeen.getTitle() + "---" + slideBeen.isNewsActive());
            // INVISIBLE rather than GONE keeps the space, so a tab's size does not change when it
            // becomes active.
            viewHolder.tv_date.setVisibility(slideBeen.isNewsActive() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.tv_time.setTextColor(Color.parseColor(slideBeen.isNewsActive() ? "#FE9807" : "#3D3D3D"));

            LogUtil.d("bind tv name click");
            // setOnItemClickListener must have been called first, since a click calls
            // mOnItemClickListener directly. The listener runs before this bean is flagged active,
            // and no other bean's flag is cleared here.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("tv_name click" + slideBeen.getTitle());
                    mOnItemClickListener.onClick(v, position);

                    slideBeen.setNewsActive(true);

                }
            });
            // The divider is hidden after the last tab and shown on all others, again set in both
            // branches for recycled holders.
            if (position == listData.size() - 1) {
                LogUtil.d("设置最后一个布局为屏幕宽度");
                viewHolder.line.setVisibility(View.INVISIBLE);

            } else {
                viewHolder.line.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_date;
            private final TextView tv_time;
            private final RelativeLayout rl_root;
            private final ImageView line;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_time = itemView.findViewById(R.id.tv_time);
                line = itemView.findViewById(com.king.zxing.R.id.line);
                rl_root = itemView.findViewById(R.id.rl_root);
            }
        }
    }
}
