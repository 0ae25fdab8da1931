/*
 * Looks up four SelectFengActivity views by resource id and stores them in the activity's fields,
 * then nulls those fields in unbind so the activity stops holding its views. The binding keeps its
 * target only until unbind, which may run once.
 */
package com.ixberix.qidian.module.home.issue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

/**
 * Binds SelectFengActivity's views by id, and clears them again in unbind.
 */
public class SelectFengActivity_ViewBinding implements Unbinder {
  private SelectFengActivity target;

  public SelectFengActivity_ViewBinding(SelectFengActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFengActivity_ViewBinding(SelectFengActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name goes into that message.
    target.rl_bianji = Utils.findRequiredViewAsType(source, R.id.rl_bianji, "field 'rl_bianji'", RelativeLayout.class);
    target.txt_finish = Utils.findRequiredViewAsType(source, R.id.txt_finish, "field 'txt_finish'", TextView.class);
    target.txt_publish = Utils.findRequiredViewAsType(source, R.id.txt_publish, "field 'txt_publish'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectFengActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bianji = null;
    target.txt_finish = null;
    target.txt_publish = null;
    target.imageview = null;
  }
}
