/*
 * Defines the contract between the radio screen and its presenter: the presenter fetches the
 * station list, and the view shows it, its programme list, or errors.
 */
package com.ixberix.cnwest.module.media.channel;

import com.ixberix.cnwest.bean.RadioProgramBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

/**
 * 广播页的 View 和 Presenter
 */
public interface RadioChannelContract {

    interface View extends CommonListView<Presenter> {

        /**
         * 当前电台的节目单
         */
        void showRadioProgramList(List<RadioProgramBean> list);

        /**
         * Called when the user taps the error view.
         */
        void onErrorClick();
    }

    interface Presenter extends BasePresenter {

        /**
         * 取广播电台列表
         *
         * @param useCache true 时可用已缓存的结果（首次进入），false 时重新请求（下拉刷新）
         */
        void getRadioChanel(boolean useCache);
    }
}
