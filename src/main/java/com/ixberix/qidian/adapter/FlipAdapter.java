/*
 * Feeds a page-flipping view with one page per entry of an internal list. The list grows only
 * through addItems and empties only through clear, and each call is followed by
 * notifyDataSetChanged. getView reuses convertView with its tagged ViewHolder, writes the page
 * counter, and wires the back-to-first button to Callback.onPageRequested(0). NewsListBean entries
 * get title, summary, source, date, a picture taken from the video cover or the list images, and a
 * click handed to NewsListUtil. Any other object becomes a blank page showing only its counter.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.StrParseUtil;

/**
 * 翻页新闻的适配器：每条新闻一页（图片、标题、摘要、来源和时间），点击页面打开新闻；
 * 非首页的“回到首页”通过 Callback 请求翻到第 0 页。
 */
public class FlipAdapter extends BaseAdapter {

    /**
     * Implemented by the host to turn to a page; this adapter only ever requests page 0.
     */
    public interface Callback {
        void onPageRequested(int page);
    }

    private LayoutInflater inflater;
    private Context mContext;
    private Callback callback;
    /**
     * Starts empty and is never null. It may hold mixed objects, and only NewsListBean entries are
     * rendered as news.
     */
    private List<Object> items = new ArrayList<>();

    public FlipAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // News pages use the bean's id. Other entries use their position, which shifts if earlier
        // entries are removed.
        Object item = items.get(position);
        if (item instanceof NewsListBean) {
            return ((NewsListBean) item).getId();
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder is stored as the view's tag on first inflation and read back on reuse, so
        // any convertView must have been created here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qad_item_flip_page, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The counter is 1-based over the current count; for example, position 2 of 10 items shows
        // 3/10.
        holder.tv_page.setText((position + 1) + "/" + items.size());
        // Hidden on the first page, where the button would request the page already shown.
        holder.tv_first.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        // The listener does not depend on position and is set on every bind. A null callback makes
        // the tap do nothing.
        holder.tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPageRequested(0);
                }
            }
        });

        Object item = items.get(position);
        if (!(item instanceof NewsListBean)) {
            // 不是新闻的条目只显示页码
            holder.tv_title.setText("");
            holder.tv_summary.setText("");
            holder.tv_from.setText("");
            holder.tv_date.setText("");
            holder.iv_pic.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
            return convertView;
        }
        NewsListBean bean = (NewsListBean) item;
        holder.tv_title.setText(bean.getTitle());
        holder.tv_summary.setText(bean.getSummary());
        holder.tv_from.setText(bean.getFrom());
        // A null or empty push time clears the date instead of leaving the recycled one.
        if (!TextUtils.isEmpty(bean.getPushTime())) {
            NewsListUtil.setNewsDate(holder.tv_date, bean.getPushTime());
        } else {
            holder.tv_date.setText("");
        }

        // 图片：视频取封面的第一张，否则取列表图的第一张
        String pic = null;
        MediaBean videoUrl = bean.getVideoUrl();
        // A video cover wins even when list images exist. If the cover yields no entries, pic
        // stays null and the list images are not tried. The cover field may hold several
        // comma-separated URLs; for example, "a.jpg,b.jpg" uses a.jpg.
        if (videoUrl != null && !TextUtils.isEmpty(videoUrl.getPicUrl())) {
            List<String> images = StrParseUtil.splitByOperator(videoUrl.getPicUrl(), ",");
            if (images != null && images.size() > 0) {
                pic = images.get(0);
            }
        } else if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
            pic = bean.getListPicUrl().get(0);
        }
        // With no URL, the picture view is removed instead of loading.
        if (!TextUtils.isEmpty(pic)) {
            holder.iv_pic.setVisibility(View.VISIBLE);
            MyGlideUtils.loadIvCenterCrop(mContext, pic, holder.iv_pic, R.mipmap.bg_preloadbig);
        } else {
            holder.iv_pic.setVisibility(View.GONE);
        }
        // 复用的页面先去掉上一条新闻的点击跳转
        convertView.setOnClickListener(null);
        NewsListUtil.setNewsJumpWithSearchOrHome(convertView, bean, "", "");
        return convertView;
    }

    /**
     * 追加到最后一页之后
     */
    public void addItems(List list) {
        // A null argument adds nothing but still notifies. The raw List type lets any element type
        // enter items.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the pages and notifies the view.
        items.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_summary;
        TextView tv_from;
        TextView tv_date;
        TextView tv_first;
        TextView tv_page;

        ViewHolder(View view) {
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_summary = (TextView) view.findViewById(R.id.tv_summary);
            tv_from = (TextView) view.findViewById(R.id.tv_from);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_first = (TextView) view.findViewById(R.id.tv_first);
            tv_page = (TextView) view.findViewById(R.id.tv_page);
        }
    }
}
