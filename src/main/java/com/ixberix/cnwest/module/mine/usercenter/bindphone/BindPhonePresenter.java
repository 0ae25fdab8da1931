/*
 * Checks through the model whether a phone number is already registered and chooses which view
 * method shows the result. The constructor registers itself with the view, so the view must be
 * able to accept bindPresenter before construction finishes.
 */
package com.ixberix.cnwest.module.mine.usercenter.bindphone;

import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.obvitra.common.http.JsonHttpCallBack;

import okhttp3.Call;

public class BindPhonePresenter implements BindPhoneContract.Presenter {

    private BindPhoneContract.View mView;

    private BindPhoneContract.Model model;

    public BindPhonePresenter(BindPhoneContract.View view, BindPhoneContract.Model model) {
        this.mView = view;
        this.mView.bindPresenter(this);
        this.model = model;
    }

    @Override
    public void validatePhoneNum(final String userId, final String phoneNum) {
        model.validatePhoneNum(userId, phoneNum, new JsonHttpCallBack<ResultBean<UserBean>>("", false) {
            @Override
            public Type getType() {
                return new TypeToken<ResultBean<UserBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(Call call, ResultBean<UserBean> responseData) {
                // Only code 101 is handled; for any other code no view method is called. For
                // example, code 101 with isExist 1 shows the conflict screen with the existing
                // account's nickname, and isExist 0 shows the number as not validated.
                if (responseData.getCode() == 101) {
                    UserBean userBean = responseData.getData();
                    if (userBean.getIsExist() == 1)
                        mView.showValidateFalse(phoneNum, userBean.getNickName(), userId);
                    else
                        mView.showPhoneNum(phoneNum, false, userId);
                }


            }

        });

    }
}
