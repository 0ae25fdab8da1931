/*
 * Hosts a UserStoreFragment inside ContainerSettingActivity under the tag USER_STORE and wires it
 * to a UserStorePresenter built with collection fetch and delete use cases. Creating the fragment
 * also sets the status bar colour to suit night mode.
 */
package com.ixberix.cnwest.module.mine.store;

import com.ixberix.cnwest.ContainerSettingActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.mine.store.usecase.DeleteUserCollection;
import com.ixberix.cnwest.module.mine.store.usecase.GetUserCollection;
import com.githang.statusbar.StatusBarCompat;

import net.obvitra.common.BasePresenter;

public class UserStoreActivity extends ContainerSettingActivity<UserStoreFragment>{
  @Override protected String getTag() {
    return "USER_STORE";
  }

  @Override protected UserStoreFragment getFragment() {
    // The colour is set as a side effect of creating the fragment, so it applies only when the
    // base class calls this method.
    if (ProjectApplication.isInNightMode()) {
      StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
    }else {
      StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }
    return new UserStoreFragment();
  }

  @Override protected BasePresenter getPresenter() {
    // Passes mFragment, so this must run after the base class has stored the fragment from
    // getFragment; otherwise the presenter gets null.
    return new UserStorePresenter(mFragment, new GetUserCollection(), new DeleteUserCollection());
  }
}
