/*
 * Renders the text blocks of a hotline detail body, rows whose NewsHotDetailContentBean has type
 * "text", as styled spans. onBindViewHolder copies the raw string into a SpannableStringBuilder
 * and walks its attribute list. It adds bold, colour or clickable spans over each attribute's
 * range, then sets the result on one TextView. setTextSmall flips a flag that every later bind
 * reads to shrink the text.
 */
package com.ixberix.cnwest.adapter.delegate.hotDetail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailContentAttrBean;
import com.ixberix.cnwest.bean.NewsHotDetailContentBean;
import com.ixberix.cnwest.bean.NewsHotDetailContentPayLoadBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class HotDetailTextDelegate extends AdapterDelegate<List> {
    public static final String TAG = "HotDetailTitleDelegate";

    public NewsDetailBean newsDetailBean;

    /**
     * Once true it stays true; nothing here sets it back.
     */
    public boolean isSmall = false;


    public HotDetailTextDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object item = list.get(position);
        if (item != null && item.getClass().isAssignableFrom(NewsHotDetailContentBean.class)) {
            if (TextUtils.equals(((NewsHotDetailContentBean) item).getType(), "text"))
                return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_hotdetail_text,parent,false));
    }

    public void setTextSmall(){
        isSmall = true;
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Gravity and text size set below are never reset, so keeping the holder out of the
        // recycle pool stops one row's centring or size from carrying into another row.
        holder.setIsRecyclable(false);
        NewsDetailTitleHolder h = (NewsDetailTitleHolder) holder;
        NewsHotDetailContentBean newsHotDetailContentBean = (NewsHotDetailContentBean) items.get(position);
        if (isSmall){
            h.tv_text.setTextSize(14);
        }
        String str = newsHotDetailContentBean.getValue().getStr();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(str);
        // With no attributes the plain string is set and the movement method is left unchanged.
        if (newsHotDetailContentBean.getValue().getAttr() != null && newsHotDetailContentBean.getValue().getAttr().size() > 0) {
            for (int i = 0; i < newsHotDetailContentBean.getValue().getAttr().size(); i++) {
                NewsHotDetailContentAttrBean attrBean = newsHotDetailContentBean.getValue().getAttr().get(i);
                if (TextUtils.equals(attrBean.getTag(), "strong"))
                    sb.setSpan(new StyleSpan(Typeface.BOLD),attrBean.getStart(),attrBean.getEnd()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (TextUtils.equals(attrBean.getTag(), "color"))
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor(attrBean.getPayload().getHex())),attrBean.getStart(),attrBean.getEnd()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (TextUtils.equals(attrBean.getTag(), "link"))
                    sb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The target Intent is built from the attribute's payload at tap time,
                            // using the inflater's context.
                            NewsHotDetailContentPayLoadBean newsHotDetailContentPayLoadBean = attrBean.getPayload();
                            IntentUtil.startIntent(mInflater.getContext(), newsHotDetailContentPayLoadBean.getIntent(mInflater.getContext()));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Links draw in a fixed blue with no underline, replacing the default
                            // link style.
                            ds.setColor(Color.parseColor("#3B89FF"));
                            ds.setUnderlineText(false);
                        }
                    },attrBean.getStart(),attrBean.getEnd()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Any tag containing the letter h, such as "h1", is bolded as a heading; none of
                // the other tag names tested here contain an h.
                if (attrBean.getTag()!=null&&attrBean.getTag().contains("h"))
                    sb.setSpan(new StyleSpan(Typeface.BOLD),attrBean.getStart(),attrBean.getEnd()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Centring applies to the whole TextView, not just the attribute's range.
                if (TextUtils.equals(attrBean.getTag(), "center"))
                    h.tv_text.setGravity(Gravity.CENTER);
            }
                // LinkMovementMethod passes touches on to each ClickableSpan; without it, link
                // spans would draw but not respond.
                h.tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                h.tv_text.setText(sb);
        }else {
            h.tv_text.setText(sb);
        }
    }

    class NewsDetailTitleHolder extends AbstractViewHolder {

        TextView tv_text;


        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
}
