package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

/**
 * Stands in for the Appodeal SDK core's controller of one ad type (not served): the ad type and its
 * request handler.
 */
public class AdTypeController {

    public final AdType adType;
    public final AdRequestHandler requestHandler;

    public AdTypeController(AdType adType, AdRequestHandler requestHandler) {
        this.adType = adType;
        this.requestHandler = requestHandler;
    }
}
