/*
 * Binds NewsListBean entries with list type 506 into the item_sub_video layout. isForViewType
 * picks the positions, and onBindViewHolder fills the account header, keyword-highlighted title
 * and description, date, comment count, cover image and subscribe state. It then wires three
 * clicks: the header opens the account detail screen, the whole item jumps through NewsListUtil
 * with the search or home marker, and the subscribe button runs the SubData use case or sends a
 * logged-out user to LoginActivity. Keywords come from the shared static
 * ProjectApplication.searchKeyWords and mHome from setHome, and both are read at bind time.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.usecase.SubData;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;

public class SubRecommendVideoAdapterDelegate extends AdapterDelegate<List> {

    private  OnCustomClickListener mListener;
    /**
     * Passed to NewsListUtil.setNewsJumpWithSearchOrHome on every bind; it stays null until
     * setHome is called.
     */
    private String mHome;

    public String getKey() {
        return key;
    }

    private String key;
    public void setHome(String mHome) {
        this.mHome = mHome;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }
    public SubRecommendVideoAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    /**
     *
     * @param items 全部的data数据
     * @param position 当前的位置
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        // Claims a position only when the entry passes the NewsListBean class check and its list
        // type is 506; the entry must not be null.
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType()== 506;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_sub_video, parent, false));
    }
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> extraDatas) {
        // Both casts hold only because isForViewType matched this position and onCreateViewHolder
        // built the holder.
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        NewsListBean bean = (NewsListBean) items.get(position);
        viewHolder.tv_name.setText(bean.getMediaAccountName());
        // 标题标色
        NewsListUtil.setColorKeyWord(viewHolder.tv_title,bean.getTitle(), ProjectApplication.searchKeyWords);
        NewsListUtil.setNewsDes(bean, viewHolder.tv_des, ProjectApplication.searchKeyWords);
        NewsListUtil.setNewsDate(viewHolder.tv_time, bean.getCreateTime());
        // A count of 3 shows "3评"; a count of 0 hides the label, so a recycled holder never shows
        // a stale count.
        if (bean.getNewsCommentNum()!=0){
            viewHolder.tv_comment.setText(bean.getNewsCommentNum()+"评");
            viewHolder.tv_comment.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_comment.setVisibility(View.GONE);
        }
        // State 0 shows the subscribe button and hides iv_dislike; any other value shows the
        // reverse.
        if (bean.getMediaIsSubscribe()==0){
            viewHolder.iv_dislike.setVisibility(View.GONE);
            viewHolder.tv_sub.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_dislike.setVisibility(View.VISIBLE);
            viewHolder.tv_sub.setVisibility(View.GONE);
        }
        // Builds a SubscriptionBean from the bean's media fields and opens
        // SubscriptionDetailActivity with it under the extra key "subscriptionBean".
        viewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                SubscriptionBean subscriptionBean = new SubscriptionBean();
                subscriptionBean.setAccountId(bean.getMediaAccountId());
                subscriptionBean.setAccountName(bean.getMediaAccountName());
                subscriptionBean.setAvatar(bean.getMediaAccountAvatar());
                // Concatenation turns the area id into a String, for example 7 becomes "7".
                subscriptionBean.setmAreaId(""+bean.getMediaAreaId());
                subscriptionBean.setIsSubscribed(bean.getMediaIsSubscribe());
                intent.putExtra("subscriptionBean", subscriptionBean);
                IntentUtil.startIntent(mInflater.getContext(), intent);
            }
        });
        //图片显示
        if (bean.getVideoUrl()!=null){
            List<String> listPicUrl = bean.getListPicUrl();
            if(listPicUrl != null && listPicUrl.size() > 0) {
                MyGlideUtils.loadIvCenterCrop(mInflater.getContext(),listPicUrl.get(0),
                        viewHolder.iv_pic,R.mipmap.bg_preloadbig);

            }
        }
        MyGlideUtils.loadIv(mInflater.getContext(),bean.getMediaAccountAvatar(),R.mipmap.bg_preload_head,
                viewHolder.iv_icon);
        // The marker is "fromSearch" only when the shared keyword list is non-null and non-empty.
        String  withSearch="";
        if (ProjectApplication.searchKeyWords!=null&&ProjectApplication.searchKeyWords.size()>0){
            withSearch="fromSearch";
        }
        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.itemView, bean,withSearch,mHome);
        viewHolder.tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user, no request is sent; the else branch prompts for login
                // and opens LoginActivity.
                if (ProjectApplication.getCurrentUser()!=null){
                    SubData data = new SubData();
                    String ids = bean.getMediaOpenId();
                    String name = bean.getMediaAccountName();
                    // Sends the media open id with the action "subscribe" through the shared
                    // UseCaseHandler; the callbacks update the bean and holder captured from this
                    // bind.
                    UseCaseHandler.getInstance().execute(data, new SubData.RequestValues(ids,"subscribe"), new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                        @Override
                        public void onSuccess(SubData.ResponseValue value) {
                            SmcicUtil.follow(ids,name,true);
                            // Storing 1 on the bean makes the next bind of this row take the
                            // subscribed branch above.
                            bean.setMediaIsSubscribe(1);
                            viewHolder.iv_dislike.setVisibility(View.VISIBLE);
                            viewHolder.tv_sub.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            // Shows a failure toast, records the follow statistic as unsuccessful
                            // and restores the unsubscribed button pair.
                            ToastUtil.showToast("关注失败");
                            SmcicUtil.follow(ids,name,false);
                            viewHolder.iv_dislike.setVisibility(View.GONE);
                            viewHolder.tv_sub.setVisibility(View.VISIBLE);
                        }
                    });
                }
                else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }

            }
        });
    }
    /**
     * Holds the item_sub_video views, found by id once per holder; unlike the small-video card it
     * has no duration label.
     */
    static class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        private ImageView iv_icon;
        private LinearLayout ll_top;
        private ImageView iv_pic;
        private ImageView iv_dislike;
        private TextView tv_name;
        private TextView tv_sub;
        private TextView tv_title;
        private TextView tv_time,tv_des,tv_comment;
        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_dislike = (ImageView) itemView.findViewById(R.id.iv_dislike);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            iv_pic =  (ImageView)itemView.findViewById(R.id.iv_pic);
            tv_sub = (TextView)itemView.findViewById(R.id.tv_sub);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_time =  (TextView)itemView.findViewById(R.id.tv_time);
            ll_top =  (LinearLayout)itemView.findViewById(R.id.ll_top);
            tv_des =  (TextView)itemView.findViewById(R.id.tv_des);
            tv_comment =  (TextView)itemView.findViewById(R.id.tv_comment);
        }

    }





}
