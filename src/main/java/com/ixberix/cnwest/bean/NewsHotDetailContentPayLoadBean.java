/*
 * Carries the parameters of one styled span, a color hex or a link target, and turns a link into
 * an Android Intent. getIntent either hands off to NewsListBean's own routing, so a linked article
 * opens the same way it does from a list, or opens the address in NewsOutDetailActivity.
 */
package com.ixberix.cnwest.bean;

import android.content.Context;
import android.content.Intent;
import com.ixberix.cnwest.module.home.news.hotphone.NewsOutDetailActivity;

import java.io.Serializable;

/**
 * 样式的参数：color 的 hex；link 的地址，或稿件 id 和类型
 */
public class NewsHotDetailContentPayLoadBean implements Serializable {
    private String hex;
    private String url;
    private String title;
    private int id;
    private int showType;

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * 链接的跳转：有稿件 id 时按稿件类型打开（同列表中的稿件），否则在网页中打开地址
     */
    public Intent getIntent(Context context) {
        // id and showType must both be non-zero to route as an article; with id 5 and showType 0,
        // the link falls back to the web page.
        if (id != 0 && showType != 0) {
            NewsListBean bean = new NewsListBean();
            bean.setId(id);
            // The cast narrows showType to byte, so only values from -128 to 127 reach
            // NewsListBean unchanged.
            bean.setShowType((byte) showType);
            bean.setTitle(title);
            bean.setOutUrl(url);
            return bean.getIntent(context);
        }
        // Fallback path: url and title go in as extras under the keys "url" and "title", and url
        // may be null if the span carried none.
        Intent intent = new Intent(context, NewsOutDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }
}
