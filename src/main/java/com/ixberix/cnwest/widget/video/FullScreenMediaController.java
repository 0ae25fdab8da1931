/*
 * Shows the full-screen video controls: a back button, a title and a share button that opens a
 * panel of four share targets. The constructor finds every control under the root view and
 * registers this object as the click listener for each one it finds. Share-target clicks are
 * passed to an OnShareClickListener by view id. The share panel is hidden again after a target is
 * picked, when its own area is tapped, or when the root view leaves the window.
 */
package com.ixberix.cnwest.widget.video;

import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;

/**
 * 全屏播模式控制器
 *
 */

public class FullScreenMediaController extends ItemMediaController implements View.OnClickListener {

    private ImageView iv_back;//返回
    private TextView tv_title;//标题
    private ImageView iv_share;//分享
    private ImageView iv_qq;
    private ImageView iv_wx;
    private ImageView iv_circle;//朋友圈
    private ImageView iv_weibo;//微博
    private LinearLayout ll_share;


    /**
     * Set by the host. When it is null, picking a share target only hides the panel.
     */
    private OnShareClickListener onShareClickListener;

    public FullScreenMediaController(View mRootView) {
        super(mRootView);
        initView();

        // Hiding the panel on detach means the next full-screen session starts with it closed,
        // even if it was left open.
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (ll_share != null) {
                    ll_share.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each lookup is null-checked, so a layout without some of these ids still works and simply
     * loses those controls.
     */
    private void initView() {
        iv_back = (ImageView) mRootView.findViewById(R.id.iv_back);
        if (iv_back != null) {
            iv_back.setOnClickListener(this);
        }
        iv_share = (ImageView) mRootView.findViewById(R.id.iv_share);
        if (iv_share != null) {
            iv_share.setOnClickListener(this);
        }
        iv_qq = (ImageView) mRootView.findViewById(R.id.iv_qq);
        if (iv_qq != null) {
            iv_qq.setOnClickListener(this);
        }
        iv_wx = (ImageView) mRootView.findViewById(R.id.iv_wx);
        if (iv_wx != null) {
            iv_wx.setOnClickListener(this);
        }
        iv_circle = (ImageView) mRootView.findViewById(R.id.iv_circle);
        if (iv_circle != null) {
            iv_circle.setOnClickListener(this);
        }
        iv_weibo = (ImageView) mRootView.findViewById(R.id.iv_weibo);
        if (iv_weibo != null) {
            iv_weibo.setOnClickListener(this);
        }
        tv_title = (TextView) mRootView.findViewById(R.id.tv_video_title);
        ll_share = (LinearLayout) mRootView.findViewById(R.id.ll_share);
        if (ll_share != null) {
            ll_share.setOnClickListener(this);
        }



    }

    public  void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }

    }
    @Override
    public void keepScreenOn(boolean isKeepScreenOn) {
        if (mRootView != null) {
            mRootView.setKeepScreenOn(isKeepScreenOn);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Instrumentation's synchronous key injection may not be called from the main thread,
            // so the back key down/up pair is sent from a new thread. The injected release can
            // then reach FullScreenView's back-key handling like a hardware press.
            case R.id.iv_back:
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Instrumentation inst = new Instrumentation();
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    }
                }.start();
                break;
            case R.id.iv_share:
                if (ll_share != null) {
                    ll_share.setVisibility(View.VISIBLE);
                }
                break;
            // All four targets pass their own view id to the listener, so the receiver tells the
            // platforms apart by comparing against R.id.iv_wx, iv_qq, iv_circle or iv_weibo.
            case R.id.iv_wx:
            case R.id.iv_qq:
            case R.id.iv_circle:
            case R.id.iv_weibo:
                if (onShareClickListener != null) {
                    onShareClickListener.onShare(v.getId());
                }
                ll_share.setVisibility(View.GONE);
                break;
            // The four icons handle their own clicks, so this case fires only for taps on the
            // panel's empty area, which act as a dismiss.
            case R.id.ll_share:
                if (ll_share != null) {
                    ll_share.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Calls the inherited handling first, then shows or removes the full-screen share button to
     * match.
     */
    @Override
    public void setShare(boolean share) {
        super.setShare(share);
        if (share) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }
    }


    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * 分享按钮事件
     */
    public interface OnShareClickListener {
        public void onShare(int resId);
    }

}
