/*
 * Shows a grid of shortcut buttons and, when one is tapped, builds the page class at the same
 * index in CommonStaticData and swaps it into the fourth-tab container. It also relabels the host
 * activity's fourth bottom tab and saves the chosen index in shared preferences. At startup a
 * saved index other than -1 skips the grid and opens that page directly. initData must fill the
 * list before the adapter is built, and the adapter's click handler calls back into the fragment
 * to update and save the tab.
 */
package com.ixberix.cnwest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.tools.UtilTools;

import java.util.ArrayList;
import java.util.List;

public class FragmentHelperMain extends BaseFragment {
	private GridView gvOthers;
	private List<BaseBean> list;
	private OthersAdapter othersAdapter;
	private RadioButton alterableTabView;//定制按钮
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_helpermain, null);
		gvOthers = (GridView) view.findViewById(R.id.gvDown);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list must exist before the adapter below takes a reference to it.
		initData();
		// The tab button belongs to the host activity's layout, not this fragment's view, so it is
		// looked up through getActivity().
		alterableTabView = (RadioButton) getActivity().findViewById(R.id.rbFour);
		/*替换定制按钮*/
		int activityId = UtilTools.getIntSharedPreferences(aContext, CommonData.SP_CUSTOMTAB, CommonData.KEY_CUSTOMTABNAME, -1);
		// This call also writes the index back, so the saved value is re-stored on every start.
		setAlterableTabView(activityId);//改变定制按钮图片和文字
		if(activityId != -1){//显示已定制的页面
			Fragment fragment = null;
			try {
				// Reflective creation needs a no-argument constructor; if it throws, the stack
				// trace is printed and fragment stays null.
				fragment = (Fragment) CommonStaticData.helpClasses[activityId].newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.Fragment4Container, fragment);
			if(fragment != null){
				transaction.hide(fragment);
			}
			transaction.show(fragment);
			transaction.commit();
			
		}else{//显示帮助页面
			// The grid is only filled when no saved page exists.
			othersAdapter =new OthersAdapter(aContext,list);
			gvOthers.setAdapter(othersAdapter);
		}
	}
	
	/**
	 * 替换底部导航栏第四个按钮的图文
	 */
	private void setAlterableTabView(int fragmentId){
		// For example, index 2 takes helpNames[2] as the text and helpImages[2] as the top
		// drawable, while -1 restores the default label and selector.
		if(fragmentId != -1){
			alterableTabView.setText(CommonStaticData.helpNames[fragmentId]);
			alterableTabView.setCompoundDrawablesWithIntrinsicBounds(0, CommonStaticData.helpImages[fragmentId], 0, 0);
		}else{
			alterableTabView.setText("定制");
			alterableTabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_fourth_btn_selector, 0, 0);
		}
		// Saving happens in both branches, so passing -1 stores the no-choice state.
		UtilTools.setIntSharedPreferences(aContext, CommonData.SP_CUSTOMTAB, CommonData.KEY_CUSTOMTABNAME, fragmentId);
	}

	@Override
	public void initData() {
		// List order matters because a tapped position is used as the index into helpClasses,
		// helpNames and helpImages.
		list = new ArrayList<BaseBean>();
		list.add(new ButtonBean("随手拍", R.drawable.custom_photo,R.drawable.bg_loop_blue));
		list.add(new ButtonBean("听新闻", R.drawable.custom_listennews,R.drawable.bg_loop_orange));
		list.add(new ButtonBean("追热点", R.drawable.custom_hot,R.drawable.bg_loop_red));
		list.add(new ButtonBean("泡论坛", R.drawable.custom_discuz,R.drawable.bg_loop_green));
	}
	
	/**
	 * A zero icon or background id means unset, and getView then skips that resource.
	 */
	class ButtonBean extends BaseBean{
		private String name;
		private int icon,bgcolor;
		
		
		/**
		 * This constructor leaves bgcolor at 0, so such an item gets no background and no click
		 * listener.
		 */
		public ButtonBean(String name, int icon) {
			super();
			this.name = name;
			this.icon = icon;
		}


		public ButtonBean(String name, int icon, int bgcolor) {
			super();
			this.name = name;
			this.icon = icon;
			this.bgcolor = bgcolor;
		}


		public String getName() {
			return name;
		}


		public int getIcon() {
			return icon;
		}
		
		public int getBgcolor() {
			return bgcolor;
		}

	}
	
	public  class OthersAdapter extends BaseAdapter{

		private  Context mContext;
		private   List<BaseBean> list;

		public OthersAdapter(Context context,List<BaseBean> list){
			this.mContext=context;
			this.list=list;
		}
		@Override
		public int getCount() {
			// A null list yields an empty grid instead of an exception.
			return list!=null?list.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int mPosition = position;
			ViewHolder holder;
			// Recycled rows reuse the holder stored in the tag, so findViewById runs only once per
			// inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_helpermain,null, false);
				holder.RlDownPart= (LinearLayout) convertView.findViewById(R.id.RlDownPart);
				holder.LlBackground=(LinearLayout) convertView.findViewById(R.id.LlBackground);
				holder.ivIcon=(ImageView) convertView.findViewById(R.id.ivIcon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (list != null && list.size() > 0) {
				// The cast assumes every entry is a ButtonBean.
				ButtonBean bean = (ButtonBean) list.get(position);
				if (bean != null) {
					if (bean.getIcon() != 0) {
						holder.ivIcon.setBackgroundResource(bean.getIcon());
					}
					if (bean.getBgcolor()!=0) {
						holder.LlBackground.setBackgroundResource(bean.getBgcolor());
						// The listener is set again on each bind, so a recycled row acts on its
						// current position.
						holder.LlBackground.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								Fragment fragment = null;
								try {
									fragment = (Fragment) CommonStaticData.helpClasses[mPosition].newInstance();
								} catch (Exception e) {
									e.printStackTrace();
								}
								FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
								transaction.replace(R.id.Fragment4Container, fragment);
								transaction.commit();
								// Saving the position means the next onActivityCreated opens this
								// page directly.
								setAlterableTabView(mPosition);//改变定制按钮图片及文字
							}
						});
					}
				}
			}
			return convertView;
		}

		private class ViewHolder {
			private LinearLayout RlDownPart,LlBackground;
			private ImageView ivIcon;

		}
	}
}
