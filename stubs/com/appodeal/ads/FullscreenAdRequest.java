package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

/**
 * Stands in for the Appodeal SDK core's ad request of a full-screen ad type (not served).
 */
public class FullscreenAdRequest extends AdRequest {

    public FullscreenAdRequest(AdType adType) {
        super(adType);
    }
}
