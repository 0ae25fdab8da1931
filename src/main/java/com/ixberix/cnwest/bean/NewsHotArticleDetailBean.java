/*
 * Holds the body of one hotline message and builds its share parameters. The fields come from the
 * response, except postcard, which is set locally. getShareInfo reads title, shareUrl and postcard
 * to fill a ShareSDK ShareParams. Before it picks an image, it rewrites the static
 * Constants.COMMON_SHARE_PIC_PATH according to the gray-mode flags in ProjectApplication, so every
 * later reader of that constant sees the value last chosen here.
 */
package com.ixberix.cnwest.bean;

import android.text.TextUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.constant.Constants;

import java.io.Serializable;
import java.util.List;

/**
 * 热线留言正文：type 1 文字，2 视频；content 为正文段落；postcard 为分享海报（本地设置）
 */
public class NewsHotArticleDetailBean implements Serializable {
    private int id;
    private String title;
    private String source;
    private NewsHotDetailAuthorBean author;
    private String pubTime;
    private String pubLocation;
    private String shareUrl;
    /**
     * Message kind from the response; getShareInfo never reads it, because that method's own type
     * parameter shadows this field.
     */
    private int type;
    private List<NewsHotDetailContentBean> content;
    /**
     * In getShareInfo, null and the empty string both count as having no poster.
     */
    private String postcard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public NewsHotDetailAuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(NewsHotDetailAuthorBean author) {
        this.author = author;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getPubLocation() {
        return pubLocation;
    }

    public void setPubLocation(String pubLocation) {
        this.pubLocation = pubLocation;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NewsHotDetailContentBean> getContent() {
        return content;
    }

    public void setContent(List<NewsHotDetailContentBean> content) {
        this.content = content;
    }

    public String getPostcard() {
        return postcard;
    }

    public void setPostcard(String postcard) {
        this.postcard = postcard;
    }

    /**
     * 分享内容，规则同新闻详情：微博分享“陕西头条：标题+地址”；微信、朋友圈在 type 为 0 且有海报时分享海报图片
     */
    public Platform.ShareParams getShareInfo(String platForm, int type) {
        // Inside this method, type is the caller's parameter, not the field, so the caller decides
        // whether the poster form applies.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        //灰度模式下分享黑白图
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray)
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        else
            Constants.COMMON_SHARE_PIC_PATH = "https://news.example/share/pic/vi_logo_ori.png";
        // Computed once and used twice: for the image choice and for the share type below.
        boolean hasPostcard = postcard != null && !postcard.equals("");
        // Weibo always gets the title and address inline in the text, and always the common image,
        // even when a poster exists.
        if (TextUtils.equals(platForm, SinaWeibo.NAME)) {
            shareParams.setText("陕西头条：" + title + shareUrl);
            shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
        } else {
            shareParams.setText("来自陕西头条客户端");
            // The poster replaces the common image only when type is 0, a poster exists and the
            // platform is WeChat or Moments. For example, type 0 with a poster on any other
            // non-Weibo platform still gets the common image.
            if (type == 0 && hasPostcard
                    && (TextUtils.equals(platForm, Wechat.NAME) || TextUtils.equals(platForm, WechatMoments.NAME))) {
                shareParams.setImageUrl(postcard);
            } else {
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
        }
        // Both url and titleUrl receive the share address, whatever the platform.
        shareParams.setUrl(shareUrl);
        shareParams.setTitleUrl(shareUrl);
        // Unlike the image choice, this check ignores the platform. With type 0 and a poster,
        // Weibo is also set to SHARE_IMAGE while its image is the common picture.
        if (type == 0 && hasPostcard) {
            shareParams.setShareType(Platform.SHARE_IMAGE);
        } else {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        }
        return shareParams;
    }
}
