/*
 * Shows radio channels in a strip that appears endless: getItemCount reports a hundred times the
 * list size, and each holder maps its position back into the list with a modulo. Every cell is a
 * square a quarter of the screen width wide, showing the channel logo and an optional remark
 * label. Holders are marked not recyclable, so RecyclerView does not reuse them for other
 * positions.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.RadioChannelBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

public class RadioChannelTopAdapter extends BaseListRecyclerAdapter {

    public RadioChannelTopAdapter(Context context, List list) {
        super(context, list);

    }

    private boolean isPlay = false;

    public void setPlay(boolean play) {
        isPlay = play;
    }

    private int nowPosition = 0;


    public void setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 113:
                // Inflated without a parent, so the layout's own root parameters are dropped;
                // explicit LinearLayout parameters are set below instead.
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.common_channel_rv_top_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Width and height both take a quarter of the screen width; on a 1080-pixel-wide
                // screen each cell is 270 by 270.
                layoutParams.width = layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels / 4;
                rootView.setLayoutParams(layoutParams);
                LogUtil.d("update position");

                RadioViewHolder radioViewHolder = new RadioViewHolder(rootView);

                radioViewHolder.setIsRecyclable(false);
                return radioViewHolder;

        }
        return null;
    }

    @Override
    public int getItemCount() {
        // With 5 channels this reports 500 positions; an empty list gives 0, so setData never runs
        // with a zero divisor.
        return mList.size() * 100;
    }


    @Override
    protected int getCustomItemViewType(int position) {
        return 113;
    }

    class RadioViewHolder extends AbstractViewHolder {
        private ImageView iv_play;
        private ImageView iv_logo;
        private TextView tv_type;

        public RadioViewHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }

        @Override
        public void setData(int position) {
            // Maps the adapter position back into the list; for example, position 237 with 5
            // channels reads channel 2.
            int realPosition = position % mList.size();
            RadioChannelBean item = (RadioChannelBean) getItem(realPosition);
            // The remark label appears only when the remark is non-null and non-empty; otherwise
            // it is removed from the layout.
            if (item.getRadioReMark() != null && item.getRadioReMark().length() > 0) {
                tv_type.setText(item.getRadioReMark());
                tv_type.setVisibility(View.VISIBLE);
            } else {
                tv_type.setVisibility(View.GONE);
            }
            MyGlideUtils.loadIv(mContext, item.getRadioPicurl(), iv_logo);
        }
    }
}
