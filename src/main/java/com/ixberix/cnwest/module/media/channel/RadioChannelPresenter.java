/*
 * Fetches the radio station data and passes it to the page as a one-item list. getRadioChanel
 * chooses between the GetRadioMain use case and the Model, and both end in show or showError.
 * mView is cleared in onDestroy, and both helpers check it, so replies that arrive late are
 * dropped. start triggers the first load with useCache true.
 */
package com.ixberix.cnwest.module.media.channel;

import com.ixberix.cnwest.bean.RadioMainBean;
import com.ixberix.cnwest.model.channel.RadioChannelModelImpl;
import com.ixberix.cnwest.module.media.channel.usecase.GetRadioMain;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.Source;
import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * 广播页 Presenter：取电台列表（RadioMainBean）交给页面。
 * 首次进入走 Model 的缓存；下拉刷新时有 GetRadioMain 就用它重新请求，没有则清掉 Model 的缓存再取。
 */
public class RadioChannelPresenter implements RadioChannelContract.Presenter {

    private RadioChannelContract.View mView;
    /**
     * Null when the two-argument constructor is used, which sends every request through the Model.
     */
    private GetRadioMain mGetRadioMain;
    private RadioChannelModelImpl mModel;

    public RadioChannelPresenter(RadioChannelContract.View view, RadioChannelModelImpl model) {
        this(view, null, model);
    }

    public RadioChannelPresenter(RadioChannelContract.View view, GetRadioMain getRadioMain, RadioChannelModelImpl model) {
        this.mView = view;
        this.mGetRadioMain = getRadioMain;
        this.mModel = model;
        // The presenter attaches itself to the view here, so the view has it as soon as
        // construction ends.
        view.bindPresenter(this);
    }

    @Override
    public void getRadioChanel(boolean useCache) {
        // Taken only for a refresh with a use case present; after this branch returns, the Model
        // path below is skipped.
        if (!useCache && mGetRadioMain != null) {
            UseCaseHandler.getInstance().execute(mGetRadioMain, new GetRadioMain.RequestValues(""),
                    new UseCase.UseCaseCallback<GetRadioMain.ResponseValues>() {
                        @Override
                        public void onSuccess(GetRadioMain.ResponseValues response) {
                            // 刷新后清掉 Model 的缓存，之后按缓存取时重新请求
                            if (mModel != null) {
                                mModel.refreshCache();
                            }
                            // getVideos supplies the RadioMainBean that show expects.
                            show(response.getVideos());
                        }

                        @Override
                        public void onError() {
                            showError();
                        }
                    });
            return;
        }
        // Reached for a cached load, or for a refresh without a use case; with no Model there is
        // no way to fetch, so the error view is shown.
        if (mModel == null) {
            showError();
            return;
        }
        if (!useCache) {
            // Clears the cache first so the call below fetches fresh data rather than reusing what
            // was stored.
            mModel.refreshCache();
        }
        mModel.getRadioChannels(new Source.CallBack<RadioMainBean>() {
            @Override
            public void onSuccess(RadioMainBean radioMainBean) {
                show(radioMainBean);
            }

            @Override
            public void onFail(Throwable e) {
                showError();
            }
        });
    }

    private void show(RadioMainBean bean) {
        if (mView == null) {
            return;
        }
        // The spinner is stopped before either outcome, so an empty result does not leave it
        // running.
        mView.refreshComplete();
        // A null bean or an empty station list counts as empty, for example a bean whose radio
        // list has zero entries.
        if (bean == null || bean.getRadio() == null || bean.getRadio().isEmpty()) {
            mView.showEmpty();
            return;
        }
        List<RadioMainBean> list = new ArrayList<>();
        // The whole bean becomes the list's only item, so the adapter builds the page from one
        // element.
        list.add(bean);
        mView.showListData(list, true);
    }

    private void showError() {
        if (mView != null) {
            mView.refreshComplete();
            mView.showNetError();
        }
    }

    @Override
    public void start() {
        getRadioChanel(true);
    }

    @Override
    public void onDestroy() {
        // Clearing the view turns later callbacks into no-ops; requests already running are not
        // cancelled.
        mView = null;
    }
}
