/*
 * Supplies spinner rows for sort options. Each list element is cast to JiFenMainListBean.SortBean,
 * whose name fills the row text and whose isShow flag decides whether the arrow icon is made
 * visible.
 */
package com.ixberix.cnwest.adapter.jifen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.JiFenMainListBean;

import java.util.List;

import net.obvitra.common.util.LogUtil;

public class SortSpinnerAdapter extends BaseAdapter {
    private List dataList;
    private Context context;

    public SortSpinnerAdapter(List dataList, Context context) {
        this.dataList = dataList;

        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored. A row therefore shows
        // the arrow only if its own bean asks for it, and nothing carries over from a recycled
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);

        if (view != null) {
            ImageView jiantou = (ImageView) view.findViewById(R.id.iv_jiantou);
            TextView timeTv = (TextView) view.findViewById(R.id.tv_jifen);
            // Every element must be a SortBean; any other type throws ClassCastException here.
            JiFenMainListBean.SortBean sortBean = (JiFenMainListBean.SortBean) dataList.get(position);
            LogUtil.d("show = "+sortBean.isShow()+"---"+position);
            // Only the true case is set. Otherwise the arrow keeps whatever visibility
            // item_spinner declares.
            if (sortBean.isShow()){
                jiantou.setVisibility(View.VISIBLE);
            }
            timeTv.setText(sortBean.getName());
        }
        return view;
    }
}
