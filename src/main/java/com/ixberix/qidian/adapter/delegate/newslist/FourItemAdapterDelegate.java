/*
 * Renders a list-type-109 news row as four image tiles with one shared title. Each bind clears all
 * four tiles, then fills tile i from the i-th entry of the row's sub-list using that entry's first
 * picture URL, and makes a tap on the tile report the entry's id to the OnCustomClickListener. The
 * title shows the active entry's title, and NewsListUtil.setLoseListener receives the whole item,
 * its position and the listener. setListener must be called before a tile is tapped.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class FourItemAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private boolean showFrom = false;
    private String mHome;
    private String mKeyWord;

    public FourItemAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public void setHome(String home) {
        this.mHome = home;
    }
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // As with the other delegates, the item's class must be exactly NewsListBean, and the list
        // type must be 109.
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType()==109;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_newslist_four_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        NewsListBean item = (NewsListBean) items.get(position);

        BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        // Stays empty when no entry in the sub-list is active.
        String title="";
        // Clearing images and click handlers first means a holder reused for a row with fewer than
        // four entries shows no picture or tap action left from its earlier row.
        for (ImageView iv : new ImageView[]{bigPicViewHolder.iv_1, bigPicViewHolder.iv_2, bigPicViewHolder.iv_3, bigPicViewHolder.iv_4}) {
            iv.setImageDrawable(null);
            iv.setOnClickListener(null);
        }
        // Entries past index 3 get no tile but can still supply the title; every entry needs a
        // non-empty picture-URL list, because get(0) is read for each one.
        for (int i = 0; i < item.getmNewsList().size(); i++) {
            String picurl=item.getmNewsList().get(i).getListPicUrl().get(0);
            if (item.getmNewsList().get(i).isNewsActive()){
                title=item.getmNewsList().get(i).getTitle();
            }
            // Captured separately in each iteration so every tile's handler reports its own
            // entry's id, not the last one.
            final NewsListBean listBean=item.getmNewsList().get(i);
            if (i==0){

                MyGlideUtils.loadIv(mInflater.getContext(),picurl , bigPicViewHolder.iv_1);

                bigPicViewHolder.iv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onCustomerListener(bigPicViewHolder.iv_1, listBean.getId());
                    }
                });
            }

            if (i==1){
                MyGlideUtils.loadIv(mInflater.getContext(),picurl , bigPicViewHolder.iv_2);
                bigPicViewHolder.iv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onCustomerListener(bigPicViewHolder.iv_2, listBean.getId());
                    }
                });
            }
            if (i==2){
                MyGlideUtils.loadIv(mInflater.getContext(),picurl , bigPicViewHolder.iv_3);
                bigPicViewHolder.iv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onCustomerListener(bigPicViewHolder.iv_3, listBean.getId());
                    }
                });
            }
            if (i==3){
                MyGlideUtils.loadIv(mInflater.getContext(),picurl , bigPicViewHolder.iv_4);
                bigPicViewHolder.iv_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onCustomerListener(bigPicViewHolder.iv_4, listBean.getId());
                    }
                });
            }

        }

        // Set after the loop so the title reflects the last active entry. Tiles with no matching
        // entry stay cleared.
        bigPicViewHolder.tv_title.setText(title);
        NewsListUtil.setLoseListener(bigPicViewHolder.itemView, item,position,mListener);

    }

    public void setShowFrom(boolean needShow) {
        showFrom = needShow;
    }

    /**
     * Looks up the title, the four tile containers and the four images once per holder; bind
     * writes only to the title and the images.
     */
    static class BigPicViewHolder extends AbstractViewHolder {

        public TextView tv_title;
        public RelativeLayout rl_1,rl_2,rl_3,rl_4;
        public ImageView iv_1,iv_2,iv_3,iv_4;

        public BigPicViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) getView(R.id.tv_title);
            rl_1 = (RelativeLayout) getView(R.id.rl_1);
            rl_2 = (RelativeLayout) getView(R.id.rl_2);
            rl_3 = (RelativeLayout) getView(R.id.rl_3);
            rl_4 = (RelativeLayout) getView(R.id.rl_4);
            iv_1 = (ImageView) getView(R.id.iv_1);
            iv_2 = (ImageView) getView(R.id.iv_2);
            iv_3 = (ImageView) getView(R.id.iv_3);
            iv_4 = (ImageView) getView(R.id.iv_4);
        }
    }
}
