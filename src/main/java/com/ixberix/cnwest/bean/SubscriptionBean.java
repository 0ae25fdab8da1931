/*
 * Serializable record of one subscribable account as read from JSON by Gson. Annotated fields take
 * the snake_case or named keys shown, while unannotated fields such as title or contentId match
 * JSON keys by their own names. Subscription state is an int where only 1 means subscribed, and
 * the static Subscribe flips it in place. TYPE and LIST_TYPE give Gson the reflected type for a
 * single bean or a list. Equality between two beans depends only on the account id.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class SubscriptionBean implements Serializable
{

   @SerializedName("content_time")
    private String mContentTime;
    
    @SerializedName("content_title")
    private String mContentTitle;
    
    @SerializedName("avatar")
    private String mAvatar;
    
    @SerializedName("is_verify")
    private String mIsVerify;
    
    @SerializedName("area_id")
    private String mAreaId;

    @SerializedName("account_id")
    private String mAccountId;
    
    @SerializedName("account_name")
    private String mAccountName;
    
    @SerializedName("desc")
    private String mDesc;
    
    @SerializedName("description")
    private String mDescription;
    
    @SerializedName("subscribeNum")
    private String mSubscribeNum;
    
    /**
     * Filled from the is_update key, not from a key matching the field's own name.
     */
    @SerializedName("is_update")
    private int hasUpdate;
    
    /**
     * Starts at 0, and isSubscribed treats only the value 1 as subscribed, so any other number
     * reads as not subscribed.
     */
    @SerializedName("issubscribe")
    private int mIsSubscribed = 0;
    
    @SerializedName("type")
    private String mType;
    /**
     * Fields from here to dotnum have no SerializedName, so Gson matches them to JSON keys spelled
     * exactly like the field names.
     */
    private String title;
    private String contentId;
    private String contentThumb;
    private String isblack;
    private String dotnum;

    /**
     * Explicitly mapped to createTime, the same spelling as the field.
     */
    @SerializedName("createTime")
    private String createTime;
    
    /**
     * Toggles the bean's state in place: 1 becomes 0, and any other value becomes 1, so 0 and -1
     * both turn into 1.
     */
    public static void Subscribe(SubscriptionBean bean)
    {
        bean.setIsSubscribed(isSubscribed(bean.getIsSubscribed()) ? 0 : 1);
    }
    
    public static boolean isSubscribed(int subscribed)
    {
        return subscribed == 1;
    }

    /**
     * The anonymous TypeToken subclass captures the type at compile time, and because the field is
     * static Gson does not write it out as bean data.
     */
    @Expose
    public static final transient Type TYPE = new TypeToken<SubscriptionBean>()
    {
    }.getType();
    /**
     * The list form keeps the element type that List.class would lose to erasure, so Gson builds
     * SubscriptionBean elements instead of generic maps.
     */
    @Expose
    public static final transient Type LIST_TYPE = new TypeToken<List<SubscriptionBean>>()
    {
    }.getType();
    /**
     * These three media fields have no annotation and are matched by name, and mediaNewsListTotal
     * reads 0 until set.
     */
    private String mediaIsVerify;
    private int mediaNewsListTotal;
    private String mediaOpenId;
    
    public String getMediaIsVerify()
    {
        return mediaIsVerify;
    }
    
    public void setMediaIsVerify(String mediaIsVerify)
    {
        this.mediaIsVerify = mediaIsVerify;
    }
    
    public int getMediaNewsListTotal()
    {
        return mediaNewsListTotal;
    }
    
    public void setMediaNewsListTotal(int mediaNewsListTotal)
    {
        this.mediaNewsListTotal = mediaNewsListTotal;
    }
    
    public String getMediaOpenId()
    {
        return mediaOpenId;
    }
    
    public void setMediaOpenId(String mediaOpenId)
    {
        this.mediaOpenId = mediaOpenId;
    }
    
    public String getContentTitle()
    {
        return mContentTitle;
    }
    
    public void setContentTitle(String ContentTitle)
    {
        this.mContentTitle = ContentTitle;
    }
    
    public String getContentTime()
    {
        return mContentTime;
    }
    
    public void setContentTime(String ContentTime)
    {
        this.mContentTime = ContentTime;
    }
    
    public String getAvatar()
    {
        return mAvatar;
    }
    
    public void setAvatar(String Avatar)
    {
        this.mAvatar = Avatar;
    }
    
    public String getIsVerify()
    {
        return mIsVerify;
    }
    
    public void setIsVerify(String IsVerify)
    {
        this.mIsVerify = IsVerify;
    }
    
    public String getAccountId()
    {
        return mAccountId;
    }
    
    public void setAccountId(String accountId)
    {
        this.mAccountId = accountId;
    }
    
    public String getAccountName()
    {
        return mAccountName;
    }
    
    public void setAccountName(String itemName)
    {
        this.mAccountName = itemName;
    }
    
    public String getDesc()
    {
        return mDesc;
    }
    
    public void setDesc(String desc)
    {
        this.mDesc = desc;
    }
    
    public String getSubscribeNum()
    {
        return mSubscribeNum;
    }
    
    public void setSubscribeNum(String subscribeNum)
    {
        this.mSubscribeNum = subscribeNum;
    }
    
    public int getIsSubscribed()
    {
        return mIsSubscribed;
    }
    
    public void setIsSubscribed(int isSubscribe)
    {
        this.mIsSubscribed = isSubscribe;
    }
    
    public String getType()
    {
        return mType;
    }
    
    public void setType(String type)
    {
        this.mType = type;
    }
    
    /**
     * Two beans are equal when their account ids are equal, with two null ids counting as equal,
     * and all other fields are ignored. For example, beans with id "7" but different titles are
     * equal. Anything that is not a SubscriptionBean falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SubscriptionBean)
        {
            SubscriptionBean center = (SubscriptionBean) obj;
            if (Objects.equals(center.getAccountId(), mAccountId))
            {
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }

    public String getIsblack() {
        return isblack;
    }

    public void setIsblack(String isblack) {
        this.isblack = isblack;
    }

    public String getDotnum() {
        return dotnum;
    }

    public void setDotnum(String dotnum) {
        this.dotnum = dotnum;
    }

    public int getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(int hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmAreaId() {
        return mAreaId;
    }

    public void setmAreaId(String mAreaId) {
        this.mAreaId = mAreaId;
    }

    public String getContentThumb() {
        return contentThumb;
    }

    public void setContentThumb(String contentThumb) {
        this.contentThumb = contentThumb;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
