/*
 * Stores news details through the NewsDetailDAO taken from AppDataBase and is exposed as a lazily
 * created singleton. Each method forwards to a single DAO call. Collecting and uncollecting report
 * whether any row changed, and likes are not stored here.
 */
package com.ixberix.cnwest.repository.newsdetail.database;

import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.database.AppDataBase;
import com.ixberix.cnwest.database.NewsDetailDAO;
import com.ixberix.cnwest.repository.newsdetail.NewsDetailDataSource;

import java.util.Arrays;
import java.util.List;

public class DBNewsDetailDataSource implements NewsDetailDataSource {

    private static DBNewsDetailDataSource INSTANCE;

    private NewsDetailDAO mDAO;

    /**
     * If opening the database fails, the exception is printed and mDAO stays null.
     */
    private DBNewsDetailDataSource() {
            try {
                mDAO = AppDataBase.getInstances().DetailDb();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static DBNewsDetailDataSource getInstances() {
        if (INSTANCE == null) {
            INSTANCE = new DBNewsDetailDataSource();
        }
        return INSTANCE;
    }

    @Override
    public NewsDetailBean getNewsDetail(String id, String extra1, String extra2) {
        // Reads the field once and returns null when no DAO was obtained.
        NewsDetailDAO mDAO = this.mDAO;
        return mDAO != null? mDAO.getNewsDetail(id) : null;
    }

    @Override
    public boolean collectNews(String id, boolean isCollect) {
        // The DAO returns a row count, so true means at least one stored row changed its collect
        // state; an id that is not in the table gives false.
        if (isCollect) {
            int update2 = mDAO.collectNews(id);
            return update2>0?true:false;
        } else {
            int update = mDAO.removeCollectNews(id);
            return update>0?true:false;
        }
    }

    @Override
    public void refreshNews(String key) {
        mDAO.delete(key);
    }

    @Override
    public void refreshNews(List<Integer> keys) {
        mDAO.delete(keys);
    }

    @Override
    public boolean likeNews(String id) {
        return false;
    }

    @Override
    public void refreshAll() {
        mDAO.deleteAll();
    }

    @Override
    public void saveNews(NewsDetailBean data) {
        mDAO.saveNews(data);
    }

    @Override
    public List<NewsDetailBean> getCollections() {
        // Arrays.asList returns a fixed-size list backed by the DAO's array, so callers cannot add
        // or remove items.
        return Arrays.asList(mDAO.getCollections());
    }
}
