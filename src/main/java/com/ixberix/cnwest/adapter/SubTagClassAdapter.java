/*
 * Shows a single-choice column of area tags, one AreaTagBean per row. Each row shows the tag's
 * name; a selected row also shows its icon, and its background color depends on both day/night
 * mode and selection. current holds the index of the selected tag. Clicking an unselected row
 * moves the selection, redraws both affected rows, and reports the new position through
 * mClickListener. Callers keep current matched to the tag whose isSelect is true by calling
 * setCurrent.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.AreaTagBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.LogUtil;

public class SubTagClassAdapter extends BaseListRecyclerAdapter {

    /**
     * Starts at 0, which treats the first tag as selected; if the data marks a different tag, the
     * caller should update this with setCurrent.
     */
    private int current = 0;

    public SubTagClassAdapter(Context context, List list) {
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
        LogUtil.d("viewtype = " + viewType + "---113");
        // 113: the single view type used for tag entries
        if (viewType == 113) {
            AbstractViewHolder holder = new ClassViewHolder(inflateItemView(R.layout.item_sub_myclass, parent, false));
            return holder;
        }
        // Returns null for any other type, though every position is given type 113 below.
        return null;
    }

    @Override
    protected int getCustomItemViewType(int position) {
            return 113;
    }

    class ClassViewHolder extends AbstractViewHolder {

        private TextView tv_class;
        private ImageView iv_icon;
        private LinearLayout ll_head;

        public ClassViewHolder(View view) {
            super(view);
            tv_class = view.findViewById(R.id.tv_class);
            iv_icon = view.findViewById(R.id.iv_icon);
            ll_head = view.findViewById(R.id.ll_head);
        }

        @Override
        public void setData(final int position) {
            final AreaTagBean item = (AreaTagBean) getItem(position);
            tv_class.setText(item.getName());

            // Day mode uses common_background for a selected row and line for an unselected one;
            // night mode uses t303030 and transparent. The icon shows only when the tag is
            // selected.
            if (!ProjectApplication.isInNightMode()) {
                if (item.isSelect()) {
                    iv_icon.setVisibility(View.VISIBLE);
                    ll_head.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.common_background));
                } else {
                    iv_icon.setVisibility(View.INVISIBLE);
                    ll_head.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.line));

                }

            } else {
                if (item.isSelect()) {
                    iv_icon.setVisibility(View.VISIBLE);
                    ll_head.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.t303030));
                } else {
                    iv_icon.setVisibility(View.INVISIBLE);
                    ll_head.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));

                }

            }

            // The listener is set again on every bind and keeps the position from that bind.
            ll_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AreaTagBean previous = (AreaTagBean) getItem(current);
                    AreaTagBean clicked = (AreaTagBean) getItem(position);
                    // A tap on the tag that is already selected is ignored, and no callback fires.
                    if (!clicked.isSelect()) {
                        clicked.setSelect(true);
                        // Example: with current 1, tapping row 4 selects tag 4, clears tag 1,
                        // redraws rows 1 and 4, reports 4, and sets current to 4.
                        previous.setSelect(false);
                        notifyItemChanged(current);
                        notifyItemChanged(position);
                        // mClickListener is called without a null check, so it must be set before
                        // any row can be tapped.
                        mClickListener.onCustomerListener(v, position);
                        // current is changed only after the redraw, so the earlier
                        // notifyItemChanged(current) refreshes the old row.
                        current = position;
                    }
                }
            });
        }
    }

}
