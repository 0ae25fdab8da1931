/*
 * Binds news list items of list type 8 as a video card showing a title, a read count, a start
 * time, a name with a round icon, a state label and a 16:9 cover. It uses the same isForViewType,
 * onCreateViewHolder and onBindViewHolder sequence as the other delegates. The title is
 * highlighted with the global search keywords, which also turn the jump source into "fromSearch".
 * The home value from setHome is forwarded to the jump handler together with that source.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class OnLineVideoAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    private String mKeyWord;
    private String mHome;

    public void setHome(String home) {
        this.mHome = home;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    public OnLineVideoAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Accepts an item whose class is assignable from NewsListBean and whose list type is 8. The
     * item is dereferenced without a null check, so no position offered to this delegate may hold
     * null.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object obj = items.get(position);
        return obj.getClass().isAssignableFrom(NewsListBean.class)
            && ((NewsListBean)obj).getListType() == 8;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View convertView = mInflater.inflate(R.layout.item_newslist_online_video, parent, false);
        return new OnLineVideoViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean)items.get(position);
        OnLineVideoViewHolder viewHolder = (OnLineVideoViewHolder)holder;
        NewsListUtil.setNewsTitleTextSize(viewHolder.tv_title);

        NewsListUtil.setColorKeyWord(viewHolder.tv_title, newsListBean.getTitle(), ProjectApplication.searchKeyWords);
        // Concatenating with "" turns the read count into its string form, whatever its type.
        viewHolder.tv_num.setText(newsListBean.getReadNum() + "");

        // A missing start time or name clears its view. A missing icon leaves the view as the
        // layout or an earlier bind left it.
        if (newsListBean.getmStartTime() != null) {
            viewHolder.tv_time.setText(newsListBean.getmStartTime() + "");
        } else {
            viewHolder.tv_time.setText("");
        }

        if (newsListBean.getmName() != null) {
            viewHolder.tv_name.setText(newsListBean.getmName());
        } else {
            viewHolder.tv_name.setText("");
        }

        if (newsListBean.getmIcon() != null) {
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(),newsListBean.getmIcon(),viewHolder.iv_live);
        }


        // getLiveStateText receives tv_type and the inflater's context, and what the label shows
        // is left to that method.
        newsListBean.getLiveStateText(mInflater.getContext(),viewHolder.tv_type);

        MediaBean mVideoBean = newsListBean.getVideoUrl();
        // The root layout and the cover are both passed to setViewRatio with 16, 16, 9 before any
        // picture is requested, so the card is sized even when no image loads.
        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.rl_root, 16, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_pic, 16, 16, 9);
        // The cover comes from the video bean's picture URL when it is non-empty. Otherwise the
        // first list picture is used, and with neither, iv_pic is not reloaded and keeps its
        // earlier image. For example, a null video bean with list pictures [a, b] loads a, with
        // bg_preloadbig as the placeholder.
        if (mVideoBean != null && !TextUtils.isEmpty(mVideoBean.getPicUrl()) ) {
            MyGlideUtils.loadIvRoundRectBitmapHolder(mInflater.getContext(), mVideoBean.getPicUrl(),R.mipmap.bg_preloadbig, viewHolder.iv_pic, 10);
        } else {
            List<String> maPicUrl = newsListBean.getListPicUrl();
            if (maPicUrl != null && !maPicUrl.isEmpty()) {
                String pic = maPicUrl.get(0);
                MyGlideUtils.loadIvRoundRectBitmapHolder(mInflater.getContext(), pic,R.mipmap.bg_preloadbig, viewHolder.iv_pic, 10);
            }
        }
        // As in the text-only row, any non-empty global keyword list marks the jump as coming from
        // search.
        String jumpfrom = "";
        if (ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0) {
            jumpfrom = "fromSearch";
        }
        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.itemView, newsListBean, jumpfrom, mHome);

        // The collect view is tied to the adapter position, so a row moved without rebinding keeps
        // its old position.
        NewsListUtil.setCollectView(viewHolder.itemView, position);
    }

    /**
     * Every field here is written during binding, and rl_root and iv_pic are also resized there.
     */
    static class OnLineVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title = getView(R.id.tv_title);
        public TextView tv_num = getView(R.id.tv_num);
        public TextView tv_type = getView(R.id.tv_type);
        public TextView tv_name = getView(R.id.tv_name);
        public ImageView iv_pic = getView(R.id.iv_pic);
        public RelativeLayout rl_root = getView(R.id.rl_root);
        public ImageView iv_live = getView(R.id.iv_live);
        public TextView tv_time = getView(R.id.tv_time);

        public OnLineVideoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
