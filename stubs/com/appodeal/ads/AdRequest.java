package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.networking.LoadingError;

/**
 * Stands in for the Appodeal SDK core's ad request (not served): the ad type it asks for, and how it
 * ended, as the request handler records it.
 */
public class AdRequest {

    public final AdType adType;
    public volatile boolean loaded;
    public volatile LoadingError error;

    public AdRequest(AdType adType) {
        this.adType = adType;
    }
}
