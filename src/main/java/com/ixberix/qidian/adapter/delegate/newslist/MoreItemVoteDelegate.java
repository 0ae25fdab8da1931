/*
 * Binds a vote card in a mixed RecyclerView feed, for items that are NewsListBean with list type
 * 116. isForViewType picks those items, onCreateViewHolder inflates the card and caches its views
 * in BigPicViewHolder, and onBindViewHolder maps the bean's nested list onto up to five option
 * rows. Each filled row shows the option's title, an optional round icon, an optional vote count
 * and a bar whose width animates from zero to a share of the screen width taken from the option's
 * percent string. The parent bean's vote data switch, when equal to 1, shows the per-row counts
 * and the participation total. Any listener set through setListener is passed to NewsListUtil on
 * every bind.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.github.mmin18.widget.RealtimeBlurView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

public class MoreItemVoteDelegate extends AdapterDelegate<List> {

    /**
     * Stored by setListener and handed to NewsListUtil.setLoseListener on every bind, so it should
     * be set before the adapter binds; it stays null otherwise.
     */
    private OnCustomClickListener mListener;
    private String mHome;
    private String mKeyWord;

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void setHome(String home) {
        this.mHome = home;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public MoreItemVoteDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // The class check runs before the cast, and && short-circuits, so getListType is only
        // called once the item has passed the NewsListBean check; other bean kinds in the shared
        // list fall through to other delegates.
        return item.getClass().isAssignableFrom(NewsListBean.class) &&
                ((NewsListBean) item).getListType() == 116;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout's root params are resolved against it.
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_vote_more_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(final List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        final BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        // The title is trimmed, so a null title from the bean would throw here before any row is
        // bound.
        bigPicViewHolder.tv_title.setText(newsListBean.getTitle().trim());
        bigPicViewHolder.iv_more.setVisibility(View.GONE);

        // Row variables map to rows as follows: three fills row 1 (iv_icon_1, tv_1, iv_1), two row
        // 2, one row 3, four row 4, five row 5. A null variable skips its row's block below.
        NewsListBean one = null;
        NewsListBean two = null;
        NewsListBean three = null;
        NewsListBean four = null;
        NewsListBean five = null;
        // With a null or empty nested list no variable is set, so none of the row blocks run and
        // no row visibility is changed in this method.
        if (newsListBean.getmNewsList() != null && newsListBean.getmNewsList().size() > 0) {
            // The first entry fills row 1, the second row 2 and the third row 3, so row 1 shows
            // the list head. Lists of one or two entries fill only their rows and hide the rest.
            if (newsListBean.getmNewsList().size() <= 3) {
                three = newsListBean.getmNewsList().get(0);
                // For a list of two entries, three gets entry 0, two gets entry 1 and one stays
                // null, so below row 2 is shown and row 3 is hidden.
                two = newsListBean.getmNewsList().size() > 1 ? newsListBean.getmNewsList().get(1) : null;
                one = newsListBean.getmNewsList().size() > 2 ? newsListBean.getmNewsList().get(2) : null;
                bigPicViewHolder.tv_4.setVisibility(View.GONE);
                bigPicViewHolder.rl_4.setVisibility(View.GONE);
                bigPicViewHolder.tv_5.setVisibility(View.GONE);
                bigPicViewHolder.rl_5.setVisibility(View.GONE);
            }
            // Rows 4 and 5 are set VISIBLE or GONE on each branch because a recycled holder may
            // carry the visibility left by a previous bind with a different list size.
            if (newsListBean.getmNewsList().size() == 4) {
                three = newsListBean.getmNewsList().get(0);
                two = newsListBean.getmNewsList().get(1);
                one = newsListBean.getmNewsList().get(2);
                four = newsListBean.getmNewsList().get(3);
                bigPicViewHolder.tv_4.setVisibility(View.VISIBLE);
                bigPicViewHolder.rl_4.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_5.setVisibility(View.GONE);
                bigPicViewHolder.rl_5.setVisibility(View.GONE);
            }
            // Entries past index 4 are ignored, so at most five rows are shown.
            if (newsListBean.getmNewsList().size() >= 5) {
                three = newsListBean.getmNewsList().get(0);
                two = newsListBean.getmNewsList().get(1);
                one = newsListBean.getmNewsList().get(2);
                four = newsListBean.getmNewsList().get(3);
                five = newsListBean.getmNewsList().get(4);
                bigPicViewHolder.tv_4.setVisibility(View.VISIBLE);
                bigPicViewHolder.rl_4.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_5.setVisibility(View.VISIBLE);
                bigPicViewHolder.rl_5.setVisibility(View.VISIBLE);
            }
            // Rows 2 and 3 are shown only when their entry exists; this only changes the result
            // for lists of one or two entries, since four or more always fill both.
            bigPicViewHolder.tv_2.setVisibility(two != null ? View.VISIBLE : View.GONE);
            bigPicViewHolder.rl_2.setVisibility(two != null ? View.VISIBLE : View.GONE);
            bigPicViewHolder.tv_3.setVisibility(one != null ? View.VISIBLE : View.GONE);
            bigPicViewHolder.rl_3.setVisibility(one != null ? View.VISIBLE : View.GONE);
        }
        // The text is always set, but whether tv_num is shown is decided after the rows, by the
        // same vote data switch.
        bigPicViewHolder.tv_num.setText("已参与：" + newsListBean.getVoteViews());
        // Every bar's target width is based on this application-wide width minus 200, so all rows
        // share the same full-scale length.
        int width = ProjectApplication.getInstance().getWidth();
        LogUtil.d("width = " + width);

        if (three != null) {
            // Only the first picture URL is used; a null or empty picture list hides the icon
            // instead.
            if (three.getListPicUrl() != null && three.getListPicUrl().size() >= 1) {
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), (String) three.getListPicUrl().get(0), bigPicViewHolder.iv_icon_1);
            } else {
                bigPicViewHolder.iv_icon_1.setVisibility(View.GONE);
            }
            bigPicViewHolder.tv_1.setText(three.getTitle());
            // INVISIBLE, unlike GONE, keeps the count view's space, so the row keeps its layout
            // whether or not counts are shown.
            if (newsListBean.getVoteViewDataSwitch() == 1) {
                bigPicViewHolder.tv_item_1.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_item_1.setText(three.getVoteSum() + "票 ");
            } else {
                bigPicViewHolder.tv_item_1.setVisibility(View.INVISIBLE);
            }
            // The percent string must contain "%" with a parseable number before its last one;
            // with no "%", lastIndexOf gives -1 and substring throws, and a non-numeric prefix
            // makes parseFloat throw NumberFormatException.
            float v_1 = Float.parseFloat(three.getVotePercent().substring(0, three.getVotePercent().lastIndexOf("%")));
            // Example: width 1080 and percent "45.5%" give 45.5, then (1080 - 200) * 45.5 / 100 =
            // 400.4, cast to 400 pixels, reached over 3000 ms. A value of 100 fills the full 880.
            ValueAnimator mAnimator1 = ValueAnimator.ofInt(0, (int) ((width - 200) * v_1 / 100.0F)).setDuration(3000);
            // The listener captures the final holder, so each frame writes to the views of the
            // holder being bound here.
            mAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The cast to Integer holds because the animator was built with ofInt.
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = bigPicViewHolder.iv_1.getLayoutParams();
                    lp.width = currentValue;
                    // Changing LayoutParams.width alone does not resize the view; requestLayout
                    // makes the new width take effect on the next layout pass.
                    bigPicViewHolder.iv_1.requestLayout();
                }
            });
            mAnimator1.start();
        }

        if (two != null) {
            // Same steps as row 1, for the second list entry.
            if (two.getListPicUrl() != null && two.getListPicUrl().size() >= 1) {
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), (String) two.getListPicUrl().get(0), bigPicViewHolder.iv_icon_2);
            } else {
                bigPicViewHolder.iv_icon_2.setVisibility(View.GONE);
            }
            bigPicViewHolder.tv_2.setText(two.getTitle());
            if (newsListBean.getVoteViewDataSwitch() == 1) {
                bigPicViewHolder.tv_item_2.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_item_2.setText(two.getVoteSum() + "票 ");
            } else {
                bigPicViewHolder.tv_item_2.setVisibility(View.INVISIBLE);
            }
            float v_2 = Float.parseFloat(two.getVotePercent().substring(0, two.getVotePercent().lastIndexOf("%")));
            // Same formula as row 1: (width - 200) scaled by this option's percent, animated from
            // 0 over 3000 ms.
            ValueAnimator mAnimator2 = ValueAnimator.ofInt(0, (int) ((width - 200) * v_2 / 100.0F)).setDuration(3000);
            mAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    // Each frame sets the row 2 bar's layout width and requests a new layout, as
                    // for row 1.
                    ViewGroup.LayoutParams lp = bigPicViewHolder.iv_2.getLayoutParams();
                    lp.width = currentValue;
                    bigPicViewHolder.iv_2.requestLayout();
                }
            });
            mAnimator2.start();
        }

        if (one != null) {
            // Row 3 shows the third list entry; this block only runs for lists of three or more.
            if (one.getListPicUrl() != null && one.getListPicUrl().size() >= 1) {
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), (String) one.getListPicUrl().get(0), bigPicViewHolder.iv_icon_3);
            } else {
                bigPicViewHolder.iv_icon_3.setVisibility(View.GONE);
            }
            bigPicViewHolder.tv_3.setText(one.getTitle());
            if (newsListBean.getVoteViewDataSwitch() == 1) {
                bigPicViewHolder.tv_item_3.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_item_3.setText(one.getVoteSum() + "票 ");
            } else {
                bigPicViewHolder.tv_item_3.setVisibility(View.INVISIBLE);
            }
            float v_3 = Float.parseFloat(one.getVotePercent().substring(0, one.getVotePercent().lastIndexOf("%")));
            // Same bar formula, applied to the row 3 bar iv_3.
            ValueAnimator mAnimator3 = ValueAnimator.ofInt(0, (int) ((width - 200) * v_3 / 100.0F)).setDuration(3000);
            mAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = bigPicViewHolder.iv_3.getLayoutParams();
                    lp.width = currentValue;
                    bigPicViewHolder.iv_3.requestLayout();
                }
            });
            mAnimator3.start();
        }

        if (four != null) {
            // Row 4 is filled only for lists of four or more, matching the visibility set above.
            if (four.getListPicUrl() != null && four.getListPicUrl().size() >= 1) {
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), (String) four.getListPicUrl().get(0), bigPicViewHolder.iv_icon_4);
            } else {
                bigPicViewHolder.iv_icon_4.setVisibility(View.GONE);
            }
            bigPicViewHolder.tv_4.setText(four.getTitle());
            if (newsListBean.getVoteViewDataSwitch() == 1) {
                bigPicViewHolder.tv_item_4.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_item_4.setText(four.getVoteSum() + "票 ");
            } else {
                bigPicViewHolder.tv_item_4.setVisibility(View.INVISIBLE);
            }
            float v_4 = Float.parseFloat(four.getVotePercent().substring(0, four.getVotePercent().lastIndexOf("%")));
            // Same bar formula, applied to the row 4 bar iv_4.
            ValueAnimator mAnimator4 = ValueAnimator.ofInt(0, (int) ((width - 200) * v_4 / 100.0F)).setDuration(3000);
            mAnimator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = bigPicViewHolder.iv_4.getLayoutParams();
                    lp.width = currentValue;
                    bigPicViewHolder.iv_4.requestLayout();
                }
            });
            mAnimator4.start();
        }
        if (five != null) {
            // Row 5 is filled only for lists of five or more, and only with entry 4.
            if (five.getListPicUrl() != null && five.getListPicUrl().size() >= 1) {
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), (String) five.getListPicUrl().get(0), bigPicViewHolder.iv_icon_5);
            } else {
                bigPicViewHolder.iv_icon_5.setVisibility(View.GONE);
            }
            bigPicViewHolder.tv_5.setText(five.getTitle());
            if (newsListBean.getVoteViewDataSwitch() == 1) {
                bigPicViewHolder.tv_item_5.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_item_5.setText(five.getVoteSum() + "票 ");
            } else {
                bigPicViewHolder.tv_item_5.setVisibility(View.INVISIBLE);
            }
            float v_5 = Float.parseFloat(five.getVotePercent().substring(0, five.getVotePercent().lastIndexOf("%")));
            // Same bar formula, applied to the row 5 bar iv_5.
            ValueAnimator mAnimator5 = ValueAnimator.ofInt(0, (int) ((width - 200) * v_5 / 100.0F)).setDuration(3000);
            mAnimator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = bigPicViewHolder.iv_5.getLayoutParams();
                    lp.width = currentValue;
                    bigPicViewHolder.iv_5.requestLayout();
                }
            });
            mAnimator5.start();
        }
        // Uses GONE rather than INVISIBLE, so the total takes no space when the switch is off.
        if (newsListBean.getVoteViewDataSwitch() == 1) {
            bigPicViewHolder.tv_num.setVisibility(View.VISIBLE);
        } else {
            bigPicViewHolder.tv_num.setVisibility(View.GONE);
        }
        // Both calls get the whole card view and the parent bean, and the second also gets the
        // adapter position and mListener. They run after all rows are filled.
        NewsListUtil.setNewsJump(bigPicViewHolder.itemView, newsListBean);
        NewsListUtil.setLoseListener(bigPicViewHolder.itemView, newsListBean, position, mListener);
    }

    private boolean showFrom = false;

    public void setShowFrom(boolean isShow) {
        this.showFrom = isShow;
    }

    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_title = (TextView) getView(R.id.tv_title);
        public ImageView iv_bg = (ImageView) getView(R.id.iv_bg);
        /**
         * The five iv_ fields are TextViews used as bars; onBindViewHolder animates their layout
         * width rather than setting text.
         */
        public TextView iv_1 = (TextView) getView(R.id.iv_1);
        public TextView iv_2 = (TextView) getView(R.id.iv_2);
        public TextView iv_3 = (TextView) getView(R.id.iv_3);
        public TextView iv_4 = (TextView) getView(R.id.iv_4);
        public TextView iv_5 = (TextView) getView(R.id.iv_5);

        public RelativeLayout rl_1 = (RelativeLayout) getView(R.id.rl_1);
        public RelativeLayout rl_2 = (RelativeLayout) getView(R.id.rl_2);
        public RelativeLayout rl_3 = (RelativeLayout) getView(R.id.rl_3);
        public RelativeLayout rl_4 = (RelativeLayout) getView(R.id.rl_4);
        public RelativeLayout rl_5 = (RelativeLayout) getView(R.id.rl_5);

        public ImageView iv_icon_1 = (ImageView) getView(R.id.iv_icon_1);
        public ImageView iv_icon_2 = (ImageView) getView(R.id.iv_icon_2);
        public ImageView iv_icon_3 = (ImageView) getView(R.id.iv_icon_3);
        public ImageView iv_icon_4 = (ImageView) getView(R.id.iv_icon_4);
        public ImageView iv_icon_5 = (ImageView) getView(R.id.iv_icon_5);

        public TextView tv_item_1 = (TextView) getView(R.id.tv_item_1);
        public TextView tv_item_2 = (TextView) getView(R.id.tv_item_2);
        public TextView tv_item_3 = (TextView) getView(R.id.tv_item_3);
        public TextView tv_item_4 = (TextView) getView(R.id.tv_item_4);
        public TextView tv_item_5 = (TextView) getView(R.id.tv_item_5);
        public TextView tv_1 = (TextView) getView(R.id.tv_1);
        public TextView tv_2 = (TextView) getView(R.id.tv_2);
        public TextView tv_3 = (TextView) getView(R.id.tv_3);
        public TextView tv_4 = (TextView) getView(R.id.tv_4);
        public TextView tv_5 = (TextView) getView(R.id.tv_5);
        public RealtimeBlurView iv_more = (RealtimeBlurView) getView(R.id.iv_more);
        public TextView tv_num = (TextView) getView(R.id.tv_num);
        public TextView tv_select = (TextView) getView(R.id.tv_select);

        /**
         * Field initializers run after super(itemView) returns, so each getView lookup above
         * happens once per holder, after the superclass constructor has run with the item view.
         */
        public BigPicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Exposes a view's layout width as a getter and setter pair named trueWidth; the setter writes
     * LayoutParams.width and requests a layout in the same way as the animator listeners above.
     */
    private static class ViewWrapper {
        private View mTarget;

        public ViewWrapper(View target) {
            mTarget = target;
        }

        public void setTrueWidth(int width) {
            ViewGroup.LayoutParams params = mTarget.getLayoutParams();
            params.width = width;
            mTarget.requestLayout();
        }

        public int getTrueWidth() {
            // Returns the width from LayoutParams, which may be a layout constant such as
            // MATCH_PARENT or WRAP_CONTENT rather than a measured pixel size.
            return mTarget.getLayoutParams().width;
        }
    }


}
