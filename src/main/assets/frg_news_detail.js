/*
 * 新闻详情页模板脚本（四个 frg_news_detail*.html 共用）。
 * 页面 -> 客户端：prompt(JSON)，由 CustomWebView.onJsPrompt 按 "type" 分发
 *   load / source / image / video / auto_video / audio / share / like / reply / all-comment / recommend / aLink。
 * 客户端 -> 页面：javascript:insertBody、replaceComments、setCommentState、setTextStyle、
 *   setNightBodyColor、changeImg、updateAudioProgress、test。
 */
(function () {
    var ICONS = {
        play: "data:image/svg+xml,%3Csvg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 24 24'%3E%3Ccircle cx='12' cy='12' r='12' fill='%23e53935'/%3E%3Cpath d='M9 7v10l8-5z' fill='%23fff'/%3E%3C/svg%3E",
        pause: "data:image/svg+xml,%3Csvg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 24 24'%3E%3Ccircle cx='12' cy='12' r='12' fill='%23e53935'/%3E%3Cpath d='M8 7h3v10H8zM13 7h3v10h-3z' fill='%23fff'/%3E%3C/svg%3E"
    };
    // 字号档位：0 小、1 中（默认）、2 大、3 特大；更大的数按像素值处理
    var SIZES = [16, 19, 21, 23];
    var SHARES = [["Wechat", "微信"], ["WechatMoments", "朋友圈"], ["SinaWeibo", "微博"], ["QQ", "QQ"]];

    function $(id) {
        return document.getElementById(id);
    }

    /** 发给客户端；onJsPrompt 会先做一次 html 实体解码，所以 & < > 先转义 */
    function send(msg) {
        var text = JSON.stringify(msg).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;");
        window.prompt(text, "");
    }

    /** 元素在文档中的位置（css 像素 = dp） */
    function box(el, msg) {
        var r = el.getBoundingClientRect();
        msg.x = Math.round(r.left + (window.pageXOffset || 0));
        msg.y = Math.round(r.top + (window.pageYOffset || 0));
        msg.height = Math.round(r.height);
        return msg;
    }

    function esc(s) {
        return String(s == null ? "" : s).replace(/&/g, "&amp;").replace(/</g, "&lt;")
            .replace(/>/g, "&gt;").replace(/"/g, "&quot;");
    }

    function closest(el, test) {
        while (el && el.nodeType === 1) {
            if (test(el)) {
                return el;
            }
            el = el.parentNode;
        }
        return null;
    }

    function hasClass(el, name) {
        return (" " + (el.className || "") + " ").indexOf(" " + name + " ") >= 0;
    }

    /** 来源位置（标题区底部）和页面高度，客户端据此调整标题栏和 WebView 高度 */
    function reportSize() {
        var header = $("header");
        var y = header ? header.offsetTop + header.offsetHeight : 0;
        send({type: "source", y: y, height: document.body.scrollHeight});
    }

    /** 音频换成播放按钮 + 剩余时间，视频交给客户端播放器 */
    function decorate(root) {
        var i, audios = root.getElementsByTagName("audio");
        for (i = audios.length - 1; i >= 0; i--) {
            var audio = audios[i], src = audio.getAttribute("src") || "";
            var bar = document.createElement("div");
            bar.className = "audio-bar";
            bar.setAttribute("data-path", src);
            bar.innerHTML = '<img class="audio-state" id="' + esc(src + "audio-state") + '" src="' + ICONS.play
                + '"><span class="audio-time" id="' + esc(src + "p") + '"></span>';
            audio.parentNode.replaceChild(bar, audio);
        }
        var videos = root.getElementsByTagName("video");
        for (i = 0; i < videos.length; i++) {
            videos[i].removeAttribute("controls");
        }
        var imgs = root.getElementsByTagName("img");
        for (i = 0; i < imgs.length; i++) {
            imgs[i].onload = reportSize;
        }
        var share = $("share");
        if (share && !share.firstChild) {
            var html = "";
            for (i = 0; i < SHARES.length; i++) {
                html += '<span class="share-btn" data-share="' + SHARES[i][0] + '">' + SHARES[i][1] + "</span>";
            }
            share.innerHTML = html;
        }
    }

    /** 正文：NewsHtml 生成的完整 html 文本 */
    window.insertBody = function (html) {
        var article = $("article");
        article.innerHTML = html;
        decorate(article);
        reportSize();
    };

    /** 评论列表：CommentBean 数组的 json（或 {data:[...]}） */
    window.replaceComments = function (json) {
        var list = typeof json === "string" ? (json ? JSON.parse(json) : []) : json;
        if (list && !(list instanceof Array)) {
            list = list.data || [];
        }
        var content = $("content");
        var newsId = content ? content.getAttribute("data-id") : "";
        var html = '<div class="comment-head">热门评论</div>';
        if (!list || list.length === 0) {
            html += '<div class="comment-empty">暂无评论</div>';
        } else {
            for (var i = 0; i < list.length; i++) {
                var c = list[i];
                var host = c.hostCommentId && c.hostCommentId != "0" ? c.hostCommentId : c.id;
                html += '<div class="comment" data-id="' + esc(c.id) + '" data-host="' + esc(host) + '" data-nick="' + esc(c.nickname) + '">'
                    + '<div class="comment-nick">' + esc(c.nickname) + "</div>"
                    + '<div class="comment-text">' + esc(c.comContent) + "</div>"
                    + '<div class="comment-foot">' + esc(c.createTime)
                    + '<span class="comment-reply">回复</span>'
                    + '<span class="comment-like">' + esc(c.likeNum || 0) + "</span></div></div>";
            }
            html += '<div class="all-comment" data-news="' + esc(newsId || list[0].newsId) + '">查看全部评论</div>';
        }
        $("comments").innerHTML = html;
        reportSize();
    };

    /** 评论点赞成功：num 为新的点赞数，provider "1" 表示已赞 */
    window.setCommentState = function (id, num, provider) {
        var items = document.getElementsByClassName("comment");
        for (var i = 0; i < items.length; i++) {
            if (items[i].getAttribute("data-id") === String(id)) {
                var like = items[i].getElementsByClassName("comment-like")[0];
                like.textContent = num;
                like.className = provider === "1" ? "comment-like liked" : "comment-like";
            }
        }
    };

    window.setTextStyle = function (style) {
        var n = parseInt(style, 10);
        document.body.style.fontSize = (n >= 0 && n < SIZES.length ? SIZES[n] : n) + "px";
        reportSize();
    };

    window.setNightBodyColor = function () {
        if (!hasClass(document.body, "night")) {
            document.body.className += " night";
        }
    };

    /** 音频按钮：state 为要显示的图标，"play" 或 "pause" */
    window.changeImg = function (id, state) {
        var img = $(id);
        if (img && ICONS[state]) {
            img.src = ICONS[state];
        }
    };

    window.updateAudioProgress = function (id, time) {
        var el = $(id);
        if (el) {
            el.textContent = time;
        }
    };

    /** 自动播放第一个视频 */
    window.test = function () {
        var video = document.getElementsByTagName("video")[0];
        if (video) {
            send(box(video.parentNode, {type: "auto_video", path: video.getAttribute("src")}));
        }
    };

    document.addEventListener("click", function (e) {
        var el = closest(e.target, function (n) {
            return n.hasAttribute("data-info") || n.hasAttribute("data-share") || n.hasAttribute("data-path")
                || hasClass(n, "video-container") || hasClass(n, "comment-like") || hasClass(n, "comment-reply")
                || hasClass(n, "all-comment");
        });
        if (!el) {
            return;
        }
        e.preventDefault();
        var comment = closest(el, function (n) {
            return hasClass(n, "comment");
        });
        if (el.hasAttribute("data-info")) {
            // 图片（type image、position、src）、推荐、站内新闻链接：信息原样交给客户端
            send(box(el, JSON.parse(el.getAttribute("data-info"))));
        } else if (el.hasAttribute("data-share")) {
            send({type: "share", id: el.getAttribute("data-share")});
        } else if (el.hasAttribute("data-path")) {
            send({type: "audio", path: el.getAttribute("data-path")});
        } else if (hasClass(el, "video-container")) {
            var video = el.getElementsByTagName("video")[0];
            send(box(el, {type: "video", path: video ? video.getAttribute("src") : ""}));
        } else if (hasClass(el, "comment-like")) {
            if (!hasClass(el, "liked")) {
                send({type: "like", commentId: comment.getAttribute("data-id"), num: el.textContent});
            }
        } else if (hasClass(el, "comment-reply")) {
            send({type: "reply", commentId: comment.getAttribute("data-id"),
                host: comment.getAttribute("data-nick"), hostId: comment.getAttribute("data-host")});
        } else {
            send({type: "all-comment", newsId: el.getAttribute("data-news")});
        }
    }, false);

    // 模板就绪：客户端收到后才去请求新闻详情
    send({type: "load"});
})();
