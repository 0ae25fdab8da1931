/*
 * Carries one AreaTagBean tag, assigned by the constructor declared above the field.
 */
package com.ixberix.cnwest.eventbus;

import com.ixberix.cnwest.bean.AreaTagBean;

public class SubBottomChangeEvent {
    public SubBottomChangeEvent(AreaTagBean tag) {
        this.tag = tag;
    }

    public AreaTagBean tag;

}
