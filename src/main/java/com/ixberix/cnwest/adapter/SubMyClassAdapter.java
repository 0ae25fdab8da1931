/*
 * Shows a single-choice column of subscription classes. Each row shows the class name; a selected
 * row also shows its icon, and its background color depends on both day/night mode and selection.
 * current holds the index of the selected item. Clicking an unselected row moves the selection,
 * redraws the old and new rows, and reports the new position through mClickListener. The isSelect
 * flags in the data and the current index must agree, and setCurrent is how callers keep them in
 * step.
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
import com.ixberix.cnwest.bean.SubClassBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.LogUtil;

public class SubMyClassAdapter extends BaseListRecyclerAdapter {

    /**
     * Starts at 0, which assumes the first item is selected at the start; if another item starts
     * selected, the caller should call setCurrent with its index.
     */
    private int current = 0;

    public SubMyClassAdapter(Context context, List list) {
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
        // 113: the single view type used for class entries
        if (viewType == 113) {
            AbstractViewHolder holder = new ClassViewHolder(inflateItemView(R.layout.item_sub_myclass, parent, false));
            return holder;
        }
        // Returns null for any other type, though getCustomItemViewType only ever returns 113.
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
            final SubClassBean item = (SubClassBean) getItem(position);
            tv_class.setText(item.getSubclassName());

            // Four cases: day and selected uses common_background, day and unselected uses line,
            // night and selected uses t303030, night and unselected uses transparent. The icon is
            // visible only when the item is selected.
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
                    SubClassBean previous = (SubClassBean) getItem(current);
                    SubClassBean clicked = (SubClassBean) getItem(position);
                    // Tapping the row that is already selected does nothing, and no callback
                    // fires.
                    if (!clicked.isSelect()) {
                        clicked.setSelect(true);
                        // Example: with current 0, tapping row 2 selects item 2, clears item 0,
                        // redraws rows 0 and 2, reports position 2, and sets current to 2.
                        previous.setSelect(false);
                        notifyItemChanged(current);
                        notifyItemChanged(position);
                        // mClickListener is called without a null check, so a listener must be set
                        // before any row can be tapped.
                        mClickListener.onCustomerListener(v, position);
                        // current is updated last, so the redraw call above it still points at the
                        // previously selected row.
                        current = position;
                    }
                }
            });
        }
    }

}
