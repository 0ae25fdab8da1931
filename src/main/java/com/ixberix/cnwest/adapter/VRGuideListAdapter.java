/*
 * ListView adapter that turns each string in the list into a row of the shared item_b_video_row
 * layout, titled with a route prefix plus that string and given a fixed subtitle. The picture is
 * always hidden, because loadPic is only ever called with null here. Row views are recycled
 * through a ViewHolder kept as the view's tag.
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

import java.util.List;

/**
 * VR 视频的播放线路列表：每个码率(rate)一行，点击由页面按该码率打开 VR 播放。
 */
public class VRGuideListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<String> list;

	public VRGuideListAdapter(LayoutInflater mInflater, Context context, List<String> list) {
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
		// For example, an entry "2" gives the prefix followed by "2".
		holder.tv_title.setText("线路" + list.get(position));
		holder.tv_sub.setText("点击进入全景播放");
		// Passing null makes loadPic hide the picture, so every row here is text-only.
		loadPic(holder.iv_pic, null);
		return convertView;
	}

	/**
	 * Hides the image view for a null or empty URL; otherwise shows it and loads the URL with
	 * Glide over the placeholder.
	 */
	private void loadPic(ImageView iv, String url) {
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
