/*
 * Shows LoseBean names as selectable text items of a single row type. Each item's selected state
 * comes from its bean, and taps go through the base adapter's click handling together with the row
 * position.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.LoseBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

public class LoseAdapter extends BaseListRecyclerAdapter {

    public LoseAdapter(Context context, List mList) {
        super(context, mList);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int customViewType) {
        View itemView = inflateItemView(
                R.layout.layout_item_lose,
                parent, false);
        return new CityBarHolder(itemView);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Constant type, so every row uses CityBarHolder.
        return 113;
    }

    class CityBarHolder extends AbstractViewHolder {


        TextView tv_lose;

        public CityBarHolder(View itemView) {
            super(itemView);
            tv_lose = (TextView) getView(R.id.tv_lose);
        }

        @Override
        public void setData(int position) {
            LoseBean loseBean = (LoseBean) mList.get(position);
            tv_lose.setText(loseBean.getName());
            // Selection is read straight from the bean, so changing a row's look means changing
            // isSelect on the bean and binding the row again.
            tv_lose.setSelected(loseBean.isSelect());
            // Registered again on every bind so that a recycled view reports the position it shows
            // now.
            LoseAdapter.this.setClickListener(tv_lose, position);
        }

    }
}
