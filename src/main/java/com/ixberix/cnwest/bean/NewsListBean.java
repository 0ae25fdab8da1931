/*
 * Holds one news-list item as parsed from JSON by Gson, and is Serializable so a whole item can
 * ride along in Intent extras. Some fields map to differently named JSON keys through
 * @SerializedName, and the rest match by field name. getIntent reads the show type to choose a
 * detail screen and its extras, and it sets isSupport to false for show types it does not handle.
 * getLiveStateLogoResId and getLiveStateText turn the mark (5 or 6) and state (0 to 3) into a
 * label resource or into TextView text. getId falls back to hashCode() when no id is set, and
 * hasId compares against that fallback. setId also copies the id into the topic id when the show
 * type is 3, so the show type has to be set first.
 */
package com.ixberix.cnwest.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.home.news.detail.ExternalLinkNewsDetailFragment;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailForFullActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailFragment;
import com.ixberix.cnwest.module.home.news.detail.NewsSubDetailFragment;
import com.ixberix.cnwest.module.home.news.detail.PicNewsDetailFragment;
import com.ixberix.cnwest.module.home.news.hotphone.NewsOutDetailActivity;
import com.ixberix.cnwest.module.home.news.vr.UtoVRGuideActivity;
import com.ixberix.cnwest.module.home.topic.TopicDetailActivity;
import com.ixberix.cnwest.module.hotline.detail.HotDetailActivity;
import com.ixberix.cnwest.module.hotline.detail.HotDetailForFullActivity;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsActivity;
import com.ixberix.cnwest.module.media.column.column_details.ColumnDetailsForFullActivity;
import com.ixberix.cnwest.module.online.details.OnLineDetailsActivity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;

/**
 * 新闻列表
 */
public class NewsListBean implements Serializable {
    private String bgcolor;// 节目的颜色
    private String newsEpisode;
    private String newsCateName; //视频所需字段
    private String newsCateThumb;
    private String newsCateId;
    private String shareUrl;
    private String newsDescription;
    private int tabBarIndexId;
    /**
     * Starts true and changes only in getIntent's final branch, for show type 0 or any show type
     * it does not handle. Nothing in this class sets it back to true, so it is accurate only after
     * getIntent has been called.
     */
    public boolean isSupport = true;//新闻是否可以在当前客户端打开 true 可打开，false 不可打开
    /**
     * Gson reads the JSON key createTime into this m-prefixed field. The field can be renamed
     * safely, but changing the annotation value stops it from being filled.
     */
    @SerializedName("createTime")
    private String mCreateTime;
    @SerializedName("objAvatar")
    private String mIcon;
    private List<String> newsListTags;
    @SerializedName("objName")
    private String mName;
    /**
     * Dark-mode picture URLs kept next to mListPicUrl. getPicUrlByIndex reads only mListPicUrl,
     * never this list.
     */
    private List<String> newsListpicurlDark;
    private int likeNum;
    private int isLike;
    private String newsSearchDesc;//栏目描述
    private int commentNum;//评论数量
    /**
     * Read through LikeSwitch(), which treats only 1 as on. Any other value, including the default
     * 0 when the key is missing, means off.
     */
    private int likeSwitch;
    private int commentSwitch;
    private int isComment;
    /**
     * Read through collectSwitch() with the same rule: only 1 enables it.
     */
    private int collectSwitch;
    private int isCollect;
    private int collectNum;

    /**
     * JSON key uid. The field is a String here, while mUserId is an int filled from userId, so the
     * two are separate values.
     */
    @SerializedName("uid")
    private String mUid; // 粉丝uid
    private int topicId;
    private String topicName;
    /**
     * Filled from the JSON key readNum. readNumStr and readNumTrend arrive as separate keys and
     * are not derived from this number.
     */
    @SerializedName("readNum")
    private int mReadNum; // 新闻阅读数
    private String readNumStr;
    private String readNumTrend;//	阅读数量及增长量

    private String requestId;//	用作请求日志的唯一ID编号
    private List<Integer> newsListMarkArr;

    private HotUserInfoBean userInfo;//用户信息
    @SerializedName("replay_media")
    private String mReplayMedia; // 回放
    private String orgReplay;
    /**
     * Kept as the raw String "1" or "0". No method here converts it to a boolean, so callers
     * compare the string themselves.
     */
    private String topicButtonHidden;//点击组图列表标题按钮 1 是隐藏，0是不隐藏
    private String objButtonHidden;//点击作者UP按钮 1 是隐藏，0是不隐藏

    public List<String> getNewsListpicurlDark() {
        return newsListpicurlDark;
    }

    public void setNewsListpicurlDark(List<String> newsListpicurlDark) {
        this.newsListpicurlDark = newsListpicurlDark;
    }

    public List<Integer> getNewsListMarkArr() {
        return newsListMarkArr;
    }

    public void setNewsListMarkArr(List<Integer> newsListMarkArr) {
        this.newsListMarkArr = newsListMarkArr;
    }

    public String getObjButtonHidden() {
        return objButtonHidden;
    }

    public void setObjButtonHidden(String objButtonHidden) {
        this.objButtonHidden = objButtonHidden;
    }

    public String getTopicButtonHidden() {
        return topicButtonHidden;
    }

    public void setTopicButtonHidden(String topicButtonHidden) {
        this.topicButtonHidden = topicButtonHidden;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    private String newsListTypeExtra;
    private String maxView;

    public String getNewsListTypeExtra() {
        return newsListTypeExtra;
    }

    public void setNewsListTypeExtra(String newsListTypeExtra) {
        this.newsListTypeExtra = newsListTypeExtra;
    }

    public String getMaxView() {
        return maxView;
    }

    private String viewDate;
    private String newsCommentSubDate;
    private String newsCommentSubTime;
    private String commentSummary;
    private String newsCommentContent;

    public String getViewDate() {
        return viewDate;
    }

    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    public String getNewsCommentSubDate() {
        return newsCommentSubDate;
    }

    public void setNewsCommentSubDate(String newsCommentSubDate) {
        this.newsCommentSubDate = newsCommentSubDate;
    }

    public String getNewsCommentSubTime() {
        return newsCommentSubTime;
    }

    public void setNewsCommentSubTime(String newsCommentSubTime) {
        this.newsCommentSubTime = newsCommentSubTime;
    }

    public String getNewsCommentContent() {
        return newsCommentContent;
    }

    public void setNewsCommentContent(String newsCommentContent) {
        this.newsCommentContent = newsCommentContent;
    }

    public String getCommentSummary() {
        return commentSummary;
    }

    public void setCommentSummary(String commentSummary) {
        this.commentSummary = commentSummary;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getReadNumStr() {
        return readNumStr;
    }

    public void setReadNumStr(String readNumStr) {
        this.readNumStr = readNumStr;
    }

    public String getReadNumTrend() {
        return readNumTrend;
    }

    public void setReadNumTrend(String readNumTrend) {
        this.readNumTrend = readNumTrend;
    }

    /**
     * Defaults to false. It is not transient, so a showTitle key in the JSON or a value set before
     * the bean goes into an Intent is kept.
     */
    private boolean showTitle = false;//是否显示标题 true 进入详情可显示，false 不显示

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public HotUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(HotUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * True only when newsUnlikeSwitch is exactly 1. A missing key leaves it at 0, so the result is
     * false.
     */
    public boolean isShowLose() {
        return newsUnlikeSwitch == 1;
    }

    /**
     * Same rule as isShowLose: only newsCommentNumSwitch == 1 returns true.
     */
    public boolean isShowCommentNum() {
        return newsCommentNumSwitch == 1;
    }

    public int getNewsCommentNum() {
        return newsCommentNum;
    }

    public void setNewsCommentNum(int newsCommentNum) {
        this.newsCommentNum = newsCommentNum;
    }

    /**
     * This accessor pair and getPushTime/setPushTime below both read and write the same mPushTime
     * field.
     */
    public String getmPushTime() {
        return mPushTime;
    }

    public void setmPushTime(String mPushTime) {
        this.mPushTime = mPushTime;
    }

    /**
     * Gson fills this from startTime. getmStartTime and setmStartTime are its only accessors.
     */
    @SerializedName("startTime")
    private String mStartTime; // 开始时间

    @SerializedName("pushTime")
    private String mPushTime; // 推送时间

    public String getNewsSearchDesc() {
        return newsSearchDesc;
    }

    public void setNewsSearchDesc(String newsSearchDesc) {
        this.newsSearchDesc = newsSearchDesc;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getNewsEpisode() {
        return newsEpisode;
    }

    public void setNewsEpisode(String newsEpisode) {
        this.newsEpisode = newsEpisode;
    }

    public int getLikeSwitch() {
        return likeSwitch;
    }

    public void setLikeSwitch(int likeSwitch) {
        this.likeSwitch = likeSwitch;
    }

    public String getNewsCateName() {
        return newsCateName;
    }

    public void setNewsCateName(String newsCateName) {
        this.newsCateName = newsCateName;
    }

    public String getNewsCateThumb() {
        return newsCateThumb;
    }

    public void setNewsCateThumb(String newsCateThumb) {
        this.newsCateThumb = newsCateThumb;
    }

    public String getNewsCateId() {
        return newsCateId;
    }

    public void setNewsCateId(String newsCateId) {
        this.newsCateId = newsCateId;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getCollectSwitch() {
        return collectSwitch;
    }

    public void setCollectSwitch(int collectSwitch) {
        this.collectSwitch = collectSwitch;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public List<String> getNewsListTags() {
        return newsListTags;
    }

    public void setNewsListTags(List<String> newsListTags) {
        this.newsListTags = newsListTags;
    }

    public String getmUid() {
        return mUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    public String getmReplayMedia() {
        return mReplayMedia;
    }

    public void setmReplayMedia(String mReplayMedia) {
        this.mReplayMedia = mReplayMedia;
    }

    /**
     * 0其他直接链接   1文章  2外链 3直播 4视频 民意调查 5多图  6音频
     */
    private int myDetailType;

    public int getMyDetailType() {
        return myDetailType;
    }

    public void setMyDetailType(int myDetailType) {
        this.myDetailType = myDetailType;
    }

    public String getNewsView() {
        return newsView;
    }

    public void setNewsView(String newsView) {
        this.newsView = newsView;
    }

    /**
     * Declared after its accessors. Field order in the class has no effect on Gson matching, which
     * goes by name.
     */
    private String newsView;//新闻阅读量


    /*公众号*/
    private String mediaSubState;

    public String getMediaSubState() {
        return mediaSubState;
    }

    public void setMediaSubState(String mediaSubState) {
        this.mediaSubState = mediaSubState;
    }

    public List<NewsHotDetailContentBean> getNewsAndroidContent() {
        return newsAndroidContent;
    }

    public void setNewsAndroidContent(List<NewsHotDetailContentBean> newsAndroidContent) {
        this.newsAndroidContent = newsAndroidContent;
    }

    private String mediaAccountId;//自媒体账号Id
    private String mediaOpenId;//自媒体OpenId
    private String mediaAccountName;//自媒体账号名称
    private String mediaAccountAvatar;//自媒体头像图片地址
    private String mediaAccountDescription;//自媒体简介
    private String mediaAccountListType;
    /**
     * Stored as an int flag from the JSON. No boolean helper exists for it, unlike isLike or
     * isCollect.
     */
    private int mediaIsSubscribe;//是否关注
    private int mediaSubscribeNum;//关注数
    private String mediaIsVerify;//自媒体是否为认证号
    private int mediaAreaId;//自媒体所在地区Id

    private String media; //视频播放地址
    private String liveId; //直播ID

    private List<NewsHotDetailContentBean> newsAndroidContent;//新闻详情内容

    public String getMediaAccountId() {
        return mediaAccountId;
    }

    public void setMediaAccountId(String mediaAccountId) {
        this.mediaAccountId = mediaAccountId;
    }

    public String getMediaOpenId() {
        return mediaOpenId;
    }

    public void setMediaOpenId(String mediaOpenId) {
        this.mediaOpenId = mediaOpenId;
    }

    public String getMediaAccountName() {
        return mediaAccountName;
    }

    public void setMediaAccountName(String mediaAccountName) {
        this.mediaAccountName = mediaAccountName;
    }

    public String getMediaAccountAvatar() {
        return mediaAccountAvatar;
    }

    public void setMediaAccountAvatar(String mediaAccountAvatar) {
        this.mediaAccountAvatar = mediaAccountAvatar;
    }

    public String getMediaAccountDescription() {
        return mediaAccountDescription;
    }

    public void setMediaAccountDescription(String mediaAccountDescription) {
        this.mediaAccountDescription = mediaAccountDescription;
    }

    public String getMediaAccountListType() {
        return mediaAccountListType;
    }

    public void setMediaAccountListType(String mediaAccountListType) {
        this.mediaAccountListType = mediaAccountListType;
    }

    public int getMediaIsSubscribe() {
        return mediaIsSubscribe;
    }

    public void setMediaIsSubscribe(int mediaIsSubscribe) {
        this.mediaIsSubscribe = mediaIsSubscribe;
    }

    public int getMediaSubscribeNum() {
        return mediaSubscribeNum;
    }

    public void setMediaSubscribeNum(int mediaSubscribeNum) {
        this.mediaSubscribeNum = mediaSubscribeNum;
    }

    public String getMediaIsVerify() {
        return mediaIsVerify;
    }

    public void setMediaIsVerify(String mediaIsVerify) {
        this.mediaIsVerify = mediaIsVerify;
    }

    public int getMediaAreaId() {
        return mediaAreaId;
    }

    public void setMediaAreaId(int mediaAreaId) {
        this.mediaAreaId = mediaAreaId;
    }

    /**
     * When mId is 0, for example when the id key is missing, this returns Object.hashCode(),
     * because the class overrides neither hashCode nor equals. Since that fallback is an identity
     * hash, a copy rebuilt from Intent extras will generally report a different id from the
     * original bean.
     */
    public int getId() {
        return mId == 0 ? hashCode() : mId;
    }

    /**
     * mTopicId is copied only when getShowType() is already 3. So setShowType(3) followed by
     * setId(42) sets both ids to 42, but the reverse order leaves mTopicId unchanged. Gson writes
     * fields directly, so this copy happens only on explicit calls.
     */
    public void setId(int id) {
        mId = id;
        if (isTopicNews()) {
            mTopicId = id;
        }
    }

    /**
     * Never returns null. A missing newsTitle comes back as an empty string, which getIntent
     * passes as the title and topicname extras.
     */
    public String getTitle() {
        return mTitle == null ? "" : mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getMliveTitle() {
        return mliveTitle;
    }

    public void setMliveTitle(String liveTitle) {
        mliveTitle = liveTitle;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getOutUrl() {
        return mOutUrl;
    }

    public void setOutUrl(String outUrl) {
        mOutUrl = outUrl;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    /**
     * Stored as a byte. The live-state methods compare it against 5 and 6.
     */
    public byte getMark() {
        return mMark;
    }

    public void setMark(byte mark) {
        mMark = mark;
    }

    public int getListType() {
        return mListType;
    }

    public void setListType(int type) {
        mListType = type;
    }

    /**
     * Returned as a byte, and getIntent switches on it. Values from 0 to 127 are kept as they are,
     * so case labels such as 101 and 104 fit.
     */
    public byte getShowType() {
        return mShowType;
    }

    public void setShowType(byte showtype) {
        mShowType = showtype;
    }

    public int getPicNum() {
        return mPicNum;
    }

    public void setPicNum(int picnum) {
        mPicNum = picnum;
    }

    public int getReadNum() {
        return mReadNum;
    }

    public void setReadNum(int readNum) {
        mReadNum = readNum;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    /**
     * When no list was parsed, a new empty list is returned on each call. Items added to that list
     * are not kept on the bean, so use setListPicUrl to store pictures.
     */
    public List<String> getListPicUrl() {
        return mListPicUrl == null ? new ArrayList<String>() : mListPicUrl;
    }

    public void setListPicUrl(List<String> listPicUrl) {
        mListPicUrl = listPicUrl;
    }

    public byte getState() {
        return mState;
    }

    public void setState(byte state) {
        mState = state;
    }

    public int getTopicClassId() {
        return mTopicClassId;
    }

    public void setTopicClassId(int topicClassId) {
        mTopicClassId = topicClassId;
    }

    /**
     * A null field yields a fresh MediaBean on every call. Changes made to that returned object
     * are lost unless it is passed to setAudioUrl.
     */
    public MediaBean getAudioUrl() {
        return mAudioUrl == null ? new MediaBean() : mAudioUrl;
    }

    public void setAudioUrl(MediaBean audioUrl) {
        mAudioUrl = audioUrl;
    }

    /**
     * Same null handling as getAudioUrl: a fresh MediaBean that is not stored back.
     */
    public MediaBean getVideoUrl() {
        return mVideoUrl == null ? new MediaBean() : mVideoUrl;
    }

    public void setVideoUrl(MediaBean videoUrl) {
        mVideoUrl = videoUrl;
    }

    public boolean isBanner() {
        return mIsBanner;
    }

    public void setBanner(boolean banner) {
        mIsBanner = banner;
    }

    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }

    public boolean isFromSub() {
        return isFromSub;
    }

    public void setFromSub(boolean fromSub) {
        isFromSub = fromSub;
    }

    /**
     * Only 1 counts as recommended in isRecommend(). The JSON key behind this field is
     * isrecomment.
     */
    public void setIsRecommend(int isRecommend) {
        mIsRecommend = isRecommend;
    }

    public String getPushTime() {
        return mPushTime;
    }

    public void setPushTime(String pushTime) {
        mPushTime = pushTime;
    }

    public boolean isRecommend() {
        return mIsRecommend == 1;
    }

    /**
     * 获取Intent
     */
    public Intent getIntent(Context context) {
        // These three extras go on for every show type except 101, which replaces the Intent. The
        // key newsListBean carries this whole bean through Java serialization.
        Intent intent = new Intent();
        // isFromSub is transient and would be lost when the bean is serialized into the extras, so
        // the flag is passed on its own under "flag".
        intent.putExtra("flag", isFromSub());
        intent.putExtra("postcard", getmPostcard());
        intent.putExtra("newsListBean", this);
        switch (getShowType()) {
            case 1: // 文章
                // The ForFull activity variant is chosen only when SDK_INT is exactly 26. API 25
                // and below, and 27 and above, all get NewsDetailActivity.
                if (Build.VERSION.SDK_INT == 26) {
                    intent.setClass(context, NewsDetailForFullActivity.class);
                } else {
                    intent.setClass(context, NewsDetailActivity.class);
                }
                // The detail activity gets the fragment's simple class name as a string under frg.
                // The isFromSub block at the end can overwrite it.
                intent.putExtra("frg", NewsDetailFragment.class.getSimpleName());
                // Here newsId is a String, while cases 17 and 101 put it as an int. A receiver has
                // to use the matching extra getter for each route.
                intent.putExtra("newsId", String.valueOf(getId()));
                break;
            case 2: // 组图
                if (Build.VERSION.SDK_INT == 26) {
                    intent.setClass(context, NewsDetailForFullActivity.class);
                } else {
                    intent.setClass(context, NewsDetailActivity.class);
                }
                intent.putExtra("frg", PicNewsDetailFragment.class.getSimpleName());
                intent.putExtra("newsId", String.valueOf(getId()));
                break;
            case 3: // 专题
                intent.setClass(context, TopicDetailActivity.class);
                intent.putExtra("topicname", getTitle());
                // The topic id is a long converted to a string. It comes from the showTopicId key
                // or from the copy made in setId.
                intent.putExtra("topicid", String.valueOf(getmTopicId()));
                break;
            case 4: // 外链 新闻详情
                // hasId() is true when getId() equals hashCode(), which happens when mId is 0. For
                // example, with mId 0 the external URL opens in NewsOutDetailActivity, but with
                // mId 1234 the detail activity gets newsId "1234" and
                // ExternalLinkNewsDetailFragment. If mId happens to equal the identity hash, it
                // takes the first route.
                if (hasId()) {
                    intent.setClass(context, NewsOutDetailActivity.class);
                    intent.putExtra("url", getOutUrl());
                    intent.putExtra("title", getTitle());
                } else {
                    if (Build.VERSION.SDK_INT == 26) {
                        intent.setClass(context, NewsDetailForFullActivity.class);
                    } else {
                        intent.setClass(context, NewsDetailActivity.class);
                    }
                    intent.putExtra("frg", ExternalLinkNewsDetailFragment.class.getSimpleName());
                    intent.putExtra("newsId", String.valueOf(getId()));
                }
                break;
            // Live route: "listType" is fixed at 17, and newsId is an int that may be the hashCode
            // fallback. The creation time is passed under "time".
            case 17:
                intent.setClass(context, NewsOutDetailActivity.class);
                intent.putExtra("url", getOutUrl());
                intent.putExtra("title", getTitle());
                intent.putExtra("listType", 17); //直播：17
                intent.putExtra("liveId", getLiveId());
                intent.putExtra("newsId", getId());
                intent.putExtra("time", getCreateTime());
                break;
            case 18:
                intent.setClass(context, OnLineDetailsActivity.class);
                // Puts the bean a second time under the lowercase-l key newslistBean, next to
                // newsListBean from the top. The receiver reads whichever key it expects.
                intent.putExtra("newslistBean", this);
                break;
            case 101: // 热线
                // A new Intent discards the flag, postcard and newsListBean extras added above.
                // postcard and the bean are added again here, but "flag" is not, and newsId is an
                // int.
                intent = new Intent();
                if (Build.VERSION.SDK_INT == 26) {
                    intent.setClass(context, HotDetailForFullActivity.class);
                } else {
                    intent.setClass(context, HotDetailActivity.class);
                }
                intent.putExtra("postcard", getmPostcard());
                intent.putExtra("newsId", getId());
                intent.putExtra("newsListBean", this);
                break;
            // The VR extras use the media URL, the summary and bgcolor. The background image is
            // the second list picture (index 1), or "" when there are fewer than two.
            case 23:// 全景 VR
                intent.putExtra("VRPlayerActivity", getMedia());
                intent.putExtra("VRPlayerActivity_TEXT", getSummary());
                intent.putExtra("VRPlayerActivity_COLOR", getBgcolor());
                LogUtil.d("url =" + getPicUrlByIndex(1));
                intent.putExtra("VRPlayerActivity_BG", getPicUrlByIndex(1));
                // Goes to the same activity as show type 18, but with the VR extras added.
                intent.setClass(context, OnLineDetailsActivity.class);
                intent.putExtra("newslistBean", this);
                break;
            case 5:
                intent.setClass(context, UtoVRGuideActivity.class);
                // The bean goes under "data" here, in addition to newsListBean.
                intent.putExtra("data", this);
                break;
            // Always opens the external URL screen. Unlike show type 4, it does not check hasId.
            case 104:
                intent.setClass(context, NewsOutDetailActivity.class);
                intent.putExtra("url", getOutUrl());
                intent.putExtra("title", getTitle());
                break;
            case 0:
            default: // 当前客户端不支持的类型
                // Once the switch ends without setting a class, the returned Intent has extras but
                // no target component. Callers need to check isSupport after this call before
                // starting it.
                isSupport = false;
                break;
        }
        LogUtil.d("--- intent = " + intent.getPackage());
        // Runs after the switch for every show type. When isFromSub is true, any fragment name
        // chosen above is replaced, and frg is added even for routes that set none, such as topic
        // or hotline.
        if (isFromSub()) {
            intent.putExtra("frg", NewsSubDetailFragment.class.getSimpleName());
        }
        return intent;
    }

    /**
     * Show type 3 is the topic route in getIntent and the condition for setId to copy the id into
     * mTopicId.
     */
    public boolean isTopicNews() {
        return getShowType() == 3;
    }

    /**
     * 获取图片地址
     */
    public String getPicUrlByIndex(int index) {
        // Returns "" when the list is null or empty, or when index >= size. For example, one
        // picture and index 1 gives "". Only the upper bound is checked, so callers pass a
        // non-negative index.
        return mListPicUrl == null || mListPicUrl.isEmpty()
                || mListPicUrl.size() <= index ? "" : mListPicUrl.get(index);
    }

    /**
     * 直播状态图片
     */
    public int getLiveStateLogoResId() {
        // The font preference is read through MobSDK's application context, not through a passed
        // Context. The "_si" label variants are used only when the stored value equals the listed
        // font name, and the default "系统默认" selects the plain labels.
        boolean isFont = PreferencesUtil.getStringPreferences(MobSDK.getContext(), "font-type", "系统默认").equals("思源宋体");

        // The mark 5 and mark 6 branches map states the same way. States 2 and 3 share the finish
        // label. Any other state or mark returns -1, which callers must treat as "no label" rather
        // than as a resource id.
        if (mMark == 5) {
            switch (mState) {
                case 0:// 未开始
                    if (isFont) {
                        return R.mipmap.label_livepic_willstart_si;
                    } else {
                        return R.mipmap.label_livepic_willstart;
                    }
                case 1:// 正在直播
                    if (isFont) {
                        return R.mipmap.label_livepic_start_si;
                    } else {
                        return R.mipmap.label_livepic_start;
                    }
                case 2:// 预约
                case 3:// 回放
                    if (isFont) {
                        return R.mipmap.label_livepic_finish_si;
                    } else {
                        return R.mipmap.label_livepic_finish;
                    }
                default:// 其他
                    return -1;
            }
        } else if(mMark == 6){
            switch (mState) {
                case 0:// 未开始
                    if (isFont) {
                        return R.mipmap.label_livepic_willstart_si;
                    } else {
                        return R.mipmap.label_livepic_willstart;
                    }
                case 1:// 正在直播
                    if (isFont) {
                        return R.mipmap.label_livepic_start_si;
                    } else {
                        return R.mipmap.label_livepic_start;
                    }
                case 2:// 预约
                case 3:// 回放
                    if (isFont) {
                        return R.mipmap.label_livepic_finish_si;
                    } else {
                        return R.mipmap.label_livepic_finish;
                    }
                default:// 其他
                    return -1;
            }
        }
        return -1;
    }

    /**
     * 获取直播状态内容设置
     */
    public void getLiveStateText(Context context, TextView tv) {
        // Only marks 5 and 6 with states 0 to 3 change the TextView. Any other combination leaves
        // its previous text, background and icons in place, which matters when list rows reuse
        // views.
        if (mMark == 5) {
            switch (mState) {
                case 0:
                    tv.setText("预告");
                    tv.setBackgroundResource(R.mipmap.live_no_play);
                    // Clearing the compound drawables removes the video icon that a reused view
                    // may still show from the live state.
                    tv.setCompoundDrawables(null, null, null,
                            null);
                    break;
                case 1:
                    tv.setText("直播中");
                    tv.setBackgroundResource(R.mipmap.live_play);
                    // Loaded from the passed context. setCompoundDrawablesWithIntrinsicBounds then
                    // sizes the icon from its intrinsic dimensions, which plain
                    // setCompoundDrawables would not do.
                    Drawable videoImg = context.getResources().getDrawable(
                            R.mipmap.on_video_img);
                    tv.setCompoundDrawablesWithIntrinsicBounds(videoImg, null, null, null);
                    break;
                case 2:
                case 3:
                    tv.setText("回顾");
                    tv.setBackgroundResource(R.mipmap.live_no_play);
                    tv.setCompoundDrawables(null, null, null,
                            null);
                    break;
            }
        } else if(mMark == 6){
            switch (mState) {
                case 0:
                    tv.setText("预告");
                    tv.setBackgroundResource(R.mipmap.live_no_play);
                    tv.setCompoundDrawables(null, null, null,
                            null);
                    break;
                case 1:
                    tv.setText("直播中");
                    tv.setBackgroundResource(R.mipmap.live_play);
                    // The mark 6 branch loads the same icon through MobSDK's context instead of
                    // the context argument.
                    Drawable videoImg = MobSDK.getContext().getResources().getDrawable(
                            R.mipmap.on_video_img);
                    tv.setCompoundDrawablesWithIntrinsicBounds(videoImg, null, null, null);
                    break;
                case 2:
                case 3:
                    tv.setText("回顾");
                    tv.setBackgroundResource(R.mipmap.live_no_play);
                    tv.setCompoundDrawables(null, null, null,
                            null);
                    break;
            }
        }
    }

    /**
     * Private helper used only by getIntent's show type 4 route. It is true exactly when getId()
     * falls back to, or happens to equal, hashCode().
     */
    private boolean hasId() {
        return getId() == hashCode();
    }

    /**
     * Returned as a long, while setId copies an int id into it.
     */
    public long getmTopicId() {
        return mTopicId;
    }

    public void setmTopicId(long mTopicId) {
        this.mTopicId = mTopicId;
    }

    public String getmIcon() {
        return mIcon;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * Defaults to "" when the postcard key is missing, and that value goes into the "postcard"
     * extra.
     */
    public String getmPostcard() {
        return mPostcard;
    }

    public void setmPostcard(String mPostcard) {
        this.mPostcard = mPostcard;
    }

    /**
     * Nested items use this same class, so each child carries its own show type and can build its
     * own Intent.
     */
    public List<NewsListBean> getmNewsList() {
        return mNewsList;
    }

    public void setmNewsList(List<NewsListBean> mNewsList) {
        this.mNewsList = mNewsList;
    }

    public int getmMoreNewsClassId() {
        return mMoreNewsClassId;
    }

    public void setmMoreNewsClassId(int mMoreNewsClassId) {
        this.mMoreNewsClassId = mMoreNewsClassId;
    }

    public int getmMoreTopicClassId() {
        return mMoreTopicClassId;
    }

    public void setmMoreTopicClassId(int mMoreTopicClassId) {
        this.mMoreTopicClassId = mMoreTopicClassId;
    }

    public List<HotReplyInfoBean> getRelayInfo() {
        return relayInfo;
    }

    public void setRelayInfo(List<HotReplyInfoBean> relayInfo) {
        this.relayInfo = relayInfo;
    }

    public HotFeedBackInfoBean getFeedback() {
        return feedback;
    }

    public void setFeedback(HotFeedBackInfoBean feedback) {
        this.feedback = feedback;
    }

    public String getOrgReplay() {
        return orgReplay;
    }

    public void setOrgReplay(String orgReplay) {
        this.orgReplay = orgReplay;
    }

    public String getCateThumb() {
        return cateThumb;
    }

    public void setCateThumb(String cateThumb) {
        this.cateThumb = cateThumb;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getTabBarIndexId() {
        return tabBarIndexId;
    }

    public void setTabBarIndexId(int tabBarIndexId) {
        this.tabBarIndexId = tabBarIndexId;
    }

    public int getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    public String getDuringDay() {
        return duringDay;
    }

    public void setDuringDay(String duringDay) {
        this.duringDay = duringDay;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Stays 0 when the id key is missing, which makes getId use its hashCode fallback.
     */
    @SerializedName("id")
    private int mId; // 新闻id

    @SerializedName("newsTitle")
    private String mTitle; // 新闻标题

    @SerializedName("liveTitle")
    private String mliveTitle; // 直播标题

    @SerializedName("newsOuturl")
    private String mOutUrl; // 外链或者外链图文的url

    @SerializedName("newsSummary")
    private String mSummary; // 新闻摘要

    @SerializedName("newsListpicurl")
    private List<String> mListPicUrl; // 新闻列表图片

    @SerializedName("newsAudiourl")
    private MediaBean mAudioUrl; // 新闻音频地址、类型bean

    @SerializedName("newsVideourl")
    private MediaBean mVideoUrl; // 新闻视频地址、类型bean

    @SerializedName("userId")
    private int mUserId; // 新闻录入id

    /**
     * Long topic id read from showTopicId. It is separate from the int topicId field above, which
     * is filled from the topicId key.
     */
    @SerializedName("showTopicId")
    private long mTopicId; // 专题id

    @SerializedName("newsFrom")
    private String mFrom; // 稿源

    /**
     * Gson creates the bean through the implicit no-argument constructor, so this initial -1
     * survives when newsListMark is missing from the JSON. The live-state methods then return -1
     * and leave the TextView unchanged.
     */
    @SerializedName("newsListMark")
    private byte mMark = -1; // 新闻类型 1 热点 2 评论 3 投票 4调查 5直播 6点播 172津直播 112背景音乐 -1不处理

    /**
     * Also starts at -1 and keeps that value when the key is missing.
     */
    @SerializedName("moreNewsClassId")
    private int mMoreNewsClassId = -1;// 栏目定制栏目id
    @SerializedName("moreTopicClassId")
    private int mMoreTopicClassId = -1;// 栏目定制栏目id

    @SerializedName("newslist")
    private List<NewsListBean> mNewsList; // 新闻列表

    @SerializedName("newsListType")
    private int mListType; // 新闻列表类型 1:banner,2:列表 3:弹窗 4:点点信息 5专题 6 栏目 7:直播 8:点播 9 分享列表

    /**
     * This value alone decides the route in getIntent. A value that no case there handles marks
     * the item as unsupported.
     */
    @SerializedName("newsShowType")
    private byte mShowType; // 显示类型 1：文章，2：组图，3：专题，4：外链，101：热线

    /**
     * Live-state methods read 0 to 3 from here. For marks 5 and 6, other values produce no label.
     */
    @SerializedName("newsState")
    private byte mState; // 新闻(直播)呈现状态 0未开始 1正在直播 2预约前端不显示 3回放

    @SerializedName("newsPicNum")
    private int mPicNum; // 新闻组图数量

    /**
     * Passed through unchanged as the postcard extra in getIntent.
     */
    @SerializedName("postcard")
    private String mPostcard = ""; //明信片,新闻是否开启分享，"1"为开启，其他为不开启

    @SerializedName("newsUnlikeSwitch")
    private int newsUnlikeSwitch;//不看按钮开启

    @SerializedName("newsCommentNumSwitch")
    private int newsCommentNumSwitch;//评论数量开启

    @SerializedName("newsCommentNum")
    private int newsCommentNum;


    /**
     * Filled from the JSON key isrecomment.
     */
    @SerializedName("isrecomment")
    private int mIsRecommend; // 0不推荐，1推荐到首页

    @SerializedName("topicClassId")
    private int mTopicClassId; // 话题栏目

    private HotFeedBackInfoBean feedback;//媒体公告

    private List<HotReplyInfoBean> relayInfo;//转发列表

    private String cateThumb;// 专栏logo


    private int duringTime; //节目的集数
    private String duringDay; //节目的开始时间

    private String hotSearch;

    public void setMaxView(String maxView) {
        this.maxView = maxView;
    }

    public String getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(String hotSearch) {
        this.hotSearch = hotSearch;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isCollect() {
        return isCollect == 1;
    }

    public boolean LikeSwitch() {
        return likeSwitch == 1;
    }

    public boolean collectSwitch() {
        return collectSwitch == 1;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    @Expose
    private String mClassId; // 栏目ID

    /**
     * 是否来源于订阅公众号
     */
    @Expose
    private transient boolean isFromSub;

    @Expose
    private boolean mIsBanner;

    /**
     * The anonymous TypeToken subclass captures List<NewsListBean> for Gson's fromJson. Being
     * static, it is never part of a serialized bean.
     */
    @Expose
    public static final transient Type LIST_TYPE = new TypeToken<List<NewsListBean>>() {
    }.getType();

    @Expose
    public static final transient Type NOR_TYPE = new TypeToken<NewsListBean>() {
    }.getType();

    @Override
    public String toString() {
        return "NewsListBean{" +
                "isFromSub=" + isFromSub +
                ", mOutUrl='" + mOutUrl + '\'' +
                ", mIsBanner=" + mIsBanner +
                ", mClassId='" + mClassId + '\'' +
                ", mIsRecommend=" + mIsRecommend +
                ", mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mLiveTitle='" + mliveTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mListPicUrl=" + mListPicUrl +
                ", mAudioUrl=" + mAudioUrl +
                ", mVideoUrl=" + mVideoUrl +
                ", mUserId=" + mUserId +
                ", mTopicId=" + mTopicId +
                ", mFrom='" + mFrom + '\'' +
                ", mMark=" + mMark +
                ", mMoreNewsClassId=" + mMoreNewsClassId +
                ", mMoreTopicClassId=" + mMoreTopicClassId +
                ", mListType=" + mListType +
                ", mShowType=" + mShowType +
                ", mState=" + mState +
                ", mPicNum=" + mPicNum +
                ", mReadNum=" + mReadNum +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mPostcard='" + mPostcard + '\'' +
                ", newsUnlikeSwitch=" + newsUnlikeSwitch +
                ", newsCommentNumSwitch=" + newsCommentNumSwitch +
                ", newsCommentNum=" + newsCommentNum +
                ", mNewsList=" + mNewsList +
                ", userInfo=" + userInfo +
                ", feedback=" + feedback +
                ", relayInfo=" + relayInfo +
                ", orgReplay='" + orgReplay + '\'' +
                ", cateThumb='" + cateThumb + '\'' +
                ", media='" + media + '\'' +
                ", liveId='" + liveId + '\'' +
                ", commentNum=" + commentNum +
                ", duringTime=" + duringTime +
                ", maxView=" + maxView +
                ", duringDay='" + duringDay + '\'' +
                ", tabBarIndexId=" + tabBarIndexId +
                ", showTitle=" + showTitle +
                ", mTopicClassId=" + mTopicClassId +
                ", mPushTime='" + mPushTime + '\'' +
                ", mName='" + mName + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mStartTime='" + mStartTime + '\'' +
                ", mReplayMedia='" + mReplayMedia + '\'' +
                ", mUid='" + mUid + '\'' +
                ", isSupport=" + isSupport +
                ", myDetailType=" + myDetailType +
                '}';
    }

    /**
     * Opens the column details screen, with the ForFull variant only when SDK_INT is exactly 26.
     * The category name, thumbnail and share URL come from this bean.
     */
    public Intent getColumnIntent(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT == 26) {
            intent = new Intent(context, ColumnDetailsForFullActivity.class);
        } else {
            intent = new Intent(context, ColumnDetailsActivity.class);
        }
        // The id extra is the fixed value 183 for every bean, not taken from any of this bean's id
        // fields.
        intent.putExtra("id", 183);
        intent.putExtra("videoClassName", newsCateName);
        intent.putExtra("videoClassImage", newsCateThumb);
        intent.putExtra("shareUrl", shareUrl);

        return intent;
    }

    private String androidJsonConUrl;//详情 json 地址（安卓）
    /**
     * Kept as a string. No method here maps it, and the live-state methods use mState instead.
     */
    private String liveState;//直播状态 prevLives 预告，lives 直播中，afterLives 回放
    private String newsBgPicUrl;//卡片背景图
    private String newsStartBgColor;//卡片渐变背景起始色
    private String newsEndBgColor;//卡片渐变背景结束色
    private String newsNavBgColor;//频道导航背景（颜色或图片地址）
    private String newsNavBgFontType;//频道导航文字样式
    private String pushDate;//推送日期
    private String votePercent;//投票选项占比，如 "35%"
    private int voteSum;//投票选项票数
    private int voteViews;//投票参与人数
    private int voteViewDataSwitch;//投票数据是否显示 1 显示
    private int newsIsLike;//是否已点赞 0 否
    /**
     * Not transient, so this locally set value travels with the bean through Intent extras and
     * Gson output.
     */
    private boolean newsActive;//列表中当前选中项（本地字段）

    public String getAndroidJsonConUrl() {
        return androidJsonConUrl;
    }

    public void setAndroidJsonConUrl(String androidJsonConUrl) {
        this.androidJsonConUrl = androidJsonConUrl;
    }

    public String getLiveState() {
        return liveState;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public String getNewsBgPicUrl() {
        return newsBgPicUrl;
    }

    public void setNewsBgPicUrl(String newsBgPicUrl) {
        this.newsBgPicUrl = newsBgPicUrl;
    }

    public String getNewsStartBgColor() {
        return newsStartBgColor;
    }

    public void setNewsStartBgColor(String newsStartBgColor) {
        this.newsStartBgColor = newsStartBgColor;
    }

    public String getNewsEndBgColor() {
        return newsEndBgColor;
    }

    public void setNewsEndBgColor(String newsEndBgColor) {
        this.newsEndBgColor = newsEndBgColor;
    }

    public String getNewsNavBgColor() {
        return newsNavBgColor;
    }

    public void setNewsNavBgColor(String newsNavBgColor) {
        this.newsNavBgColor = newsNavBgColor;
    }

    public String getNewsNavBgFontType() {
        return newsNavBgFontType;
    }

    public void setNewsNavBgFontType(String newsNavBgFontType) {
        this.newsNavBgFontType = newsNavBgFontType;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getVotePercent() {
        return votePercent;
    }

    public void setVotePercent(String votePercent) {
        this.votePercent = votePercent;
    }

    public int getVoteSum() {
        return voteSum;
    }

    public void setVoteSum(int voteSum) {
        this.voteSum = voteSum;
    }

    public int getVoteViews() {
        return voteViews;
    }

    public void setVoteViews(int voteViews) {
        this.voteViews = voteViews;
    }

    public int getVoteViewDataSwitch() {
        return voteViewDataSwitch;
    }

    public void setVoteViewDataSwitch(int voteViewDataSwitch) {
        this.voteViewDataSwitch = voteViewDataSwitch;
    }

    public int getNewsIsLike() {
        return newsIsLike;
    }

    public void setNewsIsLike(int newsIsLike) {
        this.newsIsLike = newsIsLike;
    }

    public boolean isNewsActive() {
        return newsActive;
    }

    public void setNewsActive(boolean newsActive) {
        this.newsActive = newsActive;
    }

    /**
     * This int overload narrows to a byte. For example, 200 becomes -56, which no getIntent case
     * handles, so the item is marked unsupported. An int literal argument resolves to this
     * overload.
     */
    public void setShowType(int showtype) {
        mShowType = (byte) showtype;
    }
}
