/*
 * Renders a list row that holds a horizontal ViewPager of subscription accounts, plus a "more"
 * link. The host adapter asks isForViewType which delegate owns a row, calls onCreateViewHolder to
 * build a holder and onBindViewHolder for each bind. Each holder builds its own MyAdapter in its
 * constructor. Binding hands the row's SubscriptionBean list to that adapter through setData,
 * which triggers a page rebuild. Tapping a page opens that account's detail screen, while the
 * "more" text opens the class list with a "showTag" extra of "my".
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.SubscriptionMyListBean;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class SubTopListAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    public SubTopListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        // Matches when the item's runtime class is SubscriptionMyListBean or a supertype of it,
        // because isAssignableFrom is called on the item's class.
        Object item = list.get(position);
        if (item.getClass().isAssignableFrom(SubscriptionMyListBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SubTopListAdapterDelegate.RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_sub_top_list,parent,false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder h = (RecommendSubscriptionViewHolder) holder;
        // A holder marked not recyclable is not handed to other rows, so the ViewPager and its
        // MyAdapter stay tied to this one row.
        holder.setIsRecyclable(false);
        List<SubscriptionBean> lists = ((SubscriptionMyListBean) items.get(position)).getList();
        // The listener is replaced on every bind; position is captured only for the log line.
        h.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInflater.getContext(), SubscriptionClassActivity.class);
                intent.putExtra("showTag","my");
                LogUtil.d("position = " + position);
                IntentUtil.startIntent(mInflater.getContext(), intent);
            }
        });
        h.myAdapter.setData(lists);
        // 10dp is converted to pixels before being used as the gap between pages.
        h.viewPager.setPageMargin(DensityUtil.dip2px(10));
    }

    /**
     * Looks up its views once and gives its ViewPager an adapter that starts empty, so getCount is
     * 0 until the first bind calls setData.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        TextView tv_more;
        ImageView iv_news_shape;
        ViewPager viewPager;
        RecyclerView rvCity;
        MyAdapter myAdapter;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_recommend);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_news_shape = itemView.findViewById(R.id.iv_news_shape);
            rvCity = itemView.findViewById(R.id.rv);
            myAdapter = new MyAdapter(new ArrayList<>());
            viewPager.setAdapter(myAdapter);
        }
    }
    ViewPager viewPager;
    /**
     * Pager adapter that inflates one avatar-and-name page per SubscriptionBean in list; setData
     * replaces that list as a whole.
     */
    public class MyAdapter extends PagerAdapter{

        int currentPosition = 0;

        public void setCurrentPosition(int i){
            currentPosition = i;
        }

        public MyAdapter(List<SubscriptionBean> lists) {
            this.list = lists;
        }

        List<SubscriptionBean> list;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page is 56dp wide, as a fraction of the screen width in dp
            float pageWidth = DensityUtil.px2dip(MyViewUtil.getWindowWidth(mInflater.getContext()));
            // With a window 360dp wide this gives 56 / 360 ≈ 0.156, so roughly six and a half
            // pages share the screen; the same fraction is returned for every position.
            float scale = 56f / pageWidth;
            return scale;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps the index into the list; e.g. position 7 with 5 items reads item 2.
            position %= list.size();
            SubscriptionBean newsListBean = list.get(position);
            View view = mInflater.inflate(R.layout.item_list_sub_recommend,container,false);
            ImageView iv_icon = view.findViewById(R.id.tv_icon);
            TextView tv_name = view.findViewById(R.id.tv_name);
            ImageView iv_renzheng = view.findViewById(R.id.iv_renzheng);
            String pic = newsListBean.getAvatar();
            LogUtil.d("----"+newsListBean.getMediaIsVerify());
            // The verify flag picks the badge: "0" hides it, "1" and "2" show it with different
            // backgrounds, and any other value leaves the badge as the layout inflates it.
            if (TextUtils.equals(newsListBean.getMediaIsVerify(),"0")){
                iv_renzheng.setVisibility(View.GONE);
            }
            if (TextUtils.equals(newsListBean.getMediaIsVerify(),"1")){
                iv_renzheng.setVisibility(View.VISIBLE);
                iv_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);
            }
            if (TextUtils.equals(newsListBean.getMediaIsVerify(),"2")){
                iv_renzheng.setVisibility(View.VISIBLE);
                iv_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
            }
            MyGlideUtils.loadIv(mInflater.getContext(),pic,R.mipmap.bg_preload_head,iv_icon);
            tv_name.setText(list.get(position).getAccountName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                    // The whole bean is passed as an extra, so its type must be one that
                    // Intent.putExtra accepts.
                    intent.putExtra("subscriptionBean", newsListBean);
                    IntentUtil.startIntent(mInflater.getContext(),intent);
                }
            });
            // The page is added to the container itself and returned as the key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes ViewPager destroy and re-create all pages after
            // notifyDataSetChanged, so setData fully refreshes the visible pages.
            return POSITION_NONE;
        }

        public void setData(List<SubscriptionBean> subscriptionBeanList) {
            list = subscriptionBeanList;
            this.notifyDataSetChanged();
            LogUtil.d("notify");
        }
    }
}
