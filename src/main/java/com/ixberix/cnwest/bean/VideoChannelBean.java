/*
 * Describes one live channel, an id and a name. LIST_TYPE is the Gson type for a ResultBean
 * wrapping a list of channels, so the parser can rebuild the generic list despite type erasure.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 直播频道
 */
public class VideoChannelBean implements Serializable {
    /**
     * Numeric key of the channel, separate from the name shown to the user.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 频道接口的返回：ResultBean<List<VideoChannelBean>>
     */
    public static final transient Type LIST_TYPE = new TypeToken<ResultBean<List<VideoChannelBean>>>() {
    }.getType();
}
