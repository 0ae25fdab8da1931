/*
 * Binds MyIssueActivity's list, refresh layout and image viewer fields to views looked up by id,
 * and makes the back button call onViewClicked. unbind clears those fields and the click listener
 * so the activity's views are released.
 */
package com.ixberix.cnwest.module.hotline.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIssueActivity_ViewBinding implements Unbinder {
  private MyIssueActivity target;

  private View viewIvBack;

  public MyIssueActivity_ViewBinding(MyIssueActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyIssueActivity_ViewBinding(final MyIssueActivity target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.iv_watcher, "field 'imageWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyIssueActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.sp = null;
    target.imageWatcher = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
