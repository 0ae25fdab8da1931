/*
 * Renders a CommentBean whose showReply is exactly 4 as a full reply row with avatar, nickname,
 * content, and a time line that has the publish location appended. DetailReplyDelegate handles the
 * values 1 to 3.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.util.CircleImageView;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class ReplyDelegate extends AdapterDelegate<List> {



    public ReplyDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        if(item !=null&&item.getClass().isAssignableFrom(CommentBean.class)){
            CommentBean bean = (CommentBean) item;
            if(bean.getShowReply()==4){
                return true;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_reply, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder viewHolder = (NewsDetailTitleHolder) holder;
        CommentBean bean = (CommentBean) items.get(position);
        // The preload head mipmap is passed alongside the URL for the avatar load.
        MyGlideUtils.loadIv(mInflater.getContext(),bean.getFacePicurl(), R.mipmap.bg_preload_head,viewHolder.iv_face);
        viewHolder.tv_comment.setText(bean.getComContent());
        viewHolder.tv_name.setText(bean.getNickname());
        // As in DetailReplyDelegate, the default location is stored back into the bean.
        if(bean.getPubLocation()==null){
            bean.setPubLocation("来自陕西");
        }
        // tv_time is set only when createTime is non-empty; otherwise it keeps whatever text the
        // recycled holder last had.
        if(bean.getCreateTime()!=null&&bean.getCreateTime().length()>0){
            NewsListUtil.setNewsDate(viewHolder.tv_time,bean.getCreateTime()+" "+bean.getPubLocation());
        }
    }




    static class NewsDetailTitleHolder extends AbstractViewHolder {
        CircleImageView iv_face;
        TextView tv_reply;
        TextView tv_comment;
        TextView tv_name;
        TextView tv_time;

        public NewsDetailTitleHolder(View v) {
            super(v);
            iv_face=v.findViewById(R.id.iv_face);
            tv_reply=v.findViewById(R.id.tv_reply);
            tv_comment=v.findViewById(R.id.tv_comment);
            tv_name=v.findViewById(R.id.tv_name);
            tv_time=v.findViewById(R.id.tv_time);
        }
    }
}
