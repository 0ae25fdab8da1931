/*
 * Inflates a bottom sheet. The four platform rows share this dialog's onClick, while the poster,
 * copy and cancel rows get their own listeners. A platform tap maps the view id to a ShareSDK NAME
 * and reports it with TYPE_LINK. The poster row passes its CardDialog's reports straight on to the
 * same listener. url and postcard are fixed in the constructor, before the view is built.
 */
package com.ixberix.cnwest.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.cnwest.R;

import net.obvitra.common.util.ToastUtil;

/**
 * Bottom share sheet of the video pages. A platform tap reports (platform NAME, 1) and closes the
 * sheet. The poster row ("海报", only when there is a postcard picture) opens a CardDialog whose
 * shares are reported as (platform NAME, 0). The copy row puts url on the clipboard.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Value reported for link shares; poster shares carry whatever type CardDialog reports.
     */
    private static final int TYPE_LINK = 1;

    private String url;
    private String postcard;
    /**
     * Receives every share choice. It may be null, and then taps only close the sheets.
     */
    private OnClickShareListener mListener;

    public ShareDialog(Context context, String url, String postcard) {
        super(context, R.style.DialogTheme);
        this.url = url;
        this.postcard = postcard;
        initView();
    }

    public void setListener(OnClickShareListener listener) {
        mListener = listener;
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_sheet, null);
        rootView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_moment).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        View tv_card = rootView.findViewById(R.id.tv_share_card);
        // Hidden when postcard is null or empty, so a CardDialog is only made when there is a
        // picture.
        tv_card.setVisibility(TextUtils.isEmpty(postcard) ? View.GONE : View.VISIBLE);
        tv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CardDialog is made on each tap, with the same url and postcard.
                final CardDialog dialog = new CardDialog(getContext(), url, postcard);
                dialog.setListener(new CardDialog.OnClickShareListener() {
                    @Override
                    public void onShare(String name, int type) {
                        if (mListener != null) {
                            // mListener is read when the poster share happens, so a listener set
                            // after the sheet opened is still used.
                            mListener.onShare(name, type);
                        }
                        dialog.dismiss();
                    }
                });
                // Only one sheet is on screen at a time.
                dismiss();
                dialog.show();
            }
        });
        rootView.findViewById(R.id.tv_share_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // "share_url" is only the clip's label; the clip's text is url.
                cm.setPrimaryClip(ClipData.newPlainText("share_url", url));
                ToastUtil.showCenterToast("链接已保存到剪切板");
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so a cancel listener on the dialog also runs.
                cancel();
            }
        });
        setContentView(rootView);
        // Touching outside the sheet cancels it as well.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // The layout is applied on each show. The sheet spans the full width at the bottom, and
        // the decor padding is removed so it meets the screen edges.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        String name = null;
        int id = v.getId();
        // Ids other than the four platform rows leave name null, and the tap does nothing.
        if (id == R.id.tv_share_wechat) {
            name = Wechat.NAME;
        } else if (id == R.id.tv_share_moment) {
            name = WechatMoments.NAME;
        } else if (id == R.id.tv_share_weibo) {
            name = SinaWeibo.NAME;
        } else if (id == R.id.tv_share_qq) {
            name = QQ.NAME;
        }
        if (name != null) {
            if (mListener != null) {
                mListener.onShare(name, TYPE_LINK);
            }
            dismiss();
        }
    }

    /**
     * name is a ShareSDK platform NAME; viewtag 0 = poster share, 1 = link share.
     */
    public interface OnClickShareListener {
        void onShare(String name, int viewtag);
    }
}
