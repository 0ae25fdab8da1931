/*
 * Assembles a self-contained article page with jsoup. The Builder creates a document shell with
 * charset, viewport and inline styles, plus a content div that the add methods fill in the order
 * they are called. Title, date, source, author and the share flag are only stored until create.
 * create puts the header before the content, appends the author line and the share placeholder,
 * and wraps the document in NewsHtml.
 */
package com.ixberix.cnwest.module.home.news.detail;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 重新组装后的新闻正文 html：标题、日期来源、正文段落、图片、音视频、表格和作者。
 * 由 Builder 按阅读顺序逐块加入。
 */
public class NewsHtml {

    /**
     * The same document the builder holds; create does not copy it, so add calls made after create
     * also change what html() returns.
     */
    private final Document mDocument;

    private NewsHtml(Document document) {
        mDocument = document;
    }

    /**
     * 完整的 html 文本
     */
    public String html() {
        return mDocument.outerHtml();
    }

    public static class Builder {

        private final String mNewsId;
        private String mTitle;
        private String mDate;
        private String mSource;
        private String mAuthor;
        private boolean isShare;
        private final Document mDocument;
        private final Element mContent;

        public Builder(String newsId) {
            mNewsId = newsId;
            mDocument = Document.createShell("");
            mDocument.head().appendElement("meta").attr("charset", "utf-8");
            mDocument.head().appendElement("meta").attr("name", "viewport")
                    .attr("content", "width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no");
            mDocument.head().appendElement("style").appendText(
                    "body{margin:0;padding:0 16px;word-wrap:break-word;}"
                            + "img{max-width:100%;height:auto;display:block;margin:8px auto;}"
                            + "video{width:100%;}"
                            + "table{border-collapse:collapse;max-width:100%;}"
                            + "td,th{border:1px solid #ddd;padding:4px;}"
                            + ".title{font-size:22px;font-weight:bold;line-height:1.4;margin:16px 0 8px;}"
                            + ".info{font-size:12px;color:#999;margin-bottom:12px;}"
                            + ".text{font-size:17px;line-height:1.7;}"
                            + ".image-title{font-size:13px;color:#666;text-align:center;}"
                            + ".editor{font-size:13px;color:#999;text-align:right;}");
            // The content div is the only node the add methods write into. A null news id becomes
            // an empty data-id attribute.
            mContent = mDocument.body().appendElement("div").attr("id", "content").attr("data-id", mNewsId == null ? "" : mNewsId);
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setDate(String date) {
            mDate = date;
            return this;
        }

        public Builder setSource(String source) {
            mSource = source;
            return this;
        }

        /**
         * 作者（责任编辑），放在正文最后
         */
        public Builder setAuthor(String author) {
            mAuthor = author;
            return this;
        }

        /**
         * 是否在文末显示分享区
         */
        public Builder setShare(boolean share) {
            isShare = share;
            return this;
        }

        public Builder addText(Element paragraph) {
            // Only the paragraph's inner html is copied into a new p with class text, so the
            // source tag and its attributes are dropped.
            mContent.appendElement("p").addClass("text").html(paragraph.html());
            return this;
        }

        /**
         * 图片说明
         */
        public Builder addDescription(String description) {
            // text() escapes the description, so any markup in it is shown as literal text.
            mContent.appendElement("p").addClass("image-title").text(description);
            return this;
        }

        public Builder addTable(Element table) {
            // Cloned so the table is not moved out of its source document when it is appended
            // here.
            mContent.appendChild(table.clone());
            return this;
        }

        public Builder addAudio(String src, String title, String duration) {
            Element div = mContent.appendElement("div").addClass("audio-container");
            // Title and duration are joined with two spaces, and a null value appears as the word
            // null.
            div.appendElement("p").addClass("image-title").text(title + "  " + duration);
            div.appendElement("audio").attr("src", src).attr("controls", "controls")
                    .attr("preload", "none").attr("style", "width:100%;");
            return this;
        }

        public Builder addVideo(String picUrl, String url, String style, String ratio) {
            // A null ratio becomes an empty data-ratio, and style is set only when it is
            // non-empty.
            Element div = mContent.appendElement("div").addClass("video-container")
                    .attr("data-ratio", ratio == null ? "" : ratio);
            if (style != null && style.length() > 0) {
                div.attr("style", style);
            }
            div.appendElement("video").attr("src", url).attr("poster", picUrl)
                    .attr("controls", "controls").attr("preload", "none");
            return this;
        }

        /**
         * @param src  图片地址
         * @param info 图片信息 json（type、position、src），点击时交给客户端
         */
        public Builder addPic(String src, String info) {
            // info is written into data-info exactly as given.
            mContent.appendElement("img").addClass("image").attr("src", src).attr("data-info", info);
            return this;
        }

        /**
         * Call create only once: each call inserts another header before the content and, if they
         * are set, another author line and share div.
         */
        public NewsHtml create() {
            Element body = mDocument.body();
            // 标题和日期来源放在正文之前
            Element header = new Element("div").attr("id", "header");
            if (mTitle != null && mTitle.length() > 0) {
                header.appendElement("div").addClass("title").text(mTitle);
            }
            // Example: date D and source S give "D&nbsp;&nbsp;S", and a source alone still starts
            // with the two entities. A null date with an empty source adds no info line. Because
            // html() sets the line, the entities render as spaces and markup in date or source is
            // parsed.
            StringBuilder info = new StringBuilder();
            if (mDate != null) {
                info.append(mDate);
            }
            if (mSource != null && mSource.length() > 0) {
                info.append("&nbsp;&nbsp;").append(mSource);
            }
            if (info.length() > 0) {
                header.appendElement("div").addClass("info").html(info.toString());
            }
            // before() inserts the header as the sibling right ahead of the content div, so it
            // renders above the first paragraph even though it is built last.
            mContent.before(header);
            if (mAuthor != null && mAuthor.length() > 0) {
                mContent.appendElement("p").addClass("editor").text(mAuthor);
            }
            if (isShare) {
                // The share div is an empty placeholder added to body after the content div.
                body.appendElement("div").attr("id", "share");
            }
            return new NewsHtml(mDocument);
        }
    }
}
