/*
 * Builds the three subscription tabs of a pager: page 0 is a SubscriptionMatrixNewFragment, page 1
 * a NewsRecommendListFragment and page 2 a FollowFragment, each created along with a new
 * presenter. mTitles and mTags are parallel arrays indexed by position, and getCount reads
 * mTitles. To add or reorder a tab, change both arrays and the cases in getItem together.
 */
package com.ixberix.qidian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.qidian.module.subscription.follow.FollowFragment;
import com.ixberix.qidian.module.subscription.follow.FollowPresenter;
import com.ixberix.qidian.module.subscription.follow.usecase.GetFollow;
import com.ixberix.qidian.module.subscription.moresubscription.MoreSubscriptionPresenter;
import com.ixberix.qidian.module.subscription.mysubscription.usecase.GetMatrix;
import com.ixberix.qidian.module.subscription.newrecommend.NewsRecommendListFragment;
import com.ixberix.qidian.module.subscription.newrecommend.NewsRecommendListPresenter;
import com.ixberix.qidian.module.subscription.submatrix.SubscriptionMatrixNewFragment;
import com.ixberix.qidian.module.subscription.usecase.SubData;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;
import net.obvitra.common.indicator.PositionIndicator;

//订阅页面
public class SubAdapter extends CustomFragmentStatePagerAdapter {

    /**
     * Index order sets page order; getPageTitle returns these strings, and page 1 also passes its
     * string to its fragment.
     */
    private String[] mTitles = {"起点号", "热门", "关注"};
    /**
     * One fixed tag per page, returned by getFragmentTag for the same index.
     */
    private String[] mTags = {"SubscriptionMatrixNewFragment", "NewsRecommendListFragment", "FollowFragment"};


    public SubAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                SubscriptionMatrixNewFragment s = new SubscriptionMatrixNewFragment();
                new MoreSubscriptionPresenter(new GetMatrix(), s);
                return s;
            case 2:
                FollowFragment f = new FollowFragment();
                new FollowPresenter(f, new GetFollow(), new PositionIndicator(), new SubData());
                return f;
            // Case order in the switch does not matter; position 1 hands mTitles[1], "热门", to its
            // fragment.
            case 1: // 传个标题
                NewsRecommendListFragment n = new NewsRecommendListFragment();
                n.setFramgentName(mTitles[position]);
                new NewsRecommendListPresenter(n);
                return n;
            // Cannot be reached while getCount returns 3; a position outside 0 to 2 would get an
            // empty Fragment.
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public String getFragmentTag(int position) {
        // Like getPageTitle, this throws ArrayIndexOutOfBoundsException for any position of 3 or
        // higher.
        return mTags[position];
    }

}
