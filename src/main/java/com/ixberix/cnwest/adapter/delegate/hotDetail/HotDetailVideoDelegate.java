/*
 * Renders the video block of a hot-topic detail list. isForViewType claims only content beans
 * whose type is "video", and content beans of other types are left unclaimed. onBindViewHolder
 * loads the cover picture and resizes the video container from the bean's pixel sizes when they
 * are usable. Taps on the play button are handed to the OnCustomClickListener supplied through
 * setOnCustomClickListener.
 */
package com.ixberix.cnwest.adapter.delegate.hotDetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailContentBean;
import com.ixberix.cnwest.bean.PixelBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

/**
 * 新闻详情 视频
 */
public class HotDetailVideoDelegate extends AdapterDelegate<List> {

    public static final String TAG = "HotDetailTitleDelegate";
    public NewsDetailBean newsDetailBean;
    private OnCustomClickListener onCustomClickListener;

    /**
     * @param layoutInflater 布局填充器
     */
    public HotDetailVideoDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    /**
     * 对应的类型是否一致
     *
     * @param items    此类型适配器所持有的列表数据
     * @param position 要检查的位置
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        if (item != null && item.getClass().isAssignableFrom(NewsHotDetailContentBean.class)) {
            NewsHotDetailContentBean newsDetailBody = (NewsHotDetailContentBean) item;
            // TextUtils.equals accepts null, so a content bean with no type returns false instead
            // of throwing.
            return TextUtils.equals(newsDetailBody.getType(), "video");
        } else

            return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_hotdetail_video, parent, false));
    }


    /**
     * 绑定数据
     *
     * @param items    此类型适配器所持有的列表数据
     * @param position 绑定的item位置
     * @param holder   items数据所代表的实际对象
     */
    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder dataHolder = (NewsDetailTitleHolder) holder;
        // The cast holds because isForViewType accepted only video content beans at this position.
        final NewsHotDetailContentBean model = (NewsHotDetailContentBean) items.get(position);


        // The cover picture URL comes from the bean's value object and is loaded into iv_pic.
        MyGlideUtils.loadIv(mInflater.getContext(), model.getValue().getPicurl(), dataHolder.iv_pic);

        PixelBean pixelBean = model.getValue().getPixel();
        // Sizing is skipped when there is no pixel data or when the height string is exactly "0".
        // In that case the container keeps its layout size or the size from an earlier bind of
        // this holder. Integer.parseInt throws NumberFormatException if either string is not a
        // plain integer. For example, width "1920" and height "1080" are passed as 1920 and 1080,
        // with 16 as the preceding argument.
        if (pixelBean != null && !pixelBean.getHeight().equals("0")) {
        int videoWidth = Integer.parseInt(pixelBean.getWidth());
        int videoHeight = Integer.parseInt(pixelBean.getHeight());
            MyViewUtil.setViewRatio(mInflater.getContext(),dataHolder.rl_video,16,videoWidth,videoHeight);
        }
        dataHolder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tapped view and the position captured at bind time. The listener
                // has to be set before any tap, because it is called without a null check.
                onCustomClickListener.onCustomerListener(v, position);
            }
        });
    }


    /**
     * Caches the cover image, the play button and the video container, each looked up once per
     * holder.
     */
    class NewsDetailTitleHolder extends AbstractViewHolder {
        ImageView iv_pic, iv_play;
        RelativeLayout rl_video;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
        }
    }
}
