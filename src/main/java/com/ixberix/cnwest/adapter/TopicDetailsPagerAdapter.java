/*
 * Pager adapter that returns pre-built fragments by index and takes page titles from a parallel
 * list; the page count follows the fragment list alone.
 */
package com.ixberix.cnwest.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 专题、部门详情和积分商城的分类页：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个。
 */
public class TopicDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragments;

    public TopicDetailsPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // Only the page on screen is resumed; neighbouring pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short titles list gives an empty title instead of an exception; for
        // example, with three fragments and two titles, page 2 gets an empty title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
