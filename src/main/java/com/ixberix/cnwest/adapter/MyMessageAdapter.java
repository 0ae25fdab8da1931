/*
 * Lists the user's messages in a RecyclerView with two row layouts. getCustomItemViewType reads
 * msgType from each MyMessageBean. The value "1" maps to MY_COMMENT_NEWS, which
 * onCreateCustomViewHolder builds from item_message_news with MessageNewsViewHolder; any other
 * value maps to OTHER_NEWS, built from item_message_msg with MessageCommentViewHolder. Each holder
 * reads its MyMessageBean from mList by position in setData. The first kind shows a comment with
 * its news title and picture and opens the news when tapped. The second shows a comment, the
 * quoted target and a reply tag, and registers clicks through the base adapter.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MyMessageBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.widget.skin.SkinImageView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.TimeUtil;

public class MyMessageAdapter extends BaseListRecyclerAdapter {
    /**
     * Type codes returned by getCustomItemViewType and matched again in onCreateCustomViewHolder.
     */
    private static int MY_COMMENT_NEWS = 201;
    private static int OTHER_NEWS = 202;

    public MyMessageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        Object item = getItem(position);
        // isAssignableFrom on the item's class is true when that class is MyMessageBean or one of
        // its supertypes; any other item falls through to OTHER_NEWS. For example, msgType "1"
        // gives 201 and "3" gives 202.
        if (item.getClass().isAssignableFrom(MyMessageBean.class)) {
            MyMessageBean myMessageBean = (MyMessageBean) item;
            if (TextUtils.equals("1", myMessageBean.getMsgType())) {
                return MY_COMMENT_NEWS;
            } else {
                return OTHER_NEWS;
            }
        } else {
            return OTHER_NEWS;
        }
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MY_COMMENT_NEWS) {
            return new MessageNewsViewHolder(inflateItemView(R.layout.item_message_news, parent, false));
        } else if (viewType == OTHER_NEWS) {
            return new MessageCommentViewHolder(inflateItemView(R.layout.item_message_msg, parent, false));
        }
        // Only the two codes from getCustomItemViewType are handled; any other code returns null.
        return null;
    }

    private class MessageNewsViewHolder extends AbstractViewHolder {
        private ImageView iv_user_icon, iv_news_pic, iv_user_icon_night, iv_news_pic_night;
        private TextView tv_nick_name, tv_time, tv_my_comment, tv_news_title;

        public MessageNewsViewHolder(View itemView) {
            super(itemView);
            iv_user_icon = (ImageView) getView(R.id.iv_user_icon);
            iv_user_icon_night = (ImageView) getView(R.id.iv_user_icon_night);
            iv_news_pic = (ImageView) getView(R.id.iv_news_pic);
            iv_news_pic_night = (ImageView) getView(R.id.iv_news_pic_night);
            tv_nick_name = (TextView) getView(R.id.tv_nick_name);
            tv_time = (TextView) getView(R.id.tv_time);
            tv_my_comment = (TextView) getView(R.id.tv_my_comment);
            tv_news_title = (TextView) getView(R.id.tv_news_title);
        }

        @Override
        public void setData(int position) {
            // The cast holds because MY_COMMENT_NEWS is returned only for items that passed the
            // MyMessageBean class check.
            MyMessageBean myCommentBean = (MyMessageBean) mList.get(position);
            tv_nick_name.setText(myCommentBean.getNickName());
            // TimeUtil turns the raw create time into the text shown in the row.
            tv_time.setText(TimeUtil.getShowDate(myCommentBean.getCreateTime()));
            tv_my_comment.setText(myCommentBean.getComContent());
            tv_news_title.setText(myCommentBean.getNews().getTitle());
            MyGlideUtils.loadIvCircleBitmap(mContext, myCommentBean.getFacePicurl(), iv_user_icon);
            // The dark overlay over the avatar is shown only in night mode and hidden otherwise,
            // which also resets a recycled row.
            iv_user_icon_night.setVisibility(ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE);
            // A non-null picture list must hold at least one URL. When it is null the picture is
            // cleared and its night overlay hidden.
            if (myCommentBean.getNews().getListPicUrl() != null) {
                iv_news_pic_night.setVisibility(ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE);
                MyGlideUtils.loadIv(mContext, (String) myCommentBean.getNews().getListPicUrl().get(0), iv_news_pic);
            } else {
                iv_news_pic.setImageDrawable(null);
                iv_news_pic_night.setVisibility(View.GONE);
            }
            if (myCommentBean.getNews() != null) {
                // Tapping anywhere on the row opens the attached news through NewsListUtil.
                NewsListUtil.setNewsJump(itemView,myCommentBean.getNews());
            }
        }
    }

    private class MessageCommentViewHolder extends AbstractViewHolder {
        private ImageView iv_user_icon;
        private LinearLayout ll_user_top;
        private TextView tv_nick_name, tv_time, tv_my_comment, tv_reply, tv_msg;

        public MessageCommentViewHolder(View itemView) {
            super(itemView);
            iv_user_icon = (ImageView) getView(R.id.iv_user_icon);
            tv_nick_name = (TextView) getView(R.id.tv_nick_name);
            tv_time = (TextView) getView(R.id.tv_time);
            tv_my_comment = (TextView) getView(R.id.tv_my_comment);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_msg = (TextView) getView(R.id.tv_msg);
            ll_user_top = (LinearLayout) getView(R.id.ll_user_top);
        }

        @Override
        public void setData(int position) {
            MyMessageBean myMessageBean = (MyMessageBean) mList.get(position);
            tv_nick_name.setText(myMessageBean.getNickName());
            tv_time.setText(TimeUtil.getShowDate(myMessageBean.getCreateTime()));
            tv_my_comment.setText(myMessageBean.getComContent());
            // getToUserInfo() must be non-null; its nick name and content are joined by a colon,
            // as in "nick:text".
            tv_msg.setText(myMessageBean.getToUserInfo().getNickName() + ":" + myMessageBean.getToUserInfo().getComContent());
            MyGlideUtils.loadIvCircleBitmap(mContext, myMessageBean.getFacePicurl(), iv_user_icon);
            // msgType "3" shows the reply tag and any other type hides it, so a recycled row never
            // keeps a stale tag.
            if (TextUtils.equals("3",myMessageBean.getMsgType())) {
                tv_reply.setVisibility(View.VISIBLE); }
            else  {
                tv_reply.setVisibility(View.GONE);
            }

            // Clicks on the quoted message and on the user header go through the base adapter's
            // click handling with this row's position.
            setClickListener(tv_msg, position);
            setClickListener(ll_user_top, position);
        }
    }

    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        // The loading row is a SkinImageView that fills the parent and shows the preload_homepage
        // image in place of the base default.
        SkinImageView mProgressBar = new SkinImageView(mContext);
        mProgressBar.setImageResource(R.mipmap.preload_homepage);
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AbstractViewHolder viewHolder = new AbstractViewHolder(mProgressBar);
        return viewHolder;
    }
}
