/*
 * Declares what the mine view and its presenter exchange: the view receives page data, a failure
 * signal, a post-sign-in refresh and today's sign-in status, and the presenter exposes requests
 * for page data, signing in and reading today's sign-in state.
 */
package com.ixberix.cnwest.module.mine;

import com.ixberix.cnwest.bean.MemberAssetsBean;
import com.ixberix.cnwest.bean.MineDataBean;

/**
 * Contract between the mine tab (and the settings page) and MineFragmentPresenter.
 */
public interface MineFragmentContract {

    interface View {
        /**
         * 我的页面数据，可能为空
         */
        void onSuccess(MineDataBean data);

        /**
         * Signals a failed request without any reason or message.
         */
        void onError();

        /**
         * 签到之后调用（已登录时签到数据已存入当前用户）
         */
        void refreshStore();

        /**
         * 今天的签到情况
         */
        void updateStoreList(MemberAssetsBean bean);
    }

    interface Presenter {
        /**
         * 获取我的页面数据（发现、精品专题、订阅）
         */
        void getData();

        /**
         * 签到
         */
        void doToday();

        /**
         * 获取今天的签到情况
         */
        void getToday();
    }
}
