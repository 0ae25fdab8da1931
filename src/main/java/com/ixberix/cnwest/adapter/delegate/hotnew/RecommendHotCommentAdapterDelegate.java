/*
 * Shows a list entry of type 255 as a horizontal pager of hot comments, one page per item in the
 * entry's nested list and with no looping. Each page is given a width of about 307 dp as a
 * fraction of the screen, so part of the next page shows beside it. Pages alternate quote images
 * and backgrounds by even or odd position, choose the night-mode backgrounds when that mode is on,
 * and fall back to a fixed author text when the comment has no user info. The holder is kept out
 * of RecyclerView's recycled pool. FixedSpeedScroller replaces any requested scroll duration with
 * its own fixed one.
 */
package com.ixberix.cnwest.adapter.delegate.hotnew;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyViewUtil;

public class RecommendHotCommentAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private Timer mTimer;
    private String mHome;

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public RecommendHotCommentAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        // Matches only a NewsListBean whose list type is 255.
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == 255;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_hotlist_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final List items, final int pagerPosition, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final RecommendSubscriptionViewHolder holder1 = (RecommendSubscriptionViewHolder) holder;
        //通过调用setIsRecyclable(boolean)方法，您可以实现，当ViewHolder不复用时，标记ViewHolder不可用，销毁和重建ViewHolder
        holder.setIsRecyclable(false);
        NewsListBean listBean = (NewsListBean) items.get(pagerPosition);

        List<NewsListBean> mList = listBean.getmNewsList();

        // Shared by the whole delegate, so it always points at the pager bound most recently,
        // which is the one the handler moves.
        viewPager = holder1.viewPager;

        // The row title opens the outer entry, while each page opens its own comment's news item.
        NewsListUtil.setNewsJump(holder1.tv_title, listBean);

        holder1.myAdapter.setData(mList);

        // Keeps up to 20 pages on each side alive, so a list of up to 41 comments stays built and
        // pages are not rebuilt while swiping.
        holder1.viewPager.setOffscreenPageLimit(20);
        holder1.viewPager.setPageMargin(20);
        // Each bind shows the first comment again, whatever page the row showed before.
        holder1.viewPager.setCurrentItem(0);

        RecommendInitEvent recommendInitEvent = new RecommendInitEvent();
        recommendInitEvent.viewPager = holder1.viewPager;
        recommendInitEvent.pagerPosition = pagerPosition;
        recommendInitEvent.id = listBean.getId();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Moves the bound pager one page on. Because the count equals the list size, ViewPager
            // keeps the index at the last page once it is reached.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };

    ViewPager viewPager;
    private boolean isStart = true;

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        TextView tv_title;
        TextView tv_more;
        ImageView iv_news_shape;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_news_shape = itemView.findViewById(R.id.iv_news_shape);

            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
        }

    }

    /***热评列表**/
    public class MyAdapter extends PagerAdapter {

        List<NewsListBean> list;

        public MyAdapter(List<NewsListBean> mList) {
            list = mList;
        }

        @Override
        public int getCount() {
            // Unlike the banner, the count is the plain list size, so swiping stops at the last
            // comment.
            return list.size();
        }

        @Override
        public float getPageWidth(int position) {
            // 每页宽度约为 307dp，按屏幕宽度换算成比例
            return (float)307/(DensityUtil.px2dip (MyViewUtil.getWindowWidth(mInflater.getContext())));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            NewsListBean newsListBean = list.get(position);

            View item = mInflater.inflate(R.layout.item_hot_list_comment_item, container, false);

            ImageView iv_yin_shang = item.findViewById(R.id.iv_yin_shang);
            ImageView iv_yin_xia = item.findViewById(R.id.iv_yin_xia);
            TextView tv_from = item.findViewById(R.id.tv_from);
            TextView tv_title = item.findViewById(R.id.tv_title);
            TextView tv_comment = item.findViewById(R.id.tv_comment);
            LinearLayout ll_bg = item.findViewById(R.id.ll_bg);

            // Positions 0, 2, 4… get the first quote-image set and 1, 3, 5… the second. Night mode
            // is read when the page is built, so a page already built keeps its old background
            // until it is rebuilt.
            if (position % 2 == 0) {
                iv_yin_shang.setBackgroundResource(R.mipmap.ziyinhaoshang);
                iv_yin_xia.setBackgroundResource(R.mipmap.ziyinhaoxia);
                Integer resId = ProjectApplication.isInNightMode() ? R.drawable.iv_hot_comment_bg_dark : R.drawable.iv_hot_comment_bg;
                ll_bg.setBackgroundResource(resId);
            } else {
                iv_yin_shang.setBackgroundResource(R.mipmap.chengyinhaoshang);
                iv_yin_xia.setBackgroundResource(R.mipmap.chengyinhaoxia);
                Integer resId = ProjectApplication.isInNightMode() ? R.drawable.iv_hot_comment_bg_1_dark : R.drawable.iv_hot_comment_bg_1;
                ll_bg.setBackgroundResource(resId);
            }
            tv_comment.setText(newsListBean.getCommentSummary());
            // A comment with no user info shows the fixed fallback author text instead of a
            // nickname.
            if (newsListBean.getUserInfo() != null) {
                tv_from.setText("- -来自" + newsListBean.getUserInfo().getNickname());
            } else {
                tv_from.setText("- -来自起点网友");
            }
            tv_title.setText("原贴：" + newsListBean.getTitle());

            NewsListUtil.setNewsJumpWithSearchOrHome(item, newsListBean, "","");

            container.addView(item);
            return item;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged drop and rebuild every page, so pages show the list
            // passed to setData.
            return POSITION_NONE;
        }

        public void setData(List<NewsListBean> mList) {
            list = mList;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1f;


        @Override
        public void transformPage(@NonNull View page, float position) {
            // Same scaling as the banner's transformer: 1 at the centre down to 0.85 one page
            // away, e.g. position -0.4 gives 0.85 + 0.6 × 0.15 = 0.94.
            if (position <= 1) {
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position))
                        * (1 - MIN_SCALE);
                page.setScaleX(scaleFactor);
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    //固定滚动时长的Scroller
    public class FixedSpeedScroller extends Scroller {

        //我们在 Android 中实现 View 的滚动一般使用 View 的 scrollTo()/scrollBy()
        //方法，而一般不直接操作 Scroller 类，Scroller 一般用于配合 View
        // computeScroll() 方法来实现View的平滑滚动

//滚动时间的变量
        private int mDuration = 1500;

        //上下文的构造函数
        public FixedSpeedScroller(Context context) {
            // Uses Scroller's default interpolator. Both startScroll overrides still swap the
            // caller's duration for mDuration, 1500 ms unless changed.
            super(context);
        }

        //上下文和插值器的构造函数
        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            // The given interpolator shapes the motion, but any scroll started through this
            // scroller still lasts mDuration.
            super(context, interpolator);
        }


        //开始滚动，有X，Y轴的移动距离和执行时间
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {

            //调用父类的开始滚动，使用固定的滚动时长
            super.startScroll(startX, startY, dx, dy, mDuration);
        }


        //开启滚动，有X，Y轴的移动距离
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            //调用父类的开始滚动，使用固定的滚动时长
            super.startScroll(startX, startY, dx, dy, mDuration);
        }


        //设置滚动时间。毫秒
        public void setmDuration(int time) {
            // The value is in milliseconds and only affects scrolls started after this call; a
            // scroll already running keeps its duration.
            mDuration = time;
        }

        //获取滚动时间。毫秒
        public int getmDuration() {
            return mDuration;
        }
    }

}
