/*
 * Keeps an in-memory cache of recommended videos behind the VideoDataSource interface, as one
 * lazily created shared instance. saveVideos filters incoming lists into the cache. getVideos
 * hands that same list back only for page 1 or below of the recommend-video request, and
 * refreshVideos empties it.
 */
package com.ixberix.cnwest.repository.video.memory;

import android.text.TextUtils;

import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.repository.video.VideoDataSource;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import net.obvitra.common.Specification;

public class MemoryVideoDataSource implements VideoDataSource {

    private static MemoryVideoDataSource INSTANCE;

    public static MemoryVideoDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MemoryVideoDataSource();
        }
        return INSTANCE;
    }

    private List<VideoBean> mMemoryCache;
    /**
     * Ids already seen, so each id is taken into the cache at most once, even when later lists
     * repeat it.
     */
    private HashSet<String> mIds;

    private MemoryVideoDataSource() {
        this.mMemoryCache = new LinkedList<>();
        this.mIds = new HashSet<>();
    }

    @Override
    public List<VideoBean> getVideos(Specification specification) {

        boolean isRecommendVideo = TextUtils.equals(specification.getSymbol(), CNWestUrl.GET_RECOMMEND_VIDEO);
        // The page param must be present as a boxed Integer, since the Object is cast and unboxed
        // to int.
        int currentPage = (int) specification.getParams().get("page");
        // Any other symbol, or a page after the first, gets null. The cache is returned as the
        // live list, so later saves show through it.
        if (isRecommendVideo && currentPage <= 1) {
            return mMemoryCache;
        }
        return null;
    }

    @Override
    public void saveVideos(List<VideoBean> list) {
        if (list != null) {
            for (VideoBean videoBean : list) {
                // add returns false for a known id, which skips duplicates. An id is recorded even
                // when its video is not recommended, so a later recommended copy with that id is
                // never cached.
                if (mIds.add(videoBean.getId())) {
                    if (videoBean.isRecommend()) {
                        mMemoryCache.add(videoBean);
                    }
                }
            }
        }
    }

    @Override
    public void refreshVideos() {
        this.mIds.clear();
        this.mMemoryCache.clear();
    }
}
