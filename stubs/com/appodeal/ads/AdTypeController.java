package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

/**
 * Stands in for the Appodeal SDK core's controller of one ad type (not served): the ad type f and its
 * request handler g_2.
 */
public class AdTypeController {

    public final AdType f;
    public final AdRequestHandler g_2;

    public AdTypeController(AdType f, AdRequestHandler g_2) {
        this.f = f;
        this.g_2 = g_2;
    }
}
