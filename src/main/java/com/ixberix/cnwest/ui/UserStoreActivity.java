/*
 * Shows the user's saved news items in a pull-to-refresh list, with paging and multi-select
 * deletion. The saved ids live in SharedPreferences as one comma-delimited string. Each refresh or
 * load-more strips its outer separators and sends the ids, a page index and a page size of 8
 * through GetStoredNewsList, whose end callback fills newsList and rebuilds deleteList.
 * StoredNewsAdapter draws each item with one of five row layouts picked from the item's list-type
 * string, and shows delete checkboxes whenever rightButtonMode is not edit mode. newsList and
 * deleteList stay index-aligned, and the title-bar button moves between edit, cancel and delete
 * modes that govern item clicks and checkboxes. onCreate dereferences the views and newsList as
 * soon as super.onCreate returns, so initView and initData must have run inside it.
 */
package com.ixberix.cnwest.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStoreActivity extends BaseActivity {
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	private Button btnRight;
	private RelativeLayout rlreload;
	private RelativeLayout rlloading;
	private RelativeLayout loadingFooter;
	/**
	 * Wrapper whose inner ListView, storedNewsList, holds the rows; the wrapper owns the pull
	 * gesture and its last-updated label.
	 */
	private PullToRefreshListView mPullRefreshListView;
	private ListView storedNewsList;
	/**
	 * Replaced by a new instance whenever a response arrives while newsList is empty, because an
	 * adapter keeps the list reference it was built with.
	 */
	private StoredNewsAdapter newsAdapter;
	/**
	 * Holds NNewsBean items despite the BaseBean type, and code across the activity casts each
	 * entry to NNewsBean. Reassigned to a fresh list when a first page arrives, so anything still
	 * holding the old reference goes stale.
	 */
	private List<BaseBean> newsList;// 新闻列表的model
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ProgressDialog progressDialog;
	/**
	 * 用于显示图片的DisplayImageOptions
	 */
	DisplayImageOptions options320x240;
	DisplayImageOptions options640x320;
	DisplayImageOptions options640x340;
	/**
	 * Title-button states: edit hides the checkboxes and lets a tap open the item; cancel shows
	 * the checkboxes; delete means at least one item is selected, and pressing the button then
	 * asks to delete.
	 */
	private final static int RIGHT_EDIT_MODE = 1;
	private final static int RIGHT_DELETE_MODE = 2;
	private final static int RIGHT_CANCEL_MODE = 3;
	/**
	 * Set by the item click handler when any entry of deleteList is true; a pull-to-refresh checks
	 * it to fall back to cancel mode.
	 */
	boolean hasDelete = false;
	private String store = "store";// 刷新时间存储键的后缀
	/**
	 * Page requested most recently, starting at 1. onLoadMore bumps it before sending, and a
	 * failed response rolls it back, never below 1.
	 */
	private int pageIndex = 1;
	/**
	 * True for a refresh, so the end callback empties newsList before adding the response; false
	 * for load-more, which appends.
	 */
	private boolean isClear = false;
	/**
	 * One selection flag per newsList entry at the same index. It is rebuilt as all false after
	 * every successful load and rebuilt again after a delete.
	 */
	private List<Boolean> deleteList = new ArrayList<Boolean>();
	/**
	 * Saved ids with the outer separators removed: a stored ",12,34," is held here as "12,34".
	 * Null when nothing is saved.
	 */
	private String storedNewsIds = null;
	/**
	 * Re-read from NetTools on each refresh and load-more; when false the adapter makes no image
	 * calls at all.
	 */
	private boolean showPic = true;// 是否显示图片
	private int rightButtonMode = RIGHT_EDIT_MODE;

	/**
	 * Wires the title bar, list listeners and pull-to-refresh callbacks, then starts the first
	 * page request. The adapter built here wraps the still-empty newsList until the first response
	 * replaces both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.tvCenterTitle.setVisibility(View.VISIBLE);
		this.tvCenterTitle.setText("我的收藏");
		this.btnLeft.setVisibility(View.VISIBLE);
		this.btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		this.btnRight.setVisibility(View.VISIBLE);
		this.btnRight.setText("编辑");
		this.btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each mode switch calls notifyDataSetChanged because setDeleteCheckBox reads
				// rightButtonMode while binding rows, so the checkboxes only appear or vanish
				// after a redraw.
				if (newsAdapter != null) {
					switch (rightButtonMode) {
					case RIGHT_EDIT_MODE:
						rightButtonMode = RIGHT_CANCEL_MODE;
						btnRight.setText("取消");
						newsAdapter.notifyDataSetChanged();
						break;
					case RIGHT_DELETE_MODE:
						deleteItemNotice();
						break;
					case RIGHT_CANCEL_MODE:
						// Leaving selection hides the checkboxes again; the flags in deleteList
						// are not reset here.
						rightButtonMode = RIGHT_EDIT_MODE;
						btnRight.setText("编辑");
						newsAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		});

		// 中部主listview
		newsAdapter = new StoredNewsAdapter(aContext, newsList);
		this.storedNewsList.setAdapter(newsAdapter);
		// footview
		this.storedNewsList.addFooterView(this.loadingFooter);
		// 条目监听
		this.storedNewsList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// List positions run one ahead of newsList indexes, so position 0 is
						// ignored and position p maps to index p - 1. Tapping position 3, for
						// example, acts on newsList.get(2).
						if (arg2 != 0) {
							if (rightButtonMode == RIGHT_EDIT_MODE) {
								JumpTools.JumpToShowView(aContext, false, (NNewsBean) newsList.get(arg2 - 1), null,
										null,null);
							} else {
								// In the selection modes a tap flips the flag and ticks the
								// checkbox on the tapped row view directly, without a full redraw.
								if (deleteList.get(arg2 - 1)) {
									deleteList.set(arg2 - 1, false);
									((CheckBox) arg1
											.findViewById(R.id.checkbDelete))
											.setChecked(false);
								} else {
									deleteList.set(arg2 - 1, true);
									((CheckBox) arg1
											.findViewById(R.id.checkbDelete))
											.setChecked(true);
								}

								// The flag is recomputed by scanning deleteList and stopping at
								// the first true entry. The button turns to delete while any item
								// is selected and falls back to cancel once the last one is
								// cleared.
								hasDelete = false;
								for (int i = 0; i < deleteList.size(); i++) {
									if (deleteList.get(i)) {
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
					}
				});
		// loadingFooter
		this.loadingFooter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});
		// rlload
		this.rlreload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The loading overlay is shown before the retry; the request's end callback hides
				// it again.
				rlloading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});

		// 刷新listview的事件
		this.mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The last refresh time is kept under SPREFRESHTIME + store, used as both
				// preference file and key, with a fixed label as the default when none was saved.
				// The header label is updated on every touch so it is current when the header
				// appears. Returning false leaves the touch to the list.
				String oldRefreshTime = UtilTools
						.getStringSharedPreferences(
								aContext,
								CommonData.SPREFRESHTIME + store,
								CommonData.SPREFRESHTIME + store,
								"从未刷新");
				mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
				return false;
			}
		});
		this.mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A refresh rebuilds deleteList with every flag false, so any pending
						// selection is lost. The button drops to cancel mode first so it does not
						// stay on delete with nothing selected.
						if (hasDelete) {
							btnRight.setText("取消");
							rightButtonMode = RIGHT_CANCEL_MODE;
							hasDelete = false;
						}
						onRefreshData();
					}
				});
		// Reaching the end of the list requests the next page, as does tapping the footer.
		this.mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						onLoadMore();
					}
				});

		onRefreshData();
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		// Reads the saved ids once up front, which shows the empty toast if there are none. It
		// also creates the empty list that the adapter built in onCreate will wrap.
		this.storedNewsIds = this.getSendedIdsFromSP();
		this.newsList = new ArrayList<BaseBean>();
		// The three option sets differ only in their placeholder drawable. Each caches in memory
		// and on disk, respects EXIF orientation and decodes to RGB_565, which takes two bytes per
		// pixel instead of four. options320x240 serves small and triple-picture rows,
		// options640x340 single-picture rows and options640x320 big-picture rows.
		this.options320x240 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_320x240)
				.showImageForEmptyUri(R.drawable.image_load_320x240)
				.showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		this.options640x320 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_640x320)
				.showImageForEmptyUri(R.drawable.image_load_640x320)
				.showImageOnFail(R.drawable.image_load_640x320)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		this.options640x340 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_640x360)
				.showImageForEmptyUri(R.drawable.image_load_640x360)
				.showImageOnFail(R.drawable.image_load_640x360)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		// Every field set here is used right away in onCreate's body, so this must run first.
		this.setContentView(R.layout.activity_userstore);
		this.tvCenterTitle = (TextView) this.findViewById(R.id.tvCenterTitle);
		this.btnLeft = (ImageView) this.findViewById(R.id.btnLeft);
		this.btnRight = (Button) this.findViewById(R.id.btnRightText);
		this.rlreload = (RelativeLayout) this
				.findViewById(R.id.reLayoutReload);
		this.rlloading = (RelativeLayout) this
				.findViewById(R.id.reLayoutLoading);
		// The field's current value is passed in and the returned footer is kept. Later calls pass
		// the same view with a state code: 1 at request start, 2 after a response, and 4 once
		// allcount is reached or the result is "2".
		this.loadingFooter = ViewTools.getMoreFooterView(
				this.aContext, 2, this.loadingFooter);
		this.mPullRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.pull_refresh_list);
		this.mPullRefreshListView.setShowIndicator(false);
		// Rows, the footer and the item listener all attach to this inner list, not to the
		// wrapper.
		this.storedNewsList = mPullRefreshListView.getRefreshableView();
	}

	/**
	 * 获取sharedpreferences中保存的已收藏消息的ids（去掉首尾的分隔符）
	 * */
	public String getSendedIdsFromSP() {
		// The stored value is expected to be wrapped in commas. Dropping the first and last
		// characters turns ",12,34," into "12,34" for the request. The value needs at least two
		// characters, since substring(1, length - 1) throws on anything shorter. A missing value
		// returns null after a toast, and because this runs on each refresh and load-more, the
		// toast repeats.
		String storedIds = null;
		SharedPreferences sp = aContext.getSharedPreferences(
				CommonData.SPNEWSSTORE, Context.MODE_PRIVATE);
		storedIds = sp.getString(CommonData.SP_IDS, null);
		if (storedIds != null) {
			storedIds = storedIds.substring(1, storedIds.length() - 1);
		} else {
			ViewTools.showShortToast(aContext, "没有任何收藏信息！");
		}
		return storedIds;
	}

	/**
	 * 刷新数据
	 */
	public void onRefreshData() {
		// Always restarts from page 1 with isClear set, so the response replaces the list. Ids are
		// re-read each time so deletions made since the last request count. With none saved, no
		// request is sent and the current rows stay on screen.
		this.showPic = NetTools.checkOutShowPic(aContext);
		this.isClear = true;
		this.pageIndex = 1;
		this.storedNewsIds = this.getSendedIdsFromSP();
		if (this.storedNewsIds != null) {
			JSONObject params = new JSONObject();
			try {
				params.put("ids",
						this.storedNewsIds);
				params.put("pageindex", pageIndex);
				// Page size 8 is the same as in onLoadMore, so refresh and load-more ask for pages
				// of equal length.
				params.put("pagesize",
						8);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetStoredNewsList().execute(params);
		}
	}

	/**
	 * 加载更多数据
	 */
	public void onLoadMore() {
		// Fetches the next page; with isClear false, the response is added after the current
		// items.
		this.showPic = NetTools.checkOutShowPic(aContext);
		this.isClear = false;
		this.storedNewsIds = this.getSendedIdsFromSP();
		if (this.storedNewsIds != null) {
			JSONObject params = new JSONObject();
			try {
				// Incremented before sending; the end callback decrements it on a null result or
				// an exception. A failed page 3, for example, leaves pageIndex at 2, so the next
				// attempt asks for 3 again.
				pageIndex++;
				params.put("ids",
						this.storedNewsIds);
				params.put("pageindex", pageIndex);
				params.put("pagesize",
						8);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetStoredNewsList().execute(params);
		}
	}

	/**
	 * 设置删除编辑按钮
	 */
	public void setDeleteCheckBox(CheckBox checkBox, int position) {
		// Called from every row bind. It relies on deleteList having an entry for the position,
		// and deleteList is rebuilt to newsList's size after each load and each delete.
		if (rightButtonMode == RIGHT_EDIT_MODE) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(deleteList.get(position));
		}
	}

	/**
	 * 提示是否要删除
	 */
	private void deleteItemNotice() {
		// The positive button removes the selected items locally and then reloads; the negative
		// one only closes the dialog.
		ViewTools.showConfirm(aContext, "提示信息", "确定要删除所选收藏吗？", "确定", "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						progressDialog = ViewTools.showLoading(aContext, null,
								"正在删除中...");
						// tempDeleteList gets one false flag per kept item so the new flag list
						// lines up with the shortened newsList. tempDelNewsList collects the beans
						// to remove.
						List<Boolean> tempDeleteList = new ArrayList<Boolean>();
						List<BaseBean> tempDelNewsList = new ArrayList<BaseBean>();
						if (newsList.size() > 0) {
							try {
								// Walks deleteList by index. For each selected item the saved id
								// string is read fresh and written back, so several removals build
								// on one another. Stored ",12,34,56," with items 12 and 56
								// selected becomes ",34,56," and then ",34,".
								for (int i = 0; i < deleteList.size(); i++) {
									NNewsBean bean = (NNewsBean) newsList
											.get(i);
									if (deleteList.get(i)) {
										String ids = UtilTools
												.getStringSharedPreferences(
														aContext,
														CommonData.SPNEWSSTORE,
														CommonData.SP_IDS, null);
										String idDel = bean.getId().toString();
										if (ids != null)
											ids = ids.replace("," + idDel + ",",
													",");
										// Removing the last id leaves a lone comma, which is
										// stored as null so getSendedIdsFromSP reports no saved
										// items. For example, ",34," minus 34 gives ",".
										if (",".equals(ids))
											ids = null;
										UtilTools.setStringSharedPreferences(
												aContext,
												CommonData.SPNEWSSTORE,
												CommonData.SP_IDS, ids);
										tempDelNewsList.add(bean);
									} else {
										tempDeleteList.add(false);
									}
								}
							} catch (Exception e) {
								// Any exception, such as deleteList being longer than newsList,
								// ends the loop. Ids already removed from preferences stay
								// removed, and the beans collected so far are still taken out
								// below.
								e.printStackTrace();
							}
						}

						// Beans are matched by id rather than by index, because each removal
						// shifts later indexes. For each deleted bean, only the first item with
						// that id is removed.
						for (int i = 0; i < tempDelNewsList.size(); i++) {
							int delId = ((NNewsBean) tempDelNewsList.get(i))
									.getId();
							for (int j = 0; j < newsList.size(); j++) {
								int id = ((NNewsBean) newsList.get(j)).getId();
								if (id == delId) {
									newsList.remove(j);
									break;
								}
							}
						}

						// Pads with false so every remaining item has a flag, even if the loop
						// above stopped early.
						while (tempDeleteList.size() < newsList.size()) {
							tempDeleteList.add(false);
						}
						deleteList = tempDeleteList;
						progressDialog.dismiss();
						newsAdapter.notifyDataSetInvalidated();
						newsAdapter.notifyDataSetChanged();
						// After a delete, editing stays open in cancel mode with nothing selected,
						// so the checkboxes remain visible. The list is then reloaded from page 1,
						// because the server pages over the ids that are left, and the pages
						// already loaded no longer line up with them.
						rightButtonMode = RIGHT_CANCEL_MODE;
						btnRight.setText("取消");
						onRefreshData();
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * 获取收藏的新闻列表
	 *
	 */
	private class GetStoredNewsList extends GetNewsListService {
		/**
		 * A new instance is built for each execute call from onRefreshData or onLoadMore. The
		 * listener below reads and updates the shared fields pageIndex, isClear, newsList and
		 * deleteList.
		 */
		public GetStoredNewsList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					// Hides the reload prompt and puts the footer into state 1 while the request
					// runs.
					rlreload.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 1, loadingFooter);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// Completes the pull gesture and hides the loading overlay on every outcome,
					// before any early return.
					mPullRefreshListView.onRefreshComplete();
					rlloading.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
					try {
						if (result == null) {
							// A null result counts as a failure: the page bump from onLoadMore is
							// undone, never below 1, and the list is left untouched.
							if (pageIndex > 1) {
								pageIndex--;
							}
							return;
						}
						JSONObject jsonObject = (JSONObject) result;
						// A result of "1" carries items, and "2" only switches the footer to state
						// 4. Any other value leaves the footer in state 2 and the list unchanged.
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("1")) {
							// For a refresh the list is emptied first, so it then takes the
							// first-load branch below.
							if (isClear)
								newsList.clear();
							// 如果第一次加载listview
							if (newsList == null || newsList.size() == 0) {
								// newsList is replaced by the parsed list, so a new adapter is
								// made and set, because the old one still points at the previous
								// list object. Only this branch saves the refresh time shown in
								// the pull header.
								newsList = UtilTools.getListFromJSONArray(
										jsonObject.getJSONArray("list"),
										new NNewsBean(),
										NNewsBean.class);
								newsAdapter = new StoredNewsAdapter(aContext,
										newsList);
								storedNewsList.setAdapter(newsAdapter);
								// 保存最新刷新时间
								UtilTools.setStringSharedPreferences(
										aContext,
										CommonData.SPREFRESHTIME + store,
										CommonData.SPREFRESHTIME + store,
										DateHelper.getNow());
							} else {
								// For load-more, the parsed page is appended to the list the
								// adapter already holds.
								newsList.addAll(UtilTools
										.getListFromJSONArray(
												jsonObject.getJSONArray("list"),
												new NNewsBean(),
												NNewsBean.class));
							}
							newsAdapter.notifyDataSetChanged();
							// Every successful load resets all selection flags, sized to the new
							// list length.
							deleteList.clear();
							for (int i = 0; i < newsList.size(); i++) {
								deleteList.add(false);
							}

							// allcount is compared with the number of loaded items, and state 2 is
							// kept while it is larger. With allcount 20 and 16 loaded the footer
							// stays in state 2. After the next page brings 4 more, 20 is not
							// greater than 20, so the footer goes to state 4.
							if (jsonObject.getInt("allcount") > newsList
									.size()) {
								ViewTools.getMoreFooterView(aContext, 2,
										loadingFooter);
							} else {
								ViewTools.getMoreFooterView(aContext, 4,
										loadingFooter);
							}
						} else if (UtilTools
								.getJSONString("result", jsonObject).equals(
										"2")) {
							ViewTools.getMoreFooterView(aContext, 4,
									loadingFooter);
						}
					} catch (Exception e) {
						// A parse or cast failure also undoes the page bump; the list keeps
						// whatever was already added to it.
						if (pageIndex > 1) {
							pageIndex--;
						}
						newsAdapter.notifyDataSetChanged();
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 收藏页面列表的适配器
	 */
	public class StoredNewsAdapter extends BaseAdapter {
		/**
		 * Type ids must stay within 0 to getViewTypeCount() - 1, because ListView recycles row
		 * views per type and only hands getView a view of the same type.
		 */
		final int TYPE_NEWS = 0;
		final int TYPE_SMALLPIC = 1;
		final int TYPE_PICS = 2;
		final int TYPE_SINGLEPIC = 3;
		final int TYPE_BIGPIC = 4;
		private List<BaseBean> list;
		/**
		 * One listener shared by every displayImage call in this adapter.
		 */
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		private Context context;

		/**
		 * Keeps the list reference it is given. Changes to that same list show after
		 * notifyDataSetChanged, but a reassigned newsList needs a new adapter.
		 */
		public StoredNewsAdapter(Context context, List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getViewTypeCount() {
			// Matches the five TYPE_ constants below.
			return 5;
		}

		@Override
		public int getItemViewType(int position) {
			// Picks the layout from the string form of the item's list-type value. Null, or any
			// value containing "1", gives the text-only row. Otherwise the first digit found in
			// the order 4, 3, 5, 2 decides, and none of them also means text-only. For example,
			// "2,4" gives TYPE_SINGLEPIC and "1,5" gives TYPE_NEWS.
			int type = 0;
			NNewsBean bean = (NNewsBean) list.get(position);
			if (bean.getNewslisttype() != null
					&& !bean.getNewslisttype().toString().contains("1")) {
				if (bean.getNewslisttype().toString().contains("4")) {
					type = TYPE_SINGLEPIC;
				} else if (bean.getNewslisttype().toString().contains("3")) {
					type = TYPE_PICS;
				} else if (bean.getNewslisttype().toString().contains("5")) {
					type = TYPE_BIGPIC;
				} else if (bean.getNewslisttype().toString().contains("2")) {
					type = TYPE_SMALLPIC;
				}
			}
			return type;
		}

		@Override
		public int getCount() {
			// Returns 0 for a null or empty list.
			int count = 0;
			if (list != null && list.size() > 0) {
				count = list.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids shift when items are deleted.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// For a new row it inflates the layout and caches a holder in the tag; a recycled
			// row's holder comes back from the tag. The tag cast matches because recycled views
			// always share the current type. Only the holder for the current type is non-null.
			// Rows are then filled from the bean, and the delete checkbox is set for the current
			// mode.
			ViewHolderNews viewNews = null;
			ViewHolderSmallPic viewSmallPic = null;
			ViewHolderPics viewPics = null;
			ViewHolderSinglePic viewSinglePic = null;
			ViewHolderBigPic viewBigPic = null;
			int type = getItemViewType(position);
			if (convertView == null) {
				switch (type) {
				case TYPE_NEWS:
					viewNews = new ViewHolderNews();
					convertView = mInflater.inflate(
							R.layout.item_newsstore_nopic, null, false);
					viewNews.tvTitle = (TextView) convertView
							.findViewById(R.id.tvTitle);
					viewNews.tvFrom = (TextView) convertView
							.findViewById(R.id.tvFrom);
					viewNews.tvCommentNum = (TextView) convertView
							.findViewById(R.id.tvCommentNum);
					viewNews.ivMarkAudio = (ImageView) convertView
							.findViewById(R.id.ivMarkAudio);
					viewNews.ivMarkVideo = (ImageView) convertView
							.findViewById(R.id.ivMarkVideo);
					viewNews.ivMarkPics = (ImageView) convertView
							.findViewById(R.id.ivMarkPics);
					viewNews.tvMarkCustom = (TextView) convertView
							.findViewById(R.id.tvMarkCustom);
					viewNews.ivMarkComment = (ImageView) convertView
							.findViewById(R.id.ivMarkComment);
					viewNews.checkbDelete = (CheckBox) convertView
							.findViewById(R.id.checkbDelete);
					convertView.setTag(viewNews);
					break;
				case TYPE_SMALLPIC:
					viewSmallPic = new ViewHolderSmallPic();
					convertView = mInflater.inflate(
							R.layout.item_newsstore_smallpic, null, false);
					viewSmallPic.tvTitle = (TextView) convertView
							.findViewById(R.id.tvTitle);
					viewSmallPic.tvFrom = (TextView) convertView
							.findViewById(R.id.tvFrom);
					viewSmallPic.tvCommentNum = (TextView) convertView
							.findViewById(R.id.tvCommentNum);
					viewSmallPic.tvMarkCustom = (TextView) convertView
							.findViewById(R.id.tvMarkCustom);
					viewSmallPic.ivMarkAudio = (ImageView) convertView
							.findViewById(R.id.ivMarkAudio);
					viewSmallPic.ivMarkVideo = (ImageView) convertView
							.findViewById(R.id.ivMarkVideo);
					viewSmallPic.ivMarkPics = (ImageView) convertView
							.findViewById(R.id.ivMarkPics);
					viewSmallPic.ivMarkComment = (ImageView) convertView
							.findViewById(R.id.ivMarkComment);
					viewSmallPic.ivPic = (ImageView) convertView
							.findViewById(R.id.ivPic);
					viewSmallPic.checkbDelete = (CheckBox) convertView
							.findViewById(R.id.checkbDelete);
					convertView.setTag(viewSmallPic);
					break;
				case TYPE_PICS:
					viewPics = new ViewHolderPics();
					convertView = mInflater.inflate(
							R.layout.item_newsstore_pics, null, false);
					viewPics.tvTitle = (TextView) convertView
							.findViewById(R.id.tvTitle);
					viewPics.tvFrom = (TextView) convertView
							.findViewById(R.id.tvFrom);
					viewPics.tvCommentNum = (TextView) convertView
							.findViewById(R.id.tvCommentNum);
					viewPics.ivMarkAudio = (ImageView) convertView
							.findViewById(R.id.ivMarkAudio);
					viewPics.ivMarkVideo = (ImageView) convertView
							.findViewById(R.id.ivMarkVideo);
					viewPics.ivMarkPics = (ImageView) convertView
							.findViewById(R.id.ivMarkPics);
					viewPics.ivMarkComment = (ImageView) convertView
							.findViewById(R.id.ivMarkComment);
					viewPics.tvMarkCustom = (TextView) convertView
							.findViewById(R.id.tvMarkCustom);
					viewPics.ivPic1 = (ImageView) convertView
							.findViewById(R.id.ivPic1);
					viewPics.ivPic2 = (ImageView) convertView
							.findViewById(R.id.ivPic2);
					viewPics.ivPic3 = (ImageView) convertView
							.findViewById(R.id.ivPic3);
					viewPics.checkbDelete = (CheckBox) convertView
							.findViewById(R.id.checkbDelete);
					// The three thumbnails share one size: width is screen width / 3.5 and height
					// is width * 3 / 14, a 4:3 box. A 1080-pixel screen gives 308 by 231 after
					// truncation, plus 5-pixel margins on each side.
					RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
							(int) (aContext.getWindowManager()
									.getDefaultDisplay().getWidth() / 3.5),
							(int) (aContext.getWindowManager()
									.getDefaultDisplay().getWidth() * 3 / 14.0));
					ll.setMargins(5, 5, 5, 5);
					ll.addRule(RelativeLayout.CENTER_IN_PARENT);
					viewPics.ivPic1.setLayoutParams(ll);
					viewPics.ivPic2.setLayoutParams(ll);
					viewPics.ivPic3.setLayoutParams(ll);
					convertView.setTag(viewPics);
					break;
				case TYPE_SINGLEPIC:
					viewSinglePic = new ViewHolderSinglePic();
					convertView = mInflater.inflate(
							R.layout.item_newsstore_singlepic, null, false);
					viewSinglePic.tvTitle = (TextView) convertView
							.findViewById(R.id.tvTitle);
					viewSinglePic.tvFrom = (TextView) convertView
							.findViewById(R.id.tvFrom);
					viewSinglePic.tvCommentNum = (TextView) convertView
							.findViewById(R.id.tvCommentNum);
					viewSinglePic.tvMarkCustom = (TextView) convertView
							.findViewById(R.id.tvMarkCustom);
					viewSinglePic.ivMarkAudio = (ImageView) convertView
							.findViewById(R.id.ivMarkAudio);
					viewSinglePic.ivMarkVideo = (ImageView) convertView
							.findViewById(R.id.ivMarkVideo);
					viewSinglePic.ivMarkPics = (ImageView) convertView
							.findViewById(R.id.ivMarkPics);
					viewSinglePic.ivMarkComment = (ImageView) convertView
							.findViewById(R.id.ivMarkComment);
					viewSinglePic.ivPic = (ImageView) convertView
							.findViewById(R.id.ivPic);
					viewSinglePic.checkbDelete = (CheckBox) convertView
							.findViewById(R.id.checkbDelete);
					// Full screen width with a 16:9 height in integer math: 1080 wide gives 1080 *
					// 9 / 16 = 607.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							aContext.getWindowManager().getDefaultDisplay()
									.getWidth(),
							aContext.getWindowManager().getDefaultDisplay()
									.getWidth() * 9 / 16);
					viewSinglePic.ivPic.setLayoutParams(lp);
					convertView.setTag(viewSinglePic);
					break;
				case TYPE_BIGPIC: {
					viewBigPic = new ViewHolderBigPic();
					convertView = mInflater.inflate(
							R.layout.item_newsstore_bigpic, null, false);
					viewBigPic.tvTitle = (TextView) convertView
							.findViewById(R.id.tvTitle);
					viewBigPic.tvFrom = (TextView) convertView
							.findViewById(R.id.tvFrom);
					viewBigPic.tvCommentNum = (TextView) convertView
							.findViewById(R.id.tvCommentNum);
					viewBigPic.tvMarkCustom = (TextView) convertView
							.findViewById(R.id.tvMarkCustom);
					viewBigPic.ivMarkAudio = (ImageView) convertView
							.findViewById(R.id.ivMarkAudio);
					viewBigPic.ivMarkVideo = (ImageView) convertView
							.findViewById(R.id.ivMarkVideo);
					viewBigPic.ivMarkPics = (ImageView) convertView
							.findViewById(R.id.ivMarkPics);
					viewBigPic.ivMarkComment = (ImageView) convertView
							.findViewById(R.id.ivMarkComment);
					viewBigPic.ivPic = (ImageView) convertView
							.findViewById(R.id.ivPic);
					viewBigPic.tvSummary = (TextView) convertView
							.findViewById(R.id.tvSummary);
					viewBigPic.checkbDelete = (CheckBox) convertView
							.findViewById(R.id.checkbDelete);
					// Same full-width 16:9 box as the single-picture row.
					RelativeLayout.LayoutParams lpbig = new RelativeLayout.LayoutParams(
							aContext.getWindowManager().getDefaultDisplay()
									.getWidth(),
							aContext.getWindowManager().getDefaultDisplay()
									.getWidth() * 9 / 16);
					viewBigPic.ivPic.setLayoutParams(lpbig);
					convertView.setTag(viewBigPic);
					break;
				}
				}
			} else {
				switch (type) {
				case TYPE_NEWS:
					viewNews = (ViewHolderNews) convertView.getTag();
					break;
				case TYPE_SMALLPIC:
					viewSmallPic = (ViewHolderSmallPic) convertView.getTag();
					break;
				case TYPE_PICS:
					viewPics = (ViewHolderPics) convertView.getTag();
					break;
				case TYPE_SINGLEPIC:
					viewSinglePic = (ViewHolderSinglePic) convertView.getTag();
					break;
				case TYPE_BIGPIC:
					viewBigPic = (ViewHolderBigPic) convertView.getTag();
					break;
				}
			}

			// Every type binds the title and source, then the mark icons and comment count the
			// same way. Only the picture handling and the big row's summary differ.
			if (list != null && list.size() > 0) {
				switch (type) {
				case TYPE_NEWS:
					NNewsBean beannopic = (NNewsBean) list.get(position);
					viewNews.tvTitle.setText(NStringTools.GetResultString(
							beannopic.getNewstitle(), ""));
					viewNews.tvFrom.setText(NStringTools.GetResultString(
							beannopic.getNewsfrom(), ""));
					// The mark string is tested by substring: "3" shows the audio icon and "2" the
					// video icon, while the picture-set icon is hidden in both branches.
					// Visibility is set explicitly either way because the row may be recycled from
					// another item. The custom label is cleared when getOtherString returns null.
					if (beannopic.getNewslistmark() != null) {
						if (beannopic.getNewslistmark().toString()
								.contains("3")) {
							viewNews.ivMarkAudio.setVisibility(View.VISIBLE);
						} else {
							viewNews.ivMarkAudio.setVisibility(View.GONE);
						}
						if (beannopic.getNewslistmark().toString()
								.contains("2")) {
							viewNews.ivMarkVideo.setVisibility(View.VISIBLE);
						} else {
							viewNews.ivMarkVideo.setVisibility(View.GONE);
						}
						viewNews.ivMarkPics.setVisibility(View.GONE);// 不要显示
						// 图标mark
						if (NStringTools.getOtherString(beannopic
								.getNewslistmark()) != null) {
							viewNews.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beannopic
													.getNewslistmark()));
						} else {
							viewNews.tvMarkCustom.setText("");
						}
					} else {
						viewNews.ivMarkAudio.setVisibility(View.GONE);
						viewNews.ivMarkVideo.setVisibility(View.GONE);
						viewNews.ivMarkPics.setVisibility(View.GONE);
						viewNews.tvMarkCustom.setVisibility(View.GONE);
					}
					// Without a comment count, both the number and its icon are hidden.
					if (beannopic.getCommentnum() != null) {
						viewNews.tvCommentNum.setText(NStringTools
								.GetResultString(beannopic.getCommentnum()
										.toString(), ""));
						viewNews.tvCommentNum.setVisibility(View.VISIBLE);
						viewNews.ivMarkComment.setVisibility(View.VISIBLE);
					} else {
						viewNews.tvCommentNum.setVisibility(View.GONE);
						viewNews.ivMarkComment.setVisibility(View.GONE);
					}
					// 设置删除和编辑checkbox
					setDeleteCheckBox(viewNews.checkbDelete, position);
					break;
				case TYPE_SMALLPIC:
					NNewsBean beansmallpic = (NNewsBean) list.get(position);
					viewSmallPic.tvTitle.setText(NStringTools.GetResultString(
							beansmallpic.getNewstitle(), ""));
					viewSmallPic.tvFrom.setText(NStringTools.GetResultString(
							beansmallpic.getNewsfrom(), ""));
					if (beansmallpic.getNewslistmark() != null) {
						if (beansmallpic.getNewslistmark().toString()
								.contains("3")) {
							viewSmallPic.ivMarkAudio
									.setVisibility(View.VISIBLE);
						} else {
							viewSmallPic.ivMarkAudio.setVisibility(View.GONE);
						}
						if (beansmallpic.getNewslistmark().toString()
								.contains("2")) {
							viewSmallPic.ivMarkVideo
									.setVisibility(View.VISIBLE);
						} else {
							viewSmallPic.ivMarkVideo.setVisibility(View.GONE);
						}
						viewSmallPic.ivMarkPics.setVisibility(View.GONE);
						// 图标mark
						if (NStringTools.getOtherString(beansmallpic
								.getNewslistmark()) != null) {
							viewSmallPic.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beansmallpic
													.getNewslistmark()));
						} else {
							viewSmallPic.tvMarkCustom.setText("");
						}
					} else {
						viewSmallPic.ivMarkAudio.setVisibility(View.GONE);
						viewSmallPic.ivMarkVideo.setVisibility(View.GONE);
						viewSmallPic.ivMarkPics.setVisibility(View.GONE);
						viewSmallPic.tvMarkCustom.setVisibility(View.GONE);
					}
					if (beansmallpic.getCommentnum() != null) {
						viewSmallPic.tvCommentNum.setText(NStringTools
								.GetResultString(beansmallpic.getCommentnum()
										.toString(), ""));
						viewSmallPic.tvCommentNum.setVisibility(View.VISIBLE);
						viewSmallPic.ivMarkComment.setVisibility(View.VISIBLE);
					} else {
						viewSmallPic.tvCommentNum.setVisibility(View.GONE);
						viewSmallPic.ivMarkComment.setVisibility(View.GONE);
					}
					// 允许显示图片时才加载图片
					List<String> listsmallpic = UtilTools
							.getListUrls(NStringTools.GetResultString(
									beansmallpic.getListpicurl(), ""));
					// All image calls are skipped when showPic is false. Otherwise the first URL
					// parsed from listpicurl goes to the thumbnail, and with no URL displayImage
					// is still called with a blank URI.
					if (showPic) {
						if (listsmallpic != null && listsmallpic.size() > 0) {
							imageLoader.displayImage(listsmallpic.get(0),
									viewSmallPic.ivPic, options320x240,
									animateFirstListener);
						} else {
							imageLoader.displayImage("", viewSmallPic.ivPic,
									options320x240, animateFirstListener);
						}
					}
					// 设置删除和编辑checkbox
					setDeleteCheckBox(viewSmallPic.checkbDelete, position);
					break;
				case TYPE_PICS:
					NNewsBean beanpics = (NNewsBean) list.get(position);
					viewPics.tvTitle.setText(NStringTools.GetResultString(
							beanpics.getNewstitle(), ""));
					viewPics.tvFrom.setText(NStringTools.GetResultString(
							beanpics.getNewsfrom(), ""));
					if (beanpics.getNewslistmark() != null) {
						if (beanpics.getNewslistmark().toString()
								.contains("3")) {
							viewPics.ivMarkAudio.setVisibility(View.VISIBLE);
						} else {
							viewPics.ivMarkAudio.setVisibility(View.GONE);
						}
						if (beanpics.getNewslistmark().toString()
								.contains("2")) {
							viewPics.ivMarkVideo.setVisibility(View.VISIBLE);
						} else {
							viewPics.ivMarkVideo.setVisibility(View.GONE);
						}
						viewPics.ivMarkPics.setVisibility(View.GONE);
						// 图标mark
						if (NStringTools.getOtherString(beanpics
								.getNewslistmark()) != null) {
							viewPics.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beanpics
													.getNewslistmark()));
						} else {
							viewPics.tvMarkCustom.setText("");
						}
					} else {
						viewPics.ivMarkAudio.setVisibility(View.GONE);
						viewPics.ivMarkVideo.setVisibility(View.GONE);
						viewPics.ivMarkPics.setVisibility(View.GONE);
						viewPics.tvMarkCustom.setVisibility(View.GONE);
					}
					if (beanpics.getCommentnum() != null) {
						viewPics.tvCommentNum.setText(NStringTools
								.GetResultString(beanpics.getCommentnum()
										.toString(), ""));
						viewPics.tvCommentNum.setVisibility(View.VISIBLE);
						viewPics.ivMarkComment.setVisibility(View.VISIBLE);
					} else {
						viewPics.tvCommentNum.setVisibility(View.GONE);
						viewPics.ivMarkComment.setVisibility(View.GONE);
					}
					// 允许显示图片时才加载图片
					List<String> listpics = UtilTools.getListUrls(NStringTools
							.GetResultString(beanpics.getListpicurl(), ""));
					// Thumbnails fill left to right from the URLs, and unused slots get a blank
					// URI. With two URLs, ivPic1 and ivPic2 get them and ivPic3 gets the blank
					// one; a fourth or later URL is never shown.
					if (showPic) {
						if (listpics != null && listpics.size() > 2) {
							imageLoader.displayImage(listpics.get(0),
									viewPics.ivPic1, options320x240,
									animateFirstListener);
							imageLoader.displayImage(listpics.get(1),
									viewPics.ivPic2, options320x240,
									animateFirstListener);
							imageLoader.displayImage(listpics.get(2),
									viewPics.ivPic3, options320x240,
									animateFirstListener);
						} else if (listpics != null && listpics.size() > 1) {
							imageLoader.displayImage(listpics.get(0),
									viewPics.ivPic1, options320x240,
									animateFirstListener);
							imageLoader.displayImage(listpics.get(1),
									viewPics.ivPic2, options320x240,
									animateFirstListener);
							imageLoader.displayImage("", viewPics.ivPic3,
									options320x240, animateFirstListener);
						} else if (listpics != null && listpics.size() > 0) {
							imageLoader.displayImage(listpics.get(0),
									viewPics.ivPic1, options320x240,
									animateFirstListener);
							imageLoader.displayImage("", viewPics.ivPic2,
									options320x240, animateFirstListener);
							imageLoader.displayImage("", viewPics.ivPic3,
									options320x240, animateFirstListener);
						} else {
							imageLoader.displayImage("", viewPics.ivPic1,
									options320x240, animateFirstListener);
							imageLoader.displayImage("", viewPics.ivPic2,
									options320x240, animateFirstListener);
							imageLoader.displayImage("", viewPics.ivPic3,
									options320x240, animateFirstListener);
						}
					}
					// 设置删除和编辑checkbox
					setDeleteCheckBox(viewPics.checkbDelete, position);
					break;
				case TYPE_SINGLEPIC:
					NNewsBean beanss = (NNewsBean) list.get(position);
					viewSinglePic.tvTitle.setText(NStringTools.GetResultString(
							beanss.getNewstitle(), ""));
					viewSinglePic.tvFrom.setText(NStringTools.GetResultString(
							beanss.getNewsfrom(), ""));
					if (beanss.getNewslistmark() != null) {
						if (beanss.getNewslistmark().toString()
								.contains("3")) {
							viewSinglePic.ivMarkAudio
									.setVisibility(View.VISIBLE);
						} else {
							viewSinglePic.ivMarkAudio.setVisibility(View.GONE);
						}
						if (beanss.getNewslistmark().toString()
								.contains("2")) {
							viewSinglePic.ivMarkVideo
									.setVisibility(View.VISIBLE);
						} else {
							viewSinglePic.ivMarkVideo.setVisibility(View.GONE);
						}
						viewSinglePic.ivMarkPics.setVisibility(View.GONE);
						// 图标mark
						if (NStringTools.getOtherString(beanss
								.getNewslistmark()) != null) {
							viewSinglePic.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beanss
													.getNewslistmark()));
						} else {
							viewSinglePic.tvMarkCustom.setText("");
						}
					} else {
						viewSinglePic.ivMarkAudio.setVisibility(View.GONE);
						viewSinglePic.ivMarkVideo.setVisibility(View.GONE);
						viewSinglePic.ivMarkPics.setVisibility(View.GONE);
						viewSinglePic.tvMarkCustom.setVisibility(View.GONE);
					}
					if (beanss.getCommentnum() != null) {
						viewSinglePic.tvCommentNum.setText(NStringTools
								.GetResultString(
										beanss.getCommentnum().toString(), ""));
						viewSinglePic.tvCommentNum.setVisibility(View.VISIBLE);
						viewSinglePic.ivMarkComment.setVisibility(View.VISIBLE);
					} else {
						viewSinglePic.tvCommentNum.setVisibility(View.GONE);
						viewSinglePic.ivMarkComment.setVisibility(View.GONE);
					}
					// 允许显示图片时才加载图片
					List<String> listpic = UtilTools
							.getListUrls(NStringTools.GetResultString(
									beanss.getListpicurl(), ""));
					// Single-picture rows load the first URL with options640x340.
					if (showPic) {
						if (listpic != null && listpic.size() > 0) {
							imageLoader.displayImage(listpic.get(0),
									viewSinglePic.ivPic, options640x340,
									animateFirstListener);
						} else {
							imageLoader.displayImage("", viewSinglePic.ivPic,
									options640x340, animateFirstListener);
						}
					}
					// 设置删除和编辑checkbox
					setDeleteCheckBox(viewSinglePic.checkbDelete, position);
					break;
				case TYPE_BIGPIC:
					NNewsBean beanbigpic = (NNewsBean) list.get(position);
					viewBigPic.tvTitle.setText(NStringTools.GetResultString(
							beanbigpic.getNewstitle(), ""));
					viewBigPic.tvFrom.setText(NStringTools.GetResultString(
							beanbigpic.getNewsfrom(), ""));
					// Only the big-picture row has a summary line.
					viewBigPic.tvSummary.setText(NStringTools
							.GetResultString(beanbigpic.getSummary(), ""));
					if (beanbigpic.getNewslistmark() != null) {
						if (beanbigpic.getNewslistmark().toString()
								.contains("3")) {
							viewBigPic.ivMarkAudio.setVisibility(View.VISIBLE);
						} else {
							viewBigPic.ivMarkAudio.setVisibility(View.GONE);
						}
						if (beanbigpic.getNewslistmark().toString()
								.contains("2")) {
							viewBigPic.ivMarkVideo.setVisibility(View.VISIBLE);
						} else {
							viewBigPic.ivMarkVideo.setVisibility(View.GONE);
						}
						viewBigPic.ivMarkPics.setVisibility(View.GONE);
						// 图标mark
						if (NStringTools.getOtherString(beanbigpic
								.getNewslistmark()) != null) {
							viewBigPic.tvMarkCustom
									.setText(NStringTools
											.getOtherString(beanbigpic
													.getNewslistmark()));
						} else {
							viewBigPic.tvMarkCustom.setText("");
						}
					} else {
						viewBigPic.ivMarkAudio.setVisibility(View.GONE);
						viewBigPic.ivMarkVideo.setVisibility(View.GONE);
						viewBigPic.ivMarkPics.setVisibility(View.GONE);
						viewBigPic.tvMarkCustom.setVisibility(View.GONE);
					}
					if (beanbigpic.getCommentnum() != null) {
						viewBigPic.tvCommentNum.setText(NStringTools
								.GetResultString(beanbigpic.getCommentnum()
										.toString(), ""));
						viewBigPic.tvCommentNum.setVisibility(View.VISIBLE);
						viewBigPic.ivMarkComment.setVisibility(View.VISIBLE);
					} else {
						viewBigPic.tvCommentNum.setVisibility(View.GONE);
						viewBigPic.ivMarkComment.setVisibility(View.GONE);
					}
					// 允许显示图片时才加载图片
					List<String> listBigpic = UtilTools
							.getListUrls(NStringTools.GetResultString(
									beanbigpic.getListpicurl(), ""));
					// Big-picture rows load the first URL with options640x320.
					if (showPic) {
						if (listBigpic != null && listBigpic.size() > 0) {
							imageLoader.displayImage(listBigpic.get(0),
									viewBigPic.ivPic, options640x320,
									animateFirstListener);
						} else {
							imageLoader.displayImage("", viewBigPic.ivPic,
									options640x320, animateFirstListener);
						}
					}
					// 设置删除和编辑checkbox
					setDeleteCheckBox(viewBigPic.checkbDelete, position);
					break;
				}

			}

			return convertView;
		}

		/**
		 * 无图新闻的viewholder
		 */
		private class ViewHolderNews {
			/**
			 * Child views are looked up once at inflation, so binding a recycled row needs no
			 * findViewById.
			 */
			TextView tvTitle;
			TextView tvFrom;
			TextView tvCommentNum;
			ImageView ivMarkAudio;
			ImageView ivMarkVideo;
			ImageView ivMarkPics;// 图集mark标记
			TextView tvMarkCustom;
			ImageView ivMarkComment;
			CheckBox checkbDelete;
		}

		/**
		 * 一张小图新闻的viewholder
		 */
		private class ViewHolderSmallPic {
			/**
			 * Same views as the text-only holder, plus ivPic for one thumbnail.
			 */
			TextView tvTitle;
			TextView tvFrom;
			TextView tvCommentNum;
			ImageView ivMarkAudio;
			ImageView ivMarkVideo;
			ImageView ivMarkPics;// 图集mark标记
			TextView tvMarkCustom;
			ImageView ivMarkComment;
			ImageView ivPic;
			CheckBox checkbDelete;
		}

		/**
		 * 图集三张新闻的viewholder
		 */
		private class ViewHolderPics {
			/**
			 * Adds three thumbnail views, each sized at inflation to the shared 4:3 box.
			 */
			TextView tvTitle;
			TextView tvFrom;
			TextView tvCommentNum;
			ImageView ivMarkAudio;
			ImageView ivMarkVideo;
			ImageView ivMarkPics;// 图集mark标记
			ImageView ivMarkComment;
			TextView tvMarkCustom;
			ImageView ivPic1;
			ImageView ivPic2;
			ImageView ivPic3;
			CheckBox checkbDelete;
		}

		/**
		 * 单张图片新闻的viewholder
		 */
		private class ViewHolderSinglePic {
			/**
			 * ivPic is given the full-width 16:9 size when the row is inflated.
			 */
			TextView tvTitle;
			TextView tvFrom;
			TextView tvCommentNum;
			ImageView ivMarkAudio;
			ImageView ivMarkVideo;
			ImageView ivMarkPics;// 图集mark标记
			TextView tvMarkCustom;
			ImageView ivMarkComment;
			ImageView ivPic;
			CheckBox checkbDelete;
		}

		/**
		 * 大图的VIEWHOLDER
		 */
		private class ViewHolderBigPic {
			/**
			 * The only holder with tvSummary; its ivPic gets the same 16:9 size as the
			 * single-picture row.
			 */
			TextView tvTitle;
			TextView tvFrom;
			TextView tvSummary;
			TextView tvCommentNum;
			ImageView ivMarkAudio;
			ImageView ivMarkVideo;
			ImageView ivMarkPics;// 图集mark标记
			ImageView ivMarkComment;
			TextView tvMarkCustom;
			ImageView ivPic;
			CheckBox checkbDelete;
		}

	}
}
