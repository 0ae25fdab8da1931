/*
 * Wires twenty-four views from a fragment's inflated layout into package-visible fields of
 * TicketDetailFragment, and clears them again when the view goes away. The constructor does every
 * lookup at once against the given root view and keeps the fragment reference, so unbind can null
 * the same fields later. A binding serves a single bind-unbind cycle, because unbind refuses a
 * second call.
 */
package com.ixberix.cnwest.module.mine.jifen.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

public class TicketDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private TicketDetailFragment target;

  /**
   * source must be the inflated root that contains every id below. Each required lookup fails with
   * an exception naming the field if its view is missing or has another type, so a layout change
   * shows up here at bind time rather than later as a null field.
   */
  public TicketDetailFragment_ViewBinding(TicketDetailFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_duihuan_num = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_num, "field 'tv_duihuan_num'", TextView.class);
    target.tv_fail_info = Utils.findRequiredViewAsType(source, R.id.tv_fail_info, "field 'tv_fail_info'", TextView.class);
    target.tv_fanhui = Utils.findRequiredViewAsType(source, R.id.tv_fanhui, "field 'tv_fanhui'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.ll_good_fail = Utils.findRequiredViewAsType(source, R.id.ll_good_fail, "field 'll_good_fail'", LinearLayout.class);
    // The field name and the view id differ here: the list view is found by rv_common, so renaming
    // that id in the layout means changing this lookup, not the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'recycleView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    // As with the list view, ll_good is bound to the ll_good_success id.
    target.ll_good = Utils.findRequiredViewAsType(source, R.id.ll_good_success, "field 'll_good'", LinearLayout.class);
    target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    target.card_password = Utils.findRequiredViewAsType(source, R.id.card_password, "field 'card_password'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.tv_duihuan_title = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_title, "field 'tv_duihuan_title'", TextView.class);
    target.tv_copy_card = Utils.findRequiredViewAsType(source, R.id.tv_copy_card, "field 'tv_copy_card'", TextView.class);
    target.tv_copy_pass = Utils.findRequiredViewAsType(source, R.id.tv_copy_pass, "field 'tv_copy_pass'", TextView.class);
    target.rl_duihuan = Utils.findRequiredViewAsType(source, R.id.rl_duihuan, "field 'rl_duihuan'", RelativeLayout.class);
    target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TicketDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no views of a
    // destroyed layout; a field added to the constructor needs a matching line below.
    target.scrollView = null;
    target.tv_jifen = null;
    target.tv_name = null;
    target.tv_use = null;
    target.tv_duihuan_num = null;
    target.tv_fail_info = null;
    target.tv_fanhui = null;
    target.tv_copy = null;
    target.ll_good_fail = null;
    target.recycleView = null;
    target.iv_back = null;
    target.iv_pic = null;
    target.iv_code = null;
    target.ll_good = null;
    target.list_loding_base = null;
    target.rl_top = null;
    target.card_num = null;
    target.card_password = null;
    target.iv_show = null;
    target.tv_duihuan_title = null;
    target.tv_copy_card = null;
    target.tv_copy_pass = null;
    target.rl_duihuan = null;
    target.ll_card = null;
  }
}
