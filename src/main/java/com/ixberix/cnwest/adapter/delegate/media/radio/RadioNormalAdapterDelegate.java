/*
 * Binds a single NewsListBean as a radio program row with a picture, title, description and
 * episode line. Matching is by class only. A tap is wired by handing the row view and the bean to
 * NewsListUtil.setNewsJump.
 */
package com.ixberix.cnwest.adapter.delegate.media.radio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class RadioNormalAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public RadioNormalAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // True when the item's class is NewsListBean or a supertype of it; the list type is not
        // checked here.
        if (items.get(position).getClass().isAssignableFrom(NewsListBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_radio_normal, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SmallPicViewHolder viewHolder = (SmallPicViewHolder) holder;
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        viewHolder.tv_title.setText(newsListBean.getTitle());
        viewHolder.tv_des.setText(newsListBean.getNewsDescription());
        // The episode number is placed between two fixed text fragments.
        viewHolder.tv_es.setText("更新至" + newsListBean.getNewsEpisode() + "期");
        // The view overload is given itemView, so NewsListUtil handles the row's click rather than
        // a listener set in this delegate.
        NewsListUtil.setNewsJump(viewHolder.itemView, newsListBean);
        // The picture loads only when at least one URL exists; the first URL is drawn with corner
        // radius 10 over the placeholder.
        if (newsListBean.getListPicUrl() != null && newsListBean.getListPicUrl().size() > 0){
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(viewHolder.itemView.getContext(),newsListBean.getListPicUrl().get(0),R.mipmap.bg_preloadbig, viewHolder.iv_icon,10);
        }
    }


    /**
     * Views are looked up once when the row is inflated and reused on every later bind.
     */
    static class SmallPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        ImageView iv_icon;
        TextView tv_des;
        TextView tv_es;

        SmallPicViewHolder(View view) {
            super(view);
            iv_icon = getView(R.id.iv_icon);
            tv_title = getView(R.id.tv_title);
            tv_des = getView(R.id.tv_des);
            tv_es = getView(R.id.tv_es);
        }
    }


}
