/*
 * Fills TopicDetailsActivity's view fields from a root view and sends clicks on tv_type, iv_back,
 * iv_share and ll_bottom to its onViewClicked through debouncing listeners. The constructor does
 * every lookup up front and fails if a required view is missing or has the wrong type. unbind
 * reverses all of this by nulling each field and detaching the four listeners, and it may run only
 * once.
 */
package com.ixberix.cnwest.module.hotline.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.CustomRoundAngleImageView;
import com.ixberix.cnwest.util.ExpandableTextView;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.skin.SkinMagicIndicator;
import com.ixberix.cnwest.widget.skin.SkinTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TopicDetailsActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view7f0905fb;

  private View view7f090160;

  private View view7f090203;

  private View view7f090260;

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SkinTextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CustomRoundAngleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Looked up as a plain View so it can take a listener, then cast into the typed field.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SkinTextView.class);
    view7f0905fb = view;
    // The debouncing listener drops rapid repeat clicks before it forwards a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", ExpandableTextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SkinMagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
    target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
    // night_bg is declared as a plain View, so no cast is needed.
    target.night_bg = Utils.findRequiredView(source, R.id.night_bg, "field 'night_bg'");
    target.rl_top_bg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rl_top_bg'", RelativeLayout.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.iv_watcher, "field 'imageWatcher'", ImageWatcher.class);
    // ll_bottom has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on bound views, such as the one in onTopicDetails,
    // make late callbacks return early.
    target.tvTitle = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvDes = null;
    target.indicator = null;
    target.viewPager = null;
    target.activityMain = null;
    target.toolbar = null;
    target.app_bar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.sp = null;
    target.list_loding_base = null;
    target.night_bg = null;
    target.rl_top_bg = null;
    target.imageWatcher = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view7f0905fb.setOnClickListener(null);
    view7f0905fb = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
  }
}
