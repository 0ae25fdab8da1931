/*
 * Binds the mine fragment's layout views to the fragment's fields and sends taps from twelve views
 * to its single onViewClicked handler. The constructor looks up each view by id in the given root
 * and assigns it to the target. For each of the twelve clickable views it also attaches a
 * debouncing listener and keeps its own reference to that view. unbind may run only once per
 * binding: it nulls every view field on the target, then detaches each listener through those kept
 * references.
 */
package com.ixberix.qidian.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * These twelve fields each keep a view that received a click listener, so unbind can detach
   * listeners after it has nulled the target's fields. Two of them, for iv_back and tv_login, have
   * no matching field on the target at all.
   */
  private View viewLlLogin;

  private View viewRlTextSize;

  private View viewRlChangeTypeface;

  private View viewRlPushSwitch;

  private View viewRlClearCash;

  private View viewRlMyStyle;

  private View viewRlAboutUs;

  private View viewRlVersion;

  private View viewRlFeedBack;

  private View viewBtnLogout;

  private View viewIvBack;

  private View viewTvLogin;

  /**
   * source is the root view to search, and every lookup below is by resource id inside it. A
   * missing id or a view of the wrong type fails with an exception quoting the description string,
   * so the layout passed in must contain every id listed here with a compatible type. All twelve
   * listeners capture target and call the same onViewClicked with the tapped view, so the fragment
   * must tell taps apart by that view.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which needs both the raw view for its
    // listener and the cast view for the field.
    View view;
    // the scroll view id comes from the library's resources
    target.scrollView = Utils.findRequiredViewAsType(source, com.daasuu.ei.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llUnLogin = Utils.findRequiredViewAsType(source, R.id.ll_unLogin, "field 'llUnLogin'", LinearLayout.class);
    // Clickable views are found untyped first and then cast, so the error text can name both the
    // field and the handler method; this pattern repeats for each clickable row below.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // Kept here rather than read back from target.llLogin, because unbind nulls that field before
    // it removes listeners.
    viewLlLogin = view;
    // The debouncing listener suppresses a rapid repeat tap, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are only assigned to the target; this class keeps no reference to
    // them and attaches nothing.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.llFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    target.ll_my_sub = Utils.findRequiredViewAsType(source, R.id.ll_my_sub, "field 'll_my_sub'", LinearLayout.class);
    target.tv_user_store = Utils.findRequiredViewAsType(source, R.id.tv_user_store, "field 'tv_user_store'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_text_size, "field 'rlTextSize' and method 'onViewClicked'");
    target.rlTextSize = Utils.castView(view, R.id.rl_text_size, "field 'rlTextSize'", RelativeLayout.class);
    viewRlTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_typeface, "field 'rlChangeTypeface' and method 'onViewClicked'");
    target.rlChangeTypeface = Utils.castView(view, R.id.rl_change_typeface, "field 'rlChangeTypeface'", RelativeLayout.class);
    viewRlChangeTypeface = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_switch, "field 'rlPushSwitch' and method 'onViewClicked'");
    target.rlPushSwitch = Utils.castView(view, R.id.rl_push_switch, "field 'rlPushSwitch'", RelativeLayout.class);
    viewRlPushSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cash, "field 'rlClearCash' and method 'onViewClicked'");
    target.rlClearCash = Utils.castView(view, R.id.rl_clear_cash, "field 'rlClearCash'", RelativeLayout.class);
    viewRlClearCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_style, "field 'rlMyStyle' and method 'onViewClicked'");
    target.rlMyStyle = Utils.castView(view, R.id.rl_my_style, "field 'rlMyStyle'", RelativeLayout.class);
    viewRlMyStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    // rl_version is cast to LinearLayout, unlike the other rl_ rows cast to RelativeLayout, so the
    // layout must declare that id as a LinearLayout or a subclass, or binding fails here.
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", LinearLayout.class);
    viewRlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    viewRlFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_logout_night = Utils.findRequiredViewAsType(source, R.id.iv_logout_night, "field 'iv_logout_night'", ImageView.class);
    target.tv_clear_cash = Utils.findRequiredViewAsType(source, R.id.tv_clear_cash, "field 'tv_clear_cash'", TextView.class);
    // The logout button is the only clickable view cast to Button; it shares the same
    // onViewClicked handler as the rows above.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onViewClicked'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tv_theme_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_typeface = Utils.findRequiredViewAsType(source, R.id.tv_typeface, "field 'tv_typeface'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    // The check box gets a field but no listener here; only the row rl_push_switch is wired to
    // onViewClicked.
    target.cb_push_switch = Utils.findRequiredViewAsType(source, R.id.cb_push_switch, "field 'cb_push_switch'", CheckBox.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_qiandaotx = Utils.findRequiredViewAsType(source, R.id.tv_qiandaotx, "field 'tv_qiandaotx'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    // Seven numbered groups, 1 to 7, each bind an iv_store, a tv_time and an iv_qiandao view. Each
    // iv_store_N is cast to TextView, so those ids must be TextViews in the layout. Adding an
    // eighth group needs a field on the fragment, a lookup here and a matching null in unbind.
    target.iv_store_1 = Utils.findRequiredViewAsType(source, R.id.iv_store_1, "field 'iv_store_1'", TextView.class);
    target.tv_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
    target.iv_qiandao_1 = Utils.findRequiredViewAsType(source, R.id.iv_qiandao_1, "field 'iv_qiandao_1'", ImageView.class);
    target.iv_store_2 = Utils.findRequiredViewAsType(source, R.id.iv_store_2, "field 'iv_store_2'", TextView.class);
    target.tv_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
    target.iv_qiandao_2 = Utils.findRequiredViewAsType(source, R.id.iv_qiandao_2, "field 'iv_qiandao_2'", ImageView.class);
    target.iv_store_3 = Utils.findRequiredViewAsType(source, R.id.iv_store_3, "field 'iv_store_3'", TextView.class);
    target.tv_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tv_time_3'", TextView.class);
    target.iv_qiandao_3 = Utils.findRequiredViewAsType(source, R.id.iv_qiandao_3, "field 'iv_qiandao_3'", ImageView.class);
    target.iv_store_4 = Utils.findRequiredViewAsType(source, R.id.iv_store_4, "field 'iv_store_4'", TextView.class);
    target.tv_time_4 = Utils.findRequiredViewAsType(source, R.id.tv_time_4, "field 'tv_time_4'", TextView.class);
    target.iv_qiandao_4 = Utils.findRequiredViewAsType(source, R.id.iv_qiandao_4, "field 'iv_qiandao_4'", ImageView.class);
    target.iv_store_5 = Utils.findRequiredViewAsType(source, R.id.iv_store_5, "field 'iv_store_5'", TextView.class);
    target.tv_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_time_5, "field 'tv_time_5'", TextView.class);
    target.iv_qiandao_5 = Utils.findRequiredViewAsType(source, R.id.iv_qiandao_5, "field 'iv_qiandao_5'", ImageView.class);
    target.iv_store_6 = Utils.findRequiredViewAsType(source, R.id.iv_store_6, "field 'iv_store_6'", TextView.class);
    target.tv_time_6 = Utils.findRequiredViewAsType(source, R.id.tv_time_6, "field 'tv_time_6'", TextView.class);
    target.iv_qiandao_6 = Utils.findRequiredViewAsType(source, R.id.iv_qiandao_6, "field 'iv_qiandao_6'", ImageView.class);
    target.iv_store_7 = Utils.findRequiredViewAsType(source, R.id.iv_store_7, "field 'iv_store_7'", TextView.class);
    target.tv_time_7 = Utils.findRequiredViewAsType(source, R.id.tv_time_7, "field 'tv_time_7'", TextView.class);
    target.iv_qiandao_7 = Utils.findRequiredViewAsType(source, R.id.iv_qiandao_7, "field 'iv_qiandao_7'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_set = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.tv_user_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_user_guanzhu, "field 'tv_user_guanzhu'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    // iv_back and tv_login get a listener but no target field, so the fragment sees them only as
    // the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up: view fields on the target first, then the twelve
   * listeners.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target null and throws IllegalStateException, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding drops its own hold on the fragment and a
    // repeated call is rejected at once.
    this.target = null;

    // Every view field the constructor assigned is nulled so the fragment stops referencing a
    // torn-down layout. A field added to the constructor must also be nulled here, or the fragment
    // keeps that old view.
    target.scrollView = null;
    target.llUnLogin = null;
    target.llLogin = null;
    target.ll_top = null;
    target.ll_base = null;
    target.llFind = null;
    target.ll_my_sub = null;
    target.tv_user_store = null;
    target.rlTextSize = null;
    target.rlChangeTypeface = null;
    target.rlPushSwitch = null;
    target.rlClearCash = null;
    target.rlMyStyle = null;
    target.rlAboutUs = null;
    target.rlVersion = null;
    target.rlFeedBack = null;
    target.iv_logout_night = null;
    target.tv_clear_cash = null;
    target.btn_logout = null;
    target.rl_logout = null;
    target.tv_text_size = null;
    target.tv_jifen = null;
    target.tv_theme_name = null;
    target.tv_version = null;
    target.tv_typeface = null;
    target.tv_new_version = null;
    target.cb_push_switch = null;
    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.tv_qiandaotx = null;
    target.tv_num = null;
    target.tv_sub = null;
    target.iv_store_1 = null;
    target.tv_time_1 = null;
    target.iv_qiandao_1 = null;
    target.iv_store_2 = null;
    target.tv_time_2 = null;
    target.iv_qiandao_2 = null;
    target.iv_store_3 = null;
    target.tv_time_3 = null;
    target.iv_qiandao_3 = null;
    target.iv_store_4 = null;
    target.tv_time_4 = null;
    target.iv_qiandao_4 = null;
    target.iv_store_5 = null;
    target.tv_time_5 = null;
    target.iv_qiandao_5 = null;
    target.iv_store_6 = null;
    target.tv_time_6 = null;
    target.iv_qiandao_6 = null;
    target.iv_store_7 = null;
    target.tv_time_7 = null;
    target.iv_qiandao_7 = null;
    target.iv_level = null;
    target.rl_top = null;
    target.rl_set = null;
    target.rl_message = null;
    target.tv_user_guanzhu = null;
    target.tv_history = null;
    target.tv_comment = null;
    target.ll_store = null;

    // Each listener captures the fragment, so it is removed from its view before the reference is
    // dropped. These kept views are never null here, because the constructor either sets all
    // twelve or throws before the binding exists.
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
    viewRlTextSize.setOnClickListener(null);
    viewRlTextSize = null;
    viewRlChangeTypeface.setOnClickListener(null);
    viewRlChangeTypeface = null;
    viewRlPushSwitch.setOnClickListener(null);
    viewRlPushSwitch = null;
    viewRlClearCash.setOnClickListener(null);
    viewRlClearCash = null;
    viewRlMyStyle.setOnClickListener(null);
    viewRlMyStyle = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlVersion.setOnClickListener(null);
    viewRlVersion = null;
    viewRlFeedBack.setOnClickListener(null);
    viewRlFeedBack = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
