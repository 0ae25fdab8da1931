/*
 * Loads a paged news list for one news class and pushes it to a view, with the Indicator acting as
 * the shared page cursor. refreshData and requestList both reset the cursor and replace the list,
 * while loadMore requests the cursor's current page and appends to it. A response advances the
 * cursor only when its code is 101. When a refresh or first request fails, the view falls back to
 * a list cached in preferences under "class" plus the class id, or shows a network error if
 * nothing is cached.
 */
package com.ixberix.qidian.module.home.news.hotphone;

import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.bean.ResultBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.obvitra.common.http.JsonHttpCallBack;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.PreferencesUtil;

import okhttp3.Call;

public class HotPhonePresenter implements HotPhoneContract.Presenter {

    private HotPhoneContract.Model model;
    private HotPhoneContract.View view;
    /**
     * Page cursor shared by all three requests: reset before page 1 loads, read by loadMore, and
     * fed each accepted page through onLoadSuccess.
     */
    private Indicator mIndicator;

    public HotPhonePresenter(HotPhoneContract.Model model, HotPhoneContract.View view, Indicator indicator) {
        this.model = model;
        this.view = view;
        mIndicator = indicator;
        view.bindPresenter(this);
    }

    @Override
    public void refreshData(String newsClassId) {
        // Reset before the request starts, so a later loadMore cannot reuse a page index from a
        // previous list.
        mIndicator.resetIndex();
        model.refreshData(newsClassId, new JsonHttpCallBack<ResultBean<List<NewsListBean>>>("", false) {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onSuccess(Call call, ResultBean<List<NewsListBean>> response) {
                view.hideLoading();
                // Any other code only hides the loading state; the shown list and the cursor stay
                // as they were.
                if (response.getCode() == 101) {
                    view.showList(true, response.getData());
                    mIndicator.onLoadSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                view.hideLoading();
                // For newsClassId "5" the cache key is "class5"; a non-null cached value replaces
                // the list as if it were fresh data.
                if (PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "class" + newsClassId) != null) {
                    view.showList(true, (List<NewsListBean>) PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "class" + newsClassId));
                } else {
                    view.showNetError();
                }
                // Runs on both branches, after the cached list or the error has been shown.
                view.showLoadingTips();
            }

            @Override
            public Type getType() {
                // The anonymous TypeToken subclass keeps the full generic type that erasure would
                // otherwise drop, so the JSON is parsed as a result wrapping a list of news items.
                return new TypeToken<ResultBean<List<NewsListBean>>>() {
                }.getType();
            }
        });
    }

    @Override
    public void requestList(String newsClassId) {
        // Always requests page 1 and skips the code check for showing the list. The indicator is
        // reset first and advanced on code 101, so the next loadMore continues after this page.
        mIndicator.resetIndex();
        model.getList(newsClassId, 1, new JsonHttpCallBack<ResultBean<List<NewsListBean>>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<List<NewsListBean>> response) {
                view.showList(true, response.getData());
                if (response.getCode() == 101) {
                    mIndicator.onLoadSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                view.hideLoading();
                if (PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "class" + newsClassId) != null) {
                    view.showList(true, (List<NewsListBean>) PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "class" + newsClassId));
                } else {
                    view.showNetError();
                }
                view.showLoadingTips();

            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<List<NewsListBean>>>() {
                }.getType();
            }
        });
    }

    @Override
    public void loadMore(String newsClassId) {
        // Uses whatever page the cursor holds, so it relies on refreshData or requestList having
        // reset and advanced it for the same class.
        model.getList(newsClassId, mIndicator.getCurrentIndex(), new JsonHttpCallBack<ResultBean<List<NewsListBean>>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<List<NewsListBean>> response) {
                if (response.getCode() == 101) {
                    // false appends to the list already shown instead of replacing it; responses
                    // with any other code are dropped without touching the view.
                    view.showList(false, response.getData());
                    mIndicator.onLoadSuccess(response.getData());
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<ResultBean<List<NewsListBean>>>() {
                }.getType();
            }

        });
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void showLoadSuccess() {

    }

    @Override
    public void showLoadError() {

    }


}
