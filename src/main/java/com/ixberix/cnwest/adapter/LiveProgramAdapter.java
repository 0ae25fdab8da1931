/*
 * Lists programs with their start and end times and marks each row as already aired, live now or
 * upcoming by comparing the parsed times with the current clock. Rows are built by LiveViewHolder
 * through the base adapter's create and bind hooks. getPlayName scans the same data for the
 * program airing now and keeps its name in mPlayName between calls.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoProgramBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.TimeUtil;

public class LiveProgramAdapter extends BaseListRecyclerAdapter {
    /**
     * Last matched program name. It starts empty and is kept across calls, so getPlayName returns
     * the previous match when no program is on now.
     */
    private String mPlayName = "";
	
	public LiveProgramAdapter(Context mContext, List mList) {
		super(mContext, mList);
	}

	@Override
	protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup viewGroup, int customViewType) {
		return new LiveViewHolder(
				inflateItemView(R.layout.frg_live_rv_item, viewGroup, false));
	}

    /**
     * Walks the whole list and keeps the last program whose start is strictly before now and whose
     * end is strictly after it, so when entries overlap the later one in the list wins. A parse
     * failure stops the scan, and the name found so far is returned.
     */
    public String getPlayName() {
		List<VideoProgramBean> videoProgramBeans = getData();
        Date current = Calendar.getInstance().getTime();
        try {
            for (VideoProgramBean videoProgramBean : videoProgramBeans) {
                Date startTime = TimeUtil.getStandardDate(videoProgramBean.getOlmStart(), "HH:mm:ss");
                Date endTime = TimeUtil.getStandardDate(videoProgramBean.getOlmEnd(), "HH:mm:ss");
                if (endTime.after(current) && startTime.before(current)) {
                    mPlayName = videoProgramBean.getOlmName();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mPlayName;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // A single constant type, so every row is built by LiveViewHolder.
        return 113;
    }

	class LiveViewHolder extends AbstractViewHolder {

        private ImageView iv_play;
        private TextView tv_duration;
        private TextView tv_name;
        private TextView tv_state;

        public LiveViewHolder(View itemView) {
            super(itemView);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
		}

		@Override
		public void setData(int position) {
            VideoProgramBean videoProgramBean = (VideoProgramBean) LiveProgramAdapter.this.getItem(position);
            tv_name.setText(videoProgramBean.getOlmName());
            try {
                Calendar calendar = Calendar.getInstance();
                Date current = calendar.getTime();
                Date startTime = TimeUtil.getStandardDate(videoProgramBean.getOlmStart(), "HH:mm:ss");
                Date endTime = TimeUtil.getStandardDate(videoProgramBean.getOlmEnd(), "HH:mm:ss");
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                // A 09:00:00 start and a 10:30:00 end show as "09:00-10:30".
                String timeStr = String.format("%s-%s",format.format(startTime), format.format(endTime));
                tv_duration.setText(timeStr);
                // The three checks are independent and strict. A program whose start or end equals
                // the current instant matches none of them, so the state text and selection stay
                // as they were on this recycled holder's earlier row.
                if (endTime.before(current)) {
                    iv_play.setSelected(false);
                    tv_state.setSelected(false);
                    tv_state.setText("已播放");
                }
                if (endTime.after(current) && startTime.before(current)) {
                    // Live and upcoming rows are both selected and differ only in their text; only
                    // finished rows are drawn unselected.
                    iv_play.setSelected(true);
                    tv_state.setSelected(true);
                    tv_state.setText("直播中");
                }
                if (startTime.after(current)) {
                    iv_play.setSelected(true);
                    tv_state.setSelected(true);
                    tv_state.setText("预约");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
		}
	}
}
