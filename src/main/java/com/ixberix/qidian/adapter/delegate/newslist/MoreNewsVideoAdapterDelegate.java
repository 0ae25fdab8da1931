/*
 * Renders a list row showing one news item's title, description, and date or source, with up to
 * five tabs beneath that switch a single video or picture panel. Binding fills the header fields
 * from the row bean, using the app-wide search keywords both to highlight text and to choose the
 * jump mode, then draws tab 0. initTopButton serves the first draw and every tab tap: it keeps the
 * selected index on the view holder, restyles the tab strip and loads the selected tab's first
 * child item into iv_pic. A tap on the selected tab opens that entry, and a tap that switches tabs
 * also reports the row position to the listener.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.StrParseUtil;
import net.obvitra.common.util.TimeUtil;

public class MoreNewsVideoAdapterDelegate extends AdapterDelegate<List> {

    private String mHome;
    private OnCustomClickListener mListener;
    private String key;

    public MoreNewsVideoAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setHome(String home) {
        this.mHome = home;
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Same class test as the tab row's delegate, but for list type 98. The item's class must be
     * NewsListBean or a supertype of it, not a subclass, and the cast runs only after that test
     * passes.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) &&
                ((NewsListBean) item).getListType() == 98;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsListVideoViewHolder(mInflater.inflate(R.layout.item_more_news_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        final NewsListVideoViewHolder newsListVideoViewHolder = (NewsListVideoViewHolder) holder;

        // Both the description and the title go through the search keyword list held on
        // ProjectApplication, so the same row renders differently while a search is active.
        NewsListUtil.setNewsDes(newsListBean, newsListVideoViewHolder.tv_des, ProjectApplication.searchKeyWords);
        NewsListUtil.setColorKeyWord(newsListVideoViewHolder.tv_title, newsListBean.getTitle(), ProjectApplication.searchKeyWords);
        newsListVideoViewHolder.tv_video_time.setVisibility(View.GONE);
        newsListVideoViewHolder.tv_from.setText(newsListBean.getFrom());
        newsListVideoViewHolder.tv_top_title.setText(newsListBean.getTitle());
        // tv_num receives the formatted creation time. Which of tv_num and tv_from ends up visible
        // is settled by the isToday check further down, which runs after the GONE set just below.
        NewsListUtil.setNewsDate(newsListVideoViewHolder.tv_num, newsListBean.getCreateTime());
        NewsListUtil.setLoseListener(newsListVideoViewHolder.itemView, newsListBean, position, mListener);
        newsListVideoViewHolder.tv_num.setVisibility(View.GONE);

        NewsListUtil.setNewsListMark(newsListVideoViewHolder.itemView, newsListBean.getNewsListMarkArr());

        NewsListUtil.setNewsTitleTextSize(newsListVideoViewHolder.tv_title);

        // Example: when searchKeyWords holds one word, the jump on ll_top is set with
        // "fromSearch"; when it is null or empty, the jump gets the empty string. Only ll_top
        // receives mHome; the tab jumps pass empty strings.
        String isFromRecommandOrToSearch = "";
        if(ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0){
            isFromRecommandOrToSearch = "fromSearch";
        }

        NewsListUtil.setNewsJumpWithSearchOrHome(newsListVideoViewHolder.ll_top, newsListBean, isFromRecommandOrToSearch,mHome);

        // Items created today show their date in tv_num and hide the source. Older items show the
        // source and hide the date.
        if (TimeUtil.isToday(newsListBean.getCreateTime())) {
            newsListVideoViewHolder.tv_num.setVisibility(View.VISIBLE);
            newsListVideoViewHolder.tv_from.setVisibility(View.GONE);
        } else {
            newsListVideoViewHolder.tv_num.setVisibility(View.GONE);
            newsListVideoViewHolder.tv_from.setVisibility(View.VISIBLE);
        }

        // fromClick is false, so the first draw never calls the listener or jumps; it only selects
        // tab 0 and loads that tab's picture.
        initTopButton(newsListVideoViewHolder, newsListBean, 0, position, false);

        // Each tab container passes its fixed index, 0 to 4, with fromClick true. position is the
        // bind-time position captured by these listeners and later handed to mListener.
        newsListVideoViewHolder.rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 0, position, true);
            }
        });
        newsListVideoViewHolder.rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 1, position, true);
            }
        });
        newsListVideoViewHolder.rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 2, position, true);
            }
        });
        newsListVideoViewHolder.rl_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 3, position, true);
            }
        });
        newsListVideoViewHolder.rl_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopButton(newsListVideoViewHolder, newsListBean, 4, position, true);
            }
        });


    }


    /**
     * Not read for selection; each row's holder keeps its own selected index, reset to 0 on bind.
     */
    private int nowSelect = 0;  // 记录的index

    /**
     * Example: with two tabs and tab 0 selected, a tap on rl_2 passes 1. The holder's index
     * becomes 1, rl_2 shows, tab 2 turns dark with its indicator, and entry 1's first child item
     * fills iv_pic. The listener is then called with iv_pic and position. A second tap on rl_2
     * matches 1 and opens entry 1 without touching the panel.
     */
    private void initTopButton(final NewsListVideoViewHolder newsListVideoViewHolder, final NewsListBean newsListBean, int nowSelect, final int position, boolean fromClick) {
        // The parameter nowSelect shadows the field and is compared with the holder's index. Only
        // a tap on the already-selected tab opens that entry, using the row view's context and
        // empty extra arguments.
        if (newsListVideoViewHolder.nowSelect == nowSelect && fromClick) {
            NewsListUtil.JumpWithSearchOrHome(newsListVideoViewHolder.itemView.getContext(), newsListBean.getmNewsList().get(nowSelect), "","");
            return;
        }

        newsListVideoViewHolder.nowSelect = nowSelect;

        // Tabs 2 to 5 start hidden and are re-shown in the loop for each index the child list
        // reaches. Tab 1 stays visible, and entries past the fifth get no tab.
        newsListVideoViewHolder.rl_1.setVisibility(View.VISIBLE);
        newsListVideoViewHolder.rl_2.setVisibility(View.GONE);
        newsListVideoViewHolder.rl_3.setVisibility(View.GONE);
        newsListVideoViewHolder.rl_4.setVisibility(View.GONE);
        newsListVideoViewHolder.rl_5.setVisibility(View.GONE);


        // Each index branch sets one tab's title and restyles it as selected (#3D3D3D text,
        // indicator shown) or not (#999999 text, indicator gone). This clears the previous
        // selection on every call.
        List<NewsListBean> list = newsListBean.getmNewsList();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                newsListVideoViewHolder.tv_1.setText(list.get(0).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_1.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_1.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_1.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_1.setVisibility(View.GONE);
                }
            }
            if (i == 1) {
                newsListVideoViewHolder.rl_2.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_2.setText(list.get(1).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_2.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_2.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_2.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_2.setVisibility(View.GONE);
                }
            }
            if (i == 2) {
                newsListVideoViewHolder.rl_3.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_3.setText(list.get(2).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_3.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_3.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_3.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_3.setVisibility(View.GONE);
                }
            }
            if (i == 3) {
                newsListVideoViewHolder.rl_4.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_4.setText(list.get(3).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_4.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_4.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_4.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_4.setVisibility(View.GONE);
                }
            }
            if (i == 4) {
                newsListVideoViewHolder.rl_5.setVisibility(View.VISIBLE);
                newsListVideoViewHolder.tv_5.setText(list.get(4).getTitle());
                if (i == nowSelect) {
                    newsListVideoViewHolder.tv_5.setTextColor(Color.parseColor("#3D3D3D"));
                    newsListVideoViewHolder.iv_5.setVisibility(View.VISIBLE);
                } else {
                    newsListVideoViewHolder.tv_5.setTextColor(Color.parseColor("#999999"));
                    newsListVideoViewHolder.iv_5.setVisibility(View.GONE);
                }
            }

            // Only the selected entry reaches here, and only its first child item is used. That
            // child list must hold at least one item, or get(0) throws.
            if (i == nowSelect) {
                //点击到长视频 播放
                MediaBean videoUrl = list.get(i).getmNewsList().get(0).getVideoUrl();
                // A video is shown only when the MediaBean exists and its URL string is non-empty.
                // getUrl() must not be null here, since length() is called on it.
                if ((videoUrl != null && videoUrl.getUrl().length() > 0) ) {
                    newsListVideoViewHolder.iv_play.setVisibility(View.VISIBLE);
                    // The picture field may hold several URLs separated by commas; the first
                    // becomes the cover, loaded centre-cropped with bg_preloadbig as placeholder.
                    // Both the container and the image get setViewRatio with the arguments 16, 16,
                    // 9.
                    List<String> pics = StrParseUtil.splitByOperator(videoUrl.getPicUrl(), ",");
                    MyViewUtil.setViewRatio(mInflater.getContext(), newsListVideoViewHolder.rl_video, 16, 16, 9);
                    MyViewUtil.setViewRatio(mInflater.getContext(), newsListVideoViewHolder.iv_pic, 16, 16, 9);
                    MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), pics.get(0), newsListVideoViewHolder.iv_pic, R.mipmap.bg_preloadbig);
                    // The outer row bean now carries the selected tab's video. This is set before
                    // the listener call below, so the bean is already updated when position is
                    // reported.
                    newsListBean.setVideoUrl(videoUrl);

                    // A later tap on the cover reports the row position to the listener, if one is
                    // set.
                    newsListVideoViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mListener!=null){
                                mListener.onCustomerListener(v, position);
                            }
                        }
                    });
                    // A tap that switches to a video tab reports the cover view and position at
                    // once, as if the cover had been tapped. The first draw skips this because
                    // fromClick is false.
                    if(fromClick){
                        mListener.onCustomerListener(newsListVideoViewHolder.iv_pic,position);
                    }

                } else {
                    // Clearing the outer bean's video before the listener call keeps a video from
                    // an earlier tab from staying on the row bean.
                    newsListBean.setVideoUrl(null);
                    if(fromClick){
                        mListener.onCustomerListener(newsListVideoViewHolder.iv_pic,position);
                    }
                    MyViewUtil.setViewRatio(mInflater.getContext(), newsListVideoViewHolder.rl_video, 16, 16, 9);
                    MyViewUtil.setViewRatio(mInflater.getContext(), newsListVideoViewHolder.iv_pic, 16, 16, 9);
                    // The cover comes from the child item's first list picture when it has one.
                    // Otherwise no image is loaded here.
                    if (list.get(i).getmNewsList().get(0).getListPicUrl() != null && list.get(i).getmNewsList().get(0).getListPicUrl().size() > 0) {
                        String url = list.get(i).getmNewsList().get(0).getListPicUrl().get(0);
                        MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), url, newsListVideoViewHolder.iv_pic, R.mipmap.bg_preloadbig);
                    }

                    // Without a video, the cover opens the child item through NewsListUtil with
                    // empty extra arguments, and the play icon is hidden.
                    NewsListUtil.setNewsJumpWithSearchOrHome(newsListVideoViewHolder.iv_pic, list.get(i).getmNewsList().get(0), "","");

                    newsListVideoViewHolder.iv_play.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Every field is looked up once in its initializer, which runs after super(itemView) returns.
     * nowSelect is this row's selected tab index, which initTopButton compares with the tapped
     * index to tell a re-tap from a switch.
     */
    static class NewsListVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title = (TextView) getView(R.id.tv_title);

        public TextView tv_top_title = (TextView) getView(R.id.tv_top_title);

        public TextView tv_num = (TextView) getView(R.id.tv_num);

        public TextView tv_des = (TextView) getView(R.id.tv_des);

        public TextView tv_from = (TextView) getView(R.id.tv_from);

        public TextView tv_video_time = (TextView) getView(R.id.tv_video_time);

        public TextView tv_state = (TextView) getView(R.id.tv_state);

        public ImageView iv_pic = (ImageView) getView(R.id.iv_pic);

        public ImageView iv_play = (ImageView) getView(R.id.iv_play);

        public RelativeLayout rl_video = (RelativeLayout) getView(R.id.rl_video);

        public LinearLayout ll_top = (LinearLayout) getView(R.id.ll_top);

        public RelativeLayout rl_1 = (RelativeLayout) getView(R.id.rl_1);
        public RelativeLayout rl_2 = (RelativeLayout) getView(R.id.rl_2);
        public RelativeLayout rl_3 = (RelativeLayout) getView(R.id.rl_3);
        public RelativeLayout rl_4 = (RelativeLayout) getView(R.id.rl_4);
        public RelativeLayout rl_5 = (RelativeLayout) getView(R.id.rl_5);

        public TextView tv_1 = (TextView) getView(R.id.tv_1);
        public TextView tv_2 = (TextView) getView(R.id.tv_2);
        public TextView tv_3 = (TextView) getView(R.id.tv_3);
        public TextView tv_4 = (TextView) getView(R.id.tv_4);
        public TextView tv_5 = (TextView) getView(R.id.tv_5);

        public ImageView iv_1 = (ImageView) getView(R.id.iv_1);
        public ImageView iv_2 = (ImageView) getView(R.id.iv_2);
        public ImageView iv_3 = (ImageView) getView(R.id.iv_3);
        public ImageView iv_4 = (ImageView) getView(R.id.iv_4);
        public ImageView iv_5 = (ImageView) getView(R.id.iv_5);

        public int nowSelect = 0;

        public NewsListVideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
