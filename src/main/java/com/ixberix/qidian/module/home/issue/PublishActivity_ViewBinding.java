/*
 * Connects PublishActivity's fields and click handlers to the views in its layout. The constructor
 * looks up each view by id, assigns it to the activity's field, and sends clicks on every
 * clickable view to onViewClicked through a debouncing listener. References to the clickable views
 * are kept so that unbind can detach their listeners. After that, unbind sets every bound field to
 * null, and it may run only once per binding.
 */
package com.ixberix.qidian.module.home.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.widget.richedit.RichEditor;

@SuppressWarnings("all")
public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PublishActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners; two of them have no
   * matching field on the activity.
   */
  private View txtPublishView;
  private View buttonBoldView;
  private View buttonUnderlineView;
  private View buttonListOlView;
  private View buttonListUlView;
  private View buttonRichUndoView;
  private View buttonRichDoView;
  private View buttonVideoView;
  private View txtFinishView;
  private View buttonImageView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the root for looking up views, so the activity's content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted text names the field in the error message.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txt_publish' and method 'onViewClicked'");
    target.txt_publish = Utils.castView(view, R.id.txt_publish, "field 'txt_publish'", TextView.class);
    txtPublishView = view;
    // Every clickable view calls the same onViewClicked, which tells them apart by the view passed
    // in. The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rich_Editor is bound as a field only and gets no click handler.
    target.rich_Editor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'rich_Editor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.button_bold, "field 'button_bold' and method 'onViewClicked'");
    target.button_bold = Utils.castView(view, R.id.button_bold, "field 'button_bold'", ImageView.class);
    buttonBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_underline, "field 'button_underline' and method 'onViewClicked'");
    target.button_underline = Utils.castView(view, R.id.button_underline, "field 'button_underline'", ImageView.class);
    buttonUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ol, "field 'button_list_ol' and method 'onViewClicked'");
    target.button_list_ol = Utils.castView(view, R.id.button_list_ol, "field 'button_list_ol'", ImageView.class);
    buttonListOlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ul, "field 'button_list_ul' and method 'onViewClicked'");
    target.button_list_ul = Utils.castView(view, R.id.button_list_ul, "field 'button_list_ul'", ImageView.class);
    buttonListUlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_undo, "field 'button_rich_undo' and method 'onViewClicked'");
    target.button_rich_undo = Utils.castView(view, R.id.button_rich_undo, "field 'button_rich_undo'", ImageView.class);
    buttonRichUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_do, "field 'button_rich_do' and method 'onViewClicked'");
    target.button_rich_do = Utils.castView(view, R.id.button_rich_do, "field 'button_rich_do'", ImageView.class);
    buttonRichDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_video, "field 'button_video' and method 'onViewClicked'");
    target.button_video = Utils.castView(view, R.id.button_video, "field 'button_video'", ImageView.class);
    buttonVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_root is bound as a field only and gets no click handler.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // txt_finish and button_image only get a click handler, so the activity has no field for them
    // and the view is kept here just for unbinding.
    view = Utils.findRequiredView(source, R.id.txt_finish, "method 'onViewClicked'");
    txtFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_image, "method 'onViewClicked'");
    buttonImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so it no longer holds on to views from its layout.
    target.edit_name = null;
    target.txt_publish = null;
    target.rich_Editor = null;
    target.button_bold = null;
    target.button_underline = null;
    target.button_list_ol = null;
    target.button_list_ul = null;
    target.button_rich_undo = null;
    target.button_rich_do = null;
    target.button_video = null;
    target.ll_root = null;

    // Removes each listener, since the listeners hold the activity, and then drops the view
    // reference.
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
    buttonBoldView.setOnClickListener(null);
    buttonBoldView = null;
    buttonUnderlineView.setOnClickListener(null);
    buttonUnderlineView = null;
    buttonListOlView.setOnClickListener(null);
    buttonListOlView = null;
    buttonListUlView.setOnClickListener(null);
    buttonListUlView = null;
    buttonRichUndoView.setOnClickListener(null);
    buttonRichUndoView = null;
    buttonRichDoView.setOnClickListener(null);
    buttonRichDoView = null;
    buttonVideoView.setOnClickListener(null);
    buttonVideoView = null;
    txtFinishView.setOnClickListener(null);
    txtFinishView = null;
    buttonImageView.setOnClickListener(null);
    buttonImageView = null;
  }
}
