/*
 * Carries an int result code that the constants 1 to 5 name. The constructor accepts any int
 * without checking it against them.
 */
package com.ixberix.cnwest.eventbus;

public class IssueHotEvent {

    /** 成功 */
    public static final int SUCCESS = 1;
    /** 消息 */
    public static final int MESSAGE = 2;
    /** 失败 */
    public static final int FAIL = 3;
    /** 登录 */
    public static final int LOGIN = 4;
    /** 绑定手机号 */
    public static final int BIND_PHONE = 5;

    public int code;

    public IssueHotEvent(int code) {
        this.code = code;
    }
}
