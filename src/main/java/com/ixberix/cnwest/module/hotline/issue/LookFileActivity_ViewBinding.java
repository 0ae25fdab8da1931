/*
 * Connects LookFileActivity to its layout. It looks up the title, delete button and pager by id,
 * either from the window's decor view or from a given root. Clicks on the delete and back buttons
 * both go to the activity's single onViewClicked, which branches on the view id. unbind reverses
 * all of this and may run only once.
 */
package com.ixberix.cnwest.module.hotline.issue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

public class LookFileActivity_ViewBinding implements Unbinder {
  private LookFileActivity target;

  /**
   * Kept so unbind can detach the click listener; the back button has no activity field, so it
   * gets the same treatment through ivBackView.
   */
  private View tvRightView;

  private View ivBackView;

  public LookFileActivity_ViewBinding(LookFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookFileActivity_ViewBinding(final LookFileActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run the
    // delete branch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookFileActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.vp = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
