/*
 * Feeds a ViewPager with one page per ChannelBean in the held list. Each page's fragment comes
 * from the bean's getFragment, its title from getClassName, and its fragment tag from the channel
 * id, so a page is keyed by its channel rather than by its index. The list is kept by reference,
 * and getList returns that same object.
 */
package com.ixberix.cnwest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.cnwest.bean.ChannelBean;

import java.util.List;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;

public class NewsFragmentAdapter extends CustomFragmentStatePagerAdapter {

    private List<ChannelBean> mList;

    public NewsFragmentAdapter(FragmentManager fragmentManager, List<ChannelBean> fragments){
        super(fragmentManager);
        this.mList = fragments;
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
