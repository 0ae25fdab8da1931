/*
 * Declares the view, presenter and model roles of the phone-number check: the presenter asks the
 * model to query the server, then calls one view method to show the result.
 */
package com.ixberix.cnwest.module.mine.usercenter.bindphone;

import net.obvitra.common.http.HttpCallBack;

public interface BindPhoneContract {

    interface View {

        void bindPresenter(Presenter presenter);

        void showPhoneNum(String phoneNum, boolean isValidated, String userId);

        void showValidateFalse(String phoneNum, String nickName, String userId);
    }

    interface Presenter {

        void validatePhoneNum(String userId, String phoneNum);
    }

    interface Model {

        void validatePhoneNum(String userId, String phoneNum, HttpCallBack callBack);
    }
}
