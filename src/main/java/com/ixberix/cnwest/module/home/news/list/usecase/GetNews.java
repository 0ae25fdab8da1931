/*
 * Loads one page of a channel's news and reports it through the use-case callback. executeUseCase
 * resets mIndicator on refresh, builds a NewsSpecification from the indicator's current index,
 * PAGE_SIZE and mClassId, and asks the NewsDataSource for the page. On a refresh of the local
 * channel it also fetches a weather card and puts it first. The indicator and the class id persist
 * on the instance between calls, so load-more continues from the state left by earlier calls.
 * Subclasses keep this state and override only how the page is fetched.
 */
package com.ixberix.cnwest.module.home.news.list.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.WeatherBean;
import com.ixberix.cnwest.repository.news.NewsDataSource;
import com.ixberix.cnwest.repository.news.remote.RemoteNewsDataSource;
import com.ixberix.cnwest.repository.news.specification.NewsSpecification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.util.PreferencesUtil;

/**
 * 获取某个频道的新闻列表（分页）。页码由 mIndicator 记录，刷新时从第一页开始，
 * 加载更多时接着上一次成功的页。子类（专题、热线专题、H5 频道）换掉取数的接口。
 */
public class GetNews extends UseCase<GetNews.RequestValues, GetNews.ResponseValues> {

    /**
     * 每页条数
     */
    protected static final int PAGE_SIZE = 20;

    /**
     * 本地频道（按城市取新闻，见 RemoteNewsDataSource）
     */
    private static final String LOCAL_CLASS_ID = "164";

    /**
     * Shared with the subclasses and kept across calls; it is moved only by resetIndex on refresh
     * and by onLoadSuccess after a non-null page.
     */
    protected Indicator mIndicator = new PositionIndicator();
    protected String mClassId;
    /**
     * Read once per call into a final local, so setting it mid-request has no effect on that
     * request.
     */
    protected String mCountyId;
    private NewsDataSource mSource;

    /**
     * Uses the shared remote data source; the two-argument constructor lets another NewsDataSource
     * be supplied.
     */
    public GetNews(String classId) {
        this(classId, RemoteNewsDataSource.getInstance());
    }

    public GetNews(String classId, NewsDataSource source) {
        mClassId = classId;
        mSource = source;
    }

    /**
     * Changes the channel for later calls without resetting mIndicator, so a load-more right after
     * this keeps the old page index.
     */
    public void setNewsClassId(String classId) {
        mClassId = classId;
    }

    public void setCountyId(String countyId) {
        mCountyId = countyId;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        if (!requestValues.isLoadMore()) {
            mIndicator.resetIndex();
        }
        try {
            // Copied to a final local so the anonymous specification can read it and sees the
            // value as it was at call time.
            final String countyId = mCountyId;
            NewsSpecification specification = new NewsSpecification(mIndicator.getCurrentIndex(), PAGE_SIZE, mClassId) {
                @Override
                public HashMap<String, Object> getParams() {
                    HashMap<String, Object> params = super.getParams();
                    // 本地频道选了区县时带上区县
                    if (countyId != null && countyId.length() > 0) {
                        params.put("countyid", countyId);
                    }
                    return params;
                }
            };
            List<NewsListBean> data = mSource.getNews(specification);
            // Raw List because it may hold a WeatherBean followed by NewsListBean items; for
            // example a local-channel refresh with 20 news items gives 21 entries.
            List list = new ArrayList<>();
            // 本地频道第一页顶上放所在城市的天气卡片（WeatherDelegate）
            if (!requestValues.isLoadMore() && LOCAL_CLASS_ID.equals(mClassId)) {
                WeatherBean weather = getWeather();
                if (weather != null) {
                    list.add(weather);
                }
            }
            // A null page leaves the indicator where it was and still reports success, with either
            // the weather card alone or an empty list.
            if (data != null) {
                mIndicator.onLoadSuccess(data);
                list.addAll(data);
            }
            getUseCaseCallback().onSuccess(new ResponseValues(list));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * 天气城市：天气卡片上选过的城市（myCity），否则定位城市，默认西安市。取不到天气时没有卡片。
     */
    private WeatherBean getWeather() {
        // An empty or missing myCity falls back to the stored location, and that in turn to the
        // default city.
        String city = PreferencesUtil.getStringPreferences(ProjectApplication.getInstance(), "myCity");
        if (city == null || city.length() == 0) {
            city = PreferencesUtil.getStringPreferences(ProjectApplication.getInstance(), "location", "西安市");
        }
        try {
            ResultBean<WeatherBean> result = CNWestApi.getWeatherData(city);
            // A non-success reply gives null, which the caller treats as no card.
            return result.isSuccess() ? result.getData() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * isAutoRefresh is stored but not read by any use case here; only isLoadMore changes
     * behaviour.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private final boolean isAutoRefresh;
        private final boolean isLoadMore;

        /**
         * @param isAutoRefresh 是否是自动刷新（进入页面时）
         * @param isLoadMore    true 加载下一页，false 从第一页刷新
         */
        public RequestValues(boolean isAutoRefresh, boolean isLoadMore) {
            this.isAutoRefresh = isAutoRefresh;
            this.isLoadMore = isLoadMore;
        }

        public boolean isAutoRefresh() {
            return isAutoRefresh;
        }

        public boolean isLoadMore() {
            return isLoadMore;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List mData;

        public ResponseValues(List data) {
            mData = data;
        }

        public List getData() {
            return mData;
        }
    }
}
