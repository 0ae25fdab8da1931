// Stand-in for ShareSDK OnekeyShare (not served): collects share parameters and shares on the set platform, or lets the user pick one from a list.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private boolean silent;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setLatitude(float latitude) {
        params.setLatitude(latitude);
    }

    public void setLongitude(float longitude) {
        params.setLongitude(longitude);
    }

    public void setSilent(boolean silent) {
        // Only stored: show() never reads it, whereas OnekeyShare uses it to share straight away
        // without opening its edit page.
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        ShareSDK.initSDK(context);
        if (platform != null) {
            shareOn(platform);
            return;
        }
        final String[] names = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};
        final String[] labels = {"微信好友", "微信朋友圈", "QQ", "新浪微博"};
        new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareOn(names[which]);
                    }
                })
                .show();
    }

    private void shareOn(String name) {
        Platform p = ShareSDK.getPlatform(name);
        if (p == null) {
            return;
        }
        if (params.getShareType() == 0) {
            params.setShareType(params.getUrl() != null ? Platform.SHARE_WEBPAGE
                    : (params.getImageUrl() != null || params.getImagePath() != null) ? Platform.SHARE_IMAGE : Platform.SHARE_TEXT);
        }
        p.setPlatformActionListener(callback);
        p.share(params);
    }
}
