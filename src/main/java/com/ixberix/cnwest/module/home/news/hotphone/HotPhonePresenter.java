/*
 * Loads a paged news list for one news class through the model and passes results to the view,
 * with the shared Indicator tracking the page number. refreshData resets the Indicator before
 * fetching, requestList always asks for page 1, and loadMore asks for the Indicator's current
 * index. Every successful load with result code 101 goes to both the view and the Indicator, which
 * feeds later loadMore calls. When a refresh or first request fails, a list stored in preferences
 * under "class" plus the class id is shown if present; otherwise a network error is shown.
 */
package com.ixberix.cnwest.module.home.news.hotphone;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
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
     * Page counter shared by all three load paths: refreshData resets it and each successful page
     * is handed to it, and its getCurrentIndex supplies the page number for loadMore.
     */
    private Indicator mIndicator;

    public HotPhonePresenter(HotPhoneContract.Model model, HotPhoneContract.View view,
                             Indicator indicator) {
        this.model = model;
        this.view = view;
        this.mIndicator = indicator;
        // The view receives this presenter during construction, so the view must already exist and
        // needs no separate wiring.
        view.bindPresenter(this);
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void refreshData(final String newsClassId) {
        // Resetting before the request means a following loadMore starts from the Indicator's
        // initial index rather than continuing the previous sequence.
        mIndicator.resetIndex();
        model.refreshData(newsClassId, new JsonHttpCallBack<ResultBean<List<NewsListBean>>>("", false) {
            @Override
            public Type getType() {
                // TypeToken captures the full generic type so the JSON can be parsed into a
                // ResultBean holding a List of NewsListBean; a plain class literal would lose the
                // element type.
                return new TypeToken<ResultBean<List<NewsListBean>>>() {
                }.getType();
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onSuccess(Call call, ResultBean<List<NewsListBean>> bean) {
                view.hideLoading();
                // Any other code is ignored: loading has already been hidden, but the view gets
                // neither a list nor an error.
                if (bean.getCode() == 101) {
                    view.showList(true, bean.getData());
                    mIndicator.onLoadSuccess(bean.getData());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                view.hideLoading();
                // The preference is read twice, once for the null check and again for the cast, so
                // the stored value has to be a List of NewsListBean or the cast fails.
                if (PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "class" + newsClassId) != null) {
                    view.showList(true, (List<NewsListBean>) PreferencesUtil.getPreferences(ProjectApplication.getInstance(), "class" + newsClassId));
                } else {
                    view.showNetError();
                }

                view.showLoadingTips();
            }
        });
    }

    @Override
    public void showLoadSuccess() {
    }

    @Override
    public void showLoadError() {
    }

    @Override
    public void requestList(final String newsClassId) {
        // Page 1 is requested directly and the Indicator is not reset here, unlike refreshData;
        // onStart is not overridden, so the view's loading state is not shown on this path.
        model.getList(newsClassId, 1, new JsonHttpCallBack<ResultBean<List<NewsListBean>>>("", false) {
            @Override
            public Type getType() {
                return new TypeToken<ResultBean<List<NewsListBean>>>() {
                }.getType();
            }

            @Override
            public void onSuccess(Call call, ResultBean<List<NewsListBean>> bean) {
                if (bean.getCode() == 101) {
                    view.showList(true, bean.getData());
                    mIndicator.onLoadSuccess(bean.getData());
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
        });
    }

    @Override
    public void loadMore(final String newsClassId) {
        // Only this path passes false to showList, so the view receives the page as a continuation
        // rather than as a fresh list. A failure goes only to the base callback's onFailure, with
        // no cached fallback.
        model.getList(newsClassId, mIndicator.getCurrentIndex(), new JsonHttpCallBack<ResultBean<List<NewsListBean>>>("", false) {
            @Override
            public Type getType() {
                return new TypeToken<ResultBean<List<NewsListBean>>>() {
                }.getType();
            }

            @Override
            public void onSuccess(Call call, ResultBean<List<NewsListBean>> bean) {
                if (bean.getCode() == 101) {
                    view.showList(false, bean.getData());
                    mIndicator.onLoadSuccess(bean.getData());
                }
            }
        });
    }
}
