/*
 * Sets SearchTvActivity's four bound view fields from a view tree and routes clicks on the help
 * row to onViewClicked. unbind clears those fields and detaches the click listener. The
 * one-argument constructor searches the window's decor view.
 */
package com.ixberix.qidian.module.online.video.list.dlan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixberix.cnwest.R;

public class SearchTvActivity_ViewBinding implements Unbinder {
  private SearchTvActivity target;

  private View llHelpView;

  @UiThread
  public SearchTvActivity_ViewBinding(SearchTvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTvActivity_ViewBinding(final SearchTvActivity target, View source) {
    this.target = target;

    View view;
    target.mrv = Utils.findRequiredViewAsType(source, R.id.dialog_castscreen_rv, "field 'mrv'", RecyclerView.class);
    target.tv_castscreen_hint = Utils.findRequiredViewAsType(source, R.id.tv_castscreen_hint, "field 'tv_castscreen_hint'", TextView.class);
    target.iv_cast = Utils.findRequiredViewAsType(source, R.id.iv_cast, "field 'iv_cast'", ImageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    // The help view is kept in llHelpView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
      this.llHelpView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so rapid repeat taps on the help row are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTvActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv = null;
    target.tv_castscreen_hint = null;
    target.iv_cast = null;
    target.lottieAnimationView = null;

    // Removing the listener drops the help view's hold on the anonymous class, which references
    // target.
    llHelpView.setOnClickListener(null);
      this.llHelpView = null;
  }
}
