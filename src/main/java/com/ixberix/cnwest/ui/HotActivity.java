/*
 * Shows one topic's news list, identified by an id passed in the launching Intent, in a
 * pull-to-refresh list with two header views and a load-more footer. initData reads the Intent and
 * sizes the image header, initView builds the views and listeners, and onCreate starts the first
 * page request. getNewslist resets to page 1 and onLoadMore advances the page. Both send a request
 * whose listener either replaces or appends to newslist depending on isClear, fills the headers
 * and share fields from the first page, and rolls the page back on failure. Item clicks map list
 * positions to newslist entries, and the share button posts the topic's title, summary and link.
 */
package com.ixberix.cnwest.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetHotOnenewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotActivity extends BaseActivity implements
        PlatformActionListener {
    private PullToRefreshListView lv_shownewslist;

    private ListView newmainlist;

    private ImageView iv;

    private TextView tv_title;

    private RelativeLayout reLayoutLoading, reLayoutReload;

    private NewsAdapter adapter;

    private List<BaseBean> newslist;

    private NNewsBean topbean;

    /**
     * The 1-based page number sent as pageindex. It is reset by getNewslist, incremented before
     * each load-more request, and decremented again when that request fails.
     */
    private int pageIndex = 1;

    private RelativeLayout loadingFooter;

    /**
     * True for a first-page load, which replaces the list and refreshes the headers and share
     * data. False for load-more, which appends.
     */
    private boolean isClear;

    private TextView tv_image_title;

    /**
     * Tracks whether the image header is absent. Item clicks subtract 2 from the position when
     * this is true and 3 when it is false.
     */
    private boolean noheader = true;

    protected ImageView iv_head;

    private String shareUrl;

    private String shareSummary;

    private String shareTitle;

    private String shareImgUrl;

    protected TextView tv_summary;

    private View v_title;

    /**
     * Pixel sizes of the image header: the full screen width and half of it as height. For
     * example, a 1080 px wide screen gives 1080x540.
     */
    private int width_screen;

    private int height_screen;

    private String requestClassid;

    private ImageView btnLeft;

    private String topid;

    private String url;

    private String title;

    private DisplayImageOptions optionslist;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        topid = intent.getStringExtra(CommonData.INTENT_HOT_ID);
        // Strips every literal {$} marker from the topic id before it is sent as topicid.
        topid = topid.replaceAll("\\{\\$\\}","");
        url = intent.getStringExtra(CommonData.INTENT_HOT_PICURL);

        title = intent.getStringExtra(CommonData.INTENT_HOT_HOTTIELE);

        newslist = new ArrayList<BaseBean>();

        optionslist = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_640x320)
                .showImageForEmptyUri(R.drawable.image_load_640x320)
                .showImageOnFail(R.drawable.image_load_640x320)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width_screen = outMetrics.widthPixels;
        height_screen = width_screen / 2;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_hot);

        v_title = (View) findViewById(R.id.topbar);
        v_title.setBackgroundColor(Color.WHITE);

        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setImageResource(R.drawable.mybackbg);

        btnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The on-screen back button relaunches the main tab screen before finishing, just
                // as the hardware back key does in onKeyDown.
                UtilTools.startApp(aContext, MainTabActivity.class.getName(),
                        "com.ixberix.cnwest",
                        "com.ixberix.cnwest.ui.MainTabActivity");
                HotActivity.this.finish();
            }
        });

        ImageView iv_right = (ImageView) findViewById(R.id.ivRight);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.hot_share_logo);
        iv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                share();
            }
        });

        reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);

        reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
        // Reload re-requests page 1 and shows the loading layout, which onRequestServerEnd hides
        // again.
        reLayoutReload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reLayoutLoading.setVisibility(View.VISIBLE);
                getNewslist();
            }
        });

        lv_shownewslist = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        lv_shownewslist.setShowIndicator(false);
        newmainlist = lv_shownewslist.getRefreshableView();
        newmainlist.setFadingEdgeLength(0);

        // 加载更多
        loadingFooter = ViewTools.getMoreFooterView(aContext,
                2, loadingFooter);
        // The footer is created in mode 2, the same mode set later when allcount exceeds the
        // loaded count. Tapping it loads the next page.
        newmainlist.addFooterView(loadingFooter);
        loadingFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadMore();
            }
        });

        newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 1 is the summary header and does nothing. Position 2 is the image
                // header when a lead item exists and opens topbean; otherwise it opens the first
                // news item. Later positions subtract 3 when the image header is present and 2
                // when it is absent, so position 5 opens newslist index 2 with the header and
                // index 3 without it.
                if (position == 1) {

                } else if (position == 2) {
                    if (topbean == null) {
                        JumpTools.JumpToShowView(aContext, false,
                                (NNewsBean) newslist.get(position - 2), topid, null,
                                String.valueOf(CommonNewsType.TYPE_TOPIC));
                        // 将已读的newid存本地
                        UtilTools.addReadId(aContext, ((NNewsBean) newslist.get(position - 2))
                                .getId().toString());
                    } else {
                        JumpTools.JumpToShowView(aContext, false, topbean,
                                topid, null,
                                String.valueOf(CommonNewsType.TYPE_TOPIC));
                        // 将已读的newid存本地
                        UtilTools.addReadId(aContext, topbean.getId().toString());
                    }
                    // Redraws the list after the opened item's id has been stored with addReadId.
                    adapter.notifyDataSetInvalidated();
                } else {
                    if (noheader) {
                        JumpTools.JumpToShowView(aContext, false,
                                (NNewsBean) newslist.get(position - 2), topid, null,
                                String.valueOf(CommonNewsType.TYPE_TOPIC));
                        // 将已读的newid存本地
                        UtilTools.addReadId(aContext, ((NNewsBean) newslist.get(position - 2))
                                .getId().toString());
                    } else {

                        JumpTools.JumpToShowView(aContext, false,
                                (NNewsBean) newslist.get(position - 3), topid, null,
                                String.valueOf(CommonNewsType.TYPE_TOPIC));
                        // 将已读的newid存本地
                        UtilTools.addReadId(aContext, ((NNewsBean) newslist.get(position - 3))
                                .getId().toString());
                    }
                    adapter.notifyDataSetInvalidated();
                }
            }

        });

        newmainlist.setSelector(new BitmapDrawable());

        // 触摸时更新上次刷新时间
        lv_shownewslist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reads the last refresh time under SPREFRESHTIME plus requestClassid, the same
                // key written after a successful first-page load. If nothing is stored, it falls
                // back to a never-refreshed label.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(
                        aContext,
                        CommonData.SPREFRESHTIME + requestClassid,
                        CommonData.SPREFRESHTIME + requestClassid, "从未刷新");

                lv_shownewslist.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(
                                DateHelper.cntTimeDifference(oldRefreshTime, "前"));

                // Returning false leaves the touch to the list, so pulling and scrolling still
                // work.
                return false;
            }
        });
        lv_shownewslist
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 加载最新
                        getNewslist();
                    }
                });
        // 加载更多
        lv_shownewslist
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        onLoadMore();
                    }
                });

        tv_title = (TextView) findViewById(R.id.tvCenterTitle);
        // The title is kept to one line and truncated with an ellipsis at four fifths of the
        // screen width, for example 864 px on a 1080 px screen.
        tv_title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tv_title.setMaxWidth(getWindowManager().getDefaultDisplay().getWidth() * (4) / 5);
        tv_title.setSingleLine();
        tv_title.setTextColor(Color.BLACK);

        AbsListView.LayoutParams param = new AbsListView.LayoutParams(width_screen, height_screen);
        // initHeader adds the summary header before rl_image is added, so the summary header sits
        // above the image header. The item click offsets depend on that order.
        rl_image = LayoutInflater.from(this).inflate(R.layout.item_hot_titileimage_rl, null);
        initHeader();
        rl_image.setLayoutParams(param);
        iv = (ImageView) rl_image.findViewById(R.id.hot_titleimage);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        tv_image_title = (TextView) rl_image.findViewById(R.id.hot_titleimage_title);

        newmainlist.addHeaderView(rl_image);

    }

    /**
     * Titles longer than 29 characters are cut to their first 25 plus an ellipsis, so a
     * 30-character title becomes 28 characters. The share text appends the share URL to the
     * summary. The image falls back to CommonRequestUrl.sharedLogoUrl when no topic image URL is
     * set. The share fields are only assigned by a successful response and are null before one
     * arrives.
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();

        String t = shareTitle;
        if (t != null && t.length() > 29) {
            t = t.substring(0, 25);
            t = t + "...";
        }
        oks.setTitle(t);
        oks.setText(shareSummary + "  详情点击" + shareUrl);
        oks.setComment("来自陕西头条客户端");
        oks.setUrl(shareUrl);
        oks.setTitleUrl(shareUrl);
        if (shareImgUrl == null || shareImgUrl.equals(""))
            oks.setImageUrl(CommonRequestUrl.sharedLogoUrl);
        else
            oks.setImageUrl(shareImgUrl);
        oks.setCallback(this);
        oks.show(this);
    }

    private void initHeader() {
        header = (View) LayoutInflater.from(this).inflate(
                R.layout.act_hot_header, null);
        tv_summary = (TextView) header.findViewById(R.id.tv_summary);
        iv_head = (ImageView) header.findViewById(R.id.iv_head);
        newmainlist.addHeaderView(header);
    }

    protected View header;

    private View rl_image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first page load as soon as the activity is created. The reload layout and
        // pull-to-refresh call the same method.
        getNewslist();
    }

    /**
     * 获取新闻列表
     */
    private void getNewslist() {
        // Resets paging so a refresh always reloads page 1 and replaces the list rather than
        // appending to it.
        pageIndex = 1;
        isClear = true;
        JSONObject params = new JSONObject();
        try {
            params.put("pageindex", pageIndex);
            // Each page holds 8 items.
            params.put("pagesize", 8);
            params.put("topicid", topid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        new GetHotOnenewslist().execute(params);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        isClear = false;
        JSONObject params = new JSONObject();
        try {
            // The page is advanced before the request so that it asks for the next page. If the
            // request fails, the response handler steps it back, so the next attempt asks for the
            // same page again. For example, from page 2 a failed load goes to 3 and then back to
            // 2.
            pageIndex++;
            params.put("pageindex", pageIndex);
            params.put("pagesize", 8);
            params.put("topicid", topid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetHotOnenewslist().execute(params);
    }

    /**
     * @function 获取新闻列表
     */
    class GetHotOnenewslist extends GetHotOnenewsListService {

        /**
         * Binds the request to this activity's views. The begin callback hides the reload layout
         * and switches the footer to mode 1. The end callback parses the response and updates the
         * list, headers and paging state.
         */
        public GetHotOnenewslist() {
            super(HotActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {
                @Override
                public void onRequestServerBegin() {
                    reLayoutReload.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(HotActivity.this.aContext,
                            1, loadingFooter);
                }

                @Override
                public void onRequestServerEnd(Object result) {
                    // The refresh indicator and loading layout are cleared first and the footer is
                    // set to mode 4, so these reset whatever the outcome. Modes 2 or 3 below then
                    // replace the footer mode where they apply.
                    lv_shownewslist.onRefreshComplete();
                    reLayoutLoading.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(HotActivity.this.aContext, 4,
                            loadingFooter);
                    try {
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;

                            if (UtilTools.getJSONString("result", jsonObject)
                                    .equals("1")) {
                                // On a first-page load, the image header title is set from the
                                // response title. The list is then emptied so the branch below
                                // rebuilds it.
                                if (isClear) {
                                    try {
                                        UtilTools.getJSONString("topicpicurl", jsonObject);
                                        String topTitle = UtilTools.getJSONString("title", jsonObject);

                                        tv_image_title.setText(topTitle);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    newslist.clear();
                                }
                                // An empty list, whether after a refresh or because nothing has
                                // loaded yet, gets a new list and a new adapter, and the refresh
                                // time is saved. Otherwise the new page is appended to the
                                // existing list and the adapter is notified.
                                if (newslist == null || newslist.size() == 0) {
                                    newslist = UtilTools.getListFromJSONArray(
                                            jsonObject.getJSONArray("list"),
                                            new NNewsBean(), NNewsBean.class);
                                    UtilTools.setStringSharedPreferences(
                                            HotActivity.this.aContext,
                                            CommonData.SPREFRESHTIME + requestClassid,
                                            CommonData.SPREFRESHTIME + requestClassid,
                                            DateHelper.getNow());
                                    adapter = new NewsAdapter(HotActivity.this, newslist,
                                            HotActivity.this.mInflater, isClear);
                                    newmainlist.setAdapter(adapter);
                                } else {
                                    newslist.addAll(UtilTools
                                            .getListFromJSONArray(jsonObject
                                                    .getJSONArray("list"),
                                                    new NNewsBean(),
                                                    NNewsBean.class));
                                    adapter.notifyDataSetChanged();
                                }
                                // More pages remain while allcount exceeds the loaded count, for
                                // example allcount 20 with 16 loaded. In that case the footer
                                // returns to mode 2 so it can load more.
                                if (jsonObject.getInt("allcount") > newslist
                                        .size()) {
                                    ViewTools.getMoreFooterView(HotActivity.this.aContext,
                                            2, loadingFooter);
                                }
                                // The summary header, header image, title bar and share fields are
                                // filled only from the first page.
                                if (isClear) {
                                    shareImgUrl = jsonObject
                                            .optString("topicurl");
                                    shareSummary = jsonObject
                                            .optString("summary");
                                    shareTitle = jsonObject.optString("title");
                                    shareUrl = jsonObject
                                            .optString("topicshareurl");
                                    tv_summary.setText(shareSummary);
                                    HotActivity.this.imageLoader.displayImage(
                                            shareImgUrl,
                                            iv_head,
                                            optionslist);
                                    tv_title.setText(shareTitle);
                                }
                                // Unlike the optString calls above, getString throws when
                                // topicshareurl is absent. That sends control to the catch block
                                // below after the list has already been updated.
                                shareUrl = jsonObject.getString("topicshareurl");

                                // A topicnews object becomes the lead item shown in the image
                                // header, with the {$} marker removed from its picture URL.
                                // noheader then turns false, so item clicks use the larger offset.
                                if (jsonObject.has("topicnews")) {
                                    topbean = UtilTools.json2Obj(jsonObject
                                                    .getJSONObject("topicnews")
                                                    .toString(),
                                            NNewsBean.class);
                                    String myurl = topbean.getListpicurl()
                                            .replace("{$}", "");
                                    iv.setVisibility(View.VISIBLE);
                                    tv_image_title.setVisibility(View.VISIBLE);
                                    noheader = false;
                                    try {

                                        HotActivity.this.imageLoader.displayImage(
                                                myurl,
                                                iv,
                                                optionslist, null);
                                        tv_image_title.setText(topbean
                                                .getNewstitle());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (isClear) {
                                    // Without a lead item on the first page the image header is
                                    // removed from the list and item positions shift back.
                                    topbean = null;
                                    newmainlist.removeHeaderView(rl_image);
                                    noheader = true;
                                }
                            } else if (UtilTools.getJSONString("result",
                                    jsonObject).equals("2")) {
                                // Result code 2 sets the footer to mode 3 and leaves the list
                                // unchanged.
                                ViewTools.getMoreFooterView(HotActivity.this.aContext,
                                        3, loadingFooter);
                            }
                        } else {
                            // A null result on a load-more page steps pageIndex back, so the
                            // failed page is requested again. With at most one item loaded, the
                            // reload layout is shown.
                            if (pageIndex > 1) {
                                pageIndex--;
                                ViewTools.getMoreFooterView(HotActivity.this.aContext,
                                        3, loadingFooter);
                            }
                            if (newslist.size() <= 1) {
                                reLayoutReload.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during parsing rolls the page back the same way and shows
                        // the reload layout only when at most one item is loaded. It also shows a
                        // failure toast. Items appended before the exception stay in the list.
                        e.printStackTrace();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (newslist.size() > 1) {
                            reLayoutReload.setVisibility(View.GONE);
                        } else {
                            reLayoutReload.setVisibility(View.VISIBLE);
                        }
                        ViewTools.showShortToast(HotActivity.this.aContext, "获取数据失败");
                    }
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back relaunches the main tab screen and finishes this one, then still passes the key
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UtilTools.startApp(aContext, MainTabActivity.class.getName(),
                    "com.ixberix.cnwest", "com.ixberix.cnwest.ui.MainTabActivity");
            aContext.finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }

}
