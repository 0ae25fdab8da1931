/*
 * Lists today's radio programmes, each row showing the name, a start-to-end time range and a
 * playing indicator when the current time falls inside that range. mDate holds today's date from
 * construction, and setData prefixes each programme's start and end with it, parses them and
 * compares the results with the current clock. The row background follows the app's night mode.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.RadioProgramBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

public class RadioProgramNewAdapter extends BaseListRecyclerAdapter {

    private String mDate;

    public RadioProgramNewAdapter(Context context, List list) {
        super(context, list);
        Calendar instance = Calendar.getInstance();
        Date startDate = instance.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        mDate = format.format(startDate);


    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflateItemView(R.layout.radio_program_item, parent, false);
        return new RadioViewHolder(rootView);
    }


    @Override
    protected int getCustomItemViewType(int position) {
        return 113;
    }

    class RadioViewHolder extends AbstractViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private LinearLayout ll_playing;
        private RelativeLayout srl_bg;

        RadioViewHolder(View itemView) {
            super(itemView);
            srl_bg = itemView.findViewById(R.id.srl_bg);
            ll_playing = itemView.findViewById(R.id.ll_playing);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void setData(int position) {
            try {
                // The background is chosen on every bind, so recycled rows follow the current
                // night-mode setting.
                if (ProjectApplication.isInNightMode()) {
                    srl_bg.setBackgroundResource(R.drawable.shape_444_3);
                } else {
                    srl_bg.setBackgroundResource(R.drawable.shape_f5_3);
                }
                // The click listener is attached before any parsing, so a row whose times fail to
                // parse is still clickable.
                setClickListener(itemView, position);
                // hh is the 12-hour field, so a start of 14:30 is shown as 02:30.
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
                RadioProgramBean item = (RadioProgramBean) getItem(position);
                String starTime = String.format("%s %s", mDate, item.getRamStart());
                String endTime = String.format("%s %s", mDate, item.getRamEnd());

                Calendar instance = Calendar.getInstance();
                // Start and end must include seconds, such as 08:00:00, to parse with this
                // pattern. A ParseException skips the rest of the bind, leaving the name, time and
                // indicator as they were last set.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                instance.setTime(format.parse(starTime));
                long startTimeMillis = instance.getTimeInMillis();
                instance.setTime(format.parse(endTime));
                long endTimeMillis = instance.getTimeInMillis();

                long timeMillis = System.currentTimeMillis();
                // The test is strict, so at exactly the start or end time the indicator is hidden.
                if (timeMillis > startTimeMillis && timeMillis < endTimeMillis) {
                    ll_playing.setVisibility(View.VISIBLE);
                } else {
                    ll_playing.setVisibility(View.GONE);
                }
                tv_name.setText(item.getRamName());
                String sb = timeFormat.format(new Date(startTimeMillis)) +
                        "一" +
                        timeFormat.format(new Date(endTimeMillis));
                tv_time.setText(sb);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

}
