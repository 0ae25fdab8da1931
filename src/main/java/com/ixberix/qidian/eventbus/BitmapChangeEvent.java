/*
 * Carries an image URL, optionally with a colour and a second URL; the one-argument form leaves
 * redColor null and redUrl empty.
 */
package com.ixberix.qidian.eventbus;

public class BitmapChangeEvent {
    public String url;
    public String redColor;
    public String redUrl = "";

    public BitmapChangeEvent(String url) {
        this.url = url;
    }

    public BitmapChangeEvent(String url, String redColor, String redUrl) {
        this.url = url;
        this.redColor = redColor;
        this.redUrl = redUrl;
    }
}
