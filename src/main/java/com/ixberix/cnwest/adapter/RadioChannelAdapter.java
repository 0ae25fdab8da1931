/*
 * Lists radio channels with one row layout. Every position reports view type 113, which
 * onCreateCustomViewHolder maps to a RadioViewHolder over common_channel_rv_item, and that holder
 * fills the row from the RadioChannelBean at its position.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.RadioChannelBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.MyGlideUtils;

public class RadioChannelAdapter extends BaseListRecyclerAdapter {

    public RadioChannelAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // All rows share one layout; 113 is the only type onCreateCustomViewHolder recognises, and
        // any other value makes it return null.
        return 113;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 113:
                View rootView = inflateItemView(R.layout.common_channel_rv_item, parent, false);
                return new RadioViewHolder(rootView);
            default:
                break;
        }
        return null;
    }


    /**
     * Looks up the logo, name and now/next text views once per inflated row so that binding only
     * sets their content.
     */
    class RadioViewHolder extends AbstractViewHolder {
        private TextView tv_name;
        private TextView tv_next;
        private TextView tv_now;
        private ImageView iv_logo;

        public RadioViewHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_next = (TextView) itemView.findViewById(R.id.tv_next);
            tv_now = (TextView) itemView.findViewById(R.id.tv_now);
        }

        @Override
        public void setData(int position) {
            // Registers the whole row for clicks together with its position before the item is
            // read.
            setClickListener(itemView, position);
            RadioChannelBean item = (RadioChannelBean) getItem(position);
            MyGlideUtils.loadIv(mContext, item.getRadioPicurl(), iv_logo);
            tv_name.setText(item.getRadioName());
            // For a nowPlayingName of News the line reads 正在播放：News (now playing); the next line
            // uses 即将播放 (coming up) the same way.
            tv_now.setText(String.format("正在播放：%s", item.getNowPlayingName()));
            tv_next.setText(String.format("即将播放：%s", item.getNextPlayingName()));
        }
    }
}
