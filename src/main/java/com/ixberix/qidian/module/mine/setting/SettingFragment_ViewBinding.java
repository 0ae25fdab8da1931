/*
 * Binds the views of a settings screen into a SettingFragment and wires their clicks, using the
 * Butter Knife runtime helpers. The constructor looks up each view by resource id from the given
 * root, stores it in the fragment's fields, and attaches a debounced click listener to 15 of them,
 * all of which forward to the fragment's single onViewClicked method. unbind reverses this: it
 * clears the fragment's fields, then detaches every listener it attached, using the View
 * references kept in this object. The constructor must run before unbind, and unbind can run only
 * once.
 */
package com.ixberix.qidian.module.mine.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daasuu.ei.R;

/**
 * Implements Butterknife's Unbinder so the owning fragment can release its view references through
 * a single call when its view is torn down.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private SettingFragment target;

  /**
   * Each of these View fields keeps the exact view a click listener was set on, so unbind can
   * remove that listener even after the fragment's own fields have been cleared.
   */
  private View bindphoneView;

  private View textSizeView;

  private View nicknameView;

  private View changePasswordView;

  private View zhuxiaoView;

  private View changeTypefaceView;

  private View pushSwitchView;

  private View clearCashView;

  private View myStyleView;

  private View aboutUsView;

  private View versionView;

  private View feedBackView;

  private View showMainView;

  /**
   * backView and logoutView have no matching field in the fragment; these two fields are the only
   * reference that lets unbind detach their listeners.
   */
  private View backView;

  private View logoutView;

  /**
   * Every lookup is a required one: if an id is missing from the source hierarchy, or a view has
   * the wrong class, the Butter Knife helpers throw, and binding stops at that view. The quoted
   * description strings only feed those error messages.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // scrollView's id is taken from a different R class than every other id here, so it must exist
    // in that package's resources.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // For views that both fill a field and get a listener, the view is fetched untyped first, so
    // the same reference can be cast for the field and also kept here for the listener.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.tv_bindphone, "field 'tv_bindphone' and method 'onViewClicked'");
    // castView checks the runtime class against TextView and throws with the description if it
    // does not match, rather than failing later on use.
    target.tv_bindphone = Utils.castView(view, com.ixberix.cnwest.R.id.tv_bindphone, "field 'tv_bindphone'", TextView.class);
    bindphoneView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled. This keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same fragment method with the clicked view, so that view is the
        // fragment's only way to tell which row was tapped.
        target.onViewClicked(p0);
      }
    });
    // These views are bound for display or layout only. They get no click listener.
    target.rl_logout = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.ll_base = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_base, "field 'll_base'", RelativeLayout.class);
    target.ll_my_sub = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_my_sub, "field 'll_my_sub'", LinearLayout.class);
    // The text size row is stored under a camel-case field name, unlike its resource id; the
    // description string uses the field name.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_text_size, "field 'rlTextSize' and method 'onViewClicked'");
    target.rlTextSize = Utils.castView(view, com.ixberix.cnwest.R.id.rl_text_size, "field 'rlTextSize'", RelativeLayout.class);
    textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_nickname, "field 'rl_nickname' and method 'onViewClicked'");
    target.rl_nickname = Utils.castView(view, com.ixberix.cnwest.R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_bindphone is bound without a listener. Taps on bind phone reach onViewClicked only
    // through tv_bindphone, the text view inside it.
    target.rl_bindphone = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_bindphone, "field 'rl_bindphone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_change_password, "field 'rl_change_password' and method 'onViewClicked'");
    target.rl_change_password = Utils.castView(view, com.ixberix.cnwest.R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_zhuxiao, "field 'rl_zhuxiao' and method 'onViewClicked'");
    target.rl_zhuxiao = Utils.castView(view, com.ixberix.cnwest.R.id.rl_zhuxiao, "field 'rl_zhuxiao'", RelativeLayout.class);
    zhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_change_typeface, "field 'rlChangeTypeface' and method 'onViewClicked'");
    target.rlChangeTypeface = Utils.castView(view, com.ixberix.cnwest.R.id.rl_change_typeface, "field 'rlChangeTypeface'", RelativeLayout.class);
    changeTypefaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_push_switch, "field 'rlPushSwitch' and method 'onViewClicked'");
    target.rlPushSwitch = Utils.castView(view, com.ixberix.cnwest.R.id.rl_push_switch, "field 'rlPushSwitch'", RelativeLayout.class);
    pushSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_clear_cash, "field 'rlClearCash' and method 'onViewClicked'");
    target.rlClearCash = Utils.castView(view, com.ixberix.cnwest.R.id.rl_clear_cash, "field 'rlClearCash'", RelativeLayout.class);
    clearCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_my_style, "field 'rlMyStyle' and method 'onViewClicked'");
    target.rlMyStyle = Utils.castView(view, com.ixberix.cnwest.R.id.rl_my_style, "field 'rlMyStyle'", RelativeLayout.class);
    myStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, com.ixberix.cnwest.R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    // rlVersion is cast to LinearLayout, unlike the other rows here, so the layout must declare
    // that id as a LinearLayout or this cast throws.
    target.rlVersion = Utils.castView(view, com.ixberix.cnwest.R.id.rl_version, "field 'rlVersion'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, com.ixberix.cnwest.R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_clear_cash = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_clear_cash, "field 'tv_clear_cash'", TextView.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    target.tv_theme_name = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_theme_name, "field 'tv_theme_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_typeface = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_typeface, "field 'tv_typeface'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    // The push checkbox gets no listener of its own. Clicks on the push setting are wired through
    // the rlPushSwitch row above.
    target.cb_push_switch = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.cb_push_switch, "field 'cb_push_switch'", CheckBox.class);
    target.tv_show_main = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_show_main, "field 'tv_show_main'", TextView.class);
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_show_main, "field 'rl_show_main' and method 'onViewClicked'");
    target.rl_show_main = Utils.castView(view, com.ixberix.cnwest.R.id.rl_show_main, "field 'rl_show_main'", RelativeLayout.class);
    showMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is looked up only to attach a listener, so its description names just the
    // method and no field is set on the fragment.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is handled the same way: listener only, with the view kept solely for
    // unbinding.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing both the fragment's fields and the listeners matters because each listener's closure
   * captures the fragment. A listener left on a view that outlives the fragment would keep the
   * fragment reachable.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so if a later step throws, a retry still fails fast
    // instead of repeating a partial unbind.
    this.target = null;

    // All 28 fields set on the fragment in the constructor are nulled here, including the ones
    // that also carry listeners.
    target.scrollView = null;
    target.ll_user = null;
    target.tv_nickname = null;
    target.tv_bindphone = null;
    target.rl_logout = null;
    target.ll_base = null;
    target.ll_my_sub = null;
    target.rlTextSize = null;
    target.rl_nickname = null;
    target.rl_bindphone = null;
    target.rl_change_password = null;
    target.rl_zhuxiao = null;
    target.rlChangeTypeface = null;
    target.rlPushSwitch = null;
    target.rlClearCash = null;
    target.rlMyStyle = null;
    target.rlAboutUs = null;
    target.rlVersion = null;
    target.rlFeedBack = null;
    target.tv_clear_cash = null;
    target.tv_text_size = null;
    target.tv_theme_name = null;
    target.tv_version = null;
    target.tv_typeface = null;
    target.tv_new_version = null;
    target.cb_push_switch = null;
    target.tv_show_main = null;
    target.rl_show_main = null;

    // Listeners are removed through this object's own references, because the fragment's fields
    // for these views were just set to null above.
    bindphoneView.setOnClickListener(null);
    bindphoneView = null;
    textSizeView.setOnClickListener(null);
    textSizeView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    zhuxiaoView.setOnClickListener(null);
    zhuxiaoView = null;
    changeTypefaceView.setOnClickListener(null);
    changeTypefaceView = null;
    pushSwitchView.setOnClickListener(null);
    pushSwitchView = null;
    clearCashView.setOnClickListener(null);
    clearCashView = null;
    myStyleView.setOnClickListener(null);
    myStyleView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    showMainView.setOnClickListener(null);
    showMainView = null;
    // Back and logout come last; they were never stored on the fragment, so they appear only in
    // this listener cleanup.
    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
