/*
 * Shows a single-choice row of HotDepartmentBean labels. Each bean's select flag holds the
 * selection, and the adapter keeps the selected index in current. Binding styles a row from its
 * bean. Tapping an unselected row moves the flag from the current index to the tapped one,
 * refreshes both rows, and then reports the tap through the inherited click listener. A caller
 * that preselects an item other than index 0 must call setCurrent so that current matches the
 * flags.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.HotDepartmentBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

public class HotDepartmentAdapter extends BaseListRecyclerAdapter {

    /**
     * Index of the selected item. It starts at 0, so the first tap clears the flag on item 0
     * unless setCurrent has changed it.
     */
    private int current=0;

    public HotDepartmentAdapter(Context context, List list) {
        super(context, list);
    }

    public void setCurrent(int current) {
        this.current = current;
    }
    public int getCurrent() {
        return current;
    }
    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // Every position reports type 113, so this is the only branch that builds a holder.
        if (viewType == 113) {
            return new ClassViewHolder(inflateItemView(R.layout.item_hot_deparment, parent, false));
        }
        return null;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        return 113;
    }

    class ClassViewHolder extends AbstractViewHolder {

        private TextView tv_class;
        private TextView tv_line;
        private RelativeLayout ll_head;


        public ClassViewHolder(View view) {
            super(view);
            tv_class = view.findViewById(R.id.tv_class);
            tv_line = view.findViewById(R.id.tv_line);
            ll_head = view.findViewById(R.id.ll_head);
        }

        @Override
        public void setData(int position) {
            HotDepartmentBean bean = (HotDepartmentBean) getItem(position);
            tv_class.setText(bean.getName());
            if(bean.isSelect()){
                tv_line.setVisibility(View.VISIBLE);
                tv_class.setTextColor(itemView.getContext().getResources().getColor(R.color.t3f7bff));
                // The underline label is the name with its last character replaced by "1"; for
                // example, "ABCD" becomes "ABC1".
                tv_line.setText(bean.getName().substring(0,bean.getName().length()-1)+"1");
            }else{
                tv_line.setVisibility(View.INVISIBLE);
                tv_class.setTextColor(itemView.getContext().getResources().getColor(R.color.t60222222));
            }
            ll_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotDepartmentBean lastBean=(HotDepartmentBean)getItem(current);
                    HotDepartmentBean clickBean=(HotDepartmentBean)getItem(position);
                    // Tapping the row that is already selected does nothing.
                    if(!clickBean.isSelect()){
                        // The flags change before the notify calls so that the rebound rows read
                        // the new state. current is updated last so that the next tap clears this
                        // row.
                        clickBean.setIsSelect(1);
                        lastBean.setIsSelect(0);
                        notifyItemChanged(current);
                        notifyItemChanged(position);
                        mClickListener.onCustomerListener(v,position);
                        current = position;
                    }
                }
            });
        }
    }
}
