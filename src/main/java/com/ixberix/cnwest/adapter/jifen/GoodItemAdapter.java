/*
 * Shows points-mall goods in a RecyclerView, one item_good row per GoodsListBean. The adapter
 * keeps the caller's list and grows it in place through addAllData. getItemCount and
 * onBindViewHolder read that same list, so rows and data stay aligned only while changes go
 * through this adapter's notify calls. Binding loads the first thumbnail, the name and the cost,
 * and tapping a row opens JiFenDetailActivity with the goods id.
 */
package com.ixberix.cnwest.adapter.jifen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.JiFenMainListBean;
import com.ixberix.cnwest.module.mine.jifen.detail.JiFenDetailActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

/**
 * <b>功能描述：</b>积分商城商品Adapater<br>
 */
public class GoodItemAdapter extends
        RecyclerView.Adapter {

    public Context context;
    public List<JiFenMainListBean.ListBean.GoodsListBean> list;
    public LayoutInflater mInflater;

    /**
     * The list is kept by reference, not copied. It must be non-null, because getItemCount and
     * addAllData use it directly.
     */
    public GoodItemAdapter(List<JiFenMainListBean.ListBean.GoodsListBean> list, Context context) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }
    public List getData(){
        return list;
    }
    /**
     * Appends in place and reports only the new range, so existing rows are not rebound. With 10
     * rows and 5 incoming items the call is notifyItemRangeInserted(10, 5). Null or empty input
     * returns before any notification.
     */
    public void addAllData(List list){
        if (list == null || list.isEmpty()){
            return;
        }
        // The parameter shadows the field: this.list is the backing list and list is the incoming
        // batch. The old size must be read before addAll, because it is the first inserted index.
        int oldPosition = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(oldPosition, list.size());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CenterPicViewHolder centerPicViewHolder = null;
            View v = mInflater.inflate(R.layout.item_good, parent, false);
            centerPicViewHolder = new CenterPicViewHolder(v);

        return centerPicViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final JiFenMainListBean.ListBean.GoodsListBean listBean = list.get(position);
        CenterPicViewHolder centerPicViewHolder = (CenterPicViewHolder) viewHolder;
        final ImageView iv_pic = centerPicViewHolder.iv_pic;
        TextView tv_title = centerPicViewHolder.tv_title;
        TextView tv_jifen = centerPicViewHolder.tv_jifen;
        TextView tv_num = centerPicViewHolder.tv_num;
        // listBean is captured final, so the listener opens the detail page for the item bound at
        // this moment. A later rebind replaces the listener.
        centerPicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, JiFenDetailActivity.class);
                intent.putExtra("id",listBean.getId());
                IntentUtil.startIntent(context,intent);

            }
        });
        // Only the first thumbnail is used. When the thumbs list is null or empty, no image load
        // is issued for this bind.
        if (listBean.getThumbs()!=null && listBean.getThumbs().size()>0){
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(
                    centerPicViewHolder.itemView.getContext(), listBean.getThumbs().get(0),
                    R.mipmap.bg_preloadbig,iv_pic,10);
        }
        tv_title.setText(listBean.getName());
        tv_jifen.setText(listBean.getCost_integral()+"积分");


        MyViewUtil.setViewHalfRatio(mInflater.getContext(),
                centerPicViewHolder.iv_pic,5,1,1);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Looks up the row's views once, through the base holder's getView, so binding only reads
     * these fields.
     */
    static class CenterPicViewHolder extends AbstractViewHolder {
        TextView tv_title,tv_jifen,tv_num;
        ImageView iv_pic;
        CenterPicViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) getView(R.id.tv_title);
            iv_pic = (ImageView) getView(R.id.iv_pic);
            tv_jifen = (TextView) getView(R.id.tv_jifen);
            tv_num = (TextView) getView(R.id.tv_num);

        }
    }


}
