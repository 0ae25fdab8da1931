/*
 * Butter Knife binder for ShowTvActivity. The constructor finds the required views in the source
 * view and writes them into the activity's fields. It routes clicks on tv_list_right and ll_help
 * to onViewClicked through DebouncingOnClickListener. unbind reverses this by nulling the fields
 * and removing both listeners, and a second call throws IllegalStateException.
 */
package com.ixberix.qidian.module.online.video.list.dlan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

public class ShowTvActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is what marks the bindings as already released.
   */
  private ShowTvActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners and release the references.
   */
  private View view7f090698;

  private View view7f090316;

  public ShowTvActivity_ViewBinding(ShowTvActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowTvActivity_ViewBinding(final ShowTvActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, so the layout must
    // contain each of these views.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_content_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    // A single lookup serves both the tv_list_right field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_list_right, "field 'tv_list_right' and method 'onViewClicked'");
    target.tv_list_right = Utils.castView(view, R.id.tv_list_right, "field 'tv_list_right'", TextView.class);
    view7f090698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_help has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowTvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_content = null;
    target.tv_content_title = null;
    target.tv_list_right = null;

    view7f090698.setOnClickListener(null);
    view7f090698 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
