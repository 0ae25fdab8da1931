/*
 * Contract shared by the database and in-memory stores of news details: lookup by id, collect and
 * like flags, removal of one key, a list of keys or everything, saving, and listing collections.
 */
package com.ixberix.cnwest.repository.newsdetail;

import com.ixberix.cnwest.bean.NewsDetailBean;

import java.util.List;

public interface NewsDetailDataSource {

    NewsDetailBean getNewsDetail(String id, String extra1, String extra2);

    boolean collectNews(String id, boolean isCollect);

    void refreshNews(String key);

    void refreshNews(List<Integer> keys);

    boolean likeNews(String id);

    void refreshAll();

    void saveNews(NewsDetailBean data);

    List<NewsDetailBean> getCollections();
}
