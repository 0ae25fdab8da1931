/*
 * Describes one programme in a TV or radio schedule: its name, start and end times, replay address
 * and cast options, plus the local nowPlay flag. olmStart and olmEnd carry no date, so
 * olmStartFull is what ties the same programme together across different days' schedules.
 * LIST_TYPE gives Gson the full generic type ResultBean<List<VideoProgramBean>> for parsing a
 * schedule response.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 电视 / 广播节目单中的一个节目，时间为 "HH:mm:ss"；nowPlay 为本地字段
 */
public class VideoProgramBean implements Serializable {
    private String olmName;
    /**
     * Time of day only. Comparing it with the clock gives a meaningful order only within a single
     * day.
     */
    private String olmStart;
    /**
     * Uses the same format as olmStart. A programme that crosses midnight, such as start
     * "23:30:00" and end "00:30:00", has an end that is earlier than its start as text.
     */
    private String olmEnd;
    /**
     * Local flag kept apart from state, so changing one does not change the other.
     */
    private boolean nowPlay;

    public String getOlmName() {
        return olmName;
    }

    public void setOlmName(String olmName) {
        this.olmName = olmName;
    }

    public String getOlmStart() {
        return olmStart;
    }

    public void setOlmStart(String olmStart) {
        this.olmStart = olmStart;
    }

    public String getOlmEnd() {
        return olmEnd;
    }

    public void setOlmEnd(String olmEnd) {
        this.olmEnd = olmEnd;
    }

    public boolean isNowPlay() {
        return nowPlay;
    }

    public void setNowPlay(boolean nowPlay) {
        this.nowPlay = nowPlay;
    }

    private String olmStartFull;//含日期的开始时间，用来在不同日期的节目单间认出同一节目
    /**
     * Compared as an int; any value other than 1 means the programme is not currently airing.
     */
    private int state;//1 正在播出
    private String olmReplayUrl;//回看地址，空表示不能回看
    private String olmReplayName;//回看名称
    /**
     * Compared as an int; any value other than 1 leaves casting off.
     */
    private int newsTvCastSwitch;//投屏开关 1 可投屏
    private String newsTvCastTitle;//投屏标题
    private String newsTvCastPoster;//投屏海报

    public String getOlmStartFull() {
        return olmStartFull;
    }

    public void setOlmStartFull(String olmStartFull) {
        this.olmStartFull = olmStartFull;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOlmReplayUrl() {
        return olmReplayUrl;
    }

    public void setOlmReplayUrl(String olmReplayUrl) {
        this.olmReplayUrl = olmReplayUrl;
    }

    public String getOlmReplayName() {
        return olmReplayName;
    }

    public void setOlmReplayName(String olmReplayName) {
        this.olmReplayName = olmReplayName;
    }

    public int getNewsTvCastSwitch() {
        return newsTvCastSwitch;
    }

    public void setNewsTvCastSwitch(int newsTvCastSwitch) {
        this.newsTvCastSwitch = newsTvCastSwitch;
    }

    public String getNewsTvCastTitle() {
        return newsTvCastTitle;
    }

    public void setNewsTvCastTitle(String newsTvCastTitle) {
        this.newsTvCastTitle = newsTvCastTitle;
    }

    public String getNewsTvCastPoster() {
        return newsTvCastPoster;
    }

    public void setNewsTvCastPoster(String newsTvCastPoster) {
        this.newsTvCastPoster = newsTvCastPoster;
    }

    /**
     * 节目单接口的返回：ResultBean<List<VideoProgramBean>>
     */
    public static final transient Type LIST_TYPE = new TypeToken<ResultBean<List<VideoProgramBean>>>() {
    }.getType();
}
