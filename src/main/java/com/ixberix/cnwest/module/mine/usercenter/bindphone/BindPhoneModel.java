/*
 * Sends the phone-number check as an asynchronous form POST whose only field is the phone number;
 * the caller's callback gets the response, so this class holds no state.
 */
package com.ixberix.cnwest.module.mine.usercenter.bindphone;

import com.ixberix.cnwest.api.CNWestUrl;

import java.util.HashMap;

import net.obvitra.common.http.HttpCallBack;
import net.obvitra.common.http.HttpManager;

public class BindPhoneModel implements BindPhoneContract.Model {


    @Override
    public void validatePhoneNum(String userId, String phoneNum, HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNum", phoneNum);
        HttpManager.getInstance().postAsyncByForm(CNWestUrl.PHONE_EXIST, map, callBack);
    }

}
