/*
 * Fetches one page of news with a synchronous form POST and, as a side effect, writes search
 * keywords and hot-search tags into static fields of ProjectApplication. The Specification
 * supplies both the endpoint and the form parameters. The response is parsed as a ResultBean
 * wrapping a list, and only its data list is returned. Saving and refreshing do nothing here.
 */
package com.ixberix.cnwest.repository.news.remote;

import android.text.TextUtils;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.repository.news.NewsDataSource;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import net.obvitra.common.Specification;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;

public class RemoteNewsDataSource implements NewsDataSource {

    private static RemoteNewsDataSource INSTANCE;

    private RemoteNewsDataSource() {}

    /**
     * Creates the single instance lazily on the first call; later calls return the same object.
     */
    public static RemoteNewsDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteNewsDataSource();
        }
        return INSTANCE;
    }

    @Override
    public List<NewsListBean> getNews(Specification specification) throws Exception {
        // The anonymous TypeToken subclass keeps the full generic type, so the HTTP layer can
        // parse the nested ResultBean<List<NewsListBean>>.
        Type type = new TypeToken<ResultBean<List<NewsListBean>>>(){}.getType();
        String symbol = specification.getSymbol();
        Map<String, Object> params = specification.getParams();
        // The local channel needs the stored city, defaulting to Xi'an
        if (params.get("newsclassid") != null && params.get("newsclassid").toString().equals("164")) {
            // The city goes into the map read above, which is the map sent in the request; a
            // stored "location" preference takes precedence over the default.
            params.put("city", PreferencesUtil.getStringPreferences(ProjectApplication.getInstance(), "location", "\u897f\u5b89\u5e02"));
        }
        ResultBean<List<NewsListBean>> resultBean = (ResultBean<List<NewsListBean>>) HttpManager.getInstance().postSyncByForm(symbol, params, type);
        // Only search requests replace the global keyword list, and a missing or empty list keeps
        // the previous one.
        if (TextUtils.equals(symbol, CNWestUrl.GET_SEARCH_NEWS)) {
            if (resultBean.getKeywords()!= null && resultBean.getKeywords().size() > 0){
                ProjectApplication.searchKeyWords = resultBean.getKeywords();
            }
        }
        if (resultBean.getHotSearchArr() != null && resultBean.getHotSearchArr().size() > 0) {
            int page =(int) specification.getParams().get("page");
            // On the first page, the tags are replaced only when their count differs from the
            // stored list, and firstChange records whether they were replaced. For example, 5
            // stored and 6 received sets tagBeans to the new 6 and firstChange to true. "page"
            // must be an Integer in the params.
            if (page == 1) {
                LogUtil.d("size = "+resultBean.getHotSearchArr().size() +"---");
                if (ProjectApplication.tagBeans != null && ProjectApplication.tagBeans.size() > 0 && ProjectApplication.tagBeans.size() == resultBean.getHotSearchArr().size()) {
                    ProjectApplication.hasbean = true;
                    ProjectApplication.firstChange = false;
                } else {
                    ProjectApplication.tagBeans = resultBean.getHotSearchArr();
                    ProjectApplication.hasbean = true;
                    ProjectApplication.firstChange = true;
                }
            } else {
                // Later pages, and responses without hot-search tags, set hasbean to false.
                ProjectApplication.hasbean = false;
            }
        } else {
            int page = (int) specification.getParams().get("page");
            ProjectApplication.hasbean = false;
        }
        return resultBean.getData();
    }

    @Override
    public void saveNews(List<NewsListBean> data) throws Exception {

    }

    @Override
    public void refreshNews(Specification specification) throws Exception {

    }
}
