/*
 * Binds a NewsListBean of list type 4 as a news item with a title, description, read count, a date
 * or source line and up to three rounded images. Title and description highlight the global search
 * keywords, and the same keywords decide whether a tap opens the article as a search result. Image
 * heights are derived from the window width so the three images share the row at a fixed ratio.
 * The showFrom flag chooses between two rules for showing the time and the source. setHome,
 * setShowFrom and setListener configure the delegate before binding.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.TimeUtil;

public class ThreePicAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    /**
     * The home value is passed on to NewsListUtil when the item's tap navigation is wired.
     */
    public void setHome(String home) {
        this.mHome = home;
    }

    private String mHome;




    /**
     * When true, the time line shows only for today's items, and a non-empty read count forces it
     * visible while hiding the source. When false, today's items show the time and older ones show
     * the source.
     */
    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }

    private boolean showFrom=false;

    public ThreePicAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * 设置点击回调接口对象
     *
     * @param listener
     */
    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 判断这个类型的项是否是这个委托对象负责创建和绑定的
     * 此方法只有是NewsListBean类型且listType为4时才返回true
     *
     * @param items
     * @param position items position
     */
    @Override
    protected boolean isForViewType(List items, int position) {

        Object item = items.get(position);

        return item.getClass().isAssignableFrom(NewsListBean.class) &&
                ((NewsListBean) item).getListType() == 4;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ThreePicViewHolder(mInflater.inflate(R.layout.item_newslist_threepics, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final ThreePicViewHolder threePicViewHolder = (ThreePicViewHolder) holder;
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        // Title size and keyword coloring come from NewsListUtil. The keywords are read from
        // ProjectApplication.searchKeyWords.
        NewsListUtil.setNewsTitleTextSize(threePicViewHolder.tv_title);
        NewsListUtil.setColorKeyWord(threePicViewHolder.tv_title, newsListBean.getTitle(), ProjectApplication.searchKeyWords);
        NewsListUtil.setNewsDes(newsListBean, threePicViewHolder.tv_des, ProjectApplication.searchKeyWords);
        //跳转类型
        String jumpType = (ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0) ? "fromSearch" : "";
        // A null or empty view count clears the label, so a reused holder shows no count from its
        // previous item.
        if (newsListBean.getNewsView() != null && newsListBean.getNewsView().length() > 0) {

            NewsListUtil.setNewsRead(threePicViewHolder.tv_comment_num, newsListBean.getNewsView());
        } else {
            threePicViewHolder.tv_comment_num.setText("");
        }
        // jumpType is "fromSearch" whenever at least one search keyword is set and empty
        // otherwise. Together with mHome it decides how a tap opens the article.
        NewsListUtil.setNewsJumpWithSearchOrHome(holder.itemView, newsListBean, jumpType, mHome);
        //设置丢失监听
        NewsListUtil.setLoseListener(threePicViewHolder.itemView, newsListBean, position, mListener);
        // The date is written into tv_num, which is hidden first and shown again below only by the
        // visibility rules.
        NewsListUtil.setNewsDate(threePicViewHolder.tv_num, newsListBean.getCreateTime());
        threePicViewHolder.tv_from.setText(newsListBean.getFrom());
        threePicViewHolder.tv_num.setVisibility(View.GONE);
        List<String> strPicArr = newsListBean.getListPicUrl();
        if (strPicArr != null) {
            // At most three images are bound. With fewer URLs, the remaining image views are not
            // changed in this bind.
            int len = Math.min(3, strPicArr.size());
            for (int i = 0; i < len; i++) {
                int width = MyViewUtil.getWindowWidth(threePicViewHolder.itemView.getContext()) - DensityUtil.dip2px(48);
                LogUtil.d("three pic width = " + width);
                ViewGroup.LayoutParams layoutParams = threePicViewHolder.iv_arr[i].getLayoutParams();
                // Height is a third of the usable width at a 10:16 ratio, computed in integer
                // steps. For example, a 1080px window with 48dp as 144px gives 936, then 312, then
                // 3120 / 16 = 195px.
                layoutParams.height = ((width / 3) * 10) / 16;
                LogUtil.d("three pic height = " + layoutParams.height);
                threePicViewHolder.iv_arr[i].setLayoutParams(layoutParams);
                // Each image gets the bg_preloadbig placeholder while loading and a corner radius
                // of 10.
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), strPicArr.get(i), R.mipmap.bg_preloadbig, threePicViewHolder.iv_arr[i], 10);
            }
        }
        if (showFrom) {
            if (TimeUtil.isToday(newsListBean.getCreateTime())) {
                threePicViewHolder.tv_num.setVisibility(View.VISIBLE);
            } else {
                threePicViewHolder.tv_num.setVisibility(View.GONE);
            }
            if (newsListBean.getNewsView() != null && newsListBean.getNewsView().length() > 0) {
                // In this branch the source is hidden only when a read count exists; otherwise
                // tv_from keeps whatever visibility it already had.
                threePicViewHolder.tv_from.setVisibility(View.GONE  );
                threePicViewHolder.tv_num.setVisibility(View.VISIBLE);
            }

        } else {
            //当时间为当天的时候 显示具体时间 否则显示来源
            if (TimeUtil.isToday(newsListBean.getCreateTime())) {
                threePicViewHolder.tv_num.setVisibility(View.VISIBLE);
                threePicViewHolder.tv_from.setVisibility(View.GONE);
            } else {
                threePicViewHolder.tv_num.setVisibility(View.GONE);
                threePicViewHolder.tv_from.setVisibility(View.VISIBLE);
            }
        }

        // Marks from getNewsListMarkArr are applied last, after all text and images are set.
        NewsListUtil.setNewsListMark(threePicViewHolder.itemView, newsListBean.getNewsListMarkArr());
    }

    public void setKeyWord(String keyWord) {

        this.mKeyWord = keyWord;
    }

    private String mKeyWord;


    /**
     * Holder for item_newslist_threepics. iv_arr lists the three image views in order, so index i
     * pairs with picture URL i.
     */
    static class ThreePicViewHolder extends AbstractViewHolder {

        public TextView tv_title, tv_num,tv_from,tv_state,tv_pic_num,tv_comment_num,tv_des;
        private ImageView iv_first, iv_second, iv_third;
        public ImageView[] iv_arr;

        public ThreePicViewHolder(View v) {
            super(v);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_num = (TextView) getView(R.id.tv_num);
            tv_from= (TextView) getView(R.id.tv_from);
            tv_state=(TextView) getView(R.id.tv_state);
            tv_pic_num=(TextView) getView(R.id.tv_pic_num);
            tv_comment_num=(TextView) getView(R.id.tv_comment_num);
            iv_first = (ImageView) getView(R.id.iv_first);
            iv_second = (ImageView) getView(R.id.iv_second);
            iv_third = (ImageView) getView(R.id.iv_third);
            tv_des=(TextView)getView(R.id.tv_des);
            iv_arr = new ImageView[]{iv_first, iv_second, iv_third};
        }


    }


}
