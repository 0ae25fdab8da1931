/*
 * ListView adapter over BaseBean items that fills the shared item_b_video_row layout from
 * TopPageItemDto entries, taking the title from getTITLE and the picture from getPICLINKS. The
 * subtitle is cleared for every row, whatever its type. Row views are recycled through a
 * ViewHolder held in the view's tag.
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
import com.solsano.own.bean.TopPageItemDto;

import java.util.List;

/**
 * 视频列表：每条 TopPageItemDto 显示图片和标题。
 */
public class VideoListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<BaseBean> list;

	public VideoListAdapter(LayoutInflater mInflater, Context context, List<BaseBean> list) {
		this.mInflater = mInflater;
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row view is inflated only when there is none to recycle; the holder on its tag spares
		// later findViewById calls.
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
		// The title and picture are set only for TopPageItemDto entries.
		if (item instanceof TopPageItemDto) {
			TopPageItemDto bean = (TopPageItemDto) item;
			holder.tv_title.setText(bean.getTITLE());
			loadPic(holder.iv_pic, bean.getPICLINKS());
		}
		// This sits outside the type check, so it applies to every row.
		holder.tv_sub.setText("");
		return convertView;
	}

	private void loadPic(ImageView iv, String url) {
		// Hides the image view for a null or empty link; otherwise shows it and loads the link
		// with Glide over the placeholder.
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
