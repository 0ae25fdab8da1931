/*
 * Binds list-type 903 items as a 16:9 banner pager whose pages play video through an
 * OnLineTopVideoDelegate supplied by setVideo. onBindViewHolder loads the nested list into the
 * holder's MyAdapter and builds a hidden row of dots once. It then starts a one-second
 * CountDownTimer that plays the first item's media, and the page listener starts another such
 * timer on each selection to play that item's video URL. MyAdapter records the primary page in
 * setPrimaryItem, so both timers can pass the current page view to the video delegate. The pager
 * field and the video delegate are shared by every holder the delegate binds.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.qidian.player.OnLineTopVideoDelegate;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class NewsListScrollPageWithVideoAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    private Timer mTimer;
    OnLineTopVideoDelegate onLineTopVideoDelegate;
    ViewPager viewPager;
    private HashMap<Integer,View> listPagerView = new HashMap<>();


    /**
     * Moves the pager one page per message and wraps from the last page to 0: with 3 pages, page 2
     * goes back to 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewPager.getCurrentItem() ==
                    viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };


    public NewsListScrollPageWithVideoAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }
    private boolean isStart = true;
    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Matches items whose runtime class is exactly NewsListBean and whose list type is 100+803,
     * that is 903.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == 100+803;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_banner_with_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(final List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        List<NewsListBean> list = ((NewsListBean) items.get(position)).getmNewsList();
        ProjectApplication.currentList = list;
        // Stored in the delegate field that the handler moves, so the field always holds the pager
        // of the holder bound last.
        viewPager = subscriptionViewHolder.viewPager;
        //设置轮播点
        subscriptionViewHolder.ll_indicator.setVisibility(View.GONE);
        // Dots are built only while the row is empty, so the count set at the first bind is kept
        // on later binds even if the list size changes.
        if (subscriptionViewHolder.ll_indicator.getChildCount() == 0) {
            for (int i = 0; i < list.size(); i++) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
                View view = mInflater.inflate(R.layout.an_dot, null);
                view.setId(i);
                view.setTag(i);
                params.setMargins(0, 0, 0, 0);
                if (i == 0) {
                    ImageView iv = view.findViewById(R.id.iv);
                        // The selected dot shows the page_select GIF, loaded through Glide into a
                        // custom target.
                        Glide.with(mInflater.getContext()).asGif().centerCrop().load(R.drawable.page_select).into(new ImageViewTarget<GifDrawable>(iv) {

                            @Override
                            protected void setResource(GifDrawable resource) {
                                // A loop count of 1 plays the GIF once, and the callback only logs
                                // when it ends. Inside this target, view is the target's own
                                // ImageView, the iv passed in, not the inflated dot.
                                if (null != resource) {
                                    resource.setLoopCount(1);
                                    resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                        @Override
                                        public void onAnimationEnd(Drawable drawable) {
                                            super.onAnimationEnd(drawable);
                                            LogUtil.d("gif结束");
                                        }
                                    });
                                    view.setImageDrawable(resource);
                                }
                            }
                        });

                } else {
                    ImageView iv = view.findViewById(R.id.iv);
                    // Unselected dots are plain bitmaps sized down to 13 by 13 pixels.
                    Glide.with(mInflater.getContext()).asBitmap().centerCrop().load(R.mipmap.page_unselect).override(13,13).into(iv);
                }
                subscriptionViewHolder.ll_indicator.addView(view);
            }
        }


        MyViewUtil.setViewRatio(mInflater.getContext(), subscriptionViewHolder.viewPager, 16, 9);
        //设置适配器
        subscriptionViewHolder.myAdapter.setData(list);
        //设置缓存页面
        subscriptionViewHolder.viewPager.setOffscreenPageLimit(1);//设置左右缓存数

        subscriptionViewHolder.viewPager.setPageMargin(20);
        //设置默认为第一个item
        subscriptionViewHolder.viewPager.setCurrentItem(0);
        //播放第一个视频
        new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After one second the first item plays with the volume lowered and the thumbnail
                // off, using getMedia and the adapter's primary page. getNowItem is null if
                // setPrimaryItem has not run yet. This path needs setVideo to have been called and
                // at least one nested item, because neither the delegate nor list.get(0) is
                // checked.
                onLineTopVideoDelegate.setVolDown();
                onLineTopVideoDelegate.setEnableThumb(false);
                onLineTopVideoDelegate.onItemClick(0,list.get(0).getMedia(),list.get(0),subscriptionViewHolder.myAdapter.getNowItem());
            }
        }.start();
        // Clearing first leaves one listener per bind, tied to the current list and holder.
        subscriptionViewHolder.viewPager.clearOnPageChangeListeners();
        subscriptionViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int selected) {
               // Without a video delegate, selecting a page does nothing.
               if (onLineTopVideoDelegate!=null){
                   MyAdapter adapter = (MyAdapter) subscriptionViewHolder.viewPager.getAdapter();
                   // Each selection starts its own one-second timer, so two quick swipes run two
                   // timers, each playing the item of the page it was started for. Unlike the
                   // first play, this one reads getVideoUrl().getUrl() and leaves the thumbnail
                   // setting alone.
                   new CountDownTimer(1000,1000) {
                       @Override
                       public void onTick(long millisUntilFinished) {

                       }

                       @Override
                       public void onFinish() {
                           onLineTopVideoDelegate.setVolDown();
                           onLineTopVideoDelegate.onItemClick(0,list.get(selected).getVideoUrl().getUrl(),list.get(selected),adapter.getNowItem());
                       }
                   }.start();

               }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    //下面是viewholder和adapter
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        MyAdapter myAdapter;
        LinearLayout ll_indicator;
        ImageView iv_bg;
        TextView tv_text_1, tv_text_2;


        /**
         * Finds the views and gives the pager its own empty MyAdapter, which setData fills on each
         * bind.
         */
        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            ll_indicator = itemView.findViewById(R.id.ll_indicator);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_text_1 = itemView.findViewById(R.id.tv_text_1);
            tv_text_2 = itemView.findViewById(R.id.tv_text_2);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
        }
    }

    /**
     * Builds pages from the video page layout and also tracks which page the ViewPager treats as
     * primary.
     */
    class MyAdapter extends PagerAdapter {
        List<NewsListBean> list;
        View currentView;
        public MyAdapter(List<NewsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount equals list.size, so the modulo returns every valid position unchanged:
            // position 1 of 2 pages stays 1.
            int mPosition = position % list.size();
            View view = mInflater.inflate(R.layout.item_newslist_page_with_video, container, false);
            TextView tv_state=view.findViewById(R.id.tv_state);
            RelativeLayout relativeLayout=view.findViewById(R.id.rl_main);
            RelativeLayout rl_video=view.findViewById(R.id.rl_video);
            ImageView iv_image=view.findViewById(R.id.iv_image);
            TextView tv_title=view.findViewById(R.id.tv_title);
            TextView tv_online=view.findViewById(R.id.tv_online);
            MyViewUtil.setViewRatio(mInflater.getContext(), iv_image, 16, 16, 9);
            MyViewUtil.setViewRatio(mInflater.getContext(), relativeLayout, 16, 16, 9);
            // A page without a picture URL keeps the layout's default image.
            if (list.get(mPosition).getListPicUrl() != null && list.get(mPosition).getListPicUrl().size() > 0) {
                String imageUrl = (String) list.get(mPosition).getListPicUrl().get(0);
                MyGlideUtils.loadIv(mInflater.getContext(),imageUrl, iv_image);
            }
            NewsListUtil.setNewsJumpWithStatics(view, list.get(mPosition), "头条" + "<a>1");
            NewsListUtil.setNewsTopMark(view,list.get(mPosition).getMark());
            // List type 11 shows the state label, and types 302, 304, 305 and 306 show the online
            // label; all other types hide both labels.
            if (list.get(mPosition).getListType()==11){
                tv_state.setVisibility(View.VISIBLE);
            }else {
                tv_state.setVisibility(View.GONE);
            }
            if (list.get(mPosition).getListType()==304||list.get(mPosition).getListType()==305||list.get(mPosition).getListType()==302||list.get(mPosition).getListType()==306){
                tv_online.setVisibility(View.VISIBLE);
            }else {
                tv_online.setVisibility(View.GONE);
            }
            tv_title.setText(list.get(mPosition).getTitle());
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The ViewPager calls this with the page it treats as current, and the view is kept so
         * getNowItem can hand it to the video delegate.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentView = (View) object;
        }

        /**
         * Returns null until setPrimaryItem has run at least once.
         */
        public View getNowItem(){
            return currentView;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so setData
         * refreshes content even when the page count is unchanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Keeps the caller's list reference instead of copying it, then rebuilds the pages.
         */
        public void setData(List<NewsListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    /**
     * Defaults to false, while the list-type-103 banner defaults to true.
     */
    private boolean show = false;

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Position 0 gives scale 1.0, ±0.5 gives 0.925 and ±1 gives 0.85, with side pages shifted
     * toward the centre by twice their scale in pixels; pages past position 1 stay at 0.85.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {

            if (position <= 1) { // [-Infinity,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }

    }

    /**
     * Supplies the player that both one-second timers drive; the page listener skips playback
     * while it is null.
     */
    public void setVideo(OnLineTopVideoDelegate onLineTopVideoDelegate) {
        this.onLineTopVideoDelegate = onLineTopVideoDelegate;
    }
}
