/*
 * Keeps up to ten news details in an LRU cache keyed by string id, as a process-wide singleton.
 * Like and collect change the cached bean in place, so every holder of that bean sees the change.
 * Both return false when the id is empty or not cached.
 */
package com.ixberix.cnwest.repository.newsdetail.memory;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.repository.newsdetail.NewsDetailDataSource;

import java.util.ArrayList;
import java.util.List;

public class MemoryNewsDetailDataSource implements NewsDetailDataSource {

    private static MemoryNewsDetailDataSource INSTANCE;

    /**
     * LruCache counts each entry as one unit by default, so adding an eleventh detail evicts the
     * least recently used one.
     */
    private LruCache<String, NewsDetailBean> mMemoryCache = new LruCache<>(10);

    private MemoryNewsDetailDataSource() {

    }

    public static MemoryNewsDetailDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MemoryNewsDetailDataSource();
        }
        return INSTANCE;
    }

    @Override
    public NewsDetailBean getNewsDetail(String id, String extra1, String extra2) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return mMemoryCache.get(id);
    }

    @Override
    public boolean likeNews(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        NewsDetailBean newsDetailBean = mMemoryCache.get(id);
        if (newsDetailBean != null) {
            newsDetailBean.setLike(true);
            // Each successful call adds one to the count, so two calls starting from 4 leave 6.
            newsDetailBean.setLikeNum(newsDetailBean.getLikeNum()+1);
            return true;
        }
        return false;
    }

    @Override
    public boolean collectNews(String id, boolean isCollect) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        NewsDetailBean newsDetailBean = mMemoryCache.get(id);
        if (newsDetailBean != null) {
            newsDetailBean.setCollect(isCollect);
            return true;
        }
        return false;
    }

    @Override
    public void refreshNews(String key) {
        if (!TextUtils.isEmpty(key)) {
            mMemoryCache.remove(key);
        }
    }

    @Override
    public void refreshNews(List<Integer> keys) {
        if (keys != null) {
            for (Integer key : keys) {
                // Integer keys are converted to strings to match the cache keys, so 42 removes the
                // entry stored under "42".
                mMemoryCache.remove(String.valueOf(key));
            }
        }
    }

    @Override
    public void refreshAll() {
        mMemoryCache.evictAll();
    }

    @Override
    public void saveNews(NewsDetailBean data) {
        mMemoryCache.put(data.getId(), data);
    }

    @Override
    public List<NewsDetailBean> getCollections() {
        // Returns a copy of all cached details, whatever their collect flag, ordered from least to
        // most recently used.
        return new ArrayList<>(mMemoryCache.snapshot().values());
    }
}
