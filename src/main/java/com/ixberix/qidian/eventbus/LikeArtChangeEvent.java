/*
 * Event payload telling subscribers that a work's like state changed; callers fill the fields
 * after construction.
 */
package com.ixberix.qidian.eventbus;

/**
 * 作品点赞状态变化：newsId 为作品 id，isLike 为新的点赞状态（0 未点赞）
 */
public class LikeArtChangeEvent {
    public String newsId;
    public int isLike;

    public LikeArtChangeEvent() {
    }
}
