/*
 * Supplies the RecyclerView item type for NewsListBean entries whose list type is 9. Each row
 * shows a title with the search keyword highlighted, a summary, an optional source, a status label
 * and a shortened creation time. The keyword set through setKeyWord applies to every row bound
 * afterwards. Styling, tap navigation and collect handling are delegated to NewsListUtil.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class HotPhoneAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    /**
     * Search keyword passed to NewsListUtil for highlighting. It may be null if setKeyWord was
     * never called.
     */
    private String mKeyWord;

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public HotPhoneAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean newsListBean = (NewsListBean) item;
            int listType = newsListBean.getListType();
            // List type 9 selects this layout. Other types are left to other delegates.
            return listType == 9;
        } else {
            return false;
        }
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HotPhoneViewHolder(mInflater.inflate(R.layout.item_newslist_hotphone, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        NewsListBean info = (NewsListBean) items.get(position);
        HotPhoneViewHolder myHolder = (HotPhoneViewHolder) holder;
        // Plain text is set first, and setColorKeyWord then reapplies the title using the current
        // keyword.
        myHolder.tv_title.setText(info.getTitle());
        //标题关键字
        NewsListUtil.setColorKeyWord(myHolder.tv_title, info.getTitle(), mKeyWord);
        myHolder.tv_summary.setText(info.getSummary());
        // A null or empty source hides the label. A non-empty source shows it.
        if (!TextUtils.isEmpty(info.getFrom())) {
            myHolder.tv_from.setText(info.getFrom());
            myHolder.tv_from.setVisibility(View.VISIBLE);
        } else {
            myHolder.tv_from.setVisibility(View.GONE);
        }
        //基础类型 4待转达 5已转达 6已反馈
        if (info.getState() == 4) {
            myHolder.tv_state.setText("待转达");
        } else if (info.getState() == 5) {
            myHolder.tv_state.setText("已转达");
        } else if (info.getState() == 6) {
            myHolder.tv_state.setText("已反馈");
        }
        // 时间
        if (info.getCreateTime() != null && info.getCreateTime().split(":").length >= 2) {
            // The creation time must contain at least one colon. The last three characters are cut
            // off, for example "08:15:30" becomes "08:15". The time text is not set when the check
            // fails.
            String t2 = info.getCreateTime();
            myHolder.tv_time.setText(t2.substring(0, t2.length() - 3));
        }
        // Font size, tap navigation and collect view are applied after the text, using the same
        // item and position.
        NewsListUtil.setNewsTitleTextSize(myHolder.tv_title);
        NewsListUtil.setNewsJump(myHolder.itemView, info);
        NewsListUtil.setCollectView(myHolder.itemView, position);
    }

    /**
     * Looks up the six text views of the hot-phone row once, when the view is inflated.
     */
    static class HotPhoneViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public TextView tv_summary;
        public TextView tv_from;
        public TextView tv_state;
        public TextView tv_class;
        public TextView tv_time;

        public HotPhoneViewHolder(View view) {
            super(view);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_summary = (TextView) getView(R.id.tv_summary);
            tv_from = (TextView) getView(R.id.tv_from);
            tv_state = (TextView) getView(R.id.tv_state);
            tv_class = (TextView) getView(R.id.tv_class);
            tv_time = (TextView) getView(R.id.tv_time);
        }
    }
}
