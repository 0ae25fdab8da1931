/*
 * Updates an existing media account. On execution it passes the five constructor values, including
 * the account id, to CNWestApi.changeArt, and RequestValues is ignored. A non-null ResultBean
 * reaches onSuccess wrapped in ResponseValues, even when its code reports a rejection. A null
 * result or any exception reaches onError, so each run ends in exactly one callback.
 */
package com.ixberix.qidian.module.mine.myart.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

/**
 * 修改起点号信息：简介、头像、名称；avatarBase64 为空时只改文字，不换头像。
 * 参数在构造时给出，执行时不需要 RequestValues（可传 null）。
 * 服务器有回应就回调 onSuccess，由界面显示 msg；请求失败回调 onError。
 */
public class ChangeArt extends UseCase<ChangeArt.RequestValues, ChangeArt.ResponseValues> {

    private String description;
    private String avatar;
    private String name;
    private String mediaAccountId;
    private String avatarBase64;

    /**
     * @param description    简介
     * @param avatar         原头像地址
     * @param name           名称
     * @param mediaAccountId 起点号 id
     * @param avatarBase64   新头像的 base64 数据，不换头像时为 ""
     */
    public ChangeArt(String description, String avatar, String name, String mediaAccountId, String avatarBase64) {
        this.description = description;
        this.avatar = avatar;
        this.name = name;
        this.mediaAccountId = mediaAccountId;
        this.avatarBase64 = avatarBase64;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            ResultBean bean = CNWestApi.changeArt(description, avatar, name, mediaAccountId, avatarBase64);
            // A null result is reported as onError, the same as a thrown exception.
            if (bean != null) {
                getUseCaseCallback().onSuccess(new ResponseValues(bean));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            // The exception is printed and dropped; onError gives the caller no reason.
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private ResultBean topic;

        public ResponseValues(ResultBean topic) {
            this.topic = topic;
        }

        /**
         * Returns the server result unchanged, for the caller to read the message from.
         */
        public ResultBean getTopic() {
            return topic;
        }
    }
}
