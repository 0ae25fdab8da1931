/*
 * Shows a pull-to-refresh list of online video classes that a request task fetches and fills from
 * its JSON reply. onCreateView calls initData first, so the list and adapter exist before
 * onActivityCreated attaches the adapter and starts the first refresh. onRefreshData and
 * onLoadMore both start a new GetNewsList task. The fields isClear and pageIndex are set by those
 * methods and read by the task's end callback, which decides whether rows are replaced or
 * appended. The time of the last successful replace is saved in shared preferences and shown as
 * the pull header's last-updated label.
 */
package com.ixberix.cnwest.fragmentitem;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.OnlineVideoClassListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.TOnlineBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetOnlineAndVideoClassRequest;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在线视频分类列表
 */
public class FragmentOnlineVideoItem extends BaseFragment {
    private PullToRefreshListView mPullRefreshListView;
    private ListView newmainlist;
    private AnimationDrawable loadingAnim;
    /**
     * Rows shown by newsAdapter. The end callback may swap this reference for a freshly parsed
     * list, so it does not stay the object created in initData.
     */
    private List<BaseBean> newsList;
    private OnlineVideoClassListAdapter newsAdapter;
    private RelativeLayout reLayoutLoading,reLayoutReload;
    DisplayImageOptions optionslist;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Reset to 1 by onRefreshData. It is decremented, but never below 1, when a reply is null or
     * fails to parse.
     */
    private int pageIndex = 1;
    /**
     * True for a refresh and false for load-more. The end callback reads it to decide whether to
     * clear existing rows before applying the reply.
     */
    private boolean isClear = false;
    private ImageView iv_loading_pic;
    /**
     * Suffix of both the shared-preferences name and the key that hold this list's last refresh
     * time.
     */
    private String requestClassid = "onlineVideoClass";
    private boolean showPic = true;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        newsList = new ArrayList<BaseBean>();
        newsAdapter = new OnlineVideoClassListAdapter(mInflater, aContext,
                newsList, false);
        // The same placeholder is shown while loading, for an empty URI and on failure. Images are
        // cached on disk only and decoded as RGB_565, which takes two bytes per pixel.
        optionslist = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_150x200).showImageForEmptyUri(R.drawable.image_load_150x200) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.image_load_150x200) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(false).cacheOnDisk(true) // 设置下载的图片是否缓存在内存中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initData must run here, before onActivityCreated, because that method attaches
        // newsAdapter and would otherwise get null.
        initData();
        View rootView = inflater.inflate(R.layout.fragment_list_news,container, false);
        reLayoutReload = (RelativeLayout) rootView.findViewById(R.id.reLayoutReload);
        reLayoutLoading = (RelativeLayout) rootView.findViewById(R.id.reLayoutLoading);
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setShowIndicator(false);
        iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
        // The loading picture's background is cast to a frame animation, which runs from view
        // creation until the first reply ends.
        loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
        loadingAnim.start();
        // The inner ListView receives the adapter and item clicks, while the wrapper handles the
        // pull gesture.
        newmainlist = mPullRefreshListView.getRefreshableView();
        newmainlist.setFadingEdgeLength(0);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newmainlist.setAdapter(newsAdapter);
        // The first load starts as soon as the activity exists, with no user action needed.
        onRefreshData();
        reLayoutReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading layout at once; the request's begin callback then sets both
                // overlays again.
                reLayoutLoading.setVisibility(View.VISIBLE);
                onRefreshData();
            }
        });
        newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is skipped and other positions shift down by one, so row 1 opens
                // newsList index 0. Any exception from the cast, the index or the jump is printed
                // and swallowed.
                if (position == 0) {
                    return;
                }
                try {
                    JumpTools.JumpToShowMovieView(aContext, ((NNewsBean) newsList.get(position - 1)).getId(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The saved time is read on every touch so the label is current when the header is
                // pulled. "从未刷新" is the default until a refresh succeeds.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext,
                        CommonData.SPREFRESHTIME + requestClassid,
                        CommonData.SPREFRESHTIME + requestClassid, "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
                // Returning false leaves the touch unconsumed, so the pull-to-refresh gesture
                // still works.
                return false;
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefreshData();
            }
        });
    }

    /**
     * Starts a full reload: isClear makes the end callback drop the existing rows, and pageIndex
     * goes back to 1. A new task object is built for each call, with an empty JSON body.
     */
    public void onRefreshData() {
        showPic = NetTools.checkOutShowPic(aContext);
        isClear = true;
        pageIndex = 1;
        JSONObject data = new JSONObject();
        new GetNewsList().execute(data);
    }

    /**
     * Sends the same request as onRefreshData, but isClear is false and pageIndex is left as it
     * is, so the reply is appended to the rows already shown.
     */
    public void onLoadMore() {
        showPic = NetTools.checkOutShowPic(aContext);
        isClear = false;
        JSONObject data = new JSONObject();
        new GetNewsList().execute(data);
    }

    /**
     * 获取在线视频分类
     */
    private class GetNewsList extends GetOnlineAndVideoClassRequest {
        public GetNewsList() {
            super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
                @Override
                public void onRequestServerBegin() {
                    // During a pull refresh the header shows progress, so both overlays are
                    // hidden. For any other load, such as the first load or a reload tap, both
                    // overlays are shown.
                    if (mPullRefreshListView.isRefreshing()) {
                        reLayoutLoading.setVisibility(View.GONE);
                        reLayoutReload.setVisibility(View.GONE);
                    } else {
                        reLayoutReload.setVisibility(View.VISIBLE);
                        reLayoutLoading.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRequestServerEnd(Object result) {
                    // The overlays are hidden and the animation stopped before parsing. A null or
                    // unreadable response may show the reload layout again below.
                    mPullRefreshListView.onRefreshComplete();
                    reLayoutLoading.setVisibility(View.GONE);
                    reLayoutReload.setVisibility(View.GONE);
                    loadingAnim.stop();
                    try {
                        if (null != result) {
                            JSONObject jsonObject = (JSONObject) result;
                            if (UtilTools.getJSONString("result", jsonObject).equals("1")) {
                                // A refresh clears the list here, so the empty check below is then
                                // true and a refresh always takes the replace path. Example: 20
                                // rows are shown and a pull refresh returns 15; the list is
                                // cleared to 0 and replaced by a new 15-row list and adapter.
                                if (isClear) {
                                    newsList.clear();
                                }
                                if (newsList == null || newsList.size() == 0) {
                                    // Replace path: the "list" array is parsed into TOnlineBean
                                    // rows, and a new adapter is built over the new list object
                                    // and attached. The current time is saved as the refresh time
                                    // that the touch listener shows.
                                    newsList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new TOnlineBean(), TOnlineBean.class);
                                    newsAdapter = new OnlineVideoClassListAdapter(mInflater, aContext,
                                            newsList, false);
                                    newmainlist.setAdapter(newsAdapter);
                                    UtilTools.setStringSharedPreferences(
                                            aContext,
                                            CommonData.SPREFRESHTIME + requestClassid,
                                            CommonData.SPREFRESHTIME + requestClassid,
                                            DateHelper.getNow());
                                } else {
                                    // Append path, reached only when isClear is false and rows are
                                    // present. Example: 20 rows plus a 10-row reply gives 30 rows
                                    // on the same adapter.
                                    newsList.addAll(UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new TOnlineBean(), TOnlineBean.class));
                                }
                                newsAdapter.notifyDataSetChanged();
                                // A missing "list" or "allcount" key throws a JSONException, which
                                // the catch below handles.
                                if (jsonObject.getInt("allcount") > newsList.size()) {
                                }
                            } else if (UtilTools.getJSONString("result", jsonObject).equals("2")) {
                            }
                        } else {
                            // A null result steps pageIndex back by one when it is above 1. The
                            // reload layout is shown only when the list holds at most one row.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            if (newsList.size() <= 1) {
                                reLayoutReload.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is handled like a null result, except that the reload
                        // layout is hidden explicitly when more than one row remains, so those
                        // rows stay visible.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (newsList.size() > 1) {
                            reLayoutReload.setVisibility(View.GONE);
                        } else {
                            reLayoutReload.setVisibility(View.VISIBLE);
                        }
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
