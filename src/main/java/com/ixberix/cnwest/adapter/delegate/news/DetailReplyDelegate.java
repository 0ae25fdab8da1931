/*
 * Renders a CommentBean whose showReply is 1 to 3 as one styled text line: the nickname and a
 * colon in blue, the content, then the publish location in smaller grey text. showReply then
 * decides whether the reply strip and its "replies" link are shown. Only when showReply is 2 and
 * openMore is 1 does a tap on the strip open NewsReplyActivity, carrying the parent comment.
 * ReplyDelegate takes the value 4, so these two delegates split comment items by that field.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.module.comment.news.NewsReplyActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class DetailReplyDelegate extends AdapterDelegate<List> {



    public DetailReplyDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Matches only when the item's runtime class is CommentBean itself or a supertype of it,
        // so instances of a CommentBean subclass are not matched here.
        if(item !=null&&item.getClass().isAssignableFrom(CommentBean.class)){
            CommentBean bean = (CommentBean) item;
            // Inclusive range 1..3; 4 belongs to ReplyDelegate and any other value is claimed by
            // neither delegate.
            if(bean.getShowReply()>0&&bean.getShowReply()<=3){
                return true;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_newsdetail_reply, parent, false));
    }

    @Override
    protected void onBindViewHolder(final List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder viewHolder = (NewsDetailTitleHolder) holder;
        final CommentBean commentBean = (CommentBean) items.get(position);
        SpannableStringBuilder builder=new SpannableStringBuilder();
        // The default location is written back into the bean, so it persists in the list and later
        // binds see it as set.
        if(commentBean.getPubLocation()==null){
            commentBean.setPubLocation("来自陕西");
        }
        builder.append(commentBean.getNickname()+"："
                        +commentBean.getComContent()+" "
                        +commentBean.getPubLocation());
        // Span offsets are string lengths: nickname "Ann" plus the colon gives 4, so blue covers
        // 0..4.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3B89FF")),0,(commentBean.getNickname()+"：").length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Grey starts one past nickname, colon and content to skip the space: with "Ann" and
        // content "hi" that is 6+1 = 7, ending at 7 plus the location length.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#8C8F92")),(commentBean.getNickname()+"："
                +commentBean.getComContent()).length()+1,
                (commentBean.getNickname()+"："
                        +commentBean.getComContent()+" "
                        +commentBean.getPubLocation()).length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the grey span, drawn at 10dp because the second argument marks the size as
        // dip.
        builder.setSpan(new AbsoluteSizeSpan(10,true),(commentBean.getNickname()+"："
                +commentBean.getComContent()).length()+1,
                (commentBean.getNickname()+"："
                        +commentBean.getComContent()+" "
                        +commentBean.getPubLocation()).length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tv_comment.setText(builder);
        // Holders are recycled, so the old listener is cleared first; otherwise a reused row could
        // still open another comment's replies.
        viewHolder.ll_reply.setOnClickListener(null);
        // 1 hides the strip and link; 2 shows both and may wire the click; anything else (3 here)
        // shows the strip without the link text.
        if(commentBean.getShowReply()==1){
            viewHolder.ll_reply.setVisibility(View.GONE);
            viewHolder.tv_reply.setVisibility(View.GONE);
        }else if(commentBean.getShowReply()==2){
            viewHolder.ll_reply.setVisibility(View.VISIBLE);
            viewHolder.tv_reply.setVisibility(View.VISIBLE);
            if(commentBean.getOpenMore()==1){
                //有回复更多
                viewHolder.ll_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //回复更多
                        CommentBean commentParent=commentBean.getCommentParent();
                        String commentId=commentBean.getHostCommentId();
                        Intent intent = new Intent();//传递数据过去
                        intent.putExtra("commentBean", commentParent);
                        intent.putExtra("commentId", commentId);
                        // With a non-empty newsId the real id and a "N replies" title are passed;
                        // otherwise a fixed newsId is sent and no title extra is set.
                        if(commentParent.getNewsId()!=null&&commentParent.getNewsId().length()>0){
                            intent.putExtra("newsId", commentParent.getNewsId());
                            intent.putExtra("title",commentBean.getCount()+"条回复");
                        }else{
                            intent.putExtra("newsId", "123445");
                        }
                        intent.setClass(mInflater.getContext(), NewsReplyActivity.class);//跳到子评论页面
                        IntentUtil.startIntent(mInflater.getContext(),intent);
                    }

                });
                //显示回复更多
                viewHolder.ll_reply.setVisibility(View.VISIBLE);
                // With a count of 5 this builds "共5条回复 >".
                viewHolder.tv_reply.setText("共"+commentBean.getCount()+"条回复 >");
            }else{
                //没有回复更多
                viewHolder.tv_reply.setVisibility(View.GONE);
            }
        }else{
            viewHolder.ll_reply.setVisibility(View.VISIBLE);
            viewHolder.tv_reply.setVisibility(View.GONE);
        }


    }




    static class NewsDetailTitleHolder extends AbstractViewHolder {
        LinearLayout ll_reply;
        TextView tv_comment;
        TextView tv_reply;

        public NewsDetailTitleHolder(View v) {
            super(v);
            ll_reply=v.findViewById(R.id.ll_reply);
            tv_comment=v.findViewById(R.id.tv_comment);
            tv_reply=v.findViewById(R.id.tv_reply);
        }
    }
}
