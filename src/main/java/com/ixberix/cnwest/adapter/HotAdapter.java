/*
 * Feeds a fragment pager from a list of HotIndicatorBean entries, so that page n takes its
 * fragment, its tab title and its fragment tag (the entry id) from entry n of mList.
 */
package com.ixberix.cnwest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.cnwest.bean.HotIndicatorBean;

import java.util.List;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;

public class HotAdapter extends CustomFragmentStatePagerAdapter {
    private List<HotIndicatorBean> mList;
    public HotAdapter(FragmentManager fm, List<HotIndicatorBean> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }

    @Override
    public String getFragmentTag(int position) {
        // The tag is the entry id as text; for example, id 12 gives "12".
        return String.valueOf(mList.get(position).getId());
    }
}
