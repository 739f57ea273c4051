/*
 * Every field is final and set only by the constructor, whose twelve arguments follow the field
 * order one to one. Changing any value therefore means building a new instance, and nothing here
 * checks for null or range.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.RestrictedData;

/**
 * The network parameters of an MRAID ad: the restricted user data, five texts, markup among them
 * (empty until loaded), the expiry time, two flags and three numbers. A copy with the loaded
 * markup is what the markup loader hands on.
 */
public class MraidMarkupParams {

    public final RestrictedData restrictedData;
    public final String b;
    public final String c;
    /** The ad markup. */
    public final String markup;
    public final String e;
    public final String f;
    /**
     * The only long among the fields; nothing in this class fixes its unit.
     */
    public final long expiryTime;
    public final boolean h;
    public final boolean i;
    public final int j;
    public final int k;
    public final int l;

    public MraidMarkupParams(RestrictedData restrictedData, String b, String c, String markup, String e, String f, long expiryTime, boolean h, boolean i,
            int j, int k, int l) {
        this.restrictedData = restrictedData;
        this.b = b;
        this.c = c;
        this.markup = markup;
        this.e = e;
        this.f = f;
        this.expiryTime = expiryTime;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
