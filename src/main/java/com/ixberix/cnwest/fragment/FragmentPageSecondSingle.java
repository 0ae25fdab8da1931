/*
 * Shows a pageable news list inside a pull-to-refresh list view and fetches each page with
 * GetNewsList, an asynchronous request built on GetNewsListService. onRefreshData and onLoadMore
 * build the same JSON query of news type, page index and page size 8. They differ only in whether
 * pageIndex resets to 1 and whether isClear is set. The request's listener copies that flag when
 * it is created and, on the result, either replaces or extends newsList. The reload panel, loading
 * panel and footer are switched around each request to show success, no data or failure.
 * pageIndex, newsList and newsAdapter are shared between the UI callbacks and the request
 * listener.
 */
package com.ixberix.cnwest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.ixberix.cnwest.onlistener.OnFragmentActionListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnFragmentActionListener so a host can ask this page to scroll back to the top of its
 * list.
 */
public class FragmentPageSecondSingle extends BaseFragment implements OnFragmentActionListener {
    public static final String ARG_OBJECT = "object";
    private PullToRefreshListView mPullRefreshListView;
    private ListView newmainlist;
    private NewsAdapter newsAdapter;
    private RelativeLayout reLayoutReload, loadingFooter, reLayoutLoading;

    /**
     * Backing list of newsAdapter; the request listener may swap in a freshly parsed list and bind
     * a new adapter, so other code must not hold on to an older reference.
     */
    private List<BaseBean> newsList;
    /**
     * Page last requested: a refresh resets it to 1, load more increments it before sending, and a
     * failed request steps it back down, never below 1.
     */
    private int pageIndex = 1;
    /**
     * Appended to CommonData.SPREFRESHTIME to form the key under which the last refresh time is
     * read on touch and stored after a refresh.
     */
    private String requestClassid;
    /**
     * Set by onRefreshData and cleared by onLoadMore; each request copies it when constructed, so
     * a later change does not alter how that request's result is merged.
     */
    private boolean isClear = false;
    /**
     * Re-read from NetTools before every request and passed to each NewsAdapter that is created.
     */
    private boolean showPic = true;

    /**
     * 描述：初始化adapter
     *
     * @return void
     */
    @Override
    public void initData() {
        // Called from onCreateView, so the adapter already exists when onActivityCreated binds it
        // to the list.
        newsList = new ArrayList<BaseBean>();
        newsAdapter = new NewsAdapter(aContext, newsList, mInflater, showPic);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();

        View rootView = inflater.inflate(R.layout.fragment_list_news, container, false);

        reLayoutReload = (RelativeLayout) rootView.findViewById(R.id.reLayoutReload);
        reLayoutLoading = (RelativeLayout) rootView.findViewById(R.id.reLayoutLoading);
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setShowIndicator(false);
        newmainlist = mPullRefreshListView.getRefreshableView();
        newmainlist.setFadingEdgeLength(0);

        // The footer starts in state 2, the same state restored when every request ends; it is
        // added here, before setAdapter runs in onActivityCreated, as older ListView versions
        // require footers to be added before the adapter.
        loadingFooter = (RelativeLayout) ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
        newmainlist.addFooterView(loadingFooter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding and then refreshing at once loads page 1 as soon as the activity is created.
        newmainlist.setAdapter(newsAdapter);

        onRefreshData();
        reLayoutReload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The loading panel is shown only for this manual retry; the request listener
                // hides it again when the request ends.
                reLayoutLoading.setVisibility(View.VISIBLE);
                onRefreshData();
            }
        });
        loadingFooter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onLoadMore();
            }
        });
        newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position 0 is the pull-to-refresh header
                if (position != 0) {
                    try {
                        JumpTools.JumpToShowView(aContext, true, ((NNewsBean) newsList.get(position - 1)),
                                ((NNewsBean) newsList.get(position - 1)).getTopicid(), null, String.valueOf(CommonNewsType.TYPE_TEISE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On every touch the stored last-refresh time, or a fixed fallback label when none
                // is stored, is turned into a relative label for the pull header; returning false
                // leaves the touch to the list.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + requestClassid, CommonData.SPREFRESHTIME
                                + requestClassid,
                        "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
                return false;
            }
        });
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefreshData();
            }
        });
        // Reaching the last item requests the next page, just as tapping the footer does.
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                onLoadMore();
            }
        });
    }

    /**
     * 描述：下拉刷新数据
     *
     * @return void
     */
    public void onRefreshData() {
        // A refresh always asks for page 1 with 8 items and marks the result to replace the
        // current list.
        showPic = NetTools.checkOutShowPic(aContext);
        isClear = true;
        pageIndex = 1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newstypeid", CommonNewsType.TYPE_TEISE);
            jsonObject.put("pageindex", pageIndex);
            jsonObject.put("pagesize", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetNewsList().execute(jsonObject);

    }

    /**
     * 描述：加载更多
     *
     * @return void
     */
    public void onLoadMore() {
        showPic = NetTools.checkOutShowPic(aContext);

        isClear = false;
        JSONObject jsonObject = new JSONObject();
        try {
            // The increment happens before sending, so after page 2 has loaded this asks for page
            // 3; the listener steps it back if that request fails.
            pageIndex = pageIndex + 1;
            jsonObject.put("newstypeid", CommonNewsType.TYPE_TEISE);
            jsonObject.put("pageindex", pageIndex);
            jsonObject.put("pagesize", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetNewsList().execute(jsonObject);

    }

    @Override
    public void onFragmentAction() {
        // Scrolls to the first row, header included.
        gotoListViewTop();
    }

    private void gotoListViewTop() {
        newmainlist.setSelection(0);
    }

    /**
     * A new instance is created for every request, because onRefreshData and onLoadMore each call
     * execute on a fresh GetNewsList.
     */
    private class GetNewsList extends GetNewsListService {

        public GetNewsList() {
            super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
                // Snapshot of isClear at creation, so the result is merged according to the call
                // that started this request.
                private final boolean clearOnResult = isClear;

                @Override
                public void onRequestServerBegin() {
                    // While the request runs, the reload panel is hidden and the footer is put
                    // into state 1.
                    reLayoutReload.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(aContext, 1, loadingFooter);

                }

                @Override
                public void onRequestServerEnd(Object result) {
                    // Call onRefreshComplete when the list has been refreshed.
                    mPullRefreshListView.onRefreshComplete();
                    // Whatever the outcome, the pull header is closed, the loading panel hidden
                    // and the footer returned to state 2 before the result is examined.
                    reLayoutLoading.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
                    try {
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;
                            // Result code "1" carries a list; "2" only switches the footer to
                            // state 4; any other code leaves the list unchanged.
                            if (UtilTools.getJSONString("result", jsonObject).equals("1")) {
                                if (clearOnResult) {
                                    newsList.clear();
                                }
                                // After a refresh has cleared the list, this branch parses a new
                                // list, binds a new adapter and saves the current time as the last
                                // refresh; a load-more result with items already shown is appended
                                // instead.
                                if (newsList == null || newsList.size() == 0) {
                                    newsList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new NNewsBean(),
                                            NNewsBean.class);
                                    newsAdapter = new NewsAdapter(aContext, newsList, mInflater, showPic);
                                    newmainlist.setAdapter(newsAdapter);
                                    UtilTools.setStringSharedPreferences(aContext,
                                            CommonData.SPREFRESHTIME + requestClassid, CommonData.SPREFRESHTIME + requestClassid,
                                            DateHelper.getNow());
                                } else {
                                    newsList.addAll(UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new NNewsBean(),
                                            NNewsBean.class));
                                }
                                newsAdapter.notifyDataSetChanged();
                                // allcount is compared with the items held: with allcount 20 and
                                // 16 items the footer stays in state 2, and with 20 items it
                                // switches to state 4.
                                if (jsonObject.getInt("allcount") > newsList.size()) {
                                    ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
                                } else {
                                    ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
                                }
                            } else if (UtilTools.getJSONString("result", jsonObject).equals("2")) {// 无数据
                                ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
                            }

                        } else {
                            // A null result steps the page back so the next load more asks for the
                            // same page again, for example 3 back to 2, and shows the reload panel
                            // when at most one item is listed.
                            if (pageIndex > 1) {
                                pageIndex = pageIndex - 1;
                            }
                            if (newsList.size() <= 1) {
                                reLayoutReload.setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (Exception e) {
                        // Parse or cast errors step the page back like a null result, hide the
                        // reload panel when more than one item remains, and show a short failure
                        // toast.
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                        if (newsList.size() > 1) {
                            reLayoutReload.setVisibility(View.GONE);

                        } else {
                            reLayoutReload.setVisibility(View.VISIBLE);
                        }
                        ViewTools.showShortToast(aContext, "获取数据失败");
                        e.printStackTrace();
                    }

                }
            });
        }

    }

}
