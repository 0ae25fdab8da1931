// Stand-in for android-viewpagerextensions (not served): a horizontally scrolling row of tabs bound to a ViewPager; a tap selects the page, the selected tab is marked and scrolled into view.
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import android.support.v4.view.ViewPager;

public class ScrollingTabsView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mContainer;
    private ViewPager mPager;
    private TabsAdapter mAdapter;

    public ScrollingTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(TabsAdapter adapter) {
        mAdapter = adapter;
        if (mPager != null) {
            initTabs();
        }
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
        }
        mPager = pager;
        mPager.addOnPageChangeListener(this);
        if (mAdapter != null) {
            initTabs();
        }
    }

    private void initTabs() {
        mContainer.removeAllViews();
        if (mPager.getAdapter() == null) {
            return;
        }
        int count = mPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = mAdapter.getView(i);
            if (tab == null) {
                continue;
            }
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPager.getCurrentItem() == position) {
                        selectTab(position);
                    } else {
                        mPager.setCurrentItem(position);
                    }
                }
            });
            mContainer.addView(tab);
        }
        selectTab(mPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setSelected(i == position);
        }
        final View selected = mContainer.getChildAt(position);
        if (selected != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    int target = selected.getLeft() + selected.getWidth() / 2 - getWidth() / 2;
                    smoothScrollTo(Math.max(0, target), 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
