/*
 * Shows the logged-in user's own uploaded posts in a list and lets them delete several at once.
 * onCreate calls onRefreshData, which posts the user id through GetMyBrokenList. Its callback
 * replaces the static brokenList, binds a new ListAdapter to it and resets deleteList to one false
 * per item. The right button moves between edit, cancel and delete modes held in rightButtonMode.
 * Both the item click listener and setDeleteCheckBox read that mode to decide whether a tap opens
 * a post and whether checkboxes show. Deletion goes through deleteItemNotice and RemoveMyUpload,
 * and the local list changes only after the server reports success.
 */
package com.ixberix.cnwest.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.MyBrokenBean;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetMyBrokenService;
import com.solsano.own.request.RemoveMyUploadService;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 作用描述：用户界面-我的爆料
 */
public class MyBrokenActivity extends BaseActivity {
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in initData and passed to every row image load, so the loading, empty-URI and failure
	 * cases all show the same placeholder drawable.
	 */
	DisplayImageOptions optionslist;
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	private Button btnRight;
	
	private RelativeLayout reLayoutReload; //重新加载
	private RelativeLayout reLayoutLoading; //loading加载
	
	private ListView lvMyBroken = null;
	private ListAdapter brokenListAdapter = null;
	/**
	 * These lists are static, so the loaded posts and selection flags are shared across instances
	 * of this activity. deleteList holds one flag for each brokenList entry at the same index, and
	 * the click listener, setDeleteCheckBox and the delete flow all depend on that alignment.
	 */
	private static List<BaseBean> brokenList = new ArrayList<BaseBean>(); 
	private static List<Boolean> deleteList = new ArrayList<Boolean>(); 
	
	/**
	 * Scratch lists filled when a delete is confirmed. The first holds the beans to remove, and
	 * the second gets a false for each bean that stays, in list order, so after a successful
	 * delete the flags line up with the shortened brokenList.
	 */
	private static List<BaseBean> tempDelNewsList = new ArrayList<BaseBean>();
	private static List<Boolean> tempDeleteList = new ArrayList<Boolean>();
	private ProgressDialog progressDialog;
	
	private static final int RIGHT_EDIT_MODE = 1; //编辑模式
	private static final int RIGHT_DELETE_MODE = 2; //删除模式
	private static final int RIGHT_CANCEL_MODE = 3; //取消模式
	/**
	 * Edit mode is normal browsing with checkboxes hidden. Cancel mode shows checkboxes with none
	 * ticked. Delete mode means at least one row is ticked and the button now deletes.
	 */
	private int rightButtonMode = RIGHT_EDIT_MODE; //默认编辑模式
	
	/**
	 * Re-read from NetTools on every refresh; when false, getView loads no row image at all.
	 */
	private boolean showPic = true;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_mybroken);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnRight = (Button) findViewById(R.id.btnRight);
		lvMyBroken = (ListView) findViewById(R.id.lvMyBroken);
		reLayoutReload = (RelativeLayout)findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout)findViewById(R.id.reLayoutLoading);
		
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("我的随手拍");
		
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText("编辑");
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks do nothing until the first successful load has created the adapter.
				if (brokenListAdapter != null) {
					switch (rightButtonMode) {
					case RIGHT_EDIT_MODE:
						rightButtonMode = RIGHT_CANCEL_MODE;
						btnRight.setText("取消");
						brokenListAdapter.notifyDataSetChanged(); //刷新加入了CheckBox
						break;
					// Delete mode is reached only while at least one row is ticked; the removal
					// itself waits for the confirmation dialog.
					case RIGHT_DELETE_MODE:
						deleteItemNotice();
						break;
					case RIGHT_CANCEL_MODE:
						rightButtonMode = RIGHT_EDIT_MODE;
						btnRight.setText("编辑");
						brokenListAdapter.notifyDataSetChanged(); //刷新不显示CheckBox
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		// RGB_565 uses two bytes per pixel instead of four for ARGB_8888, halving bitmap memory
		// for the thumbnails; images are cached both in memory and on disc.
		optionslist = new DisplayImageOptions.Builder()
		 	.showImageOnLoading(R.drawable.image_load_320x240)
			.showImageForEmptyUri(R.drawable.image_load_320x240)
			.showImageOnFail(R.drawable.image_load_320x240)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	/**
	 * 
	 * 作用描述：刷新页面数据
	 */
	public void onRefreshData() {
		// The image setting is read before the request, so rows drawn from the new data follow the
		// current setting.
		showPic = NetTools.checkOutShowPic(aContext);
		
		JSONObject params = new JSONObject();
		try {
			// The request is keyed only by the logged-in user's id; a JSONException is just logged
			// and the request is still sent.
			params.put("userid", BaseApplication.getLoginUserBean().getUserid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetMyBrokenList().execute(params);
	}
	
	/**
	 * 
	 * 作用描述：上拉刷新页面数据
	 */
	public void onLoadMore() {
		// Only re-reads the image setting; no further page is requested here.
		showPic = NetTools.checkOutShowPic(aContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onRefreshData();
		
		lvMyBroken.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Outside selection, a tap opens the post only when isShow is 1. Values 0 and 2
				// explain the review state, and any other value reports bad data.
				if (rightButtonMode == RIGHT_EDIT_MODE) {
					MyBrokenBean bean = (MyBrokenBean) brokenList.get(position);
					if (bean == null) {
						ViewTools.showShortToast(aContext, "bean is error!"); //bean null?
					} else {
						Integer isshow = bean.getIsShow();
						if (isshow == null) {
							ViewTools.showShortToast(aContext, "数据有误"); //isshow null?
						} else {
							switch (isshow) {
							case 0:
								ViewTools.showShortToast(aContext, "抱歉，您的稿件尚在审核中。");
								break;
							case 1:
								String title = "随手拍";
								if (bean != null && bean.getUploadtitle() != null && !bean.getUploadtitle().equals("")) {
									title = bean.getUploadtitle();
								}
								// newsId is unboxed with intValue, so an approved post must carry
								// one.
								JumpTools.JumpToShowView(aContext, bean.getNewsId().intValue(), title, 0);
								break;
							case 2:
								ViewTools.showShortToast(aContext, "抱歉，您的稿件未能通过审核。");
								break;
							default:
								ViewTools.showShortToast(aContext, "数据有误");
							}
						}
					}
				} else {
					// In selection mode a tap flips this row's flag and sets the tapped row's
					// checkbox directly, without redrawing the list.
					if (deleteList.get(position) == true) {
						deleteList.set(position, false);
						((CheckBox)view.findViewById(R.id.checkbDelete)).setChecked(false);
					} else {
						deleteList.set(position, true);
						((CheckBox)view.findViewById(R.id.checkbDelete)).setChecked(true);
					}
					// All flags are rescanned so the button matches whether any row is still
					// ticked. For example, ticking row 2 and then unticking it finds no ticked
					// row, so the mode returns to cancel.
					boolean hasDelete = false;
					for (int i = 0; i < deleteList.size(); i++) {
						if (deleteList.get(i) == true) {
							hasDelete = true;
							break;
						}
					}
					if (hasDelete) {
						btnRight.setText("删除");
						rightButtonMode = RIGHT_DELETE_MODE;
					} else {
						btnRight.setText("取消");
						rightButtonMode = RIGHT_CANCEL_MODE;
					}
				}
			}
		});
		
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the loading panel before retrying; GetMyBrokenList hides it again when the
				// response arrives.
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});
	}
	
	/**
	 * 
	 * <p>Title: ListAdapter</p>
	 * <p>Description: 爆料列表</p>
	 */
	private class ListAdapter extends BaseAdapter {
		private List<BaseBean> list;
		private Context context;
		public ListAdapter(Context context,List<BaseBean> list){
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list!=null?list.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean; the click listener reads brokenList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = mInflater.inflate(R.layout.item_mybroken, null, false);
				holder = new ViewHolder();
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				holder.newsPic = (ImageView)convertView.findViewById(R.id.newsPic);
				holder.checkbDelete = (CheckBox)convertView.findViewById(R.id.checkbDelete);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			if (list != null && list.size() > 0) {
				MyBrokenBean bean = (MyBrokenBean) list.get(position);
				if (bean != null && bean.getUploadtitle() != null && !bean.getUploadtitle().equals("")) {
					holder.tvTitle.setText(bean.getUploadtitle());
				} else {
					holder.tvTitle.setText("随手拍");
				}
				
				holder.tvContent.setText(bean.getUploadcontent());
				// The picture field may hold several URLs, and only the first becomes the
				// thumbnail. A null field is given an empty default before it is split.
				List<String> listpic = UtilTools.getListUrls(NStringTools.GetResultString(bean.getUploadpicurl(), ""));
				if (showPic) {
					if(listpic!=null&&listpic.size()>0){
						imageLoader.displayImage(listpic.get(0), holder.newsPic,optionslist);
					} else {
						// An empty URI makes the loader show the empty-URI placeholder, which also
						// replaces any image left on a recycled row.
						imageLoader.displayImage("", holder.newsPic,optionslist);
					}
				}
				
				// Called on every bind because rows are recycled, so the checkbox must follow the
				// current mode and this position's flag.
				setDeleteCheckBox(holder.checkbDelete, position);
			}
			return convertView;
		}
		private class ViewHolder{
			ImageView newsPic = null;
			TextView tvTitle = null;
			TextView tvContent = null;
			CheckBox checkbDelete = null;
		}
	}
	
	/**
	 * 
	 * 作用描述：是否显示复选CheckBox框
	 * 
	 * @param checkBox
	 */
	public void setDeleteCheckBox(CheckBox checkBox, int position) {
		// Any mode other than edit shows the box with the stored flag for this position, so
		// deleteList must have more than position entries.
		if (rightButtonMode != RIGHT_EDIT_MODE) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(deleteList.get(position));
		} else {
			checkBox.setVisibility(View.GONE);
		}
	}
	
	 /**
     * 
     * 作用描述：删除爆料消息提示弹窗
     */
    private void deleteItemNotice() {
    	// Only the positive button starts a delete; the negative one just closes the dialog.
    	ViewTools.showConfirm(aContext, "提示信息", "确定要删除吗？", "确定", "取消",
	    	 			  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				    dialog.dismiss();
				    
				    // Fresh scratch lists are made on each confirm, so an earlier failed attempt
				    // leaves no stale entries.
				    tempDelNewsList = new ArrayList<BaseBean>();
					tempDeleteList = new ArrayList<Boolean>();
				    String ids = "";
				    if(brokenList.size()>0){
						try {
							// Walks deleteList by index against brokenList. Ticked beans join the
							// ids string and tempDelNewsList, while unticked ones add a false to
							// tempDeleteList. For example, ticking beans with ids 12 and 15 gives
							// ids "12,15".
							for (int i = 0; i < deleteList.size(); i++) {
								MyBrokenBean bean = (MyBrokenBean)brokenList.get(i);
								if (deleteList.get(i) == true) {
									String idDel = bean.getId().toString();
									// A comma is added only after a bean has been collected, so
									// the ids string never starts with one.
									if (tempDelNewsList.size() > 0) {
										ids = ids + "," + idDel;
									} else {
										ids = idDel;
									}
									tempDelNewsList.add(bean);
								} else {
									tempDeleteList.add(false);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				    
					JSONObject params = new JSONObject();
					try {
						params.put("userid", BaseApplication.getLoginUserBean().getUserid());
						// All selected ids go in one comma-separated string in a single request.
						params.put("id", ids);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					new RemoveMyUpload().execute(params);
				}
			},		
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
    }
    
    /**
	 * 
	 * <p>Title: RemoveMyUpload</p>
	 * <p>Description: 删除我的爆料</p>
	 */
	private class RemoveMyUpload extends RemoveMyUploadService {
		public RemoveMyUpload() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					// The dialog is kept in the field so onRequestServerEnd can dismiss it.
					progressDialog = ViewTools.showLoading(aContext, null, "正在删除中...");
				}
				
				@Override
				public void onRequestServerEnd(Object result) {
					progressDialog.dismiss();
					
					JSONObject object = (JSONObject) result;
					boolean success = false;
					try {
						// Success needs a non-null response whose result field is the string 1.
						// Any exception while reading it counts as failure, and then nothing local
						// changes.
						success = object != null && UtilTools.getJSONString("result", object).equals("1");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!success) {
						ViewTools.showShortToast(aContext, "删除失败");
						return;
					}
					// Each deleted bean is removed from brokenList by matching id, stopping at the
					// first match so each selected bean removes one row.
					for (int i = 0; i < tempDelNewsList.size(); i++) {
						int delId = ((MyBrokenBean)tempDelNewsList.get(i)).getId();
						for (int j = 0; j < brokenList.size(); j++) {
							int id = ((MyBrokenBean)brokenList.get(j)).getId();
							if (id == delId) {
								brokenList.remove(j);
								break;
							}
						}
					}
					
					// Swaps in the flags built at confirmation time, which hold one false per
					// remaining row in order.
					deleteList = tempDeleteList;
					brokenListAdapter.notifyDataSetInvalidated();
					brokenListAdapter.notifyDataSetChanged();
					
					// Stays in selection mode with nothing ticked, so the checkboxes remain
					// visible.
					rightButtonMode = RIGHT_CANCEL_MODE;
					btnRight.setText("取消");
				}
			});
		}
	}
	
	/**
	 * 
	 * <p>Title: GetMyBrokenList</p>
	 * <p>Description: 获取爆料列表</p>
	 */
	private class GetMyBrokenList extends GetMyBrokenService {
		public GetMyBrokenList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					// Hides the retry panel at the start of each request.
					reLayoutReload.setVisibility(View.GONE);
				}
				
				@Override
				public void onRequestServerEnd(Object result) {
					// The loading panel is hidden whatever the outcome; a null result shows
					// nothing else.
					reLayoutLoading.setVisibility(View.GONE);
					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject).equals("1")) { //1成功返回
								brokenList.clear();
								
								// The parsed list replaces brokenList and a new adapter is bound
								// to that same object, so the adapter and the click listener read
								// the same data.
								brokenList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new MyBrokenBean(), MyBrokenBean.class);
								brokenListAdapter = new ListAdapter(aContext, brokenList);
								lvMyBroken.setAdapter(brokenListAdapter);
								brokenListAdapter.notifyDataSetChanged();
								
								// The flags are rebuilt to match the new list size, all unticked.
								deleteList.clear();
								for (int i = 0; i < brokenList.size(); i++) {
									deleteList.add(false);
								}
								
							} else if (UtilTools.getJSONString("result", jsonObject).equals("2")) { //2失败
								ViewTools.showLongToast(aContext, UtilTools.getJSONString("message", jsonObject));
							} 
							
							// This is checked separately from codes 1 and 2. Only code 3 gets the
							// fixed server error toast, and any other code shows nothing.
							if (UtilTools.getJSONString("result", jsonObject).equals("3")) { //3服务器异常
								ViewTools.showLongToast(aContext, "服务器错误");
							}
						} catch (Exception e) {
							// Any parse or cast failure offers the retry panel along with a toast.
							reLayoutReload.setVisibility(View.VISIBLE);
							ViewTools.showShortToast(aContext, "获取数据失败");
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

}
