/*
 * Builds the prompt once from the constructor values: the description text, a later button that
 * forced updates hide, and a now button that calls startDownload. Forced mode also turns off
 * cancelling by back or by an outside touch. In forced mode startDownload leaves the dialog open
 * after it starts UpLoadService.
 */
package com.ixberix.cnwest.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.service.UpLoadService;

import net.obvitra.common.util.ToastUtil;

/**
 * Asks whether to install a new version. "立即更新" starts UpLoadService with the apk url (the
 * service downloads it with a progress notification and opens the installer). A forced update
 * has no "以后再说" and cannot be cancelled.
 */
public class UpdateApkDialog extends Dialog {

    private String describe;
    private String url;
    private boolean isForce;

    public UpdateApkDialog(Context context, String describe, String url, boolean isForce) {
        super(context, R.style.TransDialogTheme);
        this.describe = describe;
        this.url = url;
        this.isForce = isForce;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_apk, null);
        TextView tv_describe = rootView.findViewById(R.id.tv_update_describe);
        TextView tv_later = rootView.findViewById(R.id.tv_update_later);
        TextView tv_now = rootView.findViewById(R.id.tv_update_now);
        // Each literal backslash-n in the description becomes a line break; a null description
        // shows empty text.
        tv_describe.setText(describe == null ? "" : describe.replace("\\n", "\n"));
        if (isForce) {
            tv_later.setVisibility(View.GONE);
        }
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        setContentView(rootView);
        // With isForce true, back does not close the dialog, and neither does a touch outside it.
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
    }

    /**
     * A forced update keeps the dialog open, so the app cannot be used on the old version.
     */
    private void startDownload() {
        if (TextUtils.isEmpty(url)) {
            // When url is empty or null, a toast is shown, the dialog stays open and nothing is
            // started.
            ToastUtil.showToast("下载地址无效");
            return;
        }
        Intent intent = new Intent(getContext(), UpLoadService.class);
        // UpLoadService reads the address from the "url" extra.
        intent.putExtra("url", url);
        getContext().startService(intent);
        ToastUtil.showToast("正在后台下载新版本");
        if (!isForce) {
            dismiss();
        }
    }
}
