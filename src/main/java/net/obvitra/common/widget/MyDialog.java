/*
 * Builds, shows and returns a two-button confirmation AlertDialog in one static call. Callers need
 * to keep the result only if they dismiss it later.
 */
package net.obvitra.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 确认对话框
 */
public class MyDialog {

    /**
     * 显示确认对话框
     *
     * @param title    标题
     * @param message  内容，空时不显示
     * @param yes      确认按钮文字
     * @param no       取消按钮文字
     * @param yesClick 确认
     * @param noClick  取消
     */
    public static AlertDialog showConfirm(Context context, CharSequence title, CharSequence message,
                                          CharSequence yes, CharSequence no,
                                          DialogInterface.OnClickListener yesClick,
                                          DialogInterface.OnClickListener noClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title or message is skipped rather than set, so the dialog gets neither
        // an empty title nor an empty message.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // Both buttons are always added, whatever their text, and a null listener is passed
        // through unchanged.
        builder.setPositiveButton(yes, yesClick);
        builder.setNegativeButton(no, noClick);
        AlertDialog dialog = builder.create();
        // The dialog is already showing when it is returned.
        dialog.show();
        return dialog;
    }
}
