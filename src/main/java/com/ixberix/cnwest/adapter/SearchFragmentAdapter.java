/*
 * Pages search results into six tabs, one per title. Each page is a new NewsSearchFragment whose
 * type is its position plus one, created together with its presenter. setKey stores the keyword in
 * the adapter and in the global Constants.KEY_WORD, then posts a SearchChangeEvent so that pages
 * already created can react to the new keyword.
 */
package com.ixberix.cnwest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.SearchChangeEvent;
import com.ixberix.cnwest.module.home.news.search.NewsSearchFragment;
import com.ixberix.cnwest.module.home.news.search.NewsSearchPresenter;
import com.ixberix.cnwest.module.home.news.search.usecase.SearchNews;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;

import org.greenrobot.eventbus.EventBus;

public class SearchFragmentAdapter extends CustomFragmentStatePagerAdapter {

    /**
     * The array length sets the page count, and the index sets each page's type: index 0 gives
     * type 1, and index 5 gives type 6.
     */
    private String[] mTitles = {"综合", "专题", "视频","陕西号","直播","热线"};

    public SearchFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    private String key = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
        // The global keyword is written before the event is posted, so a subscriber that reads it
        // on delivery sees the new value.
        Constants.KEY_WORD = key;
        EventBus.getDefault().post(new SearchChangeEvent(key));
    }

    @Override
    public Fragment getItem(int position) {
        NewsSearchFragment searchNewsFragment = new NewsSearchFragment();
        searchNewsFragment.setType(position + 1);
        // The presenter is only constructed here and is not kept by the adapter.
        NewsSearchPresenter presenter =
                new NewsSearchPresenter(searchNewsFragment, new SearchNews());
        return searchNewsFragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
