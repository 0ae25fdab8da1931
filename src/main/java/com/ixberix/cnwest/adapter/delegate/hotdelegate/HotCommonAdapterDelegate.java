/*
 * Binds one kind of hotline feed row in a RecyclerView. isForViewType claims NewsListBean items
 * whose list type is 201 to 299, except 226, 231 and 234; onCreateViewHolder inflates one shared
 * layout into a BigPicViewHolder, and onBindViewHolder fills it. Binding first sets the title,
 * source, comment count, user header and summary, then calls initCenter, which picks the middle
 * and bottom blocks by list type and may override the header, title and summary for types 221 to
 * 225. Follow and share clicks go to the OnCustomClickListener from setListener, and picture taps
 * post a PicEvent on the default EventBus. hintFollower sets a flag that hides the follow view on
 * every later bind.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.HotReplyInfoBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.util.CustomRoundAngleImageView;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class HotCommonAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Receives clicks on tv_right (only when a user is logged in) and on ll_share, with the
     * adapter position captured at bind time; setListener must be called before either can be
     * clicked, since both handlers call it without a null check.
     */
    private OnCustomClickListener mListener;
    private String mKeyWord;
    /**
     * Set only by hintFollower and never cleared, so once true it hides tv_right on every
     * following bind.
     */
    private boolean isShowFollower = false;

    public HotCommonAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // The item must not be null: getClass is called on it both for logging and for the type
        // test.
        Object item = items.get(position);
        LogUtil.d("HotCommonAdapterDelegate" + item.getClass());
        // isAssignableFrom holds when the item's runtime class is NewsListBean or one of its
        // supertypes, so an instance of a subclass of NewsListBean makes this false.
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean newsListBean = (NewsListBean) item;
            LogUtil.d("HotCommonAdapterDelegate" + newsListBean.getListType() + "----" + ((NewsListBean) item).getTitle());
            // Accepts list types 201 to 299 except 226, 231 and 234. For example, 227 is accepted,
            // while 226, 200 and 300 are rejected, and those items are left to other delegates.
            if (newsListBean.getListType() > 200 && (newsListBean.getListType() != 231 && newsListBean.getListType() != 226 && newsListBean.getListType() != 234 && newsListBean.getListType() < 300)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Every accepted list type shares this one layout; initCenter later shows or hides its
        // blocks per type. The layout is inflated with attachToRoot false because RecyclerView
        // attaches item views itself.
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_hotline_common_top, parent, false));
    }

    @Override
    protected void onBindViewHolder(final List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The cast relies on isForViewType having accepted this position, which guarantees a
        // NewsListBean.
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        final BigPicViewHolder viewHolder = (BigPicViewHolder) holder;
        // Hidden up front because a recycled holder may still show the letter avatar from an
        // earlier item; initCenter shows it again only for types 221 to 225 whose feedback has no
        // avatar.
        viewHolder.tv_icon.setVisibility(View.GONE);
        viewHolder.tv_title.setText(newsListBean.getTitle());
        viewHolder.tv_name.setText(newsListBean.getFrom());
        // A nonzero count is put before the label, so 12 becomes the number 12 followed by the
        // label; a count of zero shows the bare label.
        viewHolder.tv_comment.setText(newsListBean.getCommentNum() != 0 ? newsListBean.getCommentNum() + "评论" : "评论");
        // With user info, the personal header (ll_man_top) replaces ll_top and the nickname
        // overwrites the source set just above. iv_man_bottom is shown for any user type other
        // than 0.
        if (newsListBean.getUserInfo() != null) {
            if (newsListBean.getUserInfo().getUserType() == 0) {
                viewHolder.iv_man_bottom.setVisibility(View.GONE);
            } else {
                viewHolder.iv_man_bottom.setVisibility(View.VISIBLE);
            }
            // initCenter runs after this, so for types 221 to 225 it turns ll_top back on and
            // hides ll_man_top, whatever the user info says.
            viewHolder.ll_man_top.setVisibility(View.VISIBLE);
            viewHolder.ll_top.setVisibility(View.GONE);
            viewHolder.tv_name.setText(newsListBean.getUserInfo().getNickname());
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getUserInfo().getAvatar(), viewHolder.iv_icon, R.mipmap.bg_preload_head);
            viewHolder.tv_man_name.setText(newsListBean.getUserInfo().getNickname());
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getUserInfo().getAvatar(), viewHolder.iv_man_icon, R.mipmap.bg_preload_head);
        } else {
            viewHolder.ll_man_top.setVisibility(View.GONE);
            viewHolder.ll_top.setVisibility(View.VISIBLE);
        }
        // Null and empty summaries both hide the view. For types 221 to 225 with feedback,
        // initCenter replaces this text with the feedback description or hides the view.
        if (newsListBean.getSummary() != null && newsListBean.getSummary().length() > 0) {
            viewHolder.tv_summary.setVisibility(View.VISIBLE);
            viewHolder.tv_summary.setText(newsListBean.getSummary());
        } else {
            viewHolder.tv_summary.setVisibility(View.GONE);
        }
        // Must run after the common fields above, because its 221 to 225 branch overwrites
        // tv_name, tv_title and tv_summary with feedback values.
        initCenter(newsListBean.getListType(), viewHolder, newsListBean);
        NewsListUtil.setNewsState(viewHolder.tv_state, viewHolder.iv_sub, newsListBean.getListType(), newsListBean.getReadNum());
        NewsListUtil.showList(viewHolder.tv_right, newsListBean.getListType());
        // Only types 221 to 225 make the header open DepartmentDetailsActivity, and only when the
        // feedback's org state is 1; the org id is passed as the orgId extra.
        if (newsListBean.getListType() >= 221 && newsListBean.getListType() <= 225) {
            viewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsListBean.getFeedback() != null && newsListBean.getFeedback().getOrgState() == 1) {
                        IntentUtil.startIntent(mInflater.getContext(), new Intent(mInflater.getContext(), DepartmentDetailsActivity.class).putExtra("orgId", newsListBean.getFeedback().getOid()));
                    }
                }
            });
        } else {
            // An empty listener is still installed so that a recycled holder does not keep the
            // department-opening listener from an earlier 221 to 225 item.
            viewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // Org state 1 shows the follow view and orgV 1 shows iv_bottom. With no feedback, both
        // keep whatever visibility they already had, including from NewsListUtil.showList on the
        // line before.
        if (newsListBean.getFeedback() != null) {
            if (newsListBean.getFeedback().getOrgState() != 1) {
                viewHolder.tv_right.setVisibility(View.GONE);
            } else {
                viewHolder.tv_right.setVisibility(View.VISIBLE);
            }
            if (newsListBean.getFeedback().getOrgV() == 1) {
                viewHolder.iv_bottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_bottom.setVisibility(View.GONE);
            }
        }
        // The selected state paired with the label lets the view's own drawable or color state
        // reflect following; without feedback the item always shows as not followed.
        if (newsListBean.getFeedback() != null) {
            if (newsListBean.getFeedback().isAttentive()) {
                viewHolder.tv_right.setText("已关注");
                viewHolder.tv_right.setSelected(true);
            } else {
                viewHolder.tv_right.setText("关注");
                viewHolder.tv_right.setSelected(false);
            }
        } else {
            viewHolder.tv_right.setText("关注");
            viewHolder.tv_right.setSelected(false);
        }
        // Logged-out users get a toast and are sent to LoginActivity instead of reaching the
        // listener, so the listener only sees follow clicks from a logged-in user.
        viewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProjectApplication.getCurrentUser() != null) {
                    mListener.onCustomerListener(v, position);
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    IntentUtil.startIntent(mInflater.getContext(), LoginActivity.class);
                }
            }
        });

        // Share clicks reach the listener with no login check, unlike the follow view.
        viewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.onCustomerListener(v, position);
            }
        });

        // The target Intent comes from NewsListBean.getIntent; the empty Intent created first is
        // replaced straight away.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 226 is also rejected by isForViewType, so for items this delegate accepted
                // the check always passes.
                if (newsListBean.getListType() != 226) {
                    Intent intent = new Intent();
                    intent = newsListBean.getIntent(mInflater.getContext());
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }
            }
        });
        LogUtil.d("ProjectApplication.isInNightMode()" + "=" + ProjectApplication.isInNightMode());
        // Both bottom blocks get a background on every bind, so a holder bound in one mode and
        // reused in the other switches its background.
        if (ProjectApplication.isInNightMode()) {
            viewHolder.ll_department_bottom.setBackgroundResource(R.drawable.shape_hot_bottom_dark);
            viewHolder.ll_bottom.setBackgroundResource(R.drawable.shape_hot_bottom_dark);
        } else {
            viewHolder.ll_department_bottom.setBackgroundResource(R.drawable.shape_hot_bottom);
            viewHolder.ll_bottom.setBackgroundResource(R.drawable.shape_hot_bottom);
        }
        // Runs last so that it overrides every earlier tv_right visibility change in this method.
        if (isShowFollower) {
            viewHolder.tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out the picture URLs of one item in the grid inside ll_pic. initCenter creates a new
     * instance on each bind of a picture type.
     */
    class ListImageAdapterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public List<String> list;

        public ListImageAdapterAdapter(int layoutResId, List<String> list) {
            super(layoutResId, list);
            this.list = list;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            // One picture is sized with setViewHalfRatio and two or more with setViewThirdRatio,
            // both with arguments 6, 1, 1. A null list skips both, so the image view keeps its
            // layout size.
            if (list != null && list.size() <= 1) {
                MyViewUtil.setViewHalfRatio(mContext, (ImageView) helper.getView(R.id.iv_image), 6, 1, 1);
            }
            if (list != null && list.size() > 1) {
                MyViewUtil.setViewThirdRatio(mContext, (ImageView) helper.getView(R.id.iv_image), 6, 1, 1);
            }
            // Glide shows the large preload image until the URL loads into the cell's iv_image.
            Glide.with(mContext).load(item).placeholder(R.mipmap.bg_preloadbig).into((ImageView) helper.getView(R.id.iv_image));
            // The click publishes the tapped URL together with the whole list, so a subscriber
            // elsewhere can show the full set starting at that picture.
            helper.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicEvent picEvent = new PicEvent();
                    picEvent.pic = item;
                    picEvent.urls = list;
                    EventBus.getDefault().post(picEvent);
                }
            });
        }
    }

    /**
     * Uses list types 232, 201–205, 211–215 and 221–225. Within each range of five, the last digit
     * picks the media: 1 shows no pictures, 2 or 3 a two-column grid, 4 a three-column grid, 5 a
     * video cover. Other accepted types reach only the final else branch, which writes the create
     * time.
     */
    private void initCenter(int listType, final BigPicViewHolder viewHolder, final NewsListBean newsListBean) {
        // 232 hides every optional block except the description line, whose text the final else
        // branch fills with the create time.
        if (listType == 232) {
            viewHolder.ll_bottom.setVisibility(View.GONE);
            viewHolder.tv_description.setVisibility(View.VISIBLE);
            viewHolder.ll_department_bottom.setVisibility(View.GONE);
            viewHolder.iv_bottom_icon.setVisibility(View.GONE);
            viewHolder.ll_pic.setVisibility(View.GONE);
        }
        // Every block is hidden first so that the sub-type checks below only need to turn on the
        // one they use.
        if (listType >= 201 && listType <= 205) {
            viewHolder.ll_bottom.setVisibility(View.GONE);
            viewHolder.tv_description.setVisibility(View.VISIBLE);
            viewHolder.ll_department_bottom.setVisibility(View.GONE);
            viewHolder.iv_bottom_icon.setVisibility(View.GONE);
            viewHolder.rl_video.setVisibility(View.GONE);
            viewHolder.ll_pic.setVisibility(View.GONE);
            if (listType == 201) {
                viewHolder.ll_pic.setVisibility(View.GONE);
            }
            // The column count depends only on the list type, not on how many URLs the item has;
            // the image adapter sizes its cells from the list size separately.
            if (listType == 202 || listType == 203) {
                viewHolder.ll_pic.setVisibility(View.VISIBLE);
                viewHolder.rv_pic.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 2));
                ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_hot_pic, newsListBean.getListPicUrl());
                viewHolder.rv_pic.setAdapter(adapter);
            }
            // Same as 202/203 but with three columns.
            if (listType == 204) {
                viewHolder.ll_pic.setVisibility(View.VISIBLE);
                viewHolder.rv_pic.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 3));
                ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_hot_pic, newsListBean.getListPicUrl());
                viewHolder.rv_pic.setAdapter(adapter);
            }
            // Shows the cover frame; the cover image is loaded with centerCrop and no placeholder,
            // unlike type 215.
            if (listType == 205) {
                viewHolder.rl_video.setVisibility(View.VISIBLE);
                // A missing video object makes Glide load null here.
                Glide.with(mInflater.getContext()).load(newsListBean.getVideoUrl() != null ? newsListBean.getVideoUrl().getPicUrl() : null).centerCrop().into(viewHolder.iv_video);
                if (newsListBean.getVideoUrl() != null && newsListBean.getVideoUrl().getPixel() != null) {
                    // Width and height are strings parsed as decimal integers, and text that does
                    // not parse throws NumberFormatException here, outside any handler. A strictly
                    // wider cover (1920 by 1080) gets setViewRatio with 12, 16, 9 and hides
                    // v_video; a tall or square one (720 by 1280, or 1080 by 1080) gets
                    // setViewHalfRatio with 12, 3, 4 and shows v_video.
                    if (Integer.parseInt(newsListBean.getVideoUrl().getPixel().getWidth()) > Integer.parseInt(newsListBean.getVideoUrl().getPixel().getHeight())) {
                        //宽高
                        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_video, 12, 16, 9);
                        viewHolder.v_video.setVisibility(View.GONE);
                    } else {
                        //长高
                        MyViewUtil.setViewHalfRatio(mInflater.getContext(), viewHolder.iv_video, 12, 3, 4);
                        viewHolder.v_video.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Same media rules as 201 to 205, but the department reply bar (ll_department_bottom) is
        // shown and filled below.
        if (listType >= 211 && listType <= 215) {
            viewHolder.ll_department_bottom.setVisibility(View.VISIBLE);
            viewHolder.iv_bottom_icon.setVisibility(View.GONE);
            viewHolder.tv_description.setVisibility(View.VISIBLE);
            viewHolder.ll_bottom.setVisibility(View.GONE);
            viewHolder.rl_video.setVisibility(View.GONE);
            viewHolder.ll_pic.setVisibility(View.GONE);
            if (listType == 211) {
                viewHolder.ll_pic.setVisibility(View.GONE);
            }
            if (listType == 212 || listType == 213) {
                viewHolder.ll_pic.setVisibility(View.VISIBLE);
                viewHolder.rv_pic.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 2));
                ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_hot_pic, newsListBean.getListPicUrl());
                viewHolder.rv_pic.setAdapter(adapter);
            }
            if (listType == 214) {
                viewHolder.ll_pic.setVisibility(View.VISIBLE);
                viewHolder.rv_pic.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 3));
                ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_hot_pic, newsListBean.getListPicUrl());
                viewHolder.rv_pic.setAdapter(adapter);
            }
            if (listType == 215) {
                viewHolder.rl_video.setVisibility(View.VISIBLE);
                Glide.with(mInflater.getContext()).load(newsListBean.getVideoUrl() != null ? newsListBean.getVideoUrl().getPicUrl() : null).placeholder(R.mipmap.bg_preloadbig).centerCrop().into(viewHolder.iv_video);
                if (newsListBean.getVideoUrl() != null && newsListBean.getVideoUrl().getPixel() != null) {
                    if (Integer.parseInt(newsListBean.getVideoUrl().getPixel().getWidth()) > Integer.parseInt(newsListBean.getVideoUrl().getPixel().getHeight())) {
                        //宽高
                        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_video, 12, 16, 9);
                        viewHolder.v_video.setVisibility(View.GONE);
                    } else {
                        //长高
                        MyViewUtil.setViewHalfRatio(mInflater.getContext(), viewHolder.iv_video, 12, 3, 4);
                        viewHolder.v_video.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Builds the reply line as the fixed prefix plus the reply text, then either the
            // clickable department names or a fixed fallback label. After that, a red
            // ForegroundColorSpan covers offsets 0 to 7, the seven characters before the
            // full-width colon of the eight-character prefix.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            String str = "民生热线栏目组：" + newsListBean.getOrgReplay();
            spanBuilder.append(str);
            // With no relay entries, null or empty, the fallback label is appended with no click
            // span.
            if (newsListBean.getRelayInfo() != null && newsListBean.getRelayInfo().size() > 0) {
                String str2 = "";
                for (int i = 0; i < newsListBean.getRelayInfo().size(); i++) {
                    //设置可点击的text
                    final int finalI = i;
                    // finalI is a copy of the loop index because the anonymous class can only
                    // capture effectively final locals; each span therefore opens the department
                    // of its own entry.
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Reads the relay entry again at click time, so the list must still
                            // hold a HotReplyInfoBean at that index when the name is tapped.
                            IntentUtil.startIntent(mInflater.getContext(), new Intent(mInflater.getContext(), DepartmentDetailsActivity.class).putExtra("orgId", ((HotReplyInfoBean) newsListBean.getRelayInfo().get(finalI)).getOrgId()));
                        }

                        /**
                         * 更改字体颜色
                         *
                         * @param ds
                         */
                        @Override
                        public void updateDrawState(TextPaint ds) {

                            // Overrides the default link styling: blue text and no underline,
                            // regardless of the TextView's own color.
                            ds.setColor(Color.parseColor("#3B89FF"));
                            //更改字体是否带下划线
                            ds.setUnderlineText(false);
                        }
                    };
                    // str2 holds the names appended so far, so the next name begins at the end of
                    // the prefix text plus those names. For example, with a 10-character str and
                    // names of 3 and 4 characters, the spans cover 10 to 13 and 13 to 17.
                    int start = str.length() + str2.length();
                    str2 = str2 + ((HotReplyInfoBean) newsListBean.getRelayInfo().get(i)).getOrgName();
                    spanBuilder.append(((HotReplyInfoBean) newsListBean.getRelayInfo().get(i)).getOrgName());
                    // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto the next name appended
                    // right after it. The names are joined with no separator.
                    spanBuilder.setSpan(clickSpan, start, str.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else {
                String str2 = "有关部门";
                spanBuilder.append(str2);
            }
            // 更改字体颜色前半段
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3A3A")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 点击部门名称需要
            viewHolder.tv_department_bottom.setMovementMethod(LinkMovementMethod.getInstance());
            // LinkMovementMethod is set just before this so that touches on the text reach the
            // ClickableSpans; without it the names would not react to taps.
            viewHolder.tv_department_bottom.setText(spanBuilder);
        }
        if (listType >= 221 && listType <= 225) {

            // Unlike the other ranges, this one forces the organisation header (ll_top) over the
            // personal one, since the row is shown under the feedback's organisation.
            viewHolder.ll_bottom.setVisibility(View.VISIBLE);
            viewHolder.iv_bottom_icon.setVisibility(View.VISIBLE);
            viewHolder.ll_top.setVisibility(View.VISIBLE);
            viewHolder.ll_man_top.setVisibility(View.GONE);
            viewHolder.rl_video.setVisibility(View.GONE);
            viewHolder.ll_department_bottom.setVisibility(View.GONE);
            viewHolder.ll_pic.setVisibility(View.GONE);
            if (listType == 221) {
                viewHolder.ll_pic.setVisibility(View.GONE);
            }
            if (listType == 222 || listType == 223) {
                viewHolder.ll_pic.setVisibility(View.VISIBLE);
                viewHolder.rv_pic.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 2));
                ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_hot_pic, newsListBean.getListPicUrl());
                viewHolder.rv_pic.setAdapter(adapter);
            }
            if (listType == 224) {
                viewHolder.ll_pic.setVisibility(View.VISIBLE);
                viewHolder.rv_pic.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 3));
                ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_hot_pic, newsListBean.getListPicUrl());
                viewHolder.rv_pic.setAdapter(adapter);
            }

            if (listType == 225) {
                viewHolder.rl_video.setVisibility(View.VISIBLE);
                Glide.with(mInflater.getContext()).load(newsListBean.getVideoUrl() != null ? newsListBean.getVideoUrl().getPicUrl() : null).centerCrop().into(viewHolder.iv_video);
                if (newsListBean.getVideoUrl() != null && newsListBean.getVideoUrl().getPixel() != null) {
                    if (Integer.parseInt(newsListBean.getVideoUrl().getPixel().getWidth()) > Integer.parseInt(newsListBean.getVideoUrl().getPixel().getHeight())) {
                        //宽高
                        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_video, 12, 16, 9);
                        viewHolder.v_video.setVisibility(View.GONE);
                    } else {
                        //长高
                        MyViewUtil.setViewHalfRatio(mInflater.getContext(), viewHolder.iv_video, 12, 3, 4);
                        viewHolder.v_video.setVisibility(View.VISIBLE);
                    }
                }
            }

            // With feedback, the header, title and summary set in onBindViewHolder are replaced by
            // the feedback's organisation name, feed title and description.
            if (newsListBean.getFeedback() != null) {

                viewHolder.tv_name.setText(newsListBean.getFeedback().getOrgName());
                viewHolder.tv_title.setText(newsListBean.getFeedback().getFeedTitle());
                if (newsListBean.getFeedback().getDescription() != null && newsListBean.getFeedback().getDescription().length() > 0) {
                    viewHolder.tv_summary.setText(newsListBean.getFeedback().getDescription());
                } else {
                    // Only hides the summary; a non-empty description just replaces the text and
                    // relies on the earlier summary check having made the view visible.
                    viewHolder.tv_summary.setVisibility(View.GONE);
                }
                // An empty or null avatar falls back to a letter icon holding the first character
                // of the org name, so orgName must then be non-empty and non-null for charAt(0).
                if (TextUtils.isEmpty(newsListBean.getFeedback().getOrgAvatar())) {
                    viewHolder.tv_icon.setVisibility(View.VISIBLE);
                    viewHolder.iv_icon.setVisibility(View.GONE);
                    viewHolder.tv_icon.setText(String.valueOf(newsListBean.getFeedback().getOrgName().charAt(0)));
                } else {
                    viewHolder.tv_icon.setVisibility(View.GONE);
                    viewHolder.iv_icon.setVisibility(View.VISIBLE);

                    MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getFeedback().getOrgAvatar(), viewHolder.iv_icon, R.mipmap.bg_preload_head);
                }
                // With an org summary, the description line becomes the create time, a space and
                // the summary, while the personal header line gets only the create time.
                if (newsListBean.getFeedback().getOrgSummary() != null && newsListBean.getFeedback().getOrgSummary().length() > 0) {
                    viewHolder.tv_description.setVisibility(View.VISIBLE);
                    String str = newsListBean.getCreateTime();
                    viewHolder.tv_description.setText(str + " " + newsListBean.getFeedback().getOrgSummary());
                    viewHolder.tv_man_description.setText(str);
                } else {
                    viewHolder.tv_description.setText(newsListBean.getCreateTime());
                    viewHolder.tv_man_description.setText(newsListBean.getCreateTime());
                }
                // The bottom card shows the category thumbnail and the item's own title, since
                // tv_title now holds the feedback title.
                Glide.with(mInflater.getContext()).load(newsListBean.getCateThumb()).centerCrop().placeholder(R.mipmap.bg_preloadbig).into(viewHolder.iv_bottom_icon);
                viewHolder.tv_bottom.setText(newsListBean.getTitle());
            } else {
                // Without feedback there is no card content, so the bottom card shown above is
                // hidden again and only the create time is written.
                viewHolder.ll_bottom.setVisibility(View.GONE);
                String str = newsListBean.getCreateTime();
                viewHolder.tv_description.setText(str);
                viewHolder.tv_man_description.setText(str);
            }
        } else {
            // Every list type outside 221 to 225 reaches this branch, including 201–205, 211–215
            // and 232, so their description lines show only the create time.
            viewHolder.tv_description.setText(newsListBean.getCreateTime());
            viewHolder.tv_man_description.setText(newsListBean.getCreateTime());
        }
    }

    /**
     * Holds every child view the shared layout can show for any list type; onBindViewHolder and
     * initCenter write to these public fields directly.
     */
    static class BigPicViewHolder extends AbstractViewHolder {

        public TextView tv_title;
        public TextView tv_share;
        public TextView tv_comment;
        public TextView tv_description;
        public TextView tv_summary;
        public TextView tv_man_description;
        public TextView tv_right;
        public TextView tv_state;
        public TextView tv_name;
        public TextView tv_man_name;
        public ImageView iv_bottom;
        public ImageView iv_icon;
        public TextView tv_icon;
        public LinearLayout ll_man_top;
        public LinearLayout ll_department_bottom;
        public CustomRoundAngleImageView iv_bottom_icon;
        public CustomRoundAngleImageView iv_video;
        public LinearLayout ll_share;
        public LinearLayout ll_top;
        public LinearLayout rl_video;
        public LinearLayout ll_bottom;
        public LinearLayout ll_pic;
        public ImageView iv_man_bottom;
        public TextView tv_bottom;
        public TextView tv_department_bottom;
        public ImageView iv_sub;
        public View v_video;
        public RecyclerView rv_pic;
        public ImageView iv_man_icon;

        /**
         * Each child is looked up once when the holder is created, and the cast types must match
         * the view types in the item layout.
         */
        public BigPicViewHolder(View v) {
            super(v);
            tv_name = (TextView) getView(R.id.tv_name);
            ll_pic = (LinearLayout) getView(R.id.ll_pic);
            iv_sub = (ImageView) getView(R.id.iv_sub);
            tv_man_name = (TextView) getView(R.id.tv_man_name);
            iv_man_bottom = (ImageView) getView(R.id.iv_man_bottom);
            iv_bottom = (ImageView) getView(R.id.iv_bottom);
            iv_man_icon = (ImageView) getView(R.id.iv_man_icon);
            ll_man_top = (LinearLayout) getView(R.id.ll_man_top);
            tv_share = (TextView) getView(R.id.tv_share);
            tv_comment = (TextView) getView(R.id.tv_comment);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_summary = (TextView) getView(R.id.tv_summary);
            tv_description = (TextView) getView(R.id.tv_description);
            tv_man_description = (TextView) getView(R.id.tv_man_description);
            tv_state = (TextView) getView(R.id.tv_state);
            ll_top = (LinearLayout) getView(R.id.ll_top);
            ll_department_bottom = (LinearLayout) getView(R.id.ll_department_bottom);
            tv_department_bottom = (TextView) getView(R.id.tv_department_bottom);
            iv_bottom_icon = (CustomRoundAngleImageView) getView(R.id.iv_bottom_icon);
            tv_right = (TextView) getView(R.id.tv_right);
            ll_share = (LinearLayout) getView(R.id.ll_share);
            tv_bottom = (TextView) getView(R.id.tv_bottom);
            rl_video = (LinearLayout) getView(R.id.rl_video);
            v_video = getView(R.id.v_video);
            iv_video = (CustomRoundAngleImageView) getView(R.id.iv_video);
            iv_icon = (ImageView) getView(R.id.iv_icon);
            tv_icon = (TextView) getView(R.id.tv_icon);
            ll_bottom = (LinearLayout) getView(R.id.ll_bottom);
            rv_pic = (RecyclerView) getView(R.id.rv_pic);
        }
    }

    /**
     * One-way switch: there is no call to turn the follow view back on, and items already bound
     * only change when they are bound again.
     */
    public void hintFollower() {
        isShowFollower = true;
    }
}
