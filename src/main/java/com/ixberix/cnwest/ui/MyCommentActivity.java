/*
 * Lists the comments the logged-in user has posted and opens the related article when one is
 * tapped. initData posts the user id through GetMyCommentList. Its callback replaces commentList
 * with the parsed list and binds a fresh ListAdapter to it. Each row shows the comment text and
 * article title from its bean, but the name and avatar come from the logged-in user, so every row
 * shows the same author.
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.goso.utility.StringTools;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.MyCommentBean;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetMyCommentService;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 作用描述：用户界面-评论列表
 */
public class MyCommentActivity extends BaseActivity {
	
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	
	private ListView lvMyComment = null;
	private ListAdapter commentListAdapter = null;
	/**
	 * Each response replaces this list rather than refilling it. The click listener reads this
	 * field, so it must be the same list the adapter was built with.
	 */
	private List<BaseBean> commentList = new ArrayList<BaseBean>(); 
	
	private ProgressDialog progressDialog;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_mycomment);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("我的评论");
		
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		
		lvMyComment = (ListView) findViewById(R.id.lvMyComment);
		// The position indexes commentList directly, and the whole bean is passed along with the
		// news id and title.
		lvMyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MyCommentBean bean = (MyCommentBean) commentList.get(position);
				JumpTools.JumpFromCommentToDetail(aContext, bean.getNewsid(), bean.getNewstitle(), 0, bean);
			}
		});
	}

	@Override
	protected void initData() {
		// The only request parameter is the logged-in user's id; a JSONException is just logged
		// and the request is still sent.
		JSONObject params = new JSONObject();
		try {
			params.put("userid", BaseApplication.getLoginUserBean().getUserid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetMyCommentList().execute(params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 
	 * <p>Title: ListAdapter</p>
	 * <p>Description: 评论列表</p>
	 */
	private class ListAdapter extends BaseAdapter {
		private List<BaseBean> list;
		private Context context;
		public ListAdapter(Context context,List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}
		
		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * setBackground needs API 16, which this NewApi suppression covers.
		 */
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null){
				convertView = mInflater.inflate(R.layout.item_mycomment, null, false);
				holder = new ViewHolder();
				holder.tvMyContent = (TextView) convertView.findViewById(R.id.tvMyContent);
				holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
				holder.tvNewTitle = (TextView) convertView.findViewById(R.id.tvNewTitle);
				holder.ivUserFac = (CircleImageView) convertView.findViewById(R.id.ivUserPic);
				holder.ivLine = (ImageView) convertView.findViewById(R.id.ivLine);
				holder.ivLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //关闭硬件加速
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			if (list != null && list.size() > 0) {
				MyCommentBean bean = (MyCommentBean) list.get(position);
				// The name shown is the nickname, or the username when the nickname is empty.
				if (StringTools.isEmpty(BaseApplication.getLoginUserBean().getNickname())) {
					holder.tvUserName.setText(BaseApplication.getLoginUserBean().getUsername());
				} else {
					holder.tvUserName.setText(BaseApplication.getLoginUserBean().getNickname());
				}
				
				// Without a face picture, the default avatar depends on sex: 1 gives the man
				// drawable and any other value gives the woman drawable.
				if (StringTools.isEmpty(BaseApplication.getLoginUserBean().getUserfacepic())) {
					if (BaseApplication.getLoginUserBean().getSex() == 1) { //男
						holder.ivUserFac.setBackground(aContext.getResources().getDrawable(R.drawable.man)); 
					} else {
						holder.ivUserFac.setBackground(aContext.getResources().getDrawable(R.drawable.woman));
					}
				} else {
					// When a face picture URL exists, it is loaded instead of the default avatar.
					imageLoader.displayImage(BaseApplication.getLoginUserBean().getUserfacepic(), holder.ivUserFac);
				}
					
				holder.tvMyContent.setText(bean.getContent());
				holder.tvNewTitle.setText("[原文]" + bean.getNewstitle());
			}
			return convertView;
			
		}
		private class ViewHolder{
			TextView tvMyContent = null;
			TextView tvUserName = null;
			TextView tvNewTitle = null;
			CircleImageView ivUserFac = null;
			ImageView ivLine = null;
		}
	}
	
	/**
	 * 
	 * <p>Title: GetMyCommentList</p>
	 * <p>Description: 获取评论列表</p>
	 */
	private class GetMyCommentList extends GetMyCommentService {
		public GetMyCommentList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					// Kept in the field so onRequestServerEnd can dismiss it.
					progressDialog = ViewTools.showLoading(aContext, "正在获取评论列表");
				}
				
				@Override
				public void onRequestServerEnd(Object result) {
					progressDialog.dismiss();
					JSONObject jsonObject = (JSONObject) result;
					// no response (e.g. network failure)
					if (jsonObject == null) {
						return;
					}
					
					// The old list is cleared before parsing. The response's list array then
					// replaces it and a new adapter is bound, and a JSONException is only logged.
					commentList.clear();
					try {
						commentList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new MyCommentBean(), MyCommentBean.class);
						commentListAdapter = new ListAdapter(aContext, commentList);
						lvMyComment.setAdapter(commentListAdapter);
						commentListAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

}
