/*
 * Holds a news item plus a string id and a class id, all set by callers after construction.
 */
package com.ixberix.cnwest.eventbus;

import com.ixberix.cnwest.bean.NewsListBean;

/**
 * Desc：视频刷新功能Event
 */
public class VideoRefreshEvent {

    public NewsListBean newsListBean;
    public String id;
    public String classid;

    public VideoRefreshEvent() {
    }
}
