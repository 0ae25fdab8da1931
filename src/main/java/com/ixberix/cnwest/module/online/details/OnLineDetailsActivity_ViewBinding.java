/*
 * Connects an activity's layout to its fields and click handlers. Each view is looked up by
 * resource id under a root view, checked for type, and stored in the activity's field. Every
 * clickable view gets a debounced listener that forwards to the activity's single `onViewClicked`,
 * and that view is also kept here. `unbind` later uses these kept views to detach the listeners
 * and clear every field it set, and it may be called only once.
 */
package com.ixberix.cnwest.module.online.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.DivergeView;
import com.ixberix.cnwest.util.MarqueeTextView;
import com.ixberix.cnwest.util.MyCircleImageView;

public class OnLineDetailsActivity_ViewBinding implements Unbinder {
  private OnLineDetailsActivity target;

  /**
   * Views that received click listeners, twelve in all. They are held so that `unbind` can detach
   * each listener, including those on views that have no activity field.
   */
  private View rlVideoClick;
  private View rlVideoAllClick;
  private View yaLikeClick;
  private View tvCommentClick;
  private View tvGoBottomClick;
  private View tvYugaoCloseClick;
  private View tvNewNameClick;
  private View llNewTextClick;
  private View ivCloseClick;
  private View ivThumbClick;
  private View tvShareClick;
  private View ivShareClick;

  public OnLineDetailsActivity_ViewBinding(OnLineDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when binding, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OnLineDetailsActivity_ViewBinding(final OnLineDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The view is fetched untyped first and then cast, because the same instance is needed both as
    // the typed field and as the click source kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onViewClicked'");
    target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    rlVideoClick = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after an earlier one, which stops double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click sources share one handler, so the activity tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_all, "field 'rlVideoAll' and method 'onViewClicked'");
    target.rlVideoAll = Utils.castView(view, R.id.rl_video_all, "field 'rlVideoAll'", RelativeLayout.class);
    rlVideoAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_live_image, "field 'ivLiveImage'", MyCircleImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.llCommentBottom = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llCommentBottom'", LinearLayout.class);
    target.llClearBottom = Utils.findRequiredViewAsType(source, R.id.ll_clear_bottom, "field 'llClearBottom'", LinearLayout.class);
    // The layout must declare this view as `AutoPollRecyclerView`, or the type check throws.
    // Inflating it from XML goes through the constructor that creates its poll task.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", AutoPollRecyclerView.class);
    // Two separate layout ids are both bound as `DivergeView`.
    target.mDivergeView = Utils.findRequiredViewAsType(source, R.id.divergeView, "field 'mDivergeView'", DivergeView.class);
    target.mDivergeViewBg = Utils.findRequiredViewAsType(source, R.id.divergeViewbg, "field 'mDivergeViewBg'", DivergeView.class);
    target.llLiveTitle = Utils.findRequiredViewAsType(source, R.id.ll_live_title, "field 'llLiveTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ya_like, "field 'yaLike' and method 'onViewClicked'");
    target.yaLike = Utils.castView(view, R.id.ya_like, "field 'yaLike'", TextView.class);
    yaLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    target.ivYuGao = Utils.findRequiredViewAsType(source, R.id.iv_yugao, "field 'ivYuGao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'llSeekBar'", LinearLayout.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'ivPlayPause'", ImageView.class);
    target.tvYuGao = Utils.findRequiredViewAsType(source, R.id.tv_yugao, "field 'tvYuGao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bottom, "field 'tvGoBottom' and method 'onViewClicked'");
    target.tvGoBottom = Utils.castView(view, R.id.tv_go_bottom, "field 'tvGoBottom'", TextView.class);
    tvGoBottomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound without a type check, so any view class is accepted.
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    view = Utils.findRequiredView(source, R.id.tv_yugao_close, "field 'tv_yugao_close' and method 'onViewClicked'");
    target.tv_yugao_close = Utils.castView(view, R.id.tv_yugao_close, "field 'tv_yugao_close'", TextView.class);
    tvYugaoCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_new_name, "field 'tv_new_name' and method 'onViewClicked'");
    // The cast requires the layout element to be a `MarqueeTextView`.
    target.tv_new_name = Utils.castView(view, R.id.tv_new_name, "field 'tv_new_name'", MarqueeTextView.class);
    tvNewNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_all_new_name = Utils.findRequiredViewAsType(source, R.id.tv_all_new_name, "field 'tv_all_new_name'", TextView.class);
    target.tv_new_text = Utils.findRequiredViewAsType(source, R.id.tv_new_text, "field 'tv_new_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_text, "field 'll_new_text' and method 'onViewClicked'");
    target.ll_new_text = Utils.castView(view, R.id.ll_new_text, "field 'll_new_text'", LinearLayout.class);
    llNewTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.new_name_bg = Utils.findRequiredView(source, R.id.new_name_bg, "field 'new_name_bg'");
    // Views from here on are bound for clicks only. Nothing in the activity points at them, so the
    // kept click fields are their only handles.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thumb, "method 'onViewClicked'");
    ivThumbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnLineDetailsActivity target = this.target;
    // The target is cleared before any other work, so a second `unbind` always throws instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields gets null, so view access must
    // stop before unbinding.
    target.rlBase = null;
    target.ll_top = null;
    target.rl_video = null;
    target.rlVideoAll = null;
    target.ivLiveImage = null;
    target.tvLiveName = null;
    target.tvLookNum = null;
    target.llCommentBottom = null;
    target.llClearBottom = null;
    target.rvComment = null;
    target.mDivergeView = null;
    target.mDivergeViewBg = null;
    target.llLiveTitle = null;
    target.yaLike = null;
    target.rlShow = null;
    target.ivYuGao = null;
    target.tvComment = null;
    target.tvText = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llSeekBar = null;
    target.ivPlayPause = null;
    target.tvYuGao = null;
    target.tvGoBottom = null;
    target.viewLoading = null;
    target.tv_yugao_close = null;
    target.progress = null;
    target.tv_new_name = null;
    target.tv_all_new_name = null;
    target.tv_new_text = null;
    target.ll_new_text = null;
    target.new_name_bg = null;

    // Detaching the listeners drops the anonymous handlers, each of which holds the activity, so
    // the views no longer reference it.
    rlVideoClick.setOnClickListener(null);
    rlVideoClick = null;
    rlVideoAllClick.setOnClickListener(null);
    rlVideoAllClick = null;
    yaLikeClick.setOnClickListener(null);
    yaLikeClick = null;
    tvCommentClick.setOnClickListener(null);
    tvCommentClick = null;
    tvGoBottomClick.setOnClickListener(null);
    tvGoBottomClick = null;
    tvYugaoCloseClick.setOnClickListener(null);
    tvYugaoCloseClick = null;
    tvNewNameClick.setOnClickListener(null);
    tvNewNameClick = null;
    llNewTextClick.setOnClickListener(null);
    llNewTextClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
    ivThumbClick.setOnClickListener(null);
    ivThumbClick = null;
    tvShareClick.setOnClickListener(null);
    tvShareClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
  }
}
