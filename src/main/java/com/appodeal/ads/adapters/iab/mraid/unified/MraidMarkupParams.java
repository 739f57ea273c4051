package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.RestrictedData;

/**
 * The network parameters of an MRAID ad: the restricted user data, five texts of which d is the
 * markup (empty until loaded), the expiry time, two flags and three numbers. A copy with the loaded
 * markup in d is what the markup loader hands on.
 */
public class MraidMarkupParams {

    public final RestrictedData a;
    public final String b;
    public final String c;
    /** The ad markup. */
    public final String d;
    public final String e;
    public final String f;
    public final long g;
    public final boolean h;
    public final boolean i;
    public final int j;
    public final int k;
    public final int l;

    public MraidMarkupParams(RestrictedData a, String b, String c, String d, String e, String f, long g, boolean h, boolean i,
            int j, int k, int l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
