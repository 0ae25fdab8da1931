/*
 * Runs one login attempt as a UseCase, with the way of logging in supplied as a LoginAction
 * strategy inside RequestValues: phone plus SMS code, account plus password, or a third-party
 * platform identity. executeUseCase calls the action and records the user through
 * ProjectApplication.setCurrentUser when the result succeeds and carries a phone number. It then
 * hands the whole ResultBean back in ResponseValues, and any exception from the action ends in
 * onError instead. The DB and memory news-detail sources are held for uploadData, which pushes
 * locally stored collections and then refreshes both sources.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.RandomCodeBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.repository.newsdetail.NewsDetailDataSource;
import com.ixberix.cnwest.repository.newsdetail.database.DBNewsDetailDataSource;
import com.ixberix.cnwest.repository.newsdetail.memory.MemoryNewsDetailDataSource;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

public class UserLogin extends UseCase<UserLogin.RequestValues, UserLogin.ResponseValues> {

    private NewsDetailDataSource mDBSource;
    private NewsDetailDataSource mMemorySource;

    public UserLogin() {
        mDBSource = DBNewsDetailDataSource.getInstances();
        mMemorySource = MemoryNewsDetailDataSource.getInstance();
    }

    /**
     * onSuccess is called even when the server result is not successful, so callers must check
     * getResult().isSuccess(). Only exceptions lead to onError, and the return after it keeps
     * onSuccess from also firing.
     */
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        ResultBean<UserBean> resultBean;
        try {
            //noinspection ConstantConditions
            resultBean = requestValues.mAction.login();
            // A successful login without a phone number is still returned to the caller, but it is
            // not stored as the current user.
            if (resultBean.isSuccess()) {
                //noinspection ConstantConditions
                UserBean user = resultBean.getData();
                if (!TextUtils.isEmpty(user.getPhoneNum())) {
                    ProjectApplication.setCurrentUser(user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
            return;
        }


        ResponseValues responseValues = new ResponseValues(resultBean);
        getUseCaseCallback().onSuccess(responseValues);
    }

    /**
     * Each stored collection becomes a JSON object with newsId and createtime. Both sources are
     * refreshed only when the upload reports success, and any exception thrown along the way
     * reaches the caller.
     */
    private void uploadData() throws Exception {
        List<NewsDetailBean> localCollections = mDBSource.getCollections();
        // 登录前收藏的，一推上去再说
        List<JsonObject> ids = new ArrayList<>();
        for (NewsDetailBean o : localCollections) {
            JsonObject json = new JsonObject();
            json.addProperty("newsId", o.getId());
            json.addProperty("createtime", o.getCreateTime());
            ids.add(json);
        }
        if (CNWestApi.upLoadLocalCollections(ids).isSuccess()) {
            mDBSource.refreshAll();
            mMemorySource.refreshAll();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private LoginAction mAction;

        public RequestValues(LoginAction action) {
            mAction = action;
        }


    }

    /**
     * One blocking login call. Implementations may throw, and executeUseCase treats any throw as
     * failure.
     */
    public interface LoginAction {
        ResultBean<UserBean> login() throws Exception;
    }

    public static class PhoneLoginAction implements LoginAction {
        private String mPhoneNum;
        private String mCheckCode;
        private String mUUid;
        private String mInviteNum;

        public PhoneLoginAction(String phoneNum, String checkCode, String uuid, String invite) {
            mPhoneNum = phoneNum;
            mCheckCode = checkCode;
            mUUid = uuid;
            mInviteNum = invite;
        }

        /**
         * The SMS code is checked together with its uuid first. A false result throws
         * IllegalStateException, which executeUseCase turns into onError, so phoneLogin is never
         * reached with an unverified code.
         */
        @Override
        public ResultBean<UserBean> login() throws Exception {
            if (!isValidateCode()) {
                throw new IllegalStateException("invalid code");
            }
            return CNWestApi.phoneLogin(mPhoneNum, mInviteNum);
        }


        private boolean isValidateCode() throws Exception {
            return CNWestApi.checkSmsCode(mCheckCode, mUUid);
        }
    }

    public static class CustomLoginAction implements LoginAction {

        private String mAccount;
        private String mPassword;
        private String mInvite;

        public CustomLoginAction(String account, String password, String invite) {
            mAccount = account;
            mPassword = password;
            mInvite = invite;
        }

        /**
         * A fresh random code and session id are fetched first and sent along with the
         * credentials, and on success they are copied onto the returned UserBean. If the
         * random-code fetch fails, null is returned; the isSuccess call in executeUseCase then
         * throws, which ends in onError.
         */
        @Override
        public ResultBean<UserBean> login() throws Exception {
            ResultBean<RandomCodeBean> rand = CNWestApi.getLoginRandomCode();
            if (rand.isSuccess()) {
                //noinspection ConstantConditions
                RandomCodeBean codeBean = rand.getData();
                ResultBean<UserBean> resultBean = CNWestApi.login(mAccount, codeBean.getRandomCode(),
                        codeBean.getSessionId(), mPassword, mInvite);
                if (resultBean.isSuccess()) {
                    //noinspection ConstantConditions
                    UserBean userBean = resultBean.getData();
                    userBean.setRandomCode(codeBean.getRandomCode());
                    userBean.setSessionId(codeBean.getSessionId());
                }
                return resultBean;
            }
            return null;
        }
    }

    public static class ThirdLoginAction implements LoginAction {
        private String mPlatFrom;
        private String mUid;
        private String mName;
        private String mAvatar;
        private String mUnionid;

        public ThirdLoginAction(String platFrom, String uid, String name, String avatar, String unionid) {
            mPlatFrom = trans(platFrom);
            mUid = uid;
            mName = name;
            mAvatar = avatar;
            mUnionid = unionid;
        }

        /**
         * Maps the platform name to the server's label: SinaWeibo.NAME gives weibo, QQ.NAME gives
         * qq, and anything else, including null, gives wechat.
         */
        private String trans(String s) {
            if (TextUtils.equals(SinaWeibo.NAME, s)) {
                return "weibo";
            } else if (TextUtils.equals(QQ.NAME, s)) {
                return "qq";
            }
            return "wechat";
        }

        /**
         * The returned user is marked with setIsThirdLogin(true) only when the result succeeds; a
         * failed result is returned unchanged.
         */
        @Override
        public ResultBean<UserBean> login() throws Exception {
            ResultBean<UserBean> userBean;
            userBean = CNWestApi.thirdLogin(mUid, mPlatFrom, mName, mAvatar, mUnionid);
            if (userBean.isSuccess()) {
                //noinspection ConstantConditions
                userBean.getData().setIsThirdLogin(true);
            }
            return userBean;
        }
    }

    /**
     * Wraps the raw result; getUser is a shortcut for getResult().getData().
     */
    public static final class ResponseValues implements UseCase.ResponseValue {
        private ResultBean<UserBean> mUser;

        public ResponseValues(ResultBean<UserBean> result) {
            mUser = result;
        }

        public UserBean getUser() {
            return mUser.getData();
        }

        public ResultBean<UserBean> getResult() {
            return mUser;
        }

    }
}
