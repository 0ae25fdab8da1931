/*
 * Pager for the media home screen that builds each page fragment on demand and, for the TV and
 * radio pages, attaches a presenter to it. Titles and fragment tags are looked up by the same page
 * index. Because getCount returns 1, only position 0, the TikTokFragment page, is ever requested.
 */
package com.ixberix.cnwest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.cnwest.model.channel.RadioChannelModelImpl;
import com.ixberix.cnwest.model.tv.TVModelImpl;
import com.ixberix.cnwest.module.media.channel.RadioChannelNewFragment;
import com.ixberix.cnwest.module.media.channel.RadioChannelPresenter;
import com.ixberix.cnwest.module.media.channel.usecase.GetRadioMain;
import com.ixberix.cnwest.module.media.tv.TVFragment;
import com.ixberix.cnwest.module.media.tv.TVPresenter;
import com.ixberix.cnwest.module.media.tv.usecase.GetTvPlayList;
import com.ixberix.cnwest.tiktok.TikTokFragment;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;

/**
 *
 * @Description: 媒体主页
 */
public class MediaAdapter extends CustomFragmentStatePagerAdapter {

    private String[] mTitles = {"听广播", "看电视", "推荐"};

    /**
     * Tag order follows getItem: position 0 gives "tiktok", 1 gives "tv" and 2 gives
     * "radio_channel".
     */
    private String[] mTags = {"tiktok", "tv", "radio_channel"};

    public MediaAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                TikTokFragment tikTokFragment = new TikTokFragment();
                return tikTokFragment;
            case 1:
                TVFragment tvFragment = new TVFragment();
                // The presenter is built only to attach itself to the fragment; the adapter keeps
                // no reference to it.
                new TVPresenter(tvFragment, new TVModelImpl(), new GetTvPlayList());
                return tvFragment;
            case 2:
                RadioChannelNewFragment radioChannelFragment = new RadioChannelNewFragment();
                new RadioChannelPresenter(radioChannelFragment, new GetRadioMain(), new RadioChannelModelImpl());
                return radioChannelFragment;
                // Any index past the three known pages gets an empty Fragment.
                default:
                    return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes a three-entry array, so a position above 2 throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    @Override
    public String getFragmentTag(int position) {
        return mTags[position];
    }

    @Override
    public int getCount() {
        return 1;
    }
}
