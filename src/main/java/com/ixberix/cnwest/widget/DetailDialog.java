/*
 * A bottom sheet dialog for an article offers sharing, link copy, a day/night switch, a report
 * entry, refresh, and collect and like toggles. Each constructor stores the article URL, image and
 * flags, then calls initView, which inflates the layout, wires every entry and picks icons and
 * labels for the current night mode. Share, collect and like taps go through onClick to a single
 * OnClickShareListener as a name plus a type. Other entries act directly, by posting EventBus
 * events, starting an activity or opening a CardDialog, and then dismiss this dialog. Collect and
 * like state live in the label text, which setCollectState and setLikeState rewrite.
 */
package com.ixberix.cnwest.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.RefreshEvent;
import com.ixberix.cnwest.module.home.news.detail.ExternalLinkNewsDetailFragment;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailForFullActivity;

import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DetailDialog extends Dialog implements View.OnClickListener {


    private String url = "";
    private String pic = "";
    /**
     * Sent as the second argument of every listener call from onClick; the local of the same name
     * there holds the entry name instead.
     */
    private int shareType = 1;
    private boolean isLoad = false;
    private boolean isLike = false;
    private boolean showLike = true;

    /**
     * Set this before the user taps; with no listener, share, collect and like taps still toast
     * and dismiss but report nothing.
     */
    public void setListener(OnClickShareListener listener) {
        mListener = listener;
    }

    private OnClickShareListener mListener;

    private ImageView iv_weChat;
    private ImageView iv_moment;
    private ImageView iv_weibo;
    private ImageView iv_qq;
    private ImageView iv_card;
    private ImageView iv_copy;
    private ImageView iv_light;
    private ImageView iv_jubao;
    private ImageView iv_refresh;
    private ImageView iv_collect;
    private ImageView iv_like;


    private TextView tv_light;
    private TextView tv_cancel;
    private TextView tv_collect;
    private TextView tv_like;

    private LinearLayout ll_weChat;
    private LinearLayout ll_weibo;
    private LinearLayout ll_qq;
    private LinearLayout ll_mode;
    private LinearLayout ll_moment;
    private LinearLayout ll_card;
    private LinearLayout ll_card_nor;
    private LinearLayout ll_collect_nor;
    private LinearLayout ll_copy;
    private LinearLayout ll_jubao;
    private LinearLayout ll_refresh;
    private LinearLayout ll_collect;
    private LinearLayout ll_like;

    private View rootView;

    private boolean isCollect = false;

    private boolean isTopic = false;


    /**
     * Does not call initView, so a dialog built only through this constructor has no content view
     * and its view fields stay null.
     */
    public DetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DetailDialog(Context context, String url) {
        // Fields are assigned before initView because initView reads pic, isCollect, isTopic and
        // isLike to choose visibility, icons and labels.
        this(context, R.style.DialogTheme);
        this.url = url;
        initView();

    }


    @Override
    public void show() {
        // The window is sized after super.show(): full width and height, anchored to the bottom,
        // with zero decor padding so the layout reaches the screen edges.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; //设置高度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        // setClipToOutline exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setClipToOutline(false);
        }
    }

    public DetailDialog(Context context, String url, String pic) {
        this(context, R.style.DialogTheme);
        this.pic = pic;
        this.url = url;


        initView();

    }

    public DetailDialog(Context context, String url, boolean isCollect, boolean isTopic, String pic, boolean isLike) {
        this(context, R.style.DialogTheme);
        this.pic = pic;
        this.url = url;
        this.isCollect = isCollect;
        this.isTopic = isTopic;
        this.isLike = isLike;
        initView();
    }

    public DetailDialog(Context context, String url, String pic, boolean isCollect, boolean isLike) {
        this(context, R.style.DialogTheme);
        this.pic = pic;
        this.url = url;
        this.isCollect = isCollect;
        this.isLike = isLike;
        setCanceledOnTouchOutside(true);
        initView();
    }


    /**
     * Builds the whole view tree once; later state changes go through setCollectState,
     * setLikeState and the hide methods rather than a second inflate.
     */
    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_detail, null);
        iv_weChat = rootView.findViewById(R.id.iv_weChat);
        iv_weibo = rootView.findViewById(R.id.iv_weibo);
        iv_moment = rootView.findViewById(R.id.iv_moment);
        iv_qq = rootView.findViewById(R.id.iv_qq);
        iv_card = rootView.findViewById(R.id.iv_card);
        iv_copy = rootView.findViewById(R.id.iv_copy);
        tv_light = rootView.findViewById(R.id.tv_light);
        iv_light = rootView.findViewById(R.id.iv_light);
        ll_jubao = rootView.findViewById(R.id.ll_jubao);
        iv_jubao = rootView.findViewById(R.id.iv_jubao);
        ll_refresh = rootView.findViewById(R.id.ll_refresh);
        iv_refresh = rootView.findViewById(R.id.iv_refresh);


        ll_weChat = rootView.findViewById(R.id.ll_weChat);
        ll_weChat.setOnClickListener(this);
        ll_moment = rootView.findViewById(R.id.ll_moment);
        ll_moment.setOnClickListener(this);
        ll_weibo = rootView.findViewById(R.id.ll_weibo);
        ll_weibo.setOnClickListener(this);
        ll_qq = rootView.findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(this);
        ll_mode = rootView.findViewById(R.id.ll_mode);
        // Flips the app-wide mode first, so every later isInNightMode call in this handler reads
        // the new value. postSticky keeps the event in EventBus, so subscribers that register
        // afterwards still receive it.
        ll_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectApplication.setNightMode(!ProjectApplication.isInNightMode());
                LogUtil.d("click = " + ProjectApplication.isInNightMode());
                NightModeEvent event = new NightModeEvent();
                event.isNight = !ProjectApplication.isInNightMode();
                PreferencesUtil.setPreferences(getContext(), "NowSkinMode", !ProjectApplication.isInNightMode());
                ProjectApplication.getInstance().setIsnight(!ProjectApplication.isInNightMode());
                EventBus.getDefault().postSticky(event);
                dismiss();
            }
        });

        ll_card = rootView.findViewById(R.id.ll_card);
        ll_card_nor = rootView.findViewById(R.id.ll_card_nor);
        ll_collect_nor = rootView.findViewById(R.id.ll_collect_nor);


        ll_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card dialog gets the same url and pic. Its share is forwarded to this
                // dialog's listener with type 0, whatever type the card reports, and the card
                // closes only if a listener is set.
                CardDialog dialog = new CardDialog(getContext(),url, pic);

                dialog.setListener(new CardDialog.OnClickShareListener() {
                    @Override
                    public void onShare(String name, int type) {
                        if (mListener != null) {
                            mListener.onShare(name, 0);
                            dialog.dismiss();
                        }

                    }
                });
                // This dialog closes before the card dialog opens, so only one sheet is on screen.
                dismiss();
                dialog.show();
            }
        });
        // The card entry needs an image: it shows only when pic is non-null and non-empty.
        // ll_card_nor is hidden in both branches.
        if (pic==null||pic.equals("")){
            ll_card.setVisibility(View.GONE);
            ll_card_nor.setVisibility(View.GONE);
        }else {
            ll_card.setVisibility(View.VISIBLE);
            ll_card_nor.setVisibility(View.GONE);
        }


        // The root fills the window, so taps that no inner clickable view consumes land here and
        // close the dialog. This plays the outside-tap role, since initView turns off cancel on
        // touch outside.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_copy = rootView.findViewById(R.id.ll_copy);
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share_url", url));
                ToastUtil.showCenterToast("链接已保存到剪切板");
                dismiss();
            }

        });
        ll_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed article, id 1408400, passed both as the bean id and as the string
                // extra "newsId". The frg extra names ExternalLinkNewsDetailFragment by its simple
                // class name.
                Intent intent = new Intent();
                intent.putExtra("flag", false);
                intent.putExtra("postcard", "");
                NewsListBean listBean = new NewsListBean();
                listBean.setId(1408400);
                intent.putExtra("newsListBean", listBean);
                // The full-screen detail activity is used only when the SDK level is exactly API
                // 26; every other level uses NewsDetailActivity.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    intent.setClass(getContext(), NewsDetailForFullActivity.class);
                } else {
                    intent.setClass(getContext(), NewsDetailActivity.class);
                }
                intent.putExtra("frg", ExternalLinkNewsDetailFragment.class.getSimpleName());
                intent.putExtra("newsId", String.valueOf(1408400));
                IntentUtil.startIntent(getContext(), intent);
                dismiss();

            }
        });
        ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showCenterToast("刷新成功");
                // A plain post, not sticky, so only subscribers registered at this moment get the
                // RefreshEvent.
                EventBus.getDefault().post(new RefreshEvent());
                dismiss();
            }
        });

        ll_collect = rootView.findViewById(R.id.ll_collect);
        iv_collect = rootView.findViewById(R.id.iv_collect);
        tv_collect = rootView.findViewById(R.id.tv_collect);
        // The mode icon and label show the mode the tap will switch to: day mode while night is
        // active, and the reverse.
        if (ProjectApplication.isInNightMode()) {
            iv_light.setBackgroundResource(R.mipmap.iv_lightmode);
            tv_light.setText("日间模式");
        } else {
            iv_light.setBackgroundResource(R.mipmap.iv_darkmode);
            tv_light.setText("夜间模式");
        }
        // The label written here is the collect state that onClick reads later. "取消收藏" means
        // collected, so the next tap reports "cancelcollect".
        if (isCollect) {
            if (ProjectApplication.isInNightMode()) {
                iv_collect.setBackgroundResource(R.mipmap.iv_share_collect_press_dark);
            } else {
                iv_collect.setBackgroundResource(R.mipmap.iv_dialog_collect_press);
            }
            tv_collect.setText("取消收藏");
        } else {

            if (ProjectApplication.isInNightMode()) {
                iv_collect.setBackgroundResource(R.mipmap.iv_share_favor_nor_dark);
            } else {

                iv_collect.setBackgroundResource(R.mipmap.iv_dialog_collect_nor);
            }
            tv_collect.setText("收藏");
        }

        ll_collect.setOnClickListener(this);
        ll_like = rootView.findViewById(R.id.ll_like);
        // This visibility is overridden by hideLikeAndCollect at the end of initView, so ll_like
        // ends up hidden either way.
        if (isTopic) {
            ll_like.setVisibility(View.VISIBLE);
        } else {
            ll_like.setVisibility(View.GONE);
        }
        iv_like = rootView.findViewById(R.id.iv_like);
        tv_like = rootView.findViewById(R.id.tv_like);
        // As with collect, the label "已点赞" is what onClick and its toast treat as liked.
        if (isLike) {
            if (ProjectApplication.isInNightMode()) {
                iv_like.setBackgroundResource(R.mipmap.iv_share_like_press_dark);
            } else {
                iv_like.setBackgroundResource(R.mipmap.iv_dialog_like_press);
            }
            tv_like.setText("已点赞");
        } else {
            if (ProjectApplication.isInNightMode()) {
                iv_like.setBackgroundResource(R.mipmap.iv_share_like_nor_dark);
            } else {
                iv_like.setBackgroundResource(R.mipmap.iv_dialog_like_nor);
            }
            tv_like.setText("点赞");
        }
        ll_like.setOnClickListener(this);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // setNighNode runs after the collect and like icons are set; it only swaps share and tool
        // icons, so those choices stay.
        setNighNode();
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        // Back still cancels the dialog, while outside touches are handled by the root click
        // listener above.
        setCancelable(true);
        hideLikeAndCollect();


    }

    /**
     * Called at the end of initView, so both entries start hidden after any constructor; callers
     * must make them visible themselves.
     */
    public void hideLikeAndCollect() {
        ll_like.setVisibility(View.GONE);
        ll_collect.setVisibility(View.GONE);
    }

    public void hideMode() {
        ll_mode.setVisibility(View.GONE);
    }

    /**
     * Also hides ll_collect_nor, which initView never touches.
     */
    public void hideCollect() {
        ll_collect.setVisibility(View.GONE);
        ll_collect_nor.setVisibility(View.GONE);
    }

    /**
     * Acts only in night mode; in day mode the icons keep the backgrounds the layout gives them.
     */
    private void setNighNode() {
        if (ProjectApplication.isInNightMode()) {
            iv_weChat.setBackgroundResource(R.mipmap.iv_share_wechat_dark);
            iv_moment.setBackgroundResource(R.mipmap.iv_share_moment_dark);
            iv_weibo.setBackgroundResource(R.mipmap.iv_share_weibo_dark);
            iv_qq.setBackgroundResource(R.mipmap.iv_share_qq_dark);
            iv_card.setBackgroundResource(R.mipmap.iv_share_card_nor_dark);
            iv_copy.setBackgroundResource(R.mipmap.iv_share_link_dark);
            iv_light.setBackgroundResource(R.mipmap.iv_lightmode);
            iv_jubao.setBackgroundResource(R.mipmap.iv_jubao_dark);
            iv_refresh.setBackgroundResource(R.mipmap.iv_refresh_dark);

            tv_light.setText("日间模式");
        }
    }

    @Override
    public void onClick(View v) {
        // Stays empty for an id not in the switch, and the listener is still called with "".
        String shareType = "";
        switch (v.getId()) {
            // Share entries report the ShareSDK platform NAME constant and leave the dialog open;
            // the listener decides whether to dismiss.
            case R.id.ll_weChat:
                shareType = cn.sharesdk.wechat.friends.Wechat.NAME;
                break;
            case R.id.ll_moment:
                shareType = cn.sharesdk.wechat.moments.WechatMoments.NAME;
                break;
            case R.id.ll_weibo:
                shareType = cn.sharesdk.sina.weibo.SinaWeibo.NAME;
                break;
            case R.id.ll_qq:
                shareType = QQ.NAME;
                break;
            case R.id.ll_collect:
                // Chooses the action from the current label, so setCollectState must be called
                // when the collect state changes, or a second tap repeats the same action.
                if (tv_collect.getText().toString().equals("取消收藏")) {
                    ToastUtil.showCenterToast("取消收藏成功");
                    shareType = "cancelcollect";
                } else {
                    ToastUtil.showCenterToast("收藏成功");
                    shareType = "collect";
                }
                dismiss();
                break;
            case R.id.ll_like:
                // Reports "like" whatever the current state is. Only the toast differs, so the
                // listener must work out whether this is a like or an unlike.
                dismiss();
                if (tv_like.getText().toString().equals("已点赞")) {
                    ToastUtil.showCenterToast("取消点赞成功");

                } else {
                    ToastUtil.showCenterToast("点赞成功");
                }
                shareType = "like";
                break;
        }
        if (mListener != null) {
            mListener.onShare(shareType, this.shareType);
        }
    }

    /**
     * Same icon and label choice as initView, redone for the current night mode; use it after
     * construction, because setCollect alone changes no view.
     */
    public void setCollectState(boolean isCollect) {
        if (isCollect) {
            if (ProjectApplication.isInNightMode()) {
                iv_collect.setBackgroundResource(R.mipmap.iv_share_collect_press_dark);
            } else {
                iv_collect.setBackgroundResource(R.mipmap.iv_dialog_collect_press);
            }
            tv_collect.setText("取消收藏");
        } else {
            if (ProjectApplication.isInNightMode()) {
                iv_collect.setBackgroundResource(R.mipmap.iv_share_favor_nor_dark);
            } else {
                iv_collect.setBackgroundResource(R.mipmap.iv_dialog_collect_nor);
            }
            tv_collect.setText("收藏");
        }
    }

    /**
     * Updates the like icon and label in place; the label text is what onClick uses to pick its
     * toast.
     */
    public void setLikeState(boolean isLike) {
        if (isLike) {
            if (ProjectApplication.isInNightMode()) {
                iv_like.setBackgroundResource(R.mipmap.iv_share_like_press_dark);
            } else {
                iv_like.setBackgroundResource(R.mipmap.iv_dialog_like_press);
            }
            tv_like.setText("已点赞");
        } else {
            if (ProjectApplication.isInNightMode()) {
                iv_like.setBackgroundResource(R.mipmap.iv_share_like_nor_dark);
            } else {
                iv_like.setBackgroundResource(R.mipmap.iv_dialog_like_nor);
            }
            tv_like.setText("点赞");
        }

    }

    public void setLikeSwitch(boolean isOpen) {
        LogUtil.d("likeSwitch =" + isOpen);
    }

    /**
     * Only stores the flag; the views were already built by initView, so this changes nothing on
     * screen.
     */
    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }

    public void hideLike() {

    }

    public void showCollect() {

    }

    public void showLike() {

    }

    /**
     * name is a ShareSDK platform name or one of "collect", "cancelcollect" or "like". shareType
     * is 1 from this dialog and 0 when forwarded from the card dialog.
     */
    public interface OnClickShareListener {
        void onShare(String name, int shareType);
    }
}
