/*
 * Binds a ListView of BaseBean rows into the shared item_b_video_row layout, choosing the row's
 * look by the item's type. With isRadio set, TRadioBean rows show the station name, a now-playing
 * line and a logo. TOnlineBean rows show only the channel name, with the picture hidden. getView
 * reuses recycled row views through a ViewHolder stored as the view's tag, and loadPic decides
 * from the URL whether the picture is shown at all.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.TOnlineBean;
import com.solsano.own.bean.TRadioBean;

import java.util.List;

/**
 * 直播频道和电台列表：直播行(TOnlineBean)显示频道名；电台行(TRadioBean，isRadio)显示台标、台名和正在播放的节目。
 */
public class OnlineVideoClassListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<BaseBean> list;
	/**
	 * TRadioBean rows are drawn as radio rows only while this is true; when it is false, only
	 * TOnlineBean rows get filled in.
	 */
	private boolean isRadio;
	public OnlineVideoClassListAdapter(LayoutInflater mInflater, Context context, List<BaseBean> list, boolean isRadio) {
		this.mInflater = mInflater;
		this.mContext = context;
		this.list = list;
		this.isRadio = isRadio;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row view is inflated only when there is none to recycle, and its holder rides on the
		// view tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_b_video_row, parent, false);
			holder = new ViewHolder();
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_b_pic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_b_title);
			holder.tv_sub = (TextView) convertView.findViewById(R.id.tv_b_sub);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Object item = list.get(position);
		if (isRadio && item instanceof TRadioBean) {
			TRadioBean radio = (TRadioBean) item;
			holder.tv_title.setText(radio.getRadioname());
			String now = radio.getNowplaying();
			// A null or empty programme clears the subtitle instead of showing the prefix alone;
			// for example, "News" gives the prefix followed by "News".
			holder.tv_sub.setText(now == null || now.length() == 0 ? "" : "正在播放：" + now);
			loadPic(holder.iv_pic, radio.getRadiopicurl());
		} else if (item instanceof TOnlineBean) {
			holder.tv_title.setText(((TOnlineBean) item).getOnlinename());
			// The subtitle and picture are reset explicitly because a recycled row may come from a
			// radio row that set both.
			holder.tv_sub.setText("");
			loadPic(holder.iv_pic, null);
		}
		return convertView;
	}

	private void loadPic(ImageView iv, String url) {
		// A null or empty URL hides the image view, so the text takes its place; otherwise the
		// view is shown and Glide loads the URL over the placeholder.
		if (url == null || url.length() == 0) {
			iv.setVisibility(View.GONE);
		} else {
			iv.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(url).placeholder(R.drawable.image_load_150x200).into(iv);
		}
	}

	static class ViewHolder {
		ImageView iv_pic;
		TextView tv_title;
		TextView tv_sub;
	}
}
