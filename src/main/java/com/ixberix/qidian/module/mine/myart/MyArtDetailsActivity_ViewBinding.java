/*
 * Connects MyArtDetailsActivity's view fields to the views in a layout tree, routes clicks on four
 * views to its onViewClicked, and undoes all of it in unbind. Each lookup uses ButterKnife's
 * required-view helpers, which throw when an id is missing or the view has another type; the
 * description string names the field in that error. The views that receive clicks are also kept in
 * fields, so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.ixberix.qidian.module.mine.myart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.CircleImageView;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.recycleView.InnerRecyclerView;
import com.ixberix.cnwest.widget.skin.SkinTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyArtDetailsActivity_ViewBinding implements Unbinder {
  private MyArtDetailsActivity target;

  private View tvTypeView;
  private View ivBackView;
  private View ivSearchView;
  private View llQiehuanView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view.
   */
  public MyArtDetailsActivity_ViewBinding(MyArtDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyArtDetailsActivity_ViewBinding(final MyArtDetailsActivity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    // Reused for each clickable view: first the plain lookup, then a typed cast into the field,
    // then the listener on the same view.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SkinTextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_magic_bg = Utils.findRequiredViewAsType(source, R.id.iv_magic_bg, "field 'iv_magic_bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SkinTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
    target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.night_bg = Utils.findRequiredView(source, R.id.night_bg, "field 'night_bg'");
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.rl_top_bg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rl_top_bg'", RelativeLayout.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.iv_watcher, "field 'imageWatcher'", ImageWatcher.class);
    target.tvDurignTime = Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'tvDurignTime'", TextView.class);
    target.rl_fagao = Utils.findRequiredViewAsType(source, R.id.rl_fagao, "field 'rl_fagao'", RelativeLayout.class);
    target.tv_fagao_num = Utils.findRequiredViewAsType(source, R.id.tv_fagao_num, "field 'tv_fagao_num'", TextView.class);
    target.rl_fensi = Utils.findRequiredViewAsType(source, R.id.rl_fensi, "field 'rl_fensi'", RelativeLayout.class);
    target.tv_fensi_num = Utils.findRequiredViewAsType(source, R.id.tv_fensi_num, "field 'tv_fensi_num'", TextView.class);
    target.iv_renzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'iv_renzheng'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", InnerRecyclerView.class);
    target.zuopin_spinner = Utils.findRequiredViewAsType(source, R.id.zuopin_spinner, "field 'zuopin_spinner'", Spinner.class);
    target.zhuangtai_spinner = Utils.findRequiredViewAsType(source, R.id.zhuangtai_spinner, "field 'zhuangtai_spinner'", Spinner.class);
    // Only a click target: the row gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_qiehuan, "method 'onViewClicked'");
    llQiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field and listener so the activity no longer holds its views through this
   * object.
   */
  @Override
  public void unbind() {
    MyArtDetailsActivity target = this.target;
    // A second call fails because target was nulled by the first, which makes unbind single-use.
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
    target.appBar = null;
    target.activityMain = null;
    target.sp = null;
    target.list_loding_base = null;
    target.night_bg = null;
    target.tv_photo = null;
    target.rl_top_bg = null;
    target.imageWatcher = null;
    target.tvDurignTime = null;
    target.rl_fagao = null;
    target.tv_fagao_num = null;
    target.rl_fensi = null;
    target.tv_fensi_num = null;
    target.iv_renzheng = null;
    target.mRv = null;
    target.zuopin_spinner = null;
    target.zhuangtai_spinner = null;

    // Listeners are removed through the fields kept by this class, because the activity's own
    // references are already null at this point.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llQiehuanView.setOnClickListener(null);
    llQiehuanView = null;
  }
}
