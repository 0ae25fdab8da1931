/*
 * Renders the live header row of a news list. It claims LiveHeaderBean items and shows the video
 * cover when the bean has a video URL. It highlights the selected category in the theme color read
 * from preferences. Taps on the cover and on the four category labels all go to one
 * OnCustomClickListener with the same row position, so the clicked View is the only thing that
 * tells them apart.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.LiveHeaderBean;
import com.ixberix.cnwest.constant.Constants;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.PreferencesUtil;

/**
 * 新闻列表中直播列表数据分类adapter
 */

public class LiveAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Null until setListener is called; while it is null, the shared click listener built in
     * onBindViewHolder ignores taps.
     */
    private OnCustomClickListener mListener;

    public LiveAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Exact-class style check: the item's runtime class must be LiveHeaderBean or a supertype
        // of it, so subclasses of LiveHeaderBean are not claimed.
        if (items.get(position).getClass().isAssignableFrom(LiveHeaderBean.class)) {
            return true;
        }
        return false;
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates item_newslist_live without attaching it, leaving attachment to RecyclerView.
        return new LiveViewHolder(mInflater.inflate(R.layout.item_newslist_live, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
        LogUtil.d(((LiveHeaderBean) items.get(position)).getTitle() + "---live");
        if (items.get(position) instanceof LiveHeaderBean) {
            LiveHeaderBean liveHeaderBean = (LiveHeaderBean) items.get(position);
            // One listener instance is shared by the cover and the four labels; it captures the
            // position given to this bind and reads mListener at click time, so a listener set
            // after binding is still used.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCustomerListener(v, position);
                    }
                }
            };
            // The cover image comes from getVideoCover, not from the video URL itself, but it is
            // loaded and made clickable only when the video URL is non-null; bg_preloadbig is the
            // placeholder.
            if (liveHeaderBean.getmVideoUrl() != null) {
                MyGlideUtils.loadIvCenterCropDontTransform(liveViewHolder.itemView.getContext(), liveHeaderBean.getVideoCover(), liveViewHolder.iv_pic, R.mipmap.bg_preloadbig);
                liveViewHolder.iv_pic.setOnClickListener(listener);
            }
            // Read from the "themeColor" preference on every bind, falling back to
            // Constants.THEME_COLOR_BLUE when it is unset, so a changed theme shows on the next
            // rebind.
            int themeColor = PreferencesUtil.getIntPreferences(liveViewHolder.itemView.getContext(), "themeColor", Constants.THEME_COLOR_BLUE);
            // The bean's select value chooses which category is highlighted; see changeClass for
            // the mapping.
            liveViewHolder.changeClass(themeColor, liveHeaderBean.getSelect());
            liveViewHolder.tv_jx.setOnClickListener(listener);
            liveViewHolder.tv_gz.setOnClickListener(listener);
            liveViewHolder.tv_sn.setOnClickListener(listener);
            liveViewHolder.tv_sb.setOnClickListener(listener);
        }
    }


    /**
     * Each label tv_xx pairs with the indicator iv_xx of the same suffix; changeClass colors the
     * selected label and shows only its indicator.
     */
    static class LiveViewHolder extends AbstractViewHolder {

        public ImageView iv_pic, iv_play;
        public ImageView iv_jx;
        public ImageView iv_gz;
        public ImageView iv_sn;
        public ImageView iv_sb;
        public TextView tv_jx;
        public TextView tv_gz;
        public TextView tv_sn;
        public TextView tv_sb;

        public LiveViewHolder(View itemView) {
            super(itemView);
            this.tv_jx = (TextView) getView(R.id.tv_jx);
            this.tv_gz = (TextView) getView(R.id.tv_gz);
            this.tv_sn = (TextView) getView(R.id.tv_sn);
            this.tv_sb = (TextView) getView(R.id.tv_sb);
            this.iv_jx = (ImageView) getView(R.id.iv_jx);
            this.iv_gz = (ImageView) getView(R.id.iv_gz);
            this.iv_sn = (ImageView) getView(R.id.iv_sn);
            this.iv_sb = (ImageView) getView(R.id.iv_sb);
            this.iv_pic = (ImageView) getView(R.id.iv_pic);
            this.iv_play = (ImageView) getView(R.id.iv_play);
        }

        //按主题色高亮选中的分类，其余分类恢复默认颜色
        void changeClass(int themeColor, int select) {
            // select -1 and 45 both highlight jx. Other labels get the frg_news_list_from color
            // and their indicators are hidden.
            if (select == -1) {
                tv_jx.setTextColor(themeColor);
                iv_jx.setBackgroundColor(themeColor);
                iv_jx.setVisibility(View.VISIBLE);
                tv_gz.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                iv_gz.setVisibility(View.GONE);
                tv_sb.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                iv_sb.setVisibility(View.GONE);
                tv_sn.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                iv_sn.setVisibility(View.GONE);
            } else {
                // 46 selects gz, 47 selects sn and 48 selects sb; note that 47 and 48 are not in
                // field order. For example, with select 47, tv_sn and the iv_sn background take
                // the theme color and iv_sn is shown, while jx, gz and sb revert. Any value other
                // than -1 or 45 to 48 matches no case and leaves colors and indicators as they
                // were.
                switch (select) {
                    case 45:
                        tv_jx.setTextColor(themeColor);
                        iv_jx.setBackgroundColor(themeColor);
                        iv_jx.setVisibility(View.VISIBLE);
                        tv_gz.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_gz.setVisibility(View.GONE);
                        tv_sb.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_sb.setVisibility(View.GONE);
                        tv_sn.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_sn.setVisibility(View.GONE);
                        break;
                    case 46:
                        tv_jx.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_jx.setVisibility(View.GONE);
                        tv_gz.setTextColor(themeColor);
                        iv_gz.setBackgroundColor(themeColor);
                        iv_gz.setVisibility(View.VISIBLE);
                        tv_sb.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_sb.setVisibility(View.GONE);
                        tv_sn.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_sn.setVisibility(View.GONE);
                        break;
                    case 47:
                        tv_jx.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_jx.setVisibility(View.GONE);
                        tv_gz.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_gz.setVisibility(View.GONE);
                        tv_sb.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_sb.setVisibility(View.GONE);
                        tv_sn.setTextColor(themeColor);
                        iv_sn.setBackgroundColor(themeColor);
                        iv_sn.setVisibility(View.VISIBLE);
                        break;
                    case 48:
                        tv_jx.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_jx.setVisibility(View.GONE);
                        tv_gz.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_gz.setVisibility(View.GONE);
                        tv_sb.setTextColor(themeColor);
                        iv_sb.setBackgroundColor(themeColor);
                        iv_sb.setVisibility(View.VISIBLE);
                        tv_sn.setTextColor(rootView.getContext().getResources().getColor(R.color.frg_news_list_from));
                        iv_sn.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
