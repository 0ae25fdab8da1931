/*
 * Builds the whole sheet in code: a vertical LinearLayout with a title row (weighted title text
 * and a close text at the right) above a fixed-height RecyclerView. setData copies the division
 * beans into mData and clears the selection. The inner adapter renders mData and colors the row at
 * mSelected. An item click updates mSelected, rebinds, then calls the address listener and the
 * close listener in that order. Both listeners are optional and are read only at click time, so
 * they may be set after the view is shown.
 */
package com.ixberix.cnwest.widget.wheelDialog.BottomSheet;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.bean.DivisionParentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the division sheet: a title row with a close button and the list of divisions. A
 * tap on a division marks it, reports it to the OnAddressSelectedListener and then asks the
 * OnDialogCloseListener to close; the close button only asks to close.
 */
public class AddressSelector {

    private final Context mContext;
    private final LinearLayout mView;
    private final TextView mTitle;
    private final DivisionAdapter mAdapter = new DivisionAdapter();
    private final List<DivisionParentBean> mData = new ArrayList<>();
    /**
     * -1 means no row is highlighted. It is reset on every setData, so a highlight never points
     * into a new list.
     */
    private int mSelected = -1;
    private OnAddressSelectedListener mAddressListener;
    private OnDialogCloseListener mCloseListener;

    public AddressSelector(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundColor(Color.WHITE);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp, e.g. 45 px at density 3. The title row uses it on the left and the close text on
        // both sides.
        int pad = (int) (15 * density);
        titleRow.setPadding(pad, 0, 0, 0);
        mTitle = new TextView(context);
        mTitle.setText("请选择");
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setTextColor(Color.parseColor("#222222"));
        // Width 0 with weight 1 lets the title take all the width the close text leaves, which
        // pushes the close text to the right edge.
        titleRow.addView(mTitle, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        ((LinearLayout.LayoutParams) mTitle.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        close.setGravity(Gravity.CENTER);
        close.setPadding(pad, 0, pad, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        titleRow.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        mView.addView(titleRow);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(mAdapter);
        // The list is 320 dp tall whatever the item count, so long lists scroll inside it and
        // short ones leave blank space below.
        mView.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (320 * density)));
    }

    public View getView() {
        return mView;
    }

    /**
     * Accepts a raw List and keeps only DivisionParentBean elements, in order. Three beans and a
     * String give three rows, and null gives an empty list.
     */
    public void setData(List list) {
        mData.clear();
        mSelected = -1;
        if (list != null) {
            for (Object o : list) {
                if (o instanceof DivisionParentBean) {
                    mData.add((DivisionParentBean) o);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mAddressListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    private class DivisionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract; the TextView itself
            // is the item view.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(mData.get(position).getName());
            tv.setTextColor(position == mSelected ? Color.parseColor("#3f7bff") : Color.parseColor("#222222"));
            // A new listener is set on every bind, replacing the one left from the row's previous
            // position.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, which may be
                    // stale after changes. NO_POSITION means the row is being removed or the data
                    // was just reset, and the click is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mSelected = pos;
                    // Rebinds every row so the old highlight is cleared and the new one drawn.
                    notifyDataSetChanged();
                    if (mAddressListener != null) {
                        mAddressListener.onAddressSelected(mData.get(pos));
                    }
                    // The close request follows the selection report, so a close handler can rely
                    // on the address listener having already run.
                    if (mCloseListener != null) {
                        mCloseListener.dialogclose();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public interface OnDialogCloseListener {
        void dialogclose();
    }
}
