/*
 * Lists today's radio programmes and marks each one as finished, live or upcoming. mDate holds
 * today's date, and both setData and getPlayTitle prefix each programme's start and end with it,
 * then parse the result as yyyy-MM-dd HH:mm and compare it with the current clock. setData also
 * stores the name of a live programme in now as rows are bound, while getPlayTitle scans the whole
 * list on its own.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.RadioProgramBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

public class RadioProgramAdapter extends BaseListRecyclerAdapter {

    /**
     * Captured once at construction; every later comparison places the programme times on this
     * day.
     */
    private String mDate;

    public RadioProgramAdapter(Context context, List list) {
        super(context, list);
        Calendar instance = Calendar.getInstance();
        Date startDate = instance.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        mDate = format.format(startDate);


    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflateItemView(R.layout.frg_radio_program_rv_item, parent, false);
        return new RadioViewHolder(rootView);
    }


    @Override
    protected int getCustomItemViewType(int position) {
        return 113;
    }

    class RadioViewHolder extends AbstractViewHolder {
        private TextView tv_name;
        private ImageView iv_play;
        private TextView tv_state;

        public RadioViewHolder(View itemView) {
            super(itemView);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);

        }

        @Override
        public void setData(int position) {
            RadioProgramBean item = (RadioProgramBean) getItem(position);
            tv_name.setText(item.getRamName());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String starTime = String.format("%s %s", mDate, item.getRamStart());
            String endTime = String.format("%s %s", mDate, item.getRamEnd());

            Date startDate, endDate;
            try {
                long timeMillis = System.currentTimeMillis();
                startDate = format.parse(starTime);
                endDate = format.parse(endTime);

                // A finished programme leaves both views unselected and clears the status text.
                if(endDate.getTime()<timeMillis){
                    iv_play.setSelected(false);
                    tv_state.setSelected(false);
                    tv_state.setText("");
                }
                // Live means strictly between start and end. For example, with a start of 08:00,
                // an end of 09:00 and a clock of 08:30, the row is selected, labelled 直播中 (live)
                // and its name is stored in now.
                if (timeMillis > startDate.getTime() && timeMillis < endDate.getTime()) {
                    iv_play.setSelected(true);
                    tv_state.setText("直播中");
                    tv_state.setSelected(true);
                    now = item.getRamName();
                }
                // An upcoming programme is selected like a live one but gets no status text. A
                // clock exactly equal to the start or the end matches none of the three checks, so
                // the views keep their last state.
                if(timeMillis < startDate.getTime()){

                    iv_play.setSelected(true);
                    tv_state.setText("");
                    tv_state.setSelected(true);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Set only from setData, so it holds the last live programme that was bound and stays empty
     * until one is.
     */
    private String now = "";

    public String getNow() {
        return now;
    }

    public String getPlayTitle() {
        List<RadioProgramBean> data = (List<RadioProgramBean>) getData();
        for (RadioProgramBean item : data) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String starTime = String.format("%s %s", mDate, item.getRamStart());
            String endTime = String.format("%s %s", mDate, item.getRamEnd());

            Date startDate, endDate;
            startDate = null;
            endDate = null;
            try {
                long timeMillis = System.currentTimeMillis();
                startDate = format.parse(starTime);
                endDate = format.parse(endTime);
                // Returns the first programme whose span contains the current time, using the same
                // strict test as setData. Items that fail to parse are skipped, and an empty
                // string means no match.
                if (timeMillis > startDate.getTime() && timeMillis < endDate.getTime()) {
                    return item.getRamName();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return "";

    }
}
