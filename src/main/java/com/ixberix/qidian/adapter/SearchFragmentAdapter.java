/*
 * Supplies the search-results pager with one page per title in mTitles, each a new
 * NewsSearchFragment given a 1-based type and paired with its own presenter. The current search
 * key is kept here, copied into the global Constants.KEY_WORD and broadcast on the default
 * EventBus as a SearchChangeEvent, so pages that already exist can react.
 */
package com.ixberix.qidian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.SearchChangeEvent;
import com.ixberix.qidian.module.home.news.search.NewsSearchFragment;
import com.ixberix.qidian.module.home.news.search.NewsSearchPresenter;
import com.ixberix.qidian.module.home.news.search.usecase.SearchNews;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果
 */

public class SearchFragmentAdapter extends CustomFragmentStatePagerAdapter {

    private String[] mTitles = {"综合", "专题", "视频", "起点号", "直播", "帮忙", "电视"};

    private String key = "";


    public SearchFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public String getKey() {
        return key;
    }

    /**
     * Posts on every call, even when the key has not changed; subscribers can read the new key
     * from the event or from Constants.KEY_WORD.
     */
    public void setKey(String key) {
        this.key = key;
        Constants.KEY_WORD = key;
        LogUtil.d("postEvent");
        EventBus.getDefault().post(new SearchChangeEvent(key));
    }

    @Override
    public Fragment getItem(int position) {
        NewsSearchFragment f = new NewsSearchFragment();
        // Types start at 1: position 0 gives type 1 (综合), and the last position, 6, gives type 7
        // (电视).
        f.setType(position + 1);
        // The adapter does not keep the presenter; the fragment is passed into its constructor.
        new NewsSearchPresenter(f, new SearchNews());
        return f;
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
