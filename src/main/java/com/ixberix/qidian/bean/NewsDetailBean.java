/*
 * Carries one news article as Gson reads it from a response wrapped in ResultBean, plus the data
 * the detail page and sharing derive from it. The first call to getContent rewrites the raw
 * article HTML into the app's own page markup through NewsHtml.Builder. That same pass also fills
 * the share abstract, the spoken text, the image URL list and the hasPic flag. The getShareInfo
 * variants and getSubShareInfo then build ShareSDK parameters from the title, share URL, that
 * abstract and the postcard image, so the abstract is empty unless getContent has already run.
 * getRecommendIntent picks a launch Intent for a related article by id.
 */
package com.ixberix.qidian.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.module.home.news.detail.NewsDetailActivity;
import com.ixberix.qidian.module.home.news.detail.NewsDetailForFullActivity;
import com.ixberix.qidian.module.home.news.detail.NewsHtml;
import com.ixberix.qidian.util.AESUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.obvitra.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 新闻
 */
public class NewsDetailBean implements Serializable {
    @Expose
    public static final transient String TABLE_NAME = "news_detail";
    /**
     * Gson target type for a response whose payload is one NewsDetailBean inside ResultBean;
     * passing it to fromJson keeps the generic argument.
     */
    @Expose
    public static final transient Type TYPE = new TypeToken<ResultBean<NewsDetailBean>>() {
    }.getType();
    /**
     * Values of mIsCollect; isCollect compares with COLLECTED, so any stored value other than 1
     * reads as not collected.
     */
    public static final int COLLECTED = 1;//已收藏
    public static final int NOT_COLLECTED = 0;//未收藏
    @SerializedName("id")
    private String mId;
    @SerializedName("newsTitle")
    private String mTitle;
    @SerializedName("createTimeStr")
    private String mCreateTime;
    @SerializedName("newsFrom")
    private String mSource;
    @SerializedName("shareUrl")
    private String mShareUrl;
    @SerializedName("traceId")
    private String mTraceId;
    @SerializedName("bhvAmt")
    private String mBhvAmt;
    private String mHome;
    /**
     * Share summary built by the HTML conversion from text paragraphs, at most 100 characters plus
     * an ellipsis; empty until getContent has run.
     */
    @Expose
    private StringBuilder mShareAbstract = new StringBuilder();
    private DetailStaticsBean mcn;
    private List<NewsAttachment> newsAttachmentList;
    private List<String> mNewsPicUrls;
    private String shareImageUrlV2;
    private String postcard;
    /**
     * 1 means liked; isLike and setLike map it to a boolean, while setIsLike stores any raw int.
     */
    @SerializedName("isLike")
    private int mIsLike;
    @SerializedName("isCollect")
    private int mIsCollect;
    @SerializedName("likeNum")
    private int mLikeNum;
    @SerializedName("newsVideourl")
    private List<MediaBean> videoMediaBeanList;
    @SerializedName("newsAudiourl")
    private List<MediaBean> audioMediaBeanList;
    @SerializedName("newsAiAudioAndroid")
    private MediaBean newsAiAudio;
    private String mediaSubState;
    @SerializedName("likeNumStr")
    private String likeNumStr;

    /**
     * When true, the HTML conversion leaves the title block out of the built page.
     */
    public boolean isIsSub() {
        return isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    private boolean isSub = false;
    @SerializedName("commentList")
    private List<CommentBean> mComments;
    /**
     * The conversion only ever sets this to true, on a video container or an image element;
     * setHasPic can change it directly.
     */
    private boolean hasPic = false;

    public String getLikeNumStr() {
        return likeNumStr;
    }

    public void setLikeNumStr(String likeNumStr) {
        this.likeNumStr = likeNumStr;
    }

    public MediaBean getNewsAiAudio() {
        return newsAiAudio;
    }

    public void setNewsAiAudio(MediaBean newsAiAudio) {
        this.newsAiAudio = newsAiAudio;
    }

    public List<MediaBean> getVideoMediaBeanList() {
        return videoMediaBeanList;
    }


    public List<MediaBean> getAudioMediaBeanList() {
        return audioMediaBeanList;
    }


    /**
     * Related articles; getRecommendIntent looks a news id up here before falling back to a plain
     * detail Intent.
     */
    @SerializedName("recommendlist")
    private List<NewsListBean> mRecommendNews;
    /**
     * Raw article HTML from the server, replaced in place by the converted page on the first
     * getContent call; HTML given later through setContent is returned as is, never converted.
     */
    @SerializedName("newsContent")
    private String mContent;
    public void setPicUrls(List<String> mPicUrls) {
        this.mPicUrls = mPicUrls;
    }

    /**
     * List thumbnails; getFirstPic reads index 0 and guards against an empty or null list.
     */
    @SerializedName("newsListpicurl")
    private List<String> mPicUrls = new ArrayList<>();
    @SerializedName("newsPicurl")
    private List<PicBean> mPicList;
    private String   creator;
    /**
     * Encoded value that the conversion decodes with AESUtils and shows after the create time,
     * followed by a reading label.
     */
    private String newsView;
    private int newsTvCastSwitch;
    private String newsTvCastUrl;
    private String newsTvCastTitle;
    private String newsTvCastPoster;
    private int isVerticalVideo;
    private LiveSocketBaseInfoMsg.DataBean newsLive;

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getNewsView() {
        return newsView;
    }

    public void setNewsView(String newsView) {
        this.newsView = newsView;
    }

    public int getNewsTvCastSwitch() {
        return newsTvCastSwitch;
    }

    public void setNewsTvCastSwitch(int newsTvCastSwitch) {
        this.newsTvCastSwitch = newsTvCastSwitch;
    }

    public String getNewsTvCastUrl() {
        return newsTvCastUrl;
    }

    public void setNewsTvCastUrl(String newsTvCastUrl) {
        this.newsTvCastUrl = newsTvCastUrl;
    }

    public String getNewsTvCastTitle() {
        return newsTvCastTitle;
    }

    public void setNewsTvCastTitle(String newsTvCastTitle) {
        this.newsTvCastTitle = newsTvCastTitle;
    }

    public String getNewsTvCastPoster() {
        return newsTvCastPoster;
    }

    public void setNewsTvCastPoster(String newsTvCastPoster) {
        this.newsTvCastPoster = newsTvCastPoster;
    }

    public LiveSocketBaseInfoMsg.DataBean getNewsLive() {
        return newsLive;
    }

    public void setNewsLive(LiveSocketBaseInfoMsg.DataBean newsLive) {
        this.newsLive = newsLive;
    }

    public String getShareImageUrlV2() {
        return shareImageUrlV2;
    }

    public void setShareImageUrlV2(String shareImageUrlV2) {
        this.shareImageUrlV2 = shareImageUrlV2;
    }

    public int getIsVerticalVideo() {
        return isVerticalVideo;
    }

    public void setIsVerticalVideo(int isVerticalVideo) {
        this.isVerticalVideo = isVerticalVideo;
    }

    public String getmHome() {
        return mHome;
    }

    public void setmHome(String mHome) {
        this.mHome = mHome;
    }

    public DetailStaticsBean getMcn() {
        return mcn;
    }

    public void setMcn(DetailStaticsBean mcn) {
        this.mcn = mcn;
    }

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
     * Only the value 1 counts as liked.
     */
    public boolean isLike() {
        return mIsLike == 1;
    }

    public void setLike(boolean like) {
        mIsLike = like ? 1 : 0;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setLikeNum(int likeNum) {
        this.mLikeNum = likeNum;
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
     * Not a plain getter: the first call converts mContent and fills the share abstract, spoken
     * text and image list, and later calls return the stored result. mContent must be set before
     * that first call, since Jsoup parses it directly.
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

    public boolean isCollect() {
        return mIsCollect == COLLECTED;
    }

    public void setCollect(boolean collect) {
        mIsCollect = collect ? COLLECTED : NOT_COLLECTED;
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
     * Returns a fresh empty list when the field is null, so items added to that returned list are
     * not kept.
     */
    public List<PicBean> getPicList() {
        return mPicList == null ? new ArrayList<>() : mPicList;
    }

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
     * Guards the one-time conversion; transient, so Gson neither reads nor writes it and a bean
     * Gson builds starts unconverted.
     */
    @Expose
    private transient boolean mIsTransfer = false;
    /**
     * Walks the parsed body and maps each recognized tag and class pair onto a NewsHtml.Builder
     * call; elements matching no check add nothing to the page.
     */
    private void transferRawHtmlToCustom() {
        if (!mIsTransfer) {
            // Jsoup wraps a bare fragment in html and body, so body() holds the whole article
            // either way.
            Element body = Jsoup.parse(mContent).body();
            NewsHtml.Builder builder = new NewsHtml.Builder(this.getId());
            //先添加标题和署名等部分
            if(isIsSub() == false){
                if (this.getTitleClassName()!=null && this.getTitleClassName().length()>0){
                    builder.setTitle(this.getTitle(),this.getTitleClassName());
                }else {
                    builder.setTitle(this.getTitle(),"title");
                }

            }
            LogUtil.d(this.getCreateTime()+ "---");
            LogUtil.d(this.getCreateTime()+ "---" + this.getNewsView());
            // Stays empty when newsView is missing or decoding throws, so the date line then shows
            // only the create time.
            String visitorNumber = "";
            if (this.getNewsView()!=null && this.getNewsView().length()>0){
                try {
                    visitorNumber = AESUtils.decodeFromBase64String(this.getNewsView())+"阅读";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The label adds two characters, so a length above 2 means the decode gave text; an
            // empty decode leaves length 2 and falls back to the bare time.
            if (visitorNumber.length()>2){
                builder.setDate(this.getCreateTime()+ "    &nbsp;&nbsp;  " + visitorNumber);
            }else {
                builder.setDate(this.getCreateTime());
            }



            builder.setSource(this.getSource());
            builder.setShare(true);

            // The AI flag only reflects whether newsAiAudio was present in the JSON.
            if (this.getNewsAiAudio() != null) {
                builder.setHasAi(true);
            } else {
                builder.setHasAi(false);
            }
              // Zero-based count of image elements, written as the position in the JSON payload
              // passed with each picture.
              int imageIndex=0;
            // getAllElements yields body itself and every descendant in document order, so a
            // nested match is visited as well as its parent.
            for(Element mElement : body.getAllElements()){
                String tagName=mElement.tagName();
                Set<String> elementClasses = mElement.classNames();
                LogUtil.d("tagName = " + tagName);
                // Text paragraphs are added as table-style blocks and also feed the spoken text
                // and the share abstract.
                if( elementClasses.contains("text") && TextUtils.equals("p",tagName)){
                    builder.addTable(mElement);

                    // Once 100 characters are collected nothing more is added. With 90 collected
                    // and a 30-character paragraph, 10 characters are taken and the ellipsis
                    // appended, giving 103 and closing the abstract; a total of exactly 100 gets
                    // no ellipsis.
                    int shareDescSize = mShareAbstract.length();
                    String currentStr = mElement.text();
                    // All text paragraphs concatenated with no separator, read through
                    // getSpeakContext.
                    this.speakContext += currentStr;
                    if (shareDescSize < 100) {
                        if (currentStr.length() + shareDescSize > 100) {
                            String substring = currentStr.substring(0, 100 - shareDescSize);
                            mShareAbstract.append(substring);
                            mShareAbstract.append("...");
                        } else {
                            mShareAbstract.append(currentStr);
                        }
                    }
                }

                // Caption paragraphs become description blocks.
                if(elementClasses.contains("image-title")  && TextUtils.equals("p",tagName)){
                    builder.addDescription(mElement.text());
                }

                // An editor paragraph sets the author line; if several appear, each one is passed
                // to setAuthor in document order.
                if(elementClasses.contains("editor")  && TextUtils.equals("p",tagName)){
                    builder.setAuthor(mElement.text());
                }

                if(TextUtils.equals("table",tagName)){
                    builder.addTable(mElement);
                }

                // audio-info holds JSON with src, title and duration; a leading hour part of 00:
                // is dropped, so 00:03:25 becomes 03:25, and JSON that fails to parse skips only
                // that audio.
                if(elementClasses.contains("audio-container")  && TextUtils.equals("div",tagName)){
                    String audioInfo = mElement.attr("audio-info");
                    if (!TextUtils.isEmpty(audioInfo)) {
                        try {
                            JSONObject jsonObject = new JSONObject(audioInfo);
                            String time = jsonObject.optString("duration");
                            if (time.startsWith("00:")) {
                                time = time.substring(3);
                            }
                            builder.addAudio(jsonObject.optString("src"), jsonObject.optString("title"), time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A missing picurl falls back to a bundled asset placeholder; ratio is read with
                // getString, so JSON without ratio throws and that video is skipped.
                if(elementClasses.contains("video-container")  && TextUtils.equals("div",tagName)){
                    hasPic = true;
                    String videoInfo = mElement.attr("video-info");
                    String videoStyle = mElement.attr("style");
                    LogUtil.d("video style = " + videoStyle);
                    LogUtil.d("videoInfo = " + videoInfo);
                    if (!TextUtils.isEmpty(videoInfo)){
                        try {
                            JSONObject jsonObject = new  JSONObject(videoInfo);
                            if (TextUtils.isEmpty(jsonObject.optString("picurl"))){
                                jsonObject.put("picurl","file:///android_asset/image/bg_preloadbig.png");
                            }
                            String ratio=jsonObject.getString("ratio");
                            builder.addVideo(jsonObject.optString("picurl"),jsonObject.optString("url"),videoStyle,ratio);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


                if(elementClasses.contains("customTit")  && TextUtils.equals("section",tagName)){
                    builder.addTable(mElement);
                }

                // tempPosition is the whole class attribute, so only a class of exactly image adds
                // the picture without caption; any extra class, such as image left, passes the
                // title attribute as caption.
                if(elementClasses.contains("image")  &&  TextUtils.equals("img",tagName)){
                    String picUrl = mElement.attr("src");
                    String tempPosition =mElement.attr("class");
                    hasPic = true;

                    LogUtil.d("attr = " + mElement.attr("alt"));//描述
                    LogUtil.d("attr = " + mElement.attr("title"));//描述
                    LogUtil.d("attr = " + mElement.attr("alink"));//链接
                    LogUtil.d("attr = " + mElement.attr("type"));//跳转类型
                    JsonObject mJsonObject = new JsonObject();
                    mJsonObject.addProperty("type", "image");
                    mJsonObject.addProperty("position", imageIndex++);
                    mJsonObject.addProperty("src", picUrl);
                    if (tempPosition.equals("image")) {
                        builder.addPic(picUrl, mJsonObject.toString());
                    }else {
                        String picDes = mElement.attr("title");
                        //带有标题的图片
                        builder.addPic(picUrl, mJsonObject.toString(), picDes);
                    }

                    // Created lazily here, so the list stays null for articles with no image
                    // element unless set elsewhere.
                    if (getmNewsPicUrls() == null) {
                        setmNewsPicUrls(new ArrayList<String>());
                    }

                    getmNewsPicUrls().add(picUrl);
                }
            }

            // The flag is set last, after setContent stores the built page, so later calls return
            // that page instead of parsing it again.
            NewsHtml create = builder.create();
           String result = create.html();
            LogUtil.d("html = " + result);
            setContent(result);

            mIsTransfer = true;
        }


    }

    /**
     * Matches newsId against each recommended item's id as a string and returns that item's own
     * Intent; with no list or no match it opens the detail screen by id, using
     * NewsDetailForFullActivity only on API level 26 and NewsDetailActivity otherwise.
     */
    public Intent getRecommendIntent(Context context, String newsId) {
        if (mRecommendNews != null) {
            for (NewsListBean bean : mRecommendNews) {
                if (TextUtils.equals(newsId, String.valueOf(bean.getId()))) {
                    return bean.getIntent(context);
                }
            }
        }

        Intent intent;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            intent = new Intent(context, NewsDetailForFullActivity.class);
        } else {
            intent = new Intent(context, NewsDetailActivity.class);
        }
        intent.putExtra("newsId", newsId);
        return intent;
    }

    /**
     * Returns an empty string rather than null when there is no thumbnail.
     */
    public String getFirstPic() {
        return mPicUrls != null && mPicUrls.size() > 0 ? mPicUrls.get(0) : "";
    }

    /**
     * -1 unless the JSON supplies newsListMark.
     */
    @SerializedName("newsListMark")
    private byte mMark = -1;
    @SerializedName("newsListType")
    private byte mListType;
    @SerializedName("newsShowType")
    private byte mShowType;

    public byte getMark() {
        return mMark;
    }

    public void setMark(byte mark) {
        mMark = mark;
    }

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

    public void setIsCollect(int isCollect) {
        mIsCollect = isCollect;
    }

    public void setIsLike(int isLike) {
        mIsLike = isLike;
    }
    /**
     * Weibo gets the abstract and link in its text and a fixed Weibo image; other platforms get a
     * fixed line of text. With poster 0 and a non-empty postcard, WeChat chats and Moments get the
     * postcard image while others get the default picture. mTitle must not be null.
     */
    public Platform.ShareParams getShareInfo(String name,int poster) {
        Platform.ShareParams sp = new Platform.ShareParams();
        //标题
        sp.setTitle(mTitle.replace("<br />", "").replace("<br/>", "").replace("<br>", "").replace("\n", ""));
        //内容摘要
        if (TextUtils.equals(name, SinaWeibo.NAME)) {
            sp.setText("起点新闻：" + mShareAbstract.toString() + mShareUrl);
            sp.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
        } else {
            sp.setText("来自起点新闻客户端");
            if (poster==0) {
                if (postcard != null && !postcard.equals("")) {
                    if (TextUtils.equals(name, Wechat.NAME) || TextUtils.equals(name, WechatMoments.NAME)) {
                        sp.setImageUrl(postcard);
                    } else {
                        sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                    }
                } else {
                    //图片地址
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }else {
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
        }

        //链接地址
        LogUtil.d("share =" + mShareUrl);
        // Each link gets its own random query from 0 to 99, such as url?42, so url and titleUrl
        // can differ.
        sp.setUrl(mShareUrl + "?" + new Random().nextInt(100));
        sp.setTitleUrl(mShareUrl + "?" + new Random().nextInt(100));
        // The type ignores the platform, so Weibo with poster 0 and a postcard is also set to
        // image sharing.
        if (poster==0){
            if (postcard!=null && !postcard.equals("")) {
                sp.setShareType(Platform.SHARE_IMAGE);
            }else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
        }else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        return sp;
    }

    /**
     * Same choices as the two-argument form, with the caller's thumb in place of each default
     * picture; the postcard still wins for WeChat when poster is 0.
     */
    public Platform.ShareParams getShareInfo(String name,int poster,String thumb) {
        Platform.ShareParams sp = new Platform.ShareParams();
        //标题
        sp.setTitle(mTitle.replace("<br />", "").replace("<br/>", "").replace("<br>", "").replace("\n", ""));
        //内容摘要
        if (TextUtils.equals(name, SinaWeibo.NAME)) {
            sp.setText("起点新闻：" + mShareAbstract.toString() + mShareUrl);
            sp.setImageUrl(thumb);
        } else {
            sp.setText("来自起点新闻客户端");
            if (poster==0) {
                if (postcard != null && !postcard.equals("")) {
                    if (TextUtils.equals(name, Wechat.NAME) || TextUtils.equals(name, WechatMoments.NAME)) {
                        sp.setImageUrl(postcard);
                    } else {
                        sp.setImageUrl(thumb);
                    }
                } else {
                    //图片地址
                    sp.setImageUrl(thumb);
                }
            }else {
                sp.setImageUrl(thumb);
            }
        }

        //链接地址
        LogUtil.d("share =" + mShareUrl);
        sp.setUrl(mShareUrl + "?" + new Random().nextInt(100));
        sp.setTitleUrl(mShareUrl + "?" + new Random().nextInt(100));
        if (poster==0){
            if (postcard!=null && !postcard.equals("")) {
                sp.setShareType(Platform.SHARE_IMAGE);
            }else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
        }else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        return sp;
    }

    /**
     * The text names mediaName, and Weibo's text also carries the link. thumb is used when not
     * null, else the default picture. The link has no random query, and the type is always
     * webpage.
     */
    public Platform.ShareParams getSubShareInfo(String name,String thumb,String mediaName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        //标题
        sp.setTitle(mTitle.replace("<br />", "").replace("<br/>", "").replace("<br>", "").replace("\n", ""));
        if (TextUtils.equals(name, SinaWeibo.NAME)) {
            sp.setText("来自" + mediaName + "起点号" + mShareUrl);
            if (thumb!=null){
                sp.setImageUrl(thumb);
            }else {
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
            }
        } else {
            sp.setText("来自" + mediaName + "起点号");
            if (thumb!=null){
                sp.setImageUrl(thumb);
            }else {
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
        }

        //链接地址
        sp.setUrl( mShareUrl );
        sp.setTitleUrl(mShareUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        return sp;
    }

    /**
     * Filled by the conversion in content order, one entry per image element, with duplicates
     * kept.
     */
    public List<String> getmNewsPicUrls() {
        return mNewsPicUrls;
    }

    public void setmNewsPicUrls(List<String> mNewsPicUrls) {
        this.mNewsPicUrls = mNewsPicUrls;
    }

    public String getPostcard() {
        return postcard;
    }

    public void setPostcard(String postcard) {
        this.postcard = postcard;
    }
    /**
     * Raw switch value from the JSON; LikeSwitch treats only 1 as on.
     */
    @SerializedName("likeSwitch")
    private int   likeSwitch;
    public void setLikeSwitch(int likeSwitch) {
        this.likeSwitch = likeSwitch;
    }
    public int getLikeSwitch() {
        return likeSwitch;
    }
    public boolean LikeSwitch() {
        return likeSwitch == 1;
    }
    /**
     * Raw value kept as received; nothing here interprets it.
     */
    @SerializedName("commentSwitch")
    private int   mCommentSwitch;

    public int getmCommentSwitch() {
        return mCommentSwitch;
    }

    public void setmCommentSwitch(int mCommentSwitch) {
        this.mCommentSwitch = mCommentSwitch;
    }

    @SerializedName("commentNum")
    private int   mCommentNum;

    public int getmCommentNum() {
        return mCommentNum;
    }

    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }

    @SerializedName("collectSwitch")
    private int   mCollectSwitch;

    public int getmCollectSwitch() {
        return mCollectSwitch;
    }

    public void setmCollectSwitch(int mCollectSwitch) {
        this.mCollectSwitch = mCollectSwitch;
    }

    @SerializedName("collectNum")
    private int   mCollectNum;

    public int getmCollectNum() {
        return mCollectNum;
    }

    public void setmCollectNum(int mCollectNum) {
        this.mCollectNum = mCollectNum;
    }


    /**
     * Raw flag from the JSON, stored and returned unchanged.
     */
    @SerializedName("isComment")
    private int   mIsComment;
    public int getmIsComment() {
        return mIsComment;
    }

    public void setmIsComment(int mIsComment) {
        this.mIsComment = mIsComment;
    }
    /**
     * Starts empty and is appended to by the conversion, so it holds text only after getContent
     * has run.
     */
    private String speakContext = "";
    public String getSpeakContext() {
        return speakContext;
    }

    @SerializedName("newsExtendList")
    private List<NewsListBean> newsExtendList;
    @SerializedName("newsMoreList")
    private List<NewsListBean> newsMoreList;
    /**
     * Set and read only through their accessors; nothing in this class uses them.
     */
    private int commentStartPosition;
    private int commentEndPosition;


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

    /**
     * True once the conversion has met a video container or image element, or after
     * setHasPic(true).
     */
    public boolean isHasPic() {
        return hasPic;
    }

    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }

    private String newsOuturl ;

    public String getNewsOuturl() {
        return newsOuturl;
    }

    public void setNewsOuturl(String newsOuturl) {
        this.newsOuturl = newsOuturl;
    }

    public String getMediaSubState() {
        return mediaSubState;
    }

    public void setMediaSubState(String mediaSubState) {
        this.mediaSubState = mediaSubState;
    }

    public int getMediaIsSubscribe() {
        return mediaIsSubscribe;
    }

    public void setMediaIsSubscribe(int mediaIsSubscribe) {
        this.mediaIsSubscribe = mediaIsSubscribe;
    }

    /**
     * CSS class for the title block; when null or empty the conversion uses title.
     */
    @SerializedName("newsTitleClassName")
    private String titleClassName;
    private int mediaIsSubscribe;

    public String getTitleClassName() {
        return titleClassName;
    }

    public void setTitleClassName(String titleClassName) {
        this.titleClassName = titleClassName;
    }
}
