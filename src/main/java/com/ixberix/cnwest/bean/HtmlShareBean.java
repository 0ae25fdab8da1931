/*
 * Serializable holder for share data: a share URL, a title and a postCard string, each reachable
 * both as a public field and through a getter and setter.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

public class HtmlShareBean implements Serializable{
    //分享正文
    public String shareUrl;
    //标题
    public String title;

    public String postCard;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPostCard() {
        return postCard;
    }

    public void setPostCard(String postCard) {
        this.postCard = postCard;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
