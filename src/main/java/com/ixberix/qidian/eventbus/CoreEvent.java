/*
 * Carries a message string; two CoreEvent instances compare equal when their messages match.
 */
package com.ixberix.qidian.eventbus;

public class CoreEvent {
    public String msg = "";

    public CoreEvent(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CoreEvent)
            return (this.msg.equals(((CoreEvent) obj).msg));
        return true;
    }
}
