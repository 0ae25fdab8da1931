/*
 * Shows a pull-to-refresh list of radio entries that a request task fetches and rebuilds from its
 * JSON reply. onCreateView calls initData, so the list and adapter exist before onActivityCreated
 * attaches the adapter and starts the first load. The reload layout, the pull gesture and that
 * first load all go through onRefreshData, which starts a new GetNewsList task. The task's end
 * callback reads isClear and newsList to replace or append rows. It saves the refresh time under a
 * "radio" key, and the touch listener shows that time as the header label.
 */
package com.ixberix.cnwest.fragmentitem;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.OnlineVideoClassListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.TRadioBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetSXRadiolistService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广播列表
 */
public class FragmentRadiateItem extends BaseFragment {
    private PullToRefreshListView mPullRefreshListView;
    private ListView newmainlist;
    private AnimationDrawable loadingAnim;
    /**
     * Rows shown by newsAdapter. Each successful reply replaces this with a new list object.
     */
    private List<BaseBean> newsList;
    private OnlineVideoClassListAdapter newsAdapter;
    private RelativeLayout reLayoutLoading, reLayoutReload;
    DisplayImageOptions optionslist;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set to true by onRefreshData, the only method here that starts a request, so each successful
     * reply clears the current rows first.
     */
    private boolean isClear = false;
    private ImageView iv_loading_pic;
    /**
     * Passed to every adapter this class builds, both in initData and after each replace.
     */
    private boolean isRadio = true;
    private String requestClassid = "onlineRadiate";
    private boolean showPic = true;//是否显示图片

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        newsList = new ArrayList<BaseBean>();
        newsAdapter = new OnlineVideoClassListAdapter(mInflater, aContext, newsList, isRadio);
        // The same placeholder is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk and decoded as RGB_565, which takes two bytes per pixel.
        optionslist = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_150x200).showImageForEmptyUri(R.drawable.image_load_150x200) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.image_load_150x200) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true).cacheOnDisc(true) // 设置下载的图片是否缓存在内存中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initData must run before onActivityCreated attaches newsAdapter, or that call would get
        // a null adapter.
        initData();
        View rootView = inflater.inflate(R.layout.fragment_list_news, container, false);
        reLayoutReload = (RelativeLayout) rootView.findViewById(R.id.reLayoutReload);
        reLayoutLoading = (RelativeLayout) rootView.findViewById(R.id.reLayoutLoading);
        iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
        // The frame animation started here keeps running until the first reply ends.
        loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
        loadingAnim.start();
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setShowIndicator(false);
        newmainlist = mPullRefreshListView.getRefreshableView();
        newmainlist.setFadingEdgeLength(0);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty adapter is attached first, and a successful reply then swaps in a new one.
        newmainlist.setAdapter(newsAdapter);
        onRefreshData();
        reLayoutReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading layout at once; the begin callback then sets both overlays
                // again.
                reLayoutLoading.setVisibility(View.VISIBLE);
                onRefreshData();
            }
        });
        mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The saved time is read under the "radio" key, the same key the end callback
                // writes. "从未刷新" is shown until a refresh succeeds.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext,
                        CommonData.SPREFRESHTIME + "radio",
                        CommonData.SPREFRESHTIME + "radio", "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
                // Returning false leaves the touch unconsumed, so the pull gesture still reaches
                // the list.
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
     * Every load is a full reload: isClear is set, and a new task starts with an empty JSON body.
     */
    public void onRefreshData() {
        showPic = NetTools.checkOutShowPic(aContext);
        isClear = true;
        JSONObject data = new JSONObject();
        new GetNewsList().execute(data);
    }

    /**
     * 获取广播列表
     */
    private class GetNewsList extends GetSXRadiolistService {
        public GetNewsList() {
            super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
                @Override
                public void onRequestServerBegin() {
                    // While a pull refresh runs, its header shows progress, so both overlays are
                    // hidden. For the first load or a reload tap, both overlays are shown.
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
                    // Overlays are hidden and the animation stopped before the result is checked.
                    // A null result then shows the reload layout only when the list has at most
                    // one row.
                    mPullRefreshListView.onRefreshComplete();
                    reLayoutLoading.setVisibility(View.GONE);
                    reLayoutReload.setVisibility(View.GONE);
                    loadingAnim.stop();
                    try {
                        if (null != result) {
                            JSONObject jsonObject = (JSONObject) result;
                            if (UtilTools.getJSONString("result", jsonObject).equals("1")) {
                                // Because isClear is always true here, the list is emptied and the
                                // replace branch below runs after every successful reply. Example:
                                // 12 rows are shown and the reply has 8; the list is cleared and
                                // replaced by an 8-row list with a new adapter, and the refresh
                                // time is saved.
                                if (isClear) {
                                    newsList.clear();
                                }
                                if (newsList == null || newsList.size() == 0) {
                                    // The "list" array is parsed into TRadioBean rows. Because
                                    // newsList now refers to a new object, a new adapter is built
                                    // over it with the radio flag and attached.
                                    newsList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new TRadioBean(), TRadioBean.class);
                                    newsAdapter = new OnlineVideoClassListAdapter(mInflater, aContext, newsList, isRadio);
                                    newmainlist.setAdapter(newsAdapter);
                                    UtilTools.setStringSharedPreferences(
                                            aContext,
                                            CommonData.SPREFRESHTIME + "radio",
                                            CommonData.SPREFRESHTIME + "radio",
                                            DateHelper.getNow());
                                } else {
                                    newsList.addAll(UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new TRadioBean(), TRadioBean.class));
                                }
                                newsAdapter.notifyDataSetChanged();
                                // A missing "list" or "allcount" key throws a JSONException and
                                // ends in the catch below.
                                if (jsonObject.getInt("allcount") > newsList.size()) {
                                }
                            } else if (UtilTools.getJSONString("result", jsonObject).equals("2")) {
                            }
                        } else if (newsList.size() <= 1) {
                            reLayoutReload.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // On a parse error the reload layout stays hidden while more than one row
                        // is shown and appears otherwise, matching the rule for a null result.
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
