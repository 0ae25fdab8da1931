/*
 * Looks up LoginActivity's views by id, stores them in its fields, and sends the clicks of ten of
 * them to target.onViewClicked through debouncing listeners. The constructor does all the binding
 * and keeps its own reference to each clickable view. unbind nulls the target's fields, removes
 * those listeners and drops every reference, and it may run only once for each binding.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.widget.skin.SkinEditTextView;

/**
 * Binds LoginActivity's views and click handlers by id, and clears them again in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a second call.
   */
  private LoginActivity target;

  /**
   * These references are kept apart from the target's fields so the listeners can still be removed
   * after those fields are nulled. iv_goback also has no field on the target at all.
   */
  private View tvNumView;
  private View ivQqView;
  private View ivWechatView;
  private View ivWeiboView;
  private View tvGetCodeView;
  private View tvOkView;
  private View tvPwOkView;
  private View ivGobackView;
  private View tvZhmmView;
  private View tvFindPwView;

  /**
   * Searches from the activity window's decor view, so the content view must already be set or the
   * required lookups below throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error message.
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", SkinEditTextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.iv_ok_night = Utils.findRequiredViewAsType(source, R.id.iv_ok_night, "field 'iv_ok_night'", ImageView.class);
    target.iv_code_night = Utils.findRequiredViewAsType(source, R.id.iv_code_night, "field 'iv_code_night'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", SkinEditTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPassWord = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassWord'", LinearLayout.class);
    target.etUseranme = Utils.findRequiredViewAsType(source, R.id.et_useranme, "field 'etUseranme'", SkinEditTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", SkinEditTextView.class);
    target.iv_pw_ok_night = Utils.findRequiredViewAsType(source, R.id.iv_pw_ok_night, "field 'iv_pw_ok_night'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Clickable views are first found untyped so the same view can be cast into the field and also
    // given a listener. The description also names the click method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching. Every handler passes the clicked view on, so a single onViewClicked receives
    // all ten.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The qq, wechat and weibo images follow the same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    ivWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The get-code and the two ok buttons are bound in the same way.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pw_ok, "field 'tvPwOk' and method 'onViewClicked'");
    target.tvPwOk = Utils.castView(view, R.id.tv_pw_ok, "field 'tvPwOk'", TextView.class);
    tvPwOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon only gets a listener: no target field is set, so the only reference to it is
    // ivGobackView.
    view = Utils.findRequiredView(source, R.id.iv_goback, "method 'onViewClicked'");
    ivGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names given to the target, such as tvZHmm and tvFind_Pw, must match the activity's
    // fields exactly.
    view = Utils.findRequiredView(source, R.id.tv_zhmm, "field 'tvZHmm' and method 'onViewClicked'");
    target.tvZHmm = Utils.castView(view, R.id.tv_zhmm, "field 'tvZHmm'", TextView.class);
    tvZhmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pw, "field 'tvFind_Pw' and method 'onViewClicked'");
    target.tvFind_Pw = Utils.castView(view, R.id.tv_find_pw, "field 'tvFind_Pw'", TextView.class);
    tvFindPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before any field work, so the binding no longer holds the activity.
    this.target = null;

    // All 21 view fields set in the constructor are nulled, so the activity no longer holds its
    // views after unbinding.
    target.tvGetCode = null;
    target.llPhone = null;
    target.etPhone = null;
    target.ivQq = null;
    target.ivWechat = null;
    target.ivWeibo = null;
    target.tvNum = null;
    target.llCode = null;
    target.tvOk = null;
    target.iv_ok_night = null;
    target.iv_code_night = null;
    target.etCode = null;
    target.tvPhone = null;
    target.llPassWord = null;
    target.etUseranme = null;
    target.etPassword = null;
    target.iv_pw_ok_night = null;
    target.tvPwOk = null;
    target.tvZHmm = null;
    target.tvFind_Pw = null;
    target.tv_title = null;

    // Listeners are removed through the binding's own references, including the back icon, which
    // has no target field; each reference is dropped right after.
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvPwOkView.setOnClickListener(null);
    tvPwOkView = null;
    ivGobackView.setOnClickListener(null);
    ivGobackView = null;
    tvZhmmView.setOnClickListener(null);
    tvZhmmView = null;
    // After this last pair the binding holds no views, and no listener is left that calls into the
    // activity.
    tvFindPwView.setOnClickListener(null);
    tvFindPwView = null;
  }
}
