/*
 * Full-screen share dialog that shows a poster image, loaded with Glide from pic, above a row of
 * platform buttons. The layout is built in the constructor, and show() then stretches the window
 * over the whole screen. A platform tap maps the view id to the ShareSDK platform NAME and passes
 * it, with TYPE_CARD, to the OnClickShareListener set by the caller. The cancel button and a tap
 * on the poster close the dialog.
 */
package com.ixberix.cnwest.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;

/**
 * Poster ("海报") share: shows the poster picture of the item full screen with the platform row
 * under it. A platform tap reports the platform name with share type 0, the type that shares the
 * poster picture instead of the link card. url is the shared link the poster stands for.
 */
public class CardDialog extends Dialog implements View.OnClickListener {

    /**
     * Share type of a poster share (the link share is 1).
     */
    public static final int TYPE_CARD = 0;

    private String url;
    private String pic;
    private OnClickShareListener mListener;

    public CardDialog(Context context, String url, String pic) {
        super(context, R.style.TransDialogTheme);
        this.url = url;
        this.pic = pic;
        // The view is built here, so pic must be known at construction; a later change would not
        // reload the image.
        initView();
    }

    public void setListener(OnClickShareListener listener) {
        mListener = listener;
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_card, null);
        ImageView iv_poster = rootView.findViewById(R.id.iv_card_poster);
        // An empty or null pic leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(getContext()).load(pic).into(iv_poster);
        }
        rootView.findViewById(R.id.tv_card_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.tv_card_moment).setOnClickListener(this);
        rootView.findViewById(R.id.tv_card_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.tv_card_qq).setOnClickListener(this);
        rootView.findViewById(R.id.tv_card_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also runs any OnCancelListener before dismissing, while the poster tap
                // below only dismisses.
                cancel();
            }
        });
        // A tap on the poster or around it closes the dialog.
        iv_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // The window's attributes are set after super.show(): full width and height, anchored at
        // the bottom. The decor padding is set to zero so the layout reaches the screen edges.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * The dialog stays open after a tap; the caller closes it once it has the share started.
     */
    @Override
    public void onClick(View v) {
        // Ids other than the four platform buttons leave name null, and with no listener set a tap
        // does nothing.
        String name = null;
        int id = v.getId();
        if (id == R.id.tv_card_wechat) {
            name = Wechat.NAME;
        } else if (id == R.id.tv_card_moment) {
            name = WechatMoments.NAME;
        } else if (id == R.id.tv_card_weibo) {
            name = SinaWeibo.NAME;
        } else if (id == R.id.tv_card_qq) {
            name = QQ.NAME;
        }
        if (name != null && mListener != null) {
            mListener.onShare(name, TYPE_CARD);
        }
    }

    /**
     * name is a ShareSDK platform NAME; type is the share type (0 = poster).
     */
    public interface OnClickShareListener {
        void onShare(String name, int type);
    }
}
