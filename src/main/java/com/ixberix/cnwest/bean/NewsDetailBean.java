/*
 * Holds one news article's details as mapped from a JSON response through Gson's @SerializedName
 * keys, and turns the server's raw HTML body into the app's own page. getContent runs
 * transferRawHtmlToCustom once. That pass walks every element of the body with Jsoup, feeds
 * paragraphs, captions, tables, audio, video and images into a NewsHtml.Builder, and replaces
 * mContent with the built HTML. The same pass also fills state that other getters read: the share
 * abstract, speakContext, the in-body image URL list and hasPic. So getContent must run before
 * getSpeakContext, getmNewsPicUrls, isHasPic or a Weibo share through getShareInfo. The share
 * methods build ShareSDK ShareParams for each platform, and getRecommendIntent builds the Intent
 * that opens a related article.
 */
package com.ixberix.cnwest.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailForFullActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsHtml;
import com.ixberix.cnwest.util.AESUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.obvitra.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 新闻详情Bean
 */

public class NewsDetailBean implements Serializable{
    @Expose
    public static final transient String TABLE_NAME = "news_detail";
    /**
     * Gson type token for a ResultBean wrapping this bean, for parsing a response into
     * ResultBean<NewsDetailBean>; the anonymous subclass is what keeps the generic argument at
     * runtime.
     */
    @Expose
    public static final transient Type TYPE = new TypeToken<ResultBean<NewsDetailBean>>(){}.getType();

    /**
     * When true, transferRawHtmlToCustom leaves the title out of the built page header.
     */
    private boolean isSub = false;//是否是订阅号新闻
    @SerializedName("id")
    private String mId;//新闻id
    @SerializedName("newsTitle")
    private String mTitle;//新闻标题
    @SerializedName("newsFrom")
    private String mSource;//新闻来源
    @SerializedName("shareUrl")
    private String mShareUrl;//分享地址
    @SerializedName("createTime")
    private String mCreateTime;//新闻发布时间
    @SerializedName("newsContent")
    private String mContent;//新闻content
    @SerializedName("newsPicurl")
    private List<PicBean> mPicList;//图集详情

    @SerializedName("newsRecommendList")
    private List<NewsListBean> newsRecommendList;
    @SerializedName("newsVideourl")
    private List<MediaBean> videoMediaBeanList;
    @SerializedName("newsAudiourl")
    private List<MediaBean> audioMediaBeanList;

    public boolean isIsSub() {
        return isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    public void setVideoMediaBeanList(List<MediaBean> videoMediaBeanList) {
        this.videoMediaBeanList = videoMediaBeanList;
    }
    public List<MediaBean> getVideoMediaBeanList() {
        return videoMediaBeanList;
    }

    public List<NewsListBean> getNewsRecommendList() {
        return newsRecommendList;
    }

    public void setNewsRecommendList(List<NewsListBean> newsRecommendList) {
        this.newsRecommendList = newsRecommendList;
    }

    public List<MediaBean> getAudioMediaBeanList() {
        return audioMediaBeanList;
    }

    /**
     * getFirstPic reads the first entry of this list and returns an empty string when the list is
     * null or empty.
     */
    @SerializedName("newsListpicurl")
    private List<String> mPicUrls = new ArrayList<>();//组图url里面的图片

    @SerializedName("commentList")
    private List<CommentBean> mComments;//评论

    @SerializedName("recommendlist")
    private List<NewsListBean> mRecommendNews;//推荐新闻

    @SerializedName("bhvAmt")
    private String mBhvAmt;
    @SerializedName("collectNum")
    private int mCollectNum;//收藏数

    /**
     * Read by LikeSwitch, which treats only the value 1 as on.
     */
    @SerializedName("likeSwitch")
    private int likeSwitch;



    public void setPicUrls(List<String> mPicUrls) {
        this.mPicUrls = mPicUrls;
    }
    @SerializedName("commentSwitch")
    private int mCommentSwitch;//是否允许评论
    @SerializedName("commentNum")
    private int mCommentNum;//评论数
    @SerializedName("collectSwitch")
    private int mCollectSwitch;//是否允许收藏

    @SerializedName("isCollect")
    private int mIsCollect;//是否收藏

    @SerializedName("isLike")
    private int mIsLike;//是否喜欢

    @SerializedName("likeNum")
    private int mLikeNum;//喜欢数

    @SerializedName("isComment")
    private int mIsComment;//用户是否评论过

    @SerializedName("newsMoreList")
    private List<NewsListBean> newsMoreList;

    @SerializedName("newsExtendList")
    private List<NewsListBean> newsExtendList;//更多
    @SerializedName("createTimeStr")
    private String createTimeStr;

    public String getNewsView() {
        return newsView;
    }

    public void setNewsView(String newsView) {
        this.newsView = newsView;
    }

    /**
     * Base64 text that transferRawHtmlToCustom decodes through AESUtils into the read count shown
     * after the date; the getter returns it undecoded.
     */
    private String newsView;//加密的阅读数

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    private String shareImageUrl;

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    private String creator;//文章作者


    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    private String mHome;   //媒体号首页
    public String getmHome() {
        return mHome;
    }

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    private DetailStaticsBean mcn;
    public DetailStaticsBean getMcn() {
        return mcn;
    }

    public void setMcn(DetailStaticsBean mcn) {
        this.mcn = mcn;
    }
    private List<NewsAttachment> newsAttachmentList;
    public List<NewsAttachment> getNewsAttachmentList() {
        return newsAttachmentList;
    }

    public void setNewsAttachmentList(List<NewsAttachment> newsAttachmentList) {
        this.newsAttachmentList = newsAttachmentList;
    }

    public int getIsLike() {
        return mIsLike;
    }

    public int getIsCollect() {
        return mIsCollect;
    }

    /**
     * Only the value 1 counts as liked; setLike writes 1 or 0, while setIsLike can store any int.
     */
    public boolean isLike(){
        return mIsLike == 1;
    }
    public void setLike (boolean like){
        mIsLike = like ? 1:0;
    }
    public int getLikeNum() {
        return mLikeNum;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    /**
     * Not a plain getter: the first call rewrites mContent from the server HTML into the custom
     * page and fills the abstract, speakContext, image list and hasPic. Later calls return the
     * stored result because mIsTransfer is then true.
     */
    public String getContent() {
        transferRawHtmlToCustom();
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public List<String> getPicUrls() {
        return mPicUrls;
    }

    /**
     * 判断是否已经收藏该文章
     */
    public boolean isCollect(){
        return mIsCollect == 1;
    }

    /**
     * 设置已经收藏该文章
     */
    public void setCollect(boolean collect){
        mIsCollect = collect ? 1 : 0;
    }

    public List<CommentBean> getComments() {
        return mComments;
    }

    public void setComments(List<CommentBean> comments) {
        mComments = comments;
    }

    public List<NewsListBean> getRecommendNews() {
        return mRecommendNews;
    }

    /**
     * Returns a new empty list when the field is null, so adding to the result does not change
     * this bean in that case.
     */
    public List<PicBean> getPicList() {
        return mPicList == null ? new ArrayList<>() : mPicList;
    }

    /**
     * Filled during transferRawHtmlToCustom with at most 100 characters of paragraph text, plus
     * "..." when a paragraph is cut, and used as the Weibo share text; it stays empty if
     * getContent has not run.
     */
    @Expose
    private StringBuilder mShareAbstract = new StringBuilder();
    @SerializedName("traceId")
    private String mTraceId;

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }
    public String getBhvAmt() {
        return mBhvAmt;
    }

    /**
     * Guards transferRawHtmlToCustom so the HTML is parsed, and the abstract and speakContext are
     * appended to, only once per instance; a second run would parse the already built page and
     * append the text again.
     */
    @Expose
    private transient boolean mIsTransfer = false;

    /**
     * 从返回的数据里面找到比较重要的数据以便重新组装。
     */
    private void transferRawHtmlToCustom() {
        if(mIsTransfer)
            return;
        // Jsoup wraps the fragment in a full document, so body() yields the container whose
        // descendants are scanned below.
        Document document = Jsoup.parse(mContent);
        Element body = document.body();

        NewsHtml.Builder builder = new NewsHtml.Builder(getId());
        if(!isIsSub()){
            builder.setTitle(getTitle());
        }
        LogUtil.d(getCreateTime()+"---"+getNewsView());

        // Stays empty when newsView is null, empty or fails to decode; in those cases the date
        // line shows only createTimeStr.
        String news_view="";
        if(getNewsView()!=null && getNewsView().length()>0){
            try {
                news_view = AESUtils.decodeFromBase64String(getNewsView()) + "阅读";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The suffix "阅读" alone is two characters, so a length above 2 means the decode gave a
        // non-empty count. For example, a decoded "1200" gives "1200阅读", shown after
        // createTimeStr, spaces and two non-breaking spaces.
        if(news_view.length()>2){
            builder.setDate(getCreateTimeStr() + "    &nbsp;&nbsp;  " + news_view );
        }else {
            builder.setDate(getCreateTimeStr());
        }

        builder.setSource(getSource());
        builder.setShare(true);
        // getAllElements returns the body and every descendant in document order, so nested
        // matches are visited too and pictures are numbered in the order they appear.
        Collection<Element> elements = body.getAllElements();
        // Counts only img elements with class "image"; each image's JSON payload carries this
        // zero-based position.
        int picIndex = 0;


        for (Element element : elements) {
            String tagName = element.tagName();
            Set<String> classNames = element.classNames();
            if (classNames.contains("text") && TextUtils.equals("p", tagName)) {
                builder.addText(element);
                //文章分享简介
                int count = mShareAbstract.length();
                String paraTxt = element.text();
                // Paragraph texts are joined with no separator between them.
                speakContext += paraTxt;
                // Caps the abstract at 100 characters. With 80 already stored and a 50-character
                // paragraph, only the first 20 are taken and "..." is appended, making 103; count
                // is then at least 100, so later paragraphs are skipped. A paragraph that lands
                // exactly on 100 gets no ellipsis.
                if(count < 100) {
                    if (paraTxt.length() + count > 100) {
                        mShareAbstract.append(paraTxt.substring(0, 100 - count));
                        mShareAbstract.append("...");
                    } else {
                        mShareAbstract.append(paraTxt);
                    }
                }
            }
            if (classNames.contains("image-title") && TextUtils.equals("p", tagName)) {
                builder.addDescription(element.text());
            }
            if (classNames.contains("editor") && TextUtils.equals("p", tagName)) {
                builder.setAuthor(element.text());
            }
            // Tables are passed to the builder as whole elements, whatever their class.
            if (TextUtils.equals("table", tagName)) {
                builder.addTable(element);
            }
            //音频
            if (classNames.contains("audio-container") && TextUtils.equals("div", tagName)) {
                // The audio-info attribute holds JSON with src, title and duration; malformed JSON
                // is printed and that audio is left out of the page.
                String infoStr = element.attr("audio-info");
                if (!TextUtils.isEmpty(infoStr)) {
                    try {
                        JSONObject info = new JSONObject(infoStr);
                        String duration = info.optString("duration");
                        // Drops a leading zero-hour field, so "00:03:25" becomes "03:25"; other
                        // durations pass unchanged.
                        if(duration.startsWith("00:"))
                            duration = duration.substring(3);
                        builder.addAudio(info.optString("src"), info.optString("title"), duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            //视频
            if (classNames.contains("video-container") && TextUtils.equals("div", tagName)) {
                // Set before the info is parsed, so a video container counts as media even when
                // its info is missing or invalid.
                hasPic = true;
                String infoStr = element.attr("video-info");
                String style = element.attr("style");
                LogUtil.d("videoInfo = " + infoStr);
                LogUtil.d("style = " + style);
                if (!TextUtils.isEmpty(infoStr)) {
                    try {
                        JSONObject info = new JSONObject(infoStr);
                        // A missing or empty picurl is replaced with a placeholder image from the
                        // app's assets, so the video always has a cover.
                        if (TextUtils.isEmpty(info.optString("picurl")))
                            info.put("picurl", "file:///android_asset/image/bg_preloadbig.png");

                        // getString throws when ratio is absent, so the catch below skips that
                        // whole video, unlike the optString fields, which default to empty text.
                        String ratio = info.getString("ratio");

                        builder.addVideo(info.optString("picurl"),
                                info.optString("url"), style, ratio);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (classNames.contains("image") && TextUtils.equals("img", tagName)) {
                String href = element.attr("src");

                hasPic = true;
                // Payload handed to the builder with the image, such as
                // {"type":"image","position":2,"src":...} for the third image in the body.
                JsonObject obj = new JsonObject();
                obj.addProperty("type", "image");
                obj.addProperty("position", picIndex++);
                obj.addProperty("src", href);

                builder.addPic(href,obj.toString());
                // Created lazily, so the list stays null when the body has no image.
                if(getmNewsPicUrls() == null){
                    setmNewsPicUrls(new ArrayList<>());
                }
                getmNewsPicUrls().add(href);
            }
        }
        setContent(builder.create().html());
        mIsTransfer = true;
    }

    /**
     * Finds the recommended item whose id matches and uses that item's own Intent. Otherwise it
     * falls back to a detail screen that loads the article by id through the "newsId" extra.
     */
    public Intent getRecommendIntent(Context context, String id){
        if(mRecommendNews != null) {
            for (NewsListBean news : mRecommendNews) {
                // The item's id is compared through its String form, so a numeric id such as 42
                // matches the string "42".
                if (TextUtils.equals(id, String.valueOf(news.getId()))) {
                    return news.getIntent(context);
                }
            }
        }
        Intent intent;
        // Only API level 26 exactly opens NewsDetailForFullActivity; every other level, including
        // 27, opens NewsDetailActivity.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            intent = new Intent(context, NewsDetailForFullActivity.class);
        else
            intent = new Intent(context, NewsDetailActivity.class);

        intent.putExtra("newsId", id);
        return intent;
    }

    public String getFirstPic(){
        return (mPicUrls != null && mPicUrls.size()>0) ? mPicUrls.get(0) : "";
    }

    /**
     * Starts at -1 so an absent mark can be told apart from a real 0.
     */
    @SerializedName("newsListMark")
    private byte mMark  = -1;


    public byte getMark() {
        return mMark;
    }

    public void setMark(byte mark) {
        mMark = mark;
    }

    @SerializedName("newsListType")
    private byte mListType;
    @SerializedName("newsShowType")
    private byte mShowType;

    /**
     * Set by transferRawHtmlToCustom when the body has an image or a video container.
     */
    private boolean hasPic = false;//内容中是否包含图片或视频

    public byte getListType() {
        return mListType;
    }

    public void setListType(byte listType) {
        mListType = listType;
    }

    public byte getShowType() {
        return mShowType;
    }

    public void setShowType(byte showType) {
        mShowType = showType;
    }


    public void setIsCollect(int mIsCollect) {
        this.mIsCollect = mIsCollect;
    }

    public void setIsLike(int mIsLike) {
        this.mIsLike = mIsLike;
    }

    /**
     * Builds share parameters for the given platform. type 0 together with a non-empty postcard
     * turns the share into an image share.
     */
    public Platform.ShareParams getShareInfo(String platForm, int type) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(mTitle);

        //灰度模式下分享黑白图
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray)
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        else
            Constants.COMMON_SHARE_PIC_PATH = "https://news.example/share/pic/vi_logo_ori.png";

        // Weibo text is a fixed prefix, then the abstract, then the share URL; the abstract is
        // empty until getContent has run.
        if (TextUtils.equals(platForm, SinaWeibo.NAME)) {
//内容：陕西头条：摘要+分享地址
            shareParams.setText("陕西头条：" + mShareAbstract.toString() + mShareUrl);
            shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
        }else{
            shareParams.setText("来自陕西头条客户端");
            // With type 0 and a non-empty postcard, only WeChat and WeChat Moments get the
            // postcard image; every other platform and type gets the common picture.
            if(type == 0){
                if(postcard!=null&&!postcard.equals("")){
                    if (TextUtils.equals(platForm, Wechat.NAME) || TextUtils.equals(platForm, WechatMoments.NAME)){
                        shareParams.setImageUrl(postcard);
                    }else{
                        shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                    }
                }else {
                    shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }else {
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }

        }
        // Appends "?" and a random number from 0 to 99 to the stored field itself, so it grows on
        // each call: ".../a" becomes ".../a?42", and a second call gives ".../a?42?7".
        mShareUrl = mShareUrl+"?"+new Random().nextInt(100);
        LogUtil.d("share ="+mShareUrl);
        shareParams.setUrl(mShareUrl);
        shareParams.setTitleUrl(mShareUrl);
        // Applies to every platform, Weibo included: type 0 with a postcard shares an image, and
        // anything else shares a web page.
        if(type == 0){
            if(postcard!=null&&!postcard.equals("")){
                shareParams.setShareType(Platform.SHARE_IMAGE);
            }else {
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
            }
        }else {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        }
        return shareParams;
    }

    /**
     * Makes the same choices as the other overload, but bitmapUrl takes the place of the common
     * picture and the static path is not written; the share URL still gains a random suffix on
     * each call.
     */
    public Platform.ShareParams getShareInfo(String platForm, int type, String bitmapUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(mTitle);

        if (TextUtils.equals(platForm, SinaWeibo.NAME)) {
            shareParams.setText("陕西头条：" + mShareAbstract.toString() + mShareUrl);
            shareParams.setImageUrl(bitmapUrl);
        }else{
            shareParams.setText("来自陕西头条客户端");
            if(type == 0){
                if(postcard!=null&&!postcard.equals("")){
                    if (TextUtils.equals(platForm, Wechat.NAME) || TextUtils.equals(platForm, WechatMoments.NAME)){
                        shareParams.setImageUrl(postcard);
                    }else{
                        shareParams.setImageUrl(bitmapUrl);
                    }
                }else {
                    shareParams.setImageUrl(bitmapUrl);
                }
            }else {
                shareParams.setImageUrl(bitmapUrl);
            }

        }
        mShareUrl = mShareUrl+"?"+new Random().nextInt(100);
        LogUtil.d("share ="+mShareUrl);
        shareParams.setUrl(mShareUrl);
        shareParams.setTitleUrl(mShareUrl);
        if(type == 0){
            if(postcard!=null&&!postcard.equals("")){
                shareParams.setShareType(Platform.SHARE_IMAGE);
            }else {
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
            }
        }else {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        }
        return shareParams;
    }

    /**
     * Share parameters for a subscription-account article. The text names the source, and Weibo
     * also gets the share URL appended. A null imagePath falls back to the common picture. Unlike
     * getShareInfo, the share URL is used unchanged and the share type is always a web page.
     */
    public Platform.ShareParams getSubShareInfo(String platForm, String imagePath, String source) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(mTitle);
        if (TextUtils.equals(platForm, SinaWeibo.NAME)) {
            shareParams.setText("来自"+source + "陕西号" + mShareUrl);
            if (imagePath != null) {
                shareParams.setImageUrl(imagePath);
            } else {
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
        } else {
            shareParams.setText("来自" + source + "陕西号");
            if (imagePath != null) {
                shareParams.setImageUrl(imagePath);
            } else {
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
        }
        shareParams.setUrl(mShareUrl);
        shareParams.setTitleUrl(mShareUrl);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        return shareParams;
    }

    private  String newsOuturl;

    public List<String> getmNewsPicUrls() {
        return mNewsPicUrls;
    }

    public void setmNewsPicUrls(List<String> mNewsPicUrls) {
        this.mNewsPicUrls = mNewsPicUrls;
    }

    /**
     * Filled in body order by transferRawHtmlToCustom, and null until that pass finds an image.
     */
    private List<String> mNewsPicUrls;//内容中图片的url集合

    public String getPostcard() {
        return postcard;
    }

    public void setPostcard(String postcard) {
        this.postcard = postcard;
    }

    /**
     * When non-empty and the share type argument is 0, the share methods send an image share,
     * using this picture for WeChat and WeChat Moments.
     */
    private String postcard;    //分享到微信使用的图片

    public void setLikeSwitch(int likeSwitch) {
        this.likeSwitch = likeSwitch;
    }

    public int getLikeSwitch() {
        return likeSwitch;
    }
    /**
     * Same rule as the field comment: 1 means on, and any other value, including 0, means off.
     */
    public boolean LikeSwitch(){
        if(likeSwitch==1){
            return true;
        }else {
            return false;
        }
    }

    public int getmCommentSwitch() {
        return mCommentSwitch;
    }

    public void setmCommentSwitch(int mCommentSwitch) {
        this.mCommentSwitch = mCommentSwitch;
    }

    public int getmCommentNum() {
        return mCommentNum;
    }

    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }

    public int getmCollectSwitch() {
        return mCollectSwitch;
    }

    public void setmCollectSwitch(int mCollectSwitch) {
        this.mCollectSwitch = mCollectSwitch;
    }

    public int getmCollectNum() {
        return mCollectNum;
    }

    public void setmCollectNum(int mCollectNum) {
        this.mCollectNum = mCollectNum;
    }

    public int getmIsComment() {
        return mIsComment;
    }

    public void setmIsComment(int mIsComment) {
        this.mIsComment = mIsComment;
    }

    /**
     * Concatenation of every "text" paragraph, built by transferRawHtmlToCustom and empty before
     * getContent has run.
     */
    private String speakContext = "";//正文段落文字拼接

    public String getSpeakContext() {
        return speakContext;
    }

    public List<NewsListBean> getNewsExtendList() {
        return newsExtendList;
    }

    public void setNewsExtendList(List<NewsListBean> newsExtendList) {
        this.newsExtendList = newsExtendList;
    }

    public List<NewsListBean> getNewsMoreList() {
        return newsMoreList;
    }

    public void setNewsMoreList(List<NewsListBean> newsMoreList) {
        this.newsMoreList = newsMoreList;
    }

    public int getCommentStartPosition() {
        return commentStartPosition;
    }

    public void setCommentStartPosition(int commentStartPosition) {
        this.commentStartPosition = commentStartPosition;
    }

    public int getCommentEndPosition() {
        return commentEndPosition;
    }

    public void setCommentEndPosition(int commentEndPosition) {
        this.commentEndPosition = commentEndPosition;
    }

    private int commentStartPosition;
    private int commentEndPosition;

    public boolean isHasPic() {
        return hasPic;
    }

    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }
    public String getNewsOuturl() {
        return newsOuturl;
    }

    public void setNewsOuturl(String newsOuturl) {
        this.newsOuturl = newsOuturl;
    }


    /**
     * Match the 1 and 0 that isCollect and setCollect use in mIsCollect.
     */
    public static final int COLLECTED = 1;
    public static final int NOT_COLLECTED = 0;
}
