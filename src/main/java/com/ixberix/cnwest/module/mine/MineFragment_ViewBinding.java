/*
 * Binds a MineFragment's view fields to views looked up by id in a root view, and sends clicks on
 * eighteen of those views to the fragment's single onViewClicked method. The constructor finds
 * each id in source, casts it to the field's widget type and assigns it into the fragment. Views
 * that take clicks are also kept in this class's own fields, so that unbind can detach their
 * listeners later. unbind nulls every fragment field it set and removes every listener. It may run
 * once after construction; a second call throws.
 */
package com.ixberix.cnwest.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment's fields; setting it to null marks the bindings as
   * cleared.
   */
  private MineFragment target;

  /**
   * Click views are kept separately from the fragment's fields because iv_back and tv_login get no
   * fragment field, yet their listeners still have to be removed in unbind.
   */
  private View llLoginClickView;
  private View rlTextSizeClickView;
  private View rlChangeTypefaceClickView;
  private View rlPushSwitchClickView;
  private View rlClearCashClickView;
  private View rlMyStyleClickView;
  private View rlAboutUsClickView;
  private View rlVersionClickView;
  private View rlFeedBackClickView;
  private View btnLogoutClickView;
  private View tvNightIconClickView;
  private View llMinshengClickView;
  private View llLiuyanClickView;
  private View llGuanzhuClickView;
  private View llGengduoClickView;
  private View rlJifenClickView;
  private View ivBackClickView;
  private View tvLoginClickView;

  /**
   * source must contain every id used below; Butter Knife's findRequiredView throws when an id is
   * missing, and the quoted description names the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llUnLogin = Utils.findRequiredViewAsType(source, R.id.ll_unLogin, "field 'llUnLogin'", LinearLayout.class);
    // Clickable views are found as plain Views first and cast in a second step, because the same
    // View is needed both as the typed fragment field and as the listener holder kept here.
    View view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    llLoginClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks and calls doClick only for the ones
    // it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked must tell the sources apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.ll_tese = Utils.findRequiredViewAsType(source, R.id.ll_tese, "field 'll_tese'", LinearLayout.class);
    target.llFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    target.ll_my_sub = Utils.findRequiredViewAsType(source, R.id.ll_my_sub, "field 'll_my_sub'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_user_store = Utils.findRequiredViewAsType(source, R.id.tv_user_store, "field 'tv_user_store'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    // The local variable view is reused for each clickable id; its value is copied into a
    // dedicated field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.rl_text_size, "field 'rlTextSize' and method 'onViewClicked'");
    target.rlTextSize = Utils.castView(view, R.id.rl_text_size, "field 'rlTextSize'", RelativeLayout.class);
    rlTextSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_typeface, "field 'rlChangeTypeface' and method 'onViewClicked'");
    target.rlChangeTypeface = Utils.castView(view, R.id.rl_change_typeface, "field 'rlChangeTypeface'", RelativeLayout.class);
    rlChangeTypefaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_switch, "field 'rlPushSwitch' and method 'onViewClicked'");
    target.rlPushSwitch = Utils.castView(view, R.id.rl_push_switch, "field 'rlPushSwitch'", RelativeLayout.class);
    rlPushSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cash, "field 'rlClearCash' and method 'onViewClicked'");
    target.rlClearCash = Utils.castView(view, R.id.rl_clear_cash, "field 'rlClearCash'", RelativeLayout.class);
    rlClearCashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_style, "field 'rlMyStyle' and method 'onViewClicked'");
    target.rlMyStyle = Utils.castView(view, R.id.rl_my_style, "field 'rlMyStyle'", RelativeLayout.class);
    rlMyStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    // castView checks the found view against the given class, so this type must match the class
    // declared in the layout, or binding fails at runtime.
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", LinearLayout.class);
    rlVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    rlFeedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields bound with findRequiredViewAsType get no listener, so unbind only nulls them.
    target.iv_logout_night = Utils.findRequiredViewAsType(source, R.id.iv_logout_night, "field 'iv_logout_night'", ImageView.class);
    target.tv_clear_cash = Utils.findRequiredViewAsType(source, R.id.tv_clear_cash, "field 'tv_clear_cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onViewClicked'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
    btnLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.tv_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tv_theme_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    target.cb_push_switch = Utils.findRequiredViewAsType(source, R.id.cb_push_switch, "field 'cb_push_switch'", CheckBox.class);
    target.cb_night_switch = Utils.findRequiredViewAsType(source, R.id.cb_night_switch, "field 'cb_night_switch'", CheckBox.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_night_icon, "field 'tv_night_icon' and method 'onViewClicked'");
    target.tv_night_icon = Utils.castView(view, R.id.tv_night_icon, "field 'tv_night_icon'", TextView.class);
    tvNightIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rv_find = Utils.findRequiredViewAsType(source, R.id.rv_find, "field 'rv_find'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_minsheng, "field 'll_minsheng' and method 'onViewClicked'");
    target.ll_minsheng = Utils.castView(view, R.id.ll_minsheng, "field 'll_minsheng'", LinearLayout.class);
    llMinshengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_jifen_mall = Utils.findRequiredViewAsType(source, R.id.ll_jifen_mall, "field 'll_jifen_mall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_liuyan, "field 'll_liuyan' and method 'onViewClicked'");
    target.ll_liuyan = Utils.castView(view, R.id.ll_liuyan, "field 'll_liuyan'", LinearLayout.class);
    llLiuyanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'll_guanzhu' and method 'onViewClicked'");
    target.ll_guanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    llGuanzhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gengduo, "field 'll_gengduo' and method 'onViewClicked'");
    target.ll_gengduo = Utils.castView(view, R.id.ll_gengduo, "field 'll_gengduo'", LinearLayout.class);
    llGengduoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_tese_more = Utils.findRequiredViewAsType(source, R.id.ll_tese_more, "field 'll_tese_more'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_jifen, "field 'rl_jifen' and method 'onViewClicked'");
    target.rl_jifen = Utils.castView(view, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
    rlJifenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_qiandaotx = Utils.findRequiredViewAsType(source, R.id.tv_qiandaotx, "field 'tv_qiandaotx'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    // iv_back and tv_login are bound only for clicks, which is why the description names the
    // method and no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached. Call it once the fragment's views are no longer
   * in use.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and fails here instead of clearing the same bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call fails at the guard
    // above.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy, so the fragment no
    // longer keeps those views reachable.
    target.scrollView = null;
    target.llUnLogin = null;
    target.llLogin = null;
    target.ll_top = null;
    target.ll_base = null;
    target.ll_tese = null;
    target.llFind = null;
    target.ll_my_sub = null;
    target.tv_message = null;
    target.tv_user_store = null;
    target.tv_setting = null;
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
    target.tv_theme_name = null;
    target.tv_version = null;
    target.tv_new_version = null;
    target.cb_push_switch = null;
    target.cb_night_switch = null;
    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.tv_night_icon = null;
    target.rl_top = null;
    target.rv_find = null;
    target.ll_minsheng = null;
    target.ll_jifen_mall = null;
    target.ll_liuyan = null;
    target.ll_guanzhu = null;
    target.ll_gengduo = null;
    target.ll_tese_more = null;
    target.rl_jifen = null;
    target.tv_qiandaotx = null;
    target.tv_sub = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from holding the fragment and from calling onViewClicked after unbind.
    llLoginClickView.setOnClickListener(null);
    llLoginClickView = null;
    rlTextSizeClickView.setOnClickListener(null);
    rlTextSizeClickView = null;
    rlChangeTypefaceClickView.setOnClickListener(null);
    rlChangeTypefaceClickView = null;
    rlPushSwitchClickView.setOnClickListener(null);
    rlPushSwitchClickView = null;
    rlClearCashClickView.setOnClickListener(null);
    rlClearCashClickView = null;
    rlMyStyleClickView.setOnClickListener(null);
    rlMyStyleClickView = null;
    rlAboutUsClickView.setOnClickListener(null);
    rlAboutUsClickView = null;
    rlVersionClickView.setOnClickListener(null);
    rlVersionClickView = null;
    rlFeedBackClickView.setOnClickListener(null);
    rlFeedBackClickView = null;
    btnLogoutClickView.setOnClickListener(null);
    btnLogoutClickView = null;
    tvNightIconClickView.setOnClickListener(null);
    tvNightIconClickView = null;
    llMinshengClickView.setOnClickListener(null);
    llMinshengClickView = null;
    llLiuyanClickView.setOnClickListener(null);
    llLiuyanClickView = null;
    llGuanzhuClickView.setOnClickListener(null);
    llGuanzhuClickView = null;
    llGengduoClickView.setOnClickListener(null);
    llGengduoClickView = null;
    rlJifenClickView.setOnClickListener(null);
    rlJifenClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
  }
}
