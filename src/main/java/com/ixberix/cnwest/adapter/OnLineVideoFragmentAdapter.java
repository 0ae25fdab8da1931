/*
 * Feeds a ViewPager with one page per ChannelBean, taking each page's fragment from
 * getOnLineFragment. The title comes from getClassName and the fragment tag from the channel id,
 * so pages are keyed by channel rather than by index. The list is held by reference, and getList
 * hands back that same object for callers to read or change.
 */
package com.ixberix.cnwest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.cnwest.bean.ChannelBean;

import java.util.List;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;

public class OnLineVideoFragmentAdapter extends CustomFragmentStatePagerAdapter {

    private List<ChannelBean> mList;

    public OnLineVideoFragmentAdapter(FragmentManager fragmentManager, List<ChannelBean> fragments){
        super(fragmentManager);
        this.mList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position).getOnLineFragment();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getClassName();
    }

    @Override
    public String getFragmentTag(int position) {
        return String.valueOf(mList.get(position).getId());
    }

    public List<ChannelBean> getList(){
        return mList;
    }

}
