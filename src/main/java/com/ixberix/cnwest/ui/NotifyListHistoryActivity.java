/*
 * Shows a paged list of pushed news items fetched from the server, with pull-to-refresh at the top
 * and load-more at the bottom of the list. onRefreshData and onLoadMore build the same JSON
 * request and differ only in the page number and the isClear flag. Each starts a
 * GetfeedsHistoryList task whose listener merges the reply into newsList, sets the footer state
 * and shows or hides the reload panel. The starters and the listener share requestSerial and
 * requesting: a refresh always starts and makes earlier replies stale, while a load-more is
 * refused whenever a current request is still running. Rows are drawn by NewsAdapter;
 * FeedsHistoryAdapter is a separate adapter that picks one of five row layouts per item.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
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
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNotifynewslistService;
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

/**
 * 推送历史记录
 */
public class NotifyListHistoryActivity extends BaseActivity {

    /**
     * Rebuilt whenever a page arrives while newsList is empty, so it may be a different instance
     * from the one set in onCreate; code must go through this field rather than keep its own
     * reference.
     */
    private NewsAdapter feedsAdapter;
    private RelativeLayout reLayoutLoading;// 加载页面

    /**
     * Appended to CommonData.SPREFRESHTIME; the result is passed as both name arguments when the
     * last refresh time is saved after a first page and read back on touch.
     */
    private final String feedshistory = "feedshistory";

    private ImageView btnLeft;
    private TextView tvCenterTitle;
    /**
     * Items in display order. It is created in initData, emptied on a refresh reply, and replaced
     * by a new list object whenever a reply finds it empty, so a reference kept elsewhere can go
     * stale.
     */
    private List<BaseBean> newsList;
    /**
     * Built at the end of initView and read only by FeedsHistoryAdapter when it loads pictures.
     */
    DisplayImageOptions optionslist;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private PullToRefreshListView mPullRefreshListView;
    private ListView feedsHistoryList;
    /**
     * 1-based page last requested. onLoadMore raises it before sending; a null or failing reply
     * lowers it again but never below 1, and onRefreshData resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Footer row under the list; its state is set through ViewTools.getMoreFooterView with the
     * codes 1, 2 and 4 listed in initView, and tapping it also asks for the next page.
     */
    private RelativeLayout loadingFooter;
    /**
     * Set by onRefreshData and cleared by onLoadMore. The reply handler reads it when the reply
     * arrives, not when the request starts, to decide whether to empty newsList before adding the
     * page.
     */
    private boolean isClear = false;
    /**
     * Raised by every refresh. A response whose request was started under an older value is
     * dropped.
     */
    private int requestSerial = 0;
    /**
     * True while a request started under the current requestSerial is running.
     */
    private boolean requesting = false;
    private RelativeLayout reLayoutReload;// 重新加载
    /**
     * Re-read from NetTools.checkOutShowPic before each request. NewsAdapter receives the value
     * only when it is constructed, while FeedsHistoryAdapter reads this field on every getView.
     */
    private boolean showPic = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses newsList, feedsHistoryList and loadingFooter directly, so they must already be set
        // by initData and initView when this runs.
        feedsAdapter = new NewsAdapter(aContext, newsList,  mInflater, showPic);
        feedsHistoryList.setAdapter(feedsAdapter);
        // The footer stays attached for the life of the list; only its content changes with the
        // load state.
        feedsHistoryList.addFooterView(loadingFooter);
        feedsHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 is skipped and later positions are shifted down by one, so the first
                // row is treated as a header with no item behind it; a tap on position 3 opens
                // newsList.get(2).
                if (arg2 != 0){
                    NNewsBean bean = (NNewsBean) newsList.get(arg2 - 1);
                    if (bean != null){
                        // Opens the item's detail view, passing the notify-news type id converted
                        // to a string.
                        JumpTools.JumpToShowView(aContext, false, bean, null,null, String.valueOf(CommonNewsType.TYPE_NOTIFYNEWS));
                    }
                }
            }
        });
        // The first page is requested as soon as the screen is set up, through the same path as a
        // pull refresh.
        onRefreshData();
    }

    @Override
    protected void initData() {
        newsList = new ArrayList<BaseBean>();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_userstore);
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aContext.finish();
            }
        });
        tvCenterTitle.setText("推送记录");
        reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);

        reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setShowIndicator(false);
        // The ListView inside the pull-to-refresh wrapper is the one that gets the adapter, the
        // footer and the item clicks.
        feedsHistoryList = mPullRefreshListView.getRefreshableView();
        // 底部状态: 1 加载中, 2 加载更多, 4 没有更多数据
        loadingFooter = ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
        // 点击重新加载
        reLayoutReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen loading panel is shown here by hand because only the reply
                // handler hides it again.
                reLayoutLoading.setVisibility(View.VISIBLE);
                onRefreshData();
            }
        });
        mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On every touch, before a pull can reveal the header, the last-updated label is
                // rebuilt from the saved time; if nothing was saved yet, the default text 从未刷新 is
                // what gets passed to DateHelper with the suffix 前.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext,
                        CommonData.SPREFRESHTIME + feedshistory, CommonData.SPREFRESHTIME + feedshistory, "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        DateHelper.cntTimeDifference(oldRefreshTime, "前"));
                // Returning false leaves the touch unconsumed, so the pull-to-refresh view still
                // handles scrolling and pulling.
                return false;
            }
        });
        // 刷新
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull always starts a new refresh, even while another request is running; the
                // older reply is then dropped by its serial check.
                onRefreshData();
            }
        });
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The list may report its last item many times while scrolling; onLoadMore ignores
                // calls while a request is current, so only one page request goes out.
                onLoadMore();
            }
        });

        loadingFooter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the footer is a manual load-more and goes through the same guard.
                onLoadMore();

            }
        });

        // The same placeholder drawable is used while loading, for an empty URL and on failure;
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888.
        optionslist = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_320x240).showImageForEmptyUri(R.drawable.image_load_320x240)
                .showImageOnFail(R.drawable.image_load_320x240).cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /** 刷新数据 **/
    public void onRefreshData() {
        showPic = NetTools.checkOutShowPic(aContext);
        // The serial must be raised before the task is built, because the listener copies
        // requestSerial when it is constructed. Example: a load-more sent under serial 3 is still
        // running when the user pulls; the refresh runs under 4, so the load-more reply sees 3 !=
        // 4 and is ignored.
        requestSerial++;
        // Set even if a load-more is running, so onLoadMore stays blocked until this refresh
        // answers.
        requesting = true;
        isClear = true;
        // Going back to page 1 means the next load-more asks for page 2.
        pageIndex = 1;
        // Request body: 1-based page number, eight items per page and a fixed newstypeid of 10,
        // the same in both request paths.
        JSONObject params = new JSONObject();
        try {
            params.put("pageindex", pageIndex);
            params.put("pagesize", 8);
            params.put("newstypeid", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new task is built for each request so that its listener captures the serial current at
        // this moment.
        GetfeedsHistoryList getFeedsHistoryList = new GetfeedsHistoryList();
        getFeedsHistoryList.execute(params);
    }

    /** 加载更多 **/
    public void onLoadMore() {
        // One page load at a time: while a refresh or another load-more is current, the call does
        // nothing, which also keeps pageIndex from being raised twice for the same page.
        if (requesting) {
            return;
        }
        requesting = true;
        showPic = NetTools.checkOutShowPic(aContext);
        // Items of this reply are appended to the list instead of replacing it.
        isClear = false;
        JSONObject params = new JSONObject();
        try {
            // The page advances before the request is sent; a null or failing reply steps it back.
            // After page 1 this sends pageindex 2, and on failure pageIndex returns to 1, so the
            // next try asks for 2 again.
            pageIndex++;
            params.put("pageindex", pageIndex);
            params.put("pagesize", 8);
            params.put("newstypeid", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onLoadMore does not raise requestSerial, so this task carries the serial of the last
        // refresh and its reply is accepted unless a refresh starts in the meantime.
        GetfeedsHistoryList getFeedsHistoryList = new GetfeedsHistoryList();
        getFeedsHistoryList.execute(params);
    }

    /**
     * Binds the notify-news list service to this screen; each instance carries its own listener
     * that updates the list UI when its request begins and ends.
     */
    private class GetfeedsHistoryList extends GetNotifynewslistService {

        public GetfeedsHistoryList() {
            super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
                // Copied from requestSerial when the task is constructed: the value just raised by
                // onRefreshData, or the unchanged value for a load-more. It is compared with the
                // live field when the reply arrives.
                private final int serial = requestSerial;

                @Override
                public void onRequestServerBegin() {
                    // The begin callback is not filtered by serial, so every request hides the
                    // reload panel and puts the footer into the loading state, even one whose
                    // reply will be dropped.
                    reLayoutReload.setVisibility(View.GONE);
                    // 加载更多
                    ViewTools.getMoreFooterView(aContext, 1, loadingFooter);

                }

                @Override
                public void onRequestServerEnd(Object result) {
                    // A stale reply changes nothing, not even requesting, since that flag now
                    // belongs to the newer request.
                    if (serial != requestSerial) {
                        return;
                    }
                    // Clearing the flag before parsing lets onLoadMore run again even when parsing
                    // fails below.
                    requesting = false;
                    // The pull header is closed first on every current response, null or not, so
                    // it never stays open after a request.
                    mPullRefreshListView.onRefreshComplete();
                    // The loading panel is hidden and the footer reset to the load-more state
                    // before the reply is checked; the branches below may set the footer again.
                    reLayoutLoading.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
                    try {
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;
                            // result "1" carries a page of items; "2" only switches the footer to
                            // no-more-data; any other value leaves the list and the footer as set
                            // above.
                            if (UtilTools.getJSONString("result", jsonObject)
                                    .equals("1")) {
                                if (isClear){
                                    // On a refresh reply the old items are removed first, which
                                    // empties the list and sends control into the replace branch
                                    // below.
                                    newsList.clear();
                                }
                                // An empty list is replaced by a new list object and a new
                                // adapter, and only this branch saves the refresh time shown in
                                // the pull header. This covers the first page of a refresh and a
                                // load-more reply that arrives while nothing is shown yet.
                                if (newsList == null || newsList.size() == 0){
                                    newsList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new NNewsBean(),
                                            NNewsBean.class);
                                    feedsAdapter = new NewsAdapter(aContext, newsList,  mInflater, showPic);
                                    feedsHistoryList.setAdapter(feedsAdapter);
                                    UtilTools.setStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + feedshistory,
                                            CommonData.SPREFRESHTIME + feedshistory, DateHelper.getNow());
                                } else {
                                    // Otherwise the page is appended in place, so the adapter
                                    // already set still holds the same list object.
                                    List<BaseBean> addList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new NNewsBean(),
                                            NNewsBean.class);
                                    newsList.addAll(addList);
                                }
                                // For the append path this is what makes the list redraw with the
                                // added rows.
                                feedsAdapter.notifyDataSetChanged();
                                // allcount is compared with the items now held. With allcount 20
                                // and eight per page, sizes 8 and 16 keep the load-more footer,
                                // while 20 after the third page sets it to no-more-data.
                                if (jsonObject.getInt("allcount") > newsList.size()) {
                                    ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
                                } else {
                                    ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
                                }
                            } else if (UtilTools.getJSONString("result", jsonObject).equals(
                                    "2")) {
                                // A "2" reply adds no items and marks the list as finished;
                                // pageIndex keeps the value the request was sent with.
                                ViewTools.getMoreFooterView(aContext, 4, loadingFooter);

                            }
                        } else {
                            // A null result also undoes the page step, so a load-more that got
                            // nothing does not skip a page. No toast is shown on this path, and the
                            // reload panel only when the list holds at most one item.
                            if (pageIndex > 1)
                                pageIndex--;
                            if (newsList.size() <= 1) {
                                reLayoutReload.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply lands here, for example a missing
                        // list or allcount key or a result that is not a JSONObject; the page step
                        // is undone as in the null branch.
                        if (pageIndex > 1)
                            pageIndex--;

                        // With more than one item already shown, the reload panel is hidden so the
                        // loaded rows stay usable; otherwise it covers the empty screen.
                        if (newsList.size() > 1) {
                            reLayoutReload.setVisibility(View.GONE);
                        } else {
                            reLayoutReload.setVisibility(View.VISIBLE);
                        }
                        // Unlike the null branch, this path reports the failure with a short
                        // toast.
                        ViewTools.showShortToast(aContext, "获取数据失败");
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Adapter over NNewsBean items that picks one of five row layouts from each item's list type,
     * then fills title, source, media marks, comment count and pictures. As an inner class it uses
     * the activity's inflater, image loader, optionslist and showPic, so it can only be created
     * from an instance of this activity.
     */
    public class FeedsHistoryAdapter extends BaseAdapter {
        private Context context;

        private List<BaseBean> list;

        /**
         * View type ids must stay in the range 0 to 4, because getViewTypeCount returns 5 and
         * ListView requires every type to be below that count.
         */
        final int TYPE_NEWS = 0;
        final int TYPE_SMALLPIC = 1;
        final int TYPE_PICS = 2;
        final int TYPE_SINGLEPIC = 3;
        final int TYPE_BIGPIC = 4;

        /**
         * One listener instance is shared by every displayImage call of this adapter.
         */
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public FeedsHistoryAdapter(Context context, List<BaseBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            // Every item must be an NNewsBean. The type comes from substring tests on newslisttype
            // in a fixed order: any '1' gives a plain row; otherwise '4' wins over '3', then '5',
            // then '2'. So "24" gives TYPE_SINGLEPIC, "12" gives TYPE_NEWS, and null or text with
            // none of these digits also gives TYPE_NEWS.
            NNewsBean bean = (NNewsBean) list.get(position);
            int type = TYPE_NEWS;
            if (bean.getNewslisttype() != null) {
                if (!bean.getNewslisttype().toString().contains("1")) {
                    if (bean.getNewslisttype().toString().contains("4")) {
                        type = TYPE_SINGLEPIC;
                    }else if (bean.getNewslisttype().toString().contains("3")){
                        type = TYPE_PICS;
                    }else if (bean.getNewslisttype().toString().contains("5")){
                        type = TYPE_BIGPIC;
                    }
                    else if (bean.getNewslisttype().toString().contains("2")){
                        type = TYPE_SMALLPIC;
                    }
                }
            }
            return type;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list can be shown before any data arrives.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids shift when items are inserted before a row.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderNews holderNews = null;
            ViewHolderSinglePic holderSinglePic = null;
            ViewHolderPics holderPics = null;
            ViewHolderSmallPic holderSmallPic = null;
            ViewHolderBigPic holderBigPic = null;


            // The type is computed once and used both to build or reuse the holder and to fill it.
            int type = getItemViewType(position);
            // A new row inflates the layout for its type and stores its child views in a holder
            // kept as the view's tag.
            if (convertView == null) {
                switch (type) {
                    case TYPE_NEWS:
                        holderNews = new ViewHolderNews();
                        convertView = mInflater.inflate(R.layout.item_news_nopic, null, false);
                        holderNews.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                        holderNews.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
                        holderNews.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
                        holderNews.ivMarkAudio = (ImageView) convertView.findViewById(R.id.ivMarkAudio);
                        holderNews.ivMarkVideo = (ImageView) convertView.findViewById(R.id.ivMarkVideo);
                        holderNews.ivMarkComment = (ImageView) convertView.findViewById(R.id.ivMarkComment);
                        holderNews.tvMarkCustom = (TextView) convertView.findViewById(R.id.tvMarkCustom);
                        convertView.setTag(holderNews);
                        break;
                    case TYPE_SINGLEPIC:
                        holderSinglePic = new ViewHolderSinglePic();
                        convertView = mInflater.inflate(R.layout.item_news_singlepic, null, false);
                        holderSinglePic.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                        holderSinglePic.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
                        holderSinglePic.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
                        holderSinglePic.tvMarkCustom = (TextView) convertView.findViewById(R.id.tvMarkCustom);
                        holderSinglePic.ivMarkAudio = (ImageView) convertView.findViewById(R.id.ivMarkAudio);
                        holderSinglePic.ivMarkVideo = (ImageView) convertView.findViewById(R.id.ivMarkVideo);
                        holderSinglePic.ivMarkComment = (ImageView) convertView.findViewById(R.id.ivMarkComment);
                        holderSinglePic.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
                        // The picture spans the full display width with a 16:9 height in integer
                        // math: a display 1080 pixels wide gives 1080 x 607.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(aContext.getWindowManager().getDefaultDisplay().getWidth(),
                                aContext.getWindowManager().getDefaultDisplay().getWidth() * 9 / 16);
                        holderSinglePic.ivPic.setLayoutParams(lp);

                        convertView.setTag(holderSinglePic);
                        break;
                    case TYPE_PICS:
                        holderPics = new ViewHolderPics();
                        convertView = mInflater.inflate(R.layout.item_news_pics, null, false);
                        holderPics.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                        holderPics.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
                        holderPics.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
                        holderPics.tvMarkCustom = (TextView) convertView.findViewById(R.id.tvMarkCustom);
                        holderPics.ivMarkAudio = (ImageView) convertView.findViewById(R.id.ivMarkAudio);
                        holderPics.ivMarkVideo = (ImageView) convertView.findViewById(R.id.ivMarkVideo);
                        holderPics.ivMarkComment = (ImageView) convertView.findViewById(R.id.ivMarkComment);
                        holderPics.ivPic1 = (ImageView) convertView.findViewById(R.id.ivPic1);
                        holderPics.ivPic2 = (ImageView) convertView.findViewById(R.id.ivPic2);
                        holderPics.ivPic3 = (ImageView) convertView.findViewById(R.id.ivPic3);
                        // Each of the three pictures is (int)(width / 3.5) wide and (int)(width *
                        // 3 / 14.0) high, a 4:3 ratio; 1080 pixels give 308 x 231. One
                        // LayoutParams object, with 5-pixel margins and centred in its parent, is
                        // shared by all three images.
                        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams((int) (aContext.getWindowManager().getDefaultDisplay().getWidth() / 3.5),
                                (int) (aContext.getWindowManager().getDefaultDisplay().getWidth() * 3 / 14.0));
                        ll.setMargins(5, 5, 5, 5);
                        ll.addRule(RelativeLayout.CENTER_IN_PARENT);
                        holderPics.ivPic1.setLayoutParams(ll);
                        holderPics.ivPic2.setLayoutParams(ll);
                        holderPics.ivPic3.setLayoutParams(ll);

                        convertView.setTag(holderPics);
                        break;

                    case TYPE_SMALLPIC:
                        holderSmallPic = new ViewHolderSmallPic();
                        // The small-picture row keeps the image size from its layout file; no
                        // LayoutParams are set here.
                        convertView = mInflater.inflate(R.layout.item_news_smallpic, null, false);
                        holderSmallPic.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                        holderSmallPic.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
                        holderSmallPic.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
                        holderSmallPic.tvMarkCustom = (TextView) convertView.findViewById(R.id.tvMarkCustom);
                        holderSmallPic.ivMarkAudio = (ImageView) convertView.findViewById(R.id.ivMarkAudio);
                        holderSmallPic.ivMarkVideo = (ImageView) convertView.findViewById(R.id.ivMarkVideo);
                        holderSmallPic.ivMarkComment = (ImageView) convertView.findViewById(R.id.ivMarkComment);
                        holderSmallPic.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
                        convertView.setTag(holderSmallPic);
                        break;
                    case TYPE_BIGPIC:
                        holderBigPic = new ViewHolderBigPic();
                        convertView = mInflater.inflate(R.layout.item_news_bigpic, null, false);
                        holderBigPic.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                        holderBigPic.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
                        holderBigPic.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
                        holderBigPic.tvMarkCustom = (TextView) convertView.findViewById(R.id.tvMarkCustom);
                        holderBigPic.ivMarkAudio = (ImageView) convertView.findViewById(R.id.ivMarkAudio);
                        holderBigPic.ivMarkVideo = (ImageView) convertView.findViewById(R.id.ivMarkVideo);
                        holderBigPic.ivMarkComment = (ImageView) convertView.findViewById(R.id.ivMarkComment);
                        holderBigPic.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
                        holderBigPic.tvSummary = (TextView) convertView.findViewById(R.id.tvSummary);
                        // Same full-width 16:9 size as the single-picture row.
                        RelativeLayout.LayoutParams lpbig = new RelativeLayout.LayoutParams(aContext.getWindowManager().getDefaultDisplay().getWidth(),
                                aContext.getWindowManager().getDefaultDisplay().getWidth() * 9 / 16);
                        holderBigPic.ivPic.setLayoutParams(lpbig);
                        convertView.setTag(holderBigPic);
                        break;
                }
            } else {



                // ListView hands back only a view of the same type, since it recycles per
                // getItemViewType, so the tag cast matches the holder built for that type.
                switch (type) {
                    case TYPE_NEWS:
                        holderNews = (ViewHolderNews) convertView.getTag();
                        break;
                    case TYPE_SINGLEPIC:
                        holderSinglePic = (ViewHolderSinglePic) convertView.getTag();
                        break;
                    case TYPE_PICS:
                        holderPics = (ViewHolderPics) convertView.getTag();
                        break;
                    case TYPE_SMALLPIC:
                        holderSmallPic = (ViewHolderSmallPic) convertView.getTag();
                        break;
                    case TYPE_BIGPIC:
                        holderBigPic = (ViewHolderBigPic) convertView.getTag();
                        break;
                }

            }

            // Only the holder for this row's type is non-null, so each case below touches just
            // that one.
            if (list != null && list.size() > 0) {
                NNewsBean bean;
                switch (type) {
                    case TYPE_NEWS:
                        bean = (NNewsBean) list.get(position);
                        holderNews.tvTitle.setText(NStringTools.GetResultString(bean.getNewstitle(), ""));
                        holderNews.tvFrom.setText(NStringTools.GetResultString(bean.getNewsfrom(), ""));
                        // newslistmark is tested by substring: a '3' shows the audio icon and a
                        // '2' the video icon, so "23" shows both, and null hides both; the other
                        // row types below apply the same rule.
                        if (bean.getNewslistmark() != null) {
                            if (bean.getNewslistmark().toString().contains("3")) {
                                holderNews.ivMarkAudio.setVisibility(View.VISIBLE);
                            } else {
                                holderNews.ivMarkAudio.setVisibility(View.GONE);
                            }
                            if (bean.getNewslistmark().toString().contains("2")) {
                                holderNews.ivMarkVideo.setVisibility(View.VISIBLE);
                            } else {
                                holderNews.ivMarkVideo.setVisibility(View.GONE);
                            }
                        } else {
                            holderNews.ivMarkAudio.setVisibility(View.GONE);
                            holderNews.ivMarkVideo.setVisibility(View.GONE);
                        }
                        // The count and its icon are shown for any non-null count, including zero.
                        if (bean.getCommentnum() != null) {
                            holderNews.tvCommentNum.setText(NStringTools.GetResultString(bean.getCommentnum().toString(), ""));
                            holderNews.tvCommentNum.setVisibility(View.VISIBLE);
                            holderNews.ivMarkComment.setVisibility(View.VISIBLE);
                        } else {
                            holderNews.tvCommentNum.setVisibility(View.GONE);
                            holderNews.ivMarkComment.setVisibility(View.GONE);
                        }
                        break;
                    case TYPE_SINGLEPIC:
                        bean = (NNewsBean) list.get(position);
                        holderSinglePic.tvTitle.setText(NStringTools.GetResultString(bean.getNewstitle(), ""));
                        holderSinglePic.tvFrom.setText(NStringTools.GetResultString(bean.getNewsfrom(), ""));
                        if (bean.getNewslistmark() != null) {
                            if (bean.getNewslistmark().toString().contains("3")) {
                                holderSinglePic.ivMarkAudio.setVisibility(View.VISIBLE);
                            } else {
                                holderSinglePic.ivMarkAudio.setVisibility(View.GONE);
                            }
                            if (bean.getNewslistmark().toString().contains("2")) {
                                holderSinglePic.ivMarkVideo.setVisibility(View.VISIBLE);
                            } else {
                                holderSinglePic.ivMarkVideo.setVisibility(View.GONE);
                            }
                        } else {
                            holderSinglePic.ivMarkAudio.setVisibility(View.GONE);
                            holderSinglePic.ivMarkVideo.setVisibility(View.GONE);
                        }
                        if (bean.getCommentnum() != null) {
                            holderSinglePic.tvCommentNum.setText(NStringTools.GetResultString(bean.getCommentnum().toString(), ""));
                            holderSinglePic.tvCommentNum.setVisibility(View.VISIBLE);
                            holderSinglePic.ivMarkComment.setVisibility(View.VISIBLE);
                        } else {
                            holderSinglePic.tvCommentNum.setVisibility(View.GONE);
                            holderSinglePic.ivMarkComment.setVisibility(View.GONE);
                        }
                        // URLs come from listpicurl through UtilTools.getListUrls; this row loads
                        // only the first one, and only while showPic is on.
                        List<String> listpic = UtilTools.getListUrls(NStringTools.GetResultString(bean.getListpicurl(), ""));
                        if (showPic && listpic != null && listpic.size() > 0) {
                            imageLoader.displayImage(listpic.get(0), holderSinglePic.ivPic, optionslist, animateFirstListener);
                        }
                        break;
                    case TYPE_PICS:
                        bean = (NNewsBean) list.get(position);
                        holderPics.tvTitle.setText(NStringTools.GetResultString(bean.getNewstitle(), ""));
                        holderPics.tvFrom.setText(NStringTools.GetResultString(bean.getNewsfrom(), ""));
                        if (bean.getNewslistmark() != null) {
                            if (bean.getNewslistmark().toString().contains("3")) {
                                holderPics.ivMarkAudio.setVisibility(View.VISIBLE);
                            } else {
                                holderPics.ivMarkAudio.setVisibility(View.GONE);
                            }
                            if (bean.getNewslistmark().toString().contains("2")) {
                                holderPics.ivMarkVideo.setVisibility(View.VISIBLE);
                            } else {
                                holderPics.ivMarkVideo.setVisibility(View.GONE);
                            }
                        } else {
                            holderPics.ivMarkAudio.setVisibility(View.GONE);
                            holderPics.ivMarkVideo.setVisibility(View.GONE);
                        }
                        if (bean.getCommentnum() != null) {
                            holderPics.tvCommentNum.setText(NStringTools.GetResultString(bean.getCommentnum().toString(), ""));
                            holderPics.tvCommentNum.setVisibility(View.VISIBLE);
                            holderPics.ivMarkComment.setVisibility(View.VISIBLE);
                        } else {
                            holderPics.tvCommentNum.setVisibility(View.GONE);
                            holderPics.ivMarkComment.setVisibility(View.GONE);
                        }
                        List<String> listpics = UtilTools.getListUrls(NStringTools.GetResultString(bean.getListpicurl(), ""));
                        // Pictures load only when at least three URLs are present; with fewer,
                        // none of the three image views gets a request.
                        if (showPic && listpics != null && listpics.size() > 2) {
                            imageLoader.displayImage(listpics.get(0), holderPics.ivPic1, optionslist, animateFirstListener);
                            imageLoader.displayImage(listpics.get(1), holderPics.ivPic2, optionslist, animateFirstListener);
                            imageLoader.displayImage(listpics.get(2), holderPics.ivPic3, optionslist, animateFirstListener);
                        }
                        break;
                    case TYPE_BIGPIC:
                        bean = (NNewsBean) list.get(position);
                        holderBigPic.tvTitle.setText(NStringTools.GetResultString(bean.getNewstitle(), ""));
                        holderBigPic.tvFrom.setText(NStringTools.GetResultString(bean.getNewsfrom(), ""));
                        // Only the big-picture row shows a summary.
                        holderBigPic.tvSummary.setText(NStringTools.GetResultString(bean.getSummary(), ""));
                        if (bean.getNewslistmark() != null) {
                            if (bean.getNewslistmark().toString().contains("3")) {
                                holderBigPic.ivMarkAudio.setVisibility(View.VISIBLE);
                            } else {
                                holderBigPic.ivMarkAudio.setVisibility(View.GONE);
                            }
                            if (bean.getNewslistmark().toString().contains("2")) {
                                holderBigPic.ivMarkVideo.setVisibility(View.VISIBLE);
                            } else {
                                holderBigPic.ivMarkVideo.setVisibility(View.GONE);
                            }
                        } else {
                            holderBigPic.ivMarkAudio.setVisibility(View.GONE);
                            holderBigPic.ivMarkVideo.setVisibility(View.GONE);
                        }
                        if (bean.getCommentnum() != null) {
                            holderBigPic.tvCommentNum.setText(NStringTools.GetResultString(bean.getCommentnum().toString(), ""));
                            holderBigPic.tvCommentNum.setVisibility(View.VISIBLE);
                            holderBigPic.ivMarkComment.setVisibility(View.VISIBLE);
                        } else {
                            holderBigPic.tvCommentNum.setVisibility(View.GONE);
                            holderBigPic.ivMarkComment.setVisibility(View.GONE);
                        }
                        List<String> listBigpic = UtilTools.getListUrls(NStringTools.GetResultString(bean.getListpicurl(), ""));
                        if (showPic && listBigpic != null && listBigpic.size() > 0) {
                            // Like the single-picture row, only the first URL is loaded.
                            imageLoader.displayImage(listBigpic.get(0), holderBigPic.ivPic, optionslist, animateFirstListener);
                        }
                        break;
                    case TYPE_SMALLPIC:
                        bean = (NNewsBean) list.get(position);
                        holderSmallPic.tvTitle.setText(NStringTools.GetResultString(bean.getNewstitle(), ""));
                        holderSmallPic.tvFrom.setText(NStringTools.GetResultString(bean.getNewsfrom(), ""));
                        if (bean.getNewslistmark() != null) {
                            if (bean.getNewslistmark().toString().contains("3")) {
                                holderSmallPic.ivMarkAudio.setVisibility(View.VISIBLE);
                            } else {
                                holderSmallPic.ivMarkAudio.setVisibility(View.GONE);
                            }
                            if (bean.getNewslistmark().toString().contains("2")) {
                                holderSmallPic.ivMarkVideo.setVisibility(View.VISIBLE);
                            } else {
                                holderSmallPic.ivMarkVideo.setVisibility(View.GONE);
                            }
                        } else {
                            holderSmallPic.ivMarkAudio.setVisibility(View.GONE);
                            holderSmallPic.ivMarkVideo.setVisibility(View.GONE);
                        }
                        if (bean.getCommentnum() != null) {
                            holderSmallPic.tvCommentNum.setText(NStringTools.GetResultString(bean.getCommentnum().toString(), ""));
                            holderSmallPic.tvCommentNum.setVisibility(View.VISIBLE);
                            holderSmallPic.ivMarkComment.setVisibility(View.VISIBLE);
                        } else {
                            holderSmallPic.tvCommentNum.setVisibility(View.GONE);
                            holderSmallPic.ivMarkComment.setVisibility(View.GONE);
                        }
                        List<String> listsmallpic = UtilTools.getListUrls(NStringTools.GetResultString(bean.getListpicurl(), ""));
                        if (showPic && listsmallpic != null && listsmallpic.size() > 0) {
                            // The first URL goes into the smaller image view sized by the layout
                            // file.
                            imageLoader.displayImage(listsmallpic.get(0), holderSmallPic.ivPic, optionslist, animateFirstListener);
                        }
                        break;
                }
            }
            // The same view is returned whether inflated or recycled; its content was rebound
            // above for this position.
            return convertView;
        }

        /**
         * Holder for the text-only row; its fields match the ids looked up when that row was
         * inflated.
         */
        private class ViewHolderNews {
            TextView tvTitle;
            TextView tvFrom;
            ImageView ivMarkAudio;
            ImageView ivMarkVideo;
            TextView tvCommentNum;
            ImageView ivMarkComment;
            TextView tvMarkCustom;
        }

        /**
         * Adds one picture view to the text and mark views shared by every holder.
         */
        private class ViewHolderSmallPic {
            TextView tvTitle;
            TextView tvFrom;
            ImageView ivMarkAudio;
            ImageView ivMarkVideo;
            TextView tvCommentNum;
            ImageView ivMarkComment;
            TextView tvMarkCustom;
            ImageView ivPic;
        }

        /**
         * Holds the three picture views that share one LayoutParams object.
         */
        private class ViewHolderPics {
            TextView tvTitle;
            TextView tvFrom;
            ImageView ivMarkAudio;
            ImageView ivMarkVideo;
            TextView tvCommentNum;
            ImageView ivMarkComment;
            TextView tvMarkCustom;
            ImageView ivPic1;
            ImageView ivPic2;
            ImageView ivPic3;
        }

        private class ViewHolderSinglePic {
            TextView tvTitle;
            TextView tvFrom;
            ImageView ivMarkAudio;
            ImageView ivMarkVideo;
            TextView tvCommentNum;
            ImageView ivMarkComment;
            TextView tvMarkCustom;
            ImageView ivPic;
        }

        /**
         * The only holder with a summary view.
         */
        private class ViewHolderBigPic {
            TextView tvTitle;
            TextView tvFrom;
            ImageView ivMarkAudio;
            ImageView ivMarkVideo;
            TextView tvCommentNum;
            ImageView ivMarkComment;
            TextView tvMarkCustom;
            ImageView ivPic;
            TextView tvSummary;
        }

    }


}
