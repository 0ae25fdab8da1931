/*
 * Loads the discovery page from the GET_DISCOVERY endpoint and shows it in a four-column grid.
 * Each response becomes one mixed list: the banner list, an optional live item, a fixed heading,
 * and up to 12 menu entries plus a "more" item holding the rest. The list replaces the adapter's
 * data and is saved under the "discover" preference key. A failed request reloads that saved list.
 * Clicks come back through onCustomerListener and, for banners, through an EventBus event that is
 * only received between onStart and onStop.
 */
package com.ixberix.qidian.module.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.WebActivity;
import com.ixberix.qidian.adapter.DiscoveryAdapter;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.MenuInfoBean;
import com.ixberix.cnwest.bean.MoreMenuBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.TitleInfoBean;
import com.ixberix.cnwest.eventbus.ClickDiscoveryBannerEvent;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.http.HttpCallBack;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.Json2ObjUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SwipeRefresh;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 发现
 */
@SuppressWarnings("all")
public class DiscoverFragment extends BaseRefreshFragment<DiscoveryAdapter> implements OnCustomClickListener {


    private CommonTitleBar mTitleBar;
    /**
     * Tip text that is hidden after a successful load and shown again by showLoadingTips when a
     * request fails.
     */
    private TextView tv_loading_tips;

    public DiscoverFragment() {
        super(R.layout.frg_discover);
    }

    /**
     * Pull-to-refresh reloads the whole page with the same request that runs at start-up.
     */
    @Override
    protected void onRefreshData() {
        getData();
    }

    /**
     * There is no paging, so a load-more request only hides the loading footer again.
     */
    @Override
    protected void onLoadMore() {
        showLoadingFooter(false);
    }

    @Override
    protected Refresh getRefresh() {
        return new SwipeRefresh((SwipeRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected DiscoveryAdapter generateAdapter() {
        DiscoveryAdapter adapter = new DiscoveryAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each position takes the span the adapter reports, out of 4 columns, so
                // full-width rows and narrower menu cells can share the grid.
                return mAdapter.getItemSpan(position);
            }
        });
        return manager;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Starts the request before the title bar and tip view are looked up; the result arrives
        // later through the callback.
        getData();
        mTitleBar = new CommonTitleBar(rootView);
        mTitleBar.showTitleText("发现");
        mTitleBar.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        tv_loading_tips =  rootView.findViewById(R.id.tv_loading_tips);
        // Shows the overlay view only while the app is in night mode.
        rootView.findViewById(R.id.iv_night).setVisibility(ProjectApplication.isInNightMode() ? View.VISIBLE : View.GONE);
    }


    public void getData() {

        HttpManager.getInstance().getAsync(CNWestUrl.GET_DISCOVERY, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(Call call, String response, int id, String filePath) {
                // Ends the refresh indicator before parsing, so it stops even when parsing throws.
                refreshComplete();
                try {
                    List mList = new ArrayList();
                    // If "data" is absent, object is null and the next call throws; the catch
                    // below absorbs it and leaves the current list unchanged.
                    JSONObject object = new JSONObject(response).optJSONObject("data");

                    String bannerlist = object.optString("bannerlist");
                    if (!TextUtils.isEmpty(bannerlist)) {
                        List<NewsListBean> infoList = (List<NewsListBean>) Json2ObjUtil.json2Obj(bannerlist, new TypeToken<List<NewsListBean>>() {
                        }.getType());
                        // The whole banner list is added as a single element, so all banners form
                        // one adapter item rather than one item per banner.
                        mList.add(infoList);
                    }

                    String live = object.optString("live");
                    if (!TextUtils.isEmpty(live)) {
                        NewsListBean liveBean = (NewsListBean) Json2ObjUtil.json2Obj(live, new TypeToken<NewsListBean>() {
                        }.getType());
                        mList.add(liveBean);
                    }

                    // A fixed section heading is always inserted, even when no menu entries follow
                    // it.
                    TitleInfoBean titleInfoBean = new TitleInfoBean();
                    titleInfoBean.setWebClassName("便民服务");

                    mList.add(titleInfoBean);

                    // The null checks below cover a "website" value that does not parse into a
                    // list.
                    List<MenuInfoBean> webList = (List<MenuInfoBean>) Json2ObjUtil.json2Obj(object.optString("website"), new TypeToken<List<MenuInfoBean>>() {
                    }.getType());

                    // With 15 entries, indices 12 to 14 go into the "more" item, the first 12 are
                    // shown, and the "more" item is appended after them. With 12 or fewer entries,
                    // all are shown and no "more" item is added.
                    if (webList!=null && webList.size() > 12){
                        List infoList = new ArrayList();
                        for (int i = 12; i < webList.size(); i++) {
                            infoList.add(webList.get(i));
                        }
                        webList.removeAll(infoList);
                        MoreMenuBean moreMenuBean = new MoreMenuBean();
                        moreMenuBean.setInfoBean(infoList);

                        mList.addAll(webList);
                        mList.add(moreMenuBean);//更多
                    }else if (webList != null){
                        mList.addAll(webList);
                    }

                    // Only after every part has parsed is the adapter's data replaced in place and
                    // the whole grid redrawn.
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(mList);
                    mAdapter.notifyDataSetChanged();
                    tv_loading_tips.setVisibility(View.GONE);

                    // Saves the same mixed list that onFailure reads back under the "discover" key
                    // when the network request fails.
                    PreferencesUtil.setPreferences(ProjectApplication.getInstance(), "discover", mList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception exception) {
                // Both branches below end in showLoadingTips, which shows the tip text and
                // re-enables pull-to-refresh.
                refreshComplete();
                showLoadingFooter(false);

                List list = (List) PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "discover");
                // A saved list from an earlier successful load replaces whatever is on screen.
                if (list!=null){
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(list);
                    mAdapter.notifyDataSetChanged();
                }else{
                    // With no saved list, the error view appears only when the adapter is empty,
                    // so a failed refresh keeps results that are already shown.
                    if (!(mAdapter.getData().size() > 0)) {
                        mAdapter.showNetError(true);
                    }
                    mRefresh.setCanRefresh(true);
                }

                showLoadingTips();
            }

            @Override
            public boolean isRequesting() {
                return false;
            }
        });
    }


    /**
     * Receives banner clicks posted as events; the event object is expected to hold a
     * NewsListBean, whose own intent is then started.
     */
    @Subscribe
    public void onClickBanner(ClickDiscoveryBannerEvent event) {
        NewsListBean newsListBean = (NewsListBean) event.obj;
        Intent intent = newsListBean.getIntent(getContext());

        IntentUtil.startIntent(getContext(), intent);
    }


    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }


    @Override
    public void onCustomerListener(View view, int position) {
        // The clicked view's id decides what the item at position must be; each case casts the
        // adapter item to that type.
        switch (view.getId()) {
            case R.id.iv_live_pic:
            case R.id.tv_info:
                NewsListBean newsListBean = (NewsListBean) mAdapter.getItem(position);
                Intent intent = newsListBean.getIntent(getContext());

                IntentUtil.startIntent(getContext(), intent);

                break;

            case R.id.iv_logo:
                MenuInfoBean menuInfoBean = (MenuInfoBean) mAdapter.getItem(position);
                //跳转到h5界面
                Intent webIntent = new Intent(getActivity(), WebActivity.class);
                // The web page opens with the menu entry's wap URL passed as the "url" extra.
                webIntent.putExtra("url", menuInfoBean.getWbtWapurl());
                IntentUtil.startIntent(getContext(), webIntent);
                break;

            case R.id.iv_more_menu://点击了更多

                MoreMenuBean moreMenuBeanInfo = (MoreMenuBean) mAdapter.getItem(position);
                // The "more" item is taken out before its hidden entries are added or removed and
                // is put back afterwards with addData, so its place is set after the list changes.
                mAdapter.remove(moreMenuBeanInfo);

                if (moreMenuBeanInfo.isExpand()) {
                    moreMenuBeanInfo.setExpand(false);

                    // A collapse removes the same entry objects that an earlier expand added, and
                    // the flag records which action comes next.
                    mAdapter.removeAll(moreMenuBeanInfo.getInfoBean());
                } else {
                    moreMenuBeanInfo.setExpand(true);
                    mAdapter.addAllData(moreMenuBeanInfo.getInfoBean());
                }

                mAdapter.addData(moreMenuBeanInfo);

                break;

            case R.id.tv_more://更多

                Intent intent1 = new Intent(getActivity(), NewsListActivity.class);
                // Opens the list screen with a fixed "newsClassId" extra of "16".
                intent1.putExtra("newsClassId", "16");

                IntentUtil.startIntent(getContext(), intent1);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner subscription is active only while the fragment is started and is dropped
        // again in onStop.
        registerEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }
}
