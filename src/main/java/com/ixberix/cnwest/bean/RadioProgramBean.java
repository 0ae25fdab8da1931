/*
 * Holds a program name with start and end times as plain strings. Nothing here parses or compares
 * them, so checking a time such as 08:30:00 against the clock is left to callers.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 广播节目单中的一个节目，时间为 "HH:mm:ss"
 */
public class RadioProgramBean implements Serializable {
    private String ramName;
    private String ramStart;
    private String ramEnd;

    public String getRamName() {
        return ramName;
    }

    public void setRamName(String ramName) {
        this.ramName = ramName;
    }

    public String getRamStart() {
        return ramStart;
    }

    public void setRamStart(String ramStart) {
        this.ramStart = ramStart;
    }

    public String getRamEnd() {
        return ramEnd;
    }

    public void setRamEnd(String ramEnd) {
        this.ramEnd = ramEnd;
    }

}
