/*
 * Event asking work lists to reload; id stays 0 unless set, meaning keep the current account.
 */
package com.ixberix.qidian.eventbus;

/**
 * 作品列表需要刷新：id 为要显示的账号 id，0 表示保持当前账号
 */
public class UpdateEvent {
    public int id = 0;

    public UpdateEvent() {
    }
}
