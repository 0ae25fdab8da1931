/*
 * Hosts HotSearchFragment in a slide-to-close container and wires it to a HotSearchPresenter built
 * from five search use cases. It also manages the app-wide ProjectApplication.searchKeyWords list.
 * On pause the list is set aside and replaced with an empty one while another screen is in front;
 * on resume it is restored, and on destroy it is cleared. The status bar colour follows night
 * mode.
 */
package com.ixberix.cnwest.module.hotline.search;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.home.news.search.usecase.SearchNews;
import com.ixberix.cnwest.module.hotline.search.usecase.GetSearchHot;
import com.ixberix.cnwest.module.hotline.search.usecase.SearchDepartment;
import com.ixberix.cnwest.module.hotline.search.usecase.SearchHot;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.SearchSub;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.BasePresenter;

public class HotSearchActivity extends ContainerSliderCloseActivity<HotSearchFragment>{

    /**
     * Holds the shared keyword list saved at the last onPause, and is null until the first pause.
     */
    List<String> keyWord;

    @Override
    protected HotSearchFragment getFragment() {
        HotSearchFragment fragment = new HotSearchFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String getTag() {
        // Built from the instance hash code, so each activity instance gets its own tag.
        return "" + hashCode();
    }

    @Override
    protected BasePresenter getPresenter() {
        return new HotSearchPresenter(mFragment, new SearchSub(), new SearchHot(), new SearchDepartment(), new GetSearchHot(),new SearchNews());
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.keyWord = ProjectApplication.searchKeyWords;
        ProjectApplication.searchKeyWords = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume nothing has been saved yet, so the global list is left as it is.
        if(this.keyWord!=null){
            ProjectApplication.searchKeyWords = keyWord;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApplication.searchKeyWords = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.t373737));
        } else {
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        }
    }
}
