package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

/**
 * Stands in for the Appodeal SDK core's controller of one ad type (not served): the ad type f and its
 * request handler g_2.
 */
public class v_2 {

    public final AdType f;
    public final I_2 g_2;

    public v_2(AdType f, I_2 g_2) {
        this.f = f;
        this.g_2 = g_2;
    }
}
