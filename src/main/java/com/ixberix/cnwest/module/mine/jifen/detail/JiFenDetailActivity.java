/*
 * Opens the points-goods detail screen inside the slider-close container. The container calls
 * getFragment, which applies an immersive full-screen bar and then hands the integer extra "id" to
 * a new detail fragment.
 */
package com.ixberix.cnwest.module.mine.jifen.detail;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.util.LogUtil;

public class JiFenDetailActivity extends ContainerSliderCloseActivity<JiFenDetailFragment> {
  @Override
  protected JiFenDetailFragment getFragment() {
    ImmersionBar.with(JiFenDetailActivity.this)
        .statusBarDarkFont(true)
        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        .navigationBarColor(R.color.white)
        .fullScreen(true)
        .init();
    // A missing extra yields 0, and the fragment still requests that id.
    int id = getIntent().getIntExtra("id", 0);
    LogUtil.d("id = " + id);
    JiFenDetailFragment jiFenDetailFragment = new JiFenDetailFragment();
    jiFenDetailFragment.setId(id);
    return jiFenDetailFragment;
  }

  @Override
  protected BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected String getTag() {
    return "mine";
  }
}
