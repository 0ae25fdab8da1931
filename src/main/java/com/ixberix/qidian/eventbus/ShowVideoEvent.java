/*
 * Holds a view, its web chrome client custom-view callback and a show flag defaulting to true.
 */
package com.ixberix.qidian.eventbus;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class ShowVideoEvent {
    public boolean show = true;
    public View view;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
}
