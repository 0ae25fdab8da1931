/*
 * Renders news items with type codes 2, 5 or 7 as a row with a title, a description, one rounded
 * thumbnail and a bottom bar. Binding reads the global search keywords from ProjectApplication to
 * highlight the title and description, and to tag clicks as coming from search. It fills two
 * parallel bottom bars (views without and with the _2 suffix) with the same source, date and
 * read-count data. It then picks the bar to show from the title's rendered line count. The owner
 * sets showFrom and mHome before binding; they change which meta fields appear and what the click
 * handler receives.
 */
package com.ixberix.cnwest.adapter.delegate;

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
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.TimeUtil;

public class SmallPicAdapterDelegate extends
        AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public SmallPicAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setHome(String mHome) {
        this.mHome = mHome;
    }

    private String mHome;


    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object mObject = items.get(position);
        // Matches only when the runtime class is NewsListBean or a supertype of it, so subclass
        // instances are not claimed.
        if (mObject.getClass()
                .isAssignableFrom(NewsListBean.class)) {
            NewsListBean listBean = (NewsListBean) mObject;
            // The three codes map to the branches below: 5 shows a video time, 7 shows an audio
            // time and play icon, and 2 shows neither.
            if (listBean.getListType() == 2 || listBean.getListType() == 5 || listBean.getListType() == 7) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(
                R.layout.item_newslist_singlepic, parent, false));
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    private String mKeyWord;


    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView
            .ViewHolder holder, List<Object> payloads) {


        SmallPicViewHolder mHolder = (SmallPicViewHolder) holder;

        // The cast relies on isForViewType having accepted this position.
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        NewsListUtil.setNewsTitleTextSize(mHolder.tv_title);
        NewsListUtil.setColorKeyWord(mHolder.tv_title, newsListBean.getTitle(), ProjectApplication.searchKeyWords);

        NewsListUtil.setNewsDes(newsListBean, mHolder.tv_des, ProjectApplication.searchKeyWords);


        // Both bars get identical source, date and read data, so whichever bar is chosen after
        // layout is complete.
        mHolder.tv_from.setText(newsListBean.getFrom());
        mHolder.tv_from_2.setText(newsListBean.getFrom());
        NewsListUtil.setNewsDate(mHolder.tv_num, newsListBean.getCreateTime());
        LogUtil.d("title = " + newsListBean.getTitle() + "--- time = " + TimeUtil.getShowDate(newsListBean.getCreateTime()));
        NewsListUtil.setNewsDate(mHolder.tv_num_2, newsListBean.getCreateTime());
        // The read count is set only when newsView is non-empty. Otherwise both are cleared.
        if ((newsListBean.getNewsView() != null) && newsListBean.getNewsView()
                .length() > 0) {
            LogUtil.d("加密set data = " + newsListBean.getNewsView() + "----" + newsListBean.getTitle());
            NewsListUtil.setNewsRead(mHolder.tv_comment_num, newsListBean.getNewsView());
            NewsListUtil.setNewsRead(mHolder.tv_comment_num_2, newsListBean.getNewsView());
        } else {
            mHolder.tv_comment_num.setText("");
            mHolder.tv_comment_num_2.setText("");
        }
        NewsListUtil.setLoseListener(mHolder.itemView, newsListBean, position, mListener);
        String mSearch = "";
        // The shared keyword list sets the search tag: a non-null, non-empty list gives
        // "fromSearch", otherwise an empty string is passed along with mHome.
        if (ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0) {
            mSearch = "fromSearch";
        }
        NewsListUtil.setNewsJumpWithSearchOrHome(mHolder.itemView, newsListBean, mSearch, mHome);
        NewsListUtil.setCollectView(mHolder.itemView, position);
        List<String> picList = newsListBean.getListPicUrl();
        // Only the first picture is loaded, with the preload placeholder and a corner radius of
        // 10; with no pictures, nothing is loaded into iv_pic during this bind.
        if (picList != null && !picList.isEmpty()) {
            String picUrl = picList.get(0);
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(),
                    picUrl, R.mipmap.bg_preloadbig,
                    mHolder.iv_pic, 10);
        }

        if (newsListBean.getListType() == 5) {
            mHolder.tv_audio_time.setVisibility(View.GONE);
            mHolder.iv_audio_play.setVisibility(View.GONE);
            // When the video media is null, tv_video_time keeps whatever visibility and text this
            // holder already had.
            if (newsListBean.getVideoUrl() != null) {
                MediaBean mediaBean = newsListBean.getVideoUrl();
                mHolder.tv_video_time.setVisibility(View.VISIBLE);
                mHolder.tv_video_time.setText(mediaBean.getTime());
            }
        } else if (newsListBean.getListType() == 7) {
            mHolder.tv_video_time.setVisibility(View.GONE);
            mHolder.tv_audio_time.setVisibility(View.VISIBLE);
            mHolder.iv_audio_play.setVisibility(View.VISIBLE);
            // The audio time and play icon are shown even when the audio media is null; only the
            // duration text is skipped.
            if (newsListBean.getAudioUrl() != null) {
                MediaBean mediaBean = newsListBean.getAudioUrl();
                mHolder.tv_audio_time.setText(mediaBean.getTime());
            }
        } else {
            mHolder.tv_video_time.setVisibility(View.GONE);
            mHolder.tv_audio_time.setVisibility(View.GONE);
            mHolder.iv_audio_play.setVisibility(View.GONE);
        }

        // With showFrom on, dates appear only for items created today. The source views are hidden
        // only when a read count exists; otherwise their visibility stays as it was.
        if (showFrom) {
            boolean isToday = TimeUtil.isToday(newsListBean.getCreateTime());
            if (isToday) {
                mHolder.tv_num.setVisibility(View.VISIBLE);
                mHolder.tv_num_2.setVisibility(View.VISIBLE);
            } else {
                mHolder.tv_num.setVisibility(View.GONE);
                mHolder.tv_num_2.setVisibility(View.GONE);
            }
            if ((newsListBean.getNewsView() != null) && newsListBean.getNewsView()
                    .length() > 0) {
                mHolder.tv_from.setVisibility(View.GONE);
                mHolder.tv_from_2.setVisibility(View.GONE);
                mHolder.tv_num.setVisibility(View.VISIBLE);
                mHolder.tv_num_2.setVisibility(View.VISIBLE);
            }

        } else {
            // Without showFrom, today's items show the date and hide the source. Older items show
            // the source unless it is empty, in which case they show the date. Example:
            // yesterday's item with source "X" and an empty read count shows "X" and hides the
            // date.
            boolean isToday = TimeUtil.isToday(newsListBean.getCreateTime());
            if (isToday) {
                mHolder.tv_num.setVisibility(View.VISIBLE);
                mHolder.tv_num_2.setVisibility(View.VISIBLE);
                mHolder.tv_from.setVisibility(View.GONE);
                mHolder.tv_from_2.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(newsListBean.getFrom())) {
                    mHolder.tv_num.setVisibility(View.VISIBLE);
                    mHolder.tv_num_2.setVisibility(View.VISIBLE);
                    mHolder.tv_from.setVisibility(View.GONE);
                    mHolder.tv_from_2.setVisibility(View.GONE);
                } else {
                    mHolder.tv_num.setVisibility(View.GONE);
                    mHolder.tv_num_2.setVisibility(View.GONE);
                    mHolder.tv_from.setVisibility(View.VISIBLE);
                    mHolder.tv_from_2.setVisibility(View.VISIBLE);
                }

            }
            // A non-empty read count overrides both cases above: the source is hidden and the date
            // views are shown.
            if ((newsListBean.getNewsView() != null) && newsListBean.getNewsView()
                    .length() > 0) {
                mHolder.tv_from.setVisibility(View.GONE);
                mHolder.tv_from_2.setVisibility(View.GONE);
                mHolder.tv_num.setVisibility(View.VISIBLE);
                mHolder.tv_num_2.setVisibility(View.VISIBLE);
            }
        }
        // Bottom bar layout depends on the title's rendered line count, known only after layout
        mHolder.tv_title.post(new Runnable() {
            @Override
            public void run() {
                // More than two rendered lines selects the second bar and its mark setter. Two or
                // fewer lines, including a count of 0 before layout, selects the first bar.
                if (mHolder.tv_title.getLineCount() > 2) {
                    mHolder.ll_bottom_2.setVisibility(View.VISIBLE);
                    mHolder.ll_bottom.setVisibility(View.GONE);
                    NewsListUtil.setNewsListMark2(mHolder.itemView, newsListBean
                            .getNewsListMarkArr());
                } else {
                    NewsListUtil.setNewsListMark(mHolder.itemView, newsListBean
                            .getNewsListMarkArr());
                    mHolder.ll_bottom_2.setVisibility(View.GONE);
                    mHolder.ll_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Defaults to false, which selects the source-or-date rule; it affects only items bound after
     * setShowFrom is called.
     */
    private boolean showFrom = false;

    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }

    /**
     * Field initializers run after super(view) returns, so each getView call resolves its id
     * against the row passed to the constructor.
     */
    static class SmallPicViewHolder extends AbstractViewHolder {
        ImageView iv_lose = getView(R.id.iv_lose);
        ImageView iv_lose_2 = getView(R.id.iv_lose_2);
        LinearLayout ll_bottom_2 = getView(R.id.ll_bottom_2);
        LinearLayout ll_bottom = getView(R.id.ll_bottom);
        TextView tv_title = getView(R.id.tv_title);
        ImageView ll_view = getView(R.id.ll_view);
        TextView tv_num_2 = getView(R.id.tv_num_2);
        TextView tv_num = getView(R.id.tv_num);
        TextView tv_from_2 = getView(R.id.tv_from_2);
        TextView tv_from = getView(R.id.tv_from);
        ImageView iv_pic = getView(R.id.iv_pic);
        TextView tv_des = getView(R.id.tv_des);
        TextView tv_comment_num = getView(R.id.tv_comment_num);
        TextView tv_comment_num_2 = getView(R.id.tv_comment_num_2);
        TextView tv_video_time = getView(R.id.tv_video_time);
        TextView tv_audio_time = getView(R.id.tv_audio_time);
        ImageView iv_audio_play = getView(R.id.iv_audio_play);
        LinearLayout rl_left = getView(R.id.rl_left);
        RelativeLayout rl_small_video = getView(R.id.rl_small_video);

        SmallPicViewHolder(View view) {
            super(view);
        }
    }
}
