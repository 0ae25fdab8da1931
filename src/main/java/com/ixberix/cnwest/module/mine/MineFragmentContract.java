package com.ixberix.cnwest.module.mine;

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

        void onError();
    }

    interface Presenter {
        /**
         * 获取我的页面数据（发现、精品专题、订阅）
         */
        void getData();
    }
}
