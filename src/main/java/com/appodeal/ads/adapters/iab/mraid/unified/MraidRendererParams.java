/*
 * A mutable set of renderer settings with no constructor, so unset fields keep Java defaults;
 * MraidFullscreenAd sets only baseUrl before handing it to the load task.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

/**
 * Parameters of an MRAID ad, passed on to the MRAID renderer: the base URL and ad id, the close
 * and skip timings (seconds), the screen orientation and the display flags.
 */
public final class MraidRendererParams {
    public String baseUrl;
    public String adId;
    public float closeTime;
    public boolean e;
    public float skipTime;
    public boolean k;
    public boolean l;
    public int orientation;
    public boolean n;
    public boolean o;
    public boolean p;
}
