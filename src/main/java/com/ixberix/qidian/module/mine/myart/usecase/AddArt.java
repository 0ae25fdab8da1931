/*
 * Submits an application for a new media account. On execution it hands the six constructor values
 * to CNWestApi.addArt and turns the result into exactly one callback. The RequestValues argument
 * is ignored, since every input is fixed at construction. Any non-null ResultBean goes to
 * onSuccess wrapped in ResponseValues, whatever its code, so the caller must check the code
 * itself.
 */
package com.ixberix.qidian.module.mine.myart.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

/**
 * 起点号入驻申请：提交名称、简介、头像（base64）、类型和邀请码。
 * 参数在构造时给出，执行时不需要 RequestValues（可传 null）。
 * 服务器有回应就回调 onSuccess，由界面显示 msg 并按 code 判断；请求失败回调 onError。
 */
public class AddArt extends UseCase<AddArt.RequestValues, AddArt.ResponseValues> {

    private String description;
    private String avatar;
    private String name;
    private String avatarBase64;
    private String type;
    private String inviteCode;

    /**
     * @param description  简介
     * @param avatar       头像地址（可为空）
     * @param name         名称
     * @param avatarBase64 新头像的 base64 数据（"data:image/png;base64,..."）
     * @param type         "1" 机构，"2" 个人
     * @param inviteCode   邀请码，可为空
     */
    public AddArt(String description, String avatar, String name, String avatarBase64, String type, String inviteCode) {
        this.description = description;
        this.avatar = avatar;
        this.name = name;
        this.avatarBase64 = avatarBase64;
        this.type = type;
        this.inviteCode = inviteCode;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            ResultBean bean = CNWestApi.addArt(description, avatar, name, avatarBase64, type, inviteCode);
            // A null result counts as a failed request, exactly like a thrown exception.
            if (bean != null) {
                getUseCaseCallback().onSuccess(new ResponseValues(bean));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            // The exception is only printed; onError carries no details, so the callback cannot
            // tell the causes apart.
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
         * Returns the server result as received; callers read its message and code from it.
         */
        public ResultBean getTopic() {
            return topic;
        }
    }
}
