/*
 * Bridges a WebView page's JavaScript to native actions. Each @JavascriptInterface method takes a
 * JSON string from the page and parses it with Json2ObjUtil into a bean, then opens news or
 * subscription-account screens, starts login, posts subscription changes on EventBus, or returns
 * the signed-in user as JSON. Sharing takes two steps: shareNews stores the JSON and posts a
 * delayed message to mhandler, whose handleMessage calls show. show opens a DetailDialog, and
 * picking a platform there calls share, which builds the ShareSDK parameters. mFragmentActivity is
 * optional: when it is set, redirectNews finishes it and login results return to it.
 */
package com.ixberix.cnwest.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.HtmlShareBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.JsSubChangeEvent;
import com.ixberix.cnwest.eventbus.SubChangeEvent;
import com.ixberix.cnwest.eventbus.SubMainChangeEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.widget.DetailDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.Json2ObjUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * jsInterface
 * 1.专题跳转新闻方法
 * 2.账号主页方法
 * 3.分享方法
 */

public class JavaScriptUtil {
    /**
     * Used to start every activity and to build the share dialog.
     */
    private android.content.Context mContext;
    /**
     * Null when the one-argument constructor is used; each method checks it before use.
     */
    private FragmentActivity mFragmentActivity;
    /**
     * Holds the JSON from the latest shareNews call until mhandler reads it. A second call within
     * 100 ms overwrites it, so both queued messages show the newer JSON.
     */
    private String shareJson = "";
    private boolean isClose = false;

    public JavaScriptUtil(Context context) {
        this.mContext = context;
    }


    public JavaScriptUtil(Context context, FragmentActivity fragmentActivity) {
        this.mContext = context;
        this.mFragmentActivity = fragmentActivity;
    }


    /**
     * Parses a NewsListBean and leaves navigation to NewsListUtil.setNewsJump. It then finishes
     * the host activity, if there is one, so the news screen replaces the page instead of stacking
     * on top of it.
     */
    @JavascriptInterface
    public void redirectNews(String news) {
        LogUtil.d("json = " + news);
        Type type = new TypeToken<NewsListBean>() {
        }.getType();
        NewsListBean newslistBean = (NewsListBean) Json2ObjUtil.json2Obj(news, type);
        NewsListUtil.setNewsJump(mContext, newslistBean);
        if (mFragmentActivity != null) {
            mFragmentActivity.finish();
        }
    }

    /**
     * Does the same as redirectNews but always leaves the host activity open.
     */
    @JavascriptInterface
    public void openNews(String news) {
        LogUtil.d("json = " + news);
        Type type = new TypeToken<NewsListBean>() {
        }.getType();
        NewsListBean newslistBean = (NewsListBean) Json2ObjUtil.json2Obj(news, type);
        NewsListUtil.setNewsJump(mContext, newslistBean);

    }

    /**
     * The delay hands the work to mhandler's thread, because JavaScript bridge calls arrive on a
     * WebView background thread rather than the UI thread.
     */
    @JavascriptInterface
    public void shareNews(String json) {
        this.shareJson = json;
        mhandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so show
     * runs on that thread.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            show(shareJson);
        }
    };

    /**
     * The parsed SubscriptionBean is passed as the "subscriptionBean" extra. REORDER_TO_FRONT
     * brings an existing SubscriptionDetailActivity to the front instead of stacking a second one.
     */
    @JavascriptInterface
    public void openAccountHome(String json) {
        Type type = new com.google.gson.reflect.TypeToken<SubscriptionBean>() {
        }.getType();
        SubscriptionBean subscriptionBean = (SubscriptionBean) Json2ObjUtil.json2Obj(json, type);
        Intent intent = new Intent(mContext, SubscriptionDetailActivity.class);
        intent.putExtra("subscriptionBean", subscriptionBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        IntentUtil.startIntent(mContext, intent);

    }

    /**
     * With a host activity, the login result comes back to its onActivityResult under
     * Constants.REQUEST_LOGIN. Without one, login starts plainly and no result is delivered.
     */
    @JavascriptInterface
    public void openTTAPPLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        if (mFragmentActivity != null) {
            mFragmentActivity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
        } else {
            IntentUtil.startIntent(mContext, intent);
        }
    }

    /**
     * Turns one JsSubChangeEvent into two bus events, posted in this order. SubChangeEvent takes
     * id, userId, and type as sub. SubMainChangeEvent takes id as accountId and type as isSub.
     */
    @JavascriptInterface
    public void noticeSubscribeEvt(String json) {
        LogUtil.d("event send");
        ToastUtil.showToast("订阅变化");
        Type type = new com.google.gson.reflect.TypeToken<JsSubChangeEvent>() {
        }.getType();
        JsSubChangeEvent event = (JsSubChangeEvent) Json2ObjUtil.json2Obj(json, type);
        SubChangeEvent subChangeEvent = new SubChangeEvent();
        subChangeEvent.id = event.id;
        subChangeEvent.userId = event.userId;
        subChangeEvent.sub = event.type;
        EventBus.getDefault().post(subChangeEvent);

        SubMainChangeEvent subMainChangeEvent = new SubMainChangeEvent();
        subMainChangeEvent.accountId = event.id;
        subMainChangeEvent.isSub = event.type;
        EventBus.getDefault().post(subMainChangeEvent);
    }


    /**
     * Returns the current user as JSON, or an empty string when no user is signed in, so the page
     * must treat "" as logged out.
     */
    @JavascriptInterface
    public String getTTAPPUserInfo() {
        String userInfo = "";
        if (ProjectApplication.getCurrentUser() != null) {
            userInfo = Json2ObjUtil.obj2Json(ProjectApplication.getCurrentUser());
        }
        return userInfo;
    }

    /**
     * Runs on mhandler's thread. If the parsed share URL is empty, no dialog opens and nothing is
     * shared.
     */
    private void show(final String json) {
        Type type = new com.google.gson.reflect.TypeToken<HtmlShareBean>() {
        }.getType();
        final HtmlShareBean shareBean = (HtmlShareBean) Json2ObjUtil.json2Obj(json, type);
        final String url = shareBean.getShareUrl();
        final String imgUrl = shareBean.getPostCard();
        final String title = shareBean.getTitle();
        if (!TextUtils.isEmpty(url)) {
            // The like and collect actions are hidden, so the dialog offers only share targets.
            final DetailDialog detailDialog = new DetailDialog(mContext, url, imgUrl);
            detailDialog.hideLikeAndCollect();
            detailDialog.setListener(new DetailDialog.OnClickShareListener() {

                @Override
                public void onShare(String platform, int type) {
                    //分享
                    LogUtil.d("share " + platform);
                    // Passes the dialog's type through as shareType, then closes the dialog
                    // whatever the share outcome.
                    share(platform, title, url, type, imgUrl);
                    detailDialog.dismiss();
                }
            });
            detailDialog.show();
        }
    }

    /**
     * Writes the fallback picture into the static Constants.COMMON_SHARE_PIC_PATH, so every later
     * reader sees the value from the most recent share. A gray mode (home or all) selects the _HEI
     * variant.
     */
    public void share(String platForm, String title, String url,
                      int shareType, String imgPath) {
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://cdn.example/share/pic/logo.png";
        }
        Platform platform = ShareSDK.getPlatform(platForm);
        LogUtil.d("platForm =" + platform + "url=" + url + "title=" + title);
        // ShareSDK gives null for an unknown platform name, and then nothing is shared.
        if (platform != null) {

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            // Weibo always gets the title and URL in its text together with the fallback picture.
            // Other platforms get a fixed text, and shareType 0 uses the page's own image.
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("示例资讯：" + title + " " + url);
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                sp.setText("来自示例资讯客户端");
                if (shareType == 0) {
                    sp.setImageUrl(imgPath);
                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }

            sp.setUrl(url);
            sp.setTitleUrl(url); // 标题的超链接
            // shareType 0 shares as an image and any other value shares as a webpage; the same
            // test picks the image above.
            if (shareType == 0) {
                sp.setShareType(Platform.SHARE_IMAGE);
            } else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
            // A new CustomShareActionListener is set before every share call, so the callbacks
            // always belong to the latest share.
            platform.setPlatformActionListener(new CustomShareActionListener());
            platform.share(sp);
        }
    }

    public void setClose(boolean isClose) {
        this.isClose = isClose;
    }
}
