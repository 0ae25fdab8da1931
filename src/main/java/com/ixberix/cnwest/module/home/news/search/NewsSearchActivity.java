/*
 * Hosts the news search fragment in a slide-to-close container and gives it a HotSearchPresenter
 * built with five use cases. It also guards the application-wide search keyword list. While this
 * screen is paused, the list is set aside and replaced by an empty one. It is put back on resume
 * and cleared when the screen is destroyed.
 */
package com.ixberix.cnwest.module.home.news.search;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.module.home.news.search.usecase.SearchNews;
import com.ixberix.cnwest.module.hotline.search.HotSearchPresenter;
import com.ixberix.cnwest.module.hotline.search.usecase.GetSearchHot;
import com.ixberix.cnwest.module.hotline.search.usecase.SearchDepartment;
import com.ixberix.cnwest.module.hotline.search.usecase.SearchHot;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.SearchSub;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.BasePresenter;

public class NewsSearchActivity extends ContainerSliderCloseActivity<SearchMainFragment> {


    @Override
    protected SearchMainFragment getFragment() {
        SearchMainFragment searchMainFragment = new SearchMainFragment();
        // Forwards the launching intent's extras as the fragment's arguments.
        searchMainFragment.setArguments(getIntent().getExtras());
        return searchMainFragment;
    }


    @Override
    protected String getTag() {
        // The tag is built from this instance's hash code, so it is tied to this activity instance
        // rather than fixed.
        return hashCode() +"";
    }

    @Override
    protected BasePresenter getPresenter() {
        return new HotSearchPresenter(mFragment,
                new SearchSub(),new SearchHot(),new SearchDepartment(),new GetSearchHot(),
                new SearchNews());
    }

    /**
     * Holds the keyword list captured at the last pause. It stays null until the first pause, so
     * the first onResume leaves the global list untouched.
     */
    List<String> keyWord;
    @Override
    protected void onPause() {
        super.onPause();
        keyWord = ProjectApplication.searchKeyWords;
        ProjectApplication.searchKeyWords = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(keyWord!=null)
        ProjectApplication.searchKeyWords = keyWord;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApplication.searchKeyWords = new ArrayList<>();

    }
}
