/*
 * Renders a news-list row of list type 100 as a single picture that opens the row's news entry
 * when tapped. onCreateViewHolder inflates item_huodong_pic into a holder that keeps only the
 * image view. onBindViewHolder loads the bean's first picture URL into that view and sets the jump
 * on the whole row. The home value from setmHome is passed along with that jump, after an empty
 * string in the preceding argument.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class HuoDongPicDelegate extends AdapterDelegate<List> {
    public static final String TAG = "HuoDongPicDelegate";
    public String mHome;
    public boolean show = false;

    public HuoDongPicDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object o = list.get(position);
        // Unlike the class check below, this guard makes a null element return false instead of
        // throwing.
        if (o == null) return false;
        Class<?> clazz = o.getClass();
        boolean isAssign = clazz.isAssignableFrom(NewsListBean.class);
        if (isAssign) {
            NewsListBean bean = (NewsListBean) list.get(position);
            // Only NewsListBean rows of list type 100 are claimed; the reversed isAssignableFrom
            // check matches NewsListBean itself, not its subclasses.
            isAssign = bean.getListType() == 100;
        }

        return isAssign;
    }

    public void setShowTime(boolean show) {
        this.show = show;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_huodong_pic, parent, false));
    }

    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder viewHolder = (NewsDetailTitleHolder) holder;
        NewsListBean newsListBean = (NewsListBean) list.get(position);
        // Only the first picture URL is used. It is drawn with a corner radius of 10, with
        // topic_list_preload as the placeholder. A null or empty URL list leaves the image unloaded.
        if(newsListBean.getListPicUrl() != null && !newsListBean.getListPicUrl().isEmpty()){
            String newsPicUrl = newsListBean.getListPicUrl().get(0);
            MyGlideUtils.loadIvRoundRectBitmapHolder(mInflater.getContext(), newsPicUrl,R.mipmap.topic_list_preload ,viewHolder.iv_pic,10);
        }
        // mHome is read at bind time, so setmHome must be called before rows are bound for its
        // value to reach them; until then it is null.
        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.itemView,newsListBean,"",mHome);
    }

    static class NewsDetailTitleHolder extends AbstractViewHolder {
        ImageView iv_pic;
        public NewsDetailTitleHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
        }
    }


}
