/*
 * Adapts a raw list for a Spinner. BaseAdapter's getDropDownView delegates to getView, so the
 * collapsed view and the drop-down rows look the same. SpinnerBean items show their name and
 * report their own id. Other objects show their string form and use the position as id.
 */
package com.ixberix.qidian.adapter.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SpinnerBean;

import java.util.List;

/**
 * 作品筛选下拉框（状态、类型）的适配器：每项显示 SpinnerBean 的名称，
 * 下拉列表和收起时显示同一种条目。
 */
public class ZuoPinSpinnerAdapter extends BaseAdapter {
    /**
     * Held by reference. A null list counts as empty in getCount.
     */
    private List dataList;
    private Context context;

    public ZuoPinSpinnerAdapter(List dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object item = dataList.get(position);
        if (item instanceof SpinnerBean) {
            return ((SpinnerBean) item).getId();
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // convertView is reused, but the TextView is looked up on every call because no holder is
        // cached.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.qad_item_zuopin_spinner, parent, false);
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_spinner_name);
        Object item = dataList.get(position);
        if (item instanceof SpinnerBean) {
            tvName.setText(((SpinnerBean) item).getName());
        } else {
            // String concatenation turns a null item into the text "null" instead of throwing.
            tvName.setText(item + "");
        }
        return view;
    }
}
