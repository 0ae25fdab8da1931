/*
 * Describes one tab of the hotline screen and builds that tab's page on demand. getFragment
 * matches the tab name, creates the fragment and its use cases, and hands both to a presenter, so
 * the fragment it returns is already wired.
 */
package com.ixberix.cnwest.bean;

import androidx.fragment.app.Fragment;
import com.ixberix.cnwest.module.hotline.normal.HotListFragment;
import com.ixberix.cnwest.module.hotline.normal.HotListNewFragment;
import com.ixberix.cnwest.module.hotline.normal.HotListPresenter;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetHotFirst;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetHotList;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetHotNewsList;
import com.ixberix.cnwest.module.hotline.ranking.HotRankNewFragment;
import com.ixberix.cnwest.module.hotline.ranking.HotRankPresenter;
import com.ixberix.cnwest.module.hotline.ranking.usecase.GetRankList;
import net.obvitra.common.indicator.DcIndicator;
import net.obvitra.common.indicator.GmIndicator;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.indicator.TmIndicator;

import java.io.Serializable;

/**
 * 热线页顶部的一个标签页，按名称决定页面（见 getFragment）
 */
public class HotIndicatorBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 标签页的页面，每次调用都新建页面和它的 presenter（presenter 在构造时绑定到页面）：
     * “新关注” -> HotListNewFragment（GetHotNewsList）；“排行” -> HotRankNewFragment；
     * “热线”“关注”“调查”及其它 -> HotListFragment（GetHotList 按名称分页，GetHotFirst 取第一页）。
     */
    public Fragment getFragment() {
        // Comparing from the literal keeps a null name safe: a null matches neither tab and falls
        // through to the default list page.
        if ("新关注".equals(name)) {
            HotListNewFragment fragment = new HotListNewFragment();
            // Only this branch passes the tab name to the fragment.
            fragment.setFragmentName(name);
            new HotListPresenter(fragment, new GetHotNewsList(new PositionIndicator()));
            return fragment;
        }
        if ("排行".equals(name)) {
            HotRankNewFragment fragment = new HotRankNewFragment();
            // The ranking page takes no position indicator, and GetRankList is built with no
            // arguments.
            new HotRankPresenter(fragment, new GetRankList());
            return fragment;
        }
        HotListFragment fragment = new HotListFragment();
        // The use case receives this bean itself, not a copy of its fields, so it sees the id and
        // name as they currently stand.
        GetHotList getHotList = new GetHotList(this, new PositionIndicator());
        // 热线、关注、调查各用自己的页码
        getHotList.setTmIndicator(new TmIndicator());
        getHotList.setGmIndicator(new GmIndicator());
        getHotList.setDIndicator(new DcIndicator());
        // Built after the indicators are set, so the use cases are fully configured before the
        // presenter receives them.
        new HotListPresenter(fragment, getHotList, new GetHotFirst(this));
        return fragment;
    }
}
