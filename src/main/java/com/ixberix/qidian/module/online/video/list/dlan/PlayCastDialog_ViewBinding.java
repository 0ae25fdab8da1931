/*
 * Fills PlayCastDialog's four bound view fields from a view tree and clears them again on unbind.
 * ButterKnife.bind(this, inflate) in the dialog reaches the two-argument constructor with the
 * inflated layout as the source.
 */
package com.ixberix.qidian.module.online.video.list.dlan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

public class PlayCastDialog_ViewBinding implements Unbinder {
  private PlayCastDialog target;

  @UiThread
  public PlayCastDialog_ViewBinding(PlayCastDialog target) {
    // The one-argument form searches the window's whole decor view instead of a given layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayCastDialog_ViewBinding(PlayCastDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view has
    // another type.
    target.mrv = Utils.findRequiredViewAsType(source, R.id.dialog_castscreen_rv, "field 'mrv'", RecyclerView.class);
    target.tv_castscreen_hint = Utils.findRequiredViewAsType(source, R.id.tv_castscreen_hint, "field 'tv_castscreen_hint'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cast_search, "field 'tvSearch'", TextView.class);
    target.tvThrowHelp = Utils.findRequiredViewAsType(source, R.id.tv_throw_help, "field 'tvThrowHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayCastDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv = null;
    target.tv_castscreen_hint = null;
    target.tvSearch = null;
    target.tvThrowHelp = null;
  }
}
