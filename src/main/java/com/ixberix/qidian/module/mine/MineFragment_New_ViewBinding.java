/*
 * Connects a profile-style fragment's layout to its fields and its single click handler, using
 * ButterKnife's Utils helpers. The constructor looks up every view under the given root, stores
 * each one in a field of the target fragment, and installs a debounced listener on the clickable
 * ones that forwards to target.onViewClicked. Twenty-five of those clickable views are also kept
 * in this object's own fields. unbind walks the same set in reverse roles: it nulls the fragment's
 * view fields, then detaches and drops each kept listener view. It must be called at most once
 * after the constructor, because the target reference is consumed on the first call.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daasuu.ei.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the instance returned by the bind call and
 * calls unbind when the fragment's view goes away; no other methods exist to re-bind, so a new
 * view hierarchy needs a new instance.
 */
public class MineFragment_New_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind, and unbind uses its null value to detect
   * a repeated call.
   */
  private MineFragment_New target;

  /**
   * Each view… field below keeps a clickable view so unbind can detach its listener; these fields
   * are the only part of this object that touches the listeners after the constructor returns.
   */
  private View view7f09032e;

  private View view7f090494;

  private View view7f0904ce;

  private View view7f090471;

  private View view7f0904ba;

  private View view7f090472;

  private View view7f0904ae;

  private View view7f090465;

  private View view7f0904db;

  private View view7f090483;

  private View view7f090083;

  private View view7f0907e6;

  private View view7f0907e7;

  /**
   * From this field through view7f09048a, the twelve held views have no matching field on the
   * fragment, so these references are the only handle anything keeps on them for removing their
   * listeners.
   */
  private View view7f090192;

  private View view7f09069f;

  private View view7f090495;

  private View view7f0904a3;

  private View view7f090496;

  private View view7f0904e3;

  private View view7f09049c;

  private View view7f09049b;

  private View view7f0904a6;

  private View view7f0904a8;

  private View view7f0904a5;

  private View view7f09048a;

  /**
   * Lookups run strictly in the order written, and each one throws IllegalStateException if the id
   * is absent under source or the view is not of the requested class; a failure partway leaves
   * every earlier field assigned and every earlier listener installed, with no object returned to
   * undo them.
   */
  public MineFragment_New_ViewBinding(final MineFragment_New target, View source) {
    // Stored before any lookup so that the reference unbind will later need exists even while
    // binding is in progress.
    this.target = target;

    // This id comes from the imported R class. Every other lookup names com.ixberix.cnwest.R in full,
    // so an id that moves between the two resource classes has to be changed here by hand.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The quoted description is used only in the exception message when the lookup fails, so it
    // should track the field name to keep that message useful.
    target.llUnLogin = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_unLogin, "field 'llUnLogin'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same instance gets the listener and lands in the field.
    View view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, com.ixberix.cnwest.R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // Kept here because unbind clears target.llLogin first and would otherwise have no reference
    // left for detaching this listener.
    view7f09032e = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so
    // clearing this.target in unbind does not release the fragment from the listener; only setting
    // the listener to null does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class forwards to this same handler with the tapped view,
        // so the argument is what tells the cases apart; adding a new clickable id means handling
        // it in onViewClicked as well.
        target.onViewClicked(v);
      }
    });
    // These four containers are bound for the fragment to show or hide but get no listener, so
    // they need no held reference here.
    target.ll_top = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_base = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.llFind = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_find, "field 'llFind'", LinearLayout.class);
    target.ll_my_sub = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_my_sub, "field 'll_my_sub'", LinearLayout.class);
    // The description mentions both a field and a method because this view is used both ways; the
    // cast that follows repeats the id only for its error message.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_jifen, "field 'rl_jifen' and method 'onViewClicked'");
    target.rl_jifen = Utils.castView(view, com.ixberix.cnwest.R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
    view7f090494 = view;
    // ButterKnife's DebouncingOnClickListener shares its enabled flag across all its instances, so
    // a tap on any of these views is dropped while an earlier debounced tap is still waiting to be
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain text field with no handler; it is cleared in unbind like every other target field.
    target.tv_user_store = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_user_store, "field 'tv_user_store'", TextView.class);
    // Bound as RelativeLayout, so the layout element with this id must be a RelativeLayout or a
    // subclass, otherwise castView throws instead of assigning.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_text_size, "field 'rlTextSize' and method 'onViewClicked'");
    target.rlTextSize = Utils.castView(view, com.ixberix.cnwest.R.id.rl_text_size, "field 'rlTextSize'", RelativeLayout.class);
    view7f0904ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the row above: looked up, cast, stored on the fragment, kept here and wired
    // to onViewClicked.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_change_typeface, "field 'rlChangeTypeface' and method 'onViewClicked'");
    target.rlChangeTypeface = Utils.castView(view, com.ixberix.cnwest.R.id.rl_change_typeface, "field 'rlChangeTypeface'", RelativeLayout.class);
    view7f090471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row receives the click, while the CheckBox cb_push_switch bound further down gets no
    // listener here, so any toggling has to be done from onViewClicked.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_push_switch, "field 'rlPushSwitch' and method 'onViewClicked'");
    target.rlPushSwitch = Utils.castView(view, com.ixberix.cnwest.R.id.rl_push_switch, "field 'rlPushSwitch'", RelativeLayout.class);
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row is clickable, but the tv_clear_cash text bound below is a separate field with no
    // listener, so a click on the text reaches the handler only if the row's layout passes it up.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_clear_cash, "field 'rlClearCash' and method 'onViewClicked'");
    target.rlClearCash = Utils.castView(view, com.ixberix.cnwest.R.id.rl_clear_cash, "field 'rlClearCash'", RelativeLayout.class);
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clickable row stored both on the fragment and in view7f0904ae for later listener removal.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_my_style, "field 'rlMyStyle' and method 'onViewClicked'");
    target.rlMyStyle = Utils.castView(view, com.ixberix.cnwest.R.id.rl_my_style, "field 'rlMyStyle'", RelativeLayout.class);
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same field-plus-listener pattern; onViewClicked receives this RelativeLayout as its
    // argument.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, com.ixberix.cnwest.R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Although named like the other rows, this one is cast to LinearLayout, and the fragment field
    // must accept a LinearLayout; changing the layout element's type means changing this class
    // argument too.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, com.ixberix.cnwest.R.id.rl_version, "field 'rlVersion'", LinearLayout.class);
    view7f0904db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the settings-style rows that are both stored on the fragment and wired to the shared
    // handler.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, com.ixberix.cnwest.R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    view7f090483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only this ImageView is bound near the logout button; it gets no listener.
    target.iv_logout_night = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_logout_night, "field 'iv_logout_night'", ImageView.class);
    target.tv_clear_cash = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_clear_cash, "field 'tv_clear_cash'", TextView.class);
    // Cast to Button, unlike the layout rows around it, so the element with this id must be a
    // Button or a subclass.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.btn_logout, "field 'btn_logout' and method 'onViewClicked'");
    target.btn_logout = Utils.castView(view, com.ixberix.cnwest.R.id.btn_logout, "field 'btn_logout'", Button.class);
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike btn_logout, this container gets no listener here, so taps on its empty area do
    // nothing unless the fragment installs its own listener.
    target.rl_logout = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    // A run of display-only views follows: each is found, cast and stored, with no listener and no
    // held reference.
    target.tv_text_size = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_theme_name = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_theme_name, "field 'tv_theme_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_typeface = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_typeface, "field 'tv_typeface'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    // The CheckBox is bound as a field only; its checked state is not wired to anything in this
    // class.
    target.cb_push_switch = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.cb_push_switch, "field 'cb_push_switch'", CheckBox.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_qiandaotx = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qiandaotx, "field 'tv_qiandaotx'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_sub, "field 'tv_sub'", TextView.class);
    // Despite the iv_ prefix, each iv_store_N field from 1 to 7 is requested as TextView, so the
    // layout must hold a TextView there; an ImageView with that id would make this lookup throw.
    target.iv_store_1 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_store_1, "field 'iv_store_1'", TextView.class);
    target.tv_time_1 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
    // The iv_qiandao_N fields are requested as ImageView, alternating with the tv_time_N text
    // fields in groups of three per index.
    target.iv_qiandao_1 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qiandao_1, "field 'iv_qiandao_1'", ImageView.class);
    target.iv_store_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_store_2, "field 'iv_store_2'", TextView.class);
    target.tv_time_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
    target.iv_qiandao_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qiandao_2, "field 'iv_qiandao_2'", ImageView.class);
    target.iv_store_3 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_store_3, "field 'iv_store_3'", TextView.class);
    target.tv_time_3 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_time_3, "field 'tv_time_3'", TextView.class);
    target.iv_qiandao_3 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qiandao_3, "field 'iv_qiandao_3'", ImageView.class);
    target.iv_store_4 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_store_4, "field 'iv_store_4'", TextView.class);
    target.tv_time_4 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_time_4, "field 'tv_time_4'", TextView.class);
    target.iv_qiandao_4 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qiandao_4, "field 'iv_qiandao_4'", ImageView.class);
    target.iv_store_5 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_store_5, "field 'iv_store_5'", TextView.class);
    target.tv_time_5 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_time_5, "field 'tv_time_5'", TextView.class);
    target.iv_qiandao_5 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qiandao_5, "field 'iv_qiandao_5'", ImageView.class);
    // The zxing ImageView is the only clickable view in this block of display fields; it is also
    // stored in view7f0907e6.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.zxing, "field 'zxing' and method 'onViewClicked'");
    target.zxing = Utils.castView(view, com.ixberix.cnwest.R.id.zxing, "field 'zxing'", ImageView.class);
    view7f0907e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Indices 6 and 7 of the store, time and qiandao groups continue after zxing, with tv_qa
    // placed between them; order does not matter to the lookups, only the ids do.
    target.iv_store_6 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_store_6, "field 'iv_store_6'", TextView.class);
    target.tv_qa = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qa, "field 'tv_qa'", TextView.class);
    target.tv_time_6 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_time_6, "field 'tv_time_6'", TextView.class);
    target.iv_qiandao_6 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qiandao_6, "field 'iv_qiandao_6'", ImageView.class);
    target.iv_store_7 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_store_7, "field 'iv_store_7'", TextView.class);
    target.tv_time_7 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_time_7, "field 'tv_time_7'", TextView.class);
    target.iv_qiandao_7 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qiandao_7, "field 'iv_qiandao_7'", ImageView.class);
    // The field name differs from the layout id vp_recommend, so renaming the id in the layout
    // means editing this line, not searching for viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.vp_recommend, "field 'viewPager'", ViewPager.class);
    // Likewise bound from vp_xunyi into xunyiViewPager; neither pager gets an adapter or listener
    // here.
    target.xunyiViewPager = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.vp_xunyi, "field 'xunyiViewPager'", ViewPager.class);
    target.iv_me_banner = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_me_banner, "field 'iv_me_banner'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_level, "field 'iv_level'", ImageView.class);
    // The rl_… containers from here through rl_fashipin are bound as RelativeLayout without
    // listeners, so any click handling for them must be installed by the fragment itself.
    target.rl_top = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_cz = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_cz, "field 'rl_cz'", RelativeLayout.class);
    target.rl_set = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    target.rl_ruzhu_item = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_ruzhu_item, "field 'rl_ruzhu_item'", RelativeLayout.class);
    target.rl_jinru_item = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_jinru_item, "field 'rl_jinru_item'", RelativeLayout.class);
    target.rl_message = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.tv_user_guanzhu = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_user_guanzhu, "field 'tv_user_guanzhu'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.ll_shanghu = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_shanghu, "field 'll_shanghu'", LinearLayout.class);
    target.ll_wode_qidian = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_wode_qidian, "field 'll_wode_qidian'", LinearLayout.class);
    target.ll_wode_xunyi = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_wode_xunyi, "field 'll_wode_xunyi'", LinearLayout.class);
    target.ll_chuangzuo = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_chuangzuo, "field 'll_chuangzuo'", LinearLayout.class);
    // None of these item rows is wired here; rows wired to onViewClicked are those looked up with
    // findRequiredView further down.
    target.rl_hexiao_item = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_hexiao_item, "field 'rl_hexiao_item'", RelativeLayout.class);
    target.rl_me_mahexiao = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_me_mahexiao, "field 'rl_me_mahexiao'", RelativeLayout.class);
    target.rl_guanli_item = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_guanli_item, "field 'rl_guanli_item'", RelativeLayout.class);
    target.rl_me_fawen = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_me_fawen, "field 'rl_me_fawen'", RelativeLayout.class);
    target.rl_fatu_item = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_fatu_item, "field 'rl_fatu_item'", RelativeLayout.class);
    target.rl_fashipin = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_fashipin, "field 'rl_fashipin'", RelativeLayout.class);
    // Four groups, index 1 to 4, each binding a RelativeLayout, an ImageView and a TextView with
    // matching suffixes.
    target.rl_qidian_1 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_qidian_1, "field 'rl_qidian_1'", RelativeLayout.class);
    target.iv_qidian_1 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qidian_1, "field 'iv_qidian_1'", ImageView.class);
    target.tv_qidian_1 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qidian_1, "field 'tv_qidian_1'", TextView.class);
    target.rl_qidian_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_qidian_2, "field 'rl_qidian_2'", RelativeLayout.class);
    target.iv_qidian_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qidian_2, "field 'iv_qidian_2'", ImageView.class);
    target.tv_qidian_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qidian_2, "field 'tv_qidian_2'", TextView.class);
    target.rl_qidian_3 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_qidian_3, "field 'rl_qidian_3'", RelativeLayout.class);
    target.iv_qidian_3 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qidian_3, "field 'iv_qidian_3'", ImageView.class);
    target.tv_qidian_3 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qidian_3, "field 'tv_qidian_3'", TextView.class);
    target.rl_qidian_4 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.rl_qidian_4, "field 'rl_qidian_4'", RelativeLayout.class);
    target.iv_qidian_4 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_qidian_4, "field 'iv_qidian_4'", ImageView.class);
    target.tv_qidian_4 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qidian_4, "field 'tv_qidian_4'", TextView.class);
    target.tv_my_xunyi = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_my_xunyi, "field 'tv_my_xunyi'", TextView.class);
    // Two indicator containers, one per pager above, bound as LinearLayout for the fragment to
    // fill.
    target.ll_indicator = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.ll_xunyi_indicator = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_xunyi_indicator, "field 'll_xunyi_indicator'", LinearLayout.class);
    target.ll_qinwu = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_qinwu, "field 'll_qinwu'", LinearLayout.class);
    target.tv_qinwu_name = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qinwu_name, "field 'tv_qinwu_name'", TextView.class);
    target.qinwu_icon = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.qinwu_icon, "field 'qinwu_icon'", ImageView.class);
    target.tv_go_center = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_go_center, "field 'tv_go_center'", TextView.class);
    target.ll_huodong = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_huodong, "field 'll_huodong'", LinearLayout.class);
    target.tv_my_name = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_my_name, "field 'tv_my_name'", TextView.class);
    target.tv_huodong_name = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_huodong_name, "field 'tv_huodong_name'", TextView.class);
    target.huodong_icon = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.huodong_icon, "field 'huodong_icon'", ImageView.class);
    target.ll_yingyong = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_yingyong, "field 'll_yingyong'", LinearLayout.class);
    target.ll_tuijian_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_tuijian_2, "field 'll_tuijian_2'", LinearLayout.class);
    // Six image fields iv_1 to iv_6, all required, so a layout with fewer of these ids fails at
    // this point.
    target.iv_1 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.iv_6, "field 'iv_6'", ImageView.class);
    // Second zxing image, wired the same way as zxing and kept in view7f0907e7.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.zxing_1, "field 'zxing_1' and method 'onViewClicked'");
    target.zxing_1 = Utils.castView(view, com.ixberix.cnwest.R.id.zxing_1, "field 'zxing_1'", ImageView.class);
    view7f0907e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last two plain fields; everything after this is looked up only to receive clicks.
    target.ll_qiandao_new = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.ll_qiandao_new, "field 'll_qiandao_new'", LinearLayout.class);
    target.tv_qiandao_new = Utils.findRequiredViewAsType(source, com.ixberix.cnwest.R.id.tv_qiandao_new, "field 'tv_qiandao_new'", TextView.class);
    // The description names only the method, because no fragment field receives this view; the
    // held reference is needed for unbind alone.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.iv_back, "method 'onViewClicked'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found with findRequiredView and not cast, since the listener only needs a View.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.tv_login, "method 'onViewClicked'");
    view7f09069f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining block repeats the method-only pattern: require the view, keep it here,
    // forward its taps to onViewClicked.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_jifen_item, "method 'onViewClicked'");
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing id here still throws, even though no field needs the view, because
    // findRequiredView is used for method-only bindings too.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_me_duihuan, "method 'onViewClicked'");
    view7f0904a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same method-only binding, kept in view7f090496.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_jifenjilu_item, "method 'onViewClicked'");
    view7f090496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same method-only binding, kept in view7f0904e3.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_yingqu, "method 'onViewClicked'");
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two liuyan rows below are separate ids with separate held references, both routed to the
    // same handler.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_liuyan_item, "method 'onViewClicked'");
    view7f09049c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_liuyan_history_item, "method 'onViewClicked'");
    view7f09049b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Paired with rl_me_more_guanzhu below; both go to onViewClicked with their own view as the
    // argument.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_me_guanzhu, "method 'onViewClicked'");
    view7f0904a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_me_more_guanzhu, "method 'onViewClicked'");
    view7f0904a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Method-only binding kept in view7f0904a5.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_me_guanyu, "method 'onViewClicked'");
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; after this the constructor returns with all fields set and all twenty-five
    // listeners installed.
    view = Utils.findRequiredView(source, com.ixberix.cnwest.R.id.rl_guandan_item, "method 'onViewClicked'");
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears down in two passes: first the fragment's fields, then the listeners on the views kept in
   * this object.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the fragment's views are touched.
    MineFragment_New target = this.target;
    // A second call finds the field already null and fails here before doing anything, so the held
    // view fields are never dereferenced twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any re-entrant or later call hits the check above.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy; code in the
    // fragment that runs after this sees null in all of them.
    target.scrollView = null;
    target.llUnLogin = null;
    target.llLogin = null;
    target.ll_top = null;
    target.ll_base = null;
    target.llFind = null;
    target.ll_my_sub = null;
    target.rl_jifen = null;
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
    target.zxing = null;
    target.iv_store_6 = null;
    target.tv_qa = null;
    target.tv_time_6 = null;
    target.iv_qiandao_6 = null;
    target.iv_store_7 = null;
    target.tv_time_7 = null;
    target.iv_qiandao_7 = null;
    target.viewPager = null;
    target.xunyiViewPager = null;
    target.iv_me_banner = null;
    target.iv_level = null;
    target.rl_top = null;
    target.rl_cz = null;
    target.rl_set = null;
    target.rl_ruzhu_item = null;
    target.rl_jinru_item = null;
    target.rl_message = null;
    target.tv_user_guanzhu = null;
    target.tv_history = null;
    target.tv_comment = null;
    target.ll_store = null;
    target.ll_shanghu = null;
    target.ll_wode_qidian = null;
    target.ll_wode_xunyi = null;
    target.ll_chuangzuo = null;
    target.rl_hexiao_item = null;
    target.rl_me_mahexiao = null;
    target.rl_guanli_item = null;
    target.rl_me_fawen = null;
    target.rl_fatu_item = null;
    target.rl_fashipin = null;
    target.rl_qidian_1 = null;
    target.iv_qidian_1 = null;
    target.tv_qidian_1 = null;
    target.rl_qidian_2 = null;
    target.iv_qidian_2 = null;
    target.tv_qidian_2 = null;
    target.rl_qidian_3 = null;
    target.iv_qidian_3 = null;
    target.tv_qidian_3 = null;
    target.rl_qidian_4 = null;
    target.iv_qidian_4 = null;
    target.tv_qidian_4 = null;
    target.tv_my_xunyi = null;
    target.ll_indicator = null;
    target.ll_xunyi_indicator = null;
    target.ll_qinwu = null;
    target.tv_qinwu_name = null;
    target.qinwu_icon = null;
    target.tv_go_center = null;
    target.ll_huodong = null;
    target.tv_my_name = null;
    target.tv_huodong_name = null;
    target.huodong_icon = null;
    target.ll_yingyong = null;
    target.ll_tuijian_2 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    // The click-only views have no fragment field, so the nulling above ends with zxing_1 and the
    // two qiandao_new fields.
    target.zxing_1 = null;
    target.ll_qiandao_new = null;
    target.tv_qiandao_new = null;

    // Removing the listener breaks the link from the view to the captured fragment; merely
    // dropping this object's reference would leave the view still calling onViewClicked.
    view7f09032e.setOnClickListener(null);
    // Each held view is nulled right after its listener is removed, so this object keeps no
    // reference to the old hierarchy.
    view7f09032e = null;
    view7f090494.setOnClickListener(null);
    view7f090494 = null;
    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
    view7f0904db.setOnClickListener(null);
    view7f0904db = null;
    view7f090483.setOnClickListener(null);
    view7f090483 = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f0907e6.setOnClickListener(null);
    view7f0907e6 = null;
    view7f0907e7.setOnClickListener(null);
    view7f0907e7 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f090496.setOnClickListener(null);
    view7f090496 = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f09049c.setOnClickListener(null);
    view7f09049c = null;
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    // The final held view; all twenty-five listeners installed by the constructor have now been
    // removed.
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
  }
}
