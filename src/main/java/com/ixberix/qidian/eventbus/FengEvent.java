/*
 * Holds an upload bean and a pub flag that defaults to true.
 */
package com.ixberix.qidian.eventbus;

import com.ixberix.qidian.bean.UpLoadBean;

public class FengEvent {
    public boolean pub = true;

    public UpLoadBean upLoadBean;
}
