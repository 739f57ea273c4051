package com.appodeal.ads;

import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

/**
 * Stands in for the Appodeal SDK core's ad object (not served): the ad-unit data c and the network ad
 * f that loads with the parameters g_2 and reports to the callback h.
 */
public class AdObject {

    public final AdUnitData c;
    public final UnifiedAd f;
    public final UnifiedAdParams g_2;
    public final UnifiedAdCallback h;

    public AdObject(AdUnitData c, UnifiedAd f, UnifiedAdParams g_2, UnifiedAdCallback h) {
        this.c = c;
        this.f = f;
        this.g_2 = g_2;
        this.h = h;
    }
}
