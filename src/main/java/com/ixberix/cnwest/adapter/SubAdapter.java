/*
 * Builds the three subscription tabs: recommended list, followed accounts and matrix. getItem
 * creates each page's fragment together with a presenter wired to its use cases. Titles come from
 * mTitles and fixed fragment tags from mTags, both indexed by page position. Because the count is
 * taken from mTags, the two arrays must stay the same length.
 */
package com.ixberix.cnwest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.cnwest.module.subscription.follow.FollowFragment;
import com.ixberix.cnwest.module.subscription.follow.FollowPresenter;
import com.ixberix.cnwest.module.subscription.follow.usecase.GetFollow;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionPresenter;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetMatrix;
import com.ixberix.cnwest.module.subscription.newrecommend.NewsRecommendListFragment;
import com.ixberix.cnwest.module.subscription.newrecommend.NewsRecommendListPresenter;
import com.ixberix.cnwest.module.subscription.submatrix.SubscriptionMatrixFragment;
import com.ixberix.cnwest.module.subscription.usecase.SubData;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;
import net.obvitra.common.indicator.PositionIndicator;

public class SubAdapter extends CustomFragmentStatePagerAdapter {

    private String[] mTitles = {"推荐", "关注", "矩阵"};

    private String[] mTags = {"NewsRecommendListFragment", "FollowFragment", "SubscriptionMatrixFragment"};

    public SubAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {

        // Position 0 is the recommended list, 1 the follow page and 2 the matrix, in the same
        // order as mTitles and mTags.
        switch (position) {
            case 0:
                NewsRecommendListFragment newRecommendListFragment = new NewsRecommendListFragment();
                NewsRecommendListPresenter newsRecommendListPresenter =
                        new NewsRecommendListPresenter(newRecommendListFragment);
                return newRecommendListFragment;
            case 1:
                FollowFragment followFragment = new FollowFragment();
                // The follow presenter gets its data use case, a fresh PositionIndicator and a
                // SubData instance.
                FollowPresenter followPresenter = new FollowPresenter(followFragment, new GetFollow(),
                        new PositionIndicator(),new SubData());
                return followFragment;
            case 2:
                SubscriptionMatrixFragment subscriptionMatrixFragment = new SubscriptionMatrixFragment();
                MoreSubscriptionPresenter presenter = new MoreSubscriptionPresenter(new GetMatrix(),
                        subscriptionMatrixFragment);
                return subscriptionMatrixFragment;

        }
        // Positions outside 0 to 2 get an empty Fragment; with a count of 3, this happens only
        // when getItem is called directly.
        return new Fragment();
    }

    @Override
    public int getCount() {
        // The count comes from mTags, while getPageTitle indexes mTitles with the same positions.
        return mTags.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public String getFragmentTag(int position) {
        // Each page has its own fixed tag, so the three tags tell the pages apart.
        return mTags[position];
    }
}
