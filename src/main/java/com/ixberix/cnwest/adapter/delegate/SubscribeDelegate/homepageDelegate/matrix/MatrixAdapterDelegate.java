/*
 * Binds each list entry whose runtime class is MatrixSubBean into a card that shows the category
 * name above a nested three-column grid of SubscriptionBean entries. isForViewType picks the rows,
 * onCreateViewHolder inflates item_matrix into a BigPicViewHolder, and onBindViewHolder fills the
 * name, sets the night-mode background, builds the grid through initCenter and sends iv_more taps
 * to the listener. Each grid cell shows an avatar, a verification badge and the account name.
 * Tapping the avatar opens SubscriptionDetailActivity for that entry.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.matrix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.ixberix.cnwest.bean.MatrixSubBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class MatrixAdapterDelegate extends AdapterDelegate<List> {

    private String mKeyWord;
    private boolean isShowFollower = false;
    /**
     * Receives iv_more clicks. While it is null, those clicks do nothing.
     */
    private OnCustomClickListener mListener;
    public MatrixAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void setKeyWord(String key) {
        mKeyWord = key;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Only an item whose exact class is MatrixSubBean matches, not a subclass instance,
        // because the test asks whether MatrixSubBean can be assigned to the item's runtime class.
        // A null item throws here.
        if (object.getClass().isAssignableFrom(MatrixSubBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MatrixAdapterDelegate.BigPicViewHolder(mInflater.inflate(R.layout.item_matrix, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        MatrixSubBean bean = (MatrixSubBean) items.get(position);
        MatrixAdapterDelegate.BigPicViewHolder bigPicViewHolder = (MatrixAdapterDelegate.BigPicViewHolder) holder;
        bigPicViewHolder.tv_name.setText(bean.getCatename());

        // Both branches set a color, so a recycled holder never keeps the background from its
        // previous theme: t303030 at night and transparent otherwise.
        if (ProjectApplication.isInNightMode()) {
            ((BigPicViewHolder) holder).ll_parent.setBackgroundColor(mInflater.getContext().getResources().getColor(R.color.t303030));
        } else {
            ((BigPicViewHolder) holder).ll_parent.setBackgroundColor(mInflater.getContext().getResources().getColor(R.color.transparent));
        }

        initCenter(bigPicViewHolder,bean);
        // 更多陕西号
        bigPicViewHolder.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, together with the clicked
                // view, so the listener can find the MatrixSubBean in the list.
                if (mListener != null) {
                    mListener.onCustomerListener(v, position);
                }
            }
        });
    }

    private void initCenter(MatrixAdapterDelegate.BigPicViewHolder holder, MatrixSubBean bean) {
        // A new layout manager and adapter are created on every bind, so a reused holder always
        // shows the current bean's list. With 3 spans, 7 entries lay out as rows of 3, 3 and 1.
        holder.rv_pic.setLayoutManager(new GridLayoutManager(mInflater.getContext(),3));
        MatrixAdapterDelegate.ListImageAdapterAdapter adapter = new MatrixAdapterDelegate.ListImageAdapterAdapter(R.layout.item_matrix_small_item,bean.getList());
        holder.rv_pic.setAdapter(adapter);
    }


    public void hintFollower(){
        isShowFollower = true;
    }

    class ListImageAdapterAdapter extends BaseQuickAdapter<SubscriptionBean,BaseViewHolder> {
        /**
         * Holds the same list reference that was passed to the base adapter, not a copy.
         */
        public List<SubscriptionBean> list;
        public ListImageAdapterAdapter(int layoutResId, List<SubscriptionBean> data) {
            super(layoutResId, data);
            list = data;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SubscriptionBean bigPicBean) {
            ImageView iv_1 = baseViewHolder.getView(R.id.iv_1);
            ImageView ivRenzheng1 = baseViewHolder.getView(R.id.iv_renzheng_1);
            TextView tv1 = baseViewHolder.getView(R.id.tv_1);

            iv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is the context the base adapter keeps, which is why the click needs
                    // no reference to the outer inflater.
                    Intent intent = new Intent(mContext, SubscriptionDetailActivity.class);
                    // Marks the bean in the shared list as subscribed before it is put into the
                    // intent, so the detail screen receives isSubscribed 1.
                    bigPicBean.setIsSubscribed(1);
                    intent.putExtra("subscriptionBean", bigPicBean);
                    IntentUtil.startIntent(mContext,intent);
                }
            });

            // The badge is driven only by the verify codes "0", "1" and "2". TextUtils.equals also
            // treats a null code as different from each of them.
            if (TextUtils.equals(bigPicBean.getMediaIsVerify(), "0")) {
                // 未认证
                ivRenzheng1.setVisibility(View.GONE);
            }

            if (TextUtils.equals(bigPicBean.getMediaIsVerify(), "1")) {
                //黄v认证
                ivRenzheng1.setVisibility(View.VISIBLE);
                ivRenzheng1.setBackgroundResource(R.mipmap.iv_huang_renzheng);
            }

            if (TextUtils.equals(bigPicBean.getMediaIsVerify(), "2")) {
                // 蓝v认证
                ivRenzheng1.setVisibility(View.VISIBLE);
                ivRenzheng1.setBackgroundResource(R.mipmap.iv_lan_renzheng);
            }

            tv1.setText(bigPicBean.getAccountName());

            // Loads the avatar into the cell's image view on every convert. This replaces whatever
            // image a recycled cell held before.
            Glide.with((Context) mContext).load(bigPicBean.getAvatar()).into(iv_1);
        }
    }


    /**
     * Holds the card's name label, its background container and the nested grid. All three are
     * looked up once, when the view is created.
     */
    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_name;
        public LinearLayout ll_parent;
        public RecyclerView rv_pic;
        public BigPicViewHolder(View itemView) {
            super(itemView);
            tv_name =  getView(R.id.tv_name);
            ll_parent = getView(R.id.ll_parent);
            rv_pic = getView(R.id.rv_pic);
        }
    }
}
