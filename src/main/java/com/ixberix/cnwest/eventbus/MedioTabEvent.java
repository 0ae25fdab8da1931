/*
 * Carries an id and an optional class id. The one-argument constructor leaves classId at zero.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 切换至媒体Tab Event
 */

public class MedioTabEvent {

    public int id;
    public int classId;

    public MedioTabEvent(int id) {
        this.id = id;
    }

    public MedioTabEvent(int id, int classId) {
        this.id = id;
        this.classId = classId;
    }
}
