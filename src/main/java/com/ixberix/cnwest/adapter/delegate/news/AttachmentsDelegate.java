/*
 * Displays one downloadable attachment of a news article as a single tappable line. The adapter
 * claims non-null NewsAttachment items, inflates item_attachment, and on bind writes the
 * attachment name, with the download count appended in smaller grey text when present. A tap is
 * forwarded, with its adapter position, to the OnCustomClickListener set through
 * setOnCustomListener, which has to be set before any title is tapped.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsAttachment;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/***
 * 附件
 */
public class AttachmentsDelegate extends AdapterDelegate<List> {
    public AttachmentsDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Set through setOnCustomListener; the click handler calls it without a check, so it must be
     * assigned before the first tap.
     */
    private OnCustomClickListener onCustomClickListener;

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        // A null entry is rejected instead of throwing; as with isAssignableFrom elsewhere, a
        // subclass of NewsAttachment does not match.
        return o != null && o.getClass().isAssignableFrom(NewsAttachment.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_attachment,parent,false));
    }

    public void setOnCustomListener(OnCustomClickListener onCustomClickListener){
        this.onCustomClickListener=onCustomClickListener;
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsDetailTitleHolder viewHolder = (NewsDetailTitleHolder) holder;
        NewsAttachment attachment = (NewsAttachment) items.get(position);
        String content ="";
        // TextUtils.equals treats only an empty string as "no count"; a null count goes to the
        // else branch, where concatenation writes the word null into the text.
        if (TextUtils.equals("",attachment.getNums())){
            content=attachment.getName();
            viewHolder.tv_title.setText(content);
        }else {
            // The span range starts at the name's length, so only the appended count part is
            // styled; for a 5-character name it covers index 5 to the end.
            content=attachment.getName()+"（下载次数："+attachment.getNums()+")";

            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7a7a7a")),
                    attachment.getName().length(), content.length(), 0);
            // AbsoluteSizeSpan with a plain int sets the size in pixels, not dp, so the count text
            // does not scale with screen density.
            spannableString.setSpan(new AbsoluteSizeSpan(40), attachment.getName().length(), content.length(), 0);
            viewHolder.tv_title.setText(spannableString);
        }

        // Runs after both branches and replaces the text set above; when there is no count,
        // content equals the name and the span range is empty (start equals end), so the plain
        // name is shown.
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7a7a7a")),
                attachment.getName().length(), content.length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(40), attachment.getName().length(), content.length(), 0);
        viewHolder.tv_title.setText(spannableString);

        viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at this bind, so the listener sees the index
                // the item had when last bound.
                onCustomClickListener.onCustomerListener(view,position);
            }
        });
    }

    static class NewsDetailTitleHolder extends AbstractViewHolder{
        TextView tv_title;
        public NewsDetailTitleHolder(View view){
            super(view);
            tv_title= (TextView) view.findViewById(R.id.tv_attach);
        }
    }

}
