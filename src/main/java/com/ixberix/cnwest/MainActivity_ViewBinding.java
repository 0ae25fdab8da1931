/*
 * Looks up the required RelativeLayout rl_main under a root view and stores it on the activity,
 * then clears that field again in unbind. The one-argument constructor uses the activity's window
 * decor view as the root. unbind may run only once, because it also drops the reference to the
 * activity.
 */
package com.ixberix.cnwest;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

/**
 * Binds MainActivity's views and click handlers by id, and clears them again in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_main = null;
  }
}
