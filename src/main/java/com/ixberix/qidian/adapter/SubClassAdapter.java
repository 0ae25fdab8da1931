/*
 * Builds a subscription-category pager whose pages come from a list of SubClassBean supplied
 * through setList. Page 0 is always a MySubscriptionFragment. Every other page is a
 * SubscriptionClassFragment for the bean at that position, paired with a MoreSubscriptionPresenter
 * and fresh area and subscription use cases. Page count, titles and fragment tags all follow that
 * list, so setList must run before the pager asks for a count, title or item. The first bean only
 * labels the first tab and does not feed its fragment.
 */
package com.ixberix.qidian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixberix.qidian.bean.SubClassBean;
import com.ixberix.qidian.module.subscription.moresubscription.MoreSubscriptionPresenter;
import com.ixberix.qidian.module.subscription.moresubscription.usecase.GetMoreSubscription;
import com.ixberix.qidian.module.subscription.mysubscription.MySubscriptionFragment;
import com.ixberix.qidian.module.subscription.mysubscription.MySubscriptionPresenter;
import com.ixberix.qidian.module.subscription.mysubscription.SubscriptionClassFragment;
import com.ixberix.qidian.module.subscription.mysubscription.usecase.GetAreaDis;
import com.ixberix.qidian.module.subscription.mysubscription.usecase.GetAreaList;
import com.ixberix.qidian.module.subscription.mysubscription.usecase.GetAreaNew;
import com.ixberix.qidian.module.subscription.mysubscription.usecase.GetAreaSubscription;
import com.ixberix.qidian.module.subscription.mysubscription.usecase.GetMySubscription;
import com.ixberix.qidian.module.subscription.usecase.SubscribeSubscription;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.CustomFragmentStatePagerAdapter;
import net.obvitra.common.indicator.PositionIndicator;

//订阅页面
public class SubClassAdapter extends CustomFragmentStatePagerAdapter {

    private String[] mTitles = {"我的", "推荐", "融媒" , "政务", "国企", "学校"};
    /**
     * Kept in step with list: entry i is the tag that getFragmentTag returns for page i.
     */
    private List<String> mTags = new ArrayList<>();

    /**
     * Stays null until setList is called; getCount, getPageTitle and getItem all dereference it.
     */
    private List<SubClassBean> list;
    private SubClassBean subClassBean;

    public SubClassAdapter(FragmentManager fm, SubClassBean subClassBean) {
        super(fm);
        this.subClassBean = subClassBean;
    }

    public List<SubClassBean> getList() {
        return list;
    }

    /**
     * Example: a list of four beans adds MySubscription, SubscriptionClass, SubscriptionClass and
     * SubscriptionClass to mTags, matching the fragment kinds getItem builds for positions 0 to 3.
     */
    public void setList(List<SubClassBean> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {

            if (i == 0) {
                mTags.add("MySubscription");
            } else if (i == 1) {
                mTags.add("SubscriptionClass");
            } else {
                mTags.add("SubscriptionClass");
            }

        }

    }

    @Override
    public Fragment getItem(int position) {

        // Positions 1 to 5 and the default branch build the same kind of page from the bean at
        // that index; with eight beans, pages 6 and 7 come from the default branch.
        switch (position) {
            case 0:
                MySubscriptionFragment s = new MySubscriptionFragment();
                // The first page never reads list.get(0); its data comes from the
                // GetMySubscription use case instead.
                new MySubscriptionPresenter(new GetMySubscription(new PositionIndicator()), s);
                return s;

            case 1:
                // Each category page receives its bean through the constructor and gets a
                // presenter with its own new use-case instances, so pages share no presenter or
                // loader state.
                SubscriptionClassFragment sub1 = new SubscriptionClassFragment(list.get(position));
                new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()), new SubscribeSubscription(),sub1,new GetAreaNew(),new GetAreaSubscription(new PositionIndicator()),new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return sub1;

            case 2:
                SubscriptionClassFragment sub2 = new SubscriptionClassFragment(list.get(position));
                new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()), new SubscribeSubscription(),sub2,new GetAreaNew(),new GetAreaSubscription(new PositionIndicator()),new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return sub2;
            case 3:

                SubscriptionClassFragment sub3 = new SubscriptionClassFragment(list.get(position));
                new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()), new SubscribeSubscription(),sub3,new GetAreaNew(),new GetAreaSubscription(new PositionIndicator()),new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return sub3;
            case 4:

                SubscriptionClassFragment sub4 = new SubscriptionClassFragment(list.get(position));
                new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()), new SubscribeSubscription(),sub4,new GetAreaNew(),new GetAreaSubscription(new PositionIndicator()),new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return sub4;
            case 5:

                SubscriptionClassFragment sub5 = new SubscriptionClassFragment(list.get(position));
                new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()), new SubscribeSubscription(),sub5,new GetAreaNew(),new GetAreaSubscription(new PositionIndicator()),new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return sub5;

            default:
                SubscriptionClassFragment sub = new SubscriptionClassFragment(list.get(position));
                new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()), new SubscribeSubscription(),sub,new GetAreaNew(),new GetAreaSubscription(new PositionIndicator()),new GetAreaList(new PositionIndicator()),new GetAreaDis(new PositionIndicator()));
                return sub;
        }
    }

    @Override
    public int getCount() {
        // The tab count follows list.size(), not mTitles; for example, a list of three beans shows
        // three tabs.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from each bean, including index 0, whose name labels the
        // MySubscriptionFragment page.
        return list.get(position).getSubclassName();
    }

    @Override
    public String getFragmentTag(int position) {
        // Relies on mTags holding an entry for every position, which setList provides.
        return mTags.get(position);
    }

}
