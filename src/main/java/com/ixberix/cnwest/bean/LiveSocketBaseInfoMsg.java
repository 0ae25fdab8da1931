/*
 * Models a live room's base-info message: an event string plus a data object carrying view and
 * like counts, a status code and a nested media description. The classes hold values and carry no
 * logic. Data and media are separate nested objects, so either may be null and needs a check
 * before use. Every type is Serializable so the whole tree can be passed as one object, and each
 * nested type must stay Serializable for that to keep working.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 直播间长连接的基本信息消息
 */
public class LiveSocketBaseInfoMsg implements Serializable {
    private String event;
    private DataBean data;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status：0 未开始，1 直播中，2 回放，-1 结束
     */
    public static class DataBean implements Serializable {
        /**
         * View and like counts are strings, so any numeric use must parse them first.
         */
        private String view;
        private String like;
        /**
         * Primitive int, so a status that is never set reads as 0, the same value the class
         * comment gives for not started.
         */
        private int status;
        private MediaBean media;

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public MediaBean getMedia() {
            return media;
        }

        public void setMedia(MediaBean media) {
            this.media = media;
        }

    }

    /**
     * 直播流：地址、画面比例、分辨率和时长（回放大于 0）
     */
    public static class MediaBean implements Serializable {
        private String url;
        private String dar;
        private String resolution;
        /**
         * A duration that is never set reads as 0, and per the class comment only playback is
         * above 0, so a zero here cannot tell a live stream from an absent value.
         */
        private long duration;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDar() {
            return dar;
        }

        public void setDar(String dar) {
            this.dar = dar;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

    }

}
