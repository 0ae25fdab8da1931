/*
 * Builds the six subscription-class tabs. Page 0 is the user's own subscriptions, made with
 * MySubscriptionFragment. Pages 1 to 5 are SubscriptionClassFragment instances, each built from
 * the SubClassBean at the same index in list. Each class page gets its own
 * MoreSubscriptionPresenter wired to seven new collaborators, with a fresh PositionIndicator for
 * each paged use case. Because the class pages read list by position, setList must be called
 * before any page past the first is created. Fragment tags come from mTags, and the five class
 * pages all share one tag.
 */
package com.ixberix.cnwest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionPresenter;
import com.ixberix.cnwest.module.subscription.moresubscription.usecase.GetMoreSubscription;
import com.ixberix.cnwest.module.subscription.mysubscription.MySubscriptionFragment;
import com.ixberix.cnwest.module.subscription.mysubscription.MySubscriptionPresenter;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassFragment;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaDis;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaList;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaNew;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaSubscription;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetMySubscription;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;

import java.util.List;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;
import net.obvitra.common.indicator.PositionIndicator;

public class SubClassAdapter extends CustomFragmentStatePagerAdapter {

    /**
     * The array length sets the page count at six.
     */
    private String[] mTitles = {"我的", "推荐","融媒","政务","国企","学校"};

    /**
     * Tags at indexes 1 to 5 are identical, so a tag alone cannot tell the class pages apart.
     */
    private String[] mTags = {"MySubscription", "SubscriptionClass","SubscriptionClass",
            "SubscriptionClass","SubscriptionClass","SubscriptionClass"};

    private SubClassBean subClassBean;



    public SubClassAdapter(FragmentManager fm, SubClassBean subClassBean) {
        super(fm);
        this.subClassBean=subClassBean;


    }

    /**
     * Indexed by page position: page 3 ("政务") is built from list.get(3). Entry 0 sits under the
     * "我的" page and is never read by it. For all six pages to open, the list needs at least six
     * entries.
     */
    private List<SubClassBean> list;

    public List<SubClassBean> getList() {
        return list;
    }

    public void setList(List<SubClassBean> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                MySubscriptionFragment fragment = new MySubscriptionFragment();
                // The first page does not read list, so it can be created before setList is
                // called.
                MySubscriptionPresenter presenter = new MySubscriptionPresenter(new GetMySubscription(new PositionIndicator()), fragment);
                return fragment;

            case 1:
                // A null list throws NullPointerException here, and a list shorter than position +
                // 1 throws IndexOutOfBoundsException.
                SubscriptionClassFragment subscriptionClassFragment1=new SubscriptionClassFragment(list.get(position));
                // Each use case gets its own new PositionIndicator, so paging state is not shared
                // between them or across pages.
                MoreSubscriptionPresenter moreSubscriptionPresenter1 = new MoreSubscriptionPresenter(new GetMoreSubscription(new
                        PositionIndicator()), new SubscribeSubscription(), subscriptionClassFragment1, new GetAreaNew(),
                        new GetAreaSubscription(new PositionIndicator()), new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return subscriptionClassFragment1;
            // Cases 2 to 5 repeat case 1 step for step, each with its own index into list.
            case 2:
                SubscriptionClassFragment subscriptionClassFragment2=new SubscriptionClassFragment(list.get(position));
                MoreSubscriptionPresenter
                        moreSubscriptionPresenter2 = new MoreSubscriptionPresenter(new GetMoreSubscription(new
                        PositionIndicator()), new SubscribeSubscription(), subscriptionClassFragment2, new GetAreaNew(),
                        new GetAreaSubscription(new PositionIndicator()), new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return subscriptionClassFragment2;
            case 3:
                SubscriptionClassFragment subscriptionClassFragment3=new SubscriptionClassFragment(list.get(position));
                MoreSubscriptionPresenter moreSubscriptionPresenter3 = new MoreSubscriptionPresenter(new GetMoreSubscription(new
                        PositionIndicator()), new SubscribeSubscription(), subscriptionClassFragment3, new GetAreaNew(),
                        new GetAreaSubscription(new PositionIndicator()), new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return subscriptionClassFragment3;
            case 4:
                SubscriptionClassFragment subscriptionClassFragment4=new SubscriptionClassFragment(list.get(position));
                MoreSubscriptionPresenter moreSubscriptionPresenter4 = new MoreSubscriptionPresenter(new GetMoreSubscription(new
                        PositionIndicator()), new SubscribeSubscription(), subscriptionClassFragment4, new GetAreaNew(),
                        new GetAreaSubscription(new PositionIndicator()), new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return subscriptionClassFragment4;
            case 5:
                SubscriptionClassFragment subscriptionClassFragment5=new SubscriptionClassFragment(list.get(position));
                MoreSubscriptionPresenter  moreSubscriptionPresenter5 = new MoreSubscriptionPresenter(new GetMoreSubscription(new
                        PositionIndicator()), new SubscribeSubscription(), subscriptionClassFragment5, new GetAreaNew(),
                        new GetAreaSubscription(new PositionIndicator()), new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return subscriptionClassFragment5;
            // Only positions of 6 or more reach this branch, which is past getCount; the list
            // would still need an entry at that index.
            default:
                SubscriptionClassFragment subscriptionClassFragment6 = new SubscriptionClassFragment(list.get(position));
                MoreSubscriptionPresenter moreSubscriptionPresenter6 = new MoreSubscriptionPresenter(new GetMoreSubscription(new
                        PositionIndicator()), new SubscribeSubscription(), subscriptionClassFragment6, new GetAreaNew(),
                        new GetAreaSubscription(new PositionIndicator()), new GetAreaList(new PositionIndicator()), new GetAreaDis(new PositionIndicator()));
                return subscriptionClassFragment6;
        }
    }



    @Override
    public int getCount() {
        // The count comes from mTitles, which has the same six entries as mTags.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public String getFragmentTag(int position) {
        // Pages 1 to 5 all return "SubscriptionClass".
        return mTags[position];
    }
}
