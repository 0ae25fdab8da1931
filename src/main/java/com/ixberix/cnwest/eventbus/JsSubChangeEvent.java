/*
 * The fields are public and the constructor takes no arguments, so a JSON parser can fill an
 * instance directly.
 */
package com.ixberix.cnwest.eventbus;

/**
 * H5 页面通过 noticeSubscribeEvt 传来的订阅变化（json）
 * id 账号id，userId 用户id，type 1 订阅 0 取消
 */
public class JsSubChangeEvent {

    public String id;
    public String userId;
    public int type;

    public JsSubChangeEvent() {
    }
}
