/*
 * Binds the view fields of JiFenDetailFragment to views found by id under a root view, and later
 * clears them. The constructor resolves every field from source, and each lookup fails at once if
 * its id is absent or the view has another type. unbind nulls the same fields, so the fragment
 * keeps no view references after its views are gone. The constructor must run after the layout is
 * inflated, and unbind may run only once for each binding.
 */
package com.ixberix.cnwest.module.mine.jifen.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;

/**
 * Pairs one fragment with one inflated view tree, and implements Unbinder so the caller can
 * release the views through unbind.
 */
public class JiFenDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. unbind sets it to null, and that null marks the binding as
   * already cleared.
   */
  private JiFenDetailFragment target;

  /**
   * Writes straight into the fragment's fields, so those fields must not be private. source must
   * be the root that contains every id below.
   */
  public JiFenDetailFragment_ViewBinding(JiFenDetailFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view cannot be cast,
    // and the quoted field description goes into that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.vp_recommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vp_recommend'", ViewPager.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duihuan = Utils.findRequiredViewAsType(source, R.id.tv_duihuan, "field 'tv_duihuan'", TextView.class);
    target.tv_zhuanqu = Utils.findRequiredViewAsType(source, R.id.tv_zhuanqu, "field 'tv_zhuanqu'", TextView.class);
    target.tv_guize_info = Utils.findRequiredViewAsType(source, R.id.tv_guize_info, "field 'tv_guize_info'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_jifen_num = Utils.findRequiredViewAsType(source, R.id.tv_jifen_num, "field 'tv_jifen_num'", TextView.class);
    target.tv_my_jifen = Utils.findRequiredViewAsType(source, R.id.tv_my_jifen, "field 'tv_my_jifen'", TextView.class);
    target.tv_duihuan_info = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_info, "field 'tv_duihuan_info'", TextView.class);
    target.tv_page_num = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tv_page_num'", TextView.class);
    target.tv_des_info = Utils.findRequiredViewAsType(source, R.id.tv_des_info, "field 'tv_des_info'", TextView.class);
    target.ll_des = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'll_des'", LinearLayout.class);
    target.ll_duihuan = Utils.findRequiredViewAsType(source, R.id.ll_duihuan, "field 'll_duihuan'", LinearLayout.class);
    target.ll_guize = Utils.findRequiredViewAsType(source, R.id.ll_guize, "field 'll_guize'", LinearLayout.class);
    target.ll_chanpin = Utils.findRequiredViewAsType(source, R.id.ll_chanpin, "field 'll_chanpin'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", ImageView.class);
    // The cast checks against the project's ImageWatcher widget, so the layout must declare that
    // widget for iv_watcher.
    target.iv_watcher = Utils.findRequiredViewAsType(source, R.id.iv_watcher, "field 'iv_watcher'", ImageWatcher.class);
    target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
    target.rl_duihuan = Utils.findRequiredViewAsType(source, R.id.rl_duihuan, "field 'rl_duihuan'", RelativeLayout.class);
    // pb is bound as a RelativeLayout, so the layout element with this id must be a RelativeLayout
    // or a subclass of it.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local first so the field can be cleared before the fragment's views
    // are nulled.
    JiFenDetailFragment target = this.target;
    // A second call finds target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor set them. Any field added to the
    // constructor needs a matching line here.
    target.scrollView = null;
    target.vp_recommend = null;
    target.tv_jifen = null;
    target.tv_from = null;
    target.tv_name = null;
    target.tv_duihuan = null;
    target.tv_zhuanqu = null;
    target.tv_guize_info = null;
    target.rv = null;
    target.tv_jifen_num = null;
    target.tv_my_jifen = null;
    target.tv_duihuan_info = null;
    target.tv_page_num = null;
    target.tv_des_info = null;
    target.ll_des = null;
    target.ll_duihuan = null;
    target.ll_guize = null;
    target.ll_chanpin = null;
    target.iv_back = null;
    target.full_view = null;
    target.iv_watcher = null;
    target.list_loding_base = null;
    target.rl_duihuan = null;
    target.pb = null;
    target.rl_top = null;
  }
}
