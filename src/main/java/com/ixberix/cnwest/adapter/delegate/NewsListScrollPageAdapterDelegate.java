/*
 * Builds the headline banner for a NewsListBean with listType 103: the bean's nested news list
 * fills a ViewPager through MyAdapter, and a row of dots under it marks the current page. Paging
 * is driven by the dots: the selected dot plays a GIF once, its end sends a message to handler,
 * handler advances the viewPager field, and the resulting onPageSelected starts the GIF on the
 * next dot, so the banner keeps cycling. Because the pager lives in a delegate field, the handler
 * always moves the pager from the most recent bind.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.graphics.drawable.Drawable;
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
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.OnViewPagerBegin;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页的头条新闻部分
 * listType=103
 */
public class NewsListScrollPageAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Assigned in onBindViewHolder and read by handler, so a bind must happen before any advance
     * message is handled.
     */
    ViewPager viewPager;
    private Timer mTimer;

    // 指示器动画结束后切换到下一页，末页之后回到第一页
    private Handler handler = new Handler() {
        // The message code is ignored, so every message moves exactly one page: from the last page
        // back to the first, else forward by one; with 5 pages, item 4 becomes 0 and item 2
        // becomes 3. Handler() with no arguments binds to the looper of the thread that constructs
        // the delegate.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };
    private boolean isStart = true;


    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.00f;

        @Override
        public void transformPage(View page, float position) {
            if (position <= 1) {
                float scale = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;

                page.setScaleX(scale);
                if (position > 0) {
                    page.setTranslationX(-scale * 2);
                } else if (position < 0) {
                    page.setTranslationX(scale * 2);
                }
                page.setScaleY(scale);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    public NewsListScrollPageAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener onCustomClickListener) {
        mListener = onCustomClickListener;
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object object = list.get(position);
        // Claims only NewsListBean items whose listType is 103; the && keeps the cast behind the
        // class check.
        return (object.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) object).getListType() == 103);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object>
            payloads) {
        final RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        //来源viewpager的数据
        final List<NewsListBean> newsList = ((NewsListBean) list.get(position)).getmNewsList();
        // currentList is assigned before OnViewPagerBegin is posted, so anything reacting to that
        // event can already read the new list from ProjectApplication.
        ProjectApplication.currentList = newsList;
        EventBus.getDefault().post(new OnViewPagerBegin(true));

        //存起viewpager
        viewPager = subscriptionViewHolder.viewPager;

        //小圆点指示器，数量变化时重建
        if (subscriptionViewHolder.ll_indicator.getChildCount() != newsList.size()) {
            // The dots are rebuilt whenever their count differs from the list size, because
            // onPageSelected reads the dot at the page position.
            subscriptionViewHolder.ll_indicator.removeAllViews();
            // Each dot gets its index as both id and tag, and the dots are added in order, so
            // child i corresponds to page i, which onPageSelected relies on.
            for (int i = 0; i < newsList.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
                View dot = mInflater.inflate(R.layout.an_dot, null);
                dot.setId(i);
                dot.setTag(i);
                params.setMargins(0, 0, 0, 0);
                // Only dot 0 starts as selected; when its single-loop GIF ends, handler receives
                // the first advance message that starts the rotation.
                if (i == 0) {
                    ImageView target = (ImageView) dot.findViewById(R.id.iv);
                    Glide.with(mInflater.getContext())
                            .asGif()
                            .centerCrop()
                            .load(R.drawable.page_select)
                            .into(new ImageViewTarget<GifDrawable>(target) {
                                @Override
                                protected void setResource(GifDrawable resource) {
                                    if (resource != null) {
                                        // One loop per selection means one animation end, and so
                                        // one page advance, each time a dot is selected.
                                        resource.setLoopCount(1);
                                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                            @Override
                                            public void onAnimationEnd(Drawable drawable) {
                                                super.onAnimationEnd(drawable);
                                                LogUtil.d("gif结束");
                                                handler.sendEmptyMessage(1);
                                            }
                                        });
                                        ((ImageView) view).setImageDrawable(resource);
                                    }
                                }
                            });

                } else {
                    ImageView target1 = (ImageView) dot.findViewById(R.id.iv);
                    // Unselected dots load a static image sized 13 by 13.
                    Glide.with(mInflater.getContext())
                            .asBitmap()
                            .centerCrop()
                            .load(R.mipmap.page_unselect).override(13, 13)
                            .into(target1);
                }
                subscriptionViewHolder.ll_indicator.addView(dot);
            }
        }

        MyViewUtil.setViewRatio(mInflater.getContext(), subscriptionViewHolder.viewPager, 16, 9);
        // Because getItemPosition returns POSITION_NONE, the notify inside setData makes the pager
        // drop and re-create every page from newsList.
        subscriptionViewHolder.myAdapter.setData(newsList);
        // Keeps up to three pages on each side of the current one attached, instead of the default
        // one.
        subscriptionViewHolder.viewPager.setOffscreenPageLimit(3);
        //设置viewpager页面间隔
        subscriptionViewHolder.viewPager.setPageMargin(20);

        // Runs before the old listeners are cleared and the new one is added, so this jump reaches
        // only listeners left from an earlier bind, not the one created below; with a single page,
        // ViewPager clamps it to item 0.
        subscriptionViewHolder.viewPager.setCurrentItem(1);

        //viewpager监听事件
        subscriptionViewHolder.viewPager.clearOnPageChangeListeners();
        // Clearing first keeps one listener per pager even when the same holder is bound again;
        // otherwise each rebind would add a listener that starts another GIF, and so another
        // advance, on every page change.
        subscriptionViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //全部设为未选中
                LinearLayout linearLayout = subscriptionViewHolder.ll_indicator;
                // Every dot is reset to the static image first, so the previously selected dot
                // stops showing the GIF.
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View dot = linearLayout.getChildAt(i).findViewById(R.id.iv);
                    Glide.with(mInflater.getContext())
                            .asDrawable()
                            .centerCrop()
                            .load(R.mipmap.page_unselect).override(13, 13)
                            .into((ImageView) dot);
                }
                if (newsList.size() > 0) {
                    // The dot is looked up by page position, which holds only while the dot count
                    // equals newsList.size(); the rebuild in onBindViewHolder keeps the two in
                    // step.
                    ImageView target = (ImageView) linearLayout.getChildAt(position).findViewById(R.id.iv);
                    Glide.with(mInflater.getContext())
                            .asGif()
                            .centerCrop()
                            .load(R.drawable.page_select)
                            .into(new ImageViewTarget<GifDrawable>(target) {
                                @Override
                                protected void setResource(GifDrawable resource) {
                                    if (resource != null) {
                                        resource.setLoopCount(1);
                                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                            @Override
                                            public void onAnimationEnd(Drawable drawable) {
                                                super.onAnimationEnd(drawable);
                                                LogUtil.d("more end back");
                                                // This end chains to the next page: handler
                                                // advances, onPageSelected fires again and plays the
                                                // GIF on the following dot; with 3 pages, the end on
                                                // page 2 sends the pager back to page 0.
                                                handler.sendEmptyMessage(1);
                                            }
                                        });
                                        ((ImageView) view).setImageDrawable(resource);
                                    }
                                }
                            });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Finds its views with findViewById on root and attaches an empty MyAdapter at once, so the
     * pager has an adapter before the first setData.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        ViewPager viewPager;
        LinearLayout ll_indicator;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View root) {
            super(root);
            viewPager = (ViewPager) root.findViewById(R.id.vp_recommend);
            ll_indicator = (LinearLayout) root.findViewById(R.id.ll_indicator);
            myAdapter = new MyAdapter(new ArrayList<NewsListBean>());
            viewPager.setAdapter(myAdapter);
        }
    }

    /**
     * Pages are plain views: instantiateItem inflates one per position and adds it to the
     * container, and that view itself is the key object that isViewFromObject and destroyItem
     * receive.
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
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // ViewPager asks only for positions below getCount, which is list.size(), so the
            // modulo leaves the position unchanged; with 3 items, position 2 stays 2.
            position = position % list.size();
            View view = mInflater.inflate(R.layout.item_newslist_page, container, false);
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_online = (TextView) view.findViewById(R.id.tv_online);
            MyViewUtil.setViewRatio(mInflater.getContext(), iv_image, 16, 16, 9); //图片
            MyViewUtil.setViewRatio(mInflater.getContext(), rl_main, 16, 16, 9);
            // Each news item must carry at least one picture URL, since the first one is read
            // without a size check.
            MyGlideUtils.loadIv(mInflater.getContext(), list.get(position).getListPicUrl().get(0), iv_image);
            //处理事件
            NewsListUtil.setNewsJumpWithStatics(view, list.get(position), "头条<a>" + 1);
            NewsListUtil.setNewsTopMark(view, list.get(position).getMark());

            // tv_state shows only for listType 11, and tv_online only for listType 302, 304, 305
            // or 306.
            if (list.get(position).getListType() == 11) {
                tv_state.setVisibility(View.VISIBLE);
            } else {
                tv_state.setVisibility(View.GONE);
            }
            if (list.get(position).getListType() == 304 || list.get(position).getListType() == 305 || list
                    .get(position).getListType() == 302 || list.get(position).getListType() == 306) {
                tv_online.setVisibility(View.VISIBLE);
            } else {
                tv_online.setVisibility(View.GONE);
            }
            tv_title.setText(list.get(position).getTitle());

            // The view must be added to the container before it is returned, or the pager would
            // have nothing to show for this position.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no page keeps its place after a data change, so
            // all pages are rebuilt on each notifyDataSetChanged.
            return POSITION_NONE;
        }

        /**
         * Keeps the given list reference itself and then notifies, which with POSITION_NONE
         * rebuilds all pages.
         */
        public void setData(List<NewsListBean> mList) {
            list = mList;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }
}
