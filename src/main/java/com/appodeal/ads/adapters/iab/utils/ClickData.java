/*
 * An immutable click record holding the opened URL, whose toString prints it inside
 * Click(url=...).
 */
package com.appodeal.ads.adapters.iab.utils;

/**
 * A click on an IAB (MRAID/VAST) ad: the URL it opens.
 */
public final class ClickData {

    public final String url;

    public ClickData(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Click(url=" + url + ")";
    }
}
