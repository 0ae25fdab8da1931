/*
 * Shows a mixed list on BaseListRecyclerAdapter with two view types: every ChannelBean is a city
 * row and every other item is a header row. A header's text depends on how many non-ChannelBean
 * items come before it, counted by headerIndex, and on the isLocation flag. City rows take their
 * name and colour from the bean. Taps are forwarded to the base class's mClickListener.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ChannelBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

/**
 * City channel list of CityChannelFragment: the list holds a plain marker object, the channel of
 * the located city, a second marker, then all cities. The first marker shows the location header
 * ("定位中..." until isLocation(true)), the second the "全部城市" header. A tap on a city name goes
 * to the listener with the view tv_city_name and the row position; the selected city is shown in
 * the theme colour.
 */
public class CityAdapter extends BaseListRecyclerAdapter {

    /**
     * These are the two values returned by getCustomItemViewType and tested in
     * onCreateCustomViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CITY = 2;

    /**
     * Read by HeaderHolder while binding; false until the owner calls isLocation(true).
     */
    private boolean isLocation = false;

    public CityAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Whether the city of the device is known; the location header changes its text.
     */
    public void isLocation(boolean isLocation) {
        this.isLocation = isLocation;
        // Rebinds every row, although only the first header's text depends on this flag.
        notifyDataSetChanged();
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // A null item fails the instanceof test too, so it is shown as a header.
        return mList.get(position) instanceof ChannelBean ? TYPE_CITY : TYPE_HEADER;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's mContext rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_CITY) {
            return new CityHolder(inflater.inflate(R.layout.item_city_channel, parent, false));
        }
        return new HeaderHolder(inflater.inflate(R.layout.item_city_header, parent, false));
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // Each holder binds itself from the position, reading mList directly.
        holder.setData(position);
    }

    /**
     * Index of the header among the markers: 0 is the location header, later ones "全部城市".
     */
    private int headerIndex(int position) {
        // Counts the non-ChannelBean items before position. For [marker, cityA, marker, cityB],
        // position 2 has one marker before it, so it returns 1 and that header shows "全部城市";
        // position 0 returns 0. The cost grows with the position on every bind.
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (!(mList.get(i) instanceof ChannelBean)) {
                index++;
            }
        }
        return index;
    }

    class HeaderHolder extends AbstractViewHolder {
        private TextView tv_city_header;

        HeaderHolder(View view) {
            super(view);
            tv_city_header = view.findViewById(R.id.tv_city_header);
        }

        @Override
        public void setData(int position) {
            // Only the first marker in the list is the location header; every later marker shows
            // "全部城市".
            if (headerIndex(position) == 0) {
                tv_city_header.setText(isLocation ? "当前定位城市" : "定位中...");
            } else {
                tv_city_header.setText("全部城市");
            }
        }
    }

    class CityHolder extends AbstractViewHolder {
        private TextView tv_city_name;

        CityHolder(View view) {
            super(view);
            tv_city_name = view.findViewById(R.id.tv_city_name);
        }

        @Override
        public void setData(final int position) {
            // The cast holds because this holder is only created for items that passed the
            // ChannelBean check.
            ChannelBean bean = (ChannelBean) mList.get(position);
            tv_city_name.setText(bean.getClassName());
            // The colour is set in both branches so that a recycled row does not keep the theme
            // colour of a previously selected city.
            if (bean.isSelect()) {
                tv_city_name.setTextColor(ProjectApplication.getInstance().getColor());
            } else {
                tv_city_name.setTextColor(ProjectApplication.isInNightMode()
                        ? Color.parseColor("#e0e0e0") : Color.parseColor("#222222"));
            }
            tv_city_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // Passes the position captured when the row was bound.
                        mClickListener.onCustomerListener(v, position);
                    }
                }
            });
        }
    }
}
