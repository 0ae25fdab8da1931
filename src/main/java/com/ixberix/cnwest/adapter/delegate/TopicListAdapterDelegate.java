/*
 * Renders news list entries of list type 11 as a large-picture row with a highlighted title, an
 * optional topic label and a cover image. Settings such as the keyword are stored on the delegate
 * and read at each bind, so they take effect from the next bind after they are set. Most per-row
 * work, including keyword colouring, marks, title size, click-through and the collect view, is
 * handed to NewsListUtil.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;

public class TopicListAdapterDelegate extends AdapterDelegate<List> {

    private String mHome;
    private String mKeyWord;
    private boolean showFrom = false;

    public TopicListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /*--------------------属性设置方法-------------*/
    public void setmHome(String s) {
        mHome = s;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object o = items.get(position);
        // Two conditions apply: the item must be a NewsListBean and its list type must be 11. A
        // NewsListBean with any other list type is not claimed here.
        return o.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) o).getListType() == 11;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_newslist_topic, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NewsListBean bean = (NewsListBean) items.get(position);
        BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        // mKeyWord is whatever setKeyWord last stored, and it is null until then.
        NewsListUtil.setColorKeyWord(bigPicViewHolder.tv_title, bean.getTitle(), mKeyWord);
        String topicClass = bean.getNewsListTypeExtra();
        // Only an empty string hides the label. TextUtils.equals treats null as unequal to "", so
        // a null extra takes the else branch and the label stays visible.
        if (TextUtils.equals("", topicClass)) {
            bigPicViewHolder.tv_topic_title.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled, and a label hidden
            // for an earlier item must be shown again.
            bigPicViewHolder.tv_topic_title.setVisibility(View.VISIBLE);
            bigPicViewHolder.tv_topic_title.setText(bean.getNewsListTypeExtra());
        }
        LogUtil.d("big mark  =" + (int) bean.getMark());
        NewsListUtil.setNewsListMark(bigPicViewHolder.itemView, bean.getNewsListMarkArr());
        NewsListUtil.setNewsTitleTextSize(bigPicViewHolder.tv_title);
        List<String> picList = bean.getListPicUrl();
        // With a null or empty picture list, no image is requested for this bind.
        if (picList != null && !picList.isEmpty()) {
            String picUrl = picList.get(0);
            // A URL ending in .gif is loaded through Glide's asGif so it animates. Other URLs get
            // a rounded-corner bitmap with radius 10 and topic_list_preload as placeholder.
            if (picUrl.endsWith(".gif")) {
                Glide.with(mInflater.getContext()).asGif().load(picUrl).into(bigPicViewHolder.iv_pic);
            } else {
                MyGlideUtils.loadIvRoundRectBitmapHolder(mInflater.getContext(), picUrl, R.mipmap.topic_list_preload, bigPicViewHolder.iv_pic, 10);
            }
        }
        //setListener
        NewsListUtil.setNewsJump(bigPicViewHolder.itemView, bean);
        // The collect view receives the adapter position of this bind rather than the bean.
        NewsListUtil.setCollectView(bigPicViewHolder.itemView, position);

    }

    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }


    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_title, tv_topic_title, tv_num, tv_from, tv_state;
        public ImageView iv_pic;

        public BigPicViewHolder(View view) {
            super(view);
            tv_title = getView(R.id.tv_title);
            tv_topic_title = getView(R.id.tv_topic_title);
            tv_num = getView(R.id.tv_num);
            iv_pic = getView(R.id.iv_pic);
            tv_from = getView(R.id.tv_from);
            tv_state = getView(R.id.tv_state);
        }
    }

}
