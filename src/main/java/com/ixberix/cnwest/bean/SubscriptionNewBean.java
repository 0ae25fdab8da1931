/*
 * Serializable account record shaped like SubscriptionBean but with a different JSON mapping:
 * content time and title come from camelCase keys, and several fields carry no annotation.
 * Subscription state uses the same int rule, where only 1 means subscribed, and the static
 * Subscribe toggles it. TYPE and LIST_TYPE give Gson the single and list types, and equality
 * depends only on the account id.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class SubscriptionNewBean implements Serializable
{
    
    /**
     * Read from contentTime, while SubscriptionBean reads its matching field from content_time, so
     * JSON shaped for one class will not fill this field in the other.
     */
    @SerializedName("contentTime")
    private String mContentTime;
    
    @SerializedName("contentTitle")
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
     * Has no SerializedName, so Gson reads it from a hasUpdate key. It starts at -1 rather than 0,
     * so a bean never given a value can be told apart from one given 0.
     */
    private int hasUpdate = -1;
    
    /**
     * Starts at 0, and only 1 counts as subscribed.
     */
    @SerializedName("issubscribe")
    private int mIsSubscribed = 0;
    
    @SerializedName("type")
    private String mType;
    
    /**
     * isblack and dotnum are unannotated and matched by their own names.
     */
    private String isblack;
    
    private String dotnum;
    
    /**
     * Flips the state in place: 1 becomes 0, and 0, 2 or any other value becomes 1.
     */
    public static void Subscribe(SubscriptionNewBean bean)
    {
        bean.setIsSubscribed(isSubscribed(bean.getIsSubscribed()) ? 0 : 1);
    }
    
    public static boolean isSubscribed(int subscribed)
    {
        return subscribed == 1;
    }
    
    /**
     * Captured generic type for Gson; the field is static, so it never appears in serialized bean
     * output.
     */
    @Expose
    public static final transient Type TYPE = new TypeToken<SubscriptionNewBean>()
    {
    }.getType();
    /**
     * Keeps the SubscriptionNewBean element type through erasure so Gson builds a bean, not a map,
     * for each list item.
     */
    @Expose
    public static final transient Type LIST_TYPE = new TypeToken<List<SubscriptionNewBean>>()
    {
    }.getType();
    
    public String getContentTitle()
    {
        return mContentTitle;
    }
    
    public void setContentTitle(String mContentTitle)
    {
        this.mContentTitle = mContentTitle;
    }
    
    public String getContentTime()
    {
        return mContentTime;
    }
    
    public void setContentTime(String mContentTime)
    {
        this.mContentTime = mContentTime;
    }
    
    public String getAvatar()
    {
        return mAvatar;
    }
    
    public void setAvatar(String mAvatar)
    {
        this.mAvatar = mAvatar;
    }
    
    public String getIsVerify()
    {
        return mIsVerify;
    }
    
    public void setIsVerify(String mIsVerify)
    {
        this.mIsVerify = mIsVerify;
    }
    
    public String getAccountId()
    {
        return mAccountId;
    }
    
    public void setAccountId(String mAccountId)
    {
        this.mAccountId = mAccountId;
    }
    
    public String getAccountName()
    {
        return mAccountName;
    }
    
    public void setAccountName(String mAccountName)
    {
        this.mAccountName = mAccountName;
    }
    
    public String getDesc()
    {
        return mDesc;
    }
    
    public void setDesc(String mDesc)
    {
        this.mDesc = mDesc;
    }
    
    public String getSubscribeNum()
    {
        return mSubscribeNum;
    }
    
    public void setSubscribeNum(String mSubscribeNum)
    {
        this.mSubscribeNum = mSubscribeNum;
    }
    
    public int getIsSubscribed()
    {
        return mIsSubscribed;
    }
    
    public void setIsSubscribed(int mIsSubscribed)
    {
        this.mIsSubscribed = mIsSubscribed;
    }
    
    public String getType()
    {
        return mType;
    }
    
    public void setType(String mType)
    {
        this.mType = mType;
    }
    
    /**
     * Equal when the account ids match via Objects.equals, so two null ids compare equal and every
     * other field is ignored. Any argument that is not a SubscriptionNewBean, including a
     * SubscriptionBean with the same id, is compared by Object identity and so returns false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SubscriptionNewBean)
        {
            SubscriptionNewBean center = (SubscriptionNewBean) obj;
            if (Objects.equals(center.getAccountId(), mAccountId))
            {
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }
    
    public String getIsblack()
    {
        return isblack;
    }
    
    public void setIsblack(String isblack)
    {
        this.isblack = isblack;
    }
    
    public String getDotnum()
    {
        return dotnum;
    }
    
    public void setDotnum(String dotnum)
    {
        this.dotnum = dotnum;
    }
    
    public int getHasUpdate()
    {
        return hasUpdate;
    }
    
    public void setHasUpdate(int hasUpdate)
    {
        this.hasUpdate = hasUpdate;
    }
    
    public String getmDescription()
    {
        return mDescription;
    }
    
    public void setmDescription(String mDescription)
    {
        this.mDescription = mDescription;
    }
    
    public String getmAreaId()
    {
        return mAreaId;
    }
    
    public void setmAreaId(String mAreaId)
    {
        this.mAreaId = mAreaId;
    }
}
