/*
 * Operations on stored news details, reached through AppDataBase.DetailDb(): list collected
 * entries, fetch or save one, mark or unmark collection, and delete.
 */
package com.ixberix.cnwest.database;

import com.ixberix.cnwest.bean.NewsDetailBean;

import java.util.List;

public interface NewsDetailDAO {

    NewsDetailBean[] getCollections();

    NewsDetailBean getNewsDetail(String newsId);

    int collectNews(String newsId);

    int removeCollectNews(String newsId);

    long saveNews(NewsDetailBean newsDetailBean);

    int delete(String newsId);

    void deleteAll();

    void delete(List<Integer> idList);

}
