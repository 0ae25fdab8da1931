/*
 * Shows a menu list in which each row takes its name and icon from an LvBean in the caller's list,
 * and tapping a row opens a screen chosen by its position. Position 0 opens the saved-items screen
 * only when saved ids exist in shared preferences, otherwise it shows a toast. Position 1 opens
 * the comments screen when logged in, otherwise the login screen, and positions 2 to 5 open their
 * screens directly. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.ixberix.cnwest.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.LoginActivity;
import com.ixberix.cnwest.ui.MyCommentActivity;
import com.ixberix.cnwest.ui.NewsCustomActivity;
import com.ixberix.cnwest.ui.SearchActivity;
import com.ixberix.cnwest.ui.SelectPublishActivity;
import com.ixberix.cnwest.ui.SettingsActivity;
import com.ixberix.cnwest.ui.UserStoreActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.LvBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

public class MyListViewAdapter extends BaseAdapter {
	private Activity mContext;
	LayoutInflater mInflater;
	/**
	 * The constructor replaces this empty list with the caller's list and keeps that reference, so
	 * later changes to it show up after notifyDataSetChanged.
	 */
	private List<BaseBean> mData = new ArrayList<BaseBean>();

	public MyListViewAdapter(LayoutInflater mInflater, Activity context, List<BaseBean> mData) {
		this.mContext = context;
		this.mInflater = mInflater;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_listview, null, false);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Each element must be an LvBean or this cast throws ClassCastException.
		holder.tvName.setText(((LvBean) mData.get(position)).getName());
		holder.ivIcon.setBackgroundResource(((LvBean) mData.get(position)).getIcon());

		// A new listener is set on every bind so a recycled row opens the screen for its current
		// position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				switch (position) {
				case 0:
					SharedPreferences sp=mContext.getSharedPreferences(CommonData.SPNEWSSTORE, Context.MODE_PRIVATE);
					// A missing key gives null, which is treated as nothing saved.
					String ids=sp.getString(CommonData.SP_IDS, null);
					if(ids!=null){
					intent = new Intent(mContext, UserStoreActivity.class);
					mContext.startActivity(intent);
					}else{
						ViewTools.showShortToast(mContext, "未收藏任何内容");	
					}
					break;
				case 1:
					if(UtilTools.isLogin()){
					intent = new Intent(mContext, MyCommentActivity.class);
					mContext.startActivity(intent);
					}else{
						 intent = new Intent(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					}
					break;
				case 2:
					 intent = new Intent(mContext, NewsCustomActivity.class);
					mContext.startActivity(intent);
					break;
				case 3:
					intent = new Intent(mContext, SearchActivity.class);
					mContext.startActivity(intent);
					break;
				case 4:
					intent = new Intent(mContext, SettingsActivity.class);
					mContext.startActivity(intent);
					break;
				case 5:
					intent = new Intent(mContext,SelectPublishActivity.class);
					mContext.startActivity(intent);
					break;
				// Positions above 5 do nothing when tapped.
				default:
					break;
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivIcon;
		private TextView tvName;
	}

}
