/*
 * Base subscriber that sorts each BaseEntity by its code and calls one of three hooks. Subclasses
 * implement _onNext and _onError and may override _onRefreshToken, which falls back to _onError by
 * default.
 */
package com.ixberix.cnwest.httpcommon.base;

import net.obvitra.common.util.LogUtil;

import rx.Subscriber;

/**
 * 统一处理 BaseEntity：101 交给 _onNext，109 交给 _onRefreshToken，其余和网络错误交给 _onError
 */
public abstract class DefaultSubscriber<T> extends Subscriber<BaseEntity<T>> {

    private static final String NET_ERROR = "网络连接失败，请稍后重试";

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("DefaultSubscriber onError: " + e);
        // The exception is only logged; the screen always gets the same fixed network message.
        _onError(NET_ERROR);
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity == null) {
            // A null entity is handled like a network failure.
            _onError(NET_ERROR);
        } else if (entity.isSuccess()) {
            // Passes the data on as it is, which may be null.
            _onNext(entity.getData());
        } else if (entity.isTokenExpired()) {
            _onRefreshToken(entity.getMsg());
        } else {
            _onError(entity.getMsg());
        }
    }

    public abstract void _onNext(T data);

    public abstract void _onError(String msg);

    /**
     * 身份信息过期，默认按失败处理；需要退出登录的页面覆写
     */
    public void _onRefreshToken(String msg) {
        _onError(msg);
    }
}
