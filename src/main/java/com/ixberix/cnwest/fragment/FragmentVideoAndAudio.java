/*
 * Shows the video and audio section as a pager with four fixed tabs that are built locally,
 * without any server request. Visibility drives the data: onHiddenChanged tears the pager and
 * lists down when the fragment is hidden and rebuilds them when it is shown, and the reload layout
 * rebuilds them on click. Tab views come from the inner adapter, which splits the screen width
 * equally among the tabs. The pager's pages come from FragmentVideosPagerAdapter, which is not
 * given the tab list.
 */
package com.ixberix.cnwest.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.astuetz.viewpager.extensions.ScrollingTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.FragmentVideosPagerAdapter;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.bean.NNewsclassBean;
import com.solsano.own.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class FragmentVideoAndAudio extends BaseFragment {
    private static final String TAG = "FragmentVideoAndAudio_play_video";
    private RelativeLayout reLayoutLoading;
    private RelativeLayout reLayoutReload;
    private View rootView;

    private CustomViewPager mPager;

    private TabsAdapter mScrollingTabsAdapter;
    List<Fragment> pList;
    /**
     * Tab titles, recreated by every loadData call and emptied by clear.
     */
    List<BaseBean> tList;

    private ScrollingTabsView mScrollingTabs;

    private FragmentVideosPagerAdapter mPagerAdapter;

    private View loadHint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_second, null);

        reLayoutReload = (RelativeLayout) rootView
                .findViewById(R.id.reLayoutReload);
        reLayoutLoading = (RelativeLayout) rootView
                .findViewById(R.id.reLayoutLoading);
        loadHint = (View) rootView.findViewById(R.id.loadHint);
        mPager = (CustomViewPager) rootView.findViewById(R.id.pager);
        mScrollingTabs = (ScrollingTabsView) rootView.findViewById(R.id.scrolling_tabs);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        loadData();

        reLayoutReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    public void initData() {

    }

    public void loadData() {
        // Fresh lists on each call keep a rebuild from adding to entries left over from the
        // previous one. The fixed indexes set the left-to-right tab order.
        tList = new ArrayList<BaseBean>();
        pList = new ArrayList<Fragment>();

        tList.add(0, new NNewsclassBean(null, null, "推荐"));
        tList.add(1, new NNewsclassBean(null, null, "栏目"));
        tList.add(2, new NNewsclassBean(null, null, "电视"));
        tList.add(3, new NNewsclassBean(null, null, "广播"));

        bindPagerData(tList);
    }

    public void clear() {
        // Does nothing until a first bind has created the adapter. The adapter is detached from
        // the pager before its backing data is cleared, so the pager no longer reads from it.
        if (pList != null && tList != null && mPagerAdapter != null) {
            mPager.setAdapter(null);
            tList.clear();
            pList.clear();
            mPagerAdapter.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden means clear everything, and shown again means rebuild from scratch with new
        // adapters.
        if (hidden) {
            clear();
        } else {
            loadData();
        }
    }


    private void bindPagerData(List<BaseBean> list) {


        // A new pager adapter is made for each bind, which matters because clear has already
        // emptied the previous one.
        mPagerAdapter = new FragmentVideosPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        mScrollingTabsAdapter = new CustomTopTabAdapter(aContext, list);
        mScrollingTabs.setAdapter(mScrollingTabsAdapter);

        // Bind the views to the ViewPager
        mScrollingTabs.setViewPager(mPager);

        mPager.setVisibility(View.VISIBLE);
        mScrollingTabs.setVisibility(View.VISIBLE);
        // Hides the loading and reload views, since no request is ever made here.
        hiddenLoadReload();
    }

    private void hiddenLoadReload() {
        loadHint.setVisibility(View.GONE);
        reLayoutLoading.setVisibility(View.GONE);
        reLayoutReload.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
            rootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class CustomTopTabAdapter implements TabsAdapter {
        private Activity mContext;

        private List<BaseBean> list;

        private float widthOfTab;

        /**
         * Width per tab is the screen width divided by the tab count: for example, 1080 px over 4
         * tabs gives 270 px. A null or empty list leaves widthOfTab at 0.
         */
        public CustomTopTabAdapter(Activity ctx, List<BaseBean> list) {
            mContext = ctx;
            this.list = list;


            // tabs share the screen width equally
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            float screenWidth = metrics.widthPixels;
            if (list == null || list.isEmpty()) {
            } else {
                widthOfTab = screenWidth / list.size();
            }

        }

        @Override
        public View getView(int position) {

            LayoutInflater inflater = aContext
                    .getLayoutInflater();
            View ll = inflater.inflate(R.layout.tab_scrolling, null);
            Button btn = (Button) ll.findViewById(R.id.btnScrollTitle);

            // The cast drops any fraction: 1080 over 7 tabs is about 154.29, which becomes 154 px.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) widthOfTab, ViewGroup.LayoutParams.WRAP_CONTENT);
            btn.setLayoutParams(lp);

            // A position past the end of the list leaves the button with whatever text the layout
            // gives it.
            if (position < list.size()) {
                NNewsclassBean bean = (NNewsclassBean) list.get(position);
                btn.setText(bean.getNewsclassname());
            }

            return btn;
        }
    }


}
