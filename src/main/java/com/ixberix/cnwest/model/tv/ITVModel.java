/*
 * Contract for the TV channel list. The list may be served from a cache, and `refreshCache` forces
 * the next fetch to go to the network.
 */
package com.ixberix.cnwest.model.tv;

import com.ixberix.cnwest.bean.TVBean;

import java.util.List;

import net.obvitra.common.Source;

public interface ITVModel extends Source {

    /**
     * 电视频道列表，有缓存时直接返回缓存
     */
    void getTV(CallBack<List<TVBean>> callBack);

    /**
     * 清空缓存，下一次 getTV 重新请求
     */
    void refreshCache();
}
