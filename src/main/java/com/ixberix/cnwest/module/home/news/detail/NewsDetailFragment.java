/*
 * Article detail page whose content and behaviour all come from NewsDetailNewFragment.
 */
package com.ixberix.cnwest.module.home.news.detail;

/**
 * 新闻（文章）详情页。详情页按 "frg" 里的这个类名打开 NewsDetailNewFragment，
 * 这里沿用它的全部内容（正文、图片查看 getImageWatcher、评论）。
 */
public class NewsDetailFragment extends NewsDetailNewFragment {

    public NewsDetailFragment() {
        super();
    }
}
