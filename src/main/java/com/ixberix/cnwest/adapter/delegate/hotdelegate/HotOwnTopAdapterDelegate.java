/*
 * Builds the header row of the user's own hotline page. It shows a "my follows" area and a
 * horizontal ViewPager strip of subscribed entries taken from a NewsOwnHotLineBean. Each bound
 * holder owns a MyAdapter. onBindViewHolder hands the bean's subscribe list to that adapter, and
 * the adapter inflates one small page per entry. Each page is styled and routed by its type
 * string: "rxKw" entries open TopicDetailsActivity, "comment" entries open MyIssueActivity, and
 * any other entry opens DepartmentDetailsActivity. Actions that need an account check
 * ProjectApplication.getCurrentUser() and send anonymous users to LoginActivity with a toast.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsNoticeBean;
import com.ixberix.cnwest.bean.NewsOwnHotLineBean;
import com.ixberix.cnwest.module.hotline.details.DepartmentDetailsActivity;
import com.ixberix.cnwest.module.hotline.details.TopicDetailsActivity;
import com.ixberix.cnwest.module.hotline.mine.MyAttentionActivity;
import com.ixberix.cnwest.module.hotline.mine.MyIssueActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;

public class HotOwnTopAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    public HotOwnTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // This matches only when the item's exact runtime class is NewsOwnHotLineBean; subclass
        // instances do not match.
        if (item.getClass().isAssignableFrom(NewsOwnHotLineBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_hotline_owntop, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // The holder is kept out of RecyclerView's recycling pool, so its pager and adapter are
        // never reused for another row position.
        holder.setIsRecyclable(false);
        NewsOwnHotLineBean data = (NewsOwnHotLineBean) items.get(position);
        final List<NewsNoticeBean> newsList = data.getSubscribeList();
        // The delegate-level field is overwritten on every bind, so it always points at the pager
        // of the most recently bound holder.
        viewPager = subscriptionViewHolder.viewPager;
        subscriptionViewHolder.ll_my_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a user is logged in, this opens the follow list; otherwise it shows a login
                // prompt toast and opens LoginActivity.
                if (ProjectApplication.getCurrentUser() != null) {
                    IntentUtil.startIntent(mInflater.getContext(), MyAttentionActivity.class);
                } else {
                    ToastUtil.showToast("登陆账号，体验更多功能");
                    IntentUtil.startIntent(mInflater.getContext(), LoginActivity.class);
                }
            }
        });
        // setData swaps the adapter's list reference and notifies it. Because getItemPosition
        // returns POSITION_NONE, every existing page is destroyed and rebuilt from the new list.
        subscriptionViewHolder.myAdapter.setData(newsList);
    }

    ViewPager viewPager;

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        ViewPager viewPager;
        LinearLayout ll_my_top;
        MyAdapter myAdapter;
        ImageView iv_news_shape;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_recommend);
            iv_news_shape = (ImageView) itemView.findViewById(R.id.iv_news_shape);
            ll_my_top = (LinearLayout) itemView.findViewById(R.id.ll_my_top);
            // Each holder starts with an empty list, so the pager shows zero pages until the first
            // bind supplies data.
            myAdapter = new MyAdapter(new ArrayList<NewsNoticeBean>());
            viewPager.setAdapter(myAdapter);

        }
    }

    public class MyAdapter extends PagerAdapter {

        List<NewsNoticeBean> list;

        public MyAdapter(List<NewsNoticeBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 0.2 of the pager width, so five entries fit side by side. For
            // example, a 500 px wide pager gives each page 100 px.
            return (float) 0.2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // getCount equals list.size(), so positions handed in are already in range and the
            // modulo leaves them unchanged. For example, with 4 entries, position 3 stays 3.
            position %= list.size();
            final NewsNoticeBean newsListBean = list.get(position);
            View view = mInflater.inflate(R.layout.item_hotline_owntoplist, container, false);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tv_pic = (TextView) view.findViewById(R.id.tv_pic);
            // A null entry still yields an inflated, attached but unfilled page. This keeps the
            // number of pages equal to getCount.
            if (newsListBean == null) {
                container.addView(view);
                return view;
            }
            tv_title.setText(newsListBean.getName());
            // The text placeholder is hidden by default; only the no-avatar branch below turns it
            // back on.
            tv_pic.setVisibility(View.GONE);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            String icon = newsListBean.getAvatar();
            if (TextUtils.equals(newsListBean.getType(), "rxKw")) {
                // A topic shows the shorter label only when a user is logged in and the topic is
                // marked attentive. Otherwise, including for anonymous users, it shows the
                // recommended-topic label.
                if (ProjectApplication.getCurrentUser() != null && newsListBean.isAttentive()) {
                    tv_type.setText("话题");
                } else {
                    tv_type.setText("推荐话题");
                }

                iv_icon.setVisibility(View.GONE);
                tv_type.setVisibility(View.VISIBLE);
                // Topic images are loaded through MyGlideUtils as a rounded rectangle with corner
                // value 4.
                MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), icon, iv_pic, 4);

            } else if (TextUtils.equals(newsListBean.getType(), "comment")) {
                tv_type.setVisibility(View.GONE);
                iv_icon.setVisibility(View.GONE);
                // A "comment" entry ignores the avatar URL and always shows the fixed message
                // image, with the type label and small icon hidden.
                iv_pic.setBackgroundResource(R.mipmap.iv_mymessage);
                LogUtil.d("------跳转我的留言");

            } else {
                iv_icon.setVisibility(View.VISIBLE);
                tv_type.setVisibility(View.GONE);
                // With no avatar, the first character of the name stands in for a picture. For
                // example, the name "Water Office" displays "W".
                if (TextUtils.isEmpty(icon)) {
                    tv_pic.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the image's space in the layout, so the
                    // text placeholder sits where the picture would be.
                    iv_pic.setVisibility(View.INVISIBLE);
                    tv_pic.setText(String.valueOf(newsListBean.getName().charAt(0)));
                } else {
                    tv_pic.setVisibility(View.GONE);
                    iv_pic.setVisibility(View.VISIBLE);
                    MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), icon, iv_pic, R.mipmap.bg_preload_head);
                }

            }
            // Tap routing uses the same type string as the styling above. The topic id and name
            // travel as "keyId" and "title", while a department id travels as "orgId".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.equals(newsListBean.getType(), "rxKw")) {
                        Intent intent2 = new Intent(mInflater.getContext(), TopicDetailsActivity.class);
                        intent2.putExtra("keyId", newsListBean.getId());
                        intent2.putExtra("title", newsListBean.getName());
                        IntentUtil.startIntent(mInflater.getContext(), intent2);
                    } else if (TextUtils.equals(newsListBean.getType(), "comment")) {
                        if (ProjectApplication.getCurrentUser() != null) {
                            IntentUtil.startIntent(mInflater.getContext(), MyIssueActivity.class);
                        } else {
                            ToastUtil.showToast("登陆账号，体验更多功能");
                            IntentUtil.startIntent(mInflater.getContext(), LoginActivity.class);
                        }
                    } else {
                        Intent intent = new Intent(mInflater.getContext(), DepartmentDetailsActivity.class);
                        intent.putExtra("orgId", newsListBean.getId());
                        IntentUtil.startIntent(mInflater.getContext(), intent);
                    }

                }
            });
            // The page must be added to the container and the same View returned, because
            // isViewFromObject matches pages by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as stale on
            // notifyDataSetChanged and rebuild it, instead of keeping pages bound to an old list.
            return POSITION_NONE;
        }

        public void setData(List<NewsNoticeBean> subscribeList) {
            this.list = subscribeList;
            notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }

}
