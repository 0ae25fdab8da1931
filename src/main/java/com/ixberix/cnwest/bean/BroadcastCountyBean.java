/*
 * Holds one county channel's id and name together with a select flag that starts false.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 区县频道
 */
public class BroadcastCountyBean implements Serializable {
    /**
     * The key id is mapped onto mId, so the accessors are getmId and setmId; renaming the field
     * leaves the key unchanged.
     */
    @SerializedName("id")
    private int mId;
    private String name;
    private boolean select;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
