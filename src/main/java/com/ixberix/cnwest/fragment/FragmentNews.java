/*
 * Shows the news section as a pager of news classes with a matching scrolling tab strip, while a
 * looping loading animation plays until data arrives. It first tries to rebuild the class list
 * from the user's saved customization in shared preferences. Only when that yields nothing and the
 * shared static list is also empty does it ask the server, picking a city from the custom city,
 * then the located city, then a fixed default. Both paths end in bindPagerData, which hides the
 * loading hint and shows the pager and tabs. The class list is kept in
 * CommonStaticData.newsClasslist, which other code can read, and is reset when the fragment is
 * destroyed.
 */
package com.ixberix.cnwest.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.astuetz.viewpager.extensions.ScrollingTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.FragmentNewsPagerAdapter;
import com.ixberix.cnwest.adapter.ScrollingTabsAdapter;
import com.ixberix.cnwest.ui.NewsCustomActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.CustomBean;
import com.solsano.own.bean.NNewsclassBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.request.GetNewsclassListService;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNews extends BaseFragment {

    private View rootView;
    private RelativeLayout reLayoutLoading;
    private ImageView iv_loading_pic;
    private AnimationDrawable loadingAnim;
    private CustomViewPager mPager;
    private ImageButton btnCustom;

    private FragmentNewsPagerAdapter mPagerAdapter;

    private TabsAdapter mScrollingTabsAdapter;

    private ScrollingTabsView mScrollingTabs;

    private View loadHint;
    /**
     * Set only from a successful server response, after filtering; the preferences path writes the
     * static list instead.
     */
    private List<BaseBean> newsClasslist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_first, null);

        reLayoutLoading = (RelativeLayout) rootView
                .findViewById(R.id.reLayoutLoading);
        btnCustom = (ImageButton) rootView.findViewById(R.id.btnCustom);
        loadHint = (View) rootView.findViewById(R.id.loadHint);
        mPager = (CustomViewPager) rootView.findViewById(R.id.pager);
        mScrollingTabs = (ScrollingTabsView) rootView.findViewById(R.id.scrolling_tabs);

        // Pager and tabs stay hidden until bindPagerData has real data to show.
        mPager.setVisibility(View.GONE);
        mScrollingTabs.setVisibility(View.GONE);
        iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
        // The image's background must be an AnimationDrawable or this cast throws; the animation
        // is stopped only when a server request ends.
        loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
        loadingAnim.start();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadData();

        btnCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the customization screen closes, onResume reloads the list if
                // CommonStaticData.isCustomed was set there.
                Intent intent = new Intent(aContext, NewsCustomActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    private void loadData() {

        // A non-null saved list replaces the static list, while null keeps whatever is already
        // there. An empty saved list is stored too, and its size of 0 then sends the flow to
        // requestData.
        List<BaseBean> newList = getNewsClasslistFromSP();
        if (newList != null) {
            CommonStaticData.newsClasslist = newList;
        }

        if (CommonStaticData.newsClasslist == null || CommonStaticData.newsClasslist.size() == 0) {
            requestData();
        } else {
            bindPagerData(CommonStaticData.newsClasslist);
        }
    }

    /**
     * Chooses the city to send and persists it as the custom city, so later requests pick it
     * first.
     */
    private void requestData() {
        UtilTools.initCustomCity(aContext);
        String cityname = null;
        if (CommonStaticData.CUSTOM_CITY != null && !CommonStaticData.CUSTOM_CITY.equals("")) {
            cityname = CommonStaticData.CUSTOM_CITY;
        }
        if (cityname == null) {
            if (CommonStaticData.LOCATION_CITY != null && !CommonStaticData.LOCATION_CITY.equals("")) {
                cityname = CommonStaticData.LOCATION_CITY;
                // drop the trailing administrative suffix from the located city name
                if (cityname.length() > 2) {
                    // A located name of three characters loses its last one and keeps two; a name
                    // of one or two characters is kept whole.
                    cityname = cityname.substring(0, cityname.length() - 1);
                }
            }
        }
        if (cityname == null) {
            cityname = "西安";
        }
        // Whatever was chosen, including the default, becomes the custom city and is written back
        // to preferences.
        CommonStaticData.CUSTOM_CITY = cityname;
        UtilTools.setSPFromCustomCity(aContext);

        JSONObject params = new JSONObject();
        try {
            params.put("typeid", CommonNewsType.TYPE_NEWS);
            params.put("cityname", cityname);
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever parameters were added before
            // the failure.
            e.printStackTrace();
        }
        new GetNewsclassList().execute(params);
    }

    /**
     * Shows the loading view when the request starts. When it ends, it succeeds only for a
     * non-null result whose "result" field is "1". Any other outcome, including an exception while
     * parsing, shows the reload view instead.
     */
    private class GetNewsclassList extends GetNewsclassListService {

        public GetNewsclassList() {
            super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
                @Override
                public void onRequestServerBegin() {
                    showLoading();
                }

                @Override
                public void onRequestServerEnd(Object result) {
                    // Stopped on every outcome, so the animation does not keep running behind the
                    // reload view.
                    loadingAnim.stop();
                    try {
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;
                            if (UtilTools.getJSONString("result", jsonObject).equals("1")) {
                                List<BaseBean> list = UtilTools
                                        .getListFromJSONArray(
                                                jsonObject.getJSONArray("list"),
                                                new NNewsclassBean(), NNewsclassBean.class);
                                newsClasslist = new ArrayList<BaseBean>();
                                // keep only the classes that are not user-bookable
                                for (int i = 0; i < list.size(); i++) {
                                    if (((NNewsclassBean) list.get(i)).getIsbookable() != 1) {
                                        newsClasslist.add(list.get(i));
                                    }
                                }
                                // Stored statically so that a later loadData, for example after
                                // customization, can bind without a new request.
                                CommonStaticData.newsClasslist = newsClasslist;

                                bindPagerData(newsClasslist);

                            } else {
                                showReload();
                            }
                        } else {
                            showReload();
                        }
                    } catch (Exception e) {
                        showReload();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so each customization causes one reload.
        if (CommonStaticData.isCustomed) {
            loadData();
            CommonStaticData.isCustomed = false;
        }
    }

    private void bindPagerData(List<BaseBean> list) {
        // New adapters are built on every call, so a reload after customization replaces all pages
        // and tabs rather than appending to them.
        mPagerAdapter = new FragmentNewsPagerAdapter(getChildFragmentManager(), list, "1");
        mPager.setAdapter(mPagerAdapter);

        mScrollingTabsAdapter = new ScrollingTabsAdapter(aContext, list);
        mScrollingTabs.setAdapter(mScrollingTabsAdapter);
        mScrollingTabs.arrowScroll(View.FOCUS_LEFT);
        // The tabs must be linked to the pager after both adapters are set, so that tab clicks and
        // page swipes stay in sync.
        mScrollingTabs.setViewPager(mPager);

        mPager.setVisibility(View.VISIBLE);
        // Keeps one page on each side of the current one alive.
        mPager.setOffscreenPageLimit(1);
        mScrollingTabs.setVisibility(View.VISIBLE);
        hiddenLoadReload();
    }

    private void showReload() {
        // The hint container stays visible but the loading layout is hidden, leaving only the
        // reload part of the hint on screen.
        loadHint.setVisibility(View.VISIBLE);
        reLayoutLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadHint.setVisibility(View.VISIBLE);
        reLayoutLoading.setVisibility(View.VISIBLE);
    }

    private void hiddenLoadReload() {
        loadHint.setVisibility(View.GONE);
        reLayoutLoading.setVisibility(View.GONE);
    }

    private String getCustomedIdStrFromSP() {
        SharedPreferences sp = aContext.getSharedPreferences(CommonData.SP_CUSTOMNEWS, 0);
        String classIdStr = sp.getString(CommonData.KEY_CUSTOMNEWS_IDS, null);
        // A bare "," counts as no customization. A value like ",12,5," is returned as is, and its
        // empty entries are skipped when it is split.
        if (classIdStr == null || classIdStr.equals(",")) {
            classIdStr = null;
        }
        return classIdStr;
    }

    @Override
    public void onDestroyView() {
        // Detaches the inflated view from its parent before dropping the reference, since
        // onCreateView inflates a new one.
        ViewGroup group = (ViewGroup) rootView.getParent();
        if (group != null) {
            group.removeView(rootView);
        }
        rootView = null;
        super.onDestroyView();
    }

    /**
     * Returns null when nothing is saved or there are no customized ids, which makes loadData fall
     * back. If the saved JSON fails to parse, it returns the empty list created first instead.
     */
    private List<BaseBean> getNewsClasslistFromSP() {
        List<BaseBean> rList = new ArrayList<BaseBean>();
        SharedPreferences sp = aContext.getSharedPreferences(CommonData.SP_CUSTOMNEWS, 0);
        String result = sp.getString(CommonData.KEY_CUSTOMNEWS_RESULT, null);
        if (result == null) {
            rList = null;
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                List<BaseBean> tempList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new CustomBean(), CustomBean.class);
                String customedIdStr = getCustomedIdStrFromSP();
                if (tempList == null || customedIdStr == null) {
                    rList = null;
                } else {
                    // build the class list in the order of the customized ids
                    String[] customedIds = customedIdStr.split(",");
                    if (customedIds != null && customedIds.length > 0) {
                        for (int i = 0; i < customedIds.length; i++) {
                            // For each id, in the saved order, every saved class is scanned. Ids
                            // "5,3" therefore yield class 5 then class 3, whatever order the saved
                            // result uses, and ids that match nothing add no entry.
                            if (!customedIds[i].equals("")) {
                                for (int j = 0; j < tempList.size(); j++) {
                                    CustomBean customBean = (CustomBean) tempList.get(j);
                                    if (customBean.getId().toString().equals(customedIds[i])) {
                                        NNewsclassBean bean = new NNewsclassBean(customBean.getId(), 1, customBean.getName(), null, null);
                                        rList.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return rList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the adapter's data list and notifies the pager so that it drops its pages.
        if (mPagerAdapter != null && mPagerAdapter.getData() != null) {
            mPagerAdapter.getData().clear();
            mPagerAdapter.notifyDataSetChanged();
        }
        // Reset so that the next instance rebuilds the list from preferences or the server instead
        // of reusing stale data.
        CommonStaticData.newsClasslist = null;
    }
}
