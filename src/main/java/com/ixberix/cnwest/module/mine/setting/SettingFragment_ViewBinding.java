/*
 * Binds the settings fragment's layout views to its fields with ButterKnife and sends clicks on
 * fourteen of those views to the fragment's single onViewClicked handler. The constructor resolves
 * every id against source and fails on the first one that is absent or of the wrong type. Each
 * view that gets a listener is also kept in a field of this object, so unbind can detach it later.
 * The constructor must run before unbind, and unbind may run only once: it nulls the fragment's
 * view fields, then clears every listener.
 */
package com.ixberix.cnwest.module.mine.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind then uses that null to detect a second call.
   */
  private SettingFragment target;

  /**
   * Each of the fields ending in View holds a view that got a click listener, so unbind can remove
   * it. They are kept apart from the fragment's fields because iv_back and btn_logout are never
   * assigned to the fragment.
   */
  private View tvBindphoneView;

  private View rlTextSizeView;

  private View rlNicknameView;

  private View rlChangePasswordView;

  private View rlZhuxiaoView;

  private View rlChangeTypefaceView;

  private View rlPushSwitchView;

  private View rlClearCashView;

  private View rlMyStyleView;

  private View rlAboutUsView;

  private View rlVersionView;

  private View rlFeedBackView;

  private View ivBackView;

  private View btnLogoutView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts the result. If the view is
    // missing or of another type, it throws IllegalStateException, and the quoted description
    // appears in that message. The description has no effect on binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // Views that need both a field and a listener are fetched untyped first, so the same reference
    // can be cast into the fragment's field and stored here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bindphone, "field 'tv_bindphone' and method 'onViewClicked'");
    target.tv_bindphone = Utils.castView(view, R.id.tv_bindphone, "field 'tv_bindphone'", TextView.class);
    tvBindphoneView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so the fragment must branch
        // on the view's id to tell the rows apart.
        target.onViewClicked(v);
      }
    });
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    // ll_base is cast to RelativeLayout, so the view with that id in the layout must be a
    // RelativeLayout or a subclass, or binding throws.
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", RelativeLayout.class);
    target.ll_my_sub = Utils.findRequiredViewAsType(source, R.id.ll_my_sub, "field 'll_my_sub'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_text_size, "field 'rlTextSize' and method 'onViewClicked'");
    target.rlTextSize = Utils.castView(view, R.id.rl_text_size, "field 'rlTextSize'", RelativeLayout.class);
    rlTextSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rl_nickname' and method 'onViewClicked'");
    target.rl_nickname = Utils.castView(view, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_bindphone gets no listener; the phone-binding click is wired only on tv_bindphone above.
    target.rl_bindphone = Utils.findRequiredViewAsType(source, R.id.rl_bindphone, "field 'rl_bindphone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rl_change_password' and method 'onViewClicked'");
    target.rl_change_password = Utils.castView(view, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "field 'rl_zhuxiao' and method 'onViewClicked'");
    target.rl_zhuxiao = Utils.castView(view, R.id.rl_zhuxiao, "field 'rl_zhuxiao'", RelativeLayout.class);
    rlZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_typeface, "field 'rlChangeTypeface' and method 'onViewClicked'");
    target.rlChangeTypeface = Utils.castView(view, R.id.rl_change_typeface, "field 'rlChangeTypeface'", RelativeLayout.class);
    rlChangeTypefaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_switch, "field 'rlPushSwitch' and method 'onViewClicked'");
    target.rlPushSwitch = Utils.castView(view, R.id.rl_push_switch, "field 'rlPushSwitch'", RelativeLayout.class);
    rlPushSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cash, "field 'rlClearCash' and method 'onViewClicked'");
    target.rlClearCash = Utils.castView(view, R.id.rl_clear_cash, "field 'rlClearCash'", RelativeLayout.class);
    rlClearCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_style, "field 'rlMyStyle' and method 'onViewClicked'");
    target.rlMyStyle = Utils.castView(view, R.id.rl_my_style, "field 'rlMyStyle'", RelativeLayout.class);
    rlMyStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    // Unlike the other rows, rlVersion is bound as a LinearLayout, and the layout must match that
    // type.
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", LinearLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These text views and the checkbox are display-only here and get no listeners.
    target.tv_clear_cash = Utils.findRequiredViewAsType(source, R.id.tv_clear_cash, "field 'tv_clear_cash'", TextView.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    target.tv_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tv_theme_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_typeface = Utils.findRequiredViewAsType(source, R.id.tv_typeface, "field 'tv_typeface'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    // cb_push_switch has no listener of its own; a tap on the push row reaches the fragment only
    // through the rl_push_switch listener.
    target.cb_push_switch = Utils.findRequiredViewAsType(source, R.id.cb_push_switch, "field 'cb_push_switch'", CheckBox.class);
    // The description names only the method because the fragment has no field for iv_back or
    // btn_logout. The reference stored in ivBackView and btnLogoutView is the only handle unbind
    // has on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's view references and listeners, usually when its view is destroyed; a
   * second call throws.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any repeat call fails at the check above, even if
    // this call stops partway.
    this.target = null;

    // After this point, fragment code that reads these fields gets null, so it must not touch them
    // once the view is unbound.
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

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // fragment reachable.
    tvBindphoneView.setOnClickListener(null);
    tvBindphoneView = null;
    rlTextSizeView.setOnClickListener(null);
    rlTextSizeView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlZhuxiaoView.setOnClickListener(null);
    rlZhuxiaoView = null;
    rlChangeTypefaceView.setOnClickListener(null);
    rlChangeTypefaceView = null;
    rlPushSwitchView.setOnClickListener(null);
    rlPushSwitchView = null;
    rlClearCashView.setOnClickListener(null);
    rlClearCashView = null;
    rlMyStyleView.setOnClickListener(null);
    rlMyStyleView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
