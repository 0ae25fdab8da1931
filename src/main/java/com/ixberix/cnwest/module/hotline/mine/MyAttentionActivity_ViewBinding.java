/*
 * Connects MyAttentionActivity's annotated fields and its click handler to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required view by id and
 * assigns it to the matching activity field. The back view and both subscribe views each get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept in fields
 * so unbind can later remove their listeners.
 */
package com.ixberix.cnwest.module.hotline.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  private View ivBackView;
  private View tvTopSubscribeView;
  private View tvBottomSubscribeView;

  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    // The one-argument form binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MyAttentionActivity_ViewBinding(final MyAttentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's type, and the quoted text names the field in
    // the error raised when the view is absent.
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_subscribe, "method 'onViewClicked'");
    tvTopSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_subscribe, "method 'onViewClicked'");
    tvBottomSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAttentionActivity target = this.target;
    // A second unbind call fails at once instead of clearing twice; target is nulled first so this
    // check holds on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the activity's null checks on list_loding_base detect once the
    // binding is gone.
    target.rvTop = null;
    target.rvBottom = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.list_loding_base = null;
    target.sp = null;

    // Listeners are removed so the views stop holding references to the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTopSubscribeView.setOnClickListener(null);
    tvTopSubscribeView = null;
    tvBottomSubscribeView.setOnClickListener(null);
    tvBottomSubscribeView = null;
  }
}
