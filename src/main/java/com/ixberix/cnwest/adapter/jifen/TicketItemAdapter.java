/*
 * Lists redeemed points-mall orders in a RecyclerView, one item_ticket row per
 * JiFenTicketDetailGood. The caller's list is kept and changed in place by clearList, addAllData
 * and the delete dialog, and getItemCount reads it directly. Binding sets the state label from the
 * order state, then uses that label to show or hide the goods link, and shows the delete area only
 * when the order's delete switch is nonzero. A confirmed delete reports to the listener set
 * through setCustomListener and then removes the row.
 */
package com.ixberix.cnwest.adapter.jifen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.module.mine.jifen.detail.JiFenDetailActivity;
import com.ixberix.cnwest.module.mine.jifen.useticket.UseTicketDetailActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.widget.MyDialog;

public class TicketItemAdapter extends
        RecyclerView.Adapter {

    public Context context;
    public List<JiFenTicketDetailGood> list;
    public LayoutInflater mInflater;
    /**
     * Set through setCustomListener. It must be non-null before any delete is confirmed, because
     * the confirm handler calls it without a check.
     */
    public OnCustomClickListener onCustomClickListener;
    public TicketItemAdapter(List<JiFenTicketDetailGood> list, Context context) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }
    public List getData(){
        return list;
    }

    /**
     * Empties the list in place and redraws every row. A null list skips the clear but still
     * triggers the redraw.
     */
    public void clearList(){
        if (list!=null){
            list.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Appends and notifies only the inserted range: with 4 rows and 3 new items the call is
     * notifyItemRangeInserted(4, 3). Null or empty input does nothing. Inside, this.list is the
     * field and the bare list is the incoming batch.
     */
    public void addAllData(List list){
        if (list == null || list.isEmpty()){
            return;
        }
        int oldPosition = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(oldPosition, list.size());
    }
    public void setCustomListener(OnCustomClickListener customListener){
        onCustomClickListener = customListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CenterPicViewHolder centerPicViewHolder = null;
        View v = mInflater.inflate(R.layout.item_ticket, parent, false);
        centerPicViewHolder = new CenterPicViewHolder(v);

        return centerPicViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final JiFenTicketDetailGood listBean = list.get(position);
        CenterPicViewHolder centerPicViewHolder = (CenterPicViewHolder) viewHolder;
        final ImageView iv_pic = centerPicViewHolder.iv_pic;
        TextView tv_title = centerPicViewHolder.tv_title;
        TextView tv_jifen = centerPicViewHolder.tv_jifen;
        TextView tv_time = centerPicViewHolder.tv_time;
        TextView tv_state = centerPicViewHolder.tv_state;
        TextView tv_name = centerPicViewHolder.tv_name;
        TextView tv_use = centerPicViewHolder.tv_use;
        TextView tv_to = centerPicViewHolder.tv_to;
        TextView tv_delete = centerPicViewHolder.tv_delete;
        RelativeLayout rl_delete = centerPicViewHolder.rl_delete;
        final RelativeLayout rl_to = centerPicViewHolder.rl_to;
        RelativeLayout rl_use = centerPicViewHolder.rl_use;
        // Tapping the row and tapping tv_use both open the same order detail page with order_id.
        centerPicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id",listBean.getOrder_id());
                intent.setClass(context, UseTicketDetailActivity.class);
                IntentUtil.startIntent(context,intent);

            }
        });
        // States 2 (已使用) and 3 (已过期) set their own text. Any other value shows 可使用.
        if (listBean.getOrder_state()==2){
            tv_state.setText("已使用");
        } else if (listBean.getOrder_state()==3){
            tv_state.setText("已过期");
        } else {
            tv_state.setText("可使用");
        }
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog myDialog = new MyDialog();
                myDialog.showConfirm(context, "是否删除此订单？", "",
                          "确认", "取消",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called first, with tv_delete and the bound position, so
                        // the item is still in the list when it runs.
                        onCustomClickListener.onCustomerListener(tv_delete,position);
                        // After the removal, notifyDataSetChanged rebinds every row, so the
                        // remaining rows capture their shifted positions. With 3 rows, deleting
                        // index 1 rebinds the former index 2 as index 1.
                        list.remove(position);
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

            }
        });
        rl_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id",listBean.getGoods_id());
                intent.setClass(context, JiFenDetailActivity.class);
                IntentUtil.startIntent(context,intent);

            }
        });
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id",listBean.getOrder_id());
                intent.setClass(context, UseTicketDetailActivity.class);
                IntentUtil.startIntent(context,intent);

            }
        });
        // Decided from the label just set: the goods link is hidden for orders shown as 可使用,
        // meaning any state other than 2 or 3. It is shown for used or expired orders.
        if (tv_state.getText().equals("可使用")){
            rl_to.setVisibility(View.GONE);
        }else {
            rl_to.setVisibility(View.VISIBLE);
        }
        // A delete switch of 0 hides the delete area; any other value shows it.
        if (listBean.getOrder_delete_switch()==0){
            rl_delete.setVisibility(View.GONE);
        }else {
            rl_delete.setVisibility(View.VISIBLE);
        }

        MyGlideUtils.loadIvRoundRectBitmapWithHolder(
                centerPicViewHolder.itemView.getContext(), listBean.getGoods_thumbs(),
                R.mipmap.bg_preloadbig,iv_pic,10);
       tv_name.setText(listBean.getGoods_name());
        tv_jifen.setText(listBean.getNum_cost_str());
        tv_time.setText(listBean.getRedeem_code_exp_time_str());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Finds all row views once at creation, so binding only reads these fields.
     */
    static class CenterPicViewHolder extends AbstractViewHolder {
        TextView tv_title,tv_jifen,tv_time,tv_state,tv_name,tv_use,tv_to,tv_delete;
        ImageView iv_pic;
        RelativeLayout rl_to,rl_delete,rl_use;
        CenterPicViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) getView(R.id.tv_title);
            iv_pic = (ImageView) getView(R.id.iv_pic);
            tv_jifen = (TextView) getView(R.id.tv_jifen);
            tv_time = (TextView) getView(R.id.tv_time);
            tv_state = (TextView) getView(R.id.tv_state);
            tv_name = (TextView) getView(R.id.tv_name);
            tv_use = (TextView) getView(R.id.tv_use);
            tv_to = (TextView) getView(R.id.tv_to);
            tv_delete = (TextView) getView(R.id.tv_delete);
            rl_to = (RelativeLayout) getView(R.id.rl_to);
            rl_delete = (RelativeLayout) getView(R.id.rl_delete);
            rl_use = (RelativeLayout) getView(R.id.rl_use);
        }
    }


}
