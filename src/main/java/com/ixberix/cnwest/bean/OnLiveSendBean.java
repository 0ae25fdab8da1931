/*
 * Builds a message from an event name and a DataBean of client details: os, toutiaoVer, ip and
 * network. The event can be given at construction or set later. data stays null until setData is
 * called, so a message built only from an event carries no client details.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 发到直播间长连接的消息
 */
public class OnLiveSendBean implements Serializable {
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
     * Leaves both event and data null.
     */
    public OnLiveSendBean() {
    }

    /**
     * Sets only the event; data must still be attached through setData.
     */
    public OnLiveSendBean(String event) {
        this.event = event;
    }
    /**
     * 客户端环境
     */
    public static class DataBean implements Serializable {
        private String os;
        private String toutiaoVer;
        private String ip;
        private String network;

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getToutiaoVer() {
            return toutiaoVer;
        }

        public void setToutiaoVer(String toutiaoVer) {
            this.toutiaoVer = toutiaoVer;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

    }

}
