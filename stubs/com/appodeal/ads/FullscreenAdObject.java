package com.appodeal.ads;

import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

/**
 * Stands in for the Appodeal SDK core's ad object of a full-screen ad type (not served).
 */
public class FullscreenAdObject extends AdObject {

    public FullscreenAdObject(AdUnitData adUnit, UnifiedAd unifiedAd, UnifiedAdParams params, UnifiedAdCallback callback) {
        super(adUnit, unifiedAd, params, callback);
    }
}
