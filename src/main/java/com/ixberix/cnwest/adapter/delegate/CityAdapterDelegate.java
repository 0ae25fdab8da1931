/*
 * Renders a city bar row whose title opens CityChannelActivity when tapped. The row is claimed by
 * comparing an item's toString with TAG, so the plain string "CityAdapterDelegate" placed in the
 * item list marks where this row appears. The bound item and position are not read otherwise.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.home.news.channel.city.CityChannelActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class CityAdapterDelegate extends AdapterDelegate<List> {
    public static final String TAG = "CityAdapterDelegate";

    public CityAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }
    /**
     * Any item whose toString equals TAG matches, not only String instances; a null item throws
     * here.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        String o = items.get(position).toString();
        if (TextUtils.equals(o, TAG)){
            return true;
        }
        return false;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_newslist_city_bar, parent, false);
        return new CityViewHolder(view);
    }
    @Override
    protected void onBindViewHolder(final List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final CityViewHolder cityViewHolder = (CityViewHolder) holder;
        // A new listener is set on every bind, replacing the previous one, and starts the activity
        // from the row's own context.
        cityViewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startIntent(cityViewHolder.itemView.getContext(),CityChannelActivity.class);
            }
        });
    }
    static class CityViewHolder extends AbstractViewHolder {
        public TextView tv_title;   //标题

        public CityViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) getView(R.id.tv_title);
        }
    }

}
