/*
 * Shows a news item whose list type is 502 as a subscription card with one small picture, inside a
 * delegated RecyclerView adapter. isForViewType picks the items, onCreateViewHolder inflates
 * item_sub_smallpic into a holder that caches its child views, and onBindViewHolder fills them
 * from the NewsListBean, including the first picture URL and the account avatar. Clicking the
 * header row opens the account detail screen, clicking the card opens the news through
 * NewsListUtil, and the subscribe button runs the SubData use case, which needs a logged-in user.
 * Highlighting and the jump's source tag read the shared static ProjectApplication.searchKeyWords,
 * and the home tag comes from setHome, which must be called before binding.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;

public class SubRecommendSmallPicAdapterDelegate extends AdapterDelegate<List> {

    private String key;
    /**
     * Home tag handed to the news jump on each bind; it stays null until setHome is called.
     */
    private String mHome;
    public String getKey() {
        return key;
    }
    public void setHome(String string){
        this.mHome = string;
    }
    public void setKey(String key) {
        this.key = key;
    }


    public SubRecommendSmallPicAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object o = items.get(position);
        // An item matches only when its runtime class is assignable from NewsListBean and its list
        // type is exactly 502.
        return o.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) o).getListType() == 502;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the view itself, while parent
        // still supplies its layout params.
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_sub_smallpic, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        final NewsListBean listBean = (NewsListBean) items.get(position);
        viewHolder.tv_name.setText(listBean.getMediaAccountName());
        // The title is set only through setColorKeyWord, which receives the current search
        // keywords so that matching words can be coloured.
        NewsListUtil.setColorKeyWord(viewHolder.tv_title, listBean.getTitle(),ProjectApplication.searchKeyWords);
        NewsListUtil.setNewsDes(listBean, viewHolder.tv_des,ProjectApplication.searchKeyWords);

        NewsListUtil.setNewsDate(viewHolder.tv_time, listBean.getCreateTime());
        // The count is shown only when it is non-zero, for example 3 becomes "3评". Zero uses GONE
        // so the label takes no space.
        if (listBean.getNewsCommentNum() != 0) {
            viewHolder.tv_comment.setVisibility(View.VISIBLE);
            viewHolder.tv_comment.setText(listBean.getNewsCommentNum() + "评");
        } else {
            viewHolder.tv_comment.setVisibility(View.GONE);
        }
        // The source tag is "fromSearch" when at least one keyword is set; otherwise it is an
        // empty string.
        String fromPage ="";
        if(ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0){
            fromPage ="fromSearch";
        }

        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.itemView, listBean,fromPage,mHome);

        // A state of 0 shows the subscribe button, and any other value shows iv_dislike. Both
        // views are set each time because holders are recycled.
        if(listBean.getMediaIsSubscribe()==0){
            viewHolder.iv_dislike.setVisibility(View.GONE);
            viewHolder.tv_sub.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_dislike.setVisibility(View.VISIBLE);
            viewHolder.tv_sub.setVisibility(View.GONE);
        }
        // The listener is reassigned per bind so it opens the detail screen for the item bound
        // now.
        viewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                SubscriptionBean bean = new SubscriptionBean();
                bean.setAccountId(listBean.getMediaAccountId());
                bean.setAccountName(listBean.getMediaAccountName());
                bean.setAvatar(listBean.getMediaAccountAvatar());
                bean.setmAreaId(listBean.getMediaAreaId()+"");
                // The area id becomes a String by concatenation, for example 61 becomes "61". The
                // bean is passed under the extra key "subscriptionBean".
                bean.setIsSubscribed(listBean.getMediaIsSubscribe());
                intent.putExtra("subscriptionBean", bean);
                IntentUtil.startIntent(mInflater.getContext(), intent);
            }
        });

        List<String> urlList = listBean.getListPicUrl();
        // Only the first URL is loaded. A null or empty list skips the call and leaves iv_pic as
        // it was.
        if(urlList!=null && !urlList.isEmpty()) {
            String url = urlList.get(0);
            // Loads the picture with corner radius 10 and shows bg_preloadbig as the placeholder.
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(
                    mInflater.getContext(), url, R.mipmap.bg_preloadbig,
                    viewHolder.iv_pic, 10);
        }

        MyGlideUtils.loadIv(mInflater.getContext(), listBean.getMediaAccountAvatar(),
                R.mipmap.bg_preload_head, viewHolder.iv_icon);
        viewHolder.tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribing needs a logged-in user. Otherwise the else branch shows a toast and
                // opens the login screen.
                if(ProjectApplication.getCurrentUser()!=null) {
                    SubData data = new SubData();
                    String ids = listBean.getMediaOpenId();
                    String name = listBean.getMediaAccountName();
                    UseCaseHandler.getInstance().execute(data, new SubData.RequestValues(ids, "subscribe"), new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                        @Override
                        public void onSuccess(SubData.ResponseValue response) {
                            // Records the follow, marks the bean subscribed so later binds show
                            // iv_dislike, and then swaps the views of the holder captured at bind
                            // time.
                            SmcicUtil.follow(ids,name,true);
                            listBean.setMediaIsSubscribe(1);
                            viewHolder.iv_dislike.setVisibility(View.VISIBLE);
                            viewHolder.tv_sub.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            // Records the failed follow, shows a toast, and restores the subscribe
                            // button on the captured holder.
                            SmcicUtil.follow(ids,name,false);
                            ToastUtil.showToast("关注失败");
                            viewHolder.iv_dislike.setVisibility(View.GONE);
                            viewHolder.tv_sub.setVisibility(View.VISIBLE);
                        }
                    });
                }else{
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent in = new Intent(mInflater.getContext(),LoginActivity.class);
                    IntentUtil.startIntent(mInflater.getContext(),in);
                }
            }
        });
    }

    static class  RecommendSubscriptionViewHolder extends AbstractViewHolder {
        private ImageView iv_icon, iv_pic, iv_dislike;
        private TextView tv_name, tv_sub, tv_title, tv_time, tv_des, tv_comment;
        private LinearLayout ll_top;
        public RecommendSubscriptionViewHolder(View v) {
            super(v);
            iv_icon = v.findViewById(R.id.iv_icon);
            ll_top = v.findViewById(R.id.ll_top);
            iv_pic = v.findViewById(R.id.iv_pic);
            iv_dislike = v.findViewById(R.id.iv_dislike);
            tv_name = v.findViewById(R.id.tv_name);
            tv_sub = v.findViewById(R.id.tv_sub);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            tv_des = v.findViewById(R.id.tv_des);
            tv_comment = v.findViewById(R.id.tv_comment);
        }
    }
}
