/*
 * Contract for a news list source: fetch a list for a Specification, store a list, and refresh the
 * data for a Specification, where every call may throw.
 */
package com.ixberix.cnwest.repository.news;

import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.Specification;

/**
 * News list source; the Specification carries the url (symbol) and the request params.
 */
public interface NewsDataSource {

    List<NewsListBean> getNews(Specification specification) throws Exception;

    void saveNews(List<NewsListBean> data) throws Exception;

    void refreshNews(Specification specification) throws Exception;
}
