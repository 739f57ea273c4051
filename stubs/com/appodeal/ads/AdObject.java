package com.appodeal.ads;

import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

/**
 * Stands in for the Appodeal SDK core's ad object (not served): the ad-unit data and the network ad
 * that loads with the parameters and reports to the callback.
 */
public class AdObject {

    public final AdUnitData adUnit;
    public final UnifiedAd unifiedAd;
    public final UnifiedAdParams params;
    public final UnifiedAdCallback callback;

    public AdObject(AdUnitData adUnit, UnifiedAd unifiedAd, UnifiedAdParams params, UnifiedAdCallback callback) {
        this.adUnit = adUnit;
        this.unifiedAd = unifiedAd;
        this.params = params;
        this.callback = callback;
    }
}
