/*
 * Supplies spinner rows from a plain list. Each row is inflated from item_spinner and shows the
 * string form of its element.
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

import java.util.List;

public class JiFenSpinnerAdapter extends BaseAdapter {
    private List dataList;
    private Context context;

    public JiFenSpinnerAdapter(List dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // dataList must be non-null, since it is read directly here and in getItem and getView.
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

        // A new view is inflated on every call and convertView is not reused, so no state carries
        // over between rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);
        if (view != null) {
            ImageView jiantou = (ImageView) view.findViewById(R.id.iv_jiantou);
            // The arrow is set INVISIBLE whichever branch runs, so no row shows it.
            if (position==0){
                jiantou.setVisibility(View.INVISIBLE);
            }else {
                jiantou.setVisibility(View.INVISIBLE);
            }
            TextView timeTv = (TextView) view.findViewById(R.id.tv_jifen);
            // Appending an empty string turns any element into text, and a null element shows as
            // "null".
            timeTv.setText(dataList.get(position)+"");

        }
        return view;
    }
}
