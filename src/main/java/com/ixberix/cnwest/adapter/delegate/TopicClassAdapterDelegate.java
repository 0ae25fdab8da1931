/*
 * Lays out a topic's class names as a grid of clickable text cells inside one recycler row. The
 * delegate claims rows holding a TopicClassListBean and inflates item_topic_class. On bind it pads
 * a copy of the bean's list so its length is a multiple of the bean's column count, then hands
 * that copy to the holder. The holder rebuilds its LinearLayout rows from scratch on every bind,
 * so nothing from an earlier bind survives. Clicking a cell posts a TopicClassEvent carrying the
 * matching bean on the default EventBus.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TopicClassListBean;
import com.ixberix.cnwest.bean.TopicDetailClassBean;
import com.ixberix.cnwest.eventbus.TopicClassEvent;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

import org.greenrobot.eventbus.EventBus;

public class TopicClassAdapterDelegate extends AdapterDelegate<List> {

    public TopicClassAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        // The check passes when the item's runtime class is assignable from TopicClassListBean,
        // which holds for an item of exactly that class; the bind below casts the item on that
        // basis.
        if (items.get(position).getClass().isAssignableFrom(TopicClassListBean.class)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopicClassHolder(mInflater.inflate(R.layout.item_topic_class, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TopicClassHolder topicClassHolder = (TopicClassHolder) holder;
        TopicClassListBean bean = (TopicClassListBean) items.get(position);
        int size = bean.getList().size();
        int cos = bean.getCos();
        // Pads a copy of the list so the last row fills up; init hides the padding. Example: 4
        // names with cos 3 get the last name appended twice, making 6 items and two full rows.
        // The bean's own list is left as it is, so a later bind of the same bean sees its names.
        List<TopicDetailClassBean> datas = new ArrayList<>(bean.getList());
        // Both guards are needed. With an empty list get(size-1) would ask for index -1, and with
        // cos 0 the modulo would divide by zero. In either case the copy is passed on unpadded.
        if (size != 0 && cos != 0){
            while (datas.size() % cos != 0) {
                datas.add(bean.getList().get(size-1));
            }
        }
        // size, not datas.size(), is passed as the count of real names, so init can tell padding
        // (index size and up) from real entries.
        topicClassHolder.init(datas, bean.getCos(), size);
    }

    static class TopicClassHolder extends AbstractViewHolder {

        /**
         * Container that receives one horizontal LinearLayout per row; it is cleared at the start
         * of each layout pass.
         */
        private LinearLayout ll_parent;

        public TopicClassHolder(View view) {
            super(view);
            ll_parent = getView(R.id.ll_parent);
        }

        /**
         * Builds rows of cos cells. When cos is 0 it returns before touching the views, which also
         * keeps the modulo below from dividing by zero. Items from index shown on are padding and
         * are laid out invisibly.
         */
        private void init(List<TopicDetailClassBean> datas, int cos, int shown) {
            if (cos == 0) return;
            // Clearing first matters because holders are recycled: without it, rows from the
            // previous bean would stay above the new ones.
            ll_parent.removeAllViews();
            LinearLayout linearLayout = new LinearLayout(rootView.getContext());
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows get 5dp margins on top, right and bottom; at density 3 that is 15px each.
            int i = (int) dipToPx(5);
            linearLayoutParams.setMargins(0, i, i, i);
            linearLayout.setLayoutParams(linearLayoutParams);
            // Weight 1 with MATCH_PARENT width makes the cells of a row share its width equally,
            // so each of cos cells gets roughly a cos-th of it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(0, 0, 0, 0);
            for (int j = 0; j < datas.size(); j++) {
                // Every cell after the first gets a 6dp left gap.
                if (j != 0) {
                    layoutParams.setMargins((int) dipToPx(6), 0, 0, 0);
                }
                TextView textView = (TextView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.topic_class, null);
                textView.setText(datas.get(j).getTopicClassName());
                textView.measure(0, 0);
                // A new row starts at each nonzero multiple of cos. Example with cos 3 and 6
                // items: indices 0 to 2 fill the first row, then index 3 closes it into ll_parent
                // and opens the second. Padding never reaches this branch, because padding stops
                // at the first multiple of cos at or after shown.
                if (j != 0 && j % cos == 0) {
                    ll_parent.addView(linearLayout);
                    linearLayout = new LinearLayout(rootView.getContext());
                    linearLayout.setLayoutParams(linearLayoutParams);
                    linearLayout.addView(textView, layoutParams);
                } else if (j >= shown){
                    // Padding cells are still added so they take their share of the row's width,
                    // keeping the last row's real cells the same size as in full rows; INVISIBLE,
                    // unlike GONE, keeps that space.
                    linearLayout.addView(textView, layoutParams);
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    linearLayout.addView(textView, layoutParams);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean is found again by its displayed name, and with duplicate names
                        // the first in datas wins. Padding copies of the last name are invisible,
                        // and a search for that name stops at the real entry first.
                        String topicClass = ((TextView) view).getText().toString();
                        for (int k = 0; k < datas.size(); k++) {
                            String datas_k = datas.get(k).getTopicClassName();
                            if (datas_k.equals(topicClass)) {
                                TopicClassEvent event = new TopicClassEvent();
                                event.topicClassBean = datas.get(k);
                                EventBus.getDefault().post(event);
                                break;
                            }
                        }
                    }
                });
            }
            // The row being filled when the loop ends is never added inside the loop, so it is
            // appended here; with an empty list this is one empty row.
            ll_parent.removeView(linearLayout);
            ll_parent.addView(linearLayout);
        }

        /**
         * Wraps names into rows by measured width rather than by a fixed column count. total is
         * the screen width less 30dp, and less tracks the room left in the current row; each
         * placed name uses its width plus an 8dp gap. Example at density 3 on a 1080px screen:
         * total is 990, names of 400 and 400 leave 990-424-424 = 142, so a 300px name moves to a
         * new row.
         */
        private void init(List<TopicDetailClassBean> datas) {
            ll_parent.removeAllViews();
            LinearLayout linearLayout = new LinearLayout(rootView.getContext());
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(0, (int) dipToPx(10), 0, 0);
            linearLayout.setLayoutParams(linearLayoutParams);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float total = getScreenWidth() - dipToPx(30);
            float less = total;
            layoutParams.setMargins((int) dipToPx(8), 0, 0, 0);
            boolean newline = false;
            int j = 0;
            for (; j < datas.size(); j++) {
                if (newline) {
                    ll_parent.addView(linearLayout);
                    linearLayout = new LinearLayout(rootView.getContext());
                    linearLayout.setLayoutParams(linearLayoutParams);
                    newline = false;
                }
                TextView textView = (TextView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.topic_class, null);
                textView.setText(datas.get(j).getTopicClassName());
                textView.measure(0, 0);
                // A name wider than a whole row gets a row of its own, and newline closes that row
                // on the next pass.
                if (total < textView.getMeasuredWidth()) {
                    ll_parent.addView(linearLayout);
                    linearLayout = new LinearLayout(rootView.getContext());
                    linearLayout.setLayoutParams(linearLayoutParams);
                    linearLayout.addView(textView);
                    newline = true;
                } else {
                    // The retry cannot loop, because less is reset to total and this branch is
                    // only reached when the name is no wider than total.
                    if (less < textView.getMeasuredWidth()) {
                        // not enough room left: start a new row and retry this item
                        newline = true;
                        j--;
                        less = total;
                        continue;
                    }
                    less = less - textView.getMeasuredWidth() - dipToPx(8);
                    // The first name in a row is added with default params, so only later names
                    // carry the 8dp left margin that less already accounts for.
                    if (linearLayout.getChildCount() == 0) {
                        linearLayout.addView(textView);
                    } else {
                        textView.setLayoutParams(layoutParams);
                        linearLayout.addView(textView);
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            view.setTag("topicclass");
                            String topicClass = ((TextView) view).getText().toString();
                            for (int k = 0; k < datas.size(); k++) {
                                String datas_k = datas.get(k).getTopicClassName();
                                if (datas_k.equals(topicClass)) {
                                    Intent intent = new Intent();
                                    break;
                                }
                            }
                        }
                    });
                }
            }
            ll_parent.removeView(linearLayout);
            ll_parent.addView(linearLayout);
        }

        /**
         * Converts dp to pixels using the display density; 5dp at density 3 gives 15.0.
         */
        private float dipToPx(int dip) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dip, rootView.getResources().getDisplayMetrics());
        }

        /**
         * Width in pixels of the display as reported by the resources' metrics, used as the basis
         * for row width.
         */
        private float getScreenWidth() {
            DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }
    }
}
