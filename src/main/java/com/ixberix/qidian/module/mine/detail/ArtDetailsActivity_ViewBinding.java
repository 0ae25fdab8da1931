/*
 * Binds ArtDetailsActivity's view fields to views looked up by id in a source view, and wires
 * three of them to the activity's click handler. The constructor runs every lookup in one pass, so
 * a layout that lacks any of these ids fails during binding rather than later. unbind reverses the
 * work by nulling each field and detaching the listeners. The object holds the target and the
 * three clickable views between the two calls, and unbind may run only once per binding.
 */
package com.ixberix.qidian.module.mine.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.CircleImageView;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.skin.SkinMagicIndicator;
import com.ixberix.cnwest.widget.skin.SkinTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind finds it null and throws.
   */
  private ArtDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener set on the type label; the back and search fields
   * below serve the same purpose.
   */
  private View viewTvType;

  private View viewIvBack;

  private View viewIvSearch;

  public ArtDetailsActivity_ViewBinding(ArtDetailsActivity target) {
    // Binding from an activity uses its window's decor view as the root, so every id below is
    // searched across the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ArtDetailsActivity_ViewBinding(final ArtDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    // Fetched as a plain View first because the same instance both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SkinTextView.class);
    viewTvType = view;
    // The debouncing wrapper drops a repeat click that arrives before the first has been handled,
    // so one tap calls onViewClicked once. The activity tells the three sources apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", SkinTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", SkinTextView.class);
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tvLy'", SkinTextView.class);
    target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl'", SkinTextView.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", SkinTextView.class);
    target.tvBjl = Utils.findRequiredViewAsType(source, R.id.tv_bjl, "field 'tvBjl'", SkinTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_magic_bg = Utils.findRequiredViewAsType(source, R.id.iv_magic_bg, "field 'iv_magic_bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SkinTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SkinMagicIndicator.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
    target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
    // No class is given here, so night_bg is bound as a plain View without a cast.
    target.night_bg = Utils.findRequiredView(source, R.id.night_bg, "field 'night_bg'");
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.rl_top_bg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rl_top_bg'", RelativeLayout.class);
    target.imageWatcher= Utils.findRequiredViewAsType(source, R.id.iv_watcher, "field 'imageWatcher'", ImageWatcher.class);
    target.tvDurignTime= Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'tvDurignTime'", TextView.class);
    target.iv_renzheng= Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'iv_renzheng'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has a reference.
    ArtDetailsActivity target = this.target;
    // A second call fails fast here instead of touching fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvType = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvLy = null;
    target.tvSl = null;
    target.bj = null;
    target.tvBjl = null;
    target.llBottom = null;
    target.ivBack = null;
    target.iv_magic_bg = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.toolbar = null;
    target.indicator = null;
    target.appBar = null;
    target.viewPager = null;
    target.activityMain = null;
    target.sp = null;
    target.list_loding_base = null;
    target.night_bg = null;
    target.tv_photo = null;
    target.rl_top_bg = null;
    target.imageWatcher=null;
    target.tvDurignTime=null;
    target.iv_renzheng=null;

    // Listeners are detached before the views are dropped, so the clickable views no longer hold
    // callbacks that reach the activity.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
