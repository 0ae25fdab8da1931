/*
 * Event payload for a changed subscription; receivers match the account by openId or accountId.
 */
package com.ixberix.qidian.eventbus;

/**
 * 自媒体账号订阅状态变化：按 openId 或 accountId 找到账号，isSub 为新的订阅状态
 */
public class SubArtChangeEvent {
    public int isSub;
    public String accountId;
    public String openId;

    public SubArtChangeEvent() {
    }
}
