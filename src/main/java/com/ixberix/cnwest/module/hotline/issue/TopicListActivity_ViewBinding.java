/*
 * Binds TopicListActivity's list, refresh layout and loading overlay by id, either from the
 * window's decor view or from a given root, and sends clicks on the back button to onViewClicked.
 * unbind nulls those fields and detaches the back listener. The null list_loding_base is what lets
 * onTopicList detect a result arriving after the bindings are gone. Calling unbind twice throws.
 */
package com.ixberix.cnwest.module.hotline.issue;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  /**
   * Back button reference kept only so unbind can remove its listener.
   */
  private View ivBackView;

  public TopicListActivity_ViewBinding(TopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
    target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.sp = null;
    target.list_loding_base = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
