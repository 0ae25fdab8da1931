/*
 * Shows rows of up to three video-class thumbnails, where each list element is a group bean
 * holding a sub-list of class beans. getView loads each thumbnail through the shared ImageLoader
 * with placeholder options, and a tap opens the video list for that class through JumpTools. The
 * second and third slots are hidden and their listeners cleared before the loop, so a recycled row
 * with fewer entries shows no stale thumbnail there.
 */
package com.ixberix.cnwest.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.NVideoclassBean;
import com.solsano.own.bean.NVideoclassListBean;
import com.solsano.own.common.JumpTools;

import java.util.List;

public class VideoClassAdapter extends BaseAdapter {

	private Activity mContext;
	private boolean isLocal;
	LayoutInflater mInflater;
	private List<BaseBean> list;
	/**
	 * One placeholder image is used for loading, empty URI and failure. Images are cached in
	 * memory and on disk and are decoded with RGB_565 (2 bytes per pixel) and integer downsampling
	 * to keep memory low.
	 */
	DisplayImageOptions options200x200;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public VideoClassAdapter(LayoutInflater mInflater, Activity context, List<BaseBean> list,boolean isLocal) {
		this.mContext = context;
		this.list = list;
		this.mInflater = mInflater;
		this.isLocal = isLocal;
	
		options200x200 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_tran_200x200)
				.showImageForEmptyUri(R.drawable.image_load_tran_200x200).showImageOnFail(R.drawable.image_load_tran_200x200).cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.frg_videoclass_item, null, false);
			holder.ivfirst = (ImageView) convertView.findViewById(R.id.iv_first);
			holder.ivsecond =(ImageView) convertView.findViewById(R.id.iv_second);
			holder.ivthird =(ImageView)convertView.findViewById(R.id.iv_third);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		if (list != null && list.size() > 0) {
			// Each element must be an NVideoclassListBean or this cast throws ClassCastException.
			NVideoclassListBean bean = (NVideoclassListBean) list.get(position);
			if (bean != null) {
				// Reset the optional slots first; the loop shows them again only for entries that
				// exist.
				holder.ivsecond.setVisibility(View.INVISIBLE);
				holder.ivsecond.setOnClickListener(null);
				holder.ivthird.setVisibility(View.INVISIBLE);
				holder.ivthird.setOnClickListener(null);
				// Only indexes 0 to 2 fill a slot and any further entries are skipped; for
				// example, a sub-list of two fills the first and second slots and leaves the third
				// hidden.
				for(int x=0;x<bean.getList().size();x++)
				{
					
					// Declared final so each click listener can capture the bean for its own slot.
					final NVideoclassBean classbean=(NVideoclassBean)bean.getList().get(x);
					
					if(x==0){
						imageLoader.displayImage(((NVideoclassBean)bean.getList().get(x)).getClasspicurl(), holder.ivfirst, options200x200);
						holder.ivfirst.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// The id is turned into a string before it is passed to JumpTools
								// along with the class name.
								JumpTools.JumpToShowListVideo(mContext, classbean.getId().toString(), classbean.getClassname());
							}
						});
						
					}
					if(x==1){
						holder.ivsecond.setVisibility(View.VISIBLE);
						imageLoader.displayImage(((NVideoclassBean)bean.getList().get(x)).getClasspicurl(), holder.ivsecond, options200x200);
						holder.ivsecond.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								JumpTools.JumpToShowListVideo(mContext, classbean.getId().toString(), classbean.getClassname());
							}
						});
					}
					if(x==2){
						holder.ivthird.setVisibility(View.VISIBLE);
						imageLoader.displayImage(((NVideoclassBean)bean.getList().get(x)).getClasspicurl(), holder.ivthird, options200x200);
						holder.ivthird.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								JumpTools.JumpToShowListVideo(mContext, classbean.getId().toString(), classbean.getClassname());
							}
						});
					}
				}
					
						
			}
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivfirst;
		private ImageView ivsecond;
		private ImageView ivthird;
	}
	
}
