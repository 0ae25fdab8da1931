/*
 * Bottom-anchored comment box: an EditText and a send button, both built in the constructor. A
 * TextWatcher enables send only while the text has non-space content. Tapping send trims the text,
 * passes it to the OnSendCommentListener and dismisses the dialog. show() places the window at the
 * bottom, opens the keyboard and focuses the field.
 */
package com.ixberix.cnwest.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixberix.cnwest.R;

import net.obvitra.common.util.ToastUtil;

/**
 * Bottom input box for a comment or a reply. The send button hands the trimmed text to the
 * OnSendCommentListener and closes the box; an empty text is refused with a toast.
 */
public class CommentDialog extends Dialog {

    private EditText et_comment;
    private TextView tv_send;
    private OnSendCommentListener mListener;

    public CommentDialog(Context context) {
        super(context, R.style.DialogTheme);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_box, null);
        et_comment = rootView.findViewById(R.id.et_comment_box);
        tv_send = rootView.findViewById(R.id.tv_comment_box_send);
        // Starts disabled because the field starts empty.
        tv_send.setEnabled(false);
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed so a text of only spaces keeps the button disabled.
                tv_send.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_comment.getText().toString().trim();
                // Checked again at send time; a blank text shows a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showCenterToast("评论内容不能为空");
                    return;
                }
                // With no listener the text is dropped, but the dialog still closes.
                if (mListener != null) {
                    mListener.onSend(content);
                }
                dismiss();
            }
        });
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets the hint of the input box, e.g. "回复：name" for a reply.
     */
    public void setEtText(String text) {
        // Sets the hint, not the text, so whatever the user typed stays in the field.
        et_comment.setHint(text);
    }

    public void setListener(OnSendCommentListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The box sits at the bottom over the full width, and the keyboard opens with it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        // ALWAYS_VISIBLE shows the keyboard when the window gains focus. ADJUST_RESIZE shrinks the
        // window so the box stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus sends the typing into the comment field.
        et_comment.requestFocus();
    }

    public interface OnSendCommentListener {
        void onSend(String commentContent);
    }
}
