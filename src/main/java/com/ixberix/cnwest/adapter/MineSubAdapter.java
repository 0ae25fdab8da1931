/*
 * Shows the user's subscription accounts with an avatar, a name and an action button whose label
 * and background depend on whether the account is subscribed. Each bind first resets the button
 * and progress bar, then styles the row from isSubscribed and hasUpdate. Taps are passed to
 * OnItemClickListener by position. A subscribe tap first swaps the button for a progress bar when
 * a user is logged in.
 */
package com.ixberix.cnwest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.widget.skin.SkinTextView;

import java.util.List;

import net.obvitra.common.util.MyGlideUtils;

public class MineSubAdapter extends RecyclerView.Adapter {
    private List<SubscriptionBean> listData;
    private OnItemClickListener mOnItemClickListener;

    public MineSubAdapter(List<SubscriptionBean> listData) {
        this.listData = listData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_mine_sub,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder myHoolder=(ViewHolder) holder;

        final SubscriptionBean subscriptionBean=listData.get(position);

        MyGlideUtils.loadIvCircleBitmap(holder.itemView.getContext(),subscriptionBean.getAvatar(),myHoolder.iv_sub_image);
        myHoolder.tv_sub_name.setText(subscriptionBean.getAccountName());

            // A recycled holder may still show the progress bar from an earlier subscribe tap, so
            // every bind restores the button and hides the spinner first.
            myHoolder.tv_sub_add.setVisibility(View.VISIBLE);
            myHoolder.pb_sub_add.setVisibility(View.GONE);
        // Only the value 1 counts as subscribed; any other value gets the subscribe styling.
        if(subscriptionBean.getIsSubscribed()==1){
            myHoolder.rl_sub.setBackgroundResource(R.drawable.shape_e5e5ea_3);
            myHoolder.tv_sub_add.setText("进入");
            // The update badge shows only for a subscribed account whose hasUpdate is 1;
            // unsubscribed rows always hide it.
            if(subscriptionBean.getHasUpdate()==1){
                myHoolder.iv_sub_new.setVisibility(View.VISIBLE);
            }else {
                myHoolder.iv_sub_new.setVisibility(View.GONE);
            }
        }else {
            myHoolder.rl_sub.setBackgroundResource(R.drawable.shape_dfebf6_3);
            myHoolder.tv_sub_add.setText("订阅");
            myHoolder.iv_sub_new.setVisibility(View.GONE);
        }

        myHoolder.tv_sub_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a subscribed account the button acts like an avatar tap and reports
                // onIvSubImageClick.
                if(subscriptionBean.getIsSubscribed()==1){
                    mOnItemClickListener.onIvSubImageClick(position);
                }else {
                    // With no logged-in user the button is left as it is; otherwise the spinner
                    // stays up until the row is bound again.
                    if(ProjectApplication.getCurrentUser()!=null){
                        myHoolder.tv_sub_add.setVisibility(View.GONE);
                        myHoolder.pb_sub_add.setVisibility(View.VISIBLE);
                    }

                    // Called whether or not a user is logged in.
                    mOnItemClickListener.onIvSubAddClick(position );
                }
            }
        });

        myHoolder.iv_sub_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                mOnItemClickListener.onIvSubImageClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_sub_image;
        private SkinTextView tv_sub_name;
        private ImageView iv_sub_new;
        private SkinTextView tv_sub_add;
        private ProgressBar pb_sub_add;
        private RelativeLayout rl_sub;

        ViewHolder(View itemView) {
            super(itemView);
            iv_sub_image=(ImageView)itemView.findViewById(R.id.iv_sub_image);
            tv_sub_name=(SkinTextView)itemView.findViewById(R.id.tv_sub_name);
            iv_sub_new=(ImageView)itemView.findViewById(R.id.iv_sub_new);
            tv_sub_add=(SkinTextView)itemView.findViewById(R.id.tv_sub_add);
            pb_sub_add=(ProgressBar)itemView.findViewById(R.id.pb_sub_add);
            rl_sub=itemView.findViewById(R.id.rl_sub);
        }
    }


    public interface OnItemClickListener{
        void onIvSubImageClick(int position);
        void onIvSubAddClick(int position);
    }

    /**
     * Must be set before any row is tapped, because both click handlers call it without a null
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
