/*
 * Binds VideoBean items into video cards showing a cover, title, duration, category name and icon,
 * and a shortened creation time. onBindViewHolder fills the card and sends taps on the cover, play
 * button, video area and whole item to one OnCustomClickListener with the bound position. The
 * listener tells these taps apart by the view it receives. setOnCustomClickListener must be called
 * before any tap, since every handler dereferences the field.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class ColumnDeatilVideoAdapterDelegate extends AdapterDelegate<List> {
    public ColumnDeatilVideoAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }
    /**
     * Matches when the item's class is VideoBean or one of its supertypes.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        if (object.getClass().isAssignableFrom(VideoBean.class)) {
            return true;
        }
        return false;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemVideoHolder(inflateItemView(R.layout.frg_column_details_item, parent, false));
    }
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ItemVideoHolder itemVideoHolder = (ItemVideoHolder) holder;
        VideoBean videoBean = (VideoBean) items.get(position);
        // Cover sizing and loading happen only when a video URL object exists; without one, no
        // cover load starts and the duration text below is set empty.
        if (videoBean.getVideoUrl()!=null){
            String url=videoBean.getVideoUrl().getPicUrl();
            MyViewUtil.setViewRatio(mInflater.getContext(), itemVideoHolder.rl_video, 15, 16, 9);
            // bg_preloadbig is passed as the placeholder shown while the cover loads.
            MyGlideUtils.loadIv(mInflater.getContext(), url, R.mipmap.bg_preloadbig, itemVideoHolder.iv_pic);
        }
        itemVideoHolder.tv_video_title.setText(videoBean.getNewsTitle());
        itemVideoHolder.tv_video_time.setText(videoBean.getVideoUrl() != null ? videoBean.getVideoUrl().getTime() : "");
        itemVideoHolder.tv_name_type.setText(videoBean.getmNewsCateName());
        itemVideoHolder.tv_time.setText(getTimeString(videoBean.getCreateTime()));
        MyGlideUtils.loadIv(mInflater.getContext(),videoBean.getNewsCateThumb(),itemVideoHolder.iv_image_type);
        // The play icon is made visible on every bind, whether or not a video URL exists.
        itemVideoHolder.iv_play.setVisibility(View.VISIBLE);

        // position is captured at bind time, so a tap reports the position the row had when it was
        // last bound. All four handlers send the same position, and only the view v differs
        // between them.
        itemVideoHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomClickListener.onCustomerListener(v,position);
            }
        });
        itemVideoHolder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomClickListener.onCustomerListener(v,position);
            }
        });
        itemVideoHolder.rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomClickListener.onCustomerListener(v,position);
            }
        });
        itemVideoHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomClickListener.onCustomerListener(v,position);
            }
        });

    }
    /**
     * Parsing with a ParsePosition returns null instead of throwing, so unparseable input comes
     * back unchanged, and a null input gives an empty string. Text matching "yyyy-MM-dd HH:mm:ss"
     * is reformatted as "MM-dd HH:mm", dropping the year and seconds, and characters after the
     * seconds field are ignored by this parse. Both formatters are built on each call with the
     * default locale and time zone.
     */
    private String getTimeString(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = simpleDateFormat.parse(date, new ParsePosition(0));
        if (date1 == null) {
            return date;
        }
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat1.format(date1);
    }
    /**
     * Set through setOnCustomClickListener and null until then.
     */
    private OnCustomClickListener onCustomClickListener;

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    protected View inflateItemView(int res, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(mInflater.getContext()).inflate(res, parent, attachToRoot);
    }
    /**
     * Inner holder that looks up the nine card views once, when the holder is created.
     */
    class ItemVideoHolder extends AbstractViewHolder {
        private ImageView iv_play;
        private ImageView iv_pic;
        private LinearLayout ll_item;
        private RelativeLayout rl_video;
        private ImageView iv_image_type;
        private TextView tv_name_type;
        private TextView tv_time;
        private TextView tv_video_title;
        private TextView tv_video_time;
        public ItemVideoHolder(View view) {
            super(view);

            ll_item = view.findViewById(R.id.ll_item);
            rl_video = view.findViewById(R.id.rl_video);
            iv_play = view.findViewById(R.id.iv_play);
            iv_pic = view.findViewById(R.id.iv_pic);
            iv_image_type = view.findViewById(R.id.iv_image_type);
            tv_name_type = view.findViewById(R.id.tv_name_type);
            tv_time = view.findViewById(R.id.tv_time);
            tv_video_title = view.findViewById(R.id.tv_video_title);
            tv_video_time = view.findViewById(R.id.tv_video_time);
        }
    }

}
