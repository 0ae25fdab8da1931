/*
 * Holds a show flag defaulting to true, an IX5WebChromeClient custom-view callback, and a view,
 * all public and set by callers.
 */
package com.ixberix.cnwest.eventbus;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class ShowVideoEvent {
    public boolean show = true;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    public View view;
}
